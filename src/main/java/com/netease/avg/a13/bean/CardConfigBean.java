package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardConfigBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("cards")
        private List<CardsBean> cards;
        @SerializedName("lockerSize")
        private int lockerSize;

        public List<CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<CardsBean> cards) {
            this.cards = cards;
        }

        public int getLockerSize() {
            return lockerSize;
        }

        public void setLockerSize(int lockerSize) {
            this.lockerSize = lockerSize;
        }

        public static class CardsBean {
        }
    }
}
