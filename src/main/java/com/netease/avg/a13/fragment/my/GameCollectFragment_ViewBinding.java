/*
 * Binds GameCollectFragment's views from the given root. The edit, check all, delete all, top all
 * and back views all forward taps to the fragment's single click method, and mBottomDel is bound
 * without a listener. unbind nulls the six fragment fields, detaches each listener and then calls
 * the base unbind; a second call throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCollectFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameCollectFragment target;

    private View viewEdit;

    private View viewCheckAll;

    private View viewDeleteAll;

    private View viewTopAll;

    private View viewBack;

    public GameCollectFragment_ViewBinding(final GameCollectFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Each clickable view is looked up once, kept here for unbind, cast into the fragment's
        // field and given a debouncing listener.
        viewEdit = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = Utils.castView(viewEdit, R.id.edit, "field 'mEditAll'", TextView.class);
        viewEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // findRequiredView throws when bottom_delete is missing from the root, so the layout must
        // contain every id bound here.
        target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
        viewCheckAll = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
        target.mCheckAll = Utils.castView(viewCheckAll, R.id.check_all, "field 'mCheckAll'", TextView.class);
        viewCheckAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewDeleteAll = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
        target.mDelAll = Utils.castView(viewDeleteAll, R.id.delete_all, "field 'mDelAll'", TextView.class);
        viewDeleteAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewTopAll = Utils.findRequiredView(source, R.id.top_all, "field 'mTopAll' and method 'click'");
        target.mTopAll = Utils.castView(viewTopAll, R.id.top_all, "field 'mTopAll'", TextView.class);
        viewTopAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The back icon's id comes from a different R class; the icon gets a listener but no
        // fragment field.
        viewBack = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes a second unbind fail before any view is touched.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mTopAll = null;

        // Each anonymous listener captures the fragment, so detaching it removes that reference
        // from the view.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
        viewTopAll.setOnClickListener(null);
        viewTopAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Base-class bindings are released after this class's own.
        super.unbind();
    }
}
