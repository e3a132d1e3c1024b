package com.netease.avg.sdk;

/**
 * The native game player for games played in portrait (OpenGameUtil opens it when the game's
 * orientationMode is 1 and NTAvg.sUseNewActivity is 0). It is NativePlayGameActivity itself; the
 * manifest declares it as a separate activity with a portrait screenOrientation.
 */
public class NativePlayGameActivity1 extends NativePlayGameActivity {
}
