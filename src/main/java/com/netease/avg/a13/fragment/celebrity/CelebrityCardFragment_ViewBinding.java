/*
 * Extends the base recycler-fragment binding so it also binds CelebrityCardFragment's two
 * background images, and clears them on unbind before handing off to the base class.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CelebrityCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private CelebrityCardFragment target;

    public CelebrityCardFragment_ViewBinding(CelebrityCardFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mBg2 = Utils.findRequiredViewAsType(source, R.id.bg_2, "field 'mBg2'", ImageView.class);
        target.mBg3 = Utils.findRequiredViewAsType(source, R.id.bg_3, "field 'mBg3'", ImageView.class);
    }

    @Override
    public void unbind() {
        CelebrityCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBg2 = null;
        target.mBg3 = null;

        // Subclass fields are cleared first and then the base fields. A repeated unbind throws
        // above, before reaching super.
        super.unbind();
    }
}
