/*
 * Sends a request to flip the like state of a reply, marked as TYPE_GAME. It uses the game id from
 * the fragment's comment data plus the reply's comment id and own id, and LikeResultListener
 * handles the outcome.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;

class LikeClickListener implements android.view.View.OnClickListener {

    final CommentReplyBean.DataBean dataBean;
    final GameCommentDetailFragment.Adapter.ItemViewHolder holder;

    LikeClickListener(GameCommentDetailFragment.Adapter.ItemViewHolder holder, CommentReplyBean.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View v) {
        // A tap that this check flags is dropped before any request is sent.
        if (CommonUtil.isUrlOpenQuickly(300L)) {
            return;
        }
        UserLikeManager.getInstance().userReplyLike(holder.fragment.getActivity(), UserLikeManager.TYPE_GAME, !dataBean.isLike(),
                holder.fragment.mCommentData.getGameId(), dataBean.getCommentId(), dataBean.getId(), new LikeResultListener(this));
    }
}
