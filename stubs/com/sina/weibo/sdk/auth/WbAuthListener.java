/*
 * Stand-in for the Weibo SDK, 4.x API (com.sina.weibo.sdk), which no registry serves: 
 * the listener of a Weibo sign-in.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
