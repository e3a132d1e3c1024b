/*
 * Sets up a hidden X5WebView with a JavaScript bridge named AVG_BRIDGE and the same
 * localStorage-reading flow as the system WebView helper: load a home URL, answer every request
 * with a placeholder page, inject a localStorage read on the first finished page, and forward the
 * result to the listener through getUserKey. Each of the three request methods first stores the
 * listener and, if it is non-null, reports "" to it at once and returns. The page load runs only
 * when the listener is null, in which case getUserKey has nobody to report to. mListener and
 * mHadLoad are the state shared between the request methods, the callbacks and the bridge.
 */
package com.netease.avg.sdk.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.view.X5WebView;

import java.io.ByteArrayInputStream;

public class X5LocalStorageUtil {

    /**
     * Set by each request method and read by getUserKey; cleared by destory.
     */
    private StorageListener mListener;

    /**
     * Package-visible; once true, later finished pages in this instance inject nothing.
     */
    boolean mHadLoad = false;

    public X5LocalStorageUtil(Activity context) {
        mWebView = new X5WebView(context);
        // Exceptions are swallowed, so a throw leaves the remaining settings unapplied.
        try {
            WebSettings webSettings = mWebView.getSettings();
            // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            //启用数据库
            webSettings.setDatabaseEnabled(true);
            //设置数据库路径
            String dir = context.getFilesDir().getParentFile().getPath();
            // For files dir /data/data/pkg/files the database path becomes
            // /data/data/pkg/databases/.
            webSettings.setDatabasePath(dir + "/databases/");
            // Exposes this object to page scripts as window.AVG_BRIDGE.
            mWebView.addJavascriptInterface(this, "AVG_BRIDGE");
            webSettings = mWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            //设置缓存大小为1800M
            webSettings.setAppCacheMaxSize(1024L * 1024 * 1800);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAppCachePath(context.getApplication()
                    .getCacheDir().getAbsolutePath());
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(false);
            webSettings
                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            // 自适应屏幕
            webSettings.setUseWideViewPort(true);
            //设置不允许创建多窗口
            webSettings.setSupportMultipleWindows(false);
            // 允许file协议页面跨域访问资源
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            //自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
            //自适应屏幕
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(false);
            //启用数据库
            webSettings.setDatabaseEnabled(true);
            //启用DomStorage
            webSettings.setDomStorageEnabled(true);
            // 如果页面中有JavaScript，则WebView必须使用setJavaScriptEnabled（true）启用JavaScript
            webSettings.setJavaScriptEnabled(true);
            //定位
            webSettings.setGeolocationEnabled(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // JELLY_BEAN_MR1 is API 17, the first level with this setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            webSettings.setAllowContentAccess(true);
            // 允许file协议页面访问其他file资源
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAppCacheEnabled(false);
            //缩小适应满屏幕
            webSettings.setLoadWithOverviewMode(true);
            // 自适应屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            // 不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            String userAgentString = mWebView.getSettings().getUserAgentString();
            // A null or empty NTAvg.mVersionCode gives the fixed fallback version suffix;
            // otherwise the code is appended after ";AvgAndroid ".
            if (TextUtils.isEmpty(NTAvg.mVersionCode)) {
                webSettings.setUserAgentString(userAgentString + ";AvgAndroid 1.2.6");
            } else {
                webSettings.setUserAgentString(userAgentString + ";AvgAndroid " + NTAvg.mVersionCode);
            }
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception exception) {
        }
    }

    /**
     * Destroys the WebView and drops the listener; the injection helpers null-check mWebView, so
     * they become no-ops.
     */
    private void destory() {
        try {
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
                mListener = null;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The hidden X5WebView from the constructor; it becomes null after destory.
     */
    private X5WebView mWebView;

    String urr = "";

    /**
     * Dumps all localStorage pairs as a JSON object string ("{}" when empty) into getUserKey.
     */
    final void getLocalStorageUserKey() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "(function(){ " +
                    "var localStorage = window.localStorage; " +
                    "window.AVG_BRIDGE.getUserKey(JSON.stringify(localStorage))})()");
        }
    }

    /**
     * Reads only the avg_engine_info item; a missing key gives null, which getUserKey reports as
     * "".
     */
    private void getLocalStorageEn() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "(function(){ " +
                    "var localStorage = window.localStorage; " +
                    "window.AVG_BRIDGE.getUserKey(localStorage.getItem('avg_engine_info'))})()");
        }
    }

    public void getLocalStorage(StorageListener listener) {
        mListener = listener;
        // Logs on every call, before the listener check.
        A13SdkLogManager.getInstance().openLog(0, 500504, "x5初始化异常");
        // A non-null listener receives "" synchronously on the calling thread and nothing is
        // loaded.
        if (mListener != null) {
            mListener.storage("");
            return;
        }
        // Reached only with a null listener, so the injected result has no receiver.
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page per instance runs the script.
                if (!mHadLoad) {
                    getLocalStorageUserKey();
                }
                mHadLoad = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request is answered with this fixed HTML; only the origin of the loaded
                // URL decides which storage is read.
                String data = "<html><title>1</title><body>1</body></html>";
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(data.getBytes()));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String data = "<html><title>1</title><body>1</body></html>";
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(data.getBytes()));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (NTAvg.sPrintLog) {
                }
            }
        });
    }

    /**
     * Only reports "" to a non-null listener; it never touches the WebView.
     */
    public void getLocalStorage1(StorageListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.storage("");
            return;
        }

    }

    /**
     * Same early "" report as getLocalStorage; the load path that follows runs only for a null
     * listener and sets no chrome client.
     */
    public void getLocalStorageEngineInfo(StorageListener listener) {
        mListener = listener;
        if (mListener != null) {
            mListener.storage("");
            return;
        }
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mHadLoad) {
                    getLocalStorageEn();
                }
                mHadLoad = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String data = "<html><title>1</title><body>1</body></html>";
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(data.getBytes()));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String data = "<html><title>1</title><body>1</body></html>";
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(data.getBytes()));
            }
        });
    }


    @JavascriptInterface
    public void getUserKey(String object) {
        if (mListener != null) {
            if (TextUtils.isEmpty(object)) {
                mListener.storage("");
            } else {
                mListener.storage(object);
            }
        }
    }

    /**
     * Callback receiving the storage text, or "" when none is available.
     */
    public interface StorageListener {

        void storage(String object);

    }

}
