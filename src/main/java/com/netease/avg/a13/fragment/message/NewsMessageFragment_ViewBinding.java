/*
 * Butter Knife binding that finds the required ic_back view under the source view and sends its
 * clicks, through a debouncing listener, to NewsMessageFragment.click, on top of the bindings its
 * base class makes.
 */
package com.netease.avg.a13.fragment.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NewsMessageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NewsMessageFragment target;

    private View icBackView;

    public NewsMessageFragment_ViewBinding(final NewsMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        // Releases the base class's bindings after this class's own.
        super.unbind();
    }
}
