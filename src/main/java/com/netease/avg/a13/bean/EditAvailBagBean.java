/*
 * Response whose data is an array of entries, each a game name and an int id, kept in the order
 * sent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EditAvailBagBean extends BaseBean {
    /**
     * A JSON object in place of the array makes Gson throw instead of returning an empty list, and
     * a missing key leaves it null.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;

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
    }
}
