package com.netease.avg.sdk;

/**
 * The native game player for games played in landscape (any orientationMode other than 1, with
 * NTAvg.sUseNewActivity 0). It is NativePlayGameActivity itself; the manifest declares it as a
 * separate activity with a landscape screenOrientation.
 */
public class NativePlayGameActivity2 extends NativePlayGameActivity {
}
