/*
 * A fieldless marker that carries meaning only through its class.
 */
package com.netease.avg.a13.event;

public class SendCardBoxEvent {

    public SendCardBoxEvent() {
    }
}
