/*
 * Connects CreateGameGroupFragment's title field and publish button to views in the inflated
 * layout. It sends clicks on publish and back to the fragment's click method through debouncing
 * listeners. unbind clears those fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class CreateGameGroupFragment_ViewBinding implements Unbinder {
    private CreateGameGroupFragment target;

    private View viewPublish;
    private View viewIcBack;

    /**
     * findRequiredView fails when an id is missing from source, so the layout must contain
     * title_edit, publish and ic_back.
     */
    public CreateGameGroupFragment_ViewBinding(final CreateGameGroupFragment target, View source) {
        this.target = target;

        target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
        View publishView = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        target.mPublish = Utils.castView(publishView, R.id.publish, "field 'mPublish'", TextView.class);
        viewPublish = publishView;
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View backView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreateGameGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleEdit = null;
        target.mPublish = null;

        // Removing the listeners means the views no longer hold a reference to the fragment.
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
    }
}
