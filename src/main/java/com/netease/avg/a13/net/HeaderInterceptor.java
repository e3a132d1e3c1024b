/*
 * Adds cookie, client-info and Referer headers to each outgoing OkHttp request, then passes the
 * rebuilt request down the chain. The cookie joins the two tokens from UserInfo, and the request
 * URL selects a client-info type; requests to the whoami service also get two auth headers.
 */
package com.netease.avg.a13.net;

import android.text.TextUtils;

import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private String mCookie = "";
    private String mA13Cookie = "";
    private String mMainCookie = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // These locals shadow the same-named fields, so each call builds the cookie afresh from
        // the current tokens. The main token is appended only after a non-empty A13 token: A13 "a"
        // and main "b" give "a;b", while an empty A13 token leaves the cookie empty even if the
        // main token is set.
        String mCookie = "";
        String mA13Cookie = UserInfo.getA13Token();
        String mMainCookie = UserInfo.getToken();

        if (!TextUtils.isEmpty(mA13Cookie)) {
            mCookie += mA13Cookie;
        }
        if (!TextUtils.isEmpty(mCookie) && !TextUtils.isEmpty(mMainCookie)) {
            mCookie = mCookie + ";" + mMainCookie;
        }

        // client-info type: 1 = activation log, 2 = sdk api, 3 = whoami service
        int doWhoami = 0;
        // URLs are checked in order and the first match wins; any other URL keeps type 0.
        try {
            if (chain.request().url().toString().contains("avg-log-api/activation")){
                doWhoami = 1;
            }else if(chain.request().url().toString().contains("/a13-sdk-api/")){
                doWhoami = 2;
            }else if(chain.request().url().toString().contains("https://whoami.service.example/v1")){
                doWhoami = 3;
            }
        }catch (Exception e){

        }

        // When UserInfo.doAddToken is above 5, the header token replaces the assembled cookie.
        Request.Builder builder = chain.request()
                .newBuilder()
                .addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo.getHeaderToken() : mCookie)
                .addHeader("client-info", ClientInfoManager.getClientInfo(doWhoami))
                .addHeader("Referer", NTAvg.getReferer());


        if(doWhoami == 3){
            builder.addHeader("X-AUTH-PRODUCT", "a13").addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
        }


        return chain.proceed(builder.build());
    }
}
