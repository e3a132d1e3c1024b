/*
 * Event object carrying whether playback succeeded, two ints named chance and credit, and an int
 * ad type.
 */
package com.netease.avg.sdk.event;

public class PlayVideoFinishEvent {
    public int mAdType;
    public int mChance;
    public int mCredit;
    public boolean mPlaySuccess;

    public PlayVideoFinishEvent(boolean playSuccess, int chance, int credit, int adType) {
        this.mPlaySuccess = playSuccess;
        this.mChance = chance;
        this.mCredit = credit;
        this.mAdType = adType;
    }
}
