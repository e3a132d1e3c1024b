/*
 * Handles the server reply to a game-comment post. A normal code with data shows a toast naming
 * any experience gained and posts an AddGameCommentEvent, three specific codes schedule a captcha
 * retry, and any other state shows the server message. It reaches the fragment through the
 * CommentTokenCallback that sent the request.
 */
package com.netease.avg.a13.fragment.game;

import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

class CommentResultCallback extends ResultCallback<AddCommentBean> {
    final CommentTokenCallback outer;

    CommentResultCallback(CommentTokenCallback o) {
        outer = o;
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.getInstance().toast(errorMsg);
        outer.fragment.disDialog();
        outer.fragment.mLastClickTime = 1;
    }

    @Override
    public void onResponse(AddCommentBean response) {
        // A null response or null state matches no branch, so no toast is shown and the dialog
        // stays open.
        if (response != null && response.getState() != null && response
                .getState().getCode() == Constant.NORMAL_CODE && response.getData() != null) {
            outer.fragment.disDialog();
            // Zero or negative experience falls back to the plain success text; exp 5 reads
            // "发表成功，经验+5".
            if (response.getData().getExp() > 0) {
                ToastUtil.getInstance().toast("发表成功，经验+" + response
                        .getData().getExp());
            } else {
                ToastUtil.getInstance().toast("评论成功");
            }
            outer.fragment.mLastClickTime = 1;
            EventBus.getDefault().post(new AddGameCommentEvent());
        } else if (response != null && response.getState() != null && (response.getState().getCode() == 522008 || response.getState()
                .getCode() == 522009 || response.getState()
                .getCode() == 533003)) {
            // All three codes lead to a captcha, but 533003 skips the server message; the dialog
            // is left open here and closed later by CaptchaRetryRunnable.
            if (response.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(response.getState().getMessage());
            }
            // The runnable is stored on the fragment even when mHandler is null, in which case it
            // is never run.
            outer.fragment.mShowCaptchaRunnable = new CaptchaRetryRunnable(this);
            if (outer.fragment.mHandler != null) {
                outer.fragment.mHandler.post(outer.fragment.mShowCaptchaRunnable);
            }
        } else if (response != null && response.getState() != null) {
            outer.fragment.disDialog();
            ToastUtil.getInstance().toast(response.getState().getMessage());
        }
    }
}
