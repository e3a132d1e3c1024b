package com.netease.avg.a13.common;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout manager of the novel reader: a vertical list that remembers the height of every
 * chapter it has laid out (heightMap, by position), so the reader can tell how far into a chapter
 * it is.
 */
public class NovelScrollLinearLayoutManager extends LinearLayoutManager {
    public Map<Integer, Integer> heightMap = new HashMap<>();

    public NovelScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        recordHeights();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        recordHeights();
        return scrolled;
    }

    private void recordHeights() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heightMap.put(getPosition(child), child.getHeight());
            }
        }
    }
}
