package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterEditorGameDetailBean {
    @SerializedName("game")
    private Game game;
    @SerializedName("tag")
    private String tag;

    public void setGame(Game game) {
        this.game = game;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static class Game {
        @SerializedName("chapterId")
        private int chapterId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
