/*
 * Holds a reply listing themes, each pairing an int gameId with a name; Gson fills data.list,
 * which is null if either the data key or the list key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicThemeConfigBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * gameId is a primitive int, so an entry without that key reads as 0, and a missing name
         * stays null.
         */
        public static class ListBean {
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("name")
            private String name;

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
