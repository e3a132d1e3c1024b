/*
 * Links the customer service fragment's list container and working-hours text to views in the
 * layout. It also wires the back icon to the fragment's click handler through a debouncing
 * listener. unbind nulls those fields and detaches the listener, and a second call throws because
 * target has already been cleared.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class CustomerServiceFragment_ViewBinding implements Unbinder {
    private CustomerServiceFragment target;

    /**
     * The back icon is not stored on the fragment; this reference exists only so unbind can remove
     * its listener.
     */
    private View backView;

    public CustomerServiceFragment_ViewBinding(final CustomerServiceFragment target, View source) {
        this.target = target;

        target.mListContent = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'mListContent'", LinearLayout.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'mTimeView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerServiceFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Setting target to null first makes any repeated unbind call hit the
        // IllegalStateException above.
        this.target = null;

        target.mListContent = null;
        target.mTimeView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
