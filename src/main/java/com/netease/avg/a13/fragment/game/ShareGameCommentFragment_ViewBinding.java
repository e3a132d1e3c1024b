/*
 * Binds the views of a ShareGameCommentFragment's layout into its fields and routes clicks on the
 * share and back views to its click method. The constructor looks up each view by id under the
 * given source view. A missing view makes the required lookup throw instead of leaving a null
 * field. Both click listeners are Butter Knife debouncing listeners, which drop rapid repeat
 * clicks. unbind reverses everything and may run only once per binding.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.UserIconView;
import com.willy.ratingbar.ScaleRatingBar;

public class ShareGameCommentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as cleared.
   */
  private ShareGameCommentFragment target;

  /**
   * Kept here so unbind can detach the listener after the fragment's own mIcShare field has been
   * nulled.
   */
  private View mIcShareView;

  /**
   * The back view has no field on the fragment, so this is the only reference used to detach its
   * listener.
   */
  private View mBackView;

  public ShareGameCommentFragment_ViewBinding(final ShareGameCommentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mViewBg'", ImageView.class);
    target.mViewBg1 = Utils.findRequiredView(source, R.id.bg1, "field 'mViewBg1'");
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.author_image, "field 'mAuthorImage'", UserIconView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.game_comment, "field 'mComment'", A13RichView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mGameNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mGameNum'", TextView.class);
    target.mGameNum1 = Utils.findRequiredViewAsType(source, R.id.star_num1, "field 'mGameNum1'", TextView.class);
    target.mGameNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGameNumLayout'");
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mPicLayout'", ScrollView.class);
    target.mViewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'mViewLayout'");
    target.mDownText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'mDownText'", TextView.class);
    // The same view fills the fragment's mIcShare field and also serves as a click source.
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = view;
    mIcShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mIcShareWaterMark = Utils.findRequiredView(source, R.id.img_share_watermark, "field 'mIcShareWaterMark'");
    // This id comes from a different R class than the other lookups.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareGameCommentFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameName = null;
    target.mImage = null;
    target.mAuthorName = null;
    target.mViewBg = null;
    target.mViewBg1 = null;
    target.mAuthorImage = null;
    target.mComment = null;
    target.mRatingBar = null;
    target.mGameNum = null;
    target.mGameNum1 = null;
    target.mGameNumLayout = null;
    target.mPicLayout = null;
    target.mViewLayout = null;
    target.mDownText = null;
    target.mIcShare = null;
    target.mGridView = null;
    target.mIcShareWaterMark = null;

    // Clearing the listeners drops the anonymous listeners that still hold the fragment, so the
    // views no longer keep it reachable.
    mIcShareView.setOnClickListener(null);
    mIcShareView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
