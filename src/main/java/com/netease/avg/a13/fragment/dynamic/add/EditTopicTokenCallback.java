/*
 * Once a token arrives through GetTokenCallback, builds the AddTopicParam body for editing an
 * existing topic. It combines the captured text and media strings with state read live from the
 * fragment. The body is sent as an asynchronous PUT to a path ending in the fragment's mTopicId.
 * The reply goes to EditTopicCallback, which keeps this object. EditDoAgainListener later reads
 * the same stored fields to replay the edit after a captcha.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.mobsec.GetTokenCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class EditTopicTokenCallback implements GetTokenCallback {
    final AddThemeFragment fragment;
    /**
     * Fixed at construction so a captcha retry resends the same text and media. Type, page info,
     * mentions and themes are read from the fragment only when onResult runs.
     */
    final String title;
    final String content;
    final String absContent;
    final String imageInfo;
    final String videoInfo;
    final String audioInfo;

    EditTopicTokenCallback(AddThemeFragment fragment, String title, String content, String absContent, String imageInfo, String videoInfo, String audioInfo) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.absContent = absContent;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
    }

    @Override
    public void onResult(int code, String msg, String token) {
        Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
        AddTopicParam param = new AddTopicParam();
        param.setTitle(this.title);
        param.setType(this.fragment.mDynamicType);
        // Page fields are set only with a page param bean; the from-page pair also needs a
        // non-null from-page, otherwise they stay unset.
        if (this.fragment.mPageParamBean != null) {
            param.setPageType(this.fragment.mPageParamBean.getPageType());
            param.setPageDetailType(this.fragment.mPageParamBean.getPageDetailType());
            if (this.fragment.mPageParamBean.getFromPage() != null) {
                param.setFromPageType(this.fragment.mPageParamBean.getFromPage().getPageType());
                param.setFromPageDetailType(this.fragment.mPageParamBean.getFromPage().getPageDetailType());
            }
        }

        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        param.setContent(this.content);
        param.setContentAbstract(this.absContent);
        param.setImageInfo(this.imageInfo);
        param.setVideoInfo(this.videoInfo);
        param.setAudioInfo(this.audioInfo);
        // A word count of zero or less is left unset.
        if (this.fragment.mWordCount > 0) {
            param.setWordCount(this.fragment.mWordCount);
        }

        if (this.fragment.mCollectionBean != null) {
            param.setTopicCollectionId(this.fragment.mCollectionBean.getId());
        }

        // Empty names are skipped and duplicates kept, so ["a", "", "a"] gives two entries. A list
        // of only empty names sends an empty list.
        if (this.fragment.mAtUserName != null && this.fragment.mAtUserName.size() > 0) {
            List atUsers = new ArrayList();
            Iterator userIterator = this.fragment.mAtUserName.iterator();

            while (userIterator.hasNext()) {
                String userName = (String) userIterator.next();
                if (!TextUtils.isEmpty(userName)) {
                    AddTopicParam.AtUserBean atUser = new AddTopicParam.AtUserBean();
                    atUser.setUserName(userName);
                    atUsers.add(atUser);
                }
            }

            param.setAtUsers(atUsers);
        }

        // Only the ids of the statically shared selected themes are sent.
        if (AddThemeFragment.mAddedList.size() > 0) {
            ArrayList themes = new ArrayList();
            Iterator themeIterator = AddThemeFragment.mAddedList.iterator();

            while (themeIterator.hasNext()) {
                SearchTopicThemeBean.DataBean.ListBean added = (SearchTopicThemeBean.DataBean.ListBean) themeIterator.next();
                AddTopicParam.ThemeBean theme = new AddTopicParam.ThemeBean();
                theme.setId(added.getId());
                themes.add(theme);
            }

            param.setThemes(themes);
        }

        param.setDunToken(token);
        if (this.fragment.mCaptchaManager != null) {
            param.setValidate(this.fragment.mCaptchaManager.getmValidate());
        }

        String json = gson.toJson(param);
        StringBuilder url = new StringBuilder();
        url.append("https://portal.example/avg-portal-api/topic");
        url.append("/");
        // For mTopicId 42 the path ends in /topic/42.
        url.append(this.fragment.mTopicId);
        // No request is sent once an earlier reply has set mPublishSuccess.
        if (!this.fragment.mPublishSuccess) {
            OkHttpManager.getInstance().putAsyn(url.toString(), json, new EditTopicCallback(this));
        }

    }
}
