/*
 * Holds one game's stored record: its id, raw config JSON, size, the num/totalNum progress pair,
 * status, queue slot, version numbers, scene counters, error and play markers and other per-game
 * values. Identity rests on gameId alone: equals and hashCode both read only it, so two beans with
 * the same id but different progress are equal. getBaiFen and getBaiFen1 turn num and totalNum
 * into a clamped percentage, and getFeatureVersion reads one value by parsing the json field.
 * Fields are public and are also reachable through getters and setters.
 */
package com.netease.avg.a13.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.GameConfigJsonBean;

public class GameConfigBean {

    public GameConfigBean() {

    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also returns false for null, so only another GameConfigBean is
        // compared, and only by gameId.
        if (!(o instanceof GameConfigBean)) {
            return false;
        }
        long origId = getGameId();
        long currId = ((GameConfigBean) o).getGameId();
        return origId == currId;
    }

    @Override
    public int hashCode() {
        long id = getGameId();
        // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half, consistent
        // with equals. For gameId 5 this gives 5; for gameId 4294967297 (high half 1, low half 1)
        // the halves cancel and it gives 0.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Fills every field straight from its argument. Status is overwritten here, so its default of
     * 1 only applies to beans built with the no-arg constructor.
     */
    public GameConfigBean(long gameId, String json, long size, int totalNum, int num, int status, int queueId,
                          int hasPlay, int hasNew, String gameName, String gameCover,long time,
                          String resource,int gameVersion,int gameVersion1,String config,String scene,
                          int sceneNum,int sceneTotalNum,int nettype
    ,boolean hadError,boolean saveUrlIds
    ,int wordCount,long lastOnlineTime,int playedTime,int isFinish,String offlineBulletin) {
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
        this.gameVersion1=gameVersion1;
        this.config=config;
        this.scene=scene;
        this.sceneNum=sceneNum;
        this.sceneTotalNum=sceneTotalNum;
        this.nettype=nettype;
        this.hadError=hadError;
        this.saveUrlIds=saveUrlIds;
        this.wordCount=wordCount;
        this.lastOnlineTime=lastOnlineTime;
        this.playedTime=playedTime;
        this.isFinish=isFinish;
        this.offlineBulletin=offlineBulletin;
    }

    /**
     * Returns num/totalNum as a whole percentage clamped to 1..99, and a totalNum of 0 returns 1
     * before any division. For example, 3 of 200 truncates 1.5 to 1 and returns 1, 50 of 200
     * returns 25, and 199 of 200 truncates 99.5 to 99 and returns 99, so the result never reaches
     * 100.
     */
    public int getBaiFen() {
        if (totalNum == 0) {
            return 1;
        }
        if ((int) ((((float) num / (float) totalNum) * 100)) <= 1) {
            return 1;
        }
        if ((int) ((((float) num / (float) totalNum) * 100)) >= 99) {
            return 99;
        }
        return (int) ((((float) num / (float) totalNum) * 100));
    }

    /**
     * Uses the same computation as getBaiFen, except that a truncated value of 99 or more returns
     * 100. So 199 of 200 gives 100 while 197 of 200 (98.5) gives 98; the floor stays 1 for a
     * totalNum of 0 or results of 1 or less.
     */
    public int getBaiFen1() {
        if (totalNum == 0) {
            return 1;
        }
        if ((int) ((((float) num / (float) totalNum) * 100)) <= 1) {
            return 1;
        }
        if ((int) ((((float) num / (float) totalNum) * 100)) >= 99) {
            return 100;
        }
        return (int) ((((float) num / (float) totalNum) * 100));
    }

    /**
     * isSaveUrlIds and getSaveUrlIds both return the same field.
     */
    public boolean isSaveUrlIds() {
        return saveUrlIds;
    }

    public boolean getSaveUrlIds() {
        return saveUrlIds;
    }

    public void setSaveUrlIds(boolean saveUrlIds) {
        this.saveUrlIds = saveUrlIds;
    }

    /**
     * gameId is the only field equals and hashCode read, so changing it on a bean already held in
     * a hash-based collection leaves the bean filed under its old hash.
     */
    public long gameId;
    public String json;
    public long size;
    public int num;
    public int totalNum;
    /**
     * Defaults to 1 rather than 0 when the no-arg constructor is used.
     */
    public int status = 1;
    public int queueId;
    public int hasPlay;
    public int hasNew;

    public String gameName;
    public String gameCover;
    public long time;
    public String resource;

    public int gameVersion;

    public int gameVersion1;

    public String config;

    public String scene;
    public int sceneNum;
    public int sceneTotalNum;
    public int nettype;
    public boolean hadError;
    public boolean saveUrlIds;
    public int wordCount;
    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public long lastOnlineTime;
    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public int playedTime;
    public int getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(int playedTime) {
        this.playedTime = playedTime;
    }

    public int isFinish;
    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public String offlineBulletin;
    public String getOfflineBulletin() {
        return offlineBulletin;
    }

    public void setOfflineBulletin(String offlineBulletin) {
        this.offlineBulletin = offlineBulletin;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getGameCover() {
        return gameCover;
    }

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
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

    public boolean getHadError() {
        return hadError;
    }

    public void setHadError(boolean hadError) {
        this.hadError = hadError;
    }

    public int getHasNew() {
        return hasNew;
    }

    public void setHasNew(int hasNew) {
        this.hasNew = hasNew;
    }

    public int getHasPlay() {
        return hasPlay;
    }

    public void setHasPlay(int hasPlay) {
        this.hasPlay = hasPlay;
    }

    public int getNettype() {
        return nettype;
    }

    public void setNettype(int nettype) {
        this.nettype = nettype;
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

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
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

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneTotalNum() {
        return sceneTotalNum;
    }

    public void setSceneTotalNum(int sceneTotalNum) {
        this.sceneTotalNum = sceneTotalNum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    //第几版
    public int getFeatureVersion(){
        // Returns 0 when json is null or empty, when Gson throws on it (the exception is
        // swallowed), or when it parses to null. Otherwise it returns the feature version that the
        // parsed GameConfigJsonBean reports, and json is parsed again on every call.
        int version = 0;
        if(!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            GameConfigJsonBean configJsonBean = null;
            try {
                configJsonBean = gson.fromJson(json,GameConfigJsonBean.class);
                if(configJsonBean != null){
                    version = configJsonBean.getFeatureVersion();
                }
            } catch (Exception e) {

            }
        }
        return version;
    }
}
