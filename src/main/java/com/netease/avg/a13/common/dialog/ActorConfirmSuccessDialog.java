/*
 * Overrides the TextConfirmDialog text methods for a one-button notice. cancelText returns null,
 * only a confirm label is given, and imageUrl supplies the role's picture URL.
 */
package com.netease.avg.a13.common.dialog;

import android.content.Context;

/**
 * Tells the user that they now play the role: its name and its picture.
 */
public class ActorConfirmSuccessDialog extends TextConfirmDialog {
    private final String mName;
    private final String mImageUrl;

    public ActorConfirmSuccessDialog(Context context, String name, String imageUrl) {
        super(context);
        mName = name;
        mImageUrl = imageUrl;
    }

    @Override
    protected String title() {
        return "出演成功";
    }

    @Override
    protected String message() {
        // A null name leaves out the quoted part, so the message ends right after the fixed text;
        // otherwise the name is wrapped in corner brackets.
        return "你已成功出演" + (mName == null ? "" : "「" + mName + "」");
    }

    @Override
    protected String imageUrl() {
        return mImageUrl;
    }

    @Override
    protected String cancelText() {
        return null;
    }

    @Override
    protected String confirmText() {
        return "知道了";
    }
}
