/*
 * Holds the account, id and name of an Alipay withdrawal request. The SerializedName keys fix the
 * JSON names Gson uses, so renaming a field keeps the wire format.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawAlipayReqBean {
    @SerializedName("account")
    private String account;
    /**
     * A primitive int, so an id that was never set is 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
