/*
 * Carries a single novel id, stored by the constructor in a public field.
 */
package com.netease.avg.a13.event;

public class NovelUseBackupEvent {

    public int novelId;

    public NovelUseBackupEvent(int novelId) {
        this.novelId = novelId;
    }
}
