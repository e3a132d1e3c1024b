package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the player is not served): the one media
 * player of the process. The stand-in keeps the player views made so far (weakly), and
 * releaseAllVideos() puts every one of them back into the idle state.
 */
public class GSYVideoManager {

    private static final Map<StandardGSYVideoPlayer, Boolean> sPlayers =
            Collections.synchronizedMap(new WeakHashMap<StandardGSYVideoPlayer, Boolean>());

    public static void register(StandardGSYVideoPlayer player) {
        sPlayers.put(player, Boolean.TRUE);
    }

    public static void releaseAllVideos() {
        ArrayList<StandardGSYVideoPlayer> players;
        synchronized (sPlayers) {
            players = new ArrayList<>(sPlayers.keySet());
        }
        for (StandardGSYVideoPlayer player : players) {
            if (player != null) {
                player.onVideoReset();
            }
        }
    }
}
