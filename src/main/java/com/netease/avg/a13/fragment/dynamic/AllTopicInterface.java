/*
 * Declares a single callback that binds a ThemeTopicBean.DataBean together with its position and
 * the total count.
 */
package com.netease.avg.a13.fragment.dynamic;

import com.netease.avg.a13.bean.ThemeTopicBean;

public interface AllTopicInterface
{
    void bindView(ThemeTopicBean.DataBean topicBean, int position, int total);
}
