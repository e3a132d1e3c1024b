package com.netease.avg.a13.event;

public class NovelAddBookMarkEvent {
    public long arg2;
    public String desc;
    public String title;

    public NovelAddBookMarkEvent(String title, String desc, long arg2) {
        this.title = title;
        this.desc = desc;
        this.arg2 = arg2;
    }
}
