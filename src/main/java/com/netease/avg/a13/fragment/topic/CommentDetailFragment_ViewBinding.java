/*
 * Connects CommentDetailFragment to its layout for ButterKnife. The superclass binds the shared
 * list views first. This constructor then finds the comment-detail views, stores them in the
 * fragment's fields and routes clicks from ten of them to the fragment's single click method. Each
 * clicked view is also kept in a private field so unbind can detach its listener. unbind clears
 * the fragment's fields, removes the listeners and then lets the superclass clear its own
 * bindings; it can succeed only once.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;

public class CommentDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * This class's own reference to the fragment. unbind nulls it so that a second call can be
   * detected.
   */
  private CommentDetailFragment target;

  private View editTextBound;

  private View icMoreBound;

  private View faceBound;

  private View addAtBound;

  private View sendReplyBound;

  private View maskBound;

  private View mask1Bound;

  private View editTextMaskBound;

  private View icBackBound;

  private View icShareBound;

  public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
    // The superclass binds first, so its views are in place before any of these.
    super(target, source);

    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so the stored
    // field and the listener's view are the same object. The description string names both uses in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'mEditText' and method 'click'");
    target.mEditText = Utils.castView(view, R.id.edit_text, "field 'mEditText'", AtDeletableEditText.class);
    editTextBound = view;
    // Every listener calls the same click method, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_more, "field 'mIcMore' and method 'click'");
    target.mIcMore = Utils.castView(view, R.id.ic_more, "field 'mIcMore'", ImageView.class);
    icMoreBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The emoji input is bound as a field only and gets no listener.
    target.mA13EmojiView = Utils.findRequiredViewAsType(source, R.id.a13_emoji, "field 'mA13EmojiView'", A13EmojiInputView.class);
    view = Utils.findRequiredView(source, R.id.face, "field 'mFace' and method 'click'");
    target.mFace = Utils.castView(view, R.id.face, "field 'mFace'", ImageView.class);
    faceBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_at, "field 'mAddAt' and method 'click'");
    target.mAddAt = Utils.castView(view, R.id.add_at, "field 'mAddAt'", ImageView.class);
    addAtBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_reply, "field 'mSendReply' and method 'click'");
    // The send button, both masks and the edit-text mask are stored as plain Views, so no cast is
    // done.
    target.mSendReply = view;
    sendReplyBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask, "field 'mMask' and method 'click'");
    target.mMask = view;
    maskBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mask1, "field 'mMask1' and method 'click'");
    target.mMask1 = view;
    mask1Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_text_mask, "field 'mEditTextMask' and method 'click'");
    target.mEditTextMask = view;
    editTextMaskBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The delete-status and reply layouts are field-only and take no clicks.
    target.mDelStatus = Utils.findRequiredView(source, R.id.del_status, "field 'mDelStatus'");
    target.mReplyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'mReplyLayout'");
    // The back and share icons have no field; only their listeners are bound, and each view is
    // kept for unbind. The back icon's id comes from the com.netease.a13 resource class, unlike
    // the others.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share, "method 'click'");
    icShareBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDetailFragment target = this.target;
    // Throws if the bindings were already cleared, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, so fragment code that checks them stops touching views that are no
    // longer attached.
    target.mEditText = null;
    target.mIcMore = null;
    target.mA13EmojiView = null;
    target.mFace = null;
    target.mAddAt = null;
    target.mSendReply = null;
    target.mMask = null;
    target.mMask1 = null;
    target.mEditTextMask = null;
    target.mDelStatus = null;
    target.mReplyLayout = null;

    // Each stored view loses its listener, so clicks after unbinding no longer reach the fragment.
    editTextBound.setOnClickListener(null);
    editTextBound = null;
    icMoreBound.setOnClickListener(null);
    icMoreBound = null;
    faceBound.setOnClickListener(null);
    faceBound = null;
    addAtBound.setOnClickListener(null);
    addAtBound = null;
    sendReplyBound.setOnClickListener(null);
    sendReplyBound = null;
    maskBound.setOnClickListener(null);
    maskBound = null;
    mask1Bound.setOnClickListener(null);
    mask1Bound = null;
    editTextMaskBound.setOnClickListener(null);
    editTextMaskBound = null;
    icBackBound.setOnClickListener(null);
    icBackBound = null;
    icShareBound.setOnClickListener(null);
    icShareBound = null;

    // The superclass is unbound last, reversing the order of construction.
    super.unbind();
  }
}
