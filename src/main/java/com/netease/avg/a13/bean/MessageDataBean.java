/*
 * Gson-mapped model for a list of messages: data is a NewDataBean holding a blocked flag and a
 * list of DataBean messages. Each message carries its sender, game, topic, a parent item and a
 * target item with their contents, plus card lists typed as GameCommentBean.DataBean.CardsBean, so
 * card parsing is shared with that bean. NewDataBean has only getters and is filled by parsing,
 * while most DataBean fields can also be set one by one. Missing keys leave numbers at 0 and
 * references at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data field is typed NewDataBean. DataBean in this class is the single-message row, so
 * getData() returns the wrapper, not a message.
 */
public class MessageDataBean extends BaseBean {
    /**
     * data : {"list":[{"cover":"string","createTime":0,"fromUserAvatar":"string","fromUserId":0,"fromUserName":"string","gameId":0,"gameName":"string","id":0,"isContract":0,"isRead":0,"isTopicDeleted":0,"messageType":0,"parentAuthorAvatar":"string","parentAuthorId":0,"parentAuthorName":"string","parentCards":{},"parentContent":"string","parentId":0,"parentScore":0,"poster":"string","targetCards":{},"targetContent":"string","targetId":0,"targetIsLike":0,"targetLikeCount":0,"topicContent":"string","topicId":0,"topicImageInfo":"string","topicName":"string","topicType":0,"topicVideoInfo":"string"}],"totalSize":0}
     */

    @SerializedName("data")
    private NewDataBean data;

    public NewDataBean getData() {
        return data;
    }

    public void setData(NewDataBean data) {
        this.data = data;
    }

    /**
     * Holds only blocked and list. No totalSize field is declared, so a totalSize key in the
     * response is skipped by Gson.
     */
    public static class NewDataBean {
        /**
         * list : [{"cover":"string","createTime":0,"fromUserAvatar":"string","fromUserId":0,"fromUserName":"string","gameId":0,"gameName":"string","id":0,"isContract":0,"isRead":0,"isTopicDeleted":0,"messageType":0,"parentAuthorAvatar":"string","parentAuthorId":0,"parentAuthorName":"string","parentCards":{},"parentContent":"string","parentId":0,"parentScore":0,"poster":"string","targetCards":{},"targetContent":"string","targetId":0,"targetIsLike":0,"targetLikeCount":0,"topicContent":"string","topicId":0,"topicImageInfo":"string","topicName":"string","topicType":0,"topicVideoInfo":"string"}]
         * totalSize : 0
         */
        @SerializedName("blocked")
        private int blocked;
        /**
         * Messages keep the order of the JSON array; the list is null when the key is absent.
         */
        @SerializedName("list")
        private List<DataBean> list;

        /**
         * Returns blocked as sent, so an explicit 0 and a missing key both give 0.
         */
        public int getBlocked() {
            return blocked;
        }

        public List<DataBean> getList() {
            return list;
        }

    }

    /**
     * One message. It is nested in MessageDataBean, not in NewDataBean, so outside code names it
     * MessageDataBean.DataBean.
     */
    public static class DataBean {
        /**
         * cover : string
         * createTime : 0
         * fromUserAvatar : string
         * fromUserId : 0
         * fromUserName : string
         * gameId : 0
         * gameName : string
         * id : 0
         * isContract : 0
         * isRead : 0
         * isTopicDeleted : 0
         * messageType : 0
         * parentAuthorAvatar : string
         * parentAuthorId : 0
         * parentAuthorName : string
         * parentCards : {}
         * parentContent : string
         * parentId : 0
         * parentScore : 0
         * poster : string
         * targetCards : {}
         * targetContent : string
         * targetId : 0
         * targetIsLike : 0
         * targetLikeCount : 0
         * topicContent : string
         * topicId : 0
         * topicImageInfo : string
         * topicName : string
         * topicType : 0
         * topicVideoInfo : string
         */

        @SerializedName("cover")
        private String cover;
        /**
         * createTime is a long, so it holds 13-digit values above 2147483647 that an int could
         * not.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("fromUserAvatar")
        private String fromUserAvatar;

        /**
         * These three getters come before their fields are declared. Each returns what its key
         * held, or null or 0 when the key was missing.
         */
        public String getFromUserAvatarAttachmentUrl() {
            return fromUserAvatarAttachmentUrl;
        }

        public String getFromUserVerificationInfo() {
            return fromUserVerificationInfo;
        }

        public int getFromUserVip() {
            return fromUserVip;
        }

        /**
         * fromUserAvatarAttachmentUrl, fromUserVerificationInfo and fromUserVip are not in the
         * sample and have getters but no setters, so only parsing fills them.
         */
        @SerializedName("fromUserAvatarAttachmentUrl")
        private String fromUserAvatarAttachmentUrl;
        @SerializedName("fromUserId")
        private int fromUserId;
        @SerializedName("fromUserName")
        private String fromUserName;
        @SerializedName("fromUserVerificationInfo")
        private String fromUserVerificationInfo;
        @SerializedName("fromUserVip")
        private int fromUserVip;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        /**
         * id is a long while the other ids here (fromUserId, gameId, parentAuthorId, parentId,
         * targetId, topicId) are int. A message id above 2147483647 still fits, but an int id that
         * large makes Gson's int reading fail the parse.
         */
        @SerializedName("id")
        private long id;
        /**
         * isContract, isRead, isTopicDeleted and targetIsLike are int flags stored as sent.
         * Nothing here turns them into booleans, so callers compare them as numbers.
         */
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("isTopicDeleted")
        private int isTopicDeleted;
        /**
         * messageType is stored as sent, and every key is parsed whatever its value; a key the
         * message does not carry keeps its default.
         */
        @SerializedName("messageType")
        private int messageType;
        @SerializedName("parentAuthorAvatar")
        private String parentAuthorAvatar;
        @SerializedName("parentAuthorId")
        private int parentAuthorId;
        @SerializedName("parentAuthorName")
        private String parentAuthorName;
        /**
         * parentCards and targetCards reuse GameCommentBean.DataBean.CardsBean, so a change to
         * that class also changes how cards in messages parse. Each list is built from a JSON
         * array and is null when its key is missing.
         */
        @SerializedName("parentCards")
        private List<GameCommentBean.DataBean.CardsBean> parentCards;
        @SerializedName("parentContent")
        private String parentContent;
        @SerializedName("parentId")
        private int parentId;
        /**
         * parentScore is an int read as sent, and 0 when missing.
         */
        @SerializedName("parentScore")
        private int parentScore;
        @SerializedName("poster")
        private String poster;
        @SerializedName("targetCards")
        private List<GameCommentBean.DataBean.CardsBean> targetCards;
        @SerializedName("targetContent")
        private String targetContent;
        @SerializedName("targetId")
        private int targetId;
        /**
         * targetIsLike and targetLikeCount are separate fields. Changing one through its setter
         * leaves the other as it was, so code that records a like has to update both.
         */
        @SerializedName("targetIsLike")
        private int targetIsLike;
        @SerializedName("targetLikeCount")
        private int targetLikeCount;
        @SerializedName("topicContent")
        private String topicContent;
        @SerializedName("topicId")
        private int topicId;
        /**
         * topicImageInfo and topicVideoInfo are kept as raw strings; any structure inside them is
         * left for the caller to parse.
         */
        @SerializedName("topicImageInfo")
        private String topicImageInfo;
        @SerializedName("topicName")
        private String topicName;
        @SerializedName("topicType")
        private int topicType;
        @SerializedName("topicVideoInfo")
        private String topicVideoInfo;

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFromUserAvatar() {
            return fromUserAvatar;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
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

        public int getIsContract() {
            return isContract;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsTopicDeleted() {
            return isTopicDeleted;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getParentAuthorAvatar() {
            return parentAuthorAvatar;
        }

        public int getParentAuthorId() {
            return parentAuthorId;
        }

        public String getParentAuthorName() {
            return parentAuthorName;
        }

        /**
         * Returns the list object the bean holds, so changes made through it show up in later
         * calls on the same instance.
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

        public int getParentScore() {
            return parentScore;
        }

        public String getPoster() {
            return poster;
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

        public int getTargetIsLike() {
            return targetIsLike;
        }

        public int getTargetLikeCount() {
            return targetLikeCount;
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
         * Setters store values without checks, so a message can be built or edited in code without
         * parsing any JSON.
         */
        public void setCover(String cover) {
            this.cover = cover;
        }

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

        public void setIsContract(int isContract) {
            this.isContract = isContract;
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

        public void setParentAuthorAvatar(String parentAuthorAvatar) {
            this.parentAuthorAvatar = parentAuthorAvatar;
        }

        public void setParentAuthorId(int parentAuthorId) {
            this.parentAuthorId = parentAuthorId;
        }

        public void setParentAuthorName(String parentAuthorName) {
            this.parentAuthorName = parentAuthorName;
        }

        /**
         * Stores the given list reference as it is, so later changes to that list are seen through
         * getParentCards.
         */
        public void setParentCards(List<GameCommentBean.DataBean.CardsBean> parentCards) {
            this.parentCards = parentCards;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentScore(int parentScore) {
            this.parentScore = parentScore;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        /**
         * Like setParentCards, this stores the reference as given rather than a copy.
         */
        public void setTargetCards(List<GameCommentBean.DataBean.CardsBean> targetCards) {
            this.targetCards = targetCards;
        }

        public void setTargetContent(String targetContent) {
            this.targetContent = targetContent;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetIsLike(int targetIsLike) {
            this.targetIsLike = targetIsLike;
        }

        public void setTargetLikeCount(int targetLikeCount) {
            this.targetLikeCount = targetLikeCount;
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
