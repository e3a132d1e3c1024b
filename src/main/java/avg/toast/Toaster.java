package avg.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 简单的 Toast 工具：可在任意线程调用，统一在主线程显示短 Toast，新的提示会替换上一条。
 */
public class Toaster {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    private static class SingletonHolder {
        private static final Toaster sInstance = new Toaster();
    }

    private Toaster() {
    }

    public static Toaster getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * context 为空或文字为空时不显示
     */
    public void show(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
                mToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
