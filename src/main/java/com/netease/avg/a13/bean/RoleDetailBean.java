package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoleDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("album")
        private PersonBoxBean.DataBean album;
        @SerializedName("monthRankingList")
        private List<RankListBean> monthRankingList;
        @SerializedName("roleGiftList")
        private String roleGiftList;
        @SerializedName("roleInfo")
        private RoleInfoBean roleInfo;
        @SerializedName("totalRankingList")
        private List<RankListBean> totalRankingList;
        @SerializedName("userRoleInfo")
        private String userRoleInfo;
        @SerializedName("voice")
        private VoiceBean voice;
        @SerializedName("weekRankingList")
        private List<RankListBean> weekRankingList;

        public PersonBoxBean.DataBean getAlbum() {
            return album;
        }

        public List<RankListBean> getMonthRankingList() {
            return monthRankingList;
        }

        public String getRoleGiftList() {
            return roleGiftList;
        }

        public RoleInfoBean getRoleInfo() {
            return roleInfo;
        }

        public List<RankListBean> getTotalRankingList() {
            return totalRankingList;
        }

        public String getUserRoleInfo() {
            return userRoleInfo;
        }

        public VoiceBean getVoice() {
            return voice;
        }

        public List<RankListBean> getWeekRankingList() {
            return weekRankingList;
        }

        public static class RankListBean {
        }

        public static class RoleGiftListBean {
        }

        public static class RoleInfoBean {
        }

        public static class VoiceBean {
        }
    }
}
