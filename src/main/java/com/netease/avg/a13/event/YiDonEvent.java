/*
 * Holds a GameConfigBean along with a boolean create flag, an int type and a GameTotalConfigBean.
 * No constructor sets mConfigBean, so it stays null until it is assigned directly.
 */
package com.netease.avg.a13.event;

import com.netease.avg.sdk.bean.GameTotalConfigBean;
import com.netease.avg.a13.db.entity.GameConfigBean;

public class YiDonEvent {

    public boolean mCreate;

    public int mType;

    public GameConfigBean mBean;

    public GameTotalConfigBean mConfigBean;

    public YiDonEvent(GameConfigBean bean, boolean create, int type) {
        mBean = bean;
        mCreate = create;
        mType = type;
    }

    /**
     * Leaves mCreate false and mType zero, so they keep their defaults.
     */
    public YiDonEvent(GameConfigBean bean) {
        mBean = bean;
    }

}
