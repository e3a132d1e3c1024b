/*
 * Stand-in for the NetEase push SDK's com.netease.push.utils.NotifyMessage, which no registry
 * serves: a push message. One is carried in an Intent as the extra EXTRA_MESSAGE; getFrom reads
 * it back (null when the intent carries none, which is always the case without the push service).
 */
package com.netease.push.utils;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class NotifyMessage implements Serializable {
    public static final String EXTRA_MESSAGE = "com.netease.push.utils.NotifyMessage";

    private String title;
    private String msg;
    private String ext;
    private int icon;

    public NotifyMessage(String title, String msg, String ext) {
        this.title = title;
        this.msg = msg;
        this.ext = ext;
    }

    public static NotifyMessage getFrom(Activity activity) {
        return activity == null ? null : getFrom(activity.getIntent());
    }

    public static NotifyMessage getFrom(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
            return message instanceof NotifyMessage ? (NotifyMessage) message : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    /** The app's own JSON payload of the message. */
    public String getExt() {
        return ext;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "NotifyMessage{title=" + title + ", msg=" + msg + ", ext=" + ext + "}";
    }
}
