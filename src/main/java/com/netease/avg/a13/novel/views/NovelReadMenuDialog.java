/*
 * Builds a bottom-anchored, full-width menu in code, with one centered TextView per row stacked
 * vertically. Each row dismisses the dialog and posts its prebuilt event object to the default
 * EventBus, so the reading page reacts through its subscribers rather than through a callback; the
 * cancel row carries null and only dismisses. Colors and the day/night label follow
 * AppTokenUtil.getNovelDarkLightMode(), where the value 1 selects the dark palette.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.event.NovelMenuClickDarkLightEvent;
import com.netease.avg.a13.event.NovelMenuClickSettingEvent;
import com.netease.avg.a13.event.NovelReadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelResetChapterEvent;
import com.netease.avg.a13.util.AppTokenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读页的“更多”菜单（底部弹出）：添加书签、阅读设置、日间/夜间切换、从本章开头重新阅读。
 * 每一项只发出对应事件，由阅读页处理。
 */
public class NovelReadMenuDialog extends Dialog {
    private Activity mContext;
    private int mNovelId;
    private int mChapterId;

    public NovelReadMenuDialog(Activity context, int novelId, int chapterId) {
        super(context);
        mContext = context;
        mNovelId = novelId;
        mChapterId = chapterId;
    }

    /**
     * Converts dp to pixels for the current density; the cast truncates, so 14dp at density 2.75
     * gives 38 pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Each call appends one row, so the order of the addItem calls in onCreate is the on-screen
     * order from top to bottom.
     */
    private void addItem(LinearLayout root, String text, final Object event) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextSize(15);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, dp(14), 0, dp(14));
        item.setTextColor(AppTokenUtil.getNovelDarkLightMode() == 1 ? Color.parseColor("#94918D")
                : Color.parseColor("#5A514B"));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the post, so the menu is closing before any subscriber
                // reacts.
                dismiss();
                if (event != null) {
                    EventBus.getDefault().post(event);
                }
            }
        });
        root.addView(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // Read once while building the content; the label below names the mode the user would
        // switch to, so mode 1 shows the day-mode label.
        boolean dark = AppTokenUtil.getNovelDarkLightMode() == 1;
        root.setBackgroundColor(dark ? Color.parseColor("#2B2B2B") : Color.parseColor("#F5F2F0"));
        addItem(root, "添加书签", new NovelReadSaveBookMarkEvent());
        addItem(root, "阅读设置", new NovelMenuClickSettingEvent());
        addItem(root, dark ? "日间模式" : "夜间模式", new NovelMenuClickDarkLightEvent());
        addItem(root, "从本章开头重新阅读", new NovelResetChapterEvent());
        addItem(root, "取消", null);
        setContentView(root);
        Window window = getWindow();
        // Bottom gravity together with the MATCH_PARENT width below pins the menu across the whole
        // bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // A null or finishing Activity makes show() return without opening the menu.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
