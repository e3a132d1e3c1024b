/*
 * Connects the collection-detail fragment's fields to the views in its layout and routes taps on
 * three of those views to the fragment's click method. The constructor looks each id up in the
 * source view. The required lookups fail at once if an id is missing or has the wrong type. unbind
 * reverses the work: it nulls every field it set and detaches the three listeners. It may run only
 * once, because the cleared target reference is the guard against a second call.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.avg.a13.R;

public class CollectionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared, which is what unbind
   * checks.
   */
  private CollectionDetailFragment target;

  /**
   * These three view references are kept only so unbind can detach their click listeners.
   */
  private View icBackView;

  private View sortTypeView;

  private View icShareLayoutView;

  public CollectionDetailFragment_ViewBinding(final CollectionDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a SwipeRefreshLayout; the quoted description
    // goes into the error message.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPagerHeader = Utils.findRequiredView(source, R.id.pagerHeader, "field 'mPagerHeader'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout_bg, "field 'mHeaderView'");
    target.mHeaderViewLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderViewLayout'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    // The description names both the field and the method because this one view is stored on the
    // fragment and also handles clicks.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = Utils.castView(view, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    icBackView = view;
    // The debouncing listener drops rapid repeat taps; every wired view calls the same
    // click(View), which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIcShare = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'mIcShare'", ImageView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNumInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mNumInfo'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mLikeStatus = Utils.findRequiredViewAsType(source, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    target.mTopicTagScroll = Utils.findRequiredView(source, R.id.topic_scroll_view, "field 'mTopicTagScroll'");
    target.mNoThemsTag = Utils.findRequiredViewAsType(source, R.id.no_themes_tag, "field 'mNoThemsTag'", ImageView.class);
    target.mTopicTagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTopicTagView'", LinearLayout.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort_type, "field 'mSortType' and method 'click'");
    target.mSortType = Utils.castView(view, R.id.sort_type, "field 'mSortType'", ImageView.class);
    sortTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Stored as a plain View with no cast, since the fragment field only needs the view itself.
    view = Utils.findRequiredView(source, R.id.ic_share_layout, "field 'mIcShareView' and method 'click'");
    target.mIcShareView = view;
    icShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIcShareText = Utils.findRequiredViewAsType(source, R.id.ic_share_text, "field 'mIcShareText'", TextView.class);
    target.mSkeletonLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_img_layout, "field 'mSkeletonLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CollectionDetailFragment target = this.target;
    // A second unbind finds the target already null and fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mPagerHeader = null;
    target.mAppBarLayout = null;
    target.mHeaderView = null;
    target.mHeaderViewLayout = null;
    target.mViewPager = null;
    target.status_bar_fix = null;
    target.mTitleText = null;
    target.mIcBack = null;
    target.mIcShare = null;
    target.mHeaderBg = null;
    target.mCover = null;
    target.mTitle = null;
    target.mNumInfo = null;
    target.mDescription = null;
    target.mLikeStatus = null;
    target.mTopicTagScroll = null;
    target.mNoThemsTag = null;
    target.mTopicTagView = null;
    target.mInfoLayout = null;
    target.mSortType = null;
    target.mIcShareView = null;
    target.mIcShareText = null;
    target.mSkeletonLayout = null;

    // Each anonymous listener captures the final target, so detaching them lets the views stop
    // referencing the fragment.
    icBackView.setOnClickListener(null);
    icBackView = null;
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
    icShareLayoutView.setOnClickListener(null);
    icShareLayoutView = null;
  }
}
