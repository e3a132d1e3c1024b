/*
 * Receives the token result and builds the comment request from the text and card ids this object
 * was created with, then posts it asynchronously with a CommentResultCallback that points back
 * here. Captcha retries read these same fields to resubmit.
 */
package com.netease.avg.a13.fragment.game;

import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.mobsec.GetTokenCallback;

import java.util.List;

class CommentTokenCallback implements GetTokenCallback {
    final GameDetailFragment fragment;
    final String comment;
    final List ids;

    CommentTokenCallback(GameDetailFragment gameDetailFragment, String comment, List ids) {
        fragment = gameDetailFragment;
        this.comment = comment;
        this.ids = ids;
    }

    @Override
    public void onResult(final int res, String message, String token) {
        String url = "http://portal.example/avg-portal-api/game/" + fragment.mGameId + "/comment";
        AddTopicCommentBean addGameCommentBean = new AddTopicCommentBean();
        addGameCommentBean.setContent(comment);
        addGameCommentBean.setCardIds(ids);
        addGameCommentBean.setIsBulletin(0);
        addGameCommentBean.setDunToken(token);
        // Without a captcha manager no validate value is set; otherwise the manager's current
        // getmValidate value goes with the request.
        if (fragment.mCaptchaManager != null) {
            addGameCommentBean.setValidate(fragment.mCaptchaManager.getmValidate());
        }
        String content = new GsonBuilder().disableHtmlEscaping().create().toJson
                (addGameCommentBean);
        OkHttpManager.getInstance().postAsyn(url, content, new CommentResultCallback(this));
    }
}
