/*
 * Models a page of comment replies as Gson reads it. The root extends BaseBean and holds a "data"
 * NewDataBean with a blocked int and a "list" of DataBean replies, each of which may nest an
 * AuthorBean. Most DataBean fields use @SerializedName keys. commentId, isLike, canModify,
 * authorAvatar and likeCount have none, so under Gson's default naming they match JSON keys equal
 * to their field names, and renaming those fields changes the keys they read. DataBean setters let
 * callers change a parsed reply afterwards, for example its like state and count.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentReplyBean extends BaseBean {

    @SerializedName("data")
    private NewDataBean data;

    public NewDataBean getData() {
        return data;
    }

    public void setData(NewDataBean data) {
        this.data = data;
    }

    /**
     * Has getters only, so blocked and list are filled by Gson alone. list is null when the "list"
     * key is absent.
     */
    public static class NewDataBean {

        @SerializedName("blocked")
        private int blocked;
        @SerializedName("list")
        private List<DataBean> list;

        public int getBlocked() {
            return blocked;
        }

        public List<DataBean> getList() {
            return list;
        }

    }

    /**
     * One reply. This class is nested directly in CommentReplyBean rather than in NewDataBean, and
     * NewDataBean's List<DataBean> resolves to it.
     */
    public static class DataBean {

        /**
         * Nested author details read from "author". This object is null when the key is absent,
         * while authorId and authorName come from their own top-level keys.
         */
        @SerializedName("author")
        private AuthorBean author;
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("content")
        private String content;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("hateCount")
        private int hateCount;
        @SerializedName("id")
        private int id;
        @SerializedName("isDelete")
        private int isDelete;
        /**
         * The JSON key stays "isHate" whatever the accessors are called. Its accessors are
         * isHate() and setHate(boolean).
         */
        @SerializedName("isHate")
        private boolean isHate;
        @SerializedName("isGameAuthor")
        private int isGameAuthor;
        @SerializedName("isReplyGameAuthor")
        private int isReplyGameAuthor;
        @SerializedName("isTopicAuthor")
        private int isTopicAuthor;
        @SerializedName("isTopicAuthorOnReply")
        private int isTopicAuthorOnReply;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("parentId")
        private int parentId;
        @SerializedName("replyId")
        private int replyId;
        @SerializedName("replyName")
        private String replyName;
        @SerializedName("topicId")
        private int topicId;
        @SerializedName("replyCount")
        private int replyCount;
        private int commentId;
        private boolean isLike;
        private boolean canModify;
        /**
         * Separate from authorAvatarAttachmentUrl above. Each is read from its own key and has its
         * own getter.
         */
        private String authorAvatar;
        private int likeCount;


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

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getHateCount() {
            return hateCount;
        }

        public int getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsGameAuthor() {
            return isGameAuthor;
        }

        public int getIsReplyGameAuthor() {
            return isReplyGameAuthor;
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

        public int getReplyId() {
            return replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public int getTopicId() {
            return topicId;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public boolean isHate() {
            return isHate;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setAuthor(AuthorBean author) {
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

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Assigns the field without this., because the parameter hate differs from the field name
         * isHate.
         */
        public void setHate(boolean hate) {
            isHate = hate;
        }

        public void setHateCount(int hateCount) {
            this.hateCount = hateCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsGameAuthor(int isGameAuthor) {
            this.isGameAuthor = isGameAuthor;
        }

        /**
         * Same pattern as setHate: the parameter like sets the field isLike, and isLike() is the
         * matching getter.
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

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        /**
         * Author extras for a reply. loginIpLocation has a getter but no setter, so only Gson
         * assigns it. verificationInfo and vip can be set by code after parsing.
         */
        public static class AuthorBean {

            @SerializedName("loginIpLocation")
            private String loginIpLocation;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("vip")
            private int vip;

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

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
