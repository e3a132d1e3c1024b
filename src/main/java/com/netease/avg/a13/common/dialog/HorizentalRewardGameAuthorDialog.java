package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Rewards the author of the game being played, over the game in landscape: five gifts in a row,
 * then the order is polled until it is paid.
 */
public class HorizentalRewardGameAuthorDialog extends BaseRewardGameAuthorDialog {

    public HorizentalRewardGameAuthorDialog(Activity context, int gameId) {
        super(context, gameId);
    }

    @Override
    protected int spanCount() {
        return 5;
    }

    @Override
    protected int widthPercent() {
        return 60;
    }

    @Override
    protected void loadGifts() {
        requestGifts(new GetAuthorRewardGiftsCallback(this));
    }

    @Override
    protected View.OnClickListener payListener() {
        return new RewardClickListener(this);
    }

    /** Orders the gifts; the answer goes on to the order's status. */
    public void payAuthorRewardGifts(int gameId, int giftId, int count, int price) {
        requestDonate(gameId, giftId, count, price, new PayAuthorRewardCallback(this, price));
    }

    /** Asks whether the order has been paid; value is what it cost. */
    public void checkOrderStatus(String orderId, int value) {
        checkOrderStatus(value, orderId);
    }

    /** Asks again, up to MAX_CHECK times, whether the order has been paid. */
    public void checkOrderStatus(int value, String orderId) {
        checkNum++;
        if (checkNum > MAX_CHECK) {
            if (buyLoadingDialog != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        buyLoadingDialog.dismiss();
                    }
                });
            }
            return;
        }
        requestOrderStatus(orderId, new HorizontalRewardCheckOrderStatusCallback(this, value, orderId));
    }
}
