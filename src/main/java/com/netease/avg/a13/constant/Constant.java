package com.netease.avg.a13.constant;

/**
 * Codes of the answers of the comment service.
 */
public class Constant {
    /** The code of an answer that succeeded. */
    public static final String RESPONSE_SUCCESS = "200000";
}
