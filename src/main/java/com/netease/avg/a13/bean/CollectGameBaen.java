/*
 * Models a paged list of games as Gson reads it from JSON. The root object extends BaseBean and
 * holds a "data" object, DataBean1, which carries two size counts and a "list" array of DataBean
 * entries; an entry may nest a GroupInfo under "groupInfo". Every field is bound to its JSON key
 * by @SerializedName, so renaming a Java field keeps the mapping, but a changed key string stops
 * that field being filled and leaves it at its default. DataBean defines equality by id and
 * businessType, and list lookups such as contains, indexOf and remove rely on that.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectGameBaen extends BaseBean {

    /**
     * Unlike the data fields in the other beans here, this one is public, so callers can read it
     * directly as well as through getData. Gson leaves it null when the JSON has no "data" key.
     */
    @SerializedName("data")
    public DataBean1 data;

    public DataBean1 getData() {
        return data;
    }

    public void setData(DataBean1 data) {
        this.data = data;
    }

    /**
     * One game entry in the list. Flags such as isContract, isFinish, isInvalid, isReserved and
     * isTop are declared int, while isLike, isPlay and isRecentlyPlay are declared boolean. Each
     * Java type must match the JSON value type, because Gson fails to parse, for example, a number
     * that arrives for a boolean field.
     */
    public static class DataBean {

        @SerializedName("authorId")
        private int authorId;
        @SerializedName("businessType")
        private int businessType;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("currentStatus")
        private int currentStatus;
        @SerializedName("currentStatusName")
        private String currentStatusName;
        @SerializedName("discountName")
        private String discountName;
        @SerializedName("estimatedOnlineTime")
        private long estimatedOnlineTime;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Nested group object read from "groupInfo". It is null whenever the entry has no such
         * key, so check it before reading its members.
         */
        @SerializedName("groupInfo")
        private GroupInfo groupInfo;
        /**
         * Declared long, so ids beyond the int range parse intact. Together with businessType it
         * forms the identity that equals compares.
         */
        @SerializedName("id")
        private long id;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("isInvalid")
        private int isInvalid;
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("isPlay")
        private boolean isPlay;
        @SerializedName("isRecentlyPlay")
        private boolean isRecentlyPlay;
        @SerializedName("isReserved")
        private int isReserved;
        @SerializedName("isTop")
        private int isTop;
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("offlineBulletin")
        private String offlineBulletin;
        @SerializedName("playedTime")
        private int playedTime;
        @SerializedName("popularity")
        private int popularity;
        @SerializedName("poster")
        private String poster;
        @SerializedName("reserve")
        private int reserve;
        @SerializedName("reserveNewOnline")
        private int reserveNewOnline;
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        @SerializedName("score")
        private double score;
        @SerializedName("tags")
        private String tags;
        @SerializedName("updateAfterLastPlay")
        private int updateAfterLastPlay;
        @SerializedName("wordCount")
        private int wordCount;

        /**
         * Two entries are equal when both id and businessType match, and every other field is
         * ignored. For example, an entry with id 42 and businessType 1 equals another with id 42
         * and businessType 1 even if gameName or score differ, but it does not equal one with id
         * 42 and businessType 2. Because List.contains, indexOf and remove call equals, a caller
         * can find or remove a listed game using a DataBean built with only setId and
         * setBusinessType.
         */
        @Override
        public boolean equals(Object obj) {
            DataBean bean = (DataBean) obj;
            return this.getId() == bean.getId()
                    && this.getBusinessType()==bean.getBusinessType();
        }

        public int getAuthorId() {
            return authorId;
        }

        public int getBusinessType() {
            return businessType;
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

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public String getDiscountName() {
            return discountName;
        }

        public long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public String getGameName() {
            return gameName;
        }

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public long getId() {
            return id;
        }

        public int getIsContract() {
            return isContract;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public int getIsReserved() {
            return isReserved;
        }

        public int getIsTop() {
            return isTop;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public String getOfflineBulletin() {
            return offlineBulletin;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public int getPopularity() {
            return popularity;
        }

        public String getPoster() {
            return poster;
        }

        public int getReserve() {
            return reserve;
        }

        public int getReserveNewOnline() {
            return reserveNewOnline;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public double getScore() {
            return score;
        }

        public String getTags() {
            return tags;
        }

        public int getUpdateAfterLastPlay() {
            return updateAfterLastPlay;
        }

        public int getWordCount() {
            return wordCount;
        }

        /**
         * Getter for the isLike flag. Its doubled prefix follows the field name, and isIsPlay
         * below follows the same pattern.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public boolean isIsPlay() {
            return isPlay;
        }

        /**
         * Getter for isRecentlyPlay. It pairs with setRecentlyPlay, not with a setIsRecentlyPlay.
         */
        public boolean isRecentlyPlay() {
            return isRecentlyPlay;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }

        public void setEstimatedOnlineTime(long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setIsPlay(boolean isPlay) {
            this.isPlay = isPlay;
        }

        public void setIsReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setOfflineBulletin(String offlineBulletin) {
            this.offlineBulletin = offlineBulletin;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        /**
         * Assigns the field without this., because the parameter name recentlyPlay differs from
         * the field name isRecentlyPlay.
         */
        public void setRecentlyPlay(boolean recentlyPlay) {
            isRecentlyPlay = recentlyPlay;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        public void setReserveNewOnline(int reserveNewOnline) {
            this.reserveNewOnline = reserveNewOnline;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setUpdateAfterLastPlay(int updateAfterLastPlay) {
            this.updateAfterLastPlay = updateAfterLastPlay;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * Group data attached to a game entry. Here "cover" is a list of strings rather than the
         * single string used by DataBean, so the same key name carries a different JSON shape at
         * this level.
         */
        public static class GroupInfo {

            @SerializedName("count")
            private int count;
            /**
             * Gson expects a JSON array of strings under this key. A plain string here would make
             * parsing fail, unlike DataBean's cover, which takes a plain string.
             */
            @SerializedName("cover")
            private List<String> cover;
            @SerializedName("groupName")
            private String groupName;
            /**
             * The group's own id. It is separate from the enclosing DataBean id and plays no part
             * in DataBean.equals.
             */
            @SerializedName("id")
            private long id;
            @SerializedName("isGroupGame")
            private int isGroupGame;

            public int getCount() {
                return count;
            }

            public List<String> getCover() {
                return cover;
            }

            public String getGroupName() {
                return groupName;
            }

            public long getId() {
                return id;
            }

            public int getIsGroupGame() {
                return isGroupGame;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCover(List<String> cover) {
                this.cover = cover;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIsGroupGame(int isGroupGame) {
                this.isGroupGame = isGroupGame;
            }
        }
    }

    /**
     * Payload under "data". It holds the game entries in their JSON order plus gameTotalSize and
     * totalSize, each read from its own key. The counts are not computed from the list size, so
     * the counts and the list length need not agree.
     */
    public static class DataBean1 {

        /**
         * Has a getter but no setter, so only Gson assigns it. It stays 0 when the key is absent.
         */
        @SerializedName("gameTotalSize")
        private int gameTotalSize;
        /**
         * Null rather than empty when "list" is absent from the JSON, so guard before iterating or
         * before calling contains or remove on it.
         */
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("totalSize")
        private int totalSize;

        public int getGameTotalSize() {
            return gameTotalSize;
        }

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
}
