/*
 * Runs a daily walking-reward page that merges sensor step counts with the step totals stored on
 * the server, uploads the merged count, and shows five step-threshold bubbles, a seven-day streak
 * row and a claim button. Android Q and later read the system step-counter sensor. Older versions
 * count steps from the accelerometer through StepCount. onViewCreated wires views and sensors and
 * schedules loadWalkTask, which fetches server steps, then the mission data, then runs
 * firstHandleStep and bindView on mHandler. firstHandleStep sets the starting counts and starts
 * mReportTimeTiktok, which every ten seconds adds new sensor steps, uploads them and refreshes the
 * button. Claiming a reward PUTs to the server, reloads the mission and offers a rewarded video
 * whose listener shows the coins earned.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWalkStepBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.UpdateStepReqBean;
import com.netease.avg.a13.bean.WalkTaskStepBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.stepcount.StepCount;
import com.netease.avg.a13.fragment.stepcount.StepValuePassListener;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import me.iwf.photopicker.utils.PermissionsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The step-count fields are written by network callbacks, the sensor listener and the ticker. The
 * last counter value and record time are also persisted per user id through AppTokenUtil, so later
 * visits can work out how many steps were taken in between.
 */
public class WelfareWalkTaskFragment extends BaseFragment {
    private static final String TAG = "WalkTaskFragment";
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;
    /**
     * Mission data for task type 9, replaced on every successful mission fetch. bindView and
     * updateClaimBtnStatus return early while it is null, and firstHandleStep reads its server
     * timestamp without a null check, so that method must only run after a fetch.
     */
    WelfareTypeBean.DataBean mWalkTypeBean;
    @BindView(R.id.bubble_img_1)
    ImageView mBubbleImg1;
    @BindView(R.id.bubble_img_2)
    ImageView mBubbleImg2;
    @BindView(R.id.bubble_img_3)
    ImageView mBubbleImg3;
    @BindView(R.id.bubble_img_4)
    ImageView mBubbleImg4;
    @BindView(R.id.bubble_img_5)
    ImageView mBubbleImg5;
    @BindView(R.id.bubble_text_1)
    TextView mBubbleText1;
    @BindView(R.id.bubble_text_2)
    TextView mBubbleText2;
    @BindView(R.id.bubble_text_3)
    TextView mBubbleText3;
    @BindView(R.id.bubble_text_4)
    TextView mBubbleText4;
    @BindView(R.id.bubble_text_5)
    TextView mBubbleText5;
    @BindView(R.id.step_text_1)
    TextView mStepText1;
    @BindView(R.id.step_text_2)
    TextView mStepText2;
    @BindView(R.id.step_text_3)
    TextView mStepText3;
    @BindView(R.id.step_text_4)
    TextView mStepText4;
    @BindView(R.id.step_text_5)
    TextView mStepText5;
    @BindView(R.id.walk_steps)
    TextView mWalkStep;
    @BindView(R.id.step_current_progress)
    View mStepCurrentProgress;
    @BindView(R.id.bubble_layout_1)
    FrameLayout mBubbleLayout1;
    @BindView(R.id.bubble_layout_2)
    FrameLayout mBubbleLayout2;
    @BindView(R.id.bubble_layout_3)
    FrameLayout mBubbleLayout3;
    @BindView(R.id.bubble_layout_4)
    FrameLayout mBubbleLayout4;
    @BindView(R.id.bubble_layout_5)
    FrameLayout mBubbleLayout5;
    @BindView(R.id.get_day_1_layout)
    RelativeLayout mDayLayout1;
    @BindView(R.id.get_day_2_layout)
    RelativeLayout mDayLayout2;
    @BindView(R.id.get_day_3_layout)
    RelativeLayout mDayLayout3;
    @BindView(R.id.get_day_4_layout)
    RelativeLayout mDayLayout4;
    @BindView(R.id.get_day_5_layout)
    RelativeLayout mDayLayout5;
    @BindView(R.id.get_day_6_layout)
    RelativeLayout mDayLayout6;
    @BindView(R.id.get_day_7_layout)
    RelativeLayout mDayLayout;
    @BindView(R.id.step_progress_tip)
    TextView mStepProgressTip;
    @BindView(R.id.reward_num1)
    TextView mRewardNum1;
    @BindView(R.id.reward_num2)
    TextView mRewardNum2;
    @BindView(R.id.reward_num3)
    TextView mRewardNum3;
    @BindView(R.id.reward_num4)
    TextView mRewardNum4;
    @BindView(R.id.reward_num5)
    TextView mRewardNum5;
    @BindView(R.id.reward_num6)
    TextView mRewardNum6;
    @BindView(R.id.reward_num7)
    TextView mRewardNum7;
    @BindView(R.id.day_get_1)
    ImageView mDayGet1;
    @BindView(R.id.day_get_2)
    ImageView mDayGet2;
    @BindView(R.id.day_get_3)
    ImageView mDayGet3;
    @BindView(R.id.day_get_4)
    ImageView mDayGet4;
    @BindView(R.id.day_get_5)
    ImageView mDayGet5;
    @BindView(R.id.day_get_6)
    ImageView mDayGet6;
    @BindView(R.id.day_get_7)
    ImageView mDayGet7;
    @BindView(R.id.claim_btn)
    TextView mClaimBtn;
    @BindView(R.id.claim_btn_shader)
    TextView mClaimBtnShader;
    @BindView(R.id.claim_btn_layout)
    RelativeLayout mClaimBtnLayout;
    @BindView(R.id.notice_tip)
    TextView mNoticeTip;

    /**
     * Visible only when the seventh sub-bar has status 1, which is also the only state in which
     * tapping the day-seven cell sends a claim.
     */
    @BindView(R.id.day_7_claim_icon)
    TextView day7ClaimIcon;
    /**
     * Created at the end of onViewCreated. The ad code null-checks it because ad callbacks can
     * arrive at any time.
     */
    protected MyProgressDialog mProgressDialog;
    /**
     * Guards the ad flow. It is false while waiting for an ad. It is set to true once playback
     * starts or the 5-second timeout fires, and after that onRewardedVideoAdLoaded no longer shows
     * an ad.
     */
    private boolean mIsShowRewardVideo;
    /**
     * Incremented once for each step-detector event that carries the value 1.0, and only while the
     * listener is registered between onResume and onPause.
     */
    private int mStepDetector = 0;
    /**
     * Latest value from TYPE_STEP_COUNTER, the cumulative count since the device booted. It stays
     * 0 until the first counter event arrives after onResume.
     */
    private int mStepCounter = 0;
    /**
     * Five bubble view pairs in on-screen order. Bar index i from the server maps to entry i, so
     * at most five bars can be bound.
     */
    private List<BubbleViewNode> mBubbleViewNodes = new ArrayList<>();
    private List<TextView> mStepTexts = new ArrayList<>();
    /**
     * Six day-cell view groups for days one to six. Day seven uses its own fields because it has a
     * claim state.
     */
    private List<DayViewNode> mDayViewNodes = new ArrayList<>();
    /**
     * curStep from the server's day-step endpoint. It is copied into localDeviceStepNum whenever
     * it is refreshed.
     */
    private int selfServerStepNum = 0;
    /**
     * step from the server's day-step endpoint. It is the base for showStepNum, which is what the
     * thresholds and the big number use.
     */
    private int allDeviceServerStepNum = 0;
    /**
     * Count shown on screen and compared with each bar's stage amount. firstHandleStep seeds it
     * and the ticker only ever raises it.
     */
    private int showStepNum = 0;
    /**
     * Count uploaded through updateStepNum. Each successful upload or fetch resets it to the
     * server's curStep, so the server's value wins over local additions.
     */
    private int localDeviceStepNum = 0;
    /**
     * Receives step-detector and step-counter events. It is registered in onResume and
     * unregistered in onPause.
     */
    private MySensorEventListener mListener;
    private SensorManager mSensorManager;


    /**
     * Ten-second ticker. It adds steps taken since the previous tick to both counts, uploads the
     * local count, refreshes the display and button, and saves the counter baseline.
     * firstHandleStep first posts it after 3 seconds.
     */
    private Runnable mReportTimeTiktok = new Runnable() {
        @Override
        public void run() {
            int changedStep = 0;
            int hisStep = 0;
            if (AppConfig.sUserBean != null) {
                // Baseline saved at the previous tick or by firstHandleStep. It stays 0 when no
                // user is logged in, and then on Q and later the whole cumulative counter counts
                // as new steps.
                hisStep = AppTokenUtil.getWalkTaskLastStep(AppConfig.sUserBean.getId());
            }
            changedStep = mStepCounter;
            int addNewStep = 0;
            // Q and later use the change in the cumulative counter. Older versions use the
            // accelerometer steps gathered since the last tick.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                addNewStep = mStepCounter - hisStep;
            } else {
                addNewStep = mAccStep9;
            }
            // Zero or negative changes are ignored. For example, if a reboot resets the counter
            // from 8000 to 120, the change is -7880 and is skipped, and 120 is saved below as the
            // new baseline.
            if (addNewStep > 0) {
                showStepNum = showStepNum + addNewStep;
                localDeviceStepNum = localDeviceStepNum + addNewStep;
            }
            // Clearing the accelerometer tally makes each tick add only the steps taken since the
            // previous tick.
            mAccStep9 = 0;
            // The upload happens on every tick, even with no new steps. Its response overwrites
            // localDeviceStepNum with the server's curStep.
            updateStepNum(localDeviceStepNum);
            if (showStepNum > 0) {
                mWalkStep.setText("" + showStepNum);
            }
            updateClaimBtnStatus();
            if (AppConfig.sUserBean != null) {
                // The baseline is saved even when the change was negative, so the next tick
                // measures from the current counter value.
                AppTokenUtil.setWalkTaskLastStep(mStepCounter, AppConfig.sUserBean.getId());
                AppTokenUtil.setWalkTaskLastRecordTime(System.currentTimeMillis(), AppConfig.sUserBean.getId());
            }
            // Removing before posting keeps only one pending tick. The loop stops once the
            // fragment is no longer added.
            if (mHandler != null && isAdded()) {
                mHandler.removeCallbacks(mReportTimeTiktok);
                mHandler.postDelayed(mReportTimeTiktok, 10 * 1000);
            }
        }
    };

    /**
     * The position is ignored.
     */
    public void setPosition(int position) {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welfare_walk_task_fragment, container, false);
    }

    /**
     * Undoes registrations from onViewCreated and addBasePedometerListener. The step-counter
     * listener is removed separately in onPause.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mStepCount != null && mSensorManager != null) {
            mSensorManager.unregisterListener(mStepCount.getStepDetector());
        }
    }

    /**
     * Fills the bubbles, day cells and claim button from mWalkTypeBean. Before Q it also
     * re-registers the accelerometer counter. Call it after firstHandleStep, because
     * updateClaimBtnStatus compares the bars against showStepNum.
     */
    private void bindView() {
        if (mWalkTypeBean == null) {
            return;
        }
        // mStepTexts and mBubbleViewNodes hold five entries each, so a sixth bar would throw
        // IndexOutOfBoundsException.
        for (int i = 0; i < mWalkTypeBean.getBar().size(); i++) {
            final WelfareListBean.Bar bar = mWalkTypeBean.getBar().get(i);
            if (bar != null) {
                TextView textView = mStepTexts.get(i);
                if (textView != null) {
                    String stage = bar.getStage();
                    if (!TextUtils.isEmpty(stage)) {
                        mStepTexts.get(i).setText(stage);
                    }
                }
                mBubbleViewNodes.get(i).bubbleText.setText("" + bar.getYqCoin());
                // Status 2 gets the claimed drawable and hides the bubble. Index 4 and above all
                // fall into the last branch and hide the fifth layout.
                if (bar.getStatus() == 2) {
                    mBubbleViewNodes.get(i).bubbleImg.setImageResource(R.drawable.walk_step_3_claimed);
                    if (i == 0) {
                        mBubbleLayout1.setVisibility(View.INVISIBLE);
                    } else if (i == 1) {
                        mBubbleLayout2.setVisibility(View.INVISIBLE);
                    } else if (i == 2) {
                        mBubbleLayout3.setVisibility(View.INVISIBLE);
                    } else if (i == 3) {
                        mBubbleLayout4.setVisibility(View.INVISIBLE);
                    } else {
                        mBubbleLayout5.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mBubbleViewNodes.get(i).bubbleImg.setImageResource(R.drawable.walk_step_3_unclaim);
                }
            }
        }
        // Holds the streak shown in the tip text: the position of the last of the first six days
        // whose status is not 0. For statuses 1,1,1,0,0,0 it ends at 3.
        int notGetDayCount = 0;
        // Reads exactly six entries, so the sub-bar list must have at least six. A null entry is
        // skipped but does not reset the streak.
        for (int i = 0; i < 6; i++) {
            final WelfareTypeBean.SubBar subBar = mWalkTypeBean.getSubBar().get(i);
            if (subBar != null) {
                DayViewNode dayViewNode = mDayViewNodes.get(i);
                dayViewNode.rewardNum.setText("" + subBar.getYqCoin());
                if (subBar.getStatus() == 0) {
                    dayViewNode.dayGet.setVisibility(View.GONE);
                    dayViewNode.rewardNum.setVisibility(View.GONE);
                } else {
                    dayViewNode.dayGet.setVisibility(View.VISIBLE);
                    dayViewNode.rewardNum.setVisibility(View.VISIBLE);
                    // A non-zero status shows the check and the reward and dims the cell to 30%
                    // opacity.
                    dayViewNode.dayLayout.setAlpha(0.3f);
                    notGetDayCount = i + 1;
                }
            }
        }
        // The last sub-bar is always treated as day seven. For a seven-entry list it is index 6.
        final WelfareTypeBean.SubBar subBar = mWalkTypeBean.getSubBar().get(mWalkTypeBean.getSubBar().size() - 1);
        if (subBar.getStatus() == 0) {
            mRewardNum7.setVisibility(View.VISIBLE);
            mRewardNum7.setText("" + subBar.getYqCoin());
            mDayGet7.setVisibility(View.GONE);
            day7ClaimIcon.setVisibility(View.GONE);
        } else if (subBar.getStatus() == 1) {
            mRewardNum7.setVisibility(View.VISIBLE);
            mRewardNum7.setText("" + subBar.getYqCoin());
            mDayGet7.setVisibility(View.GONE);
            mDayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimWalkTask(7, subBar.getYqCoin());
                }
            });
            day7ClaimIcon.setVisibility(View.VISIBLE);
        } else {
            // Any status other than 0 and 1 marks day seven as done. The streak becomes the full
            // sub-bar count, for example 7.
            notGetDayCount = mWalkTypeBean.getSubBar().size();
            mRewardNum7.setVisibility(View.VISIBLE);
            mRewardNum7.setText("" + subBar.getYqCoin());
            mDayGet7.setVisibility(View.VISIBLE);
            mDayLayout.setAlpha(0.3f);
            day7ClaimIcon.setVisibility(View.GONE);
        }
        mStepProgressTip.setText("已连续做任务" + notGetDayCount + "天");
        // On Q and later, step counting needs the activity-recognition permission. Without it, the
        // button opens a dialog that leads to the app's system settings and the bubbles are
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionsUtils.checkActivityRecognitionPermission(this)) {
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                updateClaimBtnStatus();
                mStepBubbles.setVisibility(View.VISIBLE);
            } else {
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                mClaimBtn.setText("开启权限领积分");
                mClaimBtnShader.setText("开启权限领积分");
                mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("健康运动权限")
                                .setMessage("健康运动权限不可用")
                                .setPositiveButton("立即开启", (dialog, which) -> {
                                    openPermissionSettings(dialog, which);
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    showPermissionDeniedToast(dialog, which);
                                })
                                .setCancelable(false)
                                .show();
                    }
                });
                mStepBubbles.setVisibility(View.INVISIBLE);
            }
        } else {
            // Before Q no permission is checked, and the accelerometer counter is rebuilt on every
            // bind.
            addBasePedometerListener();
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            updateClaimBtnStatus();
            mStepBubbles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the system app-details settings page for this package, where the user can grant the
     * permission by hand.
     */
    private void openPermissionSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivityForResult(intent, 123);
    }

    private void showPermissionDeniedToast(DialogInterface dialog, int which) {
        // The application context is used for the toast.
        Toast.makeText(getContext().getApplicationContext(), "没有获得权限，应用无法运行！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles request code 321. The code reads grantResults[0] directly, so it expects at least
     * one result. A denial repeats the settings dialog. A grant shows the bubbles and loads the
     * task.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("健康运动权限")
                            .setMessage("健康运动权限不可用")
                            .setPositiveButton("立即开启", (dialog, which) -> {
                                openPermissionSettings(dialog, which);
                            })
                            .setNegativeButton("取消", (dialog, which) -> {
                                showPermissionDeniedToast(dialog, which);
                            })
                            .setCancelable(false)
                            .show();
                    mStepBubbles.setVisibility(View.INVISIBLE);
                } else {
                    mStepBubbles.setVisibility(View.VISIBLE);
                    loadWalkTask();
                }
            }
        }
    }

    /**
     * Claims a reward for mission type 9. subType 0 comes from the claim button, and 7 from the
     * day-seven cell. rewardNum is only passed on to the success dialog. Failures are silent, and
     * non-success codes show the server message.
     */
    private void claimWalkTask(int subType, int rewardNum) {
        Gson gson = new Gson();
        GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
        getWelfareMissionBean.setMissionType(9);
        // The sub-mission type is set only for day seven. A bar claim sends the mission type
        // alone.
        if (subType == 7) {
            getWelfareMissionBean.setSubMissionType(subType);
        }
        String json = gson.toJson(getWelfareMissionBean);
        String url = "http://api.example/avg-portal-api/welfare/mission/receive";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onResponse(GetWelfareResultBean bean) {
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", String.valueOf(9));
                    // After a successful claim, the mission is fetched again so that the dialog
                    // gets the updated statuses.
                    String url = "http://api.example/avg-portal-api/welfare/mission/" + 9;
                    OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
                        @Override
                        public void onFailure(String errorInfo) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(WelfareTypeBean bean) {
                            if (mHandler == null || bean == null || bean.getData() == null) {
                                return;
                            }
                            // Replaced here, before the post, so the posted runnable and the
                            // loadWalkTask below see the new data.
                            mWalkTypeBean = bean.getData();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mWalkTypeBean != null) {
                                        WelfareWalkTaskDialog welfareWalkTaskDialog = new WelfareWalkTaskDialog(getActivity(), mWalkTypeBean, rewardNum, new WelfareWalkTaskDialog.Callback() {
                                            @Override
                                            public void reward() {
                                                // The dialog's reward action starts a rewarded video
                                                // with ad show type 9.
                                                loadVideoAd(9);
                                            }
                                        });
                                        welfareWalkTaskDialog.show();
                                    }
                                }
                            });
                            // Starts right away, outside the posted runnable. It fetches steps and
                            // the mission again and rebinds the page.
                            loadWalkTask();
                        }
                    });
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }

            }

            @Override
            public void onFailure(String errorInfo) {

            }
        });
    }


    public interface StepCallback {
        void onStep();
    }

    /**
     * Fetches today's step totals from the server and copies them into the count fields, then
     * calls callback if it is not null. A failure calls loadDataFail. A null body or missing data
     * leaves the fields unchanged and skips the callback.
     */
    private void getAllDeviceStep(final StepCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = "http://api.example/avg-portal-api/welfare/day/step";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WalkTaskStepBean>() {
            @Override
            public void onFailure(String errorInfo) {
                loadDataFail();
            }

            @Override
            public void onResponse(WalkTaskStepBean bean) {
                if (mHandler == null || bean == null || bean.getData() == null) {
                    return;
                }
                allDeviceServerStepNum = bean.getData().getStep();
                selfServerStepNum = bean.getData().getCurStep();
                // Resetting the local count to the server's curStep makes later ticks add to the
                // server's value, not to the previous local one.
                localDeviceStepNum = selfServerStepNum;
                if (callback != null) {
                    callback.onStep();
                }
            }
        });
    }

    /**
     * Uploads a step count. Negative values are dropped, and values above 30000 are capped; for
     * example, 35000 is sent as 30000. A successful reply refreshes all three server-side counts.
     */
    private void updateStepNum(int stepNum) {
        if (stepNum < 0) {
            return;
        }
        Gson gson = new Gson();
        UpdateStepReqBean updateStepReqBean = new UpdateStepReqBean();
        if (stepNum > 10000 * 3) {
            updateStepReqBean.setStep(10000 * 3);
        } else {
            updateStepReqBean.setStep(stepNum);
        }
        String json = gson.toJson(updateStepReqBean);
        String url = "http://api.example/avg-portal-api/welfare/day/step";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<GetWalkStepBean>() {
            @Override
            public void onFailure(String errorInfo) {
            }

            @Override
            public void onResponse(GetWalkStepBean bean) {
                if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    allDeviceServerStepNum = bean.getData().getStep();
                    selfServerStepNum = bean.getData().getCurStep();
                    // The reply overwrites localDeviceStepNum, so steps the ticker added since the
                    // upload are replaced by the server's curStep.
                    localDeviceStepNum = selfServerStepNum;
                } else if (bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }
        });
    }

    /**
     * Loads and plays a rewarded video for adShowType. It picks a placement, shows a progress
     * dialog with a 5-second timeout, installs the listener and starts the load.
     * onRewardedVideoAdLoaded then calls showVideoAd if the timeout has not fired.
     */
    final void loadVideoAd(int adShowType) {
        // A one-element array lets the anonymous listeners write the coins earned and read them
        // again on close.
        int[] saveYqCoin = {0};
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // A network type other than 0 and 4 selects the test placement. Otherwise two specific
        // channels use their own placement when the feature flag is on.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey
                && (TextUtils.equals("igamecool", AppConfig.APP_CHANNEL) ||
                TextUtils.equals("nearme_vivo", AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        } else {
            placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        }
        // The ad object is created only on the first call, so a placement chosen on a later call
        // is used for logging but does not change the ad object.
        if(mSiginInRewardVideoAd == null){
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), placementId);
        }
        final String finalPlacementId = placementId;
        // The timeout is scheduled from the posted runnable, so it fires about 5 seconds after
        // that runnable runs.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    // Give up and ask to retry if the ad has not started within 5 seconds
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Playback has already started, or an earlier timeout has already run.
                            if (mIsShowRewardVideo) {
                                return;
                            }
                            mIsShowRewardVideo = true;
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if (isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                            ToastUtil.getInstance().toast("请重试");
                        }
                    }, 5000);
                }
            });
        }
        // Reset before the load starts. The posted timeout runs later, so it sees this false value
        // unless playback has begun.
        mIsShowRewardVideo = false;
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onReward(ATAdInfo entity) {
                // With ad info, the reward is logged with the network, ad source and scenario ids.
                // The coins returned by the logger are saved and shown in a dialog that closes
                // after 2 seconds.
                if (entity != null) {
                    A13LogManager.getInstance().logWelfareAdShow(3, adShowType, finalPlacementId,
                            entity.getNetworkFirmId(), entity.getAdsourceId(), entity.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    saveYqCoin[0] = yqCoin;
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                final WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog
                                                        (getActivity(), yqCoin);
                                                rewardDialog.show();
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rewardDialog.dismiss();
                                                    }
                                                }, 2000);
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    // Without ad info, the reward is logged with zero and empty ids, and the task
                    // page is reloaded once the coins are known.
                    A13LogManager.getInstance().logWelfareAdShow(3, adShowType, finalPlacementId, 0, "", "", new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {
                            saveYqCoin[0] = yqCoin;
                            loadWalkTask();
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError,
                                                    ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:"+adError.getFullErrorInfo());
            }

            // On close, a reward dialog is shown for 2 seconds, but only if the logger reported a
            // positive coin amount.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveYqCoin[0] <= 0) {
                                return;
                            }
                            final WelfareVideoRewardDialog rewardDialog = new
                                    WelfareVideoRewardDialog
                                            (getActivity(), saveYqCoin[0]);
                            rewardDialog.show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardDialog.dismiss();
                                }
                            }, 2000);
                        }
                    });
                }
            }

            // Setting the flag first keeps the load started here from showing another ad when it
            // finishes.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                mIsShowRewardVideo = true;
                if(mSiginInRewardVideoAd != null){
                    mSiginInRewardVideoAd.load();
                }
            }

            // A load failure shows a network-error toast and removes the progress dialog. The flag
            // is left unchanged.
            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
                ToastUtil.getInstance().toast("网络原因导致视频播放失败，请稍后再试");
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                if (isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the ad only if the timeout has not fired and nothing is playing yet.
                if (!mIsShowRewardVideo) {
                    showVideoAd(adShowType, finalPlacementId);
                }
            }
        });


        // Extra data passed to the ad SDK: the logged-in user id (empty when logged out), source
        // type 3, the ad show type as the source id, and platform 1.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");
        if(AppConfig.sUserBean != null){
            localMap.put("userId", AppConfig.sUserBean.getId() + "");
        }else{
            localMap.put("userId", "");
        }
        localMap.put("srcType", 3);
        localMap.put("srcId", adShowType);
        localMap.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(localMap);
        mSiginInRewardVideoAd.load();
    }

    /**
     * Dismisses the progress dialog and shows the loaded ad. A scenario id is chosen only for ad
     * show type 9, and it depends on the same network-type test as the placement. Nothing is shown
     * if the ad is not ready.
     */
    private void showVideoAd(final int adShowType, String placementId) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        if (isAdded()) {
                            mProgressDialog.dismiss();
                        }
                    }
                }
            });
        }
        String placementId1 = "";
        if (adShowType == 9) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                placementId1 = "YOUR_WELFARE_SCENARIO_ID";
            } else {
                placementId1 = "YOUR_TEST_WELFARE_SCENARIO_ID";
            }
        }
        if(mSiginInRewardVideoAd.isAdReady()){
            mSiginInRewardVideoAd.show(getActivity(), placementId1);
        }
    }

    /**
     * Page-tracking name, path and type reported for this screen.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * The back icon pops this fragment off the app's fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Refreshes the whole page. It posts UpdateQyCoinEvent, fetches server steps, and only after
     * that fetches the type-9 mission. Running the calls in this order means firstHandleStep sees
     * fresh server counts.
     */
    final void loadWalkTask() {
        EventBus.getDefault().post(new UpdateQyCoinEvent());
        getAllDeviceStep(new StepCallback() {
            @Override
            public void onStep() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", String.valueOf(9));
                String url = "http://api.example/avg-portal-api/welfare/mission/" + 9;
                OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
                    @Override
                    public void onFailure(String errorInfo) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(WelfareTypeBean bean) {
                        if (mHandler == null || bean == null || bean.getData() == null) {
                            return;
                        }
                        mWalkTypeBean = bean.getData();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // firstHandleStep must run first, because bindView's button update
                                // compares the bars against showStepNum.
                                firstHandleStep();
                                bindView();
                            }
                        });
                    }

                });
            }
        });
    }

    /**
     * Accelerometer steps since the last tick. The StepCount listener writes it, and
     * mReportTimeTiktok reads and clears it.
     */
    private int mAccStep9 = 0;
    /**
     * Before Q, counts steps from the accelerometer with a new StepCount. Any earlier StepCount is
     * unregistered first, so repeated binds do not stack listeners. Every count it reports is
     * stored in mAccStep9.
     */
    private void addBasePedometerListener() {
        Log.i("BindService","加速度传感器");
        if (mStepCount != null) {
            mSensorManager.unregisterListener(mStepCount.getStepDetector());
        }
        mStepCount = new StepCount();
        // The new counter starts from the steps not yet consumed by the ticker.
        mStepCount.setSteps(mAccStep9);
        Sensor detectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mStepCount.getStepDetector(), detectorSensor,
                SensorManager.SENSOR_DELAY_UI);
        mStepCount.initListener(new StepValuePassListener() {
            @Override
            public void stepChanged(int step) {
                mAccStep9 = step;
            }
        });
    }
    private StepCount mStepCount;
    /**
     * Keeps the step-detector tally and the latest cumulative step-counter value. Other sensor
     * types are ignored.
     */
    private class MySensorEventListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                    // A detector event carries 1.0 for each detected step.
                    if (event.values[0] == 1.0f) {
                        mStepDetector++;
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                    // Repeated identical counter values are skipped.
                    if (mStepCounter == (int) (event.values[0])) {
                        return;
                    }
                    mStepCounter = (int) event.values[0];
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }


    /**
     * Needs mSensorManager and mListener from onViewCreated, which runs before onResume. Both step
     * sensors share one listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mSensorManager.registerListener(mListener, mSensorManager
                            .getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                    SensorManager.SENSOR_DELAY_NORMAL);
            mSensorManager.registerListener(mListener, mSensorManager
                            .getDefaultSensor(Sensor
                                    .TYPE_STEP_COUNTER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes both step-sensor registrations. The accelerometer counter stays registered until
        // onDestroyView.
        mSensorManager.unregisterListener(mListener);
    }


    /**
     * The position argument is ignored.
     */
    @SuppressLint("ValidFragment")
    public WelfareWalkTaskFragment(int position) {

    }

    @SuppressLint("ValidFragment")
    public WelfareWalkTaskFragment() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
    }

    /**
     * Sets the starting showStepNum and localDeviceStepNum from server totals, the saved counter
     * baseline and the server's current hour. It uploads where needed, starts the ticker, and
     * writes the big number. It must run after mWalkTypeBean is set, because it reads getCurTmst.
     */
    private void firstHandleStep() {
        // Before Q there is no cumulative counter, so the starting count comes only from the
        // server totals or a random seed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (allDeviceServerStepNum == 0) {
                // No steps on the server yet: seed a count that depends on the hour of the day
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long startTime = cal.getTimeInMillis();
                // The hour comes from the server timestamp in the GMT+8 calendar, not from the
                // device clock.
                cal.setTimeInMillis(mWalkTypeBean.getCurTmst());
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                Random random = new Random();
                // Seed ranges: before 7 gives 1..199, before 12 gives 200..1199, before 17 gives
                // 1200..2499, and later hours give 2500..3998. For example, at hour 9,
                // nextInt(1000) returning 350 gives 550.
                if (hour < 7) {
                    showStepNum = random.nextInt(199) + 1;
                } else if (hour < 12) {
                    showStepNum = random.nextInt(1000) + 200;
                } else if (hour < 17) {
                    showStepNum = random.nextInt(1300) + 1200;
                } else {
                    showStepNum = random.nextInt(1499) + 2500;
                }
                localDeviceStepNum = showStepNum;
                updateStepNum(localDeviceStepNum);
            } else {
                //已经有数据了.并且偶尔都要有一些动态
                Random random = new Random();
                // Adds between 1 and 50 steps, at most once every five minutes, measured from a
                // timestamp stored in AppTokenUtil.
                int changeValue = random.nextInt(50) + 1;
                long now = System.currentTimeMillis();
                if (now - AppTokenUtil.getWalkTaskLastLowStepTime() > 5 * 60 * 1000) {
                    showStepNum = allDeviceServerStepNum + changeValue;
                    localDeviceStepNum = selfServerStepNum + changeValue;
                    updateStepNum(localDeviceStepNum);
                    AppTokenUtil.setWalkTaskLastLowStepTime(now);
                } else {
                    // Within five minutes of the last addition, the server totals are shown
                    // unchanged and nothing is uploaded.
                    showStepNum = allDeviceServerStepNum;
                    localDeviceStepNum = selfServerStepNum;
                }
            }
            // The first tick runs 3 seconds after this, and later ticks every 10 seconds.
            if (mHandler != null) {
                mHandler.removeCallbacks(mReportTimeTiktok);
                mHandler.postDelayed(mReportTimeTiktok, 1000 * 3);
            }
        } else {
            // Q and later start from the saved counter baseline and record time. Both stay 0 when
            // no user is logged in.
            int hisStep = 0;
            long hisStepServerTime = 0;
            if (AppConfig.sUserBean != null) {
                hisStep = AppTokenUtil.getWalkTaskLastStep(AppConfig.sUserBean.getId());
                hisStepServerTime = AppTokenUtil.getWalkTaskLastRecordTime(AppConfig.sUserBean.getId());
            }
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long startTime = cal.getTimeInMillis();
            cal.setTimeInMillis(mWalkTypeBean.getCurTmst());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            // With no saved record, a non-zero server total is shown as is. Otherwise a random
            // count is seeded by hour, using the same ranges as above, and uploaded.
            if (hisStepServerTime == 0) {
                if (allDeviceServerStepNum != 0) {
                    showStepNum = allDeviceServerStepNum;
                } else {
                    Random random = new Random();
                    if (hour < 7) {
                        showStepNum = random.nextInt(199) + 1;
                    } else if (hour < 12) {
                        showStepNum = random.nextInt(1000) + 200;
                    } else if (hour < 17) {
                        showStepNum = random.nextInt(1300) + 1200;
                    } else {
                        showStepNum = random.nextInt(1499) + 2500;
                    }
                    localDeviceStepNum = showStepNum;
                    updateStepNum(localDeviceStepNum);
                }
            } else {
                long serverTime = mWalkTypeBean.getCurTmst();
                // A server timestamp earlier than midnight by the device's GMT+8 clock takes this
                // branch. With no server steps, any counter growth is divided by computeDeltaTime
                // and multiplied by 1.2 to give both counts.
                if (serverTime < startTime) {
                    if(allDeviceServerStepNum == 0){
                        float computeDeltaTime = (serverTime-hisStepServerTime)*1.0f/24*60*60*1000;
                        if(mStepCounter - hisStep > 0){
                            int singleDelastStep = mStepCounter - hisStep;
                            int density = (int) (singleDelastStep / computeDeltaTime * 1.2);
                            localDeviceStepNum = density;
                            showStepNum = density;
                            updateStepNum(localDeviceStepNum);
                        }else{
                            showStepNum = allDeviceServerStepNum;
                            localDeviceStepNum = selfServerStepNum;
                            updateStepNum(localDeviceStepNum);
                        }
                    }else{
                        showStepNum = allDeviceServerStepNum;
                        localDeviceStepNum = selfServerStepNum;
                    }
                } else {
                    // Counter growth since the saved baseline is added to both server totals. For
                    // example, totals 3000 and 1200 with counter 5500 and baseline 5000 become
                    // 3500 and 1700. Until the first counter event arrives, mStepCounter is 0, so
                    // this falls back to the server values.
                    if(mStepCounter - hisStep > 0){
                        showStepNum = allDeviceServerStepNum + (mStepCounter - hisStep);
                        localDeviceStepNum = selfServerStepNum + (mStepCounter - hisStep);
                        updateStepNum(localDeviceStepNum);
                    }else{
                        showStepNum = allDeviceServerStepNum;
                        localDeviceStepNum = selfServerStepNum;
                        updateStepNum(localDeviceStepNum);
                    }
                }

            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mReportTimeTiktok);
                mHandler.postDelayed(mReportTimeTiktok, 1000 * 3);
            }
            // Saving the counter now makes the first tick count only steps taken from here on.
            if (AppConfig.sUserBean != null) {
                AppTokenUtil.setWalkTaskLastStep(mStepCounter, AppConfig.sUserBean.getId());
                AppTokenUtil.setWalkTaskLastRecordTime(System.currentTimeMillis(), AppConfig.sUserBean.getId());
            }
        }
        // The big number is clamped for display only. Values above 30000 show a random
        // 30000..30499, and negative values show 0. showStepNum itself is not changed.
        if (showStepNum > 30000) {
            Random random = new Random();
            int fakeStepNum = random.nextInt(500) + 30000;
            mWalkStep.setText("" + fakeStepNum);
        } else if (showStepNum < 0) {
            mWalkStep.setText("0");
        } else {
            mWalkStep.setText("" + showStepNum);
        }
    }

    /**
     * Registers with EventBus, sizes the status-bar spacer and loads the header image. It creates
     * the sensor objects needed by onResume, then builds the view lists. It starts an early step
     * fetch and schedules loadWalkTask after 200 ms when steps can be read.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        ImageLoadManager.getInstance().loadResId(this, R.drawable.walk_task_page_bg, mHeaderBg);
        // Must be set here, before onResume registers listeners on it and bindView adds the
        // accelerometer counter.
        mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        mListener = new MySensorEventListener();
        // Fills the view lists that bindView and updateClaimBtnStatus index into.
        initViewData();
        // An early server fetch with no callback. It only fills the count fields before the full
        // load.
        getAllDeviceStep(null);
        // With the permission, or below Q, the button shows a loading text until the delayed load
        // binds the page. Without it, the button asks for the permission and the bubbles stay
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (PermissionsUtils.checkActivityRecognitionPermission(this)) {
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                mClaimBtn.setText("数据加载中...");
                mClaimBtnShader.setText("数据加载中...");
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadWalkTask();
                        }
                    }, 200);
                }
            } else {
                mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                mClaimBtn.setText("开启权限领积分");
                mClaimBtnShader.setText("开启权限领积分");
                mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("健康运动权限")
                                .setMessage("健康运动权限不可用")
                                .setPositiveButton("立即开启", (dialog, which) -> {
                                    openPermissionSettings(dialog, which);
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    showPermissionDeniedToast(dialog, which);
                                })
                                .setCancelable(false)
                                .show();
                    }
                });
                mStepBubbles.setVisibility(View.INVISIBLE);
            }
        } else {
            mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
            mClaimBtn.setText("数据加载中...");
            mClaimBtnShader.setText("数据加载中...");
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWalkTask();
                    }
                }, 200);
            }
        }
        // Opens a dialog that explains why step data is read and that it may be inaccurate.
        mNoticeTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelfareSleepTaskTipsDialog tipsDialog = new WelfareSleepTaskTipsDialog(getContext(),
                        "走路赚积分需要允许易次元读取系统“步数记录器“中的步数内容，用户确认开启权限后系统才会读取步数。读取的步数可能不准确，仅供参考。");
                tipsDialog.show();
            }
        });
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    /**
     * Rewarded video ad shared by loadVideoAd, showVideoAd and its own listener. It is created on
     * first use and reused for every later ad.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;

    /**
     * Pairs the bound views into list entries so server bars and days can be addressed by index:
     * five bubbles, five step labels and six day cells.
     */
    private void initViewData() {
        BubbleViewNode bubbleViewNode = new BubbleViewNode();
        bubbleViewNode.bubbleImg = mBubbleImg1;
        bubbleViewNode.bubbleText = mBubbleText1;
        BubbleViewNode bubbleViewNode1 = new BubbleViewNode();
        bubbleViewNode1.bubbleImg = mBubbleImg2;
        bubbleViewNode1.bubbleText = mBubbleText2;
        BubbleViewNode bubbleViewNode2 = new BubbleViewNode();
        bubbleViewNode2.bubbleImg = mBubbleImg3;
        bubbleViewNode2.bubbleText = mBubbleText3;
        BubbleViewNode bubbleViewNode3 = new BubbleViewNode();
        bubbleViewNode3.bubbleImg = mBubbleImg4;
        bubbleViewNode3.bubbleText = mBubbleText4;
        BubbleViewNode bubbleViewNode4 = new BubbleViewNode();
        bubbleViewNode4.bubbleImg = mBubbleImg5;
        bubbleViewNode4.bubbleText = mBubbleText5;
        mBubbleViewNodes.clear();
        mBubbleViewNodes.add(bubbleViewNode);
        mBubbleViewNodes.add(bubbleViewNode1);
        mBubbleViewNodes.add(bubbleViewNode2);
        mBubbleViewNodes.add(bubbleViewNode3);
        mBubbleViewNodes.add(bubbleViewNode4);
        mStepTexts.clear();
        mStepTexts.add(mStepText1);
        mStepTexts.add(mStepText2);
        mStepTexts.add(mStepText3);
        mStepTexts.add(mStepText4);
        mStepTexts.add(mStepText5);
        DayViewNode dayViewNode1 = new DayViewNode();
        dayViewNode1.dayLayout = mDayLayout1;
        dayViewNode1.rewardNum = mRewardNum1;
        dayViewNode1.dayGet = mDayGet1;
        DayViewNode dayViewNode2 = new DayViewNode();
        dayViewNode2.dayLayout = mDayLayout2;
        dayViewNode2.rewardNum = mRewardNum2;
        dayViewNode2.dayGet = mDayGet2;
        DayViewNode dayViewNode3 = new DayViewNode();
        dayViewNode3.dayLayout = mDayLayout3;
        dayViewNode3.rewardNum = mRewardNum3;
        dayViewNode3.dayGet = mDayGet3;
        DayViewNode dayViewNode4 = new DayViewNode();
        dayViewNode4.dayLayout = mDayLayout4;
        dayViewNode4.rewardNum = mRewardNum4;
        dayViewNode4.dayGet = mDayGet4;
        DayViewNode dayViewNode5 = new DayViewNode();
        dayViewNode5.dayLayout = mDayLayout5;
        dayViewNode5.rewardNum = mRewardNum5;
        dayViewNode5.dayGet = mDayGet5;
        DayViewNode dayViewNode6 = new DayViewNode();
        dayViewNode6.dayLayout = mDayLayout6;
        dayViewNode6.rewardNum = mRewardNum6;
        dayViewNode6.dayGet = mDayGet6;
        mDayViewNodes.clear();
        mDayViewNodes.add(dayViewNode1);
        mDayViewNodes.add(dayViewNode2);
        mDayViewNodes.add(dayViewNode3);
        mDayViewNodes.add(dayViewNode4);
        mDayViewNodes.add(dayViewNode5);
        mDayViewNodes.add(dayViewNode6);
    }

    /**
     * Sets the progress drawable and the claim button from showStepNum and the bars. It also
     * stores, through AppTokenUtil, either the coins waiting to be claimed or 0. It returns early
     * while no mission data is loaded.
     */
    private void updateClaimBtnStatus() {
        if (mWalkTypeBean == null) {
            return;
        }
        int claimCount = 0;
        // Every bar whose stage amount has been reached gets the claimed drawable, whatever its
        // status. The number of such bars picks one of six progress drawables.
        for (int i = 0; i < mWalkTypeBean.getBar().size(); i++) {
            WelfareListBean.Bar bar = mWalkTypeBean.getBar().get(i);
            if (bar != null) {
                if (bar.getStageAmount() <= showStepNum) {
                    claimCount++;
                    mBubbleViewNodes.get(i).bubbleImg.setImageResource(R.drawable.walk_step_3_claimed);
                }
            }
        }
        if (claimCount == 0) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_0);
        } else if (claimCount == 1) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_1);
        } else if (claimCount == 2) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step2);
        } else if (claimCount == 3) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_3);
        } else if (claimCount == 4) {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_4);
        } else {
            mStepCurrentProgress.setBackgroundResource(R.drawable.walk_progress_step_5);
        }
        // Stops at the first bar that decides the button. Reached bars that are already claimed,
        // other than the last, are passed over.
        for (int i = 0; i < mWalkTypeBean.getBar().size(); i++) {
            WelfareListBean.Bar bar = mWalkTypeBean.getBar().get(i);
            if (bar != null) {
                // A reached but unclaimed bar makes the button claim it. For example, with stages
                // 1000 and 3000 at 3200 steps, where the first is claimed, it offers the second
                // bar's coins.
                if (bar.getStageAmount() <= showStepNum && bar.getStatus() != 2) {
                    mClaimBtn.setTextColor(Color.parseColor("#FFFFFF"));
                    mClaimBtn.setText("领取" + bar.getYqCoin() + "积分");
                    mClaimBtnShader.setText("领取" + bar.getYqCoin() + "积分");
                    mClaimBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mClaimBtnShader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                    mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            claimWalkTask(0, bar.getYqCoin());
                        }
                    });
                    AppTokenUtil.setHasWalkTaskPoint(bar.getYqCoin());
                    break;
                } else if (bar.getStageAmount() > showStepNum) {
                    mClaimBtn.setTextColor(Color.parseColor("#FFFFFF"));
                    mClaimBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mClaimBtn.setText("还差" + (bar.getStageAmount() - showStepNum) + "步可积分");
                    mClaimBtnShader.setText("还差" + (bar.getStageAmount() - showStepNum) + "步可积分");
                    mClaimBtnShader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mClaimBtnLayout.setBackgroundResource(R.drawable.walk_claim_btn_bg);
                    mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.getInstance().toast("再走一会儿就可以领取啦~");
                        }
                    });
                    AppTokenUtil.setHasWalkTaskPoint(0);
                    break;
                } else if (i == mWalkTypeBean.getBar().size() - 1 && bar.getStageAmount() <= showStepNum
                        && bar.getStatus() == 2) {
                    mClaimBtn.setText("恭喜你已走完" + bar.getStageAmount() + "步");
                    mClaimBtnShader.setText("恭喜你已走完" + bar.getStageAmount() + "步");
                    mClaimBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mClaimBtnShader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    mClaimBtn.setTextColor(Color.parseColor("#FFFFFF"));
                    mClaimBtnShader.setTextColor(Color.parseColor("#7D7D7D"));
                    mClaimBtnLayout.setBackgroundResource(R.drawable.walk_finish_btn_bg);
                    mClaimBtnLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    AppTokenUtil.setHasWalkTaskPoint(0);
                    break;
                }
            }
        }
    }

    /**
     * Container for the step bubbles. It is hidden while the activity-recognition permission is
     * missing.
     */
    @BindView(R.id.step_buubles)
    LinearLayout mStepBubbles;


    /**
     * An image and coin-amount label for one step-threshold bubble.
     */
    public static class BubbleViewNode {
        ImageView bubbleImg;
        TextView bubbleText;
    }

    /**
     * The cell, reward label and check mark for one of the first six streak days.
     */
    public static class DayViewNode {
        RelativeLayout dayLayout;
        TextView rewardNum;
        ImageView dayGet;
    }
}
