/*
 * Holds one NovelLoRelayout.LiNode reference, stored by the constructor in a public field.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.novel.views.NovelLoRelayout;

public class NovelAddPramTargetEvent {

    public NovelLoRelayout.LiNode mNode;

    public NovelAddPramTargetEvent(NovelLoRelayout.LiNode node) {
        mNode = node;
    }


}
