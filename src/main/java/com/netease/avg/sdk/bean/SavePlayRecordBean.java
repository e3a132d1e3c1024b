/*
 * Describes one saved play record: save data and name, an image string, a save id, a position,
 * timestamps as longs, and the int flags isAuto and isZip. Each field maps to a fixed JSON key
 * through @SerializedName.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class SavePlayRecordBean {

    /**
     * createTime and modifyTime are longs, so they can hold values beyond the int range.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("image")
    private String image;
    /**
     * This field is stored and serialized as position, but it is exposed through getIndex and
     * setIndex.
     */
    @SerializedName("position")
    private int position;
    /**
     * isAuto and isZip are ints rather than booleans, so the JSON carries numbers for them, and
     * they read 0 when unset.
     */
    @SerializedName("isAuto")
    private int isAuto;
    @SerializedName("isZip")
    private int isZip;
    @SerializedName("modifyTime")
    private long modifyTime;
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

    public int getIndex() {
        return position;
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

    public void setIndex(int position) {
        this.position = position;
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
