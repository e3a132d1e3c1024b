/*
 * Pairs two ints read from the keys num and cardId; each stays 0 when its key is absent, and each
 * accessor touches one field.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DismantlingStickerBean {

    @SerializedName("num")
    private int num;
    @SerializedName("cardId")
    private int cardId;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }
}
