/*
 * Represents the reply to a session login as Gson maps it from JSON: BaseBean's fields plus a
 * "data" object of account and status values. Every nested number is an int that reads 0 when its
 * key is absent, and every String reads null.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Description : session登录返回数据
 */
public class SessionLoginBean extends BaseBean{

    /**
     * Left null when the reply lacks "data", so read it only after a null check.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("userName")
        private String userName;
        @SerializedName("matrixUserName")
        private String matrixUserName;
        @SerializedName("hostId")
        private int hostId;
        @SerializedName("matrixAid")
        private int matrixAid;
        /**
         * An int flag read straight from the JSON; the class puts no limit on its value, so any
         * number in the reply is kept.
         */
        @SerializedName("isSuperManager")
        private int isSuperManager;
        /**
         * Set only during JSON deserialization, since Gson writes fields by reflection. Java
         * callers can read it through getTeenLockTip but have no setter to change it.
         */
        @SerializedName("teenLockTip")
        private String teenLockTip;
        @SerializedName("teenStatus")
        private int teenStatus;


        public int getHostId() {
            return hostId;
        }

        public int getId() {
            return id;
        }

        public int getIsSuperManager() {
            return isSuperManager;
        }

        public int getMatrixAid() {
            return matrixAid;
        }

        public String getMatrixUserName() {
            return matrixUserName;
        }

        public String getTeenLockTip() {
            return teenLockTip;
        }

        public int getTeenStatus() {
            return teenStatus;
        }

        public String getUserName() {
            return userName;
        }

        public void setHostId(int hostId) {
            this.hostId = hostId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSuperManager(int isSuperManager) {
            this.isSuperManager = isSuperManager;
        }

        public void setMatrixAid(int matrixAid) {
            this.matrixAid = matrixAid;
        }

        public void setMatrixUserName(String matrixUserName) {
            this.matrixUserName = matrixUserName;
        }


        public void setTeenStatus(int teenStatus) {
            this.teenStatus = teenStatus;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
