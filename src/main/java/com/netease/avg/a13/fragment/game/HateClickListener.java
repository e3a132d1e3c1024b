/*
 * Sends a request to flip the hate state of a reply in a game comment thread. It uses the game id
 * from the fragment's comment data plus the reply's comment id and own id, and HateResultListener
 * handles the outcome.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;

class HateClickListener implements android.view.View.OnClickListener {

    final CommentReplyBean.DataBean dataBean;
    final GameCommentDetailFragment.Adapter.ItemViewHolder holder;

    HateClickListener(GameCommentDetailFragment.Adapter.ItemViewHolder holder, CommentReplyBean.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View v) {
        // Taps for which this check reports true send nothing.
        if (CommonUtil.isUrlOpenQuickly(300L)) {
            return;
        }
        UserLikeManager.getInstance().userReplyHate(holder.fragment.getActivity(), !dataBean.isHate(),
                holder.fragment.mCommentData.getGameId(), dataBean.getCommentId(), dataBean.getId(), new HateResultListener(this));
    }
}
