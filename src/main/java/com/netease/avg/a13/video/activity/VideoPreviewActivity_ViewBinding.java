/*
 * Binds the views of a VideoPreviewActivity layout to that activity's fields. A constructor looks
 * up each view by id and assigns it, and unbind later nulls the same five fields. The target
 * reference doubles as the "still bound" flag, so each binding can be unbound once.
 */
package com.netease.avg.a13.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.dynamic.detail.EmptyControlVideo;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has a different type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
    target.mIcBack = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublish'", TextView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    target.mHeaderMask = Utils.findRequiredView(source, R.id.header_mask, "field 'mHeaderMask'");
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A second unbind finds target already null and throws, since target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.mIcBack = null;
    target.mPublish = null;
    target.mHeaderView = null;
    target.mHeaderMask = null;
  }
}
