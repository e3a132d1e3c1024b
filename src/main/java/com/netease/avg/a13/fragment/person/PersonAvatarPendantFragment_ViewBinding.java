/*
 * Binds the avatar-pendant page's views into its fragment's fields and sends taps on five views to
 * the fragment's single click(View) method, which must tell them apart by view id. The constructor
 * runs once with the inflated root. It lets the base binding run first, then looks up each view
 * and fails at once if a required id is absent. The five clickable views are kept in fields so
 * that unbind can detach their listeners, clear every field it set and then hand over to the base
 * unbind.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.UserIconView;

public class PersonAvatarPendantFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private PersonAvatarPendantFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields below
   * serve the same purpose.
   */
  private View view7f0801e3;

  private View view7f0804a1;

  private View view7f0804a0;

  private View view7f080332;

  private View view7f0802fd;

  public PersonAvatarPendantFragment_ViewBinding(final PersonAvatarPendantFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The description string is used only in the error thrown when the id is missing or the view
    // has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
    target.mPersonIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mPersonIcon'", UserIconView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mName'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view instance is cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.select_avatar_pendant, "field 'mSelect' and method 'click'");
    target.mSelect = Utils.castView(view, R.id.select_avatar_pendant, "field 'mSelect'", TextView.class);
    view7f0801e3 = view;
    // DebouncingOnClickListener filters rapid repeat taps; every listener here calls the same
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSource = Utils.findRequiredViewAsType(source, R.id.get_avatar, "field 'mSource'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mSelectLayout = Utils.findRequiredView(source, R.id.select_avatar_layout, "field 'mSelectLayout'");
    target.mAvatarTypeLayout = Utils.findRequiredView(source, R.id.avatar_type_layout, "field 'mAvatarTypeLayout'");
    view = Utils.findRequiredView(source, R.id.type_1, "field 'mType1' and method 'click'");
    target.mType1 = Utils.castView(view, R.id.type_1, "field 'mType1'", TextView.class);
    view7f0804a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_2, "field 'mType2' and method 'click'");
    target.mType2 = Utils.castView(view, R.id.type_2, "field 'mType2'", TextView.class);
    view7f0804a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTypeLine1 = Utils.findRequiredView(source, R.id.type_1_line, "field 'mTypeLine1'");
    target.mTypeLine2 = Utils.findRequiredView(source, R.id.type_2_line, "field 'mTypeLine2'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // This id comes from the com.netease.a13 R class, not the app's own R. The view is bound only
    // for its click, with no field.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f0802fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_top_more, "method 'click'");
    view7f080332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonAvatarPendantFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPersonIcon = null;
    target.mName = null;
    target.mSelect = null;
    target.mSource = null;
    target.mTime = null;
    target.mSelectLayout = null;
    target.mAvatarTypeLayout = null;
    target.mType1 = null;
    target.mType2 = null;
    target.mTypeLine1 = null;
    target.mTypeLine2 = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the fragment through the anonymous listeners.
    view7f0801e3.setOnClickListener(null);
    view7f0801e3 = null;
    view7f0804a1.setOnClickListener(null);
    view7f0804a1 = null;
    view7f0804a0.setOnClickListener(null);
    view7f0804a0 = null;
    view7f0802fd.setOnClickListener(null);
    view7f0802fd = null;
    view7f080332.setOnClickListener(null);
    view7f080332 = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
