/*
 * Connects TeenSurePasswordFragment to its layout. It fills the title, next-button and
 * password-view fields and forwards clicks on next and back to the fragment's click method through
 * debouncing listeners. The next view is found once, serving as both the mNext field and a click
 * source, and both clickable views are kept so unbind can detach them.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.sdk.view.PassWordView;

public class TeenSurePasswordFragment_ViewBinding implements Unbinder {
    private TeenSurePasswordFragment target;

    private View viewBack;

    private View viewNext;

    public TeenSurePasswordFragment_ViewBinding(final TeenSurePasswordFragment target,
                                                View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next, "field 'mNext' and method 'click'");
        // castView checks that the found next view is a TextView before it is assigned to mNext.
        target.mNext = Utils.castView(view, com.netease.avg.a13.R.id.next, "field 'mNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mPassWord = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.pass_word, "field 'mPassWord'", PassWordView.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        TeenSurePasswordFragment target = this.target;
        // A repeated unbind throws. Otherwise it drops the target, nulls the three fields and
        // removes both listeners, so later taps no longer reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mNext = null;
        target.mPassWord = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
