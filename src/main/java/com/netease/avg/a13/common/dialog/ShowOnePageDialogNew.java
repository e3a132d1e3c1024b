/*
 * Shows a full-screen dialog that reveals one card from a lucky bag, plays a box-opening frame
 * animation, and lets the user open the same bag again. onCreate finds the views, builds the
 * loading dialog and three Runnables on one Handler, sets mContinuous to 0 and calls bindData.
 * bindData picks a display by mContinuous: 0 for the first reveal, 1 for a card from a repeat
 * open, and 2 for the empty-bag layout. It then schedules mDisBgViewRunnable, which makes taps
 * close the dialog. openGitBox sends the open request and, on a reply, sets mDataBean and
 * mContinuous and calls bindData again through the Handler, while dismiss clears all pending
 * Handler work and releases the frame animation.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OpenFuDaiBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.GetMoreCardBoxEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.OpenFuDaiNumEvent;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class ShowOnePageDialogNew extends Dialog {

    private Context mContext;
    private View mView;
    private View mMainView;
    private ImageView mImageView;
    /**
     * Card being shown; each successful open reply replaces it with its first entry.
     */
    private OpenFuDaiBean.DataBean mDataBean;
    /**
     * Vote count toasted each time mDisBgViewRunnable runs, and only when it is above zero.
     */
    private int mVoteCount;
    private TextView mInfo;
    private PageCardView mCardImg;
    private TextView mOk;
    private TextView mCardName;
    private View mImageLayout;
    /**
     * The four no-badge views are visible only in mode 2.
     */
    private View mNoBadgeLayout;
    private View mNoBadgeImg;
    private View mNoBadgeInfo;
    private View mNoBadgeOk;

    /**
     * Created in onCreate and null before it, which is why every method checks it before posting
     * or removing work.
     */
    private Handler mHandler;
    private Runnable mShowViewRunnable;
    private Runnable mDisBgViewRunnable;
    private Runnable mShowDialogRunnable;

    private LoadingDialog loadingDialog;
    /**
     * Fade-in animator built by each mode-0 bindData and started later by mShowViewRunnable.
     */
    private ObjectAnimator mObjectAnimatorA;

    /**
     * Text the delayed loading dialog shows; showLoading sets it before the show runnable runs.
     */
    private String mLoadingString = "送糖中...";

    /**
     * Time of the last open request, used by the 100 ms double-tap guard in openGitBox.
     */
    private long mLastSend1;

    /**
     * Display mode read by bindData and mDisBgViewRunnable: 0 first reveal, 1 repeat open with a
     * card, 2 empty bag.
     */
    private int mContinuous;

    /**
     * Bag id placed in the open URL and passed to CardBoxDetailFragment; 0 turns off the no-badge
     * OK navigation.
     */
    private int mBagId;

    /**
     * Only stores the arguments; views, Handler and runnables exist only after onCreate, which
     * runs on the first show.
     */
    public ShowOnePageDialogNew(Context context, OpenFuDaiBean.DataBean dataBean, int voteCount, int id) {
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        this.mVoteCount = voteCount;
        this.mBagId = id;
    }

    /**
     * Binds mDataBean to the card views and runs the animation for the current mode, so it needs
     * the views found in onCreate.
     */
    private void bindData() {
        if(mDataBean != null && mCardName != null){
            mCardName.setText(mDataBean.getName());
            // The card view takes a CardsBean, so the id, cover, file type and property are copied
            // into a new one.
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(mDataBean.getId());
            cardsBean.setCover(mDataBean.getCover());
            cardsBean.setFileType(mDataBean.getFileType());
            cardsBean.setProperty(mDataBean.getProperty());
            mCardImg.bindView(cardsBean, 192);
        }else{
            // A dismiss during onCreate does nothing, so it is posted again to run once the dialog
            // is showing, and the mode branches below are skipped.
            dismiss();
            if(mHandler != null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
            return;
        }

        // A pending tap-to-close task from an earlier bind is removed so its delay restarts from
        // this bind instead of firing early.
        if(mHandler != null && mDisBgViewRunnable != null){
            mHandler.removeCallbacks(mDisBgViewRunnable);
        }
        // Repeat open: content is shown at once at full alpha, the looping animation starts, and
        // the card shrinks from 1.3 to 1 over 200 ms and fades in from 0.2 over 120 ms while the
        // button and info text fade in.
        if(mContinuous == 1){
            mImageView.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            mNoBadgeLayout.setVisibility(View.GONE);
            mView.setAlpha(1);

            // showAni restarts itself each time it ends, so the loop runs until dismiss releases
            // the drawable.
            showAni();

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mImageLayout, "scaleX", 1.3f, 1f);
            objectAnimator2.setDuration(200);
            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(mImageLayout, "scaleY", 1.3f, 1f);
            objectAnimator6.setDuration(200);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(mImageLayout, "alpha", 0.2f, 1f);
            objectAnimator3.setDuration(120);

            ObjectAnimator objectAnimatorC = ObjectAnimator.ofFloat(mOk, "alpha", 0f, 1f);
            objectAnimatorC.setDuration(200);
            ObjectAnimator objectAnimatorD = ObjectAnimator.ofFloat(mInfo, "alpha", 0f, 1f);
            objectAnimatorD.setDuration(200);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(objectAnimator2, objectAnimator6, objectAnimator3, objectAnimatorC, objectAnimatorD);
            set.start();
        }else if(mContinuous == 2){
            mImageView.setVisibility(View.INVISIBLE);
            mView.setVisibility(View.INVISIBLE);
            mNoBadgeLayout.setVisibility(View.VISIBLE);

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mNoBadgeImg, "scaleX", 1.2f, 1f);
            objectAnimator2.setDuration(200);
            ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(mNoBadgeImg, "scaleY", 1.2f, 1f);
            objectAnimator6.setDuration(200);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(mNoBadgeImg, "alpha", 0.2f, 1f);
            objectAnimator3.setDuration(120);

            ObjectAnimator objectAnimatorC = ObjectAnimator.ofFloat(mNoBadgeInfo, "alpha", 0f, 1f);
            objectAnimatorC.setDuration(200);
            ObjectAnimator objectAnimatorD = ObjectAnimator.ofFloat(mNoBadgeOk, "alpha", 0f, 1f);
            objectAnimatorD.setDuration(200);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(objectAnimator2, objectAnimator6, objectAnimator3, objectAnimatorC, objectAnimatorD);
            set.start();
        }else{
            mImageView.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
            mNoBadgeLayout.setVisibility(View.GONE);

            mView.setAlpha(0);
            mObjectAnimatorA = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
            mObjectAnimatorA.setDuration(600);

            A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.open_box_ani, mImageView, new Runnable() {
                @Override
                public void run() {

                }
            }, new Runnable() {
                @Override
                public void run() {

                }
            });

            // The fade-in starts 1100 ms after the box animation begins, so it ends at 1700 ms.
            if(mHandler != null && mShowViewRunnable != null){
                mHandler.postDelayed(mShowViewRunnable,  1100);
            }

        }

        // Tap-to-close is enabled 2400 ms after a mode-0 bind, which is after the fade-in ends at
        // 1700 ms, and 1000 ms after a mode-1 or mode-2 bind.
        int time = 2400;
        if(mContinuous != 0){
            time = 1000;
        }
        if(mHandler != null && mDisBgViewRunnable != null){
            mHandler.postDelayed(mDisBgViewRunnable, time);
        }

    }

    /**
     * Cancels the pending loading show, so a reply within 500 ms never shows it, and dismisses the
     * loading dialog if it is already up.
     */
    private void doFinish(){
        if(mHandler != null && mShowDialogRunnable != null){
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if(mHandler != null){
            // The dismiss is posted to mHandler so it runs on the thread that built the dialog,
            // not the callback's thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }catch (Exception e){
                    }
                }
            });
        }
    }

    /**
     * Handles the OK button by opening the same bag again and rebinding with the reply.
     */
    private void openGitBox() {
        if(NetWorkUtils.getNetWorkType(mContext) == NetWorkUtils.NetWorkType.NONE){
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // A tap within 100 ms of the last request is ignored; abs also covers a clock that moved
        // backwards.
        if(Math.abs(System.currentTimeMillis() - mLastSend1) <= 100L){
            return;
        }
        // The loading dialog appears only if no reply has arrived 500 ms from now.
        showLoading("开启福袋...");

        mLastSend1 = System.currentTimeMillis();

        String url = "http://avg.example/avg-portal-api/luck-bag/" + mBagId + "/open";
        String json = "";
        // PUT with an empty body; the bag id in the path selects the bag.
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<OpenFuDaiBean>() {
            @Override
            public void onFailure(String err) {
                doFinish();
            }

            @Override
            public void onResponse(OpenFuDaiBean response) {
                // doFinish runs first in both callbacks, so the loading dialog is cleared on every
                // outcome.
                doFinish();
                if(response != null && response.getData() != null){
                    EventBus.getDefault().post(new OpenFuDaiEvent());
                    EventBus.getDefault().post(new CardsChangeEvent(1));
                    // Three events announce the open to other subscribers; OpenFuDaiNumEvent
                    // carries the whole reply.
                    EventBus.getDefault().post(new OpenFuDaiNumEvent(response));
                    // Both branches keep the first card when the list is non-empty and its first
                    // entry is non-null; otherwise mDataBean stays as it was and is rebound in
                    // mode 1.
                    if(response.getData().size() == 1 && response.getData().get(0) != null){
                        mDataBean = response.getData().get(0);
                    }else if(response.getData().size() > 1 && response.getData().get(0) != null){
                        mDataBean = response.getData().get(0);
                    }
                    if(mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // If the dialog was closed before the reply arrived, the
                                    // reveal is not replayed.
                                    if(isShowing()){
                                        mContinuous = 1;
                                        bindData();
                                    }
                                }catch (Exception e){}
                            }
                        });
                    }
                }else if(response != null && response.getState() != null && response.getState().getCode() == 548206){
                    if(mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    mContinuous = 2;
                                    bindData();
                                }catch (Exception e){}
                            }
                        });
                    }
                }else if(response != null && response.getState() != null){
                    // Any other state is shown as a toast of the server message; a reply with no
                    // data and no state does nothing beyond closing the loading dialog.
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Closes the window first, then removes every pending runnable so none rebinds views or starts
     * animators afterwards, then frees the image and the shared frame animation.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mHandler != null && mDisBgViewRunnable != null){
            mHandler.removeCallbacks(mDisBgViewRunnable);
        }

        if(mHandler != null && mShowViewRunnable != null){
            mHandler.removeCallbacks(mShowViewRunnable);
        }
        if(mHandler != null && mShowDialogRunnable != null){
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if(mHandler != null){
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        CommonUtil.releaseImageViewResouce(mImageView);
        A13AnimationDrawable.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_one_page_layout_new);

        // mContext must be an Activity here or the cast fails; the window is sized to the full
        // display with a 0.7 dim over a transparent background.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕的宽度
        p.height = d.getHeight();
        getWindow().setAttributes(p);     //设置生效
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mInfo = (TextView) findViewById(R.id.info);
        mCardImg = (PageCardView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mCardName = (TextView) findViewById(R.id.card_name);
        mView = findViewById(R.id.content);
        mMainView = findViewById(R.id.main_content);
        mImageView = (ImageView)findViewById(R.id.ani_img);
        mImageLayout = findViewById(R.id.image_layout);

        // OK opens another bag with the same id instead of closing.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGitBox();
            }
        });
        mCardImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mNoBadgeLayout = findViewById(R.id.no_badge_layout);
        mNoBadgeImg = findViewById(R.id.no_badge_image);
        mNoBadgeInfo = findViewById(R.id.no_badge_info);
        mNoBadgeOk = findViewById(R.id.no_badge_ok);
        mNoBadgeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Closes the dialog; then, for a non-zero bag id, either posts GetMoreCardBoxEvent or
        // opens CardBoxDetailFragment, as AppConfig.sSendGiftFragment chooses, going through login
        // first when there is no login.
        mNoBadgeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(mBagId != 0){
                    if(!AppTokenUtil.hasLogin()){
                        LoginManager.getInstance().loginIn((Activity)mContext, new Runnable() {
                            @Override
                            public void run() {
                                if(AppConfig.sSendGiftFragment){
                                    EventBus.getDefault().post(new GetMoreCardBoxEvent());
                                }else {
                                    A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mBagId));
                                }
                            }
                        });
                    }else{
                        if(AppConfig.sSendGiftFragment){
                            EventBus.getDefault().post(new GetMoreCardBoxEvent());
                        }else{
                            A13FragmentManager.getInstance().startShareActivity(mContext, new CardBoxDetailFragment(mBagId));
                        }
                    }
                }
            }
        });

        // Built once and reused for every open request.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setLoadingText(mLoadingString);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Bound to the looper of the thread running onCreate, which for a dialog is the UI thread.
        mHandler = new Handler();
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try{
                    loadingDialog.show();
                    loadingDialog.setLoadingText(mLoadingString);
                }catch (Exception e){

                }
            }
        };

        mShowViewRunnable = new Runnable() {
            @Override
            public void run() {
                try{
                    if(mObjectAnimatorA != null){
                        mObjectAnimatorA.start();
                    }
                }catch (Exception e){}
            }
        };

        // Runs after each bind: it toasts the vote count and makes taps on the animation image or
        // the main content close the dialog.
        mDisBgViewRunnable = new Runnable() {
            @Override
            public void run() {
                try{
                    if(mVoteCount > 0){
                        ToastUtil.getInstance().toastTop("成功获得" + mVoteCount + "票，一起投票吧！");
                    }
                    if(mImageView != null && mMainView != null){
                        // Only mode 0 hides the one-shot box animation; in mode 1 the looping
                        // animation stays visible.
                        if(mContinuous == 0){
                            mImageView.setVisibility(View.INVISIBLE);
                        }
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        mMainView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                    }
                }catch (Exception e){}
            }
        };
        // The first bind is always the plain reveal.
        mContinuous = 0;
        bindData();
    }

    /**
     * Plays open_box_ani_1 and calls itself from the end callback, giving an endless loop that
     * only the release in dismiss stops.
     */
    private void showAni(){
        A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.open_box_ani_1, mImageView, null, new Runnable() {
            @Override
            public void run() {
                showAni();
            }
        });
    }

    /**
     * Removing before reposting keeps at most one pending show, so each call restarts the 500 ms
     * wait with the new text.
     */
    private void showLoading(String text){
        mLoadingString = text;
        if(mHandler != null && mShowDialogRunnable != null){
            mHandler.removeCallbacks(mShowDialogRunnable);
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
    }
}
