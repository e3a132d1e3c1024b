/*
 * Connects AnnouncementDetailFragment to its layout. The constructor looks up the title view, the
 * time view, the rich-text view and the back icon in the inflated view, and unbind reverses each
 * step. The fragment depends on unbind nulling its view fields, because bindView checks those
 * fields.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.common.view.A13RichView;

public class AnnouncementDetailFragment_ViewBinding implements Unbinder {
  private AnnouncementDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View icBackBound;

  public AnnouncementDetailFragment_ViewBinding(final AnnouncementDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mAnnouncementTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mAnnouncementTitle'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.time, "field 'mPublishTime'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.detail, "field 'mDetail'", A13RichView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackBound = view;
    // The debouncing listener drops rapid repeat clicks, so the back handler does not run twice
    // for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnnouncementDetailFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnnouncementTitle = null;
    target.mPublishTime = null;
    target.mDetail = null;

    icBackBound.setOnClickListener(null);
    icBackBound = null;
  }
}
