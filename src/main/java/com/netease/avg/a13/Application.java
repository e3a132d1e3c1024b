/*
 * Sets up process-wide behavior for the app and tears it down on a crash. On start it configures
 * the Unicorn customer-service SDK in every process that runs onCreate. Only in the main process
 * does it also install a crash handler, track activities and hook three SDK screens. The lifecycle
 * callbacks keep the static activity list and the resumed-activity fields current, and finishApp
 * and the re-posted SDK runnables depend on those fields. On an uncaught exception the handler may
 * write a crash record, waits two seconds, calls finishApp (which finishes activities, stops
 * services and schedules killProcess), then forwards the exception to the previous handler.
 */
package com.netease.avg.a13;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.bean.ReportCrashBean;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.qiyu.GlideGifImageLoader;
import com.netease.avg.a13.qiyu.GlideImageLoader;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.view.YouthAuthDialog;
import com.netease.ntunisdk.application.NtSdkApplication;
import com.netease.pushclient.PushManager;
import com.qiyukf.nimlib.job.NIMJobService;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.service.NimService;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.squareup.leakcanary.LeakCanary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Application extends NtSdkApplication
{
    /**
     * Id of the last played game, read from AppTokenUtil by the crash handler; a crash file is
     * written only when it is nonzero.
     */
    public static int sGameId;
    /**
     * The handler that was installed before restartHandler replaced it; the crash path forwards
     * the exception to it after finishApp, so the platform's normal crash handling still runs. It
     * stays null outside the main process, because only the main-process branch of onCreate
     * assigns it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Main-thread Handler, created in onCreate for the main process only; every use checks it for
     * null because other processes never create it.
     */
    private Handler mHandler;
    /**
     * The single pending delayed hook. A newer matching activity overwrites it before the older
     * one runs, and onActivityPaused cancels it and clears it.
     */
    private Runnable mRunnable;
    /**
     * The currently resumed activity, reset to null when that same activity pauses.
     */
    public static Activity sActivity;
    /**
     * The last resumed activity. Unlike sActivity it is not cleared on pause, so finishApp can
     * still use it as the Intent context after the UI has moved to the background.
     */
    public static Activity sResumeActivity;
    /**
     * Activities created in the main process and not yet destroyed, in creation order;
     * onActivityCreated adds to it and onActivityDestroyed removes from it.
     */
    public static List<Activity> list = new ArrayList<>();

    /**
     * Set to true once the main-process branch of onCreate has run; nothing in this class sets it
     * back.
     */
    public static boolean sFromOnCreate;

    /**
     * Finishes every tracked activity, stops the listed services, clears mHandler, and kills all
     * processes 100 ms later on a Timer thread. sResumeActivity is used as the Intent context; if
     * it is null, the service stops are skipped but the kill still runs.
     */
    private void finishApp()
    {
        Log.e("ididid", "dofinish");
        Log.e("ididid", String.valueOf(sResumeActivity));
        // Activities are finished before the services are stopped and before the delayed kill, so
        // their finish calls are issued while the process is still alive.
        for (Activity a : list)
        {
            if (a != null)
            {
                a.finish();
            }
        }
        // Several services are looked up by class name, so a class missing from the build throws
        // ClassNotFoundException. Because all the calls share one try block, that failure skips
        // every stop after it, while the handler cleanup and the kill below still run.
        try
        {
            stopService(new Intent(sResumeActivity, Class.forName("com.netease.avg.a13.common.download.DownLoadService")));
            stopService(new Intent(sResumeActivity, NimService.class));
            stopService(new Intent(sResumeActivity, NIMJobService.class));
            Log.e("init", "message");
            // The push library is asked to stop through its own API before its service is also
            // stopped by class name.
            PushManager.stopService();
            stopService(new Intent(sResumeActivity, Class.forName("com.netease.pushservice.PushService")));
            stopService(new Intent(sResumeActivity, Class.forName("com.netease.avg.a13.common.download.DownLoadService")));
            stopService(new Intent(sResumeActivity, Class.forName("com.qiyukf.nimlib.service.ResponseService")));
            stopService(new Intent(sResumeActivity, Class.forName("com.qiyukf.module.log.UploadPulseService")));

            stopService(new Intent(sResumeActivity, Class.forName("com.huawei.agconnect.core.ServiceDiscovery")));
            stopService(new Intent(sResumeActivity, Class.forName("com.zlw.main.recorderlib.recorder.RecordService")));
            stopService(new Intent(sResumeActivity, Class.forName("com.qiyukf.nimlib.service.NimService$Aux")));

        } catch (
                Exception e)
        {

        }
        // Drops every queued callback and message on the main handler so no pending delayed hook
        // runs during shutdown; removeCallbacksAndMessages(null) clears this handler's whole
        // queue.
        if (mHandler != null)
        {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // The kill runs 100 ms later on the Timer's own background thread. It therefore does not
        // depend on the main looper, whose queue was just cleared and which may be the thread that
        // crashed.
        Timer timer1 = new Timer();
        timer1.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                killProcess();
            }
        }, 100);
    }

    /**
     * Reads the current process name from /proc/<pid>/cmdline. That file ends in NUL bytes with no
     * newline, so readLine returns the whole content and trim strips the trailing NULs, since trim
     * removes characters up to U+0020. Any failure returns null, including an empty file, where
     * readLine gives null and trim throws.
     */
    private static String getProcessNameNew()
    {
        BufferedReader cmdlineReader = null;
        try
        {
            File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(cmdline));
            return cmdlineReader.readLine().trim();
        } catch (Exception e)
        {
            return null;
        } finally
        {
            // The reader is closed on both the return path and the failure path; an error on close
            // is ignored because the name has already been read.
            if (cmdlineReader != null)
            {
                try
                {
                    cmdlineReader.close();
                } catch (IOException ignore)
                {
                }
            }
        }
    }

    /**
     * Compares the process name from /proc with the application's declared main process name. If
     * either name is null or empty, the result counts as the main process, so a failed /proc read
     * still runs main-process setup rather than skipping it. Example: main name "a.b" against
     * process "a.b:push" returns false; "a.b" against "a.b" returns true.
     */
    public static boolean inMainProcess(Context context)
    {
        String mainProcessName = context.getApplicationInfo().processName;
        String processName = getProcessNameNew();
        return TextUtils.isEmpty(mainProcessName) || TextUtils.isEmpty(processName) ||
                TextUtils.equals(mainProcessName, processName);
    }

    /**
     * Reset to false at the start of onCreate and set to true only in the main process, after the
     * crash handler is installed.
     */
    public static boolean sInitQiYu;
    String TAG = "exxxx";
    /**
     * Runs before onCreate; MultiDex is installed only when inMainProcess reports the main
     * process, and other processes skip it.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (inMainProcess(base)) {
            MultiDex.install(this);
            Log.e("WWWWWW","11112");
        }
    }

    /**
     * Kills every process listed by getRunningAppProcesses except this one and those whose name
     * contains "core", then kills its own process. Both branches of the PushService check do the
     * same kill and differ only in what they log. It is called from the Timer thread that
     * finishApp schedules.
     */
    public void killProcess(){
        int mainPid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        Log.e(TAG, "mainProcessName = " + infos.size());
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            Log.e(TAG, "mainProcessName = " + info.processName);
            // Skipping mainPid here means this process is killed last, after the others.
            if (info.pid != mainPid && !info.processName.contains("core")) {

                if (info.processName.contains("PushService")) {
                    Log.e("exxxx", "dsdsdds22");
                    Process.killProcess(info.pid);
                    Log.e("exxxx", "dsdsdds");
                }else {
                    Process.killProcess(info.pid);
                    Log.e("exxxx", "dsdsdds");
                }
            }
        }
        // Killing its own pid normally ends the process at once; System.exit is reached only if
        // that call returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Cleared before the process check so that processes other than the main one keep it
        // false.
        sInitQiYu = false;
        Log.e("ididid", "sdsdsd" + ":" + android.os.Process.myPid());
        // Called before the process check, so the SDK is configured in every process that starts
        // this Application, with the options built by options().
        Unicorn.config(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(getApplicationContext()));
        // Everything inside this branch runs only in the main process: storage helpers, the crash
        // handler, the main-thread handler and the activity hooks.
        if (inMainProcess(this)) {
            Log.e("WWWWWW","11111");
            SDCardUtil.init(this);
            sFromOnCreate = true;
            AppConfig.START_FROM_APPLICATION = true;
            AppConfig.sApplication = this;

            // The previous handler has to be captured before it is replaced, or the crash path
            // would have nothing to forward to.
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(restartHandler); // 程序崩溃时触发线程  以下用来捕获程序崩溃异常
            // Created on the main thread inside onCreate, so it posts to the main looper; the
            // delayed hooks and the cleanup in finishApp both use it.
            mHandler = new Handler();
            sInitQiYu = true;
            // Registered only in this branch, so the activity list and the resumed-activity fields
            // are maintained only in the main process.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
            {

                // Records the activity, then, for three SDK activities recognized by class name,
                // posts a hook 400 ms later that inspects the first fragment of the support
                // FragmentManager. If the fragment or its views are not in place by then, the
                // checks fail or throw into the swallowed catch, and the hook does nothing.
                @Override
                public void onActivityCreated(final Activity activity, Bundle savedInstanceState)
                {
                    Log.e("WWWWW", activity.toString());
                    list.add(activity);
                    // Matching uses toString, which by default begins with the class name, so
                    // contains works as a class-name test.
                    if (activity != null && activity.toString() != null && activity.toString().contains("com.netease.a13.activity.A13SdkFragmentActivity"))
                    {
                        mRunnable = new Runnable()
                        {
                            public void run()
                            {
                                try
                                {
                                    Fragment fragment = null;
                                    FragmentActivity a1 = (FragmentActivity) activity;
                                    // Only the first fragment is inspected; when the manager holds
                                    // none, fragment stays null and the hook does nothing.
                                    if (a1.getSupportFragmentManager() != null && a1.getSupportFragmentManager().getFragments() != null && a1.getSupportFragmentManager().getFragments().size() > 0 && a1.getSupportFragmentManager().getFragments().get(0) != null)
                                    {
                                        fragment = a1.getSupportFragmentManager().getFragments().get(0);
                                    }
                                    if (fragment != null && fragment.toString().contains("BindPhoneFragment"))
                                    {
                                        // The field is found by reflection and a name suffix, and
                                        // setAccessible allows reading it even if it is private.
                                        // If the matched field is not an EditText, the cast
                                        // throws, the inner catch swallows it and the loop goes on
                                        // to the next field.
                                        Field[] declaredFields = fragment.getClass().getDeclaredFields();
                                        // 遍历这个类里面的所有属性名称
                                        for (int i = 0; i < declaredFields.length; i++)
                                        {
                                            Field field = declaredFields[i]; // 拿到每一个属性
                                            field.setAccessible(true); // 取消私有化检测
                                            try
                                            {
                                                if (field.getName().endsWith("mNumEdit"))
                                                {
                                                    CommonUtil.showSoftInput((EditText) field.get(fragment), activity);
                                                    break;
                                                }
                                            } catch (Exception e)
                                            {
                                            }
                                        }
                                    }
                                } catch (Exception e)
                                {
                                }
                            }
                        };
                        if (mHandler != null)
                        {
                            mHandler.postDelayed(mRunnable, 400);
                        }
                    } else if (activity != null && activity.toString() != null && activity.toString().contains("com.netease.a13.activity.LoginMainActivity"))
                    {
                        mRunnable = new Runnable()
                        {
                            public void run()
                            {
                                try
                                {
                                    Fragment fragment = null;
                                    FragmentActivity a1 = (FragmentActivity) activity;
                                    if (a1.getSupportFragmentManager() != null && a1.getSupportFragmentManager().getFragments() != null && a1.getSupportFragmentManager().getFragments().size() > 0 && a1.getSupportFragmentManager().getFragments().get(0) != null)
                                    {
                                        fragment = a1.getSupportFragmentManager().getFragments().get(0);
                                    }
                                    if (fragment != null && fragment.toString().contains("MainLoginFragment"))
                                    {
                                        // Sets the click listeners of the three agreement links in
                                        // the login fragment, so each one opens
                                        // PlatformAgreeFragment with its own index 2, 3 or 4
                                        // through A13FragmentManager; setOnClickListener replaces
                                        // any listener set earlier. If getView or a lookup returns
                                        // null, the exception goes to the outer catch and the
                                        // later links are left as they were.
                                        fragment.getView().findViewById(R.id.xieyi_2_2).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                A13FragmentManager.getInstance().startActivity(activity, new PlatformAgreeFragment(2));

                                            }
                                        });
                                        fragment.getView().findViewById(R.id.xieyi_3).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                A13FragmentManager.getInstance().startActivity(activity, new PlatformAgreeFragment(3));

                                            }
                                        });
                                        fragment.getView().findViewById(R.id.xieyi_4).setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                A13FragmentManager.getInstance().startActivity(activity, new PlatformAgreeFragment(4));

                                            }
                                        });
                                    }
                                } catch (Exception e)
                                {
                                }
                            }
                        };
                        if (mHandler != null)
                        {
                            mHandler.postDelayed(mRunnable, 400);
                        }
                    } else if (activity != null && activity.toString() != null && activity.toString().contains("com.netease.a13.activity.UserCenterActivity"))
                    {
                        mRunnable = new Runnable()
                        {
                            public void run()
                            {
                                try
                                {
                                    Fragment fragment = null;
                                    FragmentActivity a1 = (FragmentActivity) activity;
                                    if (a1.getSupportFragmentManager() != null && a1.getSupportFragmentManager().getFragments() != null && a1.getSupportFragmentManager().getFragments().size() > 0 && a1.getSupportFragmentManager().getFragments().get(0) != null)
                                    {
                                        fragment = a1.getSupportFragmentManager().getFragments().get(0);
                                    }
                                    // Matches AccountBindFragment but not AccountBindFragment1,
                                    // since that name also contains the shorter string.
                                    if (fragment.toString().contains("AccountBindFragment") && !fragment.toString().contains("AccountBindFragment1"))
                                    {
                                        View v = fragment.getView().findViewById(R.id.delete_account);
                                        // The click listener is installed from a touch listener,
                                        // so it is in place on the first touch, before the click
                                        // that touch completes is delivered. Returning false lets
                                        // the view go on handling the touch, so the click reaches
                                        // the new listener; each touch event sets the listener
                                        // again.
                                        v.setOnTouchListener(new View.OnTouchListener()
                                        {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event)
                                            {
                                                v.setOnClickListener(new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        // With no network, a toast is shown and the
                                                        // account-deletion screen is not opened.
                                                        if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE)
                                                        {
                                                            ToastUtil.getInstance().toast("网络未连接");
                                                            return;
                                                        }

                                                        A13FragmentManager.getInstance().startActivity(activity, new DeleteAccountNewFragment());
                                                    }
                                                });

                                                return false;
                                            }
                                        });
                                    }
                                } catch (Exception ex)
                                {
                                }
                            }
                        };
                        if (mHandler != null)
                        {
                            mHandler.postDelayed(mRunnable, 400);
                        }
                    }
                }

                // Resets YouthAuthDialog's shared counter whenever any activity is destroyed, not
                // only the one that showed the dialog, and removes the activity so the list holds
                // only live activities.
                @Override
                public void onActivityDestroyed(Activity activity)
                {
                    YouthAuthDialog.sActivityDialogShowing = 0;
                    list.remove(activity);
                }

                // Cancels a hook that has not run yet, so it never touches an activity that has
                // gone to the background. The guard requires mRunnable to be set, so with no
                // pending hook the queue is left alone; when it is set,
                // removeCallbacksAndMessages(null) clears the whole queue, not just mRunnable.
                @Override
                public void onActivityPaused(Activity activity)
                {
                    if (mHandler != null && mRunnable != null)
                    {
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.removeCallbacks(null);
                        mHandler.removeCallbacksAndMessages(null);
                        mRunnable = null;
                    }
                    // Compared with equals so that only the paused activity's own reference is
                    // cleared, and a reference to a different activity is kept.
                    if (sActivity != null && sActivity.equals(activity))
                    {
                        sActivity = null;
                    }
                    if (AVG.sActivity != null && AVG.sActivity.equals(activity))
                    {
                        AVG.sActivity = null;
                    }
                }

                // Each resume points all three activity fields at the new activity, then replays
                // pending SDK runnables. The login-failure runnable is removed first, so it is
                // queued only once, and reposted 50 ms later on MainActivity's handler. The
                // teen-dialog and bind-phone runnables go through runOnUiThread; because this
                // callback already runs on the UI thread, they run at once, and their exceptions
                // land in the catch below.
                @Override
                public void onActivityResumed(Activity activity)
                {
                    sActivity = activity;
                    sResumeActivity = activity;
                    AVG.sActivity = activity;
                    try
                    {
                        if (MainActivity.mHandler != null && AVG.sLoginFailRunnable != null && sResumeActivity != null)
                        {
                            Log.e("WWWWWWW", "WWWWWWWW11113243");
                            MainActivity.mHandler.removeCallbacks(AVG.sLoginFailRunnable);
                            MainActivity.mHandler.postDelayed(AVG.sLoginFailRunnable, 50);
                        }
                        if (AVG.sTeenDialogShowRunnable != null)
                        {
                            AVG.sActivity.runOnUiThread(AVG.sTeenDialogShowRunnable);
                        }

                        if (CommonUtil.sBindPhoneRunnable != null)
                        {
                            AVG.sActivity.runOnUiThread(CommonUtil.sBindPhoneRunnable);
                        }

                    } catch (Exception e)
                    {
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState)
                {
                }

                @Override
                public void onActivityStarted(Activity activity)
                {

                }

                @Override
                public void onActivityStopped(Activity activity)
                {

                }
            });
        }
    }

    /**
     * Builds the Unicorn SDK options: a Glide-based GIF loader, a default status-bar notification
     * config, a URL click handler and an event factory. A URL click is opened through CommonUtil
     * with the SDK's context used as an Activity, and an empty url is ignored.
     */
    private YSFOptions options()
    {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.gifImageLoader = new GlideGifImageLoader(this);
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();

        options.sdkEvents = new SDKEvents();
        options.onMessageItemClickListener = new OnMessageItemClickListener()
        {

            @Override
            public void onURLClicked(Context context, String url)
            {
                if (!TextUtils.isEmpty(url))
                {
                    CommonUtil.openUrl((Activity) context, url, null);
                }

            }
        };
        options.sdkEvents.eventProcessFactory = new EventProcessFactory()
        {
            @Override
            public UnicornEventBase eventOf(int i)
            {
                // Only event type 5 gets a custom event object; for every other value the factory
                // returns null.
                if (i == 5)
                {
                    return new QiyuRequestPermissionEvent();
                }
                return null;
            }
        };
        return options;
    }

    /**
     * Installed as the default handler in the main process and synchronized, so crashes on several
     * threads are handled one at a time. The TimerTask is never scheduled: run() is called
     * directly, so all the work happens synchronously on the crashing thread. When a game is
     * playing it writes a JSON crash record to a file named anr_ plus the current time; in every
     * case it then sleeps, calls finishApp and forwards the exception.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler()
    {
        @Override
        public synchronized void uncaughtException(Thread thread, Throwable ex)
        {
            try
            {
                new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            StringBuilder crashReport = new StringBuilder("前往dump查看");
                            AppTokenUtil.init(Application.this);
                            sGameId = AppTokenUtil.getLastGameId();
                            // A record is made only while AppTokenUtil reports a game as playing;
                            // otherwise control goes straight to the finally block.
                            if (AppTokenUtil.getAppIsPlaying())
                            {
                                // skip the report if the last crash was less than 10 seconds ago
                                if (Math.abs(System.currentTimeMillis() - AppTokenUtil.getLastCrashTime()) < 10 * 1000)
                                {
                                    // This return still runs the finally block, so shutdown
                                    // happens even when the report is skipped. Math.abs also
                                    // treats a clock that moved backwards within 10 seconds as
                                    // recent.
                                    return;
                                }
                                // The time is stored before the record is built, so a second crash
                                // within 10 seconds skips reporting even if building this record
                                // fails. Example: last crash at 100000 ms and now 105000 ms gives
                                // 5000 < 10000, so there is no record.
                                AppTokenUtil.setLastCrashTime(System.currentTimeMillis());
                                ReportCrashBean.CrashInfosBean thisCrashInfo = new ReportCrashBean.CrashInfosBean();
                                thisCrashInfo.setGameId(sGameId);
                                thisCrashInfo.setEngineType(AppTokenUtil.getLastPlayEngineType());
                                thisCrashInfo.setIsp(ClientInfoManager.getIsp());
                                thisCrashInfo.setIp(ClientInfoManager.getIPAddress(Application.this));
                                thisCrashInfo.setNetwork(ClientInfoManager.getNetWork());
                                // A saved memory value above 0 is preferred; otherwise the current
                                // value is read from CommonUtil at crash time. Both fields receive
                                // the same number.
                                if (AppTokenUtil.getLastAppMemo() > 0)
                                {
                                    thisCrashInfo.setAppUsedMemory(AppTokenUtil.getLastAppMemo());
                                    thisCrashInfo.setActiveMemory(AppTokenUtil.getLastAppMemo());
                                } else
                                {
                                    thisCrashInfo.setAppUsedMemory(CommonUtil.getAppMemory());
                                    thisCrashInfo.setActiveMemory(CommonUtil.getAppMemory());
                                }

                                // Engine type 1 stores the report text alone; other types prefix
                                // it with the saved webview core text. Each piece is cut only when
                                // it is longer than its limit plus 3: a 15003-character string is
                                // kept whole, while a 15004-character one becomes its first 15000
                                // characters.
                                if (AppTokenUtil.getLastPlayEngineType() == 1)
                                {
                                    String s = crashReport.toString();
                                    thisCrashInfo.setAppErrorInfo(s.length() > 15003 ? s.substring(0, 15000) : s);
                                } else
                                {
                                    StringBuilder sb = new StringBuilder(AppTokenUtil.getWebviewCore());
                                    String s = crashReport.toString();
                                    sb.append(s.length() > 5002 ? s.substring(0, 5000) : s);
                                    if (!TextUtils.isEmpty(""))
                                    {
                                        sb.append("_");
                                        sb.append("");
                                    }
                                    String s1 = sb.toString();
                                    thisCrashInfo.setAppErrorInfo(s1.length() > 15003 ? s1.substring(0, 15000) : s1);
                                }
                                thisCrashInfo.setCrashTime(String.valueOf(System.currentTimeMillis()));
                                thisCrashInfo.setTotalMemorySize(CommonUtil.getTotalRam());
                                thisCrashInfo.setAvailableMemory(CommonUtil.getAvailMemory(Application.this));

                                Gson gson = new Gson();
                                // A record whose game id is 0 is built but not written.
                                if (sGameId != 0)
                                {
                                    SDCardUtil.writeCrashToFile1(gson.toJson(thisCrashInfo), "anr_" + System.currentTimeMillis());

                                }
                            }
                        } catch (Exception e)
                        {

                        } finally
                        {
                            // Runs the same way whether the report was written, skipped or failed.
                            try
                            {
                                Log.e("ididid", "dofinisher");
                                Thread.sleep(2000);//最后需要让进程休眠一会儿
                                // finishApp only schedules killProcess 100 ms ahead on a Timer, so
                                // this thread goes on to forward the exception while that Timer is
                                // still waiting.
                                finishApp();

                                // mDefaultHandler is null if no handler was installed before
                                // onCreate replaced it; in that case the exception is not
                                // forwarded.
                                if (mDefaultHandler != null)
                                {
                                    mDefaultHandler.uncaughtException(thread, ex);
                                }
                            } catch (Exception e)
                            {
                            }
                        }
                    }
                }.run();
            } catch (Exception e)
            {
            }
        }
    };

    /**
     * At TRIM_MEMORY_UI_HIDDEN, which the system sends once none of the app's UI is visible,
     * CommonUtil.loadConfigApp(1) is called. At every level the Glide memory cache is cleared, and
     * the Fresco memory caches are cleared on API 23 and above. Each clear sits in its own try, so
     * a failure in one does not skip the other.
     */
    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        Log.e("onTrimMemory", "level:" + level);
        if (level == TRIM_MEMORY_UI_HIDDEN)
        {
            CommonUtil.loadConfigApp(1);
        }
        try
        {
            Glide.get(this).clearMemory();
        } catch (Exception e)
        {

        }
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                Fresco.getImagePipeline().clearMemoryCaches();
            }
        } catch (Exception e)
        {

        }
    }

    /**
     * In LeakCanary's own analyzer process it returns without installing; in any other process it
     * installs LeakCanary on this Application.
     */
    protected void setupLeakCanary()
    {
        if (LeakCanary.isInAnalyzerProcess(this))
        {
            // This process is dedicated to LeakCanary for heap analysis.
            return;
        }
        LeakCanary.install(this);
    }
}
