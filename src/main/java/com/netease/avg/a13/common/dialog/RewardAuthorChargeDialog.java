/*
 * Asks the user to recharge when their coins fall short, and reports each button to the caller's
 * Callback through TextConfirmDialog's click hooks.
 */
package com.netease.avg.a13.common.dialog;

import android.content.Context;

/**
 * Says that the user has too few coins for the reward (balance is what is missing) and offers to
 * go and recharge.
 */
public class RewardAuthorChargeDialog extends TextConfirmDialog {

    public interface Callback {
        void confirm();

        void cancel();
    }

    private final int mBalance;
    /**
     * With a null callback, the buttons notify no one.
     */
    private final Callback mCallback;

    public RewardAuthorChargeDialog(Context context, int balance, Callback callback) {
        super(context);
        mBalance = balance;
        mCallback = callback;
    }

    @Override
    protected String title() {
        return "余额不足";
    }

    @Override
    protected String message() {
        // A positive shortfall is named, so 120 gives 还差120易币，是否前往充值？. Zero or a negative value
        // falls back to the general short-balance text.
        return mBalance > 0 ? "还差" + mBalance + "易币，是否前往充值？" : "易币余额不足，是否前往充值？";
    }

    @Override
    protected String cancelText() {
        return "取消";
    }

    @Override
    protected String confirmText() {
        return "去充值";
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
