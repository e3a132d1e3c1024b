/*
 * Shows a full-window, non-focusable dialog with a picture loaded from a file path next to a set
 * of share buttons. All six buttons, cancel included, share one click listener, which the
 * constructor supplies and setClickListener can replace. Dismissing the dialog clears the static
 * AvgSdkUtils.sDialog reference.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.R;

public class GameSharePopDialog extends Dialog {

    private Activity mActivity;
    private View.OnClickListener mOnClickListener;
    private View mWxHy;
    private View mWxPyq;
    private View mQzon;
    private View mWb;
    private View mQQ;
    private View mCancelShare;
    private String mImgPath;
    private ImageView mImg;

    public GameSharePopDialog(Activity activity, View.OnClickListener onClickListener, String imgPath) {
        super(activity);
        mActivity = activity;
        mOnClickListener = onClickListener;
        this.mImgPath = imgPath;

    }

    /**
     * Needs the views found in onCreate. Called before onCreate, it would dereference null fields.
     */
    private void initClickListener() {
        mWxHy.setOnClickListener(mOnClickListener);
        mWxPyq.setOnClickListener(mOnClickListener);
        mQzon.setOnClickListener(mOnClickListener);
        mWb.setOnClickListener(mOnClickListener);
        mQQ.setOnClickListener(mOnClickListener);
        mCancelShare.setOnClickListener(mOnClickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            AvgSdkUtils.sDialog = null;
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_share_pop_layout);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // The window is made non-focusable here, and show sets the same flag again before the
            // superclass displays it.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            Display d = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.height = d.getHeight();
            lp.width = d.getWidth();
            // When sEngineType is 1, the dialog takes the activity's decor view size instead of
            // the display size, unless the decor is portrait and taller than 16:9. A 1080 by 2340
            // decor gives 2.17 > 1.78 and falls back to the display size; 1080 by 1920 is exactly
            // 16:9 and keeps the decor size. The width check avoids dividing by zero before the
            // decor view has a width.
            if (NTAvg.sEngineType == 1) {
                lp.width = mActivity.getWindow().getDecorView().getWidth();
                lp.height = mActivity.getWindow().getDecorView().getHeight();
                // taller than 16:9: fall back to the display size
                if (lp.height > lp.width && lp.width > 0) {
                    if ((float) lp.height / lp.width > (float) 16 / 9) {
                        lp.height = d.getHeight();
                        lp.width = d.getWidth();
                    }
                }
            }

            dialogWindow.setAttributes(lp);
        }
        mWxHy = findViewById(R.id.wx);
        mWxPyq = findViewById(R.id.wxp);
        mQzon = findViewById(R.id.qqzn);
        mWb = findViewById(R.id.wb);
        mQQ = findViewById(R.id.qqhy);
        mCancelShare = findViewById(R.id.cancel_share);
        mImg = (ImageView)findViewById(R.id.game_image);
        initClickListener();
        final Bitmap bmp = BitmapFactory.decodeFile(mImgPath);
        mImg.setImageBitmap(bmp);
        // Runs after layout so the measured height exists, then sets the width to keep the
        // bitmap's aspect, e.g. height 600 with a 1000 by 500 bitmap gives width 1200. If the file
        // could not be decoded, bmp is null and the caught exception leaves the size as it was.
        mImg.post(new Runnable() {
            @Override
            public void run() {
                try {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mImg.getLayoutParams();
                    lp.height = mImg.getHeight();
                    lp.width = (int)((float)mImg.getHeight()*bmp.getWidth()/bmp.getHeight());
                    mImg.setLayoutParams(lp);
                }catch (Exception e){

                }

            }
        });
    }

    /**
     * A null listener keeps the current one. A new listener is bound to all buttons at once, which
     * needs onCreate to have run.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.mOnClickListener = onClickListener;
            initClickListener();
        }
    }

    @Override
    public void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
    }
}
