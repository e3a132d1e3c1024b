/*
 * Extends the recycler-view base binding for MatchMessageFragment. It assigns the status bar
 * spacer, header, background image, back icon and read-all text to the fragment and sends back and
 * read-all taps to the fragment's click method. unbind clears these and then calls the superclass
 * unbind.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MatchMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private MatchMessageFragment target;

    private View icBackView;
    private View readAllView;

    public MatchMessageFragment_ViewBinding(final MatchMessageFragment target, View source) {
        // The base binding runs first, then this class adds the fragment's own views.
        super(target, source);
        this.target = target;

        View view;
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        // The ids here come from three different R classes, and each must resolve inside source or
        // the lookup throws.
        target.mBackground = Utils.findRequiredViewAsType(source, com.netease.avg.vivo.R.id.center_bg, "field 'mBackground'", ImageView.class);
        // One lookup serves both castView and the listener, because the back icon is both a field
        // and a click target.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.read_all, "field 'mReadAll' and method 'click'");
        target.mReadAll = Utils.castView(view, R.id.read_all, "field 'mReadAll'", TextView.class);
        readAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        MatchMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStaBars = null;
        target.mHeaderLayout = null;
        target.mBackground = null;
        target.mIcBack = null;
        target.mReadAll = null;

        // The fragment's fields are already null, but these references still hold the listeners,
        // so they are cleared here before the superclass unbind.
        icBackView.setOnClickListener(null);
        icBackView = null;
        readAllView.setOnClickListener(null);
        readAllView = null;

        super.unbind();
    }
}
