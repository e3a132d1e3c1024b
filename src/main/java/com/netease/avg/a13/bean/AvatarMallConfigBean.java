/*
 * Parses a config reply through Gson: its "data" object yields two strings, purchaseNotes and ver,
 * and each is null when its key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public final class AvatarMallConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean dataBean) {
        data = dataBean;
    }

    public static final class DataBean {

        /**
         * Kept as one string exactly as it was decoded from JSON. Null means the key was absent or
         * held JSON null.
         */
        @SerializedName("purchaseNotes")
        private String purchaseNotes;
        @SerializedName("ver")
        private String ver;

        public final String getPurchaseNotes() {
            return purchaseNotes;
        }

        public final String getVer() {
            return ver;
        }

        public final void setPurchaseNotes(String purchaseNotes) {
            this.purchaseNotes = purchaseNotes;
        }

        public final void setVer(String ver) {
            this.ver = ver;
        }
    }
}
