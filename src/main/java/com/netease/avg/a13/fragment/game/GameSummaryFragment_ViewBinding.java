/*
 * Binds GameSummaryFragment's seven view fields from the inflated layout and clears them on
 * unbind. After unbinding, init's null check on mSummary sees null and returns early.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class GameSummaryFragment_ViewBinding implements Unbinder {
    private GameSummaryFragment target;

    @UiThread
    public GameSummaryFragment_ViewBinding(GameSummaryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type, so a
        // layout lacking any of these views fails at binding time.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
        target.piNumber = Utils.findRequiredViewAsType(source, R.id.pi_number, "field 'piNumber'", TextView.class);
        target.publishNumber = Utils.findRequiredViewAsType(source, R.id.publish_number, "field 'publishNumber'", TextView.class);
        target.mSummary = Utils.findRequiredViewAsType(source, R.id.zuo_ping_des, "field 'mSummary'", TextView.class);
        // mBaseView is looked up as a plain View, with no type check.
        target.mBaseView = Utils.findRequiredView(source, R.id.base_view, "field 'mBaseView'");
        target.mEstimatedPrice = Utils.findRequiredViewAsType(source, R.id.estimated_price, "field 'mEstimatedPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameSummaryFragment target = this.target;
        // Unbinding twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the views.
        target.time = null;
        target.payType = null;
        target.piNumber = null;
        target.publishNumber = null;
        target.mSummary = null;
        target.mBaseView = null;
        target.mEstimatedPrice = null;
    }
}
