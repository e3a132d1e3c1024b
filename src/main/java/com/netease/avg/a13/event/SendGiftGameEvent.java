/*
 * Has no state, so the type itself is all it conveys.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 赠送礼物装备道具
 */

public class SendGiftGameEvent {

    public SendGiftGameEvent() {
    }
}
