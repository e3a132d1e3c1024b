/*
 * Carries a chapter id, content and id, all set through public fields.
 */
package com.netease.avg.a13.event;

public class NovelLoadSaveBookMarkEvent {
    public int chapterId;
    public String content;
    public int id;
}
