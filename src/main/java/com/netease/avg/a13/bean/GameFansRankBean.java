/*
 * Maps a list of fan entries through Gson keys: GameFansRankBean holds one DataBean, which holds a
 * totalSize count and a list of ListBean entries, each with a user's name, avatar fields and fan
 * level, score and titles. All three types have getters only, so their fields are set by
 * reflection such as Gson parsing, and a missing key leaves 0 or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameFansRankBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }


    public static class DataBean {

        /**
         * totalSize comes from its own key and is not derived from list, so it need not equal
         * getList().size().
         */
        @SerializedName("totalSize")
        private int totalSize;
        @SerializedName("list")
        private List<ListBean> list;

        public int getTotalSize() {
            return totalSize;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Entries stay in the order of the JSON array; nothing here sorts them by fanScore or
         * fanLevel.
         */
        public static class ListBean {

            @SerializedName("vip")
            private int vip;
            @SerializedName("id")
            private int id;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("userName")
            private String userName;
            @SerializedName("fanLevel")
            private int fanLevel;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("fanScore")
            private int fanScore;
            /**
             * fanTitle and title are separate keys, each null when absent.
             */
            @SerializedName("fanTitle")
            private String fanTitle;
            @SerializedName("title")
            private String title;

            public int getVip() {
                return vip;
            }

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public int getFanLevel() {
                return fanLevel;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public int getFanScore() {
                return fanScore;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
