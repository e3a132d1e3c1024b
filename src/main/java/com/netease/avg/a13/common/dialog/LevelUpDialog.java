/*
 * Shows a modal card announcing a user's new level and, optionally, how their rank compares with
 * other users. The constructor only stores the level, the rank text and the owning activity, and
 * all view work waits for onCreate. onCreate tints the level label by level band, formats the rank
 * line and wires the close button to dismiss. Touches outside the card do not cancel it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class LevelUpDialog extends Dialog {

    /**
     * Used for the rounded background and for color resources; the color branch below checks it
     * for null before reading resources.
     */
    private Activity mContext;

    private int mLv;
    /**
     * Free text shown under the level; null or empty leaves the rank view with whatever the layout
     * gives it.
     */
    private String mPercentageRank;
    private TextView mUp1;
    private View mInfoLayout;
    private TextView mLevelText;
    private TextView mRankInfo;


    public LevelUpDialog(Activity context, int lv, String percentageRank) {
        super(context);
        this.mContext = context;
        mLv = lv;
        mPercentageRank = percentageRank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.level_up_dialog);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setDimAmount(0.6f);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mUp1 = (TextView) findViewById(R.id.u_1);
        mInfoLayout = findViewById(R.id.info_layout);
        mLevelText = (TextView) findViewById(R.id.level_text);
        mRankInfo = (TextView) findViewById(R.id.rank_info);
        CommonUtil.boldText(mUp1);
        CommonUtil.boldText(mLevelText);
        // Gives the info panel a white rounded background with a 12.0 corner value.
        CommonUtil.setGradientBackground(mInfoLayout, mContext, 12.0f, "#FFFFFF");
        mLevelText.setText("Lv" + mLv);
        // Picks one of ten colors in bands of five levels, each upper bound inclusive. Lv 12 fails
        // 5 and 10 and lands on level_color_3, Lv 45 gets level_color_9, and anything above 45
        // gets level_color_10. Zero or negative levels fall into level_color_1.
        if (mContext != null && mContext.getResources() != null) {
            if (mLv <= 5) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_1));
            } else if (mLv <= 10) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_2));
            } else if (mLv <= 15) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_3));
            } else if (mLv <= 20) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_4));
            } else if (mLv <= 25) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_5));
            } else if (mLv <= 30) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_6));
            } else if (mLv <= 35) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_7));
            } else if (mLv <= 40) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_8));
            } else if (mLv <= 45) {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_9));
            } else {
                mLevelText.setTextColor(mContext.getResources().getColor(R.color.level_color_10));
            }
        }
        if (!TextUtils.isEmpty(mPercentageRank)) {
            // Text that already holds the 超越 wording is shown as given. Anything else, such as a
            // bare percentage, is wrapped into the fixed sentence so the wording is not doubled.
            if(mPercentageRank.contains("超越")) {
                mRankInfo.setText(mPercentageRank);
            } else {
                mRankInfo.setText("超越了" + mPercentageRank + "的用户");
            }
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
