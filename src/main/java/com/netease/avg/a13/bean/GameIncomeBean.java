/*
 * Maps an income summary reply: Gson fills DataBean from the "data" object, with overall totals
 * and yday figures beside a list of per-game GameIncomeListBean rows. Money and user counts use
 * boxed Float and Integer, so a key missing from the JSON leaves null rather than 0. The per-game
 * id, isFinish and lastOnlineTime are primitives that default to 0. Accessors only copy values;
 * nothing sums the rows or checks them against the totals.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameIncomeBean extends BaseBean {

    /**
     * Null when the reply lacks "data"; check before calling getData().getTotalIncome().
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
        /**
         * totalIncome : 999999.0
         * ydayTotalIncome : 333.0
         * yDayTotalNewPlayUserCount : 333
         * yDayTotalPlayUserCount : 333
         */

        @SerializedName("gameIncomeList")
        private List<GameIncomeListBean> gameIncomeList;
        /**
         * Float holds about seven significant digits: 999999.0 is exact, but a sent value of
         * 999999.01 parses to 999999.0, since neighbouring floats near a million are 0.0625 apart.
         */
        @SerializedName("totalIncome")
        private Float totalIncome;
        @SerializedName("ydayTotalIncome")
        private Float ydayTotalIncome;
        /**
         * Unboxing any of these Integer or Float getters into int or float throws
         * NullPointerException when the key was absent.
         */
        @SerializedName("yDayTotalNewPlayUserCount")
        private Integer yDayTotalNewPlayUserCount;
        @SerializedName("yDayTotalPlayUserCount")
        private Integer yDayTotalPlayUserCount;

        public List<GameIncomeListBean> getGameIncomeList() {
            return gameIncomeList;
        }

        public Float getTotalIncome() {
            return totalIncome;
        }

        public Float getYdayTotalIncome() {
            return ydayTotalIncome;
        }

        public Integer getyDayTotalNewPlayUserCount() {
            return yDayTotalNewPlayUserCount;
        }

        public Integer getyDayTotalPlayUserCount() {
            return yDayTotalPlayUserCount;
        }

        public void setGameIncomeList(List<GameIncomeListBean> gameIncomeList) {
            this.gameIncomeList = gameIncomeList;
        }

        /**
         * Setters take boxed values, so passing null is allowed and restores the same state as an
         * absent key.
         */
        public void setTotalIncome(Float totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setYdayTotalIncome(Float ydayTotalIncome) {
            this.ydayTotalIncome = ydayTotalIncome;
        }

        public void setyDayTotalNewPlayUserCount(Integer yDayTotalNewPlayUserCount) {
            this.yDayTotalNewPlayUserCount = yDayTotalNewPlayUserCount;
        }

        public void setyDayTotalPlayUserCount(Integer yDayTotalPlayUserCount) {
            this.yDayTotalPlayUserCount = yDayTotalPlayUserCount;
        }

        /**
         * One row per game in gameIncomeList, deserialized per element by Gson with the same
         * null-versus-zero split as its parent.
         */
        public static class GameIncomeListBean {
            /**
             * gameName : xxxxxxxx
             * id : 1
             * isFinish : 0
             * lastOnlineTime : 1510470242
             * ydayIncome : 45.25
             * yDayNewPlayUserCount : 5234
             * yDayPlayUserCount : 23455
             */

            @SerializedName("cover")
            private String cover;
            /**
             * coverGif and discountName have getters but no setters here, so only deserialization
             * sets them.
             */
            @SerializedName("coverGif")
            private String coverGif;
            //打折信息
            @SerializedName("discountName")
            private  String discountName;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            @SerializedName("isFinish")
            private int isFinish;
            /**
             * long rather than int; Gson throws if the JSON number has a fraction or does not fit.
             */
            @SerializedName("lastOnlineTime")
            private long lastOnlineTime;
            /**
             * Per-game yday income is a nullable Float like the totals, so a row sent without it
             * returns null from getYdayIncome().
             */
            @SerializedName("ydayIncome")
            private Float ydayIncome;
            @SerializedName("yDayNewPlayUserCount")
            private Integer yDayNewPlayUserCount;
            @SerializedName("yDayPlayUserCount")
            private Integer yDayPlayUserCount;

            public String getCover() {
                return cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public String getDiscountName() {
                return discountName;
            }

            public String getGameName() {
                return gameName;
            }

            public int getId() {
                return id;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public long getLastOnlineTime() {
                return lastOnlineTime;
            }

            public Float getYdayIncome() {
                return ydayIncome;
            }

            public Integer getyDayNewPlayUserCount() {
                return yDayNewPlayUserCount;
            }

            public Integer getyDayPlayUserCount() {
                return yDayPlayUserCount;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public void setLastOnlineTime(long lastOnlineTime) {
                this.lastOnlineTime = lastOnlineTime;
            }

            public void setYdayIncome(Float ydayIncome) {
                this.ydayIncome = ydayIncome;
            }

            public void setyDayNewPlayUserCount(Integer yDayNewPlayUserCount) {
                this.yDayNewPlayUserCount = yDayNewPlayUserCount;
            }

            public void setyDayPlayUserCount(Integer yDayPlayUserCount) {
                this.yDayPlayUserCount = yDayPlayUserCount;
            }
        }
    }
}
