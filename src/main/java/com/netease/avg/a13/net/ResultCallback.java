/*
 * Base OkHttp Callback that parses a reply body with Gson into the subclass's type argument T and
 * hands it to onResponse, or passes a message to onFailure. The constructor reads T once from the
 * generic superclass. On success it can also store a sign-in cookie, log certain state codes and
 * start a LoginManager login, post anti-addiction and forbid events over EventBus, and empty some
 * state messages before delivery. Both abstract methods run on whichever thread OkHttp calls back
 * on.
 */
package com.netease.avg.a13.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.FlutterResponseBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class ResultCallback<T> implements Callback {
    private Gson mGson;
    private Type mType;

    /**
     * A subclass must name a concrete type argument, for example new
     * ResultCallback<BaseBean>(){...}; a raw subclass throws here, at construction.
     */
    public ResultCallback() {
        mGson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * When set, a reply with a failing HTTP code hands its body (the server's JSON error, with a
     * "message" field) to onFailure instead of the status text.
     */
    private boolean mErrorBody;

    /**
     * this() runs first, so mType is set just as in the no-argument form.
     */
    public ResultCallback(boolean errorBody) {
        this();
        mErrorBody = errorBody;
    }

    /**
     * Reads only the direct superclass, so an anonymous new ResultCallback<BaseBean>(){} yields
     * BaseBean. canonicalize returns a plain class such as String.class as that same object, which
     * the nested callback's == String.class test relies on.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null exception still reports, with an empty message.
        if (e != null) {
            onFailure(e.toString());
        } else {
            onFailure("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null || !response.isSuccessful()) {
            if(response == null){
                onFailure("request fail，" + " response is null");
                return;
            }

            boolean isMainUrl = true;

            // Replies from the server-pause config URL, or with no readable URL, do not count as
            // main URLs, so they always go to onFailure.
            if(response.request() == null || response.request().url() == null
                    || TextUtils.isEmpty(response.request().url().toString())
                    || response.request().url().toString().contains("avg-node-api/config/server-pause")){
                isMainUrl = false;
            }

            // For any other URL, a 400, 502, 503 or 504 calls AvgSdkUtils.checkServiceAvailable
            // instead, and onFailure is not called for that reply.
            if(isMainUrl && (response.code() == 503 || response.code() == 502 || response.code() == 504|| response.code() == 400)){
                AvgSdkUtils.checkServiceAvailable();
            }else{
                // With mErrorBody set, the raw error body is passed; otherwise a 404, for example,
                // gives "request fail on code = 404".
                onFailure(mErrorBody && response.body() != null ? response.body().string() : "request fail on code = " + response.code());
            }

        } else {

            try {
                // A sign-in reply's Set-Cookie header is saved through AppTokenUtil; any exception
                // is swallowed so parsing still goes ahead.
                if (response.request().url().toString().contains("/avg-portal-api/session/signin") && response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                    AppTokenUtil.setToken(response.headers().get("Set-Cookie"));
                }
            } catch (Exception e) {
            }

            Object t = null;
            // string() consumes the body, so the text kept here serves the parsing, logging and
            // FlutterResponseBean steps below.
            String body = response.body().string();
            try {
                // Whoami replies skip Gson and every step below: the raw text goes to onResponse
                // whatever T is.
                if (response.request().url().toString().contains("https://whoami.service.example/v1")) {
                    onResponse((T) body);
                    return;
                }
                // strip object replacement characters before parsing
                if(body.contains("\uFFFC")){
                    t = mGson.fromJson(body.replaceAll("\uFFFC",""),mType);
                }else{
                    t = mGson.fromJson(body,mType);
                }
                // Logs only bodies under 1000 chars that contain 502001 while the user is logged
                // in. The event id is 5123071, or 512307 when 200000 also appears; the text is the
                // request cookie, "_", the URL and UserInfo.getTokenChange().
                if(UserInfo.doAddToken >= 0 && !TextUtils.isEmpty(body) && body.length()<1000 && body.contains("502001") && UserInfo.isIsLogin()){
                    String cookie = "";
                    if(!TextUtils.isEmpty(response.request().header("cookie"))){
                        cookie = response.request().header("cookie");
                    }
                    if(!body.contains("200000")){
                        A13SdkLogManager.getInstance().openLog(-1,5123071, cookie + "_" + response.request().url().toString() + UserInfo.getTokenChange());
                    }else{
                        A13SdkLogManager.getInstance().openLog(-1,512307, cookie + "_" + response.request().url().toString() + UserInfo.getTokenChange());
                    }
                    Log.e("qwerty1", "_" + response.request().url().toString());
                }
            } catch (Exception e) {
                // A parse failure leaves t null, and onResponse then receives null.
                Log.e("SSSSSS:",e.toString());
            }

            try {
                // For every URL except sign-in itself, a state code of 502001 or 502106 while
                // AppTokenUtil.hasLogin() is true calls LoginManager.login(null, null, 1). The
                // cast throws for non-BaseBean results, and that exception is swallowed.
                if(!response.request().url().toString().contains("/avg-portal-api/session/signin")){
                    BaseBean baseBean = (BaseBean)t;
                    if(AppTokenUtil.hasLogin() && baseBean != null && baseBean.getState() != null && (baseBean.getState().getCode() == 502001 || baseBean.getState().getCode() == 502106)){
                        Log.e("login_2:","5");
                        LoginManager.getInstance().login(null, null, 1);
                    }
                }
            } catch (Exception e) {
            }

            // Both bean families get the same code checks; only the a13 BaseBean path copies the
            // raw body into a FlutterResponseBean.
            if (t instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) t;
                if (baseBean.getState() != null) {
                    int code = baseBean.getState().getCode();
                    String msg = baseBean.getState().getMessage();
                    // Runs before onResponse, so the caller sees the message as buildAntiAddiction
                    // leaves it.
                    buildAntiAddiction(code, msg, (T) t);
                    if (code == NTAvg.FORBID_CODE_1 || code == NTAvg.FORBID_CODE_2 || code == NTAvg.FORBID_CODE_3) {
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, msg));
                    }
                    if ((baseBean instanceof FlutterResponseBean)) {
                        FlutterResponseBean responseBean = (FlutterResponseBean) baseBean;
                        responseBean.setOriginalData(body);
                    }
                }
            } else if (t instanceof com.netease.a14.bean.BaseBean) {
                com.netease.a14.bean.BaseBean baseBean = (com.netease.a14.bean.BaseBean) t;
                if (baseBean.getState() != null) {
                    int code = baseBean.getState().getCode();
                    String msg = baseBean.getState().getMessage();
                    buildAntiAddiction(code, msg, (T) t);
                    if (code == NTAvg.FORBID_CODE_1 || code == NTAvg.FORBID_CODE_2 || code == NTAvg.FORBID_CODE_3) {
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, msg));
                    }
                }
            }

            onResponse((T) t);
        }
    }

    /**
     * For codes 529004 and 529003, the event carries the original message, and then the bean's
     * state message is emptied, so onResponse receives a blank message.
     */
    private void buildAntiAddiction(int code, String msg, T t) {
        if (code == 529004 || code == 529003) {
            EventBus.getDefault().post(new AntiAddictionEvent(code, msg));
            if (t instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) t;
                if (baseBean.getState() != null) {
                    baseBean.getState().setMessage("");
                }
            } else if (t instanceof com.netease.a14.bean.BaseBean) {
                com.netease.a14.bean.BaseBean baseBean = (com.netease.a14.bean.BaseBean) t;
                if (baseBean.getState() != null) {
                    baseBean.getState().setMessage("");
                }
            }
        }
    }

    public abstract void onFailure(String errorMessage);

    public abstract void onResponse(T response);
}
