/*
 * Turns an OkHttp response into a typed object for a subclass's onResponse(T). The constructor
 * captures T from the subclass's generic superclass, so every subclass needs a concrete type
 * argument. On success it first stores session cookies from Set-Cookie headers of sign-in and
 * account URLs. It then parses the body with Gson and, for a BaseBean, posts anti-addiction or
 * forbid events through EventBus according to its state code. The IP lookup URL skips parsing, and
 * transport errors, non-2xx codes and JSON errors end in onFailure(String).
 */
package com.netease.a14.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装okhttp请求回调结果及失败及其结果转换功能,注意处理返回json为空的情况
 * @param <T>
 */
public abstract class ResultCallback<T> implements Callback {

    private Gson mGson;
    private Type mType;


    public ResultCallback() {
        mGson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * Reads T from the declared superclass: new ResultCallback<String>(){} has superclass
     * ResultCallback<String>, which gives String. A raw subclass has a plain Class as its
     * superclass and fails here at construction. canonicalize converts the type into Gson's own
     * form for fromJson.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
    /**
     * 网络请求失败
     *
     * @param call
     * @param e
     */
    @Override
    public void onFailure(Call call, IOException e) {
        // A null exception maps to an empty message, which the string overload ignores.
        if (e!=null) {
            onFailure(e.toString());
        }else {
            onFailure("");
        }
    }

    /**
     * 网络请求失败
     * @param error
     */
    public void onFailure(String error){
        // Only unknown-host failures show a toast; other messages stay silent unless a subclass
        // overrides this method.
        if (!TextUtils.isEmpty(error)) {
            if (error.contains("UnknownHostException")){
                ToastUtil.getInstance().toast("网络异常");
            }
        }
    }
    /**
     * 判断接口返回中是否需要展示防沉迷弹窗
     */
    private void buildAntiAddiction(int code, String message, T bean){
        // Codes 529003 and 529004 post an AntiAddictionEvent and then blank the bean's message, so
        // onResponse sees it empty.
        boolean needShowAntiAddictionDialog = code == 529004 || code == 529003;
        if (needShowAntiAddictionDialog){
            EventBus.getDefault().post(new AntiAddictionEvent(code, message));
            if (bean instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) bean;
                if (baseBean.getState()!=null){
                    baseBean.getState().setMessage("");
                }
            }
        }
    }

    /**
     * 网络请求结果
     * @param response
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx responses are reported as "request fail on code = N" without reading the body.
        if (response == null || !response.isSuccessful()) {
            if (response==null) {
                onFailure("request fail， response is null");
            }else {
                onFailure("request fail on code = " + response.code());
            }
        } else {
            try {
                if (response.request()!=null && response.request().url()!=null){
                    // The portal sign-in stores its Set-Cookie value with setToken, and the five
                    // a13 account paths below use setA13Token. These are the tokens
                    // HeaderInterceptor later reads back into the cookie header.
                    if (response.request().url().toString().contains("avg-portal-api/session/signin")){
                        if (response.headers()!=null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))){
                            TextInfoUtil.setToken(response.headers().get("Set-Cookie"));
                        }
                    }else if (response.request().url().toString().contains("a13-sdk-api/signin")){
                        if (response.headers()!=null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))){
                            TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                        }
                    }else if (response.request().url().toString().contains("a13-sdk-api/account/mobile/register")){
                        if (response.headers()!=null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))){
                            TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                        }
                    }else if (response.request().url().toString().contains("a13-sdk-api/account/mobile/password")){
                        if (response.headers()!=null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))){
                            TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                        }
                    }else if (response.request().url().toString().contains("/a13-sdk-api/account/bind")){
                        if (response.headers()!=null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))){
                            TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                        }
                    }else if (response.request().url().toString().contains("/a13-sdk-api/unionaccount/mobilebind")){
                        if (response.headers()!=null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))){
                            TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                        }
                    } else if (response.request().url().toString().contains("https://whoami.example/v1")){
                        // The lookup reply is text, so the raw body goes straight to onResponse.
                        // The unchecked cast does no runtime check, so the subclass must be typed
                        // on String. The return prevents a second read of the body, which can only
                        // be consumed once.
                        onResponse((T) response.body().string());
                        return;
                    }
                }
            } catch (Exception e){

            }
            T o;
            // Exceptions in the cookie step above are swallowed and parsing continues. Gson
            // returns null for an empty body, and that null reaches onResponse. Only
            // JsonParseException is routed to onFailure, so an IOException from reading the body
            // propagates out of this method.
            try {
                o = mGson.fromJson(response.body().string(), mType);
            } catch (JsonParseException e) {
                onFailure(e.toString());
                return;
            }
            if (o instanceof BaseBean){
                BaseBean baseBean = (BaseBean) o;
                if (baseBean.getState()!=null){
                    int code = baseBean.getState().getCode();
                    // The message is read before buildAntiAddiction may blank it, so the forbid
                    // event still carries the original text.
                    String msg = baseBean.getState().getMessage();
                    buildAntiAddiction(code, msg, o);
                    if (code == NTAvg.FORBID_CODE_1 || code == NTAvg.FORBID_CODE_2 || code == NTAvg.FORBID_CODE_3){
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, msg));
                    }
                }
            }
            // This also runs for non-BaseBean results and for null, after any events have been
            // posted.
            onResponse(o);
        }
    }

    /**
     * @param response
     */
    public abstract void onResponse(T response);

}
