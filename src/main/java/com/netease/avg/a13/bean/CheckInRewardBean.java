package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CheckInRewardBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("rewardDetails")
        private List<RewardDetailsBean> rewardDetails;

        public List<RewardDetailsBean> getRewardDetails() {
            return rewardDetails;
        }

        public static class RewardBean {
        }

        public static class RewardDetailsBean {
        }
    }
}
