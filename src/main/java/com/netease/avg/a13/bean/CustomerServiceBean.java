/*
 * Models the customer service contact response that Gson parses from JSON. The outer bean exposes
 * the "data" object; DataBean holds contact strings for an author group and a play group,
 * businessHours, and a staff list of StaffBean entries, each with its own contact strings and an
 * int showType. Every field maps to the JSON key in its @SerializedName and every method reads or
 * writes one field, so absent keys surface as null, or 0 for showType, and callers must check each
 * level.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Any fields BaseBean declares are read from the same top-level JSON object as data.
 */
public class CustomerServiceBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value here is a String, including the QqNum fields, so a digit string from the JSON is
     * kept as text with no numeric parsing, and hence no overflow or lost leading zeros.
     */
    public static class DataBean {

        @SerializedName("authorGroupQqIcon")
        private String authorGroupQqIcon;
        @SerializedName("authorGroupQqNum")
        private String authorGroupQqNum;
        @SerializedName("authorGroupQqUrl")
        private String authorGroupQqUrl;
        @SerializedName("businessHours")
        private String businessHours;
        @SerializedName("playGroupQqIcon")
        private String playGroupQqIcon;
        @SerializedName("playGroupQqNum")
        private String playGroupQqNum;
        @SerializedName("playGroupQqUrl")
        private String playGroupQqUrl;
        /**
         * Null when the key is absent and empty for []; the order is that of the JSON array, since
         * Gson builds an ArrayList in array order.
         */
        @SerializedName("staff")
        private List<StaffBean> staff;

        public String getAuthorGroupQqIcon() {
            return authorGroupQqIcon;
        }

        public void setAuthorGroupQqIcon(String authorGroupQqIcon) {
            this.authorGroupQqIcon = authorGroupQqIcon;
        }

        public String getAuthorGroupQqNum() {
            return authorGroupQqNum;
        }

        public void setAuthorGroupQqNum(String authorGroupQqNum) {
            this.authorGroupQqNum = authorGroupQqNum;
        }

        public String getAuthorGroupQqUrl() {
            return authorGroupQqUrl;
        }

        public void setAuthorGroupQqUrl(String authorGroupQqUrl) {
            this.authorGroupQqUrl = authorGroupQqUrl;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getPlayGroupQqIcon() {
            return playGroupQqIcon;
        }

        public void setPlayGroupQqIcon(String playGroupQqIcon) {
            this.playGroupQqIcon = playGroupQqIcon;
        }

        public String getPlayGroupQqNum() {
            return playGroupQqNum;
        }

        public void setPlayGroupQqNum(String playGroupQqNum) {
            this.playGroupQqNum = playGroupQqNum;
        }

        public String getPlayGroupQqUrl() {
            return playGroupQqUrl;
        }

        public void setPlayGroupQqUrl(String playGroupQqUrl) {
            this.playGroupQqUrl = playGroupQqUrl;
        }

        /**
         * Hands back the stored list itself, so edits by a caller change this bean's list.
         */
        public List<StaffBean> getStaff() {
            return staff;
        }

        public void setStaff(List<StaffBean> staff) {
            this.staff = staff;
        }

        /**
         * One staff contact; every field has both a getter and a setter, so entries can be built
         * in code as well as parsed.
         */
        public static class StaffBean {

            @SerializedName("description")
            private String description;
            @SerializedName("icon")
            private String icon;
            @SerializedName("name")
            private String name;
            @SerializedName("qqNum")
            private String qqNum;
            @SerializedName("qqUrl")
            private String qqUrl;
            /**
             * An int, so an absent key gives 0; Gson still reads a quoted number such as "2" as 2,
             * while non-numeric text here makes the whole parse fail.
             */
            @SerializedName("showType")
            private int showType;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQqNum() {
                return qqNum;
            }

            public void setQqNum(String qqNum) {
                this.qqNum = qqNum;
            }

            public String getQqUrl() {
                return qqUrl;
            }

            public void setQqUrl(String qqUrl) {
                this.qqUrl = qqUrl;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }
        }
    }
}
