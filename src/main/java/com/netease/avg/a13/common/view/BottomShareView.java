/*
 * Inflates a share sheet and sends clicks on every platform target, the copy-link row and cancel
 * to the one listener the caller passes. The second row of the layout and its divider are always
 * shown. On one distribution channel with its share switch at 0, the first target row and that
 * divider are hidden again and the title is replaced.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;

public class BottomShareView extends LinearLayout {
    private View mWxHy;
    private View mWxPyq;
    private View mQzon;
    private View mWb;
    private View mQQ;
    private View mCancelShare;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private TextView mTitle;
    private View mLayout0;
    private View mLayout1;
    private View mLine1;
    private View mCopy;

    /**
     * The channel check runs after the listeners are attached, so hidden targets keep their
     * listener but cannot be tapped while GONE.
     */
    public BottomShareView(Context context, View.OnClickListener onClickListener, int m) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_share_layout, this);
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mLayout1 = findViewById(R.id.layout_1);
        mLayout0 = findViewById(R.id.layout_0);
        mTitle = findViewById(R.id.title);
        mLine1 = findViewById(R.id.line_1);
        mLayout1.setVisibility(VISIBLE);
        mLine1.setVisibility(VISIBLE);
        mCopy = findViewById(R.id.copy_link);
        mCancelShare = findViewById(R.id.cancel_share);
        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
        // Both conditions must hold: the channel string must match and the share switch must be 0.
        // Only then is the divider that was just made visible set back to GONE.
        if("baidu".equals(AppConfig.APP_CHANNEL)){
            if(AppConfig.sOpenBaiDuShare == 0){
                mTitle.setText("更多");
                mLayout0.setVisibility(GONE);
                mLine1.setVisibility(GONE);
            }
        }
    }

    /**
     * The copy-link row may be absent from the layout, so it is the only target that is
     * null-checked.
     */
    private void initClickListener() {
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);
        if(mCopy != null){
            mCopy.setOnClickListener(mOnClickListener);
        }
    }
}
