/*
 * Wraps an Android Intent given at construction and stores it by reference.
 */
package com.netease.avg.a13.event;

import android.content.Intent;

public class ShareWbEvent {

    public Intent mIntent;

    public ShareWbEvent(Intent intent) {
        mIntent = intent;
    }
}
