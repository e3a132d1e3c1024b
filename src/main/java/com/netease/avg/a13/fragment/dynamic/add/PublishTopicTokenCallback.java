/*
 * Turns a security token from the token SDK into a request that publishes a new topic. Once the
 * token arrives, onResult builds an AddTopicParam from the draft strings held by this callback,
 * the editor state on the shared AddDynamicUtil and the static selections in AddThemeFragment,
 * then posts it as JSON. The response takes one of three paths. The normal code resets the shared
 * state, deletes the draft and opens the new topic. Three listed codes queue a captcha whose retry
 * calls publishTopic with the same strings. Any other state deletes uploaded video files and shows
 * the server message.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.VideoInfoBean;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the draft strings fixed at construction, so the request body and a captcha retry send the
 * same values.
 */
class PublishTopicTokenCallback implements GetTokenCallback {

    final String title;
    final String content;
    /**
     * Not put in the request body, because the abstract is sent as null; it is only handed back to
     * publishTopic on a captcha retry.
     */
    final String absContent;
    final String imageInfo;
    /**
     * Parsed as a JSON array of video entries when the server rejects the post, to find uploaded
     * files to delete.
     */
    final String videoInfo;
    final String audioInfo;
    /**
     * Shared editor state. It is read while the request is built and written on success
     * (mPublishSuccess) and on the captcha path (mShowCaptchaRunnable).
     */
    final AddDynamicUtil addDynamicUtil;

    /**
     * The argument order differs from publishTopic's: absContent comes last here but third there.
     */
    PublishTopicTokenCallback(AddDynamicUtil addDynamicUtil, String title, String content, String imageInfo, String videoInfo, String audioInfo, String absContent) {
        this.addDynamicUtil = addDynamicUtil;
        this.title = title;
        this.content = content;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
        this.absContent = absContent;
    }

    /**
     * Of the SDK result only token is used; it is sent as the dun token whatever code is.
     */
    @Override
    public void onResult(int code, String msg, String token) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        AddTopicParam addTopicParam = new AddTopicParam();
        addTopicParam.setTitle(title);
        if (addDynamicUtil.mCollectionBean != null) {
            addTopicParam.setTopicCollectionId(addDynamicUtil.mCollectionBean.getId());
        }
        addTopicParam.setType(addDynamicUtil.mDynamicType);

        // Page and source-page types are copied only when page info exists; a missing source page
        // leaves the from-page fields unset.
        if (addDynamicUtil.mPageParamBean != null) {
            addTopicParam.setPageType(addDynamicUtil.mPageParamBean.getPageType());
            addTopicParam.setPageDetailType(addDynamicUtil.mPageParamBean.getPageDetailType());
            if (addDynamicUtil.mPageParamBean.getFromPage() != null) {
                addTopicParam.setFromPageType(addDynamicUtil.mPageParamBean.getFromPage().getPageType());
                addTopicParam.setFromPageDetailType(addDynamicUtil.mPageParamBean.getFromPage().getPageDetailType());
            }
        }
        addTopicParam.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        // Line breaks are removed from the content; null or empty content leaves the field unset.
        if (!TextUtils.isEmpty(content)) {
            addTopicParam.setContent(content.replaceAll("\\n", "").replaceAll("\n", ""));
        }
        addTopicParam.setContentAbstract(null);
        addTopicParam.setImageInfo(imageInfo);
        addTopicParam.setVideoInfo(videoInfo);
        addTopicParam.setAudioInfo(audioInfo);
        // A word count of zero or less leaves the field unset.
        if (addDynamicUtil.mWordCount > 0) {
            addTopicParam.setWordCount(addDynamicUtil.mWordCount);
        }
        // Blank names are skipped, so a list holding only empty names still sends an empty
        // at-users list.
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
        // The one static game id fills both the game id and the source game id; zero leaves both
        // unset.
        if (AddThemeFragment.mGameId > 0) {
            addTopicParam.setGameId(AddThemeFragment.mGameId);
            addTopicParam.setFromGameId(AddThemeFragment.mGameId);
        }
        // Only theme ids are sent. In this file the static list is cleared only after success, so
        // a failed attempt keeps the selection for the next try.
        if (AddThemeFragment.mAddedList.size() > 0) {
            List<AddTopicParam.ThemeBean> themeBeans = new ArrayList<>();
            for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                AddTopicParam.ThemeBean themeBean = new AddTopicParam.ThemeBean();
                themeBean.setId(listBean.getId());
                themeBeans.add(themeBean);
            }
            addTopicParam.setThemes(themeBeans);
        }


        // The description is sent only when the switch is exactly 1 and text is present; otherwise
        // an empty string, not null, is sent.
        if (addDynamicUtil.mAiDesOpen == 1 && !TextUtils.isEmpty(addDynamicUtil.mAiDesString)) {
            addTopicParam.setAiDesc(addDynamicUtil.mAiDesString);
        } else {
            addTopicParam.setAiDesc("");
        }
        addTopicParam.setDunToken(token);
        // Read at build time, so a retry started by doAgain sends whatever value the captcha
        // manager holds at that moment.
        if (addDynamicUtil.mCaptchaManager != null) {
            addTopicParam.setValidate(addDynamicUtil.mCaptchaManager.getmValidate());
        }
        String json = gson.toJson(addTopicParam);
        // If an earlier request already succeeded, nothing is sent, so a repeated token callback
        // cannot post the topic twice.
        if (addDynamicUtil.mPublishSuccess) {
            return;
        }
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/topic", json, new ResultCallback<PublishTopicBean>() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.getInstance().toast(errMsg);
                addDynamicUtil.disDialog();
                addDynamicUtil.disDialog1();
            }

            @Override
            public void onResponse(PublishTopicBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    // Set before the attach check, so a late token callback still cannot post
                    // again even when the screen is gone.
                    addDynamicUtil.mPublishSuccess = true;
                    if (null == addDynamicUtil.mActivity || !addDynamicUtil.isAdded()) {
                        return;
                    }
                    ImageLoadManager.sFilePickerCache.clear();
                    // Collects the game ids of the selected themes with a leading comma. For
                    // example, themes with game ids 12, 0 and 34 give ",12,34", because ids of
                    // zero or less are skipped.
                    String gameId = "";
                    for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                        if (listBean != null && listBean.getGameId() > 0) {
                            gameId = gameId + "," + listBean.getGameId();
                        }
                    }
                    EventBus.getDefault().post(new PublishTopicEvent(gameId));
                    // Must run after the loop above reads the list. Resetting it makes the next
                    // editor start with no themes and no game id.
                    AddThemeFragment.mAddedList.clear();
                    AddThemeFragment.mGameId = 0;
                    ToastUtil.getInstance().toast("发布成功");
                    // The editor's own draft id wins; otherwise the id on mDataBean is used; with
                    // neither, no draft is deleted.
                    if (!TextUtils.isEmpty(addDynamicUtil.mDraftId)) {
                        addDynamicUtil.mTopicDraftDaoUtils.deleteItem(addDynamicUtil.mDraftId);
                    } else if (addDynamicUtil.mDataBean != null && !TextUtils.isEmpty(addDynamicUtil.mDataBean.getDraftId())) {
                        addDynamicUtil.mTopicDraftDaoUtils.deleteItem(addDynamicUtil.mDataBean.getDraftId());
                    }
                    AddDynamicPopupView.mFromEdit = false;
                    AddDynamicPopupView.mVideoPath = "";
                    addDynamicUtil.disDialog();
                    addDynamicUtil.disDialog1();

                    ImageCatchUtil.clearVideoEdit();

                    // The editor is popped first. The detail page then opens with the id the
                    // server returned, and only when the response carries data.
                    A13FragmentManager.getInstance().popTopFragment(addDynamicUtil.mActivity);

                    if (response.getData() != null) {
                        A13FragmentManager.getInstance().startShareActivity(addDynamicUtil.mActivity,
                                new MainDynamicDetailFragment(response.getData().getId(), 4, false)
                                        .setFromPageParamInfo(addDynamicUtil.mPageParamBean));
                    }

                } else if (response != null && response.getState() != null && (response.getState().getCode() == 522008 ||
                        response.getState().getCode() == 522009 ||
                        response.getState().getCode() == 533003)) {
                    // These three codes lead to a captcha; the server message is shown for the
                    // first two but not for 533003.
                    if (response.getState().getCode() != 533003) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    // The response is written to the SDK log only when the static doAddToken
                    // counter is 10 or more.
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(response));
                    }
                    // When run on mHandler, this closes the first dialog and, if the screen is
                    // still attached, starts the captcha. Its retry resubmits this callback's
                    // saved strings through publishTopic. With no handler the captcha never shows.
                    addDynamicUtil.mShowCaptchaRunnable = new Runnable() {
                        @Override
                        public void run() {
                            addDynamicUtil.disDialog();
                            if (addDynamicUtil.mCaptchaManager != null && addDynamicUtil.isAdded()) {
                                addDynamicUtil.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                                    @Override
                                    public void doAgain() {
                                        addDynamicUtil.publishTopic(title, content, absContent, imageInfo, videoInfo, audioInfo);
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
                    // Finds the first video entry with a thumbnail, deletes its cover, thumbnail
                    // and video files, then stops. A null or non-array videoInfo throws; the error
                    // is swallowed so the toast below still shows.
                    try {
                        JsonParser parser = new JsonParser();
                        JsonArray arry = parser.parse(videoInfo).getAsJsonArray();
                        Gson gson = new Gson();
                        Iterator<JsonElement> iterator = arry.iterator();
                        while (iterator.hasNext()) {
                            VideoInfoBean videoInfoBean = gson.fromJson(iterator.next(), VideoInfoBean.class);
                            if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                                addDynamicUtil.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getCover());
                                addDynamicUtil.deleteFpFile("TOPIC_IMAGE", videoInfoBean.getThumbnail());
                                addDynamicUtil.deleteFpFile("TOPIC_VIDEO", videoInfoBean.getRes());
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                    addDynamicUtil.disDialog();
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 235674, new Gson().toJson(response));
                    }
                }
                // Reached by every branch except the early success return, so disDialog may run
                // twice.
                addDynamicUtil.disDialog();
                addDynamicUtil.disDialog1();
            }
        });
    }
}
