/*
 * Maps a paged novel list: data holds a list of novels plus a totalSize count, and each DataBean
 * carries one novel's id, name, cover, chapter and word counts, and its status codes. The shared
 * keys match NovelBean.Data, but this summary type adds chapterCount and isContract and drops the
 * description and timestamps. Callers reach an entry through getData().getList() and must check
 * each step for null when keys may be missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelListBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, unlike DataBean below, so creating one in code takes an enclosing
     * NovelListBean, as in listBean.new Data().
     */
    public class Data {
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * Here totalSize lives inside data, whereas NovelChapterListBean keeps its totalSize at
         * the top level.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public List<DataBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }
    }

    /**
     * Static nested, so Gson or app code can create it on its own; each int defaults to 0 when its
     * key is absent.
     */
    public static class DataBean {
        @SerializedName("chapterCount")
        private int chapterCount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("id")
        private int id;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("name")
        private String name;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("status")
        private int status;
        @SerializedName("wordCount")
        private int wordCount;
        /**
         * 1 when the novel is signed under contract.
         */
        @SerializedName("isContract")
        private int isContract;

        /**
         * isContract has a getter but no setter, so only Gson's reflection fills it.
         */
        public int getIsContract() {
            return isContract;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public String getCover() {
            return cover;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public int getId() {
            return id;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public String getName() {
            return name;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public int getStatus() {
            return status;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }
    }
}
