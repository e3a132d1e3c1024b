/*
 * Models a JSON response with a status number and a data array of save records, which Gson fills
 * through the @SerializedName keys. The class does not extend BaseBean, so status is declared
 * here. Callers read the records through getters that return the stored values unchecked.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListArchiveBean {

    /**
     * Parsed as int, so a missing status key reads as 0 rather than null.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private List<DataBean> data;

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
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("image")
        private String image;
        @SerializedName("isAuto")
        private int isAuto;
        @SerializedName("isZip")
        private int isZip;
        @SerializedName("modifyTime")
        private long modifyTime;
        /**
         * Declared Integer, unlike the other numeric fields, so a missing or null position key
         * leaves null and an explicit 0 stays distinguishable from no value; unboxing it into an
         * int without a null check throws NullPointerException.
         */
        @SerializedName("position")
        private Integer position;
        /**
         * save and saveId are kept as raw strings; nothing here parses or decodes their contents.
         */
        @SerializedName("save")
        private String save;
        @SerializedName("saveId")
        private String saveId;
        @SerializedName("saveName")
        private String saveName;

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
