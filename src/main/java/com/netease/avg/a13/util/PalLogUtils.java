/*
 * Builds one mall-order log record as a map, adds the device id from DeviceUtils and the current
 * time, serializes it with Gson and posts it asynchronously to avg-log-api/mall/order under
 * Constant.FLUTTER_BASE_URL_HEADER; callers go through the lazily created shared instance.
 */
package com.netease.avg.a13.util;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Business logs of the mall, sent to the log service.
 */
public class PalLogUtils {
    private static PalLogUtils sInstance;

    public static synchronized PalLogUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PalLogUtils();
        }
        return sInstance;
    }

    /**
     * Logs the outcome of a mall order and the page it was placed from.
     */
    public void baseLogShopptingOrder(String orderNo, boolean success, String pageName, String fromPageName,
                                      String fromPageDetailType) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Sent as a number, not a JSON boolean: true becomes 1 and false becomes 0.
        params.put("success", success ? 1 : 0);
        params.put("pageName", pageName);
        params.put("fromPageName", fromPageName);
        params.put("fromPageDetailType", fromPageDetailType);
        params.put("deviceId", DeviceUtils.getDeId());
        params.put("time", System.currentTimeMillis());
        // Returns at once, and neither callback reports anything back to the caller.
        OkHttpManager.getInstance().postAsyn(Constant.FLUTTER_BASE_URL_HEADER + "avg-log-api/mall/order",
                new Gson().toJson(params), new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
}
