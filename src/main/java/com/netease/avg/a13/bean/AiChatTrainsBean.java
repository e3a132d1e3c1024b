/*
 * Gson maps a response whose "data" object holds "list", where each entry carries init, isManual,
 * msg and select.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChatTrainsBean extends BaseBean {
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
             * init and select are public, so they can be read or set directly as well as through
             * their accessors; both routes touch the same field.
             */
            @SerializedName("init")
            public boolean init;
            /**
             * An int rather than a boolean; it is 0 when the key is absent.
             */
            @SerializedName("isManual")
            private int isManual;
            @SerializedName("msg")
            private String msg;
            @SerializedName("select")
            public boolean select;

            public boolean getInit() {
                return init;
            }

            public void setInit(boolean init) {
                this.init = init;
            }

            public int getIsManual() {
                return isManual;
            }

            public void setIsManual(int isManual) {
                this.isManual = isManual;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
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
