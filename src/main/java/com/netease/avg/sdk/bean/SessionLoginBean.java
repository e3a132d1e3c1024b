/*
 * Maps a session-login response whose payload sits under the JSON key data, with the other
 * envelope fields inherited from BaseBean. DataBean holds hostId, id and matrixAid as ints, so any
 * key missing from the response reads as 0 rather than null. As a result, an absent value and a
 * real 0 cannot be told apart.
 */
package com.netease.avg.sdk.bean;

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

        public int getId() {
            return id;
        }

        public int getMatrixAid() {
            return matrixAid;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMatrixAid(int matrixAid) {
            this.matrixAid = matrixAid;
        }
    }
}
