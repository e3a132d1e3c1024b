/*
 * Binds AboutUsFragment's annotated fields to views in the inflated layout. It routes taps on the
 * home row, back icon and version row to the fragment's click method. The constructor needs the
 * layout to exist already. unbind reverses the binding once: it nulls the fragment's fields and
 * detaches the three listeners, and a second call throws.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    /**
     * These are kept so unbind can detach the listeners it attached. The fragment has no field for
     * the back icon or the version row.
     */
    private View viewIcBack;
    private View viewVersionLayout;
    private View viewHomeLayout;

    public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the message names the
        // field. The AsType variant also checks the view's class.
        target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mLoadingImg = Utils.findRequiredView(source, com.netease.a13.R.id.loading_image, "field 'mLoadingImg'");
        target.mHomeAdrs = Utils.findRequiredViewAsType(source, R.id.home_adrs, "field 'mHomeAdrs'", TextView.class);
        // The home row is both a field and a click target, so one lookup fills mHomeLayout and is
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.home_layout, "field 'mHomeLayout' and method 'click'");
        target.mHomeLayout = view;
        viewHomeLayout = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mHomeLayoutLine = Utils.findRequiredView(source, R.id.home_layout_line, "field 'mHomeLayoutLine'");
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.version_layout, "method 'click'");
        viewVersionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsFragment target = this.target;
        // Because target is cleared right after this check, a repeated unbind fails here instead
        // of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppVersion = null;
        target.mLoadingView = null;
        target.mLoadingImg = null;
        target.mHomeAdrs = null;
        target.mHomeLayout = null;
        target.mHomeLayoutLine = null;

        // Removing the listeners stops these views from calling into the fragment after unbinding.
        viewHomeLayout.setOnClickListener(null);
        viewHomeLayout = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewVersionLayout.setOnClickListener(null);
        viewVersionLayout = null;
    }
}
