/*
 * Connects RecordVoiceFragment to its inflated layout in the Butter Knife style. The constructor
 * looks up each view by id in the source view, stores nine of them in the fragment's fields, and
 * gives five views a DebouncingOnClickListener that forwards the click to the fragment's click
 * method. unbind undoes this once by nulling the fields and detaching the listeners, and a second
 * call throws.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class RecordVoiceFragment_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private RecordVoiceFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners, including ic_back
     * and record_voice, which have no field in the fragment.
     */
    private View viewPublish;

    private View viewReRecord;

    private View viewTryPlay;

    private View viewIcBack;

    private View viewRecordVoice;

    public RecordVoiceFragment_ViewBinding(final RecordVoiceFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method if the id is missing
        // from the layout; the debouncing listener suppresses a click that arrives while an
        // earlier one is still being debounced, so a quick double tap reaches click once.
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.click(clicked);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, for views that only need a field.
        target.mVoiceTag = Utils.findRequiredViewAsType(source, R.id.voice_tag_2, "field 'mVoiceTag'",
                ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.re_record, "field 'mReRecord' and method 'click'");
        target.mReRecord = view;
        viewReRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.click(clicked);
            }
        });
        target.mRecordImg = Utils.findRequiredViewAsType(source, R.id.record_voice_img, "field 'mRecordImg'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.try_play, "field 'mTryPlay' and method 'click'");
        target.mTryPlay = view;
        viewTryPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.click(clicked);
            }
        });
        target.mTryPlayText = Utils.findRequiredViewAsType(source, R.id.try_play_text, "field 'mTryPlayText'",
                TextView.class);
        target.mTryPlayImg = Utils.findRequiredViewAsType(source, R.id.try_play_img, "field 'mTryPlayImg'",
                ImageView.class);
        target.mRecordStatusText = Utils.findRequiredViewAsType(source, R.id.record_status, "field 'mRecordStatusText'",
                TextView.class);
        // ic_back comes from the com.netease.a13.R resources, like its case label in click, and is
        // bound only for its listener.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_voice, "method 'click'");
        viewRecordVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        RecordVoiceFragment target = this.target;
        // Guards against a second unbind.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPublish = null;
        target.mVoiceTag = null;
        target.mTime = null;
        target.mReRecord = null;
        target.mRecordImg = null;
        target.mTryPlay = null;
        target.mTryPlayText = null;
        target.mTryPlayImg = null;
        target.mRecordStatusText = null;

        // Removing the listeners drops the views' references to target held by the anonymous
        // listeners.
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewReRecord.setOnClickListener(null);
        viewReRecord = null;
        viewTryPlay.setOnClickListener(null);
        viewTryPlay = null;
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
        viewRecordVoice.setOnClickListener(null);
        viewRecordVoice = null;
    }
}
