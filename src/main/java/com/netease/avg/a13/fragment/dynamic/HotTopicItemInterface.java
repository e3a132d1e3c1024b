/*
 * Declares a single binding method for views that show one HotTopicBean entry.
 */
package com.netease.avg.a13.fragment.dynamic;

import com.netease.avg.a13.bean.HotTopicBean;

public interface HotTopicItemInterface {
    void bindView(HotTopicBean.DataBean bean);
}
