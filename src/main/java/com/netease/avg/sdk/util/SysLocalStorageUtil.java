/*
 * Reads the page-side localStorage through a hidden WebView that has a JavaScript bridge named
 * AVG_BRIDGE bound to this object. A request method stores the listener, loads a home URL and
 * installs a client that answers every request with a tiny placeholder page. On the first finished
 * page it injects a script that reads localStorage (all of it, or the avg_engine_info item) and
 * calls getUserKey, which forwards the text to the listener. mListener and mHadLoad are the state
 * shared between the request methods, the page callbacks and the bridge.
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

import java.io.ByteArrayInputStream;

public class SysLocalStorageUtil {

    /**
     * Receives the bridge result; each request method replaces it and destory clears it.
     */
    private StorageListener mListener;

    /**
     * Set to true after the first finished page and never reset, so one instance injects only
     * once; a later request on the same instance installs a new listener but gets no callback.
     */
    private boolean mHadLoad = false;

    public SysLocalStorageUtil(Activity context) {
        mWebView = new WebView(context);
        // Any exception is swallowed, so a throw here leaves the later settings unapplied while
        // the WebView still exists.
        try {
            WebSettings webSettings = mWebView.getSettings();
            // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            //启用数据库
            webSettings.setDatabaseEnabled(true);
            //设置数据库路径
            String dir = context.getFilesDir().getParentFile().getPath();
            // The database folder sits beside the files folder, e.g. files dir
            // /data/data/pkg/files gives /data/data/pkg/databases/.
            webSettings.setDatabasePath(dir + "/databases/");
            // Exposes this object to page scripts as window.AVG_BRIDGE; on API 17 and later only
            // @JavascriptInterface methods such as getUserKey are callable.
            mWebView.addJavascriptInterface(this, "AVG_BRIDGE");
            int version = Build.VERSION.SDK_INT;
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
            if (version >= 16) {
                // This setter exists from API 16, so older devices skip it.
                webSettings.setAllowUniversalAccessFromFileURLs(true);
            }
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
            if (version >= 17) {
                // This setter exists from API 17, so older devices skip it.
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            webSettings.setAllowContentAccess(true);
            // 允许file协议页面访问其他file资源
            if (version >= 16) {
                webSettings.setAllowFileAccessFromFileURLs(true);
            }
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
            // A null or empty NTAvg.mVersionCode falls back to a fixed version; otherwise e.g.
            // "2.0.1" gives "<default agent>;AvgAndroid 2.0.1".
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
     * Tears down the WebView and drops the listener; the injection helpers check mWebView for
     * null, so they do nothing afterwards.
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
     * The hidden WebView created in the constructor; it becomes null after destory.
     */
    private WebView mWebView;

    /**
     * Runs a javascript: URL in the loaded page; JSON.stringify turns the storage's key/value
     * pairs into one JSON object string, "{}" when storage is empty, and hands it to getUserKey.
     */
    private void getLocalStorageUserKey() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "(function(){ " +
                    "var localStorage = window.localStorage; " +
                    "window.AVG_BRIDGE.getUserKey(JSON.stringify(localStorage))})()");
        }
    }

    /**
     * getItem returns null when the key is absent, and getUserKey reports that to the listener as
     * an empty string.
     */
    private void getLocalStorageEngineInfo() {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "(function(){ " +
                    "var localStorage = window.localStorage; " +
                    "window.AVG_BRIDGE.getUserKey(localStorage.getItem('avg_engine_info'))})()");
        }
    }

    /**
     * Whose localStorage the script sees depends on the origin of the URL that CommonUtil.checkUrl
     * returns, because the content served is always the placeholder.
     */
    public void getLocalStorage(StorageListener listener) {
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished page in this instance's life triggers the injection.
                if (!mHadLoad) {
                    getLocalStorageUserKey();
                }
                mHadLoad = true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request, including the main frame, gets this fixed HTML, so nothing is
                // fetched and no page scripts run; only the origin matters.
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
        mListener = listener;
    }

    /**
     * Same flow as getLocalStorage, but it injects the single-key read of avg_engine_info instead
     * of the whole storage dump.
     */
    public void getLocalStorageEngine(StorageListener listener) {
        mWebView.loadUrl(CommonUtil.checkUrl("http://avg.163.com/m/home"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!mHadLoad) {
                    getLocalStorageEngineInfo();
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
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (NTAvg.sPrintLog) {
                }
            }
        });
        mListener = listener;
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
     * Callback that receives the storage text, or "" when nothing was found.
     */
    public interface StorageListener {

        void storage(String object);

    }

}
