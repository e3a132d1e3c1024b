/*
 * Binds GameCommentsFragment's recycler view, three top tabs and a divider line. Clicks on the
 * three tabs go to the fragment's click method through debouncing listeners. Each tab view is kept
 * in a private field so unbind can detach its listener after clearing the fragment's fields, and
 * then the base unbind runs. Unbind may be called only once.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCommentsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private GameCommentsFragment target;
    private View tabBulletinView;
    private View tabNewView;
    private View tabHotView;

    public GameCommentsFragment_ViewBinding(GameCommentsFragment target, View source) {
        super(target, source);
        this.target = target;

        // Fails with the quoted description if the view is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Each tab is found, cast to TextView into its fragment field, stored here and given a
        // listener. All three call target.click, which must tell them apart by the view passed in.
        View view = Utils.findRequiredView(source, R.id.tab_bulletin, "field 'mTopTabBulletin' and method 'click'");
        target.mTopTabBulletin = Utils.castView(view, R.id.tab_bulletin, "field 'mTopTabBulletin'", TextView.class);
        this.tabBulletinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_new, "field 'mTopTabNew' and method 'click'");
        target.mTopTabNew = Utils.castView(view, R.id.tab_new, "field 'mTopTabNew'", TextView.class);
        this.tabNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_hot, "field 'mTopTabHot' and method 'click'");
        target.mTopTabHot = Utils.castView(view, R.id.tab_hot, "field 'mTopTabHot'", TextView.class);
        this.tabHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The divider is not clickable, so it has no stored view or listener.
        target.mTopViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mTopViewLine'");
    }

    @Override
    public void unbind() {
        GameCommentsFragment target = this.target;
        // Null means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mTopTabBulletin = null;
        target.mTopTabNew = null;
        target.mTopTabHot = null;
        target.mTopViewLine = null;

        // Listeners are detached through the stored views because the fragment fields were nulled
        // above.
        tabBulletinView.setOnClickListener(null);
        tabBulletinView = null;
        tabNewView.setOnClickListener(null);
        tabNewView = null;
        tabHotView.setOnClickListener(null);
        tabHotView = null;

        super.unbind();
    }
}
