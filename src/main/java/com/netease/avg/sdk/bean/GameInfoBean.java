/*
 * Models a game detail response. The outer bean adds a data object on top of BaseBean; DataBean
 * holds the game's text, counts, like and favorite state and a list of versions; and
 * VersionListBean describes each version. Both nested classes have static helpers that turn a JSON
 * string into one bean or a list, either from the whole string or from the value under a named
 * key. The keyed helpers first parse the string with org.json, take the key's value as a string,
 * and pass that string to Gson.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoBean extends BaseBean{

    /**
     * Null until it is set or until Gson finds a data key in the response.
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

        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * Gson maps the JSON key isFavorite to this boolean, which is read and written through
         * isFavorite() and setFavorite().
         */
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
         * Gson parses this into VersionListBean items; it is null if the key is absent.
         */
        @SerializedName("versionList")
        private List<VersionListBean> versionList;

        /**
         * The anonymous TypeToken subclass keeps the ArrayList<DataBean> type argument, which
         * erasure would otherwise drop, so Gson builds DataBean elements instead of generic maps.
         */
        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            // Malformed JSON throws Gson's unchecked JsonSyntaxException, which this method does
            // not catch.
            return new Gson().fromJson(str, listType);
        }

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        // Parses the object stored under the given key of a JSON string
        public static DataBean objectFromData(String str,String key) {

            try {
                // The whole string is parsed with org.json first so that a single key can be
                // picked out; a string that is not a JSON object throws JSONException and ends in
                // the null return.
                JSONObject jsonObject = new JSONObject(str);

                // getString throws JSONException when the key is missing; otherwise its string
                // goes to Gson as a new JSON document. For example, with str {"data":"{\"id\":7}"}
                // and key data, Gson receives {"id":7} and getId() returns 7.
                return new Gson().fromJson(jsonObject.getString(key), DataBean.class);
            } catch (JSONException e) {
                // A JSONException is only printed; the caller gets null and must check for it.
                e.printStackTrace();
            }

            return null;
        }

        // Parses the array stored under the given key of a JSON string
        public static List<DataBean> arrayDataBeanFromData(String str ,String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<DataBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On JSONException the list helper returns a new empty ArrayList instead of null,
            // unlike the single-object helper.
            return new ArrayList<>();
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            this.revisedFavoriteCount = revisedFavoriteCount;
        }

        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        public void setRevisedLikeCount(int revisedLikeCount) {
            this.revisedLikeCount = revisedLikeCount;
        }

        public List<VersionListBean> getVersionList() {
            return versionList;
        }

        public void setVersionList(List<VersionListBean> versionList) {
            this.versionList = versionList;
        }

        /**
         * One entry of versionList: a version id, an online time held as a long, and a
         * description. It has the same four parsing helpers as DataBean.
         */
        public static class VersionListBean {

            @SerializedName("id")
            private int id;
            /**
             * Held as a long, so values above 2147483647 still parse; an int field would overflow.
             */
            @SerializedName("onlineTime")
            private long onlineTime;
            @SerializedName("versionDescription")
            private String versionDescription;

            public static List<VersionListBean> arrayVersionListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<VersionListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static VersionListBean objectFromData(String str) {

                return new Gson().fromJson(str, VersionListBean.class);
            }

            // Parses the object stored under the given key of a JSON string
            public static VersionListBean objectFromData(String str,String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    // Follows the same flow as DataBean's keyed helper: parse with org.json, take
                    // the key's string, and let Gson build the bean. If a JSONException occurs, it
                    // is printed and the method returns null.
                    return new Gson().fromJson(jsonObject.getString(key), VersionListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // Parses the array stored under the given key of a JSON string
            public static List<VersionListBean> arrayVersionListBeanFromData(String str,String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<VersionListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Returns an empty list instead of null when the parse or the key lookup fails
                // with JSONException.
                return new ArrayList<>();
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public void setVersionDescription(String versionDescription) {
                this.versionDescription = versionDescription;
            }
        }
    }
}
