package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.net.URL;

public class NewActivityBean {

    public static class DataBean {
        @SerializedName("popPicUrl")
        private URL popPicUrl;

        public URL getPopPicUrl() {
            return popPicUrl;
        }
    }
}
