/*
 * Response whose data object carries one orientationMode int, read by Gson under that key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorModeInfoBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A missing key reads 0, the same as an explicit 0, so 0 cannot signal that the key was
         * absent.
         */
        @SerializedName("orientationMode")
        private int orientationMode;

        public int getOrientationMode() {
            return orientationMode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }
    }
}
