/*
 * Drives a timed gift-rain overlay attached to the activity's decor view, then lists the coupons
 * the user received. launchGiftRainRocket inflates the layout and starts the flow. initRainView
 * attaches the container and a renderer to a TextureView, and a self-reposting runnable counts
 * down before starting a progress animator and the renderer. mStatus records the phase (1
 * countdown, 2 raining, 3 result) so the resume button can restore the matching layouts, and
 * mIsInRedRaining lets the runnable and animator stop themselves once finishRedPacket clears it.
 * Near the end of the progress a PUT request fetches coupons into a RecyclerView whose rows offer
 * use or view actions, which can lead to a coupon check and a recharge.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HomeRedPacketDataBean;
import com.netease.avg.a13.bean.UserCheckCouponBean;
import com.netease.avg.a13.bean.UserCouponListBean;
import com.netease.avg.a13.common.view.CouponRuleDialog;
import com.netease.avg.a13.fragment.CouponUseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.CouponPaySelectDialog;
import com.netease.avg.a13.novel.views.StrokeTextView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance is meant to be driven through launchGiftRainRocket first, since every view field
 * and the inflater used by the adapter are only assigned there.
 */
public class HomeRedPacketViewHelper {
    private Activity mActivity;
    private HomeRedPacketDataBean.Data mRedPacketData;
    /**
     * Set by openBoom and openGift; refreshResultView reads it when choosing the result button
     * setup.
     */
    private boolean mHasOpenRedPacket = false;
    /**
     * Flow phase: 0 before launch, 1 while the pre-rain countdown runs (getBeforeRain), 2 once the
     * rain has started, 3 once the result layout is shown; the resume button branches on it.
     */
    private int mStatus = 0;
    /**
     * Countdown value shown before the rain; reset to 3 by each launch and decremented by
     * mBeforeTiktokRunnable after every tick.
     */
    private int mBeforeTiktok = 3;
    private TextView mBeforeTiktokText;
    private RelativeLayout mRedPacketProgressLayout;
    private LinearLayoutManager mGridLayoutManager;
    private ValueAnimator mAnimator;
    private LayoutInflater mInflater;
    /**
     * Becomes true once a coupon response has been put into the adapter; afterwards getUserCoupon
     * returns at once, however often the animator calls it.
     */
    private boolean hasGetUserCoupon = false;
    /**
     * True while a coupon request is in flight, so per-frame animator calls do not start a second
     * request.
     */
    private boolean getUserCouponing = false;

    private ImageView mRedPacketBottomBox;
    private View mRedPacketProgressStep;
    protected MyProgressDialog mProgressDialog;
    private StrokeTextView mRedPacketTiktokText;


    private TextView mSendTip;
    private TextView mTiktokTip;
    private TextView mResultTip;
    private TextView mBeforeTip;
    private TextView mTitleTip;
    private ImageView mPreviewImage;
    private ImageView mImterruptImage;

    private RelativeLayout mRainingLayout;
    private RelativeLayout mRainBeforeLayout;
    private RelativeLayout mRainInterruptLayout;
    private RelativeLayout mRainResultLayout;
    private TextView mInterruptResume;
    private TextView mInterruptBack;
    private TextView mResultReward;
    private RecyclerView mResultList;
    private ImageView mResultBottom;

    private ImageView mIcBack;

    private Adapter mAdapter;

    private HomeRedPacketDataBean.PageConfig mPageConfig;

    private HomeRedPacketRender mRedPacketRender;

    private View mRedpacketContainer;
    private TextureView mGiftRainView;
    private List<BoxInfo> mBoxInfoList;

    private GiftRainListener mGiftRainListener;

    /**
     * True from launchGiftRainRocket until finishRedPacket; the countdown runnable and the
     * progress animator check it on every tick and stop themselves when it is false.
     */
    public boolean mIsInRedRaining = false;

    /**
     * Countdown tick reposted through the decor view. With mBeforeTiktok at 3 it shows 3, 2 and 1
     * one second apart, then on the fourth run starts the rain and leaves the counter at -1.
     */
    private Runnable mBeforeTiktokRunnable = new Runnable() {
        @Override
        public void run() {
            // Reached once the three visible ticks have counted mBeforeTiktok down to 0; this
            // branch switches from the countdown layout to the progress bar and basket.
            if (mBeforeTiktok <= 0) {
                mRainBeforeLayout.setVisibility(View.GONE);
                mRedPacketProgressLayout.setVisibility(View.VISIBLE);
                mRedPacketBottomBox.setVisibility(View.VISIBLE);
                // The progress runs from 0.07 rather than 0, so the bar starts with a visible
                // stub. The 6000 ms is the animator's whole duration, not the seconds label, which
                // is derived separately below.
                mAnimator = ValueAnimator.ofFloat(0.07f, 1f).setDuration(6000);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Called on every animation frame, so everything below, including the
                        // coupon request guard, can run many times per second.
                        float value = (float) animation.getAnimatedValue();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRedPacketProgressStep.getLayoutParams();
                        // Bar width scales the 234 dp track by the animated value, e.g. value 0.5
                        // gives 117 dp, then is clamped to the 5 dp to 243 dp range.
                        layoutParams.width = (int) (UIUtils.dp2Px(234) * value);
                        if (layoutParams.width < UIUtils.dp2Px(5)) {
                            layoutParams.width = UIUtils.dp2Px(5);
                        }
                        if (layoutParams.width > UIUtils.dp2Px(243)) {
                            layoutParams.width = UIUtils.dp2Px(243);
                        }
                        // Seconds label counts down from 10 as value rises: value 0.07 gives
                        // (int)9.3 + 1 = 10, value 0.5 gives 6, and any value above 0.9 gives 1.
                        int second = (int) (10 * (1 - value)) + 1;
                        // Once the label reaches 1, that is value above 0.9, the coupon request is
                        // made; getUserCoupon's own flags keep this to one request at a time.
                        if (second <= 1) {
                            getUserCoupon();
                        }
                        if (second > 10) {
                            second = 10;
                        }
                        // After finishRedPacket clears the flag, the animator cancels itself here
                        // on its next frame instead of touching views that were removed from the
                        // window.
                        if (!mIsInRedRaining){
                            if(mAnimator != null){
                                mAnimator.cancel();
                            }
                            return;
                        }
                        // The label was preset to "10s" at launch and stays hidden until it first
                        // reads 9s or less.
                        mRedPacketTiktokText.setText(second + "s");
                        if (second <= 9) {
                            mRedPacketTiktokText.setVisibility(View.VISIBLE);
                        }
                        mRedPacketProgressStep.setLayoutParams(layoutParams);
                        // The final frame ends the rain from the animator side; the renderer's
                        // onHalt in initRainView leads to the same result view.
                        if (value >= 1f) {
                            mActivity.runOnUiThread(() -> endRainAndShowResult());
                        }
                    }

                    // Notifies the listener, moves the flow to phase 3 and swaps in the result
                    // layout.
                    private void endRainAndShowResult() {
                        mGiftRainListener.endRain();
                        mStatus = 3;
                        refreshResultView();
                    }
                });
                mAnimator.start();
                giftRain(mBoxInfoList);
                mStatus = 2;
            } else {
                // When the overlay has been closed or interrupted mid-countdown, the tick returns
                // before the decrement below, so a later repost resumes from the same number.
                if (!mIsInRedRaining){
                    return;
                }
                // Shows the current count and schedules the next tick one second later on the
                // decor view's handler.
                mBeforeTiktokText.setText(mBeforeTiktok + "");
                mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 1000);
            }
            // Runs after both branches, so the counter goes 3, 2, 1, 0 over the visible ticks and
            // ends at -1 after the rain starts.
            mBeforeTiktok--;
        }
    };

    /**
     * Only stores the activity; all views and the renderer are created later by
     * launchGiftRainRocket.
     */
    public HomeRedPacketViewHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 初始化礼物雨
     *
     * @param pageConfig    礼物雨界面配置
     * @param redPacketData 礼物雨配置
     * @param boxInfoList   需要初始化的雨点
     * @return 是否成功
     */
    public boolean launchGiftRainRocket(HomeRedPacketDataBean.PageConfig pageConfig, HomeRedPacketDataBean.Data redPacketData,
                                        List<BoxInfo> boxInfoList,
                                        GiftRainListener listener) {

        // An empty box list refuses the launch before any state changes or view inflation, and the
        // caller sees false.
        if(boxInfoList.isEmpty()){
            return false;
        }
        mPageConfig = pageConfig;
        // Must be set before the countdown is posted, since the countdown runnable returns early
        // when this flag is false.
        mIsInRedRaining = true;
        mBoxInfoList = boxInfoList;
        mGiftRainListener = listener;
        mBeforeTiktok = 3;
        // The listener learns of the launch before any layout is inflated or attached.
        mGiftRainListener.startLaunch();
        mHasOpenRedPacket = false;
        mRedPacketData = redPacketData;
        // Stored in a field because the coupon adapter's onCreateViewHolder inflates its rows with
        // this same inflater.
        mInflater = LayoutInflater.from(mActivity);
        // Inflated without a parent; initRainView later adds it to the decor view so it covers the
        // whole window.
        mRedpacketContainer = mInflater.inflate(R.layout.home_redpacket_layout, null, false);
        mRainingLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.rainning_layout);
        mRainBeforeLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.raining_befrore_layout);
        mRainInterruptLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.raining_interrupt_layout);
        mRainResultLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.raining_result_layout);
        mBeforeTiktokText = (TextView) mRedpacketContainer.findViewById(R.id.tiktok);
        mIcBack = (ImageView) mRedpacketContainer.findViewById(com.netease.a13.R.id.ic_back);
        mInterruptResume = (TextView) mRedpacketContainer.findViewById(R.id.interrupt_resume);
        mInterruptBack = (TextView) mRedpacketContainer.findViewById(R.id.interrupt_back);
        mResultReward = (TextView) mRedpacketContainer.findViewById(R.id.result_reward);
        mResultBottom = (ImageView) mRedpacketContainer.findViewById(R.id.result_bottom);
        mResultList = (RecyclerView) mRedpacketContainer.findViewById(R.id.result_list);
        mSendTip = (TextView) mRedpacketContainer.findViewById(R.id.send_tip);
        mTitleTip = (TextView) mRedpacketContainer.findViewById(R.id.title_tip);
        // Top and bottom tips come from the rain configuration, while images below come from the
        // page configuration.
        mSendTip.setText(mRedPacketData.getBottomTip());
        mTitleTip.setText(mRedPacketData.getTopTip());
        mTiktokTip = (TextView) mRedpacketContainer.findViewById(R.id.tiktok_tip);
        mResultTip = (TextView) mRedpacketContainer.findViewById(R.id.result_tip);
        mBeforeTip = (TextView) mRedpacketContainer.findViewById(R.id.before_tip);
        mAdapter = new Adapter(mActivity);
        mGridLayoutManager = new LinearLayoutManager(mActivity);
        mResultList.setLayoutManager(mGridLayoutManager);
        mResultList.setAdapter(mAdapter);
        mRedPacketProgressLayout = (RelativeLayout) mRedpacketContainer.findViewById(R.id.red_packet_progress_layout);
        mRedPacketProgressStep = mRedpacketContainer.findViewById(R.id.red_packet_progress_step);
        mRedPacketBottomBox = (ImageView) mRedpacketContainer.findViewById(R.id.red_packet_bottom_box);
        mRedPacketTiktokText = mRedpacketContainer.findViewById(R.id.red_packet_tiktok_text);
        // The seconds label is drawn with a white outline.
        mRedPacketTiktokText.setOutLineColor("#FFFFFF");
        // Posted to the view's queue, so the initial label is set after the current work on the
        // main thread.
        mRedPacketTiktokText.post(new Runnable() {
            @Override
            public void run() {
                mRedPacketTiktokText.setText("10s");
            }
        });

        mPreviewImage = mRedpacketContainer.findViewById(R.id.img_preview);
        mImterruptImage = mRedpacketContainer.findViewById(R.id.img_interrupt);

        // The same preview image fills both the countdown and interrupt screens; the basket and
        // result images come from their own configured URLs.
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getPreviewUrl(), mPreviewImage);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getPreviewUrl(), mImterruptImage);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getBasketUrl(), mRedPacketBottomBox);
        ImageLoadManager.getInstance().loadRealImg(mActivity, mPageConfig.getGainCouponUrl(), mResultBottom);

        // Loads a custom font from the app assets on each launch and applies it to every tip and
        // countdown text.
        Typeface sReFont = Typeface.createFromAsset(mActivity.getAssets(), "pangdoor.TTF");
        mTitleTip.setTypeface(sReFont);
        mBeforeTiktokText.setTypeface(sReFont);
        mTiktokTip.setTypeface(sReFont);
        mSendTip.setTypeface(sReFont);
        mResultTip.setTypeface(sReFont);
        mBeforeTip.setTypeface(sReFont);

        // The gradients span each TextView's height, which is zero before layout, so they are
        // applied after a 100 ms delay that gives the inflated views time to be measured.
        mBeforeTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                gradientGoldText(mBeforeTip);
                gradientGoldText(mResultTip);
                gradientWhiteText(mTiktokTip);
                gradientWhiteText(mSendTip);
                gradientWhiteText(mBeforeTiktokText);
            }
        }, 100);

        // Progress dialog created per launch; nothing else shown here uses it.
        mProgressDialog = new MyProgressDialog(mActivity);
        // Attaches the container and renderer before the countdown starts, so the renderer exists
        // when the fourth tick calls giftRain.
        initRainView();
        // Sets phase 1 and queues the first countdown tick.
        getBeforeRain();
        return true;
    }

    /**
     * Wires the TextureView, renderer, and overlay buttons, and adds the container to the decor
     * view so it becomes visible over the activity.
     */
    private void initRainView() {
        mGiftRainView = (TextureView) mRedpacketContainer.findViewById(R.id.texture_view);
        // Every touch on the rain surface goes to handleRainTouch, which hit-tests through the
        // renderer.
        mGiftRainView.setOnTouchListener((view, event) -> {
            return handleRainTouch(view, event);
        });
        // Non-opaque, so the layouts behind the TextureView stay visible through the undrawn
        // areas.
        mGiftRainView.setOpaque(false);
        // Kept in a field so finishRedPacket can remove the same container from the same parent.
        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        mViewGroup.addView(mRedpacketContainer);
        // The renderer receives both configurations and the number of boxes, not the box list
        // itself.
        mRedPacketRender = new HomeRedPacketRender(mPageConfig, mRedPacketData, mActivity, mActivity.getResources(), mBoxInfoList.size());
        // The renderer reports run and halt through this listener; both callbacks move their UI
        // work onto the main thread with runOnUiThread.
        mRedPacketRender.setOnStateChangeListener(new HomeRedPacketRender.OnStateChangeListener() {
            @Override
            public void onRun() {
                // Skipped once finishRedPacket has nulled the TextureView or the activity is
                // finishing, so no view work is posted for a closed overlay.
                if (mGiftRainView != null && mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> showRainContainer());
                }
            }

            @Override
            public void onHalt() {
                // Halting leads to the result screen unless the activity is finishing.
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> endRainAndShowResult());
                }
            }

            private void showRainContainer() {
                mRedpacketContainer.setVisibility(View.VISIBLE);
                mGiftRainListener.startRain();
            }

            private void endRainAndShowResult() {
                mGiftRainListener.endRain();
                mStatus = 3;
                refreshResultView();
            }
        });
        // The renderer is the SurfaceTexture listener, so it learns about surface creation and
        // destruction directly from the TextureView.
        mGiftRainView.setSurfaceTextureListener(mRedPacketRender);
        // The back icon closes the overlay at any phase; doBack triggers this same listener.
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRedPacket();
            }
        });
        // Resume restores the layouts that belong to the current phase. In phase 1 it reposts the
        // countdown after 500 ms, and the countdown continues from the unchanged mBeforeTiktok.
        mInterruptResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus == 1) {
                    mRainingLayout.setVisibility(View.VISIBLE);
                    mRainBeforeLayout.setVisibility(View.VISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.INVISIBLE);
                    mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 500);
                } else if (mStatus == 2) {
                    mRedPacketRender.resumeRedPacket();
                    mRainingLayout.setVisibility(View.VISIBLE);
                    mRainBeforeLayout.setVisibility(View.INVISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.INVISIBLE);
                    if (mAnimator != null) {
                        mAnimator.resume();
                    }
                } else if (mStatus == 3) {
                    mRainingLayout.setVisibility(View.INVISIBLE);
                    mRainBeforeLayout.setVisibility(View.INVISIBLE);
                    mRainInterruptLayout.setVisibility(View.INVISIBLE);
                    mRainResultLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Leaving from the interrupt screen tears down the overlay the same way as the back icon.
        mInterruptBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRedPacket();
            }
        });
    }

    /**
     * Public way to stop the rain early. It only asks the renderer to halt, and is a no-op before
     * launch or after finishRedPacket has nulled the renderer.
     */
    public void endGiftRain() {
        if (mRedPacketRender != null) {
            mRedPacketRender.halt();
        }
    }

    /**
     * Paints the text with a vertical white-to-pale-blue gradient over the view's current height;
     * CLAMP repeats the end colors outside that span.
     */
    private void gradientWhiteText(TextView textView) {
        if (textView == null) {
            return;
        }
        // The gradient runs from y = 0 to the view's height, so a view that has not been laid out
        // yet gets a zero-length gradient.
        LinearGradient gradient = new LinearGradient(0, 0, 0,
                textView.getHeight(), Color.parseColor("#FFFFFF"), Color.parseColor("#C3D4FF"),
                Shader.TileMode.CLAMP);//这里是字体颜色的渐变
        textView.getPaint().setShader(gradient);//为字体设置渐变
        textView.invalidate();
    }

    /**
     * Same as gradientWhiteText but with two gold tones, used for the countdown tip and the result
     * tip.
     */
    private void gradientGoldText(TextView textView) {
        if (textView == null) {
            return;
        }
        LinearGradient gradient = new LinearGradient(0, 0, 0,
                textView.getHeight(), Color.parseColor("#FBDFCF"), Color.parseColor("#DBAE93"),
                Shader.TileMode.CLAMP);//这里是字体颜色的渐变
        textView.getPaint().setShader(gradient);//为字体设置渐变
        textView.invalidate();
    }

    /**
     * Switches from the raining layout to the result layout and hides the progress bar and basket
     * left over from the rain.
     */
    private void refreshResultView() {
        mRedPacketProgressLayout.setVisibility(View.GONE);
        mRedPacketBottomBox.setVisibility(View.GONE);
        mRainResultLayout.setVisibility(View.VISIBLE);
        mRainingLayout.setVisibility(View.INVISIBLE);
        // Both result controls open the coupon page and then close the overlay.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(mActivity, new CouponUseFragment());
                finishRedPacket();
            }
        };
        // Either branch gives the reward label the same text and attaches the same listener to
        // both result controls.
        if (mHasOpenRedPacket) {
            mResultReward.setText("前往券包查看");
            mResultReward.setOnClickListener(onClickListener);
            mResultBottom.setOnClickListener(onClickListener);
        } else {
            mResultReward.setText("前往券包查看");
            mResultReward.setOnClickListener(onClickListener);
            mResultBottom.setOnClickListener(onClickListener);
        }
    }

    /**
     * Entry to phase 1; called once per launch from launchGiftRainRocket.
     */
    private void getBeforeRain() {
        mStatus = 1;
        // Posted without delay, so the first count appears on the next main-thread loop.
        mActivity.getWindow().getDecorView().post(mBeforeTiktokRunnable);

    }

    /**
     * 初始化雨点壳
     */
    private void giftRain(@NonNull List<BoxInfo> boxInfoList) {
        Log.i("xyz", "gift rain create textureView");
        // Any exception from starting the renderer is caught here, so the countdown tick still
        // goes on to set mStatus to 2.
        try {
            mRedPacketRender.start();
        } catch (Exception e) {
        }
    }

    /**
     * 礼物雨中打开雨点
     *
     * @param itemDataIndex 雨点索引
     * @param box           雨点盒子
     */
    private void openGift(int itemDataIndex, BoxPrizeBean box) {
        // Skipped once the overlay has been torn down or the activity is finishing.
        if (mGiftRainView == null || mRedPacketRender == null || mActivity == null
                || mActivity.isFinishing()) {
            return;
        }
        // The renderer opens the box at this index, the listener gets the prize, and the flow
        // records that something was opened.
        mRedPacketRender.openGift(itemDataIndex, box);
        mGiftRainListener.openGift(box);
        mHasOpenRedPacket = true;
    }

    /**
     * Lets the host forward a back press; it runs the back icon's click listener, which closes the
     * overlay, and does nothing before the first launch.
     */
    public void doBack() {
        if (mIcBack != null) {
            mIcBack.callOnClick();
        }
    }

    /**
     * Host callbacks for the rain lifecycle: startLaunch during launchGiftRainRocket, startRain
     * when the renderer reports running, endRain when the rain ends, and openGift when a prize box
     * is opened.
     */
    public interface GiftRainListener {
        void startLaunch();

        void startRain();

        void endRain();

        void openGift(BoxPrizeBean bean);
    }


    /**
     * 接收事件来打开礼物
     *
     * @param view  包裹view
     * @param event 事件
     * @return 是否被消费
     */
    private boolean handleRainTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is hit-tested. Moves and ups are consumed without effect, so a single
        // tap opens at most one box.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mRedPacketRender != null) {
            // Raw coordinates are screen-absolute rather than relative to the TextureView.
            int itemIndex = mRedPacketRender.getClickPosition((int) event.getRawX(),
                    (int) event.getRawY());
            // A non-negative index means the renderer found a box under the finger. A miss returns
            // false, so this listener does not consume the down event.
            if (itemIndex >= 0) {
                openBoom(itemIndex);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Tears down the overlay: hides it, stops surface callbacks to the renderer, and detaches the
     * container from the decor view.
     */
    private void finishRedPacket() {
        if (mRedpacketContainer != null) {
            mRedpacketContainer.setVisibility(View.GONE);
        }
        if (mGiftRainView != null) {
            // Detaching the listener keeps the renderer from receiving further surface callbacks
            // after teardown.
            mGiftRainView.setSurfaceTextureListener(null);
        }
        if (mViewGroup != null) {
            // Must run before the container reference is nulled below, since it removes that exact
            // view.
            mViewGroup.removeView(mRedpacketContainer);
        }
        // Nulling these makes openGift, openBoom, endGiftRain and the touch hit-test no-ops from
        // now on.
        mGiftRainView = null;
        mRedPacketRender = null;
        mRedpacketContainer = null;
        // Clearing the flag is what stops a pending countdown tick and a running progress
        // animator, on their next run.
        mIsInRedRaining = false;
    }

    /**
     * 礼物雨中打开雨点
     *
     * @param itemDataIndex 雨点索引
     */
    private void openBoom(int itemDataIndex) {
        // No-op after finishRedPacket, since the renderer reference is nulled there.
        if (mRedPacketRender == null) {
            return;
        }
        mRedPacketRender.openBoom(itemDataIndex);
        mHasOpenRedPacket = true;
    }


    /**
     * Decor view that holds the overlay, set in initRainView.
     */
    private ViewGroup mViewGroup;

    /**
     * Requests the coupons earned in this rain, at most once at a time and only while the overlay
     * is active.
     */
    private void getUserCoupon() {
        // After one successful response no further request is made.
        if (hasGetUserCoupon) {
            return;
        }
        // Blocks repeats while a request is in flight, because the animator calls this every frame
        // once the label reaches 1.
        if (getUserCouponing) {
            return;
        }
        // A request that would only land after the overlay closed is not started.
        if (!mIsInRedRaining) {
            return;
        }
        // Set before the asynchronous PUT so the next frames see the request as in flight.
        getUserCouponing = true;
        StringBuilder builder = new StringBuilder();
        builder.append("http://portal.example/avg-portal-api/coupon/activity/red-bag-rain/receive");
        // PUT with an empty body; the response is parsed as a coupon list.
        OkHttpManager.getInstance().putAsyn(builder.toString(),
                "", new ResultCallback<UserCouponListBean>() {
                    @Override
                    public void onFailure(String errMsg) {
                        // Clearing the flag on failure lets the next animator frame try again
                        // while the label still reads 1.
                        getUserCouponing = false;
                    }

                    @Override
                    public void onResponse(final UserCouponListBean response) {
                        // Only a response with a non-null data list fills the adapter.
                        if (response != null) {
                            if(response.getData() != null){
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the main thread: replaces any old rows with the
                                        // filtered coupons from this response.
                                        mAdapter.clearData();
                                        List<UserCouponListBean.DataBean> data = new ArrayList<>();
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            UserCouponListBean.DataBean dataBean = response.getData().get(i);
                                            // A coupon with a zero amount, zero expiry time, or
                                            // empty name is dropped. For example, of three entries
                                            // where one has amount 0, two rows are added.
                                            if (dataBean.getGiftAmount() == 0
                                                    || dataBean.getExpireTime() == 0
                                                    || TextUtils.isEmpty(dataBean.getCouponName())) {
                                                continue;
                                            }
                                            data.add(dataBean);
                                        }
                                        mAdapter.addData(data);
                                        // Set on the main thread after the rows are added, so
                                        // later animator frames skip the request.
                                        hasGetUserCoupon = true;
                                    }
                                });

                                // Cleared right after posting the UI update, so the in-flight flag
                                // drops before the rows are actually added.
                                getUserCouponing = false;
                            }
                        }
                    }
                });
    }

    /**
     * Coupon list with no header and one trailing footer row, which is shown alone when the list
     * is empty.
     */
    class Adapter extends BasePageRecyclerViewAdapter<UserCouponListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer. For example, two coupons give three rows: two items
            // and the footer.
            return mAdapterData.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when there are no coupons, so an empty list shows a
            // single footer row.
            if (position == 0) {
                if (hasFooter()) {
                    if (mAdapterData != null) {
                        if (getDataSize() == 0) {
                            return TYPE_FOOTER;
                        }
                    }
                }
                return TYPE_ITEM;
            } else if (position == (getItemCount() - 1)) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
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
            try {
                if (holder instanceof ItemViewHolder) {
                    // Adapter position maps straight to the data index, because there is no header
                    // row.
                    UserCouponListBean.DataBean dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Uses the helper's inflater, so the adapter only works after launchGiftRainRocket has set
         * it.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_ITEM:
                    // Item and footer rows use separate layouts; any other view type falls back to
                    // the item layout.
                    view = mInflater.inflate(R.layout.home_redpacket_coupon_use_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_home_redpacket_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.home_redpacket_coupon_use_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        /**
         * Footer row that only carries its inflated layout; binding sets nothing.
         */
        protected class FooterViewHolder extends BaseRecyclerViewHolder {
            View mType0;
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

            public void bindView(int position) {
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Coupon row: amount, name, expiry, threshold tip, icon, a use or view button, and a rule
     * link.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private View baseView;
        private RelativeLayout mGiftPackagePanel;

        private ImageView mCouponIcon;
        private TextView mTvThreshold;
        private TextView mTvCouponName;
        private TextView mTvExpireTime;
        private TextView mTvCouponUse;
        private TextView mTvRule;
        private TextView mGiftAmount;

        /**
         * Looks up all row views once per holder so bindView only sets values.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            baseView = this.mView.findViewById(com.netease.avg.a13.R.id.base_view);
            mGiftPackagePanel = (RelativeLayout) itemView.findViewById(R.id.rl_gift_package_panel);

            UIUtils.getScreenHeight();
            UIUtils.getScreenWidth();

            mGiftAmount = (TextView) itemView.findViewById(R.id.gift_amount);
            mCouponIcon = (ImageView) itemView.findViewById(R.id.iv_coupon_icon);
            mTvThreshold = (TextView) itemView.findViewById(R.id.tv_threshold);
            mTvCouponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            mTvExpireTime = (TextView) itemView.findViewById(R.id.tv_expire_time);
            mTvCouponUse = (TextView) itemView.findViewById(R.id.tv_coupon_use);
            mTvRule = (TextView) itemView.findViewById(R.id.tv_rule);
        }

        /**
         * Style and button action depend on the coupon's condition and status. Conditions 1 and 2
         * are only filled when status is 0, while any other condition is always filled with the
         * purchase style.
         */
        public void bindView(UserCouponListBean.DataBean data, int position) {
            if(data != null){
                // Condition 1 gives a filled use button that leads to payment selection.
                if (data.getCondition() == 1) { //按照使用前提设置样式
                    if (data.getStatus() == 0) {
                        mTvCouponUse.setText("去使用");
                        mTvCouponUse.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponUse.setBackgroundResource(R.drawable.coupon_use_btn_bg);
                        mGiftAmount.setText(data.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(data.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        mTvExpireTime.setText("有效期：" + CommonUtil.
                                longTimeToRedPacketrFormat(data.getExpireTime()));
                        mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                        mTvThreshold.setText(data.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#909090"));

                        ImageLoadManager.getInstance().loadBoxCover(2, mActivity,
                                data.getGiftImage(), mCouponIcon);

                        // The button opens a payment-method dialog for the coupon's threshold
                        // amount and name.
                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Once the user picks a payment method, the coupon is validated on
                                // the server before any recharge starts.
                                new CouponPaySelectDialog(mActivity, data.getThresholdAmount(), data.getCouponName(), new CouponPaySelectDialog.Callback() {
                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void pay(int payMethod) {
                                        StringBuilder builder = new StringBuilder();
                                        // The coupon id appears both in the path and as the
                                        // userCouponId parameter of the GET.
                                        builder.append("http://portal.example/avg-portal-api/user/coupon/" + data.getId() + "/check");
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("userCouponId", String.valueOf(data.getId()));
                                        // Failures are ignored, so the user gets no feedback when
                                        // the check request fails.
                                        OkHttpManager.getInstance().getAsyn(builder.toString(), params,
                                                new ResultCallback<UserCheckCouponBean>() {
                                                    @Override
                                                    public void onFailure(String errMsg) {
                                                    }

                                                    @Override
                                                    public void onResponse(final UserCheckCouponBean response) {
                                                        if (response != null) {
                                                            if (response.getData() != null) {
                                                                mActivity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // Valid coupons start a recharge of the coupon's
                                                                        // goods with the chosen payment method and the
                                                                        // coupon id attached; invalid ones show a toast.
                                                                        if (response.getData().getValid() == 1) {
                                                                            RechargeManager.getInstance().doRecharge(mActivity, 1, payMethod,
                                                                                    data.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                                        @Override
                                                                                        public void success(int diamond) {

                                                                                        }

                                                                                        @Override
                                                                                        public void fail() {

                                                                                        }
                                                                                    }, data.getId());

                                                                        } else {
                                                                            ToastUtil.getInstance().toast("优惠券已失效");
                                                                        }
                                                                    }
                                                                });

                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }).show();
                            }
                        });
                    }
                } else if (data.getCondition() == 2) {
                    // Condition 2 uses an outlined view button that only opens the rule dialog.
                    if (data.getStatus() == 0) {
                        mTvCouponUse.setText("查看");
                        mTvCouponUse.setTextColor(Color.parseColor("#FF799C"));
                        mTvCouponUse.setBackgroundResource(R.drawable.bg_ff799c_color_stroke_50);
                        mGiftAmount.setText(data.getGiftAmount() + "");
                        mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvCouponName.setText(data.getCouponName());
                        mTvCouponName.setTextColor(Color.parseColor("#000000"));
                        mTvExpireTime.setText("有效期：" + CommonUtil.
                                longTimeToRedPacketrFormat(data.getExpireTime()));
                        mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                        mTvThreshold.setText(data.getTip());
                        mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                        mTvRule.setTextColor(Color.parseColor("#909090"));

                        ImageLoadManager.getInstance().loadBoxCover(2, mActivity,
                                data.getGiftImage(), mCouponIcon);

                        mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The rule dialog opens only when the coupon has rule text.
                                if (!TextUtils.isEmpty(data.getRule())) {
                                    new CouponRuleDialog(mActivity, data.getRule()).show();
                                }
                            }
                        });
                    }
                } else {
                    // Any other condition value gets the same look and payment flow as condition
                    // 1, with no status check.
                    mTvCouponUse.setText("去使用");
                    mTvCouponUse.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvCouponUse.setBackgroundResource(R.drawable.coupon_use_btn_bg);
                    mGiftAmount.setText(data.getGiftAmount() + "");
                    mGiftAmount.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvCouponName.setText(data.getCouponName());
                    mTvCouponName.setTextColor(Color.parseColor("#000000"));
                    mTvExpireTime.setText("有效期：" + CommonUtil.
                            longTimeToRedPacketrFormat(data.getExpireTime()));
                    mTvExpireTime.setTextColor(Color.parseColor("#FF799C"));
                    mTvThreshold.setText(data.getTip());
                    mTvThreshold.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvRule.setTextColor(Color.parseColor("#909090"));

                    ImageLoadManager.getInstance().loadBoxCover(2, mActivity,
                            data.getGiftImage(), mCouponIcon);
                    mTvCouponUse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same check-then-recharge path as the condition 1 button: payment
                            // choice, server validity check, then recharge or toast.
                            new CouponPaySelectDialog(mActivity, data.getThresholdAmount(), data.getCouponName(), new CouponPaySelectDialog.Callback() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void pay(int payMethod) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("http://portal.example/avg-portal-api/user/coupon/" + data.getId() + "/check");

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("userCouponId", String.valueOf(data.getId()));
                                    OkHttpManager.getInstance().getAsyn(builder.toString(), params,
                                            new ResultCallback<UserCheckCouponBean>() {
                                                @Override
                                                public void onFailure(String errMsg) {
                                                }

                                                @Override
                                                public void onResponse(final UserCheckCouponBean response) {
                                                    if (response != null) {
                                                        if (response.getData() != null) {
                                                            mActivity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // A valid value of 1 means the coupon may be used;
                                                                    // anything else shows the expiry toast.
                                                                    if (response.getData().getValid() == 1) {
                                                                        RechargeManager.getInstance().doRecharge(mActivity, 1, payMethod,
                                                                                data.getGoodsId(), 1, new RechargeManager.RechargeListener() {
                                                                                    @Override
                                                                                    public void success(int diamond) {

                                                                                    }

                                                                                    @Override
                                                                                    public void fail() {

                                                                                    }
                                                                                }, data.getId());
                                                                    } else {
                                                                        ToastUtil.getInstance().toast("优惠券已失效");
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }).show();
                        }
                    });
                }

                // The rule link is wired for every coupon regardless of condition or status, and
                // stays inert when the rule text is empty.
                mTvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(data.getRule())) {
                            new CouponRuleDialog(mActivity, data.getRule()).show();
                        }
                    }
                });
            }

        }
    }
}
