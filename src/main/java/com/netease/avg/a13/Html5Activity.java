/*
 * Hosts one web page inside the app, passed in as the "url" intent extra, and links it to native
 * login, sharing, ads and image saving. onCreate builds the WebView, registers AvgBridge as
 * window.AVG_BRIDGE, seeds login cookies and loads the page. When a page finishes loading, delayed
 * scripts read its title and share_* elements back through the bridge into fields. The share panel
 * listener and the bridge's share methods later read those fields. QQ, Weibo, WeChat and ad-video
 * outcomes go back to the page through AVGJSBridge calls. A heartbeat runnable logs viewing time
 * every two minutes between onResume and onPause.
 */
package com.netease.avg.a13;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.bean.VersionBean;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.BottomShareWebView;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.card.SendGifFragment;
import com.netease.avg.a13.fragment.usercenter.FeedbackFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Html5Activity extends BaseActivity implements IUiListener, WbShareCallback {

    /**
     * Request codes for the two file-chooser paths. onShowFileChooser uses REQUEST_SELECT_FILE
     * with a Uri[] callback; the openFileChooser overloads use FILECHOOSER_RESULTCODE with a
     * single Uri callback. onActivityResult tells them apart by these values, so they must stay
     * distinct.
     */
    private static final int REQUEST_SELECT_FILE = 2;
    private final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * A static page descriptor shared by every instance and passed to each heartbeat log call.
     * Because onCreate overwrites its page URL, the URL reported is whichever instance ran
     * onCreate most recently.
     */
    public static PageParamBean sPageParamBean;

    static {
        // The static block fills in fixed name, type and detail values. The page URL stays empty
        // until an activity is created.
        sPageParamBean = new PageParamBean();
        sPageParamBean.setPageName("App内嵌webview");
        sPageParamBean.setPageUrl("");
        sPageParamBean.setPageDetailType("inline_webview");
        sPageParamBean.setPageType("COMMUNITY");
    }

    private FrameLayout mLayout;
    /**
     * The start page from the intent. It is the fallback link when no share URL is known, and
     * onKeyDown compares it with mLastUrl to decide whether back should close the screen.
     */
    private String mUrl;
    private Html5WebView mWebView;
    private String mAppVersion;
    protected TextView mTitle;
    protected View mBack;
    protected View mIcMore;
    protected View mStatusBar;
    private ProgressBar mSeekBar;
    /**
     * The bridge object is registered under this name. Every injected script calls
     * window.AVG_BRIDGE, so the string and those scripts must match.
     */
    private final String HTML_TAG = "AVG_BRIDGE";
    /**
     * Holds the page title from onPageFinished, or the share_title text pushed by the bridge. The
     * share listener substitutes a default when it is empty.
     */
    private String mTitleString = "";
    /**
     * Description pushed by the bridge's shareDescription call. The more button only re-runs
     * getShareInfo while this is still empty.
     */
    private String mShareString = "";

    /**
     * Set in onCreate. The progress bar stays hidden while the page is less than 800 ms old.
     */
    private long mOpenTime;
    private PopupWindow mSharePopView;
    private PopupWindow mSavePopView;

    private View.OnClickListener mShareListener;
    private Handler mHandler;
    /**
     * Set just before the WebViewClient is installed. doRedirect measures its 500 ms window from
     * here.
     */
    private long mStartTime;

    /**
     * Set just before handing a share to WeChat. onResume reports success to the page while it is
     * set, and toastShare clears it.
     */
    private boolean mFromWx = false;
    /**
     * Single-file callback used by the openFileChooser overloads. It is answered and cleared under
     * FILECHOOSER_RESULTCODE.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Multi-file callback from onShowFileChooser. It is answered and cleared under
     * REQUEST_SELECT_FILE.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Text of the page's share_url element. When non-empty it takes priority over mLastUrl as the
     * shared link.
     */
    private String mWebViewShareUrl;
    /**
     * URL of the page currently in the WebView, refreshed on every progress callback. It is used
     * as the default share link and in back handling.
     */
    private String mLastUrl;
    /**
     * Paths of images written by avgShowShareImagePanel. onDestroy deletes them.
     */
    private List<String> mFiles = new ArrayList<>();
    /**
     * The page sets this through avgCanGoBack. A value of "0" makes back close the activity
     * instead of walking the web history.
     */
    private String mCanGoBack = "1";
    /**
     * Value of the "from" extra, defaulting to 0. A value of 1 hides the more button and the
     * progress bar. A value of 0 lets onDestroy refresh user info.
     */
    private int mTagFrom;
    private Runnable mHeartHeatRunnable;
    /**
     * Image source pushed by the bridge from the share_image element. Panel shares load it with
     * Glide, and the QQ panel shares pass it as the image URL.
     */
    private String mShareImg;

    /**
     * Resets the WebView cookie store to hold only the two login tokens. It runs in onCreate
     * before the first load and again in toastLogin after a login change, so requests after either
     * point carry the current tokens.
     */
    private void doCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // Removes every cookie, including any a page set earlier, before the tokens are added
        // back.
        cm.removeAllCookie();
        String accessToken = "";
        if (!TextUtils.isEmpty(UserInfo.getA13Token())) {
            // Only the part before the first ';' becomes the cookie. For example, a stored value
            // "k=v;path=/" yields the cookie "k=v".
            String[] split = UserInfo.getA13Token().split(";");
            accessToken = split[0];
        }
        String token = "";
        if (!TextUtils.isEmpty(UserInfo.getToken())) {
            String[] split = UserInfo.getToken().split(";");
            token = split[0];
        }
        // Both tokens go to the same domain, as separate setCookie calls, so each is stored as its
        // own name=value pair.
        String domain = CommonUtil.checkUrl("http://portal.example");
        cm.setCookie(domain, accessToken);
        cm.setCookie(domain, token);
        // From Lollipop, flush writes cookies to storage at once. Older releases need
        // CookieSyncManager.sync to do the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Called after shouldOverrideUrlLoading passes a URL to an in-app handler. If that happens
     * within 500 ms of setup, the page was only a redirect, so the empty web screen is closed. For
     * example, an in-app link hit at 300 ms finishes the activity, while a link tapped after 2 s
     * leaves it open.
     */
    private void doRedirect() {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 500) {
            finish();
        }
    }

    /**
     * Runs five scripts at 100, 120, 150, 175 and 200 ms. Each reads the document title, or the
     * share_title, share_description, share_image src or share_url element, and hands the value to
     * the matching bridge method. The values arrive asynchronously, so a panel opened at the same
     * moment may still read the old fields. If an element is missing, the script fails in the page
     * before it reaches the bridge, and the field keeps its previous value. Nothing is scheduled
     * until mHandler exists, which happens at the end of onCreate.
     */
    private void getShareInfo(final WebView view) {
        if (view == null) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.loadUrl("javascript:window.AVG_BRIDGE.getTitle(document.title);");
                    } catch (Exception e) {
                    }
                }
            }, 100);;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                    } catch (Exception e) {
                    }
                }
            }, 120);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                    } catch (Exception e) {
                    }
                }
            }, 150);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                    } catch (Exception e) {
                    }
                }
            }, 200);

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        view.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                    } catch (Exception e) {
                    }
                }
            }, 175);

        }
    }

    /**
     * Builds the one click listener shared by every share panel created from the more button. On
     * each click it sets the share flag and copies the current description and link into the
     * shareDescription and shareUrl fields. The link is the page's share_url when present,
     * otherwise the last loaded URL. Then it branches on the tapped view. Image-based channels
     * finish inside Glide callbacks, which return early once the flag has been cleared.
     */
    private void initListener() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share = true;
                ShareInfo shareInfo = new ShareInfo();
                // The default title is stored in mTitleString itself, so it stays in place for
                // later shares until the page pushes a real one.
                if (TextUtils.isEmpty(mTitleString)) {
                    mTitleString = "来自星阅社的分享";
                }
                shareDescription = mShareString;
                shareUrl = mLastUrl;
                if (!TextUtils.isEmpty(mWebViewShareUrl)) {
                    shareUrl = mWebViewShareUrl;
                }

                switch (v.getId()) {
                    // Weibo loads mShareImg as a bitmap first. On success the bitmap is saved and
                    // attached. On failure only text is shared. Either way the text has the form
                    // "<prefix> title\ndescription 传送门：link <suffix>".
                    case R.id.wb:
                        Glide.with(Html5Activity.this)
                                .asBitmap()
                                .load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        shareInfo.setShareChannel(100);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("赶紧来围观 ");
                                        builder.append(mTitleString);
                                        builder.append("\n");
                                        // The link is shareUrl when it is known, otherwise the
                                        // start URL mUrl. The two branches differ only in which
                                        // URL is appended.
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            builder.append(mShareString);
                                            builder.append(" 传送门：");
                                            builder.append(shareUrl);
                                            builder.append(" 来自#星阅社#");
                                        } else {
                                            builder.append(mShareString);
                                            builder.append(" 传送门：");
                                            builder.append(mUrl);
                                            builder.append(" 来自#星阅社#");
                                        }
                                        shareInfo.setText(builder.toString());
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage("");
                                        shareInfo.setShareThumb(null);
                                        // The panel is dismissed before the install check, so a
                                        // missing client closes the panel, shows a toast and
                                        // returns before shareWB is called.
                                        mSharePopView.dismiss();
                                        if (!CommonUtil.isWbInstall(getApplicationContext())) {
                                            ToastUtil.getInstance().toast("未安装微博客户端");
                                            return;
                                        }
                                        CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                                        share = false;

                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        // A null bitmap is replaced by the default image from
                                        // buildWxBitmap(context, null), so the save and the share
                                        // always have a bitmap.
                                        if (resource == null) {
                                            resource = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                        }
                                        // The file name is fixed, so each Weibo share overwrites
                                        // the previous html5_share.PNG in the share picture
                                        // directory.
                                        String path = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                                        SDCardUtil.saveToSdCard(resource, path);
                                        shareInfo.setShareChannel(100);
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("");
                                        builder.append(mTitleString);
                                        builder.append("\n");
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            builder.append(mShareString);
                                            builder.append(" 传送门：");
                                            builder.append(shareUrl);
                                            builder.append(" 来自#星阅社#");
                                        } else {
                                            builder.append(mShareString);
                                            builder.append(" 传送门：");
                                            builder.append(mUrl);
                                            builder.append(" 来自#星阅社#");
                                        }
                                        shareInfo.setText(builder.toString());
                                        shareInfo.setTitle("");
                                        shareInfo.setDesc("");
                                        shareInfo.setImage(path);
                                        shareInfo.setShareThumb(resource);
                                        mSharePopView.dismiss();
                                        if (!CommonUtil.isWbInstall(getApplicationContext())) {
                                            ToastUtil.getInstance().toast("未安装微博客户端");
                                            return;
                                        }
                                        CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                                        share = false;

                                    }
                                });
                        break;

                    // Uses channel code 102 and goes through CommonUtil.shareWx. It otherwise
                    // matches the wx case below, which uses 101.
                    case R.id.wxp:
                        Glide.with(Html5Activity.this)
                                .asBitmap()
                                .load(mShareImg)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        // When the share image cannot be loaded, the default
                                        // bitmap is built and then passed through
                                        // buildWxBitmap(Bitmap), which is the same thumbnail step
                                        // the success path applies to the loaded image.
                                        Bitmap buildWxBitmap1 = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                        Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(buildWxBitmap1);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(mTitleString);
                                        // The fallback description is written into the
                                        // shareDescription field. The next click overwrites it
                                        // again from mShareString.
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅社——星阅互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        // Start with the original URL, then replace it when a
                                        // share URL was resolved.
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(buildWxBitmap);
                                        mSharePopView.dismiss();
                                        if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            return;
                                        }
                                        // Set before handing off, because WeChat gives no callback
                                        // here. onResume treats coming back with this set as a
                                        // finished share.
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                        share = false;

                                    }

                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (!share) {
                                            return;
                                        }
                                        ShareInfo shareInfo = new ShareInfo();
                                        if (resource == null) {
                                            resource = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                        }
                                        Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(resource);
                                        shareInfo.setShareChannel(102);
                                        shareInfo.setTitle(mTitleString);
                                        if (TextUtils.isEmpty(shareDescription)) {
                                            shareDescription = "快来围观！完美的二次元体验，尽在星阅社——星阅互动阅读平台。";
                                        }
                                        shareInfo.setText(shareDescription);
                                        shareInfo.setDesc("");
                                        shareInfo.setLink(mUrl);
                                        if (!TextUtils.isEmpty(shareUrl)) {
                                            shareInfo.setLink(shareUrl);
                                        }
                                        shareInfo.setShareThumb(buildWxBitmap);
                                        mSharePopView.dismiss();
                                        if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                            ToastUtil.getInstance().toast("未安装微信客户端");
                                            return;
                                        }
                                        mFromWx = true;
                                        CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                        share = false;
                                    }
                                });
                        break;

                    // Same flow as the wxp case, but with channel code 101. The success callback
                    // is declared before the failure callback, which does not affect behaviour.
                    case R.id.wx:
                        Glide.with(Html5Activity.this)
                                .asBitmap()
                                .load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo shareInfo = new ShareInfo();

                                if (resource == null) {
                                    resource = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                }
                                Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(resource);
                                shareInfo.setShareChannel(101);
                                shareInfo.setTitle(mTitleString);
                                if (TextUtils.isEmpty(shareDescription)) {
                                    shareDescription = "快来围观！完美的二次元体验，尽在星阅社——星阅互动阅读平台。";
                                }
                                shareInfo.setText(shareDescription);
                                shareInfo.setDesc("");
                                shareInfo.setLink(mUrl);
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    shareInfo.setLink(shareUrl);
                                }
                                shareInfo.setShareThumb(buildWxBitmap);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                share = false;
                            }
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo shareInfo = new ShareInfo();
                                Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(CommonUtil.buildWxBitmap(Html5Activity.this, null));
                                shareInfo.setShareChannel(101);
                                shareInfo.setTitle(mTitleString);
                                if (TextUtils.isEmpty(shareDescription)) {
                                    shareDescription = "快来围观！完美的二次元体验，尽在星阅社——星阅互动阅读平台。";
                                }
                                shareInfo.setText(shareDescription);
                                shareInfo.setDesc("");
                                shareInfo.setLink(mUrl);
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    shareInfo.setLink(shareUrl);
                                }
                                shareInfo.setShareThumb(buildWxBitmap);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                share = false;
                            }
                        });
                        break;

                    // QQ channels need no local bitmap. The image is passed as a URL, with a fixed
                    // remote image used when the page gave none. The outcome comes back through
                    // this activity's IUiListener methods, which call toastShare.
                    case R.id.qqhy:
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(105);
                        shareInfo.setTitle(mTitleString);
                        if (TextUtils.isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在星阅社——星阅互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(Html5Activity.this, shareInfo, Html5Activity.this);
                        share = false;
                        break;

                    // Same as the qqhy case, but with channel code 106.
                    case R.id.qqzn:
                        if (TextUtils.isEmpty(mShareImg)) {
                            shareInfo.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            shareInfo.setImage(mShareImg);
                        }
                        shareInfo.setShareChannel(106);
                        shareInfo.setTitle(mTitleString);
                        if (TextUtils.isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在星阅社——星阅互动阅读平台。";
                        }
                        shareInfo.setText(shareDescription);
                        shareInfo.setDesc("");
                        shareInfo.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            shareInfo.setLink(shareUrl);
                        }
                        shareInfo.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(Html5Activity.this, shareInfo, Html5Activity.this);
                        share = false;
                        break;

                    // Opens the share URL, or the start URL, in whatever external app handles
                    // ACTION_VIEW for it.
                    case R.id.open_other:
                        Uri uri = Uri.parse(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            uri = Uri.parse(shareUrl);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        mSharePopView.dismiss();
                        break;

                    // The clipboard first receives mUrl. The second setText replaces it with the
                    // share URL when one exists.
                    case R.id.copy:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            cmb.setText(shareUrl);
                        }
                        ToastUtil.getInstance().toast("已复制到粘贴板");
                        mSharePopView.dismiss();
                        break;

                    // Reloads whatever the WebView currently shows, which may differ from the
                    // start URL after in-page navigation.
                    case R.id.refresh:
                        if (mWebView != null) {
                            mWebView.loadUrl(mWebView.getUrl());
                        }
                        mSharePopView.dismiss();
                        break;

                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        break;

                    default:
                        if (v.getId() == R.id.wb || v.getId() == R.id.qqhy) {
                        } else {
                        }
                }

            }
        };
    }


    /**
     * Back-key policy, checked in order. If the page set mCanGoBack to "0", finish. If the current
     * page is the start page, finish. If there is web history, go back. Otherwise finish. The URL
     * comparison ignores "mobile/", so ".../mobile/x" and ".../x" count as the same page. The back
     * key is consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {
                finish();
                return true;
            }
            if (!TextUtils.isEmpty(mUrl) &&
                    !TextUtils.isEmpty(mLastUrl) && mLastUrl.replace("mobile/", "")
                    .equals(mUrl.replace("mobile/", ""))) {
                finish();
                return true;
            }
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies the same rules as onKeyDown for the title-bar back button. It returns true when it
     * navigated back or finished under the first two rules, and false only when it finished
     * because the WebView had no history.
     */
    public boolean doBack() {
        boolean value = true;
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {
            finish();
            return value;
        }
        if (!TextUtils.isEmpty(mUrl) &&
                !TextUtils.isEmpty(mLastUrl) && mLastUrl.replace("mobile/", "")
                .equals(mUrl.replace("mobile/", ""))) {
            finish();
            return value;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            value = false;
            finish();
        }
        return value;
    }

    /**
     * Reads the start URL and the "from" tag, which defaults to 0. It must run before the views
     * are configured, because mTagFrom decides whether the more button is shown.
     */
    public void getParameter() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            mTagFrom = getIntent().getIntExtra("from", 0);
        } else {
            mUrl = "https://portal.example/campaign/20180715/index.html";
        }
    }

    /**
     * Delivers file-chooser results to the WebView, then passes every result to the QQ SDK. From
     * Lollipop, REQUEST_SELECT_FILE answers the Uri[] callback through parseResult, which gives
     * null on cancel, and FILECHOOSER_RESULTCODE answers the single-Uri callback. Each callback is
     * set to null after use so a later chooser starts clean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == this.mUploadMessage)
                    return;
                // A cancelled pick or missing data gives the page a null Uri rather than no answer
                // at all.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                ToastUtil.getInstance().toast("选择文件失败");
            }
        }
        // The QQ SDK result is routed to this activity's IUiListener methods.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // REQUEST_API results carrying one of the QQ share result codes are also passed to
        // handleResultData with this activity as listener.
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE ||
                    resultCode == Constants.REQUEST_QZONE_SHARE ||
                    resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
    }


    @Override
    public void onCancel() {
        toastShare(false);
    }

    @Override
    public void onComplete(Object arg0) {
        toastShare(true);

    }

    /**
     * requestWindowFeature has to come before setContentView, or Android rejects the feature
     * request. The order then matters: parameters are read, views are found, the WebView is built
     * with bridge and clients, cookies are set, the page is loaded, and the handler and heartbeat
     * are created last. The delayed scripts in onPageFinished check that mHandler is non-null
     * before they are posted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getParameter();
        PackageManager pm = getPackageManager();
        try {
            // If the package lookup fails, the version falls back to an empty string.
            // avgGetAppInfo then reports "".
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            mAppVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        AVG.sLoginTimes = 0;
        mOpenTime = System.currentTimeMillis();
        mLayout = findViewById(R.id.web_layout);
        mSeekBar = findViewById(R.id.web_sbr);
        mTitle = findViewById(R.id.title_text);
        CommonUtil.boldText(mTitle);
        mBack = findViewById(com.netease.a13.R.id.ic_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doBack has already finished the activity whenever it returns false. The extra
                // finish only repeats that.
                if (!doBack()) {
                    finish();
                }
            }
        });
        mIcMore = findViewById(R.id.ic_more);
        // Screens opened with from == 1 get no more button and no progress bar.
        if (mIcMore != null && mTagFrom ==
                1) {
            mIcMore.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
        }
        mIcMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share fields are requested again only while no description has arrived.
                // Otherwise the values gathered after page load are reused.
                if (TextUtils.isEmpty(mShareString)) {
                    getShareInfo(mWebView);
                }
                BottomShareWebView bottomPopView = new BottomShareWebView(Html5Activity.this, mShareListener);
                // A new panel is built on every tap and replaces mSharePopView. The shared
                // listener always dismisses the panel most recently shown.
                mSharePopView = CommonUtil.getSharePopupView(Html5Activity.this, bottomPopView);
                CommonUtil.setBackgroundAlpha(Html5Activity.this, 0.3f);
                mSharePopView.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        LinearLayout.LayoutParams mWebViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(this);
        // Remote debugging of web contents is switched on only for debug builds on KitKat and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && CommonUtil.isDebug(this)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String userAgent = mWebView.getSettings().getUserAgentString();
        // The WebView's own user agent is kept, and ";AvgAndroid" is appended so pages can
        // recognise this container.
        mWebView.getSettings().setUserAgentString(userAgent + ";AvgAndroid");
        // Only methods of AvgBridge marked @JavascriptInterface can be called from the page. They
        // run on a WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(new AvgBridge(), HTML_TAG);
        mWebView.setLayoutParams(mWebViewLp);
        mLayout.addView(mWebView);

        AppTokenUtil.setWebviewCore("Sys Core");
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        mStartTime = System.currentTimeMillis();
        mWebView.setWebViewClient(new WebViewClient() {
            // Shows the WebView title at once, then schedules scripts at 500 to 1750 ms to read
            // the title and the share_* elements, so content rendered after load is still picked
            // up. The title is read twice, at 500 and 1500 ms, so a title changed by page scripts
            // replaces the first one. Values from each finished page overwrite those of the page
            // before.
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                if (mTitle != null && view != null) {
                    mTitle.setText(view.getTitle());
                    mTitleString = view.getTitle();
                }
                if (view != null && mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.getTitle(document.title);");
                            } catch (Exception e) {
                            }
                        }
                    }, 500);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.getTitle(document.title);");
                            } catch (Exception e) {
                            }
                        }
                    }, 1500);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                            } catch (Exception e) {
                            }
                        }
                    }, 1000);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                            } catch (Exception e) {
                            }
                        }
                    }, 1750);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                            } catch (Exception e) {
                            }
                        }
                    }, 1100);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                view.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                            } catch (Exception e) {
                            }
                        }
                    }, 1200);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理微信url拉⾃微信客户端的情况
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.getInstance().toast("未安装微信客户端");
                        }
                        return true;
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.getInstance().toast("未安装支付宝客户端");
                        }
                        return true;
                    } else if (url.startsWith("mqqopensdkapi")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.getInstance().toast("未安装QQ客户端");
                        }
                        return true;
                    }
                    // The URL is attached as intent data and the class is fixed to MainActivity,
                    // so routing is decided there, not by the system.
                    if (url.contains("avgwapscheme")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setClass(Html5Activity.this, MainActivity.class);
                        startActivity(intent);
                        return true;
                    }
                    if (url.contains("avgeventscheme")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setClass(Html5Activity.this, MainActivity.class);
                        startActivity(intent);
                        return true;
                    }
                    // A true result from gotoUrl means the app handled the link. doRedirect then
                    // closes this screen if the page was only a quick redirect.
                    if (CommonUtil.gotoUrl(Html5Activity.this, url, 1, null)) {
                        doRedirect();
                        return true;

                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    return false;
                }
            }
        });

        // Cookies are set before the first loadUrl so the initial request already carries the
        // login tokens.
        doCookie();
        mWebView.setUrl(mUrl);
        mWebView.loadUrl(mUrl);
        // The share listener must exist before the first panel is built, and the panel can only
        // open after the more button is clicked.
        initListener();
        // The static page descriptor now reports this start URL in heartbeats.
        sPageParamBean.setPageUrl(mUrl);

        // A long press on an image offers to save it. Only http(s) and data:image sources are
        // accepted; other image presses are consumed without action. Non-image presses return
        // false, so the WebView handles them normally.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                if (hitTestResult == null) {
                    return true;
                }
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (TextUtils.isEmpty(hitTestResult.getExtra())) {
                        return true;
                    }
                    if (!(hitTestResult.getExtra().startsWith("http")
                            || hitTestResult.getExtra().startsWith("data:image"))) {
                        return true;
                    }
                    // read at every long press: the save panel and its listener are built only once
                    picUrl = hitTestResult.getExtra();
                    if (mSavePopView == null) {
                        View.OnClickListener mSaveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.save_pic:
                                        // The save runs on a new thread because url2bitmap may
                                        // download over the network, which Android does not allow
                                        // on the main thread.
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                url2bitmap(picUrl);
                                            }
                                        });
                                        thread.start();
                                        mSavePopView.dismiss();
                                        break;

                                    case R.id.cancel:
                                        mSavePopView.dismiss();
                                        break;

                                }
                            }
                        };
                        BottomPopView bottomPopView = new BottomPopView(Html5Activity.this, mSaveListener);
                        mSavePopView = CommonUtil.getSharePopupView(Html5Activity.this, bottomPopView);
                    }
                    if (mSavePopView != null) {
                        CommonUtil.setBackgroundAlpha(Html5Activity.this, 0.3f);
                        mSavePopView.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                    return true;
                }
                return false;
            }
        });

        // The heartbeat reports the time since A13LogManager.mLogTime, resets that clock and
        // reposts itself every 120000 ms. onResume starts it and onPause cancels it. For example,
        // a resume at 0 s logs about 120000 ms at 120 s, and a pause at 150 s logs the last 30000
        // ms.
        mHandler = new Handler();
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the activity is finishing, the heartbeat stops rescheduling itself.
                if (isFinishing()) {
                    return;
                }
                A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() -
                        A13LogManager.mLogTime), sPageParamBean);
                A13LogManager.mLogTime = System.currentTimeMillis();
                if (mHandler != null && mHeartHeatRunnable != null) {
                    mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000L);
                }
            }
        };
    }

    /**
     * Methods the page calls through window.AVG_BRIDGE. They run on a WebView thread, so UI
     * changes are posted with runOnUiThread, while plain field writes happen directly. The share
     * setters ignore empty strings, so an earlier value stays when the page sends nothing.
     */
    final public class AvgBridge {
        @JavascriptInterface
        public void getTitle(final String html) {
            if (!TextUtils.isEmpty(html)) {
                Log.e("SSSSSS0", html);
                if (mTitle != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mTitle.setText(html);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void shareTitle(String shareTitle) {
            if (!TextUtils.isEmpty(shareTitle)) {
                mTitleString = shareTitle;
                Log.e("SSSSSS1", shareTitle);
            }
        }

        @JavascriptInterface
        public void shareDescription(String shareDescription) {
            if (!TextUtils.isEmpty(shareDescription)) {
                mShareString = shareDescription;
                Log.e("SSSSSS2", shareDescription);
            }
        }

        @JavascriptInterface
        public void shareImage(String shareImage) {
            if (!TextUtils.isEmpty(shareImage)) {
                mShareImg = shareImage;
                Log.e("SSSSSS3", shareImage);
            }
        }

        @JavascriptInterface
        public void shareUrl(String shareUrl) {
            if (!TextUtils.isEmpty(shareUrl)) {
                mWebViewShareUrl = shareUrl;
                Log.e("SSSSSS3", shareUrl);
            }
        }

        @JavascriptInterface
        public void avgShowLogin() {
            LoginManager.getInstance().loginIn(Html5Activity.this, null);
        }

        @JavascriptInterface
        public void avgShowFeedbackView() {
            A13FragmentManager.getInstance().startActivity(Html5Activity.this, new FeedbackFragment());
        }

        /**
         * Returns app version, device id and channel as a JSON string built by Gson from
         * VersionBean, so the JSON keys follow that bean's field names.
         */
        @JavascriptInterface
        public String avgGetAppInfo() {
            VersionBean versionBean = new VersionBean();
            versionBean.setAppVersion(mAppVersion);
            versionBean.setDeviceId(DeviceUtils.getDeId());
            versionBean.setAppChannel(AppConfig.APP_CHANNEL);
            return new Gson().toJson(versionBean);
        }

        @JavascriptInterface
        public void avgPageFinish() {
            finish();
        }

        @JavascriptInterface
        public void avgCanGoBack(String canGoBack) {
            mCanGoBack = canGoBack;
        }

        /**
         * Opens the gift screen for a numeric game id. Without a login, the same steps run in a
         * runnable after login, so the id is parsed only at that point.
         */
        @JavascriptInterface
        public void avgShowSendGiftView(final String gameId) {
            try {
                if (!TextUtils.isEmpty(gameId)) {
                    if (AppTokenUtil.hasLogin()) {
                        int id = Integer.parseInt(gameId);
                        A13FragmentManager.getInstance().startShareActivity(Html5Activity.this, new SendGifFragment(id));
                    } else {
                        LoginManager.getInstance().loginIn(Html5Activity.this, new Runnable() {
                            @Override
                            public void run() {
                                int id = Integer.parseInt(gameId);
                                A13FragmentManager.getInstance().startShareActivity(Html5Activity.this, new SendGifFragment(id));
                            }
                        });

                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * The -102 ad type is what onEventMainThread matches, to send the video result back
         * through avgAdVideoPlayResult.
         */
        @JavascriptInterface
        public void avgPlayAdVideo() {
            AvgSdkUtils.showRewardVideoAdResult(Html5Activity.this, "", 0, -102);
        }

        /**
         * Share request from the page, handled in three switches. The first fills shareInfo for
         * the two QQ channels. The second loads the image and shares to WeChat. The third sends
         * the QQ share or loads the image for Weibo. The parameters shadow the shareUrl and
         * shareDescription fields, so inside this method those names mean the page's arguments.
         * Other channel names do nothing beyond setting the share flag.
         */
        @JavascriptInterface
        public void avgShowSharePanel(final String channel, final String shareTitle, final String shareDescription, final String shareUrl, String shareImage) {
            final ShareInfo shareInfo = new ShareInfo();
            share = true;
            switch (channel) {
                case "QQZone":
                    shareInfo.setShareChannel(106);
                    shareInfo.setTitle(shareTitle);
                    shareInfo.setText(shareDescription);
                    shareInfo.setDesc("");
                    shareInfo.setImage(shareImage);
                    shareInfo.setLink(shareUrl);
                    shareInfo.setShareThumb(null);
                    break;
                case "QQFriend":
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle(shareTitle);
                    shareInfo.setText(shareDescription);
                    shareInfo.setDesc("");
                    shareInfo.setImage(shareImage);
                    shareInfo.setLink(shareUrl);
                    shareInfo.setShareThumb(null);
                    break;

                default:
                    break;
            }
            switch (channel) {
                case "WechatSingleLine":
                    // The install check happens before the image is loaded, so no download starts
                    // when WeChat is missing.
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    Glide.with(Html5Activity.this)
                            .asBitmap()
                            .load(shareImage).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!share) {
                                return;
                            }
                            ShareInfo shareInfo = new ShareInfo();
                            if (resource == null) {
                                resource = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            }
                            Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(resource);
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(shareTitle);
                            shareInfo.setText(shareDescription);
                            shareInfo.setDesc(shareDescription);
                            shareInfo.setLink(shareUrl);
                            shareInfo.setShareThumb(buildWxBitmap);
                            mFromWx = true;
                            CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                            // The thumbnail is recycled right after shareWx returns, so nothing
                            // may use that bitmap afterwards.
                            if (buildWxBitmap != null) {
                                buildWxBitmap.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (!share) {
                                return;
                            }
                            Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            // The failure path reuses the outer shareInfo built before the
                            // switches, instead of creating a new one as the success path does.
                            Bitmap buildWxBitmap1 = CommonUtil.buildWxBitmap(buildWxBitmap);
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(shareTitle);
                            shareInfo.setText(shareDescription);
                            shareInfo.setDesc(shareDescription);
                            shareInfo.setLink(shareUrl);
                            shareInfo.setShareThumb(buildWxBitmap1);
                            mFromWx = true;
                            CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                            if (buildWxBitmap1 != null) {
                                buildWxBitmap1.recycle();
                            }

                            share = false;
                        }
                    });
                    break;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    Glide.with(Html5Activity.this)
                            .asBitmap()
                            .load(shareImage)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    if (!share) {
                                        return;
                                    }
                                    ShareInfo shareInfo = new ShareInfo();
                                    if (resource == null) {
                                        resource = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                    }
                                    Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(resource);
                                    shareInfo.setShareChannel(102);
                                    shareInfo.setTitle(shareTitle);
                                    shareInfo.setText(shareDescription);
                                    shareInfo.setDesc(shareDescription);
                                    shareInfo.setLink(shareUrl);
                                    shareInfo.setShareThumb(buildWxBitmap);
                                    mFromWx = true;
                                    CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                    if (buildWxBitmap != null) {
                                        buildWxBitmap.recycle();
                                    }
                                    share = false;
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    if (!share) {
                                        return;
                                    }
                                    Bitmap buildWxBitmap = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                                    Bitmap buildWxBitmap1 = CommonUtil.buildWxBitmap(buildWxBitmap);
                                    shareInfo.setShareChannel(102);
                                    shareInfo.setTitle(shareTitle);
                                    shareInfo.setText(shareDescription);
                                    shareInfo.setDesc(shareDescription);
                                    shareInfo.setLink(shareUrl);
                                    shareInfo.setShareThumb(buildWxBitmap1);
                                    mFromWx = true;
                                    CommonUtil.shareWx(1, Html5Activity.this, shareInfo);
                                    if (buildWxBitmap1 != null) {
                                        buildWxBitmap1.recycle();
                                    }
                                    share = false;
                                }
                            });
                    break;
            }
            switch (channel) {
                case "QQZone":
                case "QQFriend":
                    CommonUtil.shareQQ(Html5Activity.this, shareInfo, Html5Activity.this);
                    break;
                case "Weibo":
                    if (!CommonUtil.isWbInstall(getApplicationContext())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    Glide.with(Html5Activity.this)
                            .asBitmap()
                            .load(shareImage).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!share) {
                                return;
                            }
                            ShareInfo shareInfo = new ShareInfo();
                            if (resource == null) {
                                resource = CommonUtil.buildWxBitmap(Html5Activity.this, null);
                            }
                            // Uses the same fixed html5_share.PNG as the panel's Weibo share, so
                            // the two overwrite each other.
                            String path = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                            SDCardUtil.saveToSdCard(resource, path);
                            shareInfo.setTitle("");
                            shareInfo.setShareChannel(100);
                            if (TextUtils.isEmpty(shareUrl)) {
                                shareInfo.setText(shareDescription);
                            } else {
                                shareInfo.setText(shareDescription + shareUrl);
                            }
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setImage(path);
                            shareInfo.setShareThumb(resource);
                            CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                            if (resource != null) {
                                resource.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (!share) {
                                return;
                            }
                            shareInfo.setTitle("");
                            shareInfo.setShareChannel(100);
                            if (TextUtils.isEmpty(shareUrl)) {
                                shareInfo.setText(shareDescription);
                            } else {
                                shareInfo.setText(shareDescription + shareUrl);
                            }
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setImage("");
                            shareInfo.setShareThumb(null);
                            CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                            share = false;
                        }
                    });
                    break;
            }
        }

        /**
         * The image arrives as a data URL. It is decoded, written as a full-quality JPEG named
         * "pic" plus the current milliseconds into the H5 share directory, and recorded in mFiles
         * for deletion in onDestroy. Then it is shared. Weibo gets the bitmap, QQ gets the file
         * path after an install check, and the two WeChat channels reach the final else with a
         * share URI built from the file path.
         */
        @JavascriptInterface
        public void avgShowShareImagePanel(final String channel, String imageSrc) {
            if (TextUtils.isEmpty(imageSrc)) {
                return;
            }
            Bitmap bitmap = stringToBitmap(imageSrc);
            if (bitmap == null) {
                return;
            }
            File file = new File(SDCardUtil.getH5ShareDir());
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent of the share
                // directory must already exist.
                file.mkdir();
            }
            String fileName = "pic" + System.currentTimeMillis() + ".jpg";
            File f = new File(file, fileName);
            mFileName = f.getPath();
            // Two calls in the same millisecond produce the same name. The contains check stops
            // the path from being listed twice.
            if (!mFiles.contains(mFileName)) {
                mFiles.add(mFileName);
            }
            // A failed write is only logged. The share still proceeds with the file path.
            try {
                FileOutputStream fos = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ShareInfo shareInfo = new ShareInfo();
            switch (channel) {
                case "QQZone":
                    shareInfo.setShareChannel(106);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setShareThumb(bitmap);
                    shareInfo.setImage(mFileName);
                    break;
                case "QQFriend":
                    shareInfo.setShareChannel(105);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setShareThumb(bitmap);
                    shareInfo.setImage(mFileName);
                    break;
                case "WechatSingleLine":
                    if (!CommonUtil.isWxInstall(Html5Activity.this)) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mFromWx = true;
                    shareInfo.setShareChannel(101);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getApplicationContext(), mFileName));
                    break;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(Html5Activity.this)) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mFromWx = true;
                    shareInfo.setShareChannel(102);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setLink("");
                    shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getApplicationContext(), mFileName));
                    break;
                case "Weibo":
                    shareInfo.setShareChannel(100);
                    shareInfo.setTitle("");
                    shareInfo.setText("");
                    shareInfo.setDesc("");
                    shareInfo.setImage(mFileName);
                    shareInfo.setShareBitmap(bitmap);
                    break;
            }
            if (channel.equals("Weibo")) {
                try {
                    CommonUtil.shareWB(Html5Activity.this, shareInfo.getText(), shareInfo.getShareBitmap());
                } catch (Exception e) {
                }
            } else if (channel.equals("QQZone") || channel.equals("QQFriend")) {
                if (!CommonUtil.isQqInstall(Html5Activity.this)) {
                    ToastUtil.getInstance().toast("未安装QQ客户端");
                    return;
                }
                CommonUtil.shareQQ1(Html5Activity.this, shareInfo, Html5Activity.this);
            } else {
                CommonUtil.shareWx(2, Html5Activity.this, shareInfo);
            }
        }
    }

    /**
     * Set when a share starts and cleared once it has been handed to a client. The Glide callbacks
     * return without sharing while it is false.
     */
    boolean share;
    /**
     * Source of the last long-pressed image. It is written on every press and read by the save
     * thread when the save button is tapped.
     */
    String picUrl = "";
    /**
     * Working link and description for a panel share, copied from the page fields on each click
     * and read inside the Glide callbacks.
     */
    String shareUrl;
    String shareDescription;
    /**
     * Path of the most recent image written by avgShowShareImagePanel.
     */
    private String mFileName = "";

    /**
     * Decodes the Base64 text after the first comma of a data URL, such as
     * "data:image/png;base64,<payload>", into a bitmap. Input with no comma throws inside the try
     * and gives null. Bytes that are not an image also give null, from decodeByteArray.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs on the save thread. http(s) sources are fetched with a GET request with the headers
     * from NTAvg and a 20 s connect timeout, read fully into memory in 8 KB chunks and decoded.
     * Other sources are treated as data URLs. A non-200 response or an undecodable image returns
     * without a message. Exceptions show the "save failed" toast.
     */
    public void url2bitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (url.startsWith("http")) {
                java.net.URL u = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                connection.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                connection.setRequestProperty("Referer", NTAvg.getReferer());
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(20000);
                connection.connect();
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8 * 1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    byte[] data = baos.toByteArray();
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } else {
                bitmap = stringToBitmap(url);
            }
            if (bitmap ==
                    null) {
                return;
            }
            save2Album(bitmap);
        } catch (Exception e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG named "pic" plus milliseconds into the H5 share
     * directory, then announces the file. These files are not added to mFiles, so onDestroy keeps
     * them, unlike the shared images.
     */
    private void save2Album(Bitmap bitmap) {
        File file = new File(SDCardUtil.getH5ShareDir());
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName = "pic" + System.currentTimeMillis() + ".jpg";
        File f = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(f);
        } catch (IOException e) {
            ToastUtil.getInstance().toast("保存失败");
        }
    }

    /**
     * The save-picture broadcast is sent from the UI thread, because the caller is the save worker
     * thread.
     */
    private void onSaveSuccess(final File f) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.savePicBroadcast(Html5Activity.this, f);
            }
        });
    }

    @Override
    public void onError(UiError uiError) {
        toastShare(false);
    }

    @Override
    public void onWarning(int code) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(LoginChangeEvent event) {
        if (event == null) {
            return;
        }
        toastLogin(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayVideoFinishEvent event) {
        if (event == null) {
            return;
        }
        if (event.mAdType == -102) {
            try {
                if (mWebView != null) {
                    if (event.mPlaySuccess) {
                        mWebView.loadUrl("javascript:AVGJSBridge.avgAdVideoPlayResult(true)");
                        Log.e("ssss1", "sss2");
                    } else {
                        mWebView.loadUrl("javascript:AVGJSBridge.avgAdVideoPlayResult(false)");
                        Log.e("ssss1", "sss3");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The Weibo SDK delivers its share result in a new intent. The static shareHandler routes it
     * to the WbShareCallback methods below, and onDestroy clears it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WbShareHandler shareHandler = CommonUtil.shareHandler;
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    public void onWbShareCancel() {
        toastShare(false);
    }

    @Override
    public void onWbShareFail() {
        toastShare(false);
    }

    @Override
    public void onWbShareSuccess() {
        toastShare(true);
    }

    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                mLastUrl = view.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(newProgress);
                // For example, progress at 300 ms after opening keeps the bar hidden, progress at
                // 900 ms shows it, and 100 hides it again.
                if (newProgress == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    // 页面打开800ms内不显示进度条
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A pending multi-file callback is answered with null first, so the page is not left
            // waiting before the new request replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // If no app can handle the chooser intent, the callback is dropped so the next
                // request starts fresh.
                uploadMessage = null;
                return true;
            }
            return true;
        }

    }

    /**
     * Mirrors the progress handling and the three openFileChooser overloads of
     * Html5WebChromeClient, without onShowFileChooser.
     */
    class Html5WebChromeClientX5 extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                mLastUrl = view.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    // 页面打开800ms内不显示进度条
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Logs the viewing time since the last mark and cancels the heartbeat, so paused time is not
     * counted. onResume resets the mark and reschedules the heartbeat.
     */
    @Override
    protected void onPause() {
        super.onPause();
        A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() -
                A13LogManager.mLogTime), sPageParamBean);
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    /**
     * Calls the page's AVGJSBridge.avgShareResult with the outcome. It clears mFromWx so a later
     * onResume does not report the same WeChat share again.
     */
    private void toastShare(boolean value) {
        try {
            if (mWebView != null) {
                if (value == true) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgShareResult(true)");
                    Log.e("ssss", "sss2");
                } else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgShareResult(false)");
                    Log.e("ssss", "sss3");
                }
            }
        } catch (Exception e) {
        }
        mFromWx = false;
    }

    /**
     * The cookies are rebuilt before the page is notified, so any request the page makes in
     * response already carries the new tokens.
     */
    private void toastLogin(boolean value) {
        try {
            if (mWebView != null) {
                Log.e("ssss", "sss1");
                doCookie();
                mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(true)");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returning while mFromWx is set is reported to the page as a successful share, since no
     * WeChat callback arrives here. The log mark is reset, and the heartbeat is scheduled two
     * minutes out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFromWx) {
            toastShare(true);
        }
        A13LogManager.mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000L);
        }
    }


    /**
     * Deletes the temporary share images. It refreshes user info when opened with from == 0 and
     * logged in. It empties the WebView, clears its history and detaches it from its parent before
     * destroy. Then it stops the heartbeat and clears the static Weibo handler.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mFiles.size() > 0) {
                for (String name : mFiles) {
                    File file = new File(name);
                    file.delete();
                }
            }
            if (mTagFrom == 0 && AppTokenUtil.hasLogin()){
                Log.e("SSSSSS:", "2");
                loadUserInfo();
            }
        } catch (Exception e) {
        }
        if (mWebView !=
                null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        CommonUtil.shareHandler = null;
        super.onDestroy();
    }

    /**
     * Fetches user info asynchronously. An empty response or missing data starts the login flow
     * again. A network failure is ignored.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info",
                params, new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean response) {
                        if (response != null && response.getData() != null) {

                        } else {
                            LoginManager.getInstance().login(Html5Activity.this, null, 0);
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                    }
                });
    }
}
