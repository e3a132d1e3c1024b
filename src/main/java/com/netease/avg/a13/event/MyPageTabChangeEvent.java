/*
 * A fieldless marker type that conveys nothing but its own class.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 我的标签页发生变化
 */

public class MyPageTabChangeEvent {

    public MyPageTabChangeEvent() {
    }
}
