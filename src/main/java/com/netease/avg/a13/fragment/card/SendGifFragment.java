/*
 * Shows a screen where the user picks one of up to four sugar options for a game, pays for it in
 * coins, and receives lucky bags tied to the game's card boxes. onViewCreated creates mHandler and
 * the UI-thread Runnables, then starts three loads: the game's box data, which leads to bindView;
 * the available card boxes; and the user's coin balance. Sending posts an order, then polls its
 * status every 500 ms until it succeeds, fails or runs out of attempts. On success a dialog leads
 * either straight to one bag or to a bag chooser that calls chooseBag. mTangPos, mAvailableBean
 * and mGameBoxBean are the state shared by the send, success and shortfall paths, and a loading
 * dialog appears only when a request takes longer than 500 ms.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AvailableBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.ChooseBagBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.SongTangBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.ChooseBagDialog;
import com.netease.avg.a13.common.dialog.CommonDialog;
import com.netease.avg.a13.common.dialog.OneBagDialog;
import com.netease.avg.a13.common.dialog.SongTangSuccDialog;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenBoxUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views bound with BindView and the Runnables below are set up in onViewCreated, so the methods
 * that use them are reached only from work started there or later.
 */
public class SendGifFragment extends BaseFragment {

    /**
     * mGameImage shows the game cover; bindView loads the same cover into mGameImageBg through a
     * URL with a query string appended.
     */
    @BindView(R.id.game_image_bg)
    ImageView mGameImageBg;
    @BindView(R.id.game_image)
    RoundImageView mGameImage;
    /**
     * The four tang_layout groups show the sugar options; entries 0 to 3 of getSugarConfig map to
     * layouts 1 to 4, bindTang fills them and chooseTang highlights one.
     */
    @BindView(R.id.tang_layout_1)
    View mTangLayout1;
    @BindView(R.id.tang_img_1)
    ImageView mTangImag1;
    @BindView(R.id.tang_info_1)
    TextView mTangInfo1;
    @BindView(R.id.tang_layout_2)
    View mTangLayout2;
    @BindView(R.id.tang_img_2)
    ImageView mTangImag2;
    @BindView(R.id.tang_info_2)
    TextView mTangInfo2;
    @BindView(R.id.tang_layout_3)
    View mTangLayout3;
    @BindView(R.id.tang_img_3)
    ImageView mTangImag3;
    @BindView(R.id.tang_info_3)
    TextView mTangInfo3;
    @BindView(R.id.tang_layout_4)
    View mTangLayout4;
    @BindView(R.id.tang_img_4)
    ImageView mTangImag4;
    @BindView(R.id.tang_info_4)
    TextView mTangInfo4;
    /**
     * Lucky-bag count labels for the four options, written by bindTang.
     */
    @BindView(R.id.bag_num_1)
    TextView mBagNum1;
    @BindView(R.id.bag_num_2)
    TextView mBagNum2;
    @BindView(R.id.bag_num_3)
    TextView mBagNum3;
    @BindView(R.id.bag_num_4)
    TextView mBagNum4;
    @BindView(R.id.song_info_detail)
    TextView mSongInfoDetail;
    @BindView(R.id.header_layout_bg)
    View mHeadLayoutBg;
    /**
     * Scroll view found in onViewCreated and kept INVISIBLE until bindView makes it visible.
     */
    View mBaseView;

    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.song_tang_text)
    TextView mSongTangText;
    /**
     * bindView adds one inflated row of up to three card boxes per row to this container.
     */
    @BindView(R.id.fudai_layout)
    LinearLayout mFuDaiLayout;
    @BindView(R.id.fudai_text)
    TextView mFuDaiText;
    /**
     * Price of the currently chosen option, written by chooseTang.
     */
    @BindView(R.id.need_num)
    TextView mNeedNum;
    /**
     * Built by noMoney to offer a recharge for the missing coins.
     */
    private CommonDialog mNoMoneyDialog;

    /**
     * Opens a chosen bag; created in onViewCreated with mHandler and released in onDestroyView.
     */
    private OpenBoxUtil mOpenBoxUtil;
    /**
     * Shown by mShowDialogRunnable and hidden by mMissDialogRunnable.
     */
    private LoadingDialog loadingDialog;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;

    /**
     * Set only by loadAvailableBox, and only when the reply has at least one entry, so it can stay
     * null. sendGift sends its first entry's id, and the success dialog uses its size to choose
     * between one bag and a chooser.
     */
    private AvailableBean mAvailableBean;

    /**
     * mCheckRunnable is rebuilt by each checkOrderStatus call; the other five are created in
     * onViewCreated. All six are removed in onDestroyView.
     */
    private Runnable mSongSuccRunnable;
    private Runnable mCheckRunnable;
    private Runnable mBindViewRunnable;
    private Runnable mMoneyRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Read when mShowDialogRunnable runs, not when it is posted, so a value set right after
     * posting still reaches the dialog; chooseBag switches it for bag selection.
     */
    private String mLoadingString = "送糖中...";

    @BindView(R.id.get_tang_num)
    TextView mHadTangNum;
    @BindView(R.id.my_num)
    TextView mMyNum;
    @BindView(R.id.game_name)
    TextView mGameName;

    /**
     * Shown once an order's status turns to 1; its ok button leads on to bag selection.
     */
    private SongTangSuccDialog mSongTangSuccDialog;
    /**
     * Game whose box data, orders and bags are requested; set by the int constructor.
     */
    private int mGameId;
    /**
     * Time of the last accepted send or bag choice, shared by sendGift, which needs a gap over
     * 2000 ms, and chooseBag, which needs a gap over 1000 ms.
     */
    private long mLastSend;
    private long mLastSend1;
    /**
     * Index into getSugarConfig of the chosen option; 0 until chooseTang changes it, and read by
     * sendGift, noMoney, chooseBag and the success dialog.
     */
    private int mTangPos = 0;
    private GameBoxBean.DataBean mGameBoxBean;
    private LayoutInflater mInflater;
    /**
     * Order id from the last accepted send, reused by chooseBag to attach the chosen box to that
     * order.
     */
    private long mLastOrderId;

    /**
     * Count of status checks for the current order; sendGift resets it to 0 before the first
     * check.
     */
    int checkNum = 0;

    /**
     * Leaves mGameId at 0 and mGameBoxBean null.
     */
    @SuppressLint("ValidFragment")
    public SendGifFragment() {
    }

    /**
     * Hides all four option layouts, then shows and fills one layout for each non-null
     * getSugarConfig entry in order. It stops at the first null entry, and entries past index 3
     * match no branch and are not shown. Entry 0 is preselected through chooseTang(0), which also
     * writes its price to mNeedNum. Example: a list [A, null, C] shows only layout 1, filled with
     * A.
     */
    private void bindTang() {
        // Returns early while views are unbound or the fragment is not attached, since every step
        // below writes to views.
        if(mGameBoxBean.getSugarConfig() == null || !isAdded()
                || mTangLayout1 == null || mTangLayout4 == null){
            return;
        }
        mTangLayout1.setVisibility(View.GONE);
        mTangLayout2.setVisibility(View.GONE);
        mTangLayout3.setVisibility(View.GONE);
        mTangLayout4.setVisibility(View.GONE);

        for(int i = 0; i < mGameBoxBean.getSugarConfig().size(); i++){
            if(mGameBoxBean.getSugarConfig().get(i) == null){
                break;
            }
            // The anonymous listeners need a final copy of the index; each listener keeps its own
            // value.
            final int position = i;
            if(i == 0){
                mTangLayout1.setVisibility(View.VISIBLE);
                chooseTang(0);
                mTangLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTang(position);
                    }
                });
                mTangInfo1.setText("送" + mGameBoxBean.getSugarConfig().get(i).getPrice() + "糖");
                mBagNum1.setText("赠" + mGameBoxBean.getSugarConfig().get(i).getLuckyBagCount() + "个福袋");
                ImageLoadManager.getInstance().loadOriImg(getActivity(), mGameBoxBean.getSugarConfig().get(i).getCover(), mTangImag1);
            }
            if(i == 1){
                mTangLayout2.setVisibility(View.VISIBLE);
                mTangLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTang(position);
                    }
                });
                mTangInfo2.setText("送" + mGameBoxBean.getSugarConfig().get(i).getPrice() + "糖");
                mBagNum2.setText("赠" + mGameBoxBean.getSugarConfig().get(i).getLuckyBagCount() + "个福袋");
                ImageLoadManager.getInstance().loadOriImg(getActivity(), mGameBoxBean.getSugarConfig().get(i).getCover(), mTangImag2);
            }
            if(i == 2){
                mTangLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTang(position);
                    }
                });
                mTangLayout3.setVisibility(View.VISIBLE);
                mTangInfo3.setText("送" + mGameBoxBean.getSugarConfig().get(i).getPrice() + "糖");
                mBagNum3.setText("赠" + mGameBoxBean.getSugarConfig().get(i).getLuckyBagCount() + "个福袋");
                ImageLoadManager.getInstance().loadOriImg(getActivity(), mGameBoxBean.getSugarConfig().get(i).getCover(), mTangImag3);
            }
            if(i == 3){
                mTangLayout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseTang(position);
                    }
                });
                mTangLayout4.setVisibility(View.VISIBLE);
                mTangInfo4.setText("送" + mGameBoxBean.getSugarConfig().get(i).getPrice() + "糖");
                mBagNum4.setText("赠" + mGameBoxBean.getSugarConfig().get(i).getLuckyBagCount() + "个福袋");
                ImageLoadManager.getInstance().loadOriImg(getActivity(), mGameBoxBean.getSugarConfig().get(i).getCover(), mTangImag4);
            }
        }
    }

    /**
     * Runs through mBindViewRunnable after loadGameBoxt succeeds. It ends the loading view and
     * reveals the page, fills the header, the options through bindTang and the description text,
     * then lays out the card boxes three per row in mFuDaiLayout. Missing box data or a missing
     * header title shows the failure view instead.
     */
    private void bindView() {
        // Skips all work once the fragment is detached or before onViewCreated has set mBaseView.
        if(!isAdded() || isDetached() || mBaseView == null){
            return;
        }
        dismissLoadingView();
        mBaseView.setVisibility(View.VISIBLE);
        if(mGameBoxBean == null || mHeaderTitle == null){
            loadDataFail();
            return;
        }
        mHeaderTitle.setText("送糖给" + mGameBoxBean.getAuthorName());
        ImageLoadManager.getInstance().loadGameSecondImage(getActivity(), mGameBoxBean.getCover(), mGameImage);
        if(!TextUtils.isEmpty(mGameBoxBean.getCover())){
            ImageLoadManager.getInstance().loadUrlImage(getActivity(), mGameBoxBean.getCover() + "?fop=imageView/0/w/540/h/304/g/90/f/png", mGameImageBg);
        }
        bindTang();
        mSongInfoDetail.setText("送糖给作者，为作者打call，作者将会回馈若干个福袋给您~" + "\n" + "每个福袋内含" + mGameBoxBean.getBagItemAmount() + "张《" + mGameBoxBean.getGameName() + "》的贴纸。");
        mGameName.setText(mGameBoxBean.getGameName());
        mHadTangNum.setText(String.valueOf(mGameBoxBean.getRewardSugar()));
        // With no boxes, the header and options stay filled but no rows are added.
        if(mGameBoxBean.getBoxes() == null || mGameBoxBean.getBoxes().size() <= 0){
            return;
        }
        // Row count is size divided by 3, rounded up. Example: 7 boxes give 7/3+1 = 3 rows; 6
        // boxes also give 3, minus 1 because 6 % 3 is 0, so 2 rows.
        final int size = mGameBoxBean.getBoxes().size();
        int row = size/3 + 1;
        if(size % 3 == 0){
            row--;
        }

        for(int i = 0; i < row; i++){
            View itemLayout = mInflater.inflate(R.layout.fudai_item_3, mFuDaiLayout, false);
            RoundImageView card_icon1 = (RoundImageView) itemLayout.findViewById(R.id.card_image_1);
            RoundImageView card_icon2 = (RoundImageView) itemLayout.findViewById(R.id.card_image_2);
            RoundImageView card_icon3 = (RoundImageView) itemLayout.findViewById(R.id.card_image_3);
            TextView text_id1 = (TextView) itemLayout.findViewById(R.id.text_1);
            TextView text_id2 = (TextView) itemLayout.findViewById(R.id.text_2);
            TextView text_id3 = (TextView) itemLayout.findViewById(R.id.text_3);
            View listBottom = itemLayout.findViewById(R.id.list_bottom);

            // Only the last row shows its list_bottom view.
            if(i == row - 1){
                listBottom.setVisibility(View.VISIBLE);
            }else{
                listBottom.setVisibility(View.GONE);
            }

            // Boxes in this row: 3 when at least 3(i+1) boxes exist, else 2 or 1. Example: with 7
            // boxes, row 2 would need 9 boxes for 3 and 8 for 2, so it holds 1, box index 6.
            int temp;
            if(size >= (i * 3 + 3))
            {temp = 3;}
            else if(size >= (i * 3 + 2))
            {temp = 2;}
            else
            {temp = 1;}

            // The first cell is filled unconditionally, since every row starts at an existing box;
            // cells 2 and 3 are touched only when temp reaches them.
            card_icon1.setVisibility(View.VISIBLE);
            text_id1.setVisibility(View.VISIBLE);
            text_id1.setText(mGameBoxBean.getBoxes().get(3 * i).getName());
            ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mGameBoxBean.getBoxes().get(3 * i).getId(), mGameId, card_icon1);
            // rowPos fixes the row for the click listeners, which look the box up in mGameBoxBean
            // at click time.
            final int rowPos = i;
            card_icon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameBoxDetailFragment(mGameBoxBean.getBoxes().get(3 * rowPos), mGameId));
                }
            });

            if(temp > 1){
                card_icon2.setVisibility(View.VISIBLE);
                text_id2.setVisibility(View.VISIBLE);
                text_id2.setText(mGameBoxBean.getBoxes().get(3 * i + 1).getName());
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mGameBoxBean.getBoxes().get(3 * i + 1).getId(), mGameId, card_icon2);
                card_icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameBoxDetailFragment(mGameBoxBean.getBoxes().get(3 * rowPos + 1), mGameId));
                    }
                });
            }

            if(temp > 2){
                card_icon3.setVisibility(View.VISIBLE);
                text_id3.setVisibility(View.VISIBLE);
                text_id3.setText(mGameBoxBean.getBoxes().get(3 * i + 2).getName());
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mGameBoxBean.getBoxes().get(3 * i + 2).getId(), mGameId, card_icon3);
                card_icon3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameBoxDetailFragment(mGameBoxBean.getBoxes().get(3 * rowPos + 2), mGameId));
                    }
                });
            }

            mFuDaiLayout.addView(itemLayout);
        }
    }

    /**
     * Polls the order's status. Each call counts one attempt in checkNum and then GETs the status:
     * 1 ends the flow with a coin refresh and the success dialog, 0 or 2 schedule another call 500
     * ms later through mCheckRunnable, and any other status ends it silently. The 20th call gives
     * up before sending, so at most 19 requests go out, with 19 waits of 500 ms (9.5 s) plus
     * request time.
     */
    private void checkOrderStatus(final String mOrderId) {
        // Rebuilt each call so the retry reuses this order id; onDestroyView removes whichever
        // copy is pending.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId);
            }
        };
        checkNum++;
        //超时
        if(checkNum >= 20){
            doFinish();
            ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            return;
        }
        String mUrl = "https://portal.example/avg-portal-api/pay/order/" + mOrderId + "/status";
        // doFinish cancels a loading dialog not yet shown and dismisses one already shown, so
        // every exit from polling calls it.
        OkHttpManager.getInstance().getAsyn(mUrl, null, new ResultCallback<OrderStatusBean>() {

            @Override
            public void onFailure(String s) {
                doFinish();
                ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            }

            @Override
            public void onResponse(OrderStatusBean response) {
                if(response != null && response.getData() != null){
                    if(response.getData().getStatus() == 1){
                        doFinish();
                        // false only refreshes the balance label; no shortfall dialog follows.
                        loadUserInfo(false);
                        if(mHandler != null && mSongSuccRunnable != null){
                            mHandler.post(mSongSuccRunnable);
                        }
                    }else if(response.getData().getStatus() == 0 || response.getData().getStatus() == 2){
                        if(mHandler != null && mCheckRunnable != null){
                            mHandler.postDelayed(mCheckRunnable, 500);
                        }
                    }else{
                        doFinish();
                    }
                }else {
                    // A reply without data ends polling and toasts the server's message when
                    // present.
                    doFinish();
                    if(response != null && response.getState() != null){
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_song_tang, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets only mGameBoxBean; onViewCreated still loads box data by mGameId and replaces
     * mGameBoxBean when that load succeeds.
     */
    @SuppressLint("ValidFragment")
    public SendGifFragment(GameBoxBean.DataBean mGameBoxBean) {
        this.mGameBoxBean = mGameBoxBean;
    }

    @SuppressLint("ValidFragment")
    public SendGifFragment(int mGameId) {
        this.mGameId = mGameId;
    }

    /**
     * Send goes through CommonUtil.checkGamePayStatus with sendGift as its Runnable. Recharge
     * opens RechargeFragment with the current coin balance, or 0 when no user is stored.
     */
    @OnClick({R.id.ic_back, R.id.song_tang, R.id.add_money})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.song_tang:
                CommonUtil.checkGamePayStatus(getActivity(), mGameId, new Runnable() {
                    @Override
                    public void run() {
                        sendGift();
                    }
                }, null);
                break;
            case R.id.add_money:
                if(AppConfig.sUserBean == null){
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                }else{
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                }
                break;
        }
    }

    /**
     * Attaches the bag picked in ChooseBagDialog to the last order by PUTting the box id and
     * mLastOrderId. On a normal code it posts SendCardBoxEvent, closes the chooser and shows a
     * OneBagDialog whose ok opens the bag through mOpenBoxUtil. A null dataBean, no network, or a
     * call within 1000 ms of mLastSend is ignored.
     */
    private void chooseBag(final Dialog dialog, final AvailableBean.DataBean dataBean) {
        if(null == dataBean){
            return;
        }
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // mLastSend is shared with sendGift, so a choice within a second of the last send or
        // choice is dropped with no feedback.
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 1000) {
            if(mHandler != null && mShowDialogRunnable != null){
                // Delayed so fast replies never show the dialog; doFinish removes the task if the
                // reply arrives first.
                mHandler.postDelayed(mShowDialogRunnable, 500);
                mLoadingString = "选择福袋...";
            }
            mLastSend = System.currentTimeMillis();
            ChooseBagBean bean = new ChooseBagBean();
            bean.setGameCardBoxId(dataBean.getId());
            // mLastOrderId is a long; the cast keeps only its low 32 bits.
            bean.setOrderId((int) mLastOrderId);
            String json = new Gson().toJson(bean);
            OkHttpManager.getInstance().putAsyn("https://portal.example/avg-portal-api/luck-bag/order/game-card-box", json, new ResultCallback<BaseBean>() {

                @Override
                public void onFailure(String s) {
                    doFinish();
                }

                @Override
                public void onResponse(BaseBean response) {
                    // Runs before the result check, so the loading state ends on every reply.
                    doFinish();
                    if(response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE){
                        EventBus.getDefault().post(new SendCardBoxEvent());
                        if(getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any exception from dismiss is swallowed.
                                    try{
                                        if(dialog != null){
                                            dialog.dismiss();
                                        }
                                    }catch (Exception e) {
                                    }
                                }
                            });
                        }

                        if(getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        // The bag count comes from the option at mTangPos when
                                        // this task runs.
                                        new OneBagDialog(getActivity(), dataBean, mGameBoxBean.getSugarConfig().get(mTangPos).getLuckyBagCount(), mGameId, new OneBagDialog.Listener() {
                                            @Override
                                            public void ok(Dialog dialog) {
                                                if(mOpenBoxUtil != null){
                                                    mOpenBoxUtil.openGitBox(dialog, dataBean.getId(), mGameId);
                                                }
                                            }
                                        }).show();
                                    }catch (Exception e){
                                    }
                                }
                            });
                        }
                    }else{
                        if(response != null && response.getState() != null){
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Records pos in mTangPos and shows that option's price. It clears all four backgrounds to
     * transparent, then highlights the chosen layout. pos must be a valid index into
     * getSugarConfig, and only 0 to 3 get a highlight.
     */
    private void chooseTang(int pos){
        if(mTangLayout1 == null){
            return;
        }
        mTangPos = pos;
        mNeedNum.setText(String.valueOf(mGameBoxBean.getSugarConfig().get(mTangPos).getPrice()));
        mTangLayout1.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        mTangLayout2.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        mTangLayout3.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        mTangLayout4.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
        switch (mTangPos){
            case 0:
                mTangLayout1.setBackgroundResource(R.drawable.default_d_radius_4);
                break;
            case 1:
                mTangLayout2.setBackgroundResource(R.drawable.default_d_radius_4);
                break;
            case 2:
                mTangLayout3.setBackgroundResource(R.drawable.default_d_radius_4);
                break;
            case 3:
                mTangLayout4.setBackgroundResource(R.drawable.default_d_radius_4);
                break;
        }
    }

    /**
     * Ends a request's loading state. Removing the pending show task means a reply within 500 ms
     * never shows the dialog, and posting the dismiss task closes a dialog that is already
     * showing.
     */
    private void doFinish() {
        if(mHandler != null && mShowDialogRunnable != null){
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if(mHandler != null && mMissDialogRunnable != null){
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Fetches the boxes available for this game. Failures and empty lists leave mAvailableBean as
     * it was, so it can stay null.
     */
    private void loadAvailableBox() {
        String url = "https://portal.example/avg-portal-api/game/" + mGameId + "/card-box/available";
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<AvailableBean>() {

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onResponse(AvailableBean response) {
                if(response == null || response.getData() == null || response.getData().size() <= 0){
                    return;
                }
                mAvailableBean = response;
            }
        });
    }

    /**
     * Loads the game's box data into mGameBoxBean and posts mBindViewRunnable so bindView runs on
     * the handler's thread; the empty-view retry also calls it.
     */
    private void loadGameBoxt() {

        HashMap<String, String> map = new HashMap<String, String>();
        String mUrl = "https://portal.example/avg-portal-api/game/" + mGameId + "/card-box";
        OkHttpManager.getInstance().getAsyn(mUrl, map, new ResultCallback<GameBoxBean>() {
            @Override
            public void onFailure(String s) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameBoxBean gameBoxBean) {
                // Replies without data or a box list fall back to loadDataFail, and bindView is not
                // posted.
                if(gameBoxBean == null || gameBoxBean.getData() == null || gameBoxBean.getData().getBoxes() == null){
                    loadDataFail();
                    return;
                }
                mGameBoxBean = gameBoxBean.getData();
                if(mHandler != null && mBindViewRunnable != null){
                    mHandler.post(mBindViewRunnable);
                }
            }
        });
    }

    /**
     * Stores the fetched user through AppConfig.setUserBean and posts mMoneyRunnable to update the
     * coin label. With song true it then calls noMoney, which reads the fresh coin count. Failures
     * do nothing.
     */
    private void loadUserInfo(final boolean song) {
        HashMap<String, String> map = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/user/info", map, new ResultCallback<UserInfoBean>() {

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onResponse(UserInfoBean response) {
                if(null != response && null != response.getData()){
                    AppConfig.setUserBean(response.getData());
                    if(mHandler != null && mMoneyRunnable != null){
                        mHandler.post(mMoneyRunnable);
                    }
                    if(song){
                        noMoney();
                    }
                }
            }
        });
    }

    /**
     * Shows how many coins the chosen option still needs and offers a recharge. It runs on the UI
     * thread and stops if the fragment is detached or the data is missing. Example: a price of 60
     * with 25 coins gives num 35, which is shown in the text and passed to RechargeFragment.
     */
    private void noMoney() {
        try{
            if(getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(!isAdded() || isDetached() || mGameBoxBean == null || AppConfig.sUserBean == null){
                                return;
                            }
                            final int num = mGameBoxBean.getSugarConfig().get(mTangPos).getPrice() - AppConfig.sUserBean.getCoin();
                            mNoMoneyDialog = new CommonDialog(getActivity(), "此次送糖还需要【" + num + "次元币】，要先充值哦~", new CommonDialog.Listener() {
                                @Override
                                public void ok() {
                                    if(AppConfig.sUserBean == null){
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0, num));
                                    }else{
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin(), num));
                                    }
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            mNoMoneyDialog.show();
                        }catch (Exception e){
                        }
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * Places an order for the chosen option. It is ignored without network or within 2000 ms of
     * mLastSend. It POSTs the option's code, mGameId and, when known, the first available card box
     * id. A normal reply starts polling with checkNum reset. Code 523004 refreshes the user info
     * with song true, which leads to noMoney. Any other reply ends the loading state and toasts
     * the server's message.
     */
    private void sendGift() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
            // loadAvailableBox is asynchronous, so this request still uses the current
            // mAvailableBean; the load only helps later sends and the success dialog.
            if(mAvailableBean == null){
                loadAvailableBox();
            }
            mLastSend = System.currentTimeMillis();
            if(mHandler != null && mShowDialogRunnable != null){
                mHandler.postDelayed(mShowDialogRunnable, 500);
            }
            SongTangBean bean = new SongTangBean();
            // Reads the option at mTangPos, so mGameBoxBean and its sugar list must already be
            // loaded.
            bean.setCode(mGameBoxBean.getSugarConfig().get(mTangPos).getCode());
            bean.setGameId(mGameId);
            if(mAvailableBean != null && mAvailableBean.getData() != null && mAvailableBean.getData().size() > 0
                    && mAvailableBean.getData().get(0) != null){
                bean.setGameCardBoxId(mAvailableBean.getData().get(0).getId());
            }
            String json = new Gson().toJson(bean);
            OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/luck-bag/order", json, new ResultCallback<SongGiftBean>() {

                @Override
                public void onFailure(String s) {
                    doFinish();
                }

                @Override
                public void onResponse(SongGiftBean response) {
                    if(response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE && response.getData() != null){
                        checkNum = 0;
                        mLastOrderId = response.getData().getOrderId();
                        checkOrderStatus(String.valueOf(response.getData().getOrderId()));
                    }else if(response != null && response.getState() != null && response.getState().getCode() == 523004){
                        loadUserInfo(true);
                        doFinish();
                    }else{
                        doFinish();
                        try {
                            // A null response or state throws here, and the catch turns that into
                            // no toast.
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }catch (Exception e){

                        }
                    }
                }
            });
        }
    }

    /**
     * Releases ImmersionBar state and drops a pending bindView; exceptions from the release are
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
        if(mHandler != null && mBindViewRunnable != null){
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    /**
     * Removes the pending tasks listed below so none of them runs against destroyed views. It also
     * unregisters from EventBus, matching the register call in onViewCreated, and releases
     * mOpenBoxUtil.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mHandler != null && mMissDialogRunnable != null){
            mHandler.removeCallbacks(mMissDialogRunnable);
        }
        if(mHandler != null && mBindViewRunnable != null){
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if(mHandler != null && mSongSuccRunnable != null){
            mHandler.removeCallbacks(mSongSuccRunnable);
        }
        if(mHandler != null && mCheckRunnable != null){
            mHandler.removeCallbacks(mCheckRunnable);
        }
        if(mHandler != null && mMoneyRunnable != null){
            mHandler.removeCallbacks(mMoneyRunnable);
        }
        if(mHandler != null && mShowDialogRunnable != null){
            mHandler.removeCallbacks(mShowDialogRunnable);
        }

        EventBus.getDefault().unregister(this);
        mOpenBoxUtil.delete();
    }

    /**
     * Set true in onResume and false here, so the flag tracks whether this fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConfig.sSendGiftFragment = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.sSendGiftFragment = true;
    }

    /**
     * After a payment succeeds, refreshes the balance label without the shortfall dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread10(PaySucEvent event) {
        if (event != null) {
            loadUserInfo(false);
        }
    }

    /**
     * mHandler and most Runnables are created before the three loads start, because the callbacks
     * skip posting when the handler or the Runnable is still null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mStatusBar != null){
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Stays hidden until bindView makes it visible.
        mBaseView = view.findViewById(R.id.scroll_view);
        mBaseView.setVisibility(View.INVISIBLE);
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage("送糖中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Created on the main thread, so tasks posted from network callbacks run there.
        mHandler = new Handler();
        mSongSuccRunnable = new Runnable() {
            @Override
            public void run() {
                if(!isAdded() || getActivity() == null){
                    return;
                }
                mSongTangSuccDialog = new SongTangSuccDialog(getActivity(),
                        mGameBoxBean.getSugarConfig().get(mTangPos), new SongTangSuccDialog.Listener() {
                    @Override
                    public void ok() {
                        // With no available boxes or no box data, ok does nothing more.
                        if(mAvailableBean == null || mAvailableBean.getData() == null || mAvailableBean.getData().size() <= 0 || mGameBoxBean == null){
                            return;
                        }
                        try {
                            // One box skips the chooser: that bag is shown directly and
                            // SendCardBoxEvent is posted. With more boxes the user picks one, and
                            // the pick goes to chooseBag.
                            if(mAvailableBean.getData().size() == 1){
                                if(getActivity() != null){
                                    new OneBagDialog(getActivity(), mAvailableBean.getData().get(0), mGameBoxBean.getSugarConfig().get(mTangPos).getLuckyBagCount(), mGameId, new OneBagDialog.Listener() {
                                        @Override
                                        public void ok(Dialog dialog) {
                                            if(mOpenBoxUtil != null){
                                                mOpenBoxUtil.openGitBox(dialog, mAvailableBean.getData().get(0).getId(), mGameId);
                                            }
                                        }
                                    }).show();
                                }

                                EventBus.getDefault().post(new SendCardBoxEvent());
                            }else {
                                new ChooseBagDialog(getActivity(), mAvailableBean, mGameBoxBean.getSugarConfig().get(mTangPos).getLuckyBagCount(), mGameId, new ChooseBagDialog.Listener() {
                                    @Override
                                    public void ok(Dialog dialog, AvailableBean.DataBean dataBean) {
                                        chooseBag(dialog, dataBean);
                                    }
                                }).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                mSongTangSuccDialog.show();
            }
        };

        mMoneyRunnable = new Runnable() {
            @Override
            public void run() {
                if(mMyNum == null || AppConfig.sUserBean == null){
                    return;
                }
                // The label is rebuilt from AppConfig.sUserBean each time this runs.
                mMyNum.setText(new StringBuilder().append("我的次元币：").append(AppConfig.sUserBean.getCoin()));
            }
        };

        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // show comes before setMessage, and mLoadingString is read at run time.
                    loadingDialog.show();
                    loadingDialog.setMessage(mLoadingString);
                }catch (Exception e){

                }
            }
        };

        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                }catch (Exception e){

                }
            }
        };
        // Three independent loads; only the box data load leads to bindView.
        showLoadingView();
        loadGameBoxt();
        loadAvailableBox();
        loadUserInfo(false);
        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        CommonUtil.setTextViewBlod(mSongTangText);
        CommonUtil.setTextViewBlod(mFuDaiText);
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };
        mInflater = LayoutInflater.from(getActivity());

        mScrollView.setScrollViewListener(new MyScrollView.IScrollChangedListener() {
            @Override
            public void onScrolled(int scrollY) {
                // Past 70 sp of scroll, converted to pixels, the header turns opaque white with a
                // dark back icon and title; at or below it, the header is transparent with white
                // ones.
                if(scrollY > CommonUtil.sp2px(getContext(), 70)){
                    mStatusBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mHeadLayoutBg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mHeaderTitle.setTextColor(Color.parseColor("#333333"));
                }else {
                    mStatusBar.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mHeadLayoutBg.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mHeaderTitle.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
        // Retry from the empty view repeats the three initial loads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView1();
                loadGameBoxt();
                loadAvailableBox();
                loadUserInfo(false);
            }
        });
    }
}
