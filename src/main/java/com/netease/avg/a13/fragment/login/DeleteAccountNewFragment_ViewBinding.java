/*
 * Binds DeleteAccountNewFragment's views. The constructor assigns its mInfoTitle and mInfo fields
 * from source and routes clicks on back, ok and cancel to the fragment's click method through
 * debouncing listeners. unbind clears the fields and listeners, and can run only once.
 */
package com.netease.avg.a13.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class DeleteAccountNewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DeleteAccountNewFragment target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View cancelView;
    private View backView;
    private View okView;

    public DeleteAccountNewFragment_ViewBinding(final DeleteAccountNewFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is missing from the layout or has the wrong type.
        target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
        target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        backView = view;
        // Repeated rapid taps are ignored by DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "method 'click'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'click'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteAccountNewFragment target = this.target;
        // A second unbind throws because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInfoTitle = null;
        target.mInfo = null;

        // Removing listeners releases the fragment they reference.
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
