/*
 * Decodes a list-of-saves response: a status integer and a data array of DataBean entries, one per
 * save, each carrying ids, a name, timestamps, a preview image string, the save payload and two
 * integer flags. Gson builds the list from the JSON array; a missing data key leaves the list
 * null, while an empty array yields an empty list.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListArchiveBean {

    @SerializedName("data")
    private List<DataBean> data;
    /**
     * An absent status key reads as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("status")
    private int            status;

    public List<DataBean> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * createTime and modifyTime are long, so timestamps larger than the int range fit.
         */
        @SerializedName("createTime")
        private long    createTime;
        @SerializedName("image")
        private String  image;
        /**
         * isAuto and isZip are integer flags; absent keys read as 0.
         */
        @SerializedName("isAuto")
        private int     isAuto;
        @SerializedName("isZip")
        private int     isZip;
        @SerializedName("modifyTime")
        private long    modifyTime;
        /**
         * Boxed Integer, unlike the other numbers, so a missing or null position stays null
         * instead of 0; unboxing it without a check throws NullPointerException.
         */
        @SerializedName("position")
        private Integer position;
        @SerializedName("save")
        private String  save;
        @SerializedName("saveId")
        private String  saveId;
        @SerializedName("saveName")
        private String  saveName;

        public long getCreateTime() {
            return createTime;
        }

        public String getImage() {
            return image;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public int getIsZip() {
            return isZip;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public Integer getPosition() {
            return position;
        }

        public String getSave() {
            return save;
        }

        public String getSaveId() {
            return saveId;
        }

        public String getSaveName() {
            return saveName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsAuto(int isAuto) {
            this.isAuto = isAuto;
        }

        public void setIsZip(int isZip) {
            this.isZip = isZip;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public void setSave(String save) {
            this.save = save;
        }

        public void setSaveId(String saveId) {
            this.saveId = saveId;
        }

        public void setSaveName(String saveName) {
            this.saveName = saveName;
        }
    }
}
