/*
 * Connects ShowAvatarFragment's layout to its fields and routes taps on three views to its click
 * method. The constructor looks up each required view, casts it into the fragment's field and
 * attaches ButterKnife debouncing click listeners. unbind() later clears those fields and
 * listeners. The click views are kept in fields only so that unbind() can detach them.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.UserIconView;

public class ShowAvatarFragment_ViewBinding implements Unbinder {
    private ShowAvatarFragment target;

    private View view7f0803f3;
    private View view7f080109;
    private View view7f08044e;

    /**
     * Each lookup fails when its view is absent or has the wrong type, naming the field in the
     * message. The go_to and status views both fill a field and get a listener.
     */
    public ShowAvatarFragment_ViewBinding(final ShowAvatarFragment target, View source) {
        this.target = target;

        View view;
        target.mUserIconView = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIconView'", UserIconView.class);
        target.mSource = Utils.findRequiredViewAsType(source, R.id.get_source, "field 'mSource'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_to, "field 'mGoto' and method 'click'");
        target.mGoto = Utils.castView(view, R.id.go_to, "field 'mGoto'", TextView.class);
        view7f0803f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_status, "field 'mAvatarStatus' and method 'click'");
        target.mAvatarStatus = Utils.castView(view, R.id.avatar_status, "field 'mAvatarStatus'", TextView.class);
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back view gets only a listener and no field, so it is kept solely for unbind.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        view7f08044e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Can run only once: a second call finds target null and throws. It nulls the fragment's view
     * fields and removes every listener so that the views no longer reference the fragment.
     */
    @Override
    public void unbind() {
        ShowAvatarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserIconView = null;
        target.mSource = null;
        target.mName = null;
        target.mGoto = null;
        target.mAvatarStatus = null;

        view7f0803f3.setOnClickListener(null);
        view7f0803f3 = null;
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f08044e.setOnClickListener(null);
        view7f08044e = null;
    }
}
