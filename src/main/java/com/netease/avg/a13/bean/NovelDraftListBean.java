/*
 * Holds a parsed JSON reply whose data key is an array of entries, each with an id, a backupName
 * and a createTime.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelDraftListBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("backupName")
        private String backupName;
        /**
         * A long, so numbers past 2147483647 fit; the value is kept as sent with no unit applied,
         * and a missing key reads 0.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;

        public String getBackupName() {
            return backupName;
        }

        public void setBackupName(String backupName) {
            this.backupName = backupName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
