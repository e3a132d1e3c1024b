/*
 * Holds a reply describing one named collection: a long id, an int favorite flag, a name and an
 * ordered list of topic references. Each TopicsBean pairs an int id with an int type, so a topic
 * reference is given by both values together. Gson fills the tree from the data key; absent keys
 * leave null or 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicCollectionBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("id")
        private long id;
        /**
         * An int flag, not a boolean, so the JSON must send a number, and a missing key reads as
         * 0.
         */
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("name")
        private String name;
        @SerializedName("topics")
        private List<TopicsBean> topics;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public static class TopicsBean {
            /**
             * An int here while the collection id above is a long; an id above 2147483647 makes
             * Gson fail with a number format error.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("type")
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
