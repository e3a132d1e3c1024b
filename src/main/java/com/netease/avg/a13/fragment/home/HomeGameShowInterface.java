/*
 * Describes which games a home page module displayed. An implementer returns a GameShowSet holding
 * the page, the module name and index, and a list of GameShow entries, each a game id with its
 * position. Equality is by one key only: two sets are equal when their module indices match, and
 * two shows when their game ids match. List contains and remove calls therefore find entries by
 * those keys alone.
 */
package com.netease.avg.a13.fragment.home;

import java.util.List;

public interface HomeGameShowInterface {

    GameShowSet getGameShowSet();

    public class GameShowSet {
        /**
         * Null until setGames is called; nothing here creates a default list.
         */
        private List<GameShow> games;
        private String page;
        private String moduleName;
        private int moduleIndex;

        public List<GameShow> getGames() {
            return games;
        }

        public String getPage() {
            return page;
        }

        public String getModuleName() {
            return moduleName;
        }

        public int getModuleIndex() {
            return moduleIndex;
        }

        public void setGames(List<GameShow> games) {
            this.games = games;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setModuleIndex(int moduleIndex) {
            this.moduleIndex = moduleIndex;
        }

        /**
         * Page, name and games are ignored. Sets with module index 3 from different pages compare
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GameShowSet) {
                GameShowSet item = (GameShowSet)obj;
                if (item.moduleIndex == moduleIndex) {
                    return true;
                }
            }
            return false;
        }
    }

    public class GameShow {
        private int gameId;
        private int gamePosition;

        public int getGameId() {
            return gameId;
        }

        public int getGamePosition() {
            return gamePosition;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGamePosition(int gamePosition) {
            this.gamePosition = gamePosition;
        }

        /**
         * Position is ignored, so the same game id at positions 0 and 5 compares equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GameShow) {
                GameShow item = (GameShow)obj;
                if (item.gameId == gameId) {
                    return true;
                }
            }
            return false;
        }
    }

}
