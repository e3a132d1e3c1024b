/*
 * Has no fields, so the class itself is the whole message.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 存储盒子里的数量
 */

public class UserBoxNumEvent {

    public UserBoxNumEvent() {
    }
}
