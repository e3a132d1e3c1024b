package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;

/**
 * 话题详情页中“内容”样式（话题 style 不为 1）的动态列表（热门 type 1 / 最新 type 2）。
 * 分页、请求与删除权限（setCanRemove）都与 CommonDynamicListFragment 相同，按话题 id 取
 * topic/theme/{id}/topics。
 */
public class CommonDynamicContentListFragment extends CommonDynamicListFragment {

    @SuppressLint("ValidFragment")
    public CommonDynamicContentListFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public CommonDynamicContentListFragment(int topicId, int type, int pageType) {
        super(topicId, type, pageType);
    }
}
