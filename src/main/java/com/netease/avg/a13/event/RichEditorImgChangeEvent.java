/*
 * A fieldless type whose instances differ from each other in nothing.
 */
package com.netease.avg.a13.event;

public class RichEditorImgChangeEvent {

    public RichEditorImgChangeEvent() {
    }
}
