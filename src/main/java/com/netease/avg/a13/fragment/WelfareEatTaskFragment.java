/*
 * Shows the meal-subsidy welfare task (mission type 7). It fetches the mission state, picks the
 * current meal window from the server timestamp in GMT+8, and either runs a one-second countdown
 * to the next window or arms the claim button. loadEatTask fills mEatTypeBean and the four meal
 * bars, then posts bindView on the handler. A countdown calls loadEatTask again when it reaches
 * zero, so the page rebinds itself at each window boundary. Claiming sends a receive request,
 * refetches the mission and opens a dialog whose reward callback starts loadVideoAd, which loads
 * and shows a rewarded video, reports the reward and refetches once more.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WelfareEatTaskFragment extends BaseFragment {

    /**
     * Log tag, used only by the two ad-failure log lines in the reward video listener.
     */
    private static final String TAG = "EatTaskFragment";

    @BindView(R.id.header_bg)
    ImageView mHeaderBg;

    @BindView(R.id.claim_btn_layout)
    RelativeLayout mClaimBtnLayout;

    @BindView(R.id.claim_btn)
    TextView mClaimBtn;

    @BindView(R.id.eat_time)
    ImageView mEatTime;

    /**
     * Set once the video has started playing or the 5-second load timeout has fired, whichever
     * comes first. While true, a late "loaded" callback no longer opens the ad. loadVideoAd resets
     * it to false for each new attempt.
     */
    private boolean mIsShowRewardVideo;

    /**
     * Created lazily on the first loadVideoAd call and then reused, so the placement id chosen on
     * that first call stays in effect for later loads too.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;

    /**
     * Created at the end of onViewCreated, so it is null until then; every use checks for null
     * first.
     */
    protected MyProgressDialog mProgressDialog;

    /**
     * Latest mission data from the server. Its getCurTmst is the base time for every countdown and
     * for bindView's window choice. A null value makes each countdown tick return without doing
     * anything.
     */
    WelfareTypeBean.DataBean mEatTypeBean;

    /**
     * Milliseconds counted off by the tomorrow-breakfast countdown since it was started. bindView
     * resets it to zero before posting the runnable.
     */
    private long mTomorrowBreakfastSumDelta = 0;
    /**
     * Counts down to 05:00 of the next day, for when every window of the current day is over or
     * already claimed.
     */
    private Runnable mTomorrowBreakfastTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            // The calendar starts from the device clock's current instant, not from the server
            // timestamp; only the time-of-day fields are then forced to 05:00:00.000 in GMT+8.
            Calendar calendar = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Adding one day of milliseconds (86,400,000) moves the target from today's 05:00 to
            // tomorrow's.
            long timeMillis = calendar.getTimeInMillis() + 1000 * 60 * 60 * 24;
            // Server time plus the elapsed ticks stands in for "now". Example: curTmst at 22:00:00
            // and 3 ticks already run gives 7 hours minus 3000 ms, which is 25,197,000 ms.
            long delta = timeMillis - mEatTypeBean.getCurTmst() - mTomorrowBreakfastSumDelta;
            // Under one second left means the window has opened. The chain stops here without
            // reposting, and the mission is reloaded 1.5 s later so bindView can switch to the
            // claim state.
            if (delta < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            // Splits whole seconds into h/m/s. Example: 25,197,000 ms gives 25,197 s, which is 6
            // h, 59 min, 57 s, shown as 06:59:57. Hours are not capped, so a gap over 99 hours
            // would print three digits.
            long second = delta / 1000;
            long hour = second / 3600;
            second = second % 3600;
            long minute = second / 60;
            second %= 60;
            String string = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
            mClaimBtn.setText("再过" + string + "领取早餐补贴");
            // Removing first drops any other queued copy of this runnable, for example a second
            // post from a repeated bindView, so only one tick chain keeps running.
            if (mHandler != null) {
                mHandler.removeCallbacks(mTomorrowBreakfastTiktok);
                mHandler.postDelayed(mTomorrowBreakfastTiktok, 1000);
            }
            // Advanced after the repost, so the next tick shows one second less.
            mTomorrowBreakfastSumDelta += 1000;
        }
    };
    /**
     * Ticks elapsed in the same-day breakfast countdown; reset by bindView's before-05:00 branch.
     */
    private long mBreakfastSumDelta = 0;
    /**
     * Same countdown as the tomorrow version, but the target is 05:00 of the current day in GMT+8.
     * It runs while the server hour is below 5.
     */
    private Runnable mBreakfastTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeMillis = calendar.getTimeInMillis();
            // Example: curTmst at 04:10:00 and no ticks yet gives 3,000,000 ms, shown as 00:50:00.
            long delta = timeMillis - mEatTypeBean.getCurTmst() - mBreakfastSumDelta;
            // When the opening moment is reached, the chain ends and loadEatTask runs 1.5 s later
            // to rebind into the claim state.
            if (delta < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long second = delta / 1000;
            long hour = second / 3600;
            second = second % 3600;
            long minute = second / 60;
            second %= 60;
            String string = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
            mClaimBtn.setText("再过" + string + "领取早餐补贴");
            // Keeps a single chain alive even when bindView has posted this runnable more than
            // once.
            if (mHandler != null) {
                mHandler.removeCallbacks(mBreakfastTiktok);
                mHandler.postDelayed(mBreakfastTiktok, 1000);
            }
            mBreakfastSumDelta += 1000;
        }
    };

    /**
     * Ticks elapsed in the lunch countdown; reset by bindView before it posts mLunchTiktok.
     */
    private long mLunchtSumDelta = 0;
    /**
     * Counts down to 11:00 GMT+8 of the current day, with the same tick and reload behaviour as
     * the breakfast countdown.
     */
    private Runnable mLunchTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 11);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeMillis = calendar.getTimeInMillis();
            // Example: curTmst at 10:30:00 with 5 ticks run gives 1,800,000 − 5,000 = 1,795,000
            // ms, shown as 00:29:55.
            long delta = timeMillis - mEatTypeBean.getCurTmst() - mLunchtSumDelta;
            // Reaching the target ends the chain and reloads the mission after 1.5 s, so bindView
            // can arm the lunch claim.
            if (delta < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long second = delta / 1000;
            long hour = second / 3600;
            second = second % 3600;
            long minute = second / 60;
            second %= 60;
            String string = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
            mClaimBtn.setText("再过" + string + "领取午餐补贴");
            // Removing before reposting stops duplicate tick chains if bindView posts this
            // runnable again.
            if (mHandler != null) {
                mHandler.removeCallbacks(mLunchTiktok);
                mHandler.postDelayed(mLunchTiktok, 1000);
            }
            mLunchtSumDelta += 1000;
        }
    };

    /**
     * Ticks elapsed in the dinner countdown, zeroed by bindView before it posts mDinnerTiktok.
     */
    private long mDinnerSumDelta = 0;
    /**
     * Counts down to 17:00 GMT+8 of the current day.
     */
    private Runnable mDinnerTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 17);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeMillis = calendar.getTimeInMillis();
            // Example: curTmst at 15:45:30 gives 4,470,000 ms, which is 4,470 s or 1 h 14 min 30
            // s, shown as 01:14:30.
            long delta = timeMillis - mEatTypeBean.getCurTmst() - mDinnerSumDelta;
            // At zero the chain stops and a reload 1.5 s later lets bindView arm the dinner claim.
            if (delta < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long second = delta / 1000;
            long hour = second / 3600;
            second = second % 3600;
            long minute = second / 60;
            second %= 60;
            String string = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
            mClaimBtn.setText("再过" + string + "领取晚餐补贴");
            // A single live chain is kept by removing pending copies before reposting.
            if (mHandler != null) {
                mHandler.removeCallbacks(mDinnerTiktok);
                mHandler.postDelayed(mDinnerTiktok, 1000);
            }
            mDinnerSumDelta += 1000;
        }
    };

    /**
     * Ticks elapsed in the late-night countdown, zeroed by bindView before it posts mSuperTiktok.
     */
    private long mSuperSumDelta = 0;
    /**
     * Counts down to 21:00 GMT+8 of the current day, for the gap between dinner and the late-night
     * window.
     */
    private Runnable mSuperTiktok = new Runnable() {
        @Override
        public void run() {
            if (mEatTypeBean == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance(TimeZone
                    .getTimeZone("GMT+8"));
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeMillis = calendar.getTimeInMillis();
            // Example: curTmst at 20:59:58 gives 2,000 ms. The first tick shows 00:00:02; on the
            // next tick sumDelta is 1,000, so delta is 1,000; on the third tick delta is 0, which
            // is below 1,000 and triggers the reload.
            long delta = timeMillis - mEatTypeBean.getCurTmst() - mSuperSumDelta;
            // Ends the chain and reloads so bindView can arm the late-night claim.
            if (delta < 1000) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadEatTask();
                        }
                    }, 1500);
                }
                return;
            }
            long second = delta / 1000;
            long hour = second / 3600;
            second = second % 3600;
            long minute = second / 60;
            second %= 60;
            String string = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
            mClaimBtn.setText("再过" + string + "领取夜宵补贴");
            // Remove-then-post keeps exactly one pending tick for this countdown.
            if (mHandler != null) {
                mHandler.removeCallbacks(mSuperTiktok);
                mHandler.postDelayed(mSuperTiktok, 1000);
            }
            mSuperSumDelta += 1000;
        }
    };

    /**
     * Filled by loadEatTask from bar index 0. bindView reads its status and coin amount in the
     * breakfast claim branch.
     */
    private WelfareListBean.Bar mBreakfastBar;
    /**
     * Filled from bar index 1; read by bindView's lunch claim branch.
     */
    private WelfareListBean.Bar mLunchBar;
    /**
     * Filled from bar index 2; read by bindView's dinner claim branch.
     */
    private WelfareListBean.Bar mDinnerBar;
    /**
     * Filled from bar index 3; read by bindView's late-night claim branch.
     */
    private WelfareListBean.Bar mSuperBar;

    /**
     * The position argument is ignored; this constructor builds the same empty fragment as the
     * no-argument one.
     */
    @SuppressLint("ValidFragment")
    public WelfareEatTaskFragment(int position) {
    }

    @SuppressLint("ValidFragment")
    public WelfareEatTaskFragment() {
    }

    /**
     * Does nothing; the position is not stored.
     */
    public void setPosition(int position) {
    }

    /**
     * Back button: pops the top fragment through A13FragmentManager.
     */
    @OnClick(com.netease.a13.R.id.ic_back)
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching; the base class is expected to attach the views that
        // @BindView fields and mStatusBar refer to.
        return inflater.inflate(R.layout.welfare_eat_task_fragment, container, false);
    }

    /**
     * Unregisters from EventBus here to match the register call in onViewCreated. Without it a
     * recreated view would register again while still registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Picks the meal window from the server time (GMT+8): before a meal opens a countdown runs,
    // during an unclaimed meal window the claim button is active.
    private void bindView() {
        // The hour comes from the server timestamp read in GMT+8, so the device's own clock and
        // zone do not decide which window is shown.
        Calendar calendar = Calendar.getInstance(TimeZone
                .getTimeZone("GMT+8"));
        calendar.setTimeInMillis(mEatTypeBean.getCurTmst());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before 05:00 there is nothing to claim yet; the breakfast countdown runs. The empty
        // click listener replaces any claim listener left over from an earlier bind.
        if (hour < 5) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.breakfast_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            mBreakfastSumDelta = 0;
            if (mHandler != null) {
                mHandler.post(mBreakfastTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour < 9 && mBreakfastBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.breakfast_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取早餐补贴" + mBreakfastBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bar's coin amount to claimEatTask, which only forwards it to the
                    // dialog shown after a successful claim.
                    claimEatTask(mBreakfastBar.getYqCoin());
                }
            });
        } else if (hour < 11) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.lunch_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            mLunchtSumDelta = 0;
            if (mHandler != null) {
                mHandler.post(mLunchTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour < 14 && mLunchBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.lunch_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取午餐补贴" + mLunchBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimEatTask(mLunchBar.getYqCoin());
                }
            });
        } else if (hour < 17) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.dinner_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            mDinnerSumDelta = 0;
            if (mHandler != null) {
                mHandler.post(mDinnerTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour < 20 && mDinnerBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.dinner_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取晚餐补贴" + mDinnerBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimEatTask(mDinnerBar.getYqCoin());
                }
            });
        } else if (hour < 21) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.super_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            mSuperSumDelta = 0;
            if (mHandler != null) {
                mHandler.post(mSuperTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else if (hour >= 21 && mSuperBar.getStatus() != 2) {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.super_ready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_ready_btn_bg);
            mClaimBtn.setText("领取宵夜补贴" + mSuperBar.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#783929"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimEatTask(mSuperBar.getYqCoin());
                }
            });
        } else {
            ImageLoadManager.getInstance().loadResId(this, R.drawable.breakfast_unready_bg, mHeaderBg);
            mClaimBtnLayout.setBackgroundResource(R.drawable.eat_unready_btn_bg);
            mTomorrowBreakfastSumDelta = 0;
            if (mHandler != null) {
                mHandler.post(mTomorrowBreakfastTiktok);
            }
            mClaimBtn.setTextColor(Color.parseColor("#555555"));
            mClaimBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView; the empty PublishTopicEvent
        // subscriber gives this class a subscriber method, which EventBus requires for register to
        // succeed.
        EventBus.getDefault().register(this);
        // mStatusBar comes from the base class; when present, its height is matched to the system
        // status bar.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        // The dialog needs mission data, so taps before the first successful load do nothing.
        mEatTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEatTypeBean != null) {
                    EatListDialog dialog = new EatListDialog(getActivity(), mEatTypeBean);
                    dialog.show();
                }
            }
        });
        // Starts the fetch → bindView chain; the view is already inflated at this point, so the
        // bound views exist when bindView runs.
        loadEatTask();

        // Created after loadEatTask is called; this is safe because the dialog is only used by the
        // ad flow, which starts from a later user action.
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    /**
     * qyCoin is used only for the dialog shown after a successful claim. The amount actually
     * credited comes from the server.
     */
    private void claimEatTask(int qyCoin) {
        // Posted before the request is sent, so listeners are notified even if the claim later
        // fails.
        EventBus.getDefault().post(new UpdateQyCoinEvent());
        final Gson gson = new Gson();
        GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
        // Mission type 7 is the same id used for every fetch in this fragment.
        getWelfareMissionBean.setMissionType(7);
        String mMustEncryptBody = gson.toJson(getWelfareMissionBean);
        // A network failure of the claim is ignored: no toast, and the button stays as it was.
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive",
                mMustEncryptBody, new ResultCallback<GetWelfareResultBean>() {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(GetWelfareResultBean response) {
                        // Success is decided only by the response state code matching
                        // Constant.NORMAL_CODE. Any other code with a state object is shown to the
                        // user as the server's message.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            HashMap<String, String> eatParam = new HashMap<>();
                            eatParam.put("type", String.valueOf(7));
                            String eatUrl = "http://api.example/avg-portal-api/welfare/mission/" + 7;
                            // After a successful claim the mission is fetched again, so the dialog
                            // and the rebind both see the updated bars.
                            OkHttpManager.getInstance().getAsyn(eatUrl, eatParam, new ResultCallback<WelfareTypeBean>() {

                                @Override
                                public void onFailure(String msg) {
                                    loadDataFail();
                                }

                                @Override
                                public void onResponse(WelfareTypeBean response) {
                                    // A null handler drops the response entirely, since every
                                    // follow-up step depends on posting to it.
                                    if (mHandler != null) {
                                        if (response != null && response.getData() != null) {
                                            mEatTypeBean = response.getData();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mEatTypeBean != null) {
                                                        // The dialog gets the refreshed mission data and the
                                                        // claimed amount. Its reward callback starts a
                                                        // type-7 rewarded video.
                                                        new WelfareWalkTaskDialog(getActivity(), mEatTypeBean, qyCoin, new WelfareWalkTaskDialog.Callback() {
                                                            @Override
                                                            public void reward() {
                                                                loadVideoAd(7);
                                                            }
                                                        }).show();
                                                    }
                                                }
                                            });
                                            // Runs a second, separate fetch; it refreshes the bar
                                            // fields and rebinds the button through bindView.
                                            loadEatTask();
                                        }
                                    }
                                }
                            });
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                });
    }

    @Override
    protected String setClassName() {
        // Returns an empty class name to the base class.
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent publishTopicEvent) {

    }

    /**
     * Page metadata for the base class's page tracking, filled into mPageParamBean after the base
     * class has set its defaults.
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
     * Fetches mission 7 and stores the first four bars by position: breakfast, lunch, dinner, late
     * night. Extra bars are ignored. With fewer bars, the later fields keep their previous values,
     * which are null on the first load, and bindView reads them in the claim branches. Binding is
     * always posted to the handler, so it runs on the handler's thread rather than inside the
     * network callback.
     */
    final void loadEatTask() {
        HashMap<String, String> eatParam = new HashMap<>();
        eatParam.put("type", String.valueOf(7));
        String eatUrl = "http://api.example/avg-portal-api/welfare/mission/" + 7;
        OkHttpManager.getInstance().getAsyn(eatUrl, eatParam, new ResultCallback<WelfareTypeBean>() {

            @Override
            public void onFailure(String msg) {
                // Failure handling is left to the base class's loadDataFail; the existing
                // countdown and state stay as they were.
                loadDataFail();
            }

            @Override
            public void onResponse(WelfareTypeBean response) {
                // With a null handler the response is dropped, including the field updates.
                if (mHandler != null) {
                    if (response != null && response.getData() != null) {
                        mEatTypeBean = response.getData();
                        for (int j = 0; j < mEatTypeBean.getBar().size(); j++) {
                            if (j == 0) {
                                mBreakfastBar = mEatTypeBean.getBar().get(j);
                            } else if (j == 1) {
                                mLunchBar = mEatTypeBean.getBar().get(j);
                            } else if (j == 2) {
                                mDinnerBar = mEatTypeBean.getBar().get(j);
                            } else if (j == 3) {
                                mSuperBar = mEatTypeBean.getBar().get(j);
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bindView();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads and shows a rewarded video for the given task type. Each call shows the progress
     * dialog and arms a 5-second timeout; whichever comes first, the playback start or the
     * timeout, sets mIsShowRewardVideo. The coin amount reported through A13LogManager is kept in
     * saveYqCoin so the close callback can show it.
     */
    final void loadVideoAd(int type) {
        // A one-element array so the anonymous listener classes can write the reward amount that
        // the close callback reads later.
        final int[] saveYqCoin = {0};
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // Only MainActivity.mNetType values 0 and 4 use the regular placement id, or the
        // channel-specific one when the flag and channel match; every other value uses the test
        // placement id.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
            } else {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID;
            }
        } else {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }
        // The ad object is built only once, so a placement id chosen on a later call is not
        // applied to it.
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), placementId);
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    // Timeout: if neither the play start nor an earlier timeout has set the flag
                    // within 5 s, this sets it, closes the spinner and asks the user to retry. A
                    // load that finishes later is then not shown.
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                }
            });
        }
        // Cleared synchronously, before the posted runnable and its timeout run, so this attempt
        // starts unflagged even if an earlier attempt had set the flag.
        mIsShowRewardVideo = false;
        String finalPlacementId = placementId;
        // Setting the listener on each call replaces the previous one, so callbacks always use
        // this call's type, placement and saveYqCoin array.
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the ad only if the timeout has not fired yet.
                if (!mIsShowRewardVideo) {
                    showVideoAd(type, finalPlacementId);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                ToastUtil.getInstance().toast("网络原因导致视频播放失败，请稍后再试");
                // Closes the spinner on failure. The 5-second timeout is still pending and will
                // also toast unless the flag is already set.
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
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Marks the attempt as shown, which cancels the timeout's toast, and starts
                // loading the next ad while this one plays.
                mIsShowRewardVideo = true;
                if (mSiginInRewardVideoAd != null) {
                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            // Reports the reward through A13LogManager with source type 3. The server's coin
            // amount comes back through onYqCoin, and each path then refreshes the mission with
            // loadEatTask.
            @Override
            public void onReward(ATAdInfo entity) {
                if (entity != null) {
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, entity.getNetworkFirmId(), entity.getAdsourceId(), entity.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {
                            // Stored for the close callback; a value above 0 makes that callback
                            // show the reward dialog again.
                            saveYqCoin[0] = yqCoin;
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), yqCoin);
                                        rewardDialog.show();
                                        // The reward dialog closes itself after 2 seconds.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                rewardDialog.dismiss();
                                            }
                                        }, 2000);
                                    }
                                });
                            }
                            loadEatTask();
                        }
                    });
                } else {
                    // Without ad info, the report uses 0 and blank ids, and no dialog is shown
                    // here; the amount is only kept for the close callback.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, 0,
                            "", "", new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    saveYqCoin[0] = yqCoin;
                                    loadEatTask();
                                }
                            });
                }

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                // Shows the reward dialog on close only if an amount above 0 was reported. If the
                // close comes before onYqCoin has run, saveYqCoin is still 0 and nothing is shown.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveYqCoin[0] <= 0) {
                                return;
                            }
                            WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), saveYqCoin[0]);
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

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }
        });
        // Extra data attached to the ad request: the logged-in user's id (blank when there is no
        // user bean), source type 3, the task type as source id, and platform 1.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            localMap.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            localMap.put("userId", "");
        }
        localMap.put("srcType", 3);
        localMap.put("srcId", type);
        localMap.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(localMap);
        // Starts the load; the listener decides whether the result is shown.
        mSiginInRewardVideoAd.load();
    }

    /**
     * Closes the spinner and plays the loaded ad. A scenario id is set only for type 9, and the
     * only call shown in this class passes 7, so no scenario id is set on that path.
     */
    private void showVideoAd(int type, String placementId) {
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
        String scenarioId = "";
        if (type == 9) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                scenarioId = "YOUR_SCENARIO_ID";
            } else {
                scenarioId = "YOUR_TEST_SCENARIO_ID";
            }
        }
        // Records entry into the ad scenario for this placement before checking whether the ad is
        // ready.
        ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
        // If the ad is not ready, nothing is shown and no message appears. The spinner was already
        // dismissed above, and the timeout does nothing if the flag is still false.
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(getActivity(), scenarioId);
        }
    }
}
