/*
 * Builds the JSON request body for publishing a new topic or re-editing an existing one. Both
 * public methods call buildParam, which fills the fields the two share. Each then sets the content
 * its own way and serializes the result with toJson. The publish path also forces the video type
 * when a local video path is given, and it records the game as the source game. Nothing is kept
 * between calls, so one instance can serve any number of requests.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.bean.AddTopicParam;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态与重新编辑动态时的请求体（AddTopicParam 的 JSON），与 PublishTopicTokenCallback /
 * EditTopicTokenCallback 拼出的内容一致：标题、正文、摘要、图片/视频/音频信息、所在合集、
 * 关联游戏与话题、页面来源、易盾 token 与验证码结果。
 * 动态类型由附件推断：有视频为 3，有音频为 4，否则为 1（图文）。
 */
public class AddEditModule {
    /**
     * Type codes sent in the type field. buildParam picks one from the attachments, checking video
     * first.
     */
    private static final int TYPE_PIC_TEXT = 1;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_AUDIO = 4;

    /**
     * 发布新动态的请求体。发布时正文中的换行会被去掉。
     *
     * @param videoPath     原视频的本地路径（仅用于判断是否为视频动态）
     * @param startDuration 视频封面动图的起始时间，已包含在 videoInfo 中
     * @param validate      验证码结果，没有时为空
     * @param wordCount     正文字数，不大于 0 时不发送
     * @param categoryId    发布时选择的分类，0 为未选
     */
    public String getDynamicParamJson(String title, String content, String abstractContent, String videoPath,
                                      long startDuration, Activity activity, PageParamBean pageParamBean,
                                      String validate, int wordCount, List<SearchTopicThemeBean.DataBean.ListBean> addedList,
                                      String imageInfo, String videoInfo, String audioInfo, int gameId, int categoryId,
                                      int topicId, MyCollectionListBean.DataBean.ListBean collectionBean, String dunToken) {
        // buildParam has already chosen the type from videoInfo and audioInfo. A non-empty
        // videoPath then overrides it to video, even when audioInfo is also set.
        AddTopicParam param = buildParam(title, abstractContent, pageParamBean, validate, wordCount, addedList,
                imageInfo, videoInfo, audioInfo, gameId, collectionBean, dunToken);
        if (!TextUtils.isEmpty(videoPath)) {
            param.setType(TYPE_VIDEO);
        }
        if (!TextUtils.isEmpty(content)) {
            // Only line feeds are removed, so a line feed between two words joins them, while
            // carriage returns stay. Null or empty content leaves the field unset.
            param.setContent(content.replaceAll("\\n", "").replaceAll("\n", ""));
        }
        // buildParam has already written gameId to the gameId field. The publish body repeats it
        // as fromGameId, which the edit body does not do.
        if (gameId > 0) {
            param.setFromGameId(gameId);
        }
        return toJson(param);
    }

    /**
     * 重新编辑已发布动态（topicId）的请求体。正文按原样发送。
     */
    public String reEditTopic(String title, String content, String abstractContent, int gameId,
                              List<SearchTopicThemeBean.DataBean.ListBean> addedList, int categoryId, Activity activity,
                              PageParamBean pageParamBean, String validate, int wordCount, int topicId, String imageInfo,
                              String videoInfo, String audioInfo, MyCollectionListBean.DataBean.ListBean collectionBean,
                              String dunToken) {
        AddTopicParam param = buildParam(title, abstractContent, pageParamBean, validate, wordCount, addedList,
                imageInfo, videoInfo, audioInfo, gameId, collectionBean, dunToken);
        // Content goes out unchanged, newlines included. A null content stays null, and because
        // null serialization is not enabled, Gson leaves the field out.
        param.setContent(content);
        return toJson(param);
    }

    private AddTopicParam buildParam(String title, String abstractContent, PageParamBean pageParamBean, String validate,
                                     int wordCount, List<SearchTopicThemeBean.DataBean.ListBean> addedList,
                                     String imageInfo, String videoInfo, String audioInfo, int gameId,
                                     MyCollectionListBean.DataBean.ListBean collectionBean, String dunToken) {
        AddTopicParam param = new AddTopicParam();
        param.setTitle(title);
        // Without a collection, the collection id is not set.
        if (collectionBean != null) {
            param.setTopicCollectionId(collectionBean.getId());
        }
        // Video takes precedence over audio, and audio over picture-text, so with both videoInfo
        // and audioInfo present the type is 3.
        if (!TextUtils.isEmpty(videoInfo)) {
            param.setType(TYPE_VIDEO);
        } else if (!TextUtils.isEmpty(audioInfo)) {
            param.setType(TYPE_AUDIO);
        } else {
            param.setType(TYPE_PIC_TEXT);
        }
        if (pageParamBean != null) {
            param.setPageType(pageParamBean.getPageType());
            param.setPageDetailType(pageParamBean.getPageDetailType());
            // Source page fields are set only when the page bean has a from-page. Otherwise only
            // the current page type and detail type go out.
            if (pageParamBean.getFromPage() != null) {
                param.setFromPageType(pageParamBean.getFromPage().getPageType());
                param.setFromPageDetailType(pageParamBean.getFromPage().getPageDetailType());
            }
        }
        // The session id is read from a static field on A13LogManager at build time, so the body
        // carries whatever value that field holds when this runs.
        param.setSessionId(A13LogManager.TOPIC_SESSION_ID);
        param.setContentAbstract(abstractContent);
        param.setImageInfo(imageInfo);
        param.setVideoInfo(videoInfo);
        param.setAudioInfo(audioInfo);
        // A zero or negative count leaves wordCount unset, and gameId below follows the same rule.
        if (wordCount > 0) {
            param.setWordCount(wordCount);
        }
        if (gameId > 0) {
            param.setGameId(gameId);
        }
        // Null entries are skipped. A non-empty list holding only nulls still sends an empty
        // themes array, while a null or empty list sends none.
        if (addedList != null && addedList.size() > 0) {
            List<AddTopicParam.ThemeBean> themes = new ArrayList<>();
            for (SearchTopicThemeBean.DataBean.ListBean added : addedList) {
                if (added == null) {
                    continue;
                }
                AddTopicParam.ThemeBean theme = new AddTopicParam.ThemeBean();
                theme.setId(added.getId());
                themes.add(theme);
            }
            param.setThemes(themes);
        }
        // The token is set even when it is null, whereas validate is set only when it has text.
        param.setDunToken(dunToken);
        if (!TextUtils.isEmpty(validate)) {
            param.setValidate(validate);
        }
        return param;
    }

    private static String toJson(AddTopicParam param) {
        // 不转义 HTML，正文中的 <、>、& 按原样发送
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(param);
    }
}
