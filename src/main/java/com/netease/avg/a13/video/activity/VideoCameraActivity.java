/*
 * Full-screen video recorder built on JCameraView, which is set up for recording only and saves
 * into the directory from SDCardUtil.getVideoPicDir(). A finished recording's path is set as this
 * activity's RESULT_OK result under "path" and is also passed to VideoPreviewActivity with
 * can_publish 1. A camera error or the left button closes the page, and the view's onResume and
 * onPause follow the activity's.
 */
package com.netease.avg.a13.video.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.netease.avg.a13.R;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.base.BaseActivity;
import com.netease.avg.sdk.util.SDCardUtil;

/**
 * 拍摄动态视频：全屏相机，按住录像，松开后进入 VideoPreviewActivity 预览并可发布，
 * 同时以 RESULT_OK 返回视频路径（extra "path"）。左侧按钮退出。
 */
public class VideoCameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;

    @Override
    protected void init() {
        // Runs from BaseActivity.init, before setContentView, so the window is already full screen
        // when the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_camera;
    }

    @Override
    protected void initView() {
        mJCameraView.setSaveVideoPath(SDCardUtil.getVideoPicDir());
        // Only recording is offered, so captureSuccess, the photo callback, has nothing to do.
        mJCameraView.setFeatures(JCameraView.BUTTON_STATE_ONLY_RECORDER);
        mJCameraView.setTip("按住摄像");
        mJCameraView.setMediaQuality(JCameraView.MEDIA_QUALITY_MIDDLE);
        // 与相册选择的限制一致：不超过 20 分钟
        mJCameraView.setDuration(20 * 60 * 1000);
        mJCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                ToastUtil.getInstance().toast("相机无法使用，请检查相机权限");
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // Unlike onError, a missing recording permission only shows a toast and keeps the
                // page open.
                ToastUtil.getInstance().toast("请开启录音权限");
            }
        });
        mJCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // An empty path means there is no file to hand on, so no result is set and the
                // page stays open.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent result = new Intent();
                result.putExtra("path", url);
                // Set before finish so that the activity that started this one, for example with
                // request code 100 from VideoGridAdapter, receives the path.
                setResult(RESULT_OK, result);
                Intent intent = new Intent(VideoCameraActivity.this, VideoPreviewActivity.class);
                intent.putExtra("path", url);
                intent.putExtra("can_publish", 1);
                startActivity(intent);
                finish();
            }
        });
        mJCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mJCameraView != null) {
            mJCameraView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mJCameraView != null) {
            mJCameraView.onPause();
        }
    }
}
