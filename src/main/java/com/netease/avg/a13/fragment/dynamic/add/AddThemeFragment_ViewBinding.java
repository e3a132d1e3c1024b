/*
 * Binds the views of the topic-adding screen into fields of an AddThemeFragment after the base
 * recycler-view binding has run. Taps on the publish, clear, save-draft and back views all go to
 * the fragment's single click(View) method. The constructor needs a source view that contains
 * every listed id. Each lookup throws an IllegalStateException naming the field when an id is
 * absent or the view has the wrong type. unbind reverses the work: it clears the fragment's
 * fields, detaches the four listeners, then lets the base class clear its own bindings.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.FlowLayout;

public class AddThemeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call is detected and rejected.
     */
    private AddThemeFragment target;

    /**
     * Views that received a click listener, kept only so unbind can remove that listener; views
     * bound only to fragment fields need no entry here.
     */
    private View publishView;
    private View clearView;
    private View saveDraftView;
    private View icBackView;

    public AddThemeFragment_ViewBinding(final AddThemeFragment target, View source) {
        // Runs the base class's bindings before any view of this screen is looked up.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
        publishView = view;
        // The listener captures the constructor's final target rather than this.target, so it
        // keeps calling the fragment until unbind removes it. All four listeners share click(v),
        // which must tell views apart by the view passed in. DebouncingOnClickListener drops
        // further taps until its re-enable step has posted back on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.search_text_edit, "field 'mEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_edit_text, "field 'mClear' and method 'click'");
        // The clear control is stored as a plain View, since no cast is requested for it.
        target.mClear = view;
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mAddedFlowView = Utils.findRequiredViewAsType(source, R.id.added_topic_layout, "field 'mAddedFlowView'", FlowLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Bound without a type check; any View under this id is accepted.
        target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
        target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", TextView.class);
        saveDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mHisTopicTitle = Utils.findRequiredViewAsType(source, R.id.his_title, "field 'mHisTopicTitle'", TextView.class);
        target.mHisTopicLayout = Utils.findRequiredViewAsType(source, R.id.his_layout, "field 'mHisTopicLayout'", FlowLayout.class);
        target.mHotTopicTitle = Utils.findRequiredViewAsType(source, R.id.hot_topic, "field 'mHotTopicTitle'", TextView.class);
        target.mHotTopicLayout = Utils.findRequiredViewAsType(source, R.id.hot_topic_layout, "field 'mHotTopicLayout'", FlowLayout.class);
        target.mGameTopicTitle = Utils.findRequiredViewAsType(source, R.id.game_topic, "field 'mGameTopicTitle'", TextView.class);
        target.mGameTopicLayout = Utils.findRequiredViewAsType(source, R.id.game_topic_layout, "field 'mGameTopicLayout'", FlowLayout.class);
        // The back button comes from a different R class than the other ids and is only wired for
        // clicks, so the fragment gets no field for it.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddThemeFragment target = this.target;
        // Checked first and nulled at once, so a repeated unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPublish = null;
        target.mEdit = null;
        target.mClear = null;
        target.mAddedFlowView = null;
        target.mRecyclerView = null;
        target.mScrollView = null;
        target.mSaveDraft = null;
        target.mHisTopicTitle = null;
        target.mHisTopicLayout = null;
        target.mHotTopicTitle = null;
        target.mHotTopicLayout = null;
        target.mGameTopicTitle = null;
        target.mGameTopicLayout = null;

        // Removing the listeners drops each view's hold on the fragment through the captured
        // target.
        publishView.setOnClickListener(null);
        publishView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        saveDraftView.setOnClickListener(null);
        saveDraftView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;

        // The base bindings are cleared last, after this class has released its own views.
        super.unbind();
    }
}
