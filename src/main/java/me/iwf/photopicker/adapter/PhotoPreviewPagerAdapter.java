/*
 * Supplies a ViewPager with one full-size preview page per path string in the list it is given.
 * Each page is inflated from a layout, and its image is loaded through the shared Glide request
 * manager. When the pager drops a page, that page's load is cleared. Tapping an image asks a
 * hosting PhotoPickerActivity to show its control view.
 */
package me.iwf.photopicker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.R;
import me.iwf.photopicker.utils.ActivityUtils;
import me.iwf.photopicker.utils.UriUtils;

public class PhotoPreviewPagerAdapter extends PagerAdapter {

    private List<String> photoPaths = new ArrayList<>();
    private RequestManager glide;

    public PhotoPreviewPagerAdapter(RequestManager glide, List<String> objects) {
        // The caller's list object is kept as is, so changes the caller makes to it show up after
        // notifyDataSetChanged.
        this.photoPaths = objects;
        this.glide = glide;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Cancels any Glide request still targeting this page's image, so a late load does not
        // land on a view the pager has discarded.
        glide.clear((View) view.findViewById(R.id.iv_pager));
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final Context context = container.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.__picker_picker_item_pager, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_pager);
        String path = photoPaths.get(position);
        Uri uri;
        // Any path starting with "http" (https included) is parsed directly as a remote URI;
        // everything else is resolved as a local file through UriUtils.getUri.
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            uri = UriUtils.getUri(path);
        }
        if (ActivityUtils.canLoadImage(context)) {
            RequestOptions opts = new RequestOptions().dontTransform();
            // The 800x800 override bounds the decoded size; together with thumbnail(0.1f) below, a
            // tenth-size version shows first while the full image loads.
            opts.override(800, 800).placeholder(R.drawable.__picker_ic_photo_black_48dp).error(R.drawable.__picker_ic_photo_black_48dp);
            glide
                    .setDefaultRequestOptions(opts)
                    .load(uri)
                    .thumbnail(0.1f)
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing unless the page was inflated with a PhotoPickerActivity
                // context that is not finishing.
                if (context != null && context instanceof PhotoPickerActivity) {
                    if (!((PhotoPickerActivity) context).isFinishing()) {
                        ((PhotoPickerActivity) context).showControlView();
                    }
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    // Forces all pages to be recreated on notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
