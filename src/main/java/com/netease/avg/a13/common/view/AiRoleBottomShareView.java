/*
 * Bottom share panel that inflates its layout and routes clicks on every share target, the topic
 * and save entries, and the cancel button to the single listener passed in. That listener receives
 * the clicked view.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;

public class AiRoleBottomShareView extends LinearLayout {

    private Context mContext;

    private View mWxHy, mWxPyq, mQzon, mCancelShare, mWb, mQQ,mTopic,mLayout0,mSave;

    private View.OnClickListener mOnClickListener;

    private TextView mTitle;

    public AiRoleBottomShareView(Context context, OnClickListener onClickListener, int gameId) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ai_rolebottom_share_layout, this);

        mTopic = findViewById(R.id.topic);

        mSave = findViewById(R.id.save);

        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);

        mLayout0  = findViewById(R.id.layout_0);

        mTitle = (TextView) findViewById(R.id.title);

        mCancelShare = findViewById(R.id.cancel_share);

        mContext = context;

        mOnClickListener = onClickListener;

        // Must run after the views are looked up and mOnClickListener is stored, or null listeners
        // are attached.
        initClickListener();

        // For the baidu channel with the share switch at 0, the first share row is hidden and the
        // title becomes a generic more label; the other entries stay clickable.
        if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare==0) {
            mTitle.setText("更多");
            mLayout0.setVisibility(GONE);
        }

    }

    private void initClickListener() {

        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);

        mTopic.setOnClickListener(mOnClickListener);

        mSave.setOnClickListener(mOnClickListener);
    }

}
