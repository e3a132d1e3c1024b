/*
 * Describes a check-in response as Gson reads it: the top-level "data" array becomes DataBean
 * entries, each with int counters, a rewards list of RewardsBean items and one UiBean of display
 * settings. Gson writes each field by reflection under its @SerializedName key, so setters are not
 * needed for parsing, and a field with only a getter, such as UiBean's style, is still filled. A
 * missing key or an explicit JSON null leaves an int at 0 and a String, List or nested object at
 * null, so readers must null-check rewards, ui and titles. Every method reads or writes exactly
 * one field.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds the data list on top of BaseBean; data is null, not empty, when the response has no "data"
 * key.
 */
public class DailyCheckInBean extends BaseBean{

    @SerializedName("data")
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Two independent strings keyed appText and webText; both stay null when absent, and neither
     * setter checks its argument.
     */
    public static class TextBean {
        @SerializedName("appText")
        private String appText;
        @SerializedName("webText")
        private String webText;

        public String getAppText() {
            return appText;
        }

        public String getWebText() {
            return webText;
        }

        public void setAppText(String appText) {
            this.appText = appText;
        }

        public void setWebText(String webText) {
            this.webText = webText;
        }
    }

    /**
     * One entry of the data array; its counters are ints, so a JSON number outside the int range
     * makes Gson throw during parsing rather than wrapping the value.
     */
    public static class DataBean {

        /**
         * Stored as a raw int rather than a boolean, so whatever number the server sends is kept
         * unchanged.
         */
        @SerializedName("todayPunchIn")
        private int todayPunchIn;
        @SerializedName("days")
        private int days;//连续打卡天数
        @SerializedName("activityId")
        private int activityId;//当前活动id
        /**
         * Kept in JSON array order; nothing here sorts it by RewardsBean.day or rejects two
         * rewards for the same day.
         */
        @SerializedName("rewards")
        private List<RewardsBean> rewards;//奖励列表
        /**
         * A single object, not a list; it is null when the key is missing, so callers of getUi
         * must check before reading any setting.
         */
        @SerializedName("ui")
        private UiBean ui;

        public int getTodayPunchIn() {
            return todayPunchIn;
        }

        public void setTodayPunchIn(int todayPunchIn) {
            this.todayPunchIn = todayPunchIn;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public List<RewardsBean> getRewards() {
            return rewards;
        }

        public void setRewards(List<RewardsBean> rewards) {
            this.rewards = rewards;
        }

        public UiBean getUi() {
            return ui;
        }

        public void setUi(UiBean ui) {
            this.ui = ui;
        }

        /**
         * One reward slot with two separate image strings, icon and readyIcon; this class never
         * picks between them, and owned is kept as a raw int.
         */
        public static class RewardsBean {

            @SerializedName("owned")
            private int owned;
            @SerializedName("icon")
            private String icon;
            /**
             * Not checked against DataBean.days or against the entry's index, so a list may be out
             * of order or skip days.
             */
            @SerializedName("day")
            private int day;
            @SerializedName("name")
            private String name;
            @SerializedName("readyIcon")
            private String readyIcon;

            public int getOwned() {
                return owned;
            }

            public void setOwned(int owned) {
                this.owned = owned;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getReadyIcon() {
                return readyIcon;
            }

            public void setReadyIcon(String readyIcon) {
                this.readyIcon = readyIcon;
            }
        }

        /**
         * Display settings for one entry: every field ending in Pix is an int that reads 0 when
         * absent, and apart from style the other scalar fields are strings that read null when
         * absent.
         */
        public static class UiBean {

            @SerializedName("nDayColor")
            private String nDayColor;
            @SerializedName("bg")
            private String bg;
            @SerializedName("textPix")
            private int textPix;
            @SerializedName("btnPix")
            private int btnPix;
            /**
             * Has a getter but no setter; Gson still writes it by reflection, while Java code can
             * only read it.
             */
            @SerializedName("style")
            private int style;
            @SerializedName("rewardAreaPix")
            private int rewardAreaPix;
            @SerializedName("btnOn")
            private String btnOn;
            @SerializedName("availableTag")
            private String availableTag;
            @SerializedName("acquired")
            private String acquired;
            @SerializedName("titlePix")
            private int titlePix;
            @SerializedName("ruleRightPix")
            private int ruleRightPix;
            @SerializedName("rewardNameColor")
            private String rewardNameColor;
            @SerializedName("btnOff")
            private String btnOff;
            @SerializedName("text")
            private String text;
            @SerializedName("ruleLeftPix")
            private int ruleLeftPix;
            /**
             * Null when the key is absent and empty for an empty JSON array; an element that is
             * JSON null becomes a null entry in the list.
             */
            @SerializedName("titles")
            private List<String> titles;

            public List<String> getTitles() {
                return titles;
            }

            public void setTitles(List<String> titles) {
                this.titles = titles;
            }

            /**
             * Keeps the field's lowercase n, giving getnDayColor and setnDayColor rather than
             * getNDayColor.
             */
            public String getnDayColor() {
                return nDayColor;
            }

            public void setnDayColor(String nDayColor) {
                this.nDayColor = nDayColor;
            }

            public String getBg() {
                return bg;
            }

            public void setBg(String bg) {
                this.bg = bg;
            }

            public int getTextPix() {
                return textPix;
            }

            public void setTextPix(int textPix) {
                this.textPix = textPix;
            }

            public int getBtnPix() {
                return btnPix;
            }

            public void setBtnPix(int btnPix) {
                this.btnPix = btnPix;
            }

            public int getStyle() {
                return style;
            }

            public int getRewardAreaPix() {
                return rewardAreaPix;
            }

            public void setRewardAreaPix(int rewardAreaPix) {
                this.rewardAreaPix = rewardAreaPix;
            }

            public String getBtnOn() {
                return btnOn;
            }

            public void setBtnOn(String btnOn) {
                this.btnOn = btnOn;
            }

            public String getAvailableTag() {
                return availableTag;
            }

            public void setAvailableTag(String availableTag) {
                this.availableTag = availableTag;
            }

            public String getAcquired() {
                return acquired;
            }

            public void setAcquired(String acquired) {
                this.acquired = acquired;
            }

            public int getTitlePix() {
                return titlePix;
            }

            public void setTitlePix(int titlePix) {
                this.titlePix = titlePix;
            }

            public int getRuleRightPix() {
                return ruleRightPix;
            }

            public void setRuleRightPix(int ruleRightPix) {
                this.ruleRightPix = ruleRightPix;
            }

            public String getRewardNameColor() {
                return rewardNameColor;
            }

            public void setRewardNameColor(String rewardNameColor) {
                this.rewardNameColor = rewardNameColor;
            }

            public String getBtnOff() {
                return btnOff;
            }

            public void setBtnOff(String btnOff) {
                this.btnOff = btnOff;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getRuleLeftPix() {
                return ruleLeftPix;
            }

            public void setRuleLeftPix(int ruleLeftPix) {
                this.ruleLeftPix = ruleLeftPix;
            }
        }
    }
}
