/*
 * Binds the camera view from the activity's layout into VideoCameraActivity and clears it again on
 * unbind.
 */
package com.netease.avg.a13.video.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.netease.avg.a13.R;

public class VideoCameraActivity_ViewBinding implements Unbinder {
  private VideoCameraActivity target;

  public VideoCameraActivity_ViewBinding(VideoCameraActivity target) {
    // Uses the window's decor view as the root to search for the bound view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoCameraActivity_ViewBinding(VideoCameraActivity target, View source) {
    this.target = target;

    target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    VideoCameraActivity target = this.target;
    // The target is cleared before the field, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJCameraView = null;
  }
}
