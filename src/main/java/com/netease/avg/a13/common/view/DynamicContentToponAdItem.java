/*
 * Shows a native ad in a RelativeLayout card, using one static ATNative loader shared by every
 * card. The ad is drawn either as an express ad or as a self-rendered layout filled from the ad
 * material. Each new card schedules mAdShowRunnable, staggered by instance count, and asks the
 * loader for an ad. The runnable tries to show a ready ad and repeats every 3 seconds until one is
 * shown. A ContentListAdRefreshEvent from EventBus restarts that loop. The source label opens a
 * feedback popup with five reasons; confirming posts the chosen reason and network label, then
 * hides the container.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewOutlineProvider;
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
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.event.ContentListAdRefreshEvent;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicContentToponAdItem extends RelativeLayout {

    private static final String TAG = "DynamicContentItem";
    RelativeLayout mAdContainer;

    View selfRenderView;
    /**
     * Reason code sent by closeFeedback, set to 1 through 5 by refreshFeedBack. Deselecting a
     * reason does not reset it, so it keeps the last selected value.
     */
    private int mCloseReason;
    /**
     * Static count of constructed cards, shared by all instances. It is taken modulo 3 both for
     * the first show delay in init and for the scenario id chosen in showScreenAd.
     */
    private static int sInstanceCount = 0;
    private TextView mAdExpandClose;
    private TextView mAdPlatformSource;
    private ImageView mBottomArrow;
    private ImageView mTopArrow;
    /**
     * Network label set from the impression callback. It is shown as "#label" in the source view
     * and sent with close feedback.
     */
    private String mCloseSource;

    private PopupWindow mFeedbackWindow;
    private TextView mReasonConfirm;
    private TextView mReasonNotInterest;
    private TextView mReasonDirectClose;
    private TextView mReasonUnlike;
    private TextView mReasonShit;
    private TextView mReasonSame;
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;

    /**
     * Set once showScreenAd finds a ready ad, which stops mAdShowRunnable from rescheduling
     * itself. Only ContentListAdRefreshEvent clears it again.
     */
    private boolean hasShowed = false;

    ATNativeView aTNativeView;

    /**
     * Each pass that finds no shown ad does three things: it tries to show, reschedules itself 3
     * seconds later, and requests another ad. Because showScreenAd also ends with loadScreenAd, a
     * pass issues two requests.
     */
    private Runnable mAdShowRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasShowed) {
                return;
            }
            showScreenAd(aTNativeView, selfRenderView);
            postDelayed(mAdShowRunnable, 3000);
            loadScreenAd(getContext());
        }
    };

    /**
     * Created lazily by the first loadScreenAd call and then reused by every card. Its placement
     * id is fixed at creation.
     */
    static ATNative mATNative;
    /**
     * The ad currently rendered by this card. showScreenAd destroys it before replacing it with a
     * newer one.
     */
    NativeAd mNativeAd;
    ATNativePrepareInfo mNativePrepareInfo;

    public DynamicContentToponAdItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * The extra arguments are not read; this builds the same card as the one-argument constructor.
     */
    public DynamicContentToponAdItem(Context context, int index, int topicPosition, int position, int year) {
        super(context);
        init(context);
    }

    /**
     * The delay is computed before sInstanceCount is incremented. The first card waits 0 ms, the
     * second 2000 ms, the third 4000 ms, and the fourth starts again at 0 ms. loadScreenAd runs
     * synchronously here, so the static loader exists before the posted runnable can reach
     * showScreenAd.
     */
    private void init(Context context) {
        View root = View.inflate(context, R.layout.dynamic_content_topon_ad_item_layout, this);
        aTNativeView = root.findViewById(R.id.dynamic_content_native_ad_view);
        selfRenderView = root.findViewById(R.id.dynamic_content_native_selfrender_view);
        mAdContainer = (RelativeLayout) findViewById(R.id.dynamic_content_ad_container);
        // stagger the first show attempt across instances
        mAdContainer.postDelayed(mAdShowRunnable, sInstanceCount % 3 * 2000);
        loadScreenAd(context);
        sInstanceCount += 1;
        // Registering at construction lets the card receive refresh events before it is attached.
        // onAttachedToWindow checks isRegistered first, because EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this);
    }

    /**
     * Chooses a placement id in this order: the test id when mNetType is neither 0 nor 4;
     * otherwise the dedicated id when the welfare flag is on and the channel matches one of the
     * two strings; otherwise the default id. It then ensures the shared loader exists, replaces
     * its source status listener, sets size extras and starts a request. It is static so it can
     * run before any card exists.
     */
    public static void loadScreenAd(Context context) {
        String placementId = "";
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey
                && ("igamecool".equals(AppConfig.APP_CHANNEL) ||
                "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.CONTENT_CARD_ID_HUAWEI_VIVO;
        } else {
            placementId = PlacementIdUtil.CONTENT_CARD_ID;
        }
        // Only the first call builds the loader, so the placement id computed above takes effect
        // only then. Later calls reuse the existing loader whatever id they compute.
        if (mATNative == null) {
            mATNative = new ATNative(context, placementId, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail, " + adError.getFullErrorInfo());
                }
            });
        }
        // Set again on every request and replaces the previous listener. Every callback only logs.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceLoadFilled: " + atAdInfo.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + atAdInfo.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo atAdInfo) {
                Log.i(TAG, "onAdSourceAttempt: " + atAdInfo.toString());
            }
        });
        // Width is 278dp in pixels, and height is that width times 9/16, truncated by the int
        // cast. For example, a width of 834 px gives 7506 / 16.0 = 469.125, stored as 469.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", UIUtils.dp2Px(278));
        localExtra.put("key_height", (int) (UIUtils.dp2Px(278) * 9 / 16.0f));
        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", -2);
        mATNative.setLocalExtra(localExtra);
        mATNative.makeAdRequest();
    }

    /**
     * Serializes the reason and source with Gson and posts them asynchronously. A network failure
     * is ignored. A response whose state code is not NORMAL_CODE shows the server message as a
     * toast, and a normal response does nothing visible.
     */
    private void closeFeedback(int closeReason, String closeSource) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(closeReason);
        bean.setSource(closeSource);
        String body = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/ad-close-feedback", body, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String request) {
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {

                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Clears the shown flag and posts the runnable with no delay. The next pass can then pick up a
     * newly ready ad and replace the one on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContentListAdRefreshEvent event) {
        hasShowed = false;
        mAdContainer.postDelayed(mAdShowRunnable, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
    }

    /**
     * Re-registers after a detach, so a card scrolled back into view receives refresh events
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters while detached, so an off-screen card ignores refresh events until it is
     * attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Picks the placement id the same way as loadScreenAd, and adds a scenario id chosen by
     * sInstanceCount % 3. That count is the current total across all cards, not this card's
     * position at construction. If the loader has a ready ad, it takes over the ad, wires
     * listeners and renders it. It always finishes by requesting another ad.
     */
    private void showScreenAd(ATNativeView aTNativeView, View selfRenderView) {
        String placementId = "";
        String adRitid = "";
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_CONTENT_CARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey
                && ("igamecool".equals(AppConfig.APP_CHANNEL) ||
                "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
            placementId = PlacementIdUtil.CONTENT_CARD_ID_HUAWEI_VIVO;
            if (sInstanceCount % 3 == 0) {
                adRitid = "YOUR_SCENARIO_ID_HUAWEI_VIVO_1";
            } else if (sInstanceCount % 3 == 1) {
                adRitid = "YOUR_SCENARIO_ID_HUAWEI_VIVO_2";
            } else {
                adRitid = "YOUR_SCENARIO_ID_HUAWEI_VIVO_3";
            }
        } else {
            placementId = PlacementIdUtil.CONTENT_CARD_ID;
            if (sInstanceCount % 3 == 0) {
                adRitid = "YOUR_SCENARIO_ID_1";
            } else if (sInstanceCount % 3 == 1) {
                adRitid = "YOUR_SCENARIO_ID_2";
            } else {
                adRitid = "YOUR_SCENARIO_ID_3";
            }
        }
        ATNative.entryAdScenario(placementId, adRitid);
        // Relies on mATNative having been created by the loadScreenAd call in init.
        if (mATNative.checkAdStatus().isReady()) {
            // The flag is set as soon as an ad is ready, even if getNativeAd then returns null. In
            // that case the runnable stops retrying.
            hasShowed = true;
            NativeAd nativeAd = mATNative.getNativeAd();
            if (null != nativeAd) {
                // Releases the previously shown ad before the field is overwritten.
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = nativeAd;
                nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + atAdInfo.toString());
                        if (atAdInfo != null) {
                            switch (atAdInfo.getNetworkFirmId()) {
                                case 6:
                                    mCloseSource = "Mintegral";
                                    break;
                                case 8:
                                    mCloseSource = "腾讯广告（GDT）";
                                    break;
                                case 13:
                                    mCloseSource = "Vungle";
                                    break;
                                case 15:
                                    mCloseSource = "穿山甲（CSJ）";
                                    break;
                                case 22:
                                    mCloseSource = "百度";
                                    break;
                                case 28:
                                    mCloseSource = "快手";
                                    break;
                                case 39:
                                    mCloseSource = "Huawei";
                                    break;
                                case 50:
                                    mCloseSource = "Pangle";
                                    break;
                                case 69:
                                    mCloseSource = "TapTap";
                                    break;
                                default:
                                    mCloseSource = "其他";
                                    break;
                            }
                        }
                        // Posted to the view's thread. The null checks matter because
                        // mAdPlatformSource and mAdExpandClose are only looked up in
                        // bindSelfRenderView, so they stay null when only express ads have been
                        // shown.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(mCloseSource) && null != mAdPlatformSource && null != mAdExpandClose) {
                                    mAdPlatformSource.setText("#" + mCloseSource);
                                    mAdExpandClose.setText(mCloseSource);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
                        Log.i(TAG, "onDeeplinkCallback:" + atAdInfo.toString() + "--status:" + b);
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
                    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        Log.i(TAG, "native ad onAdClicked:\n" + atAdInfo.toString());
                    }
                });
                // Destroys the ad when its close button is tapped. The card's views stay as they
                // are, and mNativeAd still holds the destroyed ad.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");
                        if (null != mNativeAd) {
                            mNativeAd.destory();
                        }
                    }
                });
                // Every download and install callback only logs.
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadStart(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadUpdate(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFail(ATAdInfo atAdInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo atAdInfo, long totalBytes, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onInstalled(ATAdInfo atAdInfo, String fileName, String appName) {
                        Log.i(TAG, "ATAdInfo:" + atAdInfo.toString() + "\nonInstalled:" + "\nfileName:" + fileName + "\nappName:" + appName);
                    }
                });
                // Clears views left from the previous ad before rendering the new one into the
                // same container.
                aTNativeView.removeAllViews();
                mNativePrepareInfo = null;
                try {
                    // The extended prepare info is used so that bindSelfRenderView also sets a
                    // creative click list.
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    Log.i(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                    // Express ads render into the container on their own, so no self-render view
                    // is passed. Other ads first have their material bound into selfRenderView,
                    // which is then handed to the container.
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(aTNativeView, null);
                    } else {
                        bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRenderView, mNativePrepareInfo);
                        mNativeAd.renderAdContainer(aTNativeView, selfRenderView);
                        FrameLayout.LayoutParams choiceParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A negative left margin moves the ad choice view 100dp to the left.
                        choiceParams.leftMargin = -UIUtils.dp2Px(100);
                        mNativePrepareInfo.setChoiceViewLayoutParams(choiceParams);
                    }
                } catch (Exception e) {
                }
                // Runs after the rendering attempt whether or not it threw an exception. It uses
                // the prepare info populated by bindSelfRenderView.
                mNativeAd.prepare(aTNativeView, mNativePrepareInfo);
                aTNativeView.setVisibility(VISIBLE);
                mNativeAd.getAdInfo();
            }
        }
        // Requests another ad after every attempt, shown or not, so the shared loader stays
        // stocked for the next card.
        loadScreenAd(getContext());
    }

    /**
     * Adds a black drawable covering the activity's root view to that view's overlay. Alpha is 255
     * times dimAmount, so 0.6 gives 153. The context must be an Activity, or the cast fails.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity)
                getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the whole root overlay, which removes every drawable on it, not just the one applyDim
     * added.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity)
                getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Fills the self-render layout from the material. Each non-empty text field is shown,
     * registered with the prepare info and added to the click list; empty fields are hidden with
     * GONE. The label and close views get their listeners here, so they exist only after a
     * self-rendered ad.
     */
    private void bindSelfRenderView(Context context, ATNativeMaterial material, View selfRenderView, ATNativePrepareInfo atNativePrepareInfo) {
        int padding = UIUtils.dp2Px(5);
        selfRenderView.setPadding(padding, padding, padding, padding);
        TextView mTTTitle = selfRenderView.findViewById(R.id.native_ad_title);
        TextView mTextDesc = selfRenderView.findViewById(R.id.native_ad_desc);
        FrameLayout iconLayout = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_image);
        FrameLayout mLl_bigPicContainer = (FrameLayout) selfRenderView.findViewById(R.id.native_ad_content_image_area);
        View mCloseView = selfRenderView.findViewById(R.id.native_ad_close);
        mAdExpandClose = selfRenderView.findViewById(R.id.ad_expand_btn);
        TextView mCreativeButton = selfRenderView.findViewById(R.id.text_install);
        mAdPlatformSource = selfRenderView.findViewById(R.id.ad_source);
        // Applies a label that an earlier impression callback stored before these views were
        // found.
        if (!TextUtils.isEmpty(mCloseSource)) {
            mAdPlatformSource.setText("#" + mCloseSource);
            mAdExpandClose.setText(mCloseSource);
        }
        // Opens the feedback popup anchored to the label. mAdContainer is passed so that
        // confirming feedback hides the whole card.
        mAdExpandClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(mAdExpandClose, mAdContainer);
            }
        });
        // Hides the container directly, without sending feedback or destroying the ad.
        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mAdContainer) {
                    mAdContainer.setVisibility(GONE);
                }
            }
        });
        // A prepare info created here is local to this method, so the caller's object would not
        // receive these views.
        if (atNativePrepareInfo == null) {
            atNativePrepareInfo = new ATNativePrepareInfo();
        }
        List<View> list = new ArrayList<>();
        String callToActionText = material.getCallToActionText();
        if (!TextUtils.isEmpty(callToActionText)) {
            mCreativeButton.setText(callToActionText);
            atNativePrepareInfo.setCtaView(mCreativeButton);
            list.add(mCreativeButton);
            mCreativeButton.setVisibility(VISIBLE);
        } else {
            mCreativeButton.setVisibility(GONE);
        }

        String title = material.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTTTitle.setText(title);
            atNativePrepareInfo.setTitleView(mTTTitle);
            list.add(mTTTitle);
            mTTTitle.setVisibility(VISIBLE);
        } else {
            mTTTitle.setVisibility(GONE);
        }

        String description = material.getDescriptionText();
        if (!TextUtils.isEmpty(description)) {
            mTextDesc.setText(description);
            atNativePrepareInfo.setDescView(mTextDesc);
            list.add(mTextDesc);
            mTextDesc.setVisibility(VISIBLE);
        } else {
            mTextDesc.setVisibility(GONE);
        }

        View iconView = material.getAdIconView();
        String iconUrl = material.getIconImageUrl();

        // The icon area is reused across ads, so old children are removed first.
        iconLayout.removeAllViews();
        RoundImageView imageView = new RoundImageView(context);
        imageView.setRadius(UIUtils.dp2Px(30));

        // The SDK's own icon view is preferred. If there is none, the icon URL is loaded into a
        // round image with a 30dp radius. If there is neither, the area becomes INVISIBLE and
        // keeps its space, unlike the text fields, which collapse.
        if (iconView != null) {
            iconLayout.addView(iconView);
            atNativePrepareInfo.setIconView(iconView);
            list.add(iconView);
            iconLayout.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            iconLayout.addView(imageView);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconUrl, imageView);
            atNativePrepareInfo.setIconView(imageView);
            ImageLoadManager.getInstance().loadBoxCover(2, (Activity) context, iconUrl, imageView);
            list.add(imageView);
            iconLayout.setVisibility(VISIBLE);
        } else {
            iconLayout.setVisibility(INVISIBLE);
        }

        View mediaView = material.getAdMediaView(mLl_bigPicContainer);
        int imageHeight = material.getMainImageHeight();
        int imageWidth = material.getMainImageWidth();
        // Clipping to a rounded 4dp outline needs the outline API, available from Lollipop.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (mediaView != null) {
                mediaView.setClipToOutline(true);
                mediaView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int radius = UIUtils.dp2Px(4);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
            }
        }
        // A landscape image with both sides positive is scaled to the container width while
        // keeping its aspect ratio. For example, 1280x720 with a 981 px container gives 720 * 981
        // / 1280 = 551 after integer division. Any other case uses MATCH_PARENT width and a 9/16
        // height, so 981 gives 551.
        int containerSize = UIUtils.dp2Px(327);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (imageWidth > 0 && imageHeight > 0 && imageWidth > imageHeight) {
            int height = imageHeight * containerSize / imageWidth;
            layoutParams.width = containerSize;
            layoutParams.height = height;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = containerSize * 9 / 16;
        }
        mLl_bigPicContainer.removeAllViews();
        if (mediaView != null) {
            // A view can have only one parent, and addView throws if the media view is still
            // attached to its previous container.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            layoutParams.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(layoutParams);
            mLl_bigPicContainer.addView(mediaView, layoutParams);
            mLl_bigPicContainer.setVisibility(VISIBLE);
            list.add(mediaView);
        } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
            ATNativeImageView mainImageView = new ATNativeImageView(context);
            mainImageView.setImage(material.getMainImageUrl());
            mainImageView.setLayoutParams(layoutParams);
            mLl_bigPicContainer.addView(mainImageView, layoutParams);
            atNativePrepareInfo.setMainImageView(mainImageView);
            list.add(mainImageView);
            mLl_bigPicContainer.setVisibility(VISIBLE);
        } else {
            mLl_bigPicContainer.removeAllViews();
            mLl_bigPicContainer.setVisibility(GONE);
        }

        // The click list holds every view added above: button, title, description, icon, and media
        // or main image.
        atNativePrepareInfo.setClickViewList(list);
        // Only the extended prepare info takes a creative click list, and it is given an empty
        // one.
        if (atNativePrepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeList = new ArrayList<>();
            ATNativePrepareExInfo nativePrepareInfo = (ATNativePrepareExInfo) atNativePrepareInfo;
            nativePrepareInfo.setCreativeClickViewList(creativeList);
        }
    }

    /**
     * The fragment argument is not used; the call is forwarded to the private overload.
     */
    public void bindView(Fragment context, TopicListBean.DataBean.ListBean bean, int cardPosition, int cardType, int index, int dataSize) {
        bindView(bean, cardPosition, cardType, index, dataSize);
    }

    /**
     * Has no effect; its arguments are not read.
     */
    public void setCanRemove(int index, int pageIndex) {
    }

    /**
     * A null bean returns without doing anything. Otherwise the only effect is another ad request,
     * and the remaining arguments are not read.
     */
    private void bindView(TopicListBean.DataBean.ListBean bean, int cardPosition, int cardType, int index, int dataSize) {
        if (bean == null) {
            return;
        }
        loadScreenAd(getContext());
    }

    /**
     * Inflates a new popup layout on each call and points the reason fields at its views. Taps on
     * reasons 0 to 4 are routed to refreshFeedBack. The screen is dimmed before the popup is
     * shown, and the dim is cleared when the popup is dismissed.
     */
    private void showPopWindow(View anchorView, View adPanel) {
        View popRoot = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout, null);

        mReasonSame = popRoot.findViewById(R.id.close_reason_same);
        mReasonShit = popRoot.findViewById(R.id.close_reason_shit);
        mReasonUnlike = popRoot.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = popRoot.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = popRoot.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = popRoot.findViewById(R.id.close_reason_confirm);
        mTopArrow = popRoot.findViewById(R.id.top_arrow);
        mBottomArrow = popRoot.findViewById(R.id.bottom_arrow);

        mReasonSame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });

        mReasonShit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });

        mReasonUnlike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });

        mReasonDirectClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });

        mReasonNotInterest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });

        // Sends the current reason and network label, hides the ad panel and closes the popup. The
        // reason sent is whatever refreshFeedBack last stored.
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                if (null != adPanel) {
                    adPanel.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });
        // Created as focusable, with a fully transparent background drawable set right after.
        mFeedbackWindow = new PopupWindow(popRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);
        applyDim(0.6f);
        int location[] = new int[2];
        anchorView.getLocationOnScreen(location);
        int adViewY = location[1];
        int srceeHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // The showAsDropDown overload that takes a gravity requires KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // show below the anchor when there is room, otherwise above it
            if (srceeHeight - adViewY > UIUtils.dp2Px(190)) {
                mTopArrow.setVisibility(VISIBLE);
                mBottomArrow.setVisibility(INVISIBLE);
                mFeedbackWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
            } else {
                mTopArrow.setVisibility(INVISIBLE);
                mBottomArrow.setVisibility(VISIBLE);
                mFeedbackWindow.showAsDropDown(anchorView, 0, -UIUtils.dp2Px(220), Gravity.TOP);
            }
        }
    }

    /**
     * First resets all five reasons to the unselected style and disables confirm, then toggles the
     * tapped one. Selecting index type stores mCloseReason = type + 1 and enables confirm; for
     * example, tapping index 2 stores 3. Tapping the selected reason again only clears its flag,
     * so confirm stays disabled.
     */
    private void refreshFeedBack(int type) {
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
        switch (type) {
            case 0:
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
                // Clearing the other four flags keeps at most one reason selected. Switching
                // reasons therefore needs one tap, not two.
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 1:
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
                // Same exclusivity for reason index 1: the other flags are cleared whether this
                // reason was just selected or deselected.
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 2:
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
                // Same exclusivity for reason index 2, which stores reason code 3 when selected.
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            case 3:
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
                // Same exclusivity for reason index 3, which stores reason code 4 when selected.
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            case 4:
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
                // Same exclusivity for reason index 4, which stores reason code 5 when selected.
                // Any other type leaves every reason reset and confirm disabled.
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;

        }
    }

}
