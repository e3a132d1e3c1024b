package com.netease.avg.a13.event;

/**
 * Carries the same id and hrefType pair as NovelModifyTargetEvent.
 */
public class NovelReadJumpChapterEvent {

    public String id;
    public String hrefType;


    public NovelReadJumpChapterEvent(String id, String hrefType) {
        this.id = id;
        this.hrefType = hrefType;
    }

}
