/*
 * Parses a reply whose "data" holds three lists named popular, ssr and ur, all with the same
 * UrBean element type. Each entry describes one role: its name and game, a description, painting
 * and decoration strings, a popularity flag with a tip, and a win date. Because the three lists
 * share one type, code that handles an entry can serve all three. Any one list can be null on its
 * own when its key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CelebrityDataBean extends BaseBean {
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
         * The element type is UrBean for the popular and ssr lists as well, so the type says
         * nothing about which list an entry came from.
         */
        @SerializedName("popular")
        private List<UrBean> popular;
        @SerializedName("ssr")
        private List<UrBean> ssr;
        @SerializedName("ur")
        private List<UrBean> ur;

        public List<UrBean> getPopular() {
            return popular;
        }

        public void setPopular(List<UrBean> popular) {
            this.popular = popular;
        }

        public List<UrBean> getSsr() {
            return ssr;
        }

        public void setSsr(List<UrBean> ssr) {
            this.ssr = ssr;
        }

        public List<UrBean> getUr() {
            return ur;
        }

        public void setUr(List<UrBean> ur) {
            this.ur = ur;
        }

        public static class UrBean {
            @SerializedName("decoration")
            private String decoration;
            /**
             * A second decoration string beside decoration. Both are stored as sent, and neither
             * falls back to the other here.
             */
            @SerializedName("decorationMoving")
            private String decorationMoving;
            @SerializedName("description")
            private String description;
            /**
             * Game id and name are carried per entry, so entries in one list may come from
             * different games.
             */
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            /**
             * An int flag set per entry, so it can differ from membership in the popular list;
             * this class does not cross-check the two.
             */
            @SerializedName("isPopular")
            private int isPopular;
            @SerializedName("painting")
            private String painting;
            /**
             * A tip string that goes with isPopular; it is null when the reply leaves it out, even
             * if the flag is set.
             */
            @SerializedName("popularTip")
            private String popularTip;
            @SerializedName("roleName")
            private String roleName;
            /**
             * A long rather than an int, so values past the int range parse; 0 when the key is
             * missing.
             */
            @SerializedName("winDate")
            private long winDate;

            public String getDecoration() {
                return decoration;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            public String getDecorationMoving() {
                return decorationMoving;
            }

            public void setDecorationMoving(String decorationMoving) {
                this.decorationMoving = decorationMoving;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public int getIsPopular() {
                return isPopular;
            }

            public void setIsPopular(int isPopular) {
                this.isPopular = isPopular;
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

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public long getWinDate() {
                return winDate;
            }

            public void setWinDate(long winDate) {
                this.winDate = winDate;
            }
        }
    }
}
