/*
 * Gson maps a reply whose "data" object holds a "gameList" of entries. Each entry has a cover
 * string, a game name, an int id, a studio name and a tags string. The list key is "gameList", not
 * "list" as in the other replies here, and there is no totalSize. Extending BaseBean means any
 * fields declared there come from the same object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThemeGameItemBean extends BaseBean {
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
         * Null if "gameList" is missing, while an empty JSON array gives an empty list.
         */
        @SerializedName("gameList")
        private List<GameListBean> gameList;

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public static class GameListBean {
            @SerializedName("cover")
            private String cover;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            @SerializedName("studioName")
            private String studioName;
            /**
             * One String, not a list, so a JSON array under "tags" makes Gson throw. Any splitting
             * into separate tags is left to callers.
             */
            @SerializedName("tags")
            private String tags;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public String getStudioName() {
                return studioName;
            }

            public void setStudioName(String studioName) {
                this.studioName = studioName;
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
