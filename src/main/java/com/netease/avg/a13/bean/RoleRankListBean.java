/*
 * Holds one parsed response listing roles in rank order. Gson fills each field from the JSON key
 * named in its @SerializedName annotation. The top level exposes a single data list, and each
 * element is a DataBean carrying one role's display strings, its game link and numeric counters.
 * Gson writes fields directly rather than calling the setters, so a key missing from the JSON
 * leaves its field at the Java default: 0 for ints, null for strings and lists.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean, so any response fields BaseBean declares are parsed alongside data.
 */
public class RoleRankListBean extends BaseBean {


    /**
     * Null when the response has no "data" key, but an empty JSON array gives an empty list, so
     * callers must tell the two apart before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build each element of the data array without an enclosing
     * RoleRankListBean instance.
     */
    public static class DataBean {
        @SerializedName("cardLevel")
        private int cardLevel;
        @SerializedName("decoration")
        private String decoration;
        @SerializedName("decorationMoving")
        private String decorationMoving;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * isNew and isPopular are ints, not booleans, so callers compare them against the numbers
         * the server sends; a JSON true or false for these keys fails to parse instead of becoming
         * 1 or 0.
         */
        @SerializedName("isNew")
        private int isNew;
        @SerializedName("isPopular")
        private int isPopular;
        /**
         * maxRank and rankIncrement are stored exactly as sent; nothing here derives one from the
         * other or checks their range.
         */
        @SerializedName("maxRank")
        private int maxRank;
        @SerializedName("orderId")
        private int orderId;
        @SerializedName("painting")
        private String painting;
        @SerializedName("popularTip")
        private String popularTip;
        /**
         * Has a getter but no setter; Gson still fills it because it writes the field directly.
         */
        @SerializedName("popularTipsStyle")
        private int popularTipsStyle;
        @SerializedName("popularUrl")
        private String popularUrl;
        @SerializedName("rankIncrement")
        private int rankIncrement;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("studioName")
        private String studioName;
        @SerializedName("sugar")
        private int sugar;
        /**
         * Read as an int, so a JSON number above 2147483647 for this key is rejected by the parser
         * rather than wrapping.
         */
        @SerializedName("top5Cnt")
        private int top5Cnt;

        public int getCardLevel() {
            return cardLevel;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getDecorationMoving() {
            return decorationMoving;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsPopular() {
            return isPopular;
        }

        public int getMaxRank() {
            return maxRank;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getPainting() {
            return painting;
        }

        public String getPopularTip() {
            return popularTip;
        }

        public int getPopularTipsStyle() {
            return popularTipsStyle;
        }

        public String getPopularUrl() {
            return popularUrl;
        }

        public int getRankIncrement() {
            return rankIncrement;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getStudioName() {
            return studioName;
        }

        public int getSugar() {
            return sugar;
        }

        public int getTop5Cnt() {
            return top5Cnt;
        }

        public void setCardLevel(int cardLevel) {
            this.cardLevel = cardLevel;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public void setDecorationMoving(String decorationMoving) {
            this.decorationMoving = decorationMoving;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsPopular(int isPopular) {
            this.isPopular = isPopular;
        }

        public void setMaxRank(int maxRank) {
            this.maxRank = maxRank;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public void setPopularTip(String popularTip) {
            this.popularTip = popularTip;
        }

        public void setPopularUrl(String popularUrl) {
            this.popularUrl = popularUrl;
        }

        public void setRankIncrement(int rankIncrement) {
            this.rankIncrement = rankIncrement;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setSugar(int sugar) {
            this.sugar = sugar;
        }

        /**
         * Like the other setters, this only assigns the field and does no validation, so negative
         * or zero values are kept as given.
         */
        public void setTop5Cnt(int top5Cnt) {
            this.top5Cnt = top5Cnt;
        }
    }
}
