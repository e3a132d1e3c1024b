/*
 * Connects AvatarListFragment to its inflated layout. The constructor first lets the base binding
 * fill the shared fields, then looks up the tips view and routes back-button taps to click. unbind
 * undoes both and may run only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AvatarListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private AvatarListFragment target;

    private View icBackView;

    public AvatarListFragment_ViewBinding(final AvatarListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTips = Utils.findRequiredView(source, R.id.tips, "field 'mTips'");
        View view;
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        // The debouncing listener ignores a repeat tap that arrives while an earlier click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        AvatarListFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTips = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
