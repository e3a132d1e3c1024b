package com.netease.avg.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 helpers for the config strings the SDK keeps encoded (see Config).
 */
public class Base64Util {

    /**
     * Decodes Base64 text to a UTF-8 string. Null, empty or malformed input gives "".
     */
    public static String decodeToString(String encoded) {
        if (encoded == null || encoded.length() == 0) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
