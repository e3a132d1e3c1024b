/*
 * Shows a role's voice clips as a list with a header row, plays the clips the user owns, and runs
 * the purchase flow for the rest. bindData copies the clips into a list and passes it to the base
 * fragment, and the Adapter shows one header plus one ItemViewHolder row per clip. Tapping a row
 * either toggles playback through the audio manager, whose end messages reach ViewHandler, or,
 * after login, goes through buyVoice to a recharge dialog or a confirm dialog that leads to
 * sendGift. sendGift posts the payment, checkOrderStatus then polls the order on mHandler, and
 * doFinish hides the delayed loading dialog. onDestroyView removes every pending runnable.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.VoicePayBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.CommonMakeSureDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.GetRoleVoiceDialog;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment exposes its RecyclerView through getScrollableView so a header scroll container can
 * scroll it. The fields below are shared by the view holders, the payment callbacks and
 * ViewHandler, so playback and purchase state live here and not in each row.
 */
public class RoleVoicesFragment extends BasePageRecyclerViewFragment<RoleDetailBean.DataBean.VoiceBean.VoicesBean>
        implements HeaderScrollHelper.ScrollableContainer {


    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Owned copy of the clips last given to bindData. It is cleared and refilled on each call, so
     * callers can reuse or change their own list afterwards.
     */
    private List<RoleDetailBean.DataBean.VoiceBean.VoicesBean> mDataList = new ArrayList<>();
    /**
     * Time of the last accepted row tap, used to drop taps that arrive within a second of it.
     */
    private long mLastClick;
    private String mRoleName;
    private ViewHandler mViewHandler;
    private AnimationDrawable mPlayAnim;
    /**
     * Id of the clip whose animation is running. Zero means no row shows the playing animation.
     * bindView compares each bean id against it.
     */
    private int mPlayingId = 0;
    /**
     * Set from the role info. A value of 1 switches the header and rows to the popular color set,
     * and any other value uses the normal resource colors.
     */
    private int mIsPopular;
    private int mGameId;

    @SuppressLint("ValidFragment")
    public RoleVoicesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_bottom_layout, container, false);
    }

    /**
     * If roleInfoBean is null, the previous role name, popular flag and game id are kept. A null
     * data list leaves the list empty. Setting mReloadData before dataArrived lets the base class
     * treat this as a fresh load and not an appended page.
     */
    public void bindData(List<RoleDetailBean.DataBean.VoiceBean.VoicesBean> data, RoleDetailBean.DataBean.RoleInfoBean roleInfoBean) {
        mDataList.clear();
        if (roleInfoBean != null) {
            mRoleName = roleInfoBean.getRoleName();
            mIsPopular = roleInfoBean.getIsPopular();
            mGameId = roleInfoBean.getGameId();
        }
        if (null != data) {
            mDataList.addAll(data);
        }
        mReloadData = true;
        dataArrived(mDataList);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Shows no footer and has no paging (hasMore is false, loadMore does nothing), so the whole
     * list comes from bindData. Row 0 is always the header once there is at least one clip.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RoleDetailBean.DataBean.VoiceBean.VoicesBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Position 0 is the header, so the data index is shifted by one. For example,
                // adapter position 1 binds mAdapterData.get(0).
                int itemPos = position - 1;
                itemViewHolder.bindView(mAdapterData.get(itemPos), position);
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder itemViewHolder = (HeaderViewHolder) holder;
                itemViewHolder.bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:

                    View holderView = mInflater.inflate(R.layout.role_voice_list_header, parent, false);
                    return new HeaderViewHolder(holderView);
                case TYPE_ITEM:
                    View footerView = mInflater.inflate(R.layout.role_voice_list_item, parent, false);
                    return new ItemViewHolder(footerView);
                case TYPE_LOADING_MORE:
                    View loadingMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingMoreView);
            }
            View view = mInflater.inflate(R.layout.role_voice_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // With no clips, returning 0 hides the header too, so an empty role shows nothing and
            // not a lone header row.
            if (mAdapterData.size() == 0) {
                return 0;
            }
            // One extra row for the header. For example, 3 clips give 4 rows: position 0 is the
            // header and positions 1 to 3 are the clips.
            return mAdapterData.size() + 1;
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * The header has no data of its own. bindView only switches its title color and image between
     * the popular and normal styles.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        TextView title;
        ImageView img;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            img = (ImageView) itemView.findViewById(R.id.image);
        }

        public void bindView() {
            if (mIsPopular == 1) {
                title.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                img.setImageResource(R.drawable.img_exchange_rate_popular);
            } else {
                title.setTextColor(getResources().getColor(R.color.text_color_99));
                img.setImageResource(R.drawable.img_exchange_rate);
            }
        }

    }

    /**
     * One clip row. The status button on the right either plays or pauses the clip, or starts a
     * purchase. The playing animation drawable is shared by the whole fragment, so only the row
     * matching mPlayingId shows it.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView name;
        private TextView info;
        private TextView price;
        private View statusLayout;
        private ImageView voice;
        private View noBugLayout;
        private View line;
        private TextView listBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);
            price = (TextView) itemView.findViewById(R.id.voice_price);
            statusLayout = itemView.findViewById(R.id.status_layout);
            voice = (ImageView) itemView.findViewById(R.id.voice_icon);
            noBugLayout = itemView.findViewById(R.id.no_buy_layout);
            line = itemView.findViewById(R.id.view_line);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            CommonUtil.boldText(name);
        }

        /**
         * Returns early while the fragment is detached, because the colors and drawables below
         * come from the activity's resources.
         */
        public void bindView(RoleDetailBean.DataBean.VoiceBean.VoicesBean bean, int position) {
            if (bean == null || name == null || getActivity() == null || getActivity().getResources() == null) {
                return;
            }
            // Shows the list-end label only under the last row, and only when there are at least
            // two clips. With 3 clips, position 3 plus 1 equals the item count of 4, so it shows.
            // With 1 clip, position 1 fails the position > 1 test.
            if (position + 1 == mAdapter.getItemCount() && position > 1) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            if (mIsPopular == 1) {
                name.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                info.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                listBottom.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                line.setBackgroundColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR_10);
            } else {
                name.setTextColor(getResources().getColor(R.color.text_color_33));
                info.setTextColor(getResources().getColor(R.color.text_color_99));
                listBottom.setTextColor(getResources().getColor(R.color.text_color_cc));
                line.setBackgroundColor(getResources().getColor(R.color.px_2_line_color));
            }
            if (TextUtils.isEmpty(bean.getName())) {
                name.setText("");
            } else {
                name.setText(bean.getName());
            }
            if (TextUtils.isEmpty(bean.getContent())) {
                info.setText("");
            } else {
                info.setText(bean.getContent());
            }
            // Rows are rebuilt through notifyDataSetChanged when playback changes, so each bind
            // decides again whether this row gets the running animation or the still play icon.
            if (mPlayingId == bean.getId()) {
                voice.setImageDrawable(mPlayAnim);
                mPlayAnim.start();
            } else {
                voice.setImageDrawable(getResources().getDrawable(R.drawable.role_list_play_3));
            }
            // A clip counts as playable if it is paid for or its purchase type is 1. Playable
            // clips show the voice icon and the paid background, and the rest show the buy layout.
            if (bean.getPaid() == 1 || bean.getPurchaseType() == 1) {
                voice.setVisibility(View.VISIBLE);
                noBugLayout.setVisibility(View.GONE);
                statusLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.pay_bg_new));
            } else {
                voice.setVisibility(View.GONE);
                noBugLayout.setVisibility(View.VISIBLE);
                statusLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.bt_bg_theme_radius_50_1));
            }
            if (bean.getPrice() > 0) {
                price.setText(String.valueOf(bean.getPrice()));
            }
            // The listener captures this bind's bean, so a recycled holder always acts on the clip
            // it was last bound to.
            statusLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // Taps less than 1000 ms after the last accepted one are ignored. Math.abs
                    // also keeps a clock that moved backwards from blocking taps.
                    if (Math.abs(System.currentTimeMillis() - mLastClick) < 1000) {
                        return;
                    }
                    mLastClick = System.currentTimeMillis();
                    if (bean.getPaid() == 1 || bean.getPurchaseType() == 1) {
                        // Tapping the clip that is already playing stops the animation, clears
                        // mPlayingId and pauses the player. This row's icon is reset directly,
                        // without a full rebind.
                        if (mPlayingId == bean.getId()) {
                            mPlayAnim.stop();
                            mPlayingId = 0;
                            A13AudioPlayManager.getInstance(mViewHandler).pause();
                            voice.setImageDrawable(getResources().getDrawable(R.drawable.role_list_play_3));
                        } else {
                            // Rebinds all rows first so any other playing row falls back to the
                            // still icon. After 200 ms the new id is set, the URL is played and
                            // the rows are rebound again, so that only this clip animates.
                            mAdapter.notifyDataSetChanged();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mPlayingId = bean.getId();
                                        A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(),
                                                bean.getUrl());
                                        mAdapter.notifyDataSetChanged();
                                    } catch (Exception e) {

                                    }
                                }
                            }, 200);
                        }
                    } else {
                        // The purchase is wrapped in a Runnable so the same step can run now when
                        // logged in, or be handed to the login flow to run after login.
                        Runnable r = new Runnable() {
                            @Override
                            public void run() {
                                buyVoice(bean);
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            r.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), r);
                        }
                    }
                }
            });
        }

        /**
         * Checks the cached coin balance against the price before any network call. If the balance
         * is too low, it offers a recharge. Otherwise it asks for confirmation, checks the game's
         * pay status, and then calls sendGift.
         */
        private void buyVoice(RoleDetailBean.DataBean.VoiceBean.VoicesBean bean) {

            int needCount = bean.getPrice();
            UserInfoBean.DataBean userBean = AppConfig.sUserBean;
            if (userBean != null) {
                // When there is no cached user, hasCone keeps whatever value it held from an
                // earlier check.
                hasCone = userBean.getCoin();
            }
            // Amount still missing, clamped at zero. For example, a price of 30 with 12 coins
            // gives 18, and a price of 10 with 25 coins gives 0.
            needCone = needCount - hasCone;
            if (needCone < 0) {
                needCone = 0;
            }

            // Not enough coins: the dialog shows the price and the shortfall. Its recharge button
            // opens RechargeFragment with the current balance and the shortfall.
            if (needCount > hasCone) {
                int needCone = RoleVoicesFragment.this.needCone;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("余额不足");
                String str =
                        "需消耗" +
                                needCount +
                                "次元币，还需充值" +
                                needCone +
                                "次元币哦~";
                builder.setMessage(str);
                builder.setPositiveButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RechargeFragment fragment =
                                new RechargeFragment(hasCone, RoleVoicesFragment.this.needCone);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startRechargeActivity(getActivity(), fragment);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                try {
                    dialog.show();
                    Button btnPositive = (Button) dialog.findViewById(android.R.id.button1);
                    Button btnNegative = (Button) dialog.findViewById(android.R.id.button2);
                    // The button colors can only be set once show() has created the button views,
                    // so this comes after show(). The try block keeps a dialog failure from
                    // escaping the click handler.
                    btnPositive.setTextColor(Color.parseColor("#FF7CC0"));
                    btnNegative.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                StringBuilder builder = new StringBuilder();
                // Builds a message of the form "price + marker text + quoted name". The two spans
                // below color the price and the name, and the marker text between them keeps the
                // default color.
                builder.append(bean.getPrice()).append("次元币即可解锁声音“");
                if (!TextUtils.isEmpty(bean.getName())) {
                    // Names longer than 10 characters are cut to their first 9 and followed by
                    // "...". For example, a 12-character name is shown as 9 characters plus the
                    // dots.
                    if (bean.getName().length() > 10) {
                        builder.append(bean.getName().substring(0, 9)).append("...");
                    } else {
                        builder.append(bean.getName());
                    }
                }
                builder.append("”");
                SpannableString ss = new SpannableString(builder);
                // The first span covers the price digits, from index 0 up to where the marker text
                // starts. For example, a price of 30 colors indices 0 to 2.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FA627D")),
                        0, builder.indexOf("次元币即可解锁声音“"),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The marker text is 10 characters long including the opening quote, so adding 10
                // skips past it. Ending at length - 1 leaves out the closing quote, so only the
                // name is colored.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FA627D")),
                        builder.indexOf("次元币即可解锁声音“") + 10, builder.length() - 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                new CommonMakeSureDialog(getActivity(), ss, new CommonMakeSureDialog.Listener() {
                    @Override
                    public void ok() {
                        // sendGift runs only through this Runnable, so whether the payment request
                        // is sent depends on what checkGamePayStatus does with it.
                        CommonUtil.checkGamePayStatus(getActivity(), mGameId, new Runnable() {
                            @Override
                            public void run() {
                                sendGift(bean.getId(), bean.getPrice(), bean.getName());
                            }
                        }, null);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        }
    }

    /**
     * Holds the current poll step so that onDestroyView can remove it from mHandler.
     */
    private Runnable mCheckRunnable;
    /**
     * hasCone and needCone are shared by buyVoice, the sendGift failure path and the recharge
     * dialogs. The recharge button reads needCone when tapped, so it uses the value from the
     * latest calculation.
     */
    int hasCone = 0;
    int needCone = 0;
    /**
     * Poll counter. sendGift resets it to 0 before the first status check.
     */
    int checkNum = 0;

    // Polls the order status every 500 ms until it is settled or 20 attempts have been made.
    private void checkOrderStatus(String orderId, int id, int price, String name) {
        // A new Runnable is built each round with the same arguments, so each scheduled retry
        // repeats this check with the same order.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId, id, price, name);
            }
        };
        // The counter is raised before the limit test. Starting from 0, calls 1 to 19 send
        // requests and call 20 gives up, so at most 19 status requests are made.
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
            return;
        }
        String url = "https://api.example/avg-portal-api/pay/order/" + orderId + "/status";
        OkHttpManager.getInstance().getAsyn(url,
                null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onFailure(String msg) {
                        doFinish();
                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(OrderStatusBean response) {
                        if (response != null && response.getData() != null) {
                            // Status 1 ends the flow. It hides the loading dialog, shows the
                            // obtained-voice dialog on the UI thread, and posts SendCardBoxEvent
                            // to EventBus subscribers.
                            if (response.getData().getStatus() == 1) {
                                doFinish();
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new GetRoleVoiceDialog(getActivity(), price, mRoleName, name).show();
                                        }
                                    });
                                }
                                EventBus.getDefault().post(new SendCardBoxEvent());
                            } else if (
                                    response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                                // Statuses 0 and 2 schedule another check after 500 ms. Any other
                                // status ends the flow with no message.
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 500);
                                }
                            } else {
                                doFinish();
                            }
                        } else {
                            // A response with no data stops polling and shows the server's state
                            // message, if there is one.
                            doFinish();
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Removing the pending show step means a request that finishes within 500 ms never shows the
     * loading dialog at all. The dismiss is posted to mHandler, so it runs on that handler's
     * thread even when called from a network callback.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Sends the pay request for one clip id. On success, it starts order polling with the returned
     * order id. On failure, it hides the loading dialog, either after showing the
     * insufficient-balance dialog (code 523004) or after toasting the server message.
     */
    private void sendGift(final int id, int price, String name) {
        if (mHandler != null && mShowDialogRunnable != null) {
            // The loading dialog only appears if the flow is still running 500 ms from now.
            // doFinish cancels it otherwise.
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        VoicePayBean bean = new VoicePayBean();
        bean.setId(id);
        String param = new Gson().toJson(bean);
        // The body is the JSON form of a VoicePayBean holding only the clip id.
        OkHttpManager.getInstance().postAsyn("https://api.example/avg-portal-api/role/voice/pay",
                param,
                new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onFailure(String msg) {
                        doFinish();
                    }

                    @Override
                    public void onResponse(SongGiftBean response) {
                        // A missing response, missing state, a code other than
                        // Constant.NORMAL_CODE, or missing data are all treated as a failed
                        // payment.
                        if (response == null
                                || response.getState() == null
                                || (response.getState().getCode() != Constant.NORMAL_CODE)
                                || response.getData() == null) {
                            // The shortfall is worked out again from the current cached balance,
                            // because the server may reject a purchase that the earlier local
                            // check allowed.
                            UserInfoBean.DataBean userBean = AppConfig.sUserBean;
                            if (null != userBean) {
                                hasCone = userBean.getCoin();
                            }
                            needCone = price - hasCone;
                            if (needCone < 0) {
                                needCone = 0;
                            }
                            // Code 523004 shows the same insufficient-balance dialog as buyVoice,
                            // posted to the UI thread, and only while the fragment is still added
                            // to an activity.
                            if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                                if (getActivity() != null && isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            int needCount = price;
                                            int needCone = RoleVoicesFragment.this.needCone;
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setTitle("余额不足");
                                            String str =
                                                    "需消耗" +
                                                            needCount +
                                                            "次元币，还需充值" +
                                                            needCone +
                                                            "次元币哦~";
                                            builder.setMessage(str);
                                            builder.setPositiveButton("充值", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    RechargeFragment fragment = new RechargeFragment(hasCone,
                                                            RoleVoicesFragment.this.needCone);
                                                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                                                    A13FragmentManager.getInstance().startRechargeActivity(getActivity(), fragment);
                                                }
                                            });
                                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            AlertDialog dialog = builder.create();
                                            try {
                                                dialog.show();
                                                Button btnPositive = (Button) dialog.findViewById(android.R.id.button1);
                                                Button btnNegative = (Button) dialog.findViewById(android.R.id.button2);
                                                btnPositive.setTextColor(Color.parseColor("#FF7CC0"));
                                                btnNegative.setTextColor(Color.parseColor("#999999"));
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                                doFinish();
                            } else {
                                doFinish();
                                try {
                                    // This toast runs inside a try block because this branch is
                                    // also reached when the response or its state is null.
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            // Resets the counter so each purchase gets its own round of at most 19
                            // status requests.
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(response.getData().getOrderId())
                                    , id, price, name);
                        }
                    }
                });
    }

    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;

    private LoadingDialog loadingDialog;

    /**
     * Called by the base fragment to set up the list. It also creates the shared playback handler,
     * the playing animation, the loading dialog, and the Handler and Runnables that the purchase
     * flow schedules.
     */
    @Override
    protected void initRecyclerView() {
        mLimit = 10;
        // Registered here and unregistered in onDestroyView, so the two calls stay paired once per
        // view.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("暂时没有数据~");
        setEmptyImg(R.drawable.empty_1);
        mViewHandler = new ViewHandler(this);
        // One AnimationDrawable is shared by all rows. Whichever row matches mPlayingId takes it
        // and starts it.
        mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.role_list_play);

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("购买中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The Handler is bound to the looper of the thread running this method. The show and
        // dismiss steps and the poll retries all run on it.
        mHandler = new Handler();
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("购买中...");
                } catch (Exception e) {

                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * Removes the show, dismiss and poll Runnables from mHandler, so no dialog opens and no status
     * request is scheduled after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.removeCallbacks(mMissDialogRunnable);
        }
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Receives playback messages from A13AudioPlayManager. It holds the fragment through a
     * WeakReference, so pending messages do not keep a destroyed fragment in memory.
     */
    static class ViewHandler extends Handler {
        WeakReference<RoleVoicesFragment> mActivity;

        ViewHandler(RoleVoicesFragment activity) {
            mActivity = new WeakReference<RoleVoicesFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                // An end of playback (AudioPlayer.MSG_END) or what == 5 clears the playing id,
                // rebinds the rows and stops the animation. If the fragment has already been
                // collected, get() returns null, and the resulting exception is caught.
                if (msg.what == AudioPlayer.MSG_END || msg.what == 5) {
                    try {
                        mActivity.get().mPlayingId = 0;
                        mActivity.get().mAdapter.notifyDataSetChanged();
                        mActivity.get().mPlayAnim.stop();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }
}
