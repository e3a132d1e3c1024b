/*
 * Carries a single public int mode, set by its only constructor.
 */
package com.netease.avg.a13.event;

public class NovelSettingDarkLightEvent {
    public int mode = 0;

    public NovelSettingDarkLightEvent(int mode) {
        this.mode = mode;
    }

}
