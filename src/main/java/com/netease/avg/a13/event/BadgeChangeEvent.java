/*
 * Holds badge or card-box change data through four constructors, each filling a different subset
 * of the public fields while the rest keep their defaults of 0 or null. No constructor sets
 * mBadgelist, so a sender must assign it directly.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.bean.PersonBoxBean;

import java.util.List;

public class BadgeChangeEvent {
    public int mType = 0;
    public int mGameCardBoxId = 0;
    public int mId;
    public int mNumber;
    public List<PersonBoxBean.DataBean.CardsBean> mList;
    public List<BadgeItemBean> mBadgelist;

    public BadgeChangeEvent(int type){
        this.mType = type;
    }
    public BadgeChangeEvent(int id, int number){
        this.mId = id;
        this.mNumber = number;
    }

    /**
     * The list reference is stored as passed, so later changes the caller makes to it are visible
     * through mList.
     */
    public BadgeChangeEvent(int gameCardBoxId, List<PersonBoxBean.DataBean.CardsBean> list){
        this.mList = list;
        this.mGameCardBoxId = gameCardBoxId;
    }

    public BadgeChangeEvent() {

    }
}
