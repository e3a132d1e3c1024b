/*
 * Gson model for a material shop view: a catalog id, a category name, a category id and a game id,
 * each read from the key named in its annotation.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialShopBean {
    @SerializedName("catalogId")
    private int catalogId;
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * Read only from the key spelled exactly "categroyId"; any other spelling in the JSON leaves
     * this field 0.
     */
    @SerializedName("categroyId")
    private int categroyId;
    @SerializedName("gameId")
    private int gameId;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategroyId() {
        return categroyId;
    }

    public void setCategroyId(int categroyId) {
        this.categroyId = categroyId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
