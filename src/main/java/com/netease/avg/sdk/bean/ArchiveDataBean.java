/*
 * Plain holder for one save-archive record, with no @SerializedName, so reflective mapping uses
 * the field names as written.
 */
package com.netease.avg.sdk.bean;

public class ArchiveDataBean {

    /**
     * The argument order differs from the field order: creattime comes before modifytime, then
     * isauto and iszip. Arguments are stored as given, so nulls can be passed in.
     */
    public ArchiveDataBean(String gameid, String id, String image, String save, String savename, long creattime,
                           long modifytime, int isauto, int iszip) {
        this.gameid = gameid;
        this.id = id;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.creattime = creattime;
        this.modifytime = modifytime;
        this.isauto = isauto;
        this.iszip = iszip;
    }

    /**
     * Leaves the defaults, so every string is "" and every number is 0.
     */
    public ArchiveDataBean() {

    }

    /**
     * The "" defaults mean an instance built with no arguments never returns null strings.
     */
    private String gameid = "";
    private String id = "";
    private String image = "";
    private String save = "";
    private String savename = "";
    private int isauto = 0;
    private int iszip = 0;
    /**
     * Both times are long.
     */
    private long modifytime = 0;
    private long creattime = 0;

    public long getCreattime() {
        return creattime;
    }

    public String getGameid() {
        return gameid;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsauto() {
        return isauto;
    }

    public int getIszip() {
        return iszip;
    }

    public long getModifytime() {
        return modifytime;
    }

    public String getSave() {
        return save;
    }

    public String getSavename() {
        return savename;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public void setIszip(int iszip) {
        this.iszip = iszip;
    }

    public void setModifytime(long modifytime) {
        this.modifytime = modifytime;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setSavename(String savename) {
        this.savename = savename;
    }
}
