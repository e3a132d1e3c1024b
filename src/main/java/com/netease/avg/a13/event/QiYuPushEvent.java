/*
 * Has no fields or logic, so the class alone carries the message.
 */
package com.netease.avg.a13.event;

/**
 * 客服系统推送消息事件类
 */

public class QiYuPushEvent {
    public QiYuPushEvent() {
    }
}
