/*
 * Binds the view pager, tab indicator, expandable all-tabs panel, animation view and icon-text
 * view of a fragment's layout onto its fields. It also attaches debounced click listeners to seven
 * views, and every listener calls the same fragment click method. Because of this, the fragment
 * must distinguish clicks by the clicked view, for example by its id. This class has no base
 * binding and implements Unbinder itself. Unbind nulls eight fragment fields and detaches all
 * seven listeners, and it may run only once.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LeftIconText;

public class DynamicHomeMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the binding as already cleared.
     */
    private DynamicHomeMainFragment target;

    /**
     * Each of the seven View fields holds a clicked view so unbind can remove its listener. This
     * includes views the fragment has no field for, such as the search icon.
     */
    private View icBackView;

    private View allTabTopView;

    private View allTabCloseView;

    private View animationView1;

    private View icSearchView;

    private View statusBarFixView;

    private View headerLayoutView;

    public DynamicHomeMainFragment_ViewBinding(final DynamicHomeMainFragment target, View source) {
        // No super call exists here, so every view this fragment needs from the layout is looked
        // up in this constructor.
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixBugViewpager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13ScaleViewpagerIndicator.class);
        View view;
        // The back icon's id comes from another package's R class. It is stored as a plain View,
        // so unlike the icons below it is not cast.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = view;
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tab_top, "field 'mIcAll' and method 'click'");
        // castView checks that the found view is an ImageView and throws with the description
        // otherwise. A layout that swaps in another widget type therefore fails at bind time
        // instead of at first use.
        target.mIcAll = Utils.castView(view, R.id.all_tab_top, "field 'mIcAll'", ImageView.class);
        allTabTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tab_close, "field 'mIcAllClose' and method 'click'");
        // The close icon gets the same ImageView check as the open icon, and both are routed to
        // the same click method.
        target.mIcAllClose = Utils.castView(view, R.id.all_tab_close, "field 'mIcAllClose'", ImageView.class);
        allTabCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.mAllTabLayout = Utils.findRequiredViewAsType(source, R.id.all_tab_layout, "field 'mAllTabLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.animation_view1, "field 'mAnimationView' and method 'click'");
        // The view is cast to LottieAnimationView for the field, but the raw view is kept for
        // listener removal.
        target.mAnimationView = Utils.castView(view, R.id.animation_view1, "field 'mAnimationView'", LottieAnimationView.class);
        animationView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
        // The search icon is bound only for its click. The fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.ic_search, "method 'click'");
        icSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // The status-bar spacer and header are bound here only for clicks. No fragment fields
        // receive them in this binding.
        view = Utils.findRequiredView(source, R.id.status_bar_fix, "method 'click'");
        statusBarFixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
        headerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicHomeMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a second unbind fails fast instead of nulling
        // fields twice.
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mIcBack = null;
        target.mIcAll = null;
        target.mIcAllClose = null;
        target.mAllTabLayout = null;
        target.mAnimationView = null;
        target.mLeftIconText = null;

        // Each anonymous listener captures the final target. Removing all seven means none of
        // these views keeps the fragment reachable.
        icBackView.setOnClickListener(null);
        icBackView = null;
        allTabTopView.setOnClickListener(null);
        allTabTopView = null;
        allTabCloseView.setOnClickListener(null);
        allTabCloseView = null;
        animationView1.setOnClickListener(null);
        animationView1 = null;
        icSearchView.setOnClickListener(null);
        icSearchView = null;
        statusBarFixView.setOnClickListener(null);
        statusBarFixView = null;
        headerLayoutView.setOnClickListener(null);
        headerLayoutView = null;
    }
}
