/*
 * Builds a full-screen preview in code: an image 360dp high, with a single text line below it. The
 * line joins the spu name, the sku name and an owned mark. When mBean is null the dialog shows
 * only a black screen with empty text. The image is loaded with Glide only when there is a URL and
 * the context is not a finishing Activity. A tap anywhere closes the dialog.
 */
package com.netease.avg.a13.fragment.avatarmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 商城商品的大图预览：全屏黑底，居中显示预览图，下方为商品名与 sku 名，已拥有的商品标注“已拥有”。
 * 点击任意处关闭。
 */
public class AvatarPreviewDialog extends Dialog {
    private Context mContext;
    private PreviewImageBean mBean;

    public AvatarPreviewDialog(Context context, PreviewImageBean bean) {
        // The full-screen black theme removes the title bar and the window decor padding.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mContext = context;
        mBean = bean;
    }

    /**
     * Converts dip to pixels with the given context's density and truncates, for example 360 at
     * density 2.0 gives 720.
     */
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
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(mContext);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The height is fixed at 360dp, and FIT_CENTER scales the image down to fit inside that
        // box without cropping.
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(360)));
        TextView name = new TextView(mContext);
        name.setTextColor(Color.WHITE);
        name.setTextSize(15);
        name.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLp.topMargin = dp(16);
        root.addView(name, nameLp);
        if (mBean != null) {
            // For example, spu "A", sku "B" and purchased give "A B（已拥有）". Only sku "B" gives "B",
            // and neither name with purchased gives "（已拥有）".
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(mBean.getSpuName())) {
                text.append(mBean.getSpuName());
            }
            if (!TextUtils.isEmpty(mBean.getSkuName())) {
                if (text.length() > 0) {
                    text.append(" ");
                }
                text.append(mBean.getSkuName());
            }
            if (mBean.isPurchased()) {
                text.append("（已拥有）");
            }
            name.setText(text.toString());
            // The load is skipped when the context is an Activity that is finishing. A context
            // that is not an Activity is always loaded.
            if (!TextUtils.isEmpty(mBean.getPreviewUrl())
                    && !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                Glide.with(mContext).load(mBean.getPreviewUrl()).into(image);
            }
        }
        // The image and text have no listeners of their own, so a tap anywhere reaches the root
        // and dismisses the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        // The window attributes are set after setContentView so the window fills the screen in
        // both directions.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
