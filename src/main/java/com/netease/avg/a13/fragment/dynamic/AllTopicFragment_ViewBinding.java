/*
 * Wires an AllTopicFragment to its inflated layout. The constructor looks up the view pager, tab
 * indicator and title views by id and stores them in the fragment's fields. It also routes taps on
 * the back icon to the fragment's click method through a debouncing listener. unbind reverses both
 * steps and can succeed only once per binding.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;

public class AllTopicFragment_ViewBinding implements Unbinder
{
    private AllTopicFragment target;

    private View viewIcBack;

    public AllTopicFragment_ViewBinding(final AllTopicFragment target, View source)
    {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", FixBugViewpager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", A13SimpleViewpagerIndicator.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        // The back icon id comes from the com.netease.a13 R class, while the other ids come from
        // the app's own R class.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        // The view is kept so that unbind can detach its listener later.
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        AllTopicFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind call throws instead of
        // touching released views.
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;
        target.mTitle = null;

        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
    }
}
