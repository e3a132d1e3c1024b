/*
 * Maps a reply whose "data" object carries a single int, payOrderId, which Gson fills. It is left
 * at 0 when the key is absent, so a 0 cannot be told apart from a missing id.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public final class AvatarOrderResultBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean dataBean) {
        data = dataBean;
    }

    public static final class DataBean {

        @SerializedName("payOrderId")
        private int payOrderId;

        public final int getPayOrderId() {
            return payOrderId;
        }

        public final void setPayOrderId(int payOrderId) {
            this.payOrderId = payOrderId;
        }
    }
}
