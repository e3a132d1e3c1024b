/*
 * ButterKnife binding for the fragment: after the base class binds its own views, it looks up the
 * five views by id in the source layout and stores them into the fragment's fields, failing if any
 * view is missing or has the wrong type. unbind clears those fields and then hands off to the base
 * unbind.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ChampionCardFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ChampionCardFragment target;

  public ChampionCardFragment_ViewBinding(ChampionCardFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mBg2 = Utils.findRequiredViewAsType(source, R.id.bg_2, "field 'mBg2'", ImageView.class);
    target.mBg3 = Utils.findRequiredViewAsType(source, R.id.bg_3, "field 'mBg3'", ImageView.class);
    target.mChampionVote = Utils.findRequiredViewAsType(source, R.id.champion_vote, "field 'mChampionVote'", TextView.class);
    target.mChampionLight = Utils.findRequiredViewAsType(source, R.id.champion_light, "field 'mChampionLight'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChampionCardFragment target = this.target;
    // A second unbind is an error, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg2 = null;
    target.mBg3 = null;
    target.mChampionVote = null;
    target.mChampionLight = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
