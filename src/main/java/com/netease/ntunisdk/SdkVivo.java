/*
 * Connects the UniSDK base class to the vivo union SDK for login, real-name status, payment, role
 * reporting and the exit dialog. init registers one account callback. login only starts vivo's
 * login, and its outcome arrives through that callback, which stores UIN, SESSION and USR_NAME. It
 * then asks for real-name info and finishes with loginDone only when that request answers.
 * checkOrder builds a vivo pay request from the JSON in the order's etc field and reports the
 * outcome through checkOrderDone from the pay callback. Almost every step also writes a JSON
 * record through saveClientLog.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.UniSdkUtils;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkVivo extends SdkBase {
    private static final String CHANNEL = "nearme_vivo";
    private static final String TAG = "UniSDK " + CHANNEL;

    /**
     * getSDKVersion returns this string as it is, and getUniSDKVersion returns it with "(1)"
     * appended.
     */
    private static final String VERSION = "4.7.2.0";

    public SdkVivo(Context ctx) {
        super(ctx);
    }

    /**
     * Sets the features and the callbacks, then reports init success at once with finishInit(0).
     * It does not wait for channel info, login or anything else.
     */
    @Override
    public void init(OnFinishInitListener listener) {
        UniSdkUtils.d(TAG, "init");
        setFeature("FEATURE_NEED_UNITED_LOGIN", true);
        setFeature("FEATURE_HAS_GUEST", true);
        setFeature("FEATURE_EXIT_VIEW", true);

        // Registered once, against myCtx cast to Activity, so myCtx must be an Activity. Every
        // later login, cancel and logout result from vivo arrives here.
        VivoAccountCallback callback = new VivoAccountCallback() {

            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("func", "VivoAccountCallback.onVivoAccountLogin");
                    extraJson.putOpt("step", "loginDone");
                    extraJson.putOpt("unisdk_code", "0");
                    extraJson.putOpt("raw_msg", "onVivoAccountLogin");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());
                UniSdkUtils.d(TAG, "onVivoAccountLogin:");
                UniSdkUtils.d(TAG, "userName : " + userName);
                UniSdkUtils.d(TAG, "openId : " + openId);
                UniSdkUtils.d(TAG, "authToken : " + (TextUtils.isEmpty(authToken) ? "empty" : "***"));
                // getLoginUid and getLoginSession read these values back once hasLogin reports
                // true.
                setPropStr("UIN", openId);
                setPropStr("SESSION", authToken);
                setPropStr("USR_NAME", userName);
                //登录状态设置
                setLoginStat(1);
                // loginDone is not called here. It is held back until the real-name query answers,
                // and both the success and the failure branch end in loginDone(0), so the login
                // completes after exactly one of them.
                VivoUnionSDK.getRealNameInfo((Activity) myCtx, new VivoRealNameInfoCallback() {
                    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                        UniSdkUtils.d(TAG, "onGetRealNameInfoSucc, isRealName = " + isRealName + ", age = " + age);
                        // Status stored in REAL_NAME_VERIFIED: 0 if not real-name verified, 1 if
                        // verified and under 18, 2 if verified and 18 or older. For example, a
                        // verified age of 17 gives 1 and age 30 gives 2. This coding differs from
                        // uni2jfRealnameType, where the same two users give 1 and 0.
                        int realnameStatus = 0;
                        if (isRealName) {
                            if (age < 18) {
                                realnameStatus = 1;
                            } else {
                                realnameStatus = 2;
                            }
                        } else {
                            realnameStatus = 0;
                        }
                        JSONObject objLog = new JSONObject();
                        try {
                            objLog.put("age", age);
                            objLog.put("realname_type", uni2jfRealnameType(isRealName, age));
                            UniSdkUtils.d(TAG, "realname json:" + objLog.toString());
                            setJFSauth("realname", objLog.toString(), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The same status is stored as a property and sent to extendFuncCall as
                        // getRealnameStatus, so both views agree.
                        setPropInt("REAL_NAME_VERIFIED", realnameStatus);

                        JSONObject jsonRealName = new JSONObject();
                        try {
                            jsonRealName.put("methodId", "getRealnameStatus");
                            jsonRealName.put("status", realnameStatus);
                            extendFuncCall(jsonRealName.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONObject objLog2 = new JSONObject();
                        try {
                            objLog2.putOpt("func", "VivoRealNameInfoCallback.onGetRealNameInfoSucc");
                            objLog2.putOpt("step", "realNameVerified");
                            objLog2.putOpt("raw_msg", "isRealName = " + isRealName + ", age = " + age);
                            objLog2.putOpt("unisdk_code", realnameStatus);
                        } catch (JSONException e) {
                            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                        }
                        saveClientLog(null, objLog2.toString());

                        loginDone(0);
                    }

                    // On failure, extendFuncCall gets status 0, as for an unverified user.
                    // REAL_NAME_VERIFIED is left unchanged and no realname auth is sent, yet the
                    // login still completes with code 0.
                    public void onGetRealNameInfoFailed() {
                        UniSdkUtils.d(TAG, "onGetRealNameInfoFailed");

                        JSONObject jsonRealName = new JSONObject();
                        try {
                            jsonRealName.put("methodId", "getRealnameStatus");
                            jsonRealName.put("status", 0);
                            extendFuncCall(jsonRealName.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject objLog2 = new JSONObject();
                        try {
                            objLog2.putOpt("func", "VivoRealNameInfoCallback.onGetRealNameInfoFailed");
                            objLog2.putOpt("step", "realNameVerified");
                        } catch (JSONException e) {
                            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                        }
                        saveClientLog(null, objLog2.toString());
                        loginDone(0);
                    }
                });

            }

            @Override
            public void onVivoAccountLoginCancel() {
                JSONObject objLog = new JSONObject();
                try {
                    objLog.putOpt("func", "VivoAccountCallback.onVivoAccountLoginCancel");
                    objLog.putOpt("step", "loginDone");
                    objLog.putOpt("unisdk_code", "1");
                    objLog.putOpt("raw_msg", "onVivoAccountLoginCancel");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, objLog.toString());
                UniSdkUtils.d(TAG, "onVivoAccountLoginCancel");
                // A cancelled login reports code 1, and no user properties are set.
                loginDone(1);
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                UniSdkUtils.d(TAG, "onVivoAccountLogout : " + retCode);
                // Clears the common properties and reports logoutDone(0) whatever retCode says;
                // retCode is only logged.
                resetCommonProp();
                logoutDone(0);
                JSONObject objLog = new JSONObject();
                try {
                    objLog.putOpt("step", "logoutDone");
                    objLog.putOpt("func", "onVivoAccountLogout");
                    objLog.putOpt("raw_code", retCode);
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, objLog.toString());
            }

        };
        VivoUnionSDK.registerAccountCallback((Activity) myCtx, callback);

        // 游戏中心
        Intent intent = ((Activity) myCtx).getIntent();
        if (intent == null) {
            UniSdkUtils.w(TAG, "intent == null");
        }
        String pkg = intent == null ? null : intent.getStringExtra("fromPackage");
        UniSdkUtils.d(TAG, "isFromGameCenter : " + pkg);
        if (!TextUtils.isEmpty(pkg) && "com.vivo.game".equals(pkg)) {
            setPropInt("isFromGameCenter", 1);
        }

        // The answer is stored whenever the callback fires. getJfPaylMap forwards whatever
        // CHANNEL_INFO holds at the moment it runs.
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {

            @Override
            public void onReadResult(String s) {
                UniSdkUtils.d(TAG, "channelInfo=" + s);
                setPropStr("CHANNEL_INFO", s);
            }
        });
        listener.finishInit(0);
        JSONObject objLog = new JSONObject();
        try {
            objLog.putOpt("step", "onInitDone");
            objLog.putOpt("func", "init");
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        saveClientLog(null, objLog.toString());
        return;
    }

    @Override
    public void login() {
        UniSdkUtils.d(TAG, "login");
        VivoUnionSDK.login((Activity) myCtx);
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("step", "login_start");
            extraJson.putOpt("func", "VivoUnionSDK.login");
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        saveClientLog(null, extraJson.toString());
    }

    /**
     * Does nothing. The logout state changes only when vivo calls onVivoAccountLogout.
     */
    @Override
    public void logout() {
    }

    @Override
    public String getLoginSession() {
        // When the user is not logged in, this returns "not_login", while getLoginUid returns an
        // empty string.
        return (hasLogin() ? getPropStr("SESSION") : "not_login");
    }

    @Override
    public String getLoginUid() {
        return (hasLogin() ? getPropStr("UIN") : "");
    }

    /**
     * The order's etc field must hold a JSON object. Every early failure ends with status 3 and
     * checkOrderDone right away. Otherwise the result comes later from the pay callback.
     */
    @Override
    public void checkOrder(final OrderInfo orderInfo) {
        UniSdkUtils.d(TAG, "checkOrder...");

        String payInfo = orderInfo.getOrderEtc();
        if (TextUtils.isEmpty(payInfo)) {
            orderInfo.setOrderStatus(3);
            orderInfo.setOrderErrReason("payInfo is empty");
            checkOrderDone(orderInfo);
            return;
        }

        // The product ID sent to vivo is the channel-specific one from getSdkPids under
        // "nearme_vivo". If that is empty, the generic product ID is used instead.
        String productId = orderInfo.getSdkPids().get(getChannel());
        if (TextUtils.isEmpty(productId)) {
            productId = orderInfo.getProductId();
        }

        try {
            JSONObject payInfoJson = new JSONObject(payInfo);

            // optString gives "" for a missing key. These first eight fields are always passed to
            // the builder, even when empty, while the role fields below are set only when
            // non-empty.
            String appId = payInfoJson.optString("appId");
            String cpOrderNumber = payInfoJson.optString("cpOrderNumber");
            String productName = payInfoJson.optString("productName");
            String productDesc = payInfoJson.optString("productDesc");
            String orderAmount = payInfoJson.optString("orderAmount");
            String vivoSignature = payInfoJson.optString("vivoSignature");
            String extUid = payInfoJson.optString("extuid");
            String notifyUrl = payInfoJson.optString("notifyUrl");

            // These keys (level, vip, balance, party, roleName, serverName) match the keys that
            // getJfPaylMap puts into its map.
            String roleLevel = payInfoJson.optString("level");
            String vipLevel = payInfoJson.optString("vip");
            String balance = payInfoJson.optString("balance");
            String party = payInfoJson.optString("party");
            String roleId = payInfoJson.optString("roleId");
            String roleName = payInfoJson.optString("roleName");
            String serverName = payInfoJson.optString("serverName");
            String externalInfo = payInfoJson.optString("extInfo");

            VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
            builder.setAppId(appId);
            builder.setCpOrderNo(cpOrderNumber);
            builder.setProductName(productName);
            builder.setProductDesc(productDesc);
            builder.setOrderAmount(orderAmount);
            builder.setVivoSignature(vivoSignature);
            builder.setExtUid(extUid);

            if (!TextUtils.isEmpty(notifyUrl)) {
                builder.setNotifyUrl(notifyUrl);
            }
            if (!TextUtils.isEmpty(roleLevel)) {
                builder.setRoleLevel(roleLevel);
            }
            if (!TextUtils.isEmpty(vipLevel)) {
                builder.setVipLevel(vipLevel);
            }
            if (!TextUtils.isEmpty(balance)) {
                builder.setBalance(balance);
            }
            if (!TextUtils.isEmpty(party)) {
                builder.setParty(party);
            }
            if (!TextUtils.isEmpty(roleId)) {
                builder.setRoleId(roleId);
            }
            if (!TextUtils.isEmpty(roleName)) {
                builder.setRoleName(roleName);
            }
            if (!TextUtils.isEmpty(serverName)) {
                builder.setServerName(serverName);
            }
            if (!TextUtils.isEmpty(externalInfo)) {
                builder.setExtInfo(externalInfo);
            }

            // limitNum is always "-1", and the resolved product ID is appended as an extra
            // parameter next to the order fields.
            builder.appendExtParams("limitNum", "-1");
            builder.appendExtParams("productId", productId);

            VivoPayInfo vpayInfo = builder.build();
            UniSdkUtils.i(TAG, "productID: " + productId);
            UniSdkUtils.i(TAG, "limitNum: " + "-1");

            String payInfoStr = vpayInfo.toString();
            UniSdkUtils.d(TAG, "vpayInfo: " + payInfoStr);

            // vivo result to order status: 0 gives 2; -1 gives 11 with "pay cancel"; -100 gives 1;
            // anything else gives 3 with "pay error". For example, a result of 7 ends as status 3
            // "pay error".
            VivoPayCallback vivoPayCallback = new VivoPayCallback() {

                @Override
                public void onVivoPayResult(int result, OrderResultInfo orderResultInfo) {
                    UniSdkUtils.d(TAG, "code: " + result);
                    if (result == 0) {
                        orderInfo.setOrderStatus(2);
                    } else if (result == -1) {
                        orderInfo.setOrderStatus(11);
                        orderInfo.setOrderErrReason("pay cancel");
                    } else if (result == -100) {
                        orderInfo.setOrderStatus(1);
                    } else {
                        orderInfo.setOrderStatus(3);
                        orderInfo.setOrderErrReason("pay error");
                    }
                    JSONObject extraJson = new JSONObject();
                    try {
                        extraJson.putOpt("func", "VivoPayCallback.onVivoPayResult");
                        extraJson.putOpt("step", "checkOrderDone");
                        extraJson.putOpt("unisdk_code", "" + orderInfo.getOrderStatus());
                        extraJson.putOpt("raw_code", "" + result);
                        extraJson.putOpt("raw_msg", "onVivoPayResult");
                    } catch (JSONException e) {
                        UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                    }
                    saveClientLog(orderInfo, extraJson.toString());
                    checkOrderDone(orderInfo);
                }
            };
            // payV2 answers through the callback. The log record written after it marks only the
            // start of checking, and checkOrderDone is not called here.
            VivoUnionSDK.payV2((Activity) myCtx, vpayInfo, vivoPayCallback);
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.putOpt("step", "Check_start");
                extraJson.putOpt("func", "VivoUnionSDK.payV2");
                extraJson.putOpt("raw_msg", payInfoStr);
            } catch (JSONException e) {
                UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
            }
            saveClientLog(orderInfo, extraJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            orderInfo.setOrderStatus(3);
            orderInfo.setOrderErrReason("payInfo parse error");
            checkOrderDone(orderInfo);
        }
    }

    @Override
    public void upLoadUserInfo() {
        UniSdkUtils.d(TAG, "upLoadUserInfo");

        // The five user-info values go into VivoRoleInfo in the order roleID, roleLevel, roleName,
        // serverID, serverName, which differs from the order they are read here.
        String roleID = getUserInfo("USERINFO_UID");
        String serverID = getUserInfo("USERINFO_HOSTID");
        String serverName = getUserInfo("USERINFO_HOSTNAME");
        String roleName = getUserInfo("USERINFO_NAME");
        String roleLevel = getUserInfo("USERINFO_GRADE");

        String info = "serverID= " + serverID + " ,roleID= " + roleID + " ,roleName= " + roleName + " ,roleLevel= " + roleLevel + " ,serverName= " + serverName;
        UniSdkUtils.d(TAG, info);

		VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleID, roleLevel, roleName, serverID, serverName));
		JSONObject extraJson = new JSONObject();
		try{
			extraJson.putOpt("step", "upLoadUserInfo_start");
			extraJson.putOpt("func", "VivoUnionSDK.reportRoleInfo");
			extraJson.putOpt("raw_msg", info);
		}catch(JSONException e){
			UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
		}
		saveClientLog(null, extraJson.toString());
    }

    @Override
    public Map<String, String> getJfPaylMap(final OrderInfo orderInfo) {
        Map<String, String> infoMap = new HashMap<String, String>();
        if (getPropInt("USERINFO_GRADE", -1) > 0) {
            infoMap.put("level", getPropStr("USERINFO_GRADE"));
        }
        if (!TextUtils.isEmpty(getPropStr("USERINFO_VIP"))) {
            infoMap.put("vip", getPropStr("USERINFO_VIP"));
        }
        if (!TextUtils.isEmpty(getPropStr("USERINFO_BALANCE"))) {
            infoMap.put("balance", getPropStr("USERINFO_BALANCE"));
        }
        if (!TextUtils.isEmpty(getPropStr("USERINFO_MENPAI_NAME"))) {
            infoMap.put("party", getPropStr("USERINFO_MENPAI_NAME"));
        }
        if (!TextUtils.isEmpty(getPropStr("USERINFO_NAME"))) {
            infoMap.put("roleName", getPropStr("USERINFO_NAME"));
        }
        if (!TextUtils.isEmpty(getPropStr("USERINFO_HOSTNAME"))) {
            infoMap.put("serverName", getPropStr("USERINFO_HOSTNAME"));
        }
        infoMap.put("channelinfo", getPropStr("CHANNEL_INFO"));

        infoMap.put("pay_version", "2");

        return infoMap;
    }

    @Override
    public boolean openExitView() {
        UniSdkUtils.d(TAG, "openExitView");
        VivoUnionSDK.exit((Activity) myCtx, new VivoExitCallback() {

            @Override
            public void onExitCancel() {
                UniSdkUtils.d(TAG, "openExitView onExitCancel");
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("step", "openExitViewDone");
                    extraJson.putOpt("func", "onExitCancel");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());
            }

            @Override
            public void onExitConfirm() {
                UniSdkUtils.d(TAG, "openExitView onExitConfirm");
                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt("step", "openExitViewDone");
                    extraJson.putOpt("func", "onExitConfirm");
                } catch (JSONException e) {
                    UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
                }
                saveClientLog(null, extraJson.toString());
                exitDone();
            }

        });
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.putOpt("step", "openExitView_start");
            extraJson.putOpt("func", "VivoUnionSDK.exit");
        } catch (JSONException e) {
            UniSdkUtils.d(TAG, "extraJson:" + e.getMessage());
        }
        saveClientLog(null, extraJson.toString());
        return true;
    }

    /**
     * Only methodId "launchGameCenter" is acted on, and only when myCtx is non-null. Any other
     * methodId, or a string that fails to parse, returns silently with no callback.
     */
    @Override
    public void extendFunc(String jsonStr) {
        UniSdkUtils.d(TAG, "ntExtendFunc : " + jsonStr);

        try {
            JSONObject jsonExtendFunc = new JSONObject(jsonStr);
            String jsonExtendMethodId = jsonExtendFunc.optString("methodId");

            if ("launchGameCenter".equals(jsonExtendMethodId)) {
                if (myCtx != null) {
                    UniSdkUtils.d(TAG, "jumpGameCenter");
                    VivoUnionSDK.jumpGameCenter((Activity) myCtx);
                }
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void openManager() {
    }

    // vivo : 0成年， 1未成年；免费SDK：2非实名  ；
    private int uni2jfRealnameType(boolean isRealName, int age) {
        // For example, a verified age of 18 gives 0, a verified age of 17 gives 1, and any
        // unverified user gives 2 whatever the age.
        if (isRealName) {
            if (age >= 18) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    @Override
    public String getChannel() {
        return CHANNEL;
    }

    @Override
    public String getSDKVersion() {
        return VERSION;
    }

    @Override
    public String getUniSDKVersion() {
        return VERSION + "(1)";
    }
}
