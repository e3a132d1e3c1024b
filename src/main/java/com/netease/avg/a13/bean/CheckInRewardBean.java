/*
 * Parses a check-in reward reply into a list of reward entries under "data.rewardDetails", each
 * with an amount, a name, an image string and an int reward type. Reaching the list takes
 * getData() and then getRewardDetails(), and Gson leaves either step null when its key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CheckInRewardBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("rewardDetails")
        private List<RewardBean> rewardDetails;

        public List<RewardBean> getRewardDetails() {
            return rewardDetails;
        }

        public void setRewardDetails(List<RewardBean> rewardDetails) {
            this.rewardDetails = rewardDetails;
        }

        public static class RewardBean {
            /**
             * Count for this reward entry; it is 0 when the key is missing, and negative values
             * are not rejected.
             */
            @SerializedName("amount")
            private int amount;
            @SerializedName("image")
            private String image;
            @SerializedName("name")
            private String name;
            /**
             * An int code read as sent; this class does not map it to any named kind.
             */
            @SerializedName("rewardType")
            private int rewardType;

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRewardType() {
                return rewardType;
            }

            public void setRewardType(int rewardType) {
                this.rewardType = rewardType;
            }
        }
    }
}
