package com.netease.avg.a13.common.dialog;

import android.content.Context;

/**
 * Shown before the user's first reward of an author: the reward agreement, agree or not. Agreeing tells the listener; not agreeing only closes.
 */
public class RewardAuthorAgreeDialog extends TextConfirmDialog {

    public interface AgreeProtocolListener {
        void agree(boolean isAgree);
    }

    private AgreeProtocolListener mAgreeProtocolListener;

    public RewardAuthorAgreeDialog(Context context) {
        super(context);
    }

    public void setAgreeProtocolListener(AgreeProtocolListener listener) {
        mAgreeProtocolListener = listener;
    }

    @Override
    protected String title() {
        return "打赏协议";
    }

    @Override
    protected String message() {
        return "打赏为自愿赠与行为，打赏所用易币一经使用不予退还。请确认你已阅读并同意《打赏协议》。";
    }

    @Override
    protected String cancelText() {
        return "不同意";
    }

    @Override
    protected String confirmText() {
        return "同意并打赏";
    }

    @Override
    protected void onConfirmClick() {
        if (mAgreeProtocolListener != null) {
            mAgreeProtocolListener.agree(true);
        }
    }
}
