/*
 * Subclasses TodayActFragment only to hide the back icon: initRecyclerView runs the base setup
 * first and then sets mIcBack to GONE, skipping it when that view is null.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.netease.avg.a13.TodayActMianFragment;

/**
 * “今日福利”作为 TodayActMianFragment 的一页时使用的版本：内容与 TodayActFragment 相同，
 * 返回由外层页面提供，这里隐藏自己的返回按钮。
 */
public class SubTodayActFragment extends TodayActFragment {
    private TodayActMianFragment mParentFragment;
    /**
     * 外层页面打开时的类型（0 福利中心，1 今日福利，3 作为首页标签，不显示返回）
     */
    private int mType;

    /**
     * Android recreates fragments through this constructor, which leaves mParentFragment null and
     * mType 0.
     */
    @SuppressLint("ValidFragment")
    public SubTodayActFragment() {
    }

    @SuppressLint("ValidFragment")
    public SubTodayActFragment(TodayActMianFragment parentFragment, int type) {
        mParentFragment = parentFragment;
        mType = type;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        if (mIcBack != null) {
            mIcBack.setVisibility(View.GONE);
        }
    }
}
