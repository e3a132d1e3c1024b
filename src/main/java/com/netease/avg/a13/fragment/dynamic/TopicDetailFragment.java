/*
 * Shows a topic detail page: a collapsing image header with title, description, counts and a
 * follow button, above a two-tab pager of dynamic lists, with share, copy, report, delete and
 * publish actions. initData configures the header views, shows a skeleton, requests the topic over
 * HTTP and builds the share listener. The response is posted to mHandler and bound by
 * bindHeaderView, which also creates the two child fragments and the pager adapter on the first
 * success. Scrolling the HeaderViewPager fades the toolbar in once the header passes
 * mScrollHeight. When mIsNormalPage is false the page is embedded and waits for a
 * HomePageTabChangeEvent before loading; login, publish and pull-to-refresh reload the detail and
 * the visible list.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicDetailBean;
import com.netease.avg.a13.common.dialog.RichInfoDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.Utils;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.my.BoxAvatarFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.view.GameDisReserveDialog;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh listener and as the IUiListener handed to the Tencent SDK for QQ shares;
 * all four share result callbacks are empty.
 */
public class TopicDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.home_share_more)
    ImageView mHomeShare;
    @BindView(R.id.ic_share)
    ImageView mIcShare;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.pagerHeader)
    View mPagerHeader;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;
    @BindView(R.id.status_bar_fix)
    View status_bar_fix;
    @BindView(R.id.header_layout)
    View mHeaderViewLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.topic_title)
    TextView mTopicTitle;
    @BindView(R.id.topic_tag)
    ImageView mTopicTag;
    @BindView(R.id.game_tag)
    TextView mGameTag;
    @BindView(R.id.like_status)
    TextView mLikeStatus;
    @BindView(R.id.topic_info)
    ExpandTextView mTopicInfo;
    @BindView(R.id.topic_num)
    TextView mTopicNum;
    @BindView(R.id.header_layout_bg)
    View mHeaderView;
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.skeleton_img_layout)
    ViewGroup mSkeletonLayout;
    @BindView(R.id.rich_topic_info)
    A13RichView mRichTopicInfo;

    @BindView(R.id.bottom_user_icon)
    ImageView mBottomUserIcon;

    @BindView(R.id.bottom_foucs)
    ImageView mBottomFoucs;

    /**
     * Placeholder header inflated by showSkeletonImg, kept so the next show or hide removes
     * exactly this view from mSkeletonLayout.
     */
    View mSkeletonView;

    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;

    /**
     * Child list fragments, index 0 for the first tab and index 1 for the second; filled once in
     * bindHeaderView while empty, and read by the pager adapter, the page listener and onRefresh,
     * several of which act only when the size is exactly 2.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private int mTopicId;
    /**
     * Data part of the last successful detail response; while it is null the share listener
     * returns early and publishing goes through login first.
     */
    private ThemeTopicDetailBean.DataBean mDetailBean;
    protected PagerAdapter mPagerAdapter;
    /**
     * Scroll offset in pixels at which the toolbar switches between transparent and opaque; set in
     * initHeaderView.
     */
    private int mScrollHeight;

    /**
     * Last posted bindHeaderView task, kept so onDestroyView can remove it from mHandler if it has
     * not run yet.
     */
    private Runnable mBindViewRunnable;
    /**
     * False when the page is embedded in the home page: loading is deferred, status-bar font
     * styling is skipped and the layout is offset by a top margin.
     */
    private boolean mIsNormalPage = true;
    private int mLastClickTime = 0;
    /**
     * True once initData has started loading for the current view; reset in onDestroyView so an
     * embedded page can load again after its view is recreated.
     */
    private boolean mDataInited = false;

    @SuppressLint("ValidFragment")
    public TopicDetailFragment() {
    }

    @SuppressLint("ValidFragment")
    public TopicDetailFragment(int topicId, boolean anTag) {
        this.mTopicId = topicId;
    }

    /**
     * Passing isNormalPage false makes the page embedded; the other constructors keep the default
     * of true.
     */
    @SuppressLint("ValidFragment")
    public TopicDetailFragment(int topicId, boolean anTag, boolean isNormalPage) {
        this.mTopicId = topicId;
        this.mIsNormalPage = isNormalPage;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // Returns the child at the pager's current index, or null before the children exist or
        // when the index is past the end of the list.
        if (mFragments != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            if (mFragments.size() > position) {
                return mFragments.get(position);
            }
        }

        return null;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dynamic_topic_detail_fragment, container, false);
    }

    /**
     * 取消分享
     */
    @Override
    public void onCancel() {
    }

    /**
     * 分享成功
     */
    @Override
    public void onComplete(Object response) {
    }

    /**
     * 分享异常
     */
    @Override
    public void onError(UiError e) {
    }

    @Override
    public void onWarning(int p0) {
    }

    // QQ回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Tencent SDK so it can dispatch to this fragment's IUiListener
        // callbacks.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // Share results arrive under REQUEST_API with a per-share-type result code, and only those
        // three codes are passed to handleResultData.
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE ||
                    resultCode == Constants.REQUEST_QZONE_SHARE ||
                    resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Thumbnail drawn from mHeaderBg for the wx, wxp and wb shares; the qqhy and qqzn cases leave
     * it unchanged.
     */
    private Bitmap bitmap = null;

    private void initHeaderView() {
        // A 300 px pull is needed to trigger a refresh, and the spinner travels from 0 to 300 px.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mIcShare.setVisibility(View.GONE);

        //根据状态栏的高度修改布局
        status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
        // The status-bar strip and toolbar background start fully transparent so the header image
        // shows through; onScroll raises them to 1.
        status_bar_fix.setAlpha(0);
        mHeaderView.setAlpha(0);
        // Pushes the toolbar below the status bar by the status bar's height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeaderViewLayout.getLayoutParams();
        if (params != null) {
            params.topMargin = Utils.getStatusHeight(getActivity());
            mHeaderViewLayout.setLayoutParams(params);
        }
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);

        // Amount subtracted from the header's top offset; stays 0 on a normal page.
        int sharedLeft = 0;
        // Embedded page: the refresh layout is moved down by home_normal_page_top_margin, the home
        // share button is shown, and sharedLeft becomes that margin less 1 sp.
        if (!mIsNormalPage) {
            int margins = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
            RelativeLayout.LayoutParams swipeParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            if (swipeParams != null) {
                swipeParams.topMargin = margins;
                mSwipeRefreshLayout.setLayoutParams(swipeParams);
            }
            sharedLeft = margins - CommonUtil.sp2px(getActivity(), 1);
            mHomeShare.setVisibility(View.VISIBLE);
            mHomeShare.setImageResource(R.drawable.ic_nav_share2);
        }

        // Top offset passed to HeaderViewPager is status bar + dp_36 + action bar height −
        // sharedLeft; for example, 75 + 108 + 135 − 0 = 318 px on a normal page with those sizes.
        scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.getDimens(getActivity(), R.dimen.dp_36) + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) - sharedLeft);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // 300 ms after a page change, both list adapters are told to redraw, provided the
                // page is still attached and exactly two children exist; the casts expect both
                // children to be BaseRecyclerViewFragment.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mFragments != null && mFragments.size() == 2) {
                                ((BaseRecyclerViewFragment) mFragments.get(0)).adapterNotifyData();
                                ((BaseRecyclerViewFragment) mFragments.get(1)).adapterNotifyData();
                            }
                        }
                    }, 300);
                }
                // Points HeaderViewPager at the newly selected list so header collapse follows
                // that list's scrolling, then resets the list to its top.
                if (mFragments.size() > i) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragments.get(i));
                    mFragments.get(i).scrollToTop();
                }

                // Selecting the second tab calls doReport on it; any exception, including one from
                // the cast, is ignored.
                if (i == 1) {
                    try {
                        ((CommonDynamicListFragment) mFragments.get(1)).doReport();
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Header scroll distance after which the toolbar turns opaque: 240 sp minus status bar
        // minus action bar, e.g. 720 − 75 − 135 = 510 px.
        mScrollHeight = CommonUtil.sp2px(getActivity(), 240) - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height);
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int y, int oldY) {
                try {
                    if (mInfoLayout == null || mHeaderView == null || status_bar_fix == null || mTitleText == null) {
                        return;
                    }
                    // Pull-to-refresh is enabled only at scroll position 0.
                    mSwipeRefreshLayout.setEnabled(y == 0);
                    // The alpha of mHeaderView records the current state, so icons, alphas and
                    // status-bar font change once per crossing of mScrollHeight rather than on
                    // every scroll event.
                    if (y >= mScrollHeight) {
                        if (mHeaderView.getAlpha() != 1) {
                            mHeaderView.setAlpha(1);
                            status_bar_fix.setAlpha(1);
                            mTitleText.setAlpha(1);
                            mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            mIcShare.setImageResource(R.drawable.ic_nav_share1);
                            bottomIconShow(true);
                            // Status-bar font is switched only on standalone pages; the embedded
                            // page leaves it alone.
                            if (mIsNormalPage) {
                                ImmersionBar immersionBar = ImmersionBar.with(TopicDetailFragment.this);
                                immersionBar.statusBarDarkFont(true, 0.2f);
                                immersionBar.init();
                            }
                        }

                    } else {
                        if (mHeaderView.getAlpha() != 0) {
                            mHeaderView.setAlpha(0);
                            status_bar_fix.setAlpha(0);
                            mTitleText.setAlpha(0);
                            mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            mIcShare.setImageResource(R.drawable.ic_nav_share3);
                            bottomIconShow(false);
                            if (mIsNormalPage) {
                                ImmersionBar immersionBar = ImmersionBar.with(TopicDetailFragment.this);
                                immersionBar.statusBarDarkFont(false, 1.0f);
                                immersionBar.init();
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initShare() {
        // One listener serves every button of the share popup: share buttons fill a ShareInfo and
        // break to the dispatch at the end, while copy, report, delete and cancel handle
        // themselves and return.
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo shareInfo = new ShareInfo();
                // Does nothing until a popup has been opened and the detail has loaded.
                if (mSharePopView == null || mDetailBean == null) {
                    return;
                }
                // A null or empty description becomes an empty string, so later length checks and
                // setters get a non-null value.
                String content = mDetailBean.getDescription();
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                switch (v.getId()) {
                    // wx and wxp require the client to be installed, and otherwise toast and stop;
                    // both render the thumbnail from mHeaderBg.
                    case R.id.wx:
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;
                        mShareType = 0;
                        bitmap = CommonUtil.buildWxBitmap(getActivity(), mHeaderBg);
                        String title = mDetailBean.getName();
                        String text = "";
                        // Descriptions longer than 100 chars are cut to their first 98: a 150-char
                        // text gives 98 chars, while a 100-char text passes whole.
                        if (!TextUtils.isEmpty(content) && content.length() > 100) {
                            text = content.substring(0, 98);
                        } else {
                            text = content;
                        }
                        String desc = "";
                        shareInfo.setShareChannel(101);
                        shareInfo.setTitle(title);
                        shareInfo.setText(text);
                        shareInfo.setDesc(desc);
                        // Link is the topic page path with the id and a per-channel tag from
                        // AppConfig, passed through checkUrl; each channel uses its own tag.
                        shareInfo.setLink(CommonUtil.checkUrl("http://app.example/m/topic/theme/" + mDetailBean.getId() + AppConfig.WX_TAG));
                        shareInfo.setShareThumb(bitmap);
                        mSharePopView.dismiss();
                        break;
                    // wxp shares the title only; text and description are empty.
                    case R.id.wxp:
                        if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                            return;
                        }
                        mFromWx = true;
                        mShareType = 1;
                        bitmap = CommonUtil.buildWxBitmap(getActivity(), mHeaderBg);
                        String title1 = mDetailBean.getName();
                        String desc1 = "";
                        shareInfo.setShareChannel(102);
                        shareInfo.setTitle(title1);
                        shareInfo.setText(desc1);
                        shareInfo.setDesc(desc1);
                        shareInfo.setLink(CommonUtil.checkUrl("http://app.example/m/topic/theme/" + mDetailBean.getId() + AppConfig.WXP_TAG));
                        shareInfo.setShareThumb(bitmap);
                        mSharePopView.dismiss();
                        break;
                    // qqhy carries no thumbnail bitmap; its image is the topic background URL, or
                    // a fixed fallback URL when the background is empty.
                    case R.id.qqhy:
                        mShareType = 2;
                        String title3 = mDetailBean.getName();
                        String desc3 = "";
                        String text3 = "";
                        if (!TextUtils.isEmpty(content) && content.length() > 100) {
                            text3 = content.substring(0, 98);
                        } else {
                            text3 = content;
                        }
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(title3);
                        shareInfo.setText(text3);
                        shareInfo.setDesc(desc3);
                        if (TextUtils.isEmpty(mDetailBean.getBackground())) {
                            shareInfo.setImage("https://files.example/file/5f508e085e6027c122042723A5iS6UVD02");
                        } else {
                            shareInfo.setImage(mDetailBean.getBackground());
                        }
                        shareInfo.setLink(CommonUtil.checkUrl("http://app.example/m/topic/theme/" + mDetailBean.getId() + AppConfig.QQ_TAG));
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        break;
                    // qqzn uses the description converted from HTML as its text, without
                    // truncation.
                    case R.id.qqzn:
                        mShareType = 3;
                        String title2 = mDetailBean.getName();
                        String desc2 = "";
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(title2);
                        shareInfo.setText(CommonUtil.fromHtml(content));
                        shareInfo.setDesc(desc2);
                        if (TextUtils.isEmpty(mDetailBean.getBackground())) {
                            shareInfo.setImage("https://files.example/file/5f508e085e6027c122042723A5iS6UVD02");
                        } else {
                            shareInfo.setImage(mDetailBean.getBackground());
                        }
                        shareInfo.setLink(CommonUtil.checkUrl("http://app.example/m/topic/theme/" + mDetailBean.getId() + AppConfig.QQP_TAG));
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        break;
                    // wb's share text is the topic name directly followed by the link; title and
                    // description are empty.
                    case R.id.wb:
                        mShareType = 4;
                        bitmap = CommonUtil.buildSinaBitmap(getActivity(), mHeaderBg);
                        String url = mDetailBean.getName() + CommonUtil.checkUrl("http://app.example/m/topic/theme/" + mDetailBean.getId() + AppConfig.WB_TAG);
                        shareInfo.setShareChannel(100);
                        shareInfo.setText(url);
                        shareInfo.setTitle("");
                        shareInfo.setDesc("");
                        shareInfo.setShareThumb(bitmap);
                        mSharePopView.dismiss();
                        break;
                    // Copies the topic link, built from mTopicId without a channel tag, to the
                    // clipboard.
                    case R.id.report_1:
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(CommonUtil.checkUrl("http://app.example/m/topic/theme/" + mTopicId));
                        ToastUtil.getInstance().toast("复制成功");
                        mSharePopView.dismiss();
                        return;
                    case R.id.report_2:
                        // Opens the report page for this topic theme.
                        A13FragmentManager.getInstance().startActivity(getContext(), new ReportFragment(ReportFragment.TOPIC_THEME, mTopicId, mDetailBean.getName()));
                        mSharePopView.dismiss();
                        return;
                    case R.id.report_3:
                        // Asks for confirmation first; only ok calls supperDeleteTopic.
                        new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                            @Override
                            public void ok() {
                                supperDeleteTopic();
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "确认是否删除此话题，删除后不可撤销", 106).show();
                        mSharePopView.dismiss();
                        return;
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        return;
                }

                // Dispatch for the share buttons: wb checks its client before sharing text and
                // thumbnail, qqhy and qqzn go through the Tencent SDK with this fragment as
                // listener, and the rest go to shareWx.
                mShareSession = DeviceUtils.getShareSession();
                boolean hasLogin = AppTokenUtil.hasLogin();
                if (v.getId() == R.id.wb) {
                    if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                    } else {
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                    }
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    CommonUtil.shareQQ(getActivity(), shareInfo, TopicDetailFragment.this);
                } else {
                    CommonUtil.shareWx(1, getActivity(), shareInfo);
                }
            }
        };
    }

    /**
     * Set to true by the wx and wxp shares.
     */
    private boolean mFromWx;
    /**
     * Set by the share listener: 0 for wx, 1 for wxp, 2 for qqhy, 3 for qqzn, 4 for wb.
     */
    private int mShareType;
    /**
     * Refreshed from DeviceUtils.getShareSession before each share dispatch.
     */
    private String mShareSession = "";

    @OnClick({R.id.ic_back, R.id.send_dynamic, R.id.ic_share, R.id.home_share_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_share:
            case R.id.home_share_more:
                // A new share view and popup are built on each click, using mShareListener from
                // initShare; the activity background is dimmed to 0.3 alpha while the popup shows.
                TopicShareView shareView = new TopicShareView(getContext(), mShareListener, 1, false, 0, 0, 0);
                mSharePopView = CommonUtil.getSharePopupView(getActivity(), shareView);
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.send_dynamic:
                // Publishing preselects this topic: a one-item topic list holding the id, name and
                // game id is passed to showAddDynamic.
                Runnable publishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mDetailBean != null) {
                            SearchTopicThemeBean.DataBean.ListBean listBean = new SearchTopicThemeBean.DataBean.ListBean();
                            listBean.setId(mDetailBean.getId());
                            listBean.setName(mDetailBean.getName());
                            listBean.setGameId(mDetailBean.getGameId());
                            List<SearchTopicThemeBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            listBeans.add(listBean);
                            CommonUtil.showAddDynamic(getActivity(), mViewPager, 0, listBeans, mPageParamBean);
                        }
                    }
                };
                // Without login, or before the detail has loaded, login runs first with the
                // publish step queued; that step does nothing if the detail is still null.
                boolean hasLogin = AppTokenUtil.hasLogin();
                if (!hasLogin || mDetailBean == null) {
                    LoginManager.getInstance().loginIn(getActivity(), publishRunnable);
                } else {
                    publishRunnable.run();
                }
                break;
        }
    }

    /**
     * Asks the server to toggle follow status for the topic; only after a success, and on the UI
     * thread, are the stored flag flipped and the buttons rebound, while a failure only toasts the
     * message.
     */
    private void foucsChange(ThemeTopicDetailBean bean) {
        if (bean == null) {
            return;
        }
        // (x + 1) % 2 gives the requested state: isFocus 0 requests 1, and isFocus 1 requests 0.
        int isFouc = ((bean.getData().getIsFocus() + 1) % 2);
        UserLikeManager.getInstance().userTopics((Activity) getContext(), isFouc, bean.getData().getId(), "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void success(String msg) {
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || mLikeStatus == null) {
                                return;
                            }
                            bean.getData().setIsFocus(((bean.getData().getIsFocus() + 1) % 2));
                            bindFoucStatus(bean.getData().getIsFocus());
                        }
                    });
                }
            }
        });
    }

    /**
     * isFoucs 1 shows the followed style with a grey pill, grey text and the normal bottom icon;
     * any other value shows the pink follow button style and the other bottom icon.
     */
    private void bindFoucStatus(int isFoucs) {
        if (isFoucs == 1) {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
            mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            mLikeStatus.setText("已关注");
            mBottomFoucs.setImageResource(R.drawable.ic_foucs_topic_bg_normal);

        } else {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#FF7CC0");
            mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
            mLikeStatus.setText(getString(R.string.focus));
            mBottomFoucs.setImageResource(R.drawable.ic_foucs_topic_bg);
        }
    }

    /**
     * Binds a detail response into the header and, on the first success, creates the tab pager;
     * returns early when the fragment, data or views are gone, so a late post after teardown has
     * no effect.
     */
    private void bindHeaderView(ThemeTopicDetailBean bean) {
        if (getActivity() == null || !isAdded() || bean == null || bean.getData() == null) {
            return;
        }
        if (mTopicTitle == null || mPagerHeader == null || isDetached()) {
            return;
        }
        dismissLoadingView();
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
        // The bottom avatar shows the logged-in user's avatar, or the default URL otherwise.
        String url = BoxAvatarFragment.mDefaultUrl;
        if (UserInfo.isIsLogin() && AppConfig.sUserBean != null && !TextUtils.isEmpty(AppConfig.sUserBean.getAvatar())) {
            url = AppConfig.sUserBean.getAvatar();
        }
        ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), url, mBottomUserIcon);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        // Children and adapter are created only while mFragments is empty, so a refresh rebinds
        // the header without rebuilding tabs. Style 1 uses CommonDynamicListFragment and other
        // styles CommonDynamicContentListFragment; the second argument, 1 or 2, distinguishes the
        // two tabs, and both take their remove permission from getIsThemeGameAuthor.
        if (mFragments != null && mFragments.size() == 0) {
            if (bean.getData().getStyle() == 1) {
                CommonDynamicListFragment fragment = new CommonDynamicListFragment(mTopicId, 1, 3);
                fragment.setParentPageParamInfo(mPageParamBean);
                CommonDynamicListFragment fragment_2 = new CommonDynamicListFragment(mTopicId, 2, 3);
                fragment_2.setParentPageParamInfo(mPageParamBean);
                fragment.setCanRemove(bean.getData().getIsThemeGameAuthor());
                fragment_2.setCanRemove(bean.getData().getIsThemeGameAuthor());
                mFragments.add(fragment);
                mFragments.add(fragment_2);
            } else {
                CommonDynamicContentListFragment fragment = new CommonDynamicContentListFragment(mTopicId, 1, 3);
                fragment.setParentPageParamInfo(mPageParamBean);
                CommonDynamicContentListFragment fragment_2 = new CommonDynamicContentListFragment(mTopicId, 2, 3);
                fragment_2.setParentPageParamInfo(mPageParamBean);
                fragment.setCanRemove(bean.getData().getIsThemeGameAuthor());
                fragment_2.setCanRemove(bean.getData().getIsThemeGameAuthor());
                mFragments.add(fragment);
                mFragments.add(fragment_2);
            }

            // The first tab becomes the scroll target before any page selection event fires.
            scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
            mPagerAdapter = new PagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            mTitleText.setAlpha(0);
            mTabs.setPageType(10);
            mTabs.setTabPadding(25);
            mTabs.setViewPager(mViewPager);
        }
        mIcShare.setVisibility(View.VISIBLE);
        mPagerHeader.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().loadHeaderImg(this, bean.getData(), mHeaderBg);
        mTopicTitle.setText(bean.getData().getName());
        CommonUtil.boldText(mTopicTitle);
        if (bean.getData().getGameId() > 0) {
            mTopicTag.setImageResource(R.drawable.topic_detail_game_tag);
        } else {
            mTopicTag.setImageResource(R.drawable.topic_detail_normal_tag);
        }
        mTitleText.setText(bean.getData().getName());
        CommonUtil.boldText(mTitleText);

        // Both description views start hidden; one of them is shown below only when a description
        // exists.
        mTopicInfo.setVisibility(View.GONE);
        mRichTopicInfo.setVisibility(View.GONE);
        String description = "";
        String htmlDes = "";
        // A rich HTML description takes precedence over the plain one; a newline right after </p>
        // is removed before conversion to text.
        if (!TextUtils.isEmpty(bean.getData().getRichDescription())) {
            htmlDes = bean.getData().getRichDescription();
            htmlDes = htmlDes.replaceAll("</p>\n", "</p>");
            description = CommonUtil.fromHtml(htmlDes);
        } else if (!TextUtils.isEmpty(bean.getData().getDescription())) {
            description = bean.getData().getDescription();
        }

        if (!TextUtils.isEmpty(description)) {
            mTopicInfo.setVisibility(View.VISIBLE);
            CommonUtil.boldText(mTopicInfo);
            // Text width is the screen width less 26 sp, and the view is limited to two lines.
            int length = ScreenUtils.getScreenWidth(getActivity()) - CommonUtil.sp2px(getContext(), 26);
            mTopicInfo.initWidth(length);
            mTopicInfo.setMaxLines(2);
            boolean isOverFlow = mTopicInfo.setCloseText(description, 5);
            // When setCloseText returns false and rich HTML exists, the HTML is shown in
            // A13RichView instead; otherwise the plain text view stays visible.
            if (!isOverFlow && !TextUtils.isEmpty(bean.getData().getRichDescription())) {
                mTopicInfo.setVisibility(View.GONE);
                mRichTopicInfo.setVisibility(View.VISIBLE);
                mRichTopicInfo.setRichView(htmlDes, 44, mPageParamBean);
            } else {
                mTopicInfo.setVisibility(View.VISIBLE);
                mRichTopicInfo.setVisibility(View.GONE);
            }

            // When setCloseText returns true, tapping the text opens RichInfoDialog with the full
            // HTML (mode 1) or the plain description (mode 0); otherwise the click listener is
            // cleared so a rebind leaves no stale one.
            if (isOverFlow) {
                String finialDescription = htmlDes;
                mTopicInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getData().getRichDescription())) {
                            new RichInfoDialog(getActivity(), bean.getData().getName(), finialDescription, mPageParamBean, 1).show();
                        } else {
                            new RichInfoDialog(getActivity(), bean.getData().getName(), bean.getData().getDescription(), mPageParamBean, 0).show();
                        }
                    }
                });
            } else {
                mTopicInfo.setOnClickListener(null);
            }
        }

        StringBuilder builder = new StringBuilder();
        // Stats line: the formatted dynamic count, then the formatted view count, joined by a
        // middle dot.
        builder.append(CommonUtil.buildNum(bean.getData().getTopicCount())).append("动态").append(" · ").append(CommonUtil.buildNum(bean.getData().getClickCount())).append("次浏览");
        mTopicNum.setText(builder);
        bindFoucStatus(bean.getData().getIsFocus());

        // Shared by the header and bottom follow buttons: requires a network connection, then
        // login (with the toggle queued after login), then toggles through foucsChange.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            foucsChange(bean);
                        }
                    });
                } else {
                    foucsChange(bean);
                }
            }
        };
        mLikeStatus.setOnClickListener(listener);
        mBottomFoucs.setOnClickListener(listener);

        // The game tag appears only when gameId > 0 and opens that game's detail page.
        if (bean.getData().getGameId() > 0) {
            mGameTag.setVisibility(View.VISIBLE);
            mGameTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getData().getGameId(), bean.getData().getName()).setFromPageParamInfo(mPageParamBean));
                }
            });
        } else {
            mGameTag.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        // Lets initData run again for a recreated view.
        mDataInited = false;
        // A bind that was posted but has not run is dropped, so it cannot reach the views of the
        // destroyed layout.
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
    }

    @Override
    public void setPageParamInfo() {
        // Page tracking info: name, URL path with the topic id, detail type, theme id and page
        // type; a new session is created only for standalone pages.
        super.setPageParamInfo();
        mPageParamBean.setPageName("话题详情页");
        mPageParamBean.setPageUrl("/topic/theme/" + mTopicId);
        mPageParamBean.setPageDetailType("topic_theme_detail");
        mPageParamBean.setTopicThemeId(mTopicId);
        mPageParamBean.setPageType("COMMUNITY");
        if (mIsNormalPage) {
            CommonUtil.createSession();
        }
    }

    /**
     * Requests the topic detail; every outcome hides the skeleton, binding is posted to mHandler,
     * and error views go through runOnUiThread.
     */
    private void loadDetailInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/theme/" + mTopicId, params, new ResultCallback<ThemeTopicDetailBean>() {
            @Override
            public void onFailure(String response) {
                // On failure the base class failure handling runs and the back icon switches to
                // its dark drawable.
                loadDataFail();
                showSkeletonImg(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mIcBack != null) {
                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(final ThemeTopicDetailBean response) {
                showSkeletonImg(false);
                // Any response carrying data is bound, whatever its state code; mDetailBean is set
                // at once, so share and publish can use it before the bind runs.
                if (response != null && response.getData() != null) {
                    mDetailBean = response.getData();
                    mBindViewRunnable = new Runnable() {
                        @Override
                        public void run() {
                            bindHeaderView(response);
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindViewRunnable);
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() == 522012) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isAdded() || getActivity() == null) {
                                        return;
                                    }
                                    setEmptyText("话题已删除");
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                    mIcShare.setVisibility(View.GONE);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } else if (response != null && response.getState() != null && response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isAdded() || getActivity() == null) {
                                        return;
                                    }
                                    setEmptyText(response.getState().getMessage());
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                    mIcShare.setVisibility(View.GONE);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * A login change reloads the detail, which rebinds the follow state and the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    /**
     * Deferred start for the embedded page: it loads once, when the home preload counter has
     * reached 2 and nothing has loaded for this view yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        if (event != null) {
            if (!mIsNormalPage && !mDataInited && MainHomePageFragment.mNeedPagePreload >= 2) {
                initData();
            }
        }
    }

    /**
     * Publishing a dynamic reloads the header and the visible list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes mIsNormalPage as the header pager's request-focus flag.
        if (scrollableLayout != null) {
            scrollableLayout.setRequestFocus(mIsNormalPage);
        }

        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        try {
            if (mIsNormalPage) {
                ImmersionBar immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarDarkFont(false, 1.0f);
                immersionBar.init();
            }
        } catch (Exception e) {
        }

        // mViewPageGray 1 renders the whole view in grey.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        // Retry from the empty view hides the content and the empty view, shows the loading view
        // and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    showEmptyView(false);
                    showLoadingView1();
                    onRefresh();
                }
            }
        });

        initData();
    }

    /**
     * Loads at once on a standalone page; an embedded page waits until
     * MainHomePageFragment.mNeedPagePreload is at least 2, and is retried by
     * HomePageTabChangeEvent. The views are configured and the skeleton shown before the request
     * goes out, and the share listener is built last.
     */
    private void initData() {
        if (mIsNormalPage || MainHomePageFragment.mNeedPagePreload >= 2) {
            mDataInited = true;
            initHeaderView();
            showSkeletonImg(true);
            loadDetailInfo();
            initShare();
        }
    }

    /**
     * Reloads the header detail even when the fragment is not added, then refreshes only the list
     * on the current tab, provided both children exist.
     */
    @Override
    public void onRefresh() {
        loadDetailInfo();
        if (!isAdded()) {
            return;
        }
        if (mFragments != null && mFragments.size() == 2) {
            if (mViewPager.getCurrentItem() == 0) {
                mFragments.get(0).onRefresh();
            } else {
                mFragments.get(1).onRefresh();
            }
        }
    }

    /**
     * Serves the children in mFragments; the count follows the list, which is empty until the
     * first successful bind.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled 热门 and every other position 最新.
            if (position == 0) {
                return "热门";
            } else {
                return "最新";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes this topic id into a static field of MainDynamicDetailFragment each time the page
        // resumes.
        MainDynamicDetailFragment.mPersonId = mTopicId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the ImmersionBar state tied to this fragment; any exception is ignored.
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    /**
     * Shows or hides the placeholder header on mHandler's thread, doing nothing without mHandler
     * or once detached; showing first removes any previous skeleton, so repeated calls leave a
     * single one.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSkeletonLayout != null) {
                        if (show) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_theme_header_layout, mSwipeRefreshLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }


    /**
     * Deletes the topic through the super-manager endpoint: on the normal state code it toasts and
     * closes the page, on another code it toasts the server message, and on failure it toasts the
     * failure text.
     */
    private void supperDeleteTopic() {
        String url = "http://app.example/avg-portal-api/super-manager/topic/theme/" + mTopicId;
        OkHttpManager.getInstance().deleteAsyn(url, "", new ResultCallback<PublishTopicBean>() {
            @Override
            public void onFailure(String response) {
                ToastUtil.getInstance().toast(response);
            }

            @Override
            public void onResponse(PublishTopicBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已删除");
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });

    }

    private void bottomIconShow(boolean show) {
    }
}
