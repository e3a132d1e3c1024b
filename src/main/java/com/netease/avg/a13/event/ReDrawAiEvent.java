/*
 * A fieldless marker, so an instance conveys only its type.
 */
package com.netease.avg.a13.event;

/**
 * desc   :重新画题
 */

public class ReDrawAiEvent {

    public ReDrawAiEvent() {
    }
}
