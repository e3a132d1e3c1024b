/*
 * Binds the views of an AI drawing result screen to fields of the fragment: image pagers for
 * horizontal and several vertical layouts with their position labels, the watermark chooser, the
 * share panel and the loading overlay. It also wires ten views to the fragment's single
 * click(View) method, all through ButterKnife debouncing listeners. The constructor must run once
 * against an inflated layout before the fragment reads any field. unbind() nulls all twenty bound
 * fields, clears each listener and refuses a second call. Only the go-buy text is both a field and
 * clickable; the other nine clickable views are held here solely for unbind().
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;

public class AiDrawResultFragment_ViewBinding implements Unbinder {
    /**
     * unbind() sets this to null, marking the binding as released.
     */
    private AiDrawResultFragment target;

    /**
     * The ten clickable views, kept so unbind() can remove the listeners set in the constructor.
     */
    private View goBuyWatermaskView;
    private View icBackView;
    private View aiShareWechatView;
    private View aiShareMomentsView;
    private View aiShareQqView;
    private View aiShareWeiboView;
    private View waterRedrawView;
    private View waterSaveView;
    private View waterPushTopicView;
    private View waterShareView;

    /**
     * Binds the plain fields first, then the go-buy view, then the nine click-only views. A
     * missing or mistyped view throws at that step and leaves all later fields unset.
     */
    public AiDrawResultFragment_ViewBinding(final AiDrawResultFragment target, View source) {
        this.target = target;

        View view;
        // mPicLayout is required to be a ScrollView; castView enforces that type at bind time and
        // throws otherwise.
        target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mPicLayout'", ScrollView.class);
        // Bound without a type argument, so mAiShare accepts any View and no cast check happens.
        target.mAiShare = Utils.findRequiredView(source, R.id.ll_ai_share_panel, "field 'mAiShare'");
        target.mAiDrawResultShare = Utils.findRequiredViewAsType(source, R.id.ai_draw_result_share_image, "field 'mAiDrawResultShare'", ImageView.class);
        target.mLongVerAiDrawLayout = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_long_layout, "field 'mLongVerAiDrawLayout'", LinearLayout.class);
        // Each orientation pairs a FixBugViewpager with a TextView position label; all four pairs
        // must exist in the layout or binding throws.
        target.mHorViewPager = Utils.findRequiredViewAsType(source, R.id.ai_image_hor_view_pager, "field 'mHorViewPager'", FixBugViewpager.class);
        target.mHorPosition = Utils.findRequiredViewAsType(source, R.id.ai_image_hor_position, "field 'mHorPosition'", TextView.class);
        target.mVerViewPager = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_view_pager, "field 'mVerViewPager'", FixBugViewpager.class);
        target.mVerPosition = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_position, "field 'mVerPosition'", TextView.class);
        target.mVerMiddleViewPager = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_middle_view_pager, "field 'mVerMiddleViewPager'", FixBugViewpager.class);
        target.mVerMiddlePosition = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_middle_position, "field 'mVerMiddlePosition'", TextView.class);
        target.mVerLongViewPager = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_long_view_pager, "field 'mVerLongViewPager'", FixBugViewpager.class);
        target.mVerLongPosition = Utils.findRequiredViewAsType(source, R.id.ai_image_ver_long_position, "field 'mVerLongPosition'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.ai_result_description, "field 'mDescription'", TextView.class);
        target.mWaterMaskPannel = Utils.findRequiredViewAsType(source, R.id.choose_watermask_panel, "field 'mWaterMaskPannel'", HorizontalRecyclerView.class);
        target.mSharePanel = Utils.findRequiredViewAsType(source, R.id.share_panel, "field 'mSharePanel'", RelativeLayout.class);
        target.mWaterMaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_watermask_title, "field 'mWaterMaskTitle'", TextView.class);
        // The same lookup feeds castView for mGoBuyWatermask and the listener, making this the
        // only clickable view that is also a field.
        view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'mGoBuyWatermask' and method 'click'");
        target.mGoBuyWatermask = Utils.castView(view, R.id.tv_go_buy, "field 'mGoBuyWatermask'", TextView.class);
        goBuyWatermaskView = view;
        // Debounced: after a click, taps on any debounced view are ignored until the main thread
        // runs the re-enable post, so a double tap calls click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mLLChooseWater = Utils.findRequiredViewAsType(source, R.id.ll_choose_water, "field 'mLLChooseWater'", LinearLayout.class);
        // This id and the back button's id come from the com.netease.a13 R class rather than this
        // package's R.
        target.mLoadingImage = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.loading_image, "field 'mLoadingImage'", ImageView.class);
        target.mImageLoadingPanel = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mImageLoadingPanel'", RelativeLayout.class);
        // For click-only views, findRequiredView still throws if the view is absent, but only the
        // listener is attached and no field is assigned.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The four share ids all call the same click(), so it can tell them apart only by the view
        // it receives.
        view = Utils.findRequiredView(source, R.id.ai_share_wechat, "method 'click'");
        aiShareWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_share_moments, "method 'click'");
        aiShareMomentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_share_qq, "method 'click'");
        aiShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_share_weibo, "method 'click'");
        aiShareWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The redraw, save, topic and share views likewise all go to the same click().
        view = Utils.findRequiredView(source, R.id.water_redraw, "method 'click'");
        waterRedrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_save, "method 'click'");
        waterSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_push_topic, "method 'click'");
        waterPushTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.water_share, "method 'click'");
        waterShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared up front; a second unbind() then finds null
        // and throws IllegalStateException.
        AiDrawResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound field, so the fragment holds no views after unbind(); reading any
        // of them afterwards yields null.
        target.mPicLayout = null;
        target.mAiShare = null;
        target.mAiDrawResultShare = null;
        target.mLongVerAiDrawLayout = null;
        target.mHorViewPager = null;
        target.mHorPosition = null;
        target.mVerViewPager = null;
        target.mVerPosition = null;
        target.mVerMiddleViewPager = null;
        target.mVerMiddlePosition = null;
        target.mVerLongViewPager = null;
        target.mVerLongPosition = null;
        target.mDescription = null;
        target.mWaterMaskPannel = null;
        target.mSharePanel = null;
        target.mWaterMaskTitle = null;
        target.mGoBuyWatermask = null;
        target.mLLChooseWater = null;
        target.mLoadingImage = null;
        target.mImageLoadingPanel = null;

        // The listeners capture target, so each of the ten is detached before its view reference
        // is dropped.
        goBuyWatermaskView.setOnClickListener(null);
        goBuyWatermaskView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;
        aiShareWechatView.setOnClickListener(null);
        aiShareWechatView = null;
        aiShareMomentsView.setOnClickListener(null);
        aiShareMomentsView = null;
        aiShareQqView.setOnClickListener(null);
        aiShareQqView = null;
        aiShareWeiboView.setOnClickListener(null);
        aiShareWeiboView = null;
        waterRedrawView.setOnClickListener(null);
        waterRedrawView = null;
        waterSaveView.setOnClickListener(null);
        waterSaveView = null;
        waterPushTopicView.setOnClickListener(null);
        waterPushTopicView = null;
        waterShareView.setOnClickListener(null);
        waterShareView = null;
    }
}
