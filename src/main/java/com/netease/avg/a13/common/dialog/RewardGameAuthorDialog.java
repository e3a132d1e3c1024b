/*
 * Places a gift order for a game's author, then polls the order's status until it is paid, fails
 * or runs out of tries. payAuthorRewardGifts sends the order. On a good answer it resets the try
 * count and stores the order id, and checkOrderStatus then starts the polling. Each status answer
 * comes back through RewardCheckOrderStatusCallback to one of the notify methods. A pending answer
 * schedules another check, and each other notify method closes the loading dialog.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.bean.AiGiftOrderResultBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Rewards the author of a game from the game's page: six gifts, two rows, then the order is
 * polled until it is paid; the order's status comes back through the notify methods.
 */
public class RewardGameAuthorDialog extends BaseRewardGameAuthorDialog {
    /**
     * Bound to the main looper, so that answers arriving on other threads, such as the pending
     * notice launched on the IO dispatcher, are handled on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The order being polled. It is set only after a successful order answer.
     */
    private String mOrderId;
    private int mValue;

    public RewardGameAuthorDialog(Activity context, int gameId) {
        super(context, gameId);
    }

    @Override
    protected int spanCount() {
        return 3;
    }

    @Override
    protected int widthPercent() {
        return 88;
    }

    @Override
    protected void loadGifts() {
        requestGifts(new RewardGetAuthorRewardGiftsCallback(this));
    }

    @Override
    protected View.OnClickListener payListener() {
        return new GiftPayClickListener(this);
    }

    /** Orders the gifts, then asks until the order is paid. */
    public void payAuthorRewardGifts(int gameId, int giftId, int count, final int price) {
        requestDonate(gameId, giftId, count, price, new ResultCallback<AiGiftOrderResultBean>() {
            @Override
            public void onResponse(final AiGiftOrderResultBean bean) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a normal code with data starts polling. The try count restarts at
                        // 0, so a new order gets its full MAX_CHECK tries.
                        if (bean != null && bean.getState() != null && bean.getState().getCode() == Constant.NORMAL_CODE
                                && bean.getData() != null) {
                            checkNum = 0;
                            mValue = price;
                            mOrderId = String.valueOf(bean.getData().getPayOrderId());
                            checkOrderStatus();
                        } else {
                            // Code 523004 also reloads the user info before the failure is
                            // reported.
                            if (bean != null && bean.getState() != null && bean.getState().getCode() == 523004) {
                                CommonUtil.loadUserInfo();
                            }
                            // Without a bean or a state, the default failure text is shown;
                            // otherwise the server's message is shown.
                            PayAuthorRewardGiftsFailureKt.payAuthorRewardGiftsFailure(RewardGameAuthorDialog.this,
                                    bean == null || bean.getState() == null ? "打赏失败，请稍后重试" : bean.getState().getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayAuthorRewardGiftsFailureKt.payAuthorRewardGiftsFailure(RewardGameAuthorDialog.this, msg);
                    }
                });
            }
        });
    }

    private void checkOrderStatus() {
        // Each check counts one try, and the first check sets checkNum to 1. Once checkNum passes
        // MAX_CHECK, polling ends as an error instead of querying again.
        checkNum++;
        if (checkNum > MAX_CHECK) {
            notifyOrderError();
            return;
        }
        requestOrderStatus(mOrderId, new RewardCheckOrderStatusCallback(this, mValue, mOrderId));
    }

    /** Paid: the reward is done. */
    public void notifyOrderPaid() {
        if (buyLoadingDialog != null) {
            buyLoadingDialog.dismiss();
        }
        ToastUtil.getInstance().toast("打赏成功");
        CommonUtil.loadUserInfo();
        dismiss();
    }

    /** Not settled yet: ask again in a moment. */
    public void notifyOrderPending() {
        // Checks again after 500 ms, and only while the dialog is still showing, so closing the
        // dialog stops the polling.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    checkOrderStatus();
                }
            }
        }, 500);
    }

    /** The order failed. */
    public void notifyOrderFailed() {
        // The failed, error and empty answers all end the same way: only the loading dialog
        // closes, and the reward dialog stays open.
        if (buyLoadingDialog != null) {
            buyLoadingDialog.dismiss();
        }
    }

    /** The server says the order is in error. */
    public void notifyOrderError() {
        if (buyLoadingDialog != null) {
            buyLoadingDialog.dismiss();
        }
    }

    /** The answer had no order in it. */
    public void notifyOrderEmpty() {
        if (buyLoadingDialog != null) {
            buyLoadingDialog.dismiss();
        }
    }
}
