/*
 * Binds the views of an EditUserNameFragment layout to the fragment's fields and sends clicks on
 * the clear, back and save views to the fragment's single click(View) method, each through a
 * debouncing listener. The constructor looks up every view as required, so a layout without one of
 * these ids fails while binding rather than later. unbind() nulls the fragment fields and detaches
 * every listener, and it may run only once: a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class EditUserNameFragment_ViewBinding implements Unbinder {
    private EditUserNameFragment target;

    /**
     * The clicked views are kept only so that unbind() can remove the listeners set on them.
     */
    private View viewIcBack;

    private View viewSaveName;

    private View viewClearText;

    public EditUserNameFragment_ViewBinding(final EditUserNameFragment target, View source) {
        this.target = target;

        View view;
        target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarningText'", TextView.class);
        target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
        // The clear view is both stored in the fragment field and wired to click, so one lookup
        // serves both bindings.
        view = Utils.findRequiredView(source, R.id.clear_text, "field 'mClearView' and method 'click'");
        target.mClearView = view;
        viewClearText = view;
        // All three listeners call the same click(View), so the fragment must tell the views apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_name, "method 'click'");
        viewSaveName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditUserNameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWarningText = null;
        target.mEditUserName = null;
        target.mClearView = null;

        // The listeners are removed so that these views no longer call back into the fragment once
        // it has been unbound.
        viewClearText.setOnClickListener(null);
        viewClearText = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewSaveName.setOnClickListener(null);
        viewSaveName = null;
    }
}
