/*
 * Sends a like or unlike request for one reply in the comment detail list when its like control is
 * clicked.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;

import com.netease.avg.a13.bean.CommentReplyBean;
import com.netease.avg.a13.manager.UserLikeManager;

class LikeClickListener implements View.OnClickListener {
    final CommentDetailFragment.ItemViewHolder holder;
    final CommentReplyBean.DataBean dataBean;

    LikeClickListener(
        CommentDetailFragment.ItemViewHolder holder,
        CommentReplyBean.DataBean dataBean) {
        this.holder = holder;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        // Requests the opposite of the reply's current like state, for the reply's id under the
        // fragment's topic. The bean is not changed here; LikeUpdateRunnable changes it after a
        // successful response.
        UserLikeManager.getInstance().userCommentLike(
            holder.fragment.mPageParamBean,
            holder.fragment.getActivity(),
            UserLikeManager.TYPE_TOPIC,
            !dataBean.isLike(),
            holder.fragment.mCommentData.getTopicId(),
            dataBean.getId(), new LikeCallback(this));
    }
}
