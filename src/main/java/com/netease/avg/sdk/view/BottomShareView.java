/*
 * Builds a bottom share panel from a layout and routes taps on five share targets and the cancel
 * entry to one listener supplied by the caller. The constructor inflates the layout into this
 * view, finds the six views and then wires them. The listener receives the clicked view and has to
 * tell the targets apart by it.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.avg.sdk.R;

public class BottomShareView extends LinearLayout {

    private Context mContext;

    private OnClickListener mOnClickListener;

    private View mWxHy;
    private View mWxPyq;
    private View mQzon;
    private View mWb;
    private View mQQ;

    private View mCancelShare;

    public BottomShareView(Context context, OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bottom_share_layout,this);
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mCancelShare = findViewById(R.id.cancel_share);



        mContext = context;
        mOnClickListener = onClickListener;
        initClickListener();
    }

    /**
     * Needs the views found in the constructor first; all six get the same listener.
     */
    private void initClickListener(){
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);
    }
}
