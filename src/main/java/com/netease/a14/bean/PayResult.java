package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class PayResult {
    @SerializedName("obj")
    private Map<String,String> obj;
    @SerializedName("result")
    private String result;
    @SerializedName("resultStatus")
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public PayResult(Map<String,String> obj) {
        this.obj = obj;
    }
}
