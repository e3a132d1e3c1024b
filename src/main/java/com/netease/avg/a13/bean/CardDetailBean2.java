/*
 * Models the card-box detail reply. Its "data" object gathers the box itself (id, name, cover,
 * game id and game name), the full card list, the user's owned-card entries, an avatar attachment,
 * a badge, two tip strings and a drop counter. The owned entries come as a separate array of
 * amount, gameCardId and isNew records. Gson fills the card list and the owned list independently
 * and does not link them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardDetailBean2 extends BaseBean {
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
         * This is a single nested object, not a list; it is null when the reply has no
         * "avatarAttachment".
         */
        @SerializedName("avatarAttachment")
        private AvatarAttachmentBean avatarAttachment;
        /**
         * Reuses BadgeItemBean, the same element type that BadgeBean lists, so a single badge here
         * has the same shape as each of those entries.
         */
        @SerializedName("badge")
        private BadgeItemBean badge;
        /**
         * Tip texts are kept as plain strings with no formatting applied here; each is null when
         * absent.
         */
        @SerializedName("badgeTips")
        private String badgeTips;
        @SerializedName("buyTips")
        private String buyTips;
        /**
         * An int counter taken straight from the reply; nothing here decrements it or checks that
         * it stays non-negative.
         */
        @SerializedName("cardDropLeft")
        private int cardDropLeft;
        /**
         * Every card of the box, in the JSON array's order; null rather than empty when "cards" is
         * missing.
         */
        @SerializedName("cards")
        private List<CardsBean> cards;
        @SerializedName("cover")
        private String cover;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Top-level id of the data object; each entry in cards has its own separate id field.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * Filled independently of cards, so its length and order need not match that list;
         * gameCardId is the only field here that names a card.
         */
        @SerializedName("ownedCards")
        private List<OwnedCardsBean> ownedCards;

        public AvatarAttachmentBean getAvatarAttachment() {
            return avatarAttachment;
        }

        public void setAvatarAttachment(AvatarAttachmentBean avatarAttachment) {
            this.avatarAttachment = avatarAttachment;
        }

        public BadgeItemBean getBadge() {
            return badge;
        }

        public void setBadge(BadgeItemBean badge) {
            this.badge = badge;
        }

        public String getBadgeTips() {
            return badgeTips;
        }

        public void setBadgeTips(String badgeTips) {
            this.badgeTips = badgeTips;
        }

        public String getBuyTips() {
            return buyTips;
        }

        public void setBuyTips(String buyTips) {
            this.buyTips = buyTips;
        }

        public int getCardDropLeft() {
            return cardDropLeft;
        }

        public void setCardDropLeft(int cardDropLeft) {
            this.cardDropLeft = cardDropLeft;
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

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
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

        public List<OwnedCardsBean> getOwnedCards() {
            return ownedCards;
        }

        public void setOwnedCards(List<OwnedCardsBean> ownedCards) {
            this.ownedCards = ownedCards;
        }

        /**
         * Describes one avatar attachment with its name, image url and source string. Its isOwned
         * and isEquipped values are ints, not booleans.
         */
        public static class AvatarAttachmentBean {
            @SerializedName("id")
            private int id;
            /**
             * Read as a JSON number; Gson will not map true or false into this int field.
             */
            @SerializedName("isEquipped")
            private int isEquipped;
            @SerializedName("isOwned")
            private int isOwned;
            @SerializedName("name")
            private String name;
            @SerializedName("source")
            private String source;
            @SerializedName("url")
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsEquipped() {
                return isEquipped;
            }

            public void setIsEquipped(int isEquipped) {
                this.isEquipped = isEquipped;
            }

            public int getIsOwned() {
                return isOwned;
            }

            public void setIsOwned(int isOwned) {
                this.isOwned = isOwned;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /** A card of the box; it is copied field by field, by JSON name, into PersonBoxBean's card. */
        public static class CardsBean {
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("cover")
            private String cover;
            @SerializedName("description")
            private String description;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("property")
            private int property;
            @SerializedName("userName")
            private String userName;
        }

        /**
         * One owned-card record: an amount, a gameCardId and an isNew value, all ints that default
         * to 0 when missing.
         */
        public static class OwnedCardsBean {
            /**
             * A plain int count; the class does not check that it is positive, so 0 or negative
             * values pass through as sent.
             */
            @SerializedName("amount")
            private int amount;
            @SerializedName("gameCardId")
            private int gameCardId;
            /**
             * An int, not a boolean, so the reply must send a number here; it is 0 when absent.
             */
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
