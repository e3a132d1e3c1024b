package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameMyActorListBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("doujinCount")
        private int doujinCount;
        @SerializedName("originCount")
        private int originCount;

        public int getDoujinCount() {
            return doujinCount;
        }

        public int getOriginCount() {
            return originCount;
        }
    }

    public static class DataBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("bgFullImgUrl")
        private String bgFullImgUrl;
        @SerializedName("description")
        private String description;
        @SerializedName("gameCover")
        private String gameCover;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("image")
        private String image;
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("name")
        private String name;
        @SerializedName("remainSeconds")
        private long remainSeconds;
        @SerializedName("restCoin")
        private int restCoin;
        @SerializedName("status")
        private int status;
        @SerializedName("top")
        private int top;

        public String getAvatar() {
            return avatar;
        }

        public String getBgFullImgUrl() {
            return bgFullImgUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getGameCover() {
            return gameCover;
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

        public String getImage() {
            return image;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public long getRemainSeconds() {
            return remainSeconds;
        }

        public int getRestCoin() {
            return restCoin;
        }

        public int getStatus() {
            return status;
        }

        public int getTop() {
            return top;
        }
    }
}
