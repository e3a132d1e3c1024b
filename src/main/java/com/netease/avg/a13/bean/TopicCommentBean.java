/*
 * Holds the parsed form of a JSON reply that carries a page of topic comments; Gson fills the
 * fields by reflection, matching each @SerializedName key, and callers then read the tree through
 * getters. The path runs from the top object's "data" key into a wrapper holding the entry list
 * and a "blocked" value. It then goes into each entry's author, nested replies, badges and two
 * card lists. There is no logic, validation or shared state: every class only stores what Gson
 * wrote, and setters let callers change an entry after parsing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree handed to Gson; a reply such as {"data":{"list":[...],"blocked":1}} is read
 * back with getData().getList() and getData().getBlocked(), the latter returning 1.
 */
public class TopicCommentBean extends BaseBean{

    /**
     * Stays null when the reply has no "data" key or sends it as null, so callers must check it
     * before going deeper.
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
     * Has getters only, so its two values can change only through Gson's reflective writes during
     * parsing.
     */
    public static class NewDataBean {
        /**
         * Null, not empty, when "list" is absent; an empty JSON array gives an empty list instead,
         * and callers iterating it need to treat both cases.
         */
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * Parsed as a JSON number; a missing key leaves 0, which reads the same as an explicit 0.
         */
        @SerializedName("blocked")
        private int blocked;

        /**
         * Returns the raw number as sent; this class gives no meaning to particular values.
         */
        public int getBlocked() {
            return blocked;
        }

        public List<DataBean> getList() {
            return list;
        }
    }

    /**
     * One entry of the list, with the same author, content, timestamp and count fields that
     * ChildrenBean repeats for replies, plus the badge and card lists that only entries carry.
     */
    public static class DataBean {
        /**
         * Each int flag here and below is stored exactly as the JSON number sent, and 0 whenever
         * the key is missing.
         */
        @SerializedName("isFromMyPage")
        private int isFromMyPage;

        /**
         * The three position strings are copied verbatim and are null when absent; no code here
         * parses or checks their format.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;

        /**
         * Nested object with its own fields, null if the reply omits "author"; the flat authorId,
         * authorName and authorAvatar fields below are separate keys, not read from this object.
         */
        @SerializedName("author")
        private AuthorBean author;

        @SerializedName("authorAvatar")
        private String authorAvatar;

        /**
         * A separate key from authorAvatar; the two are filled independently and either may be
         * null.
         */
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;

        /**
         * Ids are stored as int, so Gson can only bind JSON numbers that fit in an int here.
         */
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        /**
         * Uses a JSON boolean, unlike isDelete and isTopicAuthor, which are numbers; the field
         * type fixes which JSON type each key must carry.
         */
        @SerializedName("canModify")
        private boolean canModify;
        @SerializedName("content")
        private String content;
        /**
         * Held as a long, so values beyond the int range still parse; the unit is whatever the
         * server sends, as no conversion happens here.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;
        @SerializedName("isDelete")
        private int isDelete;
        /**
         * Boolean like canModify; a missing key leaves false, the same as a sent false.
         */
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("isTopicAuthor")
        private int isTopicAuthor;
        /**
         * The like and reply counts are plain stored numbers; nothing here keeps replyCount in
         * step with the size of children.
         */
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("replyCount")
        private int replyCount;
        @SerializedName("topicId")
        private int topicId;
        /**
         * List elements are built as BadgeItemBean objects, whose fields are declared in another
         * class; the list itself is null when the key is absent.
         */
        @SerializedName("badgeEquipments")
        private List<BadgeItemBean> badgeEquipments;

        /**
         * Each element is parsed as ChildrenBean, a nested reply that carries parentId and
         * modifyTime but no author object, badges or cards.
         */
        @SerializedName("children")
        private List<ChildrenBean> children;
        /**
         * cards and cardEquipments use two classes with the same keys and field types, so a key
         * added to one must also be added to the other, or it is dropped for that list.
         */
        @SerializedName("cards")
        private List<CardsBean> cards;
        @SerializedName("cardEquipments")
        private List<CardEquipmentsBean> cardEquipments;

        /**
         * Getters hand back the stored references, so changing a returned list or author object
         * changes this entry as well.
         */
        public AuthorBean getAuthor() {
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

        public List<BadgeItemBean> getBadgeEquipments() {
            return badgeEquipments;
        }

        public List<CardEquipmentsBean> getCardEquipments() {
            return cardEquipments;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the value as parsed, or 0 when the key was missing.
         */
        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsFromMyPage() {
            return isFromMyPage;
        }

        public int getIsTopicAuthor() {
            return isTopicAuthor;
        }

        public int getLikeCount() {
            return likeCount;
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

        public int getReplyCount() {
            return replyCount;
        }

        public int getTopicId() {
            return topicId;
        }

        public boolean isCanModify() {
            return canModify;
        }

        /**
         * The isIs prefix comes from the field being named isLike; Gson reads the field, not this
         * method, so renaming the method does not affect parsing.
         */
        public boolean isIsLike() {
            return isLike;
        }

        /**
         * Setters write straight to the field with no checks; null is stored as given.
         */
        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
            this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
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

        /**
         * Replaces the list reference outright rather than merging into the current list.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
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

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsFromMyPage(int isFromMyPage) {
            this.isFromMyPage = isFromMyPage;
        }

        /**
         * Lets a caller flip the like state locally; likeCount is a separate field, so a caller
         * toggling the flag must update the count itself.
         */
        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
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

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        /**
         * Holds the author's level, title, verification text, VIP value and login location; every
         * field stays at its default when the matching key is missing.
         */
        public static class AuthorBean {
            @SerializedName("lv")
            private int lv;
            @SerializedName("userTitle")
            private String userTitle;

            /**
             * The only field in this class with a getter but no setter, so it can be set only by
             * parsing.
             */
            @SerializedName("loginIpLocation")
            private String loginIpLocation;

            @SerializedName("verificationInfo")
            private String verificationInfo;

            /**
             * Stored as an int number rather than a boolean; getVip returns it unchanged.
             */
            @SerializedName("vip")
            private int vip;

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            public int getLv() {
                return lv;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public int getVip() {
                return vip;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }

        /**
         * One nested reply; its fields mirror the top-level entry, and replyName is the one field
         * with no key annotation.
         */
        public static class ChildrenBean {
            @SerializedName("authorAvatar")
            private String authorAvatar;
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("canModify")
            private boolean canModify;
            @SerializedName("content")
            private String content;
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("id")
            private int id;
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("isTopicAuthor")
            private int isTopicAuthor;
            /**
             * A second int flag next to isTopicAuthor; both are kept as sent, and nothing here
             * relates one to the other.
             */
            @SerializedName("isTopicAuthorOnReply")
            private int isTopicAuthorOnReply;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * Only replies carry modifyTime; a top-level entry has createTime alone.
             */
            @SerializedName("modifyTime")
            private long modifyTime;
            /**
             * Stored as parsed; nothing here checks that it matches the id of the entry whose
             * children list holds this reply.
             */
            @SerializedName("parentId")
            private int parentId;
            @SerializedName("replyCount")
            private int replyCount;
            @SerializedName("topicId")
            private int topicId;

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

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getIsTopicAuthor() {
                return isTopicAuthor;
            }

            public int getIsTopicAuthorOnReply() {
                return isTopicAuthorOnReply;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public int getParentId() {
                return parentId;
            }

            public int getReplyCount() {
                return replyCount;
            }

            /**
             * Returns null unless the reply held a matching key or setReplyName was called.
             */
            public String getReplyName() {
                return replyName;
            }

            public int getTopicId() {
                return topicId;
            }

            public boolean isCanModify() {
                return canModify;
            }

            public boolean isIsLike() {
                return isLike;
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

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            /**
             * Writes the value with no checks and leaves every other field as it was.
             */
            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }
        }

        /**
         * Element type of the entry's cards list; every field is copied from JSON without checks.
         */
        public static class CardsBean {
            @SerializedName("cardUrl")
            private String cardUrl;
            /**
             * Like every int field in this class, reads 0 when the key is missing, the same as an
             * explicit 0.
             */
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;
            @SerializedName("cover")
            private String cover;
            @SerializedName("description")
            private String description;
            /**
             * Kept as a raw string; nothing here limits it to a set of known values.
             */
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            /**
             * Stored as an int number; no meaning is assigned to its values in this class.
             */
            @SerializedName("property")
            private int property;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;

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

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Setters here store their argument without checks; null is accepted for strings.
             */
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

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Element type of the entry's cardEquipments list; it declares the same keys and types as
         * CardsBean, yet Gson treats it as a separate class.
         */
        public static class CardEquipmentsBean {
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;
            @SerializedName("cover")
            private String cover;
            @SerializedName("description")
            private String description;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            /**
             * Kept as an int exactly as parsed, like the property field in CardsBean.
             */
            @SerializedName("property")
            private int property;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;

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

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * As in CardsBean, each setter here replaces one field without touching any other.
             */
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

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * The last setter; it stores the string as given, including null.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
