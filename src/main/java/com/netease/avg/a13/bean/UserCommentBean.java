/*
 * Parses a data.list[] reply whose items reuse PersonSayItemBean.DataBean. That type decides how
 * each comment entry is read, so a change to it reaches this reply too.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserCommentBean extends BaseBean {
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
        private List<PersonSayItemBean.DataBean> list;

        public List<PersonSayItemBean.DataBean> getList() {
            return list;
        }

        public void setList(List<PersonSayItemBean.DataBean> list) {
            this.list = list;
        }
    }
}
