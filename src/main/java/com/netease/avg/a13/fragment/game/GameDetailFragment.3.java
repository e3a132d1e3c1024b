package com.netease.avg.a13.fragment.game;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Header screen of a game's detail page: binds the game's cover, title, counters, discount and tag
 * chips from a GameDetailBean.DataBean. It also takes show-more callbacks from
 * GameDetailBottomFragment, swipe-to-refresh and Tencent SDK UI callbacks.
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.game_sub_title)
    TextView mGameSubTitle;
    @BindView(R.id.popularity)
    TextView mPopularity;
    @BindView(R.id.update_layout)
    View mUpdateLayout;
    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;
    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;
    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;
    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;
    @BindView(R.id.tab_comment_num)
    TextView mTabCommentNum;
    @BindView(R.id.tab_topic_num)
    TextView mTabTopicNum;
    @BindView(R.id.game_image1)
    ImageView mGameImage1;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.top_collect_num)
    TextView mTopCollectNum;
    @BindView(R.id.top_like_num)
    TextView mTopLikeNum;
    @BindView(R.id.game_num)
    TextView mTopGameNum;
    @BindView(R.id.game_name)
    LineTextView1 mGameName;
    @BindView(R.id.game_cover_mask)
    ImageView mGameCoverMask;
    @BindView(R.id.game_num_layout)
    View mGamaNumLayout;
    @BindView(R.id.game_tag_layout)
    LinearLayout mGameTagLayout;
    @BindView(R.id.video_full_container)
    FrameLayout mFrameLayout;

    @BindView(R.id.discount_layout)
    View mDiscountLayout;
    @BindView(R.id.discount_icon)
    ImageView mDiscountIcon;
    @BindView(R.id.discount_info)
    TextView mDiscountInfo;

    private GameDetailBottomFragment mGameDetailBottomFragment;

    private LayoutInflater mInflater;

    /**
     * Reservation flag; 1 adds a "预约中" chip and hides the word-count and update rows.
     */
    private int mReserve;

    /**
     * -1 means the bottom fragment has not been asked to load yet, and bindView skips it. Any
     * value >= 0 is passed to loadData and then reset to 0.
     */
    private int mRefreshType = -1;

    private GameDetailBean.DataBean mGameDetailBean;

    private BannerBean mBannerBean;

    private String mGameNameText;

    private boolean mHadBindHeaderCover;

    /**
     * Makes the "作品预览" module-show log fire at most once per fragment instance, however often
     * bindView runs.
     */
    private boolean hasLoggedPreview;

    private Timer mDisCountTimeTimer;

    /**
     * Static, so it is shared by every instance. Each bindView overwrites it with its own
     * full-screen video container, so the most recently bound page wins.
     */
    public static FrameLayout mVideoFullView;

    Handler mHandler;

    int mGameId;

    /**
     * Rebuilds the tag chips. The order is fixed: recommend reason, reservation, current status,
     * exclusive, finished, contract, full screen. Every chip except the reservation one opens a
     * ClassifyFragment filtered on that single value.
     */
    private void bindTag() {
        // The chips are inflated, sized and colored through the host activity, so a detached
        // fragment must not get here.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mGameTagLayout == null || mGameDetailBean == null) {
            return;
        }

        // Clears the old chips first, so calling bindTag again after a refresh does not duplicate
        // them.
        mGameTagLayout.removeAllViews();

        // 分类
        if (!TextUtils.isEmpty(mGameDetailBean.getRecommendReasonName())) {
            // Inflated against the tag layout but not attached (false), so the XML layout
            // attributes become LinearLayout.LayoutParams. addView then attaches it, and the cast
            // below relies on that.
            TextView tag = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, mGameTagLayout,
                    false);
            tag.setText(mGameDetailBean.getRecommendReasonName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While teen mode is on (sTeenStatus > 0), the chip only shows a toast and
                    // never navigates.
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    // The category bean is read here as name = filter field, id = shown label and
                    // key = filter value. For example, the recommend-reason chip sends its numeric
                    // reason as the key.
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("recommendReason");
                    categoriesBean.setId(mGameDetailBean.getRecommendReasonName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getRecommendReason()));

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(tag);
            // 4sp right margin between chips, converted to pixels for the current display.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                tag.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(tag, getActivity(), 2.0F, "#F3F3F5");
        }

        // 预约状态
        if (mReserve == 1) {
            // This chip has no click listener, so it is display only.
            TextView currentStatus = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            currentStatus.setText("预约中");
            mGameTagLayout.addView(currentStatus);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentStatus
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                currentStatus.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(currentStatus, getActivity(), 2.0F, "#F3F3F5");
        }

        // 状态
        if (!TextUtils.isEmpty(mGameDetailBean.getCurrentStatusName())) {
            // Inflated with a null root. After addView the LinearLayout supplies its own default
            // params, so the cast and margin below still apply.
            TextView currentStatus = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout, null,
                    false);
            currentStatus.setText(mGameDetailBean.getCurrentStatusName());
            currentStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("currentStatus");
                    categoriesBean.setId(mGameDetailBean.getCurrentStatusName());
                    categoriesBean.setKey(String.valueOf(mGameDetailBean.getCurrentStatus()));

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(currentStatus);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentStatus
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                currentStatus.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(currentStatus, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否独家
        if (mGameDetailBean.getIsExclusive() == 1) {
            TextView isExclusive = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isExclusive.setText("独家");
            isExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    // The key "1" matches the getIsExclusive() == 1 test that shows this chip. The
                    // finished and contract chips follow the same pattern.
                    categoriesBean.setName("isExclusive");
                    categoriesBean.setId("独家");
                    categoriesBean.setKey("1");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isExclusive);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isExclusive
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isExclusive.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isExclusive, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否完结
        if (mGameDetailBean.getIsFinish() == 1) {
            TextView isFinish = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isFinish.setText("完结");
            isFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isFinish");
                    categoriesBean.setId("完结");
                    categoriesBean.setKey("1");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isFinish);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isFinish
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isFinish.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isFinish, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否签约
        if (mGameDetailBean.getIsContract() == 1) {
            TextView isExclusive = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isExclusive.setText("签约");
            isExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("isContract");
                    categoriesBean.setId("签约");
                    categoriesBean.setKey("1");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isExclusive);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isExclusive
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isExclusive.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isExclusive, getActivity(), 2.0F, "#F3F3F5");
        }

        // 是否全屏
        if (mGameDetailBean.getAdaptMode() == 2) {
            TextView isExclusive = (TextView) mInflater.inflate(R.layout.game_detail_content_tag_layout,
                    mGameTagLayout,
                    false);
            isExclusive.setText("全屏");
            isExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AVG.sTeenStatus > 0) {
                        ToastUtil.getInstance().toastCenter("青少年模式暂不支持");
                        return;
                    }
                    GameDetailBean.DataBean.CategoriesBean categoriesBean = new GameDetailBean.DataBean.CategoriesBean();
                    categoriesBean.setName("adaptMode");
                    categoriesBean.setId("全屏");
                    // The key "2" mirrors getAdaptMode() == 2, the only mode that shows the
                    // full-screen chip.
                    categoriesBean.setKey("2");

                    List<GameDetailBean.DataBean.CategoriesBean> mCategories = new ArrayList<>();
                    mCategories.add(categoriesBean);
                    BaseFragment classifyFragment = new ClassifyFragment(mCategories, 0);
                    classifyFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(
                            getContext(), classifyFragment);
                }
            });
            mGameTagLayout.addView(isExclusive);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isExclusive
                    .getLayoutParams();
            if (params != null) {
                params.rightMargin = CommonUtil.sp2px(getActivity(), 4.0F);
                isExclusive.setLayoutParams(params);
            }
            CommonUtil.setGradientBackground(isExclusive, getActivity(), 2.0F, "#F3F3F5");
        }
    }

    /**
     * Fills the header from mGameDetailBean. It can run many times, once per load or refresh, so
     * every branch sets both the shown and the hidden state.
     */
    private void bindView() {
        // Placed before the null checks, so the preview log is sent even if the detail data or
        // views are not ready yet.
        if (!hasLoggedPreview) {
            hasLoggedPreview = true;
            A13LogManager.getInstance().gameModuleShow(mGameId, "0", "作品预览");
        }

        // mTabCommentNum stands in for the bound views. If it is null, the view hierarchy is not
        // bound and nothing below may touch views.
        if (mGameDetailBean == null || mTabCommentNum == null) {
            return;
        }
        if(getActivity() == null) {
            return;
        }

        // The header cover is bound only once; later refreshes leave it alone.
        if (!mHadBindHeaderCover) {
            bindHeaderView();
        }

        mVideoFullView = mFrameLayout;

        mTabCommentNum.setText(CommonUtil.buildNum(mGameDetailBean.getCommentCount()));
        mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount()));

        // The bottom fragment is loaded 40 ms later rather than inline. The runnable checks
        // isAdded because the fragment may be gone by then.
        if (mRefreshType >= 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    if (mGameDetailBottomFragment != null) {
                        mGameDetailBottomFragment.loadData(mGameDetailBean, mRefreshType);
                        // Reset only when the bottom fragment exists. If it is null, the pending
                        // type stays, and the next bindView tries again.
                        mRefreshType = 0;
                    }
                }
            }, 40);

        }


        // The banner is read from the preload cache, not from mGameDetailBean.
        mBannerBean = PreloadUtils.sGameDeatilBannerBean;
        bindFansRankView();

        bindActivity10(mBannerBean, 0);

        // The animated cover is used only when the bean has one and AppConfig.sUseCoverGif is on.
        // The second image always gets the static cover.
        String cover = mGameDetailBean.getCover();
        if (!TextUtils.isEmpty(mGameDetailBean.getCoverGif()) && AppConfig.sUseCoverGif) {
            cover = mGameDetailBean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadGameCover(0, GameDetailFragment.this, cover,
                mGameCoverMask);
        ImageLoadManager.getInstance().loadGameCover(2, GameDetailFragment.this,
                mGameDetailBean.getCover(), mGameImage1);

        // After 1000 ms the cover mask is cleared and removed from its parent. Both lifecycle
        // checks stop the runnable from touching views once the fragment has left.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDetached()) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                if (mGameCoverMask != null) {
                    mGameCoverMask.setImageDrawable(null);
                    ViewGroup parent = (ViewGroup) mGameCoverMask.getParent();
                    if (parent != null) {
                        parent.removeView(mGameCoverMask);
                    }
                    // Nulling the field makes later runs of this runnable skip the removal,
                    // because the view is already detached.
                    mGameCoverMask = null;
                }
            }
        }, 1000);

        String gameName = mGameDetailBean.getGameName();
        mTitleText.setText(gameName);
        mGameNameText = gameName;
        mGameName.setText(gameName);
        CommonUtil.boldText(mGameName);
        mGameName.setMText(gameName);
        mGameName.setTextSize(20.0F);
        mGameName.setTextColor(Color.parseColor("#000000"));
        mGameName.invalidate();

        if (TextUtils.isEmpty(mGameDetailBean.getSubtitle())) {
            mGameSubTitle.setVisibility(View.GONE);
        } else {
            mGameSubTitle.setText(mGameDetailBean.getSubtitle());
        }

        // A game under reservation has no word count or update info yet, so both rows are hidden.
        // Every other state shows them again.
        if (mReserve == 1) {
            mGamaNumLayout.setVisibility(View.GONE);
            mUpdateLayout.setVisibility(View.GONE);
        } else {
            mUpdateLayout.setVisibility(View.VISIBLE);
            mGamaNumLayout.setVisibility(View.VISIBLE);
        }

        // 根据折扣信息展示样式
        if (!TextUtils.isEmpty(mGameDetailBean.getDiscountName())) {
            // A non-empty discount name shows the discount banner and starts its end-time
            // countdown.
            mDiscountLayout.setVisibility(View.VISIBLE);
            mDiscountLayout.setBackgroundResource(R.drawable.game_detail_discount_bg);
            mDiscountIcon.setImageResource(R.drawable.game_detail_discount_icon);
            mDiscountInfo.setText(mGameDetailBean.getDiscountName());
            CommonUtil.boldText(mDiscountInfo);
            bindDisCountTime(mGameDetailBean.getDiscountEndTime1());
        } else {
            // With no discount, the banner is hidden and its drawables are dropped. The countdown
            // timer is cancelled and nulled, so a later refresh with a discount starts a fresh
            // one.
            mDiscountLayout.setVisibility(View.GONE);
            mDiscountLayout.setBackground(null);
            mDiscountIcon.setImageDrawable(null);
            if (mDisCountTimeTimer != null) {
                mDisCountTimeTimer.cancel();
                mDisCountTimeTimer = null;
            }
        }

        bindTag();

        bindStudioInfo();

        bindCacheStatus();

        mTopGameNum.setText(CommonUtil.buildNum(mGameDetailBean.getWordCount()));
        mPopularity.setText(CommonUtil.buildNum(mGameDetailBean.getPopularity()));
        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));

        // The like and favorite counts appear both in the top stats and on the bottom bar, and
        // both use the revised counts.
        mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));


        // The selected state switches the icon, and the count color follows it: theme color when
        // set, gray otherwise.
        if (mGameDetailBean.isIsLike()) {
            mIcLike.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcLike.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        if (mGameDetailBean.isIsFavorite()) {
            mIcCollect.setSelected(true);
            mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mIcCollect.setSelected(false);
            mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
        }


    }

}
