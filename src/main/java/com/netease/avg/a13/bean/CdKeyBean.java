/*
 * Holds one string under the JSON key "cdkey" and nothing else, not even BaseBean's status fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CdKeyBean {
    @SerializedName("cdkey")
    private String cdkey;

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }
}
