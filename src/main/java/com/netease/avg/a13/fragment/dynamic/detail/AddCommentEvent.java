package com.netease.avg.a13.fragment.dynamic.detail;

/**
 * 发表或修改了评论/回复后发出，收到的页面按 mType 与 mId 判断是否需要刷新。
 * mType：1 游戏评论，2 游戏评论的回复，3 动态评论，4 动态评论的回复；
 * mId：游戏 id（1、2）或动态 id（3、4）。
 */
public class AddCommentEvent {
    public int mType;
    public int mId;

    public AddCommentEvent(int type, int id) {
        mType = type;
        mId = id;
    }
}
