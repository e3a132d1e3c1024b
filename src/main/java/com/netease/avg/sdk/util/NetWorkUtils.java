package com.netease.avg.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Network state of the device: the connection type, and for the client-info reports a short name
 * of the connection and of the mobile operator. init keeps the application context for the two
 * calls that take none.
 */
public class NetWorkUtils {

    public enum NetWorkType {
        NONE, WIFI, MOBILE
    }

    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * NONE when there is no connected network (or no context), WIFI for Wi-Fi and Ethernet, MOBILE
     * for any other connection.
     */
    public static NetWorkType getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetWorkType.NONE;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NetWorkType.WIFI;
        }
        return NetWorkType.MOBILE;
    }

    /**
     * "NONE", "WIFI", or for mobile data "2G", "3G", "4G", "5G" (or "MOBILE" when the generation
     * is not known).
     */
    public static String getNetWorkStatus() {
        NetworkInfo info = activeNetwork(sContext);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * The name of the SIM's operator, or "" when it is unknown.
     */
    public static String getOperator() {
        try {
            if (sContext != null) {
                TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null && !TextUtils.isEmpty(tm.getSimOperatorName())) {
                    return tm.getSimOperatorName();
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            if (context == null) {
                return null;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
