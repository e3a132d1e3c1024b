/*
 * Opens app screens and image viewers from anywhere in the app through one shared instance, and
 * starts games. Screens reach their host activity in one of two ways. They are added to or replace
 * a container in the FragmentActivity held in AppConfig.sActivity, or they are stored in the
 * static sCurrentFragment just before an Intent starts a host activity, because the Intent carries
 * no extras. Image previews either show a dialog or configure ImagePreview, whose long-press menu
 * saves the pressed image after a storage-permission check. playGame and startActivity drop
 * repeated taps using timestamps kept on the single instance.
 */
package com.netease.avg.a13.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.media.ImageSaver;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.netease.a14.AVG;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.PlatformFragmentActivity;
import com.netease.avg.a13.QiyuPermissionDialog;
import com.netease.avg.a13.R;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.common.dialog.BigCardDialog;
import com.netease.avg.a13.common.dialog.BigPicDialog;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.ForbidInfoFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddProductUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.fragment.dynamic.detail.DynamicActivity;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.StatusBarUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached only through getInstance, so every caller shares the debounce timestamps, the open save
 * popup and the dialogs stored in the fields below.
 */
public class A13FragmentManager {
    /**
     * Hand-off slot for the next host activity: each start method writes it right before
     * startActivity, so it holds only the most recently opened fragment.
     */
    public static Fragment sCurrentFragment;
    private FragmentManager mFragmentManager;
    /**
     * Static and null until init runs; the delayed ForbidInfoFragment launch posts through it, so
     * init must be called first.
     */
    private static Handler mHandler;
    /**
     * Time of the last game launch that passed playGame's checks, in milliseconds since the epoch.
     */
    long mLastClickTime;
    private AlertDialog mNoNetDialog;
    private AlertDialog mPlayMobileNetDialog;
    /**
     * The save/cancel popup currently shown over the image preview, or null; the button callbacks
     * and the save runnable all read and clear it.
     */
    private PopupWindow mSavePopView = null;
    /**
     * Permission marker string read from preferences; the dialog's ok callback appends "1" to it
     * and stores it back.
     */
    private String mPermissionInfo;
    /**
     * One timestamp shared by the AddThemeFragment and AtUserFragment debounces in startActivity.
     */
    private long mLastOpenTime;

    public static Fragment getCurrentFragment() {
        return sCurrentFragment;
    }

    public static A13FragmentManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this on the main thread, before
     * any ForbidInfoFragment is opened.
     */
    public static void init() {
        mHandler = new Handler();
    }

    public static void setCurrentFragment(Fragment fragment) {
        A13FragmentManager.sCurrentFragment = fragment;
    }

    /**
     * Adds fragment on top of whatever is in containerId, unlike replaceFragment which removes it;
     * the status bar is made translucent only for GameDetailFragment.
     */
    public void addFragment(int containerId, BaseFragment fragment, boolean addToBackStack) {
        if (fragment instanceof GameDetailFragment) {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, true);
        } else {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, false);
        }
        // Looked up again on each call, so it follows whichever activity AppConfig.sActivity
        // currently holds; that activity must be a FragmentActivity or the cast throws.
        mFragmentManager = ((FragmentActivity) AppConfig.sActivity).getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        boolean isMainFragment = fragment instanceof MainFragment;

        // MainFragment and FirstOpenFragment appear without the slide-in animation; every other
        // fragment slides in from the right.
        if (!(isMainFragment) && !(fragment instanceof FirstOpenFragment))
            transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_right_out);


        transaction.add(containerId, fragment);

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        // Only MainFragment can skip the saved-state check, and only while getAllowStateLoss() is
        // not negative; plain commit() throws IllegalStateException if the activity has already
        // saved its state.
        if (isMainFragment && AppTokenUtil.getAllowStateLoss() >= 0) {
            transaction.commitAllowingStateLoss();
        }
        else
            transaction.commit();

    }

    /**
     * 打开大图
     */
    public void openBiPicActivityNew(final Activity activity, final View v, final List<BigCardBean> imageEntityList, final int position) {
        // Returns silently when any argument is missing; v itself is not used after this check.
        if (activity == null) return;
        if (v == null) return;
        if (imageEntityList == null) return;

        // A setting of -2 selects the dialog viewer, which receives the list and position
        // unchanged; any other value uses ImagePreview.
        if (AppConfig.sUseNewOpenBadgeDialog == -2) {
            BigPicDialog customDialog = new BigPicDialog(activity, imageEntityList,
                    position);
            customDialog.show();
        }
        else
        {

            // Entries that are null or have an empty card URL are dropped here, so imageInfoList
            // can be shorter than imageEntityList.
            final List<ImageInfo> imageInfoList = new ArrayList<ImageInfo>();
            for (BigCardBean image : imageEntityList) {
                if (image == null) continue;
                if (TextUtils.isEmpty(image.getCardUrl())) continue;
                ImageInfo imageEntity = new ImageInfo();
                imageEntity.setOriginUrl(image.getCardUrl());
                imageInfoList.add(imageEntity);
            }

            // Moves the start index back by one for each entry dropped before position. Example:
            // entries [A, null, C] with position 2 give imageInfoList [A, C] and previewIndex 1,
            // which still points at C.
            int previewIndex = position;
            for (int i = 0; i < position && i < imageEntityList.size(); i++) {
                BigCardBean skipped = imageEntityList.get(i);
                if (skipped == null || TextUtils.isEmpty(skipped.getCardUrl())) previewIndex--;
            }

            ImagePreview imagePreview = ImagePreview.getInstance();
        imagePreview.setContext(activity);

        //预览指定下标的图片。
        imagePreview.setIndex(previewIndex);

        //设置要预览的图片的地址，可以是本地的，也可以是网络的
        imagePreview.setImageInfoList(imageInfoList);
            //设置加载策略。
            imagePreview.setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin);

            imagePreview.setFolderName("易次元");

            imagePreview.setZoomTransitionDuration(300);

            //设置是否预览过程中显示原始图片下载按钮
            imagePreview.setShowDownButton(true);


            imagePreview.setShowCloseButton(false);

            //关闭下拉退出。
            imagePreview.setEnableDragClose(false);

            //设置加载失败的占位图片。
            imagePreview.setErrorPlaceHolder(R.drawable.topic_default_new);

            //自定义长按监听器。
            imagePreview.setBigImageLongClickListener(new OnBigImageLongClickListener() {
                // The position passed in indexes imageInfoList, the filtered list, so it is used
                // directly in the save runnable; returning true consumes the long press.
                @Override
                public boolean onLongClick(final Activity activity, View view, final int position) {
                    try {
                        BottomPopView mSaveView = new BottomPopView(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.cancel:
                                        // Cancel closes the popup and clears the field, so a save
                                        // runnable that runs later finds null and does nothing.
                                        if (mSavePopView != null) {
                                            mSavePopView.dismiss();
                                            mSavePopView = null;
                                        }
                                        break;
                                    case R.id.save_pic:
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // The save runs only while the popup is still open,
                                                // which also keeps a slow permission callback from
                                                // saving after the user has cancelled.
                                                if (mSavePopView != null) {
                                                    ImageSaver.saveImage(activity.getApplicationContext(), imageInfoList.get(position).getOriginUrl(), true);
                                                    mSavePopView.dismiss();
                                                    mSavePopView = null;
                                                }
                                            }
                                        };

                                        // With read access already granted, the image is saved at
                                        // once and none of the permission prompts are shown.
                                        boolean hasExtenalRW = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                        if (hasExtenalRW) {
                                            runnable.run();
                                            break;
                                        }

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            mPermissionInfo = PreferenceUtil.getPermissionInfo();
                                            // Once the user has accepted the explanation dialog
                                            // before (the marker contains "1") and the system no
                                            // longer offers a rationale, only a toast is shown,
                                            // pointing the user to the settings screen.
                                            if ((mPermissionInfo.contains("1") && !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                                                ToastUtil.getInstance().toast("没有储存访问权限，请到\"设置-应用管理-权限-存储\"选项中，允许访问你的手机存储");
                                                break;
                                            }

                                            new QiyuPermissionDialog(activity, new QiyuPermissionDialog.ClickListener() {
                                                @Override
                                                public void ok() {
                                                    // The marker is written before the permission
                                                    // request, so the next refusal goes through the
                                                    // toast branch above.
                                                    mPermissionInfo += "1";
                                                    PreferenceUtil.setPermissionInfo(mPermissionInfo);
                                                    // isGrantExternalRW receives the runnable as well;
                                                    // the save runs here only when it reports true.
                                                    if (CommonUtil.isGrantExternalRW(activity, runnable)) {
                                                        runnable.run();
                                                    }
                                                }

                                                @Override
                                                public void cancel() {

                                                }
                                            }, "请求的储存访问权限，将用于保存作品或社区内容里提供的图片/视频、AI绘图生成的图片、与客服沟通提供证明等功能").show();
                                        }
                                        else {
                                            if (CommonUtil.isGrantExternalRW(activity, runnable)) {
                                                runnable.run();
                                            }
                                        }


                                        break;
                                }
                            }
                        });
                        // Assigned before showAtLocation, so the button callbacks can dismiss this
                        // popup; any exception while building or showing it is swallowed and the
                        // press is still consumed.
                        mSavePopView = CommonUtil.getSharePopupView(activity, mSaveView);
                        CommonUtil.setBackgroundAlphaAnimation(activity, true);
                        mSavePopView.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } catch (Exception e) {

                    }
                    return true;
                }
            });


            imagePreview.start();
        }

    }

    /**
     * 打开大图
     */
    public void openBigPicActivity(Activity activity, final View v, final List<BigCardBean> imageEntityList, final int position) {
        if (activity == null) return;
        if (imageEntityList == null) return;
        BigCardDialog customDialog = new BigCardDialog(activity, imageEntityList,
                position);
        customDialog.show();
    }

    /**
     * 打开游戏
     */
    public void playGame(final Activity activity, final int gameId, final String gameName, final PageParamBean pageParamBean) {
        // The storage check runs before the other guards and passes null as its callback, so a
        // refusal just ends the call.
        if (! CommonUtil.isGrantExternalRW(activity, null)) return;
        if (activity == null || TextUtils.isEmpty(gameName)) return;
        // Two-second debounce; Math.abs also blocks taps when the clock has moved backwards.
        // Example: a last launch at 10,000 ms blocks a tap at 11,500 ms, while one at 12,001 ms
        // goes through.
        if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 2000l) return;
        AVG.sLoginTimes = 0;
        mLastClickTime = System.currentTimeMillis();
        if (AppConfig.sRecyclerMemory) {
            try {
                Fresco.getImagePipeline().clearMemoryCaches();
                GlideApp.get(activity).clearMemory();
            } catch (Exception e) {

            }
        }
        // A cached config with status 2 sets NTAvg to mode 0 and also skips the mobile-data prompt
        // below; a missing config or any other status sets mode 1.
        GameConfigBean gameConfigBean = DBCacheManager.getInstance().getGameConfigBean1(gameId);
        if (gameConfigBean == null || gameConfigBean.getStatus() != 2) {
            NTAvg.setPlayOnline(1);
        } else {
            NTAvg.setPlayOnline(0);
            Log.e("cache_game", "1");
        }
        // With no network, only the dialog is shown and the game is not started; its first button
        // opens the system settings screen.
        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle("网络提示");
            dialogBuilder.setMessage("网络未连接");
            dialogBuilder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(
                            Settings.ACTION_SETTINGS);
                    activity.startActivity(intent);
                }
            });
            dialogBuilder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            mNoNetDialog = dialogBuilder.create();
            mNoNetDialog.show();
            // The buttons exist only after show(), so they are recoloured afterwards; a failed
            // lookup is swallowed and the dialog keeps its default colours.
            try {
                Button positiveButton = (Button) mNoNetDialog
                        .findViewById(android.R.id.button1);
                positiveButton.setTextColor(Color.parseColor("#FF7CC0"));
                Button negativeButton = (Button) mNoNetDialog
                        .findViewById(android.R.id.button2);
                negativeButton.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.MOBILE &&
                (gameConfigBean == null || gameConfigBean.status != 2)) {
            // On mobile data the game starts only if the user confirms in this dialog; the stored
            // dialog lets its buttons be recoloured after show().
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle("网络提示");
            dialogBuilder.setMessage("当前为非wifi环境，是否确定继续开始？");
            dialogBuilder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    NTAvg.playGame(activity, gameId, gameName, null);
                }
            });
            dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            mPlayMobileNetDialog = dialogBuilder.create();
            mPlayMobileNetDialog.show();
            try {
                Button positiveButton = (Button) mPlayMobileNetDialog
                        .findViewById(android.R.id.button1);
                positiveButton.setTextColor(Color.parseColor("#FF7CC0"));
                Button negativeButton = (Button) mPlayMobileNetDialog
                        .findViewById(android.R.id.button2);
                negativeButton.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {

            }
        } else {
            // Wi-Fi, or mobile data with a status-2 config, starts the game directly; the
            // pageParamBean argument is not passed to NTAvg.
            NTAvg.playGame(activity, gameId, gameName, null);
        }
    }

    /**
     * 退出activity
     */
    public void popTopFragment(Activity activity) {
        // The soft keyboard is hidden before finish(), using whatever view currently has focus,
        // which may be null.
        if (activity != null) {
            CommonUtil.hideSoftInput(activity.getCurrentFocus(), activity);
            activity.finish();
        }
    }

    /**
     * 替换fragment
     */
    public void replaceFragment(int containerId, BaseFragment fragment, boolean addToBackStack) {
        // Same status-bar and animation rules as addFragment, but replace() removes the fragments
        // already in containerId.
        if (fragment instanceof GameDetailFragment) {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, true);
        } else {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, false);
        }

        mFragmentManager = ((FragmentActivity) AppConfig.sActivity).getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        if (!(fragment instanceof MainFragment) && !(fragment instanceof FirstOpenFragment))
            transaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_right_out);

        transaction.replace(containerId, fragment);

        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Always allows state loss, so this can run after the activity has saved its state without
        // throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示商城大图
     */
    public void showMallBigPic(final Activity activity, final List<ImageInfo> urls,
                               int currentIndex, OnBigImagePageChangeListener listener) {
        if (activity == null || urls == null) return;
        // Unlike openBiPicActivityNew, urls go to the viewer unfiltered and currentIndex is used
        // as given.
        ImagePreview imagePreview = ImagePreview.getInstance();
        imagePreview.setContext(activity);

        //预览指定下标的图片。
        imagePreview.setIndex(currentIndex);

        //设置要预览的图片的地址，可以是本地的，也可以是网络的
        imagePreview.setImageInfoList(urls);
        //设置加载策略。
        imagePreview.setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin);

        imagePreview.setFolderName("易次元");

        imagePreview.setZoomTransitionDuration(300);

        //设置是否预览过程中显示原始图片下载按钮
        imagePreview.setShowDownButton(true);

        imagePreview.setShowCloseButton(false);

        //关闭下拉退出。
        imagePreview.setEnableDragClose(false);

        //设置加载失败的占位图片。
        imagePreview.setErrorPlaceHolder(R.drawable.default_drawable);

        // Preview type 1, no indicator, and the caller's page-change listener configure this
        // viewer for the mall.
        imagePreview.setPreviewType(1);
        imagePreview.setShowIndicator(false);

        imagePreview.setBigImagePageChangeListener(listener);

        // Cookie
        imagePreview.setCookie(CommonUtil.getCookie());

        // Cookie and client info for request 0 are attached, presumably so the viewer can send
        // them with its image requests.
        imagePreview.setClientInfo(ClientInfoManager.getClientInfo(0));

        //自定义长按监听器。
        imagePreview.setBigImageLongClickListener(null);

        // Long press is set to null above, so no save menu is offered for mall images.
        imagePreview.start();
    }

    public static final String TAG_FRAGMENT_WALLET = "fragment_wallet";
    public static final String TAG_FRAGMENT_AVATAR_ORDER_SUCCESS = "fragment_avatar_order_success";

    /**
     * Opens fragment on a page of its own, as startActivity does. extras, when given, are added to
     * the fragment's arguments; tag and requestCode only name the page for its opener.
     */
    public void startFragmentForResult(Activity activity, Fragment fragment, String tag, int requestCode, Bundle extras) {
        // Entries in extras overwrite existing argument keys of the same name; a fragment without
        // arguments gets a fresh Bundle.
        if (fragment != null && extras != null) {
            Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            arguments.putAll(extras);
            fragment.setArguments(arguments);
        }
        startActivity(activity, fragment);
    }

    /**
     * Opens fragment on a page of its own and, when destroyCurrent is set, closes the page that
     * opened it, so back does not return there.
     */
    public void startFragmentAndDestroyCurrent(Activity activity, Fragment fragment, String tag, boolean destroyCurrent) {
        startActivity(activity, fragment);
        // The current page is finished only after startActivity has been called, and only when
        // both activity and fragment are non-null.
        if (destroyCurrent && activity != null && fragment != null) {
            activity.finish();
        }
    }

    public void startActivity(Context context, Fragment
            fragment) {
        // A null context or fragment does nothing; several checks below can also return early
        // without opening anything.
        if (context == null || fragment == null) return;
        if (fragment instanceof AddProductUrlFragment) {
            if (NetWorkUtils.getNetWorkType(context) == NetWorkUtils.NetWorkType.NONE) {
                ToastUtil.getInstance().toast("网络未连接");
                return;
            }
        }

        // One-second debounce, measured against the last AddThemeFragment or AtUserFragment open,
        // since both use mLastOpenTime.
        if (fragment instanceof AddThemeFragment) {
            if (Math.abs(System.currentTimeMillis() - mLastOpenTime) < 1000) return;
            mLastOpenTime = System.currentTimeMillis();
        }

        // 400 ms debounce on the shared stamp. Example: AtUserFragment 500 ms after
        // AddThemeFragment opens, but AddThemeFragment 500 ms after AtUserFragment is dropped.
        if (fragment instanceof AtUserFragment) {
            if (Math.abs(System.currentTimeMillis() - mLastOpenTime) < 400) return;
            mLastOpenTime = System.currentTimeMillis();
        }

        // Handled once: the flag is set, the user is logged out and the page opens 200 ms later;
        // while HAD_SHOW_ERROR stays true, later calls do nothing.
        if (fragment instanceof ForbidInfoFragment) {
            if (!AppConfig.HAD_SHOW_ERROR) {
                AppConfig.HAD_SHOW_ERROR = true;
                CommonUtil.loginOut();
                // sCurrentFragment is set inside the delayed runnable, not now, so a start made in
                // those 200 ms can overwrite it first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent();
                            intent.setClass(context, A13FragmentActivity.class);
                            setCurrentFragment(fragment);
                            context.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                }, 200);
            }
        } else if (fragment instanceof PlatformAgreeFragment && !PreferenceUtil.getHadAgreeAgreement()) {
            // Only an agreement page not yet accepted gets its own host; once accepted,
            // PlatformAgreeFragment falls through to the default host.
            Intent intent = new Intent();
            intent.setClass(context, PlatformFragmentActivity.class);
            setCurrentFragment(fragment);
            context.startActivity(intent);
        }
        else if (fragment instanceof DeleteAccountNewFragment) {
            // Started for result with request code 0, so context must be an Activity here or the
            // cast throws.
            Intent intent = new Intent();
            intent.setClass(context, A13FragmentActivity.class);
            setCurrentFragment(fragment);
            ((Activity)context).startActivityForResult(intent, 0);
        }
        else {
            // Default path: set the hand-off slot first, then start the shared fragment host.
            Intent intent = new Intent();
            intent.setClass(context, A13FragmentActivity.class);
            setCurrentFragment(fragment);
            context.startActivity(intent);
        }
    }


    /**
     * Same hand-off as startActivity, but with a PersonActivity host and without the debounce and
     * network checks.
     */
    public void startPersonActivity(Context context, Fragment
            fragment) {
        if (context == null || fragment == null) return;
        Intent intent = new Intent();
        intent.setClass(context, PersonActivity.class);
        setCurrentFragment(fragment);
        context.startActivity(intent);
    }

    /**
     * Recharge host, using the same slot hand-off and null guard.
     */
    public void startRechargeActivity(Context context, Fragment
            fragment) {
        if (context == null || fragment == null) return;
        Intent intent = new Intent();
        intent.setClass(context, RechargeActivity.class);
        setCurrentFragment(fragment);
        context.startActivity(intent);
    }

    public void startShareActivity(Context context, Fragment
            fragment) {
        if (context == null || fragment == null) return;
        Intent intent = new Intent();
        // MainDynamicDetailFragment opens in DynamicActivity; every other fragment opens in
        // ShareActivity.
        if (fragment instanceof MainDynamicDetailFragment) {
            intent.setClass(context, DynamicActivity.class);
        } else {
            intent.setClass(context, ShareActivity.class);
        }
        setCurrentFragment(fragment);
        context.startActivity(intent);
    }

    /**
     * The instance is created once, when getInstance first loads this holder class, and the
     * private constructor blocks any other instance.
     */
    private static class SingletonHolder {
        private static A13FragmentManager sInstance = new A13FragmentManager();
    }

    private A13FragmentManager() {
    }
}
