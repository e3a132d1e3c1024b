/*
 * Holds a parsed JSON response whose data key describes one game record. Gson fills each field
 * from the key named in its @SerializedName, setting fields directly by reflection rather than
 * through the setters. A key that is absent from the JSON leaves a primitive at 0 or false and a
 * reference at null. Categories and leading roles arrive as lists of the nested Category and
 * EditorRole types. RoleBrief is a separate flat record of strings, and no field in this file has
 * that type.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No import names BaseBean, so it resolves to the class of that name in this same package; any
 * fields it declares are filled from the same top-level JSON object as data.
 */
public class GameEditorInfoBean extends BaseBean {

    /**
     * Stays null when the response has no data key or holds JSON null there, so a call such as
     * getData().getId() needs a null check first.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static so that Gson can create it without an enclosing GameEditorInfoBean instance. For
     * example, {"id":7,"gameName":"a"} yields id 7 and gameName a, while playCount stays 0 and
     * matchId, estimatedOnlineTime and publishTime stay null.
     */
    public static class DataBean {

        /**
         * String fields such as gameName, cover and description stay null when their key is absent
         * or null, so code reading them must allow null.
         */
        @SerializedName("gameName")
        private String gameName;
        /**
         * Read as a 32-bit int; a JSON number outside the int range makes Gson throw during
         * parsing instead of truncating the value.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("playCount")
        private int playCount;
        /**
         * The time fields are primitive longs, so an absent key reads as 0, which cannot be told
         * apart from a real 0.
         */
        @SerializedName("lastOnlineTime")
        private long lastOnlineTime;
        @SerializedName("length")
        private int length;
        @SerializedName("authorQq")
        private long authorQq;
        @SerializedName("authorId")
        private long authorId;
        @SerializedName("onlineTime")
        private long onlineTime;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("status")
        private int status;
        /**
         * Kept as one raw string; nothing in this class splits it into separate tags.
         */
        @SerializedName("tags")
        private String tags;
        /**
         * The is-prefixed flags are ints rather than booleans, so a JSON true or false in these
         * keys fails to parse, while any integer is accepted unchecked.
         */
        @SerializedName("isExclusive")
        private int isExclusive;
        @SerializedName("isTakenOver")
        private int isTakenOver;
        /**
         * minWordCount, minWordCountReserve and minWordCountOnline are three independent ints from
         * three keys; this class neither relates nor compares them.
         */
        @SerializedName("minWordCount")
        private int minWordCount;
        @SerializedName("payAmount")
        private int payAmount;
        @SerializedName("isFinish")
        private int isFinish;
        @SerializedName("payModeId")
        private int payModeId;
        @SerializedName("isContract")
        private int isContract;
        @SerializedName("areaType")
        private int areaType;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("langType")
        private int langType;
        @SerializedName("doujinIpId")
        private int doujinIpId;
        @SerializedName("orientationMode")
        private int orientationMode;
        /**
         * Like tags, the preview pictures and videos are each held as a single raw string, with no
         * parsing into items here.
         */
        @SerializedName("previewPictures")
        private String previewPictures;
        @SerializedName("previewVideos")
        private String previewVideos;
        @SerializedName("aiChat")
        private int aiChat;
        @SerializedName("adPermit")
        private int adPermit;
        /**
         * Boxed so that an absent or null key stays null instead of becoming 0; unboxing the
         * result of getMatchId() into an int throws NullPointerException in that case.
         */
        @SerializedName("matchId")
        private Integer matchId;
        @SerializedName("verticalCover")
        private String verticalCover;
        @SerializedName("studioId")
        private String studioId;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("versionDescription")
        private String versionDescription;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("minWordCountReserve")
        private int minWordCountReserve;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("lastVersionCodeCount")
        private int lastVersionCodeCount;
        @SerializedName("minWordCountOnline")
        private int minWordCountOnline;
        @SerializedName("lastModifyTimeOfGameName")
        private long lastModifyTimeOfGameName;
        /**
         * Boxed like publishTime, so callers can tell a missing time from 0, unlike the primitive
         * long time fields above.
         */
        @SerializedName("estimatedOnlineTime")
        private Long estimatedOnlineTime;
        @SerializedName("publishTime")
        private Long publishTime;
        /**
         * Gson builds each element as an EditorRole from the declared generic type; the list is
         * null, not empty, when the key is absent.
         */
        @SerializedName("leadingRoleList")
        private List<EditorRole> leadingRoleList;
        /**
         * Same rule as leadingRoleList: each element becomes a Category, and the list is null when
         * the key is missing and empty only for an empty JSON array.
         */
        @SerializedName("categories")
        private List<Category> categories;

        public int getAdPermit() {
            return adPermit;
        }

        public int getAiChat() {
            return aiChat;
        }

        public int getAreaType() {
            return areaType;
        }

        public long getAuthorId() {
            return authorId;
        }

        public long getAuthorQq() {
            return authorQq;
        }

        /**
         * Returns the held list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<Category> getCategories() {
            return categories;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public String getDescription() {
            return description;
        }

        public int getDoujinIpId() {
            return doujinIpId;
        }

        public Long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public String getGameName() {
            return gameName;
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

        public int getIsFinish() {
            return isFinish;
        }

        public int getIsTakenOver() {
            return isTakenOver;
        }

        public int getLangType() {
            return langType;
        }

        public long getLastModifyTimeOfGameName() {
            return lastModifyTimeOfGameName;
        }

        public long getLastOnlineTime() {
            return lastOnlineTime;
        }

        public int getLastVersionCodeCount() {
            return lastVersionCodeCount;
        }

        public List<EditorRole> getLeadingRoleList() {
            return leadingRoleList;
        }

        public int getLength() {
            return length;
        }

        public Integer getMatchId() {
            return matchId;
        }

        public int getMinWordCount() {
            return minWordCount;
        }

        public int getMinWordCountOnline() {
            return minWordCountOnline;
        }

        public int getMinWordCountReserve() {
            return minWordCountReserve;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public int getPayModeId() {
            return payModeId;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getPreviewPictures() {
            return previewPictures;
        }

        public String getPreviewVideos() {
            return previewVideos;
        }

        public Long getPublishTime() {
            return publishTime;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public int getStatus() {
            return status;
        }

        public String getStudioId() {
            return studioId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTags() {
            return tags;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public String getVerticalCover() {
            return verticalCover;
        }

        public void setAdPermit(int adPermit) {
            this.adPermit = adPermit;
        }

        public void setAiChat(int aiChat) {
            this.aiChat = aiChat;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }

        public void setAuthorId(long authorId) {
            this.authorId = authorId;
        }

        public void setAuthorQq(long authorQq) {
            this.authorQq = authorQq;
        }

        public void setCategories(List<Category> categories) {
            this.categories = categories;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDoujinIpId(int doujinIpId) {
            this.doujinIpId = doujinIpId;
        }

        /**
         * Accepts null, unlike setMatchId, so this time can be put back into its absent state.
         */
        public void setEstimatedOnlineTime(Long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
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

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsTakenOver(int isTakenOver) {
            this.isTakenOver = isTakenOver;
        }

        public void setLangType(int langType) {
            this.langType = langType;
        }

        public void setLastModifyTimeOfGameName(long lastModifyTimeOfGameName) {
            this.lastModifyTimeOfGameName = lastModifyTimeOfGameName;
        }

        public void setLastOnlineTime(long lastOnlineTime) {
            this.lastOnlineTime = lastOnlineTime;
        }

        public void setLastVersionCodeCount(int lastVersionCodeCount) {
            this.lastVersionCodeCount = lastVersionCodeCount;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show through
         * getLeadingRoleList().
         */
        public void setLeadingRoleList(List<EditorRole> leadingRoleList) {
            this.leadingRoleList = leadingRoleList;
        }

        public void setLength(int length) {
            this.length = length;
        }

        /**
         * Takes a primitive that is autoboxed into the Integer field, so this setter can store any
         * int but never null; the null state comes only from parsing or the initial value.
         */
        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setMinWordCount(int minWordCount) {
            this.minWordCount = minWordCount;
        }

        public void setMinWordCountOnline(int minWordCountOnline) {
            this.minWordCountOnline = minWordCountOnline;
        }

        public void setMinWordCountReserve(int minWordCountReserve) {
            this.minWordCountReserve = minWordCountReserve;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayModeId(int payModeId) {
            this.payModeId = payModeId;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setPreviewPictures(String previewPictures) {
            this.previewPictures = previewPictures;
        }

        public void setPreviewVideos(String previewVideos) {
            this.previewVideos = previewVideos;
        }

        public void setPublishTime(Long publishTime) {
            this.publishTime = publishTime;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudioId(String studioId) {
            this.studioId = studioId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }

        public void setVerticalCover(String verticalCover) {
            this.verticalCover = verticalCover;
        }
    }

    /**
     * Element type for categories; each entry maps id, name and type, and an entry missing a key
     * keeps 0 or null for it.
     */
    public static class Category {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


    /**
     * Element type for leadingRoleList; unlike the ids elsewhere in this file, id here is a
     * String, so a numeric JSON id is kept in its text form.
     */
    public static class EditorRole {

        @SerializedName("brief")
        private String brief;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("painting")
        private String painting;
        @SerializedName("audio")
        private String audio;
        @SerializedName("description")
        private String description;
        /**
         * Integer flag carried on each role; this class keeps it as read and does not filter roles
         * on it.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("id")
        private String id;
        public boolean localAdd;

        public String getAudio() {
            return audio;
        }

        public String getBrief() {
            return brief;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getPainting() {
            return painting;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setPainting(String painting) {
            this.painting = painting;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

    }


    /**
     * Flat record of eight string fields, each mapped from the JSON key of the same name. No field
     * in this file has this type, so it is not filled when GameEditorInfoBean is parsed.
     */
    public static class RoleBrief {

        /**
         * Age is a String, not a number, so whatever text the JSON holds is kept unchanged and no
         * numeric parsing happens here.
         */
        @SerializedName("age")
        private String age;
        @SerializedName("character")
        private String character;
        @SerializedName("ability")
        private String ability;
        @SerializedName("residence")
        private String residence;
        @SerializedName("constellation")
        private String constellation;
        @SerializedName("hobby")
        private String hobby;
        @SerializedName("declaration")
        private String declaration;
        @SerializedName("position")
        private String position;

        public String getAbility() {
            return ability;
        }

        public String getAge() {
            return age;
        }

        public String getCharacter() {
            return character;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getDeclaration() {
            return declaration;
        }

        public String getHobby() {
            return hobby;
        }

        public String getPosition() {
            return position;
        }

        public String getResidence() {
            return residence;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setCharacter(String character) {
            this.character = character;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setDeclaration(String declaration) {
            this.declaration = declaration;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setResidence(String residence) {
            this.residence = residence;
        }
    }

}
