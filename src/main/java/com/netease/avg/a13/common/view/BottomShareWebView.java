/*
 * Inflates the share sheet used for web pages, which adds open-elsewhere, copy and refresh actions
 * to the platform targets and cancel, all wired to one caller listener. On one distribution
 * channel with its share switch at 0, the first target row, its divider and copy are hidden. In
 * that case open is also made invisible and detached from the listener.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;

public class BottomShareWebView extends LinearLayout {
    private View mWxHy;
    private View mWxPyq;
    private View mQzon;
    private View mWb;
    private View mQQ;
    private View mOpen;
    private View mRefresh;
    private View mCopy;
    private TextView mTitle;
    private View mCancelShare;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private View mLayout0;
    private View mLine0;

    public BottomShareWebView(Context context, View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_share_web_layout, this);
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mOpen = findViewById(R.id.open_other);
        mCopy = findViewById(R.id.copy);
        mRefresh = findViewById(R.id.refresh);
        mCancelShare = findViewById(R.id.cancel_share);
        mLayout0 = findViewById(R.id.layout_0);
        mLine0 = findViewById(R.id.line_0);
        mTitle = findViewById(R.id.title);
        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
        // INVISIBLE keeps the open item's space in the layout, unlike the items set to GONE.
        if("baidu".equals(AppConfig.APP_CHANNEL)){
            if(AppConfig.sOpenBaiDuShare == 0){
                mTitle.setText("更多");
                mLayout0.setVisibility(GONE);
                mLine0.setVisibility(GONE);
                mCopy.setVisibility(GONE);
                mOpen.setVisibility(INVISIBLE);
                // This must come after initClickListener, which would otherwise attach the
                // listener to open again.
                mOpen.setOnClickListener(null);
            }
        }
    }

    /**
     * Unlike BottomShareView, no view is null-checked here, so a layout without any one of these
     * ids throws a NullPointerException.
     */
    private void initClickListener() {
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);
        mOpen.setOnClickListener(mOnClickListener);
        mCopy.setOnClickListener(mOnClickListener);
        mRefresh.setOnClickListener(mOnClickListener);
    }
}
