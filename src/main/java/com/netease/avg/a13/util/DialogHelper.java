package com.netease.avg.a13.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.netease.avg.a13.common.dialog.MyProgressDialog;

/**
 * One loading indicator at a time, shown only when the work takes longer than a short delay:
 * either a loading dialog, or a loading view (a spinning image, a panel) inside the caller's own
 * layout.
 */
public class DialogHelper {
    private static DialogHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MyProgressDialog mDialog;
    private Runnable mShowRunnable;
    private View mLoadingView;

    public static synchronized DialogHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DialogHelper();
        }
        return sInstance;
    }

    /**
     * Shows the loading dialog after delay ms, unless close or dismiss comes first. Type 1 says
     * that something is being processed, type 0 shows no text.
     */
    public void show(final Context context, final int type, long delay) {
        cancelPending();
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                mShowRunnable = null;
                if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
                    return;
                }
                try {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    mDialog = new MyProgressDialog(context);
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                    mDialog.setMessage(type == 1 ? "处理中..." : "");
                } catch (Exception e) {
                    mDialog = null;
                }
            }
        };
        mHandler.postDelayed(mShowRunnable, Math.max(0, delay));
    }

    /**
     * Shows the loading view of the caller's layout after delay ms, unless dismiss comes first:
     * a loading image spins, a loading panel just appears.
     */
    public void show(Context context, final View loadingView, long delay) {
        cancelPending();
        if (loadingView == null) {
            return;
        }
        mLoadingView = loadingView;
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                mShowRunnable = null;
                loadingView.setVisibility(View.VISIBLE);
                if (loadingView instanceof android.widget.ImageView) {
                    RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(800);
                    rotate.setRepeatCount(Animation.INFINITE);
                    rotate.setInterpolator(new LinearInterpolator());
                    loadingView.startAnimation(rotate);
                }
            }
        };
        mHandler.postDelayed(mShowRunnable, Math.max(0, delay));
    }

    /**
     * Stops the loading view (and any loading dialog) and hides it.
     */
    public void dismiss(View loadingView) {
        cancelPending();
        View view = loadingView != null ? loadingView : mLoadingView;
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
        mLoadingView = null;
        close();
    }

    /**
     * Drops a dialog that is still waiting and closes the one that shows.
     */
    public void close() {
        cancelPending();
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                // its window is gone already
            }
            mDialog = null;
        }
    }

    private void cancelPending() {
        if (mShowRunnable != null) {
            mHandler.removeCallbacks(mShowRunnable);
            mShowRunnable = null;
        }
    }
}
