/*
 * Snapshot of one comment's like and dislike flags plus its like and comment counts, all set
 * together by the single constructor; mLikeNun receives the likeNum argument.
 */
package com.netease.avg.a13.event;

public class GameCommentLikeEvent {
    public int mId;
    public boolean mLike;
    public boolean mHate;
    public int mLikeNun;
    public int mCommentNum;

    public GameCommentLikeEvent(int id, boolean like, boolean hate, int likeNum, int commentNum) {
        this.mId = id;
        this.mLike = like;
        this.mHate = hate;
        this.mLikeNun = likeNum;
        this.mCommentNum = commentNum;
    }
}
