/*
 * Connects a GameDetailFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under the given root and casts it where the fragment field needs a narrower
 * type. It then stores the view in the fragment's fields. Twenty of those views also get a
 * debounced click listener that forwards every click to the single method target.click, so that
 * method has to tell the sources apart by the clicked view. The binding keeps its own references
 * to the target and to each clickable view, and unbind uses them to null the fragment's fields and
 * drop the listeners.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LineTextView1;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.UserIconView;

/**
 * Implementing Unbinder lets the caller keep this object only through that interface and undo
 * every assignment below with one unbind call.
 */
public class GameDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is non-null from construction until the first
     * unbind, and unbind uses its null state to detect a second call.
     */
    private GameDetailFragment target;

    /**
     * This field and the view fields below hold each view that got a click listener. Each holds
     * the plain View found by id, not the cast field on the fragment. unbind needs them to remove
     * listeners, including for the four views that have no fragment field at all.
     */
    private View viewTopMore;

    private View viewTopBack;

    private View viewBottomLayout;

    private View viewTabCommentLayout;

    private View viewTabTopicLayout;

    private View viewMatterLayout;

    private View viewWriteComment;

    private View viewEditComment;

    private View viewGameImageLayout;

    private View viewDownloadGame;

    private View viewPlayPlay;

    private View viewPlayOnline;

    private View viewPayCard;

    private View viewStudioLayout;

    private View viewHomeShare;

    private View viewUpdateLayout;

    private View viewFansRank;

    private View viewBottomLikeLayout;

    private View viewBottomCollectLayout;

    private View viewTabDetailLayout;

    /**
     * Runs every lookup eagerly in declaration order. A layout that lacks any one of these ids, or
     * holds a view of another class under one of them, makes construction throw and leaves the
     * fragment only partly bound. source is the root the ids are searched under, and target is
     * final so the anonymous listeners can capture it.
     */
    public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
        this.target = target;

        // Scratch slot reused for each clickable view. It is filled by a lookup, copied into the
        // matching private field and given a listener before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType searches source for the id and casts the result to the class
        // given. The quoted text only feeds the exception message, so it should keep naming the
        // field it describes.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        // Fields typed as plain View use findRequiredView, which skips the cast and only checks
        // that the id exists.
        target.mTopView = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mTopView'");
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
        target.mTabDetail = Utils.findRequiredViewAsType(source, R.id.tab_detail, "field 'mTabDetail'", TextView.class);
        // The update tab's text is bound from the id update, while update_layout further down is a
        // separate id bound as a clickable view.
        target.mTabUpdate = Utils.findRequiredViewAsType(source, R.id.update, "field 'mTabUpdate'", TextView.class);
        target.mTabComment = Utils.findRequiredViewAsType(source, R.id.tab_comment, "field 'mTabComment'", TextView.class);
        target.mTabTopic = Utils.findRequiredViewAsType(source, R.id.tab_topic, "field 'mTabTopic'", TextView.class);
        // For views that are both stored and clickable, the first lookup returns an uncast View.
        // Its description names both the field and the method, so a missing id reports both uses
        // at once.
        view = Utils.findRequiredView(source, R.id.ic_top_more, "field 'mTopMore' and method 'click'");
        // castView narrows the view already found instead of searching again. Its id and
        // description are used only when the view turns out to be of the wrong class.
        target.mTopMore = Utils.castView(view, R.id.ic_top_more, "field 'mTopMore'", ImageView.class);
        // Kept as the uncast View so unbind can still clear its listener after the fragment field
        // has been nulled.
        viewTopMore = view;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, then
        // clears the flag and posts a reset to the view. A second tap that lands before that reset
        // runs is dropped, whether it is on this view or on any other view bound this way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards the clicked view to this same
                // method. Adding a clickable id here therefore means adding a case for that id in
                // click.
                target.click(v);
            }
        });
        // the back button id comes from the shared library's R class
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mTopBack' and method 'click'");
        // The id passed here must be the same library id used in the lookup just above, because
        // castView uses it only to build the error text for a wrong class.
        target.mTopBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mTopBack'", ImageView.class);
        viewTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTopMask = Utils.findRequiredView(source, R.id.top_mask_img, "field 'mTopMask'");
        target.mTopMask1 = Utils.findRequiredView(source, R.id.top_mask_img1, "field 'mTopMask1'");
        target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
        target.mGameCoverViewPager = Utils.findRequiredViewAsType(source, R.id.game_cover_view_pager, "field 'mGameCoverViewPager'", FixBugViewpager.class);
        target.mGameCoverPosition = Utils.findRequiredViewAsType(source, R.id.game_cover_position, "field 'mGameCoverPosition'", TextView.class);
        // This click target is stored without a cast, so the fragment field and the private field
        // hold the very same View object.
        view = Utils.findRequiredView(source, R.id.bottom_bg, "field 'mBottomLayout' and method 'click'");
        target.mBottomLayout = view;
        viewBottomLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mPopularityLayout = Utils.findRequiredView(source, R.id.popularity_layout_big, "field 'mPopularityLayout'");
        target.mGameLayout = Utils.findRequiredView(source, R.id.game_name_layout, "field 'mGameLayout'");
        target.mTabDetailLine = Utils.findRequiredView(source, R.id.tab_detail_line, "field 'mTabDetailLine'");
        target.mTabCommentLine = Utils.findRequiredView(source, R.id.tab_comment_line, "field 'mTabCommentLine'");
        target.mTabUpdateLine = Utils.findRequiredView(source, R.id.update_line, "field 'mTabUpdateLine'");
        target.mTabTopicLine = Utils.findRequiredView(source, R.id.tab_topic_line, "field 'mTabTopicLine'");
        // Only the layout ids of the tabs get listeners. The tab TextViews and the tab line views
        // bound above get none here.
        view = Utils.findRequiredView(source, R.id.tab_comment_layout, "field 'mTabCommentLayout' and method 'click'");
        target.mTabCommentLayout = view;
        viewTabCommentLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_topic_layout, "field 'mTabTopicLayout' and method 'click'");
        target.mTabTopicLayout = view;
        viewTabTopicLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTabCommentNum = Utils.findRequiredViewAsType(source, R.id.tab_comment_num, "field 'mTabCommentNum'", TextView.class);
        target.mTabTopicNum = Utils.findRequiredViewAsType(source, R.id.tab_topic_num, "field 'mTabTopicNum'", TextView.class);
        target.mMatter = Utils.findRequiredViewAsType(source, R.id.matter, "field 'mMatter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.matter_layout, "field 'mMatterLayout' and method 'click'");
        target.mMatterLayout = view;
        viewMatterLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mMatterLine = Utils.findRequiredView(source, R.id.matter_line, "field 'mMatterLine'");
        target.mGameAd10 = Utils.findRequiredViewAsType(source, R.id.game_ad_10, "field 'mGameAd10'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.write_comment, "field 'mWriteComment' and method 'click'");
        target.mWriteComment = Utils.castView(view, R.id.write_comment, "field 'mWriteComment'", ImageView.class);
        viewWriteComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_comment, "field 'mEditComment' and method 'click'");
        target.mEditComment = Utils.castView(view, R.id.edit_comment, "field 'mEditComment'", TextView.class);
        viewEditComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGameComment = Utils.findRequiredView(source, R.id.game_comment, "field 'mGameComment'");
        target.mRecommendCommentView = Utils.findRequiredView(source, R.id.recommend_comment_view, "field 'mRecommendCommentView'");
        target.mRecommendCommentList = Utils.findRequiredViewAsType(source, R.id.recommend_comment_list, "field 'mRecommendCommentList'", LinearLayout.class);
        target.mGameImage1 = Utils.findRequiredViewAsType(source, R.id.game_image1, "field 'mGameImage1'", ImageView.class);
        // Custom view classes such as LineTextView1 are cast the same way. The layout must declare
        // that class or a subclass under this id, otherwise the cast check throws.
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", LineTextView1.class);
        target.mGameSubTitle = Utils.findRequiredViewAsType(source, R.id.game_sub_title, "field 'mGameSubTitle'", TextView.class);
        target.mTopSendGifImg = Utils.findRequiredView(source, R.id.top_send_gift_img, "field 'mTopSendGifImg'");
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
        target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
        target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
        target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
        target.mPopularity = Utils.findRequiredViewAsType(source, R.id.popularity, "field 'mPopularity'", TextView.class);
        target.mTopCollectNum = Utils.findRequiredViewAsType(source, R.id.top_collect_num, "field 'mTopCollectNum'", TextView.class);
        target.mTopLikeNum = Utils.findRequiredViewAsType(source, R.id.top_like_num, "field 'mTopLikeNum'", TextView.class);
        target.mTopGameNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mTopGameNum'", TextView.class);
        // If the view under download_game is not a DownloadProgressButton or a subclass of it,
        // castView throws instead of storing a wrongly typed view.
        view = Utils.findRequiredView(source, R.id.download_game, "field 'mDownLoadButton' and method 'click'");
        target.mDownLoadButton = Utils.castView(view, R.id.download_game, "field 'mDownLoadButton'", DownloadProgressButton.class);
        viewDownloadGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_play, "field 'mPlayPlay' and method 'click'");
        target.mPlayPlay = Utils.castView(view, R.id.play_play, "field 'mPlayPlay'", TextView.class);
        viewPlayPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_online, "field 'mPlayOnline' and method 'click'");
        target.mPlayOnline = Utils.castView(view, R.id.play_online, "field 'mPlayOnline'", TextView.class);
        viewPlayOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_card, "field 'mPayCard' and method 'click'");
        target.mPayCard = Utils.castView(view, R.id.pay_card, "field 'mPayCard'", TextView.class);
        viewPayCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGameTagLayout = Utils.findRequiredViewAsType(source, R.id.game_tag_layout, "field 'mGameTagLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.studio_layout, "field 'mStudioLayout' and method 'click'");
        target.mStudioLayout = view;
        viewStudioLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mStudioIcon = Utils.findRequiredViewAsType(source, R.id.studio_icon, "field 'mStudioIcon'", UserIconView.class);
        target.mStudioName = Utils.findRequiredViewAsType(source, R.id.studio_name, "field 'mStudioName'", TextView.class);
        target.mGameCoverMask = Utils.findRequiredViewAsType(source, R.id.game_cover_mask, "field 'mGameCoverMask'", ImageView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.video_full_container, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.home_share_more, "field 'mHomeShare' and method 'click'");
        target.mHomeShare = Utils.castView(view, R.id.home_share_more, "field 'mHomeShare'", ImageView.class);
        viewHomeShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mGamaNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGamaNumLayout'");
        view = Utils.findRequiredView(source, R.id.update_layout, "field 'mUpdateLayout' and method 'click'");
        target.mUpdateLayout = view;
        viewUpdateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mDiscountLayout = Utils.findRequiredView(source, R.id.discount_layout, "field 'mDiscountLayout'");
        target.mDiscountIcon = Utils.findRequiredViewAsType(source, R.id.discount_icon, "field 'mDiscountIcon'", ImageView.class);
        target.mDiscountInfo = Utils.findRequiredViewAsType(source, R.id.discount_info, "field 'mDiscountInfo'", TextView.class);
        target.mDiscountTime = Utils.findRequiredViewAsType(source, R.id.discount_time, "field 'mDiscountTime'", TextView.class);
        // The fragment field is named mFansRankView and the private field viewFansRank, but both
        // refer to the one view found under fans_rank_layout.
        view = Utils.findRequiredView(source, R.id.fans_rank_layout, "field 'mFansRankView' and method 'click'");
        target.mFansRankView = view;
        viewFansRank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mFansRankTitle = Utils.findRequiredViewAsType(source, R.id.fans_rank_title, "field 'mFansRankTitle'", TextView.class);
        target.mFansRankItemLayout = Utils.findRequiredViewAsType(source, R.id.fans_rank_item_layout, "field 'mFansRankItemLayout'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        // From here on the views are bound for clicks only. The fragment has no field for them, so
        // the description names just the method. The private field is the only reference this
        // class keeps to each of them for unbind.
        view = Utils.findRequiredView(source, R.id.bottom_like_layout, "method 'click'");
        viewBottomLikeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_collect_layout, "method 'click'");
        viewBottomCollectLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_detail_layout, "method 'click'");
        viewTabDetailLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // This is the last lookup. Once it returns, every field assigned above is non-null until
        // unbind runs.
        view = Utils.findRequiredView(source, R.id.game_image_layout, "method 'click'");
        viewGameImageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Reverses the constructor. It nulls the fragment fields first, then removes each clickable
     * view's listener, which also drops the reference to the fragment that the listener captured.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the fragment's own fields are
        // nulled through this reference.
        GameDetailFragment target = this.target;
        // A second call finds the field already null and throws. The guard runs before any field
        // is touched, so a repeated call changes nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each fragment field set in the constructor is nulled here in the same order. After this
        // the fragment holds no view references, so any code reading these fields after unbind
        // sees null.
        target.mContainer = null;
        target.mSwipeRefreshLayout = null;
        target.scrollableLayout = null;
        target.mTopView = null;
        target.mHeaderView = null;
        target.mViewPager = null;
        target.status_bar_fix = null;
        target.mTitleText = null;
        target.mTabDetail = null;
        target.mTabUpdate = null;
        target.mTabComment = null;
        target.mTabTopic = null;
        target.mTopMore = null;
        target.mTopBack = null;
        target.mTopMask = null;
        target.mTopMask1 = null;
        target.mSkeletonLayout = null;
        target.mGameCoverViewPager = null;
        target.mGameCoverPosition = null;
        target.mBottomLayout = null;
        target.mPopularityLayout = null;
        target.mGameLayout = null;
        target.mTabDetailLine = null;
        target.mTabCommentLine = null;
        target.mTabUpdateLine = null;
        target.mTabTopicLine = null;
        target.mTabCommentLayout = null;
        target.mTabTopicLayout = null;
        target.mTabCommentNum = null;
        target.mTabTopicNum = null;
        target.mMatter = null;
        target.mMatterLayout = null;
        target.mMatterLine = null;
        target.mGameAd10 = null;
        target.mWriteComment = null;
        target.mEditComment = null;
        target.mGameComment = null;
        target.mRecommendCommentView = null;
        target.mRecommendCommentList = null;
        target.mGameImage1 = null;
        target.mGameName = null;
        target.mGameSubTitle = null;
        target.mTopSendGifImg = null;
        target.mLikeNum = null;
        target.mCollectNum = null;
        target.mIcLike = null;
        target.mIcCollect = null;
        target.mPopularity = null;
        target.mTopCollectNum = null;
        target.mTopLikeNum = null;
        target.mTopGameNum = null;
        target.mDownLoadButton = null;
        target.mPlayPlay = null;
        target.mPlayOnline = null;
        target.mPayCard = null;
        target.mGameTagLayout = null;
        target.mStudioLayout = null;
        target.mStudioIcon = null;
        target.mStudioName = null;
        target.mGameCoverMask = null;
        target.mFrameLayout = null;
        target.mHomeShare = null;
        target.mGamaNumLayout = null;
        target.mUpdateLayout = null;
        target.mDiscountLayout = null;
        target.mDiscountIcon = null;
        target.mDiscountInfo = null;
        target.mDiscountTime = null;
        target.mFansRankView = null;
        target.mFansRankTitle = null;
        target.mFansRankItemLayout = null;
        target.mTabLayout = null;

        // Removing each listener breaks the path from view to fragment through the anonymous
        // listener. The private field is then cleared so the binding holds no views either. All
        // twenty listeners set in the constructor are removed here, so each new clickable binding
        // needs a matching pair of lines.
        viewTopMore.setOnClickListener(null);
        viewTopMore = null;
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewBottomLayout.setOnClickListener(null);
        viewBottomLayout = null;
        viewTabCommentLayout.setOnClickListener(null);
        viewTabCommentLayout = null;
        viewTabTopicLayout.setOnClickListener(null);
        viewTabTopicLayout = null;
        viewMatterLayout.setOnClickListener(null);
        viewMatterLayout = null;
        viewWriteComment.setOnClickListener(null);
        viewWriteComment = null;
        viewEditComment.setOnClickListener(null);
        viewEditComment = null;
        viewDownloadGame.setOnClickListener(null);
        viewDownloadGame = null;
        viewPlayPlay.setOnClickListener(null);
        viewPlayPlay = null;
        viewPlayOnline.setOnClickListener(null);
        viewPlayOnline = null;
        viewPayCard.setOnClickListener(null);
        viewPayCard = null;
        viewStudioLayout.setOnClickListener(null);
        viewStudioLayout = null;
        viewHomeShare.setOnClickListener(null);
        viewHomeShare = null;
        viewUpdateLayout.setOnClickListener(null);
        viewUpdateLayout = null;
        viewFansRank.setOnClickListener(null);
        viewFansRank = null;
        // These four views can be reached here only through the private fields, because the
        // fragment never had a field for them.
        viewBottomLikeLayout.setOnClickListener(null);
        viewBottomLikeLayout = null;
        viewBottomCollectLayout.setOnClickListener(null);
        viewBottomCollectLayout = null;
        viewTabDetailLayout.setOnClickListener(null);
        viewTabDetailLayout = null;
        // This is the last listener removed. After it the binding holds no references, and any
        // further call to unbind only throws.
        viewGameImageLayout.setOnClickListener(null);
        viewGameImageLayout = null;
    }
}
