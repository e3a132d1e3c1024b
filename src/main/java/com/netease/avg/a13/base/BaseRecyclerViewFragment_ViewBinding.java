/*
 * Fills a fragment's list, back icon and title fields by looking up their ids in the inflated
 * view, and clears those fields again on unbind. A missing view or a view of the wrong type makes
 * the lookup throw while binding.
 */
package com.netease.avg.a13.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
    private BaseRecyclerViewFragment target;

    public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mIcBack = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.ic_back, "field 'mIcBack'",
                ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewFragment target = this.target;
        // The target is cleared on the first unbind, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mIcBack = null;
        target.mTitle = null;
    }
}
