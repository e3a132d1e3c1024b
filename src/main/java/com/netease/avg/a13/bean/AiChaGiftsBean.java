/*
 * Gson maps a response whose "data" object holds "giftList", a list of gifts, and "hint", a
 * string. Each gift carries an icon, an id, an intimacy value, a name, a price and a select flag.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChaGiftsBean extends BaseBean {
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
         * Null when the key is absent, so callers must check before iterating.
         */
        @SerializedName("giftList")
        private List<ListBean> giftList;
        @SerializedName("hint")
        private String hint;

        public List<ListBean> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<ListBean> giftList) {
            this.giftList = giftList;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        /**
         * Gson reads and writes the fields directly, so the getter names (getSelect rather than
         * isSelect) do not affect the JSON mapping.
         */
        public static class ListBean {
            @SerializedName("icon")
            private String icon;
            @SerializedName("id")
            private int id;
            @SerializedName("intimacy")
            private int intimacy;
            @SerializedName("name")
            private String name;
            /**
             * Is 0 when absent; the unit is not defined here.
             */
            @SerializedName("price")
            private int price;
            /**
             * Is false when absent; setSelect lets the list entry itself hold the user's current
             * choice.
             */
            @SerializedName("select")
            private boolean select;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIntimacy() {
                return intimacy;
            }

            public void setIntimacy(int intimacy) {
                this.intimacy = intimacy;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
