/*
 * Bundles an Activity with a name string and an int id, all stored in public fields by the
 * constructor.
 */
package com.netease.a14.event;

import android.app.Activity;

public class ShowForibidEvent {
    public Activity activity;
    public String name;
    public int id;

    public ShowForibidEvent(Activity activity, String name, int id) {
        this.activity = activity;
        this.name = name;
        this.id = id;
    }
}
