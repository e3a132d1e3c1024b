/*
 * Holds a list of topic comments parsed from a response. Each entry combines the comment itself
 * (author, content in two forms, times, like and reply counts, a delete flag) with details of the
 * topic it belongs to (id, title, pictures, author, comment count and creation time). Gson creates
 * one DataBean for each element of the array under "data" and fills the fields from their
 * @SerializedName keys, while the accessors only read and write. As in the game comment bean,
 * isLike is a boolean exposed through isLike() and setLike().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PTopicCommentBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("authorId")
        private int    authorId;
        @SerializedName("authorName")
        private String authorName;
        /**
         * content and contentOrigin are separate keys and both are stored as given. This class
         * does not derive one from the other.
         */
        @SerializedName("content")
        private String content;
        @SerializedName("contentOrigin")
        private String contentOrigin;
        /**
         * createTime, modifyTime and topicCreateTime are all long, so values past int range parse.
         * None of them is checked or compared here.
         */
        @SerializedName("createTime")
        private long   createTime;
        @SerializedName("id")
        private int    id;
        /**
         * An int flag stored as the number sent. Entries are not filtered on it, so the list may
         * hold entries with any value here.
         */
        @SerializedName("isDelete")
        private int    isDelete;
        /**
         * Read as a JSON boolean through this annotation. Gson does not use the isLike() or
         * setLike() names when parsing.
         */
        @SerializedName("isLike")
        private boolean    isLike;
        @SerializedName("likeCount")
        private int    likeCount;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("replyCount")
        private int    replyCount;
        @SerializedName("topicAuthorAvatar")
        private String topicAuthorAvatar;
        @SerializedName("topicAuthorName")
        private String topicAuthorName;
        /**
         * A count for the parent topic, repeated on each comment entry. It is not the length of
         * the data list.
         */
        @SerializedName("topicCommentCount")
        private int    topicCommentCount;
        @SerializedName("topicCreateTime")
        private long   topicCreateTime;
        @SerializedName("topicId")
        private int    topicId;
        /**
         * A single string rather than a list, so any split into separate pictures happens outside
         * this class.
         */
        @SerializedName("topicPictures")
        private String topicPictures;
        @SerializedName("topicTitle")
        private String topicTitle;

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

        public String getContentOrigin() {
            return contentOrigin;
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

        public boolean isLike() {
            return isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public int getReplyCount() {
            return replyCount;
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

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentOrigin(String contentOrigin) {
            this.contentOrigin = contentOrigin;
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

        /**
         * Changes only the flag. likeCount stays as parsed, so a like toggle must adjust the count
         * separately.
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

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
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
    }
}
