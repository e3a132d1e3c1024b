/*
 * Builds the author's income page in code, without a layout file: a header with a back button and
 * title, a row for total income and readers, and a scrolling list ending in a "load more" footer.
 * loadIncome asks the server for the next page at mOffset and posts the data object to the
 * handler, where bindIncome refreshes the totals, appends one row per novel, advances mOffset by
 * the rows added and shows the footer only when a full page came back. mLoading stops a second
 * request from starting while one is pending.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;

/**
 * 小说作者的收益页：总收益、总读者数，以及每部作品的收益与读者数（novel/income，分页加载）。
 */
public class NovelIncomeFragment extends BaseFragment {
    /**
     * Page size sent as limit; a page with at least this many rows is taken to mean that more may
     * follow.
     */
    private static final int LIMIT = 20;

    private TextView mTotalIncome;
    private TextView mTotalReader;
    private LinearLayout mListLayout;
    private TextView mMoreView;
    /**
     * Rows appended so far, sent as the next offset; only bindIncome advances it.
     */
    private int mOffset;
    private boolean mLoading;

    @SuppressLint("ValidFragment")
    public NovelIncomeFragment() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The cast truncates: for example, 12dp at density 2.625 gives 31.5, which becomes 31 pixels.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The size is in sp, and Color.parseColor throws on a malformed color string, so every caller
     * passes a "#RRGGBB" value.
     */
    private TextView text(String content, int size, String color) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        textView.setTextSize(size);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Top padding equal to the status bar's height keeps the header clear of it.
        root.setPadding(0, CommonUtil.getStatusBarHeight(getActivity()), 0, 0);

        FrameLayout header = new FrameLayout(inflater.getContext());
        TextView back = text("返回", 15, "#333333");
        back.setGravity(Gravity.CENTER);
        back.setPadding(dp(16), 0, dp(16), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        header.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));
        TextView title = text("作品收益", 17, "#333333");
        CommonUtil.boldText(title);
        header.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout total = new LinearLayout(inflater.getContext());
        total.setOrientation(LinearLayout.HORIZONTAL);
        total.setPadding(dp(16), dp(16), dp(16), dp(16));
        mTotalIncome = text("总收益：0", 15, "#F58647");
        // Width 0 with weight 1 on both totals splits the row into two equal halves.
        total.addView(mTotalIncome, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTotalReader = text("总读者：0", 15, "#5A514B");
        total.addView(mTotalReader, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(total);

        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        mListLayout = new LinearLayout(inflater.getContext());
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(mListLayout);
        mMoreView = text("加载更多", 13, "#999999");
        mMoreView.setGravity(Gravity.CENTER);
        mMoreView.setPadding(0, dp(12), 0, dp(12));
        // Hidden until bindIncome gets a full page.
        mMoreView.setVisibility(View.GONE);
        mMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer loads the next page; the mLoading guard ignores taps while a
                // request is pending.
                loadIncome();
            }
        });
        content.addView(mMoreView);
        scrollView.addView(content);
        // Height 0 with weight 1 lets the list take all the height left below the header and
        // totals.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPageParamBean.setPageName("小说作品收益");
        mPageParamBean.setPageUrl("/novel/income");
        mPageParamBean.setPageDetailType("novel_income");
        mPageParamBean.setPageType("WEBSITE");
        loadIncome();
    }

    private void loadIncome() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        HashMap<String, String> params = new HashMap<>();
        // For example, after two full pages mOffset is 40, so the third request asks for offset
        // 40, limit 20.
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(LIMIT));
        OkHttpManager.getInstance().getAsyn("http://novel.example/avg-editor-api/novel/income", params,
                new ResultCallback<JsonObject>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // Clearing the flag lets a later footer tap try the same offset again.
                        mLoading = false;
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(final JsonObject response) {
                        mLoading = false;
                        // An answer without a data object is dropped: the totals, list, offset and
                        // footer stay as they were.
                        if (response == null || !response.has("data") || !response.get("data").isJsonObject()
                                || mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached while the request was
                                // pending; binding is then skipped and mOffset doesn't move.
                                if (isAdded() && mListLayout != null) {
                                    bindIncome(response.getAsJsonObject("data"));
                                }
                            }
                        });
                    }
                });
    }

    private void bindIncome(JsonObject data) {
        // The totals are replaced on every page, while the rows below are appended.
        mTotalIncome.setText("总收益：" + getInt(data, "totalIncome"));
        mTotalReader.setText("总读者：" + CommonUtil.buildNum(getInt(data, "totalReader")));
        // A missing or non-array list adds no rows, so count stays 0 and the footer is hidden.
        JsonArray list = data.has("list") && data.get("list").isJsonArray() ? data.getAsJsonArray("list") : null;
        int count = 0;
        if (list != null) {
            for (JsonElement element : list) {
                // Entries that aren't objects are skipped and not counted, so they don't advance
                // the offset.
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject novel = element.getAsJsonObject();
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                // A missing or JSON-null name shows as empty text.
                String name = novel.has("name") && !novel.get("name").isJsonNull() ? novel.get("name").getAsString() : "";
                // Weights 2:1:1 give the name half of the row and income and readers a quarter
                // each.
                row.addView(text(name, 14, "#333333"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
                row.addView(text("收益 " + getInt(novel, "income"), 13, "#F58647"),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(text("读者 " + CommonUtil.buildNum(getInt(novel, "reader")), 13, "#999999"),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                mListLayout.addView(row);
                count++;
            }
        }
        // For example, 20 rows make the offset 20 and show the footer; a next page of 7 makes it
        // 27 and hides it.
        mOffset += count;
        mMoreView.setVisibility(count >= LIMIT ? View.VISIBLE : View.GONE);
    }

    private static int getInt(JsonObject obj, String key) {
        try {
            // A missing or null key gives 0; a numeric 12.7 gives 12, and a value that can't be
            // read as an int, such as the string "12.7" or an object, throws and also gives 0.
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
