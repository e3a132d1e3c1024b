/*
 * Holds one search-history entry: the history text, an int type and a time kept as a String. Each
 * field is public and has two accessor spellings, for example getMHistory and getmHistory. Both
 * spellings read and write the same field, so either pair may be used.
 */
package com.netease.avg.a13.db.entity;

public class RealmSearchHistoryBean {

    public RealmSearchHistoryBean() {

    }

    /**
     * Sets all three fields; the no-arg constructor leaves the strings null and the type 0.
     */
    public RealmSearchHistoryBean(String mHistory, int mType, String mTime) {
        this.mHistory = mHistory;
        this.mType = mType;
        this.mTime = mTime;
    }

    public String mHistory;

    public int mType;

    public String mTime;

    public String getMHistory() {
        return mHistory;
    }

    public String getMTime() {
        return mTime;
    }

    public int getMType() {
        return mType;
    }

    public String getmHistory() {
        return mHistory;
    }

    public String getmTime() {
        return mTime;
    }

    public int getmType() {
        return mType;
    }

    public void setMHistory(String mHistory) {
        this.mHistory = mHistory;

    }

    public void setMTime(String mTime) {
        this.mTime = mTime;
    }

    public void setMType(int mType) {
        this.mType = mType;
    }

    public void setmHistory(String mHistory) {
        this.mHistory = mHistory;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
