/*
 * Holds one parsed JSON response whose "data" object describes a single game entry, with scalar
 * details such as author and studio fields, counters, prices, discount values and times, plus
 * nested lists of categories, certified authors, fan rankings, leading roles, painters,
 * performers, staff and versions. Gson fills every field by reflection, using each @SerializedName
 * key or, where a field has none, the Java field name. Callers then read the values through
 * getters and may overwrite some through setters. No state is shared between instances and no call
 * order is required beyond parsing before reading. Outside two setters that turn negative counts
 * into zero and one custom equals, the code only stores values.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer wrapper of the response. The one field declared in this class is data, filled from the
 * JSON "data" key. Any other response fields would come from BaseBean.
 */
public class GameDetailBean extends BaseBean {

    /**
     * If the JSON has no "data" key, or its value is null, this stays null and getData returns
     * null. Callers must check it before reading any nested value.
     */
    @SerializedName("data")
    private DataBean data;


    /**
     * Returns the stored reference itself, so changes made through the returned DataBean are
     * visible to every other holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference without copying it. Later changes to the passed DataBean show through
     * this bean, and passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat value holder for the "data" object. It is static, so it needs no enclosing
     * GameDetailBean instance and Gson can construct it directly. When a key is missing from the
     * JSON, int and long fields stay 0, boolean fields stay false, score stays 0.0, and String,
     * Integer and List fields stay null. Getters return those defaults unchanged.
     */
    public static class DataBean {

        /**
         * Filled from JSON, and no method in this class writes it. A missing key leaves it at 0,
         * which callers cannot tell apart from an explicit 0.
         */
        @SerializedName("adaptMode")
        private int adaptMode;
        private String authorAvatar;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("authorReflections")
        private String authorReflections;
        @SerializedName("bulletinCommentCount")
        private int bulletinCommentCount;
        @SerializedName("cardBoxCount")
        private int cardBoxCount;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("creativeTypeName")
        private String creativeTypeName;
        @SerializedName("currentStatus")
        private int currentStatus;
        @SerializedName("currentStatusName")
        private String currentStatusName;
        @SerializedName("description")
        private String description;
        /**
         * Stored as long, so values beyond the int range, such as epoch milliseconds, parse
         * without overflow. This class neither converts nor checks the value.
         */
        @SerializedName("discountEndTime1")
        private long discountEndTime1;
        /**
         * Held as an int separately from estimatedPrice. Nothing here computes one from the other,
         * and each is read exactly as sent.
         */
        @SerializedName("discountEstimatedPrice")
        private int discountEstimatedPrice;
        @SerializedName("discountLeftTime")
        private long discountLeftTime;
        @SerializedName("discountName")
        private String discountName;
        @SerializedName("essentialTopicCount")
        private int essentialTopicCount;
        @SerializedName("estimatedOnlineTime")
        private long estimatedOnlineTime;
        @SerializedName("estimatedPrice")
        private int estimatedPrice;
        @SerializedName("excellentCommentCount")
        private int excellentCommentCount;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("heat")
        private int heat;
        @SerializedName("heatRankIncrement")
        private int heatRankIncrement;
        /**
         * Boxed Integer, unlike the int counters around it, so a missing or null JSON value stays
         * null here rather than becoming 0.
         */
        @SerializedName("hotTopicCount")
        private Integer hotTopicCount;
        @SerializedName("id")
        private int id;
        /**
         * This and the other "is" fields declared as int hold JSON numbers. A JSON true or false
         * in their place makes Gson fail the whole parse with a syntax error, because the int
         * adapter only reads numbers.
         */
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("isExclusive")
        private int isExclusive;
        /**
         * Declared boolean, so the JSON must carry true or false here. A numeric 0 or 1 makes Gson
         * fail the parse, the reverse of the int flag fields nearby.
         */
        @SerializedName("isFavorite")
        private boolean isFavorite;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("isOriginal")
        private int isOriginal;
        @SerializedName("isReserved")
        private int isReserved;
        @SerializedName("isStudioFocus")
        private int isStudioFocus;
        @SerializedName("isThemeGameAuthor")
        private int isThemeGameAuthor;
        @SerializedName("length")
        private int length;
        @SerializedName("licenseNumber")
        private String licenseNumber;
        @SerializedName("matchId")
        private String matchId;
        @SerializedName("matchName")
        private String matchName;
        @SerializedName("nonBulletinCommentCount")
        private int nonBulletinCommentCount;
        @SerializedName("onlineTime")
        private long onlineTime;
        @SerializedName("orientationMode")
        private int orientationMode;
        @SerializedName("payModeId")
        private int payModeId;
        @SerializedName("payModeName")
        private String payModeName;
        @SerializedName("playUserCount")
        private int playUserCount;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("popularity")
        private int popularity;
        @SerializedName("popularityIncrement")
        private int popularityIncrement;
        @SerializedName("poster")
        private String poster;
        /**
         * Kept as one raw string rather than a list. This class does not split or validate it, so
         * any separators inside are passed through to callers as sent.
         */
        @SerializedName("previewPictures")
        private String previewPictures;
        @SerializedName("previewVideos")
        private String previewVideos;
        @SerializedName("profitDetail")
        private String profitDetail;
        @SerializedName("profitTip")
        private String profitTip;
        @SerializedName("recommendReason")
        private int recommendReason;
        @SerializedName("recommendReasonName")
        private String recommendReasonName;
        @SerializedName("releasedTopicCount")
        private int releasedTopicCount;
        @SerializedName("reserve")
        private int reserve;
        /**
         * Gson writes this field directly and does not call setRevisedFavoriteCount. A negative
         * value in the JSON is therefore stored as is, and the clamp to zero only applies to
         * values that go through the setter.
         */
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        @SerializedName("rewardSugar")
        private int rewardSugar;
        @SerializedName("sarftVersion")
        private String sarftVersion;
        /**
         * A double, so fractional values such as 8.5 parse exactly as sent. A missing key gives
         * 0.0.
         */
        @SerializedName("score")
        private double score;
        @SerializedName("sponsorAndAudioCnt")
        private int sponsorAndAudioCnt;
        private String studioDescription;
        private int studioId;
        private boolean studioIsLike;
        private int studioLikeCount;
        private String studioLogo;
        private int studioLv;
        private String studioLvImg;
        private String studioName;
        @SerializedName("subtitle")
        private String subtitle;
        /**
         * Like previewPictures, a single raw string. Any list structure inside it is left to
         * callers.
         */
        @SerializedName("tags")
        private String tags;
        @SerializedName("themeId")
        private int themeId;
        @SerializedName("themeName")
        private String themeName;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("topicThemeId")
        private int topicThemeId;
        @SerializedName("wordCount")
        private long wordCount;
        /**
         * Each list field is null when its key is absent, not empty. Callers must check for null
         * before iterating. Gson builds a fresh list per parse.
         */
        @SerializedName("categories")
        private List<CategoriesBean> categories;
        @SerializedName("certificationAuthors")
        private List<CertificationAuthor> certificationAuthors;
        /**
         * fansRank and weekFansRank share FansRankBean as their element type, so code that renders
         * one list can take either.
         */
        @SerializedName("fansRank")
        private List<FansRankBean> fansRank;
        @SerializedName("leadingRoleList")
        private List<LeadingRoleListBean> leadingRoleList;
        @SerializedName("painterList")
        private List<PainterListBean> painterList;
        @SerializedName("performerList")
        private List<PerformerListBean> performerList;
        @SerializedName("staffList")
        private List<StaffListBean> staffList;
        @SerializedName("versionList")
        private List<VersionListBean> versionList;
        /**
         * Parsed exactly like fansRank from its own key. The two lists are independent, and
         * nothing here links or merges them.
         */
        @SerializedName("weekFansRank")
        private List<FansRankBean> weekFansRank;


        public int getAdaptMode() {
            return adaptMode;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorReflections() {
            return authorReflections;
        }

        public int getBulletinCommentCount() {
            return bulletinCommentCount;
        }

        public int getCardBoxCount() {
            return cardBoxCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getCreativeTypeName() {
            return creativeTypeName;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public String getDescription() {
            return description;
        }

        public long getDiscountEndTime1() {
            return discountEndTime1;
        }

        public int getDiscountEstimatedPrice() {
            return discountEstimatedPrice;
        }

        public long getDiscountLeftTime() {
            return discountLeftTime;
        }

        public String getDiscountName() {
            return discountName;
        }

        public int getEssentialTopicCount() {
            return essentialTopicCount;
        }

        public long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public int getEstimatedPrice() {
            return estimatedPrice;
        }

        public int getExcellentCommentCount() {
            return excellentCommentCount;
        }

        public String getGameName() {
            return gameName;
        }

        public int getHeat() {
            return heat;
        }

        public int getHeatRankIncrement() {
            return heatRankIncrement;
        }

        /**
         * Returns the boxed value. Assigning it to an int unboxes it and throws
         * NullPointerException when the key was absent, so a null check must come first.
         */
        public Integer getHotTopicCount() {
            return hotTopicCount;
        }

        public int getId() {
            return id;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        /**
         * Reads the same field as isIsFavorite. Both names return identical results, so either can
         * be used without getting out of step.
         */
        public boolean isFavorite() {
            return isFavorite;
        }

        /**
         * Alias of isFavorite() over the same field.
         */
        public boolean isIsFavorite() {
            return isFavorite;
        }

        public int getIsFinish() {
            return isFinish;
        }

        /**
         * The only reader of isLike in DataBean. Unlike isFavorite, it has no second,
         * shorter-named getter.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public int getIsReserved() {
            return isReserved;
        }

        public int getIsStudioFocus() {
            return isStudioFocus;
        }

        public int getIsThemeGameAuthor() {
            return isThemeGameAuthor;
        }

        public int getLength() {
            return length;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getMatchName() {
            return matchName;
        }

        public int getNonBulletinCommentCount() {
            return nonBulletinCommentCount;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public int getPayModeId() {
            return payModeId;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public int getPlayUserCount() {
            return playUserCount;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getPopularityIncrement() {
            return popularityIncrement;
        }

        public String getPoster() {
            return poster;
        }

        public String getPreviewPictures() {
            return previewPictures;
        }

        public String getPreviewVideos() {
            return previewVideos;
        }

        public String getProfitDetail() {
            return profitDetail;
        }

        public String getProfitTip() {
            return profitTip;
        }

        public int getRecommendReason() {
            return recommendReason;
        }

        public String getRecommendReasonName() {
            return recommendReasonName;
        }

        public int getReleasedTopicCount() {
            return releasedTopicCount;
        }

        public int getReserve() {
            return reserve;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public int getRewardSugar() {
            return rewardSugar;
        }

        public String getSarftVersion() {
            return sarftVersion;
        }

        public double getScore() {
            return score;
        }

        public int getSponsorAndAudioCnt() {
            return sponsorAndAudioCnt;
        }

        public String getStudioDescription() {
            return studioDescription;
        }

        public int getStudioId() {
            return studioId;
        }

        /**
         * Boolean getter named after the field studioIsLike, hence the doubled "Is" in its name.
         */
        public boolean isStudioIsLike() {
            return studioIsLike;
        }

        public int getStudioLikeCount() {
            return studioLikeCount;
        }

        public String getStudioLogo() {
            return studioLogo;
        }

        public int getStudioLv() {
            return studioLv;
        }

        public String getStudioLvImg() {
            return studioLvImg;
        }

        public String getStudioName() {
            return studioName;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTags() {
            return tags;
        }

        public int getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getTopicThemeId() {
            return topicThemeId;
        }

        public long getWordCount() {
            return wordCount;
        }

        /**
         * Returns the list stored by Gson or by setCategories without copying it. Adding or
         * removing elements through the result changes this bean, and the result may be null.
         */
        public List<CategoriesBean> getCategories() {
            return categories;
        }

        /**
         * Same contract as getCategories: no copy, and possibly null.
         */
        public List<CertificationAuthor> getCertificationAuthors() {
            return certificationAuthors;
        }

        public List<FansRankBean> getFansRank() {
            return fansRank;
        }

        public List<LeadingRoleListBean> getLeadingRoleList() {
            return leadingRoleList;
        }

        public List<PainterListBean> getPainterList() {
            return painterList;
        }

        public List<PerformerListBean> getPerformerList() {
            return performerList;
        }

        public List<StaffListBean> getStaffList() {
            return staffList;
        }

        public List<VersionListBean> getVersionList() {
            return versionList;
        }

        public List<FansRankBean> getWeekFansRank() {
            return weekFansRank;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorReflections(String authorReflections) {
            this.authorReflections = authorReflections;
        }

        public void setBulletinCommentCount(int bulletinCommentCount) {
            this.bulletinCommentCount = bulletinCommentCount;
        }

        public void setCardBoxCount(int cardBoxCount) {
            this.cardBoxCount = cardBoxCount;
        }

        /**
         * Stores the caller's list reference as is. Changes the caller makes to that list
         * afterwards are reflected here.
         */
        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public void setCertificationAuthors(List<CertificationAuthor> certificationAuthors) {
            this.certificationAuthors = certificationAuthors;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setCreativeTypeName(String creativeTypeName) {
            this.creativeTypeName = creativeTypeName;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiscountEndTime1(long discountEndTime1) {
            this.discountEndTime1 = discountEndTime1;
        }

        public void setDiscountEstimatedPrice(int discountEstimatedPrice) {
            this.discountEstimatedPrice = discountEstimatedPrice;
        }

        public void setDiscountLeftTime(long discountLeftTime) {
            this.discountLeftTime = discountLeftTime;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public void setEssentialTopicCount(int essentialTopicCount) {
            this.essentialTopicCount = essentialTopicCount;
        }

        public void setEstimatedOnlineTime(long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public void setEstimatedPrice(int estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
        }

        public void setExcellentCommentCount(int excellentCommentCount) {
            this.excellentCommentCount = excellentCommentCount;
        }

        /**
         * Writes the same field as setIsFavorite. Both setters exist over one boolean, so a call
         * to either is seen by both getters.
         */
        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public void setHeatRankIncrement(int heatRankIncrement) {
            this.heatRankIncrement = heatRankIncrement;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        /**
         * Alias of setFavorite over the same field.
         */
        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public void setIsReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public void setIsStudioFocus(int isStudioFocus) {
            this.isStudioFocus = isStudioFocus;
        }

        public void setIsThemeGameAuthor(int isThemeGameAuthor) {
            this.isThemeGameAuthor = isThemeGameAuthor;
        }

        public void setLeadingRoleList(List<LeadingRoleListBean> leadingRoleList) {
            this.leadingRoleList = leadingRoleList;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setNonBulletinCommentCount(int nonBulletinCommentCount) {
            this.nonBulletinCommentCount = nonBulletinCommentCount;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setPainterList(List<PainterListBean> painterList) {
            this.painterList = painterList;
        }

        public void setPayModeId(int payModeId) {
            this.payModeId = payModeId;
        }

        public void setPayModeName(String payModeName) {
            this.payModeName = payModeName;
        }

        public void setPerformerList(List<PerformerListBean> performerList) {
            this.performerList = performerList;
        }

        public void setPlayUserCount(int playUserCount) {
            this.playUserCount = playUserCount;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setPopularityIncrement(int popularityIncrement) {
            this.popularityIncrement = popularityIncrement;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setPreviewPictures(String previewPictures) {
            this.previewPictures = previewPictures;
        }

        public void setPreviewVideos(String previewVideos) {
            this.previewVideos = previewVideos;
        }

        public void setProfitDetail(String profitDetail) {
            this.profitDetail = profitDetail;
        }

        public void setProfitTip(String profitTip) {
            this.profitTip = profitTip;
        }

        public void setRecommendReason(int recommendReason) {
            this.recommendReason = recommendReason;
        }

        public void setRecommendReasonName(String recommendReasonName) {
            this.recommendReasonName = recommendReasonName;
        }

        public void setReleasedTopicCount(int releasedTopicCount) {
            this.releasedTopicCount = releasedTopicCount;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        /**
         * Clamps negative input to zero so the stored count never goes below 0 through this path.
         * For example, -1 stores 0, 0 stores 0 and 7 stores 7. It has no upper bound, and a caller
         * decrementing an already zero count gets 0 back rather than an error.
         */
        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            if (revisedFavoriteCount < 0) {
                this.revisedFavoriteCount = 0;
            } else {
                this.revisedFavoriteCount = revisedFavoriteCount;
            }
        }

        /**
         * Same clamp as setRevisedFavoriteCount. For example, -3 stores 0 and 12 stores 12. Values
         * parsed from JSON skip this check.
         */
        public void setRevisedLikeCount(int revisedLikeCount) {
            if (revisedLikeCount < 0) {
                this.revisedLikeCount = 0;
            } else {
                this.revisedLikeCount = revisedLikeCount;
            }
        }

        public void setRewardSugar(int rewardSugar) {
            this.rewardSugar = rewardSugar;
        }

        public void setSarftVersion(String sarftVersion) {
            this.sarftVersion = sarftVersion;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setSponsorAndAudioCnt(int sponsorAndAudioCnt) {
            this.sponsorAndAudioCnt = sponsorAndAudioCnt;
        }

        public void setStaffList(List<StaffListBean> staffList) {
            this.staffList = staffList;
        }

        public void setStudioDescription(String studioDescription) {
            this.studioDescription = studioDescription;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public void setStudioIsLike(boolean studioIsLike) {
            this.studioIsLike = studioIsLike;
        }

        /**
         * Stores the value unchecked. Unlike the revised like and favourite counts, a negative
         * number is kept as given.
         */
        public void setStudioLikeCount(int studioLikeCount) {
            this.studioLikeCount = studioLikeCount;
        }

        public void setStudioLogo(String studioLogo) {
            this.studioLogo = studioLogo;
        }

        public void setStudioLvImg(String studioLvImg) {
            this.studioLvImg = studioLvImg;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setTopicThemeId(int topicThemeId) {
            this.topicThemeId = topicThemeId;
        }

        public void setVersionList(List<VersionListBean> versionList) {
            this.versionList = versionList;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * One category entry. Here id is a String, unlike the int ids in the other nested types,
         * so numeric JSON ids are read into text by Gson.
         */
        public static class CategoriesBean {

            @SerializedName("id")
            private String id;
            private String key;
            @SerializedName("name")
            private String name;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            // Equal when both key and name are non-empty and match; otherwise falls back to identity.
            @Override
            public boolean equals(Object obj) {
                // Only another CategoriesBean can match by value. Any other type, or null, goes
                // straight to the identity check below and is not equal unless it is the same
                // reference.
                if (obj instanceof CategoriesBean) {
                    CategoriesBean o = (CategoriesBean) obj;
                    // Only key and name are compared, and id is ignored. For example, {id "1", key
                    // "a", name "b"} equals {id "2", key "a", name "b"}. If the other object's key
                    // or name is empty or null, this check is skipped, so two such entries are
                    // equal only when they are the same instance. Calling getKey() on the other
                    // object guards against this.key being null, because equals on a non-null
                    // string returns false for a null argument.
                    if (!TextUtils.isEmpty(o.getKey())
                            && o.getKey().equals(key)
                            && !TextUtils.isEmpty(o.getName())
                            && o.getName().equals(name)) {
                        return true;
                    }
                }
                // CategoriesBean extends Object directly, so this is a reference identity
                // comparison. It is reached whenever the key and name match above fails.
                return super.equals(obj);
            }
        }

        /**
         * One credited author entry. Most fields have both getter and setter, but a few are only
         * filled by Gson.
         */
        public static class CertificationAuthor {

            @SerializedName("action")
            private String action;
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;
            @SerializedName("id")
            private int id;
            /**
             * A JSON boolean, while isUserFocus below is an int. Each needs a matching JSON type
             * for the parse to succeed.
             */
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("position")
            private String position;
            @SerializedName("remark")
            private String remark;
            @SerializedName("userAvatar")
            private String userAvatar;
            /**
             * No method in this class writes this field. Only parsing fills it, and it is read
             * through getUserAvatarAttachmentUrl.
             */
            @SerializedName("userAvatarAttachmentUrl")
            private String userAvatarAttachmentUrl;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            /**
             * Like userVip below, read-only from this class: parsed from JSON and exposed only
             * through a getter.
             */
            @SerializedName("userVerificationInfo")
            private String userVerificationInfo;
            @SerializedName("userVip")
            private int userVip;
            @SerializedName("workDetail")
            private String workDetail;
            /**
             * An int flag, not a boolean. It defaults to 0 when the key is absent.
             */
            @SerializedName("isUserFocus")
            private int isUserFocus;

            public String getAction() {
                return action;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public int getId() {
                return id;
            }

            public int getIsUserFocus() {
                return isUserFocus;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPosition() {
                return position;
            }

            public String getRemark() {
                return remark;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserAvatarAttachmentUrl() {
                return userAvatarAttachmentUrl;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserVerificationInfo() {
                return userVerificationInfo;
            }

            public int getUserVip() {
                return userVip;
            }

            public String getWorkDetail() {
                return workDetail;
            }

            /**
             * Named isIsLike to mirror the field; it returns the parsed boolean or false when the
             * key was missing.
             */
            public boolean isIsLike() {
                return isLike;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setIsUserFocus(int isUserFocus) {
                this.isUserFocus = isUserFocus;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWorkDetail(String workDetail) {
                this.workDetail = workDetail;
            }
        }

        /**
         * Declared as an inner class, not static. Code outside DataBean that builds one directly
         * must go through an enclosing instance, as in dataBean.new FansRankBean(). The class has
         * only getters, so its values come from parsing alone.
         */
        public class FansRankBean {

            @SerializedName("avatar")
            private String avatar;
            /**
             * Every numeric field here is a boxed Integer, so each may be null. Unboxing fanLevel,
             * fanScore or id into an int without a null check throws NullPointerException.
             */
            @SerializedName("fanLevel")
            private Integer fanLevel;
            @SerializedName("fanScore")
            private Integer fanScore;
            @SerializedName("fanTitle")
            private String fanTitle;
            @SerializedName("id")
            private Integer id;
            @SerializedName("title")
            private String title;
            @SerializedName("userName")
            private String userName;

            public String getAvatar() {
                return avatar;
            }

            public Integer getFanLevel() {
                return fanLevel;
            }

            public Integer getFanScore() {
                return fanScore;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }
        }

        /**
         * One character card entry. isLike uses the plain getter and setter names isLike() and
         * setLike(), unlike the isIsLike style used by the other nested types.
         */
        public static class LeadingRoleListBean {

            @SerializedName("audio")
            private String audio;
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("decoration")
            private String decoration;
            /**
             * No method in this class writes decorationMoving. It comes only from the JSON key and
             * is read through getDecorationMoving.
             */
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("description")
            private String description;
            @SerializedName("id")
            private int id;
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("painting")
            private String painting;
            @SerializedName("roleName")
            private String roleName;
            @SerializedName("sugar")
            private int sugar;

            public String getAudio() {
                return audio;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public String getDecoration() {
                return decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPainting() {
                return painting;
            }

            public String getRoleName() {
                return roleName;
            }

            public int getSugar() {
                return sugar;
            }

            /**
             * Returns false when the key was missing, the same as an explicit false.
             */
            public boolean isLike() {
                return isLike;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Writes isLike. It does not touch likeCount, so a caller toggling the like must
             * update the count separately through setLikeCount.
             */
            public void setLike(boolean like) {
                isLike = like;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }
        }

        /**
         * Holds only an id and a user name. PerformerListBean has the same fields and keys but is
         * a separate type, so the two are not interchangeable in typed lists.
         */
        public static class PainterListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("userName")
            private String userName;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Same two fields and JSON keys as PainterListBean, parsed independently from
         * "performerList".
         */
        public static class PerformerListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("userName")
            private String userName;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * One staff credit. id and staffId are separate fields read from separate keys, and
         * nothing here requires them to match.
         */
        public static class StaffListBean {

            @SerializedName("id")
            private int id;
            /**
             * The numeric identity is stored alongside identityName and identityDescription. This
             * class does not derive either string from the number, so each reflects only what the
             * JSON sent.
             */
            @SerializedName("identity")
            private int identity;
            @SerializedName("identityDescription")
            private String identityDescription;
            @SerializedName("identityName")
            private String identityName;
            /**
             * A JSON boolean paired with the int likeCount. The setters change each independently,
             * so keeping them consistent falls to the caller.
             */
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("staffAvatar")
            private String staffAvatar;
            @SerializedName("staffId")
            private int staffId;
            @SerializedName("staffName")
            private String staffName;

            public int getId() {
                return id;
            }

            public int getIdentity() {
                return identity;
            }

            public String getIdentityDescription() {
                return identityDescription;
            }

            public String getIdentityName() {
                return identityName;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getStaffAvatar() {
                return staffAvatar;
            }

            public int getStaffId() {
                return staffId;
            }

            public String getStaffName() {
                return staffName;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public void setIdentityDescription(String identityDescription) {
                this.identityDescription = identityDescription;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setStaffAvatar(String staffAvatar) {
                this.staffAvatar = staffAvatar;
            }

            public void setStaffId(int staffId) {
                this.staffId = staffId;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }
        }

        /**
         * One version entry: an id, a time value and a text description, each taken straight from
         * its JSON key.
         */
        public static class VersionListBean {

            @SerializedName("id")
            private int id;
            /**
             * A long like DataBean.onlineTime but read from the nested entry's own "onlineTime"
             * key. The two fields are independent, and neither updates the other.
             */
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("versionDescription")
            private String versionDescription;

            public int getId() {
                return id;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public void setVersionDescription(String versionDescription) {
                this.versionDescription = versionDescription;
            }
        }
    }
}
