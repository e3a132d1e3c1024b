/*
 * Compression callback tied to one activity and one destination path: it feeds progress into the
 * activity's progress dialog, opens VideoPreviewActivity with destPath on success, and dismisses
 * the dialog and shows a toast on failure.
 */
package com.netease.avg.a13.video.activity;

import android.content.Intent;

import com.netease.avg.a13.compress.videoconverter.IVideoCompress;
import com.netease.avg.a13.util.ToastUtil;

class VideoCompressCallback implements IVideoCompress {

    final VideoAlbumActivity activity;
    final String destPath;
    VideoCompressCallback(VideoAlbumActivity activity, String destPath) {
        this.activity = activity;
        this.destPath = destPath;
    }

    @Override
    public void onPrePared() {
    }

    @Override
    public void onProgress(int progress) {
        try {
            // Progress arrives as 0–100 and is scaled to 0–1, so 45 becomes 0.45.
            activity.mCommonProgressDialog.progressChange(progress / 100f);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(String strDestFilePath, String videoPath) {
        try {
            // If the dialog exists but is no longer showing, the method returns without opening
            // the preview.
            if (activity.mCommonProgressDialog == null || activity.mCommonProgressDialog.isShowing()) {
                activity.mCommonProgressDialog.dismiss();
            } else {
                return;
            }
        } catch (Exception e) {
        }
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        // The preview receives the destPath given at construction; neither path argument of
        // onSuccess is used.
        intent.putExtra("path", destPath);
        intent.putExtra("can_publish", 1);
        activity.startActivity(intent);
    }

    @Override
    public void onFail() {
        try {
            activity.mCommonProgressDialog.dismiss();
        } catch (Exception e) {
        }
        ToastUtil.getInstance().toast("视频转码失败");
    }
}
