/*
 * Shows a camera cell followed by one square cell per local video, all built in code. Each holder
 * is a FrameLayout with a thumbnail ImageView, a duration label and a camera label, and binding
 * decides which of them show. Adapter positions are one ahead of data indexes, because position 0
 * is always the camera cell. The list passed in is copied into mData, so later changes to the
 * caller's list appear only after setData replaces the copy and redraws every cell.
 */
package com.netease.avg.a13.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import avg.model.LocalVideo;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.video.activity.VideoCameraActivity;

import me.iwf.photopicker.utils.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地视频网格：第一格是“拍摄”，其后为方形缩略图，右下角显示时长（mm:ss）。
 * 点击视频回调 OnItemClickListener（rowPosition 为视频在数据中的位置）；点击“拍摄”时检查相机、录音和存储权限，
 * 都已授予则打开 VideoCameraActivity（请求码 100），否则申请权限，授权结果由所在页面处理。
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_VIDEO = 1;
    /**
     * Request code passed to startActivityForResult when the recorder is opened; the hosting
     * activity's onActivityResult receives it.
     */
    private static final int REQUEST_CAMERA_VIDEO = 100;

    public interface OnItemClickListener {
        void onItemClick(int rowPosition, LocalVideo model);
    }

    private final Context mContext;
    private final List<LocalVideo> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public VideoGridAdapter(Context context, List<LocalVideo> data) {
        mContext = context;
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setData(List<LocalVideo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the camera cell, and every other position is a video.
        return position == 0 ? TYPE_CAMERA : TYPE_VIDEO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 每列宽度 = 父容器宽度 / 4，格子为正方形
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4
                : mContext.getResources().getDisplayMetrics().widthPixels / 4;
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // One dp in pixels, truncated: at density 2.75 this gives 2 px of padding, and the
        // duration label then sits 8 px from the cell's right and bottom edges.
        int padding = (int) (mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#EEEEEE"));
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView duration = new TextView(mContext);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(11);
        duration.setShadowLayer(2, 0, 0, Color.BLACK);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        lp.rightMargin = padding * 4;
        lp.bottomMargin = padding * 4;
        layout.addView(duration, lp);
        TextView camera = new TextView(mContext);
        camera.setText("拍摄");
        camera.setTextSize(13);
        camera.setGravity(Gravity.CENTER);
        camera.setTextColor(Color.parseColor("#666666"));
        // Hidden unless the holder is bound as the camera cell.
        camera.setVisibility(View.GONE);
        layout.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(layout, image, duration, camera);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // Clears the thumbnail and the duration so that the camera cell shows only its label.
            holder.mImage.setImageDrawable(null);
            holder.mDuration.setText("");
            holder.mCamera.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                }
            });
            return;
        }
        holder.mCamera.setVisibility(View.GONE);
        // Position 1 shows mData[0], so the data index is position - 1.
        final LocalVideo model = mData.get(position - 1);
        Glide.with(mContext).load(model.getPath()).into(holder.mImage);
        holder.mDuration.setText(formatDuration(model.getDuration()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind time, so the index is still
                // right after items move. The range check drops clicks on a holder with no valid
                // position, where getAdapterPosition returns -1 and pos becomes -2.
                int pos = holder.getAdapterPosition() - 1;
                if (mOnItemClickListener != null && pos >= 0 && pos < mData.size()) {
                    mOnItemClickListener.onItemClick(pos, mData.get(pos));
                }
            }
        });
    }

    /**
     * Whole seconds, truncated, then split into minutes and seconds. For example, 125,900 ms gives
     * 125 s, which shows as "02:05". Minutes are not capped, so 3,700,000 ms shows as "61:40".
     */
    private static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public int getItemCount() {
        // One more than the data size because of the camera cell, so an empty list still shows
        // that cell.
        return mData.size() + 1;
    }

    private void openCamera() {
        // Without an Activity the recorder cannot be started for a result, so the click does
        // nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        // 缺少的权限会在检查时申请（请求码 1~3），授权后由页面的 onRequestPermissionsResult 打开相机
        if (PermissionsUtils.checkCameraPermission(activity) && PermissionsUtils.checkRecordAudioPermission(activity)
                && PermissionsUtils.checkWriteStoragePermission(activity)) {
            // Reached only when all three checks pass. The && checks run left to right and stop at
            // the first permission that is missing.
            activity.startActivityForResult(new Intent(activity, VideoCameraActivity.class), REQUEST_CAMERA_VIDEO);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mDuration;
        final TextView mCamera;

        ViewHolder(View itemView, ImageView image, TextView duration, TextView camera) {
            super(itemView);
            mImage = image;
            mDuration = duration;
            mCamera = camera;
        }
    }
}
