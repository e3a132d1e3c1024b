/*
 * Holds a page of game collect groups parsed by Gson. The top-level "data" object becomes
 * DataBean, with a totalSize and a "list" array of ListBean entries. Each entry carries an id,
 * groupName, userId, createTime and an isGroupGame flag. Keys come from @SerializedName values,
 * and an absent key leaves objects null and numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameCollectGroupBean extends BaseBean {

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
         * totalSize is its own JSON value rather than list.size(), so the two may differ, for
         * example 20 entries loaded against a totalSize of 45.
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

        public static class ListBean {

            /**
             * Held as a long so that numbers beyond Integer.MAX_VALUE (2147483647) parse without
             * Gson failing on an int field.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("groupName")
            private String groupName;
            @SerializedName("id")
            private int id;
            /**
             * An int kept as sent. 0 covers both an absent key and an explicit 0.
             */
            @SerializedName("isGroupGame")
            private int isGroupGame;
            @SerializedName("userId")
            private int userId;

            public String getGroupName() {
                return groupName;
            }

            public int getId() {
                return id;
            }

            public int getIsGroupGame() {
                return isGroupGame;
            }

            public int getUserId() {
                return userId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsGroupGame(int isGroupGame) {
                this.isGroupGame = isGroupGame;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
