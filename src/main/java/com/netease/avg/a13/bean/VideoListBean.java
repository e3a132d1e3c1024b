/*
 * Holds a page of topic entries together with limit, offset, an id and a sort type. It has no
 * SerializedName annotations, so any JSON mapping would use the field names as written.
 */
package com.netease.avg.a13.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoListBean {

    private long limit;
    private long offset;
    private int mId;
    private int mSortType ;
    /**
     * Starts as an empty ArrayList, so getList returns a non-null list until setList(null) is
     * called.
     */
    private List<TopicDetailBean.DataBean> list = new ArrayList<>();

    public long getLimit() {
        return limit;
    }

    public List<TopicDetailBean.DataBean> getList() {
        return list;
    }

    public long getOffset() {
        return offset;
    }

    public int getmId() {
        return mId;
    }

    public int getmSortType() {
        return mSortType;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    /**
     * Replaces the stored list reference instead of copying it, so later changes to the passed
     * list show here.
     */
    public void setList(List<TopicDetailBean.DataBean> list) {
        this.list = list;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public void setmSortType(int mSortType) {
        this.mSortType = mSortType;
    }


}
