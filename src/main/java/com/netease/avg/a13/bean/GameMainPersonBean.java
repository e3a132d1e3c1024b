/*
 * Maps a reply holding a list of role records: the top-level "data" object contains a list of
 * ListBean entries, one per role. Each ListBean carries text and media strings, numeric counters
 * and int flags, which Gson fills by key with no checks; the class adds no logic beyond getters
 * and setters. Unlike GameHistoryBean, GameIncomeBean, GameInfoBean and GamePayListBean, it
 * extends no BaseBean, so only the data field is read from the top-level JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameMainPersonBean {

    /**
     * Null if the reply lacks "data"; getData().getList() then throws NullPointerException.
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
         * Null when the "list" key is missing, empty for an empty array; elements keep the order
         * sent.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One element of list; static so Gson can instantiate it without an outer instance.
         */
        public static class ListBean {
            /**
             * aiAvatar : roleAiAvatar
             * audio : roleAudio
             * brief : roleBrief
             * cardLevel : 1
             * decoration : roleDecoration
             * decorationMoving : roleDecorationMoving
             * description : roleDescription
             * gameId : 1
             * id : 1
             * isDelete : 0
             * isPopular : 0
             * likeCount : 24451
             * roleActTopType : 2
             * roleName : roleName
             * sugar : 65546
             * totalSugar : 65546
             */

            @SerializedName("aiAvatar")
            private String aiAvatar;
            @SerializedName("audio")
            private String audio;
            @SerializedName("brief")
            private String brief;
            /**
             * cardLevel and the other int fields read 0 when their key is absent, which cannot be
             * told apart from a sent 0.
             */
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("decoration")
            private String decoration;
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("description")
            private String description;
            /**
             * gameId links the role to a game by number only; nothing here checks it against any
             * other bean's id.
             */
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            /**
             * isDelete and isPopular are ints, so the JSON must send numbers; a true or false
             * there makes Gson throw JsonSyntaxException.
             */
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isPopular")
            private int isPopular;
            /**
             * likeCount, sugar and totalSugar are 32-bit ints; a JSON value above 2147483647 fails
             * parsing instead of wrapping.
             */
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * painting is mapped and has a getter and setter like the other strings, though the
             * sample above leaves it out.
             */
            @SerializedName("painting")
            private String painting;
            @SerializedName("roleActTopType")
            private int roleActTopType;
            @SerializedName("roleName")
            private String roleName;
            /**
             * sugar and totalSugar are separate fields; no code here keeps sugar at or below
             * totalSugar or derives one from the other.
             */
            @SerializedName("sugar")
            private int sugar;
            @SerializedName("totalSugar")
            private int totalSugar;

            public String getAiAvatar() {
                return aiAvatar;
            }

            public String getAudio() {
                return audio;
            }

            public String getBrief() {
                return brief;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public String getDecoration() {
                return decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public String getDescription() {
                return description;
            }

            public int getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getIsPopular() {
                return isPopular;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPainting() {
                return painting;
            }

            public int getRoleActTopType() {
                return roleActTopType;
            }

            public String getRoleName() {
                return roleName;
            }

            public int getSugar() {
                return sugar;
            }

            public int getTotalSugar() {
                return totalSugar;
            }

            /**
             * Setters copy values without checks, so a caller can store negative counts or any int
             * as a flag.
             */
            public void setAiAvatar(String aiAvatar) {
                this.aiAvatar = aiAvatar;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setBrief(String brief) {
                this.brief = brief;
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

            public void setDescription(String description) {
                this.description = description;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsPopular(int isPopular) {
                this.isPopular = isPopular;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public void setRoleActTopType(int roleActTopType) {
                this.roleActTopType = roleActTopType;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }

            public void setTotalSugar(int totalSugar) {
                this.totalSugar = totalSugar;
            }
        }
    }
}
