/*
 * Models a response listing topic themes. The root extends BaseBean and holds a "data" object
 * whose "list" holds ListBean entries next to a totalSize count, all bound by @SerializedName
 * keys. Callers reach entries through getData().getList(), and either step can return null when
 * its key is missing from the JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectTopicThemeBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the theme list and a total count. Each is read from its own key, and totalSize is not
     * derived from list, so the two are independent values.
     */
    public static class DataBean {

        @SerializedName("list")
        private List<ListBean> list;
        @SerializedName("totalSize")
        private int totalSize;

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
         * One theme entry, tied to a game through gameId. isFocus is declared int rather than
         * boolean, so the JSON must carry a number there; a true/false value would make Gson fail.
         */
        public static class ListBean {

            @SerializedName("background")
            private String background;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("name")
            private String name;
            /**
             * A plain int read from "newTopicCount". It stays 0 when the key is absent, the same
             * as a real zero.
             */
            @SerializedName("newTopicCount")
            private int newTopicCount;

            public String getBackground() {
                return background;
            }

            public int getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public String getName() {
                return name;
            }

            public int getNewTopicCount() {
                return newTopicCount;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNewTopicCount(int newTopicCount) {
                this.newTopicCount = newTopicCount;
            }
        }
    }
}
