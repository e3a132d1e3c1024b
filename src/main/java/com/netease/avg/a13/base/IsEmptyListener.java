/*
 * Callback that reports a total and whether a list is empty.
 */
package com.netease.avg.a13.base;

public interface IsEmptyListener {
    void isEmpty(int total, boolean isEmpty);
}
