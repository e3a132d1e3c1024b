/*
 * Drives a three-level picker in code, from works to categories to folders, using one shared list
 * whose rows are SelectNode items of the level on show. selectStep records how far the choice has
 * gone, and the three SelectNode fields hold the chosen work, category and folder; the path text
 * both shows the choice and steps back when tapped. Works and categories come from network calls
 * whose results are posted to the main looper and dropped if the dialog has moved on. Confirm
 * stays grey until canCollect holds, then sends one request per image URL to the chosen catalog
 * id.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.avg.a13.bean.CatalogListBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * 把动态里的图片收藏到自己某个作品的素材库，分三步选择：作品（ChooseGameClickListener）→
 * 素材分类（ChooseBgClickListener）→ 分类下的文件夹（ChooseDirClickListener），顶部显示已选路径。
 * 确认后每张图片各发一次 CollectImageLambda，全部返回后 DialogCollectImageCallback 关闭弹窗。
 * 作品列表来自 game（GET，当前用户的作品），分类来自该作品的 material/catalog。
 */
public class SelectMaterialDynamicDialog extends Dialog {
    /**
     * The hosting activity, used to build views, convert dp and check for finishing in show.
     */
    private Activity mContext;
    /** 要收藏的图片地址 */
    public List<String> images = new ArrayList<>();
    /**
     * Created lazily on the first allowed confirm and reused; DialogCollectImageCallback dismisses
     * it when it is not null.
     */
    public LoadingDialog buyLoadingDialog;
    /** 0 未选，1 已选作品，2 已选分类，3 已选文件夹 */
    public int selectStep;
    /**
     * The chosen work, category and folder: backStep reads gameSelect, canCollect reads bgSelect
     * and collect reads dirSelect, so each must be set before its step is reached.
     */
    public SelectNode gameSelect = new SelectNode();
    public SelectNode bgSelect = new SelectNode();
    public SelectNode dirSelect = new SelectNode();
    /**
     * Typed parse of the latest catalog response; it keeps its previous value when a parse throws.
     */
    public CatalogListBean mCatalogData;

    /**
     * Posts to the main looper so list and view changes run on the main thread, whatever thread a
     * network callback uses.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Rows currently shown; showNodes replaces its contents and the adapter reads it directly.
     */
    private final List<SelectNode> mNodes = new ArrayList<>();
    /** 当前作品的分类，及每个分类下的文件夹 */
    private final List<SelectNode> mBgNodes = new ArrayList<>();
    /**
     * Keyed by category id; a category with no folders maps to an empty list.
     */
    private final Map<Integer, List<SelectNode>> mDirNodes = new HashMap<>();
    private NodeAdapter mAdapter;
    private TextView mPathText;
    private TextView mConfirm;

    /**
     * Copies the URLs so later changes by the caller don't alter what is sent; a null list leaves
     * nothing to send.
     */
    public SelectMaterialDynamicDialog(Activity context, List<String> images) {
        super(context);
        mContext = context;
        if (images != null) {
            this.images.addAll(images);
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates; at density 2, dp(12) is 24.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(12), dp(16), dp(16));
        TextView title = new TextView(mContext);
        title.setText("收藏到作品素材");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        mPathText = new TextView(mContext);
        mPathText.setTextSize(13);
        mPathText.setTextColor(Color.parseColor("#999999"));
        mPathText.setPadding(0, dp(6), 0, dp(6));
        mPathText.setText("请选择作品");
        // Tapping the path moves one step back instead of needing a separate back button.
        mPathText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backStep();
            }
        });
        root.addView(mPathText);
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NodeAdapter();
        recyclerView.setAdapter(mAdapter);
        // A fixed 300dp height keeps long lists scrolling inside the dialog.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
        mConfirm = new TextView(mContext);
        mConfirm.setText("确认收藏");
        mConfirm.setGravity(Gravity.CENTER);
        mConfirm.setTextColor(Color.WHITE);
        // Starts grey because nothing is chosen yet; updateConfirm recolours it.
        mConfirm.setBackgroundColor(Color.parseColor("#CCCCCC"));
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        confirmLp.topMargin = dp(12);
        root.addView(mConfirm, confirmLp);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Started after the adapter and path view exist, so the posted result has somewhere to
        // show.
        loadGames();
    }

    /**
     * 点顶部路径回到上一步。
     */
    private void backStep() {
        // From a folder or category step it reloads the work's categories from the network and
        // returns to step 1; from step 1 it returns to the work list; at step 0 a tap does
        // nothing.
        if (selectStep >= 2) {
            selectedGameRefresh(gameSelect.gameName, gameSelect.gameId);
            selectStep = 1;
        } else if (selectStep == 1) {
            selectStep = 0;
            mPathText.setText("请选择作品");
            updateConfirm();
            loadGames();
        }
    }

    private void loadGames() {
        OkHttpManager.getInstance().getAsyn("http://editor.example/avg-editor-api/game", new HashMap<String, String>(),
                new ResultCallback<JsonObject>() {
                    @Override
                    public void onFailure(String errorMessage) {
                    }

                    @Override
                    public void onResponse(JsonObject response) {
                        // Rows are built in the callback and only handed to the shown list through
                        // the handler.
                        final List<SelectNode> games = new ArrayList<>();
                        for (JsonObject item : listOf(response)) {
                            SelectNode node = new SelectNode();
                            node.level = 0;
                            node.gameId = getInt(item, "id");
                            // Uses gameName when present and non-empty, else name; with both
                            // missing the row text is empty.
                            node.gameName = !TextUtils.isEmpty(getString(item, "gameName")) ? getString(item, "gameName") : getString(item, "name");
                            games.add(node);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the result if the dialog was closed or the user already
                                // chose a work, so a late list never covers the categories.
                                if (isShowing() && selectStep == 0) {
                                    showNodes(games);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 选中作品后：显示路径并加载该作品的素材分类。
     */
    public void selectedGameRefresh(String gameName, final int gameId) {
        // Shows the chosen work and re-evaluates confirm, which cannot pass at steps 0 or 1.
        mPathText.setText(gameName + "  ›  请选择分类");
        updateConfirm();
        // Empties the list at once so old rows can't be tapped while categories load.
        showNodes(new ArrayList<SelectNode>());
        // Categories are fetched by POST with an empty JSON object as body.
        OkHttpManager.getInstance().postAsyn("http://editor.example/avg-editor-api/game/" + gameId + "/material/catalog", "{}",
                new ResultCallback<JsonObject>() {
                    @Override
                    public void onFailure(String errorMessage) {
                    }

                    @Override
                    public void onResponse(JsonObject response) {
                        try {
                            // A parse failure is ignored; the rows below are still built from the
                            // raw JSON.
                            mCatalogData = new Gson().fromJson(response, CatalogListBean.class);
                        } catch (Exception e) {
                        }
                        final List<SelectNode> bgs = new ArrayList<>();
                        final Map<Integer, List<SelectNode>> dirs = new HashMap<>();
                        for (JsonObject item : listOf(response)) {
                            SelectNode bg = new SelectNode();
                            bg.level = 1;
                            bg.gameId = gameId;
                            bg.gameName = gameSelect.gameName;
                            bg.bgId = getInt(item, "id");
                            bg.bgName = getString(item, "name");
                            bgs.add(bg);
                            List<SelectNode> children = new ArrayList<>();
                            // Folders are read from children, or from list when children is
                            // absent; anything that isn't an array gives no folders.
                            JsonElement childArray = item.has("children") ? item.get("children") : item.get("list");
                            if (childArray != null && childArray.isJsonArray()) {
                                for (JsonElement child : childArray.getAsJsonArray()) {
                                    // Non-object entries are skipped, so folder rows follow only
                                    // the object entries.
                                    if (!child.isJsonObject()) {
                                        continue;
                                    }
                                    SelectNode dir = new SelectNode();
                                    dir.level = 2;
                                    dir.gameId = gameId;
                                    dir.gameName = bg.gameName;
                                    dir.bgId = bg.bgId;
                                    dir.bgName = bg.bgName;
                                    dir.dirId = getInt(child.getAsJsonObject(), "id");
                                    dir.dirName = getString(child.getAsJsonObject(), "name");
                                    children.add(dir);
                                }
                            }
                            // Ids that are missing parse as 0, so two categories without ids share
                            // key 0 and the later one's folders win.
                            dirs.put(bg.bgId, children);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops stale replies: choose work 7, step back, choose work 9,
                                // and the late answer for 7 no longer matches gameSelect and is
                                // ignored.
                                if (!isShowing() || gameSelect.gameId != gameId) {
                                    return;
                                }
                                // Replaced only here on the main thread, so canCollect and
                                // selectedBgRefresh never see a half-built map.
                                mBgNodes.clear();
                                mBgNodes.addAll(bgs);
                                mDirNodes.clear();
                                mDirNodes.putAll(dirs);
                                showNodes(mBgNodes);
                            }
                        });
                    }
                });
    }

    /**
     * 选中分类后：显示路径和该分类下的文件夹；没有文件夹时直接收藏到分类。
     */
    public void selectedBgRefresh(String gameName, String bgName) {
        // Looks folders up by bgSelect.bgId, not by its arguments, so bgSelect must already hold
        // the tapped category.
        List<SelectNode> dirs = mDirNodes.get(bgSelect.bgId);
        // A category without folders shows no rows; the category itself becomes the target.
        if (dirs == null || dirs.isEmpty()) {
            mPathText.setText(gameName + "  ›  " + bgName);
            showNodes(new ArrayList<SelectNode>());
        } else {
            mPathText.setText(gameName + "  ›  " + bgName + "  ›  请选择文件夹");
            showNodes(dirs);
        }
        updateConfirm();
    }

    public void selectedDirRefresh(String gameName, String bgName, String dirName) {
        // Only the path changes; the folder rows stay shown so another folder can be picked.
        mPathText.setText(gameName + "  ›  " + bgName + "  ›  " + dirName);
        updateConfirm();
    }

    /**
     * Step 3 always allows collecting; step 2 allows it only when the category has no folders, so
     * a category with 2 folders at step 2 returns false.
     */
    private boolean canCollect() {
        if (selectStep == 3) {
            return true;
        }
        List<SelectNode> dirs = mDirNodes.get(bgSelect.bgId);
        return selectStep == 2 && (dirs == null || dirs.isEmpty());
    }

    /**
     * Only the colour changes; the button stays clickable and collect checks canCollect again.
     */
    private void updateConfirm() {
        if (mConfirm != null) {
            mConfirm.setBackgroundColor(Color.parseColor(canCollect() ? "#FF799C" : "#CCCCCC"));
        }
    }

    private void collect() {
        if (!canCollect()) {
            ToastUtil.getInstance().toast("请选择要收藏到的位置");
            return;
        }
        // With no URLs the dialog just closes without sending anything or showing the loader.
        if (images.isEmpty()) {
            dismiss();
            return;
        }
        if (buyLoadingDialog == null) {
            buyLoadingDialog = new LoadingDialog(mContext);
        }
        buyLoadingDialog.show();
        // At step 3 the folder id is the target; otherwise, at step 2, it is the category id.
        int catalogId = selectStep == 3 ? dirSelect.dirId : bgSelect.bgId;
        // One counter per confirm, shared by all its requests so their answers can be tallied
        // against images.
        Ref.IntRef count = new Ref.IntRef();
        Gson gson = new Gson();
        int index = 1;
        for (String url : images) {
            Map<String, Object> material = new HashMap<>();
            material.put("fileType", "1");
            material.put("name", "图片" + index++);
            material.put("url", url);
            material.put("catalogId", catalogId);
            // Requests start back to back without waiting for one another.
            new CollectImageLambda(gson.toJson(material), this, count).invoke();
        }
    }

    /**
     * Copies rows into mNodes so the shown list is separate from mBgNodes or mDirNodes; an empty
     * list blanks the rows.
     */
    private void showNodes(List<SelectNode> nodes) {
        mNodes.clear();
        mNodes.addAll(nodes);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private static List<JsonObject> listOf(JsonObject response) {
        List<JsonObject> list = new ArrayList<>();
        // A null response or one without data yields an empty list rather than an error.
        if (response == null || !response.has("data")) {
            return list;
        }
        JsonElement data = response.get("data");
        JsonArray array = null;
        // Accepts data as the array itself or as an object wrapping it under list; any other shape
        // yields no items.
        if (data.isJsonArray()) {
            array = data.getAsJsonArray();
        } else if (data.isJsonObject() && data.getAsJsonObject().has("list") && data.getAsJsonObject().get("list").isJsonArray()) {
            array = data.getAsJsonObject().getAsJsonArray("list");
        }
        if (array != null) {
            for (JsonElement element : array) {
                // Non-object elements are skipped.
                if (element.isJsonObject()) {
                    list.add(element.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /**
     * A missing or null key gives 0, a numeric string such as "12" gives 12, and a value that
     * can't convert is caught and gives 0.
     */
    private static int getInt(JsonObject obj, String key) {
        try {
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A missing or null key gives an empty string, as does a value that can't be read as a string,
     * such as an array.
     */
    private static String getString(JsonObject obj, String key) {
        try {
            return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 一个可选项：level 0 作品，1 分类，2 文件夹；同时带着它上层已选的作品与分类。
     */
    public static class SelectNode {
        /**
         * Level picks the row text and click handler in NodeAdapter; 0 is a work, 1 a category,
         * and any other value is treated as a folder.
         */
        public int level;
        public int gameId;
        /**
         * Names default to empty strings so a node left unfilled still joins into the path text
         * without null.
         */
        public String gameName = "";
        public int bgId;
        public String bgName = "";
        public int dirId;
        public String dirName = "";
    }

    public static class ChooseMaterialItemViewHolder extends RecyclerView.ViewHolder {
        public SelectMaterialDynamicDialog dialog;
        TextView nameText;

        ChooseMaterialItemViewHolder(TextView itemView, SelectMaterialDynamicDialog dialog) {
            super(itemView);
            this.dialog = dialog;
            // The row TextView is the item view itself, so setting text and clicks on nameText
            // acts on the whole row.
            this.nameText = itemView;
        }
    }

    class NodeAdapter extends RecyclerView.Adapter<ChooseMaterialItemViewHolder> {
        @NonNull
        @Override
        public ChooseMaterialItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView item = new TextView(mContext);
            item.setTextSize(15);
            item.setPadding(dp(4), dp(12), dp(4), dp(12));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ChooseMaterialItemViewHolder(item, SelectMaterialDynamicDialog.this);
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseMaterialItemViewHolder holder, int position) {
            SelectNode node = mNodes.get(position);
            // The colour is reset on every bind so a recycled row never keeps a colour changed
            // elsewhere.
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            if (node.level == 0) {
                holder.nameText.setText(node.gameName);
                // Each bind attaches a fresh listener with the current node, so a recycled row
                // acts on the item it now shows.
                holder.nameText.setOnClickListener(new ChooseGameClickListener(holder, node, holder.nameText));
            } else if (node.level == 1) {
                holder.nameText.setText(node.bgName);
                holder.nameText.setOnClickListener(new ChooseBgClickListener(holder, node, holder.nameText));
            } else {
                holder.nameText.setText(node.dirName);
                holder.nameText.setOnClickListener(new ChooseDirClickListener(holder, node, holder.nameText));
            }
        }

        @Override
        public int getItemCount() {
            return mNodes.size();
        }
    }

    @Override
    public void show() {
        // Skips showing once the activity is finishing, so no window is attached to an activity
        // that is going away.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        super.show();
    }
}
