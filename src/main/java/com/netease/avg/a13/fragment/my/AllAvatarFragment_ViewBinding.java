/*
 * Connects AllAvatarFragment to its inflated layout: the constructor looks up each required view,
 * stores it in the fragment's fields and sends taps on the two tabs and the back icon to the
 * fragment's click method. unbind reverses this by clearing the fields and listeners, and may run
 * only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AllAvatarFragment_ViewBinding implements Unbinder {
    private AllAvatarFragment target;

    /**
     * Kept so unbind can detach the listeners it attached; the back icon has no field on the
     * fragment, so this reference is the only handle to it.
     */
    private View officialAreaView;
    private View gameAreaView;
    private View icBackView;

    public AllAvatarFragment_ViewBinding(final AllAvatarFragment target, View source) {
        this.target = target;

        // Each required lookup throws with a message naming the field when the layout lacks the
        // id, so a layout change shows up at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.official_area, "field 'mOfficialArea' and method 'click'");
        target.mOfficialArea = Utils.castView(view, R.id.official_area, "field 'mOfficialArea'", TextView.class);
        officialAreaView = view;
        // The debouncing listener ignores a tap that comes right after another, so a quick double
        // tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_area, "field 'mGameArea' and method 'click'");
        target.mGameArea = Utils.castView(view, R.id.game_area, "field 'mGameArea'", TextView.class);
        gameAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mBgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'mBgImage'", ImageView.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        AllAvatarFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mOfficialArea = null;
        target.mGameArea = null;
        target.mBgImage = null;

        // Listeners are removed as well as the fields, so the views no longer hold a reference to
        // the fragment.
        officialAreaView.setOnClickListener(null);
        officialAreaView = null;
        gameAreaView.setOnClickListener(null);
        gameAreaView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
    }
}
