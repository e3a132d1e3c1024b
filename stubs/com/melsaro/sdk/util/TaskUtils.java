/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * runs work on the main thread, and says whether back may leave an ad screen.
 */
package com.melsaro.sdk.util;

import android.os.Handler;
import android.os.Looper;

import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class TaskUtils {

    public static boolean canGoBack() {
        return true;
    }

    public static void run(final BYBaseCallBack task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.call();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.call();
                }
            });
        }
    }
}
