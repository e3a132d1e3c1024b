/*
 * Holds the parsed response for a single card: the card level, the user's two level values, static
 * and moving decoration images, a painting, a popularity flag, a sugar total, and the game, role
 * and user ids it belongs to. Gson fills each field from the JSON key in its @SerializedName.
 * Fields whose keys are absent keep 0 or null. The accessors only read and write.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OneCardBean extends BaseBean {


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
         * cardLevel, userCardLevel and userCurrentCardLevel are three separate keys. This class
         * does not relate or compare them, so any rule between them must be kept by the caller.
         */
        @SerializedName("cardLevel")
        private int    cardLevel;
        @SerializedName("decoration")
        private String decoration;
        /**
         * Separate from decoration; both may be present, and either may be null when its key is
         * missing.
         */
        @SerializedName("decorationMoving")
        private String decorationMoving;
        @SerializedName("gameId")
        private int    gameId;
        /**
         * An int flag, stored as the number the server sends rather than converted to a boolean.
         */
        @SerializedName("isPopular")
        private int    isPopular;
        @SerializedName("painting")
        private String painting;
        @SerializedName("roleId")
        private int    roleId;
        /**
         * An int, so a total above 2147483647 would fail to parse instead of wrapping.
         */
        @SerializedName("sugarTotalAmount")
        private int    sugarTotalAmount;
        @SerializedName("userCardLevel")
        private int    userCardLevel;
        @SerializedName("userCurrentCardLevel")
        private int    userCurrentCardLevel;
        @SerializedName("userId")
        private int    userId;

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

        public int getIsPopular() {
            return isPopular;
        }

        public String getPainting() {
            return painting;
        }

        public int getRoleId() {
            return roleId;
        }

        public int getSugarTotalAmount() {
            return sugarTotalAmount;
        }

        public int getUserCardLevel() {
            return userCardLevel;
        }

        public int getUserCurrentCardLevel() {
            return userCurrentCardLevel;
        }

        public int getUserId() {
            return userId;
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

        public void setIsPopular(int isPopular) {
            this.isPopular = isPopular;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setSugarTotalAmount(int sugarTotalAmount) {
            this.sugarTotalAmount = sugarTotalAmount;
        }

        public void setUserCardLevel(int userCardLevel) {
            this.userCardLevel = userCardLevel;
        }

        public void setUserCurrentCardLevel(int userCurrentCardLevel) {
            this.userCurrentCardLevel = userCurrentCardLevel;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
