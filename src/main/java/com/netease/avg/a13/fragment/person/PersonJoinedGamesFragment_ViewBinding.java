/*
 * Generated view binding: it looks up the fragment's recycler view by id after the base binding
 * has run, and on unbind clears that field so the fragment no longer holds the view.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

@SuppressWarnings({"JavadocReference", "unused"})
public class PersonJoinedGamesFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private PersonJoinedGamesFragment target;

    public PersonJoinedGamesFragment_ViewBinding(PersonJoinedGamesFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonJoinedGamesFragment target = this.target;
        // Clearing target first makes a second unbind fail with an exception instead of silently
        // running the base unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        super.unbind();
    }
}
