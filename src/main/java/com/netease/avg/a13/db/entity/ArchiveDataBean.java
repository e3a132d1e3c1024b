/*
 * Holds one save record as plain fields: the game and record ids, an image, the save data and its
 * name, the int values isauto and iszip, creation and modification times, a user id and an
 * optional position. Two constructors fill the fields from differently ordered arguments. Every
 * field is read and written through a plain getter and setter with no checks.
 */
package com.netease.avg.a13.db.entity;

public class ArchiveDataBean {

    public ArchiveDataBean() {

    }

    /**
     * Takes gameId before id and creatTime before modifyTime, and leaves userid at its
     * empty-string default. Both ids are Strings and both times are longs, so swapping them still
     * compiles but stores each value in the other field.
     */
    public ArchiveDataBean(String gameId, String id, String image, String save, String saveName, long creatTime,long modifyTime, int isAuto
            , int isZip,Integer position) {
        this.gameid = gameId;
        this.id = id;
        this.image = image;
        this.save = save;
        this.savename = saveName;
        this.creattime = creatTime;
        this.modifytime = modifyTime;
        this.isauto = isAuto;
        this.iszip = isZip;
        this.position=position;
    }

    /**
     * Takes id before gameid, the two int values before the times, and modifytime before
     * creattime, and also sets userid. For example, the first argument lands in id here but in
     * gameid in the other constructor.
     */
    public ArchiveDataBean(String id, String gameid, String image, String save, String savename, int isauto, int iszip,
                           long modifytime, long creattime, String userid,Integer position) {
        this.id = id;
        this.gameid = gameid;
        this.image = image;
        this.save = save;
        this.savename = savename;
        this.isauto = isauto;
        this.iszip = iszip;
        this.modifytime = modifytime;
        this.creattime = creattime;
        this.userid = userid;
        this.position=position;
    }

    /**
     * String fields start as empty strings and numbers start at 0, so a bean from the no-arg
     * constructor returns non-null values until they are set.
     */
    private String id = "";

    private String gameid = "";
    private String image = "";
    private String save = "";
    private String savename = "";
    private int isauto = 0;
    private int iszip = 0;
    private long modifytime = 0;
    private long creattime = 0;
    private String userid = "";
    /**
     * Position is a boxed Integer, so unlike the other numbers it can be null; it stays null
     * unless a constructor or setPosition gives it a value.
     */
    private Integer position=null;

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

    public Integer getPosition() {
        return position;
    }

    public String getSave() {
        return save;
    }

    public String getSavename() {
        return savename;
    }

    public String getUserid() {
        return userid;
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

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setSavename(String savename) {
        this.savename = savename;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
