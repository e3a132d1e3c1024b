/*
 * Adds no behavior of its own: both constructors pass straight to NovelRichView, so it measures
 * and draws exactly as that class does.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 作者预览自己作品时使用的正文视图。排版、导读与设定的展示都与读者阅读页的 NovelRichView 相同，
 * 目前直接沿用 NovelRichView 的实现。
 */
public class NovelEditReadRichView extends NovelRichView {

    public NovelEditReadRichView(Context context) {
        super(context);
    }

    public NovelEditReadRichView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
