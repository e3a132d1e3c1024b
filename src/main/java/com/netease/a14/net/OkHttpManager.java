/*
 * Sends asynchronous GET, POST, PUT and DELETE requests through one OkHttpClient held by a lazily
 * created singleton. That client is either a shared one from NTAvg or one built here, whose
 * HeaderInterceptor adds Referer, client-info and cookie headers to each request. Each send method
 * first checks a global flag pair that can drop the request, then passes the URL through
 * AVG.checkUrl and enqueues the call with a ResultCallback. The aes* variants wrap an encoded
 * parameter in a JSON object and reuse the plain send methods.
 */
package com.netease.a14.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.AESUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 封装okhttp请求:get、post、delete，json提交
 */
public class OkHttpManager {
    private static OkHttpManager sInstance;
    private static String cookie = "";
    private static String a13Cookie = "";
    private static String mainCookie = "";
    private OkHttpClient mOkHttpClient;
    private OkHttpManager() {
        // The shared NTAvg client is used when it exists and sUseNewOkHttpClient is anything but
        // -1. HeaderInterceptor is not added here in that case, so its headers appear only if that
        // client was built with them.
        if (NTAvg.sOkHttpClient!=null && NTAvg.sUseNewOkHttpClient!=-1){
            mOkHttpClient = NTAvg.sOkHttpClient;
        }else {
            // In the locally built client, all three timeouts read NTAvg.sTimeOutTime as
            // milliseconds.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .readTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
    }

    /**
     * The client is created once, under the class lock. The constructor reads NTAvg state, so that
     * state must be set before the first call; later changes to it do not rebuild the client.
     */
    public static OkHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Tokens are read from UserInfo on every request rather than cached, so a token saved after
     * sign-in applies to the next call.
     */
    class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String cookie = "";
            String a13Cookie = UserInfo.getA13Token();
            String mainCookie = UserInfo.getToken();
            if (!TextUtils.isEmpty(a13Cookie)){
                cookie += a13Cookie;
            }
            // The main token is appended only after a non-empty a13 token. For example, a13 "A"
            // and main "M" give "A;M", while an empty a13 token leaves the cookie empty whatever
            // the main token holds.
            if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(mainCookie)){
                cookie += (";" + mainCookie);
            }
            boolean isWhoami = false;
            // This is a substring match on the full URL, so query parameters after the lookup
            // address still match.
            if (chain!=null && chain.request()!=null && chain.request().url()!=null && chain.request().url().toString().contains("https://whoami.example/v1")){
                isWhoami = true;
            }
            // addHeader appends rather than replaces, so a same-named header already on the
            // request is kept alongside these. When UserInfo.doAddToken is above 5, the cookie
            // comes from getHeaderToken() instead of the value built above.
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("Referer", NTAvg.getReferer())
                    .addHeader("client-info", ClientInfoManager.getClientInfo())
                    .addHeader("cookie", UserInfo.doAddToken>5 ?  UserInfo.getHeaderToken() : cookie);
            // Only the IP lookup request also carries the product and auth-token headers.
            if (isWhoami){
                builder.addHeader("X-AUTH-PRODUCT", "a13").addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
            }
            Request request = builder.build();
            return chain.proceed(request);
        }
    }

    /**
     * 异步的get请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public void getAsyn(String url, HashMap<String, String> params, ResultCallback callback) {
        // When sDoBadHttpRequest is 0 and the default app version equals the reported version
        // code, the request is only logged. The callback is then never called, so the caller
        // receives neither success nor failure.
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        url = AVG.checkUrl(url);
        String url1 = buildGetUrl(url, params);
        Request request = new Request.Builder().url(url1).get().build();
        // OkHttp delivers the callback on its dispatcher threads, not the Android main thread.
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    public void postAsyn(String url, String json, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        url = AVG.checkUrl(url);
        // The body's media type names no charset, so OkHttp encodes the string as UTF-8. The
        // explicit content-type header below is added on top of the one the body supplies.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body)
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    public void deleteAsyn(String url, String json, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        url = AVG.checkUrl(url);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // This has the same shape as postAsyn, but the JSON body is sent with the DELETE method.
        Request request = new Request.Builder().url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .delete(body)
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    public void putAsyn(String url, String json, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        url = AVG.checkUrl(url);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(body)
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
    /**
     * 拼接get请求地址
     * @param baseUrl
     * @param params
     * @return
     */
    public static String buildGetUrl(String baseUrl, HashMap<String, String> params) {
        // A null map returns the base URL untouched. An empty map still gets a trailing "?", so
        // "u" becomes "u?".
        if (params != null) {
            StringBuilder sbParams = new StringBuilder();
            int index = 0;
            // Pairs follow HashMap iteration order, which is unspecified. The index counter puts
            // "&" only between pairs.
            for (String key : params.keySet()) {
                if (index > 0) {
                    sbParams.append("&");
                }
                try {
                    // Only values are encoded; keys go in raw. URLEncoder turns "1 2" into "1+2",
                    // so {a: "1 2"} on "u" yields "u?a=1+2". A null value makes URLEncoder throw a
                    // NullPointerException out of this method.
                    sbParams.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                index++;
            }
            return String.format("%s?%s", baseUrl, sbParams.toString());
        } else {
            return baseUrl;
        }
    }

    public void aesPostAsyn(String url, String param, ResultCallback callback){
        Gson gson = new Gson();
        HashMap<String, String> requestBean = new HashMap<>();
        // The whole parameter string is encoded by aes128Encode and sent as the single field
        // reqParam, giving {"reqParam": "<encoded>"}. The send then goes through postAsyn,
        // including its drop check.
        requestBean.put("reqParam", AESUtil.aes128Encode(param));
        postAsyn(url, gson.toJson(requestBean), callback);
    }

    public void aesDeleteAsyn(String url, String param, ResultCallback callback){
        Gson gson = new Gson();
        HashMap<String, String> requestBean = new HashMap<>();
        requestBean.put("reqParam", AESUtil.aes128Encode(param));
        deleteAsyn(url, gson.toJson(requestBean), callback);
    }

    public void aesPutAsyn(String url, String param, ResultCallback callback){
        Gson gson = new Gson();
        HashMap<String, String> requestBean = new HashMap<>();
        requestBean.put("reqParam", AESUtil.aes128Encode(param));
        putAsyn(url, gson.toJson(requestBean), callback);
    }

}
