/*
 * The editor's income ("数据") page; it inherits all behaviour from the shared work-income fragment.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;

import com.netease.avg.a13.fragment.my.GameIncomeFragment;

/**
 * 编辑器首页“数据”入口：作者的作品收益页。内容与“我的-作品收益”（GameIncomeFragment）相同。
 */
public class GameEditorIncomeFragment extends GameIncomeFragment {

    @SuppressLint("ValidFragment")
    public GameEditorIncomeFragment() {
        super();
    }
}
