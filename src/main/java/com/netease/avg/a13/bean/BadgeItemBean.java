/*
 * Maps one JSON object key for key onto plain fields, each with its own getter and setter and no
 * logic. Gson writes the fields by reflection during parsing, so keys absent from the JSON leave 0
 * or null. Unlike the response beans, it neither extends BaseBean nor wraps a data object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Neither final nor extending any class, so subclasses can add fields, and Gson maps their fields
 * along with these.
 */
public class BadgeItemBean {

    /**
     * createTime and modifyTime are longs, so values above 2147483647 fit; nothing here orders
     * them or checks one against the other.
     */
    @SerializedName("createTime")
    private long createTime;

    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;

    @SerializedName("gameCardBoxName")
    private String gameCardBoxName;

    @SerializedName("gameId")
    private int gameId;

    @SerializedName("gameName")
    private String gameName;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private int id;

    /**
     * isEquipped and isOwned are ints, not booleans, so the JSON must send numbers and callers
     * compare them against numbers.
     */
    @SerializedName("isEquipped")
    private int isEquipped;

    @SerializedName("isOwned")
    private int isOwned;

    @SerializedName("link")
    private String link;

    @SerializedName("modifyTime")
    private long modifyTime;

    @SerializedName("name")
    private String name;

    @SerializedName("official")
    private int official;

    @SerializedName("orderId")
    private int orderId;

    /**
     * ownCardNum and taskCardNum are stored independently; no method here compares them or derives
     * one from the other.
     */
    @SerializedName("ownCardNum")
    private int ownCardNum;

    @SerializedName("sourceDescription")
    private String sourceDescription;

    @SerializedName("taskCardNum")
    private int taskCardNum;

    public long getCreateTime() {
        return createTime;
    }

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public String getGameCardBoxName() {
        return gameCardBoxName;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsEquipped() {
        // Returns the int as received; the accessor keeps the "Is" in its name, giving
        // getIsEquipped.
        return isEquipped;
    }

    public int getIsOwned() {
        return isOwned;
    }

    public String getLink() {
        return link;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public int getOfficial() {
        return official;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOwnCardNum() {
        return ownCardNum;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public int getTaskCardNum() {
        return taskCardNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }

    public void setGameCardBoxName(String gameCardBoxName) {
        this.gameCardBoxName = gameCardBoxName;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEquipped(int isEquipped) {
        // Stores the value as given, with no range check.
        this.isEquipped = isEquipped;
    }

    public void setIsOwned(int isOwned) {
        this.isOwned = isOwned;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOwnCardNum(int ownCardNum) {
        this.ownCardNum = ownCardNum;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public void setTaskCardNum(int taskCardNum) {
        this.taskCardNum = taskCardNum;
    }
}
