package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FlutterGameEditTagsBean {

    public static class Category {
        @SerializedName("select")
        private List<SelectBean> select;

        public List<SelectBean> getSelect() {
            return select;
        }

        public static class SelectBean {
        }
    }
}
