/*
 * Binds six views from the inflated layout into fields of FansRankItemFragment, after the base
 * binding has run first, and clears them again on unbind. The constructor looks each view up by id
 * in source. Unbind nulls the same fields and then hands off to the base class. After unbind the
 * fragment must not use these fields.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FansRankItemFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private FansRankItemFragment target;

    public FansRankItemFragment_ViewBinding(FansRankItemFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mWhiteBg = Utils.findRequiredView(source, R.id.white_bg, "field 'mWhiteBg'");
        target.mOpenHeader = Utils.findRequiredView(source, R.id.open_header, "field 'mOpenHeader'");
        target.mWhiteBgOpen = Utils.findRequiredView(source, R.id.white_bg_open, "field 'mWhiteBgOpen'");
        target.mTabView = Utils.findRequiredView(source, R.id.tab_layout_view, "field 'mTabView'");
        // Only this lookup checks the type. It fails unless the view is an ImageView.
        target.mEmptyHeaderView = Utils.findRequiredViewAsType(source, R.id.empty_header_view, "field 'mEmptyHeaderView'", ImageView.class);
        target.mScrollWhiteBg = Utils.findRequiredView(source, R.id.scroll_white_bg, "field 'mScrollWhiteBg'");
    }

    @Override
    public void unbind() {
        FansRankItemFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWhiteBg = null;
        target.mOpenHeader = null;
        target.mWhiteBgOpen = null;
        target.mTabView = null;
        target.mEmptyHeaderView = null;
        target.mScrollWhiteBg = null;

        super.unbind();
    }
}
