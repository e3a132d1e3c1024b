/*
 * Stand-in for the TopOn/AnyThink ads SDK (com.anythink.*), which no registry serves: 
 * a load or show error. The stand-in's ads never load: AdError.noFill() is the error they fail
 * with.
 */
package com.anythink.core.api;

public class AdError {
    /** The code of a request that no ad source filled (this stand-in's own value). */
    public static final String NO_FILL = "no_fill";

    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMsg;

    public AdError(String code, String desc, String platformCode, String platformMsg) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "No fill: no ad source returned an ad", "", "");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMsg;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]platformCode:[ " + platformCode
                + " ]platformMSG:[ " + platformMsg + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
