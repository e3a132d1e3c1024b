package com.netease.a14.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.callback.TestCallBack;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;

public class WxTestActivity extends Activity {

    private WebView mWebView;
    private String mUrl;
    /**
     * Static and shared by every instance, so a second launch overwrites it and any instance's
     * onDestroy clears it.
     */
    public static TestCallBack mTestCallBack;
    private boolean mFromStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        setContentView(CommomUtil.getLayoutResourceId(this, "wx_pay_layout"));
        // When TextInfoUtil.getShouldPortrait() is true, a portrait screen is switched to
        // landscape; an exception while reading the configuration is ignored and leaves the
        // orientation unchanged.
        if (TextInfoUtil.getShouldPortrait()) {
            try {
                if (getResources() != null
                        && getResources().getConfiguration() != null
                        && getResources().getConfiguration().orientation
                                == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } catch (Exception e) {
            }
        }
        mWebView = (WebView) findViewById(CommomUtil.getIdResourceId(this, "webView"));
        mWebView.onResume();
        // resumeTimers acts on all WebViews in the process, not only this one.
        mWebView.resumeTimers();
        Intent intent = getIntent();
        // Set here and cleared at the end of the first onResume, so that first resume does not
        // count as a return from payment.
        mFromStart = true;
        mUrl = intent.getStringExtra("url");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.e("wx", "new");
                        try {
                            // Only URLs with this exact prefix are sent out; any exception, such
                            // as no app able to handle the intent, falls through to default
                            // loading.
                            if (url.startsWith("weixin://wap/pay?")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                                return true;
                            }
                        } catch (Exception e) {
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTestCallBack = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("wxpay", "onResume");
        // Returning from the payment app counts as paid
        if (!mFromStart) {
            if (mTestCallBack != null) {
                mTestCallBack.onSuccess("支付成功");
            }
            finish();
        }
        // Trace: onCreate sets true, the first onResume skips the branch and sets false, and after
        // the payment app returns the next onResume calls onSuccess and finishes.
        mFromStart = false;
    }
}
