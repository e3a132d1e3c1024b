/*
 * Renders one interstitial ad in a full-screen activity, either a static image (adType 4) or a
 * video (adType 15), using state handed over through the static provider field. show() looks up
 * the layout containers and sizes the ad box in initSize. It copies the ad model, listener, data
 * and callbacks in loadProvider, then builds the view in showContent. Reporting the impression,
 * binding clicks and adding the download bar wait until the image is ready or the video reports
 * its first progress. Errors end the activity through finishWithError, and release runs the finish
 * callback and clears the shared view cache.
 */
package com.melsaro.sdk.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solraren.sdk.R;
import com.solraren.sdk.basic.device.BYDisplay;
import com.solraren.sdk.basic.itf.BYAbsCallBack;
import com.solraren.sdk.basic.itf.BYBaseCallBack;
import com.melsaro.sdk.core.AdData;
import com.melsaro.sdk.core.AdRequestInfo;
import com.melsaro.sdk.core.InterstitialAdHelper;
import com.melsaro.sdk.core.config.AdImageListener;
import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.core.interstitial.InterstitialProvider;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.PicLoadParams;
import com.melsaro.sdk.core.model.ViewClickConfig;
import com.melsaro.sdk.core.widget.VideoPlayListener;
import com.melsaro.sdk.core.widget.ViewCacheManager;
import com.melsaro.sdk.downloads.DownloadManager;
import com.melsaro.sdk.thirdParty.glide.Glide;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.glide.request.target.Target;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLog;
import com.melsaro.sdk.util.ClickBinder;
import com.melsaro.sdk.util.ImageUrlBuilder;
import com.melsaro.sdk.util.TaskUtils;
import com.melsaro.sdk.util.ViewUtils;

import java.util.HashMap;

public class BaseInterstitialActivity extends Activity {

    /**
     * Largest ad box width and height in pixels, set by initSize and used both to fit the image
     * and to size the video.
     */
    int showMaxWidth;
    int showMaxHeight;
    /**
     * 55dp in pixels; used as the temporary box height while a static image is still loading.
     */
    int bottomBarHeight;
    /**
     * Touch state passed to the helper with each touch event and emptied in release.
     */
    protected HashMap<String, Integer> clickMap = new HashMap<>();
    AdModel adModel;
    AdRequestInfo requestInfo;
    RelativeLayout contentLayout;
    InterstitialADListener adListener;
    /**
     * Starts muted; loadProvider replaces it with the provider's setting, and the volume button
     * flips it.
     */
    boolean muted = true;

    RelativeLayout downloadLayout;
    MyVideoPlayer videoPlayer;
    AdData adData;
    ImageView volumeButton;

    private ClickBinder clickBinder;
    private InterstitialAdHelper adHelper;
    BYBaseCallBack finishCallback;
    private View.OnTouchListener touchListener;
    /**
     * Static, so one value is shared by every instance; it must be set before show() runs, or show
     * ends with error 320.
     */
    public static InterstitialProvider provider;

    // 视频展示回调只执行一次
    boolean videoCallbackShown = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Video is paused before the click binder, through pauseVideo.
        pauseVideo();
        try {
            // Only ad models with interactionEnabled pause the click binder; for the others it is
            // left as is.
            if (adModel != null && adModel.interactionEnabled) {
                if (clickBinder != null) {
                    clickBinder.pause();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeVideo();
        try {
            // Mirrors onPause: the click binder resumes only when the ad model has interaction
            // enabled.
            if (adModel != null && adModel.interactionEnabled) {
                if (clickBinder != null) {
                    clickBinder.resume();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back presses are ignored unless TaskUtils.canGoBack() returns true, so the back key
            // cannot dismiss the ad until then.
            if (TaskUtils.canGoBack()) {
                super.onBackPressed();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // release runs inside try so that super.onDestroy in finally is still reached when
            // cleanup throws.
            release();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    // 释放处理
    public void release() {
        try {
            if (videoPlayer != null) {
                videoPlayer.O();
            }

            // clickMap is emptied so that touch state does not outlive this activity.
            if (null != clickMap) clickMap.clear();

            // The finish callback is nulled after its first call, so a second release (after an
            // image failure, then again in onDestroy) does not fire it twice.
            if (finishCallback != null) {
                finishCallback.call();
                finishCallback = null;
            }
            // Clears the shared ViewCacheManager instance, not only this activity's views.
            ViewCacheManager.getInstance().clear();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ad and needs a content view holding rl_itr_content and rl_itr_down_six, because
     * both are looked up here. The steps must run in order (size limits, provider data, then
     * content), since showContent reads the fields the first two set.
     */
    public void show() {
        try {

            contentLayout = findViewById(R.id.rl_itr_content);
            downloadLayout = findViewById(R.id.rl_itr_down_six);

            if (provider == null) {
                ADError error = new ADError(320, "interstitialProvider null");
                finishWithError(error);
                return;
            }

            initSize();

            loadProvider();

            showContent();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 展示插屏信息
    private void showContent() {

        try {
            // Shared touch handler that passes each event to the helper with clickMap; returning
            // false leaves the event unconsumed, so click listeners on the same view still fire.
            touchListener = new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (adHelper != null) {
                        adHelper.handleTouch(clickMap, event, adModel, v, adListener);
                    }
                    return false;
                }
            };

            // Orientation decides whether the video box uses a 720x1280 or a 1280x720 frame.
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            switch (adModel.adType) {
                // Static image ad: an image view is added right away, and the box is resized to
                // the image's aspect once loading finishes.
                case 4:
                    // Light gray placeholder while the image loads; onImageReady sets it back to
                    // transparent.
                    contentLayout.setBackgroundColor(Color.LTGRAY);

                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setAdjustViewBounds(true);
                    iv.setMaxWidth(showMaxWidth);
                    iv.setMaxHeight(showMaxHeight);
                    imageView = iv;
                    iv.setClickable(true);
                    iv.setOnTouchListener(touchListener);

                    // 此监听兼容 静图广告图片load情况
                    AdImageListener adImageListener = new AdImageListener(adListener) {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // The detail stays empty when no exception is supplied.
                                String errMessage = "";
                                if (e != null) {
                                    errMessage = e.getMessage();
                                }
                                ADError err = new ADError(301, "glide err , detail :" + errMessage);
                                finishWithError(err);
                                release();
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }
                            return super.onLoadFailed(e, model, target, isFirstResource);
                        }

                        @Override
                        public boolean onImageReady(Drawable resource) {
                            if (adHelper != null) {
                                // The impression is reported only after the image is ready, not
                                // when the view is added.
                                adHelper.notifyShow(adData, adModel, adListener, null);
                            }
                            contentLayout.setBackgroundColor(0);
                            // 按图片宽高比调整容器尺寸
                            int layoutWidth = showMaxWidth;
                            int layoutHeight = showMaxHeight;
                            try {
                                int imageWidth = 0;
                                int imageHeight = 0;
                                if (resource != null) {
                                    imageWidth = resource.getIntrinsicWidth();
                                    imageHeight = resource.getIntrinsicHeight();
                                }
                                AdLog.debug("【BaseInterstitialActivity】  width == " + imageWidth + "  height == " + imageHeight);
                                // Fits the image inside the max box and keeps its aspect. If the
                                // box is relatively wider than the image, the height stays and the
                                // width shrinks; otherwise the width stays and the height shrinks.
                                // Example: a 972x1728 box (ratio 0.5625) and a 600x500 image
                                // (ratio 1.2) give 972x810. A zero or missing image size keeps the
                                // full box.
                                float curRatio = (float) showMaxWidth / showMaxHeight;
                                float imgRatio;
                                if (imageWidth > 0 && imageHeight > 0) {
                                    imgRatio = (float) imageWidth / imageHeight;
                                    if (curRatio > imgRatio) {
                                        layoutWidth = (int) ((float) layoutHeight * imgRatio);
                                    } else {
                                        layoutHeight = (int) ((float) layoutWidth / imgRatio);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            ViewUtils.setLayoutSize(contentLayout, layoutWidth, layoutHeight, RelativeLayout.CENTER_IN_PARENT);
                            // 广告div容器的宽高
                            AdLog.debug("【BaseInterstitialActivity】layoutWidth == " + layoutWidth + "  layoutHeight == " + layoutHeight);
                            // 绑定点击并初始化下载条
                            bindClickListener();
                            // Clicks and the download bar are attached only once an image is
                            // shown, so a failed load leaves them unbound.
                            setupDownloadBar();

                            return false;
                        }
                    };

                    // Existing children are removed first, so a repeated show does not stack image
                    // views.
                    if (contentLayout != null) {
                        contentLayout.removeAllViews();
                        contentLayout.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    // Only the first entry of imageList is used; an empty list throws here, and
                    // the outer catch reports error 316.
                    final String imagePath = ImageUrlBuilder.getUrl(BaseInterstitialActivity.this,
                            new PicLoadParams(adModel.imageList.get(0), requestInfo));
                    AdLog.debug("【BaseInterstitialActivity】 start load pic url = " + imagePath);

                    // The image request runs through TaskUtils.run with the listener above, and
                    // targets the imageView field assigned just before.
                    TaskUtils.run(new BYBaseCallBack() {
                        @Override
                        public void call() {
                            Glide.with(BaseInterstitialActivity.this)
                                    .load(imagePath)
                                    .d(adImageListener)
                                    .into(imageView);
                        }
                    });

                    // 初始值，图片模式对话框宽度
                    ViewUtils.setLayoutSize(contentLayout, showMaxWidth, bottomBarHeight, RelativeLayout.CENTER_IN_PARENT);

                    break;
                // Video ad: the box fits a 720x1280 frame (portrait) or a 1280x720 frame
                // (landscape) inside the max size.
                case 15:
                    contentLayout.setBackgroundColor(Color.BLACK);

                    int vw = showMaxWidth;
                    int vh = 0;
                    if (isPortrait) {
                        // Height follows from the full width; if that is too tall, the height is
                        // capped and the width recomputed. Example: a 972x1000 portrait max gives
                        // vh 1728, capped to 1000, so vw = 720*1000/1280 = 562.
                        double tmp = 1280.0 * (vw / 720f);
                        vh = (int) tmp;
                        if (vh > showMaxHeight) {
                            vh = showMaxHeight;
                            vw = (int) (720.0 * (vh / 1280f));
                        }
                    } else {
                        // Landscape example: a 1728x900 max gives vh = 720*1728/1280 = 972, which
                        // exceeds 900, so vh = 900 and vw = 1280*900/720 = 1600.
                        double tmp2 = 720.0 * (vw / 1280f);
                        vh = (int) tmp2;
                        if (vh > showMaxHeight) {
                            vh = showMaxHeight;
                            vw = (int) (1280 * (vh / 720f));
                        }
                    }

                    AdLog.info("video layout size, vw = " + vw + ", vh = " + vh);
                    ViewUtils.setLayoutSize(contentLayout, vw, vh, RelativeLayout.CENTER_IN_PARENT);
                    AdLog.info("video layout size, background "
                            + "  width = " + contentLayout.getLayoutParams().width + ", vh = " + vh);

                    videoPlayer = new MyVideoPlayer(this);
                    videoPlayer.y(this);

                    // Only onProgress and onError act. Progress triggers the one-time started
                    // handling, and an error finishes with the player's error.
                    VideoPlayListener videoPlayListener = new VideoPlayListener() {
                        @Override
                        public void onPrepared() {
                        }

                        @Override
                        public void start() {
                        }

                        @Override
                        public void onProgress(long progress) {
                            onVideoStarted();
                        }

                        @Override
                        public void onError(ADError adError) {
                            // 显示错误，finish
                            finishWithError(adError);
                        }

                        @Override
                        public void onPaused() {

                        }

                        @Override
                        public void onResumed() {

                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onStopped() {
                        }
                    };

                    // Same forwarding as touchListener, handed to the player separately.
                    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (adHelper != null) {
                                adHelper.handleTouch(clickMap, event, adModel, v, adListener);
                            }
                            return false;
                        }
                    };

                    videoPlayer.E(adHelper, adData, adModel, muted,
                            videoPlayListener, onTouchListener);

                    contentLayout.addView(videoPlayer, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                    // The volume button is created hidden and shown on the first progress update.
                    setupVolumeButton();
                    break;
                // Any other adType ends with error 211 and returns before the close button is
                // added or onADOpened is called.
                default:
                    ADError err = ADError.parseErr(211);
                    finishWithError(err);
                    return;
            }

            // Both ad branches reach this point: helper setup, then the close button, then
            // onADOpened. The listener therefore hears "opened" before the image or video has
            // loaded.
            if (adHelper != null) {
                adHelper.setupAdView(this.contentLayout, adModel);
                adHelper.setupContainer(contentLayout);
            }

            setupCloseButton();
            if (adListener != null) adListener.onADOpened();
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while building the content is reported as error 316 with the throwable's
            // text.
            finishWithError(new ADError(316, "try catch Throwable:" + com.melsaro.sdk.thirdParty.error.a.a(e)));
        }
    }

    private void finishWithError(ADError error) {
        try {
            // The error goes to the listener through the static helper first, then the activity
            // finishes, and onDestroy later runs release.
            InterstitialAdHelper.notifyError(adData, adListener, error);
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupCloseButton() {
        try {
            if (adHelper != null) {
                // A close click tells the listener onADClosed before finishing.
                adHelper.addCloseButton(this.contentLayout, new View.OnClickListener() {
                    public void onClick(View view) {
                        if (adListener != null) {
                            adListener.onADClosed();
                        }
                        finish();
                    }
                }, 2);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void setupVolumeButton() {
        try {
            // A new image view is made on each call, and its icon follows the current muted value.
            volumeButton = new ImageView(this);
            updateVolumeIcon();
            final int vbSize = BYDisplay.dp2px(25);

            contentLayout.removeView(volumeButton);

            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(vbSize, vbSize);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // These margins are raw pixels, not dp.
            params.setMargins(23, 15, 0, 0);
            contentLayout.addView(volumeButton, params);
            // 增加初始view隐藏
            volumeButton.setVisibility(View.GONE);
            final int padding = BYDisplay.dp2px(2);
            volumeButton.setPadding(padding, padding, padding, padding);
            volumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles muted, passes the new value to the player, then refreshes the icon.
                    muted = !muted;
                    videoPlayer.K(muted);
                    updateVolumeIcon();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //绑定点击
    private void bindClickListener() {
        try {
            if (clickBinder != null) {
                // Binds clicks on the content container with the shared touchListener, and reports
                // each bound click as onADClicked. Nothing is bound if loadProvider has not
                // created clickBinder.
                clickBinder.bind(adHelper, adModel, contentLayout, touchListener, new BYBaseCallBack() {
                    @Override
                    public void call() {
                        if (null != adListener) adListener.onADClicked();
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadProvider() {

        try {
            // The helper and the binder are created once and reused if show runs again.
            if (adHelper == null) {
                adHelper = new InterstitialAdHelper(this);
            }
            if (clickBinder == null) {
                clickBinder = new ClickBinder(this);
            }
            // All ad state is copied from the static provider; when the provider is null, the
            // fields keep their previous values.
            if (provider != null) {
                this.adModel = provider.getAdModel();
                this.muted = provider.isMuted();
                this.adData = provider.getAdData();
                this.adListener = provider.getAdListener();
                this.finishCallback = provider.getFinishCallback();
                this.requestInfo = provider.getRequestInfo();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 初始化
    private void initSize() {
        try {

            // Limits start at 90% of the screen. A provider value above that is ignored. A
            // positive value at or below it is used, but raised to at least 30% of the screen.
            // Zero or a negative value falls back to 80% (290dp if the screen size is not
            // positive). Example, 1080 wide: cap 972, floor 324, default 864; provider 1000 gives
            // 972, 200 gives 324, 0 gives 864.
            bottomBarHeight = BYDisplay.dp2px(55);
            int screenWidth = BYDisplay.getScreenWPx();
            int screenHeight = BYDisplay.getScreenHPx();
            int maxWidth = (int) (screenWidth * 0.9f);
            int maxHeight = (int) (screenHeight * 0.9f);
            int minLimitWidth = (int) (screenWidth * 0.3f);
            int minLimitHeight = (int) (screenHeight * 0.3f);
            int defaultWidth = BYDisplay.dp2px(290);
            int defaultHeight = BYDisplay.dp2px(290);
            if (screenHeight > 0) {
                defaultHeight = (int) (screenHeight * 0.8f);
            }
            if (screenWidth > 0) {
                defaultWidth = (int) (screenWidth * 0.8f);
            }
            // Without a provider the 90% caps are kept.
            if (provider != null) {
                int testWidth = provider.getMaxWidth();
                int testHeight = provider.getMaxHeight();
                if (testWidth > maxWidth) {
                    AdLog.debug("【BaseInterstitialActivity】initSize： use limitMaxW");
                } else {
                    if (testWidth > 0) {
                        maxWidth = testWidth;
                        AdLog.debug("【BaseInterstitialActivity】initSize： use maxW auto");
                        // 防止过小 增强观感
                        maxWidth = Math.max(maxWidth, minLimitWidth);
                    } else {
                        maxWidth = defaultWidth;
                        AdLog.debug("【BaseInterstitialActivity】initSize： use defaultW");
                    }
                }

                if (testHeight > maxHeight) {
                    AdLog.debug("【BaseInterstitialActivity】initSize： use limitMaxH");
                } else {
                    if (testHeight > 0) {
                        maxHeight = testHeight;
                        AdLog.debug("【BaseInterstitialActivity】initSize： use maxH auto");
                        // 防止过小 增强观感
                        maxHeight = Math.max(maxHeight, minLimitHeight);
                    } else {
                        maxHeight = defaultHeight;
                        AdLog.debug("【BaseInterstitialActivity】initSize： use defaultH");
                    }
                }
            }
            showMaxWidth = maxWidth;
            showMaxHeight = maxHeight;

            AdLog.debug("【BaseInterstitialActivity】initSize： showMaxW = " + showMaxWidth + "， showMaxH = " + showMaxHeight);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void pauseVideo() {

        try {
            // Saved playback progress is cleared before playback is paused.
            Jzvd.clearSavedProgress(this, null);
            Jzvd.goOnPlayOnPause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void resumeVideo() {
        try {
            Jzvd.goOnPlayOnResume();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void updateVolumeIcon() {
        try {
            // Muted shows the "off" icon, unmuted the "on" icon; the round gray background is set
            // on every call.
            int resId = R.drawable.mery_ic_express_volume_off;
            if (muted) {
                volumeButton.setImageResource(R.drawable.mery_ic_express_volume_off);
            } else {
                resId = R.drawable.mery_ic_express_volume_on;
                volumeButton.setImageResource(resId);
            }
            // setBackground needs API 16; older versions use setBackgroundResource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                volumeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.mery_round_gray));
            } else {
                volumeButton.setBackgroundResource(R.drawable.mery_round_gray);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setupDownloadBar() {
        try {
            // The bar's params wrap content and align to the parent bottom with 6dp margins. They
            // go with downloadLayout and the ad model to DownloadManager. The click callback only
            // logs, and the touch listener does nothing.
            final int downMargin = BYDisplay.dp2px(6);

            RelativeLayout.LayoutParams downloadParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            downloadParams.setMargins(downMargin, downMargin, downMargin, downMargin);
            downloadParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ViewClickConfig config = new ViewClickConfig();
            config.container = downloadLayout;
            config.layoutParams = downloadParams;
            config.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer integer) {
                    AdLog.debug("【BaseInterstitialActivity】 点击了下载六要素");
                }
            };
            config.touchListener = new ViewCacheManager.OnViewTouchListener() {
                @Override
                public void onTouch(View v, MotionEvent e) {
                }
            };
            DownloadManager.bindDownloadInfo(adModel, config);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Target of the image request; assigned only in the image branch.
     */
    ImageView imageView;

    // 只需首次show视频回调
    private synchronized void onVideoStarted() {
        // This guard makes the impression, volume button, click binding and download bar happen
        // once, although onProgress fires repeatedly. synchronized keeps two callers from both
        // passing the check.
        if (videoCallbackShown) {
            AdLog.info("【BaseInterstitialActivity】hasVideoCallBackShow, skip");
            return;
        }
        try {
            if (adHelper != null) {
                adHelper.notifyShow(adData, adModel, adListener, null);
            }
            if (volumeButton != null) {
                volumeButton.setVisibility(View.VISIBLE);
            }
            bindClickListener();
            // 下载条
            setupDownloadBar();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The flag is set after the try, so even if a step threw, later progress updates do not
        // retry.
        videoCallbackShown = true;
    }
}
