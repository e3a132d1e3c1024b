/*
 * Callbacks a search result view uses to report each category's result count; novelResult has an
 * empty default.
 */
package com.netease.avg.a13.fragment.dynamic;

public interface ResultListener {
    void topicResult(int count);

    void gameResult(int count);

    default void novelResult(int count) {
    }

    void userResult(int count);

    void userMain(int count);

    void collectionResult(int count);

    void goPos(int pos);
}
