/*
 * Binds NovelDetailFragment's thirteen @BindView fields to views found by id under a root view,
 * and clears them again in unbind. The constructor does all the lookups at once, so the fields are
 * usable as soon as it returns; after unbind they are all null, and a second unbind throws.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.RoundImageView;

public class NovelDetailFragment_ViewBinding implements Unbinder {
  private NovelDetailFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has a
   * different type, so a layout without one of these views cannot be bound at all.
   */
  @UiThread
  public NovelDetailFragment_ViewBinding(NovelDetailFragment target, View source) {
    this.target = target;

    target.mSummary = Utils.findRequiredViewAsType(source, R.id.novel_summary, "field 'mSummary'", ExpandTextView.class);
    target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.novel_category, "field 'mCategoryView'", RecyclerView.class);
    target.mCover = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.novel_cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTags'", TextView.class);
    target.mAnthorAvatar = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'mAnthorAvatar'", RoundImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mChapterInfo = Utils.findRequiredViewAsType(source, R.id.novel_chapter_info, "field 'mChapterInfo'", TextView.class);
    target.mStartRead = Utils.findRequiredViewAsType(source, R.id.start_read_novel, "field 'mStartRead'", RelativeLayout.class);
    target.mFollowAuthor = Utils.findRequiredViewAsType(source, R.id.follow_author, "field 'mFollowAuthor'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.ic_back, "field 'mBack'", ImageView.class);
    target.mAuthorHeader = Utils.findRequiredViewAsType(source, R.id.author_header_layout, "field 'mAuthorHeader'", RelativeLayout.class);
    target.mDefaultCoverImg = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.default_cover_img, "field 'mDefaultCoverImg'", RoundImageView.class);
  }

  /**
   * Clears the stored target first, so a second call finds it null and throws instead of silently
   * running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    NovelDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree; code that runs
    // after this must check these fields for null, as the follow callback does with mFollowAuthor.
    target.mSummary = null;
    target.mCategoryView = null;
    target.mCover = null;
    target.mTitle = null;
    target.mTags = null;
    target.mAnthorAvatar = null;
    target.mAuthorName = null;
    target.mChapterInfo = null;
    target.mStartRead = null;
    target.mFollowAuthor = null;
    target.mBack = null;
    target.mAuthorHeader = null;
    target.mDefaultCoverImg = null;
  }
}
