package com.netease.avg.a13.constant;

/**
 * Addresses of the comment service that the comment editor posts to.
 */
public class AVGConstant {
    private static final String BASE = com.netease.avg.a13.bean.Constant.BASE_URL_HEADER;

    /** POST of a new comment. */
    public static final String URL_ADD_COMMENT = BASE + "game/comment";
    /** POST of an edited comment; the comment's id follows. */
    public static final String URL_COMMENT_UPDATE = BASE + "game/comment/update/";
}
