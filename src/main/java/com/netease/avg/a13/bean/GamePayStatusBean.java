/*
 * Maps a JSON response whose "data" object carries an int "level" and a String "message"; Gson
 * fills the nested DataBean, which callers reach through getData. Keys come from @SerializedName,
 * so renaming a Java field leaves its JSON key unchanged.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GamePayStatusBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("level")
        private int level;
        @SerializedName("message")
        private String message;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
