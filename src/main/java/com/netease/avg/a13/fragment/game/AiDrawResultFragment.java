/*
 * Shows the finished images of one AI drawing task in a pager and lets the user pick a watermark,
 * then save, share or publish the images with it. Each image URL goes through
 * saveAiDrawResultWithWaterMask, which either draws text and icon marks locally (watermark row 0)
 * or requests a server composite URL. loadBitmapByGlide then fetches the bitmap, and
 * createWaterMaskBitmap either shows it as a preview page or writes it to the share folder on a
 * worker thread. Saved files are keyed by image and watermark in mSaveImagePaths, and save, share
 * and publish reuse them or produce missing ones on demand. A main-thread Handler created in
 * onViewCreated carries the hand-offs between threads, and onDestroyView deletes the files
 * recorded there.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import avg.image.FileTarget;
import avg.image.ImageCacheUtil;
import app.media.MimeUtils;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.AiWaterMaskBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.ReDrawAiEvent;
import com.netease.avg.a13.fragment.avatarmall.AiBuyWatermaskConfirmDialog;
import com.netease.avg.a13.fragment.avatarmall.AvatarTipsDialog;
import com.netease.avg.a13.fragment.dynamic.add.AddAiImageFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.fragment.mall.MallHomePageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.DialogHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IUiListener so the Tencent SDK can report QQ share results back through onComplete,
 * which counts as a successful share.
 */
public class AiDrawResultFragment extends BaseFragment implements IUiListener {

    /**
     * Overlay shown while watermark previews load; afterSavedImage gives it the same layout params
     * as the visible pager, so it covers exactly the image area.
     */
    @BindView(R.id.loading_view)
    RelativeLayout mImageLoadingPanel;
    @BindView(com.netease.a13.R.id.loading_image)
    ImageView mLoadingImage;

    /**
     * Four pagers exist for different aspect layouts, but afterSavedImage picks only the
     * horizontal one or the long vertical one and hides the other two in both branches.
     */
    @BindView(R.id.ai_image_hor_view_pager)
    FixBugViewpager mHorViewPager;
    @BindView(R.id.ai_image_ver_view_pager)
    FixBugViewpager mVerViewPager;
    @BindView(R.id.ai_image_ver_middle_view_pager)
    FixBugViewpager mVerMiddleViewPager;
    @BindView(R.id.ai_image_ver_long_view_pager)
    FixBugViewpager mVerLongViewPager;

    /**
     * Page counters such as "2/3"; initViewPager stores the one matching the chosen pager in
     * currentPosition.
     */
    @BindView(R.id.ai_image_hor_position)
    TextView mHorPosition;
    @BindView(R.id.ai_image_ver_position)
    TextView mVerPosition;
    @BindView(R.id.ai_image_ver_middle_position)
    TextView mVerMiddlePosition;
    @BindView(R.id.ai_image_ver_long_position)
    TextView mVerLongPosition;

    @BindView(R.id.ai_image_ver_long_layout)
    LinearLayout mLongVerAiDrawLayout;

    @BindView(R.id.ai_result_description)
    TextView mDescription;

    /**
     * Overlay holding the share buttons; tapping its background or pressing back hides it again.
     */
    @BindView(R.id.share_panel)
    RelativeLayout mSharePanel;
    /**
     * Scroll container that BuildImagesTask turns into the share bitmap through its drawing cache.
     */
    @BindView(R.id.share_layout)
    ScrollView mPicLayout;
    /**
     * Receives the saved watermarked file right before sharing; the share flow waits 500 ms after
     * starting this load before calling shareClick.
     */
    @BindView(R.id.ai_draw_result_share_image)
    ImageView mAiDrawResultShare;
    @BindView(R.id.ll_ai_share_panel)
    View mAiShare;

    /**
     * Horizontal list of watermark choices; row 0 is always the empty "no watermark" entry that
     * loadWaterMasks inserts or creates.
     */
    @BindView(R.id.choose_watermask_panel)
    HorizontalRecyclerView mWaterMaskPannel;
    @BindView(R.id.tv_choose_watermask_title)
    TextView mWaterMaskTitle;
    @BindView(R.id.tv_go_buy)
    TextView mGoBuyWatermask;
    @BindView(R.id.ll_choose_water)
    LinearLayout mLLChooseWater;

    /**
     * The AI drawing task being shown; its id, size, price, description, theme and image URLs
     * drive every step, and most methods return early when it is null.
     */
    private AiImageInfoBean.DataBean mDataBean;
    /**
     * Shown and hidden by mShowDialogRunnable while the share bitmap is being built.
     */
    private ProgressDialog mMakePicProgress;
    /**
     * Shown and hidden by mShowShareDialogRunnable around the share preparation in click.
     */
    private ProgressDialog mShareProgress;
    private ProgressDialog mSaveProgress;
    private ProgressDialog mPushTopicProgress;
    private Runnable mShowDialogRunnable;
    private Runnable mBindViewRunnable;
    private Runnable mShowShareRunnable;
    Runnable mShowShareDialogRunnable;
    /**
     * Base name of the share PNG, "A13_<name>.PNG"; BuildImagesTask writes that file, shareClick
     * reads it, and mShareBitmapName records which name the cached bitmap belongs to.
     */
    private String currentImageName = "";
    Handler mHandler;
    /**
     * Share type sent with the share logs: 0 for the WeChat button, 1 for moments, 2 for QQ, 4 for
     * Weibo, and -1 before any share.
     */
    private int mShareType = -1;
    /**
     * Last share bitmap produced by BuildImagesTask; null until the first share, and reused while
     * currentImageName still equals mShareBitmapName.
     */
    Bitmap bitmap;
    /**
     * Set when a WeChat share starts; onResume then logs the share as successful and clears it.
     */
    private boolean mFromWx = false;
    /**
     * Time of the last logged share success; shareSuccess drops a second report within 500 ms of
     * it.
     */
    private long mLastTime;
    /**
     * Session id taken from DeviceUtils at each share and sent with both the start and the success
     * log entries.
     */
    private String mShareSession = "";
    /**
     * Server composite URLs of the current watermark's previews, in request order; stays empty
     * when row 0 is chosen, because that path never records a URL here.
     */
    private List<String> mPreviewAiDrawPaths = new ArrayList<>();
    /**
     * Absolute path of every file written by createWaterMaskBitmap since the last reset;
     * mSaveImagePaths is the lookup that save, share and publish use.
     */
    private List<String> mAiDrawPaths = new ArrayList<>();

    private RotateAnimation gearAnim;
    /**
     * Whether the task was already confirmed; onPause confirms at most once per instance when this
     * starts false.
     */
    private boolean mHadConfirm;

    /**
     * Layout kinds accepted by initViewPager; each selects a page layout, a pager and a counter
     * label.
     */
    private static final int HOR_TYPE = 1;
    private static final int VER_TYPE = 2;
    private static final int VER_MID_TYPE = 3;
    private static final int VER_LONG_TYPE = 4;

    /**
     * Size used for layout math: first the width and height reported in the bean, later
     * overwritten with each loaded bitmap's size in innerSaveAiDrawResultWithWaterMask. Both must
     * be non-zero before afterSavedImage divides by them.
     */
    private int mAiDrawImageWidth;
    private int mAiDrawImageHeight;

    /**
     * Selected watermark entry and its adapter row; row 0 means no watermark, and
     * saveAiDrawResultWithWaterMask branches on mCurrentWaterPos rather than on its own
     * waterPosition argument.
     */
    private AiWaterMaskBean.DataBean.WaterMark mCurrentWaterMask;
    private WaterMaskAdapter mMaskAdapter;
    private int mCurrentWaterPos = 0;

    private int mPicFinishNum = 0;
    /**
     * Saved file per image and watermark, keyed as imagePosition + "of" + waterPosition, e.g.
     * "1of3" for the second image with watermark row 3; written on the save worker thread and read
     * on the main thread.
     */
    HashMap<String, String> mSaveImagePaths = new HashMap<>();

    private Runnable mSavedImageRunnable;

    private View mClickTypeView;

    /**
     * Normal entry point: dataBean supplies the images, and hadConfirm says whether onPause still
     * has to confirm the task.
     */
    @SuppressLint("ValidFragment")
    public AiDrawResultFragment(AiImageInfoBean.DataBean dataBean, boolean hadConfirm) {
        this.mDataBean = dataBean;
        this.mHadConfirm = hadConfirm;
    }

    /**
     * Leaves mDataBean null, so bindView, shareClick and the other guarded methods do nothing.
     */
    @SuppressLint("ValidFragment")
    public AiDrawResultFragment() {
    }

    /**
     * Chooses between the horizontal pager and the long vertical pager by comparing the image's
     * aspect ratio with the screen area left after a top margin and a bottom panel. It sizes the
     * pager and the loading overlay alike, then builds the pages. Cross-multiplication avoids
     * float division: the horizontal layout wins when width/height >= screenWidth/horSpace.
     */
    private void afterSavedImage() {
        if(getActivity() == null){
            return;
        }
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;   // 屏幕高度（像素）
        int width = metric.widthPixels;     // 屏幕宽度（像素）

        int topDelta = UIUtils.dp2Px(25);
        int bottomDelta = UIUtils.dp2Px(270);

        // Height the image takes when stretched to the screen width, e.g. 1024x1024 on a 1080-wide
        // screen gives 1080; integer division truncates.
        int picRealHeight = mAiDrawImageHeight * width / mAiDrawImageWidth;

        RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picRealHeight);

        // Example: if dp2Px returns 75 and 810 on a 1080x2340 screen, horSpace is 2340 - 75 - 810
        // = 1455.
        int horSpace = height - topDelta - bottomDelta;
        // With horSpace 1455 and width 1080, a 1024x1024 image gives 1,489,920 >= 1,105,920 and
        // goes horizontal, while 768x1536 gives 1,117,440 < 1,658,880 and takes the tall branch.
        if (mAiDrawImageWidth * horSpace >= width * mAiDrawImageHeight) {
            mLongVerAiDrawLayout.setVisibility(View.GONE);

            imageLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mHorViewPager.setLayoutParams(imageLp);
            mImageLoadingPanel.setLayoutParams(imageLp);
            mHorViewPager.setVisibility(View.VISIBLE);
            mHorPosition.setVisibility(View.VISIBLE);

            mVerViewPager.setVisibility(View.GONE);
            mVerPosition.setVisibility(View.GONE);

            mVerMiddleViewPager.setVisibility(View.GONE);
            mVerMiddlePosition.setVisibility(View.GONE);

            mVerLongViewPager.setVisibility(View.GONE);
            mVerLongPosition.setVisibility(View.GONE);

            initViewPager(HOR_TYPE);
        } else {
            // Fits the image to the available height instead: 768x1536 with horSpace 1455 gives
            // 768*1455/1536 = 727 pixels wide after truncation.
            int picRealWidth = mAiDrawImageWidth * horSpace / mAiDrawImageHeight;

            imageLp = new RelativeLayout.LayoutParams(picRealWidth, horSpace);
            imageLp.addRule(RelativeLayout.CENTER_IN_PARENT);

            mLongVerAiDrawLayout.setVisibility(View.VISIBLE);

            mHorViewPager.setVisibility(View.GONE);
            mHorPosition.setVisibility(View.GONE);

            mVerViewPager.setVisibility(View.GONE);
            mVerPosition.setVisibility(View.GONE);

            mVerMiddleViewPager.setVisibility(View.GONE);
            mVerMiddlePosition.setVisibility(View.GONE);

            mVerLongViewPager.setVisibility(View.VISIBLE);
            mVerLongViewPager.setLayoutParams(imageLp);
            mImageLoadingPanel.setLayoutParams(imageLp);
            mVerLongPosition.setVisibility(View.VISIBLE);

            initViewPager(VER_LONG_TYPE);
        }

    }

    /**
     * Fills the screen for mDataBean once the view exists. It starts the watermark list request,
     * creates the progress dialogs, shows the description, lays out the pager and starts one
     * preview per non-empty URL. Runs from mBindViewRunnable, posted in onViewCreated, and does
     * nothing when the fragment is detached or has no data.
     */
    private void bindView() {
        if (mDataBean == null) {
            return;
        }
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // onResume issues the same request, so the list can load twice on entry; loadWaterMasks
        // looks the previous selection up again by id on each load.
        loadWaterMasks(mDataBean.getId());

        mMakePicProgress = new ProgressDialog(getActivity());
        mMakePicProgress.setMessage("生成图片中...");
        mMakePicProgress.setCanceledOnTouchOutside(false);

        mShareProgress = new ProgressDialog(getActivity());
        mShareProgress.setMessage("分享中...");
        mShareProgress.setCanceledOnTouchOutside(false);

        mSaveProgress = new ProgressDialog(getActivity());
        mSaveProgress.setMessage("图片下载中...");
        mSaveProgress.setCanceledOnTouchOutside(false);

        mPushTopicProgress = new ProgressDialog(getActivity());
        mPushTopicProgress.setMessage("加载中...");
        mPushTopicProgress.setCanceledOnTouchOutside(false);

        mDescription.setText(mDataBean.getDescription());
        // Long press copies the full description to the clipboard; returning false leaves the
        // event unconsumed.
        mDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtil.copyString(getActivity(), mDataBean.getDescription());
                return false;
            }
        });

        // Resetting the lists before requesting previews keeps mPreviewAiDrawPaths indices tied to
        // this round of requests.
        mAiDrawPaths.clear();
        mPreviewAiDrawPaths.clear();
        mPicFinishNum = 0;

        mAiDrawImageWidth = mDataBean.getWidth();
        mAiDrawImageHeight = mDataBean.getHeight();

        // Layout happens before any bitmap arrives, so it relies on the width and height reported
        // in the bean.
        afterSavedImage();

        // Previews use the current watermark row (0 at first) and no listener; empty URLs are
        // skipped but keep their index i, so image positions stay matched to getUrls().
        if (mDataBean.getUrls() != null) {
            for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                String url = mDataBean.getUrls().get(i);
                if(!TextUtils.isEmpty(url)){
                    saveAiDrawResultWithWaterMask(url, i, mCurrentWaterPos, true, null);
                }

            }
        }

        // Watermark rows scroll horizontally; their contents arrive later through loadWaterMasks.
        mMaskAdapter = new WaterMaskAdapter(getContext());
        mWaterMaskPannel.setAdapter(mMaskAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWaterMaskPannel.setLayoutManager(linearLayoutManager);

        mSharePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSharePanel.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Converts a decimal string to base 32 with BigInteger, using digits 0-9 and a-v; e.g. "1000"
     * becomes "v8", since 1000 = 31*32 + 8. Non-numeric input throws NumberFormatException.
     */
    public static String change10to32(String input) {
        BigInteger bi = new BigInteger(input, 10);
        return bi.toString(32);
    }

    /**
     * Marks the drawing task as confirmed with a PUT to the task's confirm endpoint; a non-normal
     * state code shows the server's message, and a network failure is ignored.
     */
    private void confirmAiDrawResult(int taskId) {
        String url = "http://api.example/avg-portal-api/ai/image/task/" + taskId + "/confirm";
        OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() != Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Fetches one image as a Bitmap and hands it to innerSaveAiDrawResultWithWaterMask. A file
     * already in ImageCacheUtil's cache is loaded from disk; otherwise the URL is fetched from the
     * network. For previews the bitmap goes straight to composition; for saves the same source is
     * also downloaded as a file so its MIME type can pick the output format. Any bitmap failure
     * shows a toast, reports onSaveFail and, for previews, hides the loading overlay.
     */
    private void loadBitmapByGlide(String url, boolean preview, int imagePosition, int waterPosition, OnSaveImageListener listener) {
        StringBuilder stringBuilder = new StringBuilder(url);
        File cacheFile = ImageCacheUtil.getCacheFile(getContext(), stringBuilder.toString());
        if (cacheFile != null && cacheFile.exists()) {
            Log.e("SDSDDSDD", "cache" + url);
            Glide.with(getContext())
                    .asBitmap().load(cacheFile).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ToastUtil.getInstance().toast("加载失败");
                    if (listener != null) {
                        listener.onSaveFail();
                    }
                    // Hiding the overlay here is the only way a failed preview removes it; success
                    // hides it in createWaterMaskBitmap.
                    if (preview) {
                         if (mHandler != null) {
                             mHandler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     dismissImageLoadingAnim();
                                 }
                             });
                        }
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super
                        Bitmap> transition) {
                    if (preview) {
                        innerSaveAiDrawResultWithWaterMask(resource, imagePosition, waterPosition, preview, listener, "");
                    } else {
                        // downloadOnly yields the raw file so MimeUtils can read its type; a
                        // failed download still composes, with an empty type that
                        // createWaterMaskBitmap saves as PNG.
                        Glide.with(getContext()).downloadOnly().load(cacheFile).into(new FileTarget() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                innerSaveAiDrawResultWithWaterMask(resource, imagePosition, waterPosition, preview, listener, "");
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onResourceReady(File resource2, Transition<? super File> transition) {
                                super.onResourceReady(resource2, transition);
                                String type = MimeUtils.getImageType(resource2.getAbsolutePath());
                                String imageType = TextUtils.isEmpty(type) ? "image/*" : ("image/" + type);
                                innerSaveAiDrawResultWithWaterMask(resource, imagePosition, waterPosition, preview, listener, imageType);
                            }
                        });
                    }
                }
            });
        } else {
            Log.e("SDSDDSDD", "no cache" + url);
            // The time-based signature gives every call its own Glide cache key, so each call
            // fetches the URL again instead of reusing an earlier in-memory or disk result.
            GlideApp.with(getContext())
                    .asBitmap().load(CommonUtil.getGlideUrl(stringBuilder.toString()))
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("加载失败");
                            if (listener != null) {
                                listener.onSaveFail();
                            }
                            if (preview) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissImageLoadingAnim();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super
                                Bitmap> transition) {
                            if (preview) {
                                innerSaveAiDrawResultWithWaterMask(bitmap, imagePosition, waterPosition, preview, listener, "");
                            } else {
                                // Repeats the fetch for the same URL as a file, only to learn the
                                // image type.
                                Glide.with(getContext()).downloadOnly().load(CommonUtil.getGlideUrl(stringBuilder.toString())).into(new FileTarget() {
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        innerSaveAiDrawResultWithWaterMask(bitmap, imagePosition, waterPosition, preview, listener, "");
                                    }

                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        super.onLoadStarted(placeholder);
                                    }

                                    @Override
                                    public void onResourceReady(File resource2, Transition<? super File> transition) {
                                        super.onResourceReady(resource2, transition);
                                        String type = MimeUtils.getImageType(resource2.getAbsolutePath());
                                        String imageType = TextUtils.isEmpty(type) ? "image/*" : ("image/" + type);
                                        innerSaveAiDrawResultWithWaterMask(bitmap, imagePosition, waterPosition, preview, listener, imageType);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Builds the text and icon marks at a size proportional to the image and passes everything to
     * createWaterMaskBitmap. Each text mark is made by measuring an off-screen TextView with
     * unspecified bounds, laying it out at its measured size and copying its drawing cache into a
     * standalone bitmap before the cache is turned off.
     */
    private void innerSaveAiDrawResultWithWaterMask(Bitmap bitmap, int imagePosition, int waterPosition, boolean preview, OnSaveImageListener listener, String imageType) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Overwrites the layout size fields with the loaded bitmap's real size; afterSavedImage is
        // not rerun here, so the pager keeps the layout computed from the bean.
        mAiDrawImageWidth = width;
        mAiDrawImageHeight = height;

        // scale is the shorter side over 960: a 1920x1080 image gives 1080/960 = 1.125, so the 8sp
        // labels become 9sp and the 7sp user name 7.875sp.
        int base = 960;

        float scale;
        if (mAiDrawImageWidth >= mAiDrawImageHeight) {
            scale = mAiDrawImageHeight / (float) base;
        } else {
            scale = mAiDrawImageWidth / (float) base;
        }

        // Faint user id mark: #1AFFFFFF is white with alpha 0x1A out of 0xFF, about 10% opacity.
        TextView userIdTextView = new TextView(getContext());
        userIdTextView.setText("" + UserInfo.getUId());
        userIdTextView.setTextColor(Color.parseColor("#1AFFFFFF"));
        userIdTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f * scale);
        userIdTextView.setDrawingCacheEnabled(true);
        userIdTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        userIdTextView.layout(0, 0, userIdTextView.getMeasuredWidth(),
                userIdTextView.getMeasuredHeight());
        Bitmap userIdBitmap = Bitmap.createBitmap(userIdTextView.getDrawingCache());
        userIdTextView.setDrawingCacheEnabled(false);

        TextView idTextView = new TextView(getContext());
        // The task id is drawn in base 32 through change10to32, in lowercase.
        idTextView.setText(change10to32("" + mDataBean.getId()).toLowerCase());
        idTextView.setTextColor(Color.parseColor("#1AFFFFFF"));
        idTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f * scale);
        idTextView.setDrawingCacheEnabled(true);
        idTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        idTextView.layout(0, 0, idTextView.getMeasuredWidth(),
                idTextView.getMeasuredHeight());
        Bitmap idBitmap = Bitmap.createBitmap(idTextView.getDrawingCache());
        idTextView.setDrawingCacheEnabled(false);

        TextView userTextView = new TextView(getContext());
        // The user name is drawn in opaque white at 7sp times scale, unlike the faint 8sp marks.
        userTextView.setText("@" + AppTokenUtil.getAppUserName());
        userTextView.setTextColor(Color.parseColor("#FFFFFF"));
        userTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7.0f * scale);
        userTextView.setDrawingCacheEnabled(true);
        userTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        userTextView.layout(0, 0, userTextView.getMeasuredWidth(),
                userTextView.getMeasuredHeight());
        Bitmap userBitmap = Bitmap.createBitmap(userTextView.getDrawingCache());
        userTextView.setDrawingCacheEnabled(false);

        TextView brandTextView = new TextView(getContext());
        brandTextView.setText("绘梦");
        brandTextView.setTextColor(Color.parseColor("#1AFFFFFF"));
        brandTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f * scale);
        brandTextView.setDrawingCacheEnabled(true);
        brandTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        brandTextView.layout(0, 0, brandTextView.getMeasuredWidth(),
                brandTextView.getMeasuredHeight());
        Bitmap brandBitmap = Bitmap.createBitmap(brandTextView.getDrawingCache());
        brandTextView.setDrawingCacheEnabled(false);

        // The icon mark is scaled by the same factor; thumbImageWithInSampleSize decodes the
        // drawable at full size first.
        Bitmap b1 = thumbImageWithInSampleSize(scale, R.drawable.ai_draw_watermask_1);

        // The name holds the image index and the current time in milliseconds, e.g.
        // "ai_draw_result2" followed by the time, so repeated saves of one image get distinct
        // files unless made in the same millisecond.
        String name = "ai_draw_result" + imagePosition + System.currentTimeMillis();

        createWaterMaskBitmap(bitmap, brandBitmap, b1,
                userBitmap,
                userIdBitmap, idBitmap, name, imagePosition, waterPosition, scale, preview, listener, imageType);
    }

    /**
     * Copies src into a new ARGB_8888 bitmap and, only for tasks with price 0, draws the marks on
     * it. Previews go into their pager page at once; saves are compressed on a new worker thread
     * into the share folder and recorded in mAiDrawPaths and mSaveImagePaths before the listener
     * hears of success. Returns the composed bitmap either way, or null when src is null.
     */
    private Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermarkName, Bitmap watermarkIcon,
                                         Bitmap userBitmap, Bitmap userIdBitmap, Bitmap idBitmap, String name, int imagePosition, int waterPosition, float scale, boolean preview, OnSaveImageListener listener, String imageType) {
        if (src == null) {
            return null;
        }

        // 获取原图片与水印图片的宽与高
        int w = src.getWidth();
        int h = src.getHeight();
        int markNameW = watermarkName.getWidth();
        int markNameH = watermarkName.getHeight();
        int markIconW = watermarkIcon.getWidth();
        int markIconH = watermarkIcon.getHeight();
        int markUserIdW = userIdBitmap.getWidth();
        int markUserIdH = userIdBitmap.getHeight();
        int markIdW = idBitmap.getWidth();
        int markIdH = idBitmap.getHeight();
        int markUserW = userBitmap.getWidth();
        int markUserH = userBitmap.getHeight();
        // Fixed dp offsets for the top-left user id, not multiplied by scale, unlike margin below.
        int left = UIUtils.dp2Px(10);
        int top = UIUtils.dp2Px(10);

        // Scaled margin: if dp2Px(10) is 30 and scale is 1.125, margin is 33 after truncating
        // 33.75.
        int margin = (int) (UIUtils.dp2Px(10) * scale);
        int markUserSize = (int) (UIUtils.dp2Px(9) * scale);

        // The task id sits in the top-right corner, a second user id copy at the exact centre, the
        // icon two margins above the bottom-left edge, the user name just below it and the brand
        // text at the bottom right. Example with w=1080, margin 33 and a 120-wide id bitmap:
        // idLeftPosition = 1080 - 120 - 33 = 927.
        int idLeftPosition = w - markIdW - margin;
        int userIdLeftPosition = (w - markUserIdW) / 2;
        int userIdTopPosition = (h - markUserIdH) / 2;

        int markIconTop = h - markIconH - margin * 2;
        int markUserTop = h - markUserH - markUserSize;
        int brandTop = h - markNameH - margin;
        int brandLeft = w - markNameW - margin;

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        // 画入原图片
        cv.drawBitmap(src, 0, 0, null);
        // 画入水印图片
        if (mDataBean != null && mDataBean.getPrice() == 0) {
            // Reached only when the task's price is 0; any other price leaves a plain copy of src
            // without local marks.
            cv.drawBitmap(userIdBitmap, left, top, null);
            cv.drawBitmap(idBitmap, idLeftPosition, margin, null);
            cv.drawBitmap(userIdBitmap, userIdLeftPosition, userIdTopPosition, null);

            cv.drawBitmap(watermarkIcon, margin, markIconTop, null);
            cv.drawBitmap(userBitmap, margin, markUserTop, null);

            cv.drawBitmap(watermarkName, brandLeft, brandTop, null);
        }

        cv.save();
        cv.restore();

        if (preview) {
            showImage(bitmap, imagePosition);
            // Hides the loading overlay once the last expected preview arrives. With row 0,
            // mPreviewAiDrawPaths is empty, size - 1 is -1 and every preview passes; with three
            // server previews recorded, only position 2 or higher does.
            if (imagePosition >= mPreviewAiDrawPaths.size() - 1) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissImageLoadingAnim();
                        }
                    });
                }
            }
            return bitmap;
        }

        // Encoding and file writing run off the main thread, so onSaveSuccess and the catch
        // branch's onSaveFail are called on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(SDCardUtil.getSharePictureDir());
                    File shareFile;
                    // The MIME string from loadBitmapByGlide picks the format: jpeg and webp keep
                    // their format at quality 100, and anything else, including the empty string
                    // left by a failed download, becomes PNG.
                    if (imageType.contains("jpeg")) {
                        shareFile = new File(file, "A13_" + name + ".JPEG");
                        FileOutputStream shareStream = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, shareStream);
                        shareStream.flush();
                        shareStream.close();
                    } else if (imageType.contains("webp")) {
                        shareFile = new File(file, "A13_" + name + ".WEBP");
                        FileOutputStream shareStream = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, shareStream);
                        shareStream.flush();
                        shareStream.close();

                    } else {
                        shareFile = new File(file, "A13_" + name + ".PNG");
                        FileOutputStream shareStream = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, shareStream);
                        shareStream.flush();
                        shareStream.close();
                    }
                    // 保存完成
                    mAiDrawPaths.add(shareFile.getAbsolutePath());
                    // The key uses the waterPosition argument, which callers pass as the watermark
                    // row that was selected when they asked.
                    mSaveImagePaths.put(imagePosition + "of" + waterPosition, shareFile.getAbsolutePath());
                    if (listener != null) {
                        listener.onSaveSuccess(imagePosition, waterPosition);
                    }
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("下载失败");
                    if (listener != null) {
                        listener.onSaveFail();
                    }
                    Log.e("WWWWWWW", e.toString());
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * Requests the watermark list for this task id and rebuilds the adapter on the main thread. On
     * success an empty WaterMark is inserted at index 0 as the "no watermark" row, and a previous
     * selection is found again by id; with no previous selection, row 0 is chosen. On an error
     * state or a network failure the list becomes that single empty row, selected, and only the
     * error state shows its message. Each branch returns early if the fragment is detached or
     * mHandler is not yet set.
     */
    private void loadWaterMasks(int skuId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", skuId + "");
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/mall/sku/watermark/ai", params, new ResultCallback<AiWaterMaskBean>() {
            @Override
            public void onResponse(AiWaterMaskBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMaskAdapter.getData().clear();
                            List<AiWaterMaskBean.DataBean.WaterMark> waterMarkList = response.getData().getList();
                            AiWaterMaskBean.DataBean.WaterMark emptyWaterMask = new AiWaterMaskBean.DataBean.WaterMark();
                            waterMarkList.add(0, emptyWaterMask);
                            // First load: row 0 becomes the selection.
                            if (mCurrentWaterMask == null) {
                                mCurrentWaterMask = response.getData().getList().get(0);
                                mCurrentWaterPos = 0;
                            } else {
                                // Later loads look the old selection up by id among the fresh
                                // entries, so its row and purchase data come from the new
                                // response; if several entries share the id the last one wins, and
                                // with no match the old object and row are kept.
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    if (response.getData().getList().get(i).getId() == mCurrentWaterMask.getId()) {
                                        mCurrentWaterMask = response.getData().getList().get(i);
                                        mCurrentWaterPos = i;
                                    }
                                }
                            }
                            mCurrentWaterMask.setSelected(true);
                            mMaskAdapter.addData(response.getData().getList());
                            mMaskAdapter.notifyDataSetChanged();
                            // Row 0 needs no scrolling; otherwise the scroll is posted again, so
                            // it runs only after this runnable and its notifyDataSetChanged have
                            // finished.
                            if (mCurrentWaterPos == 0) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWaterMaskPannel.smoothScrollToPosition(mCurrentWaterPos);
                                }
                            });
                        }
                    });
                } else if (response != null && response.getState() != null) {
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mMaskAdapter.getData().clear();
                            mCurrentWaterMask = new AiWaterMaskBean.DataBean.WaterMark();
                            mCurrentWaterPos = 0;
                            mCurrentWaterMask.setSelected(true);
                            List<AiWaterMaskBean.DataBean.WaterMark> list = new ArrayList<>();
                            list.add(mCurrentWaterMask);
                            mMaskAdapter.addData(list);
                            mMaskAdapter.notifyDataSetChanged();
                        }
                    });
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (mHandler == null || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mMaskAdapter.getData().clear();
                        mCurrentWaterMask = new AiWaterMaskBean.DataBean.WaterMark();
                        mCurrentWaterPos = 0;
                        mCurrentWaterMask.setSelected(true);
                        List<AiWaterMaskBean.DataBean.WaterMark> list = new ArrayList<>();
                        list.add(mCurrentWaterMask);
                        mMaskAdapter.addData(list);
                        mMaskAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * One handler for the back button, the four share targets, the save, publish, redraw and share
     * actions and the mall link. Save, publish and share refuse a watermark row other than 0 whose
     * isPurchased is 0, and offer the purchase dialog instead.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.ai_share_moments, R.id.ai_share_qq, R.id.ai_share_wechat,
            R.id.ai_share_weibo, R.id.water_save, R.id.water_push_topic, R.id.water_redraw, R.id.water_share, R.id.tv_go_buy})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            case R.id.ai_share_moments:
            case R.id.ai_share_qq:
            case R.id.ai_share_wechat:
            case R.id.ai_share_weibo:
                // Share flow: each post of mShowShareDialogRunnable shows the share progress when
                // it is hidden and hides it when it is showing. If no file exists yet for this
                // image and watermark, one is saved first; the file is then loaded into
                // mAiDrawResultShare, and shareClick runs 500 ms later.
                String sharePath = mSaveImagePaths.get(mCurrentPosition + "of" + mCurrentWaterPos);
                if (mHandler != null && mShowShareDialogRunnable != null) {
                    mHandler.post(mShowShareDialogRunnable);
                }
                if(TextUtils.isEmpty(sharePath)){
                    saveAiDrawResultWithWaterMask(mDataBean.getUrls().get(mCurrentPosition), mCurrentPosition, mCurrentWaterPos, false, new OnSaveImageListener() {
                        @Override
                        public void onSaveFail() {
                            if (mHandler != null && mShowShareDialogRunnable != null) {
                                mHandler.post(mShowShareDialogRunnable);
                            }
                        }

                        @Override
                        public void onSaveSuccess(int imagePosition, int waterPosition) {
                            // Runs on the save worker thread, so the UI work is posted to
                            // mHandler; an empty lookup only toggles the progress and skips the
                            // share.
                            String sharePath = mSaveImagePaths.get(imagePosition + "of" + waterPosition);
                            if(TextUtils.isEmpty(sharePath)){
                                if (mHandler != null && mShowShareDialogRunnable != null) {
                                    mHandler.post(mShowShareDialogRunnable);
                                }
                                return;
                            }
                            if(mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // shareClick is scheduled 500 ms after this asynchronous
                                        // Glide load starts.
                                        Glide.with(getContext()).load(sharePath).into(mAiDrawResultShare);
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                if (mHandler != null && mShowShareDialogRunnable != null) {
                                                    mHandler.post(mShowShareDialogRunnable);
                                                }
                                                shareClick(view);
                                            }
                                        }, 500);
                                    }
                                });
                            }
                        }
                    });
                    return;
                }
                if (mHandler != null && mShowShareDialogRunnable != null) {
                    mHandler.post(mShowShareDialogRunnable);
                }
                // Same sequence for an already saved file, without waiting for a save.
                Glide.with(getContext()).load(sharePath).into(mAiDrawResultShare);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareClick(view);
                    }
                }, 500);
                break;
            case R.id.water_save:
                // Row 0 (no watermark) is always allowed; another row with isPurchased 0 opens the
                // purchase confirmation and stops here.
                if (mCurrentWaterPos != 0) {
                    if (mCurrentWaterMask.getIsPurchased() == 0) {
                        AiBuyWatermaskConfirmDialog dialog = new AiBuyWatermaskConfirmDialog(getActivity(),
                                mCurrentWaterMask.getName(), mCurrentWaterMask.getSpuId(), mCurrentWaterMask.getGoodsId());
                        dialog.show();
                        return;
                    }
                }
                // The loading dialog is closed by each listener outcome below and right after a
                // direct save to the album.
                DialogHelper.getInstance().show(getActivity(), 1, 200L);
                String savedImage = mSaveImagePaths.get(mCurrentPosition + "of" + mCurrentWaterPos);
                if (TextUtils.isEmpty(savedImage)) {
                    // onSaveSuccess runs on the save worker thread, so saveToAlbum is called from
                    // there.
                    saveAiDrawResultWithWaterMask(mDataBean.getUrls().get(mCurrentPosition), mCurrentPosition, mCurrentWaterPos, false, new OnSaveImageListener() {
                        @Override
                        public void onSaveFail() {
                            DialogHelper.getInstance().close();
                        }

                        @Override
                        public void onSaveSuccess(int imagePosition, int waterPosition) {
                            String savedImagePath = mSaveImagePaths.get(imagePosition + "of" + waterPosition);
                            if (!TextUtils.isEmpty(savedImagePath)) {
                                CommonUtil.saveToAlbum(getActivity(), mSaveImagePaths.get(imagePosition + "of" + waterPosition), true);
                            }
                            DialogHelper.getInstance().close();
                        }
                    });
                    return;
                }
                CommonUtil.saveToAlbum(getActivity(), savedImage, true);
                DialogHelper.getInstance().close();
                break;
            case R.id.water_push_topic:
                if (mCurrentWaterPos != 0) {
                    if (mCurrentWaterMask.getIsPurchased() == 0) {
                        AiBuyWatermaskConfirmDialog dialog = new AiBuyWatermaskConfirmDialog(getActivity(),
                                mCurrentWaterMask.getName(), mCurrentWaterMask.getSpuId(), mCurrentWaterMask.getGoodsId());
                        dialog.show();
                        return;
                    }
                }
                DialogHelper.getInstance().show(getActivity(), 1, 200L);
                // Publish flow: gathers the saved file of every image for the current watermark
                // and saves the missing ones. Completions are posted to mHandler, so paths is only
                // touched on the main thread. Example: with three URLs where image 1 is missing,
                // the loop adds two paths, then the save completion adds the third and calls
                // pushTopicReady.
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                    String path = mSaveImagePaths.get(i + "of" + mCurrentWaterPos);
                    if (!TextUtils.isEmpty(path)) {
                        paths.add(path);
                    } else {
                        saveAiDrawResultWithWaterMask(mDataBean.getUrls().get(i), i, mCurrentWaterPos, false, new OnSaveImageListener() {
                            @Override
                            public void onSaveFail() {
                                DialogHelper.getInstance().close();
                            }

                            @Override
                            public void onSaveSuccess(int imagePosition, int waterPosition) {
                                if (mHandler == null) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String savedImagePath = mSaveImagePaths.get(imagePosition + "of" + waterPosition);
                                        paths.add(savedImagePath);
                                        if (paths.size() == mDataBean.getUrls().size()) {
                                            pushTopicReady();
                                        }
                                    }
                                });
                            }
                        });
                    }
                    // When every file already exists this check fires on the last pass of the
                    // loop; the order in paths does not matter, because pushTopicReady reads
                    // mSaveImagePaths again by index.
                    if (paths.size() == mDataBean.getUrls().size()) {
                        pushTopicReady();
                    }
                }
                break;
            case R.id.water_redraw:
                // Opens AddAiImageFragment for the same task, then pops this page.
                BaseFragment fromMineFragment = new AddAiImageFragment(mDataBean, true);
                fromMineFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity((Activity) getContext(), fromMineFragment);
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.water_share:
                if (mCurrentWaterPos != 0) {
                    if (mCurrentWaterMask.getIsPurchased() == 0) {
                        AiBuyWatermaskConfirmDialog dialog = new AiBuyWatermaskConfirmDialog(getActivity(),
                                mCurrentWaterMask.getName(), mCurrentWaterMask.getSpuId(), mCurrentWaterMask.getGoodsId());
                        dialog.show();
                        return;
                    }
                }
                // Only reveals the share panel; the chosen channel button then runs the share flow
                // above.
                mSharePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_go_buy:
                // The mall page opens on top of this one; onResume reloads the watermark list when
                // the user comes back.
                BaseFragment mallHomePageFragment = new MallHomePageFragment(1);
                mallHomePageFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), mallHomePageFragment);
                break;
        }
    }

    /**
     * Starts producing one image with the current watermark. Row 0 loads the original URL and
     * draws local marks when the price is 0. Other rows build a server composite URL with
     * getMallComposePic from the task id, the source URL and the watermark goods id. Previews send
     * useDefaultInfo 1, show the loading overlay and record the URL in mPreviewAiDrawPaths; saves
     * send useDefaultInfo 0 and run only when isPurchased is 1. When the selection or the task is
     * missing, or a save is not purchased, it returns without calling the listener.
     */
    private void saveAiDrawResultWithWaterMask(String url, int imagePosition, int waterPosition, boolean preview, OnSaveImageListener listener) {
        if (mCurrentWaterPos == 0) {
            loadBitmapByGlide(url, preview, imagePosition, waterPosition, listener);
        } else {
            if (mCurrentWaterMask == null) {
                return;
            }
            if (mDataBean == null) {
                return;
            }
            if (!preview) {
                if (mCurrentWaterMask.getIsPurchased() != 1) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("aiImageTaskId", mDataBean.getId() + "");
                params.put("url", url + "");
                params.put("watermarkGoodsId", mCurrentWaterMask.getGoodsId() + "");
                params.put("isThumbnail", "0");
                params.put("useDefaultInfo", 0 + "");
                String result2 = CommonUtil.getMallComposePic("http://api.example/avg-portal-api/mall/watermark/composite/ai", params);
                loadBitmapByGlide(result2, preview, imagePosition, waterPosition, listener);
                return;
            }
            showImageLoadingAnim();
            HashMap<String, String> params = new HashMap<>();
            params.put("aiImageTaskId", mDataBean.getId() + "");
            params.put("url", url + "");
            params.put("watermarkGoodsId", mCurrentWaterMask.getGoodsId() + "");
            params.put("isThumbnail", "0");
            params.put("useDefaultInfo", 1 + "");
            String result = CommonUtil.getMallComposePic("http://api.example/avg-portal-api/mall/watermark/composite/ai", params);
            mPreviewAiDrawPaths.add(result);
            loadBitmapByGlide(result, preview, imagePosition, waterPosition, listener);
        }
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Hands every image file for the current watermark, in image order, plus the task description
     * and theme to AddPicsFragment.openFromAi. The loading dialog is closed first, and nothing
     * opens when the task has no theme.
     */
    private void pushTopicReady() {
        List<String> aiPics = new ArrayList<>();
        for (int i = 0; i < mDataBean.getUrls().size(); i++) {
            aiPics.add(mSaveImagePaths.get(i + "of" + mCurrentWaterPos));
        }

        DialogHelper.getInstance().close();
        if (mDataBean != null && mDataBean.getTheme() != null) {
            List<ThemeTopicBean.DataBean> list = new ArrayList<>();
            list.add(mDataBean.getTheme());
            AddPicsFragment.openFromAi(getActivity(), aiPics, mDataBean.getDescription(), list, mPageParamBean);
        }
    }

    /**
     * Decodes a drawable resource and redraws it, scaled from the top-left corner, into a bitmap
     * of the scaled size; e.g. a 200x80 icon at scale 1.125 becomes 225x90. If a side truncates to
     * 0, Bitmap.createBitmap throws IllegalArgumentException.
     */
    public Bitmap thumbImageWithInSampleSize(float scale, int id) {
        Bitmap result = null;
        Bitmap src = BitmapFactory.decodeResource(getResources(), id);
        int newWidth = (int) (src.getWidth() * scale);
        int newHeight = (int) (src.getHeight() * scale);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale, 0, 0);
        result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, matrix, new Paint());
        return result;
    }

    /**
     * A PublishTopicEvent closes this page; EventBus delivers it on the main thread while the
     * fragment is registered, between onViewCreated and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * A ReDrawAiEvent closes this page the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReDrawAiEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Index of the image shown in the pager; onPageSelected updates it, and save and share use it
     * to pick the file.
     */
    private int mCurrentPosition;

    /**
     * Builds one page view per non-empty URL for the given layout type and attaches them to the
     * matching pager and counter. Pages are inflated up front and kept in mCoverViewList, which
     * CoverPagerAdapter serves. Returns before creating an adapter when there are no URLs.
     */
    private void initViewPager(int type) {
        mCoverViewList.clear();

        List<String> tmpCoverSrcList = new ArrayList<>();
        mCoverViewSrcList.clear();

        for (String coverUrl : mDataBean.getUrls()) {
            if (!TextUtils.isEmpty(coverUrl)) {
                tmpCoverSrcList.add(coverUrl);
            }
        }
        mCoverImgNumber = tmpCoverSrcList.size();
        mCoverViewSrcList.addAll(tmpCoverSrcList);

        // Defaults to the horizontal pager; the loop reassigns it and currentPosition for the
        // given type, so with no URLs neither changes.
        FixBugViewpager viewPager = mHorViewPager;

        for (int i = 0; i < mCoverViewSrcList.size(); i++) {

            View view;
            if (type == HOR_TYPE) {
                view = mInflater.inflate(R.layout.ai_result_hor_layout, null, false);
                mCoverViewList.add(view);
                viewPager = mHorViewPager;
                currentPosition = mHorPosition;
            } else if (type == VER_TYPE) {
                view = mInflater.inflate(R.layout.ai_result_ver_layout, null, false);
                mCoverViewList.add(view);
                viewPager = mVerViewPager;
                currentPosition = mVerPosition;
            } else if (type == VER_MID_TYPE) {
                view = mInflater.inflate(R.layout.ai_result_ver_mid_layout, null, false);
                mCoverViewList.add(view);
                viewPager = mVerMiddleViewPager;
                currentPosition = mVerMiddlePosition;
            } else {
                view = mInflater.inflate(R.layout.ai_result_ver_long_layout, null, false);
                mCoverViewList.add(view);
                viewPager = mVerLongViewPager;
                currentPosition = mVerLongPosition;
            }
        }

        if (mCoverViewSrcList.size() < 1) {
            return;
        }

        mCoverPagerAdapter = new CoverPagerAdapter();
        viewPager.setAdapter(mCoverPagerAdapter);

        mCoverPagerAdapter.notifyDataSetChanged();

        // A limit of 1 keeps one page attached on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        currentPosition.setText(1 + "/" + mCoverImgNumber);

        // These loads only draw when mPreviewAiDrawPaths already holds an entry for the page;
        // otherwise showImage(Bitmap) fills the page later, when its preview is composed.
        for (int i = 0; i < mCoverViewList.size(); i++) {
            showImage(mCoverViewList.get(i), i);
        }
        // A single image needs no counter.
        if (mCoverViewList.size() > 1) {
            currentPosition.setVisibility(View.VISIBLE);
        } else {
            currentPosition.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // State 1 is SCROLL_STATE_DRAGGING and 2 is SCROLL_STATE_SETTLING:
                        // pull-to-refresh is disabled while a page is dragged and enabled again
                        // once it settles.
                        if (mSwipeRefreshLayout == null) {
                            return;
                        }
                        if (state == 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                        } else if (state == 2) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // With N pages and positions below N, index equals position. Example: 3
                        // images and page 2 selected give the counter "3/3" and currentImageName
                        // "share2" plus the watermark row, e.g. "share21" for row 1.
                        int currentPage = position % mCoverViewList.size();
                        if (currentPage < mCoverViewList.size()) {
                            int index;
                            if (mCoverImgNumber > 0) {
                                index = currentPage % mCoverImgNumber;
                            } else {
                                index = currentPage;
                            }

                            currentPosition.setText((index + 1) + "/" + mCoverImgNumber);
                            currentImageName = "share" + index + mCurrentWaterPos;
                            mCurrentPosition = index;
                        }
                    }
                }
        );
        viewPager.setAdapter(mCoverPagerAdapter);
    }

    /**
     * Serves the prebuilt page views; destroyItem does nothing, so pages stay in the container and
     * are attached again on demand.
     */
    class CoverPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    View v = null;
                    v = mCoverViewList.get(position % mCoverViewList.size());
                    // A view still attached to the container is removed before addView, since
                    // adding a view that already has a parent throws IllegalStateException; any
                    // error returns null instead of a page.
                    if (container.equals(v.getParent())) {
                        container.removeView(v);
                    }
                    container.addView(v);
                    return v;
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getCount() {
            return mCoverViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the view objects themselves, as returned by instantiateItem.
            return view == object;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_draw_result_layout, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets up the page after inflation: registers for events, shows the page loading view, sizes
     * the status bar spacer and applies dark status bar text. It then creates the main-thread
     * Handler and the runnables that coordinate dialogs and binding. bindView is posted rather
     * than called, so it runs after this method finishes, and the page loading view is dismissed
     * 1000 ms later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        showLoadingView1();
        // 初始化透明状态栏
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }

        // Status bar styling is best effort; any exception from ImmersionBar is ignored.
        try {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true, 0.9f);
            immersionBar.init();
        } catch (Exception e) {
        }

        // Tapping the watermark chooser header opens the tips dialog.
        mLLChooseWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AvatarTipsDialog(getActivity()).show();
            }
        });

        // new Handler() binds to the calling thread's looper, here the main thread, so every post
        // below runs on the main thread.
        mHandler = new Handler();
        // The first share file name is the creation time. Paging through the images or switching
        // watermark replaces it with "share<index><watermark>".
        currentImageName = System.currentTimeMillis() + "";
        // Two-step toggle used by BuildImagesTask: the first post shows mMakePicProgress; the
        // second finds it showing, dismisses it and clicks mClickView again, so shareClick runs
        // once more with the fresh bitmap. mClickView is set only when shareClick starts a build.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mMakePicProgress != null && !mMakePicProgress.isShowing()) {
                    mMakePicProgress.show();
                } else if(mMakePicProgress != null) {
                    mMakePicProgress.dismiss();
                    if (mClickView != null) {
                        mClickView.callOnClick();
                    }
                }
            }
        };
        // Same show-or-hide toggle for mShareProgress, without a second click.
        mShowShareDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (mShareProgress != null && !mShareProgress.isShowing()) {
                    mShareProgress.show();
                } else if (mShareProgress != null) {
                    mShareProgress.dismiss();
                }
            }
        };
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                bindView();
            }
        };
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.post(mBindViewRunnable);
        }

        mSavedImageRunnable = new Runnable() {
            @Override
            public void run() {
                afterSavedImage();
            }
        };

        // Dismisses the page loading view after a fixed 1000 ms, whether or not any preview has
        // arrived.
        mShowShareRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        };
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.postDelayed(mShowShareRunnable, 1000);
        }

        CommonUtil.boldText(mWaterMaskTitle);
        CommonUtil.boldText(mGoBuyWatermask);
    }

    /**
     * Fills mPageParamBean, which this page passes on to the pages it opens through
     * setFromPageParamInfo and to AddPicsFragment.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图结果页");
        mPageParamBean.setPageUrl("/ai/image/result");
        mPageParamBean.setPageDetailType("ai_image_result");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Confirms the task the first time the page pauses, unless the constructor said it was already
     * confirmed; the flag then stops repeats on later pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mDataBean != null && !mHadConfirm) {
            confirmAiDrawResult(mDataBean.getId());
            mHadConfirm = true;
        }
    }

    /**
     * Reloads watermarks on every resume, e.g. after returning from the mall page, and logs a
     * WeChat share started before leaving as successful; QQ results arrive through onComplete
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDataBean != null) {
            loadWaterMasks(mDataBean.getId());
        }
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
    }

    /**
     * Unregisters from EventBus, drops pending runnables and deletes the share PNG for the current
     * name. A worker thread then deletes each saved file recorded for image index i and watermark
     * row j below the adapter's size.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mShowShareRunnable != null) {
            mHandler.removeCallbacks(mShowShareRunnable);
        }
        String shareComicPath = SDCardUtil.getSharePictureDir() + "A13_" + currentImageName + ".PNG";
        File file = new File(shareComicPath);
        if (file.exists()) {
            file.delete();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(mDataBean == null){
                    return;
                }
                for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                    for (int j = 0; mMaskAdapter != null && j < mMaskAdapter.getDataSize(); j++) {
                        String path = mSaveImagePaths.get(i + "of" + j);
                        if (!TextUtils.isEmpty(path)) {
                            File imageFile = new File(path);
                            if (imageFile.exists()) {
                                imageFile.delete();
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Back first closes an open share panel; otherwise it finishes the whole hosting activity. The
     * press is always reported as handled.
     */
    public boolean doBack() {
        if (mSharePanel.getVisibility() == View.VISIBLE) {
            mSharePanel.setVisibility(View.GONE);
            return true;
        }
        getActivity().finish();

        return true;
    }

    /**
     * Counter label of the pager in use; initViewPager assigns it for the chosen layout type.
     */
    private TextView currentPosition = mHorPosition;

    private AiDrawResultFragment.CoverPagerAdapter mCoverPagerAdapter;
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    /**
     * Count of non-empty image URLs, set by initViewPager and used for the counter text and the
     * page index arithmetic; onPageSelected guards the zero case.
     */
    private int mCoverImgNumber = 1;

    /**
     * Puts a composed preview into its page's image view through Glide, which also loads a
     * thumbnail at 10% size. Positions without a prebuilt page are ignored: if the second of three
     * URLs is empty there are two pages, and the third image's position 2 is dropped.
     */
    private void showImage(Bitmap bitmap, int position) {
        if (bitmap == null || mCoverViewList.size() <= position) {
            return;
        }

        View view = mCoverViewList.get(position);

        ImageView imageView = view.findViewById(R.id.image);

        Glide.with(getContext())
                .asDrawable()
                .load(bitmap)
                .thumbnail(0.1f)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Loads a page from its recorded preview URL, using ImageCacheUtil's cache file when one
     * exists and otherwise the network with a time-based signature. Does nothing when the page or
     * the URL for this position is missing.
     */
    private void showImage(View view, int position) {
        if (view == null || mCoverViewSrcList.size() <= position || mPreviewAiDrawPaths.size() <= position) {
            return;
        }

        ImageView imageView = view.findViewById(R.id.image);

        String url = mPreviewAiDrawPaths.get(position % mCoverImgNumber);
        if (!TextUtils.isEmpty(url) && imageView != null) {
            StringBuilder stringBuilder = new StringBuilder(url);
            File cacheFile = ImageCacheUtil.getCacheFile(getActivity(), stringBuilder.toString());
            if (cacheFile != null && cacheFile.exists()) {
                Glide.with(getActivity()).load(cacheFile).into(imageView);
            } else {
                Glide.with(getActivity()).load(CommonUtil.getGlideUrl(stringBuilder.toString()))
                        .signature(new ObjectKey(System.currentTimeMillis()))
                        .into(imageView);
            }
        }
    }

    /**
     * Share button waiting for the share bitmap; mShowDialogRunnable clicks it again once
     * BuildImagesTask finishes, and shareClick clears it on entry.
     */
    private View mClickView;

    private void showImageLoadingAnim() {
        DialogHelper.getInstance().show(getActivity(), mImageLoadingPanel, 150);
    }

    private void dismissImageLoadingAnim() {
        DialogHelper.getInstance().dismiss(mImageLoadingPanel);
    }

    /**
     * Set true in BuildImagesTask.onPreExecute and false in doInBackground; volatile because the
     * background thread writes it while shareClick reads it on the main thread. A tap during a
     * build starts no second build.
     */
    private volatile boolean isLoadingShareBitmap = false;

    private Bitmap shareBitmap;

    /**
     * currentImageName at the moment the last share bitmap build started; shareClick rebuilds when
     * the two differ.
     */
    private String mShareBitmapName;

    /**
     * Two-phase share. A call with no bitmap, or with a bitmap built under another name, starts
     * BuildImagesTask and returns; mShowDialogRunnable clicks the button again once the file is
     * written. That second call builds a ShareInfo for the chosen channel, logs the share start
     * with the login state, checks that the target app is installed and hands off. A tap while a
     * build is running is dropped.
     */
    final void shareClick(View view) {
        mClickView = null;
        if (mDataBean == null) {
            return;
        }
        // Same path BuildImagesTask writes, e.g. "A13_share10.PNG" inside the share folder for
        // image 1 with watermark row 0.
        String shareComicPath = SDCardUtil.getSharePictureDir()
                + "A13_" + currentImageName + ".PNG";
        if (bitmap == null || !currentImageName.equals(mShareBitmapName)) {
            if (!isLoadingShareBitmap) {
                mClickView = view;
                BuildImagesTask buildImagesTask = new AiDrawResultFragment.BuildImagesTask();
                buildImagesTask.execute();
            }
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        switch (view.getId()) {
            case R.id.ai_share_wechat:
                // WeChat targets require the app; mFromWx makes onResume log success on return.
                if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    return;
                }
                mFromWx = true;
                mShareType = 0;
                // Each branch sets its own channel code and share type; title, text, description
                // and link are left empty.
                shareInfo.setShareChannel(101);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setDesc("");
                shareInfo.setLink("");
                shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), shareComicPath));
                break;
            case R.id.ai_share_moments:
                if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                    ToastUtil.getInstance().toast("未安装微信客户端");
                    return;
                }
                mFromWx = true;
                mShareType = 1;
                shareInfo.setShareChannel(102);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setDesc("");
                shareInfo.setLink("");
                shareInfo.setImage(com.netease.avg.sdk.util.CommonUtil.shareBuildWechatPicUri(getContext(), shareComicPath));
                break;
            // QQ gets the file path plus the bitmap as its thumbnail; its install check comes
            // after logging, below.
            case R.id.ai_share_qq:
                mShareType = 2;
                shareInfo.setShareChannel(105);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setDesc("");
                shareInfo.setLink("");
                shareInfo.setShareThumb(bitmap);
                shareInfo.setImage(shareComicPath);
                break;
            // Weibo is sent the bitmap itself through shareWB, also checked for install after
            // logging.
            case R.id.ai_share_weibo:
                mShareType = 4;
                shareInfo.setShareChannel(100);
                shareInfo.setTitle("");
                shareInfo.setText("");
                shareInfo.setText("");
                shareInfo.setImage(shareComicPath);
                shareInfo.setShareBitmap(bitmap);
                break;
        }

        mShareSession = DeviceUtils.getShareSession();
        // Logs the share start: the fourth argument is 0 here and 1 in shareSuccess, and the fifth
        // is 1 only for a logged-in user.
        if (AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(2,
                    mDataBean.getId(), mShareType,
                    0, 1, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(2,
                    mDataBean.getId(), mShareType,
                    0, 0, mShareSession);
        }

        if (view.getId() == R.id.ai_share_weibo) {
            if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                ToastUtil.getInstance().toast("未安装微博客户端");
                return;
            }
            CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareBitmap());
        } else if (view.getId() == R.id.ai_share_qq) {
            if (!CommonUtil.isQqInstall(getContext().getApplicationContext())) {
                ToastUtil.getInstance().toast("未安装QQ客户端");
                return;
            }
            CommonUtil.shareQQ1(getActivity(), shareInfo, null);
        } else {
            CommonUtil.shareWx(2, getActivity(), shareInfo);
        }

    }

    /**
     * Renders one watermark row and makes it selectable.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }

        public void bindView(AiWaterMaskBean.DataBean.WaterMark dataBean, int position) {
            if (dataBean == null || !isAdded()) {
                return;
            }
            ImageView avatarImage = (ImageView) itemView.findViewById(R.id.avatar_image);
            ImageView avatarNoUse = (ImageView) itemView.findViewById(R.id.avatar_image_nouse);
            View selectImage = itemView.findViewById(R.id.avatar_image_select);
            TextView userState = (TextView) itemView.findViewById(com.netease.avg.vivo.R.id.tv_watermask_name);
            ImageView officialImage = itemView.findViewById(R.id.iv_official);
            // Row 0 is the "no watermark" entry, with a placeholder image and a fixed label saying
            // so; other rows load their preview image and name.
            if (position != 0) {
                avatarImage.setVisibility(View.VISIBLE);
                avatarNoUse.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadBoxCover(
                        2,
                        AiDrawResultFragment.this, dataBean.getPreviewUrl(), avatarImage);
                userState.setText(dataBean.getName());
            } else {
                avatarImage.setVisibility(View.GONE);
                avatarNoUse.setVisibility(View.VISIBLE);
                userState.setText("不使用水印");
            }
            // The badge marks rows that are goods (spuId above 0) and not yet purchased.
            if(position != 0 && dataBean.getSpuId() > 0 && dataBean.getIsPurchased() == 0){
                officialImage.setVisibility(View.VISIBLE);
            }else {
                officialImage.setVisibility(View.GONE);
            }

            // The selected row turns pink and scrolls its name as a marquee; a TextView marquee
            // only runs while the view is selected, hence setSelected(true) and the focus flags.
            if (dataBean.isSelected()) {
                selectImage.setVisibility(View.VISIBLE);
                userState.setTextColor(Color.parseColor("#FF7CC0"));
                userState.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                userState.setSingleLine(true);
                userState.setSelected(true);
                userState.setFocusable(true);
                userState.setFocusableInTouchMode(true);
            } else {
                selectImage.setVisibility(View.GONE);
                userState.setTextColor(Color.parseColor("#333333"));
                userState.setEllipsize(TextUtils.TruncateAt.END);
                userState.setSingleLine(true);
            }

            // Choosing a row moves the selection, renames the share file to "share<image><row>"
            // and rebuilds every preview with the new watermark; saved files for other rows stay
            // in mSaveImagePaths and can be reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentWaterMask != null) {
                        mCurrentWaterMask.setSelected(false);
                    }
                    mCurrentWaterPos = position;
                    currentImageName = "share" + mCurrentPosition + mCurrentWaterPos;
                    mCurrentWaterMask = dataBean;
                    mCurrentWaterMask.setSelected(true);
                    mMaskAdapter.notifyDataSetChanged();
                    // Clearing mPreviewAiDrawPaths before the loop restarts the preview URL list
                    // for the new watermark, so index i matches image i when no URL is empty.
                    mAiDrawPaths.clear();
                    mPreviewAiDrawPaths.clear();
                    mPicFinishNum = 0;
                    if (mDataBean.getUrls() != null) {
                        for (int i = 0; i < mDataBean.getUrls().size(); i++) {
                            String url = mDataBean.getUrls().get(i);
                            if(!TextUtils.isEmpty(url)){
                                saveAiDrawResultWithWaterMask(url, i, mCurrentWaterPos, true, null);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Flat adapter with no header, footer or load-more; every view type gets the same item layout
     * and holder.
     */
    class WaterMaskAdapter extends BasePageRecyclerViewAdapter<AiWaterMaskBean.DataBean.WaterMark> {
        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        public WaterMaskAdapter(Context context) {
            super(context);
        }

        /**
         * Only ItemViewHolder instances are bound; the position doubles as the watermark row
         * number, so row 0 must stay the empty entry.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                AiWaterMaskBean.DataBean.WaterMark dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type != TYPE_ITEM) {
                View normal = mInflater.inflate(R.layout.ai_watermask_detail_item,
                        parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(normal);
                return itemViewHolder;
            }
            View normal = mInflater.inflate(R.layout.ai_watermask_detail_item,
                    parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(normal);
            return itemViewHolder;
        }
    }

    /**
     * Outcome of a non-preview save. onSaveSuccess is called on the save worker thread after the
     * path is stored in mSaveImagePaths; onSaveFail comes either from a Glide failure or from that
     * worker thread. saveAiDrawResultWithWaterMask can return without calling either.
     */
    public interface OnSaveImageListener {
        void onSaveSuccess(int imagePosition, int waterPosition);

        void onSaveFail();
    }

    /**
     * Builds the share picture: snapshots mPicLayout on the main thread, writes it as a PNG named
     * after currentImageName in the background, then stores the result in bitmap and posts
     * mShowDialogRunnable, whose second run clicks the share button again.
     */
    private class BuildImagesTask extends AsyncTask<String, Object, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isLoadingShareBitmap = true;
            // Recording the name now lets shareClick notice when the user switches image or
            // watermark while the task runs.
            mShareBitmapName = currentImageName;
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
            // Cache settings are applied before getBitmapByView captures the layout into
            // shareBitmap, and the cache is destroyed right after.
            mPicLayout.setDrawingCacheEnabled(true);
            mPicLayout.setDrawingCacheQuality(1048576);
            mPicLayout.setDrawingCacheBackgroundColor(Color.WHITE);
            shareBitmap = CommonUtil.getBitmapByView(mPicLayout, true);
            mPicLayout.destroyDrawingCache();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                File file = new File(SDCardUtil.getSharePictureDir());
                File shareComicFile = new File(file, "A13_" + currentImageName + ".PNG");
                FileOutputStream shareComicStream = new FileOutputStream(shareComicFile);
                // PNG is lossless, so Bitmap.compress ignores the quality value 40; the flag is
                // cleared whether or not the write succeeds.
                shareBitmap.compress(Bitmap.CompressFormat.PNG, 40, shareComicStream);
                shareComicStream.flush();
                shareComicStream.close();
                isLoadingShareBitmap = false;
            } catch (Exception e) {
                isLoadingShareBitmap = false;
            }
            return shareBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; the second post of the toggle dismisses the progress dialog
            // and clicks the waiting share button again.
            bitmap = result;
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.post(mShowDialogRunnable);
            }
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * QQ share completion from the Tencent SDK counts as success; errors, cancels and warnings are
     * ignored.
     */
    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Forwards the activity result to the Tencent SDK with this fragment as the listener, so
     * onComplete can fire; handleResultData is also called for the QQ share result codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // QQ share result codes
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE
                    || resultCode == Constants.REQUEST_QZONE_SHARE
                    || resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Logs a completed share, dropping a call within 500 ms of the previous one; Math.abs also
     * treats a clock set back by less than 500 ms as a repeat. mLastTime is updated only after the
     * task check, so a call with no task does not restart the window.
     */
    public void shareSuccess() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            return;
        }
        if (mDataBean == null) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        if (getActivity() == null) {
            return;
        }
        // Same log call as at the share start, but with 1 as the fourth argument; the fifth again
        // reflects the login state.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(2,
                    mDataBean.getId(), mShareType,
                    1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(2,
                    mDataBean.getId(), mShareType,
                    1, 1, mShareSession);
        }
    }
}
