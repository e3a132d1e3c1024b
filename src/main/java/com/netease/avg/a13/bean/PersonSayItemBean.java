/*
 * Maps a JSON reply whose "data" key holds an array of posts into a list of DataBean objects
 * through Gson, which fills each private field from the key in its @SerializedName annotation
 * rather than by calling the setters. Each DataBean carries a post's own text, counters and flags,
 * a second set of topic-prefixed fields for a related topic, an embedded author object and a list
 * of card objects whose types come from TopicListBean and GameCommentBean. Nothing is computed
 * here: getters return the stored value and setters overwrite it, so callers share whatever list
 * and objects Gson built.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Because it extends BaseBean, Gson also fills any fields BaseBean declares from the same
 * top-level JSON object, so this class only adds the data array.
 */
public class PersonSayItemBean extends BaseBean {

    /**
     * Null when the reply has no "data" key or it is JSON null; an empty array gives an empty
     * list, so callers must tell those two cases apart before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Describes one card with its owner, cover, file and linked game ids. The cards list of
     * DataBean below is typed to GameCommentBean.DataBean.CardsBean, not to this class, so a
     * change here does not change how those cards are parsed. It is static, so Gson can create it
     * without an outer instance.
     */
    public static class CardBean {
        /**
         * All id-like fields are int: a missing key leaves 0, so 0 cannot be told apart from a
         * real id of 0, and a JSON number beyond the int range makes Gson throw while parsing.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("userId")
        private int userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userAvatar")
        private String userAvatar;
        @SerializedName("cover")
        private String cover;
        @SerializedName("gameCardBoxId")
        private int gameCardBoxId;
        @SerializedName("certificationAuthorId")
        private int certificationAuthorId;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("cardUrl")
        private String cardUrl;
        /**
         * Kept as the raw string from the JSON; nothing in this class checks it against a set of
         * known values.
         */
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("description")
        private String description;
        /**
         * Plain int copied from the JSON; this class gives its values no meaning and leaves it at
         * 0 when the key is absent.
         */
        @SerializedName("property")
        private int property;

        public String getCardUrl() {
            return cardUrl;
        }

        public int getCertificationAuthorId() {
            return certificationAuthorId;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getFileType() {
            return fileType;
        }

        public int getGameCardBoxId() {
            return gameCardBoxId;
        }

        public int getGameId() {
            return gameId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProperty() {
            return property;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        public void setCertificationAuthorId(int certificationAuthorId) {
            this.certificationAuthorId = certificationAuthorId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setGameCardBoxId(int gameCardBoxId) {
            this.gameCardBoxId = gameCardBoxId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One post in the data array. Fields fall into the post's own values, the topic-prefixed
     * values of a related topic, and two nested objects, author and cards; all are plain storage
     * with no checks between them.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        /**
         * Three text forms of the post are stored side by side; none is derived from another here,
         * so updating content through its setter leaves contentAbstract and contentOrigin as they
         * were.
         */
        @SerializedName("contentOrigin")
        private String contentOrigin;
        @SerializedName("content")
        private String content;
        @SerializedName("contentAbstract")
        private String contentAbstract;
        @SerializedName("title")
        private String title;
        @SerializedName("cover")
        private String cover;
        /**
         * Times are long so values past the int range still parse; an int field would make Gson
         * fail on them, and an absent key reads as 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("gameId")
        private int gameId;
        /**
         * Flags such as isDelete, isContract and isEssential are ints, not booleans: the JSON must
         * carry a number, since Gson will not read true or false into an int, and an absent key
         * reads as 0.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("score")
        private int score;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("topOrder")
        private int topOrder;
        @SerializedName("isEssential")
        private int isEssential;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        /**
         * Has a getter but no setter in this class, so its value comes from parsing.
         */
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        /**
         * Separate from authorAvatarAttachmentUrl; both are stored and neither is preferred here.
         */
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("replyCount")
        private int replyCount;
        /**
         * The whole JSON string is kept as one value; no parsing of its contents happens in this
         * class.
         */
        @SerializedName("pictures")
        private String pictures;
        /**
         * The three position strings are independent fields filled from their own keys; one
         * missing key leaves only that field null.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("poster")
        private String poster;
        /**
         * Fields from here to topicContentAbstract repeat post-like values for a related topic
         * under topic-prefixed keys; they are parsed independently of the post's own fields of the
         * same kind.
         */
        @SerializedName("topicId")
        private int topicId;
        /**
         * There is no setter for topicType, topicContent or topicContentAbstract, so those three
         * are set from the JSON and then only read.
         */
        @SerializedName("topicType")
        private int topicType;
        @SerializedName("topicTitle")
        private String topicTitle;
        @SerializedName("topicPictures")
        private String topicPictures;
        @SerializedName("topicCommentCount")
        private int topicCommentCount;
        @SerializedName("topicAuthorName")
        private String topicAuthorName;
        @SerializedName("topicAuthorAvatar")
        private String topicAuthorAvatar;
        @SerializedName("topicCreateTime")
        private long topicCreateTime;
        @SerializedName("topicContent")
        private String topicContent;
        @SerializedName("topicContentAbstract")
        private String topicContentAbstract;

        /**
         * Both booleans must arrive as JSON true or false; a numeric 1 or 0 would make Gson throw,
         * and an absent key reads as false.
         */
        @SerializedName("canModify")
        private boolean canModify;
        /**
         * Reached through isLike() and setLike(), which do not follow the field name; Gson ignores
         * accessors and binds the field by its annotation, so renaming the accessors does not
         * affect parsing.
         */
        @SerializedName("isLike")
        private boolean isLike;

        /**
         * Parsed with TopicListBean's AuthorBean type, so the nested AuthorBean declared at the
         * end of this class is not the one filled here; null when the key is missing.
         */
        @SerializedName("author")
        private TopicListBean.DataBean.ListBean.AuthorBean author;

        /**
         * Each element is built as a GameCommentBean.DataBean.CardsBean; null when the key is
         * absent, empty when the array is empty.
         */
        @SerializedName("cards")
        private List<GameCommentBean.DataBean.CardsBean> cards;

        public TopicListBean.DataBean.ListBean.AuthorBean getAuthor() {
            return author;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public String getAuthorAvatarAttachmentUrl() {
            return authorAvatarAttachmentUrl;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public List<GameCommentBean.DataBean.CardsBean> getCards() {
            return cards;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public String getContentAbstract() {
            return contentAbstract;
        }

        public String getContentOrigin() {
            return contentOrigin;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsEssential() {
            return isEssential;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getPictures() {
            return pictures;
        }

        public String getPosition1() {
            return position1;
        }

        public String getPosition2() {
            return position2;
        }

        public String getPosition3() {
            return position3;
        }

        public String getPoster() {
            return poster;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getScore() {
            return score;
        }

        public String getTitle() {
            return title;
        }

        public int getTopOrder() {
            return topOrder;
        }

        public String getTopicAuthorAvatar() {
            return topicAuthorAvatar;
        }

        public String getTopicAuthorName() {
            return topicAuthorName;
        }

        public int getTopicCommentCount() {
            return topicCommentCount;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public String getTopicContentAbstract() {
            return topicContentAbstract;
        }

        public long getTopicCreateTime() {
            return topicCreateTime;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTopicPictures() {
            return topicPictures;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public int getTopicType() {
            return topicType;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setAuthor(TopicListBean.DataBean.ListBean.AuthorBean author) {
            this.author = author;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public void setCards(List<GameCommentBean.DataBean.CardsBean> cards) {
            this.cards = cards;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public void setContentOrigin(String contentOrigin) {
            this.contentOrigin = contentOrigin;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsEssential(int isEssential) {
            this.isEssential = isEssential;
        }

        /**
         * Assigns without "this." because the parameter name like differs from the field name
         * isLike.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public void setPosition3(String position3) {
            this.position3 = position3;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopOrder(int topOrder) {
            this.topOrder = topOrder;
        }

        public void setTopicAuthorAvatar(String topicAuthorAvatar) {
            this.topicAuthorAvatar = topicAuthorAvatar;
        }

        public void setTopicAuthorName(String topicAuthorName) {
            this.topicAuthorName = topicAuthorName;
        }

        public void setTopicCommentCount(int topicCommentCount) {
            this.topicCommentCount = topicCommentCount;
        }

        public void setTopicCreateTime(long topicCreateTime) {
            this.topicCreateTime = topicCreateTime;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicPictures(String topicPictures) {
            this.topicPictures = topicPictures;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        /**
         * Static so Gson can create it without an outer DataBean. It maps the vip and
         * verificationInfo keys; the author field of DataBean uses a different class, so this type
         * is filled only where a field or parse call names it directly.
         */
        public static class AuthorBean {
            /**
             * An int, so a missing key reads as 0 rather than null.
             */
            @SerializedName("vip")
            private int vip;

            @SerializedName("verificationInfo")
            private String verificationInfo;

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public int getVip() {
                return vip;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
