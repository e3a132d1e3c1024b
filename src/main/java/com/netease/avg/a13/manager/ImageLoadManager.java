/*
 * Loads remote and local images into Android views, mostly through Glide and in one animated WebP
 * case through Fresco, and uploads local files to a file service. A typical loader checks the
 * global sLoadPic switch and whether its Fragment or Activity is alive, appends a size or format
 * query when the URL has no ?fop=imageView query of its own, then starts the Glide request. Static
 * fields such as sLoadPic, sDecodeFormat and sImgType are read on each call, so changing them
 * affects later loads everywhere. init must run before uploads or tall-image crops, which use the
 * Handler and client it creates.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import avg.cache.FileCache;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.netease.a13.util.CpuAbiUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.FilePickerBean;
import com.netease.avg.a13.bean.ThemeTopicDetailBean;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.fp.FilePickerClient;
import com.netease.avg.a13.fp.FilePickerUploadResponseHandler;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.BlurBitmapUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DialogHelper;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.net.SslUtils;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import me.iwf.photopicker.PhotoPickerActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance fields: every loader reads the static switches and suffix constants declared
 * further down, so the single instance from getInstance is only a handle for calling the methods.
 */
public class ImageLoadManager {
    /**
     * Created in init on the calling thread's looper; loadDynamicThumbnail, loadImgPicsTopic and
     * upImageToFilePicker post work to it, so init has to run before any of them.
     */
    private static Handler sHandler;
    /**
     * Shared pool of three worker threads on which upImageToFilePicker runs for each item of an
     * upload batch; several items of one batch can be handled at the same time, which is why that
     * method locks on the instance.
     */
    private static ExecutorService singleThreadExecutor = Executors.newFixedThreadPool(3);


    /**
     * Returns the holder's instance; the holder class is initialised only on this first call, and
     * the JVM's class-initialisation lock makes that creation happen once even when several
     * threads call at the same time.
     */
    @NonNull
    public static ImageLoadManager getInstance() {
        return ImageLoadManager.SingletonHolder.sInstance;
    }

    /**
     * Binds sHandler to the looper of the calling thread and creates the upload client. comeFrom
     * values 0, 3 and 4 use the one-argument client constructor; any other value also passes true.
     * Calling it again replaces both objects, so later posts and uploads use the new ones.
     */
    public static void init(int comeFrom) {
        sHandler = new Handler();
        if (comeFrom == 0 || comeFrom == 3 || comeFrom == 4) {
            client = new FilePickerClient("FILEPICKER_PROJECT_ID");
        } else {
            client = new FilePickerClient("FILEPICKER_PROJECT_ID", true);
        }
    }

    /**
     * Cancels the Glide request tied to the view and releases its resource through the Fragment's
     * request manager; a dead Fragment or null view leaves the view as it is.
     */
    public void clear(Fragment fragment, ImageView imageView) {
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        Glide.with(fragment).clear(imageView);
    }

    /**
     * Appends RANK_COMPRESSION1 (width 680, quality 50) unless the URL already carries an
     * imageView query, then loads with a tenth-size thumbnail shown until the full image arrives.
     * An empty URL, null view or dead Fragment leaves the view unchanged.
     */
    public void loadUrlImage(Fragment fragment, String url,
                             ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        // The contains test keeps a caller's own imageView query from being followed by a second
        // one; for example u?fop=imageView/2/w/100 is loaded exactly as given.
        if (!url.contains("?fop=imageView")) {
            url = url + RANK_COMPRESSION1;
        }
        Glide.with(fragment)
                .load(url)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Loads the URL unchanged, with no size query, decoding in the global sDecodeFormat and
     * showing a 0.1 thumbnail first.
     */
    public void loadUrlImage3(Fragment fragment, String url,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        Glide.with(fragment)
                .load(url)
                .format(sDecodeFormat)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Activity variant that, unlike the Fragment one, does not call format(sDecodeFormat), so
     * Glide's own default pixel format is used.
     */
    public void loadUrlImage3(Activity activity, String url,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || activity == null) {
            return;
        }
        Glide.with(activity)
                .load(url)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Appends a fixed query ending in g/50 and png without first testing for an existing query,
     * and loads with no thumbnail step.
     */
    public void loadUrlImageBlurry50(Fragment fragment, String url,
                                     ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        url = url + "?fop=imageView/5/w/9999/g/50/f/png";
        Glide.with(fragment)
                .load(url)
                .into(imageView);
    }

    /**
     * Same as loadUrlImageBlurry50 but with g/20 in the appended query.
     */
    public void loadUrlImageBlurry(Fragment fragment, String url,
                                   ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        url = url + "?fop=imageView/5/w/9999/g/20/f/png";
        Glide.with(fragment)
                .load(url)
                .into(imageView);
    }

    /**
     * Loads a banner image, appending BANNER_COMPRESSION2 (width 1000, webp) when no imageView
     * query is present, and passes the caller's listener to Glide so it sees the load result. The
     * context is cast to Activity for the liveness check, so it has to be one.
     */
    public void loadUrlImage1(Context activity, String url,
                              ImageView imageView, int fromType,
                              RequestListener<Drawable> listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) activity)) {
            return;
        }
        // tmpUrl starts as a copy of the caller's URL and is replaced only when the banner suffix
        // has to be added.
        String tmpUrl = new StringBuilder(url).toString();
        if (!url.contains("?fop=imageView")) {
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append(BANNER_COMPRESSION2);
            tmpUrl = stringBuilder.toString();
        }
        if (TextUtils.isEmpty(url) || imageView == null || activity == null) {
            return;
        }

        // When AppConfig.sOldBigImg is 1, override with Integer.MIN_VALUE, the value of Glide's
        // Target.SIZE_ORIGINAL, asks for the image at its source size instead of the view's size;
        // any other value lets Glide size the decode to the view.
        if (AppConfig.sOldBigImg == 1) {
            Glide.with(activity)
                    .load(tmpUrl).thumbnail(0.1f).override(Integer.MIN_VALUE, Integer.MIN_VALUE).addListener(listener).into(imageView);
        } else {
            Glide.with(activity)
                    .load(tmpUrl)
                    .thumbnail(0.1f).addListener(listener).into(imageView);
        }


    }

    /**
     * Decodes the avatar as a static Bitmap, so an animated source shows a single frame, with
     * USER_ICON_COMPRESSION (width 300, quality 90) appended when needed. An empty URL puts
     * default_user_icon in the view instead. The context is cast to Activity, so it has to be one.
     */
    public void loadUserCircleImage(Context context, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && context != null) {
            if (!url.contains("?fop=imageView")) {
                url = url + USER_ICON_COMPRESSION;
            }
            Glide.with(context).asBitmap().load(url).format(sDecodeFormat).thumbnail(0.1f).into(imageView);
        }
        // Runs after the first test rather than as its else; the two tests cannot both be true, so
        // at most one of them acts.
        if (TextUtils.isEmpty(url) && imageView != null && context != null) {
            imageView.setImageResource(R.drawable.default_user_icon);
        }
    }

    /**
     * onlyShowLeft picks the requested width: 0 gives 340, 1 gives 220, 2 gives 100, and any other
     * value appends nothing, so the URL is loaded as given. For example, code 1 turns u into
     * u?fop=imageView/2/w/220/f/webp. An empty URL shows default_user_icon.
     */
    public void loadUserCircleImage(int onlyShowLeft, Fragment fragment, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            // The empty check sits after the null-view check so setImageResource is never reached
            // with a null view.
            if (TextUtils.isEmpty(urlOriginal)) {
                imageView.setImageResource(R.drawable.default_user_icon);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/340/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/220/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/100/f/webp");
                }
            }

            Glide.with(fragment)
                    .asBitmap()
                    .load(stringBuilder.toString())
                    .format(sDecodeFormat)
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * Uses the same avatar suffix as the user-icon loaders but loads a Drawable without
     * sDecodeFormat, so Glide can keep an animated source animating.
     */
    public void loadCircleImage(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        if (!url.contains("?fop=imageView")) {
            url = url + USER_ICON_COMPRESSION;
        }

        Glide.with(fragment).load(url).thumbnail(0.1f).into(imageView);
    }

    /**
     * Unlike the Fragment overload, an empty URL here shows default_user_icon. The image goes
     * through GlideRoundTransform1 with 100 as its second argument, applied as a bitmap transform.
     * The context is cast to Activity, so it has to be one.
     */
    public void loadUserUrlImage(Context context, String url,
                                 ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (imageView == null || context == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("?fop=imageView")) {
                url = url + USER_ICON_COMPRESSION;
            }
            Glide.with(context)
                    .load(url)
                    .thumbnail(0.1f)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform1(context, 100))).into(imageView);
        }   else {
            imageView.setImageResource(R.drawable.default_user_icon);
        }

    }

    /**
     * Passes the URL unchanged, with no size query, and uses 15 as the GlideRoundTransform1
     * argument; an empty URL returns without touching the view.
     */
    public void loadUserUrlImage(Fragment fragment, String url,
                                 ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        Glide.with(fragment)
                .load(url)
                .thumbnail(0.1f)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform1(
                        fragment.getContext(), 15))).into(imageView);
    }

    /**
     * override(400, 400) makes Glide size the decode for a 400 by 400 target instead of measuring
     * the view, so the bitmap held in memory does not grow with a large view. An empty URL paints
     * the plain default background.
     */
    public void loadOriImg(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .override(400, 400);
            GlideApp.with(fragment)
                    .load(url)
                    .thumbnail(0.1f).apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Activity counterpart of loadOriImg with the same 400 by 400 target; loadLocalWebP also calls
     * it with a SimpleDraweeView, which is an ImageView subclass.
     */
    public void loadOriImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .override(400, 400);
            GlideApp.with(activity)
                    .load(url)
                    .thumbnail(0.1f)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Loads the URL as given at the view's size, with a 0.1 thumbnail and sDecodeFormat; unlike
     * loadOriImg there is no size query and no override.
     */
    public void loadOriBigImg(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(fragment).load(url).thumbnail(0.1f)
                    .format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Activity counterpart with the same rules: empty URL paints the default background, otherwise
     * a plain load in sDecodeFormat.
     */
    public void loadOriBigImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity).load(url).thumbnail(0.1f)
                    .format(sDecodeFormat).into(imageView);
        }
    }

    /**
     * Loads the image as it is, with no resize and no thumbnail pass, for pictures such as red
     * packet art whose pixels must stay exact.
     */
    public void loadRealImg(Activity activity, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            // No format call here, so Glide's default pixel format is used instead of
            // sDecodeFormat.
            GlideApp.with(activity).load(url).into(imageView);
        }
    }

    /**
     * Forces ARGB_8888 for the whole request and shows topic_item_default_bg while loading; the
     * URL is used as given.
     */
    private void loadMaybeGifImg(Fragment fragment, ImageView imageView, String url) {
        GlideApp.with(fragment)
                .load(url)
                .placeholder(R.drawable.topic_item_default_bg)
                .thumbnail(0.1f)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(imageView);
    }

    /**
     * When the global format is already ARGB_8888 no format call is needed; otherwise still images
     * follow sDecodeFormat while GifOptions.DECODE_FORMAT keeps GIF frames in ARGB_8888.
     */
    private void loadMaybeGifImg(Activity activity, ImageView imageView, String url) {
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (sDecodeFormat == DecodeFormat.PREFER_ARGB_8888) {
            GlideApp.with(activity)
                    .load(url)
                    .placeholder(R.drawable.topic_item_default_bg)
                    .thumbnail(0.1f)
                    .into(imageView);
        } else {
            GlideApp.with(activity)
                    .load(url)
                    .placeholder(R.drawable.topic_item_default_bg)
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }

    }

    /**
     * Called by loadDynamicThumbnail with its type code: 0 asks for width 720, 1 for 420, 2 for
     * 300, and other codes add nothing. A crop URL from the tall-image path already contains
     * ?fop=imageView, so it passes through unchanged. The decode is ARGB_8888 whatever
     * sDecodeFormat is.
     */
    private void loadMaybeGifImg(int onlyShowLeft, Fragment fragment, ImageView imageView, String url) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            // tmpUrl keeps the original URL when it already has an imageView query.
            String tmpUrl = new StringBuilder(url).toString();
            if (!url.contains("?fop=imageView")) {
                StringBuilder stringBuilder = new StringBuilder(url);
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/720/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/300/f/webp");
                }
                tmpUrl = stringBuilder.toString();
            }
            GlideApp.with(fragment)
                    .load(tmpUrl)
                    .placeholder(R.drawable.topic_item_default_bg)
                    .thumbnail(0.1f)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(imageView);

        }
    }

    /**
     * width and height are the source image's pixel size as supplied by the caller, not the
     * view's. Images at least four times taller than wide take the cropping path; all others go
     * straight to loadMaybeGifImg with the same type code.
     */
    public void loadDynamicThumbnail(final int type, final Fragment fragment, final String url,
                                     final ImageView imageView, final int width, final int height) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            // Painting the default first also covers the crop path, where the real load starts
            // only after the posted runnable runs, and the case where that runnable finds the view
            // unmeasured.
            setDefaultBg(imageView);
            if (TextUtils.isEmpty(url)) {
                setDefaultBg(imageView);
            } else if (width > 0 && height > 0 && height >= width * 4) {
                // very tall images are cropped to the view's aspect ratio once it is laid out
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: a 300 by 1500 source passes since 1500 is at least 1200;
                        // with the view laid out at 600 by 400, showHeight = (int)(300 × 400 /
                        // 600) = 200, giving a crop query with x 0, y 0, w 300 and h 200, whose
                        // ratio 300:200 matches the view's 600:400. A view still at zero size
                        // loads nothing and keeps the default fill.
                        if (width > 0 && height > 0 && height >= width * 4) {
                            if (imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                                int showHeight = (int) (width * ((float) imageView.getHeight() /
                                        imageView.getWidth()));
                                String cropUrl = url + "?fop=imageView/4/x/" + 0 +
                                        "/y/" + 0 + "/w/" + width + "/h/" + showHeight;
                                loadMaybeGifImg(type, fragment, imageView, cropUrl);
                            }
                        }
                    }
                });
            } else {
                loadMaybeGifImg(type, fragment, imageView, url);
            }
        }
    }

    /**
     * Loads the URL as given with a 0.1 thumbnail; an empty URL paints the default background.
     */
    public void loadDynamicCover(Activity activity,
                                 String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity).load(url).thumbnail(0.1f).into(imageView);
        }
    }

    public void loadDynamicCover(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(fragment).load(url).thumbnail(0.1f).into(imageView);
        }
    }



    /**
     * Shows topic_detail_bg_normal when the bean has no background URL; a null bean leaves the
     * view untouched. The background URL is loaded without any size query.
     */
    public void loadHeaderImg(Fragment fragment, ThemeTopicDetailBean.DataBean dataBean,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getBackground())) {
            imageView.setImageResource(R.drawable.topic_detail_bg_normal);
        } else {
            Glide.with(fragment)
                    .load(dataBean.getBackground())
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * Activity counterpart with the same fallback to topic_detail_bg_normal.
     */
    public void loadHeaderImg(Activity activity, ThemeTopicDetailBean.DataBean dataBean,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (TextUtils.isEmpty(dataBean.getBackground())) {
            imageView.setImageResource(R.drawable.topic_detail_bg_normal);
        } else {
            Glide.with(activity)
                    .load(dataBean.getBackground())
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * Loads the URL as given with no thumbnail step; an empty URL leaves whatever the view already
     * shows.
     */
    public void loadNaviIcon(Fragment fragment, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideApp.with(fragment)
                .load(url)
                .into(imageView);
    }

    /**
     * Appends TOPIC_ITEM_COMPRESSION when needed; override(680, 320) matches its l/680 and s/320
     * values, so the decode target and the requested size agree. A URL with its own query is still
     * decoded for a 680 by 320 target.
     */
    public void loadTopicItemImage(Activity activity, final String tempUrl,
                                   final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            setDefaultBg(imageView);
        } else {
            String url = new StringBuilder(tempUrl).toString();
            if (!tempUrl.contains("?fop=imageView")) {
                StringBuilder stringBuilder = new StringBuilder(tempUrl);
                stringBuilder.append(TOPIC_ITEM_COMPRESSION);
                url = stringBuilder.toString();
            }

            RequestOptions requestOptions = new RequestOptions().override(680, 320);

            Glide.with(activity).load(url)
                    .thumbnail(0.1f)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Mirrors loadTopicItemImage with the 498 by 279 pair from HOME_TOPIC_COMPRESSION. The
     * liveness check comes only after the URL work, just before Glide is asked, so an empty URL
     * paints the default background even for a dead Activity.
     */
    public void loadHomeTopicImage(Activity activity, final String tempUrl, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            setDefaultBg(imageView);
        } else {
            String url = tempUrl;
            if (!tempUrl.contains("?fop=imageView")) {
                url = tempUrl + HOME_TOPIC_COMPRESSION;
            }
            RequestOptions requestOptions = new RequestOptions().override(498, 279);
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            GlideApp.with(activity)
                    .load(url)
                    .thumbnail(0.1f)
                    .apply(requestOptions)
                    .into(imageView);
        }

    }

    /**
     * sImgType picks the banner suffix: 0 plain, 1 jpeg, 2 webp, each at width 720 and quality
     * 100; any other value falls back to the plain suffix. topic_item_default_bg shows until the
     * load finishes.
     */
    public void loadHomeBanner(Activity activity, final String tempUrl, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            setDefaultBg(imageView);
        } else {
            String url = new StringBuilder(tempUrl).toString();
            if (!tempUrl.contains("?fop=imageView")) {
                StringBuilder stringBuilder = new StringBuilder(tempUrl);
                if (sImgType == 0) {
                    stringBuilder.append(BANNER_COVER);
                } else if (sImgType == 1) {
                    stringBuilder.append(BANNER_COVER_JPEG);
                } else if (sImgType == 2) {
                    stringBuilder.append(BANNER_COVER_WEBP);
                } else {
                    stringBuilder.append(BANNER_COVER);
                }
                url = stringBuilder.toString();
            }

            GlideApp.with(activity)
                    .load(url)
                    .placeholder(R.drawable.topic_item_default_bg)
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);
        }
    }

    /**
     * Code 0 asks for width 400 with g/50 and code 1 for width 640 with g/20, both as png; any
     * other code adds nothing, so the URL is loaded as given. An empty URL paints the default
     * background.
     */
    public void loadBlur(int onlyShowLeft, Fragment fragment, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/400/g/50/f/png");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/640/g/20/f/png");
                }
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);
        }
    }

    /**
     * Size codes 0, 1 and 2 request widths 420, 300 and 160 in webp; other codes load the URL as
     * given. An empty URL paints the default background.
     */
    public void loadBoxCover(int onlyShowLeft, Fragment fragment, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/300/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/160/f/webp");
                }
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);

        }
    }

    /**
     * Activity counterpart with the same width table and fallbacks.
     */
    public void loadBoxCover(int onlyShowLeft, Activity activity, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/300/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/160/f/webp");
                }
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);

        }
    }


    /**
     * Context overload of loadUrlImage with the same RANK_COMPRESSION1 suffix; the context is cast
     * to Activity for the liveness check, so it has to be one.
     */
    public void loadUrlImage(Context context, String url, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            return;
        }
        if (!url.contains("?fop=imageView")) {
            url = url + RANK_COMPRESSION1;
        }
        Glide.with(context).load(url).thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Convenience overload that passes no listener, so completion is not reported to the caller.
     */
    public void loadMallComposePic(Activity activity, final String tempUrl,
                                   HashMap<String, String> paramMap, final ImageView imageView,
                                   boolean needSave) {
        loadMallComposePic(activity, tempUrl, paramMap, imageView, needSave, null);
    }

    /**
     * Builds the image URL from tempUrl and paramMap through CommonUtil.getMallComposePic, then
     * either saves the image to the album (needSave) or shows it in the view. Both modes prefer an
     * existing FileCache file; otherwise they fetch the URL with a time-based signature, which
     * gives each request its own Glide cache key so an earlier result for the same URL is not
     * reused.
     */
    public void loadMallComposePic(final Activity activity, final String tempUrl,
                                   HashMap<String, String> paramMap, final ImageView
                                           imageView, boolean needSave, final LoadMallComposePicListener
                                           loadMallComposePicListener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        final String url = CommonUtil.getMallComposePic(tempUrl, paramMap);

        // In save mode the view is only checked for null; the bitmap goes to a file, not to the
        // view.
        if (needSave) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (imageView == null || activity == null) {
                return;
            }
            final File file = FileCache.getCacheFile(activity, new StringBuilder(url).toString());

            if (file != null && file.exists()) {
                Log.e("SDSDDSDD", "cache" + url);
                Glide.with(activity)
                        .asBitmap()
                        .load(file).into(new SimpleTarget<Bitmap>() {

                    // A failed load closes the progress dialog and tells the listener, so the
                    // caller is not left waiting on an open dialog.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogHelper.getInstance().close();
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.fail();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Writes the bitmap as a quality-100 PNG named with the current time into
                        // the share directory, deleting any file of that name first, then hands
                        // the path to saveToAlbum. Exceptions in these steps are caught and
                        // dropped, and the dialog is closed and success reported after the try
                        // block whatever its outcome.
                        try {
                            File dir = new File(SDCardUtil.getSharePictureDir());
                            File saveFile = new File(dir, "A13_mask_" + System.currentTimeMillis() + ".PNG");
                            if (saveFile.exists()) {
                                saveFile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(saveFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            CommonUtil.saveToAlbum(activity, saveFile.getAbsolutePath(), true);
                        } catch (Exception e) {
                        }
                        DialogHelper.getInstance().close();
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.success();
                        }
                    }
                });
            } else {
                Log.e("SDSDDSDD", "no cache" + url);
                // CommonUtil.getGlideUrl wraps the URL for the network fetch, and the ObjectKey
                // built from the current time makes this request's cache key unique.
                Glide.with(activity)
                        .asBitmap()
                        .load(CommonUtil.getGlideUrl(new StringBuilder(url).toString()))
                        .signature(new ObjectKey(System.currentTimeMillis())).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogHelper.getInstance().close();
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.fail();
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            File dir = new File(SDCardUtil.getSharePictureDir());
                            File saveFile = new File(dir, "A13_mask_" + System.currentTimeMillis() + ".PNG");
                            if (saveFile.exists()) {
                                saveFile.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(saveFile);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            CommonUtil.saveToAlbum(activity, saveFile.getAbsolutePath(), true);
                        } catch (Exception e) {
                        }
                        DialogHelper.getInstance().close();
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.success();
                        }
                    }
                });
            }

        } else {
            // Display mode: the listener only observes the load; both callbacks return false so
            // Glide still puts the drawable, or runs its own failure handling, on the view.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (imageView == null || activity == null) {
                return;
            }
            final File file = FileCache.getCacheFile(activity, new StringBuilder(url).toString());
            if (file != null && file.exists()) {
                Log.e("SDSDDSDD", "cache" + url);
                Glide.with(activity)
                        .load(file).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.fail();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.success();
                        }
                        return false;
                    }
                }).into(imageView);
            } else {
                Log.e("SDSDDSDD", "no cache" + url);
                Glide.with(activity)
                        .load(CommonUtil.getGlideUrl(new StringBuilder(url).toString()))
                        .signature(new ObjectKey(System.currentTimeMillis())).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.fail();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (loadMallComposePicListener != null) {
                            loadMallComposePicListener.success();
                        }
                        return false;
                    }
                }).into(imageView);
            }


        }
    }

    /**
     * Appends BANNER_COMPRESSION (width 720, quality 80) when needed and decodes a static Bitmap
     * with a 0.1 thumbnail; an empty URL returns before anything is shown.
     */
    public void loadVideoCoverImg(Activity activity,
                                  final String tempUrl, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            return;
        } else {
            String url = new StringBuilder(tempUrl).toString();
            if (!tempUrl.contains("?fop=imageView")) {
                StringBuilder stringBuilder = new StringBuilder(tempUrl);
                stringBuilder.append(BANNER_COMPRESSION);
                url = stringBuilder.toString();
            }
            if (TextUtils.isEmpty(tempUrl)) {
                setDefaultBg(imageView);
            } else {
                GlideApp.with(activity)
                        .asBitmap()
                        .load(url)
                        .thumbnail(0.1f)
                        .into(imageView);
            }
        }
    }

    /**
     * Loads the cover as a Bitmap into a custom target and resizes the view to the full screen
     * width with the image's aspect ratio before showing it. An empty URL shows default_drawable.
     */
    public void loadVideoCoverImg1(final Activity activity,
                                   final String tempUrl, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            imageView.setImageResource(R.drawable.default_drawable);
        } else {
            String url = new StringBuilder(tempUrl).toString();
            if (!tempUrl.contains("?fop=imageView")) {
                StringBuilder stringBuilder = new StringBuilder(tempUrl);
                stringBuilder.append(BANNER_COMPRESSION);
                url = stringBuilder.toString();
            }
            GlideApp.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // Zero sizes are skipped so the division below never divides by
                                // zero. Example: a screen 1080 pixels wide and a 720 by 405 bitmap
                                // give height (int)(1080 × 405 / 720) = 607. The view's layout
                                // params must be RelativeLayout ones; otherwise the cast throws,
                                // the catch swallows it and the view keeps its old size and image.
                                if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                                    RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                    if (headerLayoutParams != null) {
                                        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                                        headerLayoutParams.width = screenWidth;
                                        int imgheight1 = bitmap.getHeight();
                                        int imgwidth1 = bitmap.getWidth();
                                        headerLayoutParams.height = (int) ((float) screenWidth * imgheight1 / imgwidth1);
                                        imageView.setLayoutParams(headerLayoutParams);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            } catch (Exception ee) {
                            }
                        }
                    });
        }
    }

    /**
     * Shows a still from a local video file: frame(0) asks Glide for the frame at time zero,
     * centre-cropped, with video_cover_default_new while decoding. It runs whatever sLoadPic is,
     * and only null or empty arguments stop it.
     */
    public void loadLocalVideoCover(Activity activity,
                                    String path, ImageView imageView) {
        if (activity == null || imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.frame(0).centerCrop();
        Glide.with(activity)
                .setDefaultRequestOptions(requestOptions)
                .load(path)
                .placeholder(R.drawable.video_cover_default_new)
                .into(imageView);
    }

    /**
     * Unlike the other loaders it tests for any ?fop= query, not only imageView ones, before
     * adding its own.
     */
    public void loadGameVideoUrlImage(Fragment fragment, String url, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            // url is used without a null or empty check, so callers need to pass a real URL.
            StringBuilder stringBuilder = new StringBuilder(url);
            if (!url.contains("?fop=")) {
                // use a video frame as the cover
                stringBuilder.append("?fop=vframe/offset/t3000/w/400");
            }
            Glide.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .into(imageView);
        }
    }

    /**
     * Loads a Bitmap with DYNAMIC_ITEM_COMPRESSION (width 320) appended when needed and shows the
     * copy returned by BlurBitmapUtil.blurBitmap with 25 as its float argument. onResourceReady
     * returns true, which tells Glide the resource was handled, so the unblurred bitmap is never
     * set on the view; the blurred one is set by hand instead. Below API 17 (JELLY_BEAN_MR1) a
     * successful load shows nothing.
     */
    public void loadImageGlideBlurry(final Fragment fragment,
                                     String urlOriginal, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(urlOriginal) || imageView == null || fragment == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(urlOriginal);
        if (!urlOriginal.contains("?fop=imageView")) {
            stringBuilder.append(DYNAMIC_ITEM_COMPRESSION);
        }

        Glide.with(fragment)
                .asBitmap()
                .load(stringBuilder.toString())
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        if (resource != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            imageView.setImageBitmap(
                                    BlurBitmapUtil.blurBitmap(fragment.getActivity(), resource, (float) 25));
                        }
                        return true;
                    }
                }).into(imageView);


    }

    /**
     * Same flow, with the Activity as the context for the blur.
     */
    public void loadImageGlideBlurry(Activity activity,
                                     String urlOriginal, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (TextUtils.isEmpty(urlOriginal) || imageView == null || activity == null) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder(urlOriginal);
        if (!urlOriginal.contains("?fop=imageView")) {
            stringBuilder.append(DYNAMIC_ITEM_COMPRESSION);
        }

        Glide.with(activity)
                .asBitmap()
                .load(stringBuilder.toString())
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            imageView.setImageBitmap(BlurBitmapUtil.blurBitmap(activity, resource, (float) 25));
                        }
                        return true;
                    }
                }).into(imageView);
    }

    /**
     * Codes 0, 1 and 2 request widths 680, 400 and 280 in webp, the same table as
     * loadRoleCardImage; other codes load as given, and an empty URL paints the default
     * background.
     */
    public void loadsmall(int onlyShowLeft, Fragment fragment, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/400/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/280/f/webp");
                }
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);

        }
    }

    /**
     * Adds HOME_COMPRESSION2 (width 1080, quality 100) when needed, then either crops a very tall
     * source to the view's aspect ratio or loads directly through loadImg1. There is no liveness
     * check here; loadImg1 makes it just before loading. An empty URL does nothing at all.
     */
    public void loadImgPicsTopic(Activity activity, final String tempUrl, final ImageView imageView,
                                 final int width, final int height) {
        if (!sLoadPic) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
        } else {
            String url = new StringBuilder(tempUrl).toString();
            if (!tempUrl.contains("?fop=imageView")) {
                StringBuilder stringBuilder = new StringBuilder(tempUrl);
                stringBuilder.append(HOME_COMPRESSION2);
                url = stringBuilder.toString();
            }

            if (width > 0 && height > 0 && height >= width * 4) {
                // very tall images are cropped to the view's aspect ratio once it is laid out
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (width > 0 && height > 0 && height >= width * 4) {
                            if (imageView.getHeight() > 0 && imageView.getWidth() > 0) {
                                int showHeight = (int)(width * ((float)imageView.getHeight() /
                                        imageView.getWidth()));
                                // The crop query is built on tempUrl, so HOME_COMPRESSION2 is not
                                // part of it. Example: a 400 by 2000 source in an 800 by 600 view
                                // gives showHeight = (int)(400 × 600 / 800) = 300.
                                String cropUrl = tempUrl + "?fop=imageView/4/x/" + 0 +
                                        "/y/" + 0 + "/w/" + width + "/h/" + showHeight;
                                loadImg1(activity, imageView, cropUrl);
                            }
                        }
                    }
                });
            }   else {
                loadImg1(activity, imageView, url);
            }
        }
    }

    /**
     * Once the image is ready the view's background is cleared, so a background set on the view is
     * removed when content appears; returning false still lets Glide set the drawable itself.
     */
    private void loadImg1(Activity activity, final ImageView imageView, String url) {
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        GlideApp.with(activity)
                .load(url)
                .thumbnail(0.1f)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            if (imageView != null) {
                                imageView.setBackground(null);
                            }
                        } catch (Exception ee) {
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The URL comes from CommonUtil.getFuDaiImg for the given size and is passed through checkUrl;
     * an empty result paints the default background and a failed load shows bag_bag.
     */
    public void loadGameBoxImg(Activity activity, int width, int heigh, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        String url = CommonUtil.getFuDaiImg(width, heigh);
        url = CommonUtil.checkUrl(url);
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity)
                    .load(url)
                    .thumbnail(0.1f)
                    .error(R.drawable.bag_bag)
                    .into(imageView);
        }

    }

    /**
     * Same as the two-size overload, with logoUrl passed on to getFuDaiImg.
     */
    public void loadGameBoxImg(Activity activity, int width, int heigh, final ImageView imageView, String logoUrl) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        String url = CommonUtil.getFuDaiImg(width, heigh, logoUrl);
        url = CommonUtil.checkUrl(url);
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(activity)
                    .load(url)
                    .thumbnail(0.1f)
                    .error(R.drawable.bag_bag)
                    .into(imageView);
        }

    }

    /**
     * Fragment version of the logo overload, with the same empty-result and error fallbacks.
     */
    public void loadGameBoxImg(Fragment fragment, int width, int heigh, final ImageView imageView, String logoUrl) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        String url = CommonUtil.getFuDaiImg(width, heigh, logoUrl);
        url = CommonUtil.checkUrl(url);
        if (TextUtils.isEmpty(url)) {
            setDefaultBg(imageView);
        } else {
            GlideApp.with(fragment)
                    .load(url)
                    .thumbnail(0.1f)
                    .error(R.drawable.bag_bag)
                    .into(imageView);
        }

    }

    /**
     * Fills the view with a fully opaque ColorDrawable. It obeys sLoadPic too, so while image
     * loading is off even this fallback is not drawn.
     */
    public void setDefaultBg(ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (imageView != null) {
            ColorDrawable drawable = new ColorDrawable(0xfff1f2f6);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Loads a drawable resource; optionalTransform applies the FitCenter-backed
     * WebpDrawableTransformation only when the result is a WebpDrawable, so animated WebP frames
     * are fit-centred while other resource types are left without this transform.
     */
    public void loadLocalWebP(Fragment fragment, int resId,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        com.bumptech.glide.load.resource.bitmap.FitCenter defaultFrameHeader =
                new com.bumptech.glide.load.resource.bitmap.FitCenter();
        WebpDrawableTransformation frameSequenceTranscoder = new WebpDrawableTransformation(defaultFrameHeader);
        GlideApp.with(fragment).load(resId)
                .optionalTransform(WebpDrawable.class, frameSequenceTranscoder)
                .into(imageView);
    }

    /**
     * Loads a resource id through GlideRoundTransform1 with 100 as its argument, applied as a
     * bitmap transform.
     */
    public void loadLocalImage(Fragment fragment, int id,
                               ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        Glide.with(fragment)
                .load(id)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform1(
                        fragment.getContext(), 100)))
                .into(imageView);
    }

    /**
     * Loads the URL as given, with no size suffix, unlike the three-argument loadUrlImage
     * overloads.
     */
    public void loadUrlImage(Fragment fragment, String url,
                             ImageView imageView, int type) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (TextUtils.isEmpty(url) || imageView == null || fragment == null) {
            return;
        }
        Glide.with(fragment)
                .load(url)
                .thumbnail(0.1f)
                .into(imageView);
    }

    /**
     * Context overload with the same transform; the context is cast to Activity, so it has to be
     * one.
     */
    public void loadLocalImage(Context context, int id,
                               ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (imageView == null || context == null) {
            return;
        }
        Glide.with(context)
                .load(id)
                .apply(RequestOptions.bitmapTransform(new GlideRoundTransform1(
                        context, 100)))
                .into(imageView);
    }

    /**
     * Loads the resource id with no transform; the context is cast to Activity, so it has to be
     * one.
     */
    public void loadLocalImage1(Context context, int id,
                               ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived((Activity) context)) {
            return;
        }
        if (imageView == null || context == null) {
            return;
        }
        Glide.with(context)
                .load(id)
                .into(imageView);
    }

    /**
     * Defers the load with View.post so it runs after the view's pending layout and its size can
     * be read. The Fragment is checked again inside the runnable because it may have died between
     * posting and running.
     */
    public void loadResId(final Fragment fragment, final int id, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment) || imageView == null) {
            return;
        }
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (!CommonUtil.isFragmentLived(fragment) || imageView == null) {
                    return;
                }
                // decode at about two thirds of the laid-out view size; 0 leaves the size to Glide
                int width = 0;
                int height = 0;
                if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                    // For a 300 by 150 view: 300 × 0.66666 = 199.998 and 150 × 0.66666 = 99.999,
                    // truncated to 199 and 99.
                    width = (int) (imageView.getWidth() * 0.66666);
                    height = (int) (imageView.getHeight() * 0.66666);
                }
                GlideApp.with(fragment)
                        .load(id)
                        .thumbnail(0.1f)
                        .format(sDecodeFormat)
                        .override(width, height)
                        .into(imageView);
            }
        });
    }

    /**
     * Appends CARD_COMPRESSION (width 300, quality 100) when needed and decodes in sDecodeFormat;
     * an empty URL paints the default background.
     */
    public void loadCardImage(Activity activity, String tempUrl,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            setDefaultBg(imageView);
        } else {
            StringBuilder stringBuilder = new StringBuilder(tempUrl);
            if (!tempUrl.contains("?fop=imageView")) {
                stringBuilder.append(CARD_COMPRESSION);
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);
        }

    }

    /**
     * modelStr is the image URL; an empty one shows default_drawble_1. The card suffix is added as
     * in loadCardImage, but sDecodeFormat is not applied.
     */
    public void loadCardDecoration(Activity activity, String modelStr, String uri,
                              ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(modelStr)) {
            imageView.setImageResource(R.drawable.default_drawble_1);
        } else {
            StringBuilder stringBuilder = new StringBuilder(modelStr);
            if (!modelStr.contains("?fop=imageView")) {
                stringBuilder.append(CARD_COMPRESSION);
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .into(imageView);
        }

    }

    /**
     * Fragment counterpart with the same fallback and suffix.
     */
    public void loadCardDecoration(Fragment fragment, String modelStr, String uri,
                                   ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(modelStr)) {
            imageView.setImageResource(R.drawable.default_drawble_1);
        } else {
            StringBuilder stringBuilder = new StringBuilder(modelStr);
            if (!modelStr.contains("?fop=imageView")) {
                stringBuilder.append(CARD_COMPRESSION);
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .into(imageView);
        }

    }

    /**
     * Codes 0, 1 and 2 map to widths 680, 400 and 280 in webp; any other code loads as given. An
     * empty URL paints the default background.
     */
    public void loadRoleCardImage(int onlyShowLeft, Fragment fragment, String urlOriginal, ImageView imageView) {

        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/400/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/280/f/webp");
                }
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);

        }
    }


    /** The same role card load for a view that has an Activity rather than a Fragment. */
    public void loadRoleCardImage(int onlyShowLeft, Activity activity, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isActivityLived(activity)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/680/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/400/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/280/f/webp");
                }
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .into(imageView);
        }
    }

    /**
     * Chooses the small-cover suffix by sImgType the way loadHomeBanner chooses banner suffixes
     * (here width 400, quality 80), shows default_d_radius_4 while loading, and inspects failures
     * for the SSL tag.
     */
    public void loadGameCoverSmall(final Activity activity, String urlOriginal, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(urlOriginal)) {
            setDefaultBg(imageView);
        } else {
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (sImgType == 0) {
                    stringBuilder.append(SMALL_GAME_COVER);
                } else if (sImgType == 1) {
                    stringBuilder.append(SMALL_GAME_COVER_JPEG);
                } else if (sImgType == 2) {
                    stringBuilder.append(SMALL_GAME_COVER_WEBP);
                } else {
                    stringBuilder.append(SMALL_GAME_COVER);
                }
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.default_d_radius_4)
                    .format(sDecodeFormat)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            String log = e != null ? e.toString() : "";
                            // an SSL failure switches image loading away from SSL
                            if (!TextUtils.isEmpty(log) && log.contains(SslUtils.sTAG)) {
                                // hadCloseSsl is read before closeSsl runs, so the CloseSslEvent
                                // is posted only when sHadClosedSsl was already true before this
                                // failure. Returning false keeps Glide's normal failure handling.
                                if (SslUtils.sNeedCloseSsl) {
                                    SslUtils.sCloseSsl = true;
                                    boolean hadCloseSsl = SslUtils.sHadClosedSsl;
                                    CommonUtil.closeSsl(activity);
                                    if (hadCloseSsl) {
                                        EventBus.getDefault().post(new CloseSslEvent());
                                    }
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Adds SECOND_GAME_COMPRESSION (width 400, quality 80) when needed, decodes in sDecodeFormat
     * and shows default_d_radius_4 while loading.
     */
    public void loadGameSecondImage(Activity activity, String tempUrl, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            setDefaultBg(imageView);
        } else {
            StringBuilder stringBuilder = new StringBuilder(tempUrl);
            if (!tempUrl.contains("?fop=imageView")) {
                stringBuilder.append(SECOND_GAME_COMPRESSION);
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.default_d_radius_4)
                    .into(imageView);
        }
    }

    /**
     * Fragment counterpart with the same suffix and placeholder.
     */
    public void loadGameSecondImage(Fragment fragment, String tempUrl, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            setDefaultBg(imageView);
        } else {
            StringBuilder stringBuilder = new StringBuilder(tempUrl);
            if (!tempUrl.contains("?fop=imageView")) {
                stringBuilder.append(SECOND_GAME_COMPRESSION);
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.default_d_radius_4)
                    .into(imageView);
        }
    }

    /**
     * Codes 0, 1 and 2 request widths 720, 420 and 300; the failure listener runs the same SSL
     * check as loadGameCoverSmall, passing the Fragment's Activity to closeSsl.
     */
    public void loadGameCover(int onlyShowLeft, final Fragment fragment, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(urlOriginal)) {
                setDefaultBg(imageView);
                return;
            }
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/720/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/420/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/300/f/webp");
                }
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.default_d_radius_4)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                                    Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            String log = e != null ? e.toString() : "";
                            // an SSL failure switches image loading away from SSL
                            if (!TextUtils.isEmpty(log) && log.contains(SslUtils.sTAG)) {
                                if (SslUtils.sNeedCloseSsl) {
                                    SslUtils.sCloseSsl = true;
                                    boolean hadCloseSsl = SslUtils.sHadClosedSsl;
                                    CommonUtil.closeSsl(fragment.getActivity());
                                    if (hadCloseSsl) {
                                        EventBus.getDefault().post(new CloseSslEvent());
                                    }
                                }
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model, Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);

        }
    }

    /**
     * Makes the view visible before loading and again when the image is ready; an empty URL leaves
     * it visible with its current content. USER_ICON_COMPRESSION1 asks for width 480, quality 90.
     */
    public void loadUserIconAvatar(Activity activity, String urlOriginal, final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(urlOriginal)) {
        } else {
            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                stringBuilder.append(USER_ICON_COMPRESSION1);
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                imageView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                            return false;
                        }
                    }).into(imageView);
        }

    }

    /**
     * Codes 0, 1 and 2 request widths 330, 220 and 90; page_default shows while loading and GIF
     * frames decode in ARGB_8888 whatever sDecodeFormat is. An empty URL returns after making the
     * view visible.
     */
    public void loadUserIconAvatar(int onlyShowLeft, Fragment fragment, String urlOriginal, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null) {
                return;
            }
            if (!CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(urlOriginal)) {
                return;
            }

            StringBuilder stringBuilder = new StringBuilder(urlOriginal);
            if (!urlOriginal.contains("?fop=imageView")) {
                if (onlyShowLeft == 0) {
                    stringBuilder.append("?fop=imageView/2/w/330/f/webp");
                } else if (onlyShowLeft == 1) {
                    stringBuilder.append("?fop=imageView/2/w/220/f/webp");
                } else if (onlyShowLeft == 2) {
                    stringBuilder.append("?fop=imageView/2/w/90/f/webp");
                }
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.page_default)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT,
                            DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }
    }

    /**
     * RANK_COMPRESSION (width 400, quality 100) is appended when needed; page_default stands in
     * both for an empty URL and while loading, and GIF frames keep ARGB_8888.
     */
    public void loadPageCard(Activity activity, String tempUrl,
                             ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            imageView.setImageResource(R.drawable.page_default);
        } else {
            StringBuilder stringBuilder = new StringBuilder(tempUrl);
            if (!tempUrl.contains("?fop=imageView")) {
                stringBuilder.append(RANK_COMPRESSION);
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.page_default)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT,
                            DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }
    }

    /**
     * Fragment counterpart with identical rules.
     */
    public void loadPageCard(Fragment fragment, String tempUrl,
                             ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isFragmentLived(fragment)) {
            return;
        }
        if (imageView == null || fragment == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            imageView.setImageResource(R.drawable.page_default);
        } else {
            StringBuilder stringBuilder = new StringBuilder(tempUrl);
            if (!tempUrl.contains("?fop=imageView")) {
                stringBuilder.append(RANK_COMPRESSION);
            }

            GlideApp.with(fragment)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.page_default)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT,
                            DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);

        }
    }

    /**
     * Uses RANK_COMPRESSION_1, width 280 at quality 80, and is otherwise the same as loadPageCard.
     */
    public void loadGameBadge(Activity activity, String tempUrl, ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl)) {
            imageView.setImageResource(R.drawable.page_default);
        } else {
            StringBuilder stringBuilder = new StringBuilder(tempUrl);
            if (!tempUrl.contains("?fop=imageView")) {
                stringBuilder.append(RANK_COMPRESSION_1);
            }

            GlideApp.with(activity)
                    .load(stringBuilder.toString())
                    .thumbnail(0.1f)
                    .format(sDecodeFormat)
                    .placeholder(R.drawable.page_default)
                    .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT,
                            DecodeFormat.PREFER_ARGB_8888))
                    .into(imageView);
        }
    }

    /**
     * Codes 0, 1 and 2 request widths 680, 240 and 60; other codes load as given. The null and
     * liveness checks are combined in one test, and an empty URL shows page_default.
     */
    public void loadGameBadge(int onlyShowLeft, Fragment fragment, String tempUrl, ImageView imageView) {
        if (sLoadPic) {
            if (imageView == null || fragment == null || !CommonUtil.isFragmentLived(fragment)) {
                return;
            }
            if (TextUtils.isEmpty(tempUrl)) {
                imageView.setImageResource(R.drawable.page_default);
            } else {
                StringBuilder stringBuilder = new StringBuilder(tempUrl);
                if (!tempUrl.contains("?fop=imageView")) {
                    if (onlyShowLeft == 0) {
                        stringBuilder.append("?fop=imageView/2/w/680/f/webp");
                    } else if (onlyShowLeft == 1) {
                        stringBuilder.append("?fop=imageView/2/w/240/f/webp");
                    } else if (onlyShowLeft == 2) {
                        stringBuilder.append("?fop=imageView/2/w/60/f/webp");
                    }
                }

                GlideApp.with(fragment)
                        .load(stringBuilder.toString())
                        .thumbnail(0.1f)
                        .format(sDecodeFormat)
                        .placeholder(R.drawable.page_default)
                        .apply(new RequestOptions().set(GifOptions.DECODE_FORMAT,
                                DecodeFormat.PREFER_ARGB_8888))
                        .into(imageView);
            }
        }
    }


    /**
     * Priority.IMMEDIATE moves this request ahead of lower-priority Glide requests waiting to run;
     * the URL is used unchanged.
     */
    public void loadImgImmediate(Activity activity, final String tempUrl,
                                   final ImageView imageView) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (TextUtils.isEmpty(tempUrl) || imageView == null || activity == null) {
            return;
        }

        Glide.with(activity)
                .load(tempUrl)
                .priority(Priority.IMMEDIATE)
                .thumbnail(0.1f).into(imageView);

    }

    /**
     * Picks one of three ways to show the layer animations by CpuAbiUtil.sUseWebp: 0 loads a
     * remote WebP through loadOriImg; a positive value with sUseWebp1 set swaps in static
     * resources; otherwise Fresco decodes the resource itself. Any exception anywhere is caught
     * and ignored.
     */
    public void loadLocalWebP(Activity activity, int resId,
                              SimpleDraweeView imageView) {
        try {
            if (CpuAbiUtil.sUseWebp == 0) {
                // Only layer and flash_layer have remote counterparts; any other resource id
                // leaves url empty, and loadOriImg then paints the default background.
                String url = "";
                if (resId == R.drawable.layer) {
                    url = "https://images.example/file/63455c89969f892458d64f73eO4PWriD04?fop=imageView/2/w/200/f/webp";
                } else if (resId == R.drawable.flash_layer) {
                    url = "https://images.example/file/63455c80ddf9cd69bf6cb5c2Y5mQmrq804?fop=imageView/2/w/80/f/webp";
                }
                loadOriImg(activity, url, imageView);
            }   else {
                if (CpuAbiUtil.sUseWebp > 0 && CpuAbiUtil.sUseWebp1) {
                    // For sUseWebp values above 1 this branch returns without setting anything on
                    // the view.
                    if (CpuAbiUtil.sUseWebp == 1) {
                        if (resId == R.drawable.flash_layer) {
                            imageView.setImageResource(R.drawable.flash_layer_1);
                        }
                        if (resId == R.drawable.layer) {
                            imageView.setImageResource(R.drawable.layer_1);
                        }
                    }
                    return;
                }   else {
                    // loadWebpNumber is tested before the increment, so calls one to six run
                    // without clearing and every call from the seventh on clears Fresco's memory
                    // caches first.
                    if (loadWebpNumber > 5) {
                        Fresco.getImagePipeline().clearMemoryCaches();
                    }
                    loadWebpNumber++;
                    if (!sLoadPic) {
                        return;
                    }
                    if (!CommonUtil.isActivityLived(activity)) {
                        return;
                    }
                    if (imageView == null || activity == null) {
                        return;
                    }
                    Uri uri = Uri.parse("res://"  + "/" + resId);
                    PipelineDraweeControllerBuilder requestBuilder = Fresco.newDraweeControllerBuilder().setUri(uri);
                    requestBuilder.setAutoPlayAnimations(true);
                    requestBuilder.setOldController(imageView.getController());
                    imageView.setController(requestBuilder.build());
                }
            }
        }   catch (Exception e) {

        }
    }

    /**
     * Counts Fresco loads made by loadLocalWebP(Activity); nothing in this class resets it.
     */
    static int loadWebpNumber = 0;

    /**
     * Trail of upload entry points: updateFromType appends codes to it, type 0 resets it to "_",
     * and upLoadFileToFp writes it into one of its log lines. volatile makes each new value
     * visible to other threads.
     */
    public static volatile String fromType = "_";

    /**
     * Maps a file's md5, taken from PhotoPickerActivity.mCurrentMd5Cache, to the response string
     * its upload returned, so a file picked again can reuse that result without a new upload. A
     * concurrent map because upload callbacks write it while pool threads read it.
     */
    public static Map<String, String> sFilePickerCache = new ConcurrentHashMap<>();

    /**
     * Global switch: when false, the loaders that test it return before touching the view, and
     * setDefaultBg does nothing either.
     */
    public static boolean sLoadPic = true;
    /**
     * Pixel format for most still-image loads; RGB_565 uses two bytes per pixel against four for
     * ARGB_8888 and keeps no alpha. The GIF-aware loaders override it with ARGB_8888 for GIF
     * frames.
     */
    public static DecodeFormat sDecodeFormat = DecodeFormat.PREFER_RGB_565;

    /**
     * Used as a regular expression by replaceAll, hence the escaped question mark; it strips this
     * exact query from network URLs returned by an upload, so u?fop=imageView/1/w/1080/q/50 comes
     * back as u.
     */
    public static String COMPRESSION2 = "\\?fop=imageView/1/w/1080/q/50";
    /**
     * Suffixes below are appended only when a URL lacks an imageView query; w is the requested
     * width, q the quality and f the format.
     */
    public static String BANNER_COMPRESSION = "?fop=imageView/2/w/720/q/80";
    /**
     * Banner suffix used by loadUrlImage1: width 1000 in webp.
     */
    public static String BANNER_COMPRESSION2 = "?fop=imageView/2/w/1000/f/webp";
    public static String RANK_COMPRESSION = "?fop=imageView/2/w/400/q/100";
    public static String RANK_COMPRESSION_1 = "?fop=imageView/2/w/280/q/80";
    public static String RANK_COMPRESSION1 = "?fop=imageView/2/w/680/q/50";
    public static String SECOND_GAME_COMPRESSION = "?fop=imageView/2/w/400/q/80";
    /**
     * Suffix used by both blurred loaders before blurring: width 320, quality 100.
     */
    public static String DYNAMIC_ITEM_COMPRESSION = "?fop=imageView/2/w/320/q/100";
    public static String CARD_COMPRESSION = "?fop=imageView/2/w/300/q/100";
    /**
     * Its l/680 and s/320 values match the override(680, 320) in loadTopicItemImage.
     */
    public static String TOPIC_ITEM_COMPRESSION = "?fop=imageView/2/l/680/s/320/q/90";
    /**
     * Avatar suffix shared by the circle and user-icon loaders: width 300, quality 90.
     */
    public static String USER_ICON_COMPRESSION = "?fop=imageView/2/w/300/q/90";
    public static String USER_ICON_COMPRESSION1 = "?fop=imageView/2/w/480/q/90";
    public static String HOME_COMPRESSION2 = "?fop=imageView/2/w/1080/q/100";
    /**
     * Its l/498 and s/279 values match the override(498, 279) in loadHomeTopicImage.
     */
    public static String HOME_TOPIC_COMPRESSION = "?fop=imageView/2/l/498/s/279/q/70";
    /**
     * Banner suffixes chosen by sImgType in loadHomeBanner: plain, jpeg and webp, all width 720 at
     * quality 100.
     */
    public static String BANNER_COVER = "?fop=imageView/2/w/720/q/100";
    public static String BANNER_COVER_JPEG = "?fop=imageView/2/w/720/f/jpeg/q/100";
    public static String BANNER_COVER_WEBP = "?fop=imageView/2/w/720/f/webp/q/100";
    /**
     * Small-cover suffixes chosen by sImgType in loadGameCoverSmall: plain, jpeg and webp, all
     * width 400 at quality 80.
     */
    public static String SMALL_GAME_COVER = "?fop=imageView/2/w/400/q/80";
    public static String SMALL_GAME_COVER_JPEG = "?fop=imageView/2/w/400/f/jpeg/q/80";
    public static String SMALL_GAME_COVER_WEBP = "?fop=imageView/2/w/400/f/webp/q/80";

    public static int sImgType = 0;// 0: default  1: jpeg  2: webp

    /**
     * Upload client created by init; null until then, and upImageToFilePicker uses it for every
     * local file that has no cached result.
     */
    static FilePickerClient client;



    /**
     * Downloads the image as a Bitmap, scales it so its longer side becomes 217sp in pixels while
     * keeping its aspect ratio, and shows the scaled copy; the dialog is closed and the listener
     * told on both success and failure. An empty URL or null view does nothing, not even closing
     * the dialog.
     */
    public void loadVariableWaterPic(final Activity activity, String url,
                                      final ImageView
                                               imageView, final LoadMallComposePicListener loadMallComposePicListener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && imageView != null && activity != null) {
            Glide.with(activity)
                    .asBitmap()
                    .load(new StringBuilder(url).toString()).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    DialogHelper.getInstance().close();
                    if (loadMallComposePicListener != null) {
                        loadMallComposePicListener.fail();
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap ab, @Nullable Transition<? super Bitmap> transition) {
                    if (ab != null) {
                        int iw = ab.getWidth();
                        int ih = ab.getHeight();
                        // scale the longer side to 217sp
                        if (iw >= ih) {
                            // Both factors share one divisor, so the aspect ratio is kept.
                            // Example: if sp2px gives 651 pixels and the bitmap is 1302 by 868,
                            // the factor is 0.5 and the new bitmap is 651 by 434.
                            float scaleWidth = CommonUtil.sp2px(activity, 217) / (float) iw;
                            float scaleHeight1 = CommonUtil.sp2px(activity, 217) / (float) iw;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleWidth, scaleHeight1);
                            Bitmap bitmap1 = Bitmap.createBitmap(ab, 0, 0, ab.getWidth(), ab.getHeight(), matrix, false);
                            imageView.setImageBitmap(bitmap1);
                        } else {
                            float scaleWidth1 = CommonUtil.sp2px(activity, 217) / (float) ih;
                            float scaleHeight = CommonUtil.sp2px(activity, 217) / (float) ih;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleWidth1, scaleHeight);
                            Bitmap bitmap1 = Bitmap.createBitmap(ab, 0, 0, ab.getWidth(), ab.getHeight(), matrix, false);
                            imageView.setImageBitmap(bitmap1);
                        }
                    }
                    DialogHelper.getInstance().close();
                    if (loadMallComposePicListener != null) {
                        loadMallComposePicListener.success();
                    }
                }
            });
        }
    }

    /**
     * Combines loadMallComposePic's URL building and FileCache lookup with loadVariableWaterPic's
     * 217sp scaling; a cached file loads from disk, otherwise the URL is fetched with a per-call
     * signature so no earlier Glide result is reused.
     */
    public void loadVariableMallComposePic(final Activity activity, String tempUrl,
                                   HashMap<String, String> paramMap, final ImageView imageView,
                                           final LoadMallComposePicListener loadMallComposePicListener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        final String url = CommonUtil.getMallComposePic(tempUrl, paramMap);

        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null || activity == null) {
            return;
        }
        final File file = FileCache.getCacheFile(activity, new StringBuilder(url).toString());

        if (file != null && file.exists()) {
            Log.e("SDSDDSDD", "cache" + url);
            Glide.with(activity)
                    .asBitmap()
                    .load(file).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    DialogHelper.getInstance().close();
                    if (loadMallComposePicListener != null) {
                        loadMallComposePicListener.fail();
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap ab, @Nullable Transition<? super Bitmap> transition) {
                    if (ab != null) {
                        int iw = ab.getWidth();
                        int ih = ab.getHeight();
                        // scale the longer side to 217sp
                        if (iw >= ih) {
                            // Landscape and square case divide by the width. For the portrait
                            // branch below: a 600 by 1200 bitmap with sp2px at 651 gives factor
                            // 0.5425 and a result about 325 by 651.
                            float scaleWidth = CommonUtil.sp2px(activity, 217) / (float) iw;
                            float scaleHeight1 = CommonUtil.sp2px(activity, 217) / (float) iw;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleWidth, scaleHeight1);
                            Bitmap bitmap1 = Bitmap.createBitmap(ab, 0, 0, ab.getWidth(), ab.getHeight(), matrix, false);
                            imageView.setImageBitmap(bitmap1);
                        } else {
                            float scaleWidth1 = CommonUtil.sp2px(activity, 217) / (float) ih;
                            float scaleHeight = CommonUtil.sp2px(activity, 217) / (float) ih;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleWidth1, scaleHeight);
                            Bitmap bitmap1 = Bitmap.createBitmap(ab, 0, 0, ab.getWidth(), ab.getHeight(), matrix, false);
                            imageView.setImageBitmap(bitmap1);
                        }
                    }
                    DialogHelper.getInstance().close();
                    if (loadMallComposePicListener != null) {
                        loadMallComposePicListener.success();
                    }
                }
            });
        } else {
            Log.e("SDSDDSDD", "no cache" + url);
            Glide.with(activity)
                    .asBitmap()
                    .load(CommonUtil.getGlideUrl(new StringBuilder(url).toString()))
                    .signature(new ObjectKey(System.currentTimeMillis())).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    DialogHelper.getInstance().close();
                    if (loadMallComposePicListener != null) {
                        loadMallComposePicListener.fail();
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap ab, @Nullable Transition<? super Bitmap> transition) {
                    if (ab != null) {
                        int iw = ab.getWidth();
                        int ih = ab.getHeight();
                        // scale the longer side to 217sp
                        if (iw >= ih) {
                            // Same scaling as the cached branch; only where the bitmap came from
                            // differs.
                            float scaleWidth = CommonUtil.sp2px(activity, 217) / (float) iw;
                            float scaleHeight1 = CommonUtil.sp2px(activity, 217) / (float) iw;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleWidth, scaleHeight1);
                            Bitmap bitmap1 = Bitmap.createBitmap(ab, 0, 0, ab.getWidth(), ab.getHeight(), matrix, false);
                            imageView.setImageBitmap(bitmap1);
                        } else {
                            float scaleWidth1 = CommonUtil.sp2px(activity, 217) / (float) ih;
                            float scaleHeight = CommonUtil.sp2px(activity, 217) / (float) ih;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleWidth1, scaleHeight);
                            Bitmap bitmap1 = Bitmap.createBitmap(ab, 0, 0, ab.getWidth(), ab.getHeight(), matrix, false);
                            imageView.setImageBitmap(bitmap1);
                        }
                    }
                    DialogHelper.getInstance().close();
                    if (loadMallComposePicListener != null) {
                        loadMallComposePicListener.success();
                    }
                }
            });
        }
    }

    /**
     *
     *
     * @param paramList 图片URL列表，每一条数据都可以是文件的绝对路径或者网络图片的url
     * @param imgListener 上传结果
     */
    public void upLoadFileToFp(int sceneType, final List<String> paramList,
                                 final UploadImageListener imgListener) {
        // A null or empty list returns at once and no callback fires. Results are gathered in
        // hashMap by position and copied into list in order once every position has an entry, so
        // imgListener.success receives URLs in the same order as paramList.
        if (paramList != null && paramList.size() > 0) {
            final List<String> list = new ArrayList<>();
            final HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
            // Lists over 30 items, and scene-3 batches of more than one when UserInfo.doAddToken
            // is non-negative, are reported through the SDK log under fixed event codes.
            if (paramList.size() > 30) {
                A13SdkLogManager.getInstance().openLog(-1, 232323, "size:" + paramList.size());
            }

            if (UserInfo.doAddToken >= 0 && sceneType == 3 && paramList.size() > 1) {
                A13SdkLogManager.getInstance().openLog(-1, 137447,
                        "" + new Gson().toJson(paramList));
            }

            Log.e("WEWEWE", "size" + paramList.size());

            // Tags fromType with 10 before the log below reads it; starting from "_", a call
            // through upLoadImage, which has already added 9, leaves __9_10 when doAddToken allows
            // updates.
            updateFromType(10);

            if (UserInfo.doAddToken >= 12) {
                A13SdkLogManager.getInstance().openLog(-1, 122447,
                        "_" + sceneType + "_" + ImageLoadManager.fromType + "_" +
                                new Gson().toJson(paramList));

            }

            // finalI is copied per iteration so each runnable and callback keeps its own position
            // in the batch.
            for (int i = 0; i < paramList.size(); i++) {
                final int finalI = i;
                // Entries that are already network URLs need no token: they go straight to the
                // pool with an empty token, and upImageToFilePicker only records them.
                if (CommonUtil.isNetworkFile(paramList.get(finalI))) {
                    singleThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                upImageToFilePicker(false, hashMap,
                                        finalI, paramList, list, "", imgListener);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Each local file requests its own upload token; sceneType decides the type
                    // sent: 0 images, 1 a video first and images after, 2 audio, 3 material
                    // images, and any other scene type sends no type entry.
                    HashMap<String, String> infoDictionary = new HashMap<String, String>();
                    boolean temp = false;
                    if (sceneType == 0) {
                        infoDictionary.put("type", "TOPIC_IMAGE");
                    } else if (sceneType == 1) {
                        if (finalI == 0) {
                            temp = true;
                            infoDictionary.put("type", "TOPIC_VIDEO");
                        }   else {
                            infoDictionary.put("type", "TOPIC_IMAGE");
                        }
                    } else if (sceneType == 2) {
                        infoDictionary.put("type", "TOPIC_AUDIO");
                    } else if (sceneType == 3) {
                        infoDictionary.put("type", "MATERIAL_IMAGE");
                    }
                    // video marks the first item of a scene-1 batch; only that upload reports
                    // progress.
                    final boolean video = temp;
                    OkHttpManager.getInstance().getAsyn("https://files.example/portal-api/filepicker/token",
                            infoDictionary,
                            new ResultCallback<FilePickerBean>() {
                                @Override
                                public void onFailure(String errorMeesage) {
                                    // A failed token request reports fail for this item; its
                                    // position then stays empty in hashMap, so the batch's success
                                    // callback is not reached.
                                    imgListener.fail(-1, errorMeesage);
                                    if (AppConfig.sImageUploadFailLog == 1) {
                                        if (errorMeesage == null) {
                                            errorMeesage = "";
                                        }
                                        A13SdkLogManager.getInstance().openLog(0, 500111, ":01:" + errorMeesage);
                                    }
                                }

                                @Override
                                public void onResponse(FilePickerBean response) {
                                    // A missing body or data counts as failure; the state's
                                    // message and code replace the default message and -1 only
                                    // when a non-empty message is present.
                                    if (response == null || response.getData() == null) {
                                        String message = "上传文件失败";
                                        int code = -1;
                                        if (response != null && response.getState() != null
                                                && !TextUtils.isEmpty(response.getState().getMessage())) {
                                            message = response.getState().getMessage();
                                            code = response.getState().getCode();
                                        }
                                        imgListener.fail(code, message);
                                        if (AppConfig.sImageUploadFailLog == 1) {
                                            A13SdkLogManager.getInstance().openLog(0, 500111, ":02:" + message);
                                        }
                                        return;
                                    }
                                    final String token = response.getData().getToken();

                                    singleThreadExecutor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                upImageToFilePicker(video, hashMap,
                                                        finalI, paramList, list, token, imgListener);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            });
                }
            }
        }
    }

    /**
     * Does nothing while UserInfo.doAddToken is negative. Type 0 resets the trail; any other type
     * appends "_" and the number, so "_" followed by 9 and then 10 gives "__9" and then "__9_10".
     */
    public static void updateFromType(int type) {
        if (UserInfo.doAddToken < 0) {
            return;
        }
        if (type == 0) {
            fromType = "_";
        }   else {
            fromType = fromType + "_" + String.valueOf(type);
        }
    }

    /**
     * Handles one position of a batch on a pool thread under the instance lock, so concurrent
     * items update hashMap and list one at a time. Network URLs are recorded with COMPRESSION2
     * stripped; local files are either resolved from the md5 cache or uploaded through client from
     * sHandler's thread, whose success callback stores the result under the same lock.
     */
    private void upImageToFilePicker(final boolean video, final HashMap<Integer, String> hashMap,
                                     final int pos, final List<String> imgList,
                                     final List<String> list,
                                     final String token,
                                     final UploadImageListener imgListener) throws FileNotFoundException {
        synchronized (this) {
            // A query after the path is cut off before the File is made, but only when '?' sits
            // past index 2; for example /sdcard/a.jpg?v=1 becomes /sdcard/a.jpg.
            int index = imgList.get(pos).indexOf("?");
            String res = imgList.get(pos);
            if (index > 2) {
                res = res.substring(0,index);
            }
            final File file = new File(res);
            if (CommonUtil.isNetworkFile(imgList.get(pos))) {
                // Locking the same object again is allowed because Java monitors are reentrant.
                synchronized (this) {
                    hashMap.put(pos, imgList.get(pos).replaceAll(COMPRESSION2, ""));
                    // The batch completes on whichever position fills hashMap last, and success
                    // fires at that moment with every position in order.
                    if (hashMap.size() == imgList.size()) {
                        for (int i = 0; i < imgList.size(); i++) {
                            list.add(hashMap.get(i));
                        }
                        imgListener.success(list);
                    }
                }
            } else {
                String md5 = "";
                // files uploaded before are looked up by their md5
                if (PhotoPickerActivity.mCurrentMd5Cache.containsKey(pos)) {
                    md5 = PhotoPickerActivity.mCurrentMd5Cache.get(pos);
                    // A hit reuses the earlier response and returns without uploading; a miss
                    // keeps md5 so the upload's success can store it for the next time the same
                    // file is picked.
                    if (sFilePickerCache.containsKey(md5)) {
                        hashMap.put(pos, sFilePickerCache.get(md5));
                        if (hashMap.size() == imgList.size()) {
                            for (int i = 0; i < imgList.size(); i++) {
                                list.add(hashMap.get(i));
                            }
                            imgListener.success(list);
                        }
                        return;
                    }
                }
                final String finalPathMd = md5;
                // The upload is started from sHandler's thread rather than the pool thread;
                // onSuccess takes the instance lock itself because it runs outside the
                // synchronized block that posted it.
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            client.upload(AppConfig.sApplication.getApplicationContext(),
                                    token,
                                    file,
                                    new FilePickerUploadResponseHandler() {
                                        @Override
                                        public void onFailure(int i, String message) {
                                            imgListener.fail(i, message);
                                            if (AppConfig.sImageUploadFailLog == 1) {
                                                if (message == null) {
                                                    message = "";
                                                }
                                                A13SdkLogManager.getInstance().openLog(0, 500111, ":03:" + (message + i));
                                            }
                                        }

                                        @Override
                                        public void onProgress(long bytesWritten, long totalSize) {
                                            // Percentage example: 512 of 2048 bytes gives
                                            // (int)(0.25 × 100) = 25.
                                            if (video) {
                                                Log.e("DSDSDSD", "DS:"+bytesWritten + ":::"+totalSize);
                                                imgListener.progress((int)((float)bytesWritten/totalSize * 100));
                                            }
                                        }

                                        @Override
                                        public void onSuccess(int i, String response) {
                                            synchronized (ImageLoadManager.this) {
                                                hashMap.put(pos, response);
                                                // Only files with a known md5 are cached; an empty
                                                // md5 means the picker had none for this position.
                                                if (!TextUtils.isEmpty(finalPathMd)) {
                                                    sFilePickerCache.put(finalPathMd, response);
                                                }
                                                if (hashMap.size() == imgList.size()) {
                                                    for (int i1 = 0; i1 < imgList.size(); i1++) {
                                                        list.add(hashMap.get(i1));
                                                    }
                                                    imgListener.success(list);
                                                }
                                            }
                                        }
                                    });
                        } catch (FileNotFoundException e) {
                            // A missing local file is logged when sImageUploadFailLog is 1; no
                            // listener callback is made here.
                            if (AppConfig.sImageUploadFailLog == 1) {
                                A13SdkLogManager.getInstance().openLog(0, 500111,
                                        ":031:" + e.toString());
                            }
                        }
                    }
                });


            }
        }
    }





    /**
     * Image-only entry point: tags fromType with 9 and uploads as scene 0, so every local file
     * requests a TOPIC_IMAGE token.
     */
    public void upLoadImage( final List<String> paramList,
                              final UploadImageListener imgListener) {
        updateFromType(9);

        upLoadFileToFp(0, paramList, imgListener);
    }

    /**
     * success receives the uploaded URLs in input order, fail can be called once for each failing
     * item, and progress gives 0 to 100 for the video item of a scene-1 batch only.
     */
    public interface UploadImageListener {
        void success(List<String> imgUrlList);

        void fail(int code, String message);

        void progress(int progress);
    }


    /**
     * Reports the end of a compose, watermark or save load started by the methods above.
     */
    public interface LoadMallComposePicListener {
        void success();
        void fail();
    }


    /**
     * For each non-null ratio id it builds a compose URL from urlOrg with watermarkGoodsId and
     * ratioId, loads it as a Bitmap from FileCache or the network, and saves it to the album on a
     * new thread. success fires and the dialog closes once the number of finished saves equals
     * ratioIds.size(), a size that counts null entries too.
     */
    public void downloadWatermarkList(
            final Activity activity, String urlOrg, int watermarkGoodsId,
            final List<Integer> ratioIds, ImageView videoCoverImg, final LoadMallComposePicListener listener) {
        if (!sLoadPic) {
            return;
        }
        if (!CommonUtil.isActivityLived(activity)) {
            return;
        }
        if (ratioIds == null) {
            return;
        }
        // downList counts finished saves, hasFail lets fail reach the listener at most once, and
        // hasDownLoad keeps a ratio id delivered twice from being saved twice.
        final AtomicInteger downList = new AtomicInteger(0);
        final AtomicBoolean hasFail = new AtomicBoolean(false);
        final Map<Integer, Boolean> hasDownLoad = new HashMap<>();
        for (final Integer ratioId : ratioIds) {
            if (ratioId == null) {
                continue;
            }
            HashMap<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("watermarkGoodsId", String.valueOf(watermarkGoodsId));
            stringStringMap.put("ratioId", String.valueOf(ratioId));
            String url = CommonUtil.getMallComposePic(urlOrg, stringStringMap);
            if (TextUtils.isEmpty(url) || videoCoverImg == null || activity == null) {
                continue;
            }

            final File file = FileCache.getCacheFile(activity, new StringBuilder(
                    url).toString());
            if (file != null && file.exists()) {
                Log.e("SDSDDSDD", "cache" + url);

                Glide.with(activity)
                        .asBitmap()
                        .load(file).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogHelper.getInstance().close();
                        if (hasFail == null) {
                            return;
                        }
                        // Each failure closes the dialog, but only the first one reaches the
                        // listener.
                        if (listener != null && !hasFail.get()) {
                            listener.fail();
                        }
                        hasFail.set(true);

                    }

                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (hasDownLoad != null && ratioIds != null) {
                            if (hasDownLoad.containsKey(ratioId) && hasDownLoad.get(ratioId)) {
                                return;
                            }
                            hasDownLoad.put(ratioId, true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        File dir = new File(SDCardUtil.getSharePictureDir());
                                        // The ratio id follows the timestamp so saves made in the
                                        // same millisecond still get different names; time 1000
                                        // and ratio 3 give A13_mask_10003.PNG.
                                        File saveFile = new File(dir, "A13_mask_" + System.currentTimeMillis() + String.valueOf(ratioId) + ".PNG");
                                        if (saveFile.exists()) {
                                            saveFile.delete();
                                        }
                                        FileOutputStream fos = new FileOutputStream(saveFile);
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                        CommonUtil.saveToAlbum(activity, saveFile.getAbsolutePath(), false);
                                    } catch (Exception e) {
                                    }
                                    // addAndGet runs even when the save threw, so a failed save
                                    // still counts toward completion; with three ratio ids, the
                                    // third thread to finish triggers success.
                                    if (ratioIds != null && downList != null && ratioIds.size() == downList.addAndGet(1)) {
                                        if (listener != null) {
                                            listener.success();
                                        }
                                        DialogHelper.getInstance().close();
                                    }
                                }
                            }).start();
                        }
                    }
                });
            } else {
                Log.e("SDSDDSDD", "no cache" + url);
                // Network path with the same save logic, fetched with a per-call signature as in
                // loadMallComposePic.
                Glide.with(activity)
                        .asBitmap()
                        .load(CommonUtil.getGlideUrl(new StringBuilder(url).toString()))
                        .signature(new ObjectKey(System.currentTimeMillis())).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DialogHelper.getInstance().close();
                        if (hasFail == null) {
                            return;
                        }
                        if (listener != null && !hasFail.get()) {
                            listener.fail();
                        }
                        hasFail.set(true);

                    }

                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (hasDownLoad != null && ratioIds != null) {
                            if (hasDownLoad.containsKey(ratioId) && hasDownLoad.get(ratioId)) {
                                return;
                            }
                            hasDownLoad.put(ratioId, true);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        File dir = new File(SDCardUtil.getSharePictureDir());
                                        File saveFile = new File(dir, "A13_mask_" + System.currentTimeMillis() + String.valueOf(ratioId) + ".PNG");
                                        if (saveFile.exists()) {
                                            saveFile.delete();
                                        }
                                        FileOutputStream fos = new FileOutputStream(saveFile);
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                        CommonUtil.saveToAlbum(activity, saveFile.getAbsolutePath(), false);
                                    } catch (Exception e) {
                                    }
                                    if (ratioIds != null && downList != null && ratioIds.size() == downList.addAndGet(1)) {
                                        if (listener != null) {
                                            listener.success();
                                        }
                                        DialogHelper.getInstance().close();
                                    }
                                }
                            }).start();
                        }
                    }
                });
            }
        }
    }





    /**
     * Packs the show-dialog and download steps into one Runnable so they can run at once or be
     * handed to the storage permission check. runOnUiThread puts the dialog on the main thread
     * whichever thread runs the Runnable, and only while the Activity is alive.
     */
    public void wrapDownloadWatermarkList(final Activity activity, final String urlOrg, final int watermarkGoodsId,
                                       final List<Integer> ratioIds,
                                       final ImageView videoCoverImg_1,
                                       final LoadMallComposePicListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (CommonUtil.isActivityLived(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.getInstance().show(activity, 1, 200l);
                        }
                    });
                }
                getInstance().downloadWatermarkList(activity, urlOrg, watermarkGoodsId,
                        ratioIds, videoCoverImg_1, listener);
            }
        };
        // runs now when storage access is already granted
        if (CommonUtil.isGrantExternalRW(activity, runnable)) {
            runnable.run();
        }
    }

    /**
     * Holder for the lazily created instance; its static field is set when getInstance first
     * touches the class.
     */
    private static final class SingletonHolder {
        private static ImageLoadManager sInstance = new ImageLoadManager();
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ImageLoadManager() {
    }
}
