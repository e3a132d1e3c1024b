/*
 * Wraps ad context as a JSON string under "extra". ExtraInfo is its structured form. Because extra
 * is a plain String, Gson does not nest ExtraInfo, and a second toJson or fromJson pass is needed
 * to move between them.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ADSdkExtraBean {

    /**
     * extra : JSON string of {@link ExtraInfo}
     */

    @SerializedName("extra")
    private String extra;

    /**
     * Gson-mapped fields describing one ad request. The ids are strings, except gameId and userId.
     */
    public static class ExtraInfo {
        /**
         * adId :
         * appId :
         * gameId :
         * location :
         * slotId :
         * token :
         * udid :
         * userId :
         */

        @SerializedName("adId")
        private String adId;
        @SerializedName("appId")
        private String appId;
        /**
         * gameId and location are primitive, so a missing key leaves 0.
         */
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("location")
        private int location;
        @SerializedName("slotId")
        private String slotId;
        @SerializedName("token")
        private String token;
        @SerializedName("udid")
        private String udid;
        /**
         * userId is boxed so an absent key stays null; getUserId then reads 0, as gameId and
         * location do.
         */
        @SerializedName("userId")
        private Integer userId;

        public String getAdId() {
            return adId;
        }

        public String getAppId() {
            return appId;
        }

        public int getGameId() {
            return gameId;
        }

        public int getLocation() {
            return location;
        }

        public String getSlotId() {
            return slotId;
        }

        public String getToken() {
            return token;
        }

        public String getUdid() {
            return udid;
        }

        /**
         * Unboxing with a fallback keeps a missing userId from throwing NullPointerException.
         */
        public int getUserId() {
            return userId == null ? 0 : userId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUdid(String udid) {
            this.udid = udid;
        }

        /**
         * Takes a primitive int, so once set, userId can no longer be null.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Returns the raw JSON string, or null if the key was absent.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
