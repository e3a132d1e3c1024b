/*
 * Gson maps a reply whose "data" object holds a "list" of entries, each carrying four strings: an
 * action URL, a name for that URL, a card name and an image URL. Unlike the other list replies
 * here, DataBean has no totalSize, so the list length is the only count available. The item type
 * is named StarEdgeListData rather than ListBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StarEdgeListBean extends BaseBean {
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
         * Null if "list" is absent, so check it before iterating.
         */
        @SerializedName("list")
        private List<StarEdgeListData> list;

        public List<StarEdgeListData> getList() {
            return list;
        }

        public void setList(List<StarEdgeListData> list) {
            this.list = list;
        }

        public static class StarEdgeListData {
            /**
             * actUrl and actUrlName are stored separately. Nothing here pairs or checks them, so
             * one can be null while the other is set.
             */
            @SerializedName("actUrl")
            private String actUrl;
            @SerializedName("actUrlName")
            private String actUrlName;
            @SerializedName("cardName")
            private String cardName;
            @SerializedName("imageUrl")
            private String imageUrl;

            public String getActUrl() {
                return actUrl;
            }

            public void setActUrl(String actUrl) {
                this.actUrl = actUrl;
            }

            public String getActUrlName() {
                return actUrlName;
            }

            public void setActUrlName(String actUrlName) {
                this.actUrlName = actUrlName;
            }

            public String getCardName() {
                return cardName;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
