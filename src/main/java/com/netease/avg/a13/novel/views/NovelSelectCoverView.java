/*
 * Builds a white vertical menu in code with a single full-width, 52dp-high row whose id is
 * R.id.select_panel. The row forwards its click to the listener given to the constructor. That
 * listener receives the row view itself, so it can tell rows apart by id.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

/**
 * 修改作品封面的底部菜单：select_panel 从相册选择，点击交给传入的 listener（点外部关闭）。
 */
public class NovelSelectCoverView extends LinearLayout {
    private View.OnClickListener mOnClickListener;

    public NovelSelectCoverView(Context context, final View.OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The listener is read only when the row is clicked; with a null listener the row ignores
        // clicks.
        addItem(R.id.select_panel, "从相册选择封面", "#333333");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void addItem(int id, String text, String color) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setGravity(Gravity.CENTER);
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(Color.parseColor(color));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
        // For example, 52dp at density 3 gives a row 156 pixels high.
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
    }
}
