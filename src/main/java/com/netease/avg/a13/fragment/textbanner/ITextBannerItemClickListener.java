/*
 * Callback for a tap on TextBannerView, giving the shown text and its index.
 */
package com.netease.avg.a13.fragment.textbanner;

/**
 * TextBannerView 的条目点击回调：当前显示的文字和它在数据中的位置。
 */
public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
