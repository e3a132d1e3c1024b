/*
 * Pairs a name with a count, both set by the single constructor.
 */
package com.netease.avg.a13.event;

// 公告数量消息
public class BulletinNumEvent {
    public int num;
    public String name;
    public BulletinNumEvent(String name, int num) {
        this.name = name;
        this.num = num;
    }
}
