/*
 * Shows a dialog announcing a number of lucky bags for one item. It loads the item's box image by
 * item id and game id, and shows its name, a line with the count and a count badge whose width and
 * background follow how many digits the count has. Everything is filled in during onCreate, which
 * runs on the first show(), from the values given to the constructor. The confirm button hands the
 * dialog to the Listener and leaves closing to it, while the second button only dismisses. With no
 * data the dialog closes itself right after it appears.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AvailableBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class OneBagDialog extends Dialog {
    private Context mContext;
    private TextView mName;
    private TextView mInfo;
    private ImageView mTang;
    private TextView mOk;
    private TextView mOk1;
    private AvailableBean.DataBean mDataBean;
    private TextView mTagNum;
    private View mBg;
    private int mNum;
    private Listener mListener;
    private int mGameId;

    /**
     * The context must be an Activity, since onCreate casts it for the window manager and for the
     * image loader. The number is the bag count used both in the info text and in the badge.
     */
    public OneBagDialog(Context context, AvailableBean.DataBean dataBean, int number, int gameId, Listener
            listener) {
        super(context);
        this.mContext = context;
        this.mDataBean = dataBean;
        this.mNum = number;
        this.mGameId = gameId;
        this.mListener = listener;
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_one_bag_dialog);
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.7f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mInfo = (TextView) findViewById(R.id.info);
        mName = (TextView) findViewById(R.id.name);
        CommonUtil.boldText(mName);
        mOk1 = (TextView) findViewById(R.id.ok1);
        mTang = (ImageView) findViewById(R.id.image);
        mOk = (TextView) findViewById(R.id.ok);
        mBg = findViewById(R.id.card_num_layout);
        mTagNum = (TextView) findViewById(R.id.card_num);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is dismissed here: the listener gets this dialog and must close it
                // itself if it should go away. With a null listener the button does nothing.
                if (mListener != null) {
                    mListener.ok(OneBagDialog.this);
                }
            }
        });
        mOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With no data, close at once so the dialog never stays up with empty views. A dismiss
        // inside onCreate does nothing, as the dialog is not showing yet, so it is posted to run
        // once show() returns.
        if (mDataBean == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        } else {
            ImageLoadManager.getInstance().loadGameBoxImg(((Activity) mContext), mDataBean.getId(), mGameId, mTang);
            mName.setText(mDataBean.getName());
            mInfo.setText("赠你" + mNum + "个福袋");
            // Counts of 1 and up show the badge with the plain number, and zero or negative counts
            // hide it. The width steps below still run in both cases, and a hidden badge falls
            // into the last branch.
            if (mNum >= 1) {
                mBg.setVisibility(View.VISIBLE);
                mTagNum.setText(String.valueOf(mNum));
            } else {
                mBg.setVisibility(View.GONE);
            }
            mTagNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(mContext, 19));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            // Badge width follows the digit count: above 999 the text is capped at "999+" on a
            // 49-unit badge, 100 to 999 gets 38 units, and anything up to 99 gets 25 units with
            // the other background. For example, 1500 shows 999+ at 49, 150 shows 150 at 38, and 7
            // shows 7 at 25.
            if (mNum > 999) {
                mTagNum.setText("999+");
                // Null layout params leave the width and background as they were, but the text has
                // already been set.
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(mContext, 49);
                    mBg.setLayoutParams(layoutParams);
                    mBg.setBackgroundResource(R.drawable.number_tag);
                }
            } else if (mNum > 99) {
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(mContext, 38);
                    mBg.setLayoutParams(layoutParams);
                    mBg.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                if (layoutParams != null) {
                    layoutParams.width = CommonUtil.sp2px(mContext, 25);
                    mBg.setLayoutParams(layoutParams);
                    mBg.setBackgroundResource(R.drawable.tags_more);
                }
            }
        }
    }

    public void show() {
        super.show();
    }

    public interface Listener {
        void ok(Dialog dialog);
    }
}
