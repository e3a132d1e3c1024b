/*
 * Parses a response whose data object holds a list of entries plus two counts, doujinCount and
 * originCount. Gson fills Data, then each DataBean in list, by the @SerializedName keys. Each
 * DataBean carries a name, several image fields, a description, the game it belongs to and the
 * numbers remainSeconds, restCoin, status and top. Callers go through getData().getList(), and
 * every step can be null when its key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameMyActorListBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is the wrapper object, separate from DataBean, the element type; the counts are taken
     * as sent, and nothing here checks that they add up to list.size().
     */
    public static class Data {
        @SerializedName("doujinCount")
        private int doujinCount;
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * originCount and doujinCount each read 0 when their key is missing, the same as an
         * explicit 0.
         */
        @SerializedName("originCount")
        private int originCount;

        public int getDoujinCount() {
            return doujinCount;
        }

        public void setDoujinCount(int doujinCount) {
            this.doujinCount = doujinCount;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public int getOriginCount() {
            return originCount;
        }

        public void setOriginCount(int originCount) {
            this.originCount = originCount;
        }
    }

    /**
     * One list element; every field is read from that element's own JSON object, with no value
     * copied from Data.
     */
    public static class DataBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("bgFullImgUrl")
        private String bgFullImgUrl;
        @SerializedName("description")
        private String description;
        @SerializedName("gameCover")
        private String gameCover;
        /**
         * gameId and gameName come straight from the entry's JSON, so a missing gameId reads 0 and
         * a missing gameName stays null.
         */
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;
        /**
         * remainSeconds is a long, so values past 2147483647 fit; the object keeps it exactly as
         * parsed and never updates it.
         */
        @SerializedName("remainSeconds")
        private long remainSeconds;
        /**
         * restCoin is an int; a missing key reads 0 and a value past the int range makes Gson fail
         * the whole parse.
         */
        @SerializedName("restCoin")
        private int restCoin;
        /**
         * status and top are plain ints with no meaning decoded here; a missing key reads 0, the
         * same as an explicit 0.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("top")
        private int top;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBgFullImgUrl() {
            return bgFullImgUrl;
        }

        public void setBgFullImgUrl(String bgFullImgUrl) {
            this.bgFullImgUrl = bgFullImgUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGameCover() {
            return gameCover;
        }

        public void setGameCover(String gameCover) {
            this.gameCover = gameCover;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getRemainSeconds() {
            return remainSeconds;
        }

        public void setRemainSeconds(long remainSeconds) {
            this.remainSeconds = remainSeconds;
        }

        public int getRestCoin() {
            return restCoin;
        }

        public void setRestCoin(int restCoin) {
            this.restCoin = restCoin;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }
    }
}
