/*
 * Maps a response whose "data" object holds three int indicators; Gson fills the wrapper's data
 * field and its DataBean, and each getter returns the stored number, or 0 for any key the JSON
 * lacks.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicFocusInfo extends BaseBean {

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
         * All three are ints, so Gson needs JSON numbers for them; this class gives the values no
         * meaning, leaving that to the code that reads them.
         */
        @SerializedName("topicCollectionFavorite")
        private int topicCollectionFavorite;
        @SerializedName("topicThemeFocus")
        private int topicThemeFocus;
        @SerializedName("userFocus")
        private int userFocus;

        public int getTopicCollectionFavorite() {
            return topicCollectionFavorite;
        }

        public void setTopicCollectionFavorite(int topicCollectionFavorite) {
            this.topicCollectionFavorite = topicCollectionFavorite;
        }

        public int getTopicThemeFocus() {
            return topicThemeFocus;
        }

        public void setTopicThemeFocus(int topicThemeFocus) {
            this.topicThemeFocus = topicThemeFocus;
        }

        public int getUserFocus() {
            return userFocus;
        }

        public void setUserFocus(int userFocus) {
            this.userFocus = userFocus;
        }
    }
}
