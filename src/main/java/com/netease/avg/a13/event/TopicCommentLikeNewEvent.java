/*
 * Bundles an int id, a boolean like state and two counts, mLikeNun and mCommentNum. All four are
 * assigned by the one constructor.
 */
package com.netease.avg.a13.event;

/**
 * desc   : 点赞或者评论发统一通知
 */

public class TopicCommentLikeNewEvent {

    public int mId;

    public boolean mLike;

    public int mLikeNun;

    public int mCommentNum;

    public TopicCommentLikeNewEvent(int id, boolean like, int likeNum, int commentNum) {
        mId = id;
        mLike = like;
        mLikeNun = likeNum;
        mCommentNum = commentNum;
    }
}
