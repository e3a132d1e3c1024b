/*
 * WebView preset for H5 pages, with JavaScript and DOM storage on, a wide viewport with overview
 * zoom, and caching chosen by an app setting. Only the one-argument constructor runs init, so
 * views built from XML keep the default settings and clients. The URL given to setUrl is held in a
 * static field that the view client reads, so it is shared by every instance and the last call
 * wins.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.avg.a13.AppConfig;

public class Html5WebView extends WebView {

    private Context mContext;
    private static String startUrl;

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Html5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Html5WebView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        WebSettings mWebSettings = getSettings();
        mWebSettings.setSupportZoom(true);
        // 支持缩放

        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");

        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);

        // This true is overwritten by newWin below, which sets multiple-window support to false;
        // the order of these calls decides the final value.
        mWebSettings.setSupportMultipleWindows(true);

        saveData(mWebSettings);
        newWin(mWebSettings);

        setWebChromeClient(new BaseWebChromeClient());
        setWebViewClient(new BaseWebViewClient());
    }

    private void newWin(WebSettings mWebSettings) {
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void saveData(WebSettings mWebSettings) {
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(false);
        // A value of sUseH5Cache at or above zero uses normal caching, and a negative value turns
        // the cache off.
        if (AppConfig.sUseH5Cache >= 0) {
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        }
    }

    public void setUrl(String url) {
        startUrl = url;
    }

    static class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // A link equal to the start URL is loaded into the same view and reported as handled;
            // any other link gets the default handling.
            if (startUrl != null && startUrl.equals(s)) {
                webView.loadUrl(s);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, s);
        }

    }

    public static class BaseWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A request to open a new window is answered with this same view, so the new page
            // loads here rather than in a separate window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

    }

}
