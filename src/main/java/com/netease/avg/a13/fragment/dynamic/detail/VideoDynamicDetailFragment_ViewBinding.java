/*
 * Binds the video dynamic detail screen's views to fields of a VideoDynamicDetailFragment and
 * routes their clicks to it, using ButterKnife's Utils and DebouncingOnClickListener. The
 * constructor looks up each id in the source view, writes it into the fragment's field, and gives
 * every clickable view a listener that calls the fragment's single click(View) method. Each
 * clickable view is also kept in a private field here, because unbind needs it later. unbind
 * reverses the work once: it clears the fragment's fields, then detaches every listener. Calling
 * unbind a second time throws.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ExpansionView;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;

public class VideoDynamicDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private VideoDynamicDetailFragment target;

  /**
   * These fifteen view fields hold every view that got a click listener. Eight of those views have
   * no field on the fragment, so these references are the only way unbind can reach them to detach
   * the listener.
   */
  private View viewIcBack;

  private View viewIcShare;

  private View viewAuthorImg;

  private View viewInfo;

  private View viewMaskView;

  private View viewLikeStatus;

  private View viewPopLayoutView;

  private View viewMaskView1;

  private View viewInfoLayout1;

  private View viewReply;

  private View viewBottomCommentLayout;

  private View viewBottomCollectLayout;

  private View viewBottomLikeLayout;

  private View viewAuthorTable;

  private View viewBottomCommentLayoutNew;

  /**
   * source must be the inflated root that contains every id below. Each lookup is "required", so a
   * missing id or a view of the wrong class throws at bind time instead of leaving a null field to
   * fail later.
   */
  public VideoDynamicDetailFragment_ViewBinding(final VideoDynamicDetailFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. Each value is stored in both the fragment
    // field and the matching private field before it is reassigned.
    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_play_layout, "field 'mVideoLayout'", RelativeLayout.class);
    // the back button id comes from the shared a13 resource package
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    // castView checks that the view really is an ImageView. The description string names both the
    // field and the click method, so an error message points at both.
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    // Every listener in this constructor forwards to the same target.click(v), so click must tell
    // sources apart by v. The debouncing base class drops a rapid second tap instead of delivering
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    // Stored as a plain View with no cast, so the layout may use any view class for this id.
    target.mIcShare = view;
    viewIcShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_img, "field 'mAuthorImg' and method 'click'");
    target.mAuthorImg = Utils.castView(view, R.id.author_img, "field 'mAuthorImg'", UserIconView.class);
    viewAuthorImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.info, "field 'mInfo' and method 'click'");
    target.mInfo = Utils.castView(view, R.id.info, "field 'mInfo'", ExpansionView.class);
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The id mask_view fills mMaskView. Do not confuse it with pop_layout_view, which fills the
    // differently named maskView below.
    view = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView' and method 'click'");
    target.mMaskView = view;
    viewMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mVideoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCoverImg'", ImageView.class);
    target.mVideoCoverImgShow = Utils.findRequiredViewAsType(source, R.id.video_cover_show, "field 'mVideoCoverImgShow'", ImageView.class);
    // Bound without a type check, so any view class satisfies this id.
    target.mVideoLoading = Utils.findRequiredView(source, R.id.loading, "field 'mVideoLoading'");
    target.mAuthorLv = Utils.findRequiredViewAsType(source, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
    target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.like_status, "field 'mLikeStatus' and method 'click'");
    target.mLikeStatus = Utils.castView(view, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    viewLikeStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.bottom_comment_num, "field 'mCommentNum'", TextView.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
    target.mInfoView = Utils.findRequiredView(source, R.id.info_layout, "field 'mInfoView'");
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    target.mWarningLayout = Utils.findRequiredView(source, R.id.warning_layout, "field 'mWarningLayout'");
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_info, "field 'mWarningText'", TextView.class);
    target.mJobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'mJobLayout'", LinearLayout.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mRightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'mRightIconText'", RightIconText.class);
    target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
    target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", FrameLayout.class);
    // pop_layout_view goes into target.maskView, not mMaskView. Renaming either id or field must
    // keep the two apart.
    view = Utils.findRequiredView(source, R.id.pop_layout_view, "field 'maskView' and method 'click'");
    target.maskView = view;
    viewPopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on, the views are bound only for clicks and have no fragment field. The fragment
    // sees them only as the v passed to click.
    view = Utils.findRequiredView(source, R.id.mask_view_1, "method 'click'");
    viewMaskView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_layout_1, "method 'click'");
    viewInfoLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reply, "method 'click'");
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_comment_layout, "method 'click'");
    viewBottomCommentLayout = view;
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
    view = Utils.findRequiredView(source, R.id.bottom_like_layout, "method 'click'");
    viewBottomLikeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_table, "method 'click'");
    viewAuthorTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_comment_layout_new, "method 'click'");
    viewBottomCommentLayoutNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * unbind copies target to a local and nulls the field before clearing anything, so a second call
   * hits the exception rather than running on null views.
   */
  @Override
  public void unbind() {
    VideoDynamicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every fragment reference lets the destroyed view hierarchy be released while the
    // fragment itself lives on.
    target.mContainer = null;
    target.mVideoLayout = null;
    target.mIcBack = null;
    target.mIcShare = null;
    target.mAuthorImg = null;
    target.mAuthorName = null;
    target.mInfoTitle = null;
    target.mTag = null;
    target.mInfo = null;
    target.mMaskView = null;
    target.mVideoCoverImg = null;
    target.mVideoCoverImgShow = null;
    target.mVideoLoading = null;
    target.mAuthorLv = null;
    target.mIcLike = null;
    target.mIcCollect = null;
    target.mLikeStatus = null;
    target.mCommentNum = null;
    target.mCollectNum = null;
    target.mLikeNum = null;
    target.mInfoView = null;
    target.mHeaderView = null;
    target.mWarningLayout = null;
    target.mWarningText = null;
    target.mJobLayout = null;
    target.mJob = null;
    target.mRightIconText = null;
    target.mLeftIconText = null;
    target.mPopLayout = null;
    target.maskView = null;

    // Listeners are detached through the private references, because the fragment fields were just
    // nulled and eight of these views never had one.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewIcShare.setOnClickListener(null);
    viewIcShare = null;
    viewAuthorImg.setOnClickListener(null);
    viewAuthorImg = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    viewLikeStatus.setOnClickListener(null);
    viewLikeStatus = null;
    viewPopLayoutView.setOnClickListener(null);
    viewPopLayoutView = null;
    viewMaskView1.setOnClickListener(null);
    viewMaskView1 = null;
    viewInfoLayout1.setOnClickListener(null);
    viewInfoLayout1 = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
    viewBottomCommentLayout.setOnClickListener(null);
    viewBottomCommentLayout = null;
    viewBottomCollectLayout.setOnClickListener(null);
    viewBottomCollectLayout = null;
    viewBottomLikeLayout.setOnClickListener(null);
    viewBottomLikeLayout = null;
    viewAuthorTable.setOnClickListener(null);
    viewAuthorTable = null;
    viewBottomCommentLayoutNew.setOnClickListener(null);
    viewBottomCommentLayoutNew = null;
  }
}
