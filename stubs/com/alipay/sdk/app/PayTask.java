/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no registry serves. There is no
 * Alipay here: payV2 (called off the main thread) answers at once that the payment was not made
 * (resultStatus 6001, cancelled by the user). Only a test's own call (setResultStatusForTest)
 * makes it answer another status, e.g. 9000 (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String NOT_PAID = "6001";
    private static volatile String sTestResultStatus; // test hook, off by default

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = sTestResultStatus != null ? sTestResultStatus : NOT_PAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", NOT_PAID.equals(status) ? "cancelled" : "");
        return result;
    }

    /** Test hook: the resultStatus the next payments answer; null restores "not paid". */
    public static void setResultStatusForTest(String resultStatus) {
        sTestResultStatus = resultStatus;
    }
}
