/*
 * Overrides no method; the constructor only forwards resources and count, which sets how many
 * packets fall, and stores the activity beside the config and data in final fields that the base
 * class never reads.
 */
package com.netease.avg.a13.fragment.redpackets;

import android.app.Activity;
import android.content.res.Resources;

import com.netease.avg.a13.bean.HomeRedPacketDataBean;

/**
 * 首页红包雨的绘制。下落、命中和打开的逻辑与福利中心的 RedPacketRender 相同，
 * 另外保存首页活动的页面配置与红包数据。
 */
public class HomeRedPacketRender extends RedPacketRender {
    private final HomeRedPacketDataBean.PageConfig mPageConfig;
    private final HomeRedPacketDataBean.Data mRedPacketData;
    private final Activity mActivity;

    public HomeRedPacketRender(HomeRedPacketDataBean.PageConfig pageConfig, HomeRedPacketDataBean.Data redPacketData,
                               Activity activity, Resources resources, int count) {
        super(resources, count);
        mPageConfig = pageConfig;
        mRedPacketData = redPacketData;
        mActivity = activity;
    }
}
