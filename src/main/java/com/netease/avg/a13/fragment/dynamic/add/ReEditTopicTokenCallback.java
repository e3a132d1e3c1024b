/*
 * Turns a security token from the token SDK into a request that saves changes to an existing
 * topic. The request is a PUT to the topic path ending in mTopicId. The body is built much like a
 * new post, from this callback's draft strings, the shared AddDynamicUtil and the static
 * AddThemeFragment selections, but content is sent unaltered and only the re-edit game id is used.
 * On success it deletes replaced video files, clears the draft and static selections, opens the
 * topic's detail page, posts an event and pops the editor. Three listed codes queue a captcha
 * whose retry calls reEditTopic; other states show the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.mobsec.GetTokenCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the edited draft strings so the PUT body and a captcha retry through reEditTopic send the
 * same values.
 */
class ReEditTopicTokenCallback implements GetTokenCallback {
    final String title;
    final String content;
    /**
     * Not sent, since the abstract goes out as null; it is only passed back to reEditTopic on a
     * retry.
     */
    final String absContent;
    final String imageInfo;
    final String videoInfo;
    final String audioInfo;
    final AddDynamicUtil addDynamicUtil;

    /**
     * absContent is the last constructor argument but the third argument of reEditTopic.
     */
    ReEditTopicTokenCallback(AddDynamicUtil addDynamicUtil, String title, String content, String imageInfo, String videoInfo, String audioInfo, String absContent) {
        this.addDynamicUtil = addDynamicUtil;
        this.title = title;
        this.content = content;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
        this.absContent = absContent;
    }

    /**
     * Only token is taken from the SDK result; code and msg do not change what is sent.
     */
    @Override
    public void onResult(int code, String msg, String token) {
        // HTML escaping is off so that characters such as < and & in the edited text reach the
        // server unescaped.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        AddTopicParam addTopicParam = new AddTopicParam();
        addTopicParam.setTitle(title);
        addTopicParam.setType(addDynamicUtil.mDynamicType);
        if (addDynamicUtil.mPageParamBean != null) {
            addTopicParam.setPageType(addDynamicUtil.mPageParamBean.getPageType());
            addTopicParam.setPageDetailType(addDynamicUtil.mPageParamBean.getPageDetailType());
            if (addDynamicUtil.mPageParamBean.getFromPage() != null) {
                addTopicParam.setFromPageType(addDynamicUtil.mPageParamBean.getFromPage().getPageType());
                addTopicParam.setFromPageDetailType(addDynamicUtil.mPageParamBean.getFromPage().getPageDetailType());
            }
        }
        addTopicParam.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        // Unlike a new post, line breaks in the content are kept and null content is set as is.
        addTopicParam.setContent(content);
        addTopicParam.setContentAbstract(null);
        addTopicParam.setImageInfo(imageInfo);
        addTopicParam.setVideoInfo(videoInfo);
        addTopicParam.setAudioInfo(audioInfo);
        if (addDynamicUtil.mWordCount > 0) {
            addTopicParam.setWordCount(addDynamicUtil.mWordCount);
        }
        // Only the source game id is set, from the re-edit id; zero leaves it unset.
        if (AddThemeFragment.mReEditGameId > 0) {
            addTopicParam.setFromGameId(AddThemeFragment.mReEditGameId);
        }
        if (addDynamicUtil.mCollectionBean != null) {
            addTopicParam.setTopicCollectionId(addDynamicUtil.mCollectionBean.getId());
        }
        if (addDynamicUtil.mAtUserName != null && addDynamicUtil.mAtUserName.size() > 0) {
            List<AddTopicParam.AtUserBean> atUserBeans = new ArrayList<>();
            for (String userName : addDynamicUtil.mAtUserName) {
                if (!TextUtils.isEmpty(userName)) {
                    AddTopicParam.AtUserBean atUserBean = new AddTopicParam.AtUserBean();
                    atUserBean.setUserName(userName);
                    atUserBeans.add(atUserBean);
                }
            }
            addTopicParam.setAtUsers(atUserBeans);
        }
        // Sends only the theme ids; the static list is cleared only on success.
        if (AddThemeFragment.mAddedList.size() > 0) {
            List<AddTopicParam.ThemeBean> themeBeans = new ArrayList<>();
            for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                AddTopicParam.ThemeBean themeBean = new AddTopicParam.ThemeBean();
                themeBean.setId(listBean.getId());
                themeBeans.add(themeBean);
            }
            addTopicParam.setThemes(themeBeans);
        }

        addTopicParam.setDunToken(token);
        if (addDynamicUtil.mCaptchaManager != null) {
            addTopicParam.setValidate(addDynamicUtil.mCaptchaManager.getmValidate());
        }
        // The description is sent only when the switch is exactly 1 and text exists; otherwise an
        // empty string.
        if (addDynamicUtil.mAiDesOpen == 1 && !TextUtils.isEmpty(addDynamicUtil.mAiDesString)) {
            addTopicParam.setAiDesc(addDynamicUtil.mAiDesString);
        } else {
            addTopicParam.setAiDesc("");
        }
        String json = gson.toJson(addTopicParam);
        // Builds the topic path plus "/" plus mTopicId. For example, id 57 gives a path ending in
        // "/topic/57".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://api.example/avg-portal-api/topic");
        stringBuilder.append("/");
        stringBuilder.append(addDynamicUtil.mTopicId);

        // After a successful save, a repeated token callback sends nothing.
        if (addDynamicUtil.mPublishSuccess) {
            return;
        }
        OkHttpManager.getInstance().putAsyn(stringBuilder.toString(), json, new ResultCallback<PublishTopicBean>() {
            @Override
            public void onFailure(String errMsg) {
                // The success flag stays false, so the user can submit again.
                ToastUtil.getInstance().toast(errMsg);
                addDynamicUtil.disDialog();
                addDynamicUtil.disDialog1();
            }

            @Override
            public void onResponse(PublishTopicBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    // Set before the attach check, so a late token callback cannot save again once
                    // the screen is gone.
                    addDynamicUtil.mPublishSuccess = true;
                    if (null == addDynamicUtil.mActivity || !addDynamicUtil.isAdded()) {
                        return;
                    }
                    ImageLoadManager.sFilePickerCache.clear();
                    // For type 3 topics, deletes the cover, thumbnail and video files of the
                    // replaced video kept in mDelVideoInfoBean; with no replaced video nothing is
                    // deleted.
                    if (addDynamicUtil.mDynamicType == 3 && addDynamicUtil.mDelVideoInfoBean != null) {
                        addDynamicUtil.deleteFpFile("TOPIC_IMAGE", addDynamicUtil.mDelVideoInfoBean.getCover());
                        addDynamicUtil.deleteFpFile("TOPIC_IMAGE", addDynamicUtil.mDelVideoInfoBean.getThumbnail());
                        addDynamicUtil.deleteFpFile("TOPIC_VIDEO", addDynamicUtil.mDelVideoInfoBean.getRes());
                    }
                    ToastUtil.getInstance().toast("修改成功");
                    // The editor's draft id wins over the one on mDataBean; with neither, no draft
                    // is deleted.
                    if (!TextUtils.isEmpty(addDynamicUtil.mDraftId)) {
                        addDynamicUtil.mTopicDraftDaoUtils.deleteItem(addDynamicUtil.mDraftId);
                    } else if (addDynamicUtil.mDataBean != null && !TextUtils.isEmpty(addDynamicUtil.mDataBean.getDraftId())) {
                        addDynamicUtil.mTopicDraftDaoUtils.deleteItem(addDynamicUtil.mDataBean.getDraftId());
                    }
                    // Resets all three static theme values so the next editor starts empty.
                    AddThemeFragment.mAddedList.clear();
                    AddThemeFragment.mGameId = 0;
                    AddThemeFragment.mReEditGameId = 0;
                    addDynamicUtil.disDialog();

                    ImageCatchUtil.clearVideoEdit();
                    // The detail page opens with mDataBean's id. Without it, the page opens with
                    // mTopicId only when a video bean exists and the id is positive; otherwise no
                    // page opens.
                    if (addDynamicUtil.mDataBean != null) {
                        int id = addDynamicUtil.mDataBean.getId();
                        A13FragmentManager.getInstance().startShareActivity(addDynamicUtil.mActivity,
                                new MainDynamicDetailFragment(id, 4, false)
                                        .setFromPageParamInfo(addDynamicUtil.mPageParamBean));
                    } else if (addDynamicUtil.mVideoInfoBean != null && addDynamicUtil.mTopicId > 0) {
                        int id = addDynamicUtil.mTopicId;
                        A13FragmentManager.getInstance().startShareActivity(addDynamicUtil.mActivity, new MainDynamicDetailFragment(id, 4, false).setFromPageParamInfo(addDynamicUtil.mPageParamBean));
                    }

                    // Unlike a new post, the event carries the topic id, and the editor is popped
                    // after the detail page starts.
                    EventBus.getDefault().post(new PublishTopicEvent(addDynamicUtil.mTopicId));
                    A13FragmentManager.getInstance().popTopFragment(addDynamicUtil.mActivity);

                } else if (response != null && response.getState() != null && (response.getState().getCode() == 522008 ||
                        response.getState().getCode() == 522009 ||
                        response.getState().getCode() == 533003)) {
                    // These three codes lead to a captcha; the message is shown for the first two
                    // only.
                    if (response.getState().getCode() != 533003) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    // The response goes to the SDK log only when the static doAddToken counter is
                    // 10 or more.
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 235673, new Gson().toJson(response));
                    }
                    // Run on mHandler, this closes the first dialog and, if the screen is still
                    // attached, starts the captcha with a retry through reEditTopic. With no
                    // handler nothing is shown.
                    addDynamicUtil.mShowCaptchaRunnable = new Runnable() {
                        @Override
                        public void run() {
                            addDynamicUtil.disDialog();
                            if (addDynamicUtil.mCaptchaManager != null && addDynamicUtil.isAdded()) {
                                addDynamicUtil.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                                    @Override
                                    public void doAgain() {
                                        addDynamicUtil.reEditTopic(title, content, absContent, imageInfo, videoInfo, audioInfo);
                                    }
                                });
                                addDynamicUtil.mCaptchaManager.startCaptcha();
                            }
                        }
                    };
                    if (addDynamicUtil.mHandler != null) {
                        addDynamicUtil.mHandler.post(addDynamicUtil.mShowCaptchaRunnable);
                    }
                } else if (response != null && response.getState() != null) {
                    // Other rejections only show the message; no uploaded files are deleted in
                    // this path.
                    addDynamicUtil.disDialog();
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 235673, new Gson().toJson(response));
                    }
                }
                // Reached by every branch but the early success return, so disDialog may run
                // twice.
                addDynamicUtil.disDialog();
                addDynamicUtil.disDialog1();
            }
        });
    }
}
