/*
 * Gson model of a response whose data object holds an int blocked value and a list of user
 * entries. Each entry has two avatar strings, an int focus marker, a user id, a user name and an
 * int vip value. The values are passed through as parsed.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FanListBean extends BaseBean {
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
         * An int rather than a boolean, so a JSON true or false here fails the whole parse.
         */
        @SerializedName("blocked")
        private int blocked;
        /**
         * Null when data.list is missing, while an empty JSON array yields an empty list, so both
         * cases need handling before indexing.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Two separate avatar strings are kept; nothing here chooses between avatar and
             * avatarAttachmentUrl when one is null.
             */
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("isUserFocus")
            private int isUserFocus;
            /**
             * int user id; a JSON value beyond int range makes Gson throw, unlike the long
             * counters in other beans.
             */
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            /**
             * Raw int as sent; this class maps no value to a level or flag.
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

            public int getIsUserFocus() {
                return isUserFocus;
            }

            public void setIsUserFocus(int isUserFocus) {
                this.isUserFocus = isUserFocus;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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
