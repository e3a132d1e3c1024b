/*
 * Wires MainMessageFragment's views on top of what the BaseRecyclerViewFragment binding already
 * binds. It assigns the swipe refresh layout to the fragment and routes taps on the back icon and
 * the clear-news view to the fragment's click method. unbind undoes this and then lets the
 * superclass clear its own bindings.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MainMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind throws instead of clearing twice.
     */
    private MainMessageFragment target;

    /**
     * Neither view is a field of the fragment, so these are the only references unbind can use to
     * detach their listeners.
     */
    private View icBackView;
    private View clearNewsView;

    public MainMessageFragment_ViewBinding(final MainMessageFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
        View view;
        // The back icon's id comes from a different R class than the other ids. findRequiredView
        // throws rather than returning null when the id is absent from source.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous click has
        // finished dispatching, so a double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_news, "method 'click'");
        clearNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;

        icBackView.setOnClickListener(null);
        icBackView = null;
        clearNewsView.setOnClickListener(null);
        clearNewsView = null;

        // The superclass unbind runs last, after this class has cleared the fields and listeners
        // it added.
        super.unbind();
    }
}
