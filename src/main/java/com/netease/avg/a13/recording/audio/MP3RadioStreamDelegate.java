/*
 * Callbacks a MP3RadioStreamPlayer uses to report errors, buffering, playback start and stop.
 */
package com.netease.avg.a13.recording.audio;

public interface MP3RadioStreamDelegate {

    void onRadioPlayerError(MP3RadioStreamPlayer player);

    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);

    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);

    void onRadioPlayerStopped(MP3RadioStreamPlayer player);
}
