/*
 * Holds one shared OkHttpClient and offers GET, POST, PUT and DELETE helpers that queue JSON or
 * query-string requests on it and report through a ResultCallback. getInstance creates the
 * singleton lazily. The private constructor either builds a client with the NTAvg timeout and the
 * nested header interceptor, or reuses NTAvg.sOkHttpClient. Most helpers first run the same
 * version guard, pass the URL through CommonUtil.checkUrl and add the csrf token from UserInfo
 * before enqueueing. The aes variants wrap an encrypted payload and delegate, and the nested
 * ResultCallback moves results to the main thread.
 */
package com.netease.avg.a13.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.AESUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {

    private String mCookie = "";
    private String mA13Cookie = "";
    private String mMainCookie = "";
    public OkHttpClient mOkHttpClient;
    private static OkHttpManager sInstance;

    /**
     * Builds the same headers as the top-level HeaderInterceptor, but recognises only two URL
     * types: the activation log gets client-info type 1, and the whoami service gets type 2, which
     * also adds the auth headers. Headers are added rather than set, so a request that already
     * carries a cookie or Referer ends up with both values.
     */
    class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            String cookie = "";
            String a13Cookie = UserInfo.getA13Token();
            String mainCookie = UserInfo.getToken();

            if (!TextUtils.isEmpty(a13Cookie)) {
                cookie += a13Cookie;
            }
            // The main token is joined with ";" only behind a non-empty A13 token; if the A13
            // token is empty, the cookie stays empty.
            if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(mainCookie)) {
                cookie = cookie + ";" + mainCookie;
            }

            // client-info type: 1 = activation log, 2 = whoami service
            int doWhoami = 0;
            // URLs are checked in order and the first match wins; other URLs keep type 0, and an
            // exception leaves whatever type was set so far.
            try {
                if (chain.request().url().toString().contains("avg-log-api/activation")) {
                    doWhoami = 1;
                } else if (chain.request().url().toString().contains("https://whoami.service.example/v1")) {
                    doWhoami = 2;
                }
            } catch (Exception e) {
            }

            // When UserInfo.doAddToken is above 5, the header token replaces the assembled cookie.
            Request.Builder builder = chain.request()
                    .newBuilder()
                    .addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo.getHeaderToken() : cookie)
                    .addHeader("Referer", NTAvg.getReferer())
                    .addHeader("client-info", ClientInfoManager.getClientInfo(doWhoami));

            if (doWhoami == 2) {
                builder.addHeader("X-AUTH-PRODUCT", "a13").addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
            }

            return chain.proceed(builder.build());
        }
    }

    /**
     * A new client is built when NTAvg supplies none or sUseNewOkHttpClient is -1. Only that built
     * client carries the nested interceptor, so requests through a reused NTAvg.sOkHttpClient get
     * no headers from this class.
     */
    private OkHttpManager() {
        if(NTAvg.sOkHttpClient == null||NTAvg.sUseNewOkHttpClient==-1) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // All three timeouts share NTAvg.sTimeOutTime, read as milliseconds.
            builder.connectTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .readTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .addInterceptor(new HeaderInterceptor());
            mOkHttpClient = builder.build();
        } else {
            mOkHttpClient = NTAvg.sOkHttpClient;
        }
    }

    /**
     * Double-checked lazy creation under the class lock. The constructor is private, so this is
     * the only source of instances, and the request methods below use sInstance's client.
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
     * Blocking GET on the caller's thread: the callback runs before this returns, and an
     * IOException from execute goes to onFailure. Unlike getAsyn, it skips the version guard and
     * adds no csrf token; a null params map leaves the URL without a query string.
     */
    public void getSyn(String baseUrl, HashMap<String, String> params, com.netease.avg.a13.net.ResultCallback callback) {
        baseUrl = CommonUtil.checkUrl(baseUrl);
        baseUrl = buildGetUrl(baseUrl, params);
        final Request request = new Request.Builder()
                .url(baseUrl)
                .get()
                .build();


        Call call = sInstance.mOkHttpClient.newCall(request);
        try {
            Response response = call.execute();
            // The response is handed over still open; nothing here reads or closes its body.
            callback.onResponse(call, response);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }
    }

    public void getAsyn(String baseUrl, Map<String, String> params, com.netease.avg.a13.net.ResultCallback callback) {
        // Version guard: when NTAvg.sDoBadHttpRequest is 0 and the app version equals
        // NTAvg.sDefaultAppVersion, the request is only logged and dropped, and the callback is
        // never called.
        if(NTAvg.sDoBadHttpRequest == 0 && (NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode))) {
            Log.e("BadHttpRequest2", baseUrl);
            return;
        }
        baseUrl = CommonUtil.checkUrl(baseUrl);

        // A null map is replaced so the csrf token can still be added. A non-null caller map is
        // changed in place and gains a csrf_token entry.
        if(params == null){
            params = new HashMap<>();
        }

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            params.put("csrf_token", UserInfo.getCsrfToken());
        }

        baseUrl = buildGetUrl(baseUrl, params);
        final Request request = new Request.Builder()
                .url(baseUrl)
                .get()
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback methods run off
        // the main thread unless the callback moves them.
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Plain GET of a full URL with no version guard, no checkUrl and no csrf token.
     */
    public void getGadAsyn(String baseUrl, com.netease.avg.a13.net.ResultCallback callback) {
        final Request request = new Request.Builder()
                .url(baseUrl)
                .get()
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * JSON POST of a body that is already serialised. The csrf token is attached with "?", whereas
     * postAsyn1 joins it with "&" and skips the version guard.
     */
    public void postAsyn(String baseUrl, String params, com.netease.avg.a13.net.ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && (NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode))) {
            Log.e("BadHttpRequest2", baseUrl);
            return;
        }
        baseUrl = CommonUtil.checkUrl(baseUrl);

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            baseUrl = baseUrl + "?csrf_token=" + UserInfo.getCsrfToken();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request.Builder()
                .url(baseUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same as postAsyn, except there is no version guard and the csrf token is appended after "&".
     */
    public void postAsyn1(String baseUrl, String params, com.netease.avg.a13.net.ResultCallback callback) {

        baseUrl = CommonUtil.checkUrl(baseUrl);

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            baseUrl = baseUrl + "&csrf_token=" + UserInfo.getCsrfToken();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request.Builder()
                .url(baseUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Encrypts the whole payload string with AESUtil.aes128Encode and sends it as the single field
     * of {"reqParam": ...}. The version guard, checkUrl and csrf handling then happen in postAsyn.
     */
    public void aesPostAsyn(String baseUrl, String paramsOriginal, com.netease.avg.a13.net.ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String,String> map = new HashMap<>();
        map.put("reqParam", AESUtil.aes128Encode(paramsOriginal));
        String params = gson.toJson(map);
        postAsyn(baseUrl, params, callback);
    }

    /**
     * Same steps as postAsyn, but sends a DELETE with a JSON body.
     */
    public void deleteAsyn(String baseUrl, String params, com.netease.avg.a13.net.ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && (NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode))) {
            Log.e("BadHttpRequest2", baseUrl);
            return;
        }
        baseUrl = CommonUtil.checkUrl(baseUrl);

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            baseUrl = baseUrl + "?csrf_token=" + UserInfo.getCsrfToken();
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, params);
        Request request = new Request.Builder()
                .url(baseUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .delete(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same reqParam wrapping as aesPostAsyn, sent through deleteAsyn.
     */
    public void aesDeleteAsyn(String baseUrl, String paramsOriginal, com.netease.avg.a13.net.ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String,String> map = new HashMap<>();
        map.put("reqParam", AESUtil.aes128Encode(paramsOriginal));
        String params = gson.toJson(map);
        deleteAsyn(baseUrl, params, callback);
    }

    /**
     * Same steps as postAsyn, but sends a PUT.
     */
    public void putAsyn(String baseUrl, String params, com.netease.avg.a13.net.ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && (NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode))) {
            Log.e("BadHttpRequest2", baseUrl);
            return;
        }
        baseUrl = CommonUtil.checkUrl(baseUrl);

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            baseUrl = baseUrl + "?csrf_token=" + UserInfo.getCsrfToken();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request.Builder()
                .url(baseUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same reqParam wrapping as aesPostAsyn, sent through putAsyn.
     */
    public void aesPutAsyn(String baseUrl, String paramsOriginal, com.netease.avg.a13.net.ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String,String> map = new HashMap<>();
        map.put("reqParam", AESUtil.aes128Encode(paramsOriginal));
        String params = gson.toJson(map);
        putAsyn(baseUrl, params, callback);
    }

    public static String buildGetUrl(String baseUrl, Map<String, String> params) {
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            int pos = 0;
            for (String key : params.keySet()) {
                if (pos > 0) {
                    sb.append("&");
                }
                try {
                    sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                pos++;
            }
            return String.format("%s?%s", baseUrl, sb.toString());
        }
        return baseUrl;
    }

    /**
     * Self-contained blocking POST on a fresh OkHttpClient, so the shared client's timeouts and
     * interceptor do not apply. It sends a fixed form and prints the reply to standard output. On
     * Android, calling it on the main thread throws NetworkOnMainThreadException.
     */
    public void postSyn() {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()//创建表单请求体
                .add("键", "值")//传递键值对参数
                .add("键", "值")//传递键值对参数
                .build();
        Request request = new Request.Builder()//创建Request 对象
                .url("https://www.baidu.com/")
                .post(body)//传递请求体
                .addHeader("content-type", "application/json;charset:utf-8")
                .build();
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            System.out.println(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String encodeHeadInfo(String in) {
        StringBuffer out = new StringBuffer();
        int len = in.length();
        for (int i = 0; i < len; i++) {
            char c = in.charAt(i);
            if (c > 0x1F && c < 0x7F) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    /**
     * Starts a request built step by step, with these parameters; see OkHttpRequest.Builder.
     */
    public OkHttpRequest.Builder setParams(HashMap<String, String> params) {
        return new OkHttpRequest.Builder(this).setParams(params);
    }

    /**
     * POST of params as a JSON object, with each entry of headers added as a request header (the
     * anti-spam UTMetrics headers, for example).
     */
    public void postAsyn(String baseUrl, HashMap<String, String> params, HashMap<String, String> headers, com.netease.avg.a13.net.ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && (NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode))) {
            Log.e("BadHttpRequest2", baseUrl);
            return;
        }
        baseUrl = CommonUtil.checkUrl(baseUrl);

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            baseUrl = baseUrl + "?csrf_token=" + UserInfo.getCsrfToken();
        }

        // Gson turns the map into a JSON object; a null map becomes the literal body null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params));
        Request.Builder builder = new Request.Builder()
                .url(baseUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body);
        // Entries with null values are skipped; every other value goes through encodeHeadInfo so
        // OkHttp accepts it.
        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (value != null) {
                    builder.addHeader(key, encodeHeadInfo(value));
                }
            }
        }
        sInstance.mOkHttpClient.newCall(builder.build()).enqueue(callback);
    }

    /**
     * PUT of a JSON body with query parameters: the values of params are URL-encoded onto
     * baseUrl, and the csrf token follows them.
     */
    public void putAsynParam(String baseUrl, String params, HashMap<String, String> urlParams, com.netease.avg.a13.net.ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && (NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode))) {
            Log.e("BadHttpRequest2", baseUrl);
            return;
        }
        // The query string is built before checkUrl runs, so checkUrl sees the full URL; a null
        // urlParams leaves baseUrl unchanged.
        baseUrl = CommonUtil.checkUrl(buildGetUrl(baseUrl, urlParams));

        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())){
            // Only this method checks for an existing "?". With urlParams {id=3} the URL ends in
            // ?id=3&csrf_token=..., and without them in ?csrf_token=....
            baseUrl = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "csrf_token=" + UserInfo.getCsrfToken();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Request request = new Request.Builder()
                .url(baseUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Callback that also hands over the raw body (onSuccess) and reports failures with the request
     * (onError). T is read like in the top-level ResultCallback; a String T gets the body itself.
     * The body is read on OkHttp's worker thread; every method runs on the main thread (the callers
     * touch views there) and does nothing unless overridden.
     */
    public static abstract class ResultCallback<T> extends com.netease.avg.a13.net.ResultCallback<T> {
        private final Gson mGson = new Gson();
        /**
         * One Handler on the main Looper is shared by all instances; posting to it is how each
         * result reaches the main thread.
         */
        private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

        @Override
        public void onFailure(Call call, IOException e) {
            Request request = call != null ? call.request() : null;
            // A null exception is replaced, so onError never receives null; both overloads get the
            // failure, and the second one gets code -1.
            Exception error = e != null ? e : new IOException("request fail");
            MAIN.post(() -> {
                onError(request, error);
                onError(request, error.toString(), -1);
            });
        }

        /**
         * Replaces the parent's parsing completely, so the top-level class's sign-in cookie,
         * login, anti-addiction and forbid handling do not run for these callbacks.
         */
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Request request = call != null ? call.request() : null;
            if (response == null || !response.isSuccessful()) {
                // A missing response reports code -1. A 404, for example, calls both onError
                // overloads with "request fail on code = 404" and 404.
                int code = response == null ? -1 : response.code();
                String msg = "request fail on code = " + code;
                MAIN.post(() -> {
                    onError(request, new IOException(msg));
                    onError(request, msg, code);
                });
                return;
            }
            // Read here on the worker thread, because string() does blocking IO and consumes the
            // body, which can be read only once.
            String body = response.body() != null ? response.body().string() : null;
            T t = null;
            try {
                // Recomputed here because the parent's mType is private; it reads the same type
                // argument from the concrete subclass.
                Type type = getSuperclassTypeParameter(getClass());
                // A String type skips Gson and passes the raw body through. A JSON parse error is
                // only logged, leaving result null, and onSuccess still gets the body.
                if (type == String.class) {
                    t = (T) body;
                } else if (body != null) {
                    t = mGson.fromJson(body, type);
                }
            } catch (Exception e) {
                Log.e("ResultCallback", e.toString());
            }
            final T result = t;
            // onSuccess runs before onResponse, both within one main-thread message.
            MAIN.post(() -> {
                onSuccess(body);
                onResponse(result);
            });
        }

        public void onSuccess(String response) {
        }

        public void onError(Request request, Exception e) {
        }

        public void onError(Request request, String error, int errorCode) {
        }

        @Override
        public void onResponse(T response) {
        }

        /**
         * Implements the parent's abstract method; neither override above calls it.
         */
        @Override
        public void onFailure(String errorMessage) {
        }
    }
}
