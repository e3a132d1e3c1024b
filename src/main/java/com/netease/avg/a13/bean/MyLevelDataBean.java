/*
 * Holds a parsed JSON reply whose data object carries level and experience numbers, a few text
 * fields and a list of MissionBean entries. Gson fills each field from the key in its
 * @SerializedName tag and leaves 0 or null where a key is missing. The accessors only read or
 * replace single fields. No value is derived here, so any figure built from exp, prevExp and
 * nextLvExp has to be computed by the caller from these raw numbers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyLevelDataBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("activityTips")
        private String activityTips;
        /**
         * An int, unlike MissionBean.exp, which is a long; a JSON value here above 2147483647
         * makes the whole parse fail.
         */
        @SerializedName("exp")
        private int exp;
        @SerializedName("faq")
        private String faq;
        /**
         * Read as a plain int with no meaning attached to particular values; a missing key reads
         * as 0, just like an explicit 0.
         */
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("levelUp")
        private int levelUp;
        @SerializedName("lv")
        private int lv;
        /**
         * Null when the key is absent and empty for an empty array; each element becomes one
         * MissionBean, in the order of the JSON array.
         */
        @SerializedName("mission")
        private List<MissionBean> mission;
        @SerializedName("nextLv")
        private int nextLv;
        @SerializedName("nextLvExp")
        private int nextLvExp;
        /**
         * Kept as text, so a JSON number such as 12.5 is stored as the string "12.5"; an object or
         * array under this key makes parsing fail.
         */
        @SerializedName("percentageRank")
        private String percentageRank;
        @SerializedName("prevExp")
        private int prevExp;

        public String getActivityTips() {
            return activityTips;
        }

        public void setActivityTips(String activityTips) {
            this.activityTips = activityTips;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getFaq() {
            return faq;
        }

        public void setFaq(String faq) {
            this.faq = faq;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getLevelUp() {
            return levelUp;
        }

        public void setLevelUp(int levelUp) {
            this.levelUp = levelUp;
        }

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public List<MissionBean> getMission() {
            return mission;
        }

        public void setMission(List<MissionBean> mission) {
            this.mission = mission;
        }

        public int getNextLv() {
            return nextLv;
        }

        public void setNextLv(int nextLv) {
            this.nextLv = nextLv;
        }

        public int getNextLvExp() {
            return nextLvExp;
        }

        public void setNextLvExp(int nextLvExp) {
            this.nextLvExp = nextLvExp;
        }

        public String getPercentageRank() {
            return percentageRank;
        }

        public void setPercentageRank(String percentageRank) {
            this.percentageRank = percentageRank;
        }

        public int getPrevExp() {
            return prevExp;
        }

        public void setPrevExp(int prevExp) {
            this.prevExp = prevExp;
        }

        /**
         * Static, so Gson can create it without an enclosing DataBean; Gson cannot build a
         * non-static inner class this way.
         */
        public static class MissionBean {
            @SerializedName("boost")
            private int boost;
            @SerializedName("description")
            private String description;
            /**
             * Both exp and maxExp are longs, so values past 2147483647 parse without error; an
             * absent key leaves 0, so a maxExp of 0 cannot be told from a missing one.
             */
            @SerializedName("exp")
            private long exp;
            @SerializedName("id")
            private int id;
            @SerializedName("maxExp")
            private long maxExp;
            @SerializedName("name")
            private String name;
            @SerializedName("needSlipLine")
            private int needSlipLine;

            public int getBoost() {
                return boost;
            }

            public void setBoost(int boost) {
                this.boost = boost;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getExp() {
                return exp;
            }

            public void setExp(long exp) {
                this.exp = exp;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getMaxExp() {
                return maxExp;
            }

            public void setMaxExp(long maxExp) {
                this.maxExp = maxExp;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNeedSlipLine() {
                return needSlipLine;
            }

            public void setNeedSlipLine(int needSlipLine) {
                this.needSlipLine = needSlipLine;
            }
        }
    }
}
