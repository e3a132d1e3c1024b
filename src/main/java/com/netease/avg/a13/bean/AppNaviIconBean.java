/*
 * Gson target for a response whose "data" object carries a tab bar icon set, a default tab string
 * and an appGray integer. The root holds DataBean and DataBean holds TabBarIconBean. Each icon is
 * a string bound to its own key, paired as normal and selected variants for the home, community,
 * message, personal center and shop entries, plus two panel button strings. Absent keys leave
 * strings null and ints 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Adds only the data key to whatever BaseBean already parses from the same JSON object.
 */
public class AppNaviIconBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson builds it without an outer instance; its three fields are read
     * independently, and a missing tabBarIcon key leaves getTabBarIcon() null.
     */
    public static class DataBean {
        @SerializedName("tabBarIcon")
        private TabBarIconBean tabBarIcon;
        /**
         * Tab chosen by a string stored as sent; nothing here checks that it matches any of the
         * icon entries below.
         */
        @SerializedName("defaultShowTab")
        private String defaultShowTab;
        /**
         * Integer read as sent; a missing key yields 0, which callers cannot tell apart from an
         * explicit 0.
         */
        @SerializedName("appGray")
        private int appGray;

        public TabBarIconBean getTabBarIcon() {
            return tabBarIcon;
        }

        public String getDefaultShowTab() {
            return defaultShowTab;
        }

        public int getAppGray() {
            return appGray;
        }

        public void setTabBarIcon(TabBarIconBean tabBarIcon) {
            this.tabBarIcon = tabBarIcon;
        }

        /**
         * Each icon is the raw string sent by the server. A missing normal or selected key leaves
         * just that one null while its partner may still be set, so callers choosing between the
         * pair should handle either one being absent.
         */
        public static class TabBarIconBean {
            @SerializedName("iconHomeNormal")
            private String iconHomeNormal;
            @SerializedName("iconHomeSelected")
            private String iconHomeSelected;
            @SerializedName("iconCommunitySelected")
            private String iconCommunitySelected;
            @SerializedName("iconCommunityNormal")
            private String iconCommunityNormal;
            @SerializedName("iconMessageNormal")
            private String iconMessageNormal;
            @SerializedName("iconMessageSelected")
            private String iconMessageSelected;
            @SerializedName("iconPersonalCenterNormal")
            private String iconPersonalCenterNormal;
            @SerializedName("iconPersonalCenterSelected")
            private String iconPersonalCenterSelected;
            @SerializedName("iconShopNormal")
            private String iconShopNormal;
            @SerializedName("iconShopSelected")
            private String iconShopSelected;
            /**
             * The panel button has a normal string and a badge string rather than a normal and
             * selected pair like the tabs.
             */
            @SerializedName("iconPanelButtonNormal")
            private String iconPanelButtonNormal;
            @SerializedName("iconPanelButtonBadge")
            private String iconPanelButtonBadge;
            /**
             * The JSON key is the annotation string exactly as spelled; changing it without a
             * matching server change leaves this field at 0.
             */
            @SerializedName("showAvtivityIcon")
            private int showAvtivityIcon;

            public String getIconHomeNormal() {
                return iconHomeNormal;
            }

            public String getIconHomeSelected() {
                return iconHomeSelected;
            }

            public String getIconCommunitySelected() {
                return iconCommunitySelected;
            }

            public String getIconCommunityNormal() {
                return iconCommunityNormal;
            }

            public String getIconMessageNormal() {
                return iconMessageNormal;
            }

            public String getIconMessageSelected() {
                return iconMessageSelected;
            }

            public String getIconPersonalCenterNormal() {
                return iconPersonalCenterNormal;
            }

            public String getIconPersonalCenterSelected() {
                return iconPersonalCenterSelected;
            }

            public String getIconShopNormal() {
                return iconShopNormal;
            }

            public String getIconShopSelected() {
                return iconShopSelected;
            }

            public String getIconPanelButtonNormal() {
                return iconPanelButtonNormal;
            }

            public String getIconPanelButtonBadge() {
                return iconPanelButtonBadge;
            }

            public int getShowAvtivityIcon() {
                return showAvtivityIcon;
            }

            public void setIconHomeNormal(String iconHomeNormal) {
                this.iconHomeNormal = iconHomeNormal;
            }

            public void setIconHomeSelected(String iconHomeSelected) {
                this.iconHomeSelected = iconHomeSelected;
            }

            public void setIconCommunitySelected(String iconCommunitySelected) {
                this.iconCommunitySelected = iconCommunitySelected;
            }

            public void setIconCommunityNormal(String iconCommunityNormal) {
                this.iconCommunityNormal = iconCommunityNormal;
            }

            public void setIconMessageNormal(String iconMessageNormal) {
                this.iconMessageNormal = iconMessageNormal;
            }

            public void setIconMessageSelected(String iconMessageSelected) {
                this.iconMessageSelected = iconMessageSelected;
            }

            public void setIconPersonalCenterNormal(String iconPersonalCenterNormal) {
                this.iconPersonalCenterNormal = iconPersonalCenterNormal;
            }

            public void setIconPersonalCenterSelected(String iconPersonalCenterSelected) {
                this.iconPersonalCenterSelected = iconPersonalCenterSelected;
            }

            public void setIconShopNormal(String iconShopNormal) {
                this.iconShopNormal = iconShopNormal;
            }

            public void setIconShopSelected(String iconShopSelected) {
                this.iconShopSelected = iconShopSelected;
            }

            public void setShowAvtivityIcon(int showAvtivityIcon) {
                this.showAvtivityIcon = showAvtivityIcon;
            }
        }
    }
}
