/*
 * Parses a response whose data is a JSON array, with each element becoming a DataBean that holds
 * an id, name, previewUrl and selected flag. The list keeps the array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//我的卡包-我的水印
public final class UserOwnerWatermaskBean extends BaseBean {

    /**
     * Null when the data key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public final List<DataBean> getData() {
        return data;
    }

    public final void setData(List<DataBean> data) {
        this.data = data;
    }

    public static final class DataBean {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("previewUrl")
        private String previewUrl;

        @SerializedName("selected")
        private boolean selected;

        public final int getId() {
            return id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPreviewUrl() {
            return previewUrl;
        }

        public final void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        /**
         * Named getSelected rather than isSelected; Gson works on the field, so the accessor name
         * does not affect parsing.
         */
        public final boolean getSelected() {
            return selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * A public no-argument constructor that Gson can call to create each element; it sets
         * nothing, so every field starts at its Java default.
         */
        public DataBean() {

        }
    }
}
