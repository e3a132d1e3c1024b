/*
 * Parses a data.list[] reply into ListBean titles, each with an id, an equipped flag, a name and a
 * title type. Gson builds DataBean, then one ListBean per array element in server order. A caller
 * walks getData, getList and then the entries, guarding each step for null when a level is
 * missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserTitleListBean extends BaseBean {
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
            @SerializedName("id")
            private int id;
            /**
             * An int flag, not a boolean; a JSON true or false here makes the parse fail.
             */
            @SerializedName("isEquipped")
            private int isEquipped;
            @SerializedName("name")
            private String name;
            /**
             * Raw type number as sent; an absent key reads as 0.
             */
            @SerializedName("titleType")
            private int titleType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsEquipped() {
                return isEquipped;
            }

            public void setIsEquipped(int isEquipped) {
                this.isEquipped = isEquipped;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTitleType() {
                return titleType;
            }

            public void setTitleType(int titleType) {
                this.titleType = titleType;
            }
        }
    }
}
