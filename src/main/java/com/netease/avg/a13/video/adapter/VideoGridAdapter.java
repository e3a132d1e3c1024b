package com.netease.avg.a13.video.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本地视频网格：方形缩略图，右下角显示时长（mm:ss）。点击回调 OnItemClickListener。
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ViewHolder> {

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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 每列宽度 = 父容器宽度 / 4，格子为正方形
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4
                : mContext.getResources().getDisplayMetrics().widthPixels / 4;
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new RecyclerView.LayoutParams(size, size));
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
        return new ViewHolder(layout, image, duration);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalVideo model = mData.get(position);
        Glide.with(mContext).load(model.getPath()).into(holder.mImage);
        holder.mDuration.setText(formatDuration(model.getDuration()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos >= 0 && pos < mData.size()) {
                    mOnItemClickListener.onItemClick(pos, mData.get(pos));
                }
            }
        });
    }

    private static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final TextView mDuration;

        ViewHolder(View itemView, ImageView image, TextView duration) {
            super(itemView);
            mImage = image;
            mDuration = duration;
        }
    }
}
