/*
 * Binds the mall home page's views into MallHomePageFragment. It fills the swipe-refresh layout,
 * status-bar spacer, header, back icon and cart-count fields, and sends clicks on the back icon,
 * order list and cart entry to click. The constructor calls super first, so the base recycler-view
 * bindings are made before these. unbind clears this class's fields and listeners, then calls
 * super.unbind last, the reverse of construction order.
 */
package com.netease.avg.a13.fragment.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MallHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Typed copy of the target, separate from the base class's. Nulling it in unbind blocks a second
   * call.
   */
  private MallHomePageFragment target;

  private View icBackView;

  private View orderListView;

  private View shopCartEnterView;

  public MallHomePageFragment_ViewBinding(final MallHomePageFragment target, View source) {

    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    // One lookup serves both the mIvBack field and the click listener. castView checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIvBack' and method 'click'");
    target.mIvBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIvBack'", ImageView.class);
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.mTvShopCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'mTvShopCartCount'", TextView.class);
    // order_list and shop_cart_enter only get listeners and are not stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.order_list, "method 'click'");
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_cart_enter, "method 'click'");
    shopCartEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });

  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled.
    MallHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment release its views once unbound.
    target.mSwipeRefreshLayout = null;
    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mIvBack = null;
    target.mTvShopCartCount = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
    shopCartEnterView.setOnClickListener(null);
    shopCartEnterView = null;

    // Runs last, so base bindings are released after this class's.
    super.unbind();
  }
}
