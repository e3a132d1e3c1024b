/*
 * Tapping the floating button only logs the view tree of the last resumed activity and shows a
 * toast with its view count. UETool itself opens its own on-screen mode, where views are picked by
 * touch and their attributes are shown and can be edited. This stub has no such mode.
 */
package me.ele.uetool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Stand-in for UETool (me.ele, a UI-inspection debug tool; not served). showUETMenu() puts a
 * small draggable "UETool" button over every screen (it needs the draw-over-other-apps
 * permission and answers false without it); tapping it writes the view tree of the screen in
 * front (class, id name, position and size of each view) to the log under the tag "UETool" and
 * shows how many views it has. dismissUETMenu() takes the button away.
 */
public class UETool {

    private static final String TAG = "UETool";

    private static Application sApplication;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    private static TextView sMenu;
    private static boolean sCallbacksRegistered;

    private static Application application() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Throwable ignored) {
            }
        }
        return sApplication;
    }

    public static boolean showUETMenu() {
        return showUETMenu(0);
    }

    /**
     * Shows the button at the given height from the top; false when it can't be shown.
     */
    public static boolean showUETMenu(int y) {
        final Application app = application();
        if (app == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(app)) {
            Toast.makeText(app, "请允许显示在其他应用上层", Toast.LENGTH_SHORT).show();
            return false;
        }
        registerCallbacks(app);
        if (sMenu != null) {
            return true;
        }
        final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.y = y;
        TextView menu = new TextView(app);
        menu.setText("UETool");
        menu.setTextColor(Color.WHITE);
        int pad = Math.round(10 * app.getResources().getDisplayMetrics().density);
        menu.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(pad);
        menu.setBackground(bg);
        menu.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int dx = Math.round(event.getRawX() - downX);
                        int dy = Math.round(event.getRawY() - downY);
                        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            moved = true;
                        }
                        params.x = startX + dx;
                        params.y = startY + dy;
                        windowManager.updateViewLayout(v, params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved) {
                            inspectTopActivity(app);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
        try {
            windowManager.addView(menu, params);
        } catch (RuntimeException e) {
            Log.w(TAG, "can't show the menu", e);
            return false;
        }
        sMenu = menu;
        return true;
    }

    public static void dismissUETMenu() {
        TextView menu = sMenu;
        sMenu = null;
        Application app = application();
        if (menu == null || app == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        try {
            if (windowManager != null) {
                windowManager.removeView(menu);
            }
        } catch (RuntimeException ignored) {
        }
    }

    private static void registerCallbacks(Application app) {
        if (sCallbacksRegistered) {
            return;
        }
        sCallbacksRegistered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    private static void inspectTopActivity(Context context) {
        Activity activity = sTopActivity.get();
        if (activity == null || activity.getWindow() == null) {
            Toast.makeText(context, "没有可查看的页面（切换一次页面后再试）", Toast.LENGTH_SHORT).show();
            return;
        }
        View root = activity.getWindow().getDecorView();
        int count = dump(root, 0);
        Toast.makeText(context, activity.getClass().getSimpleName() + ": " + count + " 个视图，详见日志 UETool",
                Toast.LENGTH_SHORT).show();
    }

    private static int dump(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(" [").append(location[0]).append(',').append(location[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        Log.d(TAG, line.toString());
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += dump(group.getChildAt(i), depth + 1);
            }
        }
        return count;
    }
}
