/*
 * Shows a dialog for giving a chosen gift to a game role as candy, in bundles of 1, 2, 3, 5 or 10
 * times the gift price, and shows which card tier the send would reach. showDialog stores the
 * gift, game and role, selects the first bundle and starts async loads of the user's card progress
 * and balance; changeType recomputes the candy count, and bindNeed rebuilds the tier hint from it.
 * On send, the dialog opens recharge when coin plus a tenth of credit is too low; otherwise it
 * hands sendGift to CommonUtil.checkGamePayStatus. sendGift posts the order and checkOrderStatus
 * polls it; on success loadCardInfo1 refreshes card data, shows a SpecialEffectsDialog and posts a
 * SendGiftEvent. One Handler delays showing the loading dialog, and doFinish cancels or hides it.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.SendGiftBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.PayEvent;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class CandyDialog extends Dialog {

    /**
     * Owning activity, used for resources, for running work on the UI thread and as the context of
     * the loading and effects dialogs.
     */
    private Activity mActivity;
    private ImageView mGiftImag;
    private TextView mGiftName, mGiftPrice, mType1, mType2, mType3, mType4,
            mType5, mSend, mNeed, mCandyNun1;
    private EditText mEdit;
    private ImageView mClose;
    /**
     * Gift being sent, set by showDialog; changeType and the send path read its price and id, so
     * it must be set before either runs.
     */
    private RoleDetailBean.DataBean.RoleGiftListBean mBean;
    private int mGameId;
    private int mRoleId;
    /**
     * Bundle multiplier sent as the order count; changeType sets it to 1, 2, 3, 5 or 10.
     */
    private int mNum = 1;
    /**
     * Candy in the current selection, price times mNum; bindNeed adds it to the server total, and
     * loadCardInfo1 reports it in SendGiftEvent.
     */
    private int mSugarNum = 1;
    private LoadingDialog loadingDialog;
    /**
     * Selected bundle position 1 to 5, kept so loadUserInfo can re-apply the same selection once a
     * fresh balance arrives.
     */
    private int mMpos = 1;
    /**
     * Created in onCreate, so it is null before the first show; every use checks it for null.
     */
    private Handler mHandler;
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    private Runnable mRechRunnable;
    /**
     * Last card progress from the server; null means no data, and bindNeed then counts the
     * previous total as zero.
     */
    private OneCardBean.DataBean mLastBean;
    /**
     * Passed unchanged to SpecialEffectsDialog.
     */
    private int mGiftType = 1;
    /**
     * Set to true when the pay request returns code 523004 and the recharge screen is opened.
     */
    private boolean mRefrsh = false;
    /**
     * Message for SpecialEffectsDialog; it is a field because the posted runnables read it when
     * they run, not when they are posted.
     */
    String ss = "";
    /**
     * Poll counter for checkOrderStatus; sendGift resets it to 0 before the first poll of each
     * order.
     */
    int checkNum = 0;
    /**
     * Time in milliseconds of the last accepted send, used to ignore sends that come within 2
     * seconds of it.
     */
    private long mLastSend;

    public CandyDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.candy_dialog_layout);
        setCanceledOnTouchOutside(false);
        // The window background is cleared so that only the layout's own drawing shows around the
        // dialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mGiftImag = (ImageView) findViewById(R.id.gift_img);
        mGiftName = (TextView) findViewById(R.id.gift_name);
        mGiftPrice = (TextView) findViewById(R.id.gift_num);
        mType1 = (TextView) findViewById(R.id.candy_1);
        mType2 = (TextView) findViewById(R.id.candy_2);
        mType3 = (TextView) findViewById(R.id.candy_3);
        mType4 = (TextView) findViewById(R.id.candy_4);
        mType5 = (TextView) findViewById(R.id.candy_5);
        mEdit = (EditText) findViewById(R.id.edit);
        mSend = (TextView) findViewById(R.id.send_candy);
        mNeed = (TextView) findViewById(R.id.candy_last);
        mClose = (ImageView) findViewById(R.id.close);
        mCandyNun1 = findViewById(R.id.candy_num_1);
        CommonUtil.boldText(mGiftName);

        // One loading dialog is created and reused for every send; it is shown and hidden only
        // through the two runnables below.
        loadingDialog = new LoadingDialog(mActivity);
        loadingDialog.setMessage("送糖中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        mHandler = new Handler();
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                // Exceptions from showing are swallowed so that a failed show does not crash the
                // send flow.
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("送糖中...");
                } catch (Exception e) {
                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

        // The first tab starts highlighted to match the default mNum of 1.
        mType1.setBackgroundResource(R.drawable.candy_bg_2);
        mType1.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
        // Tabs 1 to 5 map in changeType to multipliers 1, 2, 3, 5 and 10.
        mType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(1);
            }
        });
        mType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(2);
            }
        });
        mType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(3);
            }
        });
        mType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(4);
            }
        });
        mType5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType(5);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spendable balance is coin plus creditTotal / 10 with integer division. For
                // example, coin 30, credit 25, price 10 and mNum 5 give 30 + 2 = 32 < 50, so
                // recharge opens. With no user bean the check is skipped and the pay check runs.
                if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal() / 10 < mBean.getPrice() * mNum) {
                    A13FragmentManager.getInstance()
                            .startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                } else {
                    // sendGift runs only through this Runnable, and this dialog is also passed to
                    // the check.
                    CommonUtil.checkGamePayStatus(mActivity, mGameId, new Runnable() {
                        @Override
                        public void run() {
                            sendGift();
                        }
                    }, CandyDialog.this);

                }
            }
        });

    }

    /**
     * Builds the tier hint from the total after sending, which is the server total plus the
     * current selection. Thresholds are 10 for N, 100 for R, 500 for SR, 1000 for SSR and 5000 for
     * UR. Each branch checks whether the old total was below the threshold, meaning this send
     * unlocks it, or already at or above it, meaning the card is held, and appends the candy still
     * needed for the next tier. Example: old 80 plus selection 30 gives 110, which unlocks R, with
     * 390 more needed for SR.
     */
    private void bindNeed() {
        int totalSugar = mSugarNum;
        if (mLastBean != null) {
            totalSugar = mSugarNum + mLastBean.getSugarTotalAmount();
        }
        int oldTotal = 0;
        String need = "";
        if (mLastBean != null) {
            oldTotal = mLastBean.getSugarTotalAmount();
        }
        // An old total above 5000 always means UR is held. A new total below 10 matches no branch
        // and leaves the hint empty.
        if (oldTotal <= 5000) {
            if (totalSugar >= 5000) {
                if (oldTotal < 5000) {
                    need = "送出后可获得UR卡";
                } else {
                    need = "已获得UR卡";
                }
            } else if (totalSugar >= 1000) {
                if (oldTotal < 1000) {
                    need = "送出后可获得SSR卡，再送糖" + (5000 - totalSugar) + "可获得UR卡";
                } else {
                    need = "已获得SSR卡，再送糖" + (5000 - totalSugar) + "可获得UR卡";
                }
            } else if (totalSugar >= 500) {
                if (oldTotal < 500) {
                    need = "送出后可获得SR卡，再送糖" + (1000 - totalSugar) + "可获得SSR卡";
                } else {
                    need = "已获得SR卡，再送糖" + (1000 - totalSugar) + "可获得SSR卡";
                }
            } else if (totalSugar >= 100) {
                if (oldTotal < 100) {
                    need = "送出后可获得R卡，再送糖" + (500 - totalSugar) + "可获得SR卡";
                } else {
                    need = "已获得R卡，再送糖" + (500 - totalSugar) + "可获得SR卡";
                }
            } else if (totalSugar >= 10) {
                if (oldTotal < 10) {
                    need = "送出后可获得N卡，再送糖" + (100 - totalSugar) + "可获得R卡";
                } else {
                    need = "已获得N卡，再送糖" + (100 - totalSugar) + "可获得R卡";
                }
            }
        } else {
            need = "已获得UR卡";
        }
        try {

            final SpannableString spannableString = new SpannableString(need);
            if (!TextUtils.isEmpty(need) && !need.equals("已获得UR卡") && !need.equals("送出后可获得UR卡")) {
                // Colors the remaining-candy number: the span runs from one past the first 糖 to
                // the last 可, which brackets the number in every hint that names a next tier.
                // UR-only hints have no number and are left plain.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA627D")), need.indexOf("糖") + 1, need.lastIndexOf("可"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Set on the UI thread because bindNeed is also called from network callbacks.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNeed.setText(spannableString);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Resets all five tabs to the unselected look, then highlights the chosen one and sets mNum
     * and the candy total.
     */
    private void changeType(int pos) {
        mMpos = pos;
        mType1.setBackgroundResource(R.drawable.candy_bg_1);
        mType1.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType2.setBackgroundResource(R.drawable.candy_bg_1);
        mType2.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType3.setBackgroundResource(R.drawable.candy_bg_1);
        mType3.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType4.setBackgroundResource(R.drawable.candy_bg_1);
        mType4.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        mType5.setBackgroundResource(R.drawable.candy_bg_1);
        mType5.setTextColor(mActivity.getResources().getColor(R.color.text_color_99));
        int oldPrice = mBean.getPrice();
        // Example: price 20 at position 4 gives 20 * 5 = 100 candy and mNum 5. Any other pos
        // leaves every tab unselected, keeps mNum and uses the plain price.
        switch (pos) {
            case 1:
                mType1.setBackgroundResource(R.drawable.candy_bg_2);
                mType1.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                oldPrice = oldPrice * 1;
                mNum = 1;
                break;
            case 2:
                mType2.setBackgroundResource(R.drawable.candy_bg_2);
                mType2.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                oldPrice = oldPrice * 2;
                mNum = 2;
                break;
            case 3:
                mType3.setBackgroundResource(R.drawable.candy_bg_2);
                mType3.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                oldPrice = oldPrice * 3;
                mNum = 3;
                break;
            case 4:
                mType4.setBackgroundResource(R.drawable.candy_bg_2);
                mType4.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                oldPrice = oldPrice * 5;
                mNum = 5;
                break;
            case 5:
                mType5.setBackgroundResource(R.drawable.candy_bg_2);
                mType5.setTextColor(mActivity.getResources().getColor(R.color.main_theme_color));
                oldPrice = oldPrice * 10;
                mNum = 10;
                break;
        }
        mGiftPrice.setText(String.valueOf(mBean.getPrice()));
        mCandyNun1.setText("送糖：" + oldPrice);
        mSend.setText("送糖" + oldPrice + "颗");
        // bindNeed reads this new total, so it must be set before the call at the end.
        mSugarNum = oldPrice;
        // Only the label changes here; the send click repeats its own balance check.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() + AppConfig.sUserBean.getCreditTotal() / 10 < oldPrice) {
            mSend.setText("余额不足，前往充值");
        }
        bindNeed();
    }

    /**
     * A null bean does nothing, so the dialog is not shown.
     */
    public void showDialog(RoleDetailBean.DataBean.RoleGiftListBean bean, int gameId, int roleId, int type) {
        if (bean != null) {
            mGiftType = type;
            mGameId = gameId;
            mRoleId = roleId;
            mBean = bean;
            // Shown before the views are touched, because the first show runs onCreate, which
            // looks up every view field used below.
            super.show();
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                ImageLoadManager.getInstance().loadUrlImage3(mActivity, bean.getPicUrl(), mGiftImag);
            }
            mGiftName.setText(bean.getName());
            mGiftPrice.setText(String.valueOf(bean.getPrice()));
            mSend.setText("送糖" + bean.getPrice() + "颗");
            mNeed.setText("");
            // Both loads are async: changeType(1) runs at once with the cached balance, then
            // loadUserInfo runs changeType again with the fresh balance, and loadCardInfo runs
            // bindNeed again with the card total.
            loadCardInfo();
            loadUserInfo();
            changeType(1);
            mEdit.setText("");
        }
    }

    /**
     * Fetches the user's card progress for this role. An empty reply clears mLastBean so the hint
     * counts from zero; a failure keeps the previous value.
     */
    private void loadCardInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roleId", String.valueOf(mRoleId));
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/game-role/my/" + mRoleId, map,
                new ResultCallback<OneCardBean>() {
                    @Override
                    public void onResponse(OneCardBean response) {
                        if (response != null && response.getData() != null) {
                            mLastBean = response.getData();
                            bindNeed();
                        } else {
                            mLastBean = null;
                            bindNeed();
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    /**
     * Runs after a paid order succeeds. If the current card level is unchanged from mLastBean, it
     * builds an eligibility message when the earned level differs from the current one and shows
     * effect mode 1; otherwise, including when mLastBean is null, it shows mode 3. Levels 0 to 4
     * map to N, R, SR, SSR and UR.
     */
    private void loadCardInfo1() {
        HashMap<String, String> map = new HashMap<>();
        map.put("roleId", String.valueOf(mRoleId));
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/game-role/my/" + mRoleId, map,
                new ResultCallback<OneCardBean>() {
                    @Override
                    public void onResponse(OneCardBean response) {
                        if (response != null && response.getData() != null) {
                            // Cleared so that a message from an earlier send is not carried into
                            // this one.
                            ss = "";
                            if (mLastBean != null && mLastBean.getUserCurrentCardLevel() == response.getData().getUserCurrentCardLevel()) {
                                if (response.getData().getUserCardLevel() != response.getData().getUserCurrentCardLevel()) {
                                    switch (response.getData().getUserCardLevel()) {
                                        case 0:
                                            ss = "您已具备获取N卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 1:
                                            ss = "您已具备获取R卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 2:
                                            ss = "您已具备获取SR卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 3:
                                            ss = "您已具备获取SSR卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 4:
                                            ss = "您已具备获取UR卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                    }
                                }
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            new SpecialEffectsDialog(mActivity, response.getData(), 1, mGiftType, ss, mBean).show();
                                        } catch (Exception e) {
                                        }

                                    }
                                });
                            } else {
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                new SpecialEffectsDialog(mActivity, response.getData(), 3, mGiftType, ss, mBean).show();
                                            } catch (Exception e) {
                                            }

                                        }
                                    });
                                }
                                if (response.getData().getUserCardLevel() != response.getData().getUserCurrentCardLevel()) {
                                    switch (response.getData().getUserCardLevel()) {
                                        case 0:
                                            ss = "您已具备获取N卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 1:
                                            ss = "您已具备获取R卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 2:
                                            ss = "您已具备获取SR卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 3:
                                            ss = "您已具备获取SSR卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                        case 4:
                                            ss = "您已具备获取UR卡的资格，当卡片升级后将提醒您升级";
                                            break;
                                    }
                                }
                            }
                            // Updated only after the comparison above, which needs the previous
                            // level.
                            mLastBean = response.getData();
                            // Reports the new card data, the candy just sent and the role to
                            // EventBus subscribers.
                            EventBus.getDefault().post(new SendGiftEvent(response.getData(), mSugarNum, mRoleId));

                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    /**
     * Stores the fresh user in AppConfig, then re-applies the current bundle through mHandler so
     * the labels and balance check use the new balance. Failures leave the cached user in place.
     */
    private void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/user/info", map,
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(UserInfoBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.setUserBean(response.getData());
                            mRechRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CandyDialog.this.changeType(mMpos);
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            if (mHandler != null) {
                                mHandler.post(mRechRunnable);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    // Polls the order status, giving up after 20 attempts
    private void checkOrderStatus(final String orderId) {
        // A new runnable per call re-polls the same orderId; it is kept in mCheckRunnable for the
        // delayed post.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId);
            }
        };
        // With the count reset to 0 by sendGift, calls that raise it to 1 through 19 send a
        // request, and the call that raises it to 20 stops with the failure toast.
        checkNum++;
        if (checkNum < 20) {
            OkHttpManager.getInstance()
                    .getAsyn("https://portal.example/avg-portal-api/pay/order/" + orderId
                                    + "/status",
                            null, new ResultCallback<OrderStatusBean>() {
                                @Override
                                public void onResponse(OrderStatusBean response) {
                                    if (response != null && response.getData() != null) {
                                        // Status 1 hides the loader, closes pop views, refreshes
                                        // the card data, then reloads the balance and dismisses
                                        // this dialog on the UI thread. Statuses 0 and 2 poll
                                        // again after 500 ms, and any other status ends quietly.
                                        if (response.getData().getStatus() == 1) {
                                            doFinish();
                                            EventBus.getDefault().post(new ClosePopViewEvent());
                                            loadCardInfo1();
                                            if (mActivity != null) {
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        loadUserInfo();
                                                        dismiss();
                                                    }
                                                });
                                            }
                                        } else if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                                            if (mHandler != null && mCheckRunnable != null) {
                                                mHandler.postDelayed(mCheckRunnable, 500);
                                            }
                                        } else {
                                            doFinish();
                                        }
                                    } else {
                                        // A reply without data ends polling and shows the server's
                                        // message when there is one.
                                        doFinish();
                                        if (response != null && response.getState() != null) {
                                            ToastUtil.getInstance().toast(response.getState().getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    // A network failure ends polling with a failure toast.
                                    doFinish();
                                    ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
                                }
                            });
        } else {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
        }
    }

    private void sendGift() {
        // Posted before the network and throttle checks, so it fires even when no request is sent.
        EventBus.getDefault().post(new PayEvent());
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
        } else if (Math.abs(System.currentTimeMillis() - mLastSend) > 2000) {
            mLastSend = System.currentTimeMillis();
            if (mHandler != null && mShowDialogRunnable != null) {
                // The loader appears only if the request is still running after 500 ms; doFinish
                // removes the pending show.
                mHandler.postDelayed(mShowDialogRunnable, 500);

            }
            SendGiftBean sendGiftBean = new SendGiftBean();
            sendGiftBean.setCount(mNum);
            sendGiftBean.setGameId(mGameId);
            sendGiftBean.setGiftId(mBean.getId());
            sendGiftBean.setRoleId(mRoleId);
            // An empty note is replaced by CommonUtil.getGiftString().
            if (TextUtils.isEmpty(mEdit.getText().toString())) {
                sendGiftBean.setRemark(CommonUtil.getGiftString());
            } else {
                sendGiftBean.setRemark(mEdit.getText().toString());
            }

            Gson gson = new Gson();
            String data = gson.toJson(sendGiftBean);
            OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/game-role/pay", data,
                    new ResultCallback<SongGiftBean>() {
                        @Override
                        public void onResponse(SongGiftBean response) {
                            // On success the counter is reset and the returned orderId is polled.
                            if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE && response.getData() != null) {
                                checkNum = 0;
                                checkOrderStatus(String.valueOf(response.getData().getOrderId()));
                            } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {
                                mRefrsh = true;
                                if (AppConfig.sUserBean == null) {
                                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                                } else {
                                    A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                            new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                }
                                doFinish();
                            } else {
                                doFinish();
                                // A null response or state also reaches this branch, so the toast
                                // is wrapped.
                                try {
                                    ToastUtil.getInstance().toast(response.getState().getMessage());
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed request only hides the loader, with no toast.
                            doFinish();
                        }
                    });
        }
    }

    /**
     * Reloads the balance 2 seconds later, which re-applies the selected bundle through
     * loadUserInfo.
     */
    public void recharge() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo();
                }
            }, 2000);
        }
    }

    /**
     * The pending show is removed first, so a request that finishes within 500 ms never shows the
     * loader. The dismiss goes through mHandler so it runs on the handler's thread even from a
     * network callback.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);

        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);

        }
    }

    /**
     * Current poll runnable, replaced on each checkOrderStatus call.
     */
    private Runnable mCheckRunnable;
}
