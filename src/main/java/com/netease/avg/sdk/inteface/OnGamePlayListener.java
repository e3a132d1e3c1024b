/*
 * Host callbacks for play start and stop by mode, opening an app page for a game, and showing
 * service-unavailable details.
 */
package com.netease.avg.sdk.inteface;

import android.app.Activity;

import com.netease.avg.sdk.bean.ServiceAavailableBean;

public interface OnGamePlayListener {
    void playStart(int playMode);

    void playStop(int playMode);

    void openAppPage(int gameId, Activity activity);

    void showServiceUnavailable(Activity activity, ServiceAavailableBean.DataBean dataBean);
}
