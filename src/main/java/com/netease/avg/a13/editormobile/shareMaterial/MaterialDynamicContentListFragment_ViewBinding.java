/*
 * Connects the fragment's swipe layout, status-bar spacer, header view and back button to views
 * found by id, on top of the base class bindings. The constructor looks up each required view and
 * wires a debouncing listener on the back button to the fragment's `click`. `unbind` clears the
 * same fields and listener before the base unbind, and calling it twice throws.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MaterialDynamicContentListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

    private MaterialDynamicContentListFragment target;

    private View icBackView;

    @UiThread
    public MaterialDynamicContentListFragment_ViewBinding(MaterialDynamicContentListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        // The "method 'click'" text names the target in the error raised when the view is missing.
        icBackView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        MaterialDynamicContentListFragment target = this.target;
        // A null target means `unbind` already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        // Base bindings are cleared only after this class's own fields and listener.
        super.unbind();
    }

}
