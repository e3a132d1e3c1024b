/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * an ad error (code and message).
 */
package com.melsaro.sdk.util;

public class ADError {
    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error for a code, with a generic message. */
    public static ADError parseErr(int code) {
        return new ADError(code, "ad error " + code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ADError{" + code + ", " + message + "}";
    }
}
