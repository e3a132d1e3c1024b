/*
 * Binds NovelOutlineFragment's recycler view and new-chapter layout after the base binding, and
 * sends taps on the back view to its click method. Unbind clears the fields and the listener, then
 * runs the base unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelOutlineFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NovelOutlineFragment target;

    private View viewIcBack;

    public NovelOutlineFragment_ViewBinding(final NovelOutlineFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView =
                Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Fails with an error naming the field if the layout has no create_new_chapter view or
        // that view is not a RelativeLayout.
        target.mCreateNewChapter =
                Utils.findRequiredViewAsType(source, R.id.create_new_chapter, "field 'mCreateNewChapter'", RelativeLayout.class);
        View view;
        // The back id comes from com.netease.a13.R, and the tap is debounced before click runs.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NovelOutlineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCreateNewChapter = null;

        viewIcBack.setOnClickListener(null);
        viewIcBack = null;

        // Base unbind runs last, after this class has released its own fields and listener.
        super.unbind();
    }
}
