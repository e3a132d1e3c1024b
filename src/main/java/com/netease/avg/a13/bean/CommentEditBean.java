/*
 * Holds the state of a comment being edited: its text, a list of EditBagCardsBean.CardBean, and
 * int layout, id and bulletin values. It has neither a BaseBean parent nor @SerializedName keys,
 * so it is read and written only through its getters and setters.
 */
package com.netease.avg.a13.bean;

import java.util.List;

public class CommentEditBean {
    private String mEditInfo;

    /**
     * Stores whatever list reference setmIds receives, so later changes the caller makes to that
     * list show up here too.
     */
    private List<EditBagCardsBean.CardBean> mIds;

    private int mBigEditLayout;
    private int mId;
    private int mIsBulletin;

    public int getmBigEditLayout() {
        return mBigEditLayout;
    }

    public String getmEditInfo() {
        return mEditInfo;
    }

    public int getmId() {
        return mId;
    }

    public List<EditBagCardsBean.CardBean> getmIds() {
        return mIds;
    }

    public int getmIsBulletin() {
        return mIsBulletin;
    }

    public void setmBigEditLayout(int mBigEditLayout) {
        this.mBigEditLayout = mBigEditLayout;
    }

    public void setmEditInfo(String mEditInfo) {
        this.mEditInfo = mEditInfo;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmIds(List<EditBagCardsBean.CardBean> mIds) {
        this.mIds = mIds;
    }

    public void setmIsBulletin(int mIsBulletin) {
        this.mIsBulletin = mIsBulletin;
    }
}
