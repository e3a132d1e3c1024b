/*
 * Wraps one TopicDetailBean.DataBean reference, stored unchanged from the constructor argument.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.TopicDetailBean;

/**
 * desc   : 新版从网络端获取的话题详情
 */

public class TopicDetailFromNetEvent {

    public TopicDetailBean.DataBean mDataBean;

    public TopicDetailFromNetEvent(TopicDetailBean.DataBean data) {
        mDataBean = data;
    }
}
