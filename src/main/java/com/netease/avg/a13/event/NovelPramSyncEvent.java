/*
 * Bundles a title, a section id and content, each stored in its matching public field.
 */
package com.netease.avg.a13.event;

public class NovelPramSyncEvent {

    public String mTitle;
    public String mSecId;
    public String mContent;

    public NovelPramSyncEvent(String title, String secId, String content) {

        mTitle = title;
        mSecId = secId;
        mContent = content;
    }

}
