/*
 * Models the parsed detail response for one role: the "data" object bundles a RoleInfoBean under
 * "roleInfo", a second one under "userRoleInfo", three ranking lists, a gift list, a voice section
 * and an album. Gson fills every field by reflection through the @SerializedName keys, building a
 * nested bean for each JSON object and a list for each array; an absent key leaves its object or
 * list null and its number 0 or false. No method computes anything: getters hand back the stored
 * references and setters replace them, so keeping the parts consistent is up to callers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Any fields inherited from BaseBean are read by Gson too; this class adds only the "data" key.
 */
public class RoleDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The eight fields map one-to-one to keys of the "data" object; none is required, so each may
     * be null on a partial response.
     */
    public static class DataBean {
        /**
         * Parsed with the DataBean type declared inside PersonBoxBean, so the album's accepted
         * shape follows that class and changes with it.
         */
        @SerializedName("album")
        private PersonBoxBean.DataBean album;
        /**
         * The three ranking lists share RankListBean, so code that reads one can read the others;
         * each is null when its key is absent and empty for an empty array.
         */
        @SerializedName("monthRankingList")
        private List<RankListBean> monthRankingList;
        /**
         * Null when "roleGiftList" is absent; element order is the array order.
         */
        @SerializedName("roleGiftList")
        private List<RoleGiftListBean> roleGiftList;
        /**
         * roleInfo and userRoleInfo share RoleInfoBean, so both instances carry every RoleInfoBean
         * field; whichever keys an object leaves out stay null or 0 in that instance only.
         */
        @SerializedName("roleInfo")
        private RoleInfoBean roleInfo;
        @SerializedName("totalRankingList")
        private List<RankListBean> totalRankingList;
        /**
         * Parsed independently of roleInfo; values here are not merged with or copied from it.
         */
        @SerializedName("userRoleInfo")
        private RoleInfoBean userRoleInfo;
        /**
         * Null when the response has no "voice" object; inside it, the voices list can separately
         * be null.
         */
        @SerializedName("voice")
        private VoiceBean voice;
        @SerializedName("weekRankingList")
        private List<RankListBean> weekRankingList;

        /**
         * Returns the stored PersonBoxBean.DataBean instance, not a copy.
         */
        public PersonBoxBean.DataBean getAlbum() {
            return album;
        }

        /**
         * Replaces the reference without copying, so later changes to the passed object show up
         * through getAlbum.
         */
        public void setAlbum(PersonBoxBean.DataBean album) {
            this.album = album;
        }

        /**
         * Returns the stored list itself, so sorting or removing items through it alters this bean
         * for every other reader.
         */
        public List<RankListBean> getMonthRankingList() {
            return monthRankingList;
        }

        /**
         * Stores the caller's list as is; a null argument makes getMonthRankingList return null.
         */
        public void setMonthRankingList(List<RankListBean> monthRankingList) {
            this.monthRankingList = monthRankingList;
        }

        public List<RoleGiftListBean> getRoleGiftList() {
            return roleGiftList;
        }

        public void setRoleGiftList(List<RoleGiftListBean> roleGiftList) {
            this.roleGiftList = roleGiftList;
        }

        /**
         * Null until Gson or setRoleInfo fills it, so check before reading role fields.
         */
        public RoleInfoBean getRoleInfo() {
            return roleInfo;
        }

        public void setRoleInfo(RoleInfoBean roleInfo) {
            this.roleInfo = roleInfo;
        }

        /**
         * Same sharing as getMonthRankingList: edits through the returned list reach this bean.
         */
        public List<RankListBean> getTotalRankingList() {
            return totalRankingList;
        }

        public void setTotalRankingList(List<RankListBean> totalRankingList) {
            this.totalRankingList = totalRankingList;
        }

        /**
         * May be null while roleInfo is set, since the two keys are parsed separately.
         */
        public RoleInfoBean getUserRoleInfo() {
            return userRoleInfo;
        }

        public void setUserRoleInfo(RoleInfoBean userRoleInfo) {
            this.userRoleInfo = userRoleInfo;
        }

        /**
         * Null when "voice" was absent, so read getVoices only after a null check.
         */
        public VoiceBean getVoice() {
            return voice;
        }

        public void setVoice(VoiceBean voice) {
            this.voice = voice;
        }

        /**
         * Returns the stored week list itself; null when "weekRankingList" is absent.
         */
        public List<RankListBean> getWeekRankingList() {
            return weekRankingList;
        }

        public void setWeekRankingList(List<RankListBean> weekRankingList) {
            this.weekRankingList = weekRankingList;
        }

        /**
         * One ranking entry; its position is the "order" value as sent, and nothing here sorts a
         * list by it, so list order stays the array order even if the order values disagree with
         * it.
         */
        public static class RankListBean {
            @SerializedName("avatar")
            private String avatar;
            /**
             * An int; a missing key leaves 0, which reads like a real position 0.
             */
            @SerializedName("order")
            private int order;
            @SerializedName("remark")
            private String remark;
            /**
             * Parsed as a JSON boolean: a missing key leaves false, and a numeric 0 or 1 here
             * would make Gson parsing fail.
             */
            @SerializedName("sugar")
            private boolean sugar;
            /**
             * An int, so an id beyond int range makes parsing fail.
             */
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            /**
             * An int as sent; no range is enforced here, and a missing key leaves 0.
             */
            @SerializedName("vip")
            private int vip;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Named get rather than is; Gson reads and writes the field directly, so this name
             * does not affect parsing.
             */
            public boolean getSugar() {
                return sugar;
            }

            public void setSugar(boolean sugar) {
                this.sugar = sugar;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }

        /**
         * One gift entry; the nested adAni object is null when the element has no "adAni" key, so
         * check it before reading its url or duration.
         */
        public static class RoleGiftListBean {
            @SerializedName("adAni")
            private AdAniBean adAni;
            /**
             * descriptionUrl and picUrl are kept as sent; no check or rewrite happens here.
             */
            @SerializedName("descriptionUrl")
            private String descriptionUrl;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("picUrl")
            private String picUrl;
            /**
             * An int; a missing key leaves 0, which cannot be told apart from a sent price of 0.
             */
            @SerializedName("price")
            private int price;
            /**
             * Null when the element has no "tip" key.
             */
            @SerializedName("tip")
            private String tip;

            public AdAniBean getAdAni() {
                return adAni;
            }

            public void setAdAni(AdAniBean adAni) {
                this.adAni = adAni;
            }

            public String getDescriptionUrl() {
                return descriptionUrl;
            }

            public void setDescriptionUrl(String descriptionUrl) {
                this.descriptionUrl = descriptionUrl;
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

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            /**
             * Pairs a "url" string with an int "duration", both stored as sent with no conversion;
             * a missing duration reads as 0.
             */
            public static class AdAniBean {
                @SerializedName("duration")
                private int duration;
                @SerializedName("url")
                private String url;

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Carries both a plain "brief" string and a structured "briefBean" object; they come from
         * separate keys and neither is filled from the other, so either may be present alone.
         */
        public static class RoleInfoBean {
            @SerializedName("aiAvatar")
            private String aiAvatar;
            @SerializedName("audio")
            private String audio;
            @SerializedName("brief")
            private String brief;
            @SerializedName("briefBean")
            private BriefBean briefBean;
            /**
             * cardLevel, userCardLevel and userCurrentCardLevel are three independent ints;
             * nothing here relates, orders or bounds them.
             */
            @SerializedName("cardLevel")
            private int cardLevel;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            /**
             * An int rather than a boolean, so a JSON true or false here would make parsing fail.
             */
            @SerializedName("isPopular")
            private int isPopular;
            /**
             * monthRank, monthSugar and sugar are longs while the three my*Ranking fields and
             * sugarTotalAmount are ints, so only the longs accept values beyond int range.
             */
            @SerializedName("monthRank")
            private long monthRank;
            @SerializedName("monthSugar")
            private long monthSugar;
            /**
             * Each my*Ranking value is 0 when its key is missing, which callers cannot tell apart
             * from a sent 0.
             */
            @SerializedName("myMonthRanking")
            private int myMonthRanking;
            @SerializedName("myTotalRanking")
            private int myTotalRanking;
            @SerializedName("myWeekRanking")
            private int myWeekRanking;
            @SerializedName("painting")
            private String painting;
            /**
             * popularTip and popularUrl are plain strings kept independent of isPopular; nothing
             * here clears them when isPopular is 0.
             */
            @SerializedName("popularTip")
            private String popularTip;
            @SerializedName("popularUrl")
            private String popularUrl;
            /**
             * An int; a JSON boolean here would make parsing fail, and a missing key leaves 0.
             */
            @SerializedName("reserve")
            private int reserve;
            @SerializedName("roleName")
            private String roleName;
            /**
             * Not summed from monthSugar or sugarTotalAmount; each of these is read from its own
             * key.
             */
            @SerializedName("sugar")
            private long sugar;
            @SerializedName("sugarTotalAmount")
            private int sugarTotalAmount;
            @SerializedName("userCardLevel")
            private int userCardLevel;
            @SerializedName("userCurrentCardLevel")
            private int userCurrentCardLevel;

            public String getAiAvatar() {
                return aiAvatar;
            }

            public void setAiAvatar(String aiAvatar) {
                this.aiAvatar = aiAvatar;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            /**
             * Null when the response omits "briefBean", even if "brief" is present.
             */
            public BriefBean getBriefBean() {
                return briefBean;
            }

            public void setBriefBean(BriefBean briefBean) {
                this.briefBean = briefBean;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsPopular() {
                return isPopular;
            }

            public void setIsPopular(int isPopular) {
                this.isPopular = isPopular;
            }

            public long getMonthRank() {
                return monthRank;
            }

            public void setMonthRank(long monthRank) {
                this.monthRank = monthRank;
            }

            public long getMonthSugar() {
                return monthSugar;
            }

            public void setMonthSugar(long monthSugar) {
                this.monthSugar = monthSugar;
            }

            public int getMyMonthRanking() {
                return myMonthRanking;
            }

            public void setMyMonthRanking(int myMonthRanking) {
                this.myMonthRanking = myMonthRanking;
            }

            public int getMyTotalRanking() {
                return myTotalRanking;
            }

            public void setMyTotalRanking(int myTotalRanking) {
                this.myTotalRanking = myTotalRanking;
            }

            public int getMyWeekRanking() {
                return myWeekRanking;
            }

            public void setMyWeekRanking(int myWeekRanking) {
                this.myWeekRanking = myWeekRanking;
            }

            public String getPainting() {
                return painting;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public String getPopularTip() {
                return popularTip;
            }

            public void setPopularTip(String popularTip) {
                this.popularTip = popularTip;
            }

            public String getPopularUrl() {
                return popularUrl;
            }

            public void setPopularUrl(String popularUrl) {
                this.popularUrl = popularUrl;
            }

            public int getReserve() {
                return reserve;
            }

            public void setReserve(int reserve) {
                this.reserve = reserve;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public long getSugar() {
                return sugar;
            }

            public void setSugar(long sugar) {
                this.sugar = sugar;
            }

            public int getSugarTotalAmount() {
                return sugarTotalAmount;
            }

            public void setSugarTotalAmount(int sugarTotalAmount) {
                this.sugarTotalAmount = sugarTotalAmount;
            }

            public int getUserCardLevel() {
                return userCardLevel;
            }

            public void setUserCardLevel(int userCardLevel) {
                this.userCardLevel = userCardLevel;
            }

            public int getUserCurrentCardLevel() {
                return userCurrentCardLevel;
            }

            public void setUserCurrentCardLevel(int userCurrentCardLevel) {
                this.userCurrentCardLevel = userCurrentCardLevel;
            }

            /**
             * All ten fields are Strings, age included, so a value sent as text or as a JSON
             * number is kept as characters; each missing key leaves null.
             */
            public static class BriefBean {
                @SerializedName("ability")
                private String ability;
                @SerializedName("age")
                private String age;
                @SerializedName("character")
                private String character;
                @SerializedName("constellation")
                private String constellation;
                @SerializedName("declaration")
                private String declaration;
                @SerializedName("hobby")
                private String hobby;
                @SerializedName("name")
                private String name;
                @SerializedName("personalDescription")
                private String personalDescription;
                @SerializedName("position")
                private String position;
                @SerializedName("residence")
                private String residence;

                public String getAbility() {
                    return ability;
                }

                public void setAbility(String ability) {
                    this.ability = ability;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getCharacter() {
                    return character;
                }

                public void setCharacter(String character) {
                    this.character = character;
                }

                public String getConstellation() {
                    return constellation;
                }

                public void setConstellation(String constellation) {
                    this.constellation = constellation;
                }

                public String getDeclaration() {
                    return declaration;
                }

                public void setDeclaration(String declaration) {
                    this.declaration = declaration;
                }

                public String getHobby() {
                    return hobby;
                }

                public void setHobby(String hobby) {
                    this.hobby = hobby;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPersonalDescription() {
                    return personalDescription;
                }

                public void setPersonalDescription(String personalDescription) {
                    this.personalDescription = personalDescription;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public String getResidence() {
                    return residence;
                }

                public void setResidence(String residence) {
                    this.residence = residence;
                }
            }
        }

        /**
         * owned is a String while total is an int, so comparing them needs a parse by the caller;
         * total is read from its own key and is not derived from the size of voices.
         */
        public static class VoiceBean {
            @SerializedName("owned")
            private String owned;
            @SerializedName("total")
            private int total;
            /**
             * Null when "voices" is absent; an empty JSON array gives an empty list instead, so
             * both cases need handling.
             */
            @SerializedName("voices")
            private List<VoicesBean> voices;

            public String getOwned() {
                return owned;
            }

            public void setOwned(String owned) {
                this.owned = owned;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Returns the stored list itself, so changes through it reach this bean.
             */
            public List<VoicesBean> getVoices() {
                return voices;
            }

            public void setVoices(List<VoicesBean> voices) {
                this.voices = voices;
            }

            /**
             * One voice entry; paid, price and purchaseType are independent ints as sent, and
             * nothing here checks one against another or against the parent's owned count.
             */
            public static class VoicesBean {
                @SerializedName("content")
                private String content;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("paid")
                private int paid;
                /**
                 * A missing price key leaves 0, the same as a sent 0.
                 */
                @SerializedName("price")
                private int price;
                @SerializedName("purchaseType")
                private int purchaseType;
                /**
                 * Kept as sent; null when the element has no "url" key.
                 */
                @SerializedName("url")
                private String url;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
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

                public int getPaid() {
                    return paid;
                }

                public void setPaid(int paid) {
                    this.paid = paid;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getPurchaseType() {
                    return purchaseType;
                }

                public void setPurchaseType(int purchaseType) {
                    this.purchaseType = purchaseType;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
