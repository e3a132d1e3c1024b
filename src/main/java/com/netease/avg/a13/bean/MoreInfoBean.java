/*
 * Models a response whose "data" object may carry two arrays, "gameList" and "list", with the same
 * ListBean element type, plus an int "totalSize". Gson fills whichever arrays the JSON holds and
 * leaves any missing one null, so a reader has to check which one is non-null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MoreInfoBean extends BaseBean {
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
         * Both arrays use ListBean, so one element layout must serve either key.
         */
        @SerializedName("gameList")
        private List<ListBean> gameList;
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * An int read as sent; nothing here ties it to the size of either list, so a total of 50
         * with a 10-entry list is accepted as is.
         */
        @SerializedName("totalSize")
        private int totalSize;

        /**
         * Returns the list Gson built itself, not a copy, so edits made through it change this
         * bean.
         */
        public List<ListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<ListBean> gameList) {
            this.gameList = gameList;
        }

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

        /**
         * One entry type shared by both arrays; its Strings stay null and its numbers 0 when their
         * keys are absent.
         */
        public static class ListBean {
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("discountName")
            private String discountName;
            /**
             * estimatedOnlineTime and lastOnlineTime are longs, so values such as 1600000000000,
             * which exceed an int's 2147483647, read intact.
             */
            @SerializedName("estimatedOnlineTime")
            private long estimatedOnlineTime;
            @SerializedName("gameName")
            private String gameName;
            /**
             * An absent id reads as 0, not as an error.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;
            /**
             * A raw int; the code fixes no meaning for its values.
             */
            @SerializedName("reserve")
            private int reserve;
            /**
             * One String, not a list; splitting it is left to the reader.
             */
            @SerializedName("tags")
            private String tags;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public void setCoverGif(String coverGif) {
                this.coverGif = coverGif;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public long getEstimatedOnlineTime() {
                return estimatedOnlineTime;
            }

            public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                this.estimatedOnlineTime = estimatedOnlineTime;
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

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }

            public int getReserve() {
                return reserve;
            }

            public void setReserve(int reserve) {
                this.reserve = reserve;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }
        }
    }
}
