/*
 * Binds MainBigPageCardFragment's seventeen view fields and routes clicks from six views to its
 * single click method, each through a debouncing listener. Four of those clickable views are also
 * fragment fields; the back and more buttons are kept only in this class. The constructor must run
 * with the inflated source view on the UI thread. unbind nulls the target first, so a second call
 * throws, and then clears every field and detaches all six listeners.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ExpandTextView;

public class MainBigPageCardFragment_ViewBinding implements Unbinder {
  private MainBigPageCardFragment target;

  /**
   * Each view field keeps a clickable view so that unbind can remove its listener later.
   */
  private View viewMaskView;

  private View viewCardInfo;

  private View viewInfoLayout;

  private View viewPayImg;

  private View viewIcBack;

  private View viewIcTopMore;

  @UiThread
  public MainBigPageCardFragment_ViewBinding(final MainBigPageCardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mPositionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPositionView'", TextView.class);
    View view;
    // The mask view serves as both a fragment field and a click source, so the same instance is
    // stored in both places.
    view = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView' and method 'click'");
    target.mMaskView = view;
    viewMaskView = view;
    // Repeated taps are debounced before click runs; the listener captures target, which keeps the
    // fragment reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The lookup is done once without a type so the listener can be attached; castView then checks
    // the type for the field.
    view = Utils.findRequiredView(source, R.id.card_info, "field 'mCardInfo' and method 'click'");
    target.mCardInfo = Utils.castView(view, R.id.card_info, "field 'mCardInfo'", ExpandTextView.class);
    viewCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mAuthorId = Utils.findRequiredViewAsType(source, R.id.author_id, "field 'mAuthorId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'mInfoLayout' and method 'click'");
    target.mInfoLayout = Utils.castView(view, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    viewInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollLayout'", ScrollView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.liner_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mMaskView1 = Utils.findRequiredView(source, R.id.mask_view_1, "field 'mMaskView1'");
    target.mMaskView2 = Utils.findRequiredView(source, R.id.mask_view_2, "field 'mMaskView2'");
    target.mAuthorLine = Utils.findRequiredView(source, R.id.author_line, "field 'mAuthorLine'");
    // The sticker view is stored as mPayImg and typed as a TextView, while its id is get_sticker.
    view = Utils.findRequiredView(source, R.id.get_sticker, "field 'mPayImg' and method 'click'");
    target.mPayImg = Utils.castView(view, R.id.get_sticker, "field 'mPayImg'", TextView.class);
    viewPayImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mNumLine = Utils.findRequiredView(source, R.id.num_line, "field 'mNumLine'");
    target.mStickerNum = Utils.findRequiredViewAsType(source, R.id.sticker_num, "field 'mStickerNum'", TextView.class);
    // The back button's id comes from a different R class than the other ids here.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_top_more, "method 'click'");
    viewIcTopMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the clears below still reach the
    // fragment.
    MainBigPageCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mHeaderView = null;
    target.mTitle = null;
    target.mPositionView = null;
    target.mMaskView = null;
    target.mCardInfo = null;
    target.mAuthorName = null;
    target.mAuthorId = null;
    target.mInfoLayout = null;
    target.mScrollLayout = null;
    target.mLinearLayout = null;
    target.mMaskView1 = null;
    target.mMaskView2 = null;
    target.mAuthorLine = null;
    target.mPayImg = null;
    target.mNumLine = null;
    target.mStickerNum = null;

    // Removing listeners drops their captured reference to the fragment held by the views.
    viewMaskView.setOnClickListener(null);
    viewMaskView = null;
    viewCardInfo.setOnClickListener(null);
    viewCardInfo = null;
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewPayImg.setOnClickListener(null);
    viewPayImg = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewIcTopMore.setOnClickListener(null);
    viewIcTopMore = null;
  }
}
