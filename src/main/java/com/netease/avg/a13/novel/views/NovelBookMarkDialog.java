/*
 * Shows a novel's bookmarks in a bottom sheet built in code. onCreate lays out a title, a status
 * text and a fixed-height scrolling list, then loadBookMarks requests the list. Both network
 * outcomes are posted to a main-looper handler before any view is touched. bindBookMarks turns
 * each bookmark into a clickable text row; a tap posts NovelLoadSaveBookMarkEvent on the default
 * EventBus and closes the dialog. getInt and getString read fields leniently, so malformed entries
 * still render with defaults.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 阅读页的书签列表（底部弹出）。从服务器读取该作品的书签，点击一条后发出
 * NovelLoadSaveBookMarkEvent，由阅读页跳到书签所在章节与位置。
 */
public class NovelBookMarkDialog extends Dialog {
    private Activity mContext;
    private int mNovelId;
    private LinearLayout mListLayout;
    private TextView mEmptyView;
    /**
     * Main-looper handler; network callbacks are posted through it because they update views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public NovelBookMarkDialog(Activity context, int novelId) {
        super(context);
        mContext = context;
        mNovelId = novelId;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F5F2F0"));
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        TextView title = new TextView(mContext);
        title.setText("书签");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#5A514B"));
        root.addView(title);
        mEmptyView = new TextView(mContext);
        // Serves as the loading text, error message and empty message; it is hidden only once the
        // list has entries.
        mEmptyView.setText("加载中...");
        mEmptyView.setTextColor(Color.parseColor("#94918D"));
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setPadding(0, dp(24), 0, dp(24));
        root.addView(mEmptyView);
        ScrollView scrollView = new ScrollView(mContext);
        mListLayout = new LinearLayout(mContext);
        mListLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mListLayout);
        // The list area is fixed at 320dp and scrolls, so a long bookmark list does not grow the
        // sheet.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(320)));
        setContentView(root);
        Window window = getWindow();
        // Bottom gravity with full width makes the dialog sit as a sheet along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Requested on every onCreate; the views must already exist because the reply writes into
        // them.
        loadBookMarks();
    }

    private void loadBookMarks() {
        String url = "http://portal.example/api/novel/" + mNovelId + "/bookmark";
        OkHttpManager.getInstance().getAsyn(url, new HashMap<String, String>(), new ResultCallback<JsonObject>() {
            @Override
            public void onFailure(String errorMessage) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyView.setText("加载失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(final JsonObject response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindBookMarks(response);
                    }
                });
            }
        });
    }

    /**
     * data 既可能是书签数组，也可能是 {list: [...]}。每条书签有 id、chapterId、content（书签位置的 JSON）。
     */
    private void bindBookMarks(JsonObject response) {
        // Existing rows are removed first, so a repeated bind does not append duplicates.
        mListLayout.removeAllViews();
        JsonArray list = null;
        if (response != null && response.has("data") && !response.get("data").isJsonNull()) {
            JsonElement data = response.get("data");
            if (data.isJsonArray()) {
                list = data.getAsJsonArray();
            } else if (data.isJsonObject() && data.getAsJsonObject().has("list")
                    && data.getAsJsonObject().get("list").isJsonArray()) {
                list = data.getAsJsonObject().getAsJsonArray("list");
            }
        }
        // An absent, null or wrongly shaped data field is treated the same as an empty list.
        if (list == null || list.size() == 0) {
            mEmptyView.setText("还没有书签，阅读时可在菜单中添加");
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (JsonElement element : list) {
            // Entries that are not objects are skipped without a row.
            if (!element.isJsonObject()) {
                continue;
            }
            final JsonObject mark = element.getAsJsonObject();
            final int id = getInt(mark, "id");
            final int chapterId = getInt(mark, "chapterId");
            final String content = getString(mark, "content");
            String chapterTitle = getString(mark, "chapterTitle");
            String desc = "";
            try {
                // The content field is itself a JSON string, and only its desc is used for
                // display; empty or unparsable content leaves desc empty and the row still
                // appears.
                JsonObject contentObj = new com.google.gson.JsonParser().parse(content).getAsJsonObject();
                desc = getString(contentObj, "desc");
            } catch (Exception e) {
            }
            TextView item = new TextView(mContext);
            StringBuilder text = new StringBuilder();
            // The first line falls back to the chapter number when no title is given; for example,
            // chapterId 3 with no chapterTitle shows 第3章.
            text.append(TextUtils.isEmpty(chapterTitle) ? "第" + chapterId + "章" : chapterTitle);
            if (!TextUtils.isEmpty(desc)) {
                text.append("\n").append(desc);
            }
            // createTime is taken as epoch milliseconds; a missing, null or zero time adds no date
            // line.
            long time = mark.has("createTime") && !mark.get("createTime").isJsonNull() ? mark.get("createTime").getAsLong() : 0;
            if (time > 0) {
                text.append("\n").append(format.format(new Date(time)));
            }
            item.setText(text.toString());
            item.setTextColor(Color.parseColor("#5A514B"));
            item.setPadding(0, dp(10), 0, dp(10));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelLoadSaveBookMarkEvent event = new NovelLoadSaveBookMarkEvent();
                    event.id = id;
                    event.chapterId = chapterId;
                    // An empty content is sent as "{}", so the receiver always gets a JSON object
                    // string.
                    event.content = TextUtils.isEmpty(content) ? "{}" : content;
                    EventBus.getDefault().post(event);
                    dismiss();
                }
            });
            mListLayout.addView(item);
        }
    }

    /**
     * Missing keys, JSON null and values that cannot be read as an int all give 0, so id and
     * chapterId default to 0.
     */
    private static int getInt(JsonObject obj, String key) {
        try {
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same leniency for text: anything absent or not readable as a string gives an empty string,
     * never null.
     */
    private static String getString(JsonObject obj, String key) {
        try {
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void show() {
        // Skips showing when the activity is gone or finishing.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
