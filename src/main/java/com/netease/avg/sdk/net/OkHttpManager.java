/*
 * Wraps one shared OkHttp client behind a lazily created singleton and builds GET, POST, PUT and
 * DELETE requests, which are queued and answered through a ResultCallback; getSyn and postSyn
 * block instead. Most request methods first return early when a global request flag is 0 and the
 * client version equals a default version. They then normalise the URL, let checkUrl reconcile any
 * csrf_token already in it with the current token, and attach the current token. Which client is
 * built depends on NTAvg.sHadInit when init runs: before SDK init it adds only a Referer header,
 * afterwards it uses HeaderInterceptor or an externally supplied client. The AES helpers wrap an
 * encoded payload in JSON and delegate to the plain methods.
 */
package com.netease.avg.sdk.net;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.inteface.OnUpdateTokenListenner;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.AESUtil;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {
    /**
     * Client used by every request method; it is replaced on each init or reInit, so calls already
     * queued finish on the previous client.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Created on the first getInstance call; the request methods read the client through this
     * field rather than through this.
     */
    private static OkHttpManager sInstance;
    /**
     * Stored only by init(OkHttpClient) and returned by getOkHttpClient; requests are sent through
     * mOkHttpClient instead.
     */
    private static OkHttpClient slient;
    private static String mCookie = "";
    private static String mA13Cookie = "";
    private static String mMainCookie = "";
    /**
     * Time in milliseconds of the last token refresh that checkUrl asked for, used to allow at
     * most one refresh per 5000 ms.
     */
    private volatile long mLastLoginTime;

    /**
     * Builds the client at once, so an instance created before SDK init gets the Referer-only
     * client until reInit runs.
     */
    private OkHttpManager() {
        init();
    }

    /**
     * A null argument keeps the previously stored client. sHadInit must be set before reInit,
     * because init reads it to choose the cookie and client-info branch; reversing the two would
     * rebuild the pre-init client.
     */
    public static void init(OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            slient = okHttpClient;
        }
        // NTAvg.init 到此：此后的请求换用带 cookie、client-info 的客户端
        NTAvg.sHadInit = 1;
        getInstance().reInit();
    }

    /**
     * Double-checked locking: the unsynchronised check skips the lock once the instance exists,
     * and the second check stops two threads that both saw null from each creating one.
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
     * get异步
     *
     * @param url    请求url
     * @param params 请求参数
     */
    public void getAsyn(String url, Map<String, String> params, ResultCallback callback) {
        // When this guard matches, the request is dropped and the callback is never invoked, so a
        // caller waiting on it gets neither success nor failure.
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        if (params == null) {
            params = new HashMap<>();
        }
        String token = UserInfo.getCsrfToken();
        // checkUrl may rewrite or strip a csrf_token already in the URL, and it may log the user
        // out or start a token refresh.
        url = checkUrl(url, token);
        // The token becomes a query parameter only if the URL does not already carry one and is
        // not an /info?md5 request. The caller's params map is modified here. Example: url
        // ".../list", params {page=1}, token "abc" gives ".../list?page=1&csrf_token=abc", with
        // the pair order following HashMap iteration.
        if (!TextUtils.isEmpty(token)
                && !url.contains("csrf_token") && !url.contains("/info?md5")) {
            params.put("csrf_token", token);
        }
        String urlGet = buildGetUrl(url, params);
        Request request = new Request.Builder()
                .url(urlGet)
                .get()
                .build();
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread.
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * get异步
     *
     * @param url    请求url
     * @param params 请求参数
     */
    public void getAsynEngine(String url, HashMap<String, String> params, HashMap<String, String> heads, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        if (params == null) {
            params = new HashMap<>();
        }
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        if (!TextUtils.isEmpty(token)
                && !url.contains("csrf_token") && !url.contains("/info?md5")) {
            params.put("csrf_token", token);
        }
        String urlGet = buildGetUrl(url, params);
        // A null map becomes empty so getHeaders yields no caller headers.
        if (heads == null) {
            heads = new HashMap<>();
        }
        Request request = new Request.Builder()
                .url(urlGet)
                .headers(getHeaders(heads))
                .get()
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Blocking GET on the caller's thread, with no request guard and no csrf_token handling. Both
     * callback methods run before this returns. An IOException thrown while onResponse reads the
     * body also lands in onFailure. Null params leave the URL unchanged.
     */
    public void getSyn(String url, HashMap<String, String> params, ResultCallback callback) {
        url = CommonUtil.checkUrl(url);
        String urlGet = buildGetUrl(url, params);
        Request request = new Request.Builder()
                .url(urlGet)
                .get()
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        try {
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }
    }

    /**
     * post异步
     *
     * @param url    地址
     * @param params 此处Json
     */
    public void postAsyn(String url, String params, ResultCallback callback) {
        // Sends params as a raw JSON body.
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        // The token is appended only when the URL has no query string. Example: ".../save" with
        // token "abc" becomes ".../save?csrf_token=abc", but ".../save?x=1" is sent without a
        // token.
        if (!TextUtils.isEmpty(token)
                && !url.contains("?")) {
            url += "?csrf_token=" + token;
        }
        //json类型字符串
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), params);
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * post异步
     *
     * @param url    地址
     * @param params 此处Json
     */
    public void postAsynEngine(String url, String params, HashMap<String, String> heads, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        if (!TextUtils.isEmpty(token)
                && !url.contains("?")) {
            url += "?csrf_token=" + token;
        }
        //json类型字符串
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), params);
        if (heads == null) {
            heads = new HashMap<>();
        }
        // This overwrites any content-type the caller put in heads, and it mutates the caller's
        // map.
        heads.put("content-type", "application/json;charset:utf-8");
        //创建一个请求对象
        Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(heads))
                .post(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * post异步
     *
     * @param url            地址
     * @param fileType       1 表示内容为 Base64 编码的 png
     * @param fileParamsList 请求头
     */
    public void postFileToFp(String url, int fileType, HashMap<String, String> fileParamsList, String content, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        RequestBody requestBody = RequestBody
                .create(null, content);
        // With fileType 1 the content is Base64-decoded and sent as image/png bytes. Any other
        // value sends the string as-is with no media type.
        if (fileType == 1) {
            byte[] bytes = Base64.decode(content, Base64.DEFAULT);
            requestBody = RequestBody.create(MediaType.parse("image/png"), bytes);
        }

        //创建一个请求对象
        Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(fileParamsList))
                .post(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * delete异步
     *
     * @param url    请求url
     * @param params 请求参数
     */
    public void deleteAsyn(String url, String params, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        if (!TextUtils.isEmpty(token)
                && !url.contains("?")) {
            url += "?csrf_token=" + token;
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), params);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .delete(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * delete异步
     *
     * @param url    请求url
     * @param params 请求参数
     */
    public void deleteAsynEngine(String url, String params, HashMap<String, String> heads, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        if (!TextUtils.isEmpty(token)
                && !url.contains("?")) {
            url += "?csrf_token=" + token;
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), params);
        if (heads == null) {
            heads = new HashMap<>();
        }
        heads.put("content-type", "application/json;charset:utf-8");
        Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(heads))
                .delete(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * put异步
     *
     * @param url    请求url
     * @param params 请求参数
     */
    public void putAsyn(String url, String params, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        if (!TextUtils.isEmpty(token)
                && !url.contains("?")) {
            url += "?csrf_token=" + token;
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), params);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * put异步
     *
     * @param url    请求url
     * @param params 请求参数
     */
    public void putAsynEngine(String url, String params, HashMap<String, String> heads, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest1", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        String token = UserInfo.getCsrfToken();
        url = checkUrl(url, token);
        if (!TextUtils.isEmpty(token)
                && !url.contains("?")) {
            url += "?csrf_token=" + token;
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), params);
        if (heads == null) {
            heads = new HashMap<>();
        }
        heads.put("content-type", "application/json;charset:utf-8");
        Request request = new Request.Builder()
                .url(url)
                .headers(getHeaders(heads))
                .put(requestBody)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * Blocking form POST on a newly built client, so neither the shared interceptors nor the
     * configured timeouts apply; the body is printed to standard output.
     */
    public void postSyn() {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("键", "值")
                .add("键", "值")
                .build();

        //创建一个请求对象
        Request request = new Request.Builder()
                .url("https://www.baidu.com/")
                .post(formBody)
                .addHeader("content-type", "application/json;charset:utf-8")
                .build();
        //发送请求获取响应
        Call call = client.newCall(request);
        try {
            Response response = call.execute();
            System.out.println(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*************************************************************************************
     *                                          AES
     *************************************************************************************/

    public void aesPostAsyn(String url, String params, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> po = new HashMap<>();
        po.put("reqParam", AESUtil.aes128Encode(params));
        String aesJson = gson.toJson(po);
        postAsyn(url, aesJson, callback);
    }

    /**
     * Same wrapping as aesPostAsyn, sent through putAsyn.
     */
    public void aesPutAsyn(String url, String params, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> po = new HashMap<>();
        po.put("reqParam", AESUtil.aes128Encode(params));
        String aesJson = gson.toJson(po);
        putAsyn(url, aesJson, callback);
    }

    /**
     * Same wrapping as aesPostAsyn, sent through deleteAsyn.
     */
    public void aesDeleteAsyn(String url, String params, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> po = new HashMap<>();
        po.put("reqParam", AESUtil.aes128Encode(params));
        String aesJson = gson.toJson(po);
        deleteAsyn(url, aesJson, callback);
    }

    /**
     * Returns the client passed to init(OkHttpClient), not the client used for requests; it stays
     * null until a non-null client is passed there.
     */
    public OkHttpClient getOkHttpClient() {
        return slient;
    }

    /**
     * 拼接get访问地址
     */
    private static String buildGetUrl(String url, Map<String, String> params) {
        if (params != null) {
            StringBuilder stringBuilder = new StringBuilder();
            int idx = 0;
            for (String key : params.keySet()) {
                if (idx > 0) {
                    stringBuilder.append("&");
                }
                try {
                    stringBuilder.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                idx++;
            }

            if (url.contains("?")) {
                url = String.format("%s&%s", url, stringBuilder.toString());
            } else {
                url = String.format("%s?%s", url, stringBuilder.toString());
            }
        }
        return url;
    }

    /**
     * Copies each map entry into an OkHttp Headers. A null map yields empty headers.
     */
    private Headers getHeaders(Map<String, String> body) {
        Headers.Builder builder = new Headers.Builder();
        if (body != null) {
            for (String key : body.keySet()) {
                String keyStr = key.toString();
                String value = body.get(keyStr);
                builder.add(keyStr, value);
            }
        }
        return builder.build();
    }

    /**
     * Adds a cookie header, Referer and client-info to every request sent by the post-init client.
     * The main token is appended after ";" only when the A13 token is non-empty. Example: a13
     * "a=1" and main "b=2" give "a=1;b=2", while an empty a13 token gives "" even if a main token
     * exists. When UserInfo.doAddToken is above 5, getHeaderToken replaces the built cookie.
     * addHeader appends, so headers the caller set under the same names are kept alongside these.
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

            if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(mainCookie)) {
                cookie += ";" + mainCookie;
            }
            // Logs only whether a cookie exists, never its value.
            LogUtil.log("cook:" + !TextUtils.isEmpty(cookie));
            boolean isLocalHost = false;
            // URLs containing one fixed endpoint also get two extra X-AUTH headers.
            if (chain != null && chain.request() != null && chain.request().url() != null && chain.request().url().toString().contains("https://whoami.example/v1")) {
                isLocalHost = true;
            }
            Request.Builder request = chain.request().newBuilder().addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo.getHeaderToken() : cookie)
                    .addHeader("Referer", NTAvg.getReferer())
                    .addHeader("client-info", ClientInfoManager.getClientInfo());
            if (isLocalHost) {
                request.addHeader("X-AUTH-PRODUCT", "a13").addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
            }
            return chain.proceed(request.build());
        }
    }

    /**
     * Rebuilds the client and swallows any exception; mOkHttpClient is assigned only after a
     * successful build, so on failure the previous client stays in use.
     */
    public void reInit() {
        try {
            init();
        } catch (Exception e) {
        }
    }

    /**
     * Connect, write and read timeouts all use NTAvg.sTimeOutTime in milliseconds.
     * SslUtils.builder is applied only when both of its SSL flags are set.
     */
    private void init() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().connectTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS) // 连接超时时间设置
                .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                .readTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS);
        if (SslUtils.sCloseSsl && SslUtils.sNeedCloseSsl) {
            SslUtils.builder(okHttpBuilder);
        }
        if (NTAvg.sHadInit == 0) {
            mOkHttpClient = okHttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request modifiedRequest = request.newBuilder()
                            .addHeader("Referer", NTAvg.getReferer())
                            .build();
                    return chain.proceed(modifiedRequest);
                }
            }).build();
        } else {
            // An externally supplied client is reused as-is, so neither these timeouts nor
            // HeaderInterceptor are added to it by this class.
            if (!SslUtils.sCloseSsl && NTAvg.sOkHttpClient != null && NTAvg.sUseNewOkHttpClient != -1) {
                mOkHttpClient = NTAvg.sOkHttpClient;
            } else {
                mOkHttpClient = okHttpBuilder.addInterceptor(new HeaderInterceptor()).build();
            }

        }
    }

    /**
     * Handles two cases. In the first, there is no token while the URL carries csrf_token during
     * play: it logs out, clears the token and logs the event, returning the URL unchanged. In the
     * second, the flag is 0 and the URL's csrf_token is stale or the current token is empty: it
     * rewrites the URL and requests a token refresh.
     */
    private String checkUrl(String url, String token) {
        if (TextUtils.isEmpty(token) && url.contains("csrf_token") && NTAvg.IS_PLAYING) {
            Log.e("1v2i3vo_login3", "::er");
            if (NTAvg.mOnShowLoginListener != null) {
                NTAvg.mOnShowLoginListener.loginOut();
            }

            AvgSdkUtils.updateToken("");
            if (NTAvg.sUpdateTokenLog > -10) {
                A13SdkLogManager.getInstance().openLog(-1, 512305, "token异常" + url);
            }
        } else if (NTAvg.sCheckFontMd51 == 0 && url.contains("csrf_token")) {
            // url.contains(token) matches the token anywhere in the URL, not only as the
            // csrf_token value.
            if (TextUtils.isEmpty(token) || !url.contains(token)) {
                HashMap<String, String> params = new HashMap<>();
                int code = 0;
                String oldToken = "";
                try {
                    // Example: ".../a?csrf_token=old&b=1" with token "new" becomes
                    // ".../a?csrf_token=new&b=1"; with an empty token it becomes ".../a?b=1". A
                    // query pair without "=" throws, and the exception is swallowed, leaving the
                    // URL as it was at that point.
                    String[] urls = url.split("\\?");
                    urls = urls[1].split("&");
                    for (String value : urls) {
                        String[] results = value.split("=");
                        params.put(results[0], results[1]);
                    }
                    oldToken = params.get("csrf_token");
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(oldToken)) {
                        url = url.replace("csrf_token=" + oldToken, "csrf_token=" + token);
                    } else {
                        url = url.replace("csrf_token=" + oldToken + "&", "");
                        url = url.replace("csrf_token=" + oldToken, "");
                    }
                } catch (Exception error) {

                }
                if (NTAvg.mOnShowLoginListener != null) {
                    // Math.abs lets a clock that moved backwards still be compared with the 5000
                    // ms window. code ends as 1 when a refresh is requested, 2 when the window
                    // blocks it, and 0 when there is no listener.
                    if (Math.abs(System.currentTimeMillis() - mLastLoginTime) >= 5000) {
                        mLastLoginTime = System.currentTimeMillis();
                        code = 1;
                        NTAvg.mOnShowLoginListener.updateToken(new OnUpdateTokenListenner() {
                            @Override
                            public void updateFinish(boolean hasUpdate) {
                                // The stored token is cleared after the refresh whatever hasUpdate
                                // reports.
                                AvgSdkUtils.updateToken("");
                            }
                        });
                    } else {
                        code = 2;
                        AvgSdkUtils.updateToken("");
                    }
                }
                Log.e("1v2i3vo_login4", "::" + !TextUtils.isEmpty(token));
                A13SdkLogManager.getInstance().openLog(-1, 500569, "token 异常" + code + oldToken + "_" + token + url);
            }
        }
        return url;
    }
}
