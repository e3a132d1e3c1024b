/*
 * Runs a full-screen red-packet rain mini-game laid over the activity's decor view.
 * launchGiftRainRocket inflates the overlay, hands drawing and hit testing to a RedPacketRender on
 * a TextureView, and starts a countdown that leads into a ten-second rain. During the rain a
 * ValueAnimator drives the progress bar and the seconds text, and taps are routed to the render by
 * screen position. When the rain ends, a result panel offers either a plain claim or a rewarded
 * video whose reward is added before the claim request. mStatus is shared by the countdown,
 * animator, back and resume handlers and decides what pausing and resuming do, and finishRedPacket
 * detaches the overlay and drops the view and render references.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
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

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.WelfareVideoRewardDialog;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedPacketViewHelper {
    /**
     * Rewarded video ad, built lazily on the first loadVideoAd call with the placement chosen then
     * and reused on every later call, while its listener and extras are replaced each time.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;

    private Activity mActivity;

    /**
     * Loading dialog shown while the rewarded video loads; a new one is built on each launch.
     */
    protected MyProgressDialog mProgressDialog;
    /**
     * Caller callbacks, set on each launch and invoked without null checks, so
     * launchGiftRainRocket must run before any countdown, rain or result step.
     */
    private GiftRainListener mGiftRainListener;
    private static final String TAG = "RedPacketViewHelper";
    /**
     * Set in initRainView and nulled by finishRedPacket, which is why the touch and open paths
     * check it before use.
     */
    private RedPacketRender mRedPacketRender;
    private View mRedpacketContainer;
    private TextureView mGiftRainView;
    private RelativeLayout mRainingLayout;
    private RelativeLayout mRainBeforeLayout;
    private RelativeLayout mRainInterruptLayout;
    private RelativeLayout mRainResultLayout;
    private ImageView mIcBack;
    private TextView mBeforeTiktokText;
    private TextView mInterruptResume;
    private TextView mInterruptBack;
    private TextView mResultReward;
    private TextView mClaimOnly;
    private TextView mResultPoint;

    private RelativeLayout mRedPacketProgressLayout;
    private View mRedPacketProgressStep;
    private ImageView mRedPacketBottomBox;
    private TextView mRedPacketTiktokText;
    private TextView mOnlyClaimPointText;
    private TextView mTopPointText;
    private TextView mMaxGiftTip;

    /**
     * Welfare entry whose getYqCoin is the base reward shown and claimed; it may be null, and each
     * read falls back to 0 in that case.
     */
    private WelfareListBean.DataBean mRedPacketWelfare;
    /**
     * Countdown value: each tick shows it and then decrements it, and the rain starts on the tick
     * that finds it at zero or below.
     */
    private int mBeforeTiktok = 3;
    /**
     * Set by openBoom or openGift once any packet is tapped; refreshResultView uses it to choose
     * between the reward panel and the empty panel.
     */
    private boolean mHasOpenRedPacket = false;
    // 0: idle, 1: countdown before rain, 2: raining, 3: result shown
    private int mStatus = 0;
    /**
     * Only its size (passed to the render) and its emptiness (checked at launch) are read in this
     * class.
     */
    private List<BoxInfo> mBoxInfoList;
    private LayoutInflater mInflater;
    /**
     * True from a successful launch until finishRedPacket, so callers can tell whether the overlay
     * is up.
     */
    public boolean mIsInRedRaining = false;
    /**
     * Decor view the overlay was added to, kept so finishRedPacket can remove it.
     */
    private ViewGroup mViewGroup;
    /**
     * Progress animator for the rain; the back and resume handlers pause and resume it.
     */
    private ValueAnimator mAnimator;

    public RedPacketViewHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Callbacks in launch order: startLaunch at launch, startRain when the render reports running,
     * openGift when a prize is opened, endRain just before the result panel is built.
     */
    public interface GiftRainListener {
        void endRain();

        void startRain();

        void openGift(BoxPrizeBean boxPrizeBean);

        void startLaunch();

    }

    /**
     * Countdown tick posted on the decor view's queue. Trace from launch: value 3 shows "3" and
     * reposts after a second, then "2", then "1"; the fourth run finds 0, starts the animator and
     * the render and sets status 2, so the rain begins about three seconds after launch.
     */
    private Runnable mBeforeTiktokRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBeforeTiktok <= 0) {
                mRainBeforeLayout.setVisibility(View.GONE);
                mRedPacketProgressLayout.setVisibility(View.VISIBLE);
                mRedPacketBottomBox.setVisibility(View.VISIBLE);
                // Progress runs from 0.07 to 1 over 10000 ms, so the bar starts slightly filled
                // rather than empty.
                mAnimator = ValueAnimator.ofFloat(0.07f, 1f).setDuration(10000);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    // Same end steps as the render's onHalt path: notify the caller, move to
                    // status 3, build the result panel.
                    private void endRainAndShowResult() {
                        mGiftRainListener.endRain();
                        mStatus = 3;
                        refreshResultView();
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float velue = (Float) animation.getAnimatedValue();
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRedPacketProgressStep
                                .getLayoutParams();
                        // Width is 258dp scaled by progress, then clamped to 5..243dp; for example
                        // at 0.07 it is about 18dp, and at 1 it would be 258dp but is held at
                        // 243dp.
                        linearParams.width = (int) (UIUtils.dp2Px(258)
                                * velue);
                        if (linearParams.width < UIUtils.dp2Px(5)) {
                            linearParams.width = UIUtils.dp2Px(5);
                        }
                        if (linearParams.width > UIUtils.dp2Px(243)) {
                            linearParams.width = UIUtils.dp2Px(243);
                        }
                        // Remaining whole seconds plus one: at 0.07 it is 9+1=10, at 0.55 it is
                        // 4+1=5, and at 1 it is 0+1=1, so the text never reads 0s; the cap keeps
                        // it at most 10.
                        int tiktok = (int) ((1 - velue) * 10);
                        tiktok += 1;
                        if(tiktok > 10) {
                            tiktok = 10;
                        }
                        mRedPacketTiktokText
                                .setText(tiktok + "s");
                        mRedPacketProgressStep.setLayoutParams(linearParams);

                        // Only the final frame reaches 1, so the end-of-rain steps run once from
                        // this listener, through runOnUiThread.
                        if (velue >= 1) {
                            mActivity.runOnUiThread(()->{
                                endRainAndShowResult();
                            });
                        }
                    }
                });
                mAnimator.start();
                // The render is started right after the animator so bar and packets run together;
                // status 2 is set here so a back press from now on pauses both.
                giftRain(mBoxInfoList);
                mStatus = 2;
            } else {
                // Non-final ticks show the current count and repost themselves one second later.
                mBeforeTiktokText.setText("" + mBeforeTiktok);
                mActivity.getWindow().getDecorView().postDelayed(mBeforeTiktokRunnable, 1000);
            }
            // Decrement runs after either branch, so after the start tick the value goes below
            // zero.
            mBeforeTiktok--;
        }
    };

    /**
     * Halts the render; the render's onHalt listener then ends the rain and shows the result panel
     * if the activity is still alive.
     */
    public void endGiftRain() {
        if (mRedPacketRender != null) {
            mRedPacketRender.halt();
        }

    }

    /**
     * Returns false and changes nothing when the list is empty; otherwise resets per-launch state,
     * inflates a fresh overlay, binds its views, presets the result points, creates the loading
     * dialog, attaches the overlay and starts the countdown, then returns true. The list must not
     * be null.
     */
    public boolean launchGiftRainRocket(WelfareListBean.DataBean dataBean, List<BoxInfo> list,
                                        GiftRainListener giftRainListener) {
        if (list.isEmpty()) {
            return false;
        }
        mIsInRedRaining = true;
        mBoxInfoList = list;
        mGiftRainListener = giftRainListener;
        mBeforeTiktok = 3;
        mGiftRainListener.startLaunch();
        mHasOpenRedPacket = false;
        mRedPacketWelfare = dataBean;
        mInflater = LayoutInflater.from(mActivity);
        // Inflated without a parent; the overlay gets its layout params when initRainView adds it
        // to the decor view.
        mRedpacketContainer = mInflater.inflate(
                R.layout.welfare_redpacket_layout, null, false);
        mRainingLayout = mRedpacketContainer.findViewById(R.id.rainning_layout);
        mRainBeforeLayout = mRedpacketContainer
                .findViewById(R.id.raining_befrore_layout);
        mRainInterruptLayout = mRedpacketContainer
                .findViewById(R.id.raining_interrupt_layout);
        mRainResultLayout = mRedpacketContainer
                .findViewById(R.id.raining_result_layout);
        mBeforeTiktokText = mRedpacketContainer.findViewById(R.id.tiktok);
        mIcBack = mRedpacketContainer.findViewById(com.netease.a13.R.id.ic_back);
        mInterruptResume = mRedpacketContainer.findViewById(R.id.interrupt_resume);
        mInterruptBack = mRedpacketContainer.findViewById(R.id.interrupt_back);
        mResultReward = mRedpacketContainer.findViewById(R.id.result_reward);
        mClaimOnly = mRedpacketContainer.findViewById(com.netease.avg.a13.R.id.claim_only);
        mResultPoint = mRedpacketContainer.findViewById(R.id.result_point);

        mRedPacketProgressLayout = mRedpacketContainer.findViewById(R.id.red_packet_progress_layout);
        mRedPacketProgressStep = mRedpacketContainer.findViewById(R.id.red_packet_progress_step);
        mRedPacketBottomBox = mRedpacketContainer.findViewById(R.id.red_packet_bottom_box);
        mRedPacketTiktokText = mRedpacketContainer.findViewById(R.id.red_packet_tiktok_text);
        mOnlyClaimPointText = mRedpacketContainer.findViewById(R.id.onlyclaim_point);
        mTopPointText = mRedpacketContainer.findViewById(R.id.top_point);
        mMaxGiftTip = mRedpacketContainer.findViewById(R.id.max_gift_tip);

        // Presets the result text to the base reward; refreshResultView replaces it with 0 if no
        // packet was opened.
        if (mRedPacketWelfare != null) {
            mResultPoint.setText(mRedPacketWelfare.getYqCoin() + "积分");
        }
        mProgressDialog = new MyProgressDialog(mActivity);
        // Order matters: initRainView needs the bound views and mBoxInfoList, and the countdown
        // must start only after the overlay is attached.
        initRainView();
        getBeforeRain();
        return true;
    }

    /**
     * Enters status 1 and posts the first tick with no delay, so the first count appears at once.
     */
    private void getBeforeRain() {
        mStatus = 1;
        mActivity.getWindow().getDecorView().post(mBeforeTiktokRunnable);
    }

    /**
     * Only ACTION_DOWN is hit tested. Other actions, and any touch while no render exists, are
     * consumed; a down that misses every packet returns false and is left unconsumed.
     */
    private boolean onRainTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (mRedPacketRender == null)
                return true;
            // Raw coordinates are passed, so the render receives screen positions, not positions
            // within the TextureView.
            final int position = mRedPacketRender.getClickPosition((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
            if (position >= 0) {
                openBoom(position);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The overlay is added to the decor view here, before the countdown, and the render is sized
     * by the box count and registered as the TextureView's surface texture listener.
     */
    private void initRainView() {
        mGiftRainView = (TextureView) mRedpacketContainer.findViewById(R.id.texture_view);
        mGiftRainView.setOnTouchListener((view, event) -> onRainTouch(view, event));
        // Non-opaque so the activity stays visible behind the transparent parts of the rain.
        mGiftRainView.setOpaque(false);
        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        mViewGroup.addView(mRedpacketContainer);
        mRedPacketRender = new RedPacketRender(mActivity.getResources(), mBoxInfoList.size());
        mRedPacketRender.setOnStateChangeListener(new RedPacketRender.OnStateChangeListener() {

            private void endRainAndShowResult() {
                mGiftRainListener.endRain();
                mStatus = 3;
                refreshResultView();
            }

            @Override
            public void onRun() {
                // onRun may arrive off the UI thread, so it hops to the UI thread to show the
                // overlay and notify startRain; it does nothing once the view was torn down or the
                // activity is finishing.
                if (mGiftRainView == null) return;
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> {
                        startRainView();
                    });
                }
            }

            private void startRainView() {
                mRedpacketContainer.setVisibility(View.VISIBLE);
                mGiftRainListener.startRain();
            }

            // Halt from the render ends the rain the same way the animator's last frame does,
            // again only while the activity is alive.
            @Override
            public void onHalt() {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(() -> {
                        endRainAndShowResult();
                    });
                }
            }
        });
        mGiftRainView.setSurfaceTextureListener(mRedPacketRender);

        // Back toggles the pause panel: when it is already showing, back acts as resume; otherwise
        // it shows the panel, fills the max-reward tip (a fixed default when the welfare tip is
        // missing) and freezes progress by status, removing the pending tick in status 1 or
        // pausing render and animator in status 2. In status 0 or 3 nothing is paused.
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRainInterruptLayout.getVisibility() == View.VISIBLE) {
                    mInterruptResume.callOnClick();
                } else {
                    mRainingLayout.setVisibility(View.INVISIBLE);
                    mRainBeforeLayout.setVisibility(View.INVISIBLE);
                    mRainInterruptLayout.setVisibility(View.VISIBLE);
                    mRainResultLayout.setVisibility(View.INVISIBLE);
                    if (mRedPacketWelfare != null && !TextUtils.isEmpty(mRedPacketWelfare.getYqCoinTip())) {
                        mMaxGiftTip.setText(mRedPacketWelfare.getYqCoinTip());
                    } else {
                        mMaxGiftTip.setText("最高可领0积分");
                    }
                    if (mStatus == 1) {
                        mActivity.getWindow().getDecorView().removeCallbacks(mBeforeTiktokRunnable);
                    } else if (mStatus == 2) {
                        mRedPacketRender.pause();
                        if (mAnimator != null) {
                            mAnimator.pause();
                        }
                    }
                }

            }
        });
        // Restores the panels for the current status. In status 1 the tick is reposted after 500
        // ms and continues from the unchanged counter; in status 2 the render and animator resume;
        // in status 3 the result panel is shown again.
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
        // Leaving from the pause panel tears the overlay down without any claim.
        mInterruptBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRedPacket();
            }
        });
    }

    /**
     * Hides the overlay, detaches the surface listener so the render gets no more TextureView
     * callbacks, removes the overlay from the decor view and clears the flag and references. Each
     * step checks for null first, so repeated calls skip what is already gone.
     */
    private void finishRedPacket() {
        if (mRedpacketContainer != null)
            mRedpacketContainer.setVisibility(View.GONE);
        if (mGiftRainView != null) {
            mGiftRainView.setSurfaceTextureListener(null);
        }
        if (mViewGroup != null) {
            mViewGroup.removeView(mRedpacketContainer);
        }
        mGiftRainView = null;
        mRedPacketRender = null;
        mRedpacketContainer = null;
        mIsInRedRaining = false;
    }

    /**
     * Shared by the 5-second timeout and the ad listener: whichever sets it first wins, so a late
     * load does not show the ad after the timeout toast, and a started ad stops the timeout from
     * toasting.
     */
    private boolean mIsShowRewardVideo;

    /**
     * Picks a placement, lazily builds the ad, shows the loading dialog with a 5-second timeout,
     * installs a fresh listener, sets local extras and loads. The type is forwarded to logging,
     * the extras and showVideoAd; the only caller here passes 10.
     */
    private void loadVideoAd(int type) {
        // One-element array so the anonymous callbacks can record the reward amount from onReward
        // for onRewardedVideoAdClosed to read.
        final int[] saveYqCoin = {0};
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // A net type other than 0 and 4 selects the TEST placement; otherwise the Huawei/Vivo
        // placement is used when its flag is on and the channel matches, else the default
        // placement.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        }


        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(mActivity, placementId);
        }
        if (null != mActivity && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mProgressDialog && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mRedpacketContainer != null) {
                        // give up if the ad has not started within 5 seconds
                        mRedpacketContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo= true;
                                if (null != mProgressDialog && mProgressDialog
                                        .isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 5000);
                    }
                }
            });
        }
        // Reset after the timeout is posted; the timeout runs 5 seconds later, so it sees this
        // reset value unless a load or playback sets it again.
        mIsShowRewardVideo = false;
        String finalPlacementId = placementId;
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (mIsShowRewardVideo) {
                    return;
                }
                // Shows the ad only if neither the timeout nor a playback start has claimed the
                // flag.
                showVideoAd(type, finalPlacementId);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + error.getFullErrorInfo());
                ToastUtil.getInstance().toast("网络原因导致视频播放失败，请稍后再试");
                if (null != mActivity && !mActivity.isFinishing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mProgressDialog && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Marks playback so the pending timeout stays quiet, and starts loading the next
                // ad on the same instance.
                mIsShowRewardVideo = true;
                if (mSiginInRewardVideoAd != null) {

                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + error.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Claims only if onReward produced a positive amount, sending the base reward plus
                // that amount; with nothing recorded, closing the ad claims nothing.
                if (null != mActivity && !mActivity.isFinishing()) {
                    if (saveYqCoin[0] > 0) {
                        claimRedPacket(mRedPacketWelfare != null ? mRedPacketWelfare.getYqCoin() : 0, saveYqCoin[0]);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            // The reward amount comes back through logWelfareAdShow's onYqCoin callback. With ad
            // info it also shows a reward dialog for 2 seconds; without ad info it logs with zero
            // and empty ids and only stores the amount.
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                if (atAdInfo != null) {
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, atAdInfo.getNetworkFirmId(),
                            atAdInfo.getAdsourceId(), atAdInfo.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    saveYqCoin[0] = yqCoin;
                                    if (null != mActivity && !mActivity.isFinishing()) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WelfareVideoRewardDialog videoRewardDialog = new WelfareVideoRewardDialog(mActivity, yqCoin);
                                                videoRewardDialog.show();
                                                mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        videoRewardDialog.dismiss();
                                                    }
                                                }, 2000);
                                            }
                                        });
                                    }

                                }
                            });
                } else {
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, 0, "", "", new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {
                            saveYqCoin[0] = yqCoin;
                        }
                    });
                }
            }
        });

        // Local extras handed to the ad SDK: the user id from sUserBean (empty when logged out),
        // source type 3, source id equal to the type and platform 1.
        Map<String, Object> customMap = new HashMap<>();
        customMap.put("user_id", "test_userid_001");
        customMap.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            customMap.put("userId", AppConfig.sUserBean.getId() + "");
        } else {
            customMap.put("userId", "");
        }
        customMap.put("srcType", 3);
        customMap.put("srcId", type);
        customMap.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(customMap);
        mSiginInRewardVideoAd.load();
    }

    /**
     * Dismisses the loading dialog, sets a scenario id only for type 10 (chosen by the same
     * net-type test as the placement), enters the scenario and shows the ad only if it reports
     * ready; otherwise nothing is shown.
     */
    private void showVideoAd(int type, String placementId) {
        if (null != mActivity && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mProgressDialog && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
        String sceneId = "";
        if (type == 10) {
            if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
                sceneId = "YOUR_TEST_SCENARIO_ID";
            } else {
                sceneId = "YOUR_SCENARIO_ID";
            }
        }

        ATRewardVideoAd.entryAdScenario(placementId, sceneId);
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(mActivity, sceneId);
        }
    }

    /**
     * Sends a PUT whose JSON body carries only mission type 10; the coin arguments are used only
     * for the dialog. On a normal state code it shows the total for 2 seconds, closes the overlay
     * and posts UpdateQyCoinEvent, both only while the activity is alive. Other state codes toast
     * the server message, and failures are silent.
     */
    private void claimRedPacket(final int yqCoin, final int rewardCoin) {
        Gson gson = new Gson();
        GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
        getWelfareMissionBean.setMissionType(10);
        final String str = gson.toJson(getWelfareMissionBean);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/mission/receive", str,
                new ResultCallback<GetWelfareResultBean>() {
                    @Override
                    public void onFailure(String e) {
                    }

                    @Override
                    public void onResponse(GetWelfareResultBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode()
                                == Constant.NORMAL_CODE) {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // For example base 50 and reward 50 shows 100, and base 0
                                        // with reward 20 still shows 20; when both are 0 nothing
                                        // is shown and the overlay is not closed from here.
                                        if (yqCoin > 0 || yqCoin + rewardCoin > 0) {
                                            WelfareVideoRewardDialog videoRewardDialog = new WelfareVideoRewardDialog(mActivity, yqCoin + rewardCoin);
                                            videoRewardDialog.show();
                                            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    videoRewardDialog.dismiss();
                                                }
                                            }, 2000);
                                            finishRedPacket();
                                        }
                                    }
                                });
                                EventBus.getDefault().post(new UpdateQyCoinEvent());
                            }
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }


                });
    }

    /**
     * Any exception from starting the render is caught and dropped, so the countdown animator
     * keeps running either way.
     */
    private void giftRain(@NonNull List<BoxInfo> list) {
        Log.i("xyz", "gift rain create textureView");
        try {
            mRedPacketRender.start();
        } catch (Exception ex) {
        }

    }

    /**
     * Moves from the rain to the result panel. With a packet opened, claim-only sends the base
     * reward with no bonus and closes, the main button loads ad type 10, and the top figure is
     * base plus getSingleAdBonus, for example 30+30 gives 60. With nothing opened, every figure is
     * zeroed and the main button only closes the overlay.
     */
    private void refreshResultView() {
        mRedPacketProgressLayout.setVisibility(View.GONE);
        mRedPacketBottomBox.setVisibility(View.GONE);
        mRainResultLayout.setVisibility(View.VISIBLE);
        mRainingLayout.setVisibility(View.INVISIBLE);
        if (mHasOpenRedPacket) {
            final int yqCoin = mRedPacketWelfare != null ? mRedPacketWelfare.getYqCoin() : 0;
            mResultReward.setText("看视频得翻倍积分");
            mClaimOnly.setVisibility(View.VISIBLE);
            mClaimOnly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimRedPacket(yqCoin, 0);
                    finishRedPacket();
                }
            });
            mResultReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadVideoAd(10);
                }
            });
            if (yqCoin > 0) {
                mOnlyClaimPointText.setText(yqCoin + "积分");
            } else {
                mOnlyClaimPointText.setText("0积分");
            }
            int point = yqCoin + (mRedPacketWelfare != null ? mRedPacketWelfare.getSingleAdBonus() : 0);
            if (point > 0) {
                mTopPointText.setText(point + "积分");
            } else {
                mTopPointText.setText("0积分");
            }
        } else {
            mResultReward.setText("返回福利中心");
            mClaimOnly.setVisibility(View.GONE);
            mResultPoint.setText("0积分");
            mOnlyClaimPointText.setText("0积分");
            mTopPointText.setText("0积分");
            mResultReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishRedPacket();
                }
            });
        }
    }

    /**
     * Opens the prize at index in the render, reports it to the caller and marks a packet opened;
     * it is ignored once the overlay is torn down or the activity is finishing.
     */
    private void openGift(int index, BoxPrizeBean result) {
        if (mGiftRainView == null) return;
        if (mRedPacketRender == null) return;
        if (mActivity == null || mActivity.isFinishing()) return;
        mRedPacketRender.openGift(index, result);
        mGiftRainListener.openGift(result);
        mHasOpenRedPacket = true;
    }

    /**
     * Same as tapping the back icon: pauses or resumes the game; it does nothing before the first
     * launch.
     */
    public void doBack() {
        if (mIcBack != null)
            mIcBack.callOnClick();
    }

    /**
     * Plays the open effect at the tapped index and marks a packet opened; unlike openGift it does
     * not notify the caller's openGift.
     */
    private void openBoom(final int index) {
        if (mRedPacketRender == null) return;
        mRedPacketRender.openBoom(index);
        mHasOpenRedPacket = true;

    }

}
