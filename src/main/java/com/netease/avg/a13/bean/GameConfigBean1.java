/*
 * Holds a game id, a resource string and two int counts, num and totalNum, set and read through
 * plain accessors with no check that num stays within totalNum.
 */
package com.netease.avg.a13.bean;

public class GameConfigBean1 extends BaseBean {
    private int gameId;
    private String resource;
    private int num;
    private int totalNum;

    public int getGameId() {
        return gameId;
    }

    public String getResource() {
        return resource;
    }

    public int getNum() {
        return num;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
