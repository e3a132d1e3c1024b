/*
 * Connects AllBadgeListFragment to its layout: the constructor finds each required view, fills the
 * fragment's fields and sends taps on the official layout, the game layout and the back icon to
 * the fragment's click method. unbind clears those fields and listeners, and throws if called a
 * second time.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.NoScrollViewPager;

public class AllBadgeListFragment_ViewBinding implements Unbinder {
    private AllBadgeListFragment target;

    /**
     * Held only so unbind can remove the listeners; the game layout and back icon have no fragment
     * field, so these are their only references.
     */
    private View officialLayoutView;
    private View icBackView;
    private View gameLayoutView;

    public AllBadgeListFragment_ViewBinding(final AllBadgeListFragment target, View source) {
        this.target = target;

        target.mHeaderViewBg = Utils.findRequiredViewAsType(source, R.id.header_view_bg, "field 'mHeaderViewBg'", ImageView.class);
        // Fields typed as plain View need no cast, so only a missing id can fail here, with an
        // exception naming the field.
        target.mTabView = Utils.findRequiredView(source, R.id.tab_layout, "field 'mTabView'");
        View view;
        view = Utils.findRequiredView(source, R.id.official_layout, "field 'mOfficialLayout' and method 'click'");
        target.mOfficialLayout = view;
        officialLayoutView = view;
        // The debouncing listener ignores a tap that follows another too closely, so a double tap
        // reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mOfficial = Utils.findRequiredViewAsType(source, R.id.official, "field 'mOfficial'", TextView.class);
        target.mOfficialLine = Utils.findRequiredView(source, R.id.official_line, "field 'mOfficialLine'");
        target.mOfficialNum = Utils.findRequiredViewAsType(source, R.id.official_num, "field 'mOfficialNum'", TextView.class);
        target.mGame = Utils.findRequiredViewAsType(source, R.id.game, "field 'mGame'", TextView.class);
        target.mGameLine = Utils.findRequiredView(source, R.id.game_line, "field 'mGameLine'");
        target.mGameNum = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mGameNum'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_layout, "method 'click'");
        gameLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        AllBadgeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting mOfficial to null here is what makes bindPos return early when a late network
        // result arrives after the view is gone.
        target.mHeaderViewBg = null;
        target.mTabView = null;
        target.mOfficialLayout = null;
        target.mOfficial = null;
        target.mOfficialLine = null;
        target.mOfficialNum = null;
        target.mGame = null;
        target.mGameLine = null;
        target.mGameNum = null;
        target.mViewPager = null;

        // Listeners are detached too, so the views hold no reference to the fragment after unbind.
        officialLayoutView.setOnClickListener(null);
        officialLayoutView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        gameLayoutView.setOnClickListener(null);
        gameLayoutView = null;
    }
}
