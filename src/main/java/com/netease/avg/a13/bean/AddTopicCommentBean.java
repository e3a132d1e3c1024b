/*
 * Collects the fields of a comment request: content, verification values, mentioned users, card
 * ids and page-tracking strings. Callers fill it through setters. When it is serialized with Gson,
 * the outer fields use their Java names as JSON keys, and the two nested types use their
 * SerializedName keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddTopicCommentBean {

    private String sessionId;
    private String validate;
    private String content;
    private String dunToken;
    /**
     * Null until setAtUsers runs; the list is stored by reference, not copied, so later changes by
     * the caller show up here.
     */
    private List<AtUserBean> atUsers;
    private List<Integer> cardIds;
    /**
     * Boxed, so it stays null when never set. The setter takes a primitive int, so once set it
     * cannot be cleared back to null, and no getter reads it.
     */
    private Integer fromGameId;
    private String fromPageType;
    private String fromPageDetailType;
    private String pageType;
    private String pageDetailType;
    /**
     * Same boxing as fromGameId: null until setIsBulletin runs, and write-only from outside.
     */
    private Integer isBulletin;

    public List<AtUserBean> getAtUsers() {
        return atUsers;
    }

    public void setAtUsers(List<AtUserBean> atUsers) {
        this.atUsers = atUsers;
    }

    public List<Integer> getCardIds() {
        return cardIds;
    }

    public void setCardIds(List<Integer> cardIds) {
        this.cardIds = cardIds;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDunToken() {
        return dunToken;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setFromGameId(int gameId) {
        this.fromGameId = gameId;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setIsBulletin(int isBulletin) {
        this.isBulletin = isBulletin;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    /**
     * Each mention is sent as an object with a single userName key.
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

    /**
     * setId writes gameCardId, so the value serializes under the key gameCardId, not id.
     */
    public static class IdBean {
        @SerializedName("gameCardId")
        private int gameCardId;

        public void setId(int gameCardId) {
            this.gameCardId = gameCardId;
        }
    }
}
