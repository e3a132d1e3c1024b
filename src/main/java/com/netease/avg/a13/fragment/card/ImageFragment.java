/*
 * Custom LinearLayout that inflates an image layout and, from its constructor, loads mImgUrl as a
 * bitmap with Glide into the inner ImageView. A progress bar appears only if loading takes longer
 * than 500 ms: a delayed runnable shows it, and the load callback cancels that runnable before
 * setting the bitmap and hides the bar in case it already appeared. The handler and activity are
 * captured at construction.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

@SuppressLint("ValidFragment")
public class ImageFragment extends LinearLayout {
    private String mImgUrl;
    private ImageView mImage2;
    private ProgressBar mProgressBar;
    private Runnable mShowProgressBarRunnable;
    private Handler mHandler;

    private Activity mActivity;

    /**
     * Loading starts right away; the activity is kept for the liveness check in showImage.
     */
    public ImageFragment(Activity activity, String imgUrl) {
        super(activity);
        mActivity = activity;
        mImgUrl = imgUrl;
        mHandler = new Handler();
        LayoutInflater.from(activity).inflate(R.layout.fragment_image_layout, this);
        mImage2 = findViewById(R.id.img);
        mProgressBar = findViewById(R.id.progressBar1);
        showImage();
    }

    private void showImage() {
        // A null or empty URL posts no spinner and starts no load, so the image keeps the layout's
        // default.
        if (TextUtils.isEmpty(mImgUrl)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mProgressBar.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
            }
        };
        mShowProgressBarRunnable = runnable;
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            // The 500 ms delay keeps fast loads from flashing the spinner.
            mHandler.postDelayed(mShowProgressBarRunnable, 500);
        }
        // When the activity is not alive, no load starts. The spinner post above is already queued
        // at this point, so it still fires.
        if (!CommonUtil.isActivityLived(mActivity)) {
            return;
        }
        GlideApp.with(this)
                .asBitmap()
                .load(mImgUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Cancels the pending spinner first, so it cannot appear after the image
                        // has been shown.
                        if (mHandler != null && mShowProgressBarRunnable != null) {
                            mHandler.removeCallbacks(mShowProgressBarRunnable);
                        }
                        // Exceptions from updating the views are caught and ignored, so a failure
                        // here leaves the previous state.
                        try {
                            mImage2.setImageBitmap(resource);
                            if (mProgressBar != null) {
                                mProgressBar.setVisibility(GONE);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
