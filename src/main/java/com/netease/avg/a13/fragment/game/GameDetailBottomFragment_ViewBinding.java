/*
 * Binds two views of GameDetailBottomFragment's layout, the main container and its recycler view,
 * after the base binding runs. Unbind clears both before delegating to the base class. Either
 * lookup fails if its id is missing.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;

public class GameDetailBottomFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameDetailBottomFragment target;

    public GameDetailBottomFragment_ViewBinding(GameDetailBottomFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mMainView = Utils.findRequiredView(source, R.id.main, "field 'mMainView'");
        // Fails unless the view is a MyVRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    }

    @Override
    public void unbind() {
        GameDetailBottomFragment target = this.target;
        if (target == null) {
            // A second unbind throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMainView = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
