package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The votes of a game. VoteChooseDialog reads one vote (DataBean) and the option picked in it
 * (Options).
 */
public class GameVoteListBean {

    /**
     * One vote: its id, used in the vote path, and how many votes the user still has in it.
     */
    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("userRemainCount")
        private int userRemainCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserRemainCount() {
            return userRemainCount;
        }

        public void setUserRemainCount(int userRemainCount) {
            this.userRemainCount = userRemainCount;
        }
    }

    /**
     * One option of a vote; its id is the option number sent with the vote.
     */
    public static class Options {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
