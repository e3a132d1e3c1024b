package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameEditorMatchPartiBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("matchId")
        private int matchId;

        public int getGameId() {
            return gameId;
        }

        public int getMatchId() {
            return matchId;
        }
    }
}
