/*
 * Shows a bottom pop-up asking whether to save a draft, with save, discard and cancel buttons that
 * all go to the caller's listener. Type 1 swaps in wording about leaving video editing and a blue
 * "留下" button. When the view is attached in multi-window mode on Android N or later, the
 * share_layout background is set to white.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class SaveDraftBottomPopView extends LinearLayout {

    private TextView mTitle;
    private TextView mSave;
    private View mView;

    private View.OnClickListener mOnClickListener;

    private int mType;
    private View mCancel;
    private TextView mNoSave;

    public SaveDraftBottomPopView(Context context,
                                  View.OnClickListener onClickListener, int type) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.save_draft_pop_view_layout, this);
        mType = type;
        mTitle = findViewById(R.id.title);
        mView = findViewById(R.id.share_layout);
        mSave = findViewById(R.id.save);
        mNoSave = findViewById(R.id.no_save);
        mCancel = findViewById(R.id.cancel);
        mOnClickListener = onClickListener;
        initClickListener();
        // Any other type keeps the text and colors defined in the layout.
        if (mType == 1) {
            mTitle.setText("是否退出编辑，视频将无法保留");
            mSave.setText("留下");
            mSave.setTextColor(Color.parseColor("#288CFF"));
            mNoSave.setText("退出，丢弃视频");
        }
    }

    private void initClickListener() {
        // All three buttons share one listener, which can tell them apart by view id.
        mSave.setOnClickListener(mOnClickListener);
        mNoSave.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // isInMultiWindowMode exists only from API 24 and only on Activity, which is why both
            // checks come first. Any exception is swallowed and leaves the background unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (null != mView) {
                    if (getContext() instanceof Activity) {
                        if (((Activity) getContext()).isInMultiWindowMode()) {
                            mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
