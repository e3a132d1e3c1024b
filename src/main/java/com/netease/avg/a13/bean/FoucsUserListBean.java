/*
 * Holds a page of follow records parsed by Gson: DataBean carries a "list" array plus a separate
 * totalSize, and each ListBean pairs a userId and vip with a target user's id, name, avatar,
 * counts and verification text. Unlike the other beans beside it, this class does not extend
 * BaseBean, so only the "data" key is mapped from the top-level object. Keys are matched through
 * the @SerializedName values and fields are set directly by Gson. An absent key leaves objects
 * null and numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoucsUserListBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * totalSize is its own JSON value and is never derived from list, so the two can differ. A
         * caller paging through results would compare them, for example 20 items loaded against a
         * totalSize of 45.
         */
        @SerializedName("totalSize")
        private int totalSize;
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One follow record. It is declared static so it can be created without a DataBean
         * instance.
         */
        public static class ListBean {

            /**
             * Held as a long because a number past Integer.MAX_VALUE (2147483647), such as
             * 1500000000000, would make Gson fail when reading an int field.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("id")
            private int id;
            @SerializedName("isRead")
            private int isRead;
            /**
             * isTargetUserFocus and isUserFocus come from two separate keys, one for each
             * direction as the names put it. Neither is derived from the other, so every
             * combination of values can be held.
             */
            @SerializedName("isTargetUserFocus")
            private int isTargetUserFocus;
            @SerializedName("isUserFocus")
            private int isUserFocus;
            @SerializedName("targetAvatar")
            private String targetAvatar;
            @SerializedName("targetAvatarAttachmentUrl")
            private String targetAvatarAttachmentUrl;
            @SerializedName("targetFollowerCount")
            private int targetFollowerCount;
            @SerializedName("targetTopicCount")
            private int targetTopicCount;
            @SerializedName("targetUserId")
            private int targetUserId;
            @SerializedName("targetUserName")
            private String targetUserName;
            @SerializedName("targetVerificationInfo")
            private String targetVerificationInfo;
            @SerializedName("targetVip")
            private int targetVip;
            /**
             * id, userId and targetUserId come from three separate JSON keys, and nothing in this
             * class ties one to another.
             */
            @SerializedName("userId")
            private int userId;
            /**
             * vip has a getter but no setter, so in this class only Gson's direct field write
             * fills it. targetVip is a separate value read from its own key.
             */
            @SerializedName("vip")
            private int vip;

            public long getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getIsRead() {
                return isRead;
            }

            public int getIsTargetUserFocus() {
                return isTargetUserFocus;
            }

            public int getIsUserFocus() {
                return isUserFocus;
            }

            public String getTargetAvatar() {
                return targetAvatar;
            }

            public String getTargetAvatarAttachmentUrl() {
                return targetAvatarAttachmentUrl;
            }

            public int getTargetFollowerCount() {
                return targetFollowerCount;
            }

            public int getTargetTopicCount() {
                return targetTopicCount;
            }

            public int getTargetUserId() {
                return targetUserId;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public String getTargetVerificationInfo() {
                return targetVerificationInfo;
            }

            public int getTargetVip() {
                return targetVip;
            }

            public int getUserId() {
                return userId;
            }

            public int getVip() {
                return vip;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setIsTargetUserFocus(int isTargetUserFocus) {
                this.isTargetUserFocus = isTargetUserFocus;
            }

            public void setIsUserFocus(int isUserFocus) {
                this.isUserFocus = isUserFocus;
            }

            public void setTargetAvatar(String targetAvatar) {
                this.targetAvatar = targetAvatar;
            }

            public void setTargetAvatarAttachmentUrl(String targetAvatarAttachmentUrl) {
                this.targetAvatarAttachmentUrl = targetAvatarAttachmentUrl;
            }

            public void setTargetFollowerCount(int targetFollowerCount) {
                this.targetFollowerCount = targetFollowerCount;
            }

            public void setTargetTopicCount(int targetTopicCount) {
                this.targetTopicCount = targetTopicCount;
            }

            public void setTargetUserId(int targetUserId) {
                this.targetUserId = targetUserId;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }

            public void setTargetVerificationInfo(String targetVerificationInfo) {
                this.targetVerificationInfo = targetVerificationInfo;
            }

            public void setTargetVip(int targetVip) {
                this.targetVip = targetVip;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
