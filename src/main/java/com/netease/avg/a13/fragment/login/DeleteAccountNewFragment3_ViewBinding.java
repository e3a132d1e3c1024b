/*
 * Binds DeleteAccountNewFragment3's views. The constructor assigns both input fields, both clear
 * buttons, the title and the scroll view from source, then routes clicks on back, ok and cancel to
 * target.click. unbind nulls every assigned field and detaches the three click listeners, once
 * only.
 */
package com.netease.avg.a13.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class DeleteAccountNewFragment3_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DeleteAccountNewFragment3 target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View cancelView;
    private View backView;
    private View okView;

    public DeleteAccountNewFragment3_ViewBinding(final DeleteAccountNewFragment3 target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong class, so
        // after construction the fragment can use these fields without null checks.
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
        target.mNumberEdit = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberEdit'", EditText.class);
        // The clear buttons are bound as plain Views, without a type check, because only
        // visibility and clicks are used.
        target.mNameEditClear = Utils.findRequiredView(source, R.id.name_clear, "field 'mNameEditClear'");
        target.mNumberEditClear = Utils.findRequiredView(source, R.id.number_clear, "field 'mNumberEditClear'");
        target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ScrollView.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so ok cannot fire two validation
        // requests at once.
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
        DeleteAccountNewFragment3 target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after they are released.
        target.mNameEdit = null;
        target.mNumberEdit = null;
        target.mNameEditClear = null;
        target.mNumberEditClear = null;
        target.mInfoTitle = null;
        target.mScrollLayout = null;

        // Detaching listeners drops their references to the fragment.
        backView.setOnClickListener(null);
        backView = null;
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
