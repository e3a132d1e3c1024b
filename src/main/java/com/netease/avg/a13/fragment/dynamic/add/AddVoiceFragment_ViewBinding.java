/*
 * Binds the views of the voice-post editing screen into fields of an AddVoiceFragment and wires
 * eight views to the fragment's click(View) handler. The constructor looks up each id in the
 * source view in turn. A missing id or a view of the wrong widget class stops binding with an
 * IllegalStateException that names the field. Each clickable view is stored on the fragment and
 * also kept in a private field here, so unbind can clear the fragment's references and then strip
 * every listener. unbind can run only once per binding.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddVoiceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to reject a second call.
     */
    private AddVoiceFragment target;

    /**
     * Kept only for unbind, which must call setOnClickListener(null) on each of these eight views.
     */
    private View publishView;
    private View saveEditView;
    private View faceView;
    private View addAtView;
    private View addUrlView;
    private View saveDraftView;
    private View scrollContentView;
    private View icBackView;

    /**
     * The final parameter is what the listeners capture, so they keep reaching this fragment until
     * their views drop them.
     */
    public AddVoiceFragment_ViewBinding(final AddVoiceFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
        // The title edit, rich text editor and count labels are looked up and cast in one step
        // because they need no listener.
        target.mRichTextEditor = Utils.findRequiredViewAsType(source, R.id.rich_text, "field 'mRichTextEditor'", RichTextEditor.class);
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
        publishView = view;
        // All listeners call the same click(v), so the fragment has to branch on the view passed
        // in. DebouncingOnClickListener lets one tap through and then ignores taps until its
        // re-enable step has posted to the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_edit, "field 'mSaveEdit' and method 'click'");
        target.mSaveEdit = Utils.castView(view, R.id.save_edit, "field 'mSaveEdit'", TextView.class);
        saveEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
        target.mTextNum1 = Utils.findRequiredViewAsType(source, R.id.text_num1, "field 'mTextNum1'", TextView.class);
        target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
        view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
        target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
        faceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
        target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
        addAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        target.mVoiceLine = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'mVoiceLine'", VoicePlayLineView1.class);
        view = Utils.findRequiredView(source, R.id.add_url, "field 'mAddUrl' and method 'click'");
        target.mAddUrl = Utils.castView(view, R.id.add_url, "field 'mAddUrl'", ImageView.class);
        addUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
        target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
        saveDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // content_view1 is stored as an untyped View in mScrollView and is itself clickable, so a
        // tap on that container also reaches click.
        view = Utils.findRequiredView(source, R.id.content_view1, "field 'mScrollView' and method 'click'");
        target.mScrollView = view;
        scrollContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
        // ic_back is resolved through a different R class than the other ids; it is kept as
        // mIcBack and is also wired to click.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
        target.mIcBack = view;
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
        AddVoiceFragment target = this.target;
        // this.target is nulled before any other field, so a repeated unbind throws here rather
        // than failing on the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleEdit = null;
        target.mRichTextEditor = null;
        target.mPublish = null;
        target.mSaveEdit = null;
        target.mBottomPublishLayout = null;
        target.mTextNum = null;
        target.mTextNum1 = null;
        target.mA13EmojiView = null;
        target.mFace = null;
        target.mAddAt = null;
        target.mTitle = null;
        target.mVoiceLine = null;
        target.mAddUrl = null;
        target.mSaveDraft = null;
        target.mScrollView = null;
        target.mCollectionEntryView = null;
        target.mBottomView = null;
        target.mIcBack = null;

        // Listeners are removed in constructor order; each removal breaks the view's link to the
        // fragment through the captured target.
        publishView.setOnClickListener(null);
        publishView = null;
        saveEditView.setOnClickListener(null);
        saveEditView = null;
        faceView.setOnClickListener(null);
        faceView = null;
        addAtView.setOnClickListener(null);
        addAtView = null;
        addUrlView.setOnClickListener(null);
        addUrlView = null;
        saveDraftView.setOnClickListener(null);
        saveDraftView = null;
        scrollContentView.setOnClickListener(null);
        scrollContentView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
