/*
 * Builds and sends the publish request for a new topic once the anti-spam token arrives. onResult
 * gathers several values into an AddTopicParam: the title, texts and media infos passed in; the
 * fragment's collection, type, page source, word count, @-users and captcha result; and
 * AddThemeFragment's static game id and added themes. It then posts the param as JSON with
 * PublishTopicCallback, unless the fragment has already marked the publish a success.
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

class AddThemePublishTokenCallback implements GetTokenCallback {
    final AddThemeFragment fragment;
    final String title;
    final String content;
    final String absContent;
    final String imageInfo;
    final String videoInfo;
    final String audioInfo;

    AddThemePublishTokenCallback(AddThemeFragment fragment, String title, String content, String absContent, String imageInfo, String videoInfo, String audioInfo) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.absContent = absContent;
        this.imageInfo = imageInfo;
        this.videoInfo = videoInfo;
        this.audioInfo = audioInfo;
    }

    /**
     * code and msg are not read, and the token is sent as given, even when it is null.
     */
    @Override
    public void onResult(int code, String msg, String token) {
        Gson gson = (new GsonBuilder()).disableHtmlEscaping().create();
        AddTopicParam param = new AddTopicParam();
        param.setTitle(this.title);
        if (this.fragment.mCollectionBean != null) {
            param.setTopicCollectionId(this.fragment.mCollectionBean.getId());
        }

        param.setType(this.fragment.mDynamicType);
        if (this.fragment.mPageParamBean != null) {
            param.setPageType(this.fragment.mPageParamBean.getPageType());
            param.setPageDetailType(this.fragment.mPageParamBean.getPageDetailType());
            if (this.fragment.mPageParamBean.getFromPage() != null) {
                param.setFromPageType(this.fragment.mPageParamBean.getFromPage().getPageType());
                param.setFromPageDetailType(this.fragment.mPageParamBean.getFromPage().getPageDetailType());
            }
        }

        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        String text;
        // Both calls strip line feeds: the first through the regex escape, the second through a
        // literal line-feed character. A null or empty content leaves content unset in the
        // request.
        if (!TextUtils.isEmpty(this.content)) {
            text = this.content.replaceAll("\\n", "");
            text = text.replaceAll("\n", "");
            param.setContent(text);
        }

        param.setContentAbstract(this.absContent);
        param.setImageInfo(this.imageInfo);
        param.setVideoInfo(this.videoInfo);
        param.setAudioInfo(this.audioInfo);
        // A count of 0 or below is left out of the request.
        if (this.fragment.mWordCount > 0) {
            param.setWordCount(this.fragment.mWordCount);
        }

        // Blank names are skipped, so ["a", "", "b"] gives two AtUserBeans. If every name is
        // blank, an empty list is still set.
        if (this.fragment.mAtUserName != null && this.fragment.mAtUserName.size() > 0) {
            List atUsers = new ArrayList();
            Iterator iterator = this.fragment.mAtUserName.iterator();

            while (iterator.hasNext()) {
                String userName = (String) iterator.next();
                if (!TextUtils.isEmpty(userName)) {
                    AddTopicParam.AtUserBean atUser = new AddTopicParam.AtUserBean();
                    atUser.setUserName(userName);
                    atUsers.add(atUser);
                }
            }

            param.setAtUsers(atUsers);
        }

        if (AddThemeFragment.mGameId > 0) {
            param.setGameId(AddThemeFragment.mGameId);
        }

        // mAddedList and mGameId are static on AddThemeFragment, so they hold whatever was last
        // set there, and mAddedList must not be null at this point. Each added theme is sent by
        // its id only.
        if (AddThemeFragment.mAddedList.size() > 0) {
            List themes = new ArrayList();
            Iterator iterator = AddThemeFragment.mAddedList.iterator();

            while (iterator.hasNext()) {
                SearchTopicThemeBean.DataBean.ListBean added = (SearchTopicThemeBean.DataBean.ListBean) iterator.next();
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

        text = gson.toJson(param);
        // A token answer that arrives after mPublishSuccess is set builds the JSON but posts
        // nothing.
        if (!this.fragment.mPublishSuccess) {
            OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/topic", text, new PublishTopicCallback(this));
        }
    }
}
