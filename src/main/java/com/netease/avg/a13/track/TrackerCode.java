/*
 * Event names attached to tracking records, as interface constants that are implicitly public
 * static final. Each value is its field name with the underscores turned into hyphens, such as
 * game_pay_success to "game-pay-success".
 */
package com.netease.avg.a13.track;

public interface TrackerCode {
    String app_launch = "app-launch";
    String game_collect = "game-collect";
    String game_collect_cancel = "game-collect-cancel";
    String game_comment_exp = "game-comment-exp";
    String game_comment_send = "game-comment-send";
    String game_detail_exptime = "game-detail-exptime";
    String game_flow_blog_nointerest = "game-flow-blog-nointerest";
    String game_flow_clk = "game-flow-clk";
    String game_flow_exp = "game-flow-exp";
    String game_gift = "game-gift";
    String game_gift_success = "game-gift-success";
    String game_like = "game-like";
    String game_like_cancel = "game-like-cancel";
    String game_pay = "game-pay";
    String game_pay_success = "game-pay-success";
    String game_play_exp = "game-play-exp";
    String game_start_play = "game-start-play";
}
