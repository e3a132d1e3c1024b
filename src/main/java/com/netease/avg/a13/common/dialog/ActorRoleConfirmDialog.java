package com.netease.avg.a13.common.dialog;

import android.app.Activity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.net.OkHttpManager;

import java.util.HashMap;

/**
 * Asks the user to confirm paying for a guest (actor) role, then pays and asks until the order is
 * paid (PayActorRoleCallback, CheckOrderStatusCallback); paid, it closes.
 */
public class ActorRoleConfirmDialog extends TextConfirmDialog {
    /** How often an unsettled order is asked about before giving up. */
    private static final int MAX_CHECK = 20;

    public Activity mContext;
    /** Asks about the order once more; null once the dialog is closed. */
    public Runnable mCheckRunnable;
    public int checkNum;

    private final int mRoleId;
    private final int mPrice;
    private final int mPayType;

    /** roleId is the role to pay for, price its cost in coins, payType how it is paid. */
    public ActorRoleConfirmDialog(Activity context, int roleId, int price, int payType) {
        super(context);
        mContext = context;
        mRoleId = roleId;
        mPrice = price;
        mPayType = payType;
    }

    @Override
    protected String title() {
        return "确认支付";
    }

    @Override
    protected String message() {
        return "确认花费" + mPrice + "易币出演该角色吗？";
    }

    @Override
    protected String cancelText() {
        return "取消";
    }

    @Override
    protected String confirmText() {
        return "确认支付";
    }

    @Override
    protected void onConfirmClick() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", mPayType);
        OkHttpManager.getInstance().putAsyn(Constant.BASE_URL_HEADER + "game-guest-role/" + mRoleId + "/pay",
                new Gson().toJson(params), new PayActorRoleCallback(this));
    }

    /** Asks, every half second and up to MAX_CHECK times, whether the order has been paid. */
    public void checkOrderStatus(final String orderId) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkNum++;
                if (checkNum > MAX_CHECK) {
                    mCheckRunnable = null;
                    return;
                }
                OkHttpManager.getInstance().getAsyn(Constant.BASE_URL_HEADER + "pay/order/" + orderId + "/status", null,
                        new CheckOrderStatusCallback(ActorRoleConfirmDialog.this));
            }
        };
        mCheckRunnable.run();
    }

    @Override
    public void dismiss() {
        mCheckRunnable = null;
        super.dismiss();
    }
}
