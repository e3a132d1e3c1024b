/*
 * Builds the manage-page action sheet in code as a vertical stack of full-width rows. Each row
 * carries a fixed view id and the caller's click listener, so the caller tells the actions apart
 * by id. Which rows appear depends only on the type and contract flag given to the constructor.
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
 * 作品管理页“更多”底部菜单。各项的点击都交给传入的 listener，按 view id 区分：
 * ll_pay_mode_novel 付费方式（仅签约作品）、ll_modify_novel 修改作品信息、ll_delete_novel 删除作品、cancel 取消。
 * type：1 新建未发布，2 已提交/已发布，3 已下架（只能删除）。
 */
public class BottomNovelOptView extends LinearLayout {
    private View.OnClickListener mOnClickListener;
    private int mType;
    private int mIsContract;

    public BottomNovelOptView(Context context, View.OnClickListener onClickListener, int type, int isContract) {
        super(context);
        mOnClickListener = onClickListener;
        mType = type;
        mIsContract = isContract;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Rows are added top to bottom. Example: type 1 with isContract 1 gives pay mode, modify,
        // delete, gap, cancel; type 3 gives only delete, gap, cancel whatever the contract flag.
        if (mType != 3) {
            if (mIsContract == 1) {
                addItem(R.id.ll_pay_mode_novel, "付费方式", "#333333");
            }
            addItem(R.id.ll_modify_novel, "修改作品信息", "#333333");
        }
        addItem(R.id.ll_delete_novel, "删除作品", "#F25454");
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#F2F2F2"));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(8)));
        addItem(R.id.cancel, "取消", "#999999");
    }

    /**
     * Converts dp to pixels with the screen density, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void addItem(int id, String text, String color) {
        LinearLayout item = new LinearLayout(getContext());
        item.setId(id);
        item.setGravity(Gravity.CENTER);
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor(color));
        item.addView(textView);
        // The listener goes on the row, not the text, so the whole 52dp row is clickable and
        // reports the row's id.
        item.setOnClickListener(mOnClickListener);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
    }
}
