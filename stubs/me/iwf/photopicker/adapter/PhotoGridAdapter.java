package me.iwf.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;
import me.iwf.photopicker.utils.ActivityUtils;
import me.iwf.photopicker.utils.DisplayUtils;
import me.iwf.photopicker.utils.UriUtils;

/**
 * Stand-in for PhotoPicker's adapter.PhotoGridAdapter (the library is not served): the grid of
 * the current album. Each cell shows the thumbnail and, in its corner, the photo's place in the
 * selection (empty ring when not picked). A tap on the cell toggles it; the selection keeps pick
 * order and never grows beyond maxCount.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {

    public interface OnSelectionChangeListener {
        /**
         * Called after a toggle with the new number of picked photos.
         */
        void onSelectionChanged(int selectedCount);

        /**
         * Called when a pick is refused because maxCount photos are already picked.
         */
        void onSelectionFull(int maxCount);
    }

    private final Context context;
    private final List<Photo> currentPhotos = new ArrayList<>();
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private int maxCount;
    private int columnNumber;
    private OnSelectionChangeListener listener;

    public PhotoGridAdapter(Context context, int maxCount, int columnNumber) {
        this.context = context;
        this.maxCount = maxCount <= 0 ? 1 : maxCount;
        this.columnNumber = columnNumber <= 0 ? 3 : columnNumber;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    public void setPhotos(List<Photo> photos) {
        currentPhotos.clear();
        if (photos != null) {
            currentPhotos.addAll(photos);
        }
        notifyDataSetChanged();
    }

    /**
     * Pre-selects paths (for example the photos picked before); at most maxCount are kept.
     */
    public void setSelectedPhotoPaths(List<String> paths) {
        selectedPhotos.clear();
        if (paths != null) {
            for (String path : paths) {
                if (selectedPhotos.size() < maxCount && path != null && !selectedPhotos.contains(path)) {
                    selectedPhotos.add(path);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Photo> getCurrentPhotos() {
        return currentPhotos;
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        return new ArrayList<>(selectedPhotos);
    }

    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isSelected(Photo photo) {
        return photo != null && selectedPhotos.contains(photo.getPath());
    }

    /**
     * Picks the photo if it is not picked and the selection has room, unpicks it otherwise.
     * With maxCount 1 a new pick replaces the old one.
     */
    public void toggleSelection(int position, Photo photo) {
        if (photo == null || photo.getPath() == null) {
            return;
        }
        String path = photo.getPath();
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
            notifyDataSetChanged();
        } else if (selectedPhotos.size() < maxCount) {
            selectedPhotos.add(path);
            notifyItemChanged(position);
        } else if (maxCount == 1) {
            selectedPhotos.clear();
            selectedPhotos.add(path);
            notifyDataSetChanged();
        } else {
            if (listener != null) {
                listener.onSelectionFull(maxCount);
            }
            return;
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedPhotos.size());
        }
    }

    public void clearSelection() {
        selectedPhotos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return currentPhotos.size();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
        int size = width / columnNumber;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int gap = DisplayUtils.dp2px(context, 1);
        cell.setPadding(gap, gap, gap, gap);

        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFEEEEEE);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView badge = new TextView(context);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(12);
        int badgeSize = DisplayUtils.dp2px(context, 22);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(badgeSize, badgeSize,
                Gravity.TOP | Gravity.END);
        int margin = DisplayUtils.dp2px(context, 5);
        badgeParams.setMargins(margin, margin, margin, margin);
        cell.addView(badge, badgeParams);
        return new PhotoViewHolder(cell, image, badge);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int position) {
        final Photo photo = currentPhotos.get(position);
        if (ActivityUtils.canLoadImage(context)) {
            Glide.with(context)
                    .load(UriUtils.getUri(photo.getPath()))
                    .apply(new RequestOptions().centerCrop().dontAnimate())
                    .into(holder.image);
        }
        int index = selectedPhotos.indexOf(photo.getPath());
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        if (index >= 0) {
            ring.setColor(0xFFFF7CC0);
            holder.badge.setText(String.valueOf(index + 1));
            holder.image.setColorFilter(0x55000000);
        } else {
            ring.setColor(0x33000000);
            ring.setStroke(DisplayUtils.dp2px(context, 1.5f), Color.WHITE);
            holder.badge.setText("");
            holder.image.clearColorFilter();
        }
        holder.badge.setBackground(ring);
        // A tap anywhere on the cell toggles its pick, and there is no preview in this stub.
        // PhotoPicker can enable a preview, and then a tap on the image opens the photo instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    toggleSelection(adapterPosition, currentPhotos.get(adapterPosition));
                }
            }
        });
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView badge;

        PhotoViewHolder(View itemView, ImageView image, TextView badge) {
            super(itemView);
            this.image = image;
            this.badge = badge;
        }
    }
}
