/*
 * Shows one native ad inside a feed card and lets the user dismiss it with a reason. Construction
 * inflates the card layout, starts a request on an ATNative loader kept in a static field shared
 * by every instance, and posts mAdShowRunnable, which calls showScreenAd every 3 seconds until an
 * ad has been taken. showScreenAd takes a ready ad, attaches event listeners, and renders it
 * either as an SDK template or through bindSelfRenderView into the card's own views, then requests
 * the next ad. The close label opens a popup whose reason buttons go through refreshFeedBack; its
 * confirm button posts the reason with closeFeedback and hides the ad. A CardListAdRefreshEvent
 * from EventBus clears hasShowed and restarts polling, so a newly ready ad replaces the one on
 * screen.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CardListAdRefreshEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Card view that owns the ad container, the self-render layout and the feedback popup; it must be
 * built with an Activity context, because init and several methods cast getContext() to Activity.
 */
public class DynamicTopAdItemView extends RelativeLayout {

    private View mItemView;
    private Activity mActivity;
    private TextView mAdExpand;
    private LayoutInflater mInflater;
    private Fragment mFragment;
    private Handler mHandler;
    private FromPageInfo mFromPageInfo;
    /**
     * Set by the constructors that take a source type; no method shown here reads it.
     */
    private int mFromType = 0;
    private static final String TAG = "DynamicTopAdItemView";
    /**
     * Label for the network that served the current ad; onAdImpressed sets it, and it is shown on
     * mAdExpand and sent with the close feedback. It stays null until the first impression of this
     * instance.
     */
    private String mCloseSource;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    private ImageView mTopArrowLeft;
    private ImageView mBottomArrowLeft;

    /**
     * Container the SDK renders into; it is hidden when the user closes the ad and shown again
     * when a new ad is prepared.
     */
    ATNativeView aTNativeView;

    /**
     * The ad currently bound to this card; it is destroyed before a newer ad replaces it or when
     * the SDK reports a close-button click.
     */
    NativeAd mNativeAd;
    /**
     * One loader for all instances, so only the first context that reaches loadScreenAd builds it;
     * later calls reuse it with whatever placement it was created for.
     */
    static ATNative mATNative;

    /**
     * Incremented once per constructed card and used modulo 3 in loadScreenAd to rotate between
     * three scenario strings.
     */
    private static int sInstanceCount = 0;

    View selfRenderView;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    /**
     * Selection flags for the five close reasons; refreshFeedBack keeps at most one of them true
     * at a time.
     */
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;
    /**
     * Popup built fresh on each tap of the close label; the confirm handler dismisses it only if
     * it is still showing.
     */
    private PopupWindow mFeedbackWindow;
    /**
     * Reason code 1 to 5 sent by closeFeedback, matching button indexes 0 to 4 in refreshFeedBack;
     * deselecting a button leaves the last code in place but disables confirm.
     */
    private int mCloseReason;

    public DynamicTopAdItemView(Context context) {
        super(context);
        init(context);
    }

    public DynamicTopAdItemView(Context context, int fromType) {
        super(context);
        this.mFromType = fromType;
        init(context);
    }

    /**
     * Same as the fromType constructor; the boolean argument is not read.
     */
    public DynamicTopAdItemView(Context context, int fromType, boolean z) {
        super(context);
        this.mFromType = fromType;
        init(context);
    }

    /**
     * Same as the fromType constructor; the extra int argument is not read.
     */
    public DynamicTopAdItemView(Context context, int fromType, int i1) {
        super(context);
        this.mFromType = fromType;
        init(context);
    }

    public void setFromPageInfo(FromPageInfo fromPageInfo) {
        mFromPageInfo = fromPageInfo;
    }

    /**
     * Fills the self-render layout from the ad material and records which views the SDK should
     * treat as title, icon, description, main image and clickable areas. Each element is shown
     * only when the material supplies it, and only shown elements join the click list passed to
     * the SDK at the end.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial atNativeMaterial, View selfRenderView, ATNativePrepareInfo aTNativePrepareInfo) {
        selfRenderView.setPadding(UIUtils.dp2Px(5), UIUtils.dp2Px(5), UIUtils.dp2Px(5), UIUtils.dp2Px(5));
        //Description Text
        TextView descView = (TextView) selfRenderView.findViewById(R.id.native_ad_desc);

        mAdExpand = (TextView) selfRenderView.findViewById(R.id.ad_expand_btn);

        ImageView imageView = (ImageView) selfRenderView.findViewById(R.id.close_direct);

        imageView.setVisibility(VISIBLE);
        descView.setVisibility(VISIBLE);
        TextView titleView = (TextView) selfRenderView.findViewById(R.id.native_ad_title);

        FrameLayout iconLayout = selfRenderView.findViewById(R.id.native_ad_image);

        // The direct close icon hides the whole ad container without sending any feedback, unlike
        // the popup's confirm button.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aTNativeView != null) {
                    aTNativeView.setVisibility(View.GONE);
                }
            }
        });

        // At bind time mCloseSource still holds the label of an earlier impression, or null for a
        // new card; onAdImpressed rewrites the text once this ad is impressed.
        mAdExpand.setText(mCloseSource);

        mAdExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow(mAdExpand, aTNativeView);
            }
        });

        FrameLayout mediaLayout = selfRenderView.findViewById(R.id.native_ad_content_image_area);
        selfRenderView.findViewById(R.id.native_ad_close);

        // A null prepare info is replaced locally so the setters below have a target to write to.
        if (aTNativePrepareInfo == null) {
            aTNativePrepareInfo = new ATNativePrepareInfo();
        }
        List<View> clickViews = new ArrayList<View>();

        final String title = atNativeMaterial.getTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            aTNativePrepareInfo.setTitleView(titleView);
            clickViews.add(titleView);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        View adIconView = atNativeMaterial.getAdIconView();
        String iconImageUrl = atNativeMaterial.getIconImageUrl();
        // The icon slot is cleared first because the same layout is rebound each time a new ad is
        // shown.
        iconLayout.removeAllViews();
        RoundImageView iconImageView = new RoundImageView(context);
        iconImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconImageView.setRadius(UIUtils.dp2Px(30));
        // The SDK-supplied icon view wins over the URL; with neither, the slot is made INVISIBLE
        // rather than GONE so it still takes up its space in the layout.
        if (adIconView != null) {
            iconLayout.addView(adIconView);
            aTNativePrepareInfo.setIconView(adIconView);
            clickViews.add(adIconView);
            iconLayout.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            iconLayout.addView(iconImageView);
            ImageLoadManager.getInstance().loadBoxCover(3, (Activity) context, iconImageUrl, iconImageView);
            aTNativePrepareInfo.setIconView(iconImageView);
            ImageLoadManager.getInstance().loadBoxCover(3, (Activity) context, iconImageUrl, iconImageView);
            clickViews.add(iconImageView);
            iconLayout.setVisibility(VISIBLE);
        } else {
            iconLayout.setVisibility(INVISIBLE);
        }

        final String text = atNativeMaterial.getDescriptionText();
        if (!TextUtils.isEmpty(text)) {
            descView.setText(text);
            aTNativePrepareInfo.setDescView(descView);
            clickViews.add(descView);
            descView.setVisibility(VISIBLE);
        } else {
            descView.setVisibility(GONE);
        }

        View mainImageView = atNativeMaterial.getAdMediaView(mediaLayout);
        int mainImageHeight = atNativeMaterial.getMainImageHeight();
        int mainImageWidth = atNativeMaterial.getMainImageWidth();

        // setClipToOutline and ViewOutlineProvider exist only from API 21, so older devices get
        // square corners on the media view.
        if (mainImageView != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // only set view outline in android version >=5.0
            mainImageView.setClipToOutline(true);
            mainImageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dp2Px(4));
                }
            });
        }

        FrameLayout.LayoutParams layoutParams;

        int standardWidth = UIUtils.dp2Px(168);
        // 设置大图尺寸
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Landscape images are scaled to a fixed width of dp2Px(168) while keeping their aspect
        // ratio. If dp2Px(168) is 504 and the image is 1280x720, the height is 504*720/1280 = 283
        // after integer division. Portrait, square or unknown sizes instead get MATCH_PARENT width
        // and a 16:9 portrait height, 16*504/9 = 896.
        if (mainImageWidth > 0 && mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            int lHeight =  standardWidth * mainImageHeight / mainImageWidth;
            layoutParams.width = standardWidth;
            layoutParams.height = lHeight;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = 16 * standardWidth / 9;
        }


        mediaLayout.removeAllViews();

        if (mainImageView != null) {
            // A View can have only one parent, and the SDK may hand back a media view still
            // attached elsewhere, so it is detached before being added here.
            ViewParent viewParent = mainImageView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(mainImageView);
            }
            layoutParams.gravity = Gravity.CENTER;
            mainImageView.setLayoutParams(layoutParams);
            mediaLayout.addView(mainImageView, layoutParams);
            clickViews.add(mainImageView);
            clickViews.add(mediaLayout);
            mediaLayout.setVisibility(VISIBLE);
        } else {
            // Without a media view, the main image URL is loaded into an SDK image view; with
            // neither, the media area is collapsed.
            if (!TextUtils.isEmpty(atNativeMaterial.getMainImageUrl())) {
                ATNativeImageView imageView1 = new ATNativeImageView(context);
                imageView1.setImage(atNativeMaterial.getMainImageUrl());
                imageView1.setLayoutParams(layoutParams);
                mediaLayout.addView(imageView1, layoutParams);
                aTNativePrepareInfo.setMainImageView(imageView1);
                clickViews.add(imageView1);
                clickViews.add(mediaLayout);
                mediaLayout.setVisibility(VISIBLE);
            } else {
                mediaLayout.removeAllViews();
                mediaLayout.setVisibility(GONE);
            }
        }

        aTNativePrepareInfo.setClickViewList(clickViews);
    }

    /**
     * Runs from every constructor: it inflates the layout into this view, starts an ad request,
     * and schedules the first show attempt. loadScreenAd runs before sInstanceCount++, so the
     * first card picks scenario index 0.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        mHandler = new Handler();
        RelativeLayout dynamicItemTopOnAd = (RelativeLayout) View.inflate(context, R.layout.dynamic_item_topon_ad, this);

        aTNativeView = (ATNativeView) dynamicItemTopOnAd.findViewById(R.id.native_ad_view);
        selfRenderView = dynamicItemTopOnAd.findViewById(R.id.dynamic_card_native_selfrender_view);

        loadScreenAd(getContext());

        // Posting defers the first showScreenAd until this view's message queue runs it, after
        // construction has finished.
        post(mAdShowRunnable);

        sInstanceCount ++;
        mInflater = LayoutInflater.from(context);
        // Registers at once, so refresh events reach the card even before it is attached;
        // onAttachedToWindow re-registers after a detach.
        EventBus.getDefault().register(this);
    }

    /**
     * Chooses a placement and scenario, makes sure the shared loader exists, and starts one more
     * ad request; the loaded ad is picked up later by showScreenAd polling checkAdStatus. It is
     * called from init, from each tick of mAdShowRunnable and at the end of every showScreenAd.
     */
    public static void loadScreenAd(Context context) {
        if (context == null) {
            return;
        }
        String placementId;
        String testId;
        // mNetType values other than 0 and 4 select the test placement with an empty scenario; for
        // 0 and 4 the channel and welfare switch pick the placement, and sInstanceCount % 3 picks
        // one of three scenario strings.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_DYNAMIC_CARD_ID;
            testId = "";
        } else {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.DYNAMIC_CARD_ID_HUAWEI_VIVO;
                if (sInstanceCount % 3 == 0) {
                    testId = "YOUR_SCENARIO_ID_HUAWEI_VIVO_0";
                } else if (sInstanceCount % 3 == 1) {
                    testId = "YOUR_SCENARIO_ID_HUAWEI_VIVO_1";
                } else {
                    testId = "YOUR_SCENARIO_ID_HUAWEI_VIVO_2";
                }
            } else {
                placementId = PlacementIdUtil.DYNAMIC_CARD_ID;
                if (sInstanceCount % 3 == 0) {
                    testId = "YOUR_SCENARIO_ID_0";
                } else if (sInstanceCount % 3 == 1) {
                    testId = "YOUR_SCENARIO_ID_1";
                } else {
                    testId = "YOUR_SCENARIO_ID_2";
                }
            }
        }
        ATNative.entryAdScenario(placementId, testId);

        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                }

                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

            });
        }

        // The source-status listener is replaced on every call; it only writes waterfall and
        // bidding progress to the log.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + adInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + adInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + adInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + adInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + adInfo.toString());
            }
        });


        // Hints the expected ad size to the networks: half the screen width, with a 16:9 portrait
        // height. For a width of 1080 pixels that is 540 by (int)(16*540/9f) = 960; the width is
        // halved with integer division first, so 1081 pixels also gives 540.
        Map<String, Object> settingMap = new HashMap<>();
        settingMap.put("key_width", context.getResources().getDisplayMetrics().widthPixels / 2);
        settingMap.put("key_height", (int) (16 * (context.getResources().getDisplayMetrics().widthPixels / 2) / 9f));
        settingMap.put("tt_image_height", 0);
        settingMap.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        mATNative.setLocalExtra(settingMap);
        mATNative.makeAdRequest();
    }


    /**
     * Serializes the reason and the network label with Gson and posts them asynchronously. Network
     * failures are ignored; a reply that arrives with a state whose code is not
     * Constant.NORMAL_CODE has its message shown as a toast, and a reply with no state shows
     * nothing.
     */
    private void closeFeedback(int reason, String source) {
        String url = "http://feedback.example/portal-api/ad-close-feedback";
        Gson gson = new Gson();
        CloseFeedbackBean closeFeedbackBean = new CloseFeedbackBean();
        closeFeedbackBean.setCloseReason(reason);
        closeFeedbackBean.setSource(source);
        String postData = gson.toJson(closeFeedbackBean);
        OkHttpManager.getInstance().postAsyn(url, postData,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String E) {

                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                            if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Radio-style selection for the five reason buttons. Every button is first reset to the plain
     * style and confirm is disabled; then the tapped index toggles. If it was already selected it
     * is simply cleared, so confirm stays disabled; otherwise it is highlighted, confirm is
     * enabled and mCloseReason becomes index + 1. For example, tapping index 2 sets mCloseReason
     * to 3, and tapping it again leaves nothing selected.
     */
    private void refreshFeedBack(int i) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        switch (i) {
            case 0 :
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                // The other flags are cleared so a later tap on another button is read as a new
                // selection and not a toggle-off.
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1 :
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2 :
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3 :
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4 :
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
        }
    }

    /**
     * Polls every 3 seconds until an ad has been shown. After the tick that sets hasShowed, one
     * more delayed tick is still queued; it returns at the check, and the loop ends there until a
     * refresh event posts the runnable again.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasShowed) {
                return;
            }
            showScreenAd(aTNativeView, selfRenderView);
            // 不断checkAdStatus，能及时展示广告
            postDelayed(mAdShowRunnable, 3000L);
            // 再次请求广告
            loadScreenAd(getContext());
        }
    };

    /**
     * Builds the close-reason popup anchored to the close label v and binds each reason button to
     * refreshFeedBack; confirming sends the feedback and hides adPanel. The whole window is dimmed
     * for as long as the popup is open.
     */
    private void showPopWindow(View v, View adPanel) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout_dynamic, null);

        mReasonSame = contentView.findViewById(R.id.close_reason_same);
        mReasonShit = contentView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = contentView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = contentView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = contentView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = contentView.findViewById(R.id.close_reason_confirm);
        mTopArrow = contentView.findViewById(R.id.top_arrow);
        mBottomArrow = contentView.findViewById(R.id.bottom_arrow);
        mTopArrowLeft = contentView.findViewById(R.id.top_arrow_left);
        mBottomArrowLeft = contentView.findViewById(R.id.bottom_arrow_left);

        mReasonSame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(0);
            }
        });

        mReasonShit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(1);
            }
        });

        mReasonUnlike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(2);
            }
        });

        mReasonDirectClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(3);
            }
        });

        mReasonNotInterest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFeedBack(4);
            }
        });

        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });

        // The focusable flag set to true lets the popup take touches and the back key.
        mFeedbackWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0);
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        mFeedbackWindow.setBackgroundDrawable(dw);
        // 0.6 gives an overlay alpha of (int)(255*0.6) = 153; the dismiss listener below removes
        // it with clearDim.
        applyDim(0.6f);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y = location[1];
        int mScreenHeight = UIUtils.getScreenHeight();

        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });

        // The popup is shown only inside this branch, because the showAsDropDown overload that
        // takes a gravity exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With more than dp2Px(190) below the anchor's top on screen, the popup drops below it
            // with an arrow on top. Otherwise it is raised by dp2Px(220) above the anchor with an
            // arrow on the bottom. getLeft() under 300 pixels picks the left-side arrow variants.
            if (mScreenHeight - y > UIUtils.dp2Px(190)) {
                if (getLeft() < 300) {
                    mTopArrow.setVisibility(INVISIBLE);
                    mBottomArrow.setVisibility(INVISIBLE);
                    mTopArrowLeft.setVisibility(VISIBLE);
                    mBottomArrowLeft.setVisibility(INVISIBLE);
                } else {
                    mTopArrowLeft.setVisibility(INVISIBLE);
                    mBottomArrowLeft.setVisibility(INVISIBLE);
                    mTopArrow.setVisibility(VISIBLE);
                    mBottomArrow.setVisibility(INVISIBLE);
                }
                mFeedbackWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
            } else {
                if (getLeft() < 300) {
                    mTopArrow.setVisibility(INVISIBLE);
                    mBottomArrow.setVisibility(INVISIBLE);
                    mTopArrowLeft.setVisibility(INVISIBLE);
                    mBottomArrowLeft.setVisibility(VISIBLE);
                } else {
                    mTopArrowLeft.setVisibility(INVISIBLE);
                    mBottomArrowLeft.setVisibility(INVISIBLE);
                    mTopArrow.setVisibility(INVISIBLE);
                    mBottomArrow.setVisibility(VISIBLE);
                }
                mFeedbackWindow.showAsDropDown(v, 0, -UIUtils.dp2Px(220), Gravity.TOP);
            }

        }
    }

    /**
     * Set once a ready ad has been taken from the loader; while it is true, polling stops. Only a
     * CardListAdRefreshEvent sets it back to false.
     */
    private boolean hasShowed = false;


    /**
     * Tries to take a ready ad from the shared loader and bind it to this card; if none is ready
     * it only starts another request. hasShowed is set as soon as the loader reports ready, even
     * when getNativeAd then returns null.
     */
    private void showScreenAd(ATNativeView aTNativeView, View dynamicCardNativeSelfRenderView) {

        String testId;
        // Uses the same placement choice as loadScreenAd, but always with an empty scenario
        // string.
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            testId = PlacementIdUtil.TEST_DYNAMIC_CARD_ID;
        } else {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                testId = PlacementIdUtil.DYNAMIC_CARD_ID_HUAWEI_VIVO;

            } else {
                testId = PlacementIdUtil.DYNAMIC_CARD_ID;
            }
        }
        ATNative.entryAdScenario(testId, "");

        if (mATNative.checkAdStatus().isReady()) {
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();
            if (nativeAd != null) {
                // The previous ad of this card is destroyed before the new one takes its place.
                if (this.mNativeAd != null) {
                    this.mNativeAd.destory();
                }

                this.mNativeAd = nativeAd;

                nativeAd.setNativeEventListener(new ATNativeEventExListener() {

                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        // Maps the network firm id of the impressed ad to the label shown on the
                        // close control, with a default label for any other id. The text update is
                        // posted to the UI thread so it runs on the main thread whichever thread
                        // delivers the callback.
                        if (entity != null) {
                            switch (entity.getNetworkFirmId()) {
                                case 69:
                                    mCloseSource = "TapTap";
                                    break;
                                case 8:
                                    mCloseSource = "腾讯广告（GDT）";
                                    break;
                                case 22:
                                    mCloseSource = "百度";
                                    break;
                                case 6:
                                    mCloseSource = "Mintegral";
                                    break;
                                case 13:
                                    mCloseSource = "Vungle";
                                    break;
                                case 39:
                                    mCloseSource = "Huawei";
                                    break;
                                case 28:
                                    mCloseSource = "快手";
                                    break;
                                case 15:
                                    mCloseSource = "穿山甲（CSJ）";
                                    break;
                                case 50:
                                    mCloseSource = "Pangle";
                                    break;
                                default:
                                    mCloseSource = "其他";
                                    break;
                            }
                            if (mActivity != null && mAdExpand != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdExpand.setText(mCloseSource);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                    }

                    @Override
                    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
                        Log.i(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
                        Log.i(TAG, "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + i);
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView nativeAdView, ATAdInfo adInfo, boolean deeplinkBack) {
                        Log.i(TAG, "onDeeplinkCallback:" + adInfo.toString() + "--status:" + deeplinkBack);
                    }
                });

                // On the SDK's own close button the ad is destroyed, but the container is not
                // hidden here.
                this.mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });

                this.mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadUpdate: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadPause: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadStart: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadFail: totalBytes: " + totalBytes + "\n" + "currBytes:" + currBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);

                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onDownloadFinish: totalBytes: " + totalBytes + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }

                    @Override
                    public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + adInfo.toString() + "\n" + "onInstalled:" + "\n" + "fileName:" + fileName + "\n" + "appName:" + appName);
                    }
                });

                // Old content is cleared and a fresh prepare info is created for each ad, so views
                // and click targets from the previous ad are not registered again.
                aTNativeView.removeAllViews();
                mNativePrepareInfo = null;
                try {
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    Log.i(TAG, "mNativeAd.isNativeExpress() : " + this.mNativeAd.isNativeExpress());
                    // Template ads are drawn entirely by the SDK. Self-render ads are first bound
                    // into the card layout and then wrapped by renderAdContainer, and the
                    // ad-choice badge is shifted left by dp2Px(100).
                    if (this.mNativeAd.isNativeExpress()) {
                        //模板广告自动渲染，不需要开发者处理
                        this.mNativeAd.renderAdContainer(aTNativeView, null);
                    } else {
                        bindSelfRenderView(getContext(), this.mNativeAd.getAdMaterial(), dynamicCardNativeSelfRenderView, mNativePrepareInfo);
                        //Native广告，需要开发者自定义渲染
                        this.mNativeAd.renderAdContainer(aTNativeView, dynamicCardNativeSelfRenderView);
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = - UIUtils.dp2Px(100);
                        mNativePrepareInfo.setChoiceViewLayoutParams(params);
                    }
                } catch (Exception ex) {

                }
                // prepare registers the container and the views collected in mNativePrepareInfo
                // for impression and click tracking; it runs after both render paths, even when
                // the render step above threw.
                this.mNativeAd.prepare(aTNativeView, mNativePrepareInfo);
                aTNativeView.setVisibility(View.VISIBLE);
                this.mNativeAd.getAdInfo();
            }
        }

        // 再次请求广告
        loadScreenAd(getContext());
    }

    /**
     * Adds a black drawable covering the window root to that root's overlay, with alpha 255 * f,
     * so 0.6 gives 153.
     */
    public void applyDim(float f) {
        View decorView = ((Activity) getContext()).getWindow().getDecorView();
        ViewGroup container = (ViewGroup) decorView.getRootView();

        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, container.getWidth(), container.getHeight());
        dim.setAlpha((int) (255 * f));

        ViewGroupOverlay overlay = container.getOverlay();
        overlay.add(dim);
    }
    /**
     * Clears the entire root overlay, which also removes any other drawable that code placed on
     * it.
     */
    public void clearDim() {
        View decorView = ((Activity) getContext()).getWindow().getDecorView();
        ViewGroup container = (ViewGroup) decorView.getRootView();
        ViewGroupOverlay overlay = container.getOverlay();
        overlay.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard is needed because init has already registered; calling register
        // twice for the same subscriber makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops refresh events from reaching cards that are off screen,
        // and onAttachedToWindow brings them back.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardListAdRefreshEvent cardListAdRefreshEvent){
        hasShowed = false;
        post(mAdShowRunnable);
    }

    /**
     * Accepts page parameters but does nothing with them.
     */
    public void setFromPageParamInfo(PageParamBean pageParamBean) {

    }

    /**
     * No-op: neither argument is used.
     */
    public void setCanRemove(int type, int maxWidth) {

    }

    /**
     * No-op: the card binds its ad through its own polling loop, not through this method.
     */
    public void bindView(Fragment fragment, boolean isFirstShow) {

    }

    /**
     * Prepare info for the current ad, rebuilt in showScreenAd, filled by bindSelfRenderView for
     * self-render ads, and handed to prepare.
     */
    ATNativePrepareInfo mNativePrepareInfo;
}
