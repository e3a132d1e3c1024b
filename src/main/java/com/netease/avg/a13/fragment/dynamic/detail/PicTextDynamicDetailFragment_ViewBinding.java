/*
 * Binds PicTextDynamicDetailFragment's views on top of the base recycler-view fragment binding.
 * The constructor first runs the superclass binding, then looks up each required view in source
 * and assigns it to a fragment field. Each clickable view gets a DebouncingOnClickListener that
 * calls the fragment's single click(View) method, which must tell the views apart by its argument.
 * Clicked views are also kept in private fields so unbind() can detach their listeners. unbind()
 * clears this class's fields and listeners before calling super.unbind(), and a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;

public class PicTextDynamicDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private PicTextDynamicDetailFragment target;

  /**
   * Each of these holds a view that has a click listener, so unbind() can remove it; all of them
   * are set only in the constructor.
   */
  private View likeStatusView;

  private View authorImgView;

  private View icShareView;

  private View replyView;

  private View bottomCommentLayoutView;

  private View icBackView;

  private View bottomLikeLayoutView;

  private View bottomCollectLayoutView;

  private View authorTableView;

  public PicTextDynamicDetailFragment_ViewBinding(final PicTextDynamicDetailFragment target,
      View source) {
    // The superclass binding runs first, so the base fragment's fields are set before these.
    super(target, source);

    this.target = target;

    // Every findRequired call throws if source lacks the id or the view has a different type, so
    // the layout must contain all of these views.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
    target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
    target.mTopCommentNum = Utils.findRequiredViewAsType(source, R.id.bottom_comment_num, "field 'mTopCommentNum'", TextView.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
    target.mImgCoverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mImgCoverImg'", ImageView.class);
    View view;
    // For a view that is both a field and a click target, the view is found once, castView types
    // it for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.like_status, "field 'mLikeStatus' and method 'click'");
    target.mLikeStatus = Utils.castView(view, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    likeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_text_1, "field 'mTitle1'", TextView.class);
    // bottom_comment_layout_new is a separate view from bottom_comment_layout, which is bound
    // further down for clicks only.
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_comment_layout_new, "field 'mBottomView'");
    target.mTitleTextLayout = Utils.findRequiredView(source, R.id.title_text_layout, "field 'mTitleTextLayout'");
    target.mJobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'mJobLayout'", LinearLayout.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mRightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'mRightIconText'", RightIconText.class);
    target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
    view = Utils.findRequiredView(source, R.id.author_img, "field 'mAuthorImg' and method 'click'");
    target.mAuthorImg = Utils.castView(view, R.id.author_img, "field 'mAuthorImg'", UserIconView.class);
    authorImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = Utils.castView(view, R.id.ic_share, "field 'mIcShare'", ImageView.class);
    icShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAuthorLv = Utils.findRequiredViewAsType(source, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    // From here on the clicked views have no fragment field; only the private reference keeps them
    // for unbind().
    view = Utils.findRequiredView(source, R.id.reply, "method 'click'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_comment_layout, "method 'click'");
    bottomCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ic_back resolves through com.netease.a13.R, not the R imported above.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_like_layout, "method 'click'");
    bottomLikeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_collect_layout, "method 'click'");
    bottomCollectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.author_table, "method 'click'");
    authorTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicTextDynamicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() fail the check above instead of clearing the
    // views twice.
    this.target = null;

    target.mContainer = null;
    target.mIcCollect = null;
    target.mIcLike = null;
    target.mTopCommentNum = null;
    target.mCollectNum = null;
    target.mLikeNum = null;
    target.mImgCoverImg = null;
    target.mLikeStatus = null;
    target.mTitle1 = null;
    target.mBottomView = null;
    target.mTitleTextLayout = null;
    target.mJobLayout = null;
    target.mJob = null;
    target.mRightIconText = null;
    target.mLeftIconText = null;
    target.mAuthorImg = null;
    target.mIcShare = null;
    target.mAuthorLv = null;

    // Listeners are removed before the references are dropped, so these views stop calling click
    // on the fragment once it is unbound.
    likeStatusView.setOnClickListener(null);
    likeStatusView = null;
    authorImgView.setOnClickListener(null);
    authorImgView = null;
    icShareView.setOnClickListener(null);
    icShareView = null;
    replyView.setOnClickListener(null);
    replyView = null;
    bottomCommentLayoutView.setOnClickListener(null);
    bottomCommentLayoutView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    bottomLikeLayoutView.setOnClickListener(null);
    bottomLikeLayoutView = null;
    bottomCollectLayoutView.setOnClickListener(null);
    bottomCollectLayoutView = null;
    authorTableView.setOnClickListener(null);
    authorTableView = null;

    // The superclass clears its own views last, after this subclass's fields.
    super.unbind();
  }
}
