/*
 * Base screen for the app's activities: it registers itself on the default EventBus in onCreate
 * and unregisters in onDestroy, and its main-thread handlers show or dismiss popups, finish the
 * screen or open the service-stop page. While the screen is paused (mIsPaused, set in onPause and
 * cleared in onResume), most popup requests are stored as Runnables, and onResume posts them to
 * mHandler so they appear once the screen is back. onCreate and onDestroy raise and lower static
 * page counters in AppConfig for detail fragments. initPush leads to getSubscribe, which posts a
 * delayed subscribe call or login refresh, and permission results run the shared
 * CommonUtil.sPermissionRunnable.
 */
package com.netease.avg.a13;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.NewActivityBean;
import com.netease.avg.a13.bean.NewCommonActivityBean;
import com.netease.avg.a13.bean.PushInfoBean;
import com.netease.avg.a13.bean.SubscribeBean;
import com.netease.avg.a13.common.dialog.A13Dialog;
import com.netease.avg.a13.common.dialog.DeleteAccountDialog;
import com.netease.avg.a13.common.dialog.InviteNewDialog;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.ChannelBindPhoneDialog;
import com.netease.avg.a13.common.view.HuaweiAcCommonDialog;
import com.netease.avg.a13.common.view.NewActivityDialog;
import com.netease.avg.a13.event.ChannelBindPhoneEvent;
import com.netease.avg.a13.event.DisNewCommonActivityEvent;
import com.netease.avg.a13.event.DismissHuaweiActivityEvent;
import com.netease.avg.a13.event.DismissNewActivityEvent;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.KillAppEvent;
import com.netease.avg.a13.event.MainMaskEvent;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.event.ShowA13DialogEvent;
import com.netease.avg.a13.event.ShowHuaweiActivityEvent;
import com.netease.avg.a13.event.ShowNewActivityEvent;
import com.netease.avg.a13.event.ShowNewCommonActivityEvent;
import com.netease.avg.a13.event.YiDonEvent;
import com.netease.avg.a13.fragment.UnableServiceFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.a13.util.StatusBarUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.DisForbidDialogEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.event.KillAllActivityEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.view.ForbidChargeInfoDialog;
import com.netease.avg.sdk.view.RealNameAuthDialog;
import com.netease.avg.sdk.view.RequestPermissionDialog;
import com.netease.avg.sdk.view.ServiceUnavailableDialog;
import com.netease.pushclient.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself as the LoginManager.LoginFinish callback for the login refresh started from
 * getSubscribe; its own loginFinish does nothing with the result.
 */
public class BaseActivity extends AppCompatActivity implements LoginManager.LoginFinish {
    /**
     * Created on the thread running onCreate, the main thread, so posted runnables run on the UI
     * thread. Set to null in onDestroy; every post site checks it for null first, which stops late
     * network callbacks from posting after destroy.
     */
    private Handler mHandler;
    /**
     * Guards getSubscribe so that it runs only for the first non-empty push device id that the
     * push init callback of this activity instance reports.
     */
    private boolean mInit = false;

    /**
     * True between onPause and onResume. Popup event handlers read it to choose between showing
     * now and storing a Runnable for onResume; the anti-addiction and service-unavailable handlers
     * simply drop events while it is true.
     */
    private boolean mIsPaused;
    /**
     * True from onCreate until the following onStart; it is protected and this class never reads
     * it.
     */
    protected boolean mFromOnCreate = true;
    /**
     * True only until the end of the first onResume after onCreate, so the badge reset in onResume
     * is skipped on that first resume and done on every later one.
     */
    private boolean mFromCreate1 = false;
    /**
     * Posted from getSubscribe with a 600 ms delay when the user is not logged in; removed from
     * mHandler in onDestroy.
     */
    private Runnable mDoSubscribeRunable;
    /**
     * Posted from getSubscribe with a 600 ms delay for logged-in users on channels other than
     * baidu and 360_assistant; removed from mHandler in onDestroy.
     */
    private Runnable mRefreshLoginStatusRunnable;
    /**
     * Pending-popup fields like this one hold a request that arrived while paused. onResume posts
     * each non-null one, the matching show method sets it back to null once it has handed the
     * popup off, and the matching dismiss event also clears it.
     */
    private Runnable mShowNewActivityDialogRunnable;
    private Runnable mShowChannelBindPhoneDialogRunnable;
    private Runnable mShowNewCommonActivityDialogRunnable;
    private Runnable mShowA13DialogRunnable;
    private Runnable mShowDailyCheckInDialogRunnable;
    private Runnable mShowHuaweiAcDialogRunnable;
    /**
     * Set only when a ForbidDialogEvent arrives while paused; the stored Runnable clears this
     * field itself after showing, and a DisForbidDialogEvent drops it before it runs.
     */
    private Runnable mForbidDialogEventRunnable;
    /**
     * Public so other code can queue a message; onResume shows it once as a toast and then clears
     * it, and onDestroy clears it too.
     */
    public String mToastString;

    /**
     * Built by the YiDonEvent handler for the mobile-network download or update prompt; dismissed
     * by a YiDonEvent of type 3 or a NetworkChangeEvent of type 2.
     */
    private AlertDialog mUpdateMobileNetDialog;
    /**
     * Created lazily and reused by showRequestPermissionDialog, so this activity shows at most one
     * permission prompt at a time.
     */
    private RequestPermissionDialog mRequestPermissionDialog;
    private ServiceUnavailableDialog mServiceUnavailableDialog;
    private HuaweiAcCommonDialog mAcCommonDialog;
    private NewActivityDialog mNewActivityDialog;
    private ChannelBindPhoneDialog mChannelBindPhoneDialog;
    private InviteNewDialog mNewCommonActivityDialog;
    private A13Dialog mA13Dialog;
    private DeleteAccountDialog mDeleteAccountDialog;

    /**
     * Protected, so subclasses can reach them; created by the AntiAddictionEvent handler and
     * dismissed in onDestroy.
     */
    protected RealNameAuthDialog mRealNameAuthDialog;
    protected ForbidChargeInfoDialog mForbidChargeInfoDialog;

    /**
     * onActivityResult finishes this activity when a result with this request code comes back,
     * whatever the result code is.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 35624;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, because EventBus holds a reference to
        // each registered subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        mFromOnCreate = true;
        mFromCreate1 = true;
        mHandler = new Handler();
        AppConfig.GO_TODAY = false;
        StatusBarUtil.StatusBarLightMode(this);
        // The count uses whatever fragment A13FragmentManager reports as current at this moment.
        // For example, with game_page_num at 2 and a GameDetailFragment current, it becomes 3,
        // which is above 2, so FinishTargetFragment(2) is posted.
        addPageNum();
        // A pending static after-login action on MainActivity is dropped whenever any activity
        // based on this class is created.
        if (MainActivity.mDoAfterLoginRunnable != null) {
            MainActivity.mDoAfterLoginRunnable = null;
        }
        // Kept in a field so it can be posted with a delay and removed again in onDestroy.
        mDoSubscribeRunable = new Runnable() {
            @Override
            public void run() {
                doSubscribe();
            }
        };
        mRefreshLoginStatusRunnable = new Runnable() {
            @Override
            public void run() {
                // Sets AppConfig.LOGIN_FROM_CREATE before logging in, and passes this activity as
                // both the context and the LoginFinish callback, whose loginFinish here is empty.
                if (LoginManager.getInstance() != null) {
                    Log.e("SSSSSS:", "1");
                    AppConfig.LOGIN_FROM_CREATE = true;
                    LoginManager.getInstance().login(BaseActivity.this, BaseActivity.this, 0);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These statics are shared by all activities, so destroying any activity drops the pending
        // permission dialog and action, even one queued by another screen.
        CommonUtil.sPermissions = null;
        CommonUtil.sPermissionRunnable = null;
        // Removing the delayed callbacks keeps doSubscribe and the login refresh from running
        // after this activity is gone.
        if (mHandler != null && mDoSubscribeRunable != null) {
            mHandler.removeCallbacks(mDoSubscribeRunable);
        }
        if (mHandler != null && mRefreshLoginStatusRunnable != null) {
            mHandler.removeCallbacks(mRefreshLoginStatusRunnable);
        }
        EventBus.getDefault().unregister(this);
        CommonUtil.fixInputMethodManagerLeak(this);
        // When fragments are attached, the first one decides which page counter is lowered. The
        // shared current fragment is cleared only when it has that same class and is not a
        // MainDynamicDetailFragment. With no attached fragments, the counter for the shared
        // current fragment is lowered instead.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0
                && getSupportFragmentManager().getFragments().get(0) != null) {
            Fragment fragment = getSupportFragmentManager().getFragments().get(0);
            delPageNum(fragment);
            if (A13FragmentManager.getCurrentFragment() != null) {
                if (A13FragmentManager.getCurrentFragment().getClass() == fragment.getClass()) {
                    if (!(A13FragmentManager.getCurrentFragment() instanceof MainDynamicDetailFragment)) {
                        A13FragmentManager.setCurrentFragment(null);
                    }
                }
            }
        } else {
            delPageNum(A13FragmentManager.getCurrentFragment());
        }

        // Dismissed before its reference is dropped, so the dialog window is not left attached to
        // a destroyed activity.
        if (mRequestPermissionDialog != null) {
            if (mRequestPermissionDialog != null && mRequestPermissionDialog.isShowing()) {
                mRequestPermissionDialog.dismiss();
            }
            mRequestPermissionDialog = null;
        }

        CommonUtil.shareHandler = null;
        // After this, getSubscribe's response handler finds mHandler null and posts nothing.
        mHandler = null;
        mDoSubscribeRunable = null;
        mRefreshLoginStatusRunnable = null;
        mUpdateMobileNetDialog = null;
        mRequestPermissionDialog = null;
        mServiceUnavailableDialog = null;
        mAcCommonDialog = null;
        mShowHuaweiAcDialogRunnable = null;
        mNewActivityDialog = null;
        mNewCommonActivityDialog = null;
        mA13Dialog = null;
        mShowNewActivityDialogRunnable = null;
        mShowChannelBindPhoneDialogRunnable = null;
        mShowNewCommonActivityDialogRunnable = null;
        mShowA13DialogRunnable = null;
        mShowDailyCheckInDialogRunnable = null;
        mToastString = null;

        // Wrapped in try, so an exception while dismissing these dialogs is swallowed instead of
        // escaping onDestroy.
        try {
            if (mRealNameAuthDialog != null) {
                if (mRealNameAuthDialog != null && mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog.dismiss();
                }
                mRealNameAuthDialog = null;
            }
            if (mForbidChargeInfoDialog != null) {
                if (mForbidChargeInfoDialog != null && mForbidChargeInfoDialog.isShowing()) {
                    mForbidChargeInfoDialog.dismiss();
                }
                mForbidChargeInfoDialog = null;
            }
        } catch (Exception e) {
        }
    }

    // 订阅事件通知
    private void doSubscribe() {
        // Uses the push id saved by initPush; with no id, nothing is sent. The body is the
        // SubscribeBean serialized by Gson, the response is only logged, and failures are ignored.
        String regid = AppTokenUtil.getPushId();
        if (!TextUtils.isEmpty(regid)) {
            Log.e("avg_id23: ", regid);
            SubscribeBean subscribeBean = new SubscribeBean();
            subscribeBean.setRegid(regid);
            Gson gson = new Gson();
            String content = gson.toJson(subscribeBean);
            OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/ngpush/subscribe", content,
                    new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String msg) {
                }

                @Override
                public void onResponse(BaseBean response) {
                    if (response != null && response.getState() != null) {
                        Log.e("111", "111");
                    }
                }
            });
        }
    }

    // Counts opened detail pages per kind and closes the oldest one past the limit
    private void addPageNum() {
        // Only four fragment kinds are counted, and each posts FinishTargetFragment with its own
        // code once its counter passes its limit: MainDynamicDetailFragment above 3 posts 4,
        // GameDetailFragment above 2 posts 2, PersonInfoFragment above 3 posts 1, and
        // TopicDetailFragment above 3 posts 3. Any other current fragment, or none, changes
        // nothing.
        if (A13FragmentManager.getCurrentFragment() != null) {
            if (A13FragmentManager.getCurrentFragment() instanceof MainDynamicDetailFragment) {
                AppConfig.dynamic_page_num = AppConfig.dynamic_page_num + 1;
                if (AppConfig.dynamic_page_num > 3) {
                    EventBus.getDefault().post(new FinishTargetFragment(4));
                }
            } else if (A13FragmentManager.getCurrentFragment() instanceof GameDetailFragment) {
                AppConfig.game_page_num = AppConfig.game_page_num + 1;
                if (AppConfig.game_page_num > 2) {
                    EventBus.getDefault().post(new FinishTargetFragment(2));
                }
            } else if (A13FragmentManager.getCurrentFragment() instanceof PersonInfoFragment) {
                AppConfig.person_page_num = AppConfig.person_page_num + 1;
                if (AppConfig.person_page_num > 3) {
                    EventBus.getDefault().post(new FinishTargetFragment(1));
                }
            } else if (A13FragmentManager.getCurrentFragment() instanceof TopicDetailFragment) {
                AppConfig.topic_page_num = AppConfig.topic_page_num + 1;
                if (AppConfig.topic_page_num > 3) {
                    EventBus.getDefault().post(new FinishTargetFragment(3));
                }
            }
        }
    }

    /**
     * Mirrors addPageNum by lowering the counter of the matching kind by one; a null fragment or
     * any other type leaves every counter unchanged.
     */
    private void delPageNum(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof MainDynamicDetailFragment) {
                AppConfig.dynamic_page_num = AppConfig.dynamic_page_num - 1;
            } else if (fragment instanceof GameDetailFragment) {
                AppConfig.game_page_num = AppConfig.game_page_num - 1;
            } else if (fragment instanceof PersonInfoFragment) {
                AppConfig.person_page_num = AppConfig.person_page_num - 1;
            } else if (fragment instanceof TopicDetailFragment) {
                AppConfig.topic_page_num = AppConfig.topic_page_num - 1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        if (event != null) {
            // Only type 2 is handled, by closing the mobile-network prompt if it is showing; other
            // types are ignored here.
            if (event.mType == 2) {
                try {
                    if (mUpdateMobileNetDialog != null && mUpdateMobileNetDialog.isShowing()) {
                        mUpdateMobileNetDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Called by subclasses; nothing in this class calls it. On success it starts the push service
     * only when AppTokenUtil.getGetMessage() is true, then sets sound off, vibration on and repeat
     * protection off whether or not the service was started.
     */
    protected void initPush() {
        PushManager.init(BaseActivity.this, new PushManager.PushManagerCallback() {
            @Override
            public void onInitSuccess() {
                String uid = "";
                if (AppTokenUtil.getGetMessage()) {
                    Log.e("init", "message");
                    PushManager.startService();
                } else {
                    Log.e("init", "message1");
                }
                PushManager.enableSound(false);
                PushManager.enableVibrate(true);
                PushManager.enableRepeatProtect(false);
                // The device id becomes the stored push id that doSubscribe and getSubscribe read
                // later; an empty id stores nothing and does not trigger getSubscribe.
                uid = PushManager.getDevId();
                if (!TextUtils.isEmpty(uid)) {
                    AppTokenUtil.setPushId(uid);
                    Log.e("1avg_id", uid);
                    // mInit is set only after getSubscribe starts, so a repeated success callback
                    // with an id does not subscribe twice.
                    if (!mInit) {
                        getSubscribe();
                        mInit = true;
                    }
                }
            }

            @Override
            public void onInitFailed(String msg) {
                // Failures are only logged; no retry is made here.
                if (!TextUtils.isEmpty(msg)) {
                    Log.e("init push avg_id", msg);
                }
            }
        });
    }

    private void getSubscribe() {
        // The request is a GET with no parameters. Only a response with non-null data leads
        // anywhere, and a failure is ignored.
        String regid = AppTokenUtil.getPushId();
        SubscribeBean subscribeBean = new SubscribeBean();
        subscribeBean.setRegid(regid);
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ngpush/subscribe", null,
                new ResultCallback<PushInfoBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(PushInfoBean response) {
                if (response != null && response.getData() != null) {
                    // These null checks drop the follow-up when the activity was destroyed before
                    // the response came back, because onDestroy nulls all three fields.
                    if (mHandler != null && mDoSubscribeRunable != null && mRefreshLoginStatusRunnable != null) {
                        // If the user is logged in, a login refresh runs after 600 ms, except on
                        // the baidu and 360_assistant channels, where nothing follows. If not
                        // logged in, doSubscribe runs after 600 ms.
                        if (AppTokenUtil.hasLogin()) {
                            if (!AVG.mChannel.equals("baidu") && !AVG.mChannel.equals("360_assistant")) {
                                mHandler.postDelayed(mRefreshLoginStatusRunnable, 600);
                            }
                        } else {
                            mHandler.postDelayed(mDoSubscribeRunable, 600);
                        }
                    }
                    Log.e("111", "wwwwwwwwww");
                }
            }
        });
    }

    @Override
    public synchronized void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // MainMaskEvent(0) is posted for every permission result, before any request code is
            // checked.
            EventBus.getDefault().post(new MainMaskEvent(0));

            // Only request codes 1, 2 and 3 are examined; other codes get only the mask event and
            // the dialog cleanup below.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
                // Each granted permission calls runPermissionRunnable, but that method clears the
                // runnable after its first run, so several grants in one result run the action at
                // most once.
                int len = permissions.length;
                for (int i = 0; i < len; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            runPermissionRunnable();
                        } else {
                            // After a denial, shouldShowRequestPermissionRationale returning false
                            // is the usual sign that the user chose not to be asked again. Only
                            // then is the RequestPermissionDialog of type 1 shown; otherwise the
                            // denial is just logged.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                A13SdkLogManager.getInstance().openLog(0, 500606, "app_permission denied_1");
                            } else {
                                showRequestPermissionDialog(1);
                            }
                        }
                    } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            runPermissionRunnable();
                        } else {
                            // Write storage follows the same rule as read storage but logs nothing
                            // when rationale would be shown.
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showRequestPermissionDialog(1);
                            }
                        }
                    } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            runPermissionRunnable();
                        } else {
                            // A denied phone-state permission never opens the dialog; it is only
                            // logged when rationale would be shown.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                A13SdkLogManager.getInstance().openLog(0, 500606, "app_permission denied_2");
                            }
                        }
                    } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            runPermissionRunnable();
                        } else {
                            // Audio uses type 2, so it shares the single dialog instance with the
                            // storage cases but shows a different type.
                            if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                                showRequestPermissionDialog(2);
                            }
                        }
                    }
                }
            }
            // The shared permission dialog is closed for every request code once a result arrives.
            if (CommonUtil.sPermissions != null) {
                CommonUtil.sPermissions.dismiss();
                CommonUtil.sPermissions = null;
            }
        } catch (Exception e) {
        }
    }

    private void runPermissionRunnable() {
        // When isUrlOpenQuickly(500) returns true, the stored action stays in place and is not
        // run. Otherwise it runs once and is cleared, which makes it one-shot.
        if (CommonUtil.isUrlOpenQuickly(500)) {
            return;
        } else {
            if (CommonUtil.sPermissionRunnable != null) {
                CommonUtil.sPermissionRunnable.run();
                CommonUtil.sPermissionRunnable = null;
            }
        }
    }

    private void showRequestPermissionDialog(int type) {
        try {
            // A request that arrives while the dialog is already showing is ignored, even if it
            // asks for a different type.
            if (mRequestPermissionDialog == null) {
                mRequestPermissionDialog = new RequestPermissionDialog(this);
            }
            if (!mRequestPermissionDialog.isShowing()) {
                mRequestPermissionDialog.show(type);
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first, so events handled from now on show their popups at once instead of being
        // stored.
        mIsPaused = false;

        // The queued toast is shown at most once, and the field is cleared whether or not it held
        // text.
        if (!TextUtils.isEmpty(mToastString)) {
            ToastUtil.getInstance().toast(mToastString);
        }
        mToastString = null;

        // Each stored popup is posted 100 ms after resume and is not cleared here; its show method
        // clears it. A show method that returns early because its dialog is already up leaves the
        // field set, so the request is posted again on the next resume.
        if (mShowHuaweiAcDialogRunnable != null && mHandler != null) {
            mHandler.postDelayed(mShowHuaweiAcDialogRunnable, 100);
        }
        if (mForbidDialogEventRunnable != null && mHandler != null) {
            mHandler.postDelayed(mForbidDialogEventRunnable, 100);
        }
        if (mShowNewActivityDialogRunnable != null && mHandler != null) {
            mHandler.postDelayed(mShowNewActivityDialogRunnable, 100);
        }
        if (mShowChannelBindPhoneDialogRunnable != null && mHandler != null) {
            mHandler.postDelayed(mShowChannelBindPhoneDialogRunnable, 100);
        }
        if (mShowNewCommonActivityDialogRunnable != null && mHandler != null) {
            mHandler.postDelayed(mShowNewCommonActivityDialogRunnable, 100);
        }
        if (mShowA13DialogRunnable != null && mHandler != null) {
            mHandler.postDelayed(mShowA13DialogRunnable, 100);
        }
        // Unlike the others, this one is posted with no delay.
        if (mShowDailyCheckInDialogRunnable != null && mHandler != null) {
            mHandler.post(mShowDailyCheckInDialogRunnable);
        }
        // Skipped on the first resume after onCreate. On later resumes, a stored message count
        // above 0 is reset to 0 and the launcher badge is set to 0, with errors from the badge
        // call swallowed.
        if (!mFromCreate1) {
            try {
                if (AppTokenUtil.getAppMessageNum() > 0) {
                    AppTokenUtil.setAppMessageNum(0);
                    CommonUtil.setBadgeNum(BaseActivity.this, 0);
                }
            } catch (Exception e) {

            }
        }
        mFromCreate1 = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks that the creation path is over; only onCreate sets it back to true.
        mFromOnCreate = false;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showA13Dialog() {
        try {
            // Once the static AppConfig.sA13DialogShowTimes is 1, every call from any activity
            // returns here. It is set to 1 before the dialog is queued, so a second call made
            // before the dialog appears is also turned away.
            if ((mA13Dialog != null && mA13Dialog.isShowing())
                    || AppConfig.sA13DialogShowTimes == 1) {
                return;
            }
            AppConfig.sA13DialogShowTimes = 1;
            // The dialog is built inside the Runnable handed to OpenDialogUtils.showDialog along
            // with the value 2, and it cannot be closed by the back key or an outside touch.
            OpenDialogUtils.showDialog(this, new OpenDialogUtils.DialogRunnable() {
                @Override
                public void run() {
                    super.run();
                    mA13Dialog = new A13Dialog(BaseActivity.this, 1);
                    mA13Dialog.setCanceledOnTouchOutside(false);
                    mA13Dialog.setCancelable(false);
                    mA13Dialog.show();

                }
            }, 2);
            // The pending request is cleared as soon as the dialog has been handed to
            // OpenDialogUtils, whether or not it is on screen yet.
            if (mShowA13DialogRunnable != null) {
                mShowA13DialogRunnable = null;
            }
        } catch (Exception e) {

        }
    }

    public void showAcCommonDialog(int type, String text) {
        try {
            {
                // There is no already-showing check here: each call builds a new dialog, and the
                // field keeps only the latest one.
                mAcCommonDialog = new HuaweiAcCommonDialog(this, type, text);
                mAcCommonDialog.setCanceledOnTouchOutside(false);
                mAcCommonDialog.setCancelable(false);
                mAcCommonDialog.show();
                if (mShowHuaweiAcDialogRunnable != null) {
                    mShowHuaweiAcDialogRunnable = null;
                }
            }
        } catch (Exception e) {

        }
    }

    public void showChannelBindPhoneDialog(int channelType) {
        try {
            if (mChannelBindPhoneDialog != null && mChannelBindPhoneDialog.isShowing()) {
                return;
            } else {
                // The dialog's click listener opens the download URL through AVG.openDownloadUrl,
                // and channelType is passed through to the dialog.
                mChannelBindPhoneDialog = new ChannelBindPhoneDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AVG.openDownloadUrl(BaseActivity.this);
                    }
                }, channelType);
                mChannelBindPhoneDialog.show();
                if (mShowChannelBindPhoneDialogRunnable != null) {
                    mShowChannelBindPhoneDialogRunnable = null;
                }
            }
        } catch (Exception e) {

        }
    }

    public void showNewActivityDialog(NewActivityBean.DataBean dataBean) {
        try {
            // Returns without clearing the pending request when a dialog is already showing, so
            // that request is posted again on the next resume.
            if (mNewActivityDialog != null && mNewActivityDialog.isShowing()) {
                return;
            } else {
                mNewActivityDialog = new NewActivityDialog(this, dataBean);
                mNewActivityDialog.setCanceledOnTouchOutside(false);
                mNewActivityDialog.setCancelable(false);
                mNewActivityDialog.show();
                if (mShowNewActivityDialogRunnable != null) {
                    mShowNewActivityDialogRunnable = null;
                }
            }
        } catch (Exception e) {

        }
    }

    public void showNewCommonActivityDialog(NewCommonActivityBean.DataBean dataBean) {
        try {
            if (mNewCommonActivityDialog != null && mNewCommonActivityDialog.isShowing()) {
                return;
            } else {
                // The dialog is built inside the Runnable handed to OpenDialogUtils.showDialog
                // with the value 10, and dataBean is captured by that Runnable.
                OpenDialogUtils.showDialog(this, new OpenDialogUtils.DialogRunnable() {
                    @Override
                    public void run() {
                        mNewCommonActivityDialog = new InviteNewDialog(BaseActivity.this, dataBean, null);
                        mNewCommonActivityDialog.setCanceledOnTouchOutside(false);
                        mNewCommonActivityDialog.setCancelable(false);
                        mNewCommonActivityDialog.show();
                    }
                }, 10);
                if (mShowNewCommonActivityDialogRunnable != null) {
                    mShowNewCommonActivityDialogRunnable = null;
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for RequestPermissionDialog.CODE are accepted with no action.
        if (requestCode == RequestPermissionDialog.CODE) {
        } else if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoCommunityEvent event) {
        // Every registered activity of this type receives the event, so a non-negative type
        // finishes all of them except MainActivity instances.
        if (event != null && event.type >= 0) {
            if (!(this instanceof MainActivity)) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForbidDialogEvent event) {
        if (event != null) {
            // When resumed, the dialog is shown now and any older pending one is dropped. When
            // paused, a Runnable capturing this event is stored and replaces any earlier one, so
            // only the latest forbid request survives until onResume.
            if (!mIsPaused) {
                AvgSdkUtils.showForbidDialog(BaseActivity.this, event.mShow, event.mCode, event.mMessage);
                if (mForbidDialogEventRunnable != null) {
                    mForbidDialogEventRunnable = null;
                }
            } else {
                mForbidDialogEventRunnable = new Runnable() {
                    @Override
                    public void run() {
                        AvgSdkUtils.showForbidDialog(BaseActivity.this, event.mShow, event.mCode, event.mMessage);
                        if (mForbidDialogEventRunnable != null) {
                            mForbidDialogEventRunnable = null;
                        }
                    }
                };
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DisForbidDialogEvent event) {
        if (event != null) {
            // Only a pending request is dropped; a forbid dialog already on screen is not touched
            // here.
            if (mForbidDialogEventRunnable != null) {
                mForbidDialogEventRunnable = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AntiAddictionEvent event) {
        // Events that arrive while paused are dropped, not stored. Code 529004 opens a
        // RealNameAuthDialog and code 529003 opens a ForbidChargeInfoDialog with the event
        // message. Other codes do nothing, and neither does an event whose dialog of the same kind
        // is already showing.
        if (event != null && !mIsPaused) {
            if (event.mCode == 529004) {
                if (mRealNameAuthDialog == null || !mRealNameAuthDialog.isShowing()) {
                    mRealNameAuthDialog = new RealNameAuthDialog(this, 4, "", null);
                    mRealNameAuthDialog.show();
                }
            } else if (event.mCode == 529003) {
                if (mForbidChargeInfoDialog == null || !mForbidChargeInfoDialog.isShowing()) {
                    mForbidChargeInfoDialog = new ForbidChargeInfoDialog(this, 3, event.mMessage, null);
                    mForbidChargeInfoDialog.show();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ServiceUnavailableEvent event) {
        if (event != null && event.mDataBean != null && !mIsPaused) {
            // Ignored while paused, and only getIsStop() equal to 1 opens the page. When an
            // UnableServiceFragment is already current, nothing is opened, so repeated events do
            // not stack copies.
            if (event.mDataBean.getIsStop() == 1) {
                if (A13FragmentManager.getCurrentFragment() != null) {
                    if (A13FragmentManager.getCurrentFragment() instanceof UnableServiceFragment) {
                        return;
                    }
                }
                A13FragmentManager.getInstance().startActivity(this, new UnableServiceFragment(event.mDataBean));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHuaweiActivityEvent event) {
        // An empty info text drops the event. Otherwise the dialog is shown now or, while paused,
        // stored for onResume, replacing any earlier stored request.
        if (event != null && !TextUtils.isEmpty(event.mInfo)) {
            if (!mIsPaused) {
                showAcCommonDialog(event.mType, event.mInfo);
            } else {
                mShowHuaweiAcDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showAcCommonDialog(event.mType, event.mInfo);
                    }
                };
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowNewActivityEvent event) {
        // Needs a non-empty pop picture URL; the dialog is then shown now or stored for onResume
        // like the other popup events.
        if (event != null && event.mDataBean != null && !TextUtils.isEmpty(event.mDataBean.getPopPicUrl())) {
            if (!mIsPaused) {
                showNewActivityDialog(event.mDataBean);
            } else {
                mShowNewActivityDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showNewActivityDialog(event.mDataBean);
                    }
                };
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowNewCommonActivityEvent event) {
        // Needs non-empty content; the dialog is then shown now or stored for onResume.
        if (event != null && event.mDataBean != null && !TextUtils.isEmpty(event.mDataBean.getContent())) {
            if (!mIsPaused) {
                showNewCommonActivityDialog(event.mDataBean);
            } else {
                mShowNewCommonActivityDialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showNewCommonActivityDialog(event.mDataBean);
                    }
                };
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelBindPhoneEvent event) {
        if (event != null) {
            // On the igamecool and nearme_vivo channels, the event is ignored completely. Calling
            // equals on the literal keeps a null channel from throwing.
            if (!"igamecool".equals(AVG.mChannel)
                    && !"nearme_vivo".equals(AVG.mChannel)) {
                if (event.mShow) {
                    if (!mIsPaused) {
                        showChannelBindPhoneDialog(event.mType);
                    } else {
                        mShowChannelBindPhoneDialogRunnable = new Runnable() {
                            @Override
                            public void run() {
                                showChannelBindPhoneDialog(event.mType);
                            }
                        };
                    }
                } else {
                    // mShow set to false cancels a stored request and closes the dialog; the
                    // reference is dropped only when the dialog was showing.
                    try {
                        if (mShowChannelBindPhoneDialogRunnable != null) {
                            mShowChannelBindPhoneDialogRunnable = null;
                        }
                        if (mChannelBindPhoneDialog != null && mChannelBindPhoneDialog.isShowing()) {
                            mChannelBindPhoneDialog.dismiss();
                            mChannelBindPhoneDialog = null;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowA13DialogEvent event) {
        if (event != null) {
            // Shown now or stored for onResume; showA13Dialog's own once-only check still applies
            // when the stored request runs.
            if (!mIsPaused) {
                showA13Dialog();
            } else {
                mShowA13DialogRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showA13Dialog();
                    }
                };
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KillAllActivityEvent event) {
        // Every registered activity of this type finishes, MainActivity included.
        if (event != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissHuaweiActivityEvent event) {
        if (event != null) {
            try {
                // Cancels a stored request first, so a popup queued while paused does not appear
                // after it has been dismissed.
                if (mShowHuaweiAcDialogRunnable != null) {
                    mShowHuaweiAcDialogRunnable = null;
                }
                if (mAcCommonDialog != null && mAcCommonDialog.isShowing()) {
                    mAcCommonDialog.dismiss();
                    mAcCommonDialog = null;
                }

            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DisNewCommonActivityEvent event) {
        if (event != null) {
            try {
                if (mShowNewCommonActivityDialogRunnable != null) {
                    mShowNewCommonActivityDialogRunnable = null;
                }
                if (mNewCommonActivityDialog != null && mNewCommonActivityDialog.isShowing()) {
                    mNewCommonActivityDialog.dismiss();
                    mNewCommonActivityDialog = null;
                }

            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissNewActivityEvent event) {
        if (event != null) {
            try {
                if (mShowNewActivityDialogRunnable != null) {
                    mShowNewActivityDialogRunnable = null;
                }
                if (mNewActivityDialog != null && mNewActivityDialog.isShowing()) {
                    mNewActivityDialog.dismiss();
                    mNewActivityDialog = null;
                }

            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(YiDonEvent event) {
        // Type 3 only closes the prompt and returns. The prompt buttons post this type, so every
        // registered activity closes its own prompt.
        if (event != null && event.mType == 3) {
            try {
                if (mUpdateMobileNetDialog != null && mUpdateMobileNetDialog.isShowing()) {
                    mUpdateMobileNetDialog.dismiss();
                }
                return;
            } catch (Exception e) {

            }
        }

        // A null event skips the check above and throws here; the catch swallows the exception, so
        // nothing is shown. A prompt is built only for a non-null mBean while the network type is
        // MOBILE.
        try {
            if (event.mBean != null && NetWorkUtils.getNetWorkType(this) == NetWorkUtils.NetWorkType.MOBILE) {
                // Type 0 builds the download prompt, and any other type except 3 builds the update
                // prompt. The two positive buttons differ only in the message builder and in the
                // value, 0 or 1, passed to addGameInfoToDB.
                if (event.mType == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("网络提示");
                    builder.setMessage(CommonUtil.buildDownloadString(event.mBean.gameName, event.mConfigBean, (int) event.mBean.gameId));
                    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (DownLoadService.getDownLoadManager() != null) {
                                DownLoadService.getDownLoadManager().addGameInfoToDB((int) event.mBean.gameId, event.mBean.getGameVersion(), event.mBean.gameName, event.mBean.getGameCover(),
                                        0, null, false);
                            }
                            // Posting type 3 closes this prompt, and the same prompt in any other
                            // registered activity, through the handler above.
                            EventBus.getDefault().post(new YiDonEvent(null, false, 3));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new YiDonEvent(null, false, 3));
                            // stopAllGame runs on a new background thread rather than on the main
                            // thread that runs this click handler.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (DownLoadService.getDownLoadManager() != null) {
                                        DownLoadService.getDownLoadManager().stopAllGame(null);
                                    }
                                }
                            }).start();
                        }
                    });
                    mUpdateMobileNetDialog = builder.create();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("网络提示");
                    builder.setMessage(CommonUtil.buildUpdateString(event.mBean.gameName, event.mConfigBean, (int) event.mBean.gameId));
                    builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (DownLoadService.getDownLoadManager() != null) {
                                DownLoadService.getDownLoadManager().addGameInfoToDB((int) event.mBean.gameId, event.mBean.getGameVersion(), event.mBean.gameName, event.mBean.getGameCover(),
                                        1, null, false);
                            }
                            EventBus.getDefault().post(new YiDonEvent(null, false, 3));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new YiDonEvent(null, false, 3));
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (DownLoadService.getDownLoadManager() != null) {
                                        DownLoadService.getDownLoadManager().stopAllGame(null);
                                    }
                                }
                            }).start();
                        }
                    });
                    mUpdateMobileNetDialog = builder.create();
                }
                // The buttons are looked up only after show(), when AlertDialog has created its
                // views; before that, findViewById would not find them.
                mUpdateMobileNetDialog.show();
                ((Button) mUpdateMobileNetDialog.findViewById(android.R.id.button1)).setTextColor(Color.parseColor("#FF7CC0"));
                ((Button) mUpdateMobileNetDialog.findViewById(android.R.id.button2)).setTextColor(Color.parseColor("#999999"));
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KillAppEvent event) {
        // Every registered activity of this type finishes, MainActivity included.
        if (event != null) {
            finish();
        }
    }


    /**
     * Empty: the login started by the refresh runnable reports its result here, and nothing is
     * done with it.
     */
    @Override
    public void loginFinish(boolean success) {

    }
}
