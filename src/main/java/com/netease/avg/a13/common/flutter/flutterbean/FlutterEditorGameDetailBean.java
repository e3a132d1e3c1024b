/*
 * Gson model of a game as the editor sees it, with a tag string beside it. Game holds the chapter
 * id, the game name and the game id, each read from the JSON key of the same name.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterEditorGameDetailBean {
    @SerializedName("game")
    private Game game;
    @SerializedName("tag")
    private String tag;

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The int fields stay 0 when their keys are missing from the JSON, so 0 cannot be told apart
     * from an absent value.
     */
    public static class Game {
        @SerializedName("chapterId")
        private int chapterId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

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
