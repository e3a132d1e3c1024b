/*
 * Collects device, network and app details into static fields and formats them as one
 * semicolon-separated key=value string for requests. init must run first with an Activity: it
 * fills the screen size, the app's version name and the Activity that getClientInfo later hands to
 * the memory helpers. Until then width and height are 0 and the version keeps its default. Each
 * getter URL-encodes a platform or NTAvg value as UTF-8 and falls back to a fixed word such as
 * unknown or fail when the lookup or encoding throws, so callers always get a string.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Display;

import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.NetWorkUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;

public class ClientInfoManager {

	/**
	 * Default version sent as app_version until init replaces it with the package's versionName.
	 */
	public static String mVersionCode = "1.0.00.0";
	/**
	 * Storage sizes in MiB, written only by getTotalStorage and only when external storage is
	 * mounted; 0 until then.
	 */
	public static long totalStorage;
	public static long availableStorage;
	/**
	 * Screen size in pixels from the default display, set by init and 0 before it runs.
	 */
	public static int mWidth;
	public static int mHeight;
	public static Activity sActivity;
	/**
	 * Builds the string in a fixed key order, from device_model first to sdk_version last. The
	 * chain appends in place, so an exception partway through returns the keys already appended
	 * rather than an empty string.
	 */
	public static String getClientInfo(){

		StringBuilder clientInfo = new StringBuilder("");
		try {
			String device = getDevice();
			clientInfo.append("device_model=").append(getDeModel()).append(";")
					.append("network=").append(getNetWork()).append(";")
					.append("isp=").append(getIsp()).append(";")
					.append("device_id=").append(device).append(";")
					.append("device_height=").append(mHeight).append(";")
					.append("device_width=").append(mWidth).append(";")
					.append("os_name=").append("android").append(";")
					.append("os_version=").append(getSysVersion()).append(";")
					.append("app_version=").append(mVersionCode).append(";")
					.append("app_channel=").append(NTAvg.mAppChannel).append(";")
					.append("imei=").append(getImei()).append(";")
					.append("available_memory=").append(String.valueOf(CommonUtil.getAvailMemory(sActivity))).append(";")
					.append("active_memory=").append(String.valueOf(CommonUtil.getUsedMemory(sActivity))).append(";")
					.append("app_used_memory=").append(String.valueOf(CommonUtil.getAppMemory(sActivity))).append(";")
					.append("total_memory_size=").append(String.valueOf(CommonUtil.getTotalRam())).append(";")
					.append("sdk_version=").append(NTAvg.mVersionCode);
			// fixed_device_id is added only when the encoded device id is rejected by
			// isBadDeviceId and the stored replacement passes the same check, so at most one extra
			// field is sent.
			if(NTAvg.isBadDeviceId(device) && !NTAvg.isBadDeviceId(NTAvg.sFixDeviceId)){
				clientInfo.append(";").append("fixed_device_id=").append(NTAvg.sFixDeviceId);
			}
		} catch (Exception e) {
		}
		
		return clientInfo.toString();
	}

	public static String getNetWork() {
		String netWork = "unknown";
		try {
			netWork = URLEncoder.encode(NetWorkUtils.getNetWorkStatus(), "utf-8");
		} catch (Exception e) {
		}
		return netWork;
	}

	public static String getSysVersion(){
		String osVersion = "unknown";
		try {
			osVersion = URLEncoder.encode(android.os.Build.VERSION.RELEASE, "utf-8");
		} catch (Exception e) {
		}
		
		return osVersion;
	}

	public static String getDeModel() {
		String deModel = "unknown";
		try {
			deModel = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
		} catch (Exception e) {
		}
		
		return deModel;

	}

	/**
	 * Returns the device IPv4 address as text, or fail when there is no connected network, the
	 * type is neither mobile nor Wi-Fi, or any step throws.
	 */
	public static String getIPAddress(Context context) {
		String ipAddress = "fail";
		try {
			NetworkInfo info = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络												
			        try {
			            // On mobile data every interface is scanned, and each match overwrites the
			            // previous one, so the last non-loopback IPv4 address found wins.
			            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			            while (en.hasMoreElements()) {
			                NetworkInterface intf = en.nextElement();
			                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
			                while (enumIpAddr.hasMoreElements()) {
			                	InetAddress inetAddress = enumIpAddr.nextElement();
			                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
			                    	ipAddress = inetAddress.getHostAddress();
			                    }
			                }
			            }
			        } catch (SocketException ex) {
			        }
				} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络					
					WifiManager wifiManager = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					// Wi-Fi reports the address as a packed int, which is turned into dotted form
					// below.
					ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
				}
			}
		} catch (Exception e) {
		}

		// An empty result from either branch is normalised to fail.
		if(TextUtils.isEmpty(ipAddress)){
			ipAddress = "fail";
		}
		
		return ipAddress;
	}

	/**
	 * Reads the int lowest byte first, which is how Wi-Fi address ints are packed: 0x0101A8C0
	 * gives 192.168.1.1. Masking each shifted value with 0xFF drops the sign bits that >> copies
	 * in when the high byte is 128 or more.
	 */
	public static String intIP2StringIP(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/**
	 * The holder class is initialised on the first getInstance call, so the instance is created
	 * lazily, and JVM class initialisation keeps that step thread-safe.
	 */
	private static class SingletonHolder {
		private static ClientInfoManager sInstance = new ClientInfoManager();
	}

	public static ClientInfoManager getInstance() {
		return SingletonHolder.sInstance;
	}

	private ClientInfoManager() {
		
	}

	public static String getIsp() {
		String ispString = "unknown";
		try {
			ispString = URLEncoder.encode(NetWorkUtils.getOperator(), "utf-8");
		} catch (Exception e) {
		}
		
		return ispString;
	}

	/**
	 * Size is blocks times block size, cut down to MiB by integer division: 262144 blocks of 4096
	 * bytes give 1073741824 bytes, which becomes 1024. StatFs is built before the mount check, so
	 * if it throws, the exception is swallowed and both fields keep their old values.
	 */
	public static String getTotalStorage() {
		String internalStorage = "unknown";
		try {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				long blockSize = stat.getBlockSize();
				long totalBlocks = stat.getBlockCount();
				long availableBlocks = stat.getAvailableBlocks();
				totalStorage = totalBlocks * blockSize / 1024 / 1024;
				availableStorage = availableBlocks * blockSize / 1024 / 1024;
			}
			
		} catch (Exception e) {
		}
		return internalStorage;
	}

	/**
	 * Needs a live Activity before getClientInfo is called; if the package lookup fails,
	 * mVersionCode keeps its previous value.
	 */
	public static void init(Activity activity) {
		sActivity = activity;
		Display dm = activity.getWindowManager().getDefaultDisplay();
		mWidth = dm.getWidth();
		mHeight = dm.getHeight();
		PackageManager packageManager = activity.getPackageManager();// 获取packagemanager
		try {
			PackageInfo packInfo = packageManager
					.getPackageInfo(activity.getPackageName(), 0);
			String version = packInfo.versionName;
			mVersionCode = version;
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	/**
	 * Encodes NTAvg.sImei; if encoding throws, for example because the value is null, unknown is
	 * returned.
	 */
	public static String getImei() {
		String deviceId = "unknown";
		try {
			deviceId = URLEncoder.encode(NTAvg.sImei, "utf-8");
		} catch (Exception e) {
		}
		return deviceId;
	}

	/**
	 * Same pattern for NTAvg.sDeviceId; getClientInfo passes this encoded value on to
	 * isBadDeviceId.
	 */
	public static String getDevice() {
		String deviceId = "unknown";
		try {
			deviceId = URLEncoder.encode(NTAvg.sDeviceId, "utf-8");
		} catch (Exception e) {
		}
		return deviceId;
	}
}
