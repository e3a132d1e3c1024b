/*
 * Parses a reply whose data object describes a novel with a cover link, an abstract, an id, a
 * name, a word count and a list of further entries of the same DataBean type. Gson fills that list
 * recursively to the depth of the JSON, so the same accessors serve the top entry and each child.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareNovelListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("descAbstract")
        private String descAbstract;
        @SerializedName("id")
        private int id;
        /**
         * Null when the key is missing, including at the deepest level, so a walk over children
         * must check it before descending.
         */
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("name")
        private String name;
        /**
         * A long, so a count past the int range, such as 3000000000, is kept whole.
         */
        @SerializedName("wordCount")
        private long wordCount;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescAbstract() {
            return descAbstract;
        }

        public void setDescAbstract(String descAbstract) {
            this.descAbstract = descAbstract;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }
    }
}
