/*
 * Stand-in for com.netease.ntunisdk.base.SdkMgr of the NetEase UniSDK, which no registry serves.
 * It is not the vendor's code: it holds what the app's callers use. One property store that the
 * app (SdkMgr.getInst().setPropStr...) and the channel plug-in (SdkBase.setPropStr...) share, and
 * the channel's SdkBase (com.netease.ntunisdk.SdkVivo in the tree), to which ntCheckOrder hands
 * the order. The channel's results (loginDone, checkOrderDone, ...) go on to the Callbacks the
 * app or a test set here; with no channel attached an order ends unpaid.
 */
package com.netease.ntunisdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SdkMgr {
    private static final String TAG = "UniSDK SdkMgr";
    /** The version reported as the UniSDK base version (this stand-in's own). */
    private static final String BASE_VERSION = "0.0.0-standin";
    /**
     * The channel plug-ins the tree ships, found by name as the plug-in classes register
     * themselves: a class in com.netease.ntunisdk extending SdkBase with a (Context) constructor.
     */
    static final String[] CHANNEL_SDK_CLASSES = {"com.netease.ntunisdk.SdkVivo"};

    /** What the channel reports back: login, logout, order, exit and extend-function results. */
    public interface Callbacks {
        void onFinishInit(int code);

        void onLoginDone(int code);

        void onLogoutDone(int code);

        void onOrderCheckDone(OrderInfo orderInfo);

        void onExitDone();

        void onExtendFuncCall(String json);
    }

    private static volatile SdkMgr sInst;

    private final Map<String, String> mProps = new HashMap<>();
    private SdkBase mChannel;
    private Callbacks mCallbacks;

    private SdkMgr() {
    }

    /** Never null: the property store exists before any channel is attached. */
    public static SdkMgr getInst() {
        if (sInst == null) {
            synchronized (SdkMgr.class) {
                if (sInst == null) {
                    sInst = new SdkMgr();
                }
            }
        }
        return sInst;
    }

    public static String getBaseVersion() {
        return BASE_VERSION;
    }

    /**
     * Creates the channel's SdkBase with the given context (the plug-in casts it to Activity)
     * and runs its init. A second call replaces the channel.
     */
    public synchronized void init(Context ctx) {
        for (String name : CHANNEL_SDK_CLASSES) {
            try {
                Class<?> cls = Class.forName(name);
                SdkBase base = (SdkBase) cls.getConstructor(Context.class).newInstance(ctx);
                mChannel = base;
                base.init(new OnFinishInitListener() {
                    @Override
                    public void finishInit(int code) {
                        Log.d(TAG, "finishInit " + code);
                        Callbacks callbacks = mCallbacks;
                        if (callbacks != null) {
                            callbacks.onFinishInit(code);
                        }
                    }
                });
                return;
            } catch (ClassNotFoundException e) {
                // this channel is not in the build
            } catch (Throwable t) {
                Log.w(TAG, "channel " + name + " failed to start: " + t);
            }
        }
    }

    /** The attached channel, or null before init. */
    public SdkBase getChannelSdk() {
        return mChannel;
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    Callbacks getCallbacks() {
        return mCallbacks;
    }

    public String getPropStr(String key) {
        return getPropStr(key, "");
    }

    public String getPropStr(String key, String defValue) {
        synchronized (mProps) {
            String value = mProps.get(key);
            return value == null ? defValue : value;
        }
    }

    public void setPropStr(String key, String value) {
        synchronized (mProps) {
            mProps.put(key, value);
        }
    }

    /** The value as an int, or defValue when it is unset or not a number. */
    public int getPropInt(String key, int defValue) {
        String value;
        synchronized (mProps) {
            value = mProps.get(key);
        }
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public void setPropInt(String key, int value) {
        setPropStr(key, String.valueOf(value));
    }

    void removeProp(String key) {
        synchronized (mProps) {
            mProps.remove(key);
        }
    }

    /**
     * Hands the order to the channel. With no channel attached the order is not paid: it ends
     * with status 3 and a reason, reported on the main thread.
     */
    public void ntCheckOrder(final OrderInfo orderInfo) {
        SdkBase channel = mChannel;
        if (channel != null) {
            channel.checkOrder(orderInfo);
            return;
        }
        orderInfo.setOrderStatus(3);
        orderInfo.setOrderErrReason("no channel sdk");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                orderDone(orderInfo);
            }
        });
    }

    void orderDone(OrderInfo orderInfo) {
        Log.d(TAG, "checkOrderDone " + orderInfo);
        Callbacks callbacks = mCallbacks;
        if (callbacks != null) {
            callbacks.onOrderCheckDone(orderInfo);
        }
    }
}
