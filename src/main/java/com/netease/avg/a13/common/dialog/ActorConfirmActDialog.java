/*
 * Overrides the text methods of TextConfirmDialog for a two-button question that shows the user's
 * remaining coins. Each button click is passed on to the Callback given at construction.
 */
package com.netease.avg.a13.common.dialog;

import android.content.Context;

/**
 * Asks the user to confirm taking an actor role, which costs coins; restCoin is what the user
 * has left.
 */
public class ActorConfirmActDialog extends TextConfirmDialog {

    /**
     * A null Callback is allowed; both clicks then do nothing here.
     */
    public interface Callback {
        void confirm();

        void cancel();
    }

    private final int mRestCoin;
    private final Callback mCallback;

    public ActorConfirmActDialog(Context context, int restCoin, Callback callback) {
        super(context);
        mRestCoin = restCoin;
        mCallback = callback;
    }

    @Override
    protected String title() {
        return "确认出演";
    }

    @Override
    protected String message() {
        // restCoin is shown exactly as given, so 120 makes the message end in 120 followed by the
        // coin name.
        return "确认出演该角色吗？当前剩余" + mRestCoin + "易币";
    }

    @Override
    protected String cancelText() {
        return "取消";
    }

    @Override
    protected String confirmText() {
        return "确认出演";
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
