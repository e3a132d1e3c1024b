/*
 * Binds the back and equip buttons of AvatarEquipFragment to its click method through debouncing
 * listeners, and keeps the views so unbind can detach them.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AvatarEquipFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {

	private AvatarEquipFragment target;
	/**
	 * Kept only so unbind can clear these listeners.
	 */
	private View view2131231822;
	private View view2131231507;

	public AvatarEquipFragment_ViewBinding(final AvatarEquipFragment target, View source) {
		super(target, source);
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
		view2131231822 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.equip, "method 'click'");
		view2131231507 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because target is nulled on the first.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view2131231822.setOnClickListener(null);
		view2131231822 = null;
		view2131231507.setOnClickListener(null);
		view2131231507 = null;

		// The base class clears its own bindings last.
		super.unbind();
	}
}
