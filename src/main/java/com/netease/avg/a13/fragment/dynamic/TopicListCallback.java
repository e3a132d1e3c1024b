/*
 * Fills the view's shared mTopics from a topic list response, sets mLoadTopicFinished and calls
 * dataArrived, whether the result has data, is null, or fails. A non-empty result gets an id -1
 * placeholder at the front, which the first topic tile replaces with a fixed entry.
 */
package com.netease.avg.a13.fragment.dynamic;

import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.net.ResultCallback;

class TopicListCallback extends ResultCallback<TopicThemeListBean> {
    final DynamicSearchHistoryView view;

    TopicListCallback(DynamicSearchHistoryView view) {
        this.view = view;
    }

    @Override
    public void onResponse(TopicThemeListBean topicThemeListBean) {
        if (topicThemeListBean == null
                || topicThemeListBean.getData() == null) {
            view.mLoadTopicFinished = true;
            view.mTopics.clear();
            view.dataArrived();
        } else {
            view.mLoadTopicFinished = true;
            view.mTopics.clear();
            view.mTopics.addAll(topicThemeListBean.getData());
            if (view.mTopics.size() > 0) {
                TopicThemeListBean.DataBean dataBean = new TopicThemeListBean.DataBean();
                dataBean.setId(-1);
                view.mTopics.add(0, dataBean);
            }
            // For fromType 1 the list is emptied after filling, so no topic rows are shown.
            if(view.mFromType == 1){
                view.mTopics.clear();
            }
            view.dataArrived();
        }
    }

    @Override
    public void onFailure(String msg) {
        view.mLoadTopicFinished = true;
        view.mTopics.clear();
        view.dataArrived();
    }
}
