/*
 * Binds the editor brand fragment's views from a source view into the fragment's fields and routes
 * taps on two of them to the fragment's click method. The constructor looks up every view once and
 * attaches debounced listeners. It keeps the two clickable views so that unbind can detach their
 * listeners and null every field. Call unbind only once per binding: a second call throws.
 */
package com.netease.avg.a13.editormobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;

public class GameEditorBrandFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and a null value is how a repeated unbind is detected.
     */
    private GameEditorBrandFragment target;

    /**
     * Kept only so unbind can remove the listener attached in the constructor.
     */
    private View finishEditGameView;
    private View backIconView;
    @UiThread
    public GameEditorBrandFragment_ViewBinding(final GameEditorBrandFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSelectRole = Utils.findRequiredViewAsType(source, R.id.select_role, "field 'mSelectRole'", RoundImageView.class);
        target.mRoleRecyclerView = Utils.findRequiredViewAsType(source, R.id.role_choose_view, "field 'mRoleRecyclerView'", RecyclerView.class);
        // This view is both a field and a click source, so it is found once and then cast, rather
        // than looked up twice.
        View view = Utils.findRequiredView(source, R.id.finish_edit_game, "field 'mFinishEditName' and method 'click'");
        target.mFinishEditName = Utils.castView(view, R.id.finish_edit_game, "field 'mFinishEditName'", TextView.class);
        finishEditGameView = view;
        // The debouncing listener drops taps that follow too closely on an earlier one, so a
        // double tap runs click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mSelectVideo = Utils.findRequiredViewAsType(source, R.id.select_video, "field 'mSelectVideo'", RoundImageView.class);
        target.mSelectedVideo = Utils.findRequiredViewAsType(source, R.id.selected_video, "field 'mSelectedVideo'", RoundImageView.class);
        target.mSelectedLayout = Utils.findRequiredViewAsType(source, R.id.selected_layout, "field 'mSelectedLayout'", RelativeLayout.class);
        target.mVideoDel = Utils.findRequiredViewAsType(source, R.id.video_del, "field 'mVideoDel'", ImageView.class);
        // The back icon's id comes from a different R class, and the view is bound only for its
        // click, not to a field.
        backIconView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared before the fragment's views are.
        GameEditorBrandFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mSelectRole = null;
        target.mRoleRecyclerView = null;
        target.mFinishEditName = null;
        target.mSelectVideo = null;
        target.mSelectedVideo = null;
        target.mSelectedLayout = null;
        target.mVideoDel = null;

        // Removing the listeners drops the anonymous classes that still reference the fragment.
        finishEditGameView.setOnClickListener(null);
        finishEditGameView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
