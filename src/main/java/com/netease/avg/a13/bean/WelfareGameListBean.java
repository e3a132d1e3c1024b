/*
 * Parses a reply whose data object describes a game with cover links, a name, an id, tags and a
 * list of further entries of the same DataBean type. Gson fills the nested list recursively to
 * whatever depth the JSON has, so one DataBean can stand for the top level or for any child.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareGameListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        /**
         * Read from a separate key from cover; each is null when missing, and neither falls back
         * to the other.
         */
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * A single string, not a list; this class does no splitting.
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

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
