/*
 * Gson maps a reply whose "data" object holds a "list" of entries. Each entry has a long
 * createTime, a game name, a remark, an int starSand amount and a type name. There is no
 * totalSize, so paging code can only use the list itself. Extending BaseBean means any fields
 * declared there come from the same object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StarHistoryBean extends BaseBean {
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
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("remark")
            private String remark;
            /**
             * A plain int; nothing here checks its sign, so a negative or zero value is kept
             * exactly as sent.
             */
            @SerializedName("starSand")
            private int starSand;
            /**
             * Free text alongside remark, which nothing here maps to a fixed set of values.
             */
            @SerializedName("typeName")
            private String typeName;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getStarSand() {
                return starSand;
            }

            public void setStarSand(int starSand) {
                this.starSand = starSand;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
