/*
 * Base OkHttp Callback that parses a response body into the type argument T of its concrete
 * subclass and hands the result to onResponse(T). T is resolved once in the constructor by
 * reflection. Along the way it saves the sign-in cookie, logs certain token errors, posts
 * anti-addiction and forbid events over EventBus for BaseBean results, and fills HttpResponseBean
 * with the raw body and HTTP metadata. Transport errors, non-2xx codes and exceptions during
 * parsing or in onResponse(T) are reported through onFailure(String) and onFailureEngine. Codes
 * 400, 502, 503 and 504 instead trigger a service availability check.
 */
package com.netease.avg.sdk.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.HttpResponseBean;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.LogUtil;
import com.netease.avg.sdk.util.TextInfoUtil;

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
     * getClass() is the concrete subclass, so the instance must be created as a subclass with a
     * concrete type argument, such as new ResultCallback<Foo>() {}. Otherwise
     * getSuperclassTypeParameter throws.
     */
    public ResultCallback() {
        mGson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * With a null exception, fixed messages are reported with code -1.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (e != null) {
            checkSsl(e.toString());
            onFailure(e.toString());
            onFailureEngine(-1, e.toString());
        } else {
            onFailure("unknown12");
            onFailureEngine(-1, "unknown1");
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null || !response.isSuccessful()) {
            fail(response);
            return;
        }
        String requestUrl = response.request().url().toString();
        try {
            // The call's original URL is preferred, because response.request() reflects the final
            // request after any redirects.
            String url = call.request().url().toString();
            if (!TextUtils.isEmpty(url) && !url.equals(requestUrl)) {
                requestUrl = url;
            }
            if (requestUrl.contains("avg-portal-api/session/signin")) {
                if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                    TextInfoUtil.setToken(response.headers().get("Set-Cookie"));
                }
            }
        } catch (Exception error) {

        }
        try {
            // string() consumes the body, so it is read exactly once here.
            String result = response.body().string();
            if (response.request().url().toString().contains("https://whoami.example/v1")) {
                onResponse((T) result);
                return;
            }

            if (NTAvg.sUpdateTokenLog == 0) {
                if (!TextUtils.isEmpty(result) && result.length() < 1000 && result.contains("502001") && UserInfo.isIsLogin()) {
                    String cookie = "";
                    if (!TextUtils.isEmpty(response.request().header("cookie"))) {
                        cookie = response.request().header("cookie");
                    }
                    if (!result.contains("200000")) {
                        A13SdkLogManager.getInstance().openLog(-1, 5123154, cookie + "_" + requestUrl + UserInfo.getTokenChange());
                    } else {
                        A13SdkLogManager.getInstance().openLog(-1, 512315, cookie + "_" + requestUrl + UserInfo.getTokenChange());
                    }
                    Log.e("qwerty", "_" + requestUrl);
                }
            }
            // Game-config URLs skip Gson and go to the four-argument onResponse, which does
            // nothing unless a subclass overrides it.
            if (NTAvg.sBigString) {
                if (CommonUtil.isGameConfig(requestUrl) || CommonUtil.isGameConfigScene(requestUrl)) {
                    onResponse(result, requestUrl, response.code(), response.message());
                    return;
                }
            }
            // Gson returns null for an empty body; the instanceof checks then fail and onResponse
            // receives null.
            T t = mGson.fromJson(result, mType);
            if (t instanceof BaseBean) {
                if (((BaseBean) t).getState() != null) {
                    int code = ((BaseBean) t).getState().getCode();
                    String message = ((BaseBean) t).getState().getMessage();
                    // Anti-addiction events are not raised for the charge endpoint.
                    if (!TextUtils.isEmpty(requestUrl) && !requestUrl.contains("avg-portal-api/anti-addiction/charge")) {
                        buildAntiAddiction(code, message, t);
                    }
                    if (code == NTAvg.FORBID_CODE_1 || code == NTAvg.FORBID_CODE_2 || code == NTAvg.FORBID_CODE_3) {
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, message));
                    }
                }
            }
            if (t instanceof HttpResponseBean) {
                ((HttpResponseBean) t).setOriginalData(result);
                ((HttpResponseBean) t).setCode(response.code());
                ((HttpResponseBean) t).setMessage(response.message());
                ((HttpResponseBean) t).setUrl(requestUrl);
            }

            // An exception thrown by the subclass here is caught below and reported through fail,
            // so a 200 response ends up as onFailureEngine(200, message).
            onResponse(t);
        } catch (Exception e) {
            fail(response);
        }
    }

    public void onFailure(String message) {
        checkSsl(message);
        LogUtil.log(message);
    }

    /**
     * Runs on the thread that delivered the response.
     */
    public abstract void onResponse(T response);

    public void onFailureEngine(int code, String message) {

    }

    public void onResponse(String result, String url, int code, String message) {

    }

    /**
     * sTAG and sNeedCloseSsl come from SslUtils; a match switches its SSL handling off.
     */
    private void checkSsl(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(SslUtils.sTAG) && SslUtils.sNeedCloseSsl) {
            SslUtils.closeSsl();//此处需要关闭ok网络请求
        }
    }

    /**
     * The two codes are handled alike: the event carries the original message, and the bean's
     * message is then cleared before onResponse(T) sees it.
     */
    private void buildAntiAddiction(int code, String message, T t) {
        if (code == 529004) {
            EventBus.getDefault().post(new AntiAddictionEvent(code, message));
            if (t instanceof BaseBean) {
                if (((BaseBean) t).getState() != null) {
                    ((BaseBean) t).getState().setMessage("");
                }
            }
        }
        if (code == 529003) {
            EventBus.getDefault().post(new AntiAddictionEvent(code, message));
            if (t instanceof BaseBean) {
                if (((BaseBean) t).getState() != null) {
                    ((BaseBean) t).getState().setMessage("");
                }
            }
        }
    }

    /**
     * A null response reports code -1. Example: a 503 from any URL except the server-pause
     * endpoint only runs checkServiceAvailable and skips both failure hooks. A 503 from
     * server-pause reaches onFailureEngine(503, message).
     */
    private void fail(Response response) {
        if (response == null) {
            onFailure("request fail， response is null");
            onFailureEngine(-1, "unknown");

        } else {
            boolean hadHttps = false;
            if (response != null && response.request() != null && response.request().url() != null) {
                if (!TextUtils.isEmpty(response.request().url().toString()) && !response.request().url().toString().contains("avg-node-api/config/server-pause")) {
                    hadHttps = true;
                }
            }
            if (hadHttps && (response.code() == 503 || response.code() == 502 || response.code() == 504 || response.code() == 400)) {
                AvgSdkUtils.checkServiceAvailable();
                return;
            }
            onFailureEngine(response.code(), response.message());
            onFailure("request fail on code = " + response.code() + ":" + response.message());
        }

    }

    /**
     * Reads the first type argument of the direct generic superclass; a raw superclass (a plain
     * Class) throws. The type is canonicalised for Gson.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
