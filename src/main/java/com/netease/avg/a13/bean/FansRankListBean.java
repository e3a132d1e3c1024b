/*
 * Models a response whose data key holds a JSON array of user entries. Gson fills the list and
 * then each DataBean through the @SerializedName keys, and callers read them back through the
 * getters. The class extends BaseBean, so any fields BaseBean declares are filled from the same
 * JSON object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FansRankListBean extends BaseBean {
    /**
     * Null when the response has no data key or sends null; an empty JSON array gives an empty
     * list, so callers must check for null before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry per array element, in the order the JSON array lists them; nothing here sorts or
     * re-ranks them.
     */
    public static class DataBean {
        @SerializedName("avatar")
        private String avatar;
        /**
         * avatar and avatarAttachmentUrl are kept side by side, and either can be null on its own
         * when its key is missing.
         */
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        @SerializedName("contribution")
        private int contribution;
        @SerializedName("id")
        private int id;
        /**
         * isNew is an int, not a boolean: Gson reads JSON numbers such as 0 or 1 into it, while a
         * JSON true or false here would fail the parse.
         */
        @SerializedName("isNew")
        private int isNew;
        /**
         * A missing rankIncrement key leaves 0, which cannot be told apart from an explicit 0; a
         * value beyond the int range makes Gson fail the whole parse.
         */
        @SerializedName("rankIncrement")
        private int rankIncrement;
        @SerializedName("sugar")
        private int sugar;
        @SerializedName("userName")
        private String userName;
        @SerializedName("vip")
        private int vip;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public int getContribution() {
            return contribution;
        }

        public void setContribution(int contribution) {
            this.contribution = contribution;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getRankIncrement() {
            return rankIncrement;
        }

        public void setRankIncrement(int rankIncrement) {
            this.rankIncrement = rankIncrement;
        }

        public int getSugar() {
            return sugar;
        }

        public void setSugar(int sugar) {
            this.sugar = sugar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
