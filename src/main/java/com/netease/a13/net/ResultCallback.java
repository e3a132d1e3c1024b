/*
 * Turns OkHttp responses into typed results for subclasses. The constructor reads the concrete
 * type argument of the subclass. onResponse(Call, Response) first copies session cookies from
 * sign-in and account URLs into TextInfoUtil. It then parses the body with Gson into that type,
 * adjusts account-bind results, and hands the object to the abstract onResponse(T). Transport
 * errors and non-2xx statuses go to onFailure(String), whose default only shows a toast for
 * unknown-host errors.
 */
package com.netease.a13.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.netease.a13.bean.BaseBean;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a13.util.ToastUtil;
import com.netease.a14.AVG;
import com.netease.a14.event.BindPhoneSuccessEvent;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.AntiAddictionEvent;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class ResultCallback<T> implements Callback {
    private Gson mGson;
    /**
     * Canonical Gson type of T, fixed once at construction; every Gson parse in onResponse uses
     * it.
     */
    private Type mType;

    public ResultCallback() {
        mGson = new Gson();
        // Subclasses must be created with a concrete type argument, e.g. new
        // ResultCallback<PhoneAreaBean>() {...} yields PhoneAreaBean; otherwise construction
        // throws.
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * 处理未成年、禁玩相关
     */
    private void buildAntiAddiction(int code, String message, T response) {
        // Only these two codes act here: the event goes out on the default EventBus and the bean
        // is adjusted; any other code leaves the response untouched.
        if (code == 529004 || code == 529003) {
            EventBus.getDefault().post(new AntiAddictionEvent(code, message));
            //返回提示语设置为""
            if (response instanceof BaseBean) {
                BaseBean baseBean = ((BaseBean) response);
                if (baseBean.getState() != null) {
                    baseBean.getState().setMessage("");
                }
            }
        }
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A raw or non-generic direct superclass carries no type argument, so there would be
            // nothing to parse into.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Only the first type argument is used; canonicalize turns it into Gson's own Type form
        // with working equality.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The exception's toString includes its class name, which is what onFailure(String)
        // searches for "UnknownHostException".
        if (e != null) {
            onFailure(e.toString());
        } else {
            onFailure("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String result;
        if (response != null && response.isSuccessful()) {
            try {
                // Cookie capture is chosen by URL substring in this order, and the first match
                // wins: the portal sign-in stores its Set-Cookie through setToken, while the SDK
                // sign-in, register, password and bind URLs use setA13Token. Any exception here is
                // swallowed, so a header problem never stops the body from being parsed.
                if (response.request().url().toString().contains("avg-portal-api/session/signin")) {
                    if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setToken(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains("a13-sdk-api/signin")) {
                    if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains("a13-sdk-api/account/mobile/register")) {
                    if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains("a13-sdk-api/account/mobile/password")) {
                    if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains("/a13-sdk-api/account/bind")) {
                    if (response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                }
            } catch (Exception ex) {

            }
            T responseObj = null;
            try {
                // This URL is answered as plain text: the body string goes straight to onResponse
                // without Gson, so its callbacks must be ResultCallback<String>, as getIpInfo's
                // is. The early return matters because an OkHttp body can be read only once.
                if (response.request().url().toString().contains("https://whoami.service.example/v1")) {
                    onResponse((T) response.body().string());
                    return;
                }
                result = response.body().string();
                // If reading or parsing fails, the catch below leaves responseObj null and
                // onResponse still runs with null, so subclasses must handle a null result.
                responseObj = mGson.fromJson(result, mType);
                // Bind results get extra handling only when a user token exists and the parsed
                // type is a BaseBean.
                if (response.request().url().toString().contains("a13-sdk-api/account/bind") &&
                        !TextUtils.isEmpty(UserInfo.getToken()) &&
                        responseObj instanceof BaseBean) {
                    BaseBean baseBean = ((BaseBean) responseObj);
                    if (baseBean.getState() != null) {
                        buildAntiAddiction(((BaseBean) responseObj).getState().getCode(),
                                ((BaseBean) responseObj).getState().getMessage(), responseObj);
                    }
                    // On bind, code 200000 is rewritten to 501003 with an empty message before
                    // onResponse sees it. A BindPhoneSuccessEvent is posted, and AVG.sActivity, if
                    // set, finishes with result code 1168.
                    if (baseBean.getState() != null &&
                            baseBean.getState().getCode() == 200000) {
                        ((BaseBean) responseObj).getState().setCode(501003);
                        ((BaseBean) responseObj).getState().setMessage("");
                        EventBus.getDefault().post(new BindPhoneSuccessEvent(2));
                        Log.e("WWWWW", "WWWW");
                        if (AVG.sActivity != null) {
                            AVG.sActivity.setResult(1168);
                            AVG.sActivity.finish();
                        }
                    }
                }
            } catch (Exception e) {
            }
            onResponse(responseObj);
        } else if (response == null) {
            onFailure("request fail， response is null");
        } else {
            // Non-2xx statuses report the status, e.g. a 404 gives "request fail on code = 404".
            onFailure("request fail on code = " + response.code());
        }
    }

    public abstract void onResponse(T response);

    /**
     * Default failure handling; subclasses that override it must call super to keep the
     * network-error toast, as getIpInfo does.
     */
    public void onFailure(String result) {
        if (!TextUtils.isEmpty(result) && result.contains("UnknownHostException")) {
            ToastUtil.getInstance().toast("网络异常");
        }
    }
}
