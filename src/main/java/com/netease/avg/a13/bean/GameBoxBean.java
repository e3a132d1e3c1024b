/*
 * Holds one game's card boxes and its sugarConfig entries, built by Gson from a JSON response. The
 * top-level "data" object becomes DataBean, which holds the game's own fields plus two lists. The
 * "boxes" list holds BoxesBean objects, each with its own "cards" list of CardsBean and an
 * avatarAttachment and badge object. The "sugarConfig" list holds SugarConfigBean objects, each
 * with price fields and a luckyBagCount. Keys are matched through @SerializedName, so a repeated
 * key such as "cover" or "id" lands in a different field at each level, depending on which class
 * Gson is filling. Callers walk data, then boxes, then cards, and must null-check each list,
 * because an absent key leaves it null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also reads any fields BaseBean declares from the same top-level JSON object as "data".
 */
public class GameBoxBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so Gson creates it without a GameBoxBean instance. Each field keeps its default,
     * null or 0, until Gson or a setter assigns it.
     */
    public static class DataBean {

        @SerializedName("authorName")
        private String authorName;
        /**
         * bagItemAmount and rewardSugar are plain ints stored as sent. Nothing here relates them
         * to the sugarConfig entries or to card amounts.
         */
        @SerializedName("bagItemAmount")
        private int bagItemAmount;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Filled from the "id" key directly inside "data", separate from the "id" values that
         * boxes, cards and the avatar attachment map into their own fields.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("rewardSugar")
        private int rewardSugar;
        /**
         * Both lists are stored and returned by reference. setBoxes keeps the caller's list
         * itself, so later changes to that list show through getBoxes, and the same holds for
         * sugarConfig.
         */
        @SerializedName("boxes")
        private List<BoxesBean> boxes;
        @SerializedName("sugarConfig")
        private List<SugarConfigBean> sugarConfig;
        /**
         * This cover belongs to the game record. BoxesBean, CardsBean and SugarConfigBean each map
         * their own "cover" key into separate fields.
         */
        @SerializedName("cover")
        private String cover;

        public String getAuthorName() {
            return authorName;
        }

        public int getBagItemAmount() {
            return bagItemAmount;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public int getRewardSugar() {
            return rewardSugar;
        }

        public List<BoxesBean> getBoxes() {
            return boxes;
        }

        public List<SugarConfigBean> getSugarConfig() {
            return sugarConfig;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBagItemAmount(int bagItemAmount) {
            this.bagItemAmount = bagItemAmount;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRewardSugar(int rewardSugar) {
            this.rewardSugar = rewardSugar;
        }

        public void setBoxes(List<BoxesBean> boxes) {
            this.boxes = boxes;
        }

        public void setSugarConfig(List<SugarConfigBean> sugarConfig) {
            this.sugarConfig = sugarConfig;
        }

        /**
         * One entry of sugarConfig, declared static so Gson can build it without a DataBean
         * instance.
         */
        public static class SugarConfigBean {

            @SerializedName("buyTips")
            private String buyTips;
            /**
             * An int kept as sent. 0 results both from an absent key and from an explicit 0, so
             * the two cannot be told apart after parsing.
             */
            @SerializedName("code")
            private int code;
            @SerializedName("cover")
            private String cover;
            @SerializedName("luckyBagCount")
            private int luckyBagCount;
            /**
             * price and starSandPrice come from separate keys, and this class computes neither
             * from the other, so any mix of zero and nonzero values can be held.
             */
            @SerializedName("price")
            private int price;
            @SerializedName("starSandPrice")
            private int starSandPrice;

            public String getBuyTips() {
                return buyTips;
            }

            public int getCode() {
                return code;
            }

            public String getCover() {
                return cover;
            }

            public int getLuckyBagCount() {
                return luckyBagCount;
            }

            public int getPrice() {
                return price;
            }

            public int getStarSandPrice() {
                return starSandPrice;
            }

            public void setBuyTips(String buyTips) {
                this.buyTips = buyTips;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setLuckyBagCount(int luckyBagCount) {
                this.luckyBagCount = luckyBagCount;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setStarSandPrice(int starSandPrice) {
                this.starSandPrice = starSandPrice;
            }
        }

        /**
         * One box. cardCount is its own JSON number and is not kept in step with cards: if the
         * server sends cardCount 10 with three cards, both values remain as sent.
         */
        public static class BoxesBean {

            /**
             * Stays null when the JSON has no "avatarAttachment" key or sends null, and
             * getAvatarAttachment then returns null.
             */
            @SerializedName("avatarAttachment")
            private AvatarAttachmentBean avatarAttachment;
            /**
             * BadgeItemBean is declared outside this class, so Gson builds it using that type's
             * own field mappings.
             */
            @SerializedName("badge")
            private BadgeItemBean badge;
            @SerializedName("cardCount")
            private int cardCount;
            @SerializedName("cover")
            private String cover;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            /**
             * setCards stores the given list as it is, and getCards returns it with no copy and no
             * replacement of null by an empty list.
             */
            @SerializedName("cards")
            private List<CardsBean> cards;

            public AvatarAttachmentBean getAvatarAttachment() {
                return avatarAttachment;
            }

            public BadgeItemBean getBadge() {
                return badge;
            }

            public int getCardCount() {
                return cardCount;
            }

            public String getCover() {
                return cover;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<CardsBean> getCards() {
                return cards;
            }


            public void setAvatarAttachment(AvatarAttachmentBean avatarAttachment) {
                this.avatarAttachment = avatarAttachment;
            }

            public void setBadge(BadgeItemBean badge) {
                this.badge = badge;
            }

            public void setCardCount(int cardCount) {
                this.cardCount = cardCount;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCards(List<CardsBean> cards) {
                this.cards = cards;
            }

            /**
             * One card in a box. gameCardBoxId and gameId are read on their own and are never
             * checked here against the enclosing box's id or the game's id.
             */
            public static class CardsBean {

                @SerializedName("amount")
                private int amount;
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("cardUrl")
                private String cardUrl;
                /**
                 * certificationAuthorId, userId and id are independent ints from separate keys;
                 * this class links none of them.
                 */
                @SerializedName("certificationAuthorId")
                private int certificationAuthorId;
                @SerializedName("cover")
                private String cover;
                @SerializedName("description")
                private String description;
                /**
                 * fileType is a free string, and this class neither restricts nor validates its
                 * values.
                 */
                @SerializedName("fileType")
                private String fileType;
                @SerializedName("gameCardBoxId")
                private int gameCardBoxId;
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("id")
                private int id;
                /**
                 * isAvatar is an int stored unchanged, and a missing key reads as 0.
                 */
                @SerializedName("isAvatar")
                private int isAvatar;
                @SerializedName("name")
                private String name;
                /**
                 * orderId is only stored. The cards list keeps the order of the JSON array and is
                 * not sorted by orderId here.
                 */
                @SerializedName("orderId")
                private int orderId;
                /**
                 * property is an int whose values this class does not interpret.
                 */
                @SerializedName("property")
                private int property;
                @SerializedName("userId")
                private int userId;
                @SerializedName("userName")
                private String userName;

                public int getAmount() {
                    return amount;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getCardUrl() {
                    return cardUrl;
                }

                public int getCertificationAuthorId() {
                    return certificationAuthorId;
                }

                public String getCover() {
                    return cover;
                }

                public String getDescription() {
                    return description;
                }

                public String getFileType() {
                    return fileType;
                }

                public int getGameCardBoxId() {
                    return gameCardBoxId;
                }

                public int getGameId() {
                    return gameId;
                }

                public int getId() {
                    return id;
                }

                public int getIsAvatar() {
                    return isAvatar;
                }

                public String getName() {
                    return name;
                }

                public int getOrderId() {
                    return orderId;
                }

                public int getProperty() {
                    return property;
                }

                public int getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setCardUrl(String cardUrl) {
                    this.cardUrl = cardUrl;
                }

                public void setCertificationAuthorId(int certificationAuthorId) {
                    this.certificationAuthorId = certificationAuthorId;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public void setGameCardBoxId(int gameCardBoxId) {
                    this.gameCardBoxId = gameCardBoxId;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsAvatar(int isAvatar) {
                    this.isAvatar = isAvatar;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public void setProperty(int property) {
                    this.property = property;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
            /**
             * Static nested type for the avatarAttachment object. Gson maps its six keys into
             * these fields independently of any outer "id" or "name".
             */
            public static class AvatarAttachmentBean {

                @SerializedName("id")
                private int id;
                /**
                 * isEquipped and isOwned are separate ints, and nothing here enforces a relation
                 * between them, so any pair of values can be held.
                 */
                @SerializedName("isEquipped")
                private int isEquipped;
                @SerializedName("isOwned")
                private int isOwned;
                @SerializedName("name")
                private String name;
                /**
                 * source and url are raw strings stored without parsing or checking.
                 */
                @SerializedName("source")
                private String source;
                @SerializedName("url")
                private String url;

                public int getId() {
                    return id;
                }

                public int getIsEquipped() {
                    return isEquipped;
                }

                public int getIsOwned() {
                    return isOwned;
                }

                public String getName() {
                    return name;
                }

                public String getSource() {
                    return source;
                }

                public String getUrl() {
                    return url;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsEquipped(int isEquipped) {
                    this.isEquipped = isEquipped;
                }

                public void setIsOwned(int isOwned) {
                    this.isOwned = isOwned;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSource(String source) {
                    this.source = source;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
