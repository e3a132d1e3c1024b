/*
 * Finishes editing an existing game comment once the security token callback arrives. onResult
 * builds a request body from the captured text and card ids, the token, any captcha validate value
 * and the @-mentions, and sends it as a PUT. It reads and writes shared state on
 * CommentEditViewUtil: the progress dialog, the draft flag, the handler, the captcha manager and
 * the editor. On success it drops the stored draft and posts an AddCommentEvent. On the
 * captcha-related codes it schedules a captcha whose pass calls edit again with the same
 * arguments. On other coded errors it shows the server message and may hide the soft keyboard.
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
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.netease.mobsec.GetTokenCallback;

import org.greenrobot.eventbus.EventBus;

class EditCommentCallback implements GetTokenCallback {
    /**
     * These are captured so that a captcha retry can resend exactly the same edit.
     */
    final int id;
    final String comment;
    final List ids;
    final CommentEditViewUtil editViewUtil;

    EditCommentCallback(CommentEditViewUtil editViewUtil, int id, String comment, List ids) {
        this.editViewUtil = editViewUtil;
        this.id = id;
        this.comment = comment;
        this.ids = ids;
    }

    @Override
    public void onResult(int code, String token, String dunToken) {
        // The path combines the view util's game id with the id of the comment being edited.
        String url = "http://api.example/avg-portal-api/game/" + editViewUtil.mGameId + "/comment/" + id;
        AddTopicCommentBean addTopicCommentBean = new AddTopicCommentBean();
        addTopicCommentBean.setContent(comment);
        addTopicCommentBean.setCardIds(ids);
        addTopicCommentBean.setDunToken(dunToken);
        // The captcha manager's validate value is attached whenever a manager exists, whatever
        // state that manager is in.
        if (editViewUtil.mCaptchaManager != null) {
            addTopicCommentBean.setValidate(editViewUtil.mCaptchaManager.getmValidate());
        }
        // buildAtNameList is called once for each check and once more for the loop. Empty names
        // are dropped, so the at-user list can end up empty yet is still set.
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

        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<AddCommentBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // A transport-level failure only shows the message and closes the progress dialog;
                // the draft stays stored.
                ToastUtil.getInstance().toast(errorMsg);
                editViewUtil.disDialog();
            }

            @Override
            public void onResponse(AddCommentBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    // The dialog closes before the activity check, so it is dismissed even when
                    // the activity is already gone.
                    editViewUtil.disDialog();
                    if (editViewUtil.mActivity == null) {
                        return;
                    }
                    SDCardUtil.deleteAllPic();
                    editViewUtil.mSaveEdit = false;
                    // The entry keyed by mCommentEditKeyName is removed only when the shared map
                    // exists and the key is non-empty.
                    if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(editViewUtil.mCommentEditKeyName)) {
                        AppConfig.sCommentEditMap.remove(editViewUtil.mCommentEditKeyName);
                    }
                    // Sends 1 with the game id, the same pair the publish path uses for game
                    // comments, so subscribers handle an edit the way they handle a new game
                    // comment.
                    EventBus.getDefault().post(new AddCommentEvent(1,
                            editViewUtil.mGameId));
                } else if (response != null && response.getState() != null &&
                        (response.getState().getCode() == 522008 || response.getState().getCode() == 522009 || response.getState().getCode() == 533003)) {
                    // All three codes enter the captcha flow; 533003 differs only in skipping the
                    // server-message toast.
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
                                        editViewUtil.edit(id, comment, ids);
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
                    // Only a response that carries a state is handled here: the dialog closes and
                    // the server message is shown.
                    if (response != null && response.getState() != null) {
                        editViewUtil.disDialog();
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                        String model = "unknown";
                        try {
                            // The model is URL-encoded before matching, so sMissKeyBoard must hold
                            // encoded names; for example, "Pixel 7" is matched as "Pixel+7".
                            // contains is a substring test on that string, and if encoding throws,
                            // "unknown" is matched instead.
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
