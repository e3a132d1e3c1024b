/*
 * Creating an instance resets the shared static AppConfig.HAD_SHOW_ERROR to false as a side
 * effect.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.AppConfig;

public class UserErrorEvent {

    public UserErrorEvent() {
        AppConfig.HAD_SHOW_ERROR = false;
    }
}
