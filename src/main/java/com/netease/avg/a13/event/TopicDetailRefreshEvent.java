/*
 * Pairs an int mode with a TopicDetailBean.DataBean reference. Both are set together by the single
 * two-argument constructor.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.TopicDetailBean;

public class TopicDetailRefreshEvent {
    /**
     * 0 - 从网络刷新
     * 1 - 设置数据（兼容请求不到数据的情况）
     */
    public int mType;

    public TopicDetailBean.DataBean mDataBean;

    public TopicDetailRefreshEvent(int type, TopicDetailBean.DataBean data) {
        mType = type;
        mDataBean = data;
    }
}
