/*
 * Publishes a new comment once the security token callback arrives, either on a topic or on a
 * game. A positive mTopicId on the shared CommentEditViewUtil decides the endpoint, the extra
 * page-tracking fields, the success toast and the event posted. onResult builds a body from the
 * captured text and card ids, the token, the bulletin flag, any captcha validate value and the
 * @-mentions, then POSTs it. The success, captcha and error branches mirror the edit flow. Success
 * also clears the file-picker cache and reports the experience gained. On the captcha codes, a
 * pass calls publishComment again with the same arguments.
 */
package com.netease.avg.a13.common.view;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.netease.mobsec.GetTokenCallback;

import org.greenrobot.eventbus.EventBus;

class PublishCommentCallback implements GetTokenCallback {
    /**
     * These are captured so a captcha retry can republish exactly the same text and cards.
     */
    final String comment;
    final List ids;
    final CommentEditViewUtil editViewUtil;

    PublishCommentCallback(CommentEditViewUtil util,  String commentText, List cardIds) {
        editViewUtil = util;
        comment = commentText;
        ids = cardIds;
    }

    @Override
    public void onResult(int code, String token, String dunToken) {
        String url;
        // A positive topic id selects the topic endpoint; zero or a negative id falls back to the
        // game endpoint.
        if (editViewUtil.mTopicId > 0) {
            url = "http://api.example/avg-portal-api/topic/" + editViewUtil.mTopicId + "/comment";
        } else {
            url = "http://api.example/avg-portal-api/game/" + editViewUtil.mGameId + "/comment";
        }
        AddTopicCommentBean addTopicCommentBean = new AddTopicCommentBean();
        // Page-tracking fields, the session id and the source game are sent only for topic
        // comments.
        if (editViewUtil.mTopicId > 0) {
            if (editViewUtil.mPageParamBean != null) {
                addTopicCommentBean.setPageType(editViewUtil.mPageParamBean.getPageType());
                addTopicCommentBean.setPageDetailType(editViewUtil.mPageParamBean.getPageDetailType());
            }
            // Without a from-page, the source defaults to the topic detail page of the community
            // section.
            if (editViewUtil.mPageParamBean != null && editViewUtil.mPageParamBean.getFromPage() != null) {
                addTopicCommentBean.setFromPageType(editViewUtil.mPageParamBean.getFromPage().getPageType());
                addTopicCommentBean.setFromPageDetailType(editViewUtil.mPageParamBean.getFromPage().getPageDetailType());
            } else {
                addTopicCommentBean.setFromPageDetailType("topic_detail");
                addTopicCommentBean.setFromPageType("COMMUNITY");
            }
            addTopicCommentBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
            // The source game id is sent only when positive; otherwise the field is left unset.
            if (editViewUtil.mFromGameId > 0) {
                addTopicCommentBean.setFromGameId(editViewUtil.mFromGameId);
            }
        }
        addTopicCommentBean.setContent(comment);
        addTopicCommentBean.setCardIds(ids);
        addTopicCommentBean.setIsBulletin(editViewUtil.mIsBulletin);
        addTopicCommentBean.setDunToken(dunToken);
        if (editViewUtil.mCaptchaManager != null) {
            addTopicCommentBean.setValidate(editViewUtil.mCaptchaManager.getmValidate());
        }
        // Empty mention names are skipped. buildAtNameList is called again for each check and for
        // the loop, so it must return the same names each time.
        if (editViewUtil.mRichTextEditor != null && editViewUtil.mRichTextEditor.buildAtNameList() != null && editViewUtil.mRichTextEditor.buildAtNameList().size() > 0) {
            List<AddTopicCommentBean.AtUserBean> atUsers = new ArrayList<>();
            for (String atUser : editViewUtil.mRichTextEditor.buildAtNameList()) {
                if (!TextUtils.isEmpty(atUser)) {
                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                    atUserBean.setUserName(atUser);
                    atUsers.add(atUserBean);
                }
            }
            addTopicCommentBean.setAtUsers(atUsers);
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(addTopicCommentBean);

        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AddCommentBean>() {
            @Override
            public void onFailure(String errorMsg) {

                // A transport failure shows the error and closes the dialog, but keeps the draft
                // for another try.
                ToastUtil.getInstance().toast(errorMsg);
                editViewUtil.disDialog();
            }

            @Override
            public void onResponse(AddCommentBean response) {
                // Success also requires data, because the experience value is read from it. A
                // normal code with null data falls through to the later branches instead.
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE && response.getData() != null) {
                    editViewUtil.disDialog();
                    if (editViewUtil.mActivity == null) {
                        return;
                    }
                    // The file-picker cache is cleared only after a successful post with a live
                    // activity.
                    ImageLoadManager.sFilePickerCache.clear();
                    if (editViewUtil.mTopicId > 0) {
                        // For topics, a guide phrase is shown, with the gain appended when
                        // positive; for example, exp 5 gives the phrase plus "，经验+5". Game
                        // comments use fixed texts instead.
                        if (response.getData().getExp() > 0) {
                            ToastUtil.getInstance().toast(GuideWordsUtil.getComments() + "，经验+" + response.getData().getExp());
                        } else {
                            ToastUtil.getInstance().toast(GuideWordsUtil.getComments());
                        }
                    } else {
                        if (response.getData().getExp() > 0) {
                            ToastUtil.getInstance().toast("发表成功，经验+" + response.getData().getExp());
                        } else {
                            ToastUtil.getInstance().toast("评论成功");
                        }
                    }
                    SDCardUtil.deleteAllPic();
                    editViewUtil.mSaveEdit = false;
                    if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(editViewUtil.mCommentEditKeyName)) {
                        AppConfig.sCommentEditMap.remove(editViewUtil.mCommentEditKeyName);
                    }
                    // Topic comments post 3 with the topic id, and game comments post 1 with the
                    // game id, matching the endpoint chosen above.
                    if (editViewUtil.mTopicId > 0) {
                        EventBus.getDefault().post(new AddCommentEvent(3, editViewUtil.mTopicId));
                    } else {
                        EventBus.getDefault().post(new AddCommentEvent(1,
                                editViewUtil.mGameId));
                    }
                } else if (response != null && response.getState() != null &&
                        (response.getState().getCode() == 522008 || response.getState().getCode() == 522009 || response.getState().getCode() == 533003)) {
                    // Each of the three codes starts the captcha; only 522008 and 522009 also show
                    // the server message.
                    if (response.getState().getCode() != 533003) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    // 验证码not pass or fail
                    editViewUtil.mShowCaptchaRunnable = new Runnable() {
                        @Override
                        public void run() {
                            editViewUtil.disDialog();
                            if (editViewUtil.mCaptchaManager != null) {
                                editViewUtil.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                                    @Override
                                    public void doAgain() {
                                        editViewUtil.publishComment(comment, ids);
                                    }
                                });
                                editViewUtil.mCaptchaManager.startCaptcha();
                            }
                        }
                    };
                    if (editViewUtil.mHandler != null) {
                        editViewUtil.mHandler.post(editViewUtil.mShowCaptchaRunnable);
                    }
                } else {
                    // Only a response carrying a state reaches this branch's handling: the dialog
                    // closes and the state message is toasted.
                    if (response != null && response.getState() != null) {
                        editViewUtil.disDialog();
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                        String model = "unknown";
                        try {
                            // Build.MODEL is URL-encoded, so for example "Pixel 7" is checked as
                            // "Pixel+7" against sMissKeyBoard with a substring test. When encoding
                            // throws, "unknown" is used.
                            model = URLEncoder.encode(Build.MODEL, "utf-8");
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(AppConfig.sMissKeyBoard)
                                && !TextUtils.isEmpty(model) && AppConfig.sMissKeyBoard.contains(model)) {
                            if (editViewUtil.mRichTextEditor != null) {
                                if (editViewUtil.mRichTextEditor.lastFocusEdit != null) {
                                    CommonUtil.hideSoftInput(editViewUtil.mRichTextEditor.lastFocusEdit, editViewUtil.mActivity);
                                }
                            }
                        }
                    }
                }

            }
        });

    }
}
