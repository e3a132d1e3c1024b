/*
 * Keeps one OkHttpClient behind a lazily created singleton and offers GET, POST, PUT and DELETE
 * helpers that mostly send JSON asynchronously. The client is either the one supplied through
 * NTAvg or one built here with NTAvg's timeout and a header interceptor. That interceptor sets the
 * cookie, referer and client-info headers on each request. The gated helpers can drop a request
 * without calling its callback, and they pass the URL through checkUrl to pick the environment
 * host and scheme. The aes variants encrypt the JSON, wrap it under reqParam and delegate to the
 * plain helpers.
 */
package com.netease.a13.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.a13.bean.BindAccountParam;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.AVG;
import com.netease.a13.bean.ExtraDataBean;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.AESUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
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
    private static OkHttpManager sInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * These cookie fields are static and shared. The interceptor overwrites mCookie, mA13Cookie
     * and mMainCookie from UserInfo on every request, so values set through the setters below last
     * only until the next intercepted request.
     */
    private static String mCookie = "";
    private static String mA13Cookie = "";
    private static String mMainCookie = "";

    /**
     * 设置a13的cookie
     *
     * @param A13Cookie
     */
    public static void setA13Cookie(String A13Cookie) {
        mA13Cookie = A13Cookie;
    }

    /**
     * 设置主app的cookie
     *
     * @param mainCookie
     */
    public static void setMainCookie(String mainCookie) {
        mMainCookie = mainCookie;
    }

    private OkHttpManager() {
        //超时时间 连接、写入和读取的默认超时时间
        if (NTAvg.sOkHttpClient != null && NTAvg.sUseNewOkHttpClient != -1) {
            mOkHttpClient = NTAvg.sOkHttpClient;
        } else {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .readTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
        }
    }

    class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            String cookie = "";
            String a13Cookie = UserInfo.getA13Token();
            String mainCookie = UserInfo.getToken();
            mA13Cookie = a13Cookie;
            mMainCookie = mainCookie;
            // The cookie starts from the a13 token, and the main token is appended after a
            // semicolon only when that start is non-empty. Tokens "A" and "M" give "A;M", but an
            // empty a13 token with "M" gives an empty cookie.
            if (!TextUtils.isEmpty(a13Cookie)) {
                cookie += a13Cookie;
            }
            if (!TextUtils.isEmpty(cookie) && !TextUtils.isEmpty(mainCookie)) {
                cookie += ";";
                cookie += mainCookie;
            }
            mCookie = cookie;
            boolean isWhoIamHeader = false;
            // X-AUTH-PRODUCT and X-AUTH-TOKEN are added only when the request URL contains the
            // auth service's v1 base address.
            if (chain != null
                    && chain.request() != null
                    && chain.request().url() != null
                    && chain.request().url().toString().contains("https://auth.example/v1")) {
                isWhoIamHeader = true;
            }
            // When UserInfo.doAddToken is above 5, the cookie header comes from
            // UserInfo.getHeaderToken(). The joined cookie is then stored in mCookie but not sent.
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo.getHeaderToken() : cookie)
                    .addHeader("Referer", NTAvg.getReferer())
                    .addHeader("client-info", ClientInfoManager.getClientInfo());
            if (isWhoIamHeader) {
                builder = builder.addHeader("X-AUTH-PRODUCT", "a13")
                        .addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
            }
            return chain.proceed(builder.build());

        }
    }

    /**
     * Rewrites the default API host to an environment host. The release flag takes priority over
     * the net type. Net type 0 keeps the host, 1 selects dev, 4 selects gray and any other value
     * selects testing. URLs with a different host change only in the scheme step. For example, net
     * type 4 with https enabled sends a bind call to the gray host over https.
     */
    private String checkUrl(String url) {
        //测试环境
        if (TextInfoUtil.getRelease()) {
            url = url.replace("http://api.example", "http://release.api.example");
        } else if (TextInfoUtil.getNetType() != 0) {
            if (TextInfoUtil.getNetType() == 1) {
                url = url.replace("http://api.example", "http://dev.api.example");
            } else if (TextInfoUtil.getNetType() == 4) {
                url = url.replace("http://api.example", "http://gray.api.example");
            } else {
                url = url.replace("http://api.example", "http://testing.api.example");
            }

        }
        if (TextInfoUtil.getUseHttps() == 1) {
            // Every occurrence of the http scheme text in the string is replaced, not only the
            // leading one.
            url = url.replaceAll("http://", "https://");
        }
        return url;
    }

    /**
     * 获取OkHttpManager的实例
     *
     * @return
     */
    public static OkHttpManager getInstance() {
        // The unlocked test skips the lock once the instance exists. The second test inside the
        // lock stops two threads that both saw null from each building a client.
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
     * Joins the params as key=value pairs with &, URL-encoding each value as UTF-8 but not the
     * keys, in HashMap iteration order. A null map returns the URL unchanged, while an empty map
     * still appends a bare "?". For example, {a: "x y"} gives url?a=x+y.
     */
    public static String buildGetUrl(String url, HashMap<String, String> params) {
        String build_url = url;
        if (params != null) {
            StringBuilder b = new StringBuilder();
            int cnt = 0;
            for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext(); ++cnt) {
                String key = iterator.next();
                if (cnt > 0) {
                    b.append("&");
                }

                try {
                    b.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            build_url = String.format("%s?%s", url, b.toString());
        }
        return build_url;
    }

    /**
     * Unlike getAsyn, this skips both the request gate and checkUrl, so the URL is sent with its
     * host and scheme as given.
     */
    public void getAsyn1(String url, HashMap<String, String> params, final ResultCallback callback) {
        String build_url = buildGetUrl(url, params);
        final Request req = new Request.Builder()
                .url(build_url)
                .get()
                .build();
        sInstance.mOkHttpClient.newCall(req).enqueue(callback);

    }

    /**
     * get同步请求
     *
     * @param url
     * @param params   请求参数
     * @param callback call
     */
    public void getSyn(String url, HashMap<String, String> params, final ResultCallback callback) {
        // Blocks the calling thread until the response arrives and runs the callback on that same
        // thread. Like getAsyn1, it skips the gate and checkUrl.
        String build_url = buildGetUrl(url, params);
        final Request req = new Request.Builder()
                .url(build_url)
                .get()
                .build();
        Call call = sInstance.mOkHttpClient.newCall(req);
        try {
            Response response = call.execute();
            callback.onResponse(call, response);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
        }
    }

    /**
     * get异步请求
     *
     * @param url
     * @param params   请求参数
     * @param callback call
     */
    public void getAsyn(String url, HashMap<String, String> params, final ResultCallback callback) {
        // When sDoBadHttpRequest is 0 and the client version code equals NTAvg.sDefaultAppVersion,
        // the request is only logged and the callback is never invoked. Callers then get neither a
        // response nor a failure. The same test guards postAsyn, putAsyn and deleteAsyn.
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest3", url);
            return;
        }
        // checkUrl runs on the bare URL before the query string is appended.
        String build_url = buildGetUrl(checkUrl(url), params);
        final Request req = new Request.Builder()
                .url(build_url)
                .get()
                .build();
        sInstance.mOkHttpClient.newCall(req).enqueue(callback);
    }

    /**
     * post同步请求
     */
    public void postSyn() {
        // Uses its own new client, so the shared timeouts and HeaderInterceptor do not apply. It
        // blocks the calling thread and prints the response body instead of returning it.
        OkHttpClient mClient = new OkHttpClient();
        //创建表单请求体
        FormBody body = new FormBody.Builder()
                .add("键", "值")
                .add("键", "值")
                .build();
        //创建请求
        Request request = new Request.Builder()
                .url("https://www.baidu.com/")
                .post(body)
                .addHeader("content-type", "application/json;charset:utf-8")
                .build();
        Call call = mClient.newCall(request);
        try {
            //同步返回Response
            Response response = call.execute();
            System.out.println(response.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * post异步请求
     *
     * @param url
     * @param param    请求参数（json字符串）
     * @param callback call
     */
    public void postAsyn(String url, String param, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest3", url);
            return;
        }
        String build_url = checkUrl(url);
        // The caller's JSON string goes into the body as given, without being parsed.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url(build_url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * put异步请求
     *
     * @param url
     * @param param    请求参数（json字符串）
     * @param callback call
     */
    public void putAsyn(String url, String param, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest3", url);
            return;
        }
        String build_url = checkUrl(url);
        // For the bind path only, the JSON is parsed back into BindAccountParam, extraData is set
        // to the JSON of an ExtraDataBean built from AVG.mChannel, and the object is serialized
        // again. This is how SetPasswordFragment's bind request gains extraData, which it never
        // sets itself. The test runs on the rewritten URL, which still contains the path.
        if (build_url.contains("a13-sdk-api/account/bind")) {
            Gson gson = new Gson();
            BindAccountParam bindAccountParam = gson.fromJson(param, BindAccountParam.class);
            ExtraDataBean bean = new ExtraDataBean(AVG.mChannel);
            bindAccountParam.setExtraData(gson.toJson(bean));
            param = new Gson().toJson(bindAccountParam);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url(build_url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * delete异步请求
     *
     * @param url
     * @param param    请求参数（json字符串）
     * @param callback call
     */
    public void deleteAsyn(String url, String param, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest3", url);
            return;
        }
        // Same as postAsyn except the JSON goes out as a DELETE body.
        String build_url = checkUrl(url);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        Request request = new Request.Builder()
                .url(build_url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .delete(body)
                .build();
        sInstance.mOkHttpClient.newCall(request).enqueue(callback);
    }


    /**
     * aes加密的put异步请求
     *
     * @param url
     * @param param    请求参数（json字符串）
     * @param callback call
     */
    public void aesPutAsyn(String url, String param, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        // The plain JSON is encrypted with AESUtil.aes128Encode and sent as an object with one
        // reqParam field holding the cipher text. Delegating to putAsyn means the gate and
        // checkUrl still apply.
        String content = AESUtil.aes128Encode(param);
        map.put("reqParam", content);
        String json = gson.toJson(map);
        putAsyn(url, json, callback);
    }

    /**
     * aes加密的post异步请求
     *
     * @param url
     * @param param    请求参数（json字符串）
     * @param callback call
     */
    public void aesPostAsyn(String url, String param, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        // Same reqParam wrapping as aesPutAsyn, sent through postAsyn.
        String content = AESUtil.aes128Encode(param);
        map.put("reqParam", content);
        String json = gson.toJson(map);
        postAsyn(url, json, callback);
    }

    /**
     * aes加密的delete异步请求
     *
     * @param url
     * @param param    请求参数（json字符串）
     * @param callback call
     */
    public void aesDeleteAsyn(String url, String param, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<>();
        // Same reqParam wrapping as aesPutAsyn, sent through deleteAsyn.
        String content = AESUtil.aes128Encode(param);
        map.put("reqParam", content);
        String json = gson.toJson(map);
        deleteAsyn(url, json, callback);
    }
}
