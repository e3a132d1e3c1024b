/*
 * Gson response for the ad SDK configuration. It holds the fields inherited from BaseBean and a
 * data object with the app's identity and its list of slots.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdSdkBean extends BaseBean {


    /**
     * data : {@link DataBean}
     */

    @SerializedName("data")
    private DataBean data;

    /**
     * Null when the response has no "data" key.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The app described by the response. Strings absent from the JSON stay null, and id stays 0.
     */
    public static class DataBean {
        /**
         * appId :
         * appName :
         * id :
         * packageName :
         * slotList : list of {@link SlotListBean}
         * uniqueCheckId :
         */

        @SerializedName("appId")
        private String appId;
        @SerializedName("appName")
        private String appName;
        @SerializedName("id")
        private int id;
        @SerializedName("packageName")
        private String packageName;
        /**
         * Each element is a SlotListBean.
         */
        @SerializedName("slotList")
        private List<SlotListBean> slotList;
        @SerializedName("uniqueCheckId")
        private String uniqueCheckId;

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public int getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Gson leaves this null when "slotList" is missing, so check before iterating.
         */
        public List<SlotListBean> getSlotList() {
            return slotList;
        }

        public String getUniqueCheckId() {
            return uniqueCheckId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Keeps the caller's list reference as given, so later changes to that list show through
         * here.
         */
        public void setSlotList(List<SlotListBean> slotList) {
            this.slotList = slotList;
        }

        public void setUniqueCheckId(String uniqueCheckId) {
            this.uniqueCheckId = uniqueCheckId;
        }

        /**
         * One ad slot. location, orientation and type are ints, and slotId is a string. An absent
         * int key leaves 0.
         */
        public static class SlotListBean {
            /**
             * location :
             * orientation :
             * slotId :
             * type :
             */

            @SerializedName("location")
            private int location;
            @SerializedName("orientation")
            private int orientation;
            @SerializedName("slotId")
            private String slotId;
            @SerializedName("type")
            private int type;

            public int getLocation() {
                return location;
            }

            public int getOrientation() {
                return orientation;
            }

            public String getSlotId() {
                return slotId;
            }

            public int getType() {
                return type;
            }

            public void setLocation(int location) {
                this.location = location;
            }

            public void setOrientation(int orientation) {
                this.orientation = orientation;
            }

            public void setSlotId(String slotId) {
                this.slotId = slotId;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
