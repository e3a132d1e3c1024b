/*
 * Maps a session-login response whose "data" object holds three ints, hostId, id and matrixAid,
 * which Gson sets by key. A key missing from the JSON leaves its int at 0, and a missing "data"
 * object makes getData() return null.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SessionLoginBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("hostId")
        private int hostId;
        @SerializedName("id")
        private int id;
        @SerializedName("matrixAid")
        private int matrixAid;

        public int getHostId() {
            return hostId;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMatrixAid() {
            return matrixAid;
        }

        public void setMatrixAid(int matrixAid) {
            this.matrixAid = matrixAid;
        }
    }
}
