/*
 * Binds the views of a MainHomePageFragment layout into the fragment's fields, sends clicks on
 * five of those views to the fragment's click method, and undoes both in unbind. The constructor
 * looks up every view in the given root view. Each lookup is required, so a missing id makes
 * Butter Knife throw instead of leaving a field null. Views that get a click listener are also
 * kept in this binding's own fields, because unbind needs them to remove the listeners after it
 * has cleared the fragment's fields.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.HomeScrollViewPager;

public class MainHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainHomePageFragment target;

  /**
   * Kept only so that unbind can remove this view's listener. The other View fields below serve
   * the same purpose for their views.
   */
  private View headerTeenView;

  private View icSearchView;

  private View icGiftView;

  private View teenExitView;

  private View icBackView;

  public MainHomePageFragment_ViewBinding(final MainHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", HomeScrollViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13ScaleViewpagerIndicator.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    // One lookup serves both the field and the click handler. The description string names both
    // uses, so an error message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.header_layout_teen, "field 'mHeaderViewTeen' and method 'click'");
    target.mHeaderViewTeen = view;
    headerTeenView = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives in quick succession.
    // The clicked view is passed through so the fragment's single click method can tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_search, "field 'mIcSearch' and method 'click'");
    // castView checks that the found view is an ImageView and, if it is not, throws with the given
    // description.
    target.mIcSearch = Utils.castView(view, R.id.ic_search, "field 'mIcSearch'", ImageView.class);
    icSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_gift, "field 'mIcGift' and method 'click'");
    target.mIcGift = Utils.castView(view, R.id.ic_gift, "field 'mIcGift'", ImageView.class);
    icGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mIcGiftNewTag = Utils.findRequiredView(source, R.id.ic_gift_new, "field 'mIcGiftNewTag'");
    target.mHeaderBg = Utils.findRequiredView(source, R.id.header_bg, "field 'mHeaderBg'");
    target.mTeenTitle = Utils.findRequiredViewAsType(source, R.id.teen_title, "field 'mTeenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teen_exit, "field 'mTeenExit' and method 'click'");
    target.mTeenExit = Utils.castView(view, R.id.teen_exit, "field 'mTeenExit'", TextView.class);
    teenExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The back icon is wired for clicks only. The fragment has no field for it, so unbind only
    // removes its listener.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MainHomePageFragment target = this.target;
    // Copying target into a local and nulling the field first makes any repeated unbind fail at
    // once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
    target.mHeaderView = null;
    target.mHeaderViewTeen = null;
    target.mIcSearch = null;
    target.mIcGift = null;
    target.mIcGiftNewTag = null;
    target.mHeaderBg = null;
    target.mTeenTitle = null;
    target.mTeenExit = null;

    // Removing the listeners drops each view's reference to its anonymous listener, and each
    // listener holds the fragment.
    headerTeenView.setOnClickListener(null);
    headerTeenView = null;
    icSearchView.setOnClickListener(null);
    icSearchView = null;
    icGiftView.setOnClickListener(null);
    icGiftView = null;
    teenExitView.setOnClickListener(null);
    teenExitView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
