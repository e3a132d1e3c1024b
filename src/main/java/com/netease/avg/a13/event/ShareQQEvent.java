/*
 * Holds an Android Intent reference passed into the constructor.
 */
package com.netease.avg.a13.event;

import android.content.Intent;

public class ShareQQEvent {

    public Intent mIntent;

    public ShareQQEvent(Intent intent) {
        mIntent = intent;
    }
}
