/*
 * Holds a parsed "data" object wrapping a "list" of keyword entries; each ListBean pairs a
 * "keyword" and a "types" string with a list of JumpBean targets, and each target carries an int
 * type, an int detailId and a tag key and value. Gson fills all of it by reflection through the
 * @SerializedName keys; nothing here picks or filters targets.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SearchAssociationBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("jump")
            private List<JumpBean> jump;
            @SerializedName("keyword")
            private String keyword;
            /**
             * A single String as sent; it is not split into parts here.
             */
            @SerializedName("types")
            private String types;

            public List<JumpBean> getJump() {
                return jump;
            }

            public void setJump(List<JumpBean> jump) {
                this.jump = jump;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getTypes() {
                return types;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            /**
             * Which of detailId or the tag pair a caller should use is not decided here; all four
             * fields are filled from whatever keys the element has, and missing ones stay 0 or
             * null.
             */
            public static class JumpBean {
                @SerializedName("detailId")
                private int detailId;
                @SerializedName("tagKey")
                private String tagKey;
                @SerializedName("tagValue")
                private String tagValue;
                /**
                 * A missing key reads as 0, the same as a sent 0.
                 */
                @SerializedName("type")
                private int type;

                public int getDetailId() {
                    return detailId;
                }

                public void setDetailId(int detailId) {
                    this.detailId = detailId;
                }

                public String getTagKey() {
                    return tagKey;
                }

                public void setTagKey(String tagKey) {
                    this.tagKey = tagKey;
                }

                public String getTagValue() {
                    return tagValue;
                }

                public void setTagValue(String tagValue) {
                    this.tagValue = tagValue;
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
}
