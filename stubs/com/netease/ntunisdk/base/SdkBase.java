/*
 * Stand-in for com.netease.ntunisdk.base.SdkBase of the NetEase UniSDK, which no registry serves.
 * It is not the vendor's code: it is the base the tree's channel plug-in (com.netease.ntunisdk.
 * SdkVivo) extends, with the members that plug-in overrides and calls. Its properties are the
 * ones SdkMgr holds, and its *Done calls go on to SdkMgr's Callbacks.
 */
package com.netease.ntunisdk.base;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class SdkBase {
    private static final String TAG = "UniSDK Base";

    protected Context myCtx;
    private final Map<String, Boolean> mFeatures = new HashMap<>();
    private int mLoginStat;

    public SdkBase(Context ctx) {
        myCtx = ctx;
    }

    public abstract void init(OnFinishInitListener listener);

    public abstract void login();

    public abstract void logout();

    public abstract String getLoginSession();

    public abstract String getLoginUid();

    public abstract void checkOrder(OrderInfo orderInfo);

    public abstract void upLoadUserInfo();

    public abstract Map<String, String> getJfPaylMap(OrderInfo orderInfo);

    public abstract boolean openExitView();

    public abstract void extendFunc(String jsonStr);

    public abstract void openManager();

    public abstract String getChannel();

    public abstract String getSDKVersion();

    public abstract String getUniSDKVersion();

    public void setFeature(String feature, boolean enabled) {
        mFeatures.put(feature, enabled);
    }

    public boolean hasFeature(String feature) {
        Boolean enabled = mFeatures.get(feature);
        return enabled != null && enabled;
    }

    public String getPropStr(String key) {
        return SdkMgr.getInst().getPropStr(key);
    }

    public String getPropStr(String key, String defValue) {
        return SdkMgr.getInst().getPropStr(key, defValue);
    }

    public void setPropStr(String key, String value) {
        SdkMgr.getInst().setPropStr(key, value);
    }

    public int getPropInt(String key, int defValue) {
        return SdkMgr.getInst().getPropInt(key, defValue);
    }

    public void setPropInt(String key, int value) {
        SdkMgr.getInst().setPropInt(key, value);
    }

    /** The role info the game set (USERINFO_* keys). */
    public String getUserInfo(String key) {
        return getPropStr(key);
    }

    /** 1 once the channel reports a login, 0 after a logout. */
    public void setLoginStat(int stat) {
        mLoginStat = stat;
    }

    public boolean hasLogin() {
        return mLoginStat == 1;
    }

    /** Clears the login properties the channel set (UIN, SESSION, USR_NAME). */
    public void resetCommonProp() {
        SdkMgr mgr = SdkMgr.getInst();
        mgr.removeProp("UIN");
        mgr.removeProp("SESSION");
        mgr.removeProp("USR_NAME");
        mLoginStat = 0;
    }

    /** Adds key/value to the SAUTH_JSON property (the channel's auth info for the server). */
    public void setJFSauth(String key, String value, boolean isJson) {
        SdkMgr mgr = SdkMgr.getInst();
        try {
            String old = mgr.getPropStr("SAUTH_JSON");
            JSONObject sauth = old.isEmpty() ? new JSONObject() : new JSONObject(old);
            if (isJson) {
                sauth.put(key, new JSONObject(value));
            } else {
                sauth.put(key, value);
            }
            mgr.setPropStr("SAUTH_JSON", sauth.toString());
        } catch (JSONException e) {
            Log.w(TAG, "setJFSauth " + key + ": " + e.getMessage());
        }
    }

    /** Logs a step of the channel's flow (this stand-in keeps it in the log only). */
    public void saveClientLog(OrderInfo orderInfo, String extraJson) {
        Log.d(TAG, "clientLog " + (orderInfo == null ? "" : orderInfo.getProductId() + " ") + extraJson);
    }

    public void loginDone(int code) {
        Log.d(TAG, "loginDone " + code);
        SdkMgr.Callbacks callbacks = SdkMgr.getInst().getCallbacks();
        if (callbacks != null) {
            callbacks.onLoginDone(code);
        }
    }

    public void logoutDone(int code) {
        Log.d(TAG, "logoutDone " + code);
        SdkMgr.Callbacks callbacks = SdkMgr.getInst().getCallbacks();
        if (callbacks != null) {
            callbacks.onLogoutDone(code);
        }
    }

    public void checkOrderDone(OrderInfo orderInfo) {
        SdkMgr.getInst().orderDone(orderInfo);
    }

    public void exitDone() {
        Log.d(TAG, "exitDone");
        SdkMgr.Callbacks callbacks = SdkMgr.getInst().getCallbacks();
        if (callbacks != null) {
            callbacks.onExitDone();
        }
    }

    public void extendFuncCall(String json) {
        Log.d(TAG, "extendFuncCall " + json);
        SdkMgr.Callbacks callbacks = SdkMgr.getInst().getCallbacks();
        if (callbacks != null) {
            callbacks.onExtendFuncCall(json);
        }
    }
}
