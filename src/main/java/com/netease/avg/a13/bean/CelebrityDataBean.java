package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CelebrityDataBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("popular")
        private List<UrBean> popular;
        @SerializedName("ssr")
        private List<UrBean> ssr;
        @SerializedName("ur")
        private List<UrBean> ur;

        public List<UrBean> getPopular() {
            return popular;
        }

        public List<UrBean> getSsr() {
            return ssr;
        }

        public List<UrBean> getUr() {
            return ur;
        }

        public static class UrBean {
        }
    }
}
