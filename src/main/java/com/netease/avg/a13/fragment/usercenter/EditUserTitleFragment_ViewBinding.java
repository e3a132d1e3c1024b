/*
 * Binds the list container of EditUserTitleFragment and sends back-button clicks, through a
 * debouncing listener, to the fragment's click(View). unbind() clears the field and the listener,
 * and a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class EditUserTitleFragment_ViewBinding implements Unbinder {
    private EditUserTitleFragment target;

    /**
     * The back view is kept only so that unbind() can detach its listener.
     */
    private View viewIcBack;

    public EditUserTitleFragment_ViewBinding(final EditUserTitleFragment target, View source) {
        this.target = target;

        View view;
        target.mListContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'mListContent'", LinearLayout.class);
        // A required lookup, so a layout without this id fails while binding.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserTitleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListContent = null;

        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
    }
}
