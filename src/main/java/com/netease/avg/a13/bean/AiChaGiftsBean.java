package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChaGiftsBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("giftList")
        private List<ListBean> giftList;
        @SerializedName("hint")
        private String hint;

        public List<ListBean> getGiftList() {
            return giftList;
        }

        public String getHint() {
            return hint;
        }

        public static class ListBean {
        }
    }
}
