/*
 * Uses NovelCreateNovelFragment unchanged for completing a novel before publishing; both
 * constructors only forward to the parent, the second with the novel id.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;

/**
 * 发布前补全小说信息：作品信息未达到发布要求（书名 1~15 字、简介 30~500 字、创作类型与读者性别已选）时
 * 打开，表单与保存都与编辑已有作品的 NovelCreateNovelFragment 相同。
 */
public class NovelPublishNovelFragment extends NovelCreateNovelFragment {

    @SuppressLint("ValidFragment")
    public NovelPublishNovelFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public NovelPublishNovelFragment(int novelId) {
        super(novelId);
    }
}
