/*
 * Holds the body of a topic-creation request: title, type, text, abstract, media info strings,
 * themes, mentions, verification values and page-tracking strings. Callers set what applies and
 * serialize it. The SerializedName keys fix the JSON names for the annotated fields, while the
 * tracking, session, mention and fromGameId fields go out under their Java names. Primitive ints
 * such as type and wordCount always carry a value, 0 if never set, whereas the boxed gameId,
 * topicCollectionId and fromGameId stay null until set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddTopicParam {

    @SerializedName("title")
    private String title;
    /**
     * Primitive, so it defaults to 0 and is never absent; the same holds for wordCount.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("validate")
    private String validate;
    /**
     * Boxed and set through an Integer parameter, so a caller can pass null here.
     */
    @SerializedName("gameId")
    private Integer gameId;
    @SerializedName("wordCount")
    private int wordCount;
    @SerializedName("content")
    private String content;
    @SerializedName("contentAbstract")
    private String contentAbstract;
    @SerializedName("aiDesc")
    private String aiDesc;
    @SerializedName("imageInfo")
    private String imageInfo;
    @SerializedName("themes")
    private List<ThemeBean> themes;
    @SerializedName("videoInfo")
    private String videoInfo;

    @SerializedName("audioInfo")
    private String audioInfo;

    @SerializedName("dunToken")
    private String dunToken;

    /**
     * Boxed, but exposed only through int accessors.
     */
    @SerializedName("topicCollectionId")
    private Integer topicCollectionId;

    /**
     * With Gson, these unannotated fields use their own names as JSON keys.
     */
    private String sessionId;
    private String pageType;
    private String pageDetailType;
    private String fromPageType;
    private String fromPageDetailType;

    private List<AtUserBean> atUsers;
    /**
     * Write-only: setFromGameId boxes an int into it, and no getter exists.
     */
    private Integer fromGameId;

    public List<AtUserBean> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUserBean> atUsers) {
        this.atUsers = atUsers;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFromGameId(int fromGameId) {
        this.fromGameId = fromGameId;
    }

    /**
     * Unboxes the stored Integer, so calling this before setTopicCollectionId throws
     * NullPointerException; with 12 set, it returns 12.
     */
    public int getTopicCollectionId() {
        return topicCollectionId;
    }

    /**
     * The int argument is auto-boxed, so this setter cannot reset the field to null.
     */
    public void setTopicCollectionId(int topicCollectionId) {
        this.topicCollectionId = topicCollectionId;
    }

    public String getDunToken() {
        return dunToken;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }

    public String getAiDesc() {
        return aiDesc;
    }

    public void setAiDesc(String aiDesc) {
        this.aiDesc = aiDesc;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(String audioInfo) {
        this.audioInfo = audioInfo;
    }

    public List<ThemeBean> getThemes() {
        return themes;
    }

    public void setThemes(List<ThemeBean> themes) {
        this.themes = themes;
    }

    /**
     * A theme is referenced by its int id alone, serialized under the key id.
     */
    public static class ThemeBean {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * A separate type from AddTopicCommentBean.AtUserBean, so a list of one cannot be assigned to
     * the other even though both hold only userName.
     */
    public static class AtUserBean {
        @SerializedName("userName")
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
