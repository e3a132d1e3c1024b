/*
 * Shows a list of card images full screen in a swipeable pager dialog and lets the user save the
 * current one to the picture directory. onCreate builds one page view per bean, the page-change
 * listener loads each page's image through showImage, and a delayed runnable shows a progress bar
 * only when loading takes longer than 500 ms; buildWeight's Glide listener cancels it. Saving
 * depends on file type: GIFs are taken from Glide's download cache and byte-copied on a worker
 * thread, and other images are decoded to a Bitmap and written as PNG. Both paths end in
 * onSaveSuccess. mCurrPosition is the shared index that the pager listener writes and the save
 * button reads.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class BigCardDialog extends Dialog {

    private Activity mContext;
    protected LayoutInflater mInflater;
    /**
     * One prebuilt page per bean, in the same order as bigCardBeans, so a pager index is valid for
     * both lists; the adapter hands these views out instead of creating new ones.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<BigCardBean> bigCardBeans;
    /**
     * Index of the page on screen: starts as the constructor's position, is updated in
     * onPageSelected and is read by the save click.
     */
    private int mCurrPosition;
    private CardFragmentPagerAdapter mFragmentCardAdapter;

    private ViewPager mViewPager;
    private ImageView downImg;
    private ImageView mIcBack;
    private TextView mPosition;
    /**
     * Pending task that shows the progress bar of the most recently requested page; showImage
     * replaces it each time, cancelling the old one first.
     */
    private Runnable mShowBarRunnable;
    /**
     * The bar that mShowBarRunnable belongs to, compared in buildWeight so that a finished load of
     * an older page does not cancel a newer page's pending task.
     */
    private ProgressBar mShowBarView;

    /**
     * Created in onCreate and null before that, which is why each use checks it.
     */
    private Handler mHandler;

    public BigCardDialog(@NonNull Activity context, List<BigCardBean> bigCardBeanList, int position) {
        super(context);
        mCurrPosition = position;
        bigCardBeans = bigCardBeanList;
        mContext = context;

        // A null or empty list, or a position at or past the end (for example position 3 with 3
        // beans), makes the constructor call dismiss.
        if(bigCardBeans == null || bigCardBeans.size() == 0 || bigCardBeans.size() <= position) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.big_card_dialog_layout);
        // The window gets the full display width and the display height minus the status bar; for
        // example, a 1080x2340 display with a 63 px status bar gives a 1080x2277 window.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        layoutParams.height = display.getHeight() - CommonUtil.getStatusBarHeight(mContext);
        getWindow().setAttributes(layoutParams);
        // A dim amount of 1 fully blackens whatever is behind the dialog, and the transparent
        // background leaves the look to the layout.
        getWindow().setDimAmount(1);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        downImg = findViewById(R.id.load_pic);
        mPosition = findViewById(R.id.position);
        // The back icon id comes from the com.netease.a13 R class, not from this package's R.
        mIcBack = findViewById(com.netease.a13.R.id.ic_back);
        mHandler = new Handler();

        mInflater = LayoutInflater.from(mContext);

        // Tapping anywhere on a page that no child consumes closes the dialog.
        for (BigCardBean bean : bigCardBeans) {
            View itemView = mInflater.inflate(R.layout.big_card_img_item, null, false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mViewList.add(itemView);
            // The size is 1 only on the first pass, so only index 0 gets its image here whatever
            // the starting position; other pages load when they are selected.
            if (mViewList.size() == 1) {
                showImage(itemView, 0);
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based; for example, index 2 of 5 shows "3/5". The image is
                // requested again on every selection, including revisits.
                mCurrPosition = i;
                mPosition.setText((mCurrPosition + 1) + "/" + mViewList.size());
                showImage(mViewList.get(i), i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mFragmentCardAdapter = new CardFragmentPagerAdapter();
        mViewPager.setAdapter(mFragmentCardAdapter);
        // Keeps up to five pages on each side attached, so nearby pages keep their views while
        // swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(mCurrPosition);
        // ViewPager reports no selection when the requested item is already current (for example
        // position 0), so the counter is set here as well.
        mPosition.setText((mCurrPosition + 1) + "/" + mViewList.size());

        downImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the index again at click time, because mCurrPosition changes with every
                // swipe.
                if(bigCardBeans == null || bigCardBeans.size() <= mCurrPosition) {
                    return;
                }

                if(!CommonUtil.isActivityLived(mContext)) {
                    return;
                }
                // The type check ignores case, so "GIF" and "gif" take the byte-copy path and keep
                // the original file bytes; an empty or other type is decoded and re-encoded as
                // PNG.
                if (!TextUtils.isEmpty(bigCardBeans.get(mCurrPosition).getFileType()) && bigCardBeans.get(mCurrPosition).getFileType().toLowerCase().equals("gif")) {
                    try {
                        File outDir = new File(SDCardUtil.getPictureDir());
                        if (!outDir.exists()) {
                            outDir.mkdir();
                        }
                        // The name is "pic" plus the current time in milliseconds; the copy itself
                        // runs on the thread that saveGif starts.
                        String name = "pic" + System.currentTimeMillis() + ".gif";
                        File file = new File(outDir, name);
                        saveGif(bigCardBeans.get(mCurrPosition).getCardUrl(), mContext, file.getPath());
                    } catch (Exception e) {

                    }
                } else {
                    // Glide decodes the full image to a Bitmap and delivers it on the main thread;
                    // a failure shows the failure toast and a success writes the PNG in downLoad.
                    GlideApp.with(mContext).asBitmap().load(bigCardBeans.get(mCurrPosition).getCardUrl()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("保存失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            downLoad(resource);
                        }

                    });
                }
            }
        });
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 通过地址,获取图片
     *
     * @param imgUrl  要下载的图片地址
     * @return 文件绝对路径
     */
    private static String getImagePath(String imgUrl, Context context) {
        String path = null;
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source is fetched at original size.
        // future.get() blocks until the file is in Glide's disk cache, which is why saveGif calls
        // this off the main thread. Interruption or a failed download gives a toast and a null
        // path.
        Future<File> future = Glide
                .with(context)
                .load(imgUrl)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File cacheFile = future.get();
            path = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
        }
        return path;
    }


    /**
     * @param targetPath_gif 最终路径
     */
    public void saveGif(String imgUrl, Context context, String targetPath_gif) {
        // Each save starts its own thread; an exception from the lookup or the copy ends in the
        // failure toast.
        Thread r = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String imagePath = getImagePath(imgUrl, context);
                    copyFile(imagePath, targetPath_gif);
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("保存失败");
                }
            }
        });
        r.start();
    }

    /**
     * Copies in 1444-byte chunks and then reports success; when oldPath does not exist nothing is
     * written and no message appears.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int bytesum = 0;
                int byteread = 0;
                while ((byteread = inStream.read(buffer)) != -1) {
                    // Running total of bytes copied, printed after each chunk.
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
                onSaveSuccess(new File(newPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * The GIF copy finishes on a worker thread, so the media broadcast is posted to the activity's
     * UI thread.
     */
    private void onSaveSuccess(File file) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.savePicBroadcast(mContext, file);
            }
        });
    }

    /**
     * Runs inside the Glide target callback, so the file write happens on the main thread; PNG is
     * lossless, so the quality value of 100 has no effect.
     */
    public void downLoad(Bitmap bitmap) {
        try {
            File outDir = new File(SDCardUtil.getPictureDir());
            if (!outDir.exists()) {
                outDir.mkdir();
            }
            String name = "pic" + System.currentTimeMillis() + ".png";
            File file = new File(outDir, name);
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(file);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    @Override
    public void show() {
        super.show();
    }

    private void showImage(View itemView, final int position) {
        // Out-of-range indexes and a missing item view are ignored silently; the earlier page's
        // pending bar task is still cancelled and replaced before the null-bean check.
        if (itemView != null && bigCardBeans != null && bigCardBeans.size() > position) {
            final ImageView imageView = itemView.findViewById(R.id.image);
            SimpleDraweeView flashView = itemView.findViewById(R.id.a13_shan_image_2);
            // An empty listener makes the image clickable, so taps on the image are consumed and
            // do not reach the page's dismiss listener.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            final ProgressBar bar = itemView.findViewById(R.id.progressBar1);
            if (mHandler != null && mShowBarRunnable != null) {
                mHandler.removeCallbacks(mShowBarRunnable);
            }
            mShowBarView = bar;
            mShowBarRunnable = new Runnable() {
                public void run() {
                    try {
                        bar.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
            };
            final BigCardBean bean = bigCardBeans.get(position);
            if (bean == null) {
                return;
            }

            // The overlay appears only for beans with property 1 and file type gif; every other
            // bean hides it.
            if (bean.getProperty() == 1 && !TextUtils.isEmpty(bean.getFileType()) && bean.getFileType().toLowerCase().equals("gif")) {
                flashView.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadLocalWebP(mContext, R.drawable.flash_layer, flashView);
            } else {
                flashView.setVisibility(View.GONE);
            }
            // Schedules the bar before the request, so it appears only if the load is still
            // running 500 ms later.
            showBar();
            // This first request decodes the bitmap only to get its size; buildWeight then makes
            // the request that actually fills the view. Exceptions are swallowed so that a failure
            // while sizing cannot crash the dialog.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(bean.getCardUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                buildWeight(imageView, resource.getWidth(), resource.getHeight(), bean.getCardUrl(), bar);
                            } catch (Exception e) {
                            }
                        }

                    });

        }


    }

    /**
     * Removing before posting keeps at most one copy of the task queued when showBar runs twice.
     */
    private void showBar() {
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
            mHandler.postDelayed(mShowBarRunnable, 500);
        }
    }

    /**
     * Sets the width to the display width and scales the height to keep the aspect ratio; for
     * example, an 800x1200 image on a 1080 px display gets 1080*1200/800 = 1620. The float cast
     * stops the multiplication from truncating early.
     */
    private void buildWeight(final ImageView imageView, int width, int height, String url, final ProgressBar bar) {
        if (imageView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (params != null) {
                Display display = mContext.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                params.width = display.getWidth();
                params.height = (int) ((float) params.width * height / width);
                imageView.setLayoutParams(params);
            }
        }
        // A 10% thumbnail shows first while the full image loads; the listener returns false in
        // both callbacks, so Glide still puts the result into imageView.
        GlideApp.with(mContext)
                .load(url)
                .thumbnail(0.1f)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Cancels only when the pending task still belongs to this bar, so a load
                        // that finishes late does not remove a newer page's task.
                        if (mHandler != null && mShowBarRunnable != null && mShowBarView == bar) {
                            mHandler.removeCallbacks(mShowBarRunnable);
                        }
                        try {
                            if (bar != null) {
                                bar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Serves the prebuilt views from mViewList: instantiateItem attaches a view and returns it as
     * the page key, which is why isViewFromObject compares by identity.
     */
    class CardFragmentPagerAdapter extends PagerAdapter {

        public CardFragmentPagerAdapter() {
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

    }

    /**
     * Removes the pending bar task so that a bar cannot be shown after the dialog closes; mHandler
     * is still null when dismiss is called before onCreate, as in the constructor check.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null && mShowBarRunnable != null) {
            mHandler.removeCallbacks(mShowBarRunnable);
        }
    }
}
