/*
 * Binds four HomePageFragment views by resource id after the base class has bound its own views,
 * and clears them again on unbind. The views are assigned straight to the fragment's fields, so
 * the fragment can use them once this constructor returns.
 */
package com.netease.avg.a13.fragment.home;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class HomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private HomePageFragment target;

    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        super(target, source);
        this.target = target;
        // A required view that is missing from the layout makes the lookup throw, and the quoted
        // field name appears in the error.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mAniActEntry = Utils.findRequiredView(source, R.id.act_entry_layout, "field 'mAniActEntry'");
        target.mAniActImg = Utils.findRequiredViewAsType(source, R.id.act_entry_img, "field 'mAniActImg'", ImageView.class);
        target.mHeaderMask = Utils.findRequiredView(source, R.id.header_mask, "field 'mHeaderMask'");
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are, so a second call to unbind hits the check
        // above and throws.
        this.target = null;
        target.mSwipeRefreshLayout = null;
        target.mAniActEntry = null;
        target.mAniActImg = null;
        target.mHeaderMask = null;
        super.unbind();
    }
}
