/*
 * Binds the views of the video-post editing screen into fields of an AddVideoFragment and sends
 * taps on eleven views to the fragment's one click(View) method. Each lookup runs in the
 * constructor against the given source view. A lookup throws an IllegalStateException naming the
 * field if an id is missing or the view is not the expected widget class. Most clickable views are
 * stored on the fragment and also remembered here; the add-picture and info-edit-layout views are
 * wired for clicks only. unbind undoes everything in one pass and, since this class implements
 * Unbinder directly, has no base binding to hand off to.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13CircularProgressView;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;

public class AddVideoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    private AddVideoFragment target;

    /**
     * One entry per view given a click listener, eleven in all, matching the listeners set in the
     * constructor, so unbind can detach each.
     */
    private View publishView;
    private View saveEditView;
    private View saveDraftView;
    private View preViewView;
    private View faceView;
    private View addAtView;
    private View addUrlView;
    private View icBackView;
    private View editMaskView;
    private View addPicView;
    private View infoEditLayoutView;

    /**
     * target is final so the anonymous listeners can capture it. They keep that reference
     * regardless of this.target, which is why unbind must remove them.
     */
    public AddVideoFragment_ViewBinding(final AddVideoFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
        // The view is fetched once so the same instance can be cast into the field, remembered for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
        target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
        publishView = view;
        // Every listener forwards to target.click(v), so the fragment tells the publish, save,
        // preview and other taps apart only by the View it receives. DebouncingOnClickListener
        // ignores a tap that arrives before its re-enable step has run on the main thread, so a
        // quick double tap reaches click once.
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
        // Fetched as a plain View with no type check.
        target.mBottomPublishLayout = Utils.findRequiredView(source, R.id.bottom_publish_layout, "field 'mBottomPublishLayout'");
        view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'click'");
        target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", ImageView.class);
        saveDraftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The pre_view id is stored as mVideoView, an ImageView, and a tap on it also reaches
        // click.
        view = Utils.findRequiredView(source, R.id.pre_view, "field 'mVideoView' and method 'click'");
        target.mVideoView = Utils.castView(view, R.id.pre_view, "field 'mVideoView'", ImageView.class);
        preViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mInfoEdit = Utils.findRequiredViewAsType(source, R.id.info_edit, "field 'mInfoEdit'", RichTextEditor.class);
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
        // content_view1 must be a ScrollView here, or the type check throws.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.content_view1, "field 'mScrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.add_url, "field 'mAddUrl' and method 'click'");
        target.mAddUrl = Utils.castView(view, R.id.add_url, "field 'mAddUrl'", ImageView.class);
        addUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mCollectionEntryView = Utils.findRequiredViewAsType(source, R.id.collect_entry_view, "field 'mCollectionEntryView'", CollectionEntryView.class);
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomView'");
        // ic_back comes from a different R class than the other ids. The view is stored untyped as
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
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        target.mImageViewLayout = Utils.findRequiredView(source, R.id.image_view_layout, "field 'mImageViewLayout'");
        // The edit mask is both a field and a click target, so taps on it reach click like the
        // buttons do.
        view = Utils.findRequiredView(source, R.id.edit_mask, "field 'mEditMask' and method 'click'");
        target.mEditMask = view;
        editMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mProgressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", A13CircularProgressView.class);
        target.mProgressNum = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'mProgressNum'", TextView.class);
        // Click-only bindings: the fragment gets no field for add_pic or info_edit_layout. That
        // leaves addPicView and infoEditLayoutView as the only references that let unbind detach
        // these listeners.
        view = Utils.findRequiredView(source, R.id.add_pic, "method 'click'");
        addPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_edit_layout, "method 'click'");
        infoEditLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddVideoFragment target = this.target;
        // this.target is read and nulled before any view is touched, so a second call throws here
        // instead of dereferencing the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared so the fragment no longer holds these views once
        // unbind returns.
        target.mTitleEdit = null;
        target.mPublish = null;
        target.mSaveEdit = null;
        target.mBottomPublishLayout = null;
        target.mSaveDraft = null;
        target.mVideoView = null;
        target.mInfoEdit = null;
        target.mTextNum1 = null;
        target.mA13EmojiView = null;
        target.mFace = null;
        target.mAddAt = null;
        target.mScrollView = null;
        target.mAddUrl = null;
        target.mCollectionEntryView = null;
        target.mBottomView = null;
        target.mIcBack = null;
        target.mTitle = null;
        target.mImageViewLayout = null;
        target.mEditMask = null;
        target.mProgressLayout = null;
        target.mProgress = null;
        target.mProgressNum = null;

        // Each listener holds the fragment through its captured target, so it is removed before
        // the view reference is dropped; removals follow constructor order.
        publishView.setOnClickListener(null);
        publishView = null;
        saveEditView.setOnClickListener(null);
        saveEditView = null;
        saveDraftView.setOnClickListener(null);
        saveDraftView = null;
        preViewView.setOnClickListener(null);
        preViewView = null;
        faceView.setOnClickListener(null);
        faceView = null;
        addAtView.setOnClickListener(null);
        addAtView = null;
        addUrlView.setOnClickListener(null);
        addUrlView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        editMaskView.setOnClickListener(null);
        editMaskView = null;
        addPicView.setOnClickListener(null);
        addPicView = null;
        infoEditLayoutView.setOnClickListener(null);
        infoEditLayoutView = null;
    }
}
