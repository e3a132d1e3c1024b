/*
 * Keeps preview settings on one static instance whose setters return it for chaining, so settings
 * persist across calls until changed. setImageList uses each address as both the original and the
 * thumbnail. reset() clears only the screen-bound values; strategy, folder name, buttons, flags,
 * duration and placeholder carry over to the next preview.
 */
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

/**
 * Stand-in for BigImageViewPager's ImagePreview (the library is not served; this fork also sends
 * a cookie and a client-info header with the image requests). The settings are kept on the one
 * instance and start() opens ImagePreviewActivity, which reads them from it.
 */
public class ImagePreview {

    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto, Auto
    }

    private static final ImagePreview sInstance = new ImagePreview();

    private Context context;
    private final List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private String folderName = "Download";
    private int zoomTransitionDuration = 200;
    private boolean showDownButton = true;
    private boolean showCloseButton = false;
    private boolean enableDragClose = false;
    private boolean showIndicator = true;
    private int errorPlaceHolder;
    private int previewType;
    private OnBigImagePageChangeListener bigImagePageChangeListener;
    private OnBigImageLongClickListener bigImageLongClickListener;
    private String cookie;
    private String clientInfo;

    public static ImagePreview getInstance() {
        return sInstance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> list) {
        imageInfoList.clear();
        if (list != null) {
            imageInfoList.addAll(list);
        }
        return this;
    }

    public ImagePreview setImageList(List<String> urls) {
        imageInfoList.clear();
        if (urls != null) {
            for (String url : urls) {
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(url);
                info.setThumbnailUrl(url);
                imageInfoList.add(info);
            }
        }
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy == null ? LoadStrategy.Default : loadStrategy;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        this.zoomTransitionDuration = duration;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    /**
     * Whether the "n/total" page indicator shows (with more than one image).
     */
    public ImagePreview setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int resId) {
        this.errorPlaceHolder = resId;
        return this;
    }

    public ImagePreview setPreviewType(int type) {
        this.previewType = type;
        return this;
    }

    public ImagePreview setBigImagePageChangeListener(OnBigImagePageChangeListener listener) {
        this.bigImagePageChangeListener = listener;
        return this;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener listener) {
        this.bigImageLongClickListener = listener;
        return this;
    }

    public ImagePreview setCookie(String cookie) {
        this.cookie = cookie;
        return this;
    }

    public ImagePreview setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public int getIndex() {
        return index;
    }

    public LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getZoomTransitionDuration() {
        return zoomTransitionDuration;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public boolean isEnableDragClose() {
        return enableDragClose;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    public int getPreviewType() {
        return previewType;
    }

    public OnBigImagePageChangeListener getBigImagePageChangeListener() {
        return bigImagePageChangeListener;
    }

    public OnBigImageLongClickListener getBigImageLongClickListener() {
        return bigImageLongClickListener;
    }

    public String getCookie() {
        return cookie;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    /**
     * Opens the preview. Nothing happens without a context or images.
     */
    public void start() {
        if (context == null || imageInfoList.isEmpty()) {
            return;
        }
        if (index < 0 || index >= imageInfoList.size()) {
            index = 0;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Drops the screen-bound settings once the preview closes.
     */
    public void reset() {
        context = null;
        imageInfoList.clear();
        index = 0;
        bigImagePageChangeListener = null;
        bigImageLongClickListener = null;
        cookie = null;
        clientInfo = null;
    }
}
