/*
 * Attaches a MessageSettingFragment's three switches, three option rows and back icon to the
 * inflated layout, and detaches them on unbind. Each switch is looked up once, stored in the
 * fragment as a Switch and also kept here so its click listener can later be removed. Every click,
 * including the back icon's, goes to the fragment's click(View), which tells them apart by id.
 * unbind nulls the fragment's fields, removes the listeners and refuses to run twice.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class MessageSettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already undone.
   */
  private MessageSettingFragment target;

  private View gameCommentSwitchView;

  private View topicCommentSwitchView;

  private View atMessageSwitchView;

  private View backView;

  public MessageSettingFragment_ViewBinding(final MessageSettingFragment target, View source) {
    this.target = target;

    // One lookup serves both the field and the click handler, so the same view object is cast to
    // Switch and given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.game_comment_switch, "field 'mGameCommentSwitch' and method 'click'");
    // castView fails if the view found for the id is not a Switch.
    target.mGameCommentSwitch = Utils.castView(view, R.id.game_comment_switch, "field 'mGameCommentSwitch'", Switch.class);
    gameCommentSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_comment_switch, "field 'mTopicCommentSwitch' and method 'click'");
    target.mTopicCommentSwitch = Utils.castView(view, R.id.topic_comment_switch, "field 'mTopicCommentSwitch'", Switch.class);
    topicCommentSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_message_switch, "field 'mAtMessageSwitch' and method 'click'");
    target.mAtMessageSwitch = Utils.castView(view, R.id.at_message_switch, "field 'mAtMessageSwitch'", Switch.class);
    atMessageSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Rows are only stored, not made clickable; the fragment shows or hides them after loading.
    target.mGameComment = Utils.findRequiredViewAsType(source, R.id.game_comment, "field 'mGameComment'", RelativeLayout.class);
    target.mTopicComment = Utils.findRequiredViewAsType(source, R.id.topic_comment, "field 'mTopicComment'", RelativeLayout.class);
    target.mAtComment = Utils.findRequiredViewAsType(source, R.id.at_message, "field 'mAtComment'", RelativeLayout.class);
    backView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSettingFragment target = this.target;
    // Calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameCommentSwitch = null;
    target.mTopicCommentSwitch = null;
    target.mAtMessageSwitch = null;
    target.mGameComment = null;
    target.mTopicComment = null;
    target.mAtComment = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the cleared fragment.
    gameCommentSwitchView.setOnClickListener(null);
    gameCommentSwitchView = null;
    topicCommentSwitchView.setOnClickListener(null);
    topicCommentSwitchView = null;
    atMessageSwitchView.setOnClickListener(null);
    atMessageSwitchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
