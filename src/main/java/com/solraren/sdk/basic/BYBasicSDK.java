/*
 * Static entry points that write settings into the single SdkConfig instance: debug and dev flags,
 * the debug tag, the JNI switch, the privacy controller and the application context. init always
 * replaces the stored context, while reInitCtx fills it only when none is stored yet. Both ignore
 * a null context and print, rather than rethrow, any Throwable from reading the application
 * context.
 */
package com.solraren.sdk.basic;

import android.content.Context;

import androidx.annotation.Keep;

import com.solraren.sdk.basic.device.BYPrivacyController;
import com.solraren.sdk.basic.single.SdkConfig;

@Keep
public class BYBasicSDK {

    public static void enableDebug(boolean enable) {
        SdkConfig.getInstance().debugEnabled = enable;
    }

    public static void enableJNICall(boolean enable) {
        SdkConfig.getInstance().jniCallEnabled = enable;
    }

    public static String getVersion() {
        return "1.0.3";
    }

    public static void init(Context context) {
        if (context != null) {
            try {
                // The application context is stored rather than the given one, so a short-lived
                // Activity is not held.
                SdkConfig.getInstance().context = context.getApplicationContext();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void reInitCtx(Context context) {
        if (context == null) {
            return;
        }
        try {
            SdkConfig config = SdkConfig.getInstance();
            if (config.context == null) {
                SdkConfig.getInstance().context = context.getApplicationContext();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void setDebugTag(String tag) {
        SdkConfig.getInstance().debugTag = tag;
    }

    public static void setDev(boolean devEnable) {
        SdkConfig.getInstance().devEnabled = devEnable;
    }

    /**
     * 设置隐私数据收集接口
     *
     * @param controller 接口实现类
     */
    public static void setPrivacyController(final BYPrivacyController controller) {
        SdkConfig.getInstance().privacyController = controller;
    }
}
