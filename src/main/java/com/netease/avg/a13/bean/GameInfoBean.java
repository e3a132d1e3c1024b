/*
 * Holds a game detail reply and gives Gson helpers to parse its parts on their own. DataBean
 * carries one game's text, image strings, favorite and like state, counts and a list of
 * VersionListBean entries, each with an id, a long onlineTime and a description. DataBean and
 * VersionListBean each offer the same four static parsers: one-argument forms hand the whole
 * string to Gson, and two-argument forms first open it with org.json, pull the string under a key
 * and pass that to Gson. The keyed forms catch only JSONException, print it and return null or an
 * empty ArrayList.
 */
package com.netease.avg.a13.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoBean extends BaseBean {

    /**
     * Left null when the reply has no "data" object.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * description : <p>正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文正文</p>
         * gameName : 梯子妹陪我度假
         * isFavorite : true
         * isLike : true
         * revisedFavoriteCount : 1111
         * revisedLikeCount : 2222
         * versionList : [{"id":1,"onlineTime":1510470242000,"versionDescription":"亲爱的主人欢迎回家，你最近需要陪本喵玩游戏记得带零食，今天的菜单是小鱼干，皮球，还有逗猫棒"},{"id":2,"onlineTime":1510470242000,"versionDescription":"hagegeha"},{"id":3,"onlineTime":1510470242000,"versionDescription":"u,hm,.,colufhidfy"}]
         */

        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("isFavorite")
        private boolean isFavorite;
        @SerializedName("isLike")
        private boolean isLike;
        @SerializedName("poster")
        private String poster;
        @SerializedName("revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName("revisedLikeCount")
        private int revisedLikeCount;
        /**
         * Null, not empty, when the JSON has no versionList key; the list keeps the array order as
         * sent.
         */
        @SerializedName("versionList")
        private List<VersionListBean> versionList;


        /**
         * The anonymous TypeToken subclass keeps the generic ArrayList<DataBean> type at run time;
         * with a plain List.class Gson would build maps instead of DataBean objects. Malformed
         * JSON throws Gson's unchecked JsonSyntaxException, which is not caught here.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        /**
         * Parses the whole string as one DataBean; a null input yields null, and unlike the keyed
         * overload no exception is caught.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public boolean isLike() {
            return isLike;
        }

        public String getPoster() {
            return poster;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public List<VersionListBean> getVersionList() {
            return versionList;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Named setFavorite, not setIsFavorite, yet it writes isFavorite; the like setter below
         * follows the same pattern.
         */
        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public void setVersionList(List<VersionListBean> versionList) {
            this.versionList = versionList;
        }

        /**
         * 通过一个json由Gson构造一个bean对象
         *
         * @param json json字符串
         * @param key  该json字符串的key
         * @return optional构造一个单bean对象，
         * exception：json格式错误
         */
        public static DataBean objectFromData(String json, String key) {

            // new JSONObject throws JSONException when json is not an object, and getString throws
            // it when key is absent; both land in the catch and give null.
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The value under key is read as a string and parsed a second time by Gson, so it
                // must itself be JSON text for a DataBean; a Gson parse error here is not a
                // JSONException and escapes the catch.
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Callers must null-check: the catch only prints the stack trace.
            return null;
        }

        /**
         * 通过一个json由Gson构造一个bean list对象
         *
         * @param json json字符串
         * @param key  该json字符串的key
         * @return optional构造一个bean list对象
         * exception：json格式错误或者该字段不存在，返回一个空的list.size()=0
         */

        public static List<DataBean> arrayDataBeanFromData(String json, String key) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();
                // Same two-stage parse as the keyed objectFromData; Gson's own errors pass through
                // uncaught.
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A fresh mutable empty list, so callers can iterate or add without a null check in
            // the JSONException case.
            return new ArrayList<>();
        }


        /**
         * Static nested type filled from each versionList element; its parsers mirror DataBean's
         * but build VersionListBean objects.
         */
        public static class VersionListBean {
            /**
             * id : 1
             * onlineTime : 1510470242000
             * versionDescription : 亲爱的主人欢迎回家，你最近需要陪本喵玩游戏记得带零食，今天的菜单是小鱼干，皮球，还有逗猫棒
             */

            @SerializedName("id")
            private int id;
            /**
             * Stored as a long exactly as sent; no unit conversion is done.
             */
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("versionDescription")
            private String versionDescription;


            /**
             * Generic type captured by TypeToken as in DataBean.arrayDataBeanFromData, giving
             * VersionListBean elements.
             */
            public static List<VersionListBean> arrayVersionListBeanFromData(String str) {
                Type listType = new TypeToken<ArrayList<VersionListBean>>() {
                }.getType();
                return new Gson().fromJson(str, listType);
            }

            public static VersionListBean objectFromData(String str) {
                return new Gson().fromJson(str, VersionListBean.class);
            }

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

            /**
             * 通过一个json由Gson构造一个bean对象
             *
             * @param json json字符串
             * @param key  该json字符串的key
             * @return optional构造一个单bean对象，
             * exception：json格式错误
             */
            public static VersionListBean objectFromData(String json, String key) {

                // Catches only JSONException from the outer parse and key lookup, and returns null
                // then.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    return new Gson().fromJson(jsonObject.getString(key), VersionListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * 通过一个json由Gson构造一个bean list对象
             *
             * @param json json字符串
             * @param key  该json字符串的key
             * @return optional构造一个bean list对象
             * exception：json格式错误或者该字段不存在，返回一个空的list.size()=0
             */

            public static List<VersionListBean> arrayVersionListBeanFromData(String json, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Type listType = new TypeToken<ArrayList<VersionListBean>>() {
                    }.getType();
                    // A Gson error in the inner string is not caught, so a present but malformed
                    // key still throws.
                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Empty ArrayList on a JSONException, never null from this path.
                return new ArrayList<>();
            }
        }
    }
}
