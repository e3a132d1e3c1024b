/*
 * Parses data as a list of gameId and matchId pairs, each read as an int.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameEditorMatchPartiBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * matchId is an int here, so a JSON "12" is converted to 12, while non-numeric text makes Gson
     * fail the parse; missing keys read 0.
     */
    public static class DataBean {
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("matchId")
        private int matchId;

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }
    }
}
