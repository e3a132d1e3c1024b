/*
 * Carries an audio URL with an id and a play flag; the constructor takes play first, then the URL
 * and the id.
 */
package com.netease.avg.a13.event;

public class GameMeterialManagePlayAudioEvent {
    public String audioUrl;
    public int id;
    public boolean play;

    public GameMeterialManagePlayAudioEvent(boolean play, String url, int id) {
        this.play = play;
        this.audioUrl = url;
        this.id = id;
    }
}
