package com.netease.avg.a13.common.flutter;

/**
 * The state of the user's home (the game home being created) that the "create home" Flutter page
 * opens with: which game, its status and how far it is.
 */
public class MyHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int gameId;
        private int status;
        private int percent;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }
    }
}
