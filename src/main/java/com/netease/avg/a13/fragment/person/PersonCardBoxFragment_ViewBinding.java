/*
 * Binds the card-box page's views into its fragment: several horizontal lists with their labels
 * and layouts, plus four "more" views whose taps all go to the fragment's click(View). It
 * implements Unbinder directly rather than extending a base binding, so there is no super call on
 * bind or unbind. The constructor binds everything in one pass and throws if a required id is
 * missing. unbind may succeed only once: it clears the fields and detaches the four listeners.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MyHRecyclerView;

public class PersonCardBoxFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private PersonCardBoxFragment target;

  /**
   * Kept only so unbind can detach its listener; the same holds for the next three view fields.
   */
  private View view7f0807eb;

  private View view7f080780;

  private View view7f080434;

  private View view7f0803f8;

  public PersonCardBoxFragment_ViewBinding(final PersonCardBoxFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTieZiText = Utils.findRequiredViewAsType(source, R.id.tie_zi_text, "field 'mTieZiText'", TextView.class);
    target.mTieZiView = Utils.findRequiredViewAsType(source, R.id.tie_zi_view, "field 'mTieZiView'", MyHRecyclerView.class);
    target.mBoxPageLayout = Utils.findRequiredView(source, R.id.tiezhi_layout, "field 'mBoxPageLayout'");
    target.mCardText = Utils.findRequiredViewAsType(source, R.id.card_text, "field 'mCardText'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", MyHRecyclerView.class);
    target.mCardLayout = Utils.findRequiredView(source, R.id.card_layout, "field 'mCardLayout'");
    target.mBadgeLayout = Utils.findRequiredView(source, R.id.my_badge_layout, "field 'mBadgeLayout'");
    target.mBadgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.badge_recycler, "field 'mBadgeRecyclerView'", MyHRecyclerView.class);
    View view;
    // The badge "more" layout is both a field and a click source; it is stored as a plain View,
    // with no cast.
    view = Utils.findRequiredView(source, R.id.badge_more_layout, "field 'mBadgeMore' and method 'click'");
    target.mBadgeMore = view;
    view7f080434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBadgeText = Utils.findRequiredViewAsType(source, R.id.badge_text, "field 'mBadgeText'", TextView.class);
    target.mMyAvatarLayout = Utils.findRequiredView(source, R.id.my_avatar_layout, "field 'mMyAvatarLayout'");
    view = Utils.findRequiredView(source, R.id.avatar_more_layout, "field 'mMyAvatarMore' and method 'click'");
    target.mMyAvatarMore = view;
    view7f0803f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_recycler, "field 'mAvatarView'", MyHRecyclerView.class);
    target.mAvatarText = Utils.findRequiredViewAsType(source, R.id.avatar_text, "field 'mAvatarText'", TextView.class);
    // more_layout and card_more_layout are bound only for clicks, so the fragment has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.more_layout, "method 'click'");
    view7f0807eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_more_layout, "method 'click'");
    view7f080780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCardBoxFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTieZiText = null;
    target.mTieZiView = null;
    target.mBoxPageLayout = null;
    target.mCardText = null;
    target.mCardView = null;
    target.mCardLayout = null;
    target.mBadgeLayout = null;
    target.mBadgeRecyclerView = null;
    target.mBadgeMore = null;
    target.mBadgeText = null;
    target.mMyAvatarLayout = null;
    target.mMyAvatarMore = null;
    target.mAvatarView = null;
    target.mAvatarText = null;

    // Each listener is cleared before its reference is dropped; the four are independent, so their
    // order does not matter.
    view7f080434.setOnClickListener(null);
    view7f080434 = null;
    view7f0803f8.setOnClickListener(null);
    view7f0803f8 = null;
    view7f0807eb.setOnClickListener(null);
    view7f0807eb = null;
    view7f080780.setOnClickListener(null);
    view7f080780 = null;
  }
}
