/*
 * Carries a chosen level and its description; AiChatLevelFragment posts it after a level change
 * succeeds.
 */
package com.netease.avg.a13.event;

public class AiLevelChangeEvent {

    public int level;
    public String mLevelDesc;


    public AiLevelChangeEvent(String desc, int level) {
        mLevelDesc = desc;
        this.level = level;
    }


}
