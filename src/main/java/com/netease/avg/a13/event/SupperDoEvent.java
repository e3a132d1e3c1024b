/*
 * Bundles an int type, an int status and an int user id. All three are set by the single
 * three-argument constructor.
 */
package com.netease.avg.a13.event;

public class SupperDoEvent {

    public int mType;

    /**
     * 0：取消关注
     * 1：关注
     */
    public int mStatus;

    public int mUserId;

    public SupperDoEvent(int type, int status, int userId) {
        mType = type;
        mStatus = status;
        mUserId = userId;
    }
}
