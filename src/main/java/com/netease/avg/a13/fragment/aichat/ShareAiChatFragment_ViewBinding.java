/*
 * Wires a share fragment's layout containers, title, download text, share icon, watermark view and
 * nine watermark text views to their layout ids through ButterKnife helpers. Taps on the share and
 * back icons go to the fragment's click method through debouncing listeners. The share and back
 * views are kept in fields so unbind can detach their listeners. unbind then nulls every bound
 * field and calls the base class.
 */
package com.netease.avg.a13.fragment.aichat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ShareAiChatFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ShareAiChatFragment target;

  private View shareView;

  private View backView;

  public ShareAiChatFragment_ViewBinding(final ShareAiChatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, and the typed lookups also
    // fail if the view is not of the expected class.
    target.mViewBg1 = Utils.findRequiredView(source, R.id.bg1, "field 'mViewBg1'");
    // Field names and ids cross here: mPicLayout takes the share_layout ScrollView and
    // mShareLayout takes the pic_layout LinearLayout.
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mPicLayout'", ScrollView.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'mShareLayout'", LinearLayout.class);
    target.mViewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'mViewLayout'");
    target.mDownText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'mDownText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'mTitle'", TextView.class);
    // The share icon is stored in mIcShare and also kept in shareView for its click listener.
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIcShareWaterMark = Utils.findRequiredView(source, R.id.img_share_watermark, "field 'mIcShareWaterMark'");
    // The nine watermark text views map one to one onto water_1 through water_9.
    target.mWater1 = Utils.findRequiredViewAsType(source, R.id.water_1, "field 'mWater1'", TextView.class);
    target.mWater2 = Utils.findRequiredViewAsType(source, R.id.water_2, "field 'mWater2'", TextView.class);
    target.mWater3 = Utils.findRequiredViewAsType(source, R.id.water_3, "field 'mWater3'", TextView.class);
    target.mWater4 = Utils.findRequiredViewAsType(source, R.id.water_4, "field 'mWater4'", TextView.class);
    target.mWater5 = Utils.findRequiredViewAsType(source, R.id.water_5, "field 'mWater5'", TextView.class);
    target.mWater6 = Utils.findRequiredViewAsType(source, R.id.water_6, "field 'mWater6'", TextView.class);
    target.mWater7 = Utils.findRequiredViewAsType(source, R.id.water_7, "field 'mWater7'", TextView.class);
    target.mWater8 = Utils.findRequiredViewAsType(source, R.id.water_8, "field 'mWater8'", TextView.class);
    target.mWater9 = Utils.findRequiredViewAsType(source, R.id.water_9, "field 'mWater9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareAiChatFragment target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewBg1 = null;
    target.mPicLayout = null;
    target.mShareLayout = null;
    target.mViewLayout = null;
    target.mDownText = null;
    target.mTitle = null;
    target.mIcShare = null;
    target.mIcShareWaterMark = null;
    target.mWater1 = null;
    target.mWater2 = null;
    target.mWater3 = null;
    target.mWater4 = null;
    target.mWater5 = null;
    target.mWater6 = null;
    target.mWater7 = null;
    target.mWater8 = null;
    target.mWater9 = null;

    // Listeners are removed before the views are dropped, so the views stop calling into the
    // fragment.
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
