/*
 * Holds one game save record: identifiers, cover and save links, a display name, flags for
 * auto-save and packaging, two timestamps and an optional slot position. String fields default to
 * "" and numbers to 0, so a bean from the no-argument constructor returns no nulls except
 * position.
 */
package com.netease.avg.sdk.db.entity;

/**
 * 游戏存档
 */
public class ArchiveDataBean {
    private String id = "";//存档id

    private String gameid = "";//游戏id

    private String image = "";//封面链接

    private String save = "";//存档链接

    private String savename = "";//存档名称

    private String userid = "";//用户id

    private int isauto = 0;//是否为自动存档

    private int iszip = 0;//是否为解压包

    private long modifytime = 0;

    private long creattime = 0;

    /**
     * Boxed so that null can mean no slot is assigned, and callers unboxing it to int must check
     * for null first.
     */
    private Integer position = null;//存档位置

    public long getCreattime() {
        return creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsauto() {
        return isauto;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public int getIszip() {
        return iszip;
    }

    public void setIszip(int iszip) {
        this.iszip = iszip;
    }

    public long getModifytime() {
        return modifytime;
    }

    public void setModifytime(long modifytime) {
        this.modifytime = modifytime;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getSavename() {
        return savename;
    }

    public void setSavename(String savename) {
        this.savename = savename;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public ArchiveDataBean() {

    }

    /**
     * Takes gameid before id and leaves userid at its default "", unlike the other full
     * constructor.
     */
    public ArchiveDataBean(String gameid, String id, String image, String save, String savename, long creattime, long modifytime, int isauto, int iszip, Integer position) {
        this.gameid = gameid;
        this.id = id;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.creattime = creattime;
        this.modifytime = modifytime;
        this.isauto = isauto;
        this.iszip = iszip;
        this.position = position;
    }

    /**
     * Parameters follow the field declaration order and include userid. Both constructors take
     * several Strings in a row, so swapped arguments still compile.
     */
    public ArchiveDataBean(String id, String gameid, String image, String save, String savename, String userid, int isauto, int iszip, long modifytime, long creattime, Integer position) {
        this.id = id;
        this.gameid = gameid;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.userid = userid;
        this.isauto = isauto;
        this.iszip = iszip;
        this.modifytime = modifytime;
        this.creattime = creattime;
        this.position = position;
    }
}
