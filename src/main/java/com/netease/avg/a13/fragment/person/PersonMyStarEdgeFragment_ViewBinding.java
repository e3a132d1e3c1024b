/*
 * Connects PersonMyStarEdgeFragment to its layout by assigning its five bound view fields and
 * routing taps on the back and tips views to its click method through debouncing listeners. The
 * constructor must run after the parent binding has been set up, and unbind reverses every
 * assignment before handing off to the parent's unbind.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class PersonMyStarEdgeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private PersonMyStarEdgeFragment target;

    private View backView;

    private View cardTipsView;

    /**
     * Each lookup throws if its view id is missing from source, and the message text names the
     * field or method that needed it.
     */
    @UiThread
    public PersonMyStarEdgeFragment_ViewBinding(final PersonMyStarEdgeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        target.mTextEmptyTip = Utils.findRequiredViewAsType(source, R.id.text_empty_tip, "field 'mTextEmptyTip'", TextView.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        backView = view;
        // Both click targets go through a debouncing listener, so taps that follow each other very
        // quickly do not call click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_tips, "method 'click'");
        cardTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PersonMyStarEdgeFragment target = this.target;
        // The cleared target marks the binding as finished, so a second unbind call fails here
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;
        target.mEmptyLayout = null;
        target.mTextEmptyTip = null;

        // Removing the listeners releases the anonymous classes that hold a reference to the
        // fragment.
        backView.setOnClickListener(null);
        backView = null;
        cardTipsView.setOnClickListener(null);
        cardTipsView = null;

        super.unbind();
    }
}
