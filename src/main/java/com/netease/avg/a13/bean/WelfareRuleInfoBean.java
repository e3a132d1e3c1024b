/*
 * Reads a reply whose data object holds a single rule string, reached through getData and then
 * getRule; either level is null when missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareRuleInfoBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("rule")
        private String rule;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
