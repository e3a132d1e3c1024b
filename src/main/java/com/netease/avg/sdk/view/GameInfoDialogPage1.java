package com.netease.avg.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.avg.sdk.bean.GameInfoBean;

/**
 * First page of the game info dialog (GameInfoView): the game's description, scrolling when it is
 * longer than the page. The page is built in code; isHor (landscape dialog) only changes the
 * padding and the text size.
 */
public class GameInfoDialogPage1 extends LinearLayout {
    private TextView mDescription;

    public GameInfoDialogPage1(Context context, GameInfoBean data, boolean isHor) {
        super(context);
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mDescription = new TextView(context);
        int padding = dp(context, isHor ? 20 : 16);
        mDescription.setPadding(padding, dp(context, 12), padding, dp(context, 12));
        mDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, isHor ? 13 : 14);
        mDescription.setTextColor(Color.parseColor("#666666"));
        mDescription.setLineSpacing(dp(context, 4), 1.0f);
        scrollView.addView(mDescription, new ScrollView.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // With no data the page stays empty.
        if (data != null && data.getData() != null && data.getData().getDescription() != null) {
            mDescription.setText(data.getData().getDescription());
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
