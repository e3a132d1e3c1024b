/*
 * Lets the user pick how many copies of one card to break down, previews the star sand that count
 * gives, and submits the breakdown. The constructor copies the card's owned amount, type and id
 * from the bean. onCreate reads the starting count from the layout's number text. The minus, plus
 * and max controls then change mDismantlingNum, and each re-runs showSign and showStarNum so the
 * buttons and the preview follow the count. Tapping the breakdown control posts the card id and
 * count. On a success code it posts a BadgeChangeEvent, schedules the success dialog through
 * mHandler and dismisses itself on the UI thread.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.DismantlingStickerBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DismantlingStickerDialog extends Dialog {
    private Activity mActivity;
    private ImageView mSub;
    private ImageView mNoSub;
    private ImageView mNoAdd;
    private ImageView mAdd;
    private TextView mNum;
    private TextView mHasNum;
    private TextView mGetSterNum;
    /**
     * Owned amount of this card, taken from the bean. It is the upper bound for the plus and max
     * controls and the number shown as already owned.
     */
    private int mMAxNum;
    /**
     * Card type handed to showStarNum: 0 selects the normal price, 1 the flash price, and any
     * other value yields zero star sand.
     */
    private int mProperty;
    private ImageView mClose;
    private TextView mSetMaxNum;
    /**
     * Count the user wants to break down. It starts from the number text in the layout and is the
     * value dismantling() sends and the badge event carries.
     */
    private int mDismantlingNum;
    private TextView mDismantling;
    private int mCardId;
    /**
     * Star sand for the current count, recomputed by showStarNum and passed to the success dialog.
     */
    private int mStarNums;

    /**
     * Built only at the end of onCreate, so dismantling() relies on onCreate having run before a
     * success response posts it.
     */
    private Runnable mShowRunnable;
    private Handler mHandler;

    public DismantlingStickerDialog(Activity context, GameBoxBean.DataBean.BoxesBean.CardsBean dataBean) {
        super(context);
        this.mActivity = context;
        this.mMAxNum = dataBean.getAmount();
        this.mProperty = dataBean.getProperty();
        this.mCardId = dataBean.getId();
    }

    /**
     * Builds the request body as a JSON array with a single entry holding the card id and the
     * chosen count; for example, id 7 with count 3 becomes a one-element list of that pair.
     */
    private void dismantling() {
        DismantlingStickerBean stickerBean = new DismantlingStickerBean();
        stickerBean.setCardId(mCardId);
        stickerBean.setNum(mDismantlingNum);
        Gson gson = new Gson();
        List<DismantlingStickerBean> list = new ArrayList<>();
        list.add(stickerBean);
        String url = "http://api.example/avg-portal-api/card-box/card/breakdown";
        OkHttpManager.getInstance().postAsyn(url, gson.toJson(list), new ResultCallback<BaseBean>() {

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null) {
                    if (response.getState().getCode() == Constant.NORMAL_CODE) {
                        // The event carries the card id and the number of copies just broken down.
                        EventBus.getDefault().post(new BadgeChangeEvent(mCardId, mDismantlingNum));
                        // mHandler was created in onCreate on the thread that built the dialog, so
                        // the runnable recomputes the star count and shows the success dialog on
                        // that thread.
                        mHandler.post(mShowRunnable);
                        // Dismissal runs on the Activity's UI thread whichever thread delivers the
                        // response, and it is skipped when no Activity is held.
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                }
                            });
                        }
                    } else {
                        // On a non-success code the server's message is toasted and the dialog
                        // stays open, so the user can submit again.
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dismantling_sticker_dialog_layout);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mHandler = new Handler();
        mSub = findViewById(R.id.sub_num);
        mNoSub = findViewById(R.id.no_sub_num);
        mNoAdd = findViewById(R.id.no_add_num);
        mAdd = findViewById(R.id.add_num);
        mNum = findViewById(R.id.num);
        mHasNum = findViewById(R.id.sticker_num);
        mGetSterNum = findViewById(R.id.get_star_num);
        mClose = findViewById(R.id.close);
        mSetMaxNum = findViewById(R.id.max_num);
        mDismantling = findViewById(R.id.dismantling);
        // The initial count is whatever number the layout text holds; non-numeric text would make
        // parseInt throw here.
        mDismantlingNum = Integer.parseInt(mNum.getText().toString());
        mHasNum.setText("已拥有：" + mMAxNum);
        showStarNum(mProperty);
        showSign();
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The decrement has no bound of its own. showSign hides this control once the count
        // reaches 1, which keeps the count from dropping below 1.
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDismantlingNum--;
                mNum.setText(String.valueOf(mDismantlingNum));
                showSign();
                showStarNum(mProperty);
            }
        });
        // The increment likewise relies on showSign hiding mAdd when the count equals mMAxNum.
        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDismantlingNum++;
                mNum.setText(String.valueOf(mDismantlingNum));
                showSign();
                showStarNum(mProperty);
            }
        });
        // Jumps straight to the owned amount; for example, owning 5 sets the count to 5, and
        // showSign then swaps plus for its disabled image.
        mSetMaxNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDismantlingNum = mMAxNum;
                mNum.setText(String.valueOf(mDismantlingNum));
                showSign();
                showStarNum(mProperty);
            }
        });
        mDismantling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismantling();
            }
        });
        // Recomputes mStarNums before building the success dialog so it matches the count that was
        // sent. Any exception from showing the dialog is swallowed.
        mShowRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    showStarNum(mProperty);
                    new DismantlingStickerSuccessDialog(mActivity, mStarNums).show();
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * 0普通卡片
     * 1闪卡
     */
    private void showStarNum(int type) {
        // The per-card price comes from AppConfig.sStarSandConfigBean when that bean exists and
        // the price is nonzero. Otherwise it falls back to 20 for type 0 and 900 for type 1; for
        // example, 3 flash cards with no config give 2700.
        switch (type) {
            case 0:
                if (AppConfig.sStarSandConfigBean != null && AppConfig.sStarSandConfigBean.getNormalCardPrice() != 0) {
                    mStarNums = mDismantlingNum * AppConfig.sStarSandConfigBean.getNormalCardPrice();
                } else {
                    mStarNums = mDismantlingNum * 20;
                }
                break;
            case 1:
                if (AppConfig.sStarSandConfigBean != null && AppConfig.sStarSandConfigBean.getFlashCardPrice() != 0) {
                    mStarNums = AppConfig.sStarSandConfigBean.getFlashCardPrice() * mDismantlingNum;
                } else {
                    mStarNums = 900 * mDismantlingNum;
                }
                break;
            default:
                mStarNums = 0;
                break;
        }
        String text = "可获得" + CommonUtil.toWestNumFormat(mStarNums) + "星砂";
        SpannableString spannableString = SpannableString.valueOf(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7CC0"));
        // The span starts at index 3, just after the three-character prefix, so the number and the
        // trailing unit get the color while the prefix keeps the default.
        spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mGetSterNum.setText(spannableString);
    }

    /**
     * Each of minus and plus has a disabled twin (mNoSub, mNoAdd), and exactly one image of each
     * pair is left visible.
     */
    private void showSign() {
        // With exactly one copy owned, both controls show disabled, since the count cannot move.
        if (mMAxNum != 1) {
            // Count 1 is checked first, so only plus is live there. At the owned amount only minus
            // is live, and anything in between enables both.
            if (mDismantlingNum == 1) {
                mSub.setVisibility(View.GONE);
                mNoSub.setVisibility(View.VISIBLE);
                mAdd.setVisibility(View.VISIBLE);
                mNoAdd.setVisibility(View.GONE);
            } else if (mDismantlingNum == mMAxNum) {
                mSub.setVisibility(View.VISIBLE);
                mNoSub.setVisibility(View.GONE);
                mAdd.setVisibility(View.GONE);
                mNoAdd.setVisibility(View.VISIBLE);
            } else {
                mSub.setVisibility(View.VISIBLE);
                mNoSub.setVisibility(View.GONE);
                mAdd.setVisibility(View.VISIBLE);
                mNoAdd.setVisibility(View.GONE);
            }
        } else {
            mSub.setVisibility(View.GONE);
            mNoSub.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.GONE);
            mNoAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Set after super.show() so the window's live attributes are changed; y = 250 shifts the
        // dialog from its gravity position.
        lp.y = 250;
        w.setAttributes(lp);
    }
}
