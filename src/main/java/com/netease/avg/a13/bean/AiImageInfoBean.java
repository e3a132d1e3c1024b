/*
 * Holds the parsed JSON of a response whose "data" object describes an image, with fields for id,
 * url, width, height, keywords and description, plus option lists of models, counts and ratios.
 * Each ratio in turn nests a list of sizes. Gson fills DataBean and the nested ModelBean,
 * CountListBean, RatioListBean and SizeListBean from the keys named in the SerializedName
 * annotations. The classes only store and return values and have no logic. Keys missing from the
 * JSON leave Java defaults: 0 for numbers, null for strings, lists, theme and countId, and -15 for
 * status.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean, so any fields declared there are filled from the same top-level JSON object;
 * only data is declared here.
 */
public class AiImageInfoBean extends BaseBean {

    /**
     * Gson matches the key "data" from the annotation rather than the field name, so the Java name
     * can change without altering parsing. When the key is absent or null, the field stays null
     * and getData() returns null.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference; the previous object's values are not merged into the
     * new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for every value under "data". The list fields are typed, so Gson builds
     * ModelBean, CountListBean and RatioListBean elements directly from the JSON arrays.
     */
    public static class DataBean {
        /**
         * Null rather than empty when the key is missing. getKeywords() returns this same list
         * object, so changes made through it show up in the bean.
         */
        @SerializedName("keywords")
        private List<String> keywords;
        @SerializedName("description")
        private String description;

        /**
         * For every int field here, a missing key leaves 0, which cannot be told apart from a 0
         * the JSON actually sent.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        /**
         * modelId is stored separately from modelList; nothing in this class links it to an
         * entry's id.
         */
        @SerializedName("modelId")
        private int modelId;
        @SerializedName("modelList")
        private List<ModelBean> modelList;

        /**
         * Gson creates DataBean through its implicit no-argument constructor, so this initializer
         * runs first and -15 survives when the JSON has no "status" key. For example, {"id":5}
         * gives getStatus() == -15, while {"status":0} gives 0, so here 0 means the value was
         * actually sent.
         */
        @SerializedName("status")
        private int status = -15;
        @SerializedName("badge")
        private String badge;
        @SerializedName("link")
        private String link;
        /**
         * Parsed as ThemeTopicBean.DataBean, so that class's annotations decide which keys inside
         * "theme" are read.
         */
        @SerializedName("theme")
        private ThemeTopicBean.DataBean theme;

        @SerializedName("resolutionDesc")
        private String resolutionDesc;
        @SerializedName("price")
        private int price;
        /**
         * maxCnt and leftCnt are independent ints; nothing here keeps leftCnt at or below maxCnt.
         */
        @SerializedName("maxCnt")
        private int maxCnt;
        /**
         * closeRefer is an int and referUrl a string. They come from separate keys, and setting
         * one never clears the other.
         */
        @SerializedName("closeRefer")
        private int closeRefer;
        @SerializedName("referUrl")
        private String referUrl;
        @SerializedName("leftCnt")
        private int leftCnt;
        /**
         * Boxed Integer, unlike the other counters, so an absent key leaves null. getCountId()
         * returns that null, and unboxing it into an int throws NullPointerException, so check it
         * first.
         */
        @SerializedName("countId")
        private Integer countId;
        @SerializedName("waitUserCnt")
        private int waitUserCnt;
        /**
         * waitTime is kept as text and waitTimeSec as a long. The class never converts one into
         * the other, so each reflects only its own key.
         */
        @SerializedName("waitTime")
        private String waitTime;
        @SerializedName("waitTimeSec")
        private long waitTimeSec;
        @SerializedName("countList")
        private List<CountListBean> countList;
        @SerializedName("useUpTip")
        private String useUpTip;
        /**
         * Floats keep fractional JSON numbers such as 0.75. defaultSimilarity comes from a
         * separate key, and nothing here copies it into similarity.
         */
        @SerializedName("similarity")
        private float similarity;
        @SerializedName("defaultSimilarity")
        private float defaultSimilarity;
        /**
         * Each RatioListBean carries its own sizeList, so size options form a two-level tree under
         * the ratios.
         */
        @SerializedName("ratioList")
        private List<RatioListBean> ratioList;
        @SerializedName("ratioName")
        private String ratioName;
        @SerializedName("agreementVer")
        private String agreementVer;
        /**
         * sizeId is a plain int with no link kept to any SizeListBean id inside ratioList.
         */
        @SerializedName("sizeId")
        private int sizeId;
        /**
         * urls is read from its own key independently of url, so either can be present without the
         * other.
         */
        @SerializedName("urls")
        private List<String> urls;

        public String getAgreementVer() {
            return agreementVer;
        }

        public String getBadge() {
            return badge;
        }

        public int getCloseRefer() {
            return closeRefer;
        }

        public Integer getCountId() {
            return countId;
        }

        public List<CountListBean> getCountList() {
            return countList;
        }

        public float getDefaultSimilarity() {
            return defaultSimilarity;
        }

        public String getDescription() {
            return description;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public int getLeftCnt() {
            return leftCnt;
        }

        public String getLink() {
            return link;
        }

        public int getMaxCnt() {
            return maxCnt;
        }

        public int getModelId() {
            return modelId;
        }

        public List<ModelBean> getModelList() {
            return modelList;
        }

        public int getPrice() {
            return price;
        }

        public List<RatioListBean> getRatioList() {
            return ratioList;
        }

        public String getRatioName() {
            return ratioName;
        }

        public String getReferUrl() {
            return referUrl;
        }

        public String getResolutionDesc() {
            return resolutionDesc;
        }

        public float getSimilarity() {
            return similarity;
        }

        public int getSizeId() {
            return sizeId;
        }

        public int getStatus() {
            return status;
        }

        public ThemeTopicBean.DataBean getTheme() {
            return theme;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getUrls() {
            return urls;
        }

        public String getUseUpTip() {
            return useUpTip;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public long getWaitTimeSec() {
            return waitTimeSec;
        }

        public int getWaitUserCnt() {
            return waitUserCnt;
        }

        public int getWidth() {
            return width;
        }

        public void setAgreementVer(String agreementVer) {
            this.agreementVer = agreementVer;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setCloseRefer(int closeRefer) {
            this.closeRefer = closeRefer;
        }

        /**
         * Takes a primitive that is autoboxed, so this setter can never put countId back to null.
         */
        public void setCountId(int countId) {
            this.countId = countId;
        }

        public void setCountList(List<CountListBean> countList) {
            this.countList = countList;
        }

        public void setDefaultSimilarity(float defaultSimilarity) {
            this.defaultSimilarity = defaultSimilarity;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setLeftCnt(int leftCnt) {
            this.leftCnt = leftCnt;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMaxCnt(int maxCnt) {
            this.maxCnt = maxCnt;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public void setModelList(List<ModelBean> modelList) {
            this.modelList = modelList;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setRatioList(List<RatioListBean> ratioList) {
            this.ratioList = ratioList;
        }

        public void setRatioName(String ratioName) {
            this.ratioName = ratioName;
        }

        public void setReferUrl(String referUrl) {
            this.referUrl = referUrl;
        }

        public void setResolutionDesc(String resolutionDesc) {
            this.resolutionDesc = resolutionDesc;
        }

        public void setSimilarity(float similarity) {
            this.similarity = similarity;
        }

        public void setSizeId(int sizeId) {
            this.sizeId = sizeId;
        }

        /**
         * Overwrites the -15 default; nothing in the class restores it afterwards.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setTheme(ThemeTopicBean.DataBean theme) {
            this.theme = theme;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public void setUseUpTip(String useUpTip) {
            this.useUpTip = useUpTip;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public void setWaitTimeSec(long waitTimeSec) {
            this.waitTimeSec = waitTimeSec;
        }

        public void setWaitUserCnt(int waitUserCnt) {
            this.waitUserCnt = waitUserCnt;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * One entry of modelList. isDefault is an int rather than a boolean, so callers compare it
         * numerically, and a missing key gives 0.
         */
        public static class ModelBean {

            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("isDefault")
            private int isDefault;

            public int getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One entry of countList, pairing a count with a price and two float discounts. The class
         * stores them raw and applies no discount itself.
         */
        public static class CountListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("count")
            private int count;
            @SerializedName("price")
            private int price;
            /**
             * Discounts are floats read as sent, so 0.8 stays 0.8; no rounding or range check
             * applies.
             */
            @SerializedName("freeSizeDiscount")
            private float freeSizeDiscount;
            @SerializedName("paidSizeDiscount")
            private float paidSizeDiscount;
            @SerializedName("isDefault")
            private int isDefault;

            public int getCount() {
                return count;
            }

            public float getFreeSizeDiscount() {
                return freeSizeDiscount;
            }

            public int getId() {
                return id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public float getPaidSizeDiscount() {
                return paidSizeDiscount;
            }

            public int getPrice() {
                return price;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setFreeSizeDiscount(float freeSizeDiscount) {
                this.freeSizeDiscount = freeSizeDiscount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setPaidSizeDiscount(float paidSizeDiscount) {
                this.paidSizeDiscount = paidSizeDiscount;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * One entry of ratioList. Its width and height are separate from those of its sizeList
         * entries and from DataBean's own width and height.
         */
        public static class RatioListBean {

            @SerializedName("height")
            private int height;
            @SerializedName("width")
            private int width;
            @SerializedName("name")
            private String name;
            /**
             * Null when this ratio's JSON lacks "sizeList", so check for null before iterating.
             */
            @SerializedName("sizeList")
            private List<SizeListBean> sizeList;
            @SerializedName("isDefault")
            private int isDefault;

            public int getHeight() {
                return height;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public String getName() {
                return name;
            }

            public List<SizeListBean> getSizeList() {
                return sizeList;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSizeList(List<SizeListBean> sizeList) {
                this.sizeList = sizeList;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            /**
             * Innermost option level, reached through DataBean.getRatioList() and then
             * getSizeList(). supportRefer and isDefault are int flags kept exactly as sent.
             */
            public static class SizeListBean {

                @SerializedName("id")
                private int id;
                @SerializedName("isDefault")
                private int isDefault;
                @SerializedName("price")
                private int price;
                @SerializedName("sizeDesc")
                private String sizeDesc;
                @SerializedName("supportRefer")
                private int supportRefer;
                @SerializedName("width")
                private int width;
                @SerializedName("height")
                private int height;

                public int getHeight() {
                    return height;
                }

                public int getId() {
                    return id;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public int getPrice() {
                    return price;
                }

                public String getSizeDesc() {
                    return sizeDesc;
                }

                public int getSupportRefer() {
                    return supportRefer;
                }

                public int getWidth() {
                    return width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsDefault(int isDefault) {
                    this.isDefault = isDefault;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setSizeDesc(String sizeDesc) {
                    this.sizeDesc = sizeDesc;
                }

                public void setSupportRefer(int supportRefer) {
                    this.supportRefer = supportRefer;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }
    }
}
