/*
 * Stand-in for the NetEase URS login SDK (com.netease.loginapi), which no registry serves: the
 * answer to a URS request. onError's second int is the server's response code (2002 = network).
 */
package com.netease.loginapi.expose;

public interface URSAPICallback {
    void onSuccess(URSAPI api, Object result, Object extra);

    void onError(URSAPI api, int code, int responseCode, Object result, Object extra);
}
