/*
 * Parses a response whose data object holds two coin totals and a list of id and price entries;
 * Gson fills data, then list, then each ListBean by key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameDonateListBean extends BaseBean {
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
         * coin and donatedCoin are separate ints taken straight from the JSON; nothing here
         * derives one from the other or sums the list prices.
         */
        @SerializedName("coin")
        private int coin;
        @SerializedName("donatedCoin")
        private int donatedCoin;
        /**
         * Null when the key is absent and empty for a JSON [], so callers should check before
         * iterating.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getDonatedCoin() {
            return donatedCoin;
        }

        public void setDonatedCoin(int donatedCoin) {
            this.donatedCoin = donatedCoin;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry pairs an id with a price held as an int like the totals; a missing price
         * reads as 0.
         */
        public static class ListBean {
            @SerializedName("id")
            private int id;
            @SerializedName("price")
            private int price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
