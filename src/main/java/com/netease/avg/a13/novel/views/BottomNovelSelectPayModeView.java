/*
 * Builds the pay-mode bottom panel in code: a header with a title and close icon, two option rows
 * and a confirm button, all wired to the caller's listener. mPayMode starts as system ads, and
 * refreshSelect highlights the current choice. loadPayMode then fetches the novel's current mode;
 * when it is already option payment, it sets unmodifiable so that selectAd has no effect. The
 * caller reads mPayMode and unmodifiable directly, which is why both fields are public.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.NovelGetPayModeBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;

/**
 * 选择作品付费方式的底部面板：系统广告（mPayMode 1，view id ad_sys_rl）或选项付费（mPayMode 2，pay_sys_rl），
 * close_icon 关闭，confirm 确认。点击交给传入的 listener，由它调用 selectAd()/selectPay() 并提交 mPayMode。
 * 当前已是选项付费的作品不能再改回系统广告，此时 unmodifiable 为 1。
 */
public class BottomNovelSelectPayModeView extends LinearLayout {
    public static final int PAY_MODE_AD = 1;
    public static final int PAY_MODE_PAY = 2;

    /**
     * Current selection, read by the caller on confirm; it stays at PAY_MODE_AD if the mode
     * request fails or returns no data.
     */
    public int mPayMode = PAY_MODE_AD;
    /**
     * Set to 1 once the server reports option payment, otherwise 0; while it is 1, selectAd is
     * ignored.
     */
    public int unmodifiable;

    private View.OnClickListener mOnClickListener;
    private int mType;
    private int mNovelId;
    private TextView mAdText;
    private TextView mPayText;
    /**
     * Main-looper handler used to apply the network result to the views from inside the response
     * callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public BottomNovelSelectPayModeView(Context context, View.OnClickListener onClickListener, int type, int novelId) {
        super(context);
        mOnClickListener = onClickListener;
        mType = type;
        mNovelId = novelId;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(dp(16), dp(12), dp(16), dp(16));

        RelativeLayout header = new RelativeLayout(context);
        TextView title = new TextView(context);
        title.setText("付费方式");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, titleLp);
        ImageView close = new ImageView(context);
        close.setId(R.id.close_icon);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(mOnClickListener);
        RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(dp(24), dp(24));
        closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLp.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(close, closeLp);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        // Both option rows must exist before refreshSelect runs below, because it recolours
        // mAdText and mPayText.
        mAdText = addOption(R.id.ad_sys_rl, "系统广告", "读者观看广告后解锁选项");
        mPayText = addOption(R.id.pay_sys_rl, "选项付费", "读者付费解锁选项，修改后无法改回系统广告");

        TextView confirm = new TextView(context);
        confirm.setId(R.id.confirm);
        confirm.setText("确认");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#F58647"));
        confirm.setOnClickListener(mOnClickListener);
        LayoutParams confirmLp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        confirmLp.topMargin = dp(16);
        addView(confirm, confirmLp);

        refreshSelect();
        // Started last, so a reply only ever recolours views that are already built.
        loadPayMode();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Returns the name text so its colour can mark the selection; the description keeps its fixed
     * grey.
     */
    private TextView addOption(int id, String name, String desc) {
        LinearLayout option = new LinearLayout(getContext());
        option.setId(id);
        option.setOrientation(VERTICAL);
        option.setPadding(dp(12), dp(10), dp(12), dp(10));
        option.setOnClickListener(mOnClickListener);
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        nameView.setTextSize(15);
        option.addView(nameView);
        TextView descView = new TextView(getContext());
        descView.setText(desc);
        descView.setTextSize(12);
        descView.setTextColor(Color.parseColor("#999999"));
        option.addView(descView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(10);
        addView(option, lp);
        return nameView;
    }

    private void refreshSelect() {
        // The selected option's name is orange and the other dark grey; exactly one is
        // highlighted, since mPayMode is only ever set to 1 or 2.
        mAdText.setTextColor(Color.parseColor(mPayMode == PAY_MODE_AD ? "#F58647" : "#333333"));
        mPayText.setTextColor(Color.parseColor(mPayMode == PAY_MODE_PAY ? "#F58647" : "#333333"));
    }

    /**
     * 读取作品当前的付费方式。
     */
    private void loadPayMode() {
        String url = "https://editor.example/avg-editor-api/novel/" + mNovelId + "/mode";
        OkHttpManager.getInstance().getAsyn(url, new HashMap<String, String>(), new ResultCallback<NovelGetPayModeBean>() {
            @Override
            public void onFailure(String errorMessage) {
            }

            @Override
            public void onResponse(final NovelGetPayModeBean response) {
                // A failure or an empty body leaves the defaults: ads selected, not locked.
                if (response == null || response.getData() == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any value other than 2 falls back to ads. For example, 0 or 3 gives
                        // mPayMode 1 and unmodifiable 0, while 2 gives mPayMode 2 and unmodifiable
                        // 1.
                        mPayMode = response.getData().getPayMode() == PAY_MODE_PAY ? PAY_MODE_PAY : PAY_MODE_AD;
                        unmodifiable = mPayMode == PAY_MODE_PAY ? 1 : 0;
                        refreshSelect();
                    }
                });
            }
        });
    }

    public void selectAd() {
        // Once locked, tapping the ad option keeps option payment selected.
        if (unmodifiable == 1) {
            return;
        }
        mPayMode = PAY_MODE_AD;
        refreshSelect();
    }

    /**
     * Always allowed; switching to option payment is accepted even before the server reply
     * arrives.
     */
    public void selectPay() {
        mPayMode = PAY_MODE_PAY;
        refreshSelect();
    }
}
