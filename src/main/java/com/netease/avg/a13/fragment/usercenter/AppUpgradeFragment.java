/*
 * Shows an upgrade page. Only for the "a13_sdk" channel, it asks a version endpoint whether a
 * newer build exists and reveals the upgrade button if so. Tapping the button posts a runnable
 * that builds a confirmation dialog once and then shows it. Accepting the dialog either reuses an
 * APK already in the app directory, or clears that directory and downloads the APK with a progress
 * bar. The file goes to the system installer only if its package name and signatures match the
 * running app. Callbacks that touch views go through mHandler, which is created on the main thread
 * in onViewCreated.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AppVersionBean;
import com.netease.avg.a13.common.dialog.CommonProgressDialog;
import com.netease.avg.a13.common.download.DownloadRunnable;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppUpgradeFragment extends BaseFragment {

    @BindView(R.id.up_grade)
    TextView mUpGrade;
    /**
     * A new dialog is created each time a download starts; the progress and finish callbacks
     * null-check it.
     */
    private CommonProgressDialog mProgressBar = null;
    /**
     * Built on the first tap and reused afterwards; the show path returns early while it is
     * already showing.
     */
    private AlertDialog mVersionDialog;
    private static final int REQUEST_CODE_UNKNOWN_APP = 2001;
    /**
     * Holds the installed versionName, or empty when the lookup fails. It is sent to the server
     * and compared with the server's answer.
     */
    private String mAppVersion = "";
    /**
     * Stays null until onResponse runs. While it or its app data is null, showDownloadApp returns
     * without showing a dialog.
     */
    private AppVersionBean mAppVersionBean;
    /**
     * Every view-touching callback posts through this handler, and skips the post when it is still
     * null.
     */
    private Handler mHandler;
    /**
     * Only checkVersion assigns this runnable. On channels other than a13_sdk it stays null, so
     * taps on the upgrade button post nothing.
     */
    private Runnable mShowAppVersionRunnable;

    @SuppressLint("ValidFragment")
    public AppUpgradeFragment() {
    }

    private void checkVersion() {
        // Created before the request so a button tap has something to post. Exceptions while
        // showing the dialog are swallowed.
        mShowAppVersionRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    showDownloadApp();
                } catch (Exception e) {

                }
            }
        };
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            mAppVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // versionName can be null, so it is normalised to empty to keep the request parameter
        // non-null.
        if (TextUtils.isEmpty(mAppVersion)) {
            mAppVersion = "";
        }
        HashMap<String, String> params = new HashMap<>();
        // Sends platform as the string "2", together with the build channel and the current
        // version.
        params.put("platform", String.valueOf(2));
        params.put("channel", AppConfig.APP_CHANNEL);
        Log.e("channel:", AppConfig.APP_CHANNEL);
        params.put("version", mAppVersion);
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/app/version", params, new ResultCallback<AppVersionBean>() {

            // A failed request does nothing, so the upgrade button stays hidden.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onResponse(AppVersionBean response) {
                // The response is stored even when it is null or incomplete, because
                // showDownloadApp checks it again.
                mAppVersionBean = response;
                if (response != null && response.getData() != null
                        && response.getData().getApp() != null) {
                    boolean isNonupdate = false;
                    try {
                        // The dot-separated parts are compared one by one as integers. For
                        // example, installed "2.1.0" is above server "2.0.9", so no
                        // button appears. A parse failure leaves isNonupdate false.
                        if (!TextUtils.isEmpty(mAppVersion) && !TextUtils.isEmpty(response.getData().getApp().getVersion())
                                && OpenGameUtil.compareVersions(mAppVersion, response.getData().getApp().getVersion()) >= 0) {
                            isNonupdate = true;
                        }
                    } catch (Exception e) {

                    }

                    if (!isNonupdate) {
                        // The button appears only when the server version is non-null and differs
                        // from the installed one, and the URL is non-empty and not the literal
                        // "No". For example, installed "2.0.9" against server "2.1.0" with a URL
                        // leaves isNonupdate false, so the button becomes visible.
                        if (response.getData().getApp().getVersion() != null
                                && !TextUtils.isEmpty(response.getData().getApp().getUrl())
                                    && !response.getData().getApp().getUrl().equals("No")
                                && !response.getData().getApp().getVersion().equals(mAppVersion)) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The response can arrive after the fragment has left its
                                        // activity; in that case no view is touched.
                                        if (!isAdded() || isDetached()) {
                                            return;
                                        }
                                        if (mUpGrade != null) {
                                            mUpGrade.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    private boolean downloadAPK() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否具有安装未知来源应用的权限
            boolean haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds the dialog from mAppVersionBean. An isNecessary value of 1 hides the ignore button,
     * which forces the upgrade choice.
     */
    private void showDownloadApp() {
        if (mAppVersionBean == null || mAppVersionBean.getData() == null || mAppVersionBean.getData().getApp() == null) {
            return;
        }
        final AppVersionBean.DataBean.AppBean bean = mAppVersionBean.getData().getApp();
        if (mVersionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("发现新版本，" + bean.getVersion() + "来了~");
            builder.setMessage(bean.getRemark());
            // Back press can dismiss the dialog only when isNecessary is 0.
            builder.setCancelable(mAppVersionBean.getData().getApp().getIsNecessary() == 0);
            builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!downloadAPK()) {
                        return;
                    }
                    dialog.dismiss();
                    mProgressBar = new CommonProgressDialog(getActivity());
                    mProgressBar.setCanceledOnTouchOutside(false);
                    mProgressBar.setCustomTitle(LayoutInflater.from(getActivity()).inflate(
                            R.layout.title_dialog, null));
                    mProgressBar.setIndeterminate(true);
                    mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressBar.setCancelable(false);
                    mProgressBar.setCanceledOnTouchOutside(false);
                    String url = bean.getUrl();
                    // The file name is the URL's last path segment, with ".apk" appended if
                    // missing. For example, ".../app-2.1.0" becomes "app-2.1.0.apk" and
                    // ".../a.apk" stays "a.apk". A URL with no slash keeps the whole string,
                    // because lastIndexOf returns -1.
                    final String fileName = url.substring(url.lastIndexOf("/") + 1);
                    String dirName;
                    if (!fileName.endsWith(".apk")) {
                        dirName = fileName + ".apk";
                    } else {
                        dirName = fileName;
                    }
                    File apkFile = new File(SDCardUtil.getAppDir() + dirName);
                    // A file over 100 bytes with this name counts as an earlier finished download,
                    // so it goes straight to the install step with no new download.
                    if (apkFile.exists()
                            && apkFile.length() > 100) {
                        openAPKFile(dirName);
                    } else {
                        // deleteAllApp runs before the new download starts. The progress dialog
                        // then switches from indeterminate to a bar from 0 to 100.
                        SDCardUtil.deleteAllApp();
                        mProgressBar.setIndeterminate(false);
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(0);
                        mProgressBar.show();
                        // The listener's progress and finish callbacks post through mHandler
                        // before touching the dialog.
                        new DownloadRunnable(bean.getUrl(), dirName,
                                new DownloadRunnable.DownloadListenner() {

                                    @Override
                                    public void progress(final int progressValue) {
                                        if (mHandler != null) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if (mProgressBar != null) {
                                                            mProgressBar.setProgress(progressValue);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void finish(final boolean succ) {
                                        if (mHandler != null) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        // Both outcomes close the progress dialog at 100,
                                                        // but only success goes on to verify and install the
                                                        // file.
                                                        if (succ) {
                                                            if (mProgressBar != null) {
                                                                mProgressBar.setProgress(100);
                                                                mProgressBar.dismiss();
                                                            }
                                                            openAPKFile(dirName);
                                                        } else {
                                                            if (mProgressBar != null) {
                                                                mProgressBar.setProgress(100);
                                                                mProgressBar.dismiss();
                                                            }
                                                            ToastUtil.getInstance().toast("更新失败");
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                        }
                                    }
                                }).start();
                    }
                }
            });
            builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mVersionDialog = builder.create();
        }
        // A second tap while the dialog is open does nothing.
        if (mVersionDialog.isShowing()) {
            return;
        }
        try {
            mVersionDialog.show();
            // button1 and button2 are the framework dialog's positive and negative buttons. They
            // are looked up after show(), so the styling follows the show call.
            Button positiveButton = (Button) mVersionDialog
                    .findViewById(android.R.id.button1);
            positiveButton.setTextColor(Color.parseColor("#FF7CC0"));
            Button negativeButton = (Button) mVersionDialog
                    .findViewById(android.R.id.button2);
            negativeButton.setTextColor(Color.parseColor("#999999"));
            if (mAppVersionBean.getData().getApp().getIsNecessary() == 1) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        try {
            mVersionDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
    }

    /**
     * Hands the APK to the system package installer. On API 24 and up, the file is shared through
     * a FileProvider with the authority "<processName>.versionProvider", and read permission is
     * granted to the receiver. Older versions pass a file URI directly.
     */
    private void startActionFile(String fileName) throws ActivityNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up, the hosting activity is finished before the intent is sent.
            // getActivity() is still used after this for the provider lookup.
            getActivity().finish();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(SDCardUtil.getAppDir(), fileName);
            Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationInfo().processName + ".versionProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            File data = new File(SDCardUtil.getAppDir(), fileName);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(data),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.up_grade})
    public void click(View view) {
        int i = view.getId();
        if (i == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (i == R.id.up_grade) {
            // The dialog is posted rather than shown directly, so onDestroyView can cancel a
            // pending show with removeCallbacks.
            if (mHandler != null && mShowAppVersionRunnable != null) {
                mHandler.post(mShowAppVersionRunnable);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_upgrade_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removes only a queued dialog show. Runnables posted by the network and download
        // callbacks are not removed here.
        if (mHandler != null && mShowAppVersionRunnable != null) {
            mHandler.removeCallbacks(mShowAppVersionRunnable);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.setGradientBackground(mUpGrade, getActivity(), 20.0F, "#FF7CC0");
        // The handler is created here on the main thread before checkVersion runs, so the response
        // callback can post through it.
        mHandler = new Handler();
        try {
            // Only the a13_sdk channel checks for updates. On other channels the button keeps its
            // layout visibility.
            if ("a13_sdk".equals(AppConfig.APP_CHANNEL)) {
                checkVersion();
            }
        } catch (Exception e) {

        }

    }

    /**
     * 安装
     */
    public void openAPKFile(String fileName) {
        // A file whose package name or signature set does not match the installed app is deleted
        // and reported as a failed update instead of being installed.
        File apk = new File(SDCardUtil.getAppDir(), fileName);
        if (!isSignedLikeInstalledApp(apk)) {
            apk.delete();
            ToastUtil.getInstance().toast("更新失败");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //判断是否具有安装未知来源应用的权限
            boolean haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                startActionFile(fileName);
            } else {
                startActionFile(fileName);
            }
        } else {
            startActionFile(fileName);
        }
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has the
     * same signature set as the installed app, with both sets non-empty. The sets are compared
     * without regard to order or duplicates, and any exception counts as a mismatch.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = getActivity().getPackageManager();
            String packageName = getActivity().getPackageName();
            // GET_SIGNATURES reads the certificates from the APK on disk; a file that cannot be
            // parsed yields null.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archive.signatures;
            Signature[] installedSignatures = installed.signatures;
            if (archiveSignatures == null || archiveSignatures.length == 0
                    || installedSignatures == null || installedSignatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSignatures))
                    .equals(new HashSet<>(Arrays.asList(installedSignatures)));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        // Fills the inherited mPageParamBean after the base class's own setup.
        super.setPageParamInfo();
        mPageParamBean.setPageName("升级提示页");
        mPageParamBean.setPageUrl("/app/upgrade");
        mPageParamBean.setPageDetailType("app_upgrade");
        mPageParamBean.setPageType("WEBSITE");
    }
}
