/*
 * Connects MyFragment's annotated fields and click handler to the views of an inflated layout. The
 * constructor looks up each required view by id and stores it in the target. Every tab label and
 * the back icon also gets a debounced click listener that forwards to target.click, which branches
 * on the clicked view's id. Those clickable views are kept in private fields so unbind can detach
 * their listeners after clearing the target's fields.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ParentViewpager;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View gameView;

  private View collectionView;

  private View dynamicView;

  private View commentView;

  private View boxView;

  private View icBackView;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the source
   * view, so the layout must contain every bound id. The descriptions name both the field and
   * click, matching the annotations on MyFragment.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.game, "field 'mGame' and method 'click'");
    target.mGame = Utils.castView(view, R.id.game, "field 'mGame'", TextView.class);
    gameView = view;
    // DebouncingOnClickListener drops repeated taps arriving in quick succession, so one quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollection' and method 'click'");
    target.mCollection = Utils.castView(view, R.id.collection, "field 'mCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic, "field 'mDynamic' and method 'click'");
    target.mDynamic = Utils.castView(view, R.id.dynamic, "field 'mDynamic'", TextView.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "field 'mComment' and method 'click'");
    target.mComment = Utils.castView(view, R.id.comment, "field 'mComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.box, "field 'mBox' and method 'click'");
    target.mBox = Utils.castView(view, R.id.box, "field 'mBox'", TextView.class);
    boxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ParentViewpager.class);
    target.mTitleHeaderView = Utils.findRequiredViewAsType(source, R.id.title_header_layout, "field 'mTitleHeaderView'", LinearLayout.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
    // The target field is a plain View, so no type cast is needed.
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mVisiable = Utils.findRequiredViewAsType(source, R.id.visiable, "field 'mVisiable'", ImageView.class);
    target.mIcBack1 = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mIcBack1'");
    // This id comes from the com.netease.a13 resource class, unlike the others, matching the
    // reference in the target's annotations.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGame = null;
    target.mCollection = null;
    target.mDynamic = null;
    target.mComment = null;
    target.mBox = null;
    target.mViewPager = null;
    target.mTitleHeaderView = null;
    target.mPublish = null;
    target.mTopMore = null;
    target.mVisiable = null;
    target.mIcBack1 = null;
    target.mIcBack = null;
    target.mContent = null;

    // Removing the listeners drops the inner listener objects that hold the fragment, so the views
    // no longer keep it reachable.
    gameView.setOnClickListener(null);
    gameView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    boxView.setOnClickListener(null);
    boxView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
