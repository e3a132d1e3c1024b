/*
 * Holds a parsed server response whose payload is a list of user entries, each with avatar, name,
 * title, id and vip values, beside a separate total count. Gson fills the fields through the
 * @SerializedName keys, so the JSON names, not the Java field names, must match the payload. The
 * getters and setters only read and write the fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotLookListBean extends BaseBean {

    @SerializedName("data")
    private Data    data;
    @SerializedName("totalSize")
    private int     totalSize;

    public Data getData() {
        return data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing bean, as in bean.new
     * Data().
     */
    public class Data {
        @SerializedName("list")
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }

    public static class DataBean {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        @SerializedName("userId")
        private int userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userTitle")
        private String userTitle;
        @SerializedName("vip")
        private int vip;

        public String getAvatar() {
            return avatar;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public int getVip() {
            return vip;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
