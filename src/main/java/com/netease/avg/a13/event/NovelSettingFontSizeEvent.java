/*
 * Carries a single public float font size, set by its constructor.
 */
package com.netease.avg.a13.event;

public class NovelSettingFontSizeEvent {
    public float mFontSize = 0;

    public NovelSettingFontSizeEvent(float fontSize) {
        this.mFontSize = fontSize;
    }

}
