/*
 * Turns message text into Android toasts through one shared singleton. Each public method first
 * filters or rewrites the text on the caller's thread. It then posts a Runnable to the static
 * Handler, which builds and shows the toast, so init must run before anything appears. Every
 * runnable re-checks the static Activity and swallows any exception, so a failed toast is dropped
 * silently. Some variants inflate their own layouts, and one patches the toast's internals by
 * reflection on Android 7.x.
 */
package com.netease.avg.a13.util;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.a14.AVG;
import com.netease.avg.a13.R;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * Created by init; every public method returns early while it is null, and all toast building
     * runs on the looper this handler was bound to.
     */
    private static Handler mHandler;
    /**
     * Activity used to inflate layouts and show every toast; runnables re-check it at run time
     * because it can be replaced or finish between post and execution.
     */
    private static Activity sContext;

    /**
     * new Handler() binds to the calling thread's Looper and throws if that thread has none, so
     * this must run on a looper thread. A later call redirects all later toasts to the new
     * Activity.
     */
    public static void init(Activity context) {
        sContext = context;
        mHandler = new Handler();
    }

    private ToastUtil() {
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates the single
     * instance lazily and exactly once; all real state lives in the static fields.
     */
    private static class SingletonHolder {
        private static ToastUtil sInstance = new ToastUtil();
    }

    public static ToastUtil getInstance() {
        return SingletonHolder.sInstance;
    }

    public void toast(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Rewrites run in order on the current text, e.g. "java.net.UnknownHostException: ..."
        // becomes the not-connected message, and later checks then test that replacement, which
        // matches none of their keywords, so it stays.
        if (content.contains("UnknownHostException")) {
            content = "网络未连接";
        }
        if (content.contains("Timeout")) {
            content = "网络异常";
        }
        // Any text containing one of these substrings, e.g. "request failed" or "error code 5", is
        // replaced with the generic network message.
        if (content.contains("java")
                || content.contains("tion") || content.contains("code")
                || content.contains("fail")) {
            content = "网络异常";
        }
        // These suppression checks test the already rewritten text; a match drops the message with
        // no toast.
        if (content.contains("订单不存在")) {
            return;
        }
        if (content.contains("账号异常")) {
            return;
        }
        if (content.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        // Copied into a final local so the anonymous Runnable can capture it after the
        // reassignments above.
        final String msg = content;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast toast = Toast.makeText(sContext, msg,
                            Toast.LENGTH_SHORT);
                    try {
                        // If getView() returns null, the NullPointerException lands in this inner
                        // catch, so only the text centring is skipped and the toast still shows.
                        TextView textView = (TextView) toast.getView()
                                .findViewById(android.R.id.message);
                        if (textView != null) {
                            textView.setGravity(Gravity.CENTER);
                        }
                    } catch (Exception e) {
                    }
                    toast.show();
                } catch (Exception e) {
                }
            }
        });

    }

    public void toastTop(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Same filtering as toast except there is no java/tion/code/fail rewrite, so other raw
        // messages pass through unchanged.
        if (content.contains("UnknownHostException")) {
            content = "网络未连接";
        }
        if (content.contains("Timeout")) {
            content = "网络异常";
        }
        if (content.contains("订单不存在")) {
            return;
        }
        if (content.contains("账号异常")) {
            return;
        }
        if (content.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        final String msg = content;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast toast = Toast.makeText(sContext, msg,
                            Toast.LENGTH_LONG);
                    // Anchored to the top centre with a vertical offset of 75 passed through
                    // CommonUtil.sp2px, and shown with LENGTH_LONG rather than LENGTH_SHORT.
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.sp2px(sContext, 75));
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    public void toastNoVersion(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The comparison is an exact equals, not contains, and only applies on this channel; the
        // constant is on the left so a null channel gives false instead of throwing.
        if ("360_assistant".equals(AVG.mChannel) && content.equals("充值成功")) {
            return;
        }
        //判断toast不为空
        if(!TextUtils.isEmpty(content)&&mHandler!=null) {
            final String text = content;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sContext == null || sContext.isFinishing()) {
                            return;
                        }
                        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public void toastCenter(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Filters exactly like toastTop; only the placement and duration differ.
        if (content.contains("UnknownHostException")) {
            content = "网络未连接";
        }
        if (content.contains("Timeout")) {
            content = "网络异常";
        }
        if (content.contains("订单不存在")) {
            return;
        }
        if (content.contains("账号异常")) {
            return;
        }
        if (content.contains("未登陆")) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        final String msg = content;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    Toast toast = Toast.makeText(sContext, msg,
                            Toast.LENGTH_SHORT);
                    try {
                        TextView textView = (TextView) toast.getView()
                                .findViewById(android.R.id.message);
                        if (textView != null) {
                            textView.setGravity(Gravity.CENTER);
                        }
                    } catch (Exception e) {
                    }
                    // Centres the toast window on screen, separate from the text centring inside
                    // its view above.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    //每日分享成功之后弹积分的提醒，提示用户已积分*
    public void toastIntegral(final int count) {
        // Unlike the text variants, there is no content filtering; only the handler check guards
        // the post.
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    LayoutInflater inflater = sContext.getLayoutInflater();
                    View toastView = inflater.inflate(R.layout.ji_fen_layout, null);
                    // If the layout lacks R.id.text, setText throws, the outer catch swallows it
                    // and no toast appears.
                    TextView title = (TextView) toastView.findViewById(R.id.text);
                    title.setText("今日首次分享，次元券+" + count);
                    Toast toast = new Toast(sContext);
                    // Bottom centre, lifted by the dp_75 dimension resolved through
                    // CommonUtil.getDimens.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.getDimens(sContext, R.dimen.dp_75));
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastView);
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

    //有数据提醒
    public void toastDataUpdate() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (sContext == null || sContext.isFinishing()) {
                            return;
                        }
                        LayoutInflater inflater = sContext.getLayoutInflater();
                        View toastView = inflater.inflate(R.layout.new_data_update_toast_layout, null);
                        Toast toast = new Toast(sContext);
                        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtil.sp2px(sContext, 40));
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastView);
                        // The range is N inclusive to O exclusive, i.e. API 24 and 25 only; other
                        // versions show the toast unpatched.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            reflectTNHandler(toast);
                        }
                        toast.show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    // 用 ProxyTNHandler 替换 Toast 内部 TN 的 mHandler
    private static void reflectTNHandler(Toast toast) {
        try {
            // getDeclaredField throws NoSuchFieldException when the field is absent, so a platform
            // without mTN or mHandler ends in the catch and the toast keeps its own handler.
            Field tnField = toast.getClass().getDeclaredField("mTN");
            if (tnField == null) {
                return;
            }
            tnField.setAccessible(true);

            Object objTN = tnField.get(toast);
            if (objTN == null) {
                return;
            }
            Field handlerField = objTN.getClass().getDeclaredField("mHandler");
            if (handlerField == null) {
                return;
            }
            handlerField.setAccessible(true);

            // The TN object is passed to the ProxyTNHandler constructor, and the result replaces
            // the TN's mHandler field; this must happen before show() so the toast uses it.
            handlerField.set(objTN, new ProxyTNHandler(objTN));
        } catch (Exception e) {
            //反射失败时忽略
        }
    }

    public void toastReserveInfo(final String info, final int status) {
        // Also requires an Activity before posting, though the runnable still re-checks it because
        // it can change or finish later.
        if (mHandler == null || sContext == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sContext == null || sContext.isFinishing()) {
                        return;
                    }
                    LayoutInflater inflater = sContext.getLayoutInflater();
                    View toastView = inflater.inflate(R.layout.reserve_info_layout, null);
                    // Passes 4 and the ARGB colour "#A9000000", black with alpha 0xA9 (169/255,
                    // about 66% opaque).
                    CommonUtil.setGradientBackground(toastView, sContext, (float) 4, "#A9000000");
                    // Only status 0 hides the tag view; any other value leaves it as inflated.
                    if (status == 0) {
                        toastView.findViewById(R.id.tag).setVisibility(View.GONE);
                    }
                    TextView textView = (TextView) toastView.findViewById(R.id.info);
                    textView.setText(info);
                    Toast toast = new Toast(sContext);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                } catch (Exception e) {
                }
            }
        });
    }

}
