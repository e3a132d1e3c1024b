/*
 * Binds a GameTopicsFragmentNew to its inflated view. Five tab views are looked up, cast and
 * stored on the fragment's fields. Those five tabs and a back button each get a debounced listener
 * that forwards to the fragment's single click(View) method. The parent binding runs first in the
 * constructor and last in unbind, so base-class views are bound before this class's views and
 * released after them. unbind works once; a second call throws because target has been cleared.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameTopicsFragmentNew_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Kept so unbind can null the fragment's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private GameTopicsFragmentNew target;

  /**
   * Each of these view fields holds a view whose listener was set, so unbind can detach it; this
   * includes the back view, which the fragment never stores.
   */
  private View tabRaidersClick;

  private View tabNewClick;

  private View tabHotClick;

  private View tabEssentialClick;

  private View tabSameOneClick;

  private View backClick;

  public GameTopicsFragmentNew_ViewBinding(GameTopicsFragmentNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method, when the id is
    // missing, so a layout without tab_raiders breaks at binding time rather than on click.
    view = Utils.findRequiredView(source, R.id.tab_raiders, "field 'mTopTabRaiders' and method 'click'");
    // tab_raiders is cast to ImageView while the other four tabs are cast to TextView; changing
    // the widget type in the layout requires changing this cast.
    target.mTopTabRaiders = Utils.castView(view, R.id.tab_raiders, "field 'mTopTabRaiders'", ImageView.class);
    tabRaidersClick = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a fast
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.click, which must tell the views apart by
        // v.getId().
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_new, "field 'mTopTabNew' and method 'click'");
    target.mTopTabNew = Utils.castView(view, R.id.tab_new, "field 'mTopTabNew'", TextView.class);
    tabNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_hot, "field 'mTopTabHot' and method 'click'");
    target.mTopTabHot = Utils.castView(view, R.id.tab_hot, "field 'mTopTabHot'", TextView.class);
    tabHotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_essential, "field 'mTopEssential' and method 'click'");
    target.mTopEssential = Utils.castView(view, R.id.tab_essential, "field 'mTopEssential'", TextView.class);
    tabEssentialClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_same_one, "field 'mTopSameOne' and method 'click'");
    target.mTopSameOne = Utils.castView(view, R.id.tab_same_one, "field 'mTopSameOne'", TextView.class);
    tabSameOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back button is looked up through the R class of the com.netease.a13 package and is bound
    // only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameTopicsFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call hit the exception above.
    this.target = null;

    // The fields are nulled so the fragment holds no views after its view hierarchy is released.
    target.mTopTabRaiders = null;
    target.mTopTabNew = null;
    target.mTopTabHot = null;
    target.mTopEssential = null;
    target.mTopSameOne = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call into the fragment.
    tabRaidersClick.setOnClickListener(null);
    tabRaidersClick = null;
    tabNewClick.setOnClickListener(null);
    tabNewClick = null;
    tabHotClick.setOnClickListener(null);
    tabHotClick = null;
    tabEssentialClick.setOnClickListener(null);
    tabEssentialClick = null;
    tabSameOneClick.setOnClickListener(null);
    tabSameOneClick = null;
    backClick.setOnClickListener(null);
    backClick = null;

    super.unbind();
  }
}
