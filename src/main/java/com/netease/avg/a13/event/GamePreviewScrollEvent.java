/*
 * Carries one int position, set by the constructor over its default 0.
 */
package com.netease.avg.a13.event;

public class GamePreviewScrollEvent {

    public int mPosition = 0;

    public GamePreviewScrollEvent(int position){
        this.mPosition = position;
    }
}
