/*
 * Turns a JSON response into a tree of plain holder objects whose top-level "data" object carries
 * an int blocked, an int totalSize and a list of entries. Gson fills each nested static class by
 * reflection, matching JSON keys to fields through @SerializedName, so a field's Java name can
 * differ from its key. Data moves one way: AvatarSkuBean holds one DataBean, which holds a list of
 * ListBean entries. Each entry may point to an AuthorBean, a CollectionBean, a
 * RecommendTopicThemeBean with its own FollowersBean list, and two TopThemeBean lists. No class
 * here holds logic or shared state, and any key absent from the JSON leaves its field at 0, false
 * or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response object; Gson also fills any fields declared by BaseBean from the same JSON
 * object that holds "data".
 */
public final class AvatarSkuBean extends BaseBean {

    /**
     * Stays null when the response has no "data" key or sends JSON null, so callers must
     * null-check getData() before reading the list or totalSize.
     */
    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        // Returns the DataBean instance Gson built, not a copy, so changes made through it are
        // seen by every holder of this response.
        return this.data;
    }

    public final void setData(DataBean dataBean) {
        // Replaces the whole payload reference; the DataBean held before is only dropped from this
        // bean, not altered.
        this.data = dataBean;
    }

    /**
     * Gson creates this through its implicit no-argument constructor and then writes the three
     * fields directly, bypassing the setters.
     */
    public static final class DataBean {

        /**
         * Written only by Gson within this class, since no method here assigns it; stays 0 when
         * the key is missing.
         */
        @SerializedName("blocked")
        private int blocked;

        /**
         * Null, not an empty list, when the "list" key is missing or null; an empty JSON array
         * gives an empty list, so both cases need handling before iteration.
         */
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Copied from the JSON as sent and never computed from list, so nothing keeps it equal to
         * list.size(); a response with totalSize 40 and 20 list entries parses exactly like that.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public final int getBlocked() {
            return this.blocked;
        }

        public final List<ListBean> getList() {
            // Returns the stored list itself, so adding to or removing from the result changes
            // this bean's contents.
            return this.list;
        }

        public final int getTotalSize() {
            return this.totalSize;
        }

        public final void setList(List<ListBean> list) {
            // Keeps the caller's list reference, so later changes the caller makes to that list
            // show up here too.
            this.list = list;
        }

        public final void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One entry of the list. Most is-prefixed fields hold ints and are compared as numbers,
         * but canModify, isFavorite and isLike are booleans and must arrive as JSON true or false.
         * Gson fails the whole parse if a boolean field gets a number, or an int field gets true
         * or false.
         */
        public static final class ListBean {

            /**
             * audioInfo, imageInfo, videoInfo and pictures are each kept as one raw string; any
             * inner structure they carry is left unparsed by this class.
             */
            @SerializedName("audioInfo")
            private String audioInfo;

            /**
             * Nested object filled separately from the flat authorId, authorName and authorAvatar
             * fields; nothing here keeps the two in step, and author is null when its key is
             * missing.
             */
            @SerializedName("author")
            private AuthorBean author;

            @SerializedName("authorAvatar")
            private String authorAvatar;

            @SerializedName("authorAvatarAttachmentUrl")
            private String authorAvatarAttachmentUrl;

            @SerializedName("authorId")
            private int authorId;

            @SerializedName("authorName")
            private String authorName;

            @SerializedName("clickCount")
            private int clickCount;

            /**
             * Null when the entry carries no "collection" object, so read it only after a null
             * check.
             */
            @SerializedName("collection")
            private CollectionBean collection;

            @SerializedName("commentCount")
            private int commentCount;

            @SerializedName("content")
            private String content;

            @SerializedName("contentAbstract")
            private String contentAbstract;

            /**
             * Held as long, so values above Integer.MAX_VALUE (2147483647) parse without overflow;
             * an int field would make Gson reject such a number.
             */
            @SerializedName("createTime")
            private long createTime;

            @SerializedName("favoriteCount")
            private int favoriteCount;

            /**
             * Elements are boxed Integers, so a JSON null inside the array becomes a null entry,
             * and unboxing that entry to int throws NullPointerException.
             */
            @SerializedName("gameAssistants")
            private List<Integer> gameAssistants;

            @SerializedName("gameId")
            private int gameId;

            @SerializedName("gameName")
            private String gameName;

            @SerializedName("id")
            private int id;

            @SerializedName("imageInfo")
            private String imageInfo;

            @SerializedName("isAuthorFocus")
            private int isAuthorFocus;

            /**
             * The JSON key is "canModify" while the field is isCanModify; the field can be renamed
             * freely, but changing the annotation value silently breaks the mapping and leaves the
             * field false.
             */
            @SerializedName("canModify")
            private boolean isCanModify;

            @SerializedName("isDelete")
            private int isDelete;

            @SerializedName("isEssential")
            private int isEssential;

            /**
             * A boolean here, while CollectionBean maps the same "isFavorite" key to an int, so
             * the two must be read with different types.
             */
            @SerializedName("isFavorite")
            private boolean isFavorite;

            @SerializedName("isGameAuthor")
            private int isGameAuthor;

            @SerializedName("isGameEssential")
            private int isGameEssential;

            @SerializedName("isLike")
            private boolean isLike;

            @SerializedName("isTop")
            private int isTop;

            @SerializedName("likeCount")
            private int likeCount;

            @SerializedName("newContentAbstract")
            private String newContentAbstract;

            @SerializedName("pictures")
            private String pictures;

            @SerializedName("position1")
            private String position1;

            @SerializedName("position2")
            private String position2;

            @SerializedName("position3")
            private String position3;

            /**
             * Single nested object, null when absent; it is distinct from the themes and topThemes
             * lists below.
             */
            @SerializedName("recommendTopicTheme")
            private RecommendTopicThemeBean recommendTopicTheme;

            @SerializedName("reviewStatus")
            private int reviewStatus;

            @SerializedName("themeRelId")
            private int themeRelId;

            /**
             * themes and topThemes share the TopThemeBean type but fill from separate keys, so one
             * can be null or empty while the other has items.
             */
            @SerializedName("themes")
            private List<TopThemeBean> themes;

            @SerializedName("title")
            private String title;

            /**
             * Stored as received; this class never sorts any list by it.
             */
            @SerializedName("topOrder")
            private int topOrder;

            @SerializedName("topThemes")
            private List<TopThemeBean> topThemes;

            @SerializedName("type")
            private int type;

            @SerializedName("videoInfo")
            private String videoInfo;

            @SerializedName("viewCount")
            private int viewCount;

            @SerializedName("wordCount")
            private int wordCount;

            public final String getAudioInfo() {
                return this.audioInfo;
            }

            public final AuthorBean getAuthor() {
                // Returns the nested object as stored; a null result means the JSON had no author
                // object.
                return this.author;
            }

            public final String getAuthorAvatar() {
                return this.authorAvatar;
            }

            public final String getAuthorAvatarAttachmentUrl() {
                return this.authorAvatarAttachmentUrl;
            }

            public final int getAuthorId() {
                return this.authorId;
            }

            public final String getAuthorName() {
                return this.authorName;
            }

            public final int getClickCount() {
                return this.clickCount;
            }

            public final CollectionBean getCollection() {
                return this.collection;
            }

            public final int getCommentCount() {
                return this.commentCount;
            }

            public final String getContent() {
                return this.content;
            }

            public final String getContentAbstract() {
                return this.contentAbstract;
            }

            public final long getCreateTime() {
                // Returns the raw long; for example a JSON value of 3000000000 comes back
                // unchanged, beyond int range.
                return this.createTime;
            }

            public final int getFavoriteCount() {
                return this.favoriteCount;
            }

            public final List<Integer> getGameAssistants() {
                // Returns the stored list, possibly null, and possibly holding null elements.
                return this.gameAssistants;
            }

            public final int getGameId() {
                return this.gameId;
            }

            public final String getGameName() {
                return this.gameName;
            }

            public final int getId() {
                return this.id;
            }

            public final String getImageInfo() {
                return this.imageInfo;
            }

            public final int getLikeCount() {
                return this.likeCount;
            }

            public final String getNewContentAbstract() {
                return this.newContentAbstract;
            }

            public final String getPictures() {
                return this.pictures;
            }

            public final String getPosition1() {
                return this.position1;
            }

            public final String getPosition2() {
                return this.position2;
            }

            public final String getPosition3() {
                return this.position3;
            }

            public final RecommendTopicThemeBean getRecommendTopicTheme() {
                // Returns null when the entry has no recommended theme, so guard before calling
                // its getters.
                return this.recommendTopicTheme;
            }

            public final int getReviewStatus() {
                return this.reviewStatus;
            }

            public final int getThemeRelId() {
                return this.themeRelId;
            }

            public final List<TopThemeBean> getThemes() {
                // Returns the live list from the "themes" key, not the one from "topThemes".
                return this.themes;
            }

            public final String getTitle() {
                return this.title;
            }

            public final int getTopOrder() {
                return this.topOrder;
            }

            public final List<TopThemeBean> getTopThemes() {
                return this.topThemes;
            }

            public final int getType() {
                return this.type;
            }

            public final String getVideoInfo() {
                return this.videoInfo;
            }

            public final int getViewCount() {
                return this.viewCount;
            }

            public final int getWordCount() {
                return this.wordCount;
            }

            public final int isAuthorFocus() {
                // Returns the int flag as received, so callers compare it with a number instead of
                // using it directly as a condition.
                return this.isAuthorFocus;
            }

            public final boolean isCanModify() {
                // Getter for the field filled from the "canModify" key.
                return this.isCanModify;
            }

            public final int isDelete() {
                // Returns the int flag from "isDelete"; setDelete is its matching setter.
                return this.isDelete;
            }

            public final int isEssential() {
                return this.isEssential;
            }

            public final boolean isFavorite() {
                // Boolean, unlike CollectionBean.isFavorite(), which returns an int.
                return this.isFavorite;
            }

            public final int isGameAuthor() {
                return this.isGameAuthor;
            }

            public final int isGameEssential() {
                return this.isGameEssential;
            }

            public final boolean isLike() {
                // Boolean read from the "isLike" key; setLike writes it.
                return this.isLike;
            }

            public final int isTop() {
                // The int flag from "isTop"; topOrder is a separate field and is not derived from
                // it.
                return this.isTop;
            }

            public final void setAudioInfo(String audioInfo) {
                this.audioInfo = audioInfo;
            }

            public final void setAuthor(AuthorBean authorBean) {
                this.author = authorBean;
            }

            public final void setAuthorAvatar(String authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public final void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
                this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
            }

            public final void setAuthorFocus(int isAuthorFocus) {
                // Writes isAuthorFocus; the setter drops the "is" from its name while the getter
                // keeps it.
                this.isAuthorFocus = isAuthorFocus;
            }

            public final void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public final void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public final void setCanModify(boolean isCanModify) {
                // Writes isCanModify, the field that Gson fills from the "canModify" key.
                this.isCanModify = isCanModify;
            }

            public final void setClickCount(int clickCount) {
                this.clickCount = clickCount;
            }

            public final void setCollection(CollectionBean collectionBean) {
                this.collection = collectionBean;
            }

            public final void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public final void setContent(String content) {
                this.content = content;
            }

            public final void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public final void setCreateTime(long createTime) {
                // Takes a long to match the field, so callers passing an int widen without loss.
                this.createTime = createTime;
            }

            public final void setDelete(int isDelete) {
                // Writes the int isDelete field; the value is stored as given.
                this.isDelete = isDelete;
            }

            public final void setEssential(int isEssential) {
                this.isEssential = isEssential;
            }

            public final void setFavorite(boolean isFavorite) {
                // Writes the boolean isFavorite field of this entry, not the int flag inside
                // CollectionBean.
                this.isFavorite = isFavorite;
            }

            public final void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public final void setGameEssential(int isGameEssential) {
                // Writes isGameEssential; isGameAuthor is assigned only by Gson within this class.
                this.isGameEssential = isGameEssential;
            }

            public final void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public final void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setImageInfo(String imageInfo) {
                this.imageInfo = imageInfo;
            }

            public final void setLike(boolean isLike) {
                this.isLike = isLike;
            }

            public final void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public final void setNewContentAbstract(String newContentAbstract) {
                this.newContentAbstract = newContentAbstract;
            }

            public final void setPictures(String pictures) {
                this.pictures = pictures;
            }

            public final void setPosition1(String position1) {
                this.position1 = position1;
            }

            public final void setPosition2(String position2) {
                this.position2 = position2;
            }

            public final void setPosition3(String position3) {
                this.position3 = position3;
            }

            public final void setRecommendTopicTheme(RecommendTopicThemeBean recommendTopicThemeBean) {
                this.recommendTopicTheme = recommendTopicThemeBean;
            }

            public final void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public final void setThemes(List<TopThemeBean> themes) {
                // Replaces the themes reference only; topThemes is left untouched.
                this.themes = themes;
            }

            public final void setTitle(String title) {
                this.title = title;
            }

            public final void setTopOrder(int topOrder) {
                this.topOrder = topOrder;
            }

            public final void setTopThemes(List<TopThemeBean> topThemes) {
                // Replaces the topThemes reference only; themes is left untouched.
                this.topThemes = topThemes;
            }

            public final void setType(int type) {
                this.type = type;
            }

            public final void setVideoInfo(String videoInfo) {
                this.videoInfo = videoInfo;
            }

            public final void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public final void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }

            /**
             * fanLevel, fanScore and fanTitle are assigned only by Gson within this class, while
             * lv, userTitle, verificationInfo and vip can also be changed through setters.
             */
            public static final class AuthorBean {

                @SerializedName("fanLevel")
                private int fanLevel;

                @SerializedName("fanScore")
                private int fanScore;

                @SerializedName("fanTitle")
                private String fanTitle;

                /**
                 * Filled from the short JSON key "lv" exactly as named.
                 */
                @SerializedName("lv")
                private int lv;

                @SerializedName("userTitle")
                private String userTitle;

                @SerializedName("verificationInfo")
                private String verificationInfo;

                @SerializedName("vip")
                private int vip;

                public final int getFanLevel() {
                    return this.fanLevel;
                }

                public final int getFanScore() {
                    return this.fanScore;
                }

                public final String getFanTitle() {
                    return this.fanTitle;
                }

                /**
                 * Returns 0 when the author object came without an "lv" key.
                 */
                public final int getLv() {
                    return this.lv;
                }

                public final String getUserTitle() {
                    return this.userTitle;
                }

                public final String getVerificationInfo() {
                    return this.verificationInfo;
                }

                public final int getVip() {
                    return this.vip;
                }

                public final void setLv(int lv) {
                    this.lv = lv;
                }

                public final void setUserTitle(String userTitle) {
                    this.userTitle = userTitle;
                }

                public final void setVerificationInfo(String verificationInfo) {
                    this.verificationInfo = verificationInfo;
                }

                public final void setVip(int vip) {
                    this.vip = vip;
                }
            }

            /**
             * Nested theme object; its id is stored in a field named idX under the JSON key "id".
             */
            public static final class RecommendTopicThemeBean {

                @SerializedName("background")
                private String background;

                @SerializedName("clickCount")
                private int clickCount;

                @SerializedName("description")
                private String description;

                /**
                 * Null when absent; each element is a FollowersBean built by Gson from one array
                 * item.
                 */
                @SerializedName("followers")
                private List<FollowersBean> followers;

                /**
                 * The JSON key is "id", but the field and its accessors are named idX, so code
                 * looking for getId() on this class will not find one.
                 */
                @SerializedName("id")
                private int idX;

                @SerializedName("name")
                private String name;

                @SerializedName("streamImage")
                private String streamImage;

                public final String getBackground() {
                    return this.background;
                }

                public final int getClickCount() {
                    return this.clickCount;
                }

                public final String getDescription() {
                    return this.description;
                }

                public final List<FollowersBean> getFollowers() {
                    return this.followers;
                }

                public final int getIdX() {
                    // Returns the value Gson read from the "id" key.
                    return this.idX;
                }

                public final String getName() {
                    return this.name;
                }

                public final String getStreamImage() {
                    return this.streamImage;
                }

                public final void setBackground(String background) {
                    this.background = background;
                }

                public final void setClickCount(int clickCount) {
                    this.clickCount = clickCount;
                }

                public final void setDescription(String description) {
                    this.description = description;
                }

                public final void setFollowersBean(List<FollowersBean> followers) {
                    // Despite the name, this takes the whole list and replaces followers.
                    this.followers = followers;
                }

                public final void setIdX(int idX) {
                    this.idX = idX;
                }

                public final void setName(String name) {
                    this.name = name;
                }

                public final void setStreamImage(String streamImage) {
                    this.streamImage = streamImage;
                }

                /**
                 * One follower item inside RecommendTopicThemeBean; it maps avatar, id and
                 * userName one-to-one and has no nested objects.
                 */
                public static final class FollowersBean {

                    @SerializedName("avatar")
                    private String avatar;

                    @SerializedName("id")
                    private int id;

                    @SerializedName("userName")
                    private String userName;

                    public final String getAvatar() {
                        return this.avatar;
                    }

                    public final int getId() {
                        return this.id;
                    }

                    public final String getUserName() {
                        return this.userName;
                    }

                    public final void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public final void setId(int id) {
                        this.id = id;
                    }

                    public final void setUserName(String userName) {
                        this.userName = userName;
                    }
                }
            }

            /**
             * Shared element type for both the themes and topThemes lists of ListBean.
             */
            public static final class TopThemeBean {

                /**
                 * Taken from the item itself and independent of ListBean.gameId; nothing checks
                 * that they match.
                 */
                @SerializedName("gameId")
                private int gameId;

                @SerializedName("iconUrl")
                private String iconUrl;

                @SerializedName("id")
                private int id;

                @SerializedName("name")
                private String name;

                public final int getGameId() {
                    return this.gameId;
                }

                public final String getIconUrl() {
                    return this.iconUrl;
                }

                public final int getId() {
                    return this.id;
                }

                public final String getName() {
                    return this.name;
                }

                public final void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public final void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public final void setId(int id) {
                    this.id = id;
                }

                public final void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Nested collection object. Here isFavorite is an int, so JSON true or false under
             * that key would fail the parse, the reverse of ListBean.
             */
            public static final class CollectionBean {

                @SerializedName("cover")
                private String cover;

                /**
                 * Filled from the JSON key "id" and exposed as getIdX/setIdX.
                 */
                @SerializedName("id")
                private int idX;

                @SerializedName("isFavorite")
                private int isFavorite;

                @SerializedName("name")
                private String name;

                public final String getCover() {
                    return this.cover;
                }

                public final int getIdX() {
                    return this.idX;
                }

                public final String getName() {
                    return this.name;
                }

                public final int isFavorite() {
                    // Returns the int flag, unlike ListBean.isFavorite(), which returns a boolean.
                    return this.isFavorite;
                }

                public final void setCover(String cover) {
                    this.cover = cover;
                }

                public final void setFavorite(int isFavorite) {
                    // Takes an int to match the field, so the boolean from ListBean cannot be
                    // passed without converting it.
                    this.isFavorite = isFavorite;
                }

                public final void setIdX(int idX) {
                    this.idX = idX;
                }

                public final void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
