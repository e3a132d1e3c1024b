/*
 * Shows one topic collection: a collapsing header with cover, title, description, theme tags,
 * counts and a favorite button, above a single-page pager that holds the collection's dynamic
 * list. onViewCreated sets up the header and pager, shows a skeleton, fetches the detail and
 * builds the share listener. The fetch stores the result in mDetailBean and posts bindHeaderView
 * to fill the header. The share popup and the favorite button both read that stored detail.
 * Pull-to-refresh, EventBus events and the empty-view retry all go through onRefresh, which
 * refetches the detail and refreshes the child list.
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

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectionDetailBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.dialog.MakeSureLineDialog;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.event.CollectionDynamicChangeEvent;
import com.netease.avg.a13.event.CollectionViewEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.TopicFocusEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.Utils;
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
import com.netease.avg.a13.util.ToastUtil;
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
 * Acts as the refresh listener for its own SwipeRefreshLayout and as the Tencent IUiListener for
 * QQ shares. Its IUiListener callbacks are empty, so a QQ share result causes no visible change
 * here.
 */
public class CollectionDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.cover)
    ImageView                            mCover;
    @BindView(R.id.title)
    TextView                             mTitle;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.tag_view)
    LinearLayout                         mTopicTagView;
    @BindView(R.id.topic_scroll_view)
    View                                 mTopicTagScroll;
    @BindView(R.id.like_status)
    TextView                             mLikeStatus;
    @BindView(R.id.app_bar_layout)
    AppBarLayout         mAppBarLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout   mSwipeRefreshLayout;
    @BindView(R.id.viewPager)
    ViewPager            mViewPager;
    @BindView(R.id.header_layout)
    View                 mHeaderViewLayout;
    @BindView(R.id.pagerHeader)
    View                 mPagerHeader;
    @BindView(R.id.status_bar_fix)
    View                 status_bar_fix;
    @BindView(R.id.header_layout_bg)
    View                 mHeaderView;
    @BindView(R.id.ic_back)
    ImageView            mIcBack;
    @BindView(R.id.ic_share)
    ImageView            mIcShare;
    @BindView(R.id.ic_share_text)
    TextView             mIcShareText;
    @BindView(R.id.ic_share_layout)
    View                 mIcShareView;
    @BindView(R.id.title_text)
    TextView             mTitleText;
    @BindView(R.id.info)
    TextView             mNumInfo;
    @BindView(R.id.no_themes_tag)
    ImageView            mNoThemsTag;
    @BindView(R.id.info_layout)
    LinearLayout         mInfoLayout;
    @BindView(R.id.header_bg)
    ImageView            mHeaderBg;
    @BindView(R.id.sort_type)
    ImageView            mSortType;
    @BindView(R.id.skeleton_img_layout)
    ViewGroup            mSkeletonLayout;

    /**
     * Set to false when the header turns opaque and back to true when it turns transparent. No
     * shown code reads it.
     */
    private boolean                   mShowWhiteIng      = true;
    /**
     * Collection id. It is used in every request address, the page info, the child list and the
     * report and add/remove pages. It stays 0 when the no-argument constructor is used.
     */
    private int                       mTopicId;
    protected PagerAdapter            mPagerAdapter;
    /**
     * Holds exactly one CommonDynamicListFragment once initHeaderView has run. onRefresh and the
     * sort button cast index 0 to that type, so adding a fragment of another type at index 0 would
     * break them.
     */
    private List<BaseFragment>        mFragments         = new ArrayList<>();
    /**
     * The share popup currently on screen. The share listener does nothing while this is null.
     */
    private PopupWindow               mSharePopView;
    /**
     * Created in initShare and passed into each new TopicShareView. If initShare had not run
     * first, the popup's buttons would get a null listener.
     */
    private View.OnClickListener      mShareListener;
    /**
     * Tracks whether the header is in its transparent, white-icon style. The offset listener uses
     * it so the style is switched once per threshold crossing, not on every scroll callback.
     */
    private boolean                   mWhiteShowing      = true;
    private int mLastClickTime = 0;
    private boolean mFromWx;
    private boolean                   mCreateSession     = false;
    private Bitmap                    bitmap             = null;
    private String                    mShareSession      = "";
    /**
     * Written by each share channel case; the shown code does not read it.
     */
    private int                       mShareType;
    /**
     * True when the loaded collection's owner id equals the current user id. It decides whether
     * the text share label or the share icon is shown.
     */
    private boolean                   mIsAuthor;
    /**
     * Sort order of the child list, 0 or 1. It is toggled by the sort button and mirrored by
     * setSortImg.
     */
    private int                       mType;
    /**
     * Kept so onDestroyView can remove a header-binding post that is still queued after the view
     * is gone.
     */
    private Runnable                  mBindViewRunnable;
    /**
     * The skeleton placeholder currently inside mSkeletonLayout, or null. showSkeletonImg replaces
     * or removes it.
     */
    View                 mSkeletonView;
    /**
     * Data part of the last successful detail response. It is the same object bindHeaderView
     * receives, so favoriteChange's flag flips also show up here.
     */
    private CollectionDetailBean.DataBean mDetailBean;

    /**
     * The lint suppression allows the non-default constructor below. This no-argument form is what
     * the framework uses when it recreates the fragment, and it leaves mTopicId at 0.
     */
    @SuppressLint("ValidFragment")
    public CollectionDetailFragment() {
    }

    /**
     * createSession is stored in mCreateSession but not read anywhere in the shown code.
     */
    @SuppressLint("ValidFragment")
    public CollectionDetailFragment(int topicId, boolean createSession) {
        this.mTopicId = topicId;
        this.mCreateSession = createSession;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes the activity result to the Tencent SDK with this fragment as the listener, before
        // the request-code check below.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // Hand QQ share results back to the Tencent SDK
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_detail_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPageParamBean != null && mPageParamBean.getFromPage() != null && "/me/history#collection".equals
                (mPageParamBean.getFromPage().getPageUrl())) {
            EventBus.getDefault().post(new CollectionViewEvent(1));
        } else {
            EventBus.getDefault().post(new CollectionViewEvent());
        }
        // ImmersionBar teardown errors are swallowed so that destruction always completes.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            if (mBindViewRunnable != null) {
                mHandler.removeCallbacks(mBindViewRunnable);
            }
        }
    }

    /**
     * A login change refreshes the page, because the favorite state and author status depend on
     * the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadDetailInfo();
        if (isAdded() && mFragments != null && mFragments.size() == 1) {
            ((CommonDynamicListFragment) mFragments.get(0)).onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainDynamicDetailFragment.mPersonId = mTopicId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        try {
            ImmersionBar bar = ImmersionBar.with(this);
            bar.statusBarDarkFont(false, 1.0f);
            bar.init();
        } catch (Exception e) {
        }
        // Retry from the empty view: hides the content, hides the empty view, shows the loading
        // view and refetches.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setVisibility(View.GONE);
                showEmptyView(false);
                showLoadingView1();

                onRefresh();
            }
        });
        initHeaderView();
        showSkeletonImg(true);
        loadDetailInfo();
        initShare();
    }

    @Override
    protected String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_collection";
        return "http://portal.example/topic/collection/" + mTopicId;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onWarning(int i) {
    }

    /**
     * One handler for the back button, the share entry and the sort toggle.
     */
    @OnClick({R.id.ic_back, R.id.ic_share_layout, R.id.sort_type})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_share_layout:
                int shareViewType;
                boolean isAuthor;
                // Before the detail has loaded, mDetailBean is null, so the popup opens in its
                // non-author layout. Once the owner id matches the current user, it gets the
                // author layout, type 1.
                if (mDetailBean != null
                        && mDetailBean.getUserId() == CommonUtil.getUserId()) {
                    shareViewType = 1;
                    isAuthor = true;
                } else {
                    shareViewType = 0;
                    isAuthor = false;
                }
                TopicShareView view = new TopicShareView(getContext(), mShareListener, shareViewType, false, 0, isAuthor);
                mSharePopView = CommonUtil.getSharePopupView(getActivity(), view);
                if (mSharePopView != null) {
                    // Dims the activity to 0.3 alpha while the popup sits at the bottom center of
                    // this fragment's view.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.sort_type:
                // Flips between 0 and 1, passes the new order to the child list and updates the
                // icon. For example, 0 becomes 1 and the list is asked to reorder.
                if (mType == 0) {
                    mType = 1;
                } else {
                    mType = 0;
                }
                ((CommonDynamicListFragment) mFragments.get(0)).setOrderType(mType);
                setSortImg();
                break;
        }
    }

    /**
     * Feeds mFragments to the ViewPager. Position 0 is titled with the first label and every other
     * position with the second. With the single fragment, only the first title is used.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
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
            if (position == 0) {
                return "热门";
            } else {
                return "最新";
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Configures pull-to-refresh and the collapsing-header style, then creates the pager's only
     * page. The refresh spinner offset, end target and trigger distance are all 300 px.
     */
    private void initHeaderView() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);

            setSwipeRefreshLayout(null);
        }
        // Refresh is allowed only when the app bar is fully expanded, at offset 0. Any upward
        // collapse gives a negative offset and disables refresh so the list can scroll.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mSwipeRefreshLayout != null) {
                    if (verticalOffset >= 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                if (mPagerHeader != null && mHeaderView != null && status_bar_fix != null &&
                        mTitleText != null) {
                    // The header turns opaque once the collapse reaches the pager header height,
                    // minus the status bar height, minus 42sp. For example, a 600 px header, a 60
                    // px status bar and 42sp equal to 126 px give a threshold of -414 px.
                    int pagerHeadHeight = mPagerHeader.getHeight();
                    if (verticalOffset <= -(pagerHeadHeight - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil
                            .sp2px(getActivity(), 42))) {
                        // Switches to the opaque style: solid bar and title, dark icons, dark
                        // share text and dark status-bar font. mWhiteShowing guards it so the
                        // switch happens once per crossing.
                        if (mWhiteShowing) {
                            mHeaderView.setAlpha(1);
                            status_bar_fix.setAlpha(1);
                            mTitleText.setAlpha(1);
                            mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            mIcShare.setImageResource(R.drawable.ic_nav_share1);
                            mIcShareText.setTextColor(Color.parseColor("#333333"));
                            mShowWhiteIng = false;
                            setSortImg();
                            try {
                                ImmersionBar bar = ImmersionBar.with(CollectionDetailFragment.this);
                                bar.statusBarDarkFont(true, 0.2f);
                                bar.init();
                            } catch (Exception e) {
                            }
                            mWhiteShowing = false;
                        }
                    } else {
                        // Crossing back below the threshold restores the transparent header, the
                        // white icons and light status-bar text.
                        if (!mWhiteShowing) {
                            mWhiteShowing = true;
                            mHeaderView.setAlpha(0);
                            status_bar_fix.setAlpha(0);
                            mTitleText.setAlpha(0);
                            mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            mIcShare.setImageResource(R.drawable.ic_nav_share3);
                            mIcShareText.setTextColor(Color.parseColor("#ffffff"));
                            mShowWhiteIng = true;
                            setSortImg();
                            try {
                                ImmersionBar bar = ImmersionBar.with(CollectionDetailFragment.this);
                                bar.statusBarDarkFont(false, 1f);
                                bar.init();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        });
        // The share icon starts hidden; bindHeaderView reveals either the icon or the text label
        // once the data arrives.
        mIcShare.setVisibility(View.GONE);
        // Sizes the status bar filler to the status bar height and moves the header row below it
        // by the same amount. Both start transparent.
        status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                Utils.getStatusHeight(getActivity())));
        status_bar_fix.setAlpha(0);
        mHeaderView.setAlpha(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeaderViewLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = Utils.getStatusHeight(getActivity());
            mHeaderViewLayout.setLayoutParams(layoutParams);
        }
        // The list is created with the collection id and the current mType, which is 0 at this
        // point. It must be added to mFragments before setAdapter, because getCount reads the list
        // size.
        BaseFragment fragment = new CommonDynamicListFragment(mTopicId, mType, 7);
        fragment.setParentPageParamInfo(mPageParamBean);
        mFragments.add(fragment);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTitleText.setAlpha(0);
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
    }

    /**
     * Builds the click listener shared by every button of the share popup. Share channels fill a
     * ShareInfo and fall through to the dispatch at the bottom. Management actions act at once and
     * return.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShareInfo info = new ShareInfo();
                // Nothing happens until the popup exists and the detail has loaded, because every
                // branch reads the name or id from mDetailBean.
                if (mSharePopView != null && mDetailBean != null) {
                    String des = mDetailBean.getDescription();
                    if (TextUtils.isEmpty(des)) {
                        initShare();
                        des = "";
                    }
                    // Management actions return here; share channels fill info and fall through to the dispatch below
                    switch (v.getId()) {
                        case R.id.qqhy:
                            mShareType = 2;
                            String title = mDetailBean.getName();
                            // Descriptions longer than 100 characters are cut to their first 98.
                            // For example, a 150-character text becomes 98 characters, while
                            // exactly 100 characters is left as it is. An empty description is
                            // then replaced by a default line.
                            if (!TextUtils.isEmpty(des) && des.length() > 100) {
                                des = des.substring(0, 98);
                            }
                            if (TextUtils.isEmpty(des)) {
                                des = "这个合集很有趣，快来看看吧";
                            }
                            info.setShareChannel(105);
                            info.setTitle(title);
                            info.setText(des);
                            info.setDesc("");
                            // Without a cover, a fixed image is shared instead.
                            if (TextUtils.isEmpty(mDetailBean.getCover())) {
                                info.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                info.setImage(mDetailBean.getCover());
                            }
                            // The link adds the collection id and a QQ-specific tag to the mobile
                            // collection address. The QQ zone case below uses the same pattern
                            // with its own tag.
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/collection/"
                                    + mDetailBean.getId() + AppConfig.QQ_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            title = mDetailBean.getName();
                            info.setShareChannel(106);
                            info.setTitle(title);
                            if (!TextUtils.isEmpty(des) && des.length() > 100) {
                                des = des.substring(0, 98);
                            }
                            if (TextUtils.isEmpty(des)) {
                                des = "这个合集很有趣，快来看看吧";
                            }
                            info.setText(des);
                            info.setDesc("");
                            if (TextUtils.isEmpty(mDetailBean.getCover())) {
                                info.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                info.setImage(mDetailBean.getCover());
                            }
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/collection/"
                                    + mDetailBean.getId() + AppConfig.QQP_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wx:
                            // WeChat must be installed. Otherwise a toast is shown and the method
                            // returns with the popup still open.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 0;
                            // The WeChat thumbnail is built from the cover view as it is currently
                            // shown, not from the cover address.
                            bitmap = CommonUtil.buildWxBitmapNew(getActivity(), mCover);
                            title = mDetailBean.getName();
                            if (!TextUtils.isEmpty(des) && des.length() > 100) {
                                des = des.substring(0, 98);
                            }
                            if (TextUtils.isEmpty(des)) {
                                des = "这个合集很有趣，快来看看吧";
                            }
                            info.setShareChannel(101);
                            info.setTitle(title);
                            info.setText(des);
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/collection/"
                                    + mDetailBean.getId() + AppConfig.WX_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // The WeChat timeline share sends only a title, link and thumbnail, so the
                        // description is left out.
                        case R.id.wxp:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmapNew(getActivity(), mCover);
                            title = mDetailBean.getName();
                            info.setShareChannel(102);
                            info.setTitle(title);
                            info.setText("");
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://portal.example/m/topic/collection/"
                                    + mDetailBean.getId() + AppConfig.WXP_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wb:
                            mShareType = 4;
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mCover);
                            title = mDetailBean.getName();
                            // Weibo gets one text made of the name, a fixed phrase and the
                            // collection link. Its title and description stay empty.
                            title += "，这个合集很有趣，快来看看吧#示例应用# 传送门>>" + CommonUtil.checkUrl(
                                    "http://portal.example/m/topic/collection/" + mDetailBean.getId() + AppConfig.WB_TAG);
                            info.setShareChannel(100);
                            info.setText(title);
                            info.setTitle("");
                            info.setDesc("");
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // Deletion needs confirmation in a dialog. Only its ok button calls
                        // deleteCollection.
                        case R.id.del_collection:
                            MakeSureLineDialog dialog = new MakeSureLineDialog(getActivity(), "删除后不可找回合集，但不会删除动态", new
                                    MakeSureLineDialog.Listener() {
                                @Override
                                public void ok() {
                                    deleteCollection();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                            dialog.show();
                            mSharePopView.dismiss();
                            return;
                        // Opens the edit page with the loaded detail. Saving there posts an event
                        // this page listens for, which triggers a refresh.
                        case R.id.edit_collection:
                            BaseFragment fragment = new CreateCollectionFragment(mDetailBean);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            mSharePopView.dismiss();
                            return;
                        // Copies the collection's mobile link to the clipboard and confirms with a
                        // toast.
                        case R.id.report_1:
                            ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(CommonUtil.checkUrl("http://portal.example/m/topic/collection/" + mTopicId));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        // Opens the report page for this collection, passing its id and name.
                        case R.id.report_2:
                            fragment = new ReportFragment(ReportFragment.COLLECTION, mTopicId, mDetailBean.getName());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            mSharePopView.dismiss();
                            return;
                        case R.id.add_dynamic:
                            fragment = new CollectionAddFragment(mTopicId);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            mSharePopView.dismiss();
                            return;
                        case R.id.remove_dynamic:
                            fragment = new CollectionRemoveFragment(mTopicId, mDetailBean.getName());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            mSharePopView.dismiss();
                            return;
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                    }
                    // Only share channels reach this point. Each share gets a new session value
                    // from DeviceUtils.
                    mShareSession = DeviceUtils.getShareSession();
                    if (!AppTokenUtil.hasLogin()) {
                    }
                    int id = v.getId();
                    // Weibo checks that its app is installed only here, after the popup has been
                    // dismissed. The QQ channels report back through this fragment's empty
                    // IUiListener, and both WeChat channels go through shareWx.
                    if (id == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), info.getText(), info.getShareThumb());
                    } else if (id == R.id.qqhy || id == R.id.qqzn) {
                        CommonUtil.shareQQ(getActivity(), info, CollectionDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), info);
                    }
                }
            }
        };
    }

    /**
     * Fills the header from a detail response on the main thread. It exits early if the fragment
     * is detached or the views are not bound, since this runs from a posted runnable.
     */
    private void bindHeaderView(final CollectionDetailBean response) {
        if (getActivity() == null || !isAdded() || response == null || response.getData() == null || mTitle == null ||
                mPagerHeader == null || isDetached()) {
            return;
        }
        dismissLoadingView();
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        mPagerHeader.setVisibility(View.VISIBLE);
        mIcShareView.setVisibility(View.VISIBLE);
        mSortType.setVisibility(View.VISIBLE);
        // Ownership is decided by comparing the collection's owner id with the current user id.
        // Authors see the text share label and others see the share icon.
        if ((response.getData().getUserId() == CommonUtil.getUserId())) {
            mIsAuthor = true;
        } else {
            mIsAuthor = false;
        }
        if (mIsAuthor) {
            mIcShareText.setVisibility(View.VISIBLE);
        } else {
            mIcShare.setVisibility(View.VISIBLE);
        }
        String cover = response.getData().getCover();
        // The blurred header background loads the cover with an image-processing query added,
        // while the card view loads the plain cover address.
        ImageLoadManager.getInstance().loadOriBigImg(getActivity(), cover + "?fop=imageView/2/w/500/g/50/f/png",
                mHeaderBg);
        ImageLoadManager.getInstance().loadCardImage(getActivity(), cover, mCover);
        mTitle.setText(response.getData().getName());
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mTitleText);
        mTitleText.setText(response.getData().getName());
        mDescription.setText(response.getData().getDescription());
        if (TextUtils.isEmpty(response.getData().getDescription())) {
            mDescription.setVisibility(View.GONE);
        } else {
            mDescription.setVisibility(View.VISIBLE);
        }
        // Each theme becomes a tappable tag that opens that theme's detail page. Old tags are
        // removed first so a refresh does not duplicate them. Null entries are skipped and null
        // names are shown as empty text.
        if (response.getData().getThemes() != null && response.getData().getThemes().size() > 0) {
            mTopicTagScroll.setVisibility(View.VISIBLE);
            mNoThemsTag.setVisibility(View.GONE);
            mNoThemsTag.setImageDrawable(null);
            mTopicTagView.removeAllViews();
            for (int i = 0; i < response.getData().getThemes().size(); i++) {
                View view = mInflater.inflate(R.layout.topic_detail_theme_tag_new, mTopicTagView, false);
                TextView title = view.findViewById(R.id.title);
                ImageView image = view.findViewById(R.id.image);
                final CollectionDetailBean.DataBean.ThemesBean bean = response.getData().getThemes().get(i);
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getName())) {
                        bean.setName("");
                    }
                    title.setText(bean.getName());
                    title.setTextColor(Color.parseColor("#369EFF"));
                    // A game id of 0 or less gets the topic tag icon; a positive id gets the game
                    // tag icon.
                    if (bean.getGameId() <= 0) {
                        image.setImageResource(R.drawable.blue_topic_tag);
                    } else {
                        image.setImageResource(R.drawable.blue_game_tag);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {
                            BaseFragment fragment = new TopicDetailFragment(bean.getId(), false);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                    mTopicTagView.addView(view);
                }
            }
        } else {
            // With no themes, the tag row is hidden and a placeholder image is shown in its place.
            mTopicTagScroll.setVisibility(View.GONE);
            mNoThemsTag.setVisibility(View.VISIBLE);
            mNoThemsTag.setImageResource(R.drawable.collection_sort_tag);
        }
        // Builds the stats line from the formatted counts. Both counts present gives "<topics>动态 ·
        // <favorites>收藏". Topics of 0 drops the first part and the separator, and both at 0 leaves
        // the text empty.
        StringBuilder builder = new StringBuilder();
        if (response.getData().getTopicCount() > 0) {
            builder.append(CommonUtil.buildNum(response.getData().getTopicCount()));
            builder.append("动态");
        }
        if (response.getData().getFavoriteCount() > 0) {
            if (response.getData().getTopicCount() > 0){
                builder.append(" · ");
                builder.append(CommonUtil.buildNum(response.getData().getFavoriteCount()));
                builder.append("收藏");
            } else {
                builder.append(CommonUtil.buildNum(response.getData().getFavoriteCount()));
                builder.append("收藏");
            }
        }
        mNumInfo.setText(builder);
        // A favorite flag of 1 shows the grey "favorited" style. Any other value shows the pink
        // "add to favorites" button.
        if (response.getData().getIsFavorite() == 1) {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
            mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            mLikeStatus.setText("已收藏");
        } else {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#FF7CC0");
            mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
            mLikeStatus.setText("收藏合集");
        }
        // The listener captures this response, so favoriteChange reads and flips the same object
        // on each click.
        mLikeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of mLastClickTime are ignored, and so are clicks while
                // offline.
                if ((Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000)) {
                    return;
                }
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // A logged-out user is sent to log in. The favorite toggle runs afterwards through
                // the runnable passed to loginIn.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(response);
                        }
                    });
                    return;
                } else {
                    favoriteChange(response);
                }
            }
        });
    }

    /**
     * Asks the server to toggle the favorite and, on success, flips the local flag and restyles
     * the button.
     */
    private void favoriteChange(final CollectionDetailBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // (flag + 1) % 2 turns 0 into 1, which requests adding to favorites, and 1 into 0, which
        // requests removal.
        int commend = (bean.getData().getIsFavorite() + 1) % 2;
        UserLikeManager.getInstance().userCollections((Activity) getContext(), commend, bean.getData().getId(),
                "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void fail(String mes) {
                        ToastUtil.getInstance().toast(mes);
                    }

                    @Override
                    public void success(String mess) {
                        // The success callback may arrive off the main thread, so the UI update is
                        // moved onto it and rechecks that the view still exists.
                        if (isAdded() && getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isAdded() || mLikeStatus == null) {
                                        return;
                                    }
                                    // Flips the captured bean's flag with the same formula, so the
                                    // next click sends the opposite request. The button and toast
                                    // then follow the new value.
                                    bean.getData().setIsFavorite((bean.getData().getIsFavorite() + 1) % 2);
                                    if (bean.getData().getIsFavorite() == 1) {
                                        CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
                                        mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                                        mLikeStatus.setText("已收藏");
                                        ToastUtil.getInstance().toast("已收藏");
                                    } else {
                                        CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#FF7CC0");
                                        mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
                                        mLikeStatus.setText("收藏合集");
                                        ToastUtil.getInstance().toast("已取消收藏");
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches the collection detail and sends the response into one of three outcomes. Valid data
     * is bound to the header. State code 522033 shows the "collection deleted" empty view. Any
     * other non-normal code shows the server's message.
     */
    private void loadDetailInfo() {
        System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/collection/" + mTopicId, params, new
                ResultCallback<CollectionDetailBean>() {
                    @Override
                    public void onFailure(String mes) {
                        // On network failure, the base class failure handling runs and the
                        // skeleton is removed. The back icon turns dark because the transparent
                        // header art is no longer behind it.
                        loadDataFail();
                        showSkeletonImg(false);
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mIcBack != null) {
                                        mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(final CollectionDetailBean response) {
                        showSkeletonImg(false);
                        if (response != null && response.getData() != null) {
                            // The detail is stored before the bind is posted, so the share and
                            // favorite actions can read it. The runnable is kept in a field so
                            // onDestroyView can cancel it.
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
                        } else if (response != null && response.getState() != null && response.getState()
                                .getCode() == 522033) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Exceptions from the empty-view update are swallowed
                                        // because the fragment may already be gone. A response
                                        // with neither data nor state makes no visible change
                                        // beyond removing the skeleton.
                                        try {
                                            if (isAdded() && getActivity() != null) {
                                                setEmptyText("合集已删除");
                                                setEmptyImg(R.drawable.empty_3);
                                                showEmptyView(true, 0);
                                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                                mIcShare.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        } else if (response != null && response.getState() != null && response.getState().getCode()
                                != Constant.NORMAL_CODE) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (isAdded() && getActivity() != null) {
                                                // Any other state code shows the server's own
                                                // message in the empty view.
                                                setEmptyText(response.getState().getMessage());
                                                setEmptyImg(R.drawable.empty_3);
                                                showEmptyView(true, 0);
                                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                                mIcShare.setVisibility(View.GONE);
                                            }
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
     * Picks the sort icon only from mType, so it looks the same in both the transparent and opaque
     * header styles.
     */
    private void setSortImg() {
        if (mType == 0) {
            mSortType.setImageResource(R.drawable.collection_sort_0_new);
        } else {
            mSortType.setImageResource(R.drawable.collection_sort_1_new);
        }
    }

    /**
     * Shows or hides the skeleton placeholder through mHandler, so callers on any thread are safe
     * to use it. It returns without effect when mHandler is null or the fragment is detached.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached() || mSkeletonLayout == null) {
                        return;
                    }
                    if (show) {
                        // Any existing skeleton is removed before a new one is inflated, so
                        // repeated show calls never stack placeholders.
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        // The swipe layout is passed only to produce layout params; the view is
                        // actually added to mSkeletonLayout.
                        mSkeletonView = mInflater.inflate(R.layout
                                .skeleton_topic_theme_header_layout, mSwipeRefreshLayout, false);
                        mSkeletonLayout.addView(mSkeletonView);
                        mSkeletonLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (mSkeletonView != null) {
                            mSkeletonLayout.removeView(mSkeletonView);
                        }
                        mSkeletonLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("合集详情页");
        mPageParamBean.setPageUrl("/topic/collection/" + mTopicId);
        mPageParamBean.setPageDetailType("topic_collection_detail");
        mPageParamBean.setPageType("COMMUNITY");
        mPageParamBean.setmTopicCollectionId(mTopicId);
        CommonUtil.createSession();
    }

    /**
     * Deletes this collection on the server with an empty body.
     */
    private void deleteCollection() {
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/topic/collection/" + mTopicId, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String mes) {
                ToastUtil.getInstance().toast(mes);
            }

            @Override
            public void onResponse(BaseBean response) {
                // On success, shows a toast, posts CreateCollectionEvent so collection lists can
                // update, and closes this page. This fragment also subscribes to that event, so it
                // triggers its own onRefresh while still registered. A failure state shows the
                // server's message.
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("删除成功");
                    EventBus.getDefault().post(new CreateCollectionEvent());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    /**
     * Collection creation, editing and deletion all post this event, and each one reloads the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    /**
     * Dynamics added to or removed from the collection change the list and counts, so the whole
     * page reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionDynamicChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    /**
     * Topic follow changes also reload the header and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicFocusEvent event) {
        if (event != null) {
            onRefresh();
        }
    }
}
