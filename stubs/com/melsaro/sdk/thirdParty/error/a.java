/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * turns a Throwable into the text of an error report.
 */
package com.melsaro.sdk.thirdParty.error;

import java.io.PrintWriter;
import java.io.StringWriter;

public class a {

    public static String a(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
