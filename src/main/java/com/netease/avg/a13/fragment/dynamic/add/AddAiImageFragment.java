/*
 * Runs the AI image creation form. The user writes a prompt and picks a model, a size group, a
 * ratio within that group and an image count, can add a reference image with a similarity slider,
 * and then submits a free or paid drawing task. The options come from the AiImageInfoBean.DataBean
 * given to the constructor. Each selection change writes a choice field and calls initViewData,
 * which rebuilds the chip rows, fills unset choices from isDefault entries and recomputes the
 * price. Submitting goes through createTask, which checks the coin balance and uploads any
 * reference image, then hands over to createAiImage, which posts the task and opens the result
 * page.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.CreateAiImageParam;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13AiManualDialog;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.flutter.AiHistoryFlutterFagment;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.event.ReDrawAiEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the form state in plain fields that the inner adapters, click listeners and Glide targets
 * all read and write. A value of -1 in an id field, or an empty mChoosePicSizeName, means no
 * choice yet, and initViewData replaces it with the entry flagged isDefault == 1.
 */
public class AddAiImageFragment extends BaseFragment {
    /**
     * Set by initViewData from the selected ratio's supportRefer flag; while it is false, taps on
     * the reference image are refused with a toast.
     */
    private boolean mSupportRefer;
    /**
     * Gate for the upload Glide target in createTask: it is set to 1 just before the load starts
     * and back to 0 once a bitmap has been handled, so a repeated onResourceReady with a valid
     * bitmap is ignored.
     */
    private volatile int mResourceReady;
    /**
     * Pixel size the reference image is scaled to before upload and sent with the task. It comes
     * from the bean on redraw, is recomputed by updateAiImageSize and is overwritten with the real
     * scaled bitmap size in createTask.
     */
    private int mAiImageWidth;
    private int mAiImageHeight;
    /**
     * Reference image source, either a local path from the picker or the previous referUrl on
     * redraw. When empty, the preview controls are hidden and createTask skips the upload step.
     */
    private String mAiImageString;
    /**
     * Set in onViewCreated; the focus listener uses it to ignore focus gained within 300 ms of
     * creation.
     */
    private long mOnCreateTime;
    /**
     * Delayed task that shows the loading dialog, kept so that dismiss and onDestroyView can
     * cancel it before it fires.
     */
    private Runnable mShowDialogRunnable;

    /**
     * Horizontal list of size groups that reads mPicSizeList directly instead of the adapter's own
     * data; it has no paging, header or footer, so the item count is just the list size.
     */
    class PicSizeAdapter extends BasePageRecyclerViewAdapter<String> {

        public PicSizeAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public int getItemCount() {
            if (mPicSizeList != null) {
                return mPicSizeList.size();
            }
            return 0;
        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.add_ai_image_size_item, viewGroup, false);
            return new ChooseItemViewHolder(view);
        }

        /**
         * Null entries and positions past the end of mPicSizeList are skipped without binding.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            if (viewHolder instanceof ChooseItemViewHolder) {
                if (mPicSizeList != null && mPicSizeList.size() > position) {
                    AiImageInfoBean.DataBean.RatioListBean bean = mPicSizeList.get(position);
                    if (bean != null) {
                        ((ChooseItemViewHolder) viewHolder).bindView(bean, position);
                    }
                }
            }
        }

        class ChooseItemViewHolder extends BaseRecyclerViewHolder {
            TextView mSize;

            public ChooseItemViewHolder(View itemView) {
                super(itemView);
                mSize = itemView.findViewById(R.id.size);
            }

            /**
             * Highlights the chip whose name equals mChoosePicSizeName; size groups are matched by
             * name, not by id.
             */
            public void bindView(AiImageInfoBean.DataBean.RatioListBean bean, int position) {
                if (bean == null || mSize == null || !isAdded() || mPicSizeAdapter == null) {
                    return;
                }

                mSize.setText(bean.getName());
                if (bean.getName().equals(mChoosePicSizeName)) {
                    CommonUtil.setStrokeGradientBackground(mSize, getActivity(), 3, "#FFEDF6", 3, "#FF7CC0");
                    mSize.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    CommonUtil.setStrokeGradientBackground(mSize, getActivity(), 3, "#00000000", 3, "#CCCCCC");
                    mSize.setTextColor(Color.parseColor("#333333"));
                }

                mSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a group resets the ratio id to -1 and clears the reference
                        // image. initViewData then selects the new group's default ratio, and the
                        // preview returns to the add placeholder.
                        mChoosePicSizeName = bean.getName();
                        mChoosePicRatioId = -1;
                        mAiImageString = "";
                        initViewData();
                    }
                });
            }
        }
    }

    /**
     * Horizontal list of image-count options read from mPicCountList, built the same way as
     * PicSizeAdapter.
     */
    class PicCountAdapter extends BasePageRecyclerViewAdapter<String> {

        public PicCountAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public int getItemCount() {
            if (mPicCountList != null) {
                return mPicCountList.size();
            }
            return 0;
        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.add_ai_image_num_item, viewGroup, false);
            return new ChooseItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            if (viewHolder instanceof ChooseItemViewHolder) {
                if (mPicCountList != null && mPicCountList.size() > position) {
                    AiImageInfoBean.DataBean.CountListBean bean = mPicCountList.get(position);
                    if (bean != null) {
                        ((ChooseItemViewHolder) viewHolder).bindView(bean, position);
                    }
                }
            }
        }

        class ChooseItemViewHolder extends BaseRecyclerViewHolder {
            View item;
            TextView num;
            ImageView coin;

            public ChooseItemViewHolder(View itemView) {
                super(itemView);
                item = itemView;
                num = itemView.findViewById(R.id.num);
                coin = itemView.findViewById(R.id.coin);
            }

            public void bindView(AiImageInfoBean.DataBean.CountListBean bean, int position) {
                if (bean == null || item == null || !isAdded() || mPicSizeAdapter == null) {
                    return;
                }

                // A positive price shows the coin and fills ai_36 with both count and price, e.g.
                // count 4 and price 5 pass "4" and "5". Otherwise ai_37 gets the count only.
                if (bean.getPrice() > 0) {
                    coin.setVisibility(View.VISIBLE);
                    num.setText(getString(R.string.ai_36, String.valueOf(bean.getCount()), String.valueOf(bean.getPrice())));
                } else {
                    coin.setVisibility(View.GONE);
                    num.setText(getString(R.string.ai_37, String.valueOf(bean.getCount())));
                }


                // Count chips are selected by id against mChoosePicCountId, unlike the size chips,
                // which match by name.
                if (bean.getId() == mChoosePicCountId) {
                    CommonUtil.setStrokeGradientBackground(item, getActivity(), 3, "#FFEDF6", 3, "#FF7CC0");
                    num.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    CommonUtil.setStrokeGradientBackground(item, getActivity(), 3, "#00000000", 3, "#CCCCCC");
                    num.setTextColor(Color.parseColor("#333333"));
                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the count id changes; initViewData then recomputes mTotalPrice and
                        // mRealPrice for the new count.
                        mChoosePicCountId = bean.getId();
                        initViewData();
                    }
                });
            }
        }
    }


    /**
     * The views below are injected by ButterKnife from the ids in the inflated layout.
     */
    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.last_times)
    TextView mLastTime;
    @BindView(R.id.description)
    TextView mDesTitle;
    @BindView(R.id.edit_num_layout)
    View mEditNumLayout;
    @BindView(R.id.des_edit_layout)
    View mDesEditLayout;
    @BindView(R.id.des_edit)
    EditText mDesEdit;
    @BindView(R.id.clear_edit)
    View mEditClear;
    @BindView(R.id.edit_num)
    TextView mEditNum;
    @BindView(R.id.hot_word_scroll)
    ScrollView mHotWordScroll;
    @BindView(R.id.hot_word_layout)
    MaxLineFlowLayout mHotKeyLayout;
    @BindView(R.id.hot_key)
    TextView mHotKey;
    @BindView(R.id.save_edit)
    TextView mSaveEdit;
    @BindView(R.id.content_layout)
    ScrollView mContentLayout;
    @BindView(R.id.ai_list)
    View mAiLastView;
    @BindView(R.id.description_layout)
    View mDesLayout;
    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.bottom)
    View mBottom;
    @BindView(com.netease.a13.R.id.ic_back)
    View mIcBack;
    @BindView(R.id.model)
    TextView mModelTitle;
    @BindView(R.id.model_title_layout)
    View mModelTitleLayout;
    @BindView(R.id.model_item)
    LinearLayout mModelItemLayout;
    @BindView(R.id.pic_size)
    TextView mPicSize;


    @BindView(R.id.pic_size_view)
    RecyclerView mPicSizeLayout;

    @BindView(R.id.pic_num)
    TextView mPicNum;
    @BindView(R.id.pic_num_view)
    RecyclerView mPicCountLayout;

    @BindView(R.id.pic_ratio)
    TextView mPicRatio;
    @BindView(R.id.pic_ratio_info)
    TextView mPicRatioInfo;
    @BindView(R.id.pic_ratio_layout)
    LinearLayout mPicRatioLayout;
    @BindView(R.id.publish_coin)
    ImageView mPublishCoin;
    @BindView(R.id.publish_text)
    TextView mPublishText;
    @BindView(R.id.publish)
    View mPublish;

    @BindView(R.id.refer_image_title)
    TextView mReferImageTitle;
    @BindView(R.id.refer_image)
    ImageView mReferImage;
    @BindView(R.id.refer_image_title_layout)
    View mReferImgTitleLayout;
    @BindView(R.id.refer_image_layout)
    View mReferImgLayout;
    @BindView(R.id.seek_num)
    TextView mSeekNum;
    @BindView(R.id.seek)
    SeekBar mSeekBar;
    @BindView(R.id.delete_refer_image)
    ImageView mDeleteTag;
    @BindView(R.id.refer_size)
    TextView mReferDes;
    @BindView(R.id.all_price_title)
    TextView mAllPriceTitle;
    @BindView(R.id.all_price)
    TextView mAllPrice;
    @BindView(R.id.new_all_price)
    TextView mNewAllPrice;
    @BindView(R.id.all_price_line)
    View mAllPriceLine;
    @BindView(R.id.all_price_coin)
    View mAllPriceCoin;
    /**
     * Loading dialog for a submit; it appears 500 ms after createTask starts the request and is
     * hidden by dismiss.
     */
    private LoadingDialog mPublishDialog;
    private PicSizeAdapter mPicSizeAdapter;
    private PicCountAdapter mPicCountAdapter;

    /**
     * The model, size and count lists are copied from the bean in onViewCreated and stay fixed
     * afterwards, while mPicRatioList is cleared and refilled on every initViewData.
     */
    private List<AiImageInfoBean.DataBean.ModelBean> mModelSizeList = new ArrayList<>();
    private List<AiImageInfoBean.DataBean.RatioListBean> mPicSizeList = new ArrayList<>();

    private List<AiImageInfoBean.DataBean.RatioListBean.SizeListBean> mPicRatioList = new ArrayList<>();
    private List<AiImageInfoBean.DataBean.CountListBean> mPicCountList = new ArrayList<>();
    /**
     * Combined with a non-empty prompt to enable publishing, both in updateEditStatus and in
     * createTask.
     */
    private boolean mAgreeStatus = true;
    /**
     * True while the description box is in full-screen edit mode. The focus listener sets it;
     * doBack and the delayed check in initViewData clear it.
     */
    private boolean mIsEditing;
    /**
     * Latest prompt text, copied from the edit box by the text watcher on every change.
     */
    private String mAiDesInfo;
    /**
     * The choice fields that follow hold -1 (or an empty name) until initViewData fills them from
     * the isDefault entries or a click sets them.
     */
    private int mChooseModelId = -1;
    private int mChoosePicRatioId = -1;
    private int mChoosePicCountId = -1;
    private String mChoosePicSizeName = "";
    /**
     * Per-image price of the selected ratio, multiplied by the image count in initViewData.
     */
    private int mChoosePrice = -1;
    /**
     * Price before discount: the ratio price times the image count, plus the count option's own
     * price.
     */
    private int mTotalPrice = -1;
    /**
     * Price charged after the discount, rounded up; createTask compares it with the user's coin
     * balance.
     */
    private int mRealPrice = -1;
    private float mSimilarity = 0.5f; // 相似度
    private float mShowRate = 1.0f; // 图片高宽比
    /**
     * Holds the options and, for a redraw, the previous task's settings. Without it initViewData
     * returns at once and the form stays empty.
     */
    private AiImageInfoBean.DataBean mAiDrawInfoBean;
    /**
     * When true, onViewCreated restores the previous choices from mAiDrawInfoBean before the first
     * rebuild.
     */
    private boolean mReDraw;
    /**
     * Target width of the selected ratio; updateAiImageSize uses it to scale the reference image.
     */
    private int mChoosePicTarW;

    /**
     * This constructor leaves mAiDrawInfoBean null, so initViewData returns early and no options
     * are shown.
     */
    @SuppressLint("ValidFragment")
    public AddAiImageFragment() {
    }

    /**
     * Stores the option data and the redraw flag before any view exists; onViewCreated reads both.
     */
    @SuppressLint("ValidFragment")
    public AddAiImageFragment(AiImageInfoBean.DataBean aiDrawInfoBean, boolean reDraw) {
        mAiDrawInfoBean = aiDrawInfoBean;
        mReDraw = reDraw;
    }

    @Override
    protected String setClassName() {
        return null;
    }

    /**
     * Fills mPageParamBean, which is also passed to the links and child pages opened from this
     * page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图编辑页");
        mPageParamBean.setPageUrl("/ai/image/edit");
        mPageParamBean.setPageDetailType("ai_image_edit");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_ai_image_layout, container, false);
    }

    /**
     * Undoes the EventBus registration made in onViewCreated and drops every pending handler
     * callback, including the delayed loading dialog and the 300 ms keyboard check, so none of
     * them runs against a destroyed view. It then resets the photo picker state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacks(null);
        }

        PhotoPicker.setPickerState(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RichEditorImgChangeEvent event) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the protocol dialog when the stored version is "-1" or differs from the bean's
        // agreementVer. Null values are turned into empty strings first, so equals never receives
        // null.
        String oldVersion = PreferenceUtil.getAiProtocolVersion();
        if (TextUtils.isEmpty(oldVersion)) {
            oldVersion = "";
        }

        String newVersion = mAiDrawInfoBean != null ? mAiDrawInfoBean.getAgreementVer() : null;
        if (TextUtils.isEmpty(newVersion)) {
            newVersion = "";
        }
        if ("-1".equals(oldVersion) || !oldVersion.equals(newVersion)) {
            A13AiManualDialog ai13WhatDialog = new A13AiManualDialog(getActivity());
            final String finalNewVersion = newVersion;
            ai13WhatDialog.setAgreeProtocolListener(new A13AiManualDialog.AgreeProtocolListener() {
                @Override
                public void agree(boolean agree) {
                    // Agreeing saves the version, so the dialog stays away until agreementVer
                    // changes. Declining closes this page.
                    if (agree) {
                        ai13WhatDialog.dismiss();
                        PreferenceUtil.setAiProtocolVersion(finalNewVersion);
                    } else {
                        ai13WhatDialog.dismiss();
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                }
            });
            ai13WhatDialog.show();
        }

        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mOnCreateTime = System.currentTimeMillis();
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mDesTitle);
        CommonUtil.boldText(mModelTitle);
        CommonUtil.boldText(mPicSize);
        CommonUtil.boldText(mPicRatio);
        CommonUtil.boldText(mPicNum);
        CommonUtil.boldText(mReferImageTitle);
        CommonUtil.boldText(mHotKey);
        CommonUtil.boldText(mAllPriceTitle);
        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            // Runs on every global layout of the window. While editing, it sets the hot-word
            // scroll height to 80sp whichever keyboard state isSoftShowing reports.
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mIsEditing && isAdded()) {
                        if (mHotWordScroll != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHotWordScroll.getLayoutParams();
                            if (isSoftShowing()) {
                                layoutParams.height = CommonUtil.sp2px(getActivity(), 80);
                            } else {
                                layoutParams.height = CommonUtil.sp2px(getActivity(), 80);
                            }
                            mHotWordScroll.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }

        // The loading dialog has no dim behind it; the back key can cancel it, but touches outside
        // it cannot.
        mPublishDialog = new LoadingDialog(getActivity());
        mPublishDialog.setMessage(getString(R.string.ai_25));
        if (mPublishDialog.getWindow() != null) {
            mPublishDialog.getWindow().setDimAmount(0f);
        }
        mPublishDialog.setCancelable(true);
        mPublishDialog.setCanceledOnTouchOutside(false);


        mDesEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus gained within 300 ms of view creation is ignored, so an automatic initial
                // focus does not switch to edit mode. Losing focus is always handled.
                if (Math.abs(System.currentTimeMillis() - mOnCreateTime) < 300 && b) {
                    return;
                }

                mIsEditing = b;
                updateEditStatus();
            }
        });

        mDesEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Each change updates the prompt, the clear button, the n/500 counter and the
                    // publish state. The counter switches to the theme colour from 490 characters,
                    // e.g. 495 characters shows 495/500 highlighted.
                    mAiDesInfo = editable.toString();
                    if (TextUtils.isEmpty(mAiDesInfo)) {
                        mEditClear.setVisibility(View.INVISIBLE);
                    } else {
                        mEditClear.setVisibility(View.VISIBLE);
                    }

                    mEditNum.setText(editable.length() + "/500");

                    if (editable.length() >= 490) {
                        mEditNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mEditNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    updateEditStatus();
                }
            }
        });


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Out-of-range values are clamped with setProgress, which calls back into this
                // method with the clamped value.
                if (i < 0) {
                    mSeekBar.setProgress(0);
                } else if (i > 100) {
                    mSeekBar.setProgress(100);
                } else {
                    // 四舍五入到 5 的倍数
                    int rounded = (i + 2) / 5 * 5;
                    // Example: progress 43 gives 45 / 5 * 5 = 45, so mSimilarity is 0.45, while 42
                    // gives 44 / 5 * 5 = 40. The bar keeps its raw value; only the label and
                    // mSimilarity use the rounded one.
                    mSimilarity = rounded / 100f;
                    mSeekNum.setText((int) (mSimilarity * 100) + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Copies the remaining count, any saved description and the option lists. Setting the
        // description fires the text watcher, so mAiDesInfo and the publish state are filled
        // before the first initViewData.
        if (mAiDrawInfoBean != null) {
            mLastTime.setText(getString(R.string.ai_14, String.valueOf(mAiDrawInfoBean.getLeftCnt())));
            if (!TextUtils.isEmpty(mAiDrawInfoBean.getDescription())) {
                mDesEdit.setText(mAiDrawInfoBean.getDescription());
            }
            if (mAiDrawInfoBean.getModelList() != null) {
                mModelSizeList.addAll(mAiDrawInfoBean.getModelList());
            }

            if (mAiDrawInfoBean.getRatioList() != null) {
                mPicSizeList.addAll(mAiDrawInfoBean.getRatioList());
            }

            if (mAiDrawInfoBean.getCountList() != null) {
                mPicCountList.addAll(mAiDrawInfoBean.getCountList());
            }
            // The slider starts at the bean's default similarity unless the redraw branch below
            // overrides it.
            mSimilarity = mAiDrawInfoBean.getDefaultSimilarity();

            // Restores the previous task's choices. The stored similarity is turned back into
            // slider form as 1 minus it, the reverse of createAiImage, which sends 1 minus the
            // slider value; e.g. a stored 0.3 gives mSimilarity of about 0.7.
            if (mReDraw) {
                mChooseModelId = mAiDrawInfoBean.getModelId();
                mChoosePicRatioId = mAiDrawInfoBean.getSizeId();
                mChoosePicSizeName = mAiDrawInfoBean.getRatioName();
                mSimilarity = 1 - mAiDrawInfoBean.getSimilarity();
                mAiImageString = mAiDrawInfoBean.getReferUrl();
                // countId may be null; the count then stays unset and initViewData picks the
                // default count.
                if (mAiDrawInfoBean.getCountId() != null) {
                    mChoosePicCountId = mAiDrawInfoBean.getCountId();
                }

                mAiImageWidth = mAiDrawInfoBean.getWidth();
                mAiImageHeight = mAiDrawInfoBean.getHeight();

                // Each restored choice is checked against the current lists and reset to its unset
                // value when absent, so initViewData falls back to a default instead of keeping an
                // id that no option shows.
                boolean modelExist = false;
                for (int i = 0; i < mModelSizeList.size(); i++) {
                    AiImageInfoBean.DataBean.ModelBean modelBean = mModelSizeList.get(i);
                    if (modelBean != null && mChooseModelId == modelBean.getId()) {
                        modelExist = true;
                        break;
                    }
                }
                if (!modelExist) {
                    mChooseModelId = -1;
                }

                boolean picSizeExist = false;
                for (AiImageInfoBean.DataBean.RatioListBean picSizeBean : mPicSizeList) {
                    if (picSizeBean != null && !TextUtils.isEmpty(picSizeBean.getName()) && picSizeBean.getName().equals(mChoosePicSizeName)) {
                        picSizeExist = true;
                        break;
                    }
                }
                if (!picSizeExist) {
                    mChoosePicSizeName = "";
                }

                // Ratio ids are checked only against the restored size group's sizes, so an id
                // that belongs to another group is reset as well.
                List<AiImageInfoBean.DataBean.RatioListBean.SizeListBean> sizeListBeans = new ArrayList<>();

                for (AiImageInfoBean.DataBean.RatioListBean bean : mPicSizeList) {
                    if (bean != null && !TextUtils.isEmpty(bean.getName()) && bean.getName().equals(mChoosePicSizeName)) {
                        sizeListBeans.addAll(bean.getSizeList());
                        break;
                    }
                }

                boolean picRatioExist = false;
                for (AiImageInfoBean.DataBean.RatioListBean.SizeListBean ratioBean : sizeListBeans) {
                    if (ratioBean != null && mChoosePicRatioId == ratioBean.getId()) {
                        picRatioExist = true;
                        break;
                    }
                }

                if (!picRatioExist) {
                    mChoosePicRatioId = -1;
                }
            }

        }

        // Both lists scroll horizontally and read the fragment's lists directly. initViewData runs
        // last because it calls notifyDataSetChanged on both adapters, which must already exist.
        LinearLayoutManager mPicSizeManager = new WrapContentLinearLayoutManager(getActivity());
        mPicSizeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicSizeLayout.setLayoutManager(mPicSizeManager);
        mPicSizeAdapter = new PicSizeAdapter(getActivity());
        mPicSizeLayout.setAdapter(mPicSizeAdapter);

        LinearLayoutManager mPicCountManager = new WrapContentLinearLayoutManager(getActivity());
        mPicCountManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPicCountLayout.setLayoutManager(mPicCountManager);
        mPicCountAdapter = new PicCountAdapter(getActivity());
        mPicCountLayout.setAdapter(mPicCountAdapter);

        updateEditStatus();
        initViewData();
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two thirds of the decor view
     * height. Example: height 2400 and visible bottom 1400 give 1600 > 1400, so the result is
     * true.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }


    /**
     * Rebuilds the option rows from the current choice fields; every click handler sets a field
     * and calls this again. Repeated calls only work because the model and ratio rows and
     * mPicRatioList are cleared before they are refilled. Unset choices are filled from isDefault
     * entries along the way, and the selected ratio and count set the price fields read by the
     * posted publish-label update.
     */
    private void initViewData() {
        if (mAiDrawInfoBean == null) {
            return;
        }

        mModelItemLayout.removeAllViews();
        mPicRatioLayout.removeAllViews();
        mPicRatioList.clear();

        // The model row is shown only when there is more than one model, but a single model is
        // still auto-selected by the loop below.
        if (mModelSizeList.size() > 1) {
            mModelItemLayout.setVisibility(View.VISIBLE);
            mModelTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mModelItemLayout.setVisibility(View.GONE);
            mModelTitleLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < mModelSizeList.size(); i++) {
            AiImageInfoBean.DataBean.ModelBean modelBean = mModelSizeList.get(i);
            if (modelBean != null) {
                View view = mInflater.inflate(R.layout.add_ai_model_item, null, false);
                TextView item = view.findViewById(R.id.item);
                item.setText(modelBean.getName());
                mModelItemLayout.addView(view);
                // A default applies only while nothing is chosen, so the first model flagged
                // isDefault == 1 wins and later flagged models are ignored.
                if (mChooseModelId == -1 && modelBean.getIsDefault() == 1) {
                    mChooseModelId = modelBean.getId();
                }
                if (mChooseModelId == modelBean.getId()) {
                    item.setTextColor(Color.parseColor("#FF7CC0"));
                    CommonUtil.setStrokeGradientBackground(item, getActivity(), 4F, "#FFEDF6", 3, "#FF7CC0");
                } else {
                    item.setTextColor(Color.parseColor("#333333"));
                    CommonUtil.setStrokeGradientBackground(item, getActivity(), 4F, "#00EEEEEE", 3, "#EEEEEE");
                }

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mChooseModelId = modelBean.getId();
                        initViewData();
                    }
                });

            }
        }

        mPicSize.setVisibility(View.VISIBLE);
        mPicSizeLayout.setVisibility(View.VISIBLE);

        // index counts named groups up to and including the selected one, e.g. 3 when the third
        // named group is selected. If none matches, it ends at the number of named groups. The
        // selected group's ratios fill mPicRatioList, and its height/width sets mShowRate for the
        // picker crop, e.g. 1024/768 gives about 1.33.
        int index = 0;
        for (AiImageInfoBean.DataBean.RatioListBean bean : mPicSizeList) {
            if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                index++;

                if (TextUtils.isEmpty(mChoosePicSizeName) && bean.getIsDefault() == 1) {
                    mChoosePicSizeName = bean.getName();
                }
                if (bean.getName().equals(mChoosePicSizeName)) {
                    mPicRatioList.addAll(bean.getSizeList());
                    mShowRate = bean.getHeight() / (float) bean.getWidth();
                    break;
                }
            }
        }
        mPicSizeAdapter.notifyDataSetChanged();
        final int finalSizePosition = index;
        // Posted to the list's message queue, so the scroll runs after the current rebuild has
        // finished.
        mPicSizeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPicSizeLayout != null) {
                    mPicSizeLayout.scrollToPosition(finalSizePosition);
                }
            }
        });

        // Each ratio chip shows its size description, followed by " | " and the price plus a coin
        // when the price is positive; e.g. price 10 appends " | 10".
        for (int ratioIndex = 0; ratioIndex < mPicRatioList.size(); ratioIndex++) {
            AiImageInfoBean.DataBean.RatioListBean.SizeListBean bean = mPicRatioList.get(ratioIndex);
            if (bean != null) {
                View v = mInflater.inflate(R.layout.add_ai_ratio_item, null, false);
                View rootView = v.findViewById(R.id.layout);
                TextView item = rootView.findViewById(R.id.item);
                ImageView coin = rootView.findViewById(R.id.coin);
                String info = bean.getSizeDesc();
                if (bean.getPrice() > 0) {
                    coin.setVisibility(View.VISIBLE);
                    info += " | " + bean.getPrice();
                } else {
                    coin.setVisibility(View.GONE);
                }
                item.setText(info);
                mPicRatioLayout.addView(v);
                // As with models, the first ratio flagged isDefault == 1 is used only while no
                // ratio is chosen.
                if (mChoosePicRatioId == -1 && bean.getIsDefault() == 1) {
                    mChoosePicRatioId = bean.getId();
                }
                // For the selected ratio, keeps its reference support, price and target width. It
                // drops the reference image when the ratio does not support one and starts
                // recomputing the upload size from the current reference.
                if (mChoosePicRatioId == bean.getId()) {
                    mSupportRefer = bean.getSupportRefer() == 1;
                    if (!mSupportRefer) {
                        mAiImageString = "";
                    }
                    mChoosePrice = bean.getPrice();
                    mChoosePicTarW = bean.getWidth();
                    updateAiImageSize();
                    item.setTextColor(Color.parseColor("#FF7CC0"));
                    CommonUtil.setStrokeGradientBackground(rootView, getActivity(), 4F, "#FFEDF6", 3, "#FF7CC0");
                } else {
                    item.setTextColor(Color.parseColor("#333333"));
                    CommonUtil.setStrokeGradientBackground(rootView, getActivity(), 4F, "#00EEEEEE", 3, "#EEEEEE");
                }

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A ratio without reference support cannot be chosen while a reference
                        // image is set; the user has to delete the image first.
                        boolean support = bean.getSupportRefer() == 1;
                        if (!support && !TextUtils.isEmpty(mAiImageString)) {
                            ToastUtil.getInstance().toast(getString(R.string.ai_34));
                            return;
                        }
                        mChoosePicRatioId = bean.getId();
                        initViewData();
                    }
                });
            }
        }
        mPicRatioInfo.setText(mAiDrawInfoBean.getResolutionDesc());


        // The count row uses the same first-default rule. mTotalPrice = ratio price × count +
        // count price, then the discount is applied and rounded up: ratio 10, count 4 and count
        // price 5 give 45, and a paid-size discount of 0.8 gives ceil(36.0) = 36. A free ratio
        // (price 0 or less) uses the free-size discount instead. If no count matches, both prices
        // keep their previous values.
        int index2 = 0;
        for (AiImageInfoBean.DataBean.CountListBean bean : mPicCountList) {
            if (bean != null) {
                index2++;

                if (mChoosePicCountId == -1 && bean.getIsDefault() == 1) {
                    mChoosePicCountId = bean.getId();
                }
                if (mChoosePicCountId == bean.getId()) {
                    mTotalPrice = mChoosePrice * bean.getCount() + bean.getPrice();
                    if (mChoosePrice <= 0) {
                        mRealPrice = (int) Math.ceil(mTotalPrice * bean.getFreeSizeDiscount());
                    } else {
                        mRealPrice = (int) Math.ceil(mTotalPrice * bean.getPaidSizeDiscount());
                    }

                    break;
                }
            }
        }

        mPicCountAdapter.notifyDataSetChanged();
        final int finalCountPosition = index2;
        mPicCountLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mPicCountLayout != null) {
                    mPicCountLayout.scrollToPosition(finalCountPosition);
                }
            }
        });


        // closeRefer == 1 hides the whole reference image section.
        if (mAiDrawInfoBean.getCloseRefer() == 1) {
            mReferImgTitleLayout.setVisibility(View.GONE);
            mReferImgLayout.setVisibility(View.GONE);
        } else {
            mReferImgTitleLayout.setVisibility(View.VISIBLE);
            mReferImgLayout.setVisibility(View.VISIBLE);

        }

        // Without a reference, the slider, delete and description controls are hidden and the add
        // placeholder is loaded. A chosen reference is loaded with memory and disk caching turned
        // off, so each load reads the source again.
        if (TextUtils.isEmpty(mAiImageString)) {
            mDeleteTag.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            mSeekNum.setVisibility(View.GONE);
            mReferDes.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.ic_add_ai_pic).into(mReferImage);
        } else {
            Glide.with(this).load(mAiImageString).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mReferImage);
            mDeleteTag.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mSeekNum.setVisibility(View.VISIBLE);
            mReferDes.setVisibility(View.VISIBLE);
        }

        // Setting the progress fires the slider listener when the value changes, which rounds
        // mSimilarity to a multiple of 5.
        mSeekNum.setText((int) (mSimilarity * 100) + "%");
        mSeekBar.setProgress((int) (mSimilarity * 100));
        // The publish label and price block are filled in a posted task, so it checks first that
        // the fragment is still attached. A positive mRealPrice shows the ai_11 text with " | "
        // and the price, plus the coin.
        mPicCountLayout.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached() || mPublishCoin == null) {
                    return;
                }
                if (mRealPrice > 0) {
                    mPublishCoin.setVisibility(View.VISIBLE);
                    mPublishText.setText(getString(R.string.ai_11) + " | " + mRealPrice);
                } else {
                    mPublishCoin.setVisibility(View.GONE);
                    mPublishText.setText(getString(R.string.ai_11));
                }

                // A total of zero or less shows only the ai_40 text. Otherwise the discounted
                // price is shown with a coin, and the original total with mAllPriceLine appears
                // only when the discount lowered it, e.g. total 45 and real 36.
                if (mTotalPrice <= 0) {
                    mAllPrice.setText(getString(R.string.ai_40));
                    mAllPrice.setTextColor(Color.parseColor("#333333"));
                    mAllPrice.setVisibility(View.VISIBLE);
                    mAllPriceLine.setVisibility(View.GONE);
                    mNewAllPrice.setVisibility(View.GONE);
                    mAllPriceCoin.setVisibility(View.GONE);
                } else {
                    if (mRealPrice < mTotalPrice) {
                        mAllPrice.setText(getString(R.string.ai_39, String.valueOf(mTotalPrice)));
                        mAllPrice.setTextColor(Color.parseColor("#999999"));
                        mAllPriceLine.setVisibility(View.VISIBLE);
                        mAllPrice.setVisibility(View.VISIBLE);
                    } else {
                        mAllPriceLine.setVisibility(View.GONE);
                        mAllPrice.setVisibility(View.GONE);
                    }
                    mNewAllPrice.setText(String.valueOf(mRealPrice));
                    mNewAllPrice.setVisibility(View.VISIBLE);
                    mAllPriceCoin.setVisibility(View.VISIBLE);
                }
            }
        });

        // 300 ms after each rebuild, an ongoing edit is ended, focus is cleared and the keyboard
        // hidden, so any rebuild that happens during editing returns the page to form mode.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached() && mDesEdit != null) {
                        CommonUtil.hideSoftInput(mDesEdit, getActivity());
                        mDesEdit.clearFocus();
                        mIsEditing = false;
                    }
                }
            }, 300);
        }

        // The hot keywords are rebuilt each time. Tapping one appends it to the prompt, preceded
        // by a full-width comma unless the prompt is empty, e.g. "lake" then "spring" gives
        // "lake，spring".
        mHotKeyLayout.removeAllViews();
        if (mAiDrawInfoBean.getKeywords() != null && mAiDrawInfoBean.getKeywords().size() > 0) {
            mHotKeyLayout.setVisibility(View.VISIBLE);
            mHotKey.setVisibility(View.VISIBLE);
            for (final String key : mAiDrawInfoBean.getKeywords()) {
                if (!TextUtils.isEmpty(key)) {
                    TextView keyView = (TextView) mInflater.inflate(R.layout.add_ai_hot_key, null, false);
                    keyView.setText("# " + key);
                    keyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mDesEdit != null) {
                                if (mDesEdit.getText() != null && TextUtils.isEmpty(mDesEdit.getText().toString())) {
                                    mDesEdit.append(key);
                                } else {
                                    mDesEdit.append("，" + key);
                                }
                            }
                        }
                    });
                    mHotKeyLayout.addView(keyView);
                }
            }
        } else {
            mHotKeyLayout.setVisibility(View.GONE);
            mHotKey.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the reference bitmap asynchronously. When it arrives, the upload size becomes the
     * ratio's target width and a proportional height. Nothing changes if there is no reference, no
     * target width, or the bitmap has an empty dimension.
     */
    private void updateAiImageSize() {
        if (!TextUtils.isEmpty(mAiImageString)) {
            GlideApp.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(mAiImageString).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Log.e("wwwwwwwww", "sdds" + resource.getWidth() + resource.getHeight());
                    Log.e("wwwwwwwww", "sdds" + mChoosePicTarW);
                    if (mChoosePicTarW > 0 && resource.getWidth() > 0 && resource.getHeight() > 0) {
                        mAiImageWidth = mChoosePicTarW;
                        // 按目标宽度等比换算高度，并向下取整到 64 的倍数
                        float rate = (float) resource.getHeight() * mChoosePicTarW / resource.getWidth();
                        // Example: a 1080x1920 source with target width 512 gives 1920 × 512 /
                        // 1080 ≈ 910.2. That is 14 whole steps of 64, so the height is 896.
                        mAiImageHeight = (int) (rate / 64) * 64;
                    }
                    Log.e("wwwwwwwww", "sdds" + mAiImageWidth + mAiImageHeight);
                }
            });
        }
    }

    /**
     * One handler for the toolbar, help links, reference image and publish controls, chosen by
     * view id.
     */
    @OnClick({R.id.refer_image, R.id.model_tips, R.id.refer_image_tips, R.id.delete_refer_image, R.id.clear_edit, R.id.publish, R.id.save_edit, com.netease.a13.R.id.ic_back,
            R.id.ai_manual, R.id.ai_agreement})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                doBack();
                break;
            // Hides the keyboard; doBack then leaves edit mode if editing and closes the page
            // otherwise. The posted refreshes rebind both option lists on a later pass.
            case R.id.save_edit:
                CommonUtil.hideSoftInput(mDesEdit, getActivity());
                doBack();
                mPicSizeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPicSizeAdapter != null) {
                            mPicSizeAdapter.notifyDataSetChanged();
                        }
                    }
                });

                mPicCountLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPicCountAdapter != null) {
                            mPicCountAdapter.notifyDataSetChanged();
                        }
                    }
                });

                break;
            // Clearing the text fires the watcher, which empties mAiDesInfo and greys out the
            // publish button.
            case R.id.clear_edit:
                mDesEdit.setText("");
                break;
            case R.id.ai_manual:
                CommonUtil.openUrl(getActivity(), "https://app.example/creator/school/course/908", mPageParamBean);
                break;
            case R.id.ai_agreement:
                CommonUtil.openUrl(getActivity(), "http://app.example/appHelp/aiProtocol.html", mPageParamBean);
                break;
            case R.id.model_tips:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://app.example/appHelp/aiModel.html")).show();
                break;
            case R.id.refer_image_tips:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://app.example/appHelp/aiReferImg.html")).show();
                break;
            // Refused with a toast when the selected ratio has no reference support. The gallery
            // opens only when CommonUtil.isGrantExternalRW returns true.
            case R.id.refer_image:
                if (!mSupportRefer) {
                    ToastUtil.getInstance().toast(getString(R.string.ai_34));
                    return;
                }
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    callGallery();
                }
                break;
            // Dropping the reference rebuilds the form, which hides the slider and delete controls
            // again.
            case R.id.delete_refer_image:
                mAiImageString = "";
                initViewData();
                break;
            case R.id.publish:
                createTask();
                break;
        }
    }

    /**
     * Does nothing without a prompt or on a quick repeated tap. If the user data is known and the
     * coins fall short of a positive mRealPrice, it offers a recharge instead. Otherwise it runs
     * createRunnable at once, which schedules the loading dialog and either uploads the reference
     * image first or goes straight to createAiImage.
     */
    private void createTask() {
        if (!mAgreeStatus || TextUtils.isEmpty(mAiDesInfo)) {
            return;
        }
        if (CommonUtil.isClickQuickly()) {
            return;
        }
        ImageLoadManager.updateFromType(0);
        if (UserInfo.doAddToken >= 10) {
            A13SdkLogManager.getInstance().openLog(-1, 123429, "click" + "1");
        }
        Runnable createRunnable = new Runnable() {
            @Override
            public void run() {
                if (mHandler != null) {
                    // The dialog appears only if the request is still running after 500 ms.
                    // dismiss cancels this runnable, so a quick success or failure shows no
                    // dialog.
                    mShowDialogRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mPublishDialog != null && !mPublishDialog.isShowing()) {
                                mPublishDialog.show();
                                mPublishDialog.setMessage(getString(R.string.ai_25));
                            }
                        }
                    };
                    mHandler.postDelayed(mShowDialogRunnable, 500);
                }

                if (!TextUtils.isEmpty(mAiImageString)) {
                    Log.e("wwwwwwwww", "1" + "sdds" + mAiImageWidth + mAiImageHeight);
                    // Marks the load as pending; the target below handles the first valid bitmap
                    // and then resets the flag.
                    mResourceReady = 1;
                    // Requests the bitmap at the computed upload size, with caches turned off.
                    GlideApp.with(AddAiImageFragment.this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(mAiImageString)
                            .override(mAiImageWidth, mAiImageHeight).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("失败");
                            dismiss();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Log.e("wwwwwwwww", "0" + "sdds" + resource.getWidth() + resource.getHeight());
                            // A bitmap with an empty dimension is logged, and the flag is forced
                            // to 1 so the code below still runs for it.
                            if (resource.getWidth() <= 0 || resource.getHeight() <= 0) {
                                A13SdkLogManager.getInstance().openLog(-1, 123446, "log" + resource.getWidth() + ":" + resource.getHeight());
                                mResourceReady = 1;
                            }
                            // 同一次加载只处理一次回调
                            if (mResourceReady != 1) {
                                A13SdkLogManager.getInstance().openLog(0, 123445, "log");
                                if (resource.getWidth() > 0 && resource.getHeight() > 0) {
                                    return;
                                }
                            }
                            mResourceReady = 0;
                            // Stretches the loaded bitmap to exactly mAiImageWidth ×
                            // mAiImageHeight; e.g. a 512x910 load for a 512x896 target gives
                            // scales 1.0 and about 0.985. The size is then read back from the
                            // scaled bitmap, so the task reports the size that was actually
                            // uploaded.
                            float scaleWidth = ((float) mAiImageWidth) / resource.getWidth();
                            float scaleHeight = ((float) mAiImageHeight) / resource.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            String filePath = "";
                            try {
                                Bitmap resultBitMap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                filePath = SDCardUtil.saveToSdCard(resultBitMap);

                                List<String> list = new ArrayList<>();
                                mAiImageWidth = resultBitMap.getWidth();
                                mAiImageHeight = resultBitMap.getHeight();
                                Log.e("wwwwwwwww", "1" + "sdds" + mAiImageWidth + mAiImageHeight);
                                // Files that CommonUtil.isSmallPic rejects are re-encoded through
                                // ImageUtils.getSmallBitmap before upload. Either way exactly one
                                // path is uploaded, and UploadImageListener expects one URL back.
                                if (!CommonUtil.isSmallPic(filePath)) {
                                    Bitmap bitMap = ImageUtils.getSmallBitmap(filePath);
                                    list.add(SDCardUtil.saveToSdCard(bitMap));
                                    bitMap.recycle();
                                } else {
                                    list.add(filePath);
                                }
                                ImageLoadManager.updateFromType(12);
                                ImageLoadManager.getInstance().upLoadFileToFp(3, list, new UploadImageListener(AddAiImageFragment.this));
                            } catch (Exception e) {
                                A13SdkLogManager.getInstance().openLog(-1, 23567, e.toString());
                                dismiss();
                            }
                        }
                    });
                } else {
                    createAiImage(mAiImageString);
                }
            }
        };


        // Example: 20 coins against a price of 36 opens a dialog showing a shortfall of 16, and
        // its ok button opens recharge with the current balance. When the user data is missing,
        // the check is skipped: a logged-in user's info load is started and the task is submitted
        // anyway.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() < mRealPrice && mRealPrice > 0) {
            int dif = mRealPrice - AppConfig.sUserBean.getCoin();
            A13CommonDialog dialog = new A13CommonDialog(getActivity(), "还需要【" + dif + "】次元币，要先充值哦~", new A13CommonDialog.Listener() {
                @Override
                public void ok() {
                    A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin(), 0));
                }

                @Override
                public void cancel() {
                }
            }, "充值", "余额不足");
            dialog.show();
        } else {
            if (AppConfig.sUserBean == null && UserInfo.isIsLogin()) {
                CommonUtil.loadUserInfo();
            }
            createRunnable.run();
        }
    }

    /**
     * Static with a weak reference, so a pending upload does not keep the fragment alive; every
     * callback returns quietly once the fragment has been collected.
     */
    private static class UploadImageListener implements ImageLoadManager.UploadImageListener {
        WeakReference<AddAiImageFragment> fragment;

        public UploadImageListener(AddAiImageFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int postion) {

        }

        @Override
        public void success(List<String> data) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            // Success needs exactly one URL, matching the single file sent; any other count closes
            // the dialog and shows an upload-failed toast.
            if (data != null && data.size() == 1) {
                fragment.get().createAiImage(data.get(0));
            } else {
                fragment.get().dismiss();
                ToastUtil.getInstance().toast("上传失败");
            }
        }

        @Override
        public void fail(int errorCode, String erroMsg) {
            if (fragment == null || fragment.get() == null) {
                return;
            }
            fragment.get().dismiss();
            // For error code 503003 the message from the upload call is shown; other codes get the
            // generic upload-failed toast.
            if (errorCode == 503003) {
                ToastUtil.getInstance().toast(erroMsg);
            } else {
                ToastUtil.getInstance().toast("上传失败");
            }
        }
    }

    /**
     * Sends the task with the prompt, chosen ids, reference URL (or the empty reference string),
     * the upload size and 1 minus the slider value. The subtraction goes through BigDecimal built
     * from the float strings, so 1.0 minus 0.45 yields the float nearest 0.55 instead of carrying
     * float error.
     */
    private void createAiImage(String url) {
        float diff = 1.0f;
        float diff1 = new BigDecimal(Float.toString(diff)).subtract(new BigDecimal(Float.toString(mSimilarity))).floatValue();
        CreateAiImageParam param = new CreateAiImageParam(mAiDesInfo, mChooseModelId, mChoosePicRatioId, url, diff1, mAiImageWidth, mAiImageHeight, mChoosePicSizeName, mChoosePicCountId);
        Log.e("WEWEWE", new Gson().toJson(param));
        OkHttpManager.getInstance().postAsyn("http://app.example/avg-portal-api/ai/image/task", new Gson().toJson(param), new ResultCallback<AiImageInfoBean>() {
            @Override
            public void onFailure(String msg) {
                dismiss();
            }

            @Override
            public void onResponse(AiImageInfoBean response) {
                // A missing response or missing data shows the server's state message when one is
                // present, then closes the dialog.
                if (response == null || response.getData() == null) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    dismiss();
                    return;
                }
                // On success, the picker cache and state are reset, the result page opens with the
                // new task data, ReDrawAiEvent is posted, and this form closes if it is still
                // attached.
                ImageLoadManager.sFilePickerCache.clear();
                PhotoPicker.setPickerState(0);
                BaseFragment imageFragment = new AiDrawingFragment(response.getData());
                imageFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity((Activity) getContext(), imageFragment);
                EventBus.getDefault().post(new ReDrawAiEvent());

                if (isAdded() && !isDetached()) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
                dismiss();
            }
        });
    }

    /**
     * Cancels the pending dialog show first, then hides a visible dialog in a posted task that
     * checks the fragment is still attached; exceptions from dismissing are swallowed.
     */
    private void dismiss() {
        if (mHandler != null) {
            if (mShowDialogRunnable != null) {
                mHandler.removeCallbacks(mShowDialogRunnable);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mPublishDialog != null && mPublishDialog.isShowing()) {
                            mPublishDialog.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * While editing, back only leaves edit mode and keeps the page; otherwise it closes the page.
     */
    public void doBack() {
        if (mIsEditing) {
            mDesEdit.clearFocus();
            mIsEditing = false;
            updateEditStatus();
        } else {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * The publish button is pink with the active coin icon only when createTask's own conditions
     * hold: agreement and a non-empty prompt. Edit mode hides the form and bottom bar and shows
     * the save button and counter. Form mode restores the 66sp text box, the padding and the
     * history link.
     */
    private void updateEditStatus() {
        if (mAgreeStatus && !TextUtils.isEmpty(mAiDesInfo)) {
            CommonUtil.setGradientBackground(mPublish, getActivity(), 50, "#FF7CC0");
            mPublishCoin.setImageResource(R.drawable.new_user_center_coin);
        } else {
            CommonUtil.setGradientBackground(mPublish, getActivity(), 50, "#CCCCCC");
            mPublishCoin.setImageResource(R.drawable.new_user_center_coin_1);
        }

        if (mIsEditing) {
            mEditNumLayout.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.GONE);
            mIcBack.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mTitle.setText(R.string.ai_2);
            mDesLayout.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.GONE);
            mAiLastView.setVisibility(View.GONE);
            mDesEdit.setHint("请输入关于想绘制的图片的相关描述，画家风格， 关键词等，例如：一个湖，春天，有细节的动漫插 图，符合artstation流行趋势");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDesEditLayout.getLayoutParams();
            // In edit mode the text box fills the space above the character
            // counter.
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 10);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.edit_num_layout);
            mDesEditLayout.setLayoutParams(layoutParams);
            mDesEditLayout.setPadding(0, 0, 0, 0);
            CommonUtil.setStrokeGradientBackground(mDesEditLayout, getActivity(), 4, "#FFFFFF", 3, "#FFFFFF");
        } else {
            mEditNumLayout.setVisibility(View.GONE);
            mBottom.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mTitle.setText(R.string.ai_1);
            mDesLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mAiLastView.setVisibility(View.VISIBLE);
            mDesEdit.setHint("请输入关于想绘制的图片的相关描述");
            // The history link is reattached on each call and opens the AI history page with this
            // page's info.
            mAiLastView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseFragment aiHistoryFragment = new AiHistoryFlutterFagment();
                    aiHistoryFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), aiHistoryFragment);
                }
            });
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDesEditLayout.getLayoutParams();
            layoutParams.height = CommonUtil.sp2px(getActivity(), 66);
            layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
            // removeRule exists only from API 17, so on older devices the ABOVE rule set in edit
            // mode stays in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.ABOVE);
            }
            mDesEditLayout.setLayoutParams(layoutParams);
            mDesEditLayout.setPadding(CommonUtil.sp2px(getActivity(), 8), 0, CommonUtil.sp2px(getActivity(), 4), 0);
            CommonUtil.setStrokeGradientBackground(mDesEditLayout, getActivity(), 4, "#FFFFFF", 3, "#CCCCCC");
        }
    }

    /**
     * Request code 233 matches callGallery. Exactly one selected photo becomes the reference image
     * and the form is rebuilt, which also starts updateAiImageSize for it. Cancelled results and
     * other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                case 233:
                    List<String> photos =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() == 1) {
                        mAiImageString = photos.get(0);
                        initViewData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the picker for a single photo, with camera and crop enabled and without GIFs or
     * preview. The crop uses mShowRate, the selected size group's height/width, so the reference
     * matches that shape. The result comes back through onActivityResult with code 233.
     */
    private void callGallery() {
        PhotoPicker.sPickerState = 0;
        PhotoPicker.PhotoPickerBuilder builder = PhotoPicker.builder();
        builder.setPhotoCount(1);
        builder.setShowCamera(true);
        builder.setGridColumnCount(3);
        builder.setCropType(3);
        builder.setCropRate(mShowRate);
        builder.setPreviewEnabled(false);
        builder.setShowGif(false);
        builder.setPickType(1);
        builder.start(getActivity(), this, 233);
    }
}
