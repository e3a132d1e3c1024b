/*
 * Builds a bottom-anchored picker in code for the images of one post: a header with a select-all
 * toggle, a three-column grid and a confirm button. Selection is held both as the dialogSelected
 * flag on each ImageInfoBean, which the grid draws as a tinted overlay, and in selectMaterials,
 * which drives the toggle label and what gets submitted; select-all updates both together.
 * Confirming copies the selection into images, shows a reused loading dialog and starts one
 * collect request per image, each holding the same fresh counter.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * 把一条动态里的图片收藏到指定作品（gameId）的素材库：三列网格勾选图片（MaterialItemClickListener），
 * 可全选；确认后每张图片各发一次 CollectImageRequest，全部返回后关闭加载框并发出
 * MaterialColloctFinishEvent。images 是本次提交的图片，回调据它的数量判断是否全部完成。
 */
public class MaterialDynamicDialog extends Dialog {
    /**
     * The hosting activity, used to build views, convert dp, load images and check for finishing
     * in show.
     */
    private Activity mContext;
    public int gameId;
    /** 动态里的全部图片 */
    private final List<ImageInfoBean> mMaterials = new ArrayList<>();
    /** 当前勾选的图片 */
    public List<ImageInfoBean> selectMaterials = new ArrayList<>();
    /** 本次提交收藏的图片 */
    public List<ImageInfoBean> images = new ArrayList<>();
    /**
     * Created in onCreate; the select-all handler relies on it, which holds because that handler
     * only exists once onCreate has run.
     */
    public RecyclerView.Adapter mMaterialdapter;
    /**
     * Created lazily on the first confirm and reused by later ones; it stays null until then, so
     * code reading it must null-check.
     */
    public LoadingDialog buyLoadingDialog;
    private TextView mAllSelectText;

    /**
     * Copies the given list so later changes by the caller don't alter the grid; a null list gives
     * an empty grid.
     */
    public MaterialDynamicDialog(Activity context, int gameId, List<ImageInfoBean> materials) {
        super(context);
        mContext = context;
        this.gameId = gameId;
        if (materials != null) {
            mMaterials.addAll(materials);
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates the fraction; at density 2.75,
     * dp(16) gives 44 and dp(300) gives 825.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(12), dp(16), dp(16));

        LinearLayout header = new LinearLayout(mContext);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(mContext);
        title.setText("收藏到素材库");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mAllSelectText = new TextView(mContext);
        mAllSelectText.setTextSize(14);
        mAllSelectText.setTextColor(Color.parseColor("#FF799C"));
        mAllSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects all unless everything is already selected: with 5 images and 3 chosen
                // this is true and all 5 become selected, while with 5 of 5 chosen it is false and
                // all are cleared.
                boolean selectAll = selectMaterials.size() < mMaterials.size();
                // Cleared before the loop so re-selecting all cannot add the same bean twice.
                selectMaterials.clear();
                for (ImageInfoBean bean : mMaterials) {
                    bean.setDialogSelected(selectAll);
                    if (selectAll) {
                        selectMaterials.add(bean);
                    }
                }
                // Redraws the whole grid because every bean's flag may have changed.
                mMaterialdapter.notifyDataSetChanged();
                updateAllSelect();
            }
        });
        header.addView(mAllSelectText);
        root.addView(header);

        RecyclerView recyclerView = new RecyclerView(mContext);
        // Three columns match the width/3 cell size used in onCreateViewHolder.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mMaterialdapter = new MaterialAdapter();
        recyclerView.setAdapter(mMaterialdapter);
        // A fixed 300dp height keeps long image lists scrolling inside the dialog.
        LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300));
        listLp.topMargin = dp(12);
        root.addView(recyclerView, listLp);

        TextView confirm = new TextView(mContext);
        confirm.setText("确认收藏");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#FF799C"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        confirmLp.topMargin = dp(12);
        root.addView(confirm, confirmLp);

        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Widens the window to full screen width and pins it to the bottom; the attributes must be
        // written back with setAttributes to take effect.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        updateAllSelect();
    }

    /**
     * 按当前勾选刷新“全选/取消全选”。
     */
    public void updateAllSelect() {
        // Returns early when called before onCreate has built the header.
        if (mAllSelectText == null) {
            return;
        }
        // With no images, all is false and the label stays on select-all; 3 of 3 selected gives
        // the cancel label.
        boolean all = !mMaterials.isEmpty() && selectMaterials.size() >= mMaterials.size();
        mAllSelectText.setText(all ? "取消全选" : "全选");
    }

    private void collect() {
        // Nothing is sent and the loader is not shown when no image is chosen.
        if (selectMaterials.isEmpty()) {
            ToastUtil.getInstance().toast("请选择要收藏的图片");
            return;
        }
        // Takes a copy, so taps after confirming do not change the batch being sent or its size.
        images = new ArrayList<>(selectMaterials);
        if (buyLoadingDialog == null) {
            buyLoadingDialog = new LoadingDialog(mContext);
        }
        buyLoadingDialog.show();
        // A new counter for each confirm, so a second confirm counts its own responses from zero.
        Ref.IntRef count = new Ref.IntRef();
        Gson gson = new Gson();
        int index = 1;
        for (ImageInfoBean bean : images) {
            Map<String, Object> material = new HashMap<>();
            material.put("fileType", "1");
            // Images are named in submit order, index 1 for the first, 2 for the second, and so
            // on.
            material.put("name", "图片" + index++);
            material.put("url", bean.getRes());
            material.put("width", bean.getW());
            material.put("height", bean.getH());
            // Each image gets its own request carrying the JSON fields, this dialog and the shared
            // counter; requests start back to back without waiting for one another.
            new CollectImageRequest(gson.toJson(material), this, count).post();
        }
    }

    /**
     * 一张可勾选的图片。
     */
    public static class ChooseMaterialItemViewHolder extends RecyclerView.ViewHolder {
        public MaterialDynamicDialog dialog;
        ImageView image;
        View selectMark;

        ChooseMaterialItemViewHolder(View itemView, MaterialDynamicDialog dialog, ImageView image, View selectMark) {
            super(itemView);
            this.dialog = dialog;
            this.image = image;
            this.selectMark = selectMark;
        }
    }

    class MaterialAdapter extends RecyclerView.Adapter<ChooseMaterialItemViewHolder> {
        @NonNull
        @Override
        public ChooseMaterialItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are square at a third of the list width, for example 360 px on a 1080 px list;
            // before the list is measured they fall back to 100dp.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 3 : dp(100);
            FrameLayout item = new FrameLayout(mContext);
            item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            item.setPadding(dp(2), dp(2), dp(2), dp(2));
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            View mark = new View(mContext);
            // A translucent overlay over the whole cell marks a selected image.
            mark.setBackgroundColor(Color.parseColor("#66FF799C"));
            item.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new ChooseMaterialItemViewHolder(item, MaterialDynamicDialog.this, image, mark);
        }

        @Override
        public void onBindViewHolder(@NonNull ChooseMaterialItemViewHolder holder, int position) {
            ImageInfoBean bean = mMaterials.get(position);
            Glide.with(mContext).load(bean.getRes()).into(holder.image);
            // Visibility is set on every bind so a recycled cell never keeps the previous image's
            // mark.
            holder.selectMark.setVisibility(bean.getDialogSelected() ? View.VISIBLE : View.GONE);
            // A fresh listener per bind ties the tap to the bean now shown in the recycled holder.
            holder.itemView.setOnClickListener(new MaterialItemClickListener(holder, bean));
        }

        @Override
        public int getItemCount() {
            return mMaterials.size();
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
