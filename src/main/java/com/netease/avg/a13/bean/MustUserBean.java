/*
 * Models a response whose "data" object holds a "list" of user entries. Gson builds DataBean and
 * one ListBean per array element, and readers reach them through getData().getList(). Each entry's
 * fields are bound to JSON keys by @SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MustUserBean extends BaseBean {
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
         * Null if "list" is absent and empty for an empty array; the getter returns this same list
         * object.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * avatar and avatarAttachmentUrl are separate Strings, each null when absent; nothing
             * here prefers one over the other.
             */
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            /**
             * An absent id reads as 0.
             */
            @SerializedName("id")
            private int id;
            /**
             * isFocus is an int, not a boolean; the code assigns no meaning to its values, and
             * setIsFocus stores any int it is given.
             */
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("userName")
            private String userName;
            /**
             * userTitle stays null when the key is missing.
             */
            @SerializedName("userTitle")
            private String userTitle;
            /**
             * vip is a raw int as sent; an absent key leaves 0.
             */
            @SerializedName("vip")
            private int vip;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
                this.avatarAttachmentUrl = avatarAttachmentUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
