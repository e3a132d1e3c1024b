package com.netease.avg.a13.net;

import com.netease.avg.a13.bean.Constant;

/**
 * Addresses of the app's server that the request builder (OkHttpRequest) is given.
 */
public class AppApi {
    /** POST of a new game comment. */
    public static final String URL_ADD_COMMENT = Constant.GAME_COMMENT;
}
