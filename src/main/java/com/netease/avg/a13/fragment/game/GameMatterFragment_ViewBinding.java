/*
 * Links GameMatterFragment's RecyclerView field to the view tree on binding, and clears it on
 * unbind before the base class releases its own bindings.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameMatterFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameMatterFragment target;

    @UiThread
    public GameMatterFragment_ViewBinding(GameMatterFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no base_recycler_view of type RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GameMatterFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
