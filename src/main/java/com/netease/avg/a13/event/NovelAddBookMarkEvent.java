package com.netease.avg.a13.event;

/**
 * Posted when the reader saves a bookmark: the chapter title, the bookmark text and the time it
 * was made, in milliseconds.
 */
public class NovelAddBookMarkEvent {
    public String mTitle;
    public String mDesc;
    public long mTime;

    public NovelAddBookMarkEvent(String title, String desc, long time) {
        this.mTitle = title;
        this.mDesc = desc;
        this.mTime = time;
    }
}
