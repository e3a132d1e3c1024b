/*
 * Connects TeenOpenFragment to its inflated layout. The constructor stores the title and content
 * views in the fragment's fields and routes clicks on back and next to the fragment's click
 * method. It keeps those two views so unbind can detach their listeners.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeenOpenFragment_ViewBinding implements Unbinder {
    private TeenOpenFragment target;

    private View viewBack;

    private View viewNext;

    public TeenOpenFragment_ViewBinding(final TeenOpenFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredView(source, com.netease.avg.a13.R.id.content, "field 'mContent'");
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewBack = view;
        // The debouncing listener filters rapid repeat taps before calling click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next, "method 'click'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        TeenOpenFragment target = this.target;
        // A second unbind throws. The first clears the target, nulls the fragment's view fields
        // and removes both click listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
