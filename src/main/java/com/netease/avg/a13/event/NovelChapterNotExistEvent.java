/*
 * Pairs a novel id with a chapter id, both ints stored as given.
 */
package com.netease.avg.a13.event;

public class NovelChapterNotExistEvent {

    public int novelId;
    public int chapterId;

    public NovelChapterNotExistEvent(int novelId, int chapterId) {
        this.novelId = novelId;
        this.chapterId = chapterId;
    }
}
