/*
 * Edits an existing novel through the inherited NovelCreateNovelFragment form, passing the novel
 * id to the parent constructor and keeping the review status and contract flag it was opened with
 * in two fields.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;

/**
 * 作品管理里的“修改作品信息”。表单与保存与编辑已有作品的 NovelCreateNovelFragment 相同，
 * 另外记下作品的审核状态（reviewStatus：-1 未通过，0 新建，1 审核中，2 已发布）与是否签约（isContract）。
 */
public class NovelModifyNovelFragment extends NovelCreateNovelFragment {
    private int mReviewStatus;
    private int mIsContract;

    @SuppressLint("ValidFragment")
    public NovelModifyNovelFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public NovelModifyNovelFragment(int novelId, int reviewStatus, int isContract) {
        super(novelId);
        mReviewStatus = reviewStatus;
        mIsContract = isContract;
    }
}
