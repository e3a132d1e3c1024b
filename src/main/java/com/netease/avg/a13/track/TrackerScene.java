/*
 * Scene names for tracking records; home_recommend and rank_link send values that differ from
 * their names.
 */
package com.netease.avg.a13.track;

public interface TrackerScene {
    String classify = "classify";
    String game_detail = "game_detail";
    String game_play = "game_play";
    String home_recommend = "feed_rec";
    String rank_link = "ranklink";
    String search = "search";
}
