package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialShopBean {
    @SerializedName("catalogId")
    private Object catalogId;
    @SerializedName("categoryName")
    private Object categoryName;
    @SerializedName("categroyId")
    private Object categroyId;
    @SerializedName("gameId")
    private Object gameId;

    public Object getCatalogId() {
        return catalogId;
    }

    public Object getCategoryName() {
        return categoryName;
    }

    public Object getCategroyId() {
        return categroyId;
    }

    public Object getGameId() {
        return gameId;
    }
}
