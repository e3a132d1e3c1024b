/*
 * Extends BaseBean with a "data" array of DataBean boxes. Each box nests four helper types:
 * BadgeBean and GameBean as single objects, and CardsBean and OwnedCardsBean as lists. Gson builds
 * the whole tree in one pass by reflection. Every nested object, list or String is null wherever
 * its key is missing, and every int is 0. Nothing here joins the cards list to the ownedCards
 * list, since each is filled independently from its own JSON array.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PersonBoxBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Fields of object, list and String type default to null. badge, game, cards and ownedCards
     * each need a null check before use, even when the int fields are filled.
     */
    public static class DataBean {
        @SerializedName("badge")
        private BadgeBean badge;
        /**
         * cardCount and total are separate JSON values. Nothing here checks them against
         * cards.size(), ownedCards.size() or each other.
         */
        @SerializedName("cardCount")
        private int cardCount;
        @SerializedName("cards")
        private List<CardsBean> cards;
        @SerializedName("cover")
        private String cover;
        /**
         * game and gameId come from different keys, so gameId can be set while game is null, or
         * game can be present while gameId is 0.
         */
        @SerializedName("game")
        private GameBean game;
        /**
         * gameDropLeft is a String rather than an int. A JSON number here is stored as its text,
         * for example 5 becomes "5", and any arithmetic on it needs parsing first.
         */
        @SerializedName("gameDropLeft")
        private String gameDropLeft;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * owned is also a String, unlike the int counters around it, so comparing it numerically
         * requires parsing, for example "3" to 3.
         */
        @SerializedName("owned")
        private String owned;
        @SerializedName("ownedCards")
        private List<OwnedCardsBean> ownedCards;
        /**
         * playTime is limited to the int range; a value above 2147483647 fails the parse.
         */
        @SerializedName("playTime")
        private int playTime;
        @SerializedName("total")
        private int total;

        public BadgeBean getBadge() {
            return badge;
        }

        public void setBadge(BadgeBean badge) {
            this.badge = badge;
        }

        public int getCardCount() {
            return cardCount;
        }

        public void setCardCount(int cardCount) {
            this.cardCount = cardCount;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<CardsBean> cards) {
            this.cards = cards;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public GameBean getGame() {
            return game;
        }

        public void setGame(GameBean game) {
            this.game = game;
        }

        public String getGameDropLeft() {
            return gameDropLeft;
        }

        public void setGameDropLeft(String gameDropLeft) {
            this.gameDropLeft = gameDropLeft;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwned() {
            return owned;
        }

        public void setOwned(String owned) {
            this.owned = owned;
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

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Only the icon URL is kept. Any other badge keys in the JSON are dropped, because Gson
         * skips names that have no matching field.
         */
        public static class BadgeBean {
            @SerializedName("iconUrl")
            private String iconUrl;

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * isNew is an int, not a boolean. A JSON 0 or 1 parses, but a JSON true or false here
         * makes Gson throw.
         */
        public static class CardsBean {
            @SerializedName("amount")
            private int amount;
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("cover")
            private String cover;
            @SerializedName("description")
            private String description;
            @SerializedName("fileType")
            private String fileType;
            /**
             * gameCardBoxId comes from its own key, separate from the outer DataBean's id, and
             * nothing here requires the two to match.
             */
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("id")
            private int id;
            @SerializedName("isNew")
            private int isNew;
            @SerializedName("name")
            private String name;
            @SerializedName("property")
            private int property;
            /**
             * userName is stored on each card rather than on the box, so cards in one list can
             * carry different values.
             */
            @SerializedName("userName")
            private String userName;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getCardUrl() {
                return cardUrl;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Wraps only gameName. The box's numeric gameId lives on DataBean, not here.
         */
        public static class GameBean {
            @SerializedName("gameName")
            private String gameName;

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }
        }

        /**
         * Repeats amount and isNew from CardsBean but keys its entry by gameCardId, while
         * CardsBean uses id. Both default to 0 when absent, so a direct comparison would match an
         * entry missing gameCardId to any card whose id is 0.
         */
        public static class OwnedCardsBean {
            @SerializedName("amount")
            private int amount;
            @SerializedName("gameCardId")
            private int gameCardId;
            @SerializedName("isNew")
            private int isNew;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getGameCardId() {
                return gameCardId;
            }

            public void setGameCardId(int gameCardId) {
                this.gameCardId = gameCardId;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }
        }
    }
}
