/*
 * Gson model for a JSON response whose "data" object holds a total count and a list of role cards.
 * It extends BaseBean, so any fields declared there are read from the same top-level object. Each
 * card carries a role id and name, its game, image strings, several level numbers, a popularity
 * flag stored as an int, an amount and a user id. Parsed values reach callers through getData(),
 * then getUserGameRoleList(), then each entry's getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoleCardListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("totalSize")
        private int totalSize;
        @SerializedName("userGameRoleList")
        private List<UserGameRoleListBean> userGameRoleList;

        public int getTotalSize() {
            return totalSize;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<UserGameRoleListBean> getUserGameRoleList() {
            return userGameRoleList;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public void setUserGameRoleList(List<UserGameRoleListBean> userGameRoleList) {
            this.userGameRoleList = userGameRoleList;
        }

        /**
         * One card. Every int field defaults to 0 and every String to null when its key is
         * missing.
         */
        public static class UserGameRoleListBean {
            /**
             * cardLevel, userCardLevel and userCurrentCardLevel are three independent ints, and no
             * code here relates or bounds them.
             */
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
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("painting")
            private String painting;
            @SerializedName("roleId")
            private int roleId;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("sugarTotalAmount")
            private int sugarTotalAmount;
            @SerializedName("userCardLevel")
            private int userCardLevel;
            @SerializedName("userCurrentCardLevel")
            private int userCurrentCardLevel;
            @SerializedName("userId")
            private int userId;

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

            public int getIsPopular() {
                return isPopular;
            }

            public String getPainting() {
                return painting;
            }

            public int getRoleId() {
                return roleId;
            }

            public String getRoleName() {
                return roleName;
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

            public void setGameName(String gameName) {
                this.gameName = gameName;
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

            public void setRoleName(String roleName) {
                this.roleName = roleName;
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
}
