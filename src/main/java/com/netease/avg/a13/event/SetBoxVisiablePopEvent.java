/*
 * Holds one int type code taken from the constructor.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 设置浮动按钮的状态
 */

public class SetBoxVisiablePopEvent {

    public int mType;

    public SetBoxVisiablePopEvent(int type) {
        mType = type;
    }
}
