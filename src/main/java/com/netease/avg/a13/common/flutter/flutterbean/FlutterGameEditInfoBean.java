/*
 * Holds game edit info decoded by Gson, with each field bound to the JSON key named in its
 * @SerializedName and the nested Game object carrying the game's own attributes. The getters and
 * setters store and return values without checks or conversion. A key absent from the JSON leaves
 * its field at the Java default: 0 for numbers, and null for strings and for game.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterGameEditInfoBean {

    /**
     * Null when the JSON has no game object, so getGame() must be checked before chaining calls
     * such as getGame().getId().
     */
    @SerializedName("game")
    private Game game;
    @SerializedName("gameId")
    private int gameId;
    /**
     * Kept as an int rather than a boolean, so the JSON must send a number here; Gson rejects true
     * or false for an int field.
     */
    @SerializedName("isReserve")
    private int isReserve;
    @SerializedName("sceneId")
    private int sceneId;
    @SerializedName("tag")
    private String tag;
    /**
     * Like gameId and sceneId, a missing versionId reads back as 0, which cannot be told apart
     * from a real 0.
     */
    @SerializedName("versionId")
    private int versionId;

    public Game getGame() {
        return game;
    }

    public int getGameId() {
        return gameId;
    }

    public int getIsReserve() {
        return isReserve;
    }

    public int getSceneId() {
        return sceneId;
    }

    public String getTag() {
        return tag;
    }

    public int getVersionId() {
        return versionId;
    }

    /**
     * Stores the passed Game by reference, so later changes to that object show through getGame().
     */
    public void setGame(Game game) {
        this.game = game;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIsReserve(int isReserve) {
        this.isReserve = isReserve;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    /**
     * Static, so Gson can build it without an enclosing FlutterGameEditInfoBean instance.
     */
    public static class Game {

        @SerializedName("adaptMode")
        private int adaptMode;
        @SerializedName("areaType")
        private int areaType;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("cover")
        private String cover;
        /**
         * createTime and lastOnlineTime are long, so values above 2147483647 fit without
         * overflowing as an int would.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("isTakenOver")
        private int isTakenOver;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("mode")
        private int mode;
        @SerializedName("orientationMode")
        private int orientationMode;
        @SerializedName("status")
        private int status;
        /**
         * statusName arrives as its own string, and nothing here derives it from status or keeps
         * the two in step.
         */
        @SerializedName("statusName")
        private String statusName;
        @SerializedName("studioId")
        private int studioId;
        /**
         * Strings such as cover, gameName and subtitle stay null when their keys are missing, not
         * empty.
         */
        @SerializedName("subtitle")
        private String subtitle;

        public int getAdaptMode() {
            return adaptMode;
        }

        public int getAreaType() {
            return areaType;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getIsTakenOver() {
            return isTakenOver;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public int getMode() {
            return mode;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getStudioId() {
            return studioId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setAdaptMode(int adaptMode) {
            this.adaptMode = adaptMode;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsTakenOver(int isTakenOver) {
            this.isTakenOver = isTakenOver;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
