/*
 * Reads a reply whose data object gives a count of new cards, reached through getData and then
 * getNewCards.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserBoxNumBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("newCards")
        private int newCards;

        public int getNewCards() {
            return newCards;
        }

        public void setNewCards(int newCards) {
            this.newCards = newCards;
        }
    }
}
