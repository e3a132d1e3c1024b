/*
 * Handles a tap on a comment item's studio focus control. It asks UserLikeManager to flip the
 * studio's focus state on the server and passes the current state to FocusResultListener, which
 * updates the item once the request succeeds.
 */
package com.netease.avg.a13.fragment.game;

import android.app.Activity;
import android.view.View;

import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.manager.UserLikeManager;

class FocusClickListener implements View.OnClickListener {

    final GameCommentBean.DataBean bean;
    final GameDetailBottomFragment.CommentItemHolder holder;

    FocusClickListener(GameDetailBottomFragment.CommentItemHolder holder, GameCommentBean.DataBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        boolean isFoucs;
        // Any nonzero flag counts as focused.
        if (bean.getIsStudioFocus() == 0) {
            isFoucs = false;
        } else {
            isFoucs = true;
        }
        UserLikeManager.getInstance().userFoucsStudio((Activity) holder.fragment.getContext(),
                !isFoucs, bean.getStudioId(), new FocusResultListener(this, isFoucs));
    }
}
