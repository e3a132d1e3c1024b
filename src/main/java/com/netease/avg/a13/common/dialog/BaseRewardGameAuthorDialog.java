/*
 * Builds the dialog in code in onCreate: a header with the title and a given-count text, a grid of
 * gift cells, a minus/number/plus row, and a balance row with the pay button. Subclasses decide
 * the grid's columns, the width, how gifts load and what pay does. State that subclasses and
 * callbacks share sits in public fields: the gift list, the chosen gift, the count and the check
 * counter. The request helpers wrap OkHttpManager calls with fixed URLs. Two TextViews get ids, so
 * findViewById on the dialog reaches them.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameDonateListBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.LoadingDialog;

/**
 * What the two dialogs that reward a game's author share (the one in a game, in landscape, and
 * the one on the game's page): the author's gifts to choose from, how many, the coins the user
 * has and has given, and the pay button. The gift list, the order and its status are read by the
 * callbacks beside them (GetAuthorRewardGiftsCallback, PayAuthorRewardCallback, ...).
 */
abstract class BaseRewardGameAuthorDialog extends Dialog {
    /**
     * The order URL ends in a slash because requestOrderStatus appends the order id and then
     * "/status".
     */
    static final String URL_GIFTS = Constant.BASE_URL_HEADER + "game/donate/gift";
    static final String URL_DONATE = Constant.BASE_URL_HEADER + "game/donate";
    static final String URL_ORDER = Constant.BASE_URL_HEADER + "pay/order/";
    /** How often an unsettled order is asked about before giving up. */
    static final int MAX_CHECK = 20;

    /**
     * The Activity passed in, kept apart from getContext(), which a Dialog may wrap in a themed
     * context.
     */
    public Activity mContext;
    public int mGameId;
    /**
     * Closed together with this dialog in dismiss if it is still showing; nothing here creates it.
     */
    public LoadingDialog buyLoadingDialog;
    /**
     * The adapter draws from its own mAdapterData, not from this list.
     */
    public List<GameDonateListBean.DataBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Compared by reference in onBindViewHolder, so it must be one of the adapter's own objects to
     * be drawn as selected; it is null until a cell is tapped.
     */
    public GameDonateListBean.DataBean.ListBean mSelectGift;
    /**
     * Set through setGiftNum by both buttons; it starts at 1, which the number view shows first.
     */
    public int giftNum = 1;
    public RewardAdapter mRewardAdapter;
    /**
     * Counts order-status checks against MAX_CHECK; nothing here resets it.
     */
    public int checkNum;

    /**
     * Null before onCreate, which is why setGiftNum checks it.
     */
    private TextView mNumView;

    BaseRewardGameAuthorDialog(Activity context, int gameId) {
        super(context);
        mContext = context;
        mGameId = gameId;
    }

    /** Gifts in a row of the list. */
    protected abstract int spanCount();

    /** Width of the dialog, out of 100 parts of the screen's width. */
    protected abstract int widthPercent();

    /** Asks for the author's gifts; the answer fills the list. */
    protected abstract void loadGifts();

    /** The pay button's listener. */
    protected abstract View.OnClickListener payListener();

    int dp(float value) {
        // Converts dp to px without rounding: 12.5dp at density 2 gives 25, and 1.5dp at density
        // 1.5 gives 2.25, which the cast truncates to 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(12));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text("打赏作者", 16, "#333333");
        title.getPaint().setFakeBoldText(true);
        // A width of 0 with weight 1 lets the title take all the space the count text leaves.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Starts at 0; the id lets code holding the dialog find and change it.
        TextView already = text("已打赏0", 12, "#999999");
        already.setId(R.id.already_reward_text);
        header.addView(already);
        root.addView(header);

        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new GridLayoutManager(getContext(), spanCount()));
        // Created in onCreate, so mRewardAdapter stays null until the dialog is first created.
        mRewardAdapter = new RewardAdapter();
        list.setAdapter(mRewardAdapter);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listParams.topMargin = dp(12);
        root.addView(list, listParams);

        LinearLayout count = new LinearLayout(getContext());
        count.setOrientation(LinearLayout.HORIZONTAL);
        count.setGravity(Gravity.CENTER_VERTICAL);
        count.addView(text("数量", 14, "#333333"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView minus = text(" － ", 18, "#666666");
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 1, so pressing minus at 1 keeps 1.
                setGiftNum(giftNum - 1);
            }
        });
        count.addView(minus);
        mNumView = text(String.valueOf(giftNum), 15, "#333333");
        mNumView.setGravity(Gravity.CENTER);
        count.addView(mNumView, new LinearLayout.LayoutParams(dp(40), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView plus = text(" ＋ ", 18, "#666666");
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamped at 999, so pressing plus at 999 keeps 999.
                setGiftNum(giftNum + 1);
            }
        });
        count.addView(plus);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        countParams.topMargin = dp(12);
        root.addView(count, countParams);

        LinearLayout bottom = new LinearLayout(getContext());
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(text("余额：", 13, "#999999"));
        TextView coin = text("0", 13, "#FF7CC0");
        // The balance starts as "0"; the id lets it be found and set later.
        coin.setId(R.id.tv_coin_num);
        bottom.addView(coin, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView pay = text("打赏", 15, "#FFFFFF");
        pay.setGravity(Gravity.CENTER);
        GradientDrawable payBg = new GradientDrawable();
        payBg.setColor(Color.parseColor("#FF7CC0"));
        payBg.setCornerRadius(dp(18));
        pay.setBackground(payBg);
        // payListener() is asked only once, while the view is built.
        pay.setOnClickListener(payListener());
        bottom.addView(pay, new LinearLayout.LayoutParams(dp(96), dp(36)));
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = dp(16);
        root.addView(bottom, bottomParams);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // A 1080 px screen with widthPercent 80 gives 864 px; multiplying before the integer
            // division keeps small percentages from becoming 0.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels * widthPercent() / 100;
            window.setAttributes(params);
            // 0 would leave the background undimmed and 1 would make it fully black.
            window.setDimAmount(0.6f);
        }
        // Called last, once the adapter exists, so the gift answer has an adapter to fill.
        loadGifts();
    }

    private TextView text(String value, int sizeSp, String color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /** How many of the chosen gift to give, 1 to 999. */
    public void setGiftNum(int num) {
        // 0 becomes 1, 1000 becomes 999, and 5 stays 5.
        giftNum = Math.max(1, Math.min(999, num));
        if (mNumView != null) {
            mNumView.setText(String.valueOf(giftNum));
        }
    }

    /** The gifts of this game's author. */
    void requestGifts(ResultCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // gameId goes into the params map as text.
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn(URL_GIFTS, params, callback);
    }

    /** Orders count gifts of giftId for the author of gameId, price coins in all. */
    void requestDonate(int gameId, int giftId, int count, int price, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The values stay ints, so Gson writes them as JSON numbers; HashMap keeps no key order.
        params.put("gameId", gameId);
        params.put("giftId", giftId);
        params.put("count", count);
        params.put("price", price);
        OkHttpManager.getInstance().postAsyn(URL_DONATE, new Gson().toJson(params), callback);
    }

    /** Asks whether the order has been paid. */
    void requestOrderStatus(String orderId, ResultCallback callback) {
        OkHttpManager.getInstance().getAsyn(URL_ORDER + orderId + "/status", null, callback);
    }

    @Override
    public void dismiss() {
        // The loading dialog is closed first so it does not stay on screen after this one goes.
        if (buyLoadingDialog != null && buyLoadingDialog.isShowing()) {
            buyLoadingDialog.dismiss();
        }
        super.dismiss();
    }

    /** The gifts to choose from; the chosen one is marked. */
    public class RewardAdapter extends BaseRecyclerViewAdapter<GameDonateListBean.DataBean.ListBean> {

        /**
         * getContext() here is the outer dialog's context.
         */
        RewardAdapter() {
            super(getContext());
        }

        @Override
        public int getItemCount() {
            // Counts the adapter's own data, not mDatas.
            return mAdapterData.size();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Cells fill their column's width and are 56dp tall, with 4dp margins on every side.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56));
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            view.setLayoutParams(params);
            return new BaseRecyclerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            final GameDonateListBean.DataBean.ListBean bean = mAdapterData.get(position);
            TextView view = (TextView) holder.mView;
            // A null entry shows an empty cell that can never be drawn as selected.
            view.setText(bean == null ? "" : bean.getPrice() + "易币");
            // Reference equality: an equal-looking but different object from a new load does not
            // count as selected.
            boolean selected = bean != null && bean == mSelectGift;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(8));
            // A new drawable is built on each bind, because each cell's stroke and fill depend on
            // the current choice.
            bg.setStroke(dp(1), Color.parseColor(selected ? "#FF7CC0" : "#EEEEEE"));
            bg.setColor(Color.parseColor(selected ? "#FFF3F9" : "#FFFFFF"));
            view.setBackground(bg);
            view.setTextColor(Color.parseColor(selected ? "#FF7CC0" : "#333333"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a null entry clears the choice; notifyDataSetChanged redraws every
                    // cell so the old choice loses its mark.
                    mSelectGift = bean;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
