/*
 * Holds per-user activity figures: integer counts for browse, collection, comment, like and
 * like_comment, three login times kept as strings, and a showTips flag. It stands alone rather
 * than extending BaseBean, so it maps straight onto a JSON object with these keys. Counts default
 * to 0, strings to null and the flag to false when keys are absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BrowseInfoBean {
    @SerializedName("browse")
    private int browse;
    @SerializedName("collection")
    private int collection;
    @SerializedName("comment")
    private int comment;
    /**
     * Login times are strings, so their format is whatever the JSON holds; nothing here parses
     * them.
     */
    @SerializedName("lastLoginTimeCommunity")
    private String lastLoginTimeCommunity;
    @SerializedName("lastLoginTimeDynamic")
    private String lastLoginTimeDynamic;
    @SerializedName("like")
    private int like;
    /**
     * The Java name keeps the underscore of the JSON key, which is why the accessors are
     * getLike_comment and setLike_comment.
     */
    @SerializedName("like_comment")
    private int like_comment;
    @SerializedName("loginTime")
    private String loginTime;
    /**
     * Its getter is isShowTips, following the boolean getter convention.
     */
    @SerializedName("showTips")
    private boolean showTips;

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getLastLoginTimeCommunity() {
        return lastLoginTimeCommunity;
    }

    public void setLastLoginTimeCommunity(String lastLoginTimeCommunity) {
        this.lastLoginTimeCommunity = lastLoginTimeCommunity;
    }

    public String getLastLoginTimeDynamic() {
        return lastLoginTimeDynamic;
    }

    public void setLastLoginTimeDynamic(String lastLoginTimeDynamic) {
        this.lastLoginTimeDynamic = lastLoginTimeDynamic;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLike_comment() {
        return like_comment;
    }

    public void setLike_comment(int like_comment) {
        this.like_comment = like_comment;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }
}
