/*
 * Event object pairing an Activity with the AppVersionBean reply. A receiver can act on that
 * Activity once the version reply arrives.
 */
package com.netease.avg.sdk.event;

import android.app.Activity;
import com.netease.avg.sdk.bean.AppVersionBean;

public class CheckAppVersionEvent {
    public AppVersionBean response;
    public Activity activity;

    public CheckAppVersionEvent(Activity activity, AppVersionBean response) {
        this.activity = activity;
        this.response = response;
    }
}
