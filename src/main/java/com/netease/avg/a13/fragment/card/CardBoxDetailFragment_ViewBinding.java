/*
 * Binds CardBoxDetailFragment's header, info, title, image, time and tip views from the layout. It
 * routes taps on six views to the fragment's single click(View) method, so that method must tell
 * them apart by view id. The parent binding is built first through super and released last in
 * unbind, which clears this class's fields and listeners before delegating.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CardBoxDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CardBoxDetailFragment target;

  /**
   * Click-only views are kept here because unbind must detach their listeners; most of them have
   * no matching field in the fragment.
   */
  private View dismantlingCardView;

  private View icBackView;

  private View sendCandyView;

  private View starSandView;

  private View openGameView;

  private View getCardView;

  public CardBoxDetailFragment_ViewBinding(final CardBoxDetailFragment target, View source) {
    // The superclass binds its own fields before this constructor adds the detail fields.
    super(target, source);

    this.target = target;

    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mInfo2 = Utils.findRequiredView(source, R.id.info_2, "field 'mInfo2'");
    target.mInfo1 = Utils.findRequiredView(source, R.id.info_1, "field 'mInfo1'");
    View view;
    // The dismantle button is both stored in a fragment field and wired to click.
    view = Utils.findRequiredView(source, R.id.dismantling_card, "field 'mDismantlingCard' and method 'click'");
    target.mDismantlingCard = view;
    dismantlingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mBlurryImage = Utils.findRequiredViewAsType(source, R.id.blurry_bg, "field 'mBlurryImage'", ImageView.class);
    target.mDropTime = Utils.findRequiredViewAsType(source, R.id.drop_time, "field 'mDropTime'", TextView.class);
    target.mSendCandyTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mSendCandyTips'", TextView.class);
    // The back button's id comes from the com.netease.a13 resource class, not this package's R, so
    // that layout part must define ic_back.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_candy, "method 'click'");
    sendCandyView = view;
    // Send-candy, star-sand, open-game and get-card each reach the same click method; only the
    // view id passed in identifies which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_sand, "method 'click'");
    starSandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_game, "method 'click'");
    openGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_card, "method 'click'");
    getCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardBoxDetailFragment target = this.target;
    // A second unbind call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStaBars = null;
    target.mHeaderLayout = null;
    target.mBottomView = null;
    target.mInfo2 = null;
    target.mInfo1 = null;
    target.mDismantlingCard = null;
    target.mTitleText = null;
    target.mBlurryImage = null;
    target.mDropTime = null;
    target.mSendCandyTips = null;

    // Each of the six click listeners is detached, so the anonymous listeners no longer hold the
    // fragment.
    dismantlingCardView.setOnClickListener(null);
    dismantlingCardView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
    sendCandyView.setOnClickListener(null);
    sendCandyView = null;
    starSandView.setOnClickListener(null);
    starSandView = null;
    openGameView.setOnClickListener(null);
    openGameView = null;
    getCardView.setOnClickListener(null);
    getCardView = null;

    // The parent's bindings are released last, after all of this class's references are cleared.
    super.unbind();
  }
}
