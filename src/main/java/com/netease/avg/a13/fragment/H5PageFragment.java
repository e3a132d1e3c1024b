/*
 * Hosts a web page inside an Android fragment and connects it to the app through a JavaScript
 * bridge. onViewCreated builds the WebView and registers AvgBridge as AVG_BRIDGE. It also routes
 * non-web URLs to other apps or in-app screens, writes login cookies and then hands off to
 * initData, which loads mUrl. Page calls on AvgBridge start games, logins, recharges, file saves
 * and shares. Their outcomes return to the page as javascript:AVGJSBridge.* calls made from
 * toastShare, toastLogin, avgRechargeResult, onResume and the EventBus handlers. Share title,
 * text, image and link are read from page elements into fields that the share popup listener uses
 * later, while pages embedded in the home screen wait for home-page events before their first
 * load.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AvgRechargeBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.H5GameInfoBean;
import com.netease.avg.a13.bean.H5PageInfoBean;
import com.netease.avg.a13.bean.H5SaveFileBean;
import com.netease.avg.a13.bean.H5ShareImageInfo;
import com.netease.avg.a13.bean.VersionBean;
import com.netease.avg.a13.common.view.BottomShareWebView;
import com.netease.avg.a13.common.view.Html5WebView;
import com.netease.avg.a13.event.HomeH5LoadEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.card.SendGifFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.usercenter.FeedbackFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ClientInfoManager;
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
import com.netease.avg.sdk.event.PlayVideoFinishEvent;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IUiListener so that the Tencent share calls that receive this fragment report back
 * through onComplete, onCancel and onError. All three reduce to a boolean passed to toastShare,
 * which forwards it to the page.
 */
@SuppressLint("ValidFragment")
public class H5PageFragment extends BaseFragment implements IUiListener {
    /**
     * Value 1 hides the more button and progress bar in onViewCreated; value 0 makes onDestroy run
     * loadUserInfo when a user is logged in. The two-argument constructor leaves it at 0.
     */
    private int mTagFrom;
    private FrameLayout mLayout;
    private ProgressBar mSeekBar;
    /**
     * Created in onViewCreated and set to null in onDestroy, so code reached from late callbacks
     * guards it with a null check or a try block.
     */
    Html5WebView mWebView;
    protected TextView mTitle;
    protected View mBack;
    protected View mIcMore;
    private PopupWindow mSharePopView;
    private PopupWindow mSavePopView;
    /**
     * Page this fragment was opened with; doBack compares it with mLastUrl, and the share actions
     * fall back to it when no share URL is known.
     */
    private String mUrl;
    /**
     * Last non-empty URL reported by the progress callback; it seeds shareUrl in the popup
     * listener and lets doBack tell whether the WebView is still on the starting page.
     */
    private String mLastUrl;
    /**
     * Becomes true once mUrl has been passed to loadUrl, so a HomeH5LoadEvent that arrives
     * afterwards does not load the page a second time under load rule 1.
     */
    private boolean mUrlLoaded;
    private View.OnClickListener mShareListener;
    /**
     * Share title: filled from the page title in onPageFinished and from the share_title element
     * through the bridge; the popup listener substitutes a fixed default text when it is empty.
     */
    private String mTitleString = "";
    /**
     * Share description from the share_description element; the popup listener copies it into
     * shareDescription and swaps in a default text when empty.
     */
    private String mShareString = "";
    private boolean mFromGamePlay;
    /**
     * Set whenever a share is handed to shareWx; onResume treats coming back with it set as a
     * finished share, and toastShare clears it so the result is reported once.
     */
    private boolean mFromWx = false;
    /**
     * Image URL from the share_image element; the chat and Weibo buttons load it with Glide, and
     * the QQ buttons pass it on as a URL with a fixed default when empty.
     */
    private String mShareImg;
    /**
     * URL read from the page's share_url element; when non-empty it replaces mLastUrl as the link
     * that the popup listener shares, copies or opens.
     */
    private String mWebViewShareUrl;
    private String mAppVersion;
    private boolean mHideTags;
    /**
     * Paths of JPEG files written by shareImage; onDestroy deletes every listed path on a
     * background thread.
     */
    private List<String> mFiles = new ArrayList<>();
    /**
     * Set by the page through avgCanGoBack. Only the exact value "0" makes back close the fragment
     * at once; any other value, including this default "1", keeps WebView history navigation.
     */
    private String mCanGoBack = "1";
    private Gson mGson;
    /**
     * Time the view was created; the progress bar stays hidden for the first 800 ms after it, so a
     * page that loads quickly never shows the bar.
     */
    private long mOpenTime;
    /**
     * Main-thread handler created in onViewCreated just before initData runs; getShareInfo and
     * onPageFinished skip their delayed page reads while it is null.
     */
    private Handler mHandler;
    // 是否为普通页面，否则为首页内嵌页面，加载时机由首页控制
    private boolean mIsNormalPage = true;
    /**
     * Slot of an embedded home page; only a HomeH5LoadEvent whose mPos equals it triggers the
     * deferred load. It stays -1 unless the four-argument constructor supplies an index.
     */
    private int mPagePos = -1;
    private final String HTML_TAG = "AVG_BRIDGE";

    /**
     * Methods exposed to page script as window.AVG_BRIDGE. The WebView invokes them on its own
     * background thread rather than the UI thread, which is why methods that touch views or start
     * screens wrap that work in runOnUiThread. JSON arguments are parsed with mGson; empty input,
     * a null mGson or a parse exception makes the call return without effect.
     */
    final public class AvgBridge {
        final H5PageFragment fragment = H5PageFragment.this;
        @JavascriptInterface
        public void shareUrl(String shareUrl) {
            if (!TextUtils.isEmpty(shareUrl)) {
                mWebViewShareUrl = shareUrl;
            }
        }

        @JavascriptInterface
        public void getTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
            }
        }

        @JavascriptInterface
        public void shareImage(String shareImg) {
            // Receives the src attribute of share_image; like the other setters, an empty string
            // leaves the field unchanged.
            if (!TextUtils.isEmpty(shareImg)) {
                mShareImg = shareImg;
            }
        }

        @JavascriptInterface
        public void shareDescription(String shareDes) {
            if (!TextUtils.isEmpty(shareDes)) {
                mShareString = shareDes;
            }
        }

        @JavascriptInterface
        public void shareTitle(String shareTitle) {
            if (!TextUtils.isEmpty(shareTitle)) {
                mTitleString = shareTitle;
            }
        }

        // 开始播放游戏
        @JavascriptInterface
        public void avgPlayGame(final String info) {
            try {
                if (TextUtils.isEmpty(info) || mGson == null) {
                    return;
                }
                final H5GameInfoBean bean = mGson.fromJson(info,
                        H5GameInfoBean.class);
                final Activity mActivity = getActivity();
                if (bean != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Set before playGame so the flag is already true by the time this
                                // fragment resumes after the game.
                                mFromGamePlay = true;
                                A13FragmentManager.getInstance()
                                        .playGame(getActivity(),
                                                bean.getGameId(),
                                                "失忆", mPageParamBean);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        // 允许返回
        @JavascriptInterface
        public void avgCanGoBack(String info) {
            // The raw string is stored unchecked; doBack and doBackNew react only when it equals
            // "0", and a null value behaves like any other non-"0" value.
            mCanGoBack = info;
        }

        // 故障反馈页
        @JavascriptInterface
        public void avgShowFeedbackView() {
            // The feedback screen inherits this page's parameter bean so it knows where it was
            // opened from.
            BaseFragment fragment = new FeedbackFragment();
            fragment.setFromPageParamInfo(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
        }

        // 充值
        @JavascriptInterface
        public void avgRecharge(final String info) {
            // Needs a logged-in user: with a token the runnable runs at once, otherwise it is
            // handed to LoginManager.loginIn instead of being run here. The runnable itself
            // reports a false result to the page; outcomes stored in AppConfig.sH5FromRecharge are
            // reported separately by onResume.
            try {
                if (TextUtils.isEmpty(info) || mGson == null) {
                    return;
                }
                final AvgRechargeBean bean = mGson.fromJson(info,
                        AvgRechargeBean.class);
                final FragmentActivity mActivity = getActivity();
                if (bean != null && mActivity != null) {
                    final Runnable mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            avgRechargeResult(getActivity(), false);
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        mRunnable.run();
                    } else {
                        LoginManager.getInstance().loginIn(getActivity(),
                                mRunnable);
                    }
                }
            } catch (Exception e) {
            }
        }

        // 展示页面info
        @JavascriptInterface
        public void avgSetPageInfo(final String info) {
            // Only the title of the parsed bean is used; it replaces the toolbar text on the UI
            // thread, and any error there is swallowed.
            try {
                if (TextUtils.isEmpty(info) || mGson == null) {
                    return;
                }
                final H5PageInfoBean bean = mGson.fromJson(info,
                        H5PageInfoBean.class);
                final Activity mActivity = getActivity();
                if (bean != null && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mTitle.setText(bean.getTitle());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        // app版本、渠道、设备ID等信息
        @JavascriptInterface
        public String avgGetAppInfo() {
            // Returns a JSON object synchronously to the calling script with app version, device
            // id, channel and client info. The fixed device id is set only when
            // NTAvg.isBadDeviceId accepts NTAvg.sFixDeviceId; otherwise that field stays unset.
            VersionBean version = new VersionBean();
            version.setAppVersion(mAppVersion);
            version.setDeviceId(DeviceUtils.getDeId());
            version.setAppChannel(AppConfig.APP_CHANNEL);
            version.setClientInfo(ClientInfoManager.getClientInfo(0));
            if (!NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
                version.setFixedDeviceId(NTAvg.sFixDeviceId);
            }
            return  new Gson().toJson(version);
        }

        // 关闭当前页面
        @JavascriptInterface
        public void avgPageFinish() {
            // Only a normal page pops itself; for an embedded home page the call does nothing.
            if (mIsNormalPage) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }

        // 上面的icon，例如返回按钮等
        @JavascriptInterface
        public void avgClickNativeIcon(String info) {
            // "topMore" opens the bottom share popup after re-reading share info, and "topBack"
            // runs doBack, both on the UI thread; any other value does nothing.
            switch (info) {
                case "topMore":
                    Activity mActivity = getActivity();
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The share-info reads run asynchronously, so the popup appears
                                // before they finish; the listener reads the fields when a button
                                // is tapped and uses whatever has arrived by then.
                                getShareInfo(mWebView);
                                BottomShareWebView mSharePopMenu = new BottomShareWebView(getActivity(), mShareListener);
                                mSharePopView = CommonUtil.getSharePopupView(getActivity(), mSharePopMenu);
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                mSharePopView.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        });
                    }
                    break;
                case "topBack":
                    Activity backActivity = getActivity();
                    if (backActivity != null) {
                        backActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doBack();
                            }
                        });
                    }
                    break;
            }
        }

        /**
         * Expects a data URL of the form header,base64 and decodes the text after the comma. The
         * bytes go to a staging file in the picture directory, which CommonUtil.saveToAlbum
         * inserts into the album. Returns false for empty arguments, a missing comma (the index
         * error is caught), a name resolving outside the directory, or any write failure.
         */
        private boolean saveImageToPhotos(String base64Data, String fileName, String mimeType) {
            if (TextUtils.isEmpty(base64Data) || TextUtils.isEmpty(fileName)) {
                return false;
            }
            OutputStream outputStream = null;
            try {
                String parts[] = base64Data.split(",");

                byte[] data = android.util.Base64.decode(parts[1], android.util.Base64.DEFAULT);
                for (int i = 0; i < data.length; i++) {
                    if (data[i] < 0) {
                        data[i] += 256;
                    }
                }

                // 先保存在本地，再调用系统方法插入媒体库
                String filePath = SDCardUtil.getPictureDir();
                File file = new File(filePath, fileName);
                File baseDir = new File(filePath, ".");
                // A fileName that leaves the directory, such as ../x.png, resolves to the parent
                // folder and fails the prefix test, so nothing is written and false is returned.
                if (!isInsideDir(baseDir, file)) {
                    return false;
                }
                outputStream = new FileOutputStream(file);
                outputStream.write(data);
                outputStream.flush();
                outputStream.close();

                final boolean result = CommonUtil.saveToAlbum(getActivity(), file, mimeType);
                // The file only stages the bytes for saveToAlbum, so it is deleted whether that
                // call succeeded or not.
                file.delete();
                return result;
            } catch (Exception e) {
                return false;
            } finally {
                // Closes the stream on the paths where write or flush threw; after the normal
                // close in the try block, closing a FileOutputStream again has no effect.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    // ignored.
                }
            }
        }

        /**
         * Compares canonical paths, so .. segments and symbolic links are resolved before the
         * test. The appended separator keeps a sibling with a longer name from matching: for dir
         * /a/pics the prefix is /a/pics/, and /a/pics2/x.png does not start with it.
         */
        private boolean isInsideDir(File dir, File file) throws IOException {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        }

        // 保存图片
        @JavascriptInterface
        public void avgSaveFile(final String info) {
            // Only MIME types containing "image" are saved; anything else, or a bean without a
            // MIME type, yields false. The finally block reports the outcome through
            // avgSaveFileResult whenever mWebView exists, even after the early return for empty
            // info, where result is still false.
            final Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    boolean result = false;
                    try {
                        if (TextUtils.isEmpty(info) || mGson == null) {
                            return;
                        }
                        final H5SaveFileBean bean = mGson.fromJson(info, H5SaveFileBean.class);
                        final Activity mActivity = getActivity();
                        if (bean != null && mActivity != null && !TextUtils.isEmpty(bean.getMimeType()) && bean.getMimeType().contains("image"))
                        {
                            result = saveImageToPhotos(bean.getData(),bean.getFileName(),bean.getMimeType());
                        }
                        else
                        {
                            result = false;
                        }
                    } catch (Exception e) {
                        result = false;
                    } finally {
                        try {
                            if (mWebView != null) {
                                if (result) {
                                    mWebView.loadUrl("javascript:AVGJSBridge.avgSaveFileResult(true)");
                                    Log.e("ssss", "sss21");
                                } else {
                                    mWebView.loadUrl("javascript:AVGJSBridge.avgSaveFileResult(false)");
                                    Log.e("ssss", "sss31");
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            };
            // 已有外部存储读写权限时直接保存
            final boolean hasPermission = CommonUtil.isGrantExternalRW(getActivity(), mRunnable);
            // When isGrantExternalRW returns false, the runnable is not run here; it is only
            // handed to that method, and this branch sends no result to the page.
            if (hasPermission) {
                final Activity mActivity = getActivity();
                if (mActivity != null) {
                    mActivity.runOnUiThread(mRunnable);
                }
            }
        }

        // 登录
        @JavascriptInterface
        public void avgShowLogin() {
            // The flag lets onResume report a login that left no channel session id back to the
            // page as failed; login changes also reach the page through the LoginChangeEvent
            // handler.
            mLoginFromH5 = true;
            LoginManager.getInstance().loginIn(getActivity(), null);
        }

        // 送礼物
        @JavascriptInterface
        public void avgShowSendGiftView(final String gameId) {
            try {
                // Without a login, starting the gift screen is handed to loginIn as a runnable
                // that parses the id itself. With a login, a non-numeric id throws
                // NumberFormatException here and is swallowed by the catch.
                if (TextUtils.isEmpty(gameId)) {
                    return;
                }
                if (AppTokenUtil.hasLogin()) {
                    int id = Integer.parseInt(gameId);
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new SendGifFragment(id));
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            int id = Integer.parseInt(gameId);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), new SendGifFragment(id));
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void avgPlayAdVideo() {
            // The ad type -102 sent here is the same value that
            // onEventMainThread(PlayVideoFinishEvent) checks, so only the outcome of this request
            // is forwarded to the page as avgAdVideoPlayResult.
            AvgSdkUtils.showRewardVideoAdResult(getActivity(), "",
                    0, -102);
        }

        // 分享图片
        @JavascriptInterface
        public void avgShowShareImagePanel(String destination, String image) {
            // Same as the JSON form with an empty description; within shareImage the description
            // is only used by the Weibo branch.
            shareImage(destination, image, "");
        }

        // 分享图片
        @JavascriptInterface
        public void avgShowShareImagePanel(final String info) {
            try {
                // Reads destination, image and description from JSON; parse failures and anything
                // thrown while sharing end silently in the catch.
                H5ShareImageInfo bean = mGson.fromJson(info, H5ShareImageInfo.class);
                if (bean != null) {
                    shareImage(bean.getDestination(), bean.getImage(), bean.getDescription());
                }
            } catch (Exception e) {
            }
        }

        // 保存并分享图片
        private void shareImage(String destination, String image, String description) {
            // Decodes a data-URL image and writes it as a JPEG at quality 100 into the H5 share
            // directory. It then dispatches by destination: channels 101 and 102 go to shareWx in
            // mode 2 with the file path, 105 and 106 to shareQQ1 with the path and a thumbnail,
            // and 100 to shareWB with the text and bitmap. An empty or undecodable image ends the
            // call before anything is written.
            if (TextUtils.isEmpty(image)) {
                return;
            }
            final Bitmap bmp = stringToBitmap(image);
            if (null == bmp) {
                return;
            }
            final File shareDir = new File(SDCardUtil.getH5ShareDir());
            // Names come from the current time, so a call at time 12345 writes pic12345.jpg;
            // mFileName keeps the path of the most recent file.
            final String fileName = "pic" + System.currentTimeMillis() + ".jpg";
            final File mFileDir = new File(shareDir, fileName);
            mFileName = mFileDir.getPath();
            // The contains check keeps a path listed once if two images are written in the same
            // millisecond, so onDestroy does not delete it twice.
            if (!mFiles.contains(mFileName)) {
                mFiles.add(mFileName);
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mFileDir);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ShareInfo info = new ShareInfo();
            switch (destination) {
                case "WechatSingleLine":
                    // The install check runs before mFromWx is set, so when the app is missing
                    // onResume has no share to report.
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mFromWx = true;
                    info.setShareChannel(101);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setImage(mFileName);
                    break;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    mFromWx = true;
                    info.setShareChannel(102);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setImage(mFileName);
                    break;
                case "QQFriend":
                    info.setShareChannel(105);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setShareThumb(bmp);
                    info
                            .setImage(mFileName);
                    break;
                case "QQZone":
                    info.setShareChannel(106);
                    info.setTitle("");
                    info.setText("");
                    info.setDesc("");
                    info.setLink("");
                    info.setShareThumb(bmp);
                    info
                            .setImage(mFileName);
                    break;
                case "Weibo":
                    info.setShareChannel(100);
                    info.setTitle("");
                    info.setText(description);
                    info.setDesc("");
                    info
                            .setImage(mFileName);
                    info.setShareBitmap(bmp);
                    break;
            }
            // The QQ install check happens only here, after the image file was already written and
            // listed.
            if (destination.equals("Weibo")) {
                try {
                    CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                } catch (Exception e) {
                }
            } else if (destination.equals("QQFriend") || destination.equals("QQZone")) {
                if (!CommonUtil.isQqInstall(getActivity())) {
                    ToastUtil.getInstance().toast("未安装QQ客户端");
                    return;
                }
                // Passing this fragment as the listener routes the QQ outcome to onComplete,
                // onCancel or onError, and from there through toastShare to the page.
                CommonUtil.shareQQ1(getActivity(), info, H5PageFragment.this);
            } else {
                CommonUtil.shareWx(2, getActivity(), info);
            }
        }

        // 分享
        @JavascriptInterface
        public void avgShowSharePanel(final String destination, final String title,
                                      final String description, final String link, final String image) {
            // The chat and Weibo destinations load the image with Glide and share from its
            // callbacks, returning right away; the QQ destinations pass the image URL straight to
            // shareQQ after the switch. The share flag is set here and cleared by whichever
            // callback shares, so a callback that arrives after the flag was cleared does nothing.
            ShareInfo info = new ShareInfo();
            share = true;
            switch (destination) {
                case "WechatSingleLine":
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    Glide.with(getActivity()).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!share) {
                                return;
                            }
                            ShareInfo info = new ShareInfo();
                            Bitmap image = resource;
                            // A null resource falls back to the default bitmap from
                            // buildWxBitmap(activity, null). The one-argument buildWxBitmap then
                            // derives the thumbnail that is sent and recycled after shareWx
                            // returns.
                            if (image == null) {
                                image = CommonUtil.buildWxBitmap(getActivity(), null);
                            }
                            Bitmap mImage = CommonUtil.buildWxBitmap(image);
                            info.setShareChannel(101);
                            info.setTitle(title);
                            info.setText(description);
                            info.setDesc(description);
                            info.setLink(link);
                            info.setShareThumb(mImage);
                            mFromWx = true;
                            CommonUtil.shareWx(1, getActivity(), info);
                            if (mImage != null) {
                                mImage.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (!share) {
                                return;
                            }
                            // On load failure the thumbnail is derived from the default bitmap, so
                            // the share still goes out, only without the page's image.
                            Bitmap mImage = CommonUtil.buildWxBitmap(CommonUtil.buildWxBitmap(getActivity(), null));
                            ShareInfo info = new ShareInfo();
                            info.setShareChannel(101);
                            info.setTitle(title);
                            info.setText(description);
                            info.setDesc(description);
                            info.setLink(link);
                            info.setShareThumb(mImage);
                            mFromWx = true;
                            CommonUtil.shareWx(1, getActivity(), info);
                            if (mImage != null) {
                                mImage.recycle();
                            }
                            share = false;
                        }
                    });
                    return;
                case "WechatTimeLine":
                    if (!CommonUtil.isWxInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                    Glide.with(getActivity()).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!share) {
                                return;
                            }
                            ShareInfo info = new ShareInfo();
                            Bitmap image = resource;
                            if (image == null) {
                                image = CommonUtil.buildWxBitmap(getActivity(), null);
                            }
                            Bitmap mImage = CommonUtil.buildWxBitmap(image);
                            info.setShareChannel(102);
                            info.setTitle(title);
                            info.setText(description);
                            info.setDesc(description);
                            info.setLink(link);
                            info.setShareThumb(mImage);
                            mFromWx = true;
                            CommonUtil.shareWx(1, getActivity(), info);
                            if (mImage != null) {
                                mImage.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (!share) {
                                return;
                            }
                            Bitmap mImage = CommonUtil.buildWxBitmap(CommonUtil.buildWxBitmap(getActivity(), null));
                            ShareInfo info = new ShareInfo();
                            info.setShareChannel(102);
                            info.setTitle(title);
                            info.setText(description);
                            info.setDesc(description);
                            info.setLink(link);
                            info.setShareThumb(mImage);
                            mFromWx = true;
                            CommonUtil.shareWx(1, getActivity(), info);
                            if (mImage != null) {
                                mImage.recycle();
                            }
                            share = false;
                        }
                    });
                    return;
                case "Weibo":
                    if (!CommonUtil.isWbInstall(getActivity())) {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                        return;
                    }
                    Glide.with(getActivity()).asBitmap().load(image).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (!share) {
                                return;
                            }
                            ShareInfo info = new ShareInfo();
                            Bitmap image = resource;
                            if (image == null) {
                                image = CommonUtil.buildWxBitmap(getActivity(), null);
                            }
                            // The image is saved under one fixed file name in the share picture
                            // directory, so each Weibo share overwrites the file from the previous
                            // one.
                            String path = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                            SDCardUtil.saveToSdCard(image, path);
                            info.setTitle("");
                            info.setShareChannel(100);
                            // The link is appended directly after the description with no
                            // separator: description "Hi" and link "x/y" give the text "Hix/y".
                            if (TextUtils.isEmpty(link)) {
                                info.setText(description);
                            } else {
                                info.setText(description + link);
                            }
                            info.setTitle("");
                            info.setDesc("");
                            info.setImage(path);
                            info.setShareThumb(image);

                            CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                            if (image != null) {
                                image.recycle();
                            }
                            share = false;
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (!share) {
                                return;
                            }
                            ShareInfo info = new ShareInfo();
                            info.setTitle("");
                            info.setShareChannel(100);
                            if (TextUtils.isEmpty(link)) {
                                info.setText(description);
                            } else {
                                info.setText(description + link);
                            }
                            info.setTitle("");
                            info.setDesc("");
                            // Without an image the Weibo share carries only the text, and no file
                            // is written.
                            info.setImage("");
                            info.setShareThumb(null);
                            CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                            share = false;
                        }
                    });
                    return;
                case "QQZone":
                    info.setShareChannel(106);
                    info.setTitle(title);
                    info.setText(description);
                    info.setDesc("");
                    info.setImage(image);
                    info.setLink(link);
                    info.setShareThumb(null);
                    break;
                case "QQFriend":
                    info.setShareChannel(105);
                    info.setTitle(title);
                    info.setText(description);
                    info.setDesc("");
                    info.setImage(image);
                    info.setLink(link);
                    info.setShareThumb(null);
                    break;

            }
            // The Weibo and chat destinations have already returned inside the switch, so only the
            // two QQ destinations reach a share call here; any other destination shares nothing.
            if (destination.equals("Weibo")) {
            } else if (destination.equals("QQZone") || destination.equals("QQFriend")) {
                CommonUtil.shareQQ(getActivity(), info, H5PageFragment.this);
            }
        }
    }

    /**
     * Called from onDestroy for pages with mTagFrom 0 while a user is logged in. If the response
     * is null, has no state, or carries a code other than Constant.NORMAL_CODE, LoginManager.login
     * is started; a network failure is ignored.
     */
    private void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://h5portal.example/avg-portal-api/user/login",
                params, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String request) {
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response == null || response.getState() == null
                                || response.getState().getCode() != Constant.NORMAL_CODE) {
                            LoginManager.getInstance().login(getActivity(), null, 0);
                        }
                    }
                });
    }

    /**
     * Posts the recharge outcome to the page on the UI thread, so it can be called from the bridge
     * thread as well as from onResume. Nothing is sent when the activity is null or finishing.
     */
    final void avgRechargeResult(final Activity mActivity, final boolean result) {
        if (mActivity != null && !mActivity.isFinishing()) {
            if (result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mWebView.loadUrl("javascript:AVGJSBridge.avgRechargeResult(true)");
                            Log.e("ssss1", "sss2");
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mWebView.loadUrl("javascript:AVGJSBridge.avgRechargeResult(false)");
                            Log.e("ssss1", "sss3");
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Clears every WebView cookie, then sets the first segment of each stored token for the portal
     * URL. For a token "k=v; Path=/" the cookie written is "k=v", and an empty token writes an
     * empty string. Lollipop and later persist with flush, older releases with
     * CookieSyncManager.sync.
     */
    private void doCookie() {
        //同步
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String a13Token = !TextUtils.isEmpty(UserInfo.getA13Token()) ? UserInfo.getA13Token().split(";")[0] : "";
        String token = !TextUtils.isEmpty(UserInfo.getToken()) ? UserInfo.getToken().split(";")[0] : "";
        String cookieUrl = CommonUtil.checkUrl("http://h5portal.example");
        cookieManager.setCookie(cookieUrl, a13Token);
        cookieManager.setCookie(cookieUrl, token);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(getActivity());
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Set just before the WebViewClient is installed; doRedirect measures elapsed time from it.
     */
    private long mStartTime;

    /**
     * Pops this page when CommonUtil.gotoUrl takes a URL within 500 ms of setup, so a page that
     * immediately sends the user to an in-app screen closes instead of staying behind it. With
     * mStartTime 1000, a redirect at 1300 (300 ms) pops and one at 1700 (700 ms) keeps the page.
     * Math.abs judges a negative difference by its size.
     */
    private void doRedirect() {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 500) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    // 获取分享信息
    private void getShareInfo(final WebView webView) {
        // Injects four scripts 20 ms apart that read share_title, share_description, share_image
        // and share_url from the page and pass them back through AVG_BRIDGE. The values land
        // asynchronously in mTitleString, mShareString, mShareImg and mWebViewShareUrl. If an
        // element is absent, getElementById yields null, the script throws inside the page and the
        // field keeps its old value.
        if (webView == null || mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl("javascript:window.AVG_BRIDGE.shareTitle(document.getElementById('share_title').innerText);");
                } catch (Exception e) {
                }
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl("javascript:window.AVG_BRIDGE.shareDescription(document.getElementById('share_description').innerText);");
                } catch (Exception e) {
                }
            }
        }, 20);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl("javascript:window.AVG_BRIDGE.shareImage(document.getElementById('share_image').src);");
                } catch (Exception e) {
                }
            }
        }, 40);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl("javascript:window.AVG_BRIDGE.shareUrl(document.getElementById('share_url').innerText);");
                } catch (Exception e) {
                }
            }
        }, 60);
    }

    private void initData() {
        try {
            // Embedded home pages stop here until MainHomePageFragment.mNeedPagePreload reaches 2;
            // HomePageTabChangeEvent calls this method again once it has.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            // 首页内嵌页面且规则为1时，等待外部通知后再加载，否则直接加载
            if (!mIsNormalPage && AppConfig.sHomeH5LoadRule == 1) {
                // Under load rule 1, an embedded page only builds the listener and waits for
                // HomeH5LoadEvent. Every other pass loads mUrl now, including repeat calls from
                // tab-change events, each of which issues loadUrl again.
                mUrlLoaded = false;
            } else {
                mWebView.loadUrl(mUrl);
                mUrlLoaded = true;
            }
            initListener();
        } catch (Exception e) {
        }

    }

    /**
     * True while a share started from the popup or avgShowSharePanel is pending; Glide callbacks
     * check it first and clear it once they have shared or given up.
     */
    private boolean share = false;

    /**
     * Builds the click handler for the bottom share popup. On each tap, shareUrl becomes
     * mWebViewShareUrl when the page supplied one and mLastUrl otherwise, and shareDescription is
     * copied from mShareString. The shareDescription and shareUrl fields are then read again by
     * Glide callbacks that finish later.
     */
    private void initListener() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo info = new ShareInfo();
                share = true;
                if (TextUtils.isEmpty(mTitleString)) {
                    mTitleString = "来自星河漫读的分享";
                }
                shareDescription = mShareString;
                shareUrl = mLastUrl;
                if (!TextUtils.isEmpty(mWebViewShareUrl)) {
                    shareUrl = mWebViewShareUrl;
                }
                // For the channel named here, when sOpenBaiDuShare is 0 and sBaiDuVerify is 1,
                // every button except refresh returns at once and leaves the popup open.
                if ("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0) {
                    if (v.getId() != R.id.refresh && AppConfig.sBaiDuVerify == 1) {
                        return;
                    }
                }
                switch (v.getId()) {
                    case R.id.cancel_share:
                        mSharePopView.dismiss();
                        break;
                    case R.id.open_other:
                        // Opens shareUrl in an external viewer when it is set, otherwise mUrl; if
                        // no activity can handle it, the exception is swallowed and the popup
                        // stays open.
                        Uri other = Uri.parse(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            other = Uri.parse(shareUrl);
                        }
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", other);
                            startActivity(intent);
                            mSharePopView.dismiss();
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.copy:
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // mUrl is copied first and then overwritten by shareUrl when one exists,
                        // so the clipboard ends up holding shareUrl whenever it is non-empty.
                        cmb.setText(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            cmb.setText(shareUrl);
                        }
                        ToastUtil.getInstance().toast("已复制到粘贴板");
                        mSharePopView.dismiss();
                        break;
                    case R.id.refresh:
                        if (mWebView != null) {
                            // Reloads whatever page the WebView is showing now, which after
                            // navigation may differ from mUrl.
                            mWebView.loadUrl(mWebView.getUrl());
                        }
                        mSharePopView.dismiss();
                        break;
                    case R.id.qqzn:
                        // QQ shares send the image as a URL, with a fixed default when the page
                        // supplied none; no thumbnail bitmap is built, and the QQ result returns
                        // through this fragment's IUiListener methods.
                        if (TextUtils.isEmpty(mShareImg)) {
                            info.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            info.setImage(mShareImg);
                        }
                        info.setShareChannel(106);
                        info.setTitle(mTitleString);
                        if (TextUtils
                                .isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在漫读——星河互动阅读平台。";
                        }
                        info.setText(shareDescription);
                        info.setDesc("");
                        info.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            info.setLink(shareUrl);
                        }
                        info.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(getActivity(), info, H5PageFragment.this);
                        share = false;
                        break;
                    case R.id.wx:
                        // Chat shares load mShareImg with Glide; an empty or unloadable image
                        // takes the failure branch with the default bitmap. The popup is dismissed
                        // and the install check runs inside the callback, after the image load has
                        // finished.
                        Glide.with(getActivity()).asBitmap().load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo info = new ShareInfo();
                                Bitmap image = resource;
                                if (image == null) {
                                    image = CommonUtil.buildWxBitmap(getActivity(), null);
                                }
                                Bitmap mImage = CommonUtil.buildWxBitmap(image);
                                info.setShareChannel(101);
                                info.setTitle(mTitleString);
                                if (TextUtils
                                        .isEmpty(shareDescription)) {
                                    shareDescription = "快来围观！完美的二次元体验，尽在漫读——星河互动阅读平台。";
                                }
                                info.setText(shareDescription);
                                info.setDesc("");
                                info.setLink(mUrl);
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    info.setLink(shareUrl);
                                }
                                info.setShareThumb(mImage);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getActivity())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    share = false;
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, getActivity(), info);
                                share = false;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo info = new ShareInfo();
                                Bitmap image = null;
                                Bitmap mImage = CommonUtil.buildWxBitmap(CommonUtil.buildWxBitmap(getActivity(), null));
                                info.setShareChannel(101);
                                info.setTitle(mTitleString);
                                if (TextUtils
                                        .isEmpty(shareDescription)) {
                                    shareDescription = "快来围观！完美的二次元体验，尽在漫读——星河互动阅读平台。";
                                }
                                info.setText(shareDescription);
                                info.setDesc("");
                                info.setLink(mUrl);
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    info.setLink(shareUrl);
                                }
                                info.setShareThumb(mImage);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getActivity())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    share = false;
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, getActivity(), info);
                                share = false;
                            }
                        });
                        break;
                    case R.id.wxp:
                        Glide.with(getActivity()).asBitmap().load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo info = new ShareInfo();
                                Bitmap image = resource;
                                if (image == null) {
                                    image = CommonUtil.buildWxBitmap(getActivity(), null);
                                }
                                Bitmap mImage = CommonUtil.buildWxBitmap(image);
                                info.setShareChannel(102);
                                info.setTitle(mTitleString);
                                if (TextUtils
                                        .isEmpty(shareDescription)) {
                                    shareDescription = "快来围观！完美的二次元体验，尽在漫读——星河互动阅读平台。";
                                }
                                info.setText(shareDescription);
                                info.setDesc("");
                                info.setLink(mUrl);
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    info.setLink(shareUrl);
                                }
                                info.setShareThumb(mImage);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getActivity())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    share = false;
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, getActivity(), info);
                                share = false;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo info = new ShareInfo();
                                Bitmap image = null;
                                Bitmap mImage = CommonUtil.buildWxBitmap(CommonUtil.buildWxBitmap(getActivity(), null));
                                info.setShareChannel(102);
                                info.setTitle(mTitleString);
                                if (TextUtils
                                        .isEmpty(shareDescription)) {
                                    shareDescription = "快来围观！完美的二次元体验，尽在漫读——星河互动阅读平台。";
                                }
                                info.setText(shareDescription);
                                info.setDesc("");
                                info.setLink(mUrl);
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    info.setLink(shareUrl);
                                }
                                info.setShareThumb(mImage);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWxInstall(getActivity())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    share = false;
                                    return;
                                }
                                mFromWx = true;
                                CommonUtil.shareWx(1, getActivity(), info);
                                share = false;
                            }
                        });
                        break;
                    case R.id.qqhy:
                        if (TextUtils.isEmpty(mShareImg)) {
                            info.setImage("https://files.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                        } else {
                            info.setImage(mShareImg);
                        }
                        info.setShareChannel(105);
                        info.setTitle(mTitleString);
                        if (TextUtils
                                .isEmpty(shareDescription)) {
                            shareDescription = "快来围观！完美的二次元体验，尽在漫读——星河互动阅读平台。";
                        }
                        info.setText(shareDescription);
                        info.setDesc("");
                        info.setLink(mUrl);
                        if (!TextUtils.isEmpty(shareUrl)) {
                            info.setLink(shareUrl);
                        }
                        info.setShareThumb(null);
                        mSharePopView.dismiss();
                        CommonUtil.shareQQ(getActivity(), info, H5PageFragment.this);
                        share = false;
                        break;
                    case R.id.wb:
                        // Weibo text joins the title and a newline, the page description, a link
                        // label with shareUrl (or mUrl), and a fixed tag; the failure branch puts
                        // a fixed prefix before the title. On success the image is saved to the
                        // fixed share file before sharing.
                        Glide.with(getActivity()).asBitmap().load(mShareImg).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo info = new ShareInfo();
                                Bitmap image = resource;
                                if (image == null) {
                                    image = CommonUtil.buildWxBitmap(getActivity(), null);
                                }
                                String path = SDCardUtil.getSharePictureDir() + "html5_share.PNG";
                                SDCardUtil.saveToSdCard(image, path);
                                info.setShareChannel(100);
                                String sharetitle = mTitleString + "\n";
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    info.setText(sharetitle + mShareString + " 传送门：" + shareUrl + " 来自#星河漫读#");
                                } else {
                                    info.setText(sharetitle + mShareString + " 传送门：" + mUrl + " 来自#星河漫读#");
                                }
                                info.setTitle("");
                                info.setDesc("");
                                info.setImage(path);
                                info.setShareThumb(image);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWbInstall(getActivity())) {
                                    ToastUtil.getInstance().toast("未安装微博客户端");
                                    share = false;
                                    return;
                                }
                                CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                                share = false;
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                if (!share) {
                                    return;
                                }
                                ShareInfo info = new ShareInfo();
                                info.setShareChannel(100);
                                String sharetitle = "赶紧来围观 " + mTitleString + "\n";
                                if (!TextUtils.isEmpty(shareUrl)) {
                                    info.setText(sharetitle + mShareString + " 传送门：" + shareUrl + " 来自#星河漫读#");
                                } else {
                                    info.setText(sharetitle + mShareString + " 传送门：" + mUrl + " 来自#星河漫读#");
                                }
                                info.setTitle("");
                                info.setDesc("");
                                info.setImage("");
                                info.setShareThumb(null);
                                mSharePopView.dismiss();
                                if (!CommonUtil.isWbInstall(getActivity())) {
                                    ToastUtil.getInstance().toast("未安装微博客户端");
                                    share = false;
                                    return;
                                }
                                CommonUtil.shareWB(getActivity(), info.getText(), info.getShareBitmap());
                                share = false;
                            }
                        });
                }
            }
        };
    }


    /**
     * Only cleared in onDestroy.
     */
    private String picUrl = "";
    /**
     * Path of the image most recently written by shareImage, which also records it in mFiles.
     */
    private String mFileName = "";

    /**
     * On login the cookies are rewritten before the page is told, so requests the page makes in
     * reaction already carry the new tokens. On logout only the status is sent, and the existing
     * cookies remain until doCookie runs again.
     */
    private void toastLogin(boolean isLogin) {
        try {
            if (mWebView != null) {
                Log.e("ssss", "sss1");
                if (isLogin) {
                    doCookie();
                    mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(true)");
                } else {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgLoginStatusChange(false)");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the fragment when the page set mCanGoBack to "0", or when mLastUrl equals mUrl after
     * "mobile/" is removed from both. For example, mUrl x/mobile/a and mLastUrl x/a count as the
     * starting page. Otherwise it steps back in WebView history and closes only when there is no
     * history left.
     */
    public void doBack() {
        if (!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0")) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
        if (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mLastUrl) && mLastUrl.replace("mobile/", "").equals(mUrl.replace("mobile/", ""))) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            return;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Makes the same decision as doBack but closes nothing: true means the WebView went back one
     * page and the caller has nothing more to do, while false leaves back handling to the caller.
     */
    public boolean doBackNew() {
        if ((!TextUtils.isEmpty(mCanGoBack) && mCanGoBack.equals("0"))
                || (!TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(mLastUrl) && mLastUrl.replace("mobile/", "").equals(mUrl.replace("mobile/", "")))) {
            return false;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Request code 2 comes from onShowFileChooser on Lollipop and later and is answered through
     * the Uri[] callback. Code 1 comes from the older openFileChooser path and answers the
     * single-Uri callback, with null on cancel or missing data. Each callback is cleared after use
     * so it is answered only once.
     */
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            } else if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage)
                    return;
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else {
            ToastUtil.getInstance().toast("选择文件失败");
        }
        // Every result is also passed to the Tencent SDK, which reports share outcomes back to
        // this fragment's onComplete, onCancel or onError.
        Tencent.onActivityResultData(requestCode, resultCode, intent, this);

        // Share requests under REQUEST_API additionally go through handleResultData for the three
        // share result codes.
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(intent, this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_web, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        try {
            // A failed version lookup leaves mAppVersion null, which the check below turns into an
            // empty string for avgGetAppInfo.
            mAppVersion = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(rootView, 0);
        }
        // Clears any recharge result left over from another page, so onResume does not report it
        // to this one.
        AppConfig.sH5FromRecharge = 0;
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        // 注册 EventBus
        EventBus.getDefault().register(this);
        AVG.sLoginTimes = 0;
        // Start of the 800 ms window during which the progress callback keeps the bar hidden.
        mOpenTime = System.currentTimeMillis();
        mLayout = (FrameLayout) rootView.findViewById(R.id.web_layout);
        mSeekBar = (ProgressBar) rootView.findViewById(R.id.web_sbr);
        mTitle = (TextView) rootView.findViewById(R.id.title_text);
        mIcMore = rootView.findViewById(R.id.ic_more);

        // The close icon always pops this fragment, bypassing the history walk that the back icon
        // runs through doBack.
        View closeIcon = rootView.findViewById(com.netease.avg.a13.R.id.ic_close);
        closeIcon.setVisibility(View.VISIBLE);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });

        CommonUtil.boldText(mTitle);
        mBack = rootView.findViewById(com.netease.a13.R.id.ic_back);
        View headerLayout = rootView.findViewById(R.id.header_layout);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBack();
            }
        });

        mGson = new Gson();
        // A page opened with tag 1 shows neither the more button nor the progress bar.
        if (mIcMore != null && mTagFrom == 1) {
            mIcMore.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
        }
        // A URL containing the query text a13htb=1 hides the native header and progress bar.
        if (headerLayout != null && !TextUtils.isEmpty(mUrl) && mUrl.contains("a13htb=1")) {
            headerLayout.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
        }
        // Embedded home pages drop the status bar and header, and push the web layout and progress
        // bar down by home_normal_page_top_margin instead.
        if (!mIsNormalPage && mStatusBar != null) {
            mStatusBar.setVisibility(View.GONE);
            mHeaderLayout.setVisibility(View.GONE);
            int marginTop = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = marginTop;
                mLayout.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
            if (layoutParams1 != null) {
                layoutParams1.topMargin = marginTop;
                mSeekBar.setLayoutParams(layoutParams1);
            }
        }
        // Same action as the page's "topMore" icon: re-read the share info, then show the share
        // popup over the WebView with the background dimmed.
        mIcMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareInfo(mWebView);
                BottomShareWebView mSharePopMenu = new BottomShareWebView(getActivity(), mShareListener);
                mSharePopView = CommonUtil.getSharePopupView(getActivity(), mSharePopMenu);
                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                mSharePopView.showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Hidden tags remove the more and close buttons, leaving only the back button in the
        // header.
        if (mHideTags) {
            mIcMore.setVisibility(View.GONE);
            closeIcon.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(getActivity());

        // Remote debugging of web contents is turned on only for debuggable builds on KitKat and
        // later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);

        String webSettings = mWebView.getSettings().getUserAgentString();
        // The ;AvgAndroid suffix on the user agent lets page script detect that it is running
        // inside this app.
        mWebView.getSettings().setUserAgentString(webSettings + ";AvgAndroid");

        // Android L以上允许混合内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && AppConfig.sUseH5Cache >= 0) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 允许JS交互
        // 注意:方法名必须和JS调用的接口名相同
        mWebView.addJavascriptInterface(new AvgBridge(), "AVG_BRIDGE");
        mWebView.setLayoutParams(mLayoutParams);
        mLayout.addView(mWebView);

        AppTokenUtil.setWebviewCore("Sys Core");
        // 设置WebChromeClient
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        // Captured after the bridge and chrome client are set and before any URL loads, so
        // doRedirect measures from page setup.
        mStartTime = System.currentTimeMillis();
        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            // Copies the page title into the toolbar and mTitleString, then schedules the four
            // share-element reads at 1000, 1100, 1200 and 1750 ms. These are later offsets than
            // getShareInfo uses, and they run again on every finished page load.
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

            // The tests run in order: the weixin/wechat, alipay and mqqopensdkapi prefixes first,
            // then the two app deep-link schemes, then CommonUtil.gotoUrl for in-app pages, then
            // any non-web URL containing AppConfig.S_URL_SCHEME. Only a URL that passes none of
            // them reaches default handling and loads in the WebView; returning true keeps the
            // WebView from loading it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // A missing target app shows up as an exception from startActivity; a toast is
                // shown, and the URL is still consumed, so the WebView never tries to load that
                // scheme.
                if (url.startsWith("weixin://wap/pay?")
                        || url.startsWith("weixin")
                        || url.startsWith("wechat")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return true;
                    }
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
                        return true;
                    } catch (Exception e) {
                        ToastUtil.getInstance().toast("未安装QQ客户端");
                        return true;
                    }
                } else if (url.contains("avgwapscheme")) {
                    // Both deep-link schemes are sent explicitly to MainActivity through setClass,
                    // rather than resolved by the system.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.setClass(getActivity(), MainActivity.class);
                    startActivity(intent);
                    return true;
                } else if (url.contains("avgeventscheme")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.setClass(getActivity(), MainActivity.class);
                    startActivity(intent);
                    return true;
                } else if (CommonUtil.gotoUrl(getActivity(), url, 1, mPageParamBean)) {
                    doRedirect();
                    return true;
                } else if (url.contains(AppConfig.S_URL_SCHEME)
                        && !url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("ftp")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Cookies are written before the first load, so the initial page request already carries
        // the token cookies.
        doCookie();
        // 加载需要显示的网页
        mHandler = new Handler();
        // setUrl and initData run last, after the WebView is attached and configured.
        mWebView.setUrl(mUrl);
        initData();
    }

    @Override
    public int getCurrentPos() {
        return 1;
    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int REQUEST_SELECT_FILE = 2;

    /**
     * Reports a share result to the page and clears mFromWx, so a share reported here is not
     * reported again by onResume.
     */
    public void toastShare(boolean success) {
        try {
            if (mWebView != null) {
                if (success) {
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
     * Forwards the outcome of the ad requested by avgPlayAdVideo to the page; other ad types
     * carried by the same event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayVideoFinishEvent event) {
        if (event != null && event.mAdType == -102) {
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
     * Set by avgShowLogin and cleared by onResume and onDestroyView, so a failed login is reported
     * at most once per request.
     */
    private boolean mLoginFromH5;

    /**
     * Any login state change is passed on, and a login also rewrites the WebView cookies through
     * toastLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(LoginChangeEvent event) {
        if (event != null) {
            toastLogin(event.mLogin);
        }
    }

    /**
     * Only onComplete counts as a successful share; cancel and error both report false.
     */
    @Override
    public void onCancel() {
        toastShare(false);
    }

    @Override
    public void onComplete(Object o) {
        toastShare(true);
    }

    @Override
    public void onError(UiError uiError) {
        toastShare(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivers the results of actions that took the user out of this screen, each cleared after
     * one report. These cover a chat share (mFromWx), a recharge (sH5FromRecharge 1 success, -1
     * failure, anything else nothing, then reset to 0), a game exit (mFromGamePlay) and a
     * page-started login left with no channel session id.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Returning with mFromWx set is reported as success; no result from the chat app is read
        // here.
        if (mFromWx) {
            toastShare(true);
        }
        /*************** 充值结果返回 ***************/
        if (AppConfig.sH5FromRecharge == 1) {//success
            avgRechargeResult(getActivity(), true);
        } else if (AppConfig.sH5FromRecharge == -1) {//failed
            avgRechargeResult(getActivity(), false);
        }
        AppConfig.sH5FromRecharge = 0;

        if (mFromGamePlay) {
            try {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:AVGJSBridge.avgGamePlayExit()");
                    Log.e("ssss", "sss5");
                }
            } catch (Exception e) {
            }
            mFromGamePlay = false;
        }

        if (mLoginFromH5) {
            if (TextUtils.isEmpty(AppTokenUtil.getChannelSessionId())) {
                toastLogin(false);
            }
            mLoginFromH5 = false;
        }
    }

    /**
     * Deletes temporary share images on a background thread, may re-check the login through
     * loadUserInfo, and tears down the WebView before nulling fields. super.onDestroy sits in the
     * finally block, so it runs even when WebView teardown throws.
     */
    @Override
    public void onDestroy() {
        try {
            if (mFiles.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mFiles != null) {
                                for (String path : mFiles) {
                                    final File delete = new File(path);
                                    delete.delete();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
            // Pages with tag 0 re-check the login with the portal as they close, as long as a user
            // is logged in.
            if (mTagFrom == 0 && AppTokenUtil.hasLogin()) {
                loadUserInfo();
            }
        } catch (Exception e) {
        }
        CommonUtil.shareHandler = null;
        try {

            if (mWebView != null) {
                // The bridge and clients are detached before destroy, and the destroyed view is
                // then removed from its parent so the layout no longer holds it.
                mWebView.clearHistory();
                mWebView.stopLoading();
                mWebView.removeJavascriptInterface("AVG_BRIDGE");
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.setWebViewClient(null);
                mWebView.setWebChromeClient(null);
                CookieSyncManager.getInstance().stopSync();
                mWebView.destroy();
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView = null;
            }
        } catch (Exception e) {
        } finally {
            super.onDestroy();
        }
        // Clearing these fields drops references to views, strings and callbacks once the fragment
        // is gone.
        mUrl = null;
        mLayout = null;
        mSeekBar = null;
        mWebView = null;
        mTitle = null;
        mBack = null;
        mIcMore = null;
        mSharePopView = null;
        mSavePopView = null;
        mLastUrl = null;
        mShareListener = null;
        mTitleString = null;
        mShareString = null;
        mShareImg = null;
        mWebViewShareUrl = null;
        mAppVersion = null;
        mUploadMessage = null;
        uploadMessage = null;
        mFiles = null;
        mHandler = null;
        mCanGoBack = null;
        mGson = null;
        shareDescription = null;
        shareUrl = null;
        picUrl = null;
        mFileName = null;
    }

    @Override
    public void onWarning(int i) {
    }

    /**
     * Recomputed on each popup tap from mShareString, and replaced with a default text by the
     * share branches when empty.
     */
    private String shareDescription;

    /**
     * Recomputed on each popup tap as mWebViewShareUrl or mLastUrl; the share branches fall back
     * to mUrl when it is empty.
     */
    private String shareUrl;

    /**
     * Decodes the base64 part after the comma of a data URL into a Bitmap. Returns null when the
     * input is null or has no comma, when the base64 is malformed (all of these are caught), or
     * when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            String[] parts = string.split(",");
            byte[] bitmapArray;
            bitmapArray = Base64.decode(parts[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Unregistering here pairs with registration in onViewCreated, so a recreated view registers
     * again without being subscribed twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoginFromH5 = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Installed in onViewCreated: it records the current URL into mLastUrl, drives the progress
     * bar and starts file pickers for page upload fields.
     */
    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int i) {
            super.onProgressChanged(view, i);
            if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                mLastUrl = view.getUrl();
            }
            // At 100 the bar is hidden; below 100 it shows only once more than 800 ms have passed
            // since mOpenTime. Progress 40 at 500 ms stays hidden, progress 40 at 900 ms shows,
            // and progress 100 always hides.
            if (mSeekBar != null) {
                mSeekBar.setProgress(i);
                if (i == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
                    if (Math.abs(System.currentTimeMillis() - mOpenTime) > 800) {
                        mSeekBar.setVisibility(View.VISIBLE);
                    } else {
                        mSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Answers any pending callback with null before storing the new one, so the page's earlier
         * request completes. The picker result returns under REQUEST_SELECT_FILE through
         * onActivityResult, and if no activity can handle the intent the callback is dropped.
         */
        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            try {
                intent.putExtra(Intent.EXTRA_MIME_TYPES,
                        fileChooserParams.getAcceptTypes());
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                return true;
            }
            return true;
        }

        /**
         * Older WebView callback form: it stores the single-Uri callback and opens an image
         * chooser whose result is matched in onActivityResult under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        @SuppressWarnings("static-access")
        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            mUploadMessage = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }
    }

    class Html5WebChromeClientX5 extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int i) {
            super.onProgressChanged(view, i);
            if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                mLastUrl = view.getUrl();
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(i);
                if (i == 100) {
                    mSeekBar.setVisibility(View.GONE);
                } else {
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
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        @SuppressWarnings("static-access")
        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            mUploadMessage = uploadFile;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            getActivity().startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Fills the parameter bean that this page passes on to playGame, FeedbackFragment and
     * CommonUtil.gotoUrl, recording the current mUrl.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("App内嵌webview");
        mPageParamBean.setPageUrl(mUrl);
        mPageParamBean.setPageDetailType("inline_webview");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Sets no URL, and the fields keep their defaults: a normal page with tag 0.
     */
    public H5PageFragment() {
    }

    /**
     * type is the normal-page flag; false turns this into an embedded home page whose loading is
     * held back by initData.
     */
    public H5PageFragment(String url, int tag, boolean type) {
        mUrl = url;
        mTagFrom = tag;
        mIsNormalPage = type;
    }

    /**
     * A hideSetTags of true hides the more and close buttons; the tag stays 0, so loadUserInfo
     * runs on destroy when a user is logged in.
     */
    public H5PageFragment(String url, boolean hideSetTags) {
        mUrl = url;
        mHideTags = hideSetTags;
    }

    /**
     * index is matched against HomeH5LoadEvent.mPos to decide which embedded page a deferred load
     * event belongs to.
     */
    public H5PageFragment(String url, int tag, boolean type, int index) {
        mUrl = url;
        mTagFrom = tag;
        mIsNormalPage = type;
        mPagePos = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        // Once preloading is allowed, a tab change reruns initData for an embedded page, which
        // loads the URL again unless load rule 1 defers it.
        if (event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread11(HomeH5LoadEvent event) {
        // Loads the deferred URL only for an embedded page under rule 1 whose slot matches and
        // which has not loaded yet; mUrlLoaded blocks repeats.
        if (event != null && !mIsNormalPage && AppConfig.sHomeH5LoadRule == 1 && mPagePos == event.mPos && !mUrlLoaded) {
            if (mWebView != null) {
                mWebView.loadUrl(mUrl);
                mUrlLoaded = true;
            }
        }
    }
}
