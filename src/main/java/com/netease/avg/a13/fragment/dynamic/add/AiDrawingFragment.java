/*
 * Shows the live state of one AI image drawing task and keeps it current until the task ends or
 * the page closes. bindAiInfo picks the visible views from the task status. For statuses 0 and 2
 * it schedules a server poll (getAiImageInfo) every 15 seconds and a one-second countdown tick
 * (mTimeUpdateRunnable). Each poll replaces mInfoBean but keeps the locally counted wait time,
 * then posts bindAiInfo again through mHandler. Status 1 opens the result page, statuses -1 and -2
 * show failure views and confirm the task on pause, and onDestroyView removes every runnable
 * posted here.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.common.flutter.AiHistoryFlutterFagment;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.fragment.game.AiDrawResultFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiDrawingFragment extends BaseFragment {
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;
    @BindView(R.id.time)
    TextView mLastTime;
    @BindView(R.id.ai_list)
    View mAiLastView;
    @BindView(R.id.interrupt)
    TextView mInterrupt;
    @BindView(R.id.draw_again)
    TextView mDrawAgain;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.empty_layout_1)
    View mEmptyView1;
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.drawing_img)
    ImageView mStatusImg;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.ai_des_icon)
    View mDesIcon;
    @BindView(R.id.empty_title)
    TextView mEmptyTitle;
    @BindView(R.id.empty_title_1)
    TextView mEmptyTitle1;
    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.go_community)
    TextView mGoCommunity;
    /**
     * Both are created lazily, the first in bindAiInfo and the second in the poll response, then
     * reused. Reusing the same instance is what lets removeCallbacks cancel a pending post before
     * it is posted again.
     */
    private Runnable mGetAiImageInfoRunnable, mBindAiInfoRunnable;
    /**
     * The task being shown. It stays null with the no-argument constructor, and then bindAiInfo
     * returns at once and nothing is scheduled. Its waitTimeSec is counted down locally, one per
     * tick.
     */
    private AiImageInfoBean.DataBean mInfoBean;
    private Runnable mTimeUpdateRunnable;
    /**
     * Latch set by second2Time the first time the countdown reaches one second or less, so that
     * only one immediate poll is triggered however many ticks follow.
     */
    private boolean mTimeToZero;
    /**
     * Makes sure confirm is sent at most once, however often the fragment is paused.
     */
    private boolean mHadConfirm;
    /**
     * Non-null only while status 0 is shown, so bindAiInfo starts the rotation once instead of
     * restarting it on every poll. Status 2 and onDestroyView cancel it and set it back to null.
     */
    private Animation mAnimation;
    /**
     * True from the moment the interrupt dialog is shown until it is dismissed. While it is true,
     * status 1 does not leave the page and polling goes on, so a later poll after dismissal
     * performs the navigation.
     */
    private boolean mDialogShowing;
    
    @SuppressLint("ValidFragment")
    public AiDrawingFragment(AiImageInfoBean.DataBean data) {
        mInfoBean = data;
    }

    @SuppressLint("ValidFragment")
    public AiDrawingFragment() {

    }

    /**
     * Formats seconds as zero-padded HH:MM:SS, for example 3725 gives hour 1, minute 125/60 = 2,
     * second 5, so "01:02:05". Hours are not capped, so 360000 seconds gives "100:00:00". Any
     * value of one or less, negatives included, shows "00:00:01". The first such value also
     * triggers an immediate poll.
     */
    private String second2Time(long second) {
        if (second <= 1) {
            if (!mTimeToZero) {
                mTimeToZero = true;
                if (mHandler != null) {
                    // Removing before posting replaces the pending 15-second poll with an
                    // immediate one, so the poll does not run twice.
                    mHandler.removeCallbacks(mGetAiImageInfoRunnable);
                }
                if (mHandler != null) {
                    mHandler.post(mGetAiImageInfoRunnable);
                }
            }
            return "00:00:01";
        }

        String hh;
        String mm;
        String ss;
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long sec = second % 60;
        if (hour < 10) {
            hh = "0" + hour + ":";
        } else {
            hh = hour + ":";
        }

        if (minute < 10) {
            mm = "0" + minute + ":";
        } else {
            mm = minute + ":";
        }
        if (sec < 10) {
            ss = "0" + sec;
        } else {
            ss = sec + "";
        }
        String time = hh + mm + ss;

        return time;

    }

    @Override
    protected String setClassName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_drawing_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mGetAiImageInfoRunnable != null) {
            mHandler.removeCallbacks(mGetAiImageInfoRunnable);
        }
        if (mHandler != null && mTimeUpdateRunnable != null) {
            mHandler.removeCallbacks(mTimeUpdateRunnable);
        }
        if (mHandler != null && mBindAiInfoRunnable != null) {
            mHandler.removeCallbacks(mBindAiInfoRunnable);
        }
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
        // Any exception from releasing the status bar helper is ignored.
        try{
            ImmersionBar.destroy(this);
        }catch (Exception e){

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInfoBean != null && (mInfoBean.getStatus() == -1 || mInfoBean.getStatus() == -2) && !mHadConfirm) {
            confirm(mInfoBean.getId());
            mHadConfirm = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets a dark status bar font. Any failure is ignored so the page still builds.
        try{
            ImmersionBar immersionBar = ImmersionBar.with(AiDrawingFragment.this);
            immersionBar.statusBarDarkFont(true, 0.9f);
            immersionBar.init();
        }catch (Exception e){

        }
        CommonUtil.boldText(mEmptyTitle);
        CommonUtil.boldText(mEmptyTitle1);
        // Registration is undone in onDestroyView. The empty subscriber method further down is
        // what gives EventBus a subscriber method to find here.
        EventBus.getDefault().register(this);
        // The tick reposts itself every 1000 ms whatever the status is, so once started it runs
        // until onDestroyView removes it. It only rewrites the text for statuses 0 and 2.
        mTimeUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mInfoBean != null) {
                    // The decrement comes before formatting, so a bean holding 10 is shown as
                    // 00:00:09 on the first tick.
                    mInfoBean.setWaitTimeSec(mInfoBean.getWaitTimeSec() - 1);
                    if (mInfoBean.getStatus() == 0) {
                        String time = second2Time(mInfoBean.getWaitTimeSec());
                        String s = String.valueOf(mInfoBean.getWaitUserCnt());
                        String content = getString(R.string.ai_21, s, time);
                        SpannableString spannableString = new SpannableString(content);
                        // indexOf finds the first match. The highlight therefore lands on the
                        // first place where the count's digits appear in the formatted text.
                        int countIndex = content.indexOf(s);
                        int countLength = s.length();
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CC0")), countIndex,
                                countIndex + countLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        int timeIndex = content.indexOf(time);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CC0")), timeIndex,
                                timeIndex + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLastTime.setText(spannableString);
                    }else if(mInfoBean.getStatus() == 2){
                        String time = second2Time(mInfoBean.getWaitTimeSec());
                        String content = getString(R.string.ai_20, time);
                        SpannableString spannableString = new SpannableString(content);
                        int timeIndex = content.indexOf(time);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CC0")), timeIndex,
                                timeIndex + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mLastTime.setText(spannableString);
                    }
                }
                if (mHandler != null && mTimeUpdateRunnable != null) {
                    mHandler.postDelayed(mTimeUpdateRunnable, 1000);
                }
            }
        };
        // This must run after mTimeUpdateRunnable is built, because bindAiInfo schedules the tick
        // only if it is non-null.
        bindAiInfo();

    }

    private void bindAiInfo() {
        if (mInfoBean == null) {
            return;
        }
        // A null mDescription means the views are not bound yet. In that case, or when the
        // fragment is not attached, nothing is touched.
        if (mDescription == null || !isAdded()) {
            return;
        }
        // The description shows only when it is non-empty. The failure branches below hide it
        // again whatever it holds.
        if(!TextUtils.isEmpty(mInfoBean.getDescription())) {
            mDescription.setVisibility(View.VISIBLE);
            mDesIcon.setVisibility(View.VISIBLE);
            mDescription.setText(mInfoBean.getDescription());
        }else{
            mDescription.setVisibility(View.GONE);
            mDesIcon.setVisibility(View.GONE);
        }
        switch (mInfoBean.getStatus()) {
            case -2:
                // Sizes the failure placeholder from the screen width W. An image taller than it
                // is wide gets a W by W*4/3 box, so 1080 gives 1440 using integer division. Any
                // other image gets a W by W square, each with its own background.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyView1.getLayoutParams();
                View viewById = mEmptyView1.findViewById(R.id.empty_layout_2);
                if (mInfoBean.getHeight() > mInfoBean.getWidth()) {
                    layoutParams.width = ClientInfoManager.mWidth;
                    layoutParams.height = layoutParams.width * 4 / 3;
                    viewById.setBackgroundResource(R.drawable.ai_fail_1);
                } else {
                    layoutParams.height = layoutParams.width = ClientInfoManager.mWidth;
                    viewById.setBackgroundResource(R.drawable.ai_fail_2);
                }
                mEmptyView1.setLayoutParams(layoutParams);
                mEmptyView1.setVisibility(View.VISIBLE);
                mDrawAgain.setVisibility(View.VISIBLE);
                mDescription.setVisibility(View.GONE);
                mDesIcon.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                mGoCommunity.setVisibility(View.GONE);
                mAiLastView.setVisibility(View.GONE);
                mInterrupt.setVisibility(View.GONE);
                break;
            case -1:
                mEmptyView.setVisibility(View.VISIBLE);
                mDrawAgain.setVisibility(View.VISIBLE);
                mDescription.setVisibility(View.GONE);
                mDesIcon.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                mGoCommunity.setVisibility(View.GONE);
                mAiLastView.setVisibility(View.GONE);
                mInterrupt.setVisibility(View.GONE);
                break;
            case 0:
                // Status 0 is the queued state. The rotation starts only if no animation exists
                // yet, and the text shows the waiting user count and the remaining time.
                ImageLoadManager.getInstance().loadResId(this, R.drawable.ai_before_drawing, mStatusImg);
                if(mAnimation == null) {
                    mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_ai_before_drawing);
                    //使用ImageView显示动画
                    LinearInterpolator lin = new LinearInterpolator();
                    mAnimation.setInterpolator(lin);
                    mStatusImg.startAnimation(mAnimation);
                }
                mInterrupt.setVisibility(View.VISIBLE);
                String time = second2Time(mInfoBean.getWaitTimeSec());
                String s = String.valueOf(mInfoBean.getWaitUserCnt());
                String content = getString(R.string.ai_21, s, time);
                SpannableString spannableString = new SpannableString(content);
                int countIndex = content.indexOf(s);
                int countLength = s.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CC0")), countIndex,
                        countIndex + countLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int timeIndex = content.indexOf(time);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CC0")), timeIndex,
                        timeIndex + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLastTime.setText(spannableString);
                break;
            case 1:
                // Opens the result page in the share activity and pops this page, unless the
                // interrupt dialog is open. In that case the condition below keeps polling, so the
                // switch is only delayed.
                if (!mDialogShowing) {
                    AiDrawResultFragment imageFragment = new AiDrawResultFragment(mInfoBean, false);
                    imageFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), imageFragment);
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                mInterrupt.setVisibility(View.GONE);
                break;
            case 2:
                // Status 2 shows a text without the user count, loads the animated image, and
                // stops any rotation left over from status 0.
                String time2 = second2Time(mInfoBean.getWaitTimeSec());
                String content2 = getString(R.string.ai_20, time2);
                SpannableString spannableString2 = new SpannableString(content2);
                int timeIndex2 = content2.indexOf(time2);
                spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7CC0")), timeIndex2,
                        timeIndex2 + time2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mLastTime.setText(spannableString2);
                ImageLoadManager.getInstance().loadLocalWebP(this, R.drawable.ai_drawing, mStatusImg);
                if(mAnimation != null) {
                    mStatusImg.clearAnimation();
                    mAnimation.cancel();
                    mAnimation = null;
                }
                mInterrupt.setVisibility(View.GONE);
                break;
        }
        // Each bind removes the pending poll and tick before posting them again, so repeated binds
        // never stack copies. After that there is one poll 15 seconds out and one tick one second
        // out. For statuses -1, -2 and a status 1 that navigated away, nothing new is scheduled
        // here.
        if (mInfoBean.getStatus() == 0 || mInfoBean.getStatus() == 2 || (mInfoBean.getStatus() == 1 && mDialogShowing)) {
            if (mGetAiImageInfoRunnable == null) {
                mGetAiImageInfoRunnable = new Runnable() {
                    @Override
                    public void run() {
                        getAiImageInfo();
                    }
                };
            }
            if (mHandler != null) {
                mHandler.removeCallbacks(mGetAiImageInfoRunnable);
            }
            if (mHandler != null) {
                mHandler.postDelayed(mGetAiImageInfoRunnable, 15000);
            }
            if (mHandler != null && mTimeUpdateRunnable != null) {
                mHandler.removeCallbacks(mTimeUpdateRunnable);
            }
            if (mHandler != null && mTimeUpdateRunnable != null) {
                mHandler.postDelayed(mTimeUpdateRunnable, 1000);
            }
        }
        // The history entry point is set again on every bind, and each time it replaces the
        // previous listener.
        mAiLastView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiHistoryFlutterFagment flutterFagment = new AiHistoryFlutterFagment();
                flutterFagment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), flutterFagment);
            }
        });

    }

    /**
     * Asks the server for the current task, with no task id passed. On success it keeps the old
     * bean's waitTimeSec so the countdown does not jump; -1 marks that there was no previous bean.
     * It then posts bindAiInfo through mHandler. If the data is null, the state message is shown
     * and no further poll is scheduled, because only bindAiInfo and onFailure schedule one.
     */
    private void getAiImageInfo() {
        Log.e("wwwwwwww","check:"+System.currentTimeMillis());
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/ai/image/task", null, new ResultCallback<AiImageInfoBean>() {
            @Override
            public void onResponse(AiImageInfoBean response) {
                if (response != null && response.getData() != null) {
                    long distance = -1;
                    if(mInfoBean!=null){
                        distance = mInfoBean.getWaitTimeSec();
                    }
                    mInfoBean = response.getData();
                    if (mInfoBean != null && distance!=-1) {
                        mInfoBean.setWaitTimeSec(distance);
                    }
                    if (mBindAiInfoRunnable == null) {
                        mBindAiInfoRunnable = new Runnable() {
                            @Override
                            public void run() {
                                bindAiInfo();
                            }
                        };
                    }
                    if (mHandler != null) {
                        mHandler.post(mBindAiInfoRunnable);
                    }
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                // A failed request is retried after 15 seconds, but only while the fragment is
                // still attached.
                if (mHandler != null && mGetAiImageInfoRunnable != null && isAdded()) {
                    mHandler.removeCallbacks(mGetAiImageInfoRunnable);
                    mHandler.postDelayed(mGetAiImageInfoRunnable, 15000);
                }
            }
        });
    }

    /**
     * Pops this page and reports the back press as handled.
     */
    public boolean doBack() {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        return true;
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.interrupt, R.id.draw_again, R.id.go_community})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.interrupt:
                // Asks for confirmation before interrupting. The dialog's cancel callback calls
                // interrupt, ok does nothing, and the message and 105 are passed through
                // unchanged.
                GameDisReserveDialog recommendDialog = new GameDisReserveDialog(getActivity(),
                        new GameDisReserveDialog.ClickListener() {
                            @Override
                            public void cancel() {
                                if (mInfoBean != null) {
                                    interrupt(mInfoBean.getId());
                                }
                            }

                            @Override
                            public void ok() {

                            }
                        }, getString(R.string.ai_22), 105);
                // The flag is cleared on dismissal and set just before show, so bindAiInfo sees it
                // for as long as the dialog is up.
                recommendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mDialogShowing = false;
                    }
                });
                mDialogShowing = true;
                recommendDialog.show();
                break;
            case R.id.draw_again:
                // Opens the add page with the current task and true, then closes this page.
                AddAiImageFragment addAiImageFragment = new AddAiImageFragment(mInfoBean, true);
                addAiImageFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity((Activity) getContext(), addAiImageFragment);
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.go_community:
                // Routes the task link. A topic home link posts GoCommunityEvent with 0, and a
                // home link posts it with 1. A rank link posts it with 2 only if the recommend
                // navigation data holds an entry of type 2 with urlType 3; otherwise the link is
                // opened directly. If that navigation data cannot be read, nothing happens. Any
                // other link is opened directly.
                if (mInfoBean == null) {
                    return;
                }
                if (CommonUtil.isTopicHome(mInfoBean.getLink())) {
                    EventBus.getDefault().post(new GoCommunityEvent(mInfoBean.getLink(), 0));
                } else if (CommonUtil.isRank(mInfoBean.getLink())) {
                    boolean findRank = false;
                    HomeNavigationBean homeNavigationBeanHttp = CommonUtil.getNetUrlData(HomeNavigationBean.class,
                            CommonUtil.checkUrl("http://api.example/avg-portal-api/index/recommend"), getActivity(), false);
                    if (homeNavigationBeanHttp != null && homeNavigationBeanHttp.getData() != null) {
                        for (int i = 0; i < homeNavigationBeanHttp.getData().size(); i++) {
                            HomeNavigationBean.DataBean dataBean = homeNavigationBeanHttp.getData().get(i);
                            if (dataBean != null && dataBean.getType() == 2) {
                                if (dataBean.getUrlType() == 3) {
                                    findRank = true;
                                    break;
                                }
                            }
                        }
                        if (findRank) {
                            EventBus.getDefault().post(new GoCommunityEvent(mInfoBean.getLink(), 2));
                        } else {
                            CommonUtil.openUrl(getActivity(), mInfoBean.getLink(), 0, mPageParamBean);
                        }
                    }
                } else if (CommonUtil.isHome(mInfoBean.getLink())) {
                    EventBus.getDefault().post(new GoCommunityEvent(mInfoBean.getLink(), 1));
                } else {
                    CommonUtil.openUrl(getActivity(), mInfoBean.getLink(), 0, mPageParamBean);
                }
                break;
        }
    }

    /**
     * Sends a PUT to interrupt the task with this id. The normal code closes the page. Code 541015
     * shows a toast and polls again so the page follows the server's state. Any other code shows
     * the server's message, and request failures are ignored.
     */
    private void interrupt(int id) {
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/ai/image/task/" + id + "/interrupt", "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null) {
                    if (response.getState().getCode() == Constant.NORMAL_CODE) {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    } else if (response.getState().getCode() == 541015) {
                        if (isAdded() && !isDetached()) {
                            ToastUtil.getInstance().toast(getString(R.string.ai_24));
                        }
                        getAiImageInfo();
                    } else {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Has an empty body. Its purpose is to give this class a subscriber method, because EventBus
     * register throws if a class has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RichEditorImgChangeEvent event) {
    }

    /**
     * Sends a PUT to confirm the task with this id. It shows the server's message only for a
     * non-normal code and logs the whole response as JSON. Request failures are ignored.
     */
    private void confirm(int id) {
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/ai/image/task/" + id + "/confirm", "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null) {
                    if (response.getState().getCode() != Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    Log.e("WWwwwww", new Gson().toJson(response));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图状态页");
        mPageParamBean.setPageUrl("/ai/image/status");
        mPageParamBean.setPageDetailType("ai_image_status");
        mPageParamBean.setPageType("WEBSITE");
    }
}
