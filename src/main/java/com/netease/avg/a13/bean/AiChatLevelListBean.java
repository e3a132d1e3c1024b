/*
 * Maps a JSON response whose data object describes intimacy progress with one role: the current
 * intimacy value and level, a chosen level, the role's name and a list of stages. Gson fills the
 * private fields by reflection through the @SerializedName keys, so the getters and setters serve
 * app code only. Renaming a Java field keeps the JSON mapping intact, while changing an annotation
 * string breaks it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiChatLevelListBean extends BaseBean {

    /**
     * Stays null when the response has no data key, so callers must check getData() before reading
     * any nested value.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing AiChatLevelListBean; a missing int
     * key leaves its field at 0, so an absent value cannot be told apart from a real 0.
     */
    public static class DataBean {
        @SerializedName("chosenLevel")
        private int chosenLevel;
        @SerializedName("intimacy")
        private int intimacy;
        @SerializedName("intimacyLevel")
        private int intimacyLevel;
        @SerializedName("roleName")
        private String roleName;
        /**
         * Null, not an empty list, when the stages key is absent; otherwise entries keep the order
         * of the JSON array.
         */
        @SerializedName("stages")
        private List<ListBean> stages;

        public int getChosenLevel() {
            return chosenLevel;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public int getIntimacyLevel() {
            return intimacyLevel;
        }

        public String getRoleName() {
            return roleName;
        }

        public List<ListBean> getStages() {
            return stages;
        }

        public void setChosenLevel(int chosenLevel) {
            this.chosenLevel = chosenLevel;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setIntimacyLevel(int intimacyLevel) {
            this.intimacyLevel = intimacyLevel;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setStages(List<ListBean> stages) {
            this.stages = stages;
        }

        /**
         * One entry of the stages array, pairing an intimacy number and a level with two text
         * fields kept exactly as received.
         */
        public static class ListBean {
            @SerializedName("intimacy")
            private int intimacy;
            @SerializedName("level")
            private int level;
            @SerializedName("levelDesc")
            private String levelDesc;
            @SerializedName("rule")
            private String rule;

            public int getIntimacy() {
                return intimacy;
            }

            public int getLevel() {
                return level;
            }

            public String getLevelDesc() {
                return levelDesc;
            }

            public String getRule() {
                return rule;
            }

            public void setIntimacy(int intimacy) {
                this.intimacy = intimacy;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelDesc(String levelDesc) {
                this.levelDesc = levelDesc;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }
        }
    }
}
