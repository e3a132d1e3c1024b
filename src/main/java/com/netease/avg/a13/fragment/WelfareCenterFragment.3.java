package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.event.HomeOpenWelfarePageEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.redpackets.RedPacketViewHelper;
import com.netease.avg.a13.util.AppTokenUtil;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareCenterFragment
        extends BasePageRecyclerViewFragment<WelfareListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    private TodayActMianFragment mParentFragment;
    private WelfareListBean.DataBean mSignInWelfare;
    WelfareNewUserRewardDialog mNewUserDialog;
    private Runnable mReloadDataRunnable;
    private AnimationDrawable mBagAnimationDrawable;
    RedPacketViewHelper mRedPacketViewHelper;
    @Override
    protected void setSwipeRefreshLayout() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the main-thread subscribers from touching views that no longer
        // exist.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadDataRunnable != null) {
            // Drops a pending reload so it cannot fire after the view is gone.
            mHandler.removeCallbacks(mReloadDataRunnable);
        }
        if (mBagAnimationDrawable != null) {
            // Stopping the animation releases its frame callbacks before the reference is cleared.
            mBagAnimationDrawable.stop();
            mBagAnimationDrawable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event != null) {
            loadWelfareMission();
        }
    }

    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void rain(View view) {
        // The running rain is ended first. The new one starts 500 ms later on the decor view, so
        // the two never overlap.
        mRedPacketViewHelper.endGiftRain();
        getActivity().getWindow().getDecorView().postDelayed(()->launchTestGiftRain(), 500);

    }

    private WelfareListBean.DataBean mNewUserRewardWelfare ;
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("福利中心");
        mPageParamBean.setPageUrl("/welfare/center");
        mPageParamBean.setPageDetailType("welfare_center");
        mPageParamBean.setPageType("WEBSITE");
    }
    public void showFirstActiveWindow() {
        long currentTime = System.currentTimeMillis();
        // A new-user reward still pending (status 0) takes priority over the daily sign-in dialog,
        // so each call shows at most one dialog.
        if (mNewUserRewardWelfare != null && mNewUserRewardWelfare.getStatus() == 0 && (AppTokenUtil.getWelfareNewUserShowTime(AppConfig.sUserBean.getId()) <currentTime )) {
            mNewUserDialog = new WelfareNewUserRewardDialog(getActivity(),mNewUserRewardWelfare);
            mNewUserDialog.show();
            // next show time: start of the following day
            Calendar currentDate = Calendar.getInstance();
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            // Midnight today plus 86,400,000 ms gives the next local midnight. A dialog shown at
            // 15:30 therefore cannot reappear before 00:00 the next day.
            long newTime = currentDate.getTimeInMillis() + 1000L * 60 * 60 * 24;
            if(AppConfig.sUserBean!=null) {
                AppTokenUtil.setWelfareNewUserShowTime(newTime, AppConfig.sUserBean.getId());
            }
        } else if (AppConfig.sUserBean!=null && AppTokenUtil.getWelfareDayActiveShowTime(AppConfig.sUserBean.getId()) < currentTime &&  mSignInWelfare != null && (mNewUserDialog == null || !mNewUserDialog.isShowing())) {
            WelfareCenterDayActiveDialog dialog = new WelfareCenterDayActiveDialog(getActivity(), mSignInWelfare, new WelfareCenterDayActiveDialog.Callback() {
                @Override
                public void reward() {
                    // The flag passed to loadVideoAd separates a plain reward (false) from a
                    // sign-in reward (true); only this path reloads the missions at once.
                    loadVideoAd(mSignInWelfare.getType(),false);
                    loadWelfareMission();
                }


                @Override
                public void rewardSigin() {
                    loadVideoAd(mSignInWelfare.getType(),true);
                }

                @Override
                public void sigin () {
                    if(mHandler!=null){
                        // The 200 ms delay defers the reload until after the sign-in action. With
                        // no handler, the list is not reloaded.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadWelfareMission();
                            }
                        },200);
                    }
                }
            });
            dialog.show();
            // next show time: start of the following day
            Calendar currentDate = Calendar.getInstance();
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            long newTime = currentDate.getTimeInMillis() + 1000L * 60 * 60 * 24;
            if(AppConfig.sUserBean!=null) {
                AppTokenUtil.setWelfareDayActiveShowTime(newTime, AppConfig.sUserBean.getId());
            }
        }

    }

    private int mFromType = 0;


    @Override
    protected String setClassName() {
        return "http://avg.example/me/task";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeOpenWelfarePageEvent event) {
        if (event != null) {
            showFirstActiveWindow();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // A null event also falls through to the reload branch. Only an explicit logout switches
        // to the logged-out view.
        if (event != null && !event.mLogin) {
            refreshUnLogin();
        } else {
            loadWelfareMission();
        }
    }

    @SuppressLint("ValidFragment")
    public WelfareCenterFragment(int fromType, TodayActMianFragment parentFragment) {
        mFromType = fromType;
        mParentFragment = parentFragment;
    }


}
