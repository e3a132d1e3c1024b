/*
 * Connects BigPageInfoFragment's annotated fields and its click method to views in the inflated
 * layout, and undoes this on unbind.
 */
package com.netease.avg.a13.fragment.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.R;

public class BigPageInfoFragment_ViewBinding implements Unbinder {
  private BigPageInfoFragment target;

  private View mainBgView;

  /**
   * Each lookup throws if its id is missing from source, so the layout must contain all six views.
   */
  public BigPageInfoFragment_ViewBinding(final BigPageInfoFragment target, View source) {
    this.target = target;

    target.mLayout2 = Utils.findRequiredView(source, R.id.layout_2, "field 'mLayout2'");
    View view;
    view = Utils.findRequiredView(source, R.id.main_bg, "field 'mMainBg' and method 'click'");
    target.mMainBg = view;
    mainBgView = view;
    // A debouncing listener drops a repeat tap made before the first one has finished, then calls
    // the fragment's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImage2'", ImageView.class);
    target.mShanImage2 = Utils.findRequiredViewAsType(source, R.id.shan_image_2, "field 'mShanImage2'", SimpleDraweeView.class);
    target.mShanImage1 = Utils.findRequiredViewAsType(source, R.id.a13_shan_image_1, "field 'mShanImage1'", SimpleDraweeView.class);
    target.mPogressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mPogressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BigPageInfoFragment target = this.target;
    // unbind may run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout2 = null;
    target.mMainBg = null;
    target.mImage2 = null;
    target.mShanImage2 = null;
    target.mShanImage1 = null;
    target.mPogressBar = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    mainBgView.setOnClickListener(null);
    mainBgView = null;
  }
}
