/*
 * Callback that tells a listener to show or hide an edit view.
 */
package com.netease.avg.a13.base;

public interface ShowEditViewListener {
    void showEditView(boolean isShow);
}
