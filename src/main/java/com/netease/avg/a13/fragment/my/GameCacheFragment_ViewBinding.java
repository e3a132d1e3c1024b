/*
 * Binds GameCacheFragment's views from the given root. Seven clickable views (edit, check all,
 * delete all, start all, two top-bar texts and the back icon) all forward to the single click
 * method, which has to tell them apart by view id. Three more views are bound as plain fields with
 * no listener. Each clickable view is kept in its own field so that unbind can detach its
 * listener. unbind nulls every fragment field, removes each listener and then lets the base class
 * release its own bindings; calling it twice throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCacheFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameCacheFragment target;

    private View viewEdit;

    private View viewCheckAll;

    private View viewDeleteAll;

    private View viewStartAll;

    private View viewTopMoreText;

    private View viewBack;

    private View viewTopMoreText2;

    public GameCacheFragment_ViewBinding(final GameCacheFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // a TextView; the description string is what appears in either error.
        viewEdit = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        target.mEditAll = Utils.castView(viewEdit, R.id.edit, "field 'mEditAll'", TextView.class);
        viewEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mBottomDel, mHaveSize and mTopMore are bound without a click listener.
        target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
        viewCheckAll = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
        target.mCheckAll = Utils.castView(viewCheckAll, R.id.check_all, "field 'mCheckAll'", TextView.class);
        viewCheckAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewDeleteAll = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
        target.mDelAll = Utils.castView(viewDeleteAll, R.id.delete_all, "field 'mDelAll'", TextView.class);
        viewDeleteAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mHaveSize = Utils.findRequiredViewAsType(source, R.id.have_size, "field 'mHaveSize'", TextView.class);
        viewStartAll = Utils.findRequiredView(source, R.id.start_all, "field 'mStartAll' and method 'click'");
        // start_all is cast to an ImageView, while the other clickable fields are TextViews.
        target.mStartAll = Utils.castView(viewStartAll, R.id.start_all, "field 'mStartAll'", ImageView.class);
        viewStartAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewTopMoreText = Utils.findRequiredView(source, R.id.top_more_text, "field 'mUpdateAll' and method 'click'");
        target.mUpdateAll = Utils.castView(viewTopMoreText, R.id.top_more_text, "field 'mUpdateAll'", TextView.class);
        viewTopMoreText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        viewTopMoreText2 = Utils.findRequiredView(source, R.id.top_more_text2, "field 'mStartAllGame' and method 'click'");
        target.mStartAllGame = Utils.castView(viewTopMoreText2, R.id.top_more_text2, "field 'mStartAllGame'", TextView.class);
        viewTopMoreText2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");

        // The back icon's id comes from a different R class, and the icon is bound only for its
        // click; the fragment gets no field for it.
        viewBack = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameCacheFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw before any field or view is touched.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEditAll = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mHaveSize = null;
        target.mStartAll = null;
        target.mUpdateAll = null;
        target.mStartAllGame = null;
        target.mTopMore = null;

        // Each anonymous listener holds the fragment, so detaching the listener drops that
        // reference from the view.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewDeleteAll.setOnClickListener(null);
        viewDeleteAll = null;
        viewStartAll.setOnClickListener(null);
        viewStartAll = null;
        viewTopMoreText.setOnClickListener(null);
        viewTopMoreText = null;
        viewTopMoreText2.setOnClickListener(null);
        viewTopMoreText2 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Base-class bindings are released last, after this class's own.
        super.unbind();
    }
}
