/*
 * Holds an id and its href type as two public strings, stored by the constructor.
 */
package com.netease.avg.a13.event;

/**
 * 记录需要修改的目标
 */
public class NovelModifyTargetEvent {

    public String id;
    public String hrefType;


    public NovelModifyTargetEvent(String id, String hrefType) {
        this.id = id;
        this.hrefType = hrefType;
    }

}
