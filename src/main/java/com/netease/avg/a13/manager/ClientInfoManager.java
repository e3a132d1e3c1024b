/*
 * Gathers device, app and network details into static fields and URL-encoded strings, and joins
 * them into a semicolon-separated key=value report. init captures the screen size and the app
 * version name, which getClientInfo later reads; until init runs, width and height stay 0 and the
 * version keeps its default. getClientInfo calls getDevice first, and getDevice may generate and
 * persist a fallback id into NTAvg.sFixDeviceId before the report checks that field. Most helpers
 * swallow their exceptions and return a placeholder such as "unknown" or "fail" instead of
 * throwing.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.NetWorkUtils;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.ntunisdk.base.SdkMgr;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.UUID;

public class ClientInfoManager {
    /**
     * Keeps this default if init is never called or the package lookup fails. The same value is
     * reported as both app_version and sdk_version.
     */
    public static String mVersionCode = "1.0.00.0";
    public static int mWidth;
    public static int mHeight;
    /**
     * Cached id read by getDevice. Empty means it has not been read yet, so the read is tried
     * again on later failures.
     */
    public static String ANDROID_ID = "";
    /**
     * Set the first time getDevice reports a short or empty device id, so that report and its
     * extra lookups happen at most once per process.
     */
    public static boolean sHadLog;

    /**
     * The instance is created lazily on the first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        private static ClientInfoManager sInstance = new ClientInfoManager();
    }

    public static ClientInfoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    private ClientInfoManager() {

    }

    /**
     * Needs a live Activity and must run before getClientInfo for the screen and version fields to
     * be filled. It reads the default display size and leaves mVersionCode unchanged if the app's
     * own package cannot be found.
     */
    public static void init(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();

        PackageManager packageManager = activity.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            mVersionCode = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Returns the status URL-encoded as UTF-8 so it can sit inside the report, or "unknown" if the
     * lookup or the encoding throws.
     */
    public static String getNetWork() {
        String netWorkStatus = "unknown";
        try {
            netWorkStatus = URLEncoder.encode(com.netease.avg.a13.util.NetWorkUtils.getNetWorkStatus(), "utf-8");
        } catch (Exception e) {
        }
        return netWorkStatus;
    }

    /**
     * Same pattern as getNetWork, applied to the operator name.
     */
    public static String getIsp() {
        String operator = "unknown";
        try {
            operator = URLEncoder.encode(NetWorkUtils.getOperator(), "utf-8");
        } catch (Exception e) {

        }
        return operator;
    }

    /**
     * Returns a dotted IPv4 string for the active connection. It returns "fail" when there is no
     * connected network, the type is neither mobile nor Wi-Fi, an error occurs, or the result is
     * empty.
     */
    public static String getIPAddress(Context context) {
        String ip = "fail";
        try {
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                    try {
                        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                        while (en.hasMoreElements()) {
                            NetworkInterface intf = en.nextElement();
                            Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                            while (enumIpAddr.hasMoreElements()) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                // Scans every interface and keeps overwriting ip, so the last
                                // non-loopback IPv4 address found wins; IPv6 addresses are
                                // skipped.
                                if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                    ip = inetAddress.getHostAddress();
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // The Wi-Fi manager gives the address as an int, which intIP2StringIP turns
                    // into text.
                    String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
                    ip = ipAddress;
                }
            }
        } catch (Exception e) {
            ip = "fail";
        }
        if (TextUtils.isEmpty(ip)) {
            ip = "fail";
        }
        return ip;
    }

    /**
     * Reads the int lowest byte first and masks each byte to 0..255, so sign extension from the
     * shifts does not leak in; for example, 0x0100A8C0 gives 192.168.0.1.
     */
    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    /**
     * Builds "key=value;" pairs with no trailing separator. Type 1 also appends total and
     * available storage from static fields of the same-named class in the sdk manager package. Any
     * exception stops the appends, and the partly built string is returned as it is.
     */
    public static String getClientInfo(int type) {
        StringBuilder stringBuilder = new StringBuilder("");
        try {
            // Called before anything is appended so that getDevice can set NTAvg.sFixDeviceId
            // before the fixed_device_id check further down.
            String device = getDevice();
            stringBuilder.append("device_model=").append(getDeModel()).append(";");
            stringBuilder.append("network=").append(getNetWork()).append(";");
            stringBuilder.append("isp=").append(getIsp()).append(";");
            stringBuilder.append("device_id=").append(device).append(";");
            stringBuilder.append("device_height=").append(mHeight).append(";");
            stringBuilder.append("device_width=").append(mWidth).append(";");
            stringBuilder.append("os_name=").append("android").append(";");
            stringBuilder.append("os_version=").append(getSysVersion()).append(";");
            stringBuilder.append("app_version=").append(mVersionCode).append(";");
            stringBuilder.append("app_channel=").append(AppConfig.APP_CHANNEL).append(";");
            stringBuilder.append("imei=").append(DeviceUtils.getIMEI()).append(";");
            stringBuilder.append("available_memory=").
                    append(String.valueOf(CommonUtil.getAvailMemory(AppConfig.sActivity))).append(";");
            stringBuilder.append("active_memory=").
                    append(String.valueOf(CommonUtil.getUsedMemory(AppConfig.sActivity))).append(";");
            stringBuilder.append("app_used_memory=").
                    append(String.valueOf(CommonUtil.getAppMemory(AppConfig.sActivity))).append(";");
            stringBuilder.append("total_memory_size=").
                    append(String.valueOf(CommonUtil.getTotalRam())).append(";");
            stringBuilder.append("sdk_version=").append(mVersionCode);
            // Adds the fallback id only when the real id is judged bad and the fallback id itself
            // is not.
            if (NTAvg.isBadDeviceId(device) && !NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)) {
                stringBuilder.append(";");
                stringBuilder.append("fixed_device_id=").append(NTAvg.sFixDeviceId);
            }
            if (type == 1) {
                stringBuilder.append(";");
                stringBuilder.append("total_storage=").append(com.netease.avg.sdk.manager.ClientInfoManager.totalStorage).
                        append(";");
                stringBuilder.append("available_storage=").append(com.netease.avg.sdk.manager.ClientInfoManager.availableStorage);
            }

        } catch (Exception e) {

        }
        return stringBuilder.toString();
    }

    /**
     * Returns the model URL-encoded, or "unknown" on failure. getDeModel1 and getDeModel11 do the
     * same for the product and manufacturer names.
     */
    public static String getDeModel() {
        String deModel = "unknown";
        try {
            deModel = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
        } catch (Exception e) {

        }
        return deModel;
    }

    public static String getDeModel1() {
        String deModel = "unknown";
        try {
            deModel = URLEncoder.encode(android.os.Build.PRODUCT, "utf-8");
        } catch (Exception e) {

        }
        return deModel;
    }

    public static String getDeModel11() {
        String deModel = "unknown";
        try {
            deModel = URLEncoder.encode(Build.MANUFACTURER, "utf-8");
        } catch (Exception e) {

        }
        return deModel;
    }

    /**
     * 获取device
     */
    public static String getDevice() {
        // Returns the URL-encoded id from DeviceUtils, falling back to the cached Android id or
        // "Unknown". The value returned is never the generated fallback id, which goes only into
        // NTAvg.sFixDeviceId.
        String device;
        try {
            device = URLEncoder.encode(DeviceUtils.getDeId(), "utf-8");
        } catch (Exception e) {
            // fall back to the android id and report the failure once
            try {
                String udid = "";
                Activity activity = AppConfig.sActivity;
                // The Android id and UDID are read only while ANDROID_ID is still empty; otherwise
                // udid stays empty in the logged message.
                if (TextUtils.isEmpty(ANDROID_ID) && activity != null) {
                    try {
                        ANDROID_ID = Settings.System.getString(activity.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } catch (Exception e1) {

                    }
                    udid = SdkMgr.getInst().getPropStr("UDID", "");
                }
                if (!sHadLog) {
                    // Logs the cause along with the ids. sHadLog is not set here, so this log
                    // repeats on every failure until the short-id report below sets it.
                    A13SdkLogManager.getInstance().openLog(0, 512323, udid + "_" + ANDROID_ID + e.toString());
                }
            } catch (Exception e1) {

            }
            if (!TextUtils.isEmpty(ANDROID_ID)) {
                device = ANDROID_ID;
            } else {
                device = "Unknown";
            }
        }
        // A sFixDeviceId of "do" acts as a request: when the device id is bad, it is replaced by a
        // persisted fallback id, so later calls see a different value and skip this block.
        if (NTAvg.isBadDeviceId(device) && "do".equals(NTAvg.sFixDeviceId)) {
            String id = PreferenceUtil.getFixDeviceId();
            if (TextUtils.isEmpty(id)) {
                // Creates an id of the form avg_fix_id_ followed by a random UUID with its dashes
                // turned into underscores, and stores it so later runs reuse the same value.
                id = "avg_fix_id_" + UUID.randomUUID().toString().trim().replaceAll("-", "_");
                PreferenceUtil.setFixDeviceId(id);
            }
            if (!TextUtils.isEmpty(id)) {
                try {
                    NTAvg.sFixDeviceId = URLEncoder.encode(id, "utf-8");
                } catch (Exception e) {

                }
            }
        }
        // Ids shorter than 10 characters, including the "Unknown" fallback (7 characters), are
        // reported once, together with a fresh read of the Android id and the UDID.
        if (TextUtils.isEmpty(device) || device.length() < 10) {
            if (!sHadLog) {
                sHadLog = true;
                A13SdkLogManager.getInstance().openLog(0, 512328, device + " " + NTAvg.sFixDeviceId);
                String androidId = "";
                try {
                    androidId = Settings.System.getString(AppConfig.sActivity.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    Log.e("1.2.91", "1.2.9" + e.toString());
                }
                String udid = SdkMgr.getInst().getPropStr("UDID", "");
                A13SdkLogManager.getInstance().openLog(0, 512328, androidId + "_" + udid);
            }
        }
        return device;
    }

    public static String getSysVersion() {
        String systemVersion = "unknown";
        try {
            systemVersion = URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8");
        } catch (Exception e) {

        }
        return systemVersion;
    }

    /**
     * Reports the base SDK version rather than mVersionCode, URL-encoded, or "unknown" on failure.
     */
    public static String getSdkVersion() {
        String sdkVersion = "unknown";
        try {
            sdkVersion = URLEncoder.encode(SdkMgr.getBaseVersion(), "utf-8");
        } catch (Exception e) {

        }
        return sdkVersion;
    }
}
