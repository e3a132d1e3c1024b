/*
 * Carries a card configuration reply: under "data" sit a list of cards and an integer locker size,
 * beside BaseBean's status. Each card gives its id, an order id, an integer property, a file type
 * and two image strings, cover and iconUrl. Callers walk getData() and then getCards(), checking
 * for null at each level, since Gson leaves absent objects and arrays null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CardConfigBean extends BaseBean {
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
         * Kept in the JSON array's order; nothing here sorts it by orderId.
         */
        @SerializedName("cards")
        private List<CardsBean> cards;
        /**
         * Independent of cards.size(); nothing in this class ties the two together.
         */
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
            @SerializedName("cover")
            private String cover;
            /**
             * fileType is a free string that this class does not check.
             */
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("iconUrl")
            private String iconUrl;
            @SerializedName("id")
            private int id;
            @SerializedName("orderId")
            private int orderId;
            /**
             * It has the same key and int type as in BigCardBean, so a card's property value can
             * be copied across without conversion.
             */
            @SerializedName("property")
            private int property;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }
        }
    }
}
