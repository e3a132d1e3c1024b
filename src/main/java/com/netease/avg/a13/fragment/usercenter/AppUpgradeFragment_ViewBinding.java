/*
 * Connects AppUpgradeFragment's mUpGrade field and the back icon to the layout, and sends both
 * taps to the fragment's click method through debounced listeners. unbind undoes this once: it
 * nulls the field and detaches both listeners, and it throws on a second call.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AppUpgradeFragment_ViewBinding implements Unbinder {
    private AppUpgradeFragment target;

    private View viewUpGrade;
    /**
     * Kept so unbind can clear the back icon's listener, since the fragment has no field for it.
     */
    private View viewIcBack;

    public AppUpgradeFragment_ViewBinding(final AppUpgradeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.up_grade, "field 'mUpGrade' and method 'click'");
        // castView checks that the view found for up_grade is a TextView before storing it in the
        // field.
        target.mUpGrade = Utils.castView(view, R.id.up_grade, "field 'mUpGrade'", TextView.class);
        viewUpGrade = view;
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
    }

    @Override
    public void unbind() {
        AppUpgradeFragment target = this.target;
        // target is nulled right after this check, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpGrade = null;

        viewUpGrade.setOnClickListener(null);
        viewUpGrade = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
    }
}
