/*
 * Of the nested classes, only GroupBean and NovelBean declare fields. NovelHomeDataBean, DataBean
 * and NovelListBean hold nothing, so JSON must be parsed into GroupBean or NovelBean directly to
 * keep any value. GroupBean reads novelList into NovelBean entries, in the order of the JSON
 * array.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelHomeDataBean {

    public static class DataBean {

        public static class GroupBean {
            @SerializedName("novelList")
            private List<NovelBean> novelList;

            public List<NovelBean> getNovelList() {
                return novelList;
            }

            public void setNovelList(List<NovelBean> novelList) {
                this.novelList = novelList;
            }

            public static class NovelBean {
                @SerializedName("authorName")
                private String authorName;
                @SerializedName("cover")
                private String cover;
                @SerializedName("descAbstract")
                private String descAbstract;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("tags")
                private String tags;

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }
            }

            public static class NovelListBean {
            }
        }
    }
}
