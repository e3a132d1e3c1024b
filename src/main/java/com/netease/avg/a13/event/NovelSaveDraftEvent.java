/*
 * Carries one title string, stored by the constructor in a public field.
 */
package com.netease.avg.a13.event;

public class NovelSaveDraftEvent {

    public String title;


    public NovelSaveDraftEvent(String _title) {
        title = _title;
    }

}
