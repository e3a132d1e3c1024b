/*
 * Models a response whose "data" object holds a "list" of entries, each pairing an "onlineTime"
 * long with a "versionDescription" String. Gson fills the nested DataBean and ListBean, and
 * callers read them through getData().getList().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GameUpdateLogBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Held as a long so large values such as 1600000000000 do not overflow; the list keeps
             * the JSON array's order and nothing here sorts it.
             */
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("versionDescription")
            private String versionDescription;

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public void setVersionDescription(String versionDescription) {
                this.versionDescription = versionDescription;
            }
        }
    }
}
