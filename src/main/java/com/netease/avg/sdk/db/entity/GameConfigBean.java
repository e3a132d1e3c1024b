/*
 * Holds one game's download and play state: progress counters, status, queue slot, version
 * numbers, names, scene progress and an error flag. Fields are public and are also reached through
 * getters and setters, so either route changes the same state. Identity rests on gameId alone
 * through equals and hashCode. getBaiFen and getBaiFen1 turn num and totalNum into a clamped
 * percent.
 */
package com.netease.avg.sdk.db.entity;

public class GameConfigBean {
    public long gameId;
    public String json;
    public long size;
    public int totalNum;
    public int num;
    /**
     * Starts at 1 for a bean built with the no-argument constructor, and the full constructor
     * overwrites it.
     */
    public int status = 1;//下载状态
    public int queueId;
    public int hasPlay;
    public int hasNew;
    public int gameVersion;
    public String gameName;
    public String gameCover;
    public long time;
    public int nettype;//下载网络类型
    public boolean hadError = false;//是否出现错误
    public String resource;
    public String config;
    public String scene;
    public int sceneNum;//当前场景id
    public int sceneTotalNum;//总场景动态数量
    public int gameVersion1;

    public GameConfigBean() {

    }

    /**
     * Parameter order differs from field order, with gameVersion and gameVersion1 following
     * resource, so adjacent int arguments can be swapped without a compile error.
     */
    public GameConfigBean(long gameId, String json, long size, int totalNum, int num, int status, int queueId, int hasPlay, int hasNew, String gameName, String gameCover, long time, String resource, int gameVersion, int gameVersion1, String config, String scene, int sceneNum, int sceneTotalNum, int nettype, boolean hadError) {
        this.gameId = gameId;
        this.json = json;
        this.size = size;
        this.totalNum = totalNum;
        this.num = num;
        this.status = status;
        this.queueId = queueId;
        this.hasPlay = hasPlay;
        this.hasNew = hasNew;
        this.gameName = gameName;
        this.gameCover = gameCover;
        this.time = time;
        this.resource = resource;
        this.gameVersion = gameVersion;
        this.gameVersion1 = gameVersion1;
        this.config = config;
        this.scene = scene;
        this.sceneNum = sceneNum;
        this.sceneTotalNum = sceneTotalNum;
        this.nettype = nettype;
        this.hadError = hadError;
    }

    /**
     * Two beans with the same gameId are equal even if every other field differs. In sets or as
     * map keys, a newer bean can therefore be treated as a duplicate of an older one.
     */
    @Override
    public boolean equals(Object obj) {
        // Compares gameId only. Null or any other type is never equal.
        if (!(obj instanceof GameConfigBean)) {
            return false;
        }
        GameConfigBean gameConfigBean = (GameConfigBean) obj;
        long id = gameConfigBean.getGameId();
        return getGameId() == id;
    }

    /**
     * Folds the 64-bit gameId into 32 bits the same way Long.hashCode does, which keeps it
     * consistent with equals. Changing gameId while the bean sits in a hash-based collection makes
     * it unreachable there.
     */
    @Override
    public int hashCode() {
        long id = getGameId();
        return (int) (id ^ (id >>> 32));
    }

    public int getHasPlay() {
        return hasPlay;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasPlay(int hasPlay) {
        this.hasPlay = hasPlay;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getQueueId() {
        return queueId;
    }

    public void setQueueId(int queueId) {
        this.queueId = queueId;
    }

    public long getGameId() {
        return gameId;
    }

    public String getJson() {
        return json;
    }

    public long getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public String getGameCover() {
        return gameCover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resources) {
        this.resource = resources;
    }

    public int getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(int gameVersion) {
        this.gameVersion = gameVersion;
    }

    public int getGameVersion1() {
        return gameVersion1;
    }

    public void setGameVersion1(int gameVersion1) {
        this.gameVersion1 = gameVersion1;
    }
    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public int getSceneTotalNum() {
        return sceneTotalNum;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public void setSceneTotalNum(int sceneTotalNum) {
        this.sceneTotalNum = sceneTotalNum;
    }
    /**
     * Gives num as a percent of totalNum, truncated and clamped to 1..99. With num=50 and
     * totalNum=200 it gives 25, num=0 gives 1, and num equal to totalNum gives 99, so a finished
     * count never shows 100. A zero totalNum returns 1 before any division.
     */
    public int getBaiFen(){
        if(totalNum == 0){
            return 1;
        }
        return ( (int)(((float) num /(float) totalNum) * 100) <= 1)?1:( (int)(((float) num /(float) totalNum) * 100) >= 99?99:(int)(((float) num /(float) totalNum) * 100));
    }
 /**
  * Works like getBaiFen except that any result of 99 or more becomes 100: num=199 and totalNum=200
  * give 99.5, truncated to 99, then reported as 100.
  */
 public int getBaiFen1(){
        if(totalNum == 0){
            return 1;
        }
        return ( (int)(((float) num /(float) totalNum) * 100) <= 1)?1:( (int)(((float) num /(float) totalNum) * 100) >= 99?100:(int)(((float) num /(float) totalNum) * 100));
    }
    public int getNettype() {
        return nettype;
    }

    public void setNettype(int nettype) {
        this.nettype = nettype;
    }

    public boolean getHadError() {
        return hadError;
    }

    public void setHadError(boolean hadError) {
        this.hadError = hadError;
    }
}
