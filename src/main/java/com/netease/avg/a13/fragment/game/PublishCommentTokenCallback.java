/*
 * Receives a token, builds an AddTopicCommentBean from the fragment's state, and posts it as JSON
 * to either the game or the topic comment endpoint. Topic comments also carry page-tracking fields
 * and a session id. Every post carries the content, card ids, bulletin flag, token, captcha
 * validate value and @-mentioned user names. The reply goes to a PublishCommentCallback that wraps
 * this object. That lets a captcha retry reuse this same comment and ids.
 */
package com.netease.avg.a13.fragment.game;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.mobsec.GetTokenCallback;

import java.util.ArrayList;
import java.util.List;

class PublishCommentTokenCallback implements GetTokenCallback {

    /**
     * comment and ids are held unchanged, so a captcha retry republishes exactly what was first
     * sent.
     */
    PublishCommentTokenCallback(AddGameCommentFragmentNew fragment, String comment, List ids) {
        this.fragment = fragment;
        this.comment = comment;
        this.ids = ids;
    }

    final AddGameCommentFragmentNew fragment;
    final String comment;
    final List ids;

    @Override
    public void onResult(int code, String msg, String token) {
        // The game endpoint is the default. A positive mTopicId switches to the topic endpoint;
        // for example, mTopicId 0 posts against mGameId.
        String url = "https://portal.example/avg-portal-api/game/" + fragment.mGameId + "/comment";
        if (fragment.mTopicId > 0) {
            url = "https://portal.example/avg-portal-api/topic/" + fragment.mTopicId + "/comment";
        }
        AddTopicCommentBean addTopicCommentBean = new AddTopicCommentBean();
        // Page and session tracking are sent only for topic comments.
        if (fragment.mTopicId > 0) {
            if (fragment.mPageParamBean != null) {
                addTopicCommentBean.setPageType(fragment.mPageParamBean.getPageType());
                addTopicCommentBean.setPageDetailType(fragment.mPageParamBean.getPageDetailType());
            }
            // Without a fromPage, the source defaults to COMMUNITY / topic_detail.
            if (fragment.mPageParamBean != null && fragment.mPageParamBean.getFromPage() != null){
                addTopicCommentBean.setFromPageType(fragment.mPageParamBean.getFromPage().getPageType());
                addTopicCommentBean.setFromPageDetailType(fragment.mPageParamBean.getFromPage().getPageDetailType());
            } else {
                addTopicCommentBean.setFromPageDetailType("topic_detail");
                addTopicCommentBean.setFromPageType("COMMUNITY");
            }
            addTopicCommentBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        }
        addTopicCommentBean.setContent(comment);
        addTopicCommentBean.setCardIds(ids);
        addTopicCommentBean.setIsBulletin(fragment.mIsBulletin);
        // The token passed into onResult becomes the request's dun token.
        addTopicCommentBean.setDunToken(token);
        // On a retry after the captcha, this supplies the validate value the captcha produced.
        if (fragment.mCaptchaManager != null) {
            addTopicCommentBean.setValidate(fragment.mCaptchaManager.getmValidate());
        }
        // buildAtNameList is called on each use here. Empty names are skipped, and atUsers is set
        // only when the list has at least one entry.
        if (fragment.mRichTextEditor != null && fragment.mRichTextEditor.buildAtNameList() != null &&
                fragment.mRichTextEditor.buildAtNameList().size() > 0) {
            List<AddTopicCommentBean.AtUserBean> atUserList = new ArrayList<>();
            for (String name : fragment.mRichTextEditor.buildAtNameList()) {
                if (!TextUtils.isEmpty(name)) {
                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                    atUserBean.setUserName(name);
                    atUserList.add(atUserBean);
                }
            }
            addTopicCommentBean.setAtUsers(atUserList);
        }
        String params = new GsonBuilder().disableHtmlEscaping().create().toJson(addTopicCommentBean);
        OkHttpManager.getInstance()
                .postAsyn(url,
                        params, new PublishCommentCallback(PublishCommentTokenCallback.this));
    }
}
