package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CompositeBadgeResultBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("avatarAttachment")
        private AvatarAttachmentBean avatarAttachment;
        @SerializedName("voteCount")
        private int voteCount;

        public AvatarAttachmentBean getAvatarAttachment() {
            return avatarAttachment;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public static class AvatarAttachmentBean {
        }
    }
}
