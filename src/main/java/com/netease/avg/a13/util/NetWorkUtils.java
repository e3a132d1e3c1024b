/*
 * Answers network questions through the platform's ConnectivityManager and TelephonyManager. It
 * uses the Context passed in, else the one stored by init(), else AppConfig.sApplication.
 * getNetWorkType() returns the enum for code branches, getNetWorkStatus() returns a lower-case
 * label that includes the mobile generation, and getOperator() returns the SIM operator's name. A
 * missing context or a failed service query maps to NONE, "none" or "unknown".
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.avg.a13.AppConfig;

/**
 * Reads the state of the network: none, a mobile network or Wi-Fi, its generation and the
 * operator's name.
 */
public class NetWorkUtils {

    /**
     * Ethernet counts as WIFI, and every other connected network that is not Wi-Fi counts as
     * MOBILE.
     */
    public enum NetWorkType {
        NONE, MOBILE, WIFI
    }

    private static Context sContext;

    /**
     * Only the application context is kept, so the stored context outlives any single Activity
     * passed here.
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    private static Context context(Context context) {
        if (context != null) {
            return context;
        }
        if (sContext != null) {
            return sContext;
        }
        return AppConfig.sApplication;
    }

    /**
     * Returns null when no context is available, the service is missing or the query throws, for
     * instance without the network-state permission. Callers treat null as no connection.
     */
    private static NetworkInfo activeInfo(Context context) {
        Context ctx = context(context);
        if (ctx == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static NetWorkType getNetWorkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetWorkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetWorkType.WIFI;
        }
        return NetWorkType.MOBILE;
    }

    /**
     * "none", "wifi", "2g", "3g", "4g" or "5g"; "mobile" for a mobile network of unknown kind.
     */
    public static String getNetWorkStatus() {
        NetworkInfo info = activeInfo(null);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Unlike getNetWorkType(), every connected type other than mobile is reported here as
        // "wifi". That includes Ethernet and the types that getNetWorkType() files under MOBILE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "wifi";
        }
        // Example: an LTE connection reports the subtype NETWORK_TYPE_LTE and gives "4g". Any
        // subtype not listed here falls through to "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case 20: // NETWORK_TYPE_NR
                return "5g";
            default:
                return "mobile";
        }
    }

    /**
     * Name of the SIM's operator, or "unknown".
     */
    public static String getOperator() {
        Context ctx = context(null);
        if (ctx == null) {
            return "unknown";
        }
        try {
            TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String name = manager == null ? null : manager.getSimOperatorName();
            // An empty operator name is also reported as "unknown".
            return TextUtils.isEmpty(name) ? "unknown" : name;
        } catch (Exception e) {
            return "unknown";
        }
    }
}
