/*
 * Builds its whole screen in code from the ImagePreview singleton. onCreate copies the image list
 * once, while listeners, headers and load strategy are read from the singleton each time they are
 * used. The pager adapter makes one ImageView per page and picks one Glide request by load
 * strategy, and model() wraps an http or https address in a GlideUrl only when a cookie or
 * client-info is set. Saving fetches the address through Glide on a background thread, copies the
 * file and reports the result on the UI thread. onDestroy clears the singleton only when the
 * activity is finishing, so a recreation such as a rotation still finds the settings.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

/**
 * Stand-in for BigImageViewPager's ImagePreviewActivity (the library is not served): the
 * full-screen pager of ImagePreview's images on black, with an "n/total" indicator. Images load
 * through Glide (served), with the cookie and client-info headers when ImagePreview has them; the
 * thumbnail shows first unless the strategy is AlwaysOrigin. A tap closes the screen, a long press
 * goes to the long-click listener, page changes to the page-change listener. With the download
 * button on, "保存" copies the original of the image in view into the pictures folder.
 */
public class ImagePreviewActivity extends Activity {

    private final List<ImageInfo> images = new ArrayList<>();
    private TextView indicator;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        images.addAll(preview.getImageInfoList());
        if (images.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new ImagePagerAdapter(preview));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(15);
        int margin = Math.round(24 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = margin;
        root.addView(indicator, indicatorParams);
        indicator.setVisibility(preview.isShowIndicator() && images.size() > 1 ? View.VISIBLE : View.GONE);

        if (preview.isShowDownButton()) {
            TextView download = new TextView(this);
            download.setText("保存");
            download.setTextColor(Color.WHITE);
            download.setTextSize(14);
            int pad = Math.round(10 * getResources().getDisplayMetrics().density);
            download.setPadding(pad * 2, pad, pad * 2, pad);
            android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
            bg.setColor(0x66000000);
            bg.setCornerRadius(pad * 2);
            download.setBackground(bg);
            FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            downloadParams.setMargins(margin, margin, margin, margin);
            root.addView(download, downloadParams);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCurrent(preview);
                }
            });
        }
        setContentView(root);
        this.pager = pager;

        int index = Math.max(0, Math.min(preview.getIndex(), images.size() - 1));
        pager.setCurrentItem(index, false);
        updateIndicator(index);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                OnBigImagePageChangeListener listener = preview.getBigImagePageChangeListener();
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
                OnBigImagePageChangeListener listener = preview.getBigImagePageChangeListener();
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                OnBigImagePageChangeListener listener = preview.getBigImagePageChangeListener();
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Saves the original of the image in view to the pictures folder (in ImagePreview's folder
     * name) and tells the media store about it.
     */
    private void saveCurrent(final ImagePreview preview) {
        if (pager == null) {
            return;
        }
        final ImageInfo info = images.get(pager.getCurrentItem());
        final String url = TextUtils.isEmpty(info.getOriginUrl()) ? info.getThumbnailUrl() : info.getOriginUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final android.content.Context appContext = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    java.io.File source = Glide.with(appContext).downloadOnly().load(model(url, preview)).submit().get();
                    java.io.File dir = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_PICTURES), TextUtils.isEmpty(preview.getFolderName())
                            ? "Download" : preview.getFolderName());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String name = android.net.Uri.parse(url).getLastPathSegment();
                    if (TextUtils.isEmpty(name)) {
                        name = String.valueOf(System.currentTimeMillis());
                    }
                    if (!name.contains(".")) {
                        name = name + ".jpg";
                    }
                    java.io.File target = new java.io.File(dir, name);
                    java.io.InputStream in = new java.io.FileInputStream(source);
                    try {
                        java.io.OutputStream out = new java.io.FileOutputStream(target);
                        try {
                            byte[] buffer = new byte[32 * 1024];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    android.media.MediaScannerConnection.scanFile(appContext, new String[]{target.getPath()}, null, null);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean saved = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.widget.Toast.makeText(appContext, saved ? "已保存到相册" : "保存失败",
                                android.widget.Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, "image-preview-save").start();
    }

    private void updateIndicator(int position) {
        if (indicator != null) {
            indicator.setText((position + 1) + "/" + images.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            ImagePreview.getInstance().reset();
        }
    }

    private Object model(String url, ImagePreview preview) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        LazyHeaders.Builder headers = new LazyHeaders.Builder();
        boolean any = false;
        if (!TextUtils.isEmpty(preview.getCookie())) {
            headers.addHeader("cookie", preview.getCookie());
            any = true;
        }
        if (!TextUtils.isEmpty(preview.getClientInfo())) {
            headers.addHeader("client-info", preview.getClientInfo());
            any = true;
        }
        return any ? new GlideUrl(url, headers.build()) : url;
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private final ImagePreview preview;

        ImagePagerAdapter(ImagePreview preview) {
            this.preview = preview;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    OnBigImageLongClickListener listener = preview.getBigImageLongClickListener();
                    return listener != null && listener.onLongClick(ImagePreviewActivity.this, v, position);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ImageInfo info = images.get(position);
            String origin = info.getOriginUrl();
            String thumb = info.getThumbnailUrl();
            RequestOptions options = new RequestOptions().fitCenter();
            if (preview.getErrorPlaceHolder() != 0) {
                options = options.error(preview.getErrorPlaceHolder());
            }
            if (!isFinishing()) {
                if (preview.getLoadStrategy() == ImagePreview.LoadStrategy.AlwaysThumb && !TextUtils.isEmpty(thumb)) {
                    Glide.with(ImagePreviewActivity.this).load(model(thumb, preview)).apply(options).into(imageView);
                } else if (preview.getLoadStrategy() != ImagePreview.LoadStrategy.AlwaysOrigin
                        && !TextUtils.isEmpty(thumb) && !thumb.equals(origin)) {
                    Glide.with(ImagePreviewActivity.this).load(model(origin, preview))
                            .thumbnail(Glide.with(ImagePreviewActivity.this).load(model(thumb, preview)))
                            .apply(options).into(imageView);
                } else {
                    Glide.with(ImagePreviewActivity.this).load(model(origin, preview)).apply(options).into(imageView);
                }
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
