package com.netease.avg.a13.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.avg.a13.AppConfig;

import java.util.UUID;

/**
 * Ids of this device: the stable id the app sends to its servers, the system's own id, the IMEI
 * where the system still gives it, and fresh session ids for share and draft records.
 */
public class DeviceUtils {

    private static String sDeId;

    private static Context context() {
        if (AppConfig.sApplication != null) {
            return AppConfig.sApplication;
        }
        return AppConfig.sActivity;
    }

    /**
     * The app's device id: kept in the preferences once made, built from the system's id, else
     * random.
     */
    public static String getDeId() {
        if (!TextUtils.isEmpty(sDeId)) {
            return sDeId;
        }
        String id = AppTokenUtil.getUniId();
        if (TextUtils.isEmpty(id)) {
            String real = getRealDeId();
            if (TextUtils.isEmpty(real) || "9774d56d682e549c".equals(real)) {
                id = UUID.randomUUID().toString().replace("-", "");
            } else {
                id = UUID.nameUUIDFromBytes(real.getBytes()).toString().replace("-", "");
            }
            AppTokenUtil.setUniId(id);
        }
        sDeId = id;
        return id;
    }

    /** The system's ANDROID_ID, or "" when it can't be read. */
    public static String getRealDeId() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The IMEI when the permission is granted and the system still hands it out, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** A new id for one share or draft session: the device id, the time and a random part. */
    public static String getShareSession() {
        return getDeId() + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8);
    }
}
