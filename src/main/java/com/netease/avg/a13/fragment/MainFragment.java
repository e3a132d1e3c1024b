/*
 * Runs the app's main screen: a five-page pager of child fragments (home, community, mall, my,
 * user center) switched by a custom bottom tab bar, with a splash-ad overlay that can cover
 * everything at start-up. Tab taps, EventBus events and the pager's page-selected listener all end
 * in setCurrentItem, after which the listener updates the banner type, posts a debounced restyle
 * of the tab bar and logs the page transition through before/after page-param snapshots. Static
 * fields such as mCurrentTabIndex, sPosition and the ad bean and flags are shared with other
 * classes and outlive a single view. Other events open bottom popups whose buttons send server
 * requests and broadcast the outcome as new events.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AppNaviIconBean;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.HideRoleCardBean;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.common.dialog.CardDialog;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.AvgSchemaEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.CommunityPageTopShowEvent;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.HomePageInitedEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.HomePositionEvent;
import com.netease.avg.a13.event.InitAboutOpenAdsEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.SetBoxVisiableEvent;
import com.netease.avg.a13.event.SetBoxVisiablePopEvent;
import com.netease.avg.a13.event.ShowHomeTabEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.fragment.my.BoxAllFragment;
import com.netease.avg.a13.fragment.my.MyFragment;
import com.netease.avg.a13.fragment.my.MyGameFragment;
import com.netease.avg.a13.fragment.usercenter.UserCenterFragmentNew;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MainFragment extends BaseFragment {

    /**
     * Pager positions; they must match the order in which initView adds fragments to mFragments,
     * because the adapter maps a position straight to that list index.
     */
    public final static int HOME_PAGE_INDEX = 0;

    public final static int COMMUNITY_INDEX = 1;

    public final static int MALL_INDEX = 2;

    public final static int MY_INDEX = 3;

    public final static int USER_CENTER_INDEX = 4;

    /**
     * Updated in onPageSelected just after the tab restyle is posted, and read by the
     * scroll-to-top icon logic and getCurrentFragment; being static it keeps its value when the
     * view is rebuilt, and initView restyles the bar from it.
     */
    public static int mCurrentTabIndex = HOME_PAGE_INDEX;

    /**
     * Each tab has a pair of icons: the plain view (mIcHome) shows the selected state, and the
     * view ending in 1 shows the normal state when server-supplied icons are active;
     * changeTabStatus and the show-top methods swap visibility within each pair.
     */
    @BindView(R.id.ic_home)
    ImageView mIcHome;
    @BindView(R.id.home_text)
    TextView mHomeText;
    @BindView(R.id.ic_home_1)
    ImageView mIcHome1;

    @BindView(R.id.community_layout)
    View mCommunityLayout;
    @BindView(R.id.ic_community)
    ImageView mIcCommunity;
    @BindView(R.id.community_text)
    TextView mCommunityText;
    @BindView(R.id.ic_community_1)
    ImageView mIcCommunity1;

    @BindView(R.id.ic_mall)
    ImageView mIcMall;
    @BindView(R.id.mall_text)
    TextView mMallText;
    @BindView(R.id.ic_mall_1)
    ImageView mIcMall1;

    @BindView(R.id.ic_my)
    ImageView mIcMy;
    @BindView(R.id.my_text)
    TextView mMyText;
    @BindView(R.id.ic_my_1)
    ImageView mIcMy1;
    /**
     * Red dot on the my tab, driven by MessageNumEvent type 0 and cleared on logout.
     */
    @BindView(R.id.my_point)
    View mMyPoint;

    @BindView(R.id.user_center_layout)
    View mUserCenterView;
    @BindView(R.id.ic_user_center)
    ImageView mIcUserCenter;
    @BindView(R.id.user_center_text)
    TextView mUserCenterText;
    @BindView(R.id.ic_user_center_1)
    ImageView mIcUserCenter1;
    /**
     * Red dot on the user center tab, driven by MessageNumEvent types 2 and -1 and cleared on
     * logout.
     */
    @BindView(R.id.user_center_point)
    View mUserCenterPoint;

    /**
     * Holds the five tab pages; in this class pages change only through setCurrentItem calls.
     */
    @BindView(R.id.main_viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Handed to the community fragment in initView; this class does not change it itself.
     */
    @BindView(R.id.bottom_tab_mask)
    View mBottomTabMask;

    /**
     * Full-screen splash-ad overlay; hideOpenAdView detaches it from its parent and nulls this
     * field, so after the first teardown later hide calls only stop the timer.
     */
    @BindView(R.id.open_ads_layout)
    ViewGroup mOpenAdsView;
    /**
     * Container inside the overlay that receives the ad image view created in showOpenAdView.
     */
    @BindView(R.id.open_ads_layout_1)
    ViewGroup mOpenAdsViewLayout;
    /**
     * Not bound from layout; created on demand by showOpenAdView and nulled again by
     * hideOpenAdView, so null means no image view is attached.
     */
    ImageView mOpenAdsImg;
    @BindView(R.id.skip)
    TextView mSkip;
    /**
     * Link button on the ad, shown only when the ad bean has both a URL and a description.
     */
    @BindView(R.id.go_url)
    View mGoUrlLayout;
    @BindView(R.id.go_url_text)
    TextView mGoUrl;
    /**
     * Both bar views are hidden while the ad is on screen (ShowHomeTabEvent(false)) and shown
     * again by ShowHomeTabEvent(true).
     */
    @BindView(R.id.bottom_tab)
    View mBottomTab;
    @BindView(R.id.bottom_tab_1)
    View mBottomTab1;

    /**
     * Scroll-to-top icons that replace a tab's own icon when its page reports it can scroll back
     * to the top.
     */
    @BindView(R.id.ic_community_top)
    ImageView mIcCommunityTop;
    @BindView(R.id.ic_home_top)
    ImageView mIcHomeTop;

    /**
     * Badge image placed over the community tab by bindPanelButtonBadge; the default icon mode
     * hides it.
     */
    @BindView(R.id.add_dynamic_tag)
    ImageView mAddDynamicTag;

    /**
     * Page fragments, recreated on each initView call and also held in mFragments; tab taps and
     * events call into them directly.
     */
    private MainHomePageFragment homePageFragment;
    private DynamicHomeMainFragment dynamicHomePageFragment;
    private MallHomePageFragment mallHomePageFragment;
    private MyFragment myFragment;
    private UserCenterFragmentNew userCenterFragment;

    /**
     * Holds the most recently started frame animation for a selected tab icon.
     */
    private AnimationDrawable frameAnim;
    /**
     * The same list instance is given to MainPageAdapter, so its order defines page positions.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Incremented by viewPagerPosChange whenever the new page has no detail type;
     * RankFragmentPosEvent logs one click, using pp, only while this equals 1, then moves it to 2.
     */
    private int mFirst = 0;
    /**
     * Snapshot of the previous page's params taken alongside each mFirst increment, for that one
     * delayed click log.
     */
    private PageParamBean pp;

    /**
     * Countdown seconds for the splash ad. With the first tick posted at once, the label reads 3,
     * 2, 1 and 0 a second apart, and the tick that takes it below zero ends the ad, roughly four
     * seconds after it appeared.
     */
    private int mDisTime = 4;
    /**
     * Countdown tick; removed from the handler by hideOpenAdView and onDestroyView.
     */
    private Runnable mTimeRunnable;
    /**
     * Tab that changeTabStatus last styled; it is compared with the incoming index to tell a real
     * tab change from a restyle of the same tab.
     */
    public static int sPosition = HOME_PAGE_INDEX;
    /**
     * Splash ad data assigned elsewhere; the ad is shown only when this is non-null and
     * mOpenAdsLoaded is true.
     */
    public static BannerBean.DataBean mOpenAdsBean;
    public static boolean mOpenAdsLoaded = false;
    /**
     * Incremented each time the splash ad is shown.
     */
    public static int mTopCoverNum = 0;

    /**
     * Runs 100 ms after an InitAboutOpenAdsEvent. The ad is shown only when no new version is
     * flagged, the ad bean is loaded and this is not the app's first launch; every other case
     * takes the same no-ad path: tear down the overlay, post HomePageInitedEvent(1) and ask the
     * home page for its teen tips dialog. The shown path logs the impression, hides the tab bar,
     * binds the image, starts the countdown and posts HomePageInitedEvent(0).
     */
    private void initAboutOpenAds() {
        // Counts the splash ad down once per second and hides it when the time is up
        mTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // Decrement first, then display: 4 becomes 3 on the first tick, and the tick that
                // yields -1 takes the else branch.
                mDisTime--;
                mSkip.setText("跳过 " + mDisTime);
                if (mDisTime >= 0) {
                    if (mTimeRunnable != null && mHandler != null)
                        mHandler.postDelayed(mTimeRunnable, 1000);
                } else {
                    if (homePageFragment != null) {
                        // The home page's coverNumDown is called on each of the three ways a shown
                        // ad ends here, namely timeout, skip and link, always before the overlay
                        // is torn down.
                        homePageFragment.coverNumDown();
                    }
                    hideOpenAdView();
                }
            }
        };
        if (!MainActivity.mHaveNewVersion) {
            if (mOpenAdsBean != null && mOpenAdsLoaded && !AppConfig.FIRST_OPEN_APP) {
                mTopCoverNum++;
                AppConfig.sShowActivity = false;
                showOpenAdView();
                // The ad board and photo names and the ad-page flag are set on the bean returned
                // by copyPageParamBean, not on mPageParamBean itself.
                PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                pageParamBean.setPageDetailLocationName(mOpenAdsBean.getBoardName());
                pageParamBean.setFromAdName(mOpenAdsBean.getPhotoName());
                pageParamBean.setIsAdPage(1);
                pageParamBean.setPhotoName(mOpenAdsBean.getPhotoName());
                List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                dataBeans.add(mOpenAdsBean);
                A13LogManager.getInstance().doAdsShowNew(pageParamBean, dataBeans);
                A13LogManager.doAdsShowReport(mOpenAdsBean.getViewCode());
                // Hides the bottom tab bar while the ad covers the screen; it is not shown again
                // anywhere in this method.
                EventBus.getDefault().post(new ShowHomeTabEvent(false));
                // Any exception while binding, for example a null photo URL reaching lastIndexOf,
                // is swallowed so the countdown and the init event are still posted.
                try {
                    bindAdImage();
                } catch (Exception e) {

                }
                // Posted with no delay, so the first tick runs at once and the label never shows
                // 4.
                mHandler.post(mTimeRunnable);
                EventBus.getDefault().post(new HomePageInitedEvent(0));
            } else {
                hideOpenAdView();
                EventBus.getDefault().post(new HomePageInitedEvent(1));
                if (homePageFragment != null) {
                    homePageFragment.getTeenTipsDialog();
                }
            }
        } else {
            hideOpenAdView();
            EventBus.getDefault().post(new HomePageInitedEvent(1));
            if (homePageFragment != null) {
                homePageFragment.getTeenTipsDialog();
            }
        }
    }

    /**
     * Looks for a cached copy of the ad image named after the last path segment of the photo URL
     * inside SDCardUtil.getAppDir(). For a photo path ending in /banner/abc.jpg the name is
     * abc.jpg; with no slash at all, lastIndexOf gives -1 and the whole string is kept. A
     * non-empty cached file is decoded off the main thread, and otherwise the image is loaded from
     * the URL.
     */
    private void bindAdImage() {
        String imageUrl = mOpenAdsBean.getPhoto();
        int index = imageUrl.lastIndexOf("/");
        final String name = imageUrl.substring(index + 1);
        final String filePath = SDCardUtil.getAppDir() + name;
        // The link button needs both a URL and a description; if either is empty it is removed
        // from layout.
        if (!TextUtils.isEmpty(mOpenAdsBean.getUrl()) && !TextUtils.isEmpty(mOpenAdsBean.getUrlDesc())) {
            mGoUrl.setText(mOpenAdsBean.getUrlDesc());
            mGoUrlLayout.setVisibility(View.VISIBLE);
        } else {
            mGoUrlLayout.setVisibility(View.GONE);
        }
        File file = new File(filePath);
        if (file.exists()) {
            if (file.length() > 0) {
                // Decoding a file can take a while, so it runs on a new thread and only the
                // setImageBitmap call returns to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Bitmap finalBitmap = BitmapFactory.decodeStream(new FileInputStream(filePath));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // By the time the bitmap is ready the ad may already have been
                                    // skipped, which nulls mOpenAdsImg, or the fragment may be
                                    // gone, so the image is set only if both are still in place.
                                    if (isAdded() && !isDetached() && mOpenAdsImg != null) {
                                        mOpenAdsImg.setImageBitmap(finalBitmap);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // If opening or decoding the file throws, Glide retries the same local
                            // path on the UI thread under the same attachment checks.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded() && !isDetached() && mOpenAdsImg != null) {
                                            Glide.with(MainFragment.this).load(filePath).into(mOpenAdsImg);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }).start();
            } else {
                // A zero-length cache file counts as missing, and the photo is loaded from its
                // URL.
                ImageLoadManager.getInstance().loadOriImg(getActivity(), mOpenAdsBean.getPhoto(), mOpenAdsImg);
            }
        } else {
            ImageLoadManager.getInstance().loadOriImg(getActivity(), mOpenAdsBean.getPhoto(), mOpenAdsImg);
        }
    }

    /**
     * Nothing here changes the overlay's visibility; in this class it is only ever hidden, by
     * hideOpenAdView.
     */
    private void showOpenAdView() {
        // The ad image view is created only once. The MATCH_PARENT layout params fill the ad layout.
        if (mOpenAdsViewLayout != null && getActivity() != null && isAdded() && mOpenAdsImg == null) {
            mOpenAdsImg = new ImageView(getActivity());
            mOpenAdsImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mOpenAdsImg.setLayoutParams(params);
            mOpenAdsViewLayout.addView(mOpenAdsImg);
        }
    }

    /**
     * Called on every end of start-up, ad or no ad, so the home page's loadNewTask runs each time.
     * It then stops the countdown and, if the fragment is still attached, hides the overlay and
     * detaches it from its parent, also clearing and dropping the ad image view when one exists.
     * Once mOpenAdsView is null, later calls do only the first two steps.
     */
    private void hideOpenAdView() {
        if (homePageFragment != null) {
            homePageFragment.loadNewTask();
        }
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
        if (mOpenAdsView != null && mOpenAdsImg != null && mOpenAdsViewLayout != null && isAdded() && !isDetached()) {
            mOpenAdsView.setVisibility(View.GONE);
            // The drawable is cleared before the view is removed so the ad bitmap is no longer
            // held by a view.
            mOpenAdsImg.setImageDrawable(null);
            mOpenAdsViewLayout.removeAllViews();
            mOpenAdsImg = null;
            // The overlay is fully detached rather than left GONE; the field is nulled only when a
            // parent was found.
            ViewGroup viewGroup = (ViewGroup) mOpenAdsView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mOpenAdsView);
                mOpenAdsView = null;
            }
        } else if (mOpenAdsView != null && isAdded() && !isDetached()) {
            mOpenAdsView.setVisibility(View.GONE);
            ViewGroup viewGroup = (ViewGroup) mOpenAdsView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mOpenAdsView);
                mOpenAdsView = null;
            }
        }
    }


    /**
     * Handles bottom tab taps and the skip and link buttons on the ad overlay. Tab cases set the
     * logging location and topic session id in A13LogManager before or after switching pages.
     */
    @OnClick({R.id.home_page_layout, R.id.community_layout, R.id.mall_page_layout, R.id.user_center_layout, R.id.my_layout, R.id.skip, R.id.go_url})
    public void click(View view) {
        switch (view.getId()) {
            // Opens the ad's URL with ad-tagged page params, then ends the ad exactly as skip
            // does; an ad with no URL makes this a no-op.
            case R.id.go_url:
                if (mOpenAdsBean != null && !TextUtils.isEmpty(mOpenAdsBean.getUrl())) {
                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(mOpenAdsBean.getBoardName());
                    pageParamBean.setFromAdName(mOpenAdsBean.getPhotoName());
                    pageParamBean.setIsAdPage(1);
                    CommonUtil.openUrl(getActivity(), mOpenAdsBean.getUrl(), mOpenAdsBean.getUrlType(), pageParamBean);
                    if (homePageFragment != null) {
                        homePageFragment.coverNumDown();
                    }
                    hideOpenAdView();
                }
                break;
            case R.id.skip:
                if (homePageFragment != null) {
                    homePageFragment.coverNumDown();
                }
                hideOpenAdView();
                break;
            case R.id.community_layout:
                // The topic session id is reset only when arriving from another tab, so repeated
                // taps on community keep the current session.
                if (mCurrentTabIndex != COMMUNITY_INDEX) {
                    A13LogManager.TOPIC_SESSION_ID = "";
                }
                // A second tap on the already selected community tab while the top icon shows
                // scrolls the feed up and restores the icon and its "社区" label.
                if (sPosition == COMMUNITY_INDEX && mIcCommunityTop.getVisibility() == View.VISIBLE) {
                    dynamicHomePageFragment.scrollToTop();
                    mIcCommunityTop.setVisibility(View.GONE);
                    mCommunityText.setText("社区");
                }
                CommonUtil.createSession();
                dynamicHomePageFragment.initView();
                A13LogManager.NOW_LOCATION = 0;
                ImageCatchUtil.clearVideoEdit();
                mViewPager.setCurrentItem(COMMUNITY_INDEX);
                break;
            case R.id.home_page_layout:
                A13LogManager.TOPIC_SESSION_ID = "";
                // A re-tap on the home tab while its top icon shows scrolls the home page to the
                // top.
                if (sPosition == HOME_PAGE_INDEX && mIcHomeTop.getVisibility() == View.VISIBLE) {
                    homePageFragment.scrollToTop();
                }
                A13LogManager.NOW_LOCATION = -1;
                boolean isSelect = false;
                // Must be worked out before setCurrentItem, since afterwards the current item is
                // always home; doActEntryShow then runs only on a real switch into home, not on a
                // re-tap.
                if (mViewPager.getCurrentItem() != HOME_PAGE_INDEX && null != homePageFragment) {
                    isSelect = true;
                }
                mViewPager.setCurrentItem(HOME_PAGE_INDEX);
                if (isSelect) {
                    if (null != homePageFragment) {
                        homePageFragment.doActEntryShow();
                    }
                }
                break;
            case R.id.mall_page_layout:
                A13LogManager.TOPIC_SESSION_ID = "";
                A13LogManager.NOW_LOCATION = -1;
                mViewPager.setCurrentItem(MALL_INDEX);
                break;
            case R.id.my_layout:
                // ChangeToMyTabEvent is posted at most once per 600000 ms, which is 10 minutes,
                // and never on the first tap. The first tap only clears mFirstToMyPage; as
                // mLastToMyPageTime is still 0, the next tap posts and stamps the time, and a tap
                // 9 minutes after that posts nothing. Math.abs also covers the clock moving
                // backwards.
                if (!mFirstToMyPage && (Math.abs(System.currentTimeMillis() - mLastToMyPageTime)
                        >= 600000L)) {
                    mLastToMyPageTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new ChangeToMyTabEvent());
                }
                mFirstToMyPage = false;
                mViewPager.setCurrentItem(MY_INDEX);
                // myFragment.initView runs on every tap of this tab, after the page switch.
                myFragment.initView();
                A13LogManager.NOW_LOCATION = -1;
                A13LogManager.TOPIC_SESSION_ID = "";
                break;
            case R.id.user_center_layout:
                A13LogManager.TOPIC_SESSION_ID = "";
                A13LogManager.NOW_LOCATION = -1;
                mViewPager.setCurrentItem(USER_CENTER_INDEX);
                // mFirstToUserCenter is only ever cleared here, and only when the channel matches
                // the given value, the user is logged in and the channel login flag is false.
                if (mFirstToUserCenter) {
                    if ("igamecool".equals(AVG.mChannel) && AppTokenUtil.hasLogin()) {
                        if (!AppConfig.mHadHuaweiLogin) {
                            mFirstToUserCenter = false;
                        }
                    }
                }
                // pageShowing is called on every tap, whether or not the user center was already
                // selected.
                userCenterFragment.pageShowing();
                break;
        }

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Builds the five page fragments fresh, in index order, and wires them to the pager with a
     * page-change listener. After that it queues a first page-param capture, styles the tab bar,
     * loads the navigation icon config from a cached JSON string if it is not in memory yet, and
     * may jump to the default tab that config names.
     */
    private void initView() {
        // Cleared first so that rebuilding the view does not append a second set of pages.
        mFragments.clear();
        homePageFragment = new MainHomePageFragment();
        dynamicHomePageFragment = new DynamicHomeMainFragment(0);
        mallHomePageFragment = new MallHomePageFragment();
        dynamicHomePageFragment.setBottomMaskView(mBottomTabMask);
        myFragment = new MyFragment();
        userCenterFragment = new UserCenterFragmentNew();
        mFragments.add(homePageFragment);
        mFragments.add(dynamicHomePageFragment);
        mFragments.add(mallHomePageFragment);
        mFragments.add(myFragment);
        mFragments.add(userCenterFragment);
        // Teen mode only hides the community tab button; the community page stays at index 1 in
        // the pager.
        if (AVG.sTeenStatus > 0) {
            mCommunityLayout.setVisibility(View.GONE);
        } else {
            mCommunityLayout.setVisibility(View.VISIBLE);
        }
        MainPageAdapter pageAdapter = new MainPageAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Runs for each page switch, including the ones this class triggers. The Glide memory
            // cache is cleared on every switch. Banner types are home 1, community 2, user center
            // 3, mall 5, and my 4 or 0.
            @Override
            public void onPageSelected(int index) {
                try {
                    if (getActivity() != null) {
                        GlideApp.get(getActivity()).clearMemory();
                    }
                } catch (Exception e) {
                }
                if (index == HOME_PAGE_INDEX) {
                    AppConfig.sShowBannerType = 1;
                } else if (index == COMMUNITY_INDEX) {
                    AppConfig.sShowBannerType = 2;
                } else if (index == MY_INDEX) {
                    // The my tab uses banner type 4 only when MyFragment.mPos is 0 and
                    // MyGameFragment.mPos is 4 at the moment of selection; any other combination
                    // gives 0.
                    if (MyFragment.mPos == 0 && MyGameFragment.mPos == 4) {
                        AppConfig.sShowBannerType = 4;
                    } else {
                        AppConfig.sShowBannerType = 0;
                    }
                } else if (index == USER_CENTER_INDEX) {
                    AppConfig.sShowBannerType = 3;
                } else if (index == MALL_INDEX) {
                    AppConfig.sShowBannerType = 5;
                } else {
                    AppConfig.sShowBannerType = 0;
                }
                // The restyle is posted 25 ms later while mCurrentTabIndex is updated at once, so
                // by the time changeTabStatus runs, the show-top helpers already see the new
                // index.
                changeBottomTabStatus(index);
                mCurrentTabIndex = index;
                viewPagerPosChange();
                // While a default-tab start-up switch is in progress, the flag is cleared one
                // second after the page selection, so only switches inside that window skip
                // pagePause and the community topic log.
                if (mUseDefaultShowTab) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("SSSSSSSS", "1111111111111111");
                                mUseDefaultShowTab = false;
                            }
                        }, 1000);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int index, float positionOffset,
                                       int arg2) {

            }
        });

        // A limit of 4 keeps all four non-visible pages alive, as there are five, so switching
        // tabs does not destroy any page.
        mViewPager.setOffscreenPageLimit(4);

        // Posted so the capture runs after the pager has been set up; it records the current
        // page's params as the baseline that the first logged transition compares against.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    setPageParamInfo();
                    mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                }
            }
        });

        // Styles the bar from the static mCurrentTabIndex, which may still hold the tab from an
        // earlier view. mHandler is assigned in onViewCreated only after initView returns, so this
        // restyle is posted only if a handler already exists by then.
        changeBottomTabStatus(mCurrentTabIndex);
        // Parse failures are swallowed and leave the config null, which selects the default
        // bundled icons.
        if (AppConfig.sAppNaviIconBean == null) {
            try {
                String view = AppTokenUtil.getAppHomeBar();
                AppConfig.sAppNaviIconBean = new Gson().fromJson(view, AppNaviIconBean.class);
            } catch (Exception e) {

            }
        }
        if (AppConfig.sAppNaviIconBean != null && AppConfig.sAppNaviIconBean.getData() != null
                && !TextUtils.isEmpty(AppConfig.sAppNaviIconBean.getData().getDefaultShowTab())) {
            // Tab names map to indexes; an unknown name falls back to home, and community falls
            // back to home in teen mode because that tab is hidden.
            int defaultIndex = HOME_PAGE_INDEX;
            AppConfig.sViewPageGrayType = 0;
            if ("community".equals(AppConfig.sAppNaviIconBean.getData().getDefaultShowTab())) {
                if (AVG.sTeenStatus > 0) {
                    defaultIndex = HOME_PAGE_INDEX;
                } else {
                    defaultIndex = COMMUNITY_INDEX;
                }
            } else if ("mall".equals(AppConfig.sAppNaviIconBean.getData().getDefaultShowTab())) {
                defaultIndex = MALL_INDEX;
            } else if ("mine".equals(AppConfig.sAppNaviIconBean.getData().getDefaultShowTab())) {
                defaultIndex = MY_INDEX;
            } else if ("personalCenter".equals(AppConfig.sAppNaviIconBean.getData().getDefaultShowTab())) {
                defaultIndex = USER_CENTER_INDEX;
            }
            // Grey type is the index plus one, so 0 still means no greying; a mall default with
            // appGray 1 gives 3. onViewCreated greys the bottom bar when the value is above 0. The
            // reset to 0 happens only when the config names a default tab.
            if (AppConfig.sAppNaviIconBean.getData().getAppGray() == 1) {
                AppConfig.sViewPageGrayType = defaultIndex + 1;
            }

            // The pager already starts on home, so it moves only for other tabs; the flag is set
            // before the switch so the page-selected handling for this switch sees it.
            if (defaultIndex > 0) {
                mUseDefaultShowTab = true;
                mViewPager.setCurrentItem(defaultIndex);
            }
        }
    }

    /**
     * The one pending restyle, kept so a newer tab change can cancel it.
     */
    private Runnable mChangePosRunnable;

    /**
     * Debounces tab restyling: any restyle still pending is cancelled and a new one is posted 25
     * ms out. A quick run of switches such as 0, 1 and then 3 within 25 ms restyles only for 3.
     * Community and my pages get initView before the restyle, and any exception in the runnable is
     * swallowed.
     */
    private void changeBottomTabStatus(final int index) {
        if (mHandler != null && mChangePosRunnable != null) {
            mHandler.removeCallbacks(mChangePosRunnable);
        }
        mChangePosRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    if (index == COMMUNITY_INDEX) {
                        dynamicHomePageFragment.initView();
                    } else if (index == MY_INDEX) {
                        myFragment.initView();
                    }
                    changeTabStatus(index);
                } catch (Exception e) {
                }
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mChangePosRunnable, 25);
        }
    }

    /**
     * Restyles every tab for the given index and keeps sPosition in step. If the nav config asks
     * for activity icons, the server-supplied icon mode is used, and otherwise bundled icons and
     * frame animations. In both modes a real tab change refreshes the home data when entering home
     * and posts VoiceLineNotifyEvent, and the user center and mall ads are started or stopped.
     */
    private void changeTabStatus(int index) {
        if (isAdded() && !isDetached()) {
            // The index can equal only one of home and community, so showTop ends up true for the
            // matching tab at most and each top icon is refreshed from its own page.
            boolean showTop = false;
            if (index == HOME_PAGE_INDEX && homePageFragment.showScrollToTop()) {
                showTop = true;
            }
            showHomeTopIcon(showTop);
            if (index == COMMUNITY_INDEX && dynamicHomePageFragment.showScrollToTop()) {
                showTop = true;
            }
            showCommunityTopIcon(showTop);
            // Previous styled tab, kept before sPosition is overwritten to detect a real change.
            int position = sPosition;

            boolean isDiy = false;
            AppNaviIconBean.DataBean.TabBarIconBean tabBarIconBean = null;
            // The same lazy config load as in initView, in case the restyle runs before anything
            // else has loaded it.
            if (AppConfig.sAppNaviIconBean == null) {
                try {
                    String view = AppTokenUtil.getAppHomeBar();
                    AppConfig.sAppNaviIconBean = new Gson().fromJson(view, AppNaviIconBean.class);
                } catch (Exception e) {

                }
            }

            if (AppConfig.sAppNaviIconBean != null && AppConfig.sAppNaviIconBean.getData() != null
                    && AppConfig.sAppNaviIconBean.getData().getTabBarIcon() != null) {
                if (AppConfig.sAppNaviIconBean.getData().getTabBarIcon().getShowAvtivityIcon() == 1) {
                    tabBarIconBean = AppConfig.sAppNaviIconBean.getData().getTabBarIcon();
                    isDiy = true;
                }
            }

            // Server icon mode: every normal-state icon is shown and every selected-state icon
            // hidden, each normal icon coming from its URL or a bundled drawable when the URL is
            // empty, and the selected views are preloaded from their URLs before the chosen tab is
            // swapped in.
            if (isDiy && tabBarIconBean != null && tabBarIconBean.getShowAvtivityIcon() == 1) {
                AppConfig.GO_TODAY = false;
                mIcHome1.setVisibility(View.VISIBLE);
                mIcCommunity1.setVisibility(View.VISIBLE);
                mIcMall1.setVisibility(View.VISIBLE);
                mIcMy1.setVisibility(View.VISIBLE);
                mIcUserCenter1.setVisibility(View.VISIBLE);

                mIcHome.setVisibility(View.INVISIBLE);
                mIcCommunity.setVisibility(View.INVISIBLE);
                mIcMall.setVisibility(View.INVISIBLE);
                mIcMy.setVisibility(View.INVISIBLE);
                mIcUserCenter.setVisibility(View.INVISIBLE);

                if (TextUtils.isEmpty(tabBarIconBean.getIconHomeNormal())) {
                    mIcHome1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconHomeNormal(), mIcHome1);
                }
                mHomeText.setTextColor(getResources().getColor(R.color.text_color_99));
                if (TextUtils.isEmpty(tabBarIconBean.getIconCommunityNormal())) {
                    mIcCommunity1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_discussion_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconCommunityNormal(), mIcCommunity1);
                }
                mCommunityText.setTextColor(getResources().getColor(R.color.text_color_99));
                if (TextUtils.isEmpty(tabBarIconBean.getIconShopNormal())) {
                    mIcMall1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_mall_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconShopNormal(), mIcMall1);
                }
                mMallText.setTextColor(getResources().getColor(R.color.text_color_99));
                if (TextUtils.isEmpty(tabBarIconBean.getIconMessageNormal())) {
                    mIcMy1.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_tab));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconMessageNormal(), mIcMy1);
                }
                mMyText.setTextColor(getResources().getColor(R.color.text_color_99));
                if (TextUtils.isEmpty(tabBarIconBean.getIconPersonalCenterNormal())) {
                    mIcUserCenter1.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_user_normal_2x));
                } else {
                    ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconPersonalCenterNormal(), mIcUserCenter1);
                }
                mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_99));
                ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconHomeSelected(), mIcHome);
                ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconCommunitySelected(), mIcCommunity);
                ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconMessageSelected(), mIcMy);
                ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconPersonalCenterSelected(), mIcUserCenter);
                ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconShopSelected(), mIcMall);

                if (!TextUtils.isEmpty(tabBarIconBean.getIconPanelButtonBadge())) {
                    bindPanelButtonBadge(tabBarIconBean);
                }

                // Only a move to another tab refreshes the home data or posts
                // VoiceLineNotifyEvent; restyling the same tab does neither.
                if (position != index) {
                    if (index == HOME_PAGE_INDEX && homePageFragment != null) {
                        homePageFragment.refreshDate();
                    }
                    EventBus.getDefault().post(new VoiceLineNotifyEvent());
                }
                sPosition = index;
                switch (sPosition) {
                    case HOME_PAGE_INDEX:
                        // While the home top icon is showing, the selected icon stays hidden so it
                        // does not sit under the top icon.
                        if (mIcHomeTop.getVisibility() != View.VISIBLE) {
                            mIcHome.setVisibility(View.VISIBLE);
                        }
                        mIcHome1.setVisibility(View.INVISIBLE);
                        // An empty selected-icon URL falls back to the bundled frame animation for
                        // that tab.
                        if (TextUtils.isEmpty(tabBarIconBean.getIconHomeSelected())) {
                            frameAnim = (AnimationDrawable) getResources()
                                    .getDrawable(R.drawable.home_ani);
                            mIcHome.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconHomeSelected(), mIcHome);
                        }
                        mHomeText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case COMMUNITY_INDEX:
                        if (mIcCommunityTop.getVisibility() != View.VISIBLE) {
                            mIcCommunity.setVisibility(View.VISIBLE);
                        }
                        mIcCommunity1.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tabBarIconBean.getIconCommunitySelected())) {
                            frameAnim = (AnimationDrawable) getResources()
                                    .getDrawable(R.drawable.comment_ani);
                            mIcCommunity.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconCommunitySelected(), mIcCommunity);
                        }
                        mCommunityText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case MALL_INDEX:
                        mIcMall.setVisibility(View.VISIBLE);
                        mIcMall1.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tabBarIconBean.getIconShopSelected())) {
                            frameAnim = (AnimationDrawable) getResources()
                                    .getDrawable(R.drawable.mall_ani);
                            mIcMall.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconShopSelected(), mIcMall);
                        }
                        mMallText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case MY_INDEX:
                        mIcMy.setVisibility(View.VISIBLE);
                        mIcMy1.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tabBarIconBean.getIconMessageSelected())) {
                            frameAnim = (AnimationDrawable) getResources()
                                    .getDrawable(R.drawable.mine_ani);
                            mIcMy.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconMessageSelected(), mIcMy);
                        }
                        mMyText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case USER_CENTER_INDEX:
                        mIcUserCenter.setVisibility(View.VISIBLE);
                        mIcUserCenter1.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(tabBarIconBean.getIconPersonalCenterSelected())) {
                            frameAnim = (AnimationDrawable) getResources()
                                    .getDrawable(R.drawable.user_ani);
                            mIcUserCenter.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            ImageLoadManager.getInstance().loadNaviIcon(this, tabBarIconBean.getIconPersonalCenterSelected(), mIcUserCenter);
                        }
                        mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                }
                // Ads start only on entering a tab and stop on any other tab: 3 to 4 starts the
                // user center ad, 4 to 4 does nothing, and 4 to 0 stops it. The mall ad follows
                // the same rule.
                if (sPosition == USER_CENTER_INDEX && position != USER_CENTER_INDEX) {
                    userCenterFragment.doAdShow(true);
                } else if (sPosition != USER_CENTER_INDEX) {
                    userCenterFragment.stopAdShow();
                }
                if (sPosition == MALL_INDEX && position != MALL_INDEX) {
                    mallHomePageFragment.doAdShow();
                } else if (sPosition != MALL_INDEX) {
                    mallHomePageFragment.stopAdShow();
                }
                // Ends the server icon mode so the bundled icon branch below does not also run.
                return;
            } else {
                // Bundled mode: the badge is hidden, every tab is reset to its normal drawable and
                // grey text, and then the selected tab gets its animation and dark text.
                mAddDynamicTag.setVisibility(View.GONE);
                AppConfig.GO_TODAY = false;
                mIcHome.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_home_normal_2x));
                mHomeText.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcCommunity.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_discussion_normal_2x));
                mCommunityText.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcMall.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_mall_normal_2x));
                mMallText.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcMy.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_tab));
                mMyText.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcUserCenter.setImageDrawable(getResources().getDrawable(R.drawable.ic_tab_user_normal_2x));
                mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_99));
                if (position != index) {
                    if (index == HOME_PAGE_INDEX && homePageFragment != null) {
                        homePageFragment.refreshDate();
                    }
                    EventBus.getDefault().post(new VoiceLineNotifyEvent());
                }
                sPosition = index;
                switch (sPosition) {
                    case HOME_PAGE_INDEX:
                        // The home animation plays only when more than 3000 ms have passed since
                        // AppConfig.APP_CREATE_TIME; within the first three seconds a fixed
                        // drawable is shown instead.
                        if (Math.abs(System.currentTimeMillis() - AppConfig.APP_CREATE_TIME) > 3000) {
                            frameAnim = (AnimationDrawable) getResources()
                                    .getDrawable(R.drawable.home_ani);
                            mIcHome.setImageDrawable(frameAnim);
                            frameAnim.start();
                        } else {
                            mIcHome.setImageResource(R.drawable.home_00024);
                        }
                        mHomeText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case COMMUNITY_INDEX:
                        frameAnim = (AnimationDrawable) getResources()
                                .getDrawable(R.drawable.comment_ani);
                        mIcCommunity.setImageDrawable(frameAnim);
                        frameAnim.start();
                        mCommunityText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case MALL_INDEX:
                        frameAnim = (AnimationDrawable) getResources()
                                .getDrawable(R.drawable.mall_ani);
                        mIcMall.setImageDrawable(frameAnim);
                        frameAnim.start();
                        mMallText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case MY_INDEX:
                        frameAnim = (AnimationDrawable) getResources()
                                .getDrawable(R.drawable.mine_ani);
                        mIcMy.setImageDrawable(frameAnim);
                        frameAnim.start();
                        mMyText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                    case USER_CENTER_INDEX:
                        frameAnim = (AnimationDrawable) getResources()
                                .getDrawable(R.drawable.user_ani);
                        mIcUserCenter.setImageDrawable(frameAnim);
                        frameAnim.start();
                        mUserCenterText.setTextColor(getResources().getColor(R.color.text_color_33));
                        break;
                }
                if (sPosition == USER_CENTER_INDEX && position != USER_CENTER_INDEX) {
                    userCenterFragment.doAdShow(true);
                } else if (sPosition != USER_CENTER_INDEX) {
                    userCenterFragment.stopAdShow();
                }
                if (sPosition == MALL_INDEX && position != MALL_INDEX) {
                    mallHomePageFragment.doAdShow();
                } else if (sPosition != MALL_INDEX) {
                    mallHomePageFragment.stopAdShow();
                }
            }
        }
    }

    /**
     * Places the badge over the community tab after a 100 ms delay. The badge bitmap is loaded
     * first to get its aspect ratio: height is 14.5sp in pixels and width scales with it, so a
     * 60x30 bitmap at a 29 px height gives 58 px. The left margin is half the tab's measured width
     * plus 11sp. A tab width of 0, such as a tab not yet measured, leaves the badge unshown.
     */
    private void bindPanelButtonBadge(final AppNaviIconBean.DataBean.TabBarIconBean tabBarIconBean) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GlideApp.with(MainFragment.this).asBitmap().load(tabBarIconBean.getIconPanelButtonBadge()).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int itemWidth = mCommunityLayout.getMeasuredWidth();
                        if (itemWidth > 0) {
                            mAddDynamicTag.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAddDynamicTag.getLayoutParams();
                            params.height = CommonUtil.sp2px(getActivity(), 14.5f);
                            params.width = params.height * resource.getWidth() / resource.getHeight();
                            int left = itemWidth / 2 + CommonUtil.sp2px(getActivity(), 11);
                            params.leftMargin = left;
                            mAddDynamicTag.setLayoutParams(params);
                            // The bitmap above is used only for sizing; the visible image is
                            // loaded again into the badge view.
                            ImageLoadManager.getInstance().loadNaviIcon(MainFragment.this, tabBarIconBean.getIconPanelButtonBadge(), mAddDynamicTag);
                        }
                    }
                });
            }
        }, 100);
    }

    private boolean mFirstToUserCenter = true;
    private boolean mFirstToMyPage = true;
    private long mLastToMyPageTime;

    /**
     * Only the home tab has an inner current fragment to report; on every other tab this returns
     * null.
     */
    public Fragment getCurrentFragment() {
        if (mCurrentTabIndex == HOME_PAGE_INDEX && homePageFragment != null) {
            return homePageFragment.getCurrentFragment();
        }
        return null;
    }

    /**
     * State pager adapter over the shared list; getItem returns the existing instances instead of
     * creating new ones, so each page is the same object held in the fragment fields.
     */
    class MainPageAdapter extends FragmentStatePagerAdapter {

        private List<BaseFragment> list;

        public MainPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public MainPageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }


    }

    /**
     * Back presses go to the current page when it is home, community or my, and each of those
     * decides whether it consumed the press; mall and user center return false.
     */
    public boolean doBack() {
        if (mViewPager != null && mViewPager.getCurrentItem() == HOME_PAGE_INDEX) {
            if (homePageFragment != null) {
                return homePageFragment.doBack();
            }
            return false;
        } else if (mViewPager != null && mViewPager.getCurrentItem() == COMMUNITY_INDEX) {
            if (dynamicHomePageFragment != null) {
                return dynamicHomePageFragment.doBack();
            }
            return false;
        } else {
            if (mViewPager != null && mViewPager.getCurrentItem() == MY_INDEX) {
                if (myFragment != null) {
                    return myFragment.doBack();
                }
            }
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_layout, container, false);
    }

    /**
     * Registers for EventBus before initView so events posted during setup can arrive. The status
     * bar gets dark icons, and mHandler is created only after initView has run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        ImmersionBar immersionBar = ImmersionBar
                .with(this);
        immersionBar.statusBarDarkFont(true, 0.1f);
        immersionBar.init();

        initView();
        mHandler = new Handler();

        if (AppConfig.sViewPageGrayType > 0) {
            CommomUtil.viewGray(mBottomTab1, 0);
        }

    }

    /**
     * Unregisters events and cancels the pending restyle and countdown so neither touches the
     * views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ImmersionBar
                .destroy(this);
        if (mHandler != null && mChangePosRunnable != null) {
            mHandler.removeCallbacks(mChangePosRunnable);
        }
        if (mHandler != null && mTimeRunnable != null) {
            mHandler.removeCallbacks(mTimeRunnable);
        }
    }

    /**
     * Params of the previous page, used as the origin of each logged page click.
     */
    private PageParamBean mLastPageParamBean = new PageParamBean();

    /**
     * Marks every child page as not current, then copies the current pager page's params into
     * mPageParamBean flagged as current. The size check skips the copy when the pager position has
     * no fragment in the list.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mFragments != null && mFragments.size() > 0) {
            for (BaseFragment fragment : mFragments) {
                if (fragment != null && fragment.getPageParamInfo() != null) {
                    fragment.getPageParamInfo().setIsCurrentPage(false);
                }
            }
        }
        if (mViewPager != null && mFragments != null && mFragments.size() > mViewPager.getCurrentItem()) {
            if (mFragments.get(mViewPager.getCurrentItem()) != null) {
                PageParamBean pageParamBean = mFragments.get(mViewPager.getCurrentItem()).getPageParamInfo();
                if (pageParamBean != null) {
                    mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
                    mPageParamBean.setIsCurrentPage(true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankFragmentPosEvent event) {
        // Only mPos -1 is handled, and only while the fragment is resumed; the delayed click log
        // from pp fires once, when mFirst is exactly 1.
        if (event != null && event.mPos == -1) {
            if (isResumed()) {
                setPageParamInfo();
                if (mFirst == 1) {
                    A13LogManager.getInstance().logPageClick(mPageParamBean, pp);
                    mFirst++;
                }
                mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitAboutOpenAdsEvent event) {
        // Needs mHandler, so an event that arrives before onViewCreated has created it is dropped.
        if (event != null && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initAboutOpenAds();
                }
            }, 100);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
        if (event != null && mViewPager != null) {
            // Negative types are ignored, 0 opens community and any positive type opens home.
            if (event.type < 0) {

            } else if (event.type == 0) {
                mViewPager.setCurrentItem(COMMUNITY_INDEX);
            } else {
                mViewPager.setCurrentItem(HOME_PAGE_INDEX);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null && mViewPager != null) {
            mViewPager.setCurrentItem(MY_INDEX);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageNumEvent event) {
        if (event != null && mMyPoint != null) {
            // Teen mode forces the count to zero, hiding the dots; this writes into the event
            // object that every subscriber receives.
            if (AVG.sTeenStatus > 0) {
                event.num = 0;
            }
            // Type 0 drives the my dot, types 2 and -1 drive the user center dot, and type 1 is
            // ignored.
            if (event.type == 0) {
                if (event.num > 0) {
                    mMyPoint.setVisibility(View.VISIBLE);
                } else {
                    mMyPoint.setVisibility(View.GONE);
                }
            } else if (event.type == 1) {
            } else if (event.type == 2) {
                if (event.num > 0) {
                    mUserCenterPoint.setVisibility(View.VISIBLE);
                } else {
                    mUserCenterPoint.setVisibility(View.GONE);
                }
            } else if (event.type == -1) {
                if (event.num > 0) {
                    mUserCenterPoint.setVisibility(View.VISIBLE);
                } else {
                    mUserCenterPoint.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * True while a default-tab start-up switch is in progress; see initView and onPageSelected.
     */
    private boolean mUseDefaultShowTab;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewPagerPosChangeEvent event) {
        if (event != null) {
            viewPagerPosChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTopShowEvent event) {
        if (event != null) {
            showHomeTopIcon(event.mShow);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommunityPageTopShowEvent event) {
        if (event != null) {
            showCommunityTopIcon(event.mShow);
        }
    }


    /**
     * Swaps the home icon for the top icon and the label to "回顶部" only while home is the current
     * tab. Otherwise it restores the label "首页" and the icon: if the normal-state icon has been
     * made visible before, meaning server icon mode, the correct one of the pair for the current
     * tab is shown; if it is GONE, the plain icon is shown.
     */
    private void showHomeTopIcon(boolean show) {
        if (show && mCurrentTabIndex == HOME_PAGE_INDEX) {
            mIcHome.setVisibility(View.INVISIBLE);
            mIcHomeTop.setVisibility(View.VISIBLE);
            mHomeText.setText("回顶部");
        } else {
            if (mIcHome1.getVisibility() != View.GONE) {
                if (mCurrentTabIndex == HOME_PAGE_INDEX) {
                    mIcHome.setVisibility(View.VISIBLE);
                } else {
                    mIcHome1.setVisibility(View.VISIBLE);
                }
            } else {
                mIcHome.setVisibility(View.VISIBLE);
            }
            mIcHomeTop.setVisibility(View.GONE);
            mHomeText.setText("首页");
        }
    }

    /**
     * Same as showHomeTopIcon for community, but also needs DynamicHomeMainFragment.sPosition to
     * be 1, and uses the labels "刷新" and "社区".
     */
    private void showCommunityTopIcon(boolean show) {
        if (show && mCurrentTabIndex == COMMUNITY_INDEX && DynamicHomeMainFragment.sPosition == 1) {
            mIcCommunity.setVisibility(View.INVISIBLE);
            mIcCommunityTop.setVisibility(View.VISIBLE);
            mCommunityText.setText("刷新");
        } else {
            if (mIcCommunity1.getVisibility() != View.GONE) {
                if (mCurrentTabIndex == COMMUNITY_INDEX) {
                    mIcCommunity.setVisibility(View.VISIBLE);
                } else {
                    mIcCommunity1.setVisibility(View.VISIBLE);
                }
            } else {
                mIcCommunity.setVisibility(View.VISIBLE);
            }
            mIcCommunityTop.setVisibility(View.GONE);
            mCommunityText.setText("社区");
        }
    }

    /**
     * Logs a page transition: pauses the old page except during a default-tab switch, refreshes
     * the current params, logs a click from the last params to the current ones, then makes the
     * current params the new last. Pages without a detail type also bump mFirst and keep a
     * snapshot in pp. Finally the new page's show log runs, except for community during a
     * default-tab switch.
     */
    private void viewPagerPosChange() {
        if (!mUseDefaultShowTab) {
            pagePause();
        }
        setPageParamInfo();
        A13LogManager.getInstance().logPageClick(mPageParamBean, mLastPageParamBean);
        if (mPageParamBean != null && TextUtils.isEmpty(mPageParamBean.getPageDetailType())) {
            mFirst++;
            pp = CommonUtil.copyPageParamBean(mLastPageParamBean);
        }

        mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
        if (mViewPager != null && mFragments != null && mFragments.size() > mViewPager.getCurrentItem()) {
            int currentItem = mViewPager.getCurrentItem();
            if (mFragments.get(currentItem) != null) {
                Fragment fragment = mFragments.get(currentItem);
                if (fragment instanceof DynamicHomeMainFragment && !mUseDefaultShowTab) {
                    ((DynamicHomeMainFragment) fragment).doTopicShowLog();
                } else if (fragment instanceof MainHomePageFragment) {
                    ((MainHomePageFragment) fragment).doShowLog();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AvgSchemaEvent event) {
        if (event != null) {
            try {
                // Sends a simulated tap to the user center tab so the whole tab-click path in
                // click runs; any exception is swallowed.
                mUserCenterView.callOnClick();
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePositionEvent event) {
        // The logging location is set even when the position is out of range and no switch
        // happens.
        A13LogManager.NOW_LOCATION = 2;
        // Only the upper bound is checked against the five pages.
        if (event.pos < mFragments.size()) {
            CommonUtil.createSession();
            mViewPager.setCurrentItem(event.pos);
            ImageCatchUtil.clearVideoEdit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomeTabEvent event) {
        if (event != null && mBottomTab != null) {
            if (event.show) {
                mBottomTab.setVisibility(View.VISIBLE);
                mBottomTab1.setVisibility(View.VISIBLE);

                AppNaviIconBean.DataBean.TabBarIconBean tabBarIconBean = null;
                boolean isDiy = false;
                if (AppConfig.sAppNaviIconBean != null && AppConfig.sAppNaviIconBean.getData() != null
                        && AppConfig.sAppNaviIconBean.getData().getTabBarIcon() != null) {
                    if (AppConfig.sAppNaviIconBean.getData().getTabBarIcon().getShowAvtivityIcon() == 1) {
                        tabBarIconBean = AppConfig.sAppNaviIconBean.getData().getTabBarIcon();
                        isDiy = true;
                    }
                }
                // When the bar reappears in server icon mode, the badge is placed again from the
                // community tab's measured width.
                if (isDiy && tabBarIconBean != null && tabBarIconBean.getShowAvtivityIcon() == 1) {
                    if (!TextUtils.isEmpty(tabBarIconBean.getIconPanelButtonBadge())) {
                        bindPanelButtonBadge(tabBarIconBean);
                    }
                }
            } else {
                mBottomTab.setVisibility(View.GONE);
                mBottomTab1.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Only logout clears the dots; a login event leaves them as they are.
        if (event != null && !event.mLogin) {
            mMyPoint.setVisibility(View.GONE);
            mUserCenterPoint.setVisibility(View.GONE);
        }
    }


    /**
     * One popup slot shared by all menu handlers; each listener dismisses whatever popup is stored
     * here when the button is clicked.
     */
    private PopupWindow mPopView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SetBoxVisiablePopEvent event) {
        // Reads the current hidden flag for the event's box type from BoxAllFragment's list,
        // taking the first match and keeping 0 if there is none. It is kept in an array because it
        // is set in the loop, and the click listener can capture only effectively final locals.
        if (event != null && BoxAllFragment.sMyBoxVisiableList != null) {
            int[] hidden = {0};
            for (MyBoxVisiableBean.DataBean dataBean : BoxAllFragment.sMyBoxVisiableList) {
                if (dataBean != null && event.mType == dataBean.getType()) {
                    hidden[0] = dataBean.getHidden();
                    break;
                }
            }
            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            mPopView.dismiss();
                            break;
                        case R.id.save_pic:
                            setBoxVisiable(event.mType, hidden[0]);
                            mPopView.dismiss();
                            break;
                    }
                }
            });
            // The action label offers the opposite of the current state: hidden 1 offers "设为公开",
            // anything else offers "设为私密".
            if (hidden[0] == 1) {
                bottomPopView.mSavePic.setText("设为公开");
            } else {
                bottomPopView.mSavePic.setText("设为私密");
            }
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            // Dims the activity to 0.3 alpha behind the popup.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopView.showAtLocation(getView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HideRoleCardEvent event) {
        // Only non-negative positions open the menu; hideRoleCard broadcasts this same event type
        // with position -1, which this check ignores, so a deletion does not reopen the menu.
        if (event != null && event.mPos >= 0) {
            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            mPopView.dismiss();
                            break;
                        case R.id.save_pic:
                            new CardDialog(getActivity(), event.mList, event.mPos).show();
                            mPopView.dismiss();
                            break;
                        case R.id.save_pic_1:
                            String s = event.mName;
                            new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                @Override
                                public void ok() {
                                    hideRoleCard(event.mRoleId);
                                }

                                @Override
                                public void cancel() {

                                }
                            }, "确定删除此角色卡" + s + "吗？", 1).show();
                            mPopView.dismiss();
                            break;
                    }
                }
            }, "查看大图", "删除角色", "");
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopView.showAtLocation(getView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Sends a PUT with a JSON body holding a one-element role id list. On success it shows a toast
     * and broadcasts HideRoleCardEvent with position -1; on a non-normal code it shows the server
     * message, and on failure the error text.
     */
    private void hideRoleCard(final int roleId) {
        HideRoleCardBean hideRoleCardBean = new HideRoleCardBean();
        List<Integer> roleIds = new ArrayList<>();
        roleIds.add(roleId);
        hideRoleCardBean.setRoleIds(roleIds);
        String content = new Gson().toJson(hideRoleCardBean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/game-role/my/hide",
                content, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toastReserveInfo("已删除，可通过送糖找回", 0);
                            EventBus.getDefault().post(new HideRoleCardEvent(roleId, null, -1, ""));
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Toggles a box's visibility: the path is the type followed by hide/cancel when hidden is 1,
     * or hide otherwise, with an empty body. On success SetBoxVisiableEvent is posted and the
     * toast matches the new state.
     */
    private void setBoxVisiable(final int type, final int hidden) {
        StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/showcase/");
        builder.append(type);
        if (hidden == 1) {
            builder.append("/hide/cancel");
        } else {
            builder.append("/hide");
        }
        OkHttpManager.getInstance().putAsyn(builder.toString(), "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            EventBus.getDefault().post(new SetBoxVisiableEvent());
                            if (hidden == 1) {
                                ToastUtil.getInstance().toastReserveInfo("大家都可看到哦", 1);
                            } else {
                                ToastUtil.getInstance().toastReserveInfo("将不在个人主页展示", 1);
                            }
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Type -1 is handled locally: TopChangeEvent goes out at once with no request. For other
     * types, isTop 1 adds a cancel segment to the path, and the body carries the business type and
     * id. TopChangeEvent is posted only after a normal response code.
     */
    private void toTop(final int type, final long id, int isTop) {
        if (type == -1) {
            EventBus.getDefault().post(new TopChangeEvent(type, id, 0));
            return;
        }
        StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/top");
        if (isTop == 1) {
            builder.append("/cancel");
        }
        TopBusinessBean topBusinessBean = new TopBusinessBean();
        topBusinessBean.setBusinessType(type);
        topBusinessBean.setBusinessId(id);
        String json = new Gson().toJson(topBusinessBean);
        OkHttpManager.getInstance().putAsyn(builder.toString(),
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            EventBus.getDefault().post(new TopChangeEvent(type, id, 0));
                        } else {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The context is cast to Activity for the collections call. On success it posts TopChangeEvent
     * with type 3 and flag 1, and on failure it shows the error text.
     */
    private void collectionUnFavorite(final long id) {
        UserLikeManager.getInstance().userCollections((Activity) getContext(), 0, id,
                "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String json) {
                        EventBus.getDefault().post(new TopChangeEvent(3, id, 1));
                    }

                    @Override
                    public void fail(String errMsg) {
                        ToastUtil.getInstance().toast(errMsg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OperateToTopEvent event) {
        // Only positive ids open a menu; its first action is "置顶" when mIsTop is 0 and "取消置顶"
        // otherwise.
        if (event != null && event.mId > 0) {
            String name;
            if (event.mIsTop == 0) {
                name = "置顶";
            } else {
                name = "取消置顶";
            }
            BottomPopView bottomPopView = null;
            switch (event.mType) {
                case 1:
                case 4:
                    // Types 1 and 4 share a menu with top, unfavorite and move to group. The
                    // unfavorite action here sends no request: after the confirm dialog it only
                    // posts TopChangeEvent with flag 1, and type 4 uses a confirm text about the
                    // whole group.
                    bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic:
                                    toTop(event.mType, event.mId, event.mIsTop);
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic_1:
                                    StringBuilder builder = new StringBuilder("确定取消收藏吗？");
                                    if (event.mType == 4) {
                                        builder.delete(0, builder.length());
                                        builder.append("取消收藏分组，则分组内的全部作品取消收藏");
                                    }
                                    GameDisReserveDialog disReserveDialog = new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                        @Override
                                        public void ok() {
                                            EventBus.getDefault().post(new TopChangeEvent(event.mType, event.mId, 1));
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }, builder.toString(), 4);
                                    disReserveDialog.show();
                                    mPopView.dismiss();
                                    break;
                                case R.id.move_group:
                                    mPopView.dismiss();
                                    List<Long> favoriteIds = new ArrayList<>();
                                    favoriteIds.add(event.mId);
                                    // Type 4 passes the id in the group slot of showGameGroupList,
                                    // while type 1 passes it as one favorite id.
                                    if (event.mType == 4) {
                                        CommonUtil.showGameGroupList(getActivity(), getView(),
                                                0, 0, event.mId, null, favoriteIds, getPageParamInfo());
                                    } else {
                                        CommonUtil.showGameGroupList(getActivity(), getView(),
                                                0, 0, 0, favoriteIds, null, getPageParamInfo());
                                    }
                                    break;
                            }
                        }
                    }, name, "取消收藏", "移动至分组");
                    break;
                case 2:
                    // Type 2 offers only the top action, using the action name as the popup title.
                    bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic:
                                    toTop(event.mType, event.mId, event.mIsTop);
                                    mPopView.dismiss();
                                    break;
                            }
                        }
                    });
                    bottomPopView.setTitle(name);
                    break;
                case 3:
                    // Type 3 removes the favorite through a server request in
                    // collectionUnFavorite, and TopChangeEvent is posted only after it succeeds.
                    bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic:
                                    toTop(event.mType, event.mId, event.mIsTop);
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic_1:
                                    collectionUnFavorite(event.mId);
                                    mPopView.dismiss();
                                    break;
                            }
                        }
                    }, name, "取消收藏", "");
                    break;
                case -1:
                    // Type -1 offers top, which is handled locally in toTop, and delete cache,
                    // which posts TopChangeEvent with flag 1 directly.
                    bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.cancel:
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic:
                                    toTop(event.mType, event.mId, event.mIsTop);
                                    mPopView.dismiss();
                                    break;
                                case R.id.save_pic_1:
                                    EventBus.getDefault().post(new TopChangeEvent(event.mType, event.mId, 1));
                                    mPopView.dismiss();
                                    break;
                            }
                        }
                    }, name, "删除缓存", "");
                    break;
            }
            mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopView.showAtLocation(getView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        // A type of -1 is ignored; any other type re-reads AVG.sTeenStatus and shows or hides the
        // community tab button, while the pager itself is not moved.
        if (event != null && event.mType != -1) {
            if (AVG.sTeenStatus > 0) {
                mCommunityLayout.setVisibility(View.GONE);
            } else {
                mCommunityLayout.setVisibility(View.VISIBLE);
            }
        }
    }


}
