/*
 * Overrides the TextConfirmDialog text methods for a two-button question about stopping a role.
 * Each button's click is forwarded to the Callback given at construction.
 */
package com.netease.avg.a13.common.dialog;

import android.content.Context;

/**
 * Asks the user to confirm giving up an actor role.
 */
public class ActorStopActDialog extends TextConfirmDialog {

    public interface Callback {
        void confirm();

        void cancel();
    }

    /**
     * May be null; both clicks then do nothing in this class.
     */
    private final Callback mCallback;

    public ActorStopActDialog(Context context, Callback callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    protected String title() {
        return "停止出演";
    }

    @Override
    protected String message() {
        return "确定停止出演该角色吗？";
    }

    @Override
    protected String cancelText() {
        return "再想想";
    }

    @Override
    protected String confirmText() {
        return "停止出演";
    }

    @Override
    protected void onCancelClick() {
        if (mCallback != null) {
            mCallback.cancel();
        }
    }

    @Override
    protected void onConfirmClick() {
        if (mCallback != null) {
            mCallback.confirm();
        }
    }
}
