/*
 * Shows a list of card images full-screen in a swipeable dialog and lets the user save the image
 * on the current page to the pictures directory. The constructor stores the beans and the start
 * index. onCreate builds one page view per bean, attaches them to a ViewPager through the inner
 * adapter, and calls showImage for a page when it is selected. showImage decodes the bitmap with
 * Glide and then hands the URL either to buildBigPic, which downloads the file on a worker thread
 * for a LargeImageView, or to buildWeight, which sizes an ImageView to the screen width. A
 * progress bar appears only if loading takes longer than 500 ms: the shared mShowBarRunnable is
 * posted on mHandler and removed when a load finishes or the dialog closes.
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
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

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
import com.shizhefei.view.largeimage.LargeImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class BigPicDialog extends Dialog {

    /**
     * One inflated page view per bean, in list order, so page index i always matches bigCardBeans
     * index i; the adapter attaches and detaches these same instances.
     */
    private List<View> mViewList = new ArrayList<>();
    protected LayoutInflater mInflater;
    private ViewPager mViewPager;
    private List<BigCardBean> bigCardBeans;
    /**
     * Starts at the constructor argument and follows onPageSelected; the save button reads it to
     * pick the bean.
     */
    private int mCurrPosition;
    private ImageView mIcBack;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private Activity mContext;

    private ImageView downImg;

    private Handler mHandler;
    /**
     * Shared by all pages: each showImage call replaces it, so only the most recently created
     * runnable can be cancelled or reposted.
     */
    private Runnable mShowBarRunnable;
    private TextView mPosition;

    public BigPicDialog(Activity context, List<BigCardBean> cardBeans, int currPosition) {
        super(context);
        mCurrPosition = currPosition;
        bigCardBeans = cardBeans;
        mContext = context;
        // Covers a null or empty list or a start index past its end by closing the dialog at
        // construction time.
        if (bigCardBeans == null || bigCardBeans.size() == 0 || bigCardBeans.size() <= currPosition){
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.big_card_dialog_layout);
        Display disp = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // With a 1080x2340 display and an 80 px status bar, the window becomes 1080x2260.
        params.width = disp.getWidth();
        params.height = disp.getHeight() - CommonUtil.getStatusBarHeight(mContext);
        getWindow().setAttributes(params);
        // Full dimming behind a transparent window background makes everything around the pages
        // black.
        getWindow().setDimAmount(1.0f);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        downImg = (ImageView) findViewById(R.id.load_pic);
        downImg.setVisibility(View.GONE);
        mPosition = (TextView) findViewById(R.id.position);
        mIcBack = (ImageView) findViewById(com.netease.a13.R.id.ic_back);
        mHandler = new Handler();
        mInflater = LayoutInflater.from(mContext);
        for (BigCardBean cardBean : bigCardBeans){
            View view = mInflater.inflate(R.layout.big_image_item_2, null, false);

            // Tapping the page outside the image closes the dialog, because the image's own click
            // listener consumes taps on the image.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mViewList.add(view);
            // Only the first page is loaded eagerly here; any other page loads once the pager
            // reports it as selected.
            if (mViewList.size() == 1 ){
                showImage(view, 0);
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrPosition = position;
                // The counter is one-based, e.g. position 2 of 5 pages shows "3/5".
                mPosition.setText((mCurrPosition + 1) + "/" + mViewList.size());
                View view = mViewList.get(position);
                showImage(view, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mFragmentCardAdapter = new CardFragmentPagerAdapter();
        mViewPager.setAdapter(mFragmentCardAdapter);
        // Keeps up to five pages on each side attached, so returning to a nearby page reuses its
        // already loaded view.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(mCurrPosition);
        mPosition.setText((mCurrPosition + 1) + "/" + mViewList.size());

        downImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounds are checked again on click because mCurrPosition changes with every
                // swipe.
                if (bigCardBeans == null || bigCardBeans.size() <= mCurrPosition) {
                    return;
                }
                // A case-insensitive "gif" type is copied byte for byte from Glide's download
                // cache so the animation is kept, while any other type is decoded to a Bitmap and
                // re-encoded as PNG.
                if (!TextUtils.isEmpty(bigCardBeans.get(mCurrPosition).getFileType()) && bigCardBeans.get(mCurrPosition).getFileType().toLowerCase().equals("gif")){
                    try {
                        File dir = new File(SDCardUtil.getPictureDir());
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        // A timestamp-based name, so repeated saves produce separate files instead
                        // of overwriting each other.
                        String fileName = "pic" + System.currentTimeMillis() + ".gif";
                        File file = new File(dir, fileName);
                        String finalImagePath = file.getPath();
                        saveGif(bigCardBeans.get(mCurrPosition).getCardUrl(), mContext, finalImagePath);
                    } catch (Exception e) {
                    }
                } else {
                    // On decode failure a failure toast is shown; on success the bitmap is written
                    // inside this callback by downLoad.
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
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Serves the prebuilt page views without creating new ones: instantiateItem attaches the
     * stored view and returns it as the page key, which is why isViewFromObject can compare by
     * identity.
     */
    class CardFragmentPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));
        }
    }

    /**
     * Quietly does nothing for a null view, a null list or an index beyond the list.
     */
    private void showImage(View view, int postion) {
        if (view == null){
            return;
        }

        if (bigCardBeans == null){
            return;
        }

        if (bigCardBeans.size() <= postion){
            return;
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final LargeImageView bigImg = (LargeImageView) view.findViewById(R.id.image_big);
        // Both image views start visible; the Glide callback below hides whichever one is not
        // used.
        imageView.setVisibility(View.VISIBLE);
        bigImg.setVisibility(View.VISIBLE);
        final SimpleDraweeView gifImage = (SimpleDraweeView) view.findViewById(R.id.a13_shan_image_2);
        // This empty listener consumes taps on the image so they do not reach the page listener
        // that dismisses the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        final ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressBar1);
        // Captures this page's bar and replaces the shared field, which is why a later showImage
        // call can no longer cancel an earlier page's runnable.
        mShowBarRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    bar.setVisibility(View.VISIBLE);
                } catch (Exception e){
                }
            }
        };
        final BigCardBean bigCardBean = bigCardBeans.get(postion);
        if (bigCardBean == null){
            return;
        }
        // The animated flash overlay appears only when property is 1 and the file type is gif; any
        // other card hides it.
        if (bigCardBean.getProperty() == 1 && !TextUtils.isEmpty(bigCardBean.getFileType()) && bigCardBean.getFileType().toLowerCase().equals("gif")){
            gifImage.setVisibility(View.VISIBLE);

            ImageLoadManager.getInstance().loadLocalWebP(mContext, R.drawable.flash_layer, gifImage);
        } else {
            gifImage.setVisibility(View.GONE);
        }

        // Schedules the bar for 500 ms from now; if the image arrives first, the runnable is
        // removed and the bar never shows.
        showBar();

        // The full bitmap is decoded here only to learn its size and pick a view; the chosen view
        // then loads the image again by URL.
        GlideApp.with(mContext).asBitmap().load(bigCardBean.getCardUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                try {
                    // images taller than the screen at full width go to the LargeImageView
                    boolean isBigPic = false;
                    Bitmap bmp = resource;
                    // Scaled to screen width, an 800x2000 image on a 1080x2340 screen becomes
                    // 1080x2700, which is taller than 2340, so it goes to the LargeImageView,
                    // while an 800x1200 image becomes 1080x1620 and stays in the ImageView; a zero
                    // width leaves isBigPic false.
                    if (bmp != null && bmp.getWidth() != 0) {
                        Display disp = mContext.getWindowManager().getDefaultDisplay();
                        int width = disp.getWidth();
                        int height = (int) ((float) width * bmp.getHeight()
                                / bmp.getWidth());
                        if (height > disp.getHeight()) {
                            isBigPic = true;
                        }
                    }

                    if (isBigPic) {
                        buildBigPic(bigImg, bigCardBean.getCardUrl(), bar);
                        imageView.setVisibility(View.GONE);
                    } else {
                        bigImg.setVisibility(View.GONE);
                        buildWeight(imageView, resource.getWidth(), resource.getHeight(), bigCardBean.getCardUrl(), bar);
                    }
                } catch (Exception e){
                }
            }
        });
    }

    /**
     * Blocks a new thread on Glide's downloadOnly future at original size (Integer.MIN_VALUE is
     * Glide's original-size marker), then returns to the UI thread to hand the cached file to the
     * LargeImageView and hide the bar; any failure is swallowed and the bar is left as it is.
     */
    private void buildBigPic(final LargeImageView bigImg, final String url, final ProgressBar bar) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Future<File> future = Glide.with(mContext)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        final File file = future.get();
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bigImg.setImage(new FileBitmapDecoderFactory(file));
                                if (mHandler != null && mShowBarRunnable != null){
                                    mHandler.removeCallbacks(mShowBarRunnable);
                                }
                                bar.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {

                    }
                } catch (Exception e){
                }
            }
        }).start();
    }

    /**
     * Sets the view to display width and a height that keeps the aspect ratio, e.g. 800x1200 at
     * 1080 wide gives 1620, then lets Glide load into it with a 10% thumbnail first.
     */
    private void buildWeight(ImageView imageView, int bmpWidth, int bmpHeight, String url, final ProgressBar bar) {
        if (imageView != null){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (params != null) {
                Display disp = mContext.getWindowManager().getDefaultDisplay();
                this.getWindow().getAttributes();
                params.width = disp.getWidth();
                params.height = (int) ((float) params.width * bmpHeight
                        / bmpWidth);

                imageView.setLayoutParams(params);
            }
        }

        GlideApp.with(mContext).load(url).thumbnail(0.1f).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // May fire first for the thumbnail, so the bar is hidden as soon as any version of
                // the image is ready.
                if (mHandler != null && mShowBarRunnable != null){
                    mHandler.removeCallbacks(mShowBarRunnable);
                }
                try {
                    if (bar != null) {
                        bar.setVisibility(View.GONE);
                    }
                } catch (Exception e){

                }
                // Returning false lets Glide still set the drawable on the target view.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Copies in 1444-byte chunks and reports success after the streams are closed; a missing
     * source file does nothing, and a null path throws inside new File, which the catch turns into
     * a failure toast.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                while ( (byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.flush();
                fs.close();
                onSaveSuccess(new File(newPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Runs on its own thread because getImagePath blocks on a Glide future.
     */
    public void saveGif(final String imgUrl, final Context context, final String finalImagePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String oldImagePath = getImagePath(imgUrl, context);
                    copyFile(oldImagePath, finalImagePath);
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("保存失败");
                }
            }
        }).start();
    }

    /**
     * Blocks until Glide has the original-size file in its cache and returns its absolute path, or
     * null after a failure toast.
     */
    private static String getImagePath(String imgUrl, Context context) {
        Future<File> future = Glide.with(context).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            File file = future.get();//缓存的文件
            String path = file.getAbsolutePath();
            return path;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            ToastUtil.getInstance().toast("保存失败");
            return null;
        }
    }

    public void downLoad(Bitmap bitmap) {
        try {
            File dir = new File(SDCardUtil.getPictureDir());
            if (!dir.exists()) {
                dir.mkdir();
            }
            String fileName = "pic" + System.currentTimeMillis() + ".png";
            File file = new File(dir, fileName);
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            onSaveSuccess(file);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Passes the saved file to CommonUtil.savePicBroadcast on the UI thread, since copyFile
     * reaches this method from a worker thread.
     */
    private void onSaveSuccess(final File file) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.savePicBroadcast(mContext, file);
            }
        });
    }

    private void showBar() {
        // Removing first leaves at most one pending post, so rapid page changes restart the 500 ms
        // delay instead of stacking posts.
        if (mHandler != null && mShowBarRunnable != null){
            mHandler.removeCallbacks(mShowBarRunnable);
            mHandler.postDelayed(mShowBarRunnable, 500);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels any pending bar runnable so it cannot fire after the dialog has closed.
        if (mHandler != null && mShowBarRunnable != null){
            mHandler.removeCallbacks(mShowBarRunnable);
        }
    }
}
