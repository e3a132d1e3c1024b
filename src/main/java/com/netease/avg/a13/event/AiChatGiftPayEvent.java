/*
 * Carries one message id string, stored as given by the constructor.
 */
package com.netease.avg.a13.event;

public class AiChatGiftPayEvent {
    public String mMsgId;

    public AiChatGiftPayEvent(String msgId) {
        this.mMsgId = msgId;
    }
}
