/*
 * Wires the views of GameCommentDetailFragment's layout into its fields and sends each clickable
 * bound view's clicks to the fragment's single click method. The constructor finds each view by
 * id. It stores clickable ones both in the fragment and in a private field here, then attaches a
 * debouncing listener. Unbind clears the fragment fields, detaches each listener through the
 * private copies, and then calls the base unbind. Construction must come before unbind, and unbind
 * may run only once.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;

public class GameCommentDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Set by the constructor and nulled at the start of unbind; a null value marks the binding as
     * already cleared.
     */
    private GameCommentDetailFragment target;
    /**
     * These ten fields keep each clickable view so unbind can detach its listener after the
     * fragment's own field is nulled. icBackView has no fragment field at all.
     */
    private View editTextView;
    private View icMoreView;
    private View icShareView;
    private View faceView;
    private View addAtView;
    private View sendReplyView;
    private View editTextMaskView;
    private View maskView;
    private View mask1View;
    private View icBackView;

    public GameCommentDetailFragment_ViewBinding(GameCommentDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        // Each clickable control follows the same steps: find the view once, then cast it into the
        // fragment field, failing with the quoted description if the type differs. Keep it here,
        // then attach the listener.
        View view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'click'");
        target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", AtDeletableEditText.class);
        this.editTextView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. Every control calls target.click,
        // so that method must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_more, "field 'mIcMore' and method 'click'");
        target.mIcMore = Utils.castView(view, R.id.ic_more, "field 'mIcMore'", ImageView.class);
        this.icMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
        target.mIcShare = Utils.castView(view, R.id.ic_share, "field 'mIcShare'", ImageView.class);
        this.icShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
        view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
        target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
        this.faceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
        target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
        this.addAtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_reply, "field 'mSendReply' and method 'click'");
        // mSendReply takes the raw View, so no type cast is needed.
        target.mSendReply = view;
        this.sendReplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_text_mask, "field 'mEditTextMask' and method 'click'");
        target.mEditTextMask = view;
        this.editTextMaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // These three are plain lookups with no click handler, so unbind only nulls them.
        target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
        target.mDelStatus = Utils.findRequiredView(source, R.id.del_status, "field 'mDelStatus'");
        target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
        view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'click'");
        target.mMask = view;
        this.maskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mask1, "field 'mMask1' and method 'click'");
        target.mMask1 = view;
        this.mask1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The back button id comes from a different R class than the rest and has no fragment
        // field; only its listener is bound.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        this.icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameCommentDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated unbind hits the check above instead of
        // running twice.
        this.target = null;

        target.mContainer = null;
        target.mEditText = null;
        target.mIcMore = null;
        target.mIcShare = null;
        target.mA13EmojiView = null;
        target.mFace = null;
        target.mAddAt = null;
        target.mSendReply = null;
        target.mEditTextMask = null;
        target.status_bar_fix = null;
        target.mDelStatus = null;
        target.mReplyLayout = null;
        target.mMask = null;
        target.mMask1 = null;

        // Detaching the listeners drops the anonymous listeners, which each hold the fragment
        // through target.
        editTextView.setOnClickListener(null);
        editTextView = null;
        icMoreView.setOnClickListener(null);
        icMoreView = null;
        icShareView.setOnClickListener(null);
        icShareView = null;
        faceView.setOnClickListener(null);
        faceView = null;
        addAtView.setOnClickListener(null);
        addAtView = null;
        sendReplyView.setOnClickListener(null);
        sendReplyView = null;
        editTextMaskView.setOnClickListener(null);
        editTextMaskView = null;
        maskView.setOnClickListener(null);
        maskView = null;
        mask1View.setOnClickListener(null);
        mask1View = null;
        icBackView.setOnClickListener(null);
        icBackView = null;

        // Base fields are cleared last, after this class's own.
        super.unbind();
    }
}
