/*
 * Holds the parsed form of a JSON response whose data key is an array of message records. Gson
 * fills LikeMessageBean, and one DataBean per array element, through the @SerializedName keys, and
 * callers then read the records through plain getters. Beyond what BaseBean declares, the only
 * state here is the data list, and its getter hands out that same list object, so a caller's edits
 * show up in the bean. No method checks or converts values; absent keys leave objects null and
 * numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikeMessageBean extends BaseBean {

    /**
     * Stays null when the response has no data key, so readers must null-check before iterating;
     * an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record per element of the data array; the fields are plain values, and nothing in the
     * class validates, trims or combines them.
     */
    public static class DataBean {
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private long id;
        @SerializedName("messageType")
        private int messageType;
        @SerializedName("fromUserId")
        private int fromUserId;
        @SerializedName("fromUserName")
        private String fromUserName;
        @SerializedName("fromUserAvatarAttachmentUrl")
        private String fromUserAvatarAttachmentUrl;
        @SerializedName("isTopicDeleted")
        private int isTopicDeleted;
        @SerializedName("topicContent")
        private String topicContent;

        private int gameId;
        private String gameName;
        private int targetId;
        private String targetContent;
        private String fromUserAvatar;
        @SerializedName("topicImageInfo")
        private String topicImageInfo;
        @SerializedName("topicVideoInfo")
        private String topicVideoInfo;
        @SerializedName("topicAudioInfo")
        private String topicAudioInfo;
        @SerializedName("targetReplyName")
        private String targetReplyName;
        @SerializedName("topicName")
        private String topicName;
        @SerializedName("topicType")
        private int topicType;
        @SerializedName("topicId")
        private int topicId;
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("fromUserVerificationInfo")
        private String fromUserVerificationInfo;
        @SerializedName("fromUserVip")
        private int fromUserVip;
        @SerializedName("parentId")
        private int parentId;
        @SerializedName("parentContent")
        private String parentContent;
        /**
         * Both card lists reuse the element type nested in GameCommentBean, so a change to that
         * class changes how these arrays parse here too; either list is null when its key is
         * missing.
         */
        @SerializedName("targetCards")
        private List<GameCommentBean.DataBean.CardsBean> targetCards;
        @SerializedName("parentCards")
        private List<GameCommentBean.DataBean.CardsBean> parentCards;

        public long getCreateTime() {
            return createTime;
        }

        public String getFromUserAvatar() {
            return fromUserAvatar;
        }

        /**
         * fromUserAvatarAttachmentUrl, fromUserVerificationInfo, fromUserVip and topicAudioInfo
         * have getters but no setters, so within this class they get values only through
         * deserialization.
         */
        public String getFromUserAvatarAttachmentUrl() {
            return fromUserAvatarAttachmentUrl;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getFromUserVerificationInfo() {
            return fromUserVerificationInfo;
        }

        public int getFromUserVip() {
            return fromUserVip;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public long getId() {
            return id;
        }

        /**
         * Returns the raw int from the isRead key with no mapping to a boolean, so callers compare
         * the number themselves; a missing key reads as 0.
         */
        public int getIsRead() {
            return isRead;
        }

        public int getIsTopicDeleted() {
            return isTopicDeleted;
        }

        public int getMessageType() {
            return messageType;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing cards through it
         * changes this record.
         */
        public List<GameCommentBean.DataBean.CardsBean> getParentCards() {
            return parentCards;
        }

        public String getParentContent() {
            return parentContent;
        }

        public int getParentId() {
            return parentId;
        }

        public List<GameCommentBean.DataBean.CardsBean> getTargetCards() {
            return targetCards;
        }

        public String getTargetContent() {
            return targetContent;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTargetReplyName() {
            return targetReplyName;
        }

        public String getTopicAudioInfo() {
            return topicAudioInfo;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTopicImageInfo() {
            return topicImageInfo;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getTopicType() {
            return topicType;
        }

        public String getTopicVideoInfo() {
            return topicVideoInfo;
        }

        /**
         * Setters only assign: none of them validates, and a null string or list passed in is
         * stored as is.
         */
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFromUserAvatar(String fromUserAvatar) {
            this.fromUserAvatar = fromUserAvatar;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setIsTopicDeleted(int isTopicDeleted) {
            this.isTopicDeleted = isTopicDeleted;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public void setParentCards(List<GameCommentBean.DataBean.CardsBean> parentCards) {
            this.parentCards = parentCards;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setTargetCards(List<GameCommentBean.DataBean.CardsBean> targetCards) {
            this.targetCards = targetCards;
        }

        public void setTargetContent(String targetContent) {
            this.targetContent = targetContent;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetReplyName(String targetReplyName) {
            this.targetReplyName = targetReplyName;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicImageInfo(String topicImageInfo) {
            this.topicImageInfo = topicImageInfo;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        public void setTopicVideoInfo(String topicVideoInfo) {
            this.topicVideoInfo = topicVideoInfo;
        }
    }
}
