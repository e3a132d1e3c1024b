/*
 * Holds the ad placement ids as string constants grouped by slot: splash, banner, content card,
 * dynamic card, reward, welfare reward, novel-opt reward and screen. Each of the eight slots has
 * three constants, a plain id, a _HUAWEI_VIVO id and a TEST_ id, so there are 24 in all. The class
 * has no logic, and the code that reads these ids picks which of the three to use.
 */
package com.netease.avg.a13.util;

/**
 * Placement ids of the ad slots, for the main build, for the Huawei and vivo builds and for testing.
 * The ids are set per build; these are placeholders, so no ad loads until real ids are filled in.
 */
public class PlacementIdUtil {
    /**
     * Being static final String literals, these are inlined into the calling classes at compile
     * time, so a changed value takes effect only after those callers are recompiled.
     */
    public static final String SPLASH_ID = "YOUR_SPLASH_PLACEMENT_ID";
    public static final String SPLASH_ID_HUAWEI_VIVO = "YOUR_SPLASH_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_SPLASH_ID = "YOUR_TEST_SPLASH_PLACEMENT_ID";
    public static final String BANNER_ID = "YOUR_BANNER_PLACEMENT_ID";
    public static final String BANNER_ID_HUAWEI_VIVO = "YOUR_BANNER_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_BANNER_ID = "YOUR_TEST_BANNER_PLACEMENT_ID";
    public static final String CONTENT_CARD_ID = "YOUR_CONTENT_CARD_PLACEMENT_ID";
    public static final String CONTENT_CARD_ID_HUAWEI_VIVO = "YOUR_CONTENT_CARD_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_CONTENT_CARD_ID = "YOUR_TEST_CONTENT_CARD_PLACEMENT_ID";
    public static final String DYNAMIC_CARD_ID = "YOUR_DYNAMIC_CARD_PLACEMENT_ID";
    public static final String DYNAMIC_CARD_ID_HUAWEI_VIVO = "YOUR_DYNAMIC_CARD_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_DYNAMIC_CARD_ID = "YOUR_TEST_DYNAMIC_CARD_PLACEMENT_ID";
    /**
     * REWARD_ID, WELFARE_REWARD_ID and NOVEL_OPT_REWARD_ID are separate slots, each with its own
     * set of three ids.
     */
    public static final String REWARD_ID = "YOUR_REWARD_PLACEMENT_ID";
    public static final String REWARD_ID_HUAWEI_VIVO = "YOUR_REWARD_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_REWARD_ID = "YOUR_TEST_REWARD_PLACEMENT_ID";
    public static final String WELFARE_REWARD_ID = "YOUR_WELFARE_REWARD_PLACEMENT_ID";
    public static final String WELFARE_REWARD_ID_HUAWEI_VIVO = "YOUR_WELFARE_REWARD_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_WELFARE_REWARD_ID = "YOUR_TEST_WELFARE_REWARD_PLACEMENT_ID";
    public static final String NOVEL_OPT_REWARD_ID = "YOUR_NOVEL_OPT_REWARD_PLACEMENT_ID";
    public static final String NOVEL_OPT_REWARD_ID_HUAWEI_VIVO = "YOUR_NOVEL_OPT_REWARD_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_NOVEL_OPT_REWARD_ID = "YOUR_TEST_NOVEL_OPT_REWARD_PLACEMENT_ID";
    public static final String SCREEN_ID = "YOUR_SCREEN_PLACEMENT_ID";
    public static final String SCREEN_ID_HUAWEI_VIVO = "YOUR_SCREEN_HUAWEI_VIVO_PLACEMENT_ID";
    public static final String TEST_SCREEN_ID = "YOUR_TEST_SCREEN_PLACEMENT_ID";
}
