/*
 * Stand-in for the NetEase Yidun mobsec (security token) SDK, which no registry serves: the
 * answer to a token request (code, message, token).
 */
package com.netease.mobsec;

public interface GetTokenCallback {
    void onResult(int code, String msg, String token);
}
