/*
 * Maps the JSON of a game comment list onto Java objects through Gson's @SerializedName keys.
 * GameCommentBean holds one data object, and NewDataBean holds a blocked count and the list of
 * rows. Each DataBean row carries a comment's text, counters and flags together with nested
 * replies (ReplyListBean), an author profile (AuthorBean), attached cards (CardsBean,
 * CardEquipmentsBean) and a block of check-in fields. When Gson fills these types, any key missing
 * from the JSON leaves its field at the Java default of 0, false or null. DataBean, ReplyListBean,
 * AuthorBean and the card types also have setters, so callers can build or patch rows after
 * parsing, but no setter keeps related fields, such as a flag and its count, in step.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level wrapper with one mapped key, data; getData returns null when that key is absent or
 * JSON null, so callers check it before reaching the rows.
 */
public class GameCommentBean extends BaseBean {

    @SerializedName("data")
    private NewDataBean data;

    /**
     * Returns the stored NewDataBean itself, not a copy, so changes made through it are seen by
     * every holder of this bean.
     */
    public NewDataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data object at once; passing null makes getData return null afterwards.
     */
    public void setData(NewDataBean data) {
        this.data = data;
    }

    /**
     * Holds the payload of the list; it has getters only, so its fields can be set just by
     * reflection such as Gson's, and an instance created in code keeps blocked at 0 and list at
     * null.
     */
    public static class NewDataBean {

        /**
         * An int taken as-is from the blocked key; a missing key gives 0.
         */
        @SerializedName("blocked")
        private int blocked;
        /**
         * The JSON value decides the result: a missing key or null gives a null list, while []
         * gives an empty list, so callers that iterate must handle both.
         */
        @SerializedName("list")
        private List<DataBean> list;

        public int getBlocked() {
            return blocked;
        }

        /**
         * Returns the stored list itself, so adding or removing rows through it changes this
         * bean's contents.
         */
        public List<DataBean> getList() {
            return list;
        }

    }

    /**
     * One row of the list; the same type also carries check-in data, so a given row may fill only
     * part of its fields and leave the rest at 0, false or null.
     */
    public static class DataBean {

        @SerializedName("content")
        private String content;
        @SerializedName("id")
        private int id;
        /**
         * Like the other is* fields declared int, this takes a JSON number, so code reading it
         * compares against a number rather than true or false.
         */
        @SerializedName("isGameAuthor")
        private int isGameAuthor;
        /**
         * Unlike the int flags, isLike, isHate and canModify are boolean, so Gson expects JSON
         * true or false for these keys.
         */
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * Held as long so a value wider than int fits; a missing key gives 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("gameId")
        private int gameId;
        /**
         * Kept apart from authorAvatar; both come from their own keys and nothing here picks one
         * over the other.
         */
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        @SerializedName("isBulletin")
        private int isBulletin;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("studioId")
        private int studioId;
        /**
         * authorId and gameAuthorId come from separate keys, so comparing the two is left to
         * callers.
         */
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("replyCount")
        private int replyCount;
        /**
         * topOrder, isTop and isTopStyle come from three separate keys, and nothing here ties them
         * together.
         */
        @SerializedName("topOrder")
        private int topOrder;
        /**
         * position1 to position3 are three separate string keys with no shared logic; each is null
         * when its key is absent.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;
        @SerializedName("studioAvatar")
        private String studioAvatar;
        @SerializedName("hateCount")
        private int hateCount;
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("isHate")
        private boolean isHate;
        @SerializedName("score")
        private int score;
        /**
         * Nested reply objects parsed into ReplyListBean; replyCount is stored separately from its
         * own key and nothing makes it match this list's size.
         */
        @SerializedName("replyList")
        private List<ReplyListBean> replyList;
        @SerializedName("badgeEquipments")
        private List<BadgeItemBean> badgeEquipments;
        /**
         * Nested profile object; null when the author key is missing, so a read such as
         * getAuthor().getLv() needs a null check first.
         */
        @SerializedName("author")
        private AuthorBean author;
        @SerializedName("studioName")
        private String studioName;
        @SerializedName("isExcellent")
        private int isExcellent;
        @SerializedName("gameAuthorId")
        private int gameAuthorId;
        @SerializedName("isAuthorFocus")
        private int isAuthorFocus;
        @SerializedName("isTopStyle")
        private int isTopStyle;
        @SerializedName("isStudioFocus")
        private int isStudioFocus;
        @SerializedName("isStudioComment")
        private int isStudioComment;
        /**
         * cards and cardEquipments use two distinct types with the same twelve fields, so data
         * moves between them only by copying field by field.
         */
        @SerializedName("cards")
        private List<CardsBean> cards;
        @SerializedName("canModify")
        private boolean canModify;
        @SerializedName("isTop")
        private int isTop;
        /**
         * Boxed ids: contains with an int argument autoboxes and compares with equals, and an
         * element may be null if the JSON array holds null.
         */
        @SerializedName("gameAssistants")
        private List<Integer> gameAssistants;
        @SerializedName("cardEquipments")
        private List<CardEquipmentsBean> cardEquipments;
        /**
         * No annotation here: Gson takes the key from its field naming policy, which by default is
         * the field name studioLvImg; setStudioLvImg also lets callers fill it directly.
         */
        private String studioLvImg;
        /**
         * Also unannotated, and unlike studioLvImg it has no setter, so only reflection such as
         * Gson parsing can change it from 0.
         */
        private int studioLv;
        /**
         * Has a setter further down, so callers can mark a row after parsing as well as reading it
         * from the isFromMyPage key.
         */
        @SerializedName("isFromMyPage")
        private int isFromMyPage;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getIsGameAuthor() {
            return isGameAuthor;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getGameId() {
            return gameId;
        }

        public String getAuthorAvatarAttachmentUrl() {
            return authorAvatarAttachmentUrl;
        }

        public int getIsBulletin() {
            return isBulletin;
        }

        public String getAuthorName() {
            return authorName;
        }

        public int getStudioId() {
            return studioId;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getTopOrder() {
            return topOrder;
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

        public String getStudioAvatar() {
            return studioAvatar;
        }

        public int getHateCount() {
            return hateCount;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public boolean isHate() {
            return isHate;
        }

        public int getScore() {
            return score;
        }

        /**
         * Returns the stored list, null when replyList was absent; mutating it changes the row in
         * place.
         */
        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public List<BadgeItemBean> getBadgeEquipments() {
            return badgeEquipments;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getStudioName() {
            return studioName;
        }

        public int getIsExcellent() {
            return isExcellent;
        }

        public int getGameAuthorId() {
            return gameAuthorId;
        }

        public int getIsAuthorFocus() {
            return isAuthorFocus;
        }

        public int getIsTopStyle() {
            return isTopStyle;
        }

        public int getIsStudioFocus() {
            return isStudioFocus;
        }

        public int getIsStudioComment() {
            return isStudioComment;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public List<Integer> getGameAssistants() {
            return gameAssistants;
        }

        public List<CardEquipmentsBean> getCardEquipments() {
            return cardEquipments;
        }

        public int getIsTop() {
            return isTop;
        }

        /**
         * Each setter from here on assigns a single field and checks nothing, so null strings and
         * negative counts are stored as given.
         */
        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStudioLvImg() {
            return studioLvImg;
        }

        public void setStudioLvImg(String studioLvImg) {
            this.studioLvImg = studioLvImg;
        }

        public int getStudioLv() {
            return studioLv;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public int getIsFromMyPage() {
            return isFromMyPage;
        }

        /**
         * Fields of a check-in row (GameCommentCheckInItemView): the user who checked in, the
         * days checked in this month, last month and in all, and whether the user owns or assists
         * the game. totalDays stays null when the reply leaves it out.
         */
        @SerializedName("userId")
        private int userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        /**
         * curDays and lastDays are plain ints, so a missing key reads as 0 and cannot be told
         * apart from a real 0, unlike totalDays.
         */
        @SerializedName("curDays")
        private int curDays;
        @SerializedName("lastDays")
        private int lastDays;
        @SerializedName("totalDays")
        private Integer totalDays;
        @SerializedName("isOwner")
        private int isOwner;
        @SerializedName("isAssistant")
        private int isAssistant;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public int getCurDays() {
            return curDays;
        }

        public int getLastDays() {
            return lastDays;
        }

        /**
         * Returns the boxed value; assigning it to an int when it is null throws
         * NullPointerException, so test for null first, e.g. a row without totalDays gives null
         * here while getCurDays gives 0.
         */
        public Integer getTotalDays() {
            return totalDays;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public int getIsAssistant() {
            return isAssistant;
        }

        public void setIsFromMyPage(int isFromMyPage) {
            this.isFromMyPage = isFromMyPage;
        }

        /**
         * Changes only the flag: to show a new like, a caller with isLike false and likeCount 4
         * calls setIsLike(true) and setLikeCount(5), as nothing here derives one from the other.
         */
        public void setIsLike(boolean like) {
            isLike = like;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        /**
         * Replaces the reference without touching replyCount, so a caller that adds a reply
         * updates replyCount itself if the two should agree.
         */
        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setBadgeEquipments(List<BadgeItemBean> badgeEquipments) {
            this.badgeEquipments = badgeEquipments;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public void setCardEquipments(List<CardEquipmentsBean> cardEquipments) {
            this.cardEquipments = cardEquipments;
        }

        public void setCards(List<CardsBean> cards) {
            this.cards = cards;
        }

        public void setGameAuthorId(int gameAuthorId) {
            this.gameAuthorId = gameAuthorId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        /**
         * Sets the isHate flag only; hateCount changes just through setHateCount.
         */
        public void setHate(boolean isHate) {
            this.isHate = isHate;
        }

        public void setHateCount(int hateCount) {
            this.hateCount = hateCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAuthorFocus(int isAuthorFocus) {
            this.isAuthorFocus = isAuthorFocus;
        }

        public void setIsBulletin(int isBulletin) {
            this.isBulletin = isBulletin;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsExcellent(int isExcellent) {
            this.isExcellent = isExcellent;
        }

        public void setIsGameAuthor(int isGameAuthor) {
            this.isGameAuthor = isGameAuthor;
        }

        public void setIsStudioComment(int isStudioComment) {
            this.isStudioComment = isStudioComment;
        }

        public void setIsStudioFocus(int isStudioFocus) {
            this.isStudioFocus = isStudioFocus;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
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

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setStudioAvatar(String studioAvatar) {
            this.studioAvatar = studioAvatar;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setTopOrder(int topOrder) {
            this.topOrder = topOrder;
        }

        /**
         * One reply under a comment; its own id sits beside commentId, and replyId with replyName
         * are separate keys from authorId and authorName.
         */
        public static class ReplyListBean {

            @SerializedName("authorAvatar")
            private String authorAvatar;
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("canModify")
            private boolean canModify;
            @SerializedName("commentId")
            private int commentId;
            @SerializedName("content")
            private String content;
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("id")
            private int id;
            @SerializedName("isGameAuthor")
            private int isGameAuthor;
            /**
             * An int flag from its own key, independent of isGameAuthor; its getter and setter sit
             * at the end of the class.
             */
            @SerializedName("isReplyGameAuthor")
            private int isReplyGameAuthor;
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("replyId")
            private int replyId;
            @SerializedName("replyName")
            private String replyName;

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public boolean isCanModify() {
                return canModify;
            }

            public int getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getIsGameAuthor() {
                return isGameAuthor;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getReplyId() {
                return replyId;
            }

            public String getReplyName() {
                return replyName;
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

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsGameAuthor(int isGameAuthor) {
                this.isGameAuthor = isGameAuthor;
            }

            /**
             * As on DataBean, the like flag and likeCount are set separately, so toggling a like
             * means calling both setters.
             */
            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public int getIsReplyGameAuthor() {
                return isReplyGameAuthor;
            }

            public void setIsReplyGameAuthor(int isReplyGameAuthor) {
                this.isReplyGameAuthor = isReplyGameAuthor;
            }
        }

        /**
         * Author profile nested in a row. Setters exist only for lv, vip, playedTime, userTitle
         * and verificationInfo; fanTitle, fanLevel, fanScore and loginIpLocation can be filled
         * only by parsing, so an AuthorBean built in code leaves them at null or 0.
         */
        public static class AuthorBean {

            @SerializedName("lv")
            private int lv;
            @SerializedName("vip")
            private int vip;
            @SerializedName("playedTime")
            private int playedTime;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("fanTitle")
            private String fanTitle;
            @SerializedName("fanLevel")
            private int fanLevel;
            @SerializedName("fanScore")
            private int fanScore;
            @SerializedName("loginIpLocation")
            private String loginIpLocation;

            public int getLv() {
                return lv;
            }

            public int getVip() {
                return vip;
            }

            public int getPlayedTime() {
                return playedTime;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public int getFanLevel() {
                return fanLevel;
            }

            public int getFanScore() {
                return fanScore;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setPlayedTime(int playedTime) {
                this.playedTime = playedTime;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public String getLoginIpLocation() {
                return loginIpLocation;
            }
        }

        /**
         * A card attached to a row; every field is its own JSON key with a getter and a setter,
         * and an absent key leaves 0 or null.
         */
        public static class CardsBean {

            @SerializedName("gameId")
            private int gameId;
            @SerializedName("name")
            private String name;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("cover")
            private String cover;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            /**
             * property and fileType are stored raw; nothing here checks or interprets their
             * values.
             */
            @SerializedName("property")
            private int property;
            @SerializedName("description")
            private String description;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("id")
            private int id;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;

            public int getGameId() {
                return gameId;
            }

            public String getName() {
                return name;
            }

            public String getCardUrl() {
                return cardUrl;
            }

            public String getCover() {
                return cover;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public int getProperty() {
                return property;
            }

            public String getDescription() {
                return description;
            }

            public String getFileType() {
                return fileType;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }
        }

        /**
         * Same twelve fields and JSON keys as CardsBean but an unrelated type, so neither can be
         * assigned to the other, and a field added to one class does not appear in the other.
         */
        public static class CardEquipmentsBean {

            @SerializedName("gameId")
            private int gameId;
            @SerializedName("name")
            private String name;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("cover")
            private String cover;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("property")
            private int property;
            @SerializedName("description")
            private String description;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("id")
            private int id;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;

            public int getGameId() {
                return gameId;
            }

            public String getName() {
                return name;
            }

            public String getCardUrl() {
                return cardUrl;
            }

            public String getCover() {
                return cover;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public int getProperty() {
                return property;
            }

            public String getDescription() {
                return description;
            }

            public String getFileType() {
                return fileType;
            }

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }
        }
    }

}
