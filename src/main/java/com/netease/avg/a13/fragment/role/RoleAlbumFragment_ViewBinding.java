/*
 * Binds RoleAlbumFragment's list field to base_recycler_view on top of the base binding, and
 * clears it again in unbind.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleAlbumFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private RoleAlbumFragment target;


    public RoleAlbumFragment_ViewBinding(RoleAlbumFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the view is absent or of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RoleAlbumFragment target = this.target;
        // A second unbind throws. The field is set to null before the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
