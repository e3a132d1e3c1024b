package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FansRankListBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        @SerializedName("contribution")
        private int contribution;
        @SerializedName("id")
        private int id;
        @SerializedName("isNew")
        private int isNew;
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

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public int getContribution() {
            return contribution;
        }

        public int getId() {
            return id;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getRankIncrement() {
            return rankIncrement;
        }

        public int getSugar() {
            return sugar;
        }

        public String getUserName() {
            return userName;
        }

        public int getVip() {
            return vip;
        }
    }
}
