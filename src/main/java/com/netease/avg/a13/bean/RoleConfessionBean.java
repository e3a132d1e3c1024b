/*
 * Holds a parsed "data" object that wraps a "list" array; Gson turns each array element into a
 * ListBean with a comment string, a creation time, an id, two like-related ints and a nested
 * UserBean read from the "user" key. Nothing here validates or derives values: getters return what
 * was parsed and setters replace fields without checks. Missing keys leave object fields null and
 * numeric fields 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoleConfessionBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so changes through it reach this bean; null when "list"
         * is absent.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("comment")
            private String comment;
            /**
             * A long, so values above int range still parse; a missing key leaves 0.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("id")
            private int id;
            /**
             * An int rather than a boolean, so a JSON true or false here makes Gson parsing fail
             * instead of converting.
             */
            @SerializedName("isLike")
            private int isLike;
            /**
             * Changes only through setLikeCount; nothing here keeps it in step with isLike.
             */
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * Null when the element has no "user" object, so read it with a null check before
             * using its fields.
             */
            @SerializedName("user")
            private UserBean user;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {
                @SerializedName("avatar")
                private String avatar;
                /**
                 * A separate key from avatar; neither value is filled from the other.
                 */
                @SerializedName("avatarAttachmentUrl")
                private String avatarAttachmentUrl;
                @SerializedName("id")
                private int id;
                @SerializedName("userName")
                private String userName;
                /**
                 * An int; a missing key leaves 0, the same as a sent 0.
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
}
