/*
 * Opens the same ranking page as NewMainRankFragment; both constructors only forward to it, so
 * page mode and the default sub-list come from the parent.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;

import com.netease.avg.a13.fragment.rank.NewMainRankFragment;

/**
 * 福利中心“看文学”打开的排行榜页。榜单配置、分类与展示都与 NewMainRankFragment 相同；
 * isNormalPage 为 true 时作为独立页面（带返回），fromType 选择默认的二级榜单（10002 为潜力榜）。
 */
public class NovelMainRankFragment extends NewMainRankFragment {

    @SuppressLint("ValidFragment")
    public NovelMainRankFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public NovelMainRankFragment(boolean isNormalPage, int fromType) {
        super(isNormalPage, fromType);
    }
}
