/*
 * Wraps a Toolbar and its ActionBar so callers can hide the up arrow, set the title and set a
 * clickable menu label. The label and title views are looked up by id inside the toolbar on every
 * call.
 */
package com.netease.avg.a13.video.helper;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.netease.avg.a13.R;

public class ToolbarHelper {
  private ActionBar mActionBar;
  private Toolbar mToolbar;

  public ToolbarHelper(Toolbar toolbar, ActionBar actionBar) {
    mToolbar = toolbar;
    mActionBar = actionBar;
  }

  public Toolbar getToolbar() {
    return mToolbar;
  }

  public void hideBackArrow() {
    mActionBar.setDisplayHomeAsUpEnabled(false);
  }

  /**
   * Fails with a NullPointerException if the toolbar layout has no toolbar_menu_title view.
   */
  public void setMenuTitle(String title, View.OnClickListener clickListener) {
    TextView menuTitle = mToolbar.findViewById(R.id.toolbar_menu_title);
    menuTitle.setText(title);
    menuTitle.setOnClickListener(clickListener);
  }

  public void setTitle(String title) {
    ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(title);
  }
}
