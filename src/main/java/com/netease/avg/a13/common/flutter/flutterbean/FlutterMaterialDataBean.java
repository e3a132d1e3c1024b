/*
 * Holds one material entry decoded by Gson: id, type, price, alias, an optional doll model id and
 * a nested FlutterMaterialShopBean under otherParam, each read from the JSON key in its
 * @SerializedName.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialDataBean {

    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private int type;
    /**
     * Boxed Integer, so an absent or null dollModelId stays null instead of becoming 0; unboxing a
     * null result into an int throws NullPointerException.
     */
    @SerializedName("dollModelId")
    private Integer dollModelId;
    @SerializedName("priceCoin")
    private int priceCoin;
    @SerializedName("materialAlias")
    private String materialAlias;
    /**
     * Parsed recursively into a FlutterMaterialShopBean, and null when the key is missing.
     */
    @SerializedName("otherParam")
    private FlutterMaterialShopBean otherParam;

    public Integer getDollModelId() {
        return dollModelId;
    }

    public int getId() {
        return id;
    }

    public String getMaterialAlias() {
        return materialAlias;
    }

    public FlutterMaterialShopBean getOtherParam() {
        return otherParam;
    }

    public int getPriceCoin() {
        return priceCoin;
    }

    public int getType() {
        return type;
    }

    public void setDollModelId(Integer dollModelId) {
        this.dollModelId = dollModelId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterialAlias(String materialAlias) {
        this.materialAlias = materialAlias;
    }

    public void setOtherParam(FlutterMaterialShopBean otherParam) {
        this.otherParam = otherParam;
    }

    public void setPriceCoin(int priceCoin) {
        this.priceCoin = priceCoin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
