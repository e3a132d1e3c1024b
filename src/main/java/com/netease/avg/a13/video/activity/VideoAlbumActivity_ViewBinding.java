/*
 * Looks up each view the activity's fields need in a source view, by default the window's decor
 * view, and writes it into the matching field, throwing if a required view is missing. unbind
 * clears those fields and may be called only once.
 */
package com.netease.avg.a13.video.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class VideoAlbumActivity_ViewBinding implements Unbinder {
  private VideoAlbumActivity target;

  /**
   * Uses the activity's decor view as the lookup root.
   */
  public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target, View source) {
    this.target = target;

    // Each lookup carries the field's name, which is used when a required view is missing or of
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ic_back = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'ic_back'");
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_status = Utils.findRequiredViewAsType(source, R.id.title_status, "field 'title_status'", ImageView.class);
    target.title_info = Utils.findRequiredView(source, R.id.title_info, "field 'title_info'");
    target.mBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mBar'", ProgressBar.class);
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", FrameLayout.class);
    target.mEmptyInfo = Utils.findRequiredView(source, R.id.empty_info, "field 'mEmptyInfo'");
  }

  @Override
  public void unbind() {
    VideoAlbumActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ic_back = null;
    target.title_text = null;
    target.title_status = null;
    target.title_info = null;
    target.mBar = null;
    target.maskView = null;
    target.mPopLayout = null;
    target.mEmptyInfo = null;
  }
}
