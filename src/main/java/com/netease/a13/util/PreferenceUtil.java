/*
 * Persists a few string settings and one int flag in the private preference file "avg_sdk_info"
 * through one static handle that init opens. Until init has run, every setter does nothing and
 * every getter returns its default: "" for strings and 1 for the phone check. Writes use apply, so
 * the in-memory value changes at once and the disk write happens in the background.
 */
package com.netease.a13.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static SharedPreferences sPreferences;
    public static final String AVATAR_MALL_NOTES = "avatar_mall_notes";
    public static final String AVATAR_MALL_CONFIG = "avatar_mall_config";
    public static final String PHONE_AREA = "phone_area";
    public static final String PHONE_CHECK = "phone_check";

    /**
     * Only the first call opens the file; later calls keep the existing handle, even if they pass
     * a different Context. Mode 0 is Context.MODE_PRIVATE.
     */
    public static void init(Context context) {
        if (sPreferences == null) {
            sPreferences = context.getSharedPreferences("avg_sdk_info", 0);
        }
    }

    public static void setPhoneArea(String area) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(PHONE_AREA, area)
                .apply();
    }

    public static String getPhoneArea() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(PHONE_AREA, "");
    }

    public static void setAvatarMallNote(String notes) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(AVATAR_MALL_NOTES, notes)
                .apply();
    }

    public static String getAvatarMallNote() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(AVATAR_MALL_NOTES, "");
    }

    public static void setAvatarMallConfig(String notes) {
        if (sPreferences == null) {
            return;
        }
        sPreferences.edit()
                .putString(AVATAR_MALL_CONFIG, notes)
                .apply();
    }

    public static String getAvatarMallConfig() {
        if (sPreferences == null) {
            return "";
        }
        return sPreferences.getString(AVATAR_MALL_CONFIG, "");
    }

    /**
     * Returns 1 both before init and when no PHONE_CHECK value has been stored.
     */
    public static int getPhoneCheck() {
        if (sPreferences == null) {
            return 1;
        }
        return sPreferences.getInt(PHONE_CHECK, 1);
    }
}
