package com.netease.avg.a13.event;

/**
 * Carries the same id and hrefType pair as NovelModifyTargetEvent.
 */
public class NovelReadJumpChapterEvent {

    public String id;
    public String hrefType;
    /**
     * Option list the choice was made in, and whether more option lists follow it in the chapter.
     */
    public String optId;
    public boolean hasAnotherOl;


    public NovelReadJumpChapterEvent(String id, String hrefType) {
        this.id = id;
        this.hrefType = hrefType;
    }

    public NovelReadJumpChapterEvent(String optId, String id, String hrefType, boolean hasAnotherOl) {
        this(id, hrefType);
        this.optId = optId;
        this.hasAnotherOl = hasAnotherOl;
    }

}
