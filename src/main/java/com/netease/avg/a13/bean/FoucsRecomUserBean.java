/*
 * Holds a list of recommended users, each with a short list of their topics, built by Gson from a
 * JSON response. Gson reads the top-level "data" object into DataBean, its "list" array into
 * ListBean objects, and each user's "topics" array into TopicsBean objects. It matches keys by the
 * @SerializedName values rather than by field names. The classes carry no logic: callers walk
 * getData, then getList, then getTopics, and must null-check each step, because an absent key
 * leaves an object or list field null and a numeric field 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also reads any fields BaseBean declares from the same top-level JSON object that holds
 * "data".
 */
public class FoucsRecomUserBean extends BaseBean {

    /**
     * Null when the response has no "data" key or sends it as JSON null, in which case getData
     * returns null.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * getList returns this same list reference, and setList stores the caller's list itself,
         * so any change to it is seen by every holder of this bean.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One recommended user. It is declared static so Gson can build it without an enclosing
         * DataBean instance.
         */
        public static class ListBean {

            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            @SerializedName("avatar")
            private String avatar;
            /**
             * avatarAttachmentUrl, verificationInfo and vip have getters but no setters in this
             * class, so only Gson, writing the fields directly, gives them values here.
             */
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("followerCount")
            private int followerCount;
            @SerializedName("id")
            private int id;
            /**
             * Kept as a plain int rather than a boolean, so any integer the server sends is stored
             * unchanged. A missing key reads back as 0, the same as an explicit 0.
             */
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("topicCount")
            private int topicCount;
            @SerializedName("userName")
            private String userName;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("vip")
            private int vip;
            /**
             * topicCount comes from its own JSON key and is never computed from this list, so the
             * two can differ; a user might arrive with topicCount 12 and three topics, and both
             * values stay as sent.
             */
            @SerializedName("topics")
            private List<TopicsBean> topics;

            public String getAuthorIntroduction() {
                return authorIntroduction;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public int getFollowerCount() {
                return followerCount;
            }

            public int getId() {
                return id;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public List<TopicsBean> getTopics() {
                return topics;
            }

            public String getUserName() {
                return userName;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public int getVip() {
                return vip;
            }

            public void setAuthorIntroduction(String authorIntroduction) {
                this.authorIntroduction = authorIntroduction;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setFollowerCount(int followerCount) {
                this.followerCount = followerCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public void setTopics(List<TopicsBean> topics) {
                this.topics = topics;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            /**
             * One topic entry. Gson needs imageInfo and videoInfo to hold JSON strings or null,
             * because a JSON object under either key would make parsing fail for these String
             * fields.
             */
            public static class TopicsBean {

                @SerializedName("contentAbstract")
                private String contentAbstract;
                @SerializedName("id")
                private int id;
                @SerializedName("imageInfo")
                private String imageInfo;
                @SerializedName("title")
                private String title;
                /**
                 * type is an int that this class does not interpret; 0 results both from an absent
                 * key and from an explicit 0.
                 */
                @SerializedName("type")
                private int type;
                @SerializedName("videoInfo")
                private String videoInfo;

                public String getContentAbstract() {
                    return contentAbstract;
                }

                public int getId() {
                    return id;
                }

                public String getImageInfo() {
                    return imageInfo;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getVideoInfo() {
                    return videoInfo;
                }

                public void setContentAbstract(String contentAbstract) {
                    this.contentAbstract = contentAbstract;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageInfo(String imageInfo) {
                    this.imageInfo = imageInfo;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVideoInfo(String videoInfo) {
                    this.videoInfo = videoInfo;
                }
            }
        }
    }
}
