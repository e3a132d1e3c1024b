/*
 * Binds MainFragment's views from an inflated layout and sends taps on seven layouts to the
 * fragment's click method. unbind later undoes every binding and listener. The constructor must
 * run against a layout that holds every listed id. unbind may be called only once per binding.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Each of these seven holders keeps a clickable view only so unbind can remove its listener. The
   * home, my and mall layouts are held only here, because the fragment gets no field for them.
   */
  private View viewUserCenterLayout;

  private View viewCommunityLayout;

  private View viewSkip;

  private View viewGoUrlLayout;

  private View viewHomePageLayout;

  private View viewMyLayout;

  private View viewMallPageLayout;

  /**
   * Each lookup is required, so a missing id fails the binding at once with an exception whose
   * text names the field or method. Field assignment and listener setup follow the order of the
   * layout ids below.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mIcHome = Utils.findRequiredViewAsType(source, R.id.ic_home, "field 'mIcHome'", ImageView.class);
    target.mIcHome1 = Utils.findRequiredViewAsType(source, R.id.ic_home_1, "field 'mIcHome1'", ImageView.class);
    target.mIcHomeTop = Utils.findRequiredViewAsType(source, R.id.ic_home_top, "field 'mIcHomeTop'", ImageView.class);
    target.mHomeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'mHomeText'", TextView.class);
    target.mIcCommunity = Utils.findRequiredViewAsType(source, R.id.ic_community, "field 'mIcCommunity'", ImageView.class);
    target.mIcCommunity1 = Utils.findRequiredViewAsType(source, R.id.ic_community_1, "field 'mIcCommunity1'", ImageView.class);
    target.mIcCommunityTop = Utils.findRequiredViewAsType(source, R.id.ic_community_top, "field 'mIcCommunityTop'", ImageView.class);
    target.mCommunityText = Utils.findRequiredViewAsType(source, R.id.community_text, "field 'mCommunityText'", TextView.class);
    target.mIcMall = Utils.findRequiredViewAsType(source, R.id.ic_mall, "field 'mIcMall'", ImageView.class);
    target.mIcMall1 = Utils.findRequiredViewAsType(source, R.id.ic_mall_1, "field 'mIcMall1'", ImageView.class);
    target.mMallText = Utils.findRequiredViewAsType(source, R.id.mall_text, "field 'mMallText'", TextView.class);
    target.mIcMy = Utils.findRequiredViewAsType(source, R.id.ic_my, "field 'mIcMy'", ImageView.class);
    target.mIcMy1 = Utils.findRequiredViewAsType(source, R.id.ic_my_1, "field 'mIcMy1'", ImageView.class);
    target.mMyText = Utils.findRequiredViewAsType(source, R.id.my_text, "field 'mMyText'", TextView.class);
    target.mIcUserCenter = Utils.findRequiredViewAsType(source, R.id.ic_user_center, "field 'mIcUserCenter'", ImageView.class);
    target.mIcUserCenter1 = Utils.findRequiredViewAsType(source, R.id.ic_user_center_1, "field 'mIcUserCenter1'", ImageView.class);
    target.mUserCenterText = Utils.findRequiredViewAsType(source, R.id.user_center_text, "field 'mUserCenterText'", TextView.class);
    // One lookup fills both the fragment field and the local holder. The description names both
    // the field and the click method, so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.user_center_layout, "field 'mUserCenterView' and method 'click'");
    target.mUserCenterView = view;
    viewUserCenterLayout = view;
    // DebouncingOnClickListener in ButterKnife shares one enabled flag across all its instances,
    // so a tap on any bound view briefly blocks taps on all the others, not just repeats on the
    // same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These are untyped View lookups with no cast and no listener; the fragment holds them as
    // plain views.
    target.mBottomTab = Utils.findRequiredView(source, R.id.bottom_tab, "field 'mBottomTab'");
    target.mBottomTab1 = Utils.findRequiredView(source, R.id.bottom_tab_1, "field 'mBottomTab1'");
    target.mBottomTabMask = Utils.findRequiredView(source, R.id.bottom_tab_mask, "field 'mBottomTabMask'");
    target.mMyPoint = Utils.findRequiredView(source, R.id.my_point, "field 'mMyPoint'");
    target.mUserCenterPoint = Utils.findRequiredView(source, R.id.user_center_point, "field 'mUserCenterPoint'");
    view = Utils.findRequiredView(source, R.id.community_layout, "field 'mCommunityLayout' and method 'click'");
    target.mCommunityLayout = view;
    viewCommunityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAddDynamicTag = Utils.findRequiredViewAsType(source, R.id.add_dynamic_tag, "field 'mAddDynamicTag'", ImageView.class);
    target.mOpenAdsView = Utils.findRequiredViewAsType(source, R.id.open_ads_layout, "field 'mOpenAdsView'", ViewGroup.class);
    target.mOpenAdsViewLayout = Utils.findRequiredViewAsType(source, R.id.open_ads_layout_1, "field 'mOpenAdsViewLayout'", ViewGroup.class);
    // Skip is found untyped first, so the same view gets the listener and is also cast to
    // TextView. castView fails if the view with this id is not a TextView.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'click'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The go-url label and its layout are separate ids. The text is bound as a field, and only the
    // layout receives taps.
    target.mGoUrl = Utils.findRequiredViewAsType(source, R.id.go_url_text, "field 'mGoUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_url, "field 'mGoUrlLayout' and method 'click'");
    target.mGoUrlLayout = view;
    viewGoUrlLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three layouts bind only a click. All seven layouts share target.click, so the view
    // passed in is the only thing that tells which one was tapped.
    view = Utils.findRequiredView(source, R.id.home_page_layout, "method 'click'");
    viewHomePageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_layout, "method 'click'");
    viewMyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_page_layout, "method 'click'");
    viewMallPageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so a second call throws IllegalStateException.
   * Then every field this constructor set on the fragment is nulled, and the fragment keeps no
   * view references after unbind.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIcHome = null;
    target.mIcHome1 = null;
    target.mIcHomeTop = null;
    target.mHomeText = null;
    target.mIcCommunity = null;
    target.mIcCommunity1 = null;
    target.mIcCommunityTop = null;
    target.mCommunityText = null;
    target.mIcMall = null;
    target.mIcMall1 = null;
    target.mMallText = null;
    target.mIcMy = null;
    target.mIcMy1 = null;
    target.mMyText = null;
    target.mIcUserCenter = null;
    target.mIcUserCenter1 = null;
    target.mUserCenterText = null;
    target.mUserCenterView = null;
    target.mBottomTab = null;
    target.mBottomTab1 = null;
    target.mBottomTabMask = null;
    target.mMyPoint = null;
    target.mUserCenterPoint = null;
    target.mCommunityLayout = null;
    target.mAddDynamicTag = null;
    target.mOpenAdsView = null;
    target.mOpenAdsViewLayout = null;
    target.mSkip = null;
    target.mGoUrl = null;
    target.mGoUrlLayout = null;

    // The listeners are removed from the views themselves, not just dropped from the holders. Each
    // anonymous listener captures target, so a view that outlives the binding would otherwise keep
    // the fragment reachable.
    viewUserCenterLayout.setOnClickListener(null);
    viewUserCenterLayout = null;
    viewCommunityLayout.setOnClickListener(null);
    viewCommunityLayout = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewGoUrlLayout.setOnClickListener(null);
    viewGoUrlLayout = null;
    viewHomePageLayout.setOnClickListener(null);
    viewHomePageLayout = null;
    viewMyLayout.setOnClickListener(null);
    viewMyLayout = null;
    viewMallPageLayout.setOnClickListener(null);
    viewMallPageLayout = null;
  }
}
