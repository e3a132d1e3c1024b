/*
 * Keeps int ids and flags named for topic, game, top, essential, block, no-see and remove state,
 * with no JSON annotations. Every value starts at 0 and changes only through the setters or the
 * two-argument constructor.
 */
package com.netease.avg.sdk.bean;

public class FromPageInfo {
    private int mTopicId;
    private int mRemoveFromId;
    private int mIsTop;
    private int mIsEssential;
    private int mIsBlock;
    private int mCanTop;
    private int mIsNoSee;
    private int mCanAddEssential;
    private int mCanRemoveFrom;
    
    private int mGameId;

    /**
     * Copies the first argument into both mCanAddEssential and mCanRemoveFrom, so the two start
     * equal. For example, new FromPageInfo(1, 42) gives getCanAddEssential() == 1,
     * getCanRemoveFrom() == 1 and getGameId() == 42, with every other field at 0.
     */
    public FromPageInfo(int mCanAddEssential, int mGameId) {
        this.mCanAddEssential = mCanAddEssential;
        this.mCanRemoveFrom = mCanAddEssential;
        this.mGameId = mGameId;
    }

    /**
     * Leaves every field at 0, for callers that fill it through the setters.
     */
    public FromPageInfo(){}

    public int getCanAddEssential() {
        return mCanAddEssential;
    }

    public int getCanRemoveFrom() {
        return mCanRemoveFrom;
    }

    public int getCanTop() {
        return mCanTop;
    }

    public int getGameId() {
        return mGameId;
    }

    public int getIsBlock() {
        return mIsBlock;
    }

    public int getIsEssential() {
        return mIsEssential;
    }

    public int getIsNoSee() {
        return mIsNoSee;
    }

    public int getIsTop() {
        return mIsTop;
    }

    public int getRemoveFromId() {
        return mRemoveFromId;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public void setCanAddEssential(int canAddEssential) {
        mCanAddEssential = canAddEssential;
    }

    public void setCanRemoveFrom(int canRemoveFrom) {
        mCanRemoveFrom = canRemoveFrom;
    }

    public void setCanTop(int canTop) {
        mCanTop = canTop;
    }

    public void setGameId(int gameId) {
        mGameId = gameId;
    }

    public void setIsBlock(int isBlock) {
        mIsBlock = isBlock;
    }

    public void setIsEssential(int isEssential) {
        mIsEssential = isEssential;
    }

    public void setIsNoSee(int isNoSee) {
        mIsNoSee = isNoSee;
    }

    public void setIsTop(int isTop) {
        mIsTop = isTop;
    }

    public void setRemoveFromId(int removeFromId) {
        mRemoveFromId = removeFromId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }
}
