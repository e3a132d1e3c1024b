/*
 * Parses a response whose data object holds seven integer counts, such as cards, luckyBags and
 * newCards, each filled by Gson from its annotated key. The counts are stored as received and are
 * never combined or checked here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserOwnNumberBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every count is a primitive int, so an absent key reads as 0 and a value above 2147483647
         * fails to parse instead of wrapping around.
         */
        @SerializedName("cards")
        private int cards;
        @SerializedName("luckyBags")
        private int luckyBags;
        @SerializedName("boxSize")
        private int boxSize;
        /**
         * newCards comes from a separate key from cards; this class neither derives one from the
         * other nor requires newCards to be at most cards.
         */
        @SerializedName("newCards")
        private int newCards;
        @SerializedName("avatarAttachments")
        private int avatarAttachments;
        /**
         * gameRoleCardBag and newGameRoleCardBag form the same kind of pair as cards and newCards,
         * and each is read independently.
         */
        @SerializedName("gameRoleCardBag")
        private int gameRoleCardBag;
        @SerializedName("newGameRoleCardBag")
        private int newGameRoleCardBag;

        public int getCards() {
            return cards;
        }

        public int getLuckyBags() {
            return luckyBags;
        }

        public int getBoxSize() {
            return boxSize;
        }

        public int getNewCards() {
            return newCards;
        }

        public int getAvatarAttachments() {
            return avatarAttachments;
        }

        public int getGameRoleCardBag() {
            return gameRoleCardBag;
        }

        public int getNewGameRoleCardBag() {
            return newGameRoleCardBag;
        }

        /**
         * Setters overwrite a single count without checks, so negative values are accepted.
         */
        public void setCards(int cards) {
            this.cards = cards;
        }

        public void setLuckyBags(int luckyBags) {
            this.luckyBags = luckyBags;
        }

        public void setBoxSize(int boxSize) {
            this.boxSize = boxSize;
        }

        public void setNewCards(int newCards) {
            this.newCards = newCards;
        }

        public void setAvatarAttachments(int avatarAttachments) {
            this.avatarAttachments = avatarAttachments;
        }

        public void setGameRoleCardBag(int gameRoleCardBag) {
            this.gameRoleCardBag = gameRoleCardBag;
        }

        public void setNewGameRoleCardBag(int newGameRoleCardBag) {
            this.newGameRoleCardBag = newGameRoleCardBag;
        }
    }
}
