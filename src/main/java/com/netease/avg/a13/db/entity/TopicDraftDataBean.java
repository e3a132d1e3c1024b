/*
 * Holds a topic draft: its draft id, the owning user id, an edit time and the draft content as a
 * JSON string, which toDataBean turns into a TopicDetailBean.DataBean.
 */
package com.netease.avg.a13.db.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.TopicDetailBean;

public class TopicDraftDataBean {

    public TopicDraftDataBean() {
    }

    /**
     * This constructor and the (int, String, String, long) one set the same four fields from
     * differently ordered arguments.
     */
    public TopicDraftDataBean(String mDraftId,int mUserId,long mEditTime, String mInfo) {
        this.mDraftId = mDraftId;
        this.mUserId = mUserId;
        this.mEditTime = mEditTime;
        this.mInfo = mInfo;
    }

    public TopicDraftDataBean(int mUserId, String mDraftId, String mInfo, long mEditTime) {
        this.mUserId = mUserId;
        this.mDraftId = mDraftId;
        this.mEditTime = mEditTime;
        this.mInfo = mInfo;
    }

    public String mDraftId;

    public String mInfo;

    public long mEditTime;

    public int mUserId;

    public String getMDraftId() {
        return mDraftId;
    }

    public long getMEditTime() {
        return mEditTime;
    }

    public String getMInfo() {
        return mInfo;
    }

    public int getMUserId() {
        return mUserId;
    }

    public void setMDraftId(String mDraftId) {
        this.mDraftId = mDraftId;
    }

    public void setMEditTime(long mEditTime) {
        this.mEditTime = mEditTime;
    }

    public void setMInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    public void setMUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * Returns null when mInfo is null or empty. Otherwise it parses mInfo with no try/catch, so
     * malformed JSON throws a Gson exception to the caller instead of yielding null.
     */
    public TopicDetailBean.DataBean toDataBean(){
        if(!TextUtils.isEmpty(mInfo)){
            return new Gson().fromJson(mInfo, TopicDetailBean.DataBean.class);
        }
        return null;
    }
}
