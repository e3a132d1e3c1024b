/*
 * Models a response whose "data" object holds a "list" of game entries. Gson builds three levels:
 * the outer bean, then DataBean, then one ListBean per array element. Callers walk
 * getData().getList() to read each entry. Every field is bound to its JSON key by @SerializedName.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameRecommendGameBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the array under "list"; if the response omits that key the list stays null, so callers
     * must check before iterating.
     */
    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Returns the same list object Gson created, so changes made through it are visible to
         * every holder of this DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One game entry; Strings absent from the JSON stay null and the int fields stay 0, so a
         * missing "id" reads as 0 rather than failing.
         */
        public static class ListBean {
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * Kept as a raw int exactly as sent; no value is interpreted here, so any meaning of
             * its numbers lives with the caller.
             */
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("recommendation")
            private String recommendation;
            /**
             * A single String, not a list, so any splitting into separate tags is left to whoever
             * reads it.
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

            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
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

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public String getRecommendation() {
                return recommendation;
            }

            public void setRecommendation(String recommendation) {
                this.recommendation = recommendation;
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
