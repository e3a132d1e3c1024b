/*
 * A fieldless marker type that holds no state of any kind.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 显示编辑模式
 */

public class ShowEditManyEvent {

    public ShowEditManyEvent() {
    }
}
