/*
 * Gson maps a JSON reply onto three nested levels. The outer class holds "data". DataBean pairs a
 * "list" of items with a "totalSize" count. Each ListBean item carries ids, names, a count and a
 * nested RoleBean. The outer class extends BaseBean, so any fields BaseBean declares are read from
 * the same JSON object, and every getter hands back the stored field or reference as is.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchTopicThemeBean extends BaseBean {
    /**
     * Stays null when the JSON has no "data" key, so check it before chaining getData().getList().
     */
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
         * Null if "list" is absent, while an empty JSON array gives an empty list, so callers may
         * meet either case.
         */
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * Read on its own, apart from list, so its value need not equal list.size(). Nothing here
         * compares the two.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * An int, not a boolean. Gson reads it from a JSON number, and a JSON true or false in
             * this slot would make parsing fail.
             */
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("name")
            private String name;
            @SerializedName("role")
            private RoleBean role;
            @SerializedName("roleId")
            private int roleId;
            /**
             * Kept as long, so counts above 2147483647 still parse; an int field would throw on
             * such a value.
             */
            @SerializedName("topicCount")
            private long topicCount;

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public RoleBean getRole() {
                return role;
            }

            public void setRole(RoleBean role) {
                this.role = role;
            }

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public long getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(long topicCount) {
                this.topicCount = topicCount;
            }

            /**
             * Holds only "gameName", so Gson skips any other keys inside the "role" object.
             */
            public static class RoleBean {
                @SerializedName("gameName")
                private String gameName;

                public String getGameName() {
                    return gameName;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }
            }
        }
    }
}
