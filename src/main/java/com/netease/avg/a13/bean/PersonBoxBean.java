package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PersonBoxBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("badge")
        private BadgeBean badge;
        @SerializedName("cardCount")
        private int cardCount;
        @SerializedName("cards")
        private List<CardsBean> cards;
        @SerializedName("cover")
        private String cover;
        @SerializedName("game")
        private GameBean game;
        @SerializedName("gameDropLeft")
        private String gameDropLeft;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("ownedCards")
        private List<OwnedCardsBean> ownedCards;
        @SerializedName("playTime")
        private int playTime;

        public BadgeBean getBadge() {
            return badge;
        }

        public int getCardCount() {
            return cardCount;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public String getCover() {
            return cover;
        }

        public GameBean getGame() {
            return game;
        }

        public String getGameDropLeft() {
            return gameDropLeft;
        }

        public int getGameId() {
            return gameId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<OwnedCardsBean> getOwnedCards() {
            return ownedCards;
        }

        public void setOwnedCards(List<OwnedCardsBean> ownedCards) {
            this.ownedCards = ownedCards;
        }

        public int getPlayTime() {
            return playTime;
        }

        public static class BadgeBean {
        }

        public static class CardsBean {
        }

        public static class GameBean {
        }

        public static class OwnedCardsBean {
        }
    }
}
