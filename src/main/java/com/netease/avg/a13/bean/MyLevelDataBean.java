package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyLevelDataBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("activityTips")
        private String activityTips;
        @SerializedName("exp")
        private float exp;
        @SerializedName("faq")
        private String faq;
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("levelUp")
        private int levelUp;
        @SerializedName("lv")
        private int lv;
        @SerializedName("mission")
        private List<MissionBean> mission;
        @SerializedName("nextLv")
        private int nextLv;
        @SerializedName("nextLvExp")
        private float nextLvExp;
        @SerializedName("percentageRank")
        private String percentageRank;
        @SerializedName("prevExp")
        private String prevExp;

        public String getActivityTips() {
            return activityTips;
        }

        public float getExp() {
            return exp;
        }

        public String getFaq() {
            return faq;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getLevelUp() {
            return levelUp;
        }

        public int getLv() {
            return lv;
        }

        public List<MissionBean> getMission() {
            return mission;
        }

        public int getNextLv() {
            return nextLv;
        }

        public void setNextLv(int nextLv) {
            this.nextLv = nextLv;
        }

        public float getNextLvExp() {
            return nextLvExp;
        }

        public void setNextLvExp(float nextLvExp) {
            this.nextLvExp = nextLvExp;
        }

        public String getPercentageRank() {
            return percentageRank;
        }

        public String getPrevExp() {
            return prevExp;
        }

        public static class MissionBean {
        }
    }
}
