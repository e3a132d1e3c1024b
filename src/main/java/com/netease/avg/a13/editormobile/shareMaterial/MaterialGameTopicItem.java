/*
 * Declares a thin subclass that only forwards both constructors, so every behaviour comes from the
 * parent item and all arguments pass through unchanged.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.content.Context;

import com.netease.avg.a13.common.view.GameTopicItem;

/**
 * 素材分享流程中动态列表的一条动态。展示与点击行为沿用社区的 GameTopicItem（fromType 为页面来源）。
 */
public class MaterialGameTopicItem extends GameTopicItem {

    public MaterialGameTopicItem(Context context) {
        super(context);
    }

    public MaterialGameTopicItem(Context context, int fromType, int gameId, int canRemoveFrom, int removeFromId) {
        super(context, fromType, gameId, canRemoveFrom, removeFromId);
    }
}
