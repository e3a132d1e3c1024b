/*
 * Gson-mapped model for notice settings: data holds three int flags, one each for game-comment,
 * topic-comment and at-comment notices, read and written through plain accessors with no checks on
 * the values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class MessageConfigBean extends BaseBean {

    /**
     * data : {"gameCommentNotice":0,"topicCommentNotice":0}
     */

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
         * gameCommentNotice : 0
         * topicCommentNotice : 0
         */

        @SerializedName("gameCommentNotice")
        private int gameCommentNotice;
        @SerializedName("topicCommentNotice")
        private int topicCommentNotice;
        /**
         * atCommentNotice is not in the sample above. A response without it leaves the flag at 0,
         * which reads the same as an explicit 0.
         */
        @SerializedName("atCommentNotice")
        private int atCommentNotice;

        public int getAtCommentNotice() {
            return atCommentNotice;
        }

        public void setAtCommentNotice(int atCommentNotice) {
            this.atCommentNotice = atCommentNotice;
        }

        public int getGameCommentNotice() {
            return gameCommentNotice;
        }

        public void setGameCommentNotice(int gameCommentNotice) {
            this.gameCommentNotice = gameCommentNotice;
        }

        public int getTopicCommentNotice() {
            return topicCommentNotice;
        }

        public void setTopicCommentNotice(int topicCommentNotice) {
            this.topicCommentNotice = topicCommentNotice;
        }
    }
}
