/*
 * Binds the views of a ClassifyFragment on top of the bindings its base class sets up, then undoes
 * all of it in reverse order. The constructor first lets the superclass bind. It then looks each
 * view up by id in the source tree and writes it into the fragment's fields. Six views are wired
 * to the fragment's single click(View) handler, which must tell them apart by id. Those six
 * clickable views are also kept here so that unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ClassifyFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are already gone.
   */
  private ClassifyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; ic_back, ic_search and
   * header_layout have no fragment field at all, so these references are the only handles on them.
   */
  private View viewHotLayout1;

  private View viewHeaderLayout;

  private View viewSaleLayout1;

  private View viewIcBack;

  private View viewIcSearch;

  private View viewUpdateLayout1;

  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mHadLayout = Utils.findRequiredViewAsType(source, R.id.had_choose, "field 'mHadLayout'", TextView.class);
    target.mViewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'mViewContent'", FrameLayout.class);
    target.mBottomTagLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tag_layout, "field 'mBottomTagLayout'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click binding, so the cast below and the listener
    // act on the same view.
    view = Utils.findRequiredView(source, R.id.hot_layout1, "field 'mHotLayout1' and method 'click'");
    target.mHotLayout1 = Utils.castView(view, R.id.hot_layout1, "field 'mHotLayout1'", LinearLayout.class);
    viewHotLayout1 = view;
    // The debouncing listener filters rapid repeat taps, so click receives at most one of a quick
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout1, "field 'mUpdateLayout1' and method 'click'");
    target.mUpdateLayout1 = Utils.castView(view, R.id.update_layout1, "field 'mUpdateLayout1'", LinearLayout.class);
    viewUpdateLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_layout1, "field 'mSaleLayout1' and method 'click'");
    target.mSaleLayout1 = Utils.castView(view, R.id.sale_layout1, "field 'mSaleLayout1'", LinearLayout.class);
    viewSaleLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mHotText1 = Utils.findRequiredViewAsType(source, R.id.hot_text1, "field 'mHotText1'", TextView.class);
    target.mUpdateText1 = Utils.findRequiredViewAsType(source, R.id.update_text1, "field 'mUpdateText1'", TextView.class);
    target.mSaleText1 = Utils.findRequiredViewAsType(source, R.id.sale_text1, "field 'mSaleText1'", TextView.class);
    target.mHotView1 = Utils.findRequiredViewAsType(source, R.id.hot_tag1, "field 'mHotView1'", ImageView.class);
    target.mUpdateView1 = Utils.findRequiredViewAsType(source, R.id.update_tag1, "field 'mUpdateView1'", ImageView.class);
    target.mSaleView1 = Utils.findRequiredViewAsType(source, R.id.sale_tag1, "field 'mSaleView1'", ImageView.class);
    // This is a click-only binding, so no fragment field receives the view; its id comes from a
    // different R class than the others.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
    viewIcSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
    viewHeaderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a repeated call finds null
    // and throws instead of clearing twice.
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHadLayout = null;
    target.mViewContent = null;
    target.mBottomTagLayout = null;
    target.mHotLayout1 = null;
    target.mUpdateLayout1 = null;
    target.mSaleLayout1 = null;
    target.mHotText1 = null;
    target.mUpdateText1 = null;
    target.mSaleText1 = null;
    target.mHotView1 = null;
    target.mUpdateView1 = null;
    target.mSaleView1 = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer keep it reachable.
    viewHotLayout1.setOnClickListener(null);
    viewHotLayout1 = null;
    viewUpdateLayout1.setOnClickListener(null);
    viewUpdateLayout1 = null;
    viewSaleLayout1.setOnClickListener(null);
    viewSaleLayout1 = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewIcSearch.setOnClickListener(null);
    viewIcSearch = null;
    viewHeaderLayout.setOnClickListener(null);
    viewHeaderLayout = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
