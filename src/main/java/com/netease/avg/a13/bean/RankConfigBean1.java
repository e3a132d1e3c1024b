/*
 * Describes one rank list's configuration as Gson parses it: display and header codes, names, a
 * notice string, request settings and page settings, plus a list of sub-ranks and two extra
 * buttons. RankConfigTopBean holds a list of these under its content key, and each one in turn
 * holds SubRankObjBean and ExtraBtnBean objects, so one parse builds the whole tree. Each getter
 * returns and each setter replaces a single stored value.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Does not extend BaseBean, unlike RankConfigTopBean, so it carries only the keys declared here.
 */
public class RankConfigBean1 {

    /**
     * The int codes rankType, rankDisplayType, rankHeaderType, requestType and descType read 0
     * when their key is absent, so a code of 0 in the JSON looks the same as a missing one.
     */
    @SerializedName(value = "rankType")
    private int rankType;
    @SerializedName(value = "rankDisplayType")
    private int rankDisplayType;
    @SerializedName(value = "rankHeaderType")
    private int rankHeaderType;
    /**
     * A numeric flag, not a boolean; JSON true or false here would make Gson throw.
     */
    @SerializedName(value = "isHot")
    private int isHot;
    @SerializedName(value = "rankNoticeStr")
    private String rankNoticeStr;
    @SerializedName(value = "rankName")
    private String rankName;
    @SerializedName(value = "rankTypeName")
    private String rankTypeName;
    /**
     * Null when the key is absent, so callers iterating it need a null check, while an empty array
     * yields an empty list.
     */
    @SerializedName(value = "subRankObj")
    private List<SubRankObjBean> subRankObj;
    @SerializedName(value = "requestType")
    private int requestType;
    @SerializedName(value = "descType")
    private int descType;
    /**
     * Stored next to requestType; this class does not check that a URL is present for any given
     * type.
     */
    @SerializedName(value = "requestUrl")
    private String requestUrl;
    /**
     * Both buttons share one type and are parsed independently; either can be null while the other
     * is set.
     */
    @SerializedName(value = "extraBtnA")
    private ExtraBtnBean extraBtnA;
    @SerializedName(value = "extraBtnB")
    private ExtraBtnBean extraBtnB;
    @SerializedName(value = "pageUrl")
    private String pageUrl;
    @SerializedName(value = "pageName")
    private String pageName;
    /**
     * A String, unlike the other type fields, so the JSON may carry text or a number here; Gson
     * reads a number into this String as its text.
     */
    @SerializedName(value = "pageDetailType")
    private String pageDetailType;

    public int getDescType() {
        return descType;
    }

    public ExtraBtnBean getExtraBtnA() {
        return extraBtnA;
    }

    public ExtraBtnBean getExtraBtnB() {
        return extraBtnB;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getRankDisplayType() {
        return rankDisplayType;
    }

    public int getRankHeaderType() {
        return rankHeaderType;
    }

    public String getRankName() {
        return rankName;
    }

    public String getRankNoticeStr() {
        return rankNoticeStr;
    }

    public int getRankType() {
        return rankType;
    }

    public String getRankTypeName() {
        return rankTypeName;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public List<SubRankObjBean> getSubRankObj() {
        return subRankObj;
    }

    public void setDescType(int descType) {
        this.descType = descType;
    }

    public void setExtraBtnA(ExtraBtnBean extraBtnA) {
        this.extraBtnA = extraBtnA;
    }

    public void setExtraBtnB(ExtraBtnBean extraBtnB) {
        this.extraBtnB = extraBtnB;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setRankDisplayType(int rankDisplayType) {
        this.rankDisplayType = rankDisplayType;
    }

    public void setRankHeaderType(int rankHeaderType) {
        this.rankHeaderType = rankHeaderType;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setRankNoticeStr(String rankNoticeStr) {
        this.rankNoticeStr = rankNoticeStr;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSubRankObj(List<SubRankObjBean> subRankObj) {
        this.subRankObj = subRankObj;
    }

    /**
     * One entry of subRankObj, repeating the top-level name, type, type name, notice and request
     * fields under sub-prefixed keys, without page or button fields. Static so Gson can build it
     * without an outer instance.
     */
    public static class SubRankObjBean {

        @SerializedName(value = "subRankName")
        private String subRankName;
        @SerializedName(value = "subRankType")
        private int subRankType;
        @SerializedName(value = "subRankTypeName")
        private String subRankTypeName;
        @SerializedName(value = "subRankNoticeStr")
        private String subRankNoticeStr;
        @SerializedName(value = "subRankRequestUrl")
        private String subRankRequestUrl;
        /**
         * The annotation value, not the field name, sets the JSON key, so renaming the field is
         * safe but changing the annotation changes which key is read.
         */
        @SerializedName(value = "subRequestType")
        private int subRequestType;

        public String getSubRankName() {
            return subRankName;
        }

        public String getSubRankNoticeStr() {
            return subRankNoticeStr;
        }

        public String getSubRankRequestUrl() {
            return subRankRequestUrl;
        }

        public int getSubRankType() {
            return subRankType;
        }

        public String getSubRankTypeName() {
            return subRankTypeName;
        }

        public int getSubRequestType() {
            return subRequestType;
        }

        public void setSubRankName(String subRankName) {
            this.subRankName = subRankName;
        }

        public void setSubRankNoticeStr(String subRankNoticeStr) {
            this.subRankNoticeStr = subRankNoticeStr;
        }

        public void setSubRankRequestUrl(String subRankRequestUrl) {
            this.subRankRequestUrl = subRankRequestUrl;
        }

        public void setSubRankType(int subRankType) {
            this.subRankType = subRankType;
        }

        public void setSubRankTypeName(String subRankTypeName) {
            this.subRankTypeName = subRankTypeName;
        }

        public void setSubRequestType(int subRequestType) {
            this.subRequestType = subRequestType;
        }
    }

    /**
     * A title and URL pair used for both extraBtnA and extraBtnB; each string is null when its key
     * is absent.
     */
    public static class ExtraBtnBean {
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
