package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PersonInfoBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("avatarAttachments")
        private List<AvatarAttachmentsBean> avatarAttachments;
        @SerializedName("badgeCount")
        private int badgeCount;
        @SerializedName("cardSize")
        private int cardSize;
        @SerializedName("focusTopicThemeCount")
        private int focusTopicThemeCount;
        @SerializedName("gameCommentSize")
        private int gameCommentSize;
        @SerializedName("gameRoleCardSize")
        private int gameRoleCardSize;
        @SerializedName("participateGameCount")
        private int participateGameCount;
        @SerializedName("topicCollectionCount")
        private int topicCollectionCount;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("userInfo")
        private UserInfoBean userInfo;

        public List<AvatarAttachmentsBean> getAvatarAttachments() {
            return avatarAttachments;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public int getCardSize() {
            return cardSize;
        }

        public int getFocusTopicThemeCount() {
            return focusTopicThemeCount;
        }

        public int getGameCommentSize() {
            return gameCommentSize;
        }

        public int getGameRoleCardSize() {
            return gameRoleCardSize;
        }

        public int getParticipateGameCount() {
            return participateGameCount;
        }

        public int getTopicCollectionCount() {
            return topicCollectionCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class AvatarAttachmentsBean {
        }

        public static class UserInfoBean {
        }
    }
}
