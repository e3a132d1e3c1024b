package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardDetailBean2 {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("avatarAttachment")
        private AvatarAttachmentBean avatarAttachment;
        @SerializedName("badge")
        private BadgeItemBean badge;
        @SerializedName("badgeTips")
        private String badgeTips;
        @SerializedName("buyTips")
        private String buyTips;
        @SerializedName("cardDropLeft")
        private int cardDropLeft;
        @SerializedName("cards")
        private String cards;
        @SerializedName("cover")
        private String cover;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private boolean gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("ownedCards")
        private List<OwnedCardsBean> ownedCards;

        public AvatarAttachmentBean getAvatarAttachment() {
            return avatarAttachment;
        }

        public BadgeItemBean getBadge() {
            return badge;
        }

        public String getBadgeTips() {
            return badgeTips;
        }

        public String getBuyTips() {
            return buyTips;
        }

        public int getCardDropLeft() {
            return cardDropLeft;
        }

        public String getCards() {
            return cards;
        }

        public String getCover() {
            return cover;
        }

        public int getGameId() {
            return gameId;
        }

        public boolean getGameName() {
            return gameName;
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

        public static class AvatarAttachmentBean {
        }

        public static class CardsBean {
        }

        public static class OwnedCardsBean {
        }
    }
}
