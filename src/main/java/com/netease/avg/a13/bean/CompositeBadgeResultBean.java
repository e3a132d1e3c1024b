/*
 * Gson model of a response whose data object pairs an avatar attachment, with a name and a url,
 * with a vote count; the nested AvatarAttachmentBean is reached only through DataBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CompositeBadgeResultBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("avatarAttachment")
        private AvatarAttachmentBean avatarAttachment;
        /**
         * Defaults to 0 when the key is absent, so a missing count and a real count of zero look
         * the same.
         */
        @SerializedName("voteCount")
        private int voteCount;

        public AvatarAttachmentBean getAvatarAttachment() {
            return avatarAttachment;
        }

        public void setAvatarAttachment(AvatarAttachmentBean avatarAttachment) {
            this.avatarAttachment = avatarAttachment;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public void setVoteCount(int voteCount) {
            this.voteCount = voteCount;
        }

        public static class AvatarAttachmentBean {
            @SerializedName("name")
            private String name;
            @SerializedName("url")
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
