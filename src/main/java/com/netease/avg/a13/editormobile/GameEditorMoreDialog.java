/*
 * Builds the bottom "more" menu for a game card in code. Each row closes the menu and then opens
 * one target: the publish sheet, the game maker, the info editor or the Flutter details page.
 * gameId, gameInfo and status are passed through unchanged to those targets.
 */
package com.netease.avg.a13.editormobile;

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

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

/**
 * 编辑器首页作品卡片上的“更多”菜单（底部弹出）：发布、编辑作品、修改作品信息、作品详情。
 * gameInfo 是 Flutter 传来的作品 JSON，用于打开作品详情；status 为作品状态。
 */
public class GameEditorMoreDialog extends Dialog {
    private Activity mContext;
    private int mGameId;
    /**
     * Kept as the raw JSON string and handed to the details page without parsing.
     */
    private String mGameInfo;
    /**
     * Used only to forward to EnginePublishDialog, where it selects the online or first-publish
     * wording.
     */
    private int mStatus;

    public GameEditorMoreDialog(Activity context, int gameId, String gameInfo, int status) {
        super(context);
        mContext = context;
        mGameId = gameId;
        mGameInfo = gameInfo;
        mStatus = status;
    }

    /**
     * Same dp-to-pixel truncation as in the publish sheet, for example 14 dp at density 2 gives 28
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Rows are centred, 15 sp, with 14 dp of vertical padding, and stack in the order they are
     * added.
     */
    private void addItem(LinearLayout root, String text, String color, View.OnClickListener listener) {
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setTextSize(15);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.parseColor(color));
        item.setPadding(0, dp(14), 0, dp(14));
        item.setOnClickListener(listener);
        root.addView(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, "发布", "#333333", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row dismisses the menu before opening its target, so the menu never stays
                // under the new screen.
                dismiss();
                // A new sheet is created on each tap, so its word count and test link are fetched
                // again.
                new EnginePublishDialog(mContext, mGameId, mStatus).show();
            }
        });
        addItem(root, "编辑作品", "#333333", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CommonUtil.openGameMaker(mContext, mGameId);
            }
        });
        addItem(root, "修改作品信息", "#333333", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the info editor in edit mode; the publish flow uses different type values
                // for the same fragment.
                BaseFragment fragment = new GameEditorInfoFragment(mGameId, GameEditorPublishFragment.PUBLISH_TYPE_EDIT);
                A13FragmentManager.getInstance().startActivity(mContext, fragment);
            }
        });
        addItem(root, "作品详情", "#333333", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The details page receives gameInfo exactly as this dialog got it.
                A13FragmentManager.getInstance().startActivity(mContext, new GameEditorDetailFlutterFragment(mGameInfo));
            }
        });
        addItem(root, "取消", "#999999", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "取消" only closes the menu; tapping outside has the same effect via
                // setCanceledOnTouchOutside.
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        // Bottom gravity with full width makes the menu a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Skips showing on a finishing activity.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
