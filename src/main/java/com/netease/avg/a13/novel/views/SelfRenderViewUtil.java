/*
 * Rebuilds a native ad's self-rendered view from its ATNativeMaterial. The container is emptied, a
 * vertical LinearLayout is added, and each available element is appended in a fixed order: icon,
 * title, description, media or main image, then call-to-action text. Each element added is also
 * registered on the ATNativePrepareInfo, in its own slot where one is set and in the click-view
 * list applied at the end. Elements whose source is missing are skipped, so the layout holds only
 * what the material provides.
 */
package com.netease.avg.a13.novel.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 把自渲染原生广告的素材（标题、描述、图标、大图）填进 selfRenderView，并登记到 prepareInfo
 * 的可点击视图中。selfRenderView 为 ViewGroup 时先清空再按顺序放入各个视图。
 */
public class SelfRenderViewUtil {

    public static void bindSelfRenderView(Context context, ATNativeMaterial material, View selfRenderView,
                                          ATNativePrepareInfo prepareInfo) {
        // Returns without changing anything when context or material is null or when the view
        // cannot hold children.
        if (context == null || material == null || !(selfRenderView instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) selfRenderView;
        // Clearing first keeps repeated binds on the same container from stacking old ad views.
        container.removeAllViews();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // When prepareInfo is null, a local instance receives the registrations, so the views are
        // still built but the caller never sees that click setup.
        if (prepareInfo == null) {
            prepareInfo = new ATNativePrepareInfo();
        }
        List<View> clickViews = new ArrayList<>();

        View iconView = material.getAdIconView();
        // The SDK's own icon view is used when it exists; only when it is missing is the URL
        // loaded into a new ImageView with Glide.
        if (iconView == null && !TextUtils.isEmpty(material.getIconImageUrl())) {
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(material.getIconImageUrl()).into(icon);
            iconView = icon;
        }
        if (iconView != null) {
            // A square of 30dp; at density 3 that is 90 pixels per side.
            int size = (int) (30 * context.getResources().getDisplayMetrics().density);
            content.addView(iconView, new LinearLayout.LayoutParams(size, size));
            prepareInfo.setIconView(iconView);
            clickViews.add(iconView);
        }
        if (!TextUtils.isEmpty(material.getTitle())) {
            TextView title = new TextView(context);
            title.setText(material.getTitle());
            content.addView(title);
            prepareInfo.setTitleView(title);
            clickViews.add(title);
        }
        if (!TextUtils.isEmpty(material.getDescriptionText())) {
            TextView desc = new TextView(context);
            desc.setText(material.getDescriptionText());
            content.addView(desc);
            prepareInfo.setDescView(desc);
            clickViews.add(desc);
        }
        // An SDK media view takes precedence over the main image URL. It is wrapped in a
        // FrameLayout, and the wrapper, not the media view, joins the click list.
        View mediaView = material.getAdMediaView(content, content.getWidth());
        if (mediaView != null) {
            FrameLayout mediaLayout = new FrameLayout(context);
            mediaLayout.addView(mediaView);
            content.addView(mediaLayout);
            clickViews.add(mediaLayout);
        } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            Glide.with(context).load(material.getMainImageUrl()).into(image);
            content.addView(image);
            prepareInfo.setMainImageView(image);
            clickViews.add(image);
        }
        if (!TextUtils.isEmpty(material.getCallToActionText())) {
            TextView cta = new TextView(context);
            cta.setText(material.getCallToActionText());
            content.addView(cta);
            prepareInfo.setCtaView(cta);
            clickViews.add(cta);
        }
        // Set last so that the list holds every view added above, in the order they appear.
        prepareInfo.setClickViewList(clickViews);
    }
}
