/*
 * Gathers the fields of a purchase order: game id and name, order id, currencies, pay method,
 * goods info, amounts, role and target ids, and a test flag. The fields are package-private and
 * reached through the setters and getters; there are no serialization annotations, so any
 * reflective mapping uses the field names as written. Several fields are declared after the
 * setters that use them, which Java allows because declaration order does not affect member
 * access.
 */
package com.netease.avg.sdk.bean;

public class OrderParam {
    int a13GameId;
    String a13GameName;
    String cporderId;
    String currency;
    String extInfo;
    String goodsId;
    String goodsInfo;
    String payCurrency;
    String payMethod;

    public void setA13GameId(int a13GameId) {
        this.a13GameId = a13GameId;
    }

    public void setA13GameName(String a13GameName) {
        this.a13GameName = a13GameName;
    }

    public void setCporderId(String cporderId) {
        this.cporderId = cporderId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * payMoney and price are float, so a value such as 0.1 is held as the nearest binary float,
     * about 0.100000001.
     */
    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * The setter is named setTest while the getter is isTest(), both backed by the same isTest
     * field.
     */
    public void setTest(boolean test) {
        isTest = test;
    }

    float payMoney;
    float price;
    boolean isTest;
    /**
     * Role id
     */
    String roleId;
    String targetId;
    /**
     * Goods count
     */
    int goodsCount;

    public int getA13GameId() {
        return a13GameId;
    }

    public String getA13GameName() {
        return a13GameName;
    }

    public String getCporderId() {
        return cporderId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public float getPrice() {
        return price;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTest() {
        return isTest;
    }

}
