package com.netease.avg.a13.fragment.game;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    public static int sPosition = 0;

    Handler mHandler;
    @BindView(R.id.top_mask_img)
    View mTopMask;
    @BindView(R.id.top_mask_img1)
    View mTopMask1;

    @BindView(R.id.game_cover_view_pager)
    FixBugViewpager mGameCoverViewPager;

    private CoverPagerAdapter mCoverPagerAdapter;

    int mGameId;
    private PopupWindow mSharePopView;
    private String mGameNameText;
    private String mGameDesc;
    private int mGameCommentNum;

    @BindView(R.id.top_send_gift_img)
    View mTopSendGifImg;

    @BindView(R.id.ic_top_more)
    ImageView mTopMore;

    @BindView(R.id.home_share_more)
    ImageView mHomeShare;

    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;

    @BindView(R.id.pagerHeader)
    View mTopView;

    private n mAdapter;

    @BindView(R.id.bottom_bg)
    View mBottomLayout;

    @BindView(R.id.header_layout)
    View mHeaderView;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mTopBack;

    @BindView(R.id.status_bar_fix)
    View status_bar_fix;

    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Runnable mLoadDataRunnable;
    private Runnable mDisLoadingDelay;

    private Runnable mBindViewRunnable;

    private ProgressDialog mInitX5Dialog;

    private View.OnClickListener mShareListener;

    private GameDetailBean.DataBean mGameDetailBean;

    private GameDetailBottomFragment mGameDetailBottomFragment;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameCommentsFragment mGameCommentsFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameMatterFragment mGameMatterFragment;

    private List<BaseFragment> mFragments = new ArrayList<>();
    private Bitmap bitmap = null;

    @BindView(R.id.game_image1)
    ImageView mGameImage1;

    private int mHeight = 1;
    private boolean mFromWx = false;
    private int mShareType = -1;
    private String mShareSession = "";
    private boolean mIsNormalPage = true;

    class PagerAdapter extends n {

        public PagerAdapter(FragmentManager manager) {
            super(manager);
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
    }

    class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        // with more than one cover the pager loops endlessly
        @Override
        public int getCount() {
            // A single cover or none reports its real size, so that pager does not loop.
            if (mCoverViewList.size() <= 1) {
                return mCoverViewList.size();
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    // The pager reports Integer.MAX_VALUE pages, so any position is wrapped onto
                    // the cover list. With 3 covers, position 1000 shows cover 1.
                    int pos = position % mCoverViewList.size();

                    View view1 = mCoverViewList.get(pos);
                    // The same view objects are reused for many positions, and destroyItem never
                    // detaches them. A view still attached to this container is removed first, so
                    // addView is never given a child that already has this parent.
                    if (container.equals(view1.getParent())) {
                        container.removeView(view1);
                    }
                    container.addView(view1);
                    return view1;
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    private void initData() {
        try {
            // A page that is not the normal one stays completely uninitialized until the home page
            // preload counter reaches 2. No views, tabs or data load are set up before then.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
                mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
                mSwipeRefreshLayout.setDistanceToTriggerSync(300);
                mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
                mSwipeRefreshLayout.setOnRefreshListener(this);
                // Passing null clears any refresh layout registered with the base fragment. This
                // fragment handles its own refresh through the listener set above.
                setSwipeRefreshLayout(null);
            }

            if (AppConfig.sUserBean != null && AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
                List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> list = AppConfig.sUserBean.getTodayCreditShareStatusList();
                if (list != null) {
                    for (UserInfoBean.DataBean.TodayCreditShareStatusListBean bean : list) {
                        // Only entries of type 0 are checked. Once one of them reports shared ==
                        // 1, the gift icon stays hidden for this page.
                        if (bean != null && bean.getType() == 0) {
                            if (bean.getShared() == 1) {
                                if (mTopSendGifImg != null) {
                                    mTopSendGifImg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            mInitX5Dialog = new ProgressDialog(getActivity());
            mInitX5Dialog.setMessage("初始化引擎...");
            mInitX5Dialog.setCanceledOnTouchOutside(false);
            // The status bar spacer gets the real status bar height. It starts transparent along
            // with the title and header, and the scroll listener fades them in.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity()));
            status_bar_fix.setLayoutParams(layoutParams);
            status_bar_fix.setAlpha(0);
            mTitleText.setAlpha(0);
            mHeaderView.setAlpha(0);

            mCoverPagerAdapter = new CoverPagerAdapter();
            mGameCoverViewPager.setAdapter(mCoverPagerAdapter);

            mFragments.clear();

            mGameDetailBottomFragment = new GameDetailBottomFragment(this, mBottomLayout);
            mGameDetailBottomFragment.setParentPageParamInfo(mPageParamBean);
            mGameUpdateLogFragment = new GameUpdateLogFragment(mGameId);
            mGameUpdateLogFragment.setParentPageParamInfo(mPageParamBean);
            mGameCommentsFragment = new GameCommentsFragment(mGameId, mGameNameText, mGameDesc, mGameCommentNum);
            mGameCommentsFragment.setParentPageParamInfo(mPageParamBean);
            mGameTopicsFragmentNew = new GameTopicsFragmentNew(mGameId, 1);
            mGameTopicsFragmentNew.setParentPageParamInfo(mPageParamBean);
            mGameMatterFragment = new GameMatterFragment(mGameId);
            mGameMatterFragment.setParentPageParamInfo(mPageParamBean);

            // List order is the tab order, and the pager adapter, onPageSelected and sPosition all
            // index into this list. Index 0 must stay the detail fragment, because it is the first
            // scroll container and the only tab that shows the bottom bar.
            mFragments.add(mGameDetailBottomFragment);
            mFragments.add(mGameUpdateLogFragment);
            // In teen mode (sTeenStatus > 0) only the detail and update log tabs exist. The three
            // other fragments are built but never added.
            if(AVG.sTeenStatus<=0) {
                mFragments.add(mGameCommentsFragment);
                mFragments.add(mGameTopicsFragmentNew);
                mFragments.add(mGameMatterFragment);
            }
            updateTeen();

            int topMargin = 0;
            if (!mIsNormalPage) {
                topMargin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                if (params != null) {
                    params.topMargin = topMargin;
                    mSwipeRefreshLayout.setLayoutParams(params);
                }
                mHomeShare.setVisibility(View.VISIBLE);
                mHomeShare.setImageResource(R.drawable.ic_nav_share2);
                // The header offset is reduced by this value below. For a dimension of 60 px, the
                // refresh layout is pushed down 60 px and the offset shrinks by 40. On the normal
                // page topMargin stays 0.
                topMargin -= 20;
            }
            scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));

            // The top offset is the status bar height plus 43sp plus the action bar height, minus
            // topMargin. The header collapses until this much stays visible.
            scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 43)
                    + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) - topMargin);

            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    // The page index is used directly as a list index, so mFragments and the
                    // adapter contents must never diverge.
                    scrollableLayout.setCurrentScrollableContainer(mFragments.get(i));
                }
            });

            scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                @Override
                public void onScroll(int currentY, int maxY) {
                    if (mHeaderView == null || mTitleText == null) {
                        return;
                    }
                    if (mGameDetailBottomFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        mGameDetailBottomFragment.doScrollChange();
                    }
                    // Pull-to-refresh is allowed only while the header is scrolled fully to the
                    // top.
                    mSwipeRefreshLayout.setEnabled(currentY == 0);
                    // Before layout, both heights are 0. The check skips the fade until real sizes
                    // exist and keeps mHeight from dropping to 0 or below.
                    if (mTopMask.getHeight() > 1 && mGameCoverViewPager.getHeight() > 1) {
                        mHeight = mGameCoverViewPager.getHeight() - mTopMask.getHeight();
                        if (mHeight < 1) {
                            return;
                        }
                        // The fade fraction is the scroll distance over the cover height left
                        // below the mask. For a 600 px cover and a 200 px mask, mHeight is 400,
                        // and currentY 380 gives f = 0.95, which swaps in the dark nav icons. f is
                        // not capped at 1.
                        float f = currentY * 1.0f / mHeight;
                        if (f >= 0.95) {
                            mTopMore.setImageResource(R.drawable.ic_nav_share_game_2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back_game_2);
                        } else {
                            mTopMore.setImageResource(R.drawable.ic_nav_share2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back2);
                        }
                        mHeaderView.setAlpha(f);
                        mTitleText.setAlpha(f);
                        mTopMask1.setAlpha(f);
                        mTopMask1.setVisibility(View.VISIBLE);
                    }

                }
            });

            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying hides the content and shows the loading view before the game data
                    // is requested again.
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    showEmptyView(false);
                    showLoadingView1();
                    loadGameData();
                }
            });

            mAdapter = new PagerAdapter(getChildFragmentManager());
            // A limit of 4 keeps every other tab alive when all five tabs are present, so
            // switching tabs does not rebuild them.
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            selectPagerItem(0);
            // The bottom bar stays hidden until the bind runnable decides, from sPosition, whether
            // it is shown.
            mBottomLayout.setVisibility(View.INVISIBLE);
            setEmptyText("作品已下架");
            setEmptyImg(R.drawable.empty_1);
            mDisLoadingDelay = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissLoadingView();
                    } catch (Exception e) {
                    }
                }
            };

            mBindViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Whenever this runs, the fragment may already be removed. Returning here
                    // means no detached views are touched.
                    if (!isAdded()) {
                        return;
                    }
                    if (isDetached()) {
                        return;
                    }
                    if (mBottomLayout != null) {
                        // sPosition is static, so it is shared by every instance of this fragment.
                        // Only tab 0 shows the bottom bar.
                        if (sPosition == 0) {
                            mBottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            mBottomLayout.setVisibility(View.GONE);
                        }
                        mTopMore.setVisibility(View.VISIBLE);
                        mTopView.setVisibility(View.VISIBLE);
                        dismissLoadingView();
                        showEmptyView(false);
                        try {
                            bindView();
                        } catch (Exception e) {
                        }
                    } else {
                        return;
                    }
                }
            };
            mLoadDataRunnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);
            mShareListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing does nothing until the game details have loaded.
                    if (mGameDetailBean == null) {
                        return;
                    }
                    ShareInfo info = new ShareInfo();
                    switch (view.getId()) {
                        case R.id.wxp:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            // mShareType follows the button: 0 for WeChat chat, 1 for WeChat
                            // timeline, 2 for QQ friend, 3 for QQ zone and 4 for Weibo. It is also
                            // sent to the share log.
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            info.setShareChannel(102);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》| 易次元：星河互动阅读平台");
                            info.setText("");
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WXP_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            // mFromWx is set only for the two WeChat buttons.
                            mFromWx = true;
                            break;
                        case R.id.wx:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            info.setShareChannel(101);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》| 易次元：星河互动阅读平台");
                            info.setText(mGameDetailBean.getDescription());
                            info.setDesc("");
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WX_TAG));
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            mFromWx = true;
                            break;
                        case R.id.qqhy:
                            mShareType = 2;
                            info.setShareChannel(105);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            info.setText(mGameDetailBean.getDescription());
                            info.setDesc("");
                            // The QQ entries send the cover as an image rather than a generated
                            // thumbnail.
                            info.setImage(mGameDetailBean.getCover());
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQ_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            info.setShareChannel(106);
                            info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            info.setText(mGameDetailBean.getDescription());
                            info.setDesc("");
                            info.setImage(mGameDetailBean.getCover());
                            info.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQP_TAG));
                            info.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wb:
                            mShareType = 4;
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mGameImage1);
                            info.setShareChannel(100);
                            info.setText("不管别人的故事多精彩，这次我要做主角！来 #星河易次元# 体验《" + mGameDetailBean.getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl("http://games.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WB_TAG));
                            info.setTitle("");
                            info.setDesc("");
                            info.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // Copy link and cancel return early, so they are never logged and never
                        // open a share channel.
                        case R.id.copy_link:
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameId));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                    }
                    // A new share session id is taken for each share and logged, with 1 for a
                    // logged-in user and 0 otherwise.
                    mShareSession = DeviceUtils.getShareSession();
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                    }
                    // The share is logged before the Weibo client check, so an attempt without the
                    // client installed is still logged.
                    if (view.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), info.getText(), info.getShareThumb());
                    } else if (view.getId() == R.id.qqhy || view.getId() == R.id.qqzn) {
                        // This fragment is passed as the IUiListener that receives the QQ share
                        // result.
                        CommonUtil.shareQQ(getActivity(), info, GameDetailFragment.this);
                    } else {
                        // Both WeChat buttons end up here, and the channel set on info tells them
                        // apart.
                        CommonUtil.shareWx(1, getActivity(), info);
                    }
                }
            };
            // Any exception earlier in this method is swallowed, and this load is then never
            // started.
            loadGameData();
        } catch (Exception e) {
        }
    }

}
