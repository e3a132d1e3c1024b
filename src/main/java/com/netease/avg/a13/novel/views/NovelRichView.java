/*
 * Renders one novel chapter's HTML as a vertical stack of views: text paragraphs, images, a title,
 * choice blocks and ad rows. setRichView parses the HTML with Jsoup, flattens it through
 * getLeafNodes and walks the leaf list, gathering text in a buffer and flushing it into TextViews
 * through addTextView. The walk stops at the first choice block that has no saved choice,
 * remembers where it stopped, and continueRenderNode resumes from there once the reader picks an
 * option. Option rows read price, paid, progress and ad-mode caches that setChapterId fills from
 * two asynchronous requests. Paid options go through order creation and status polling, and ad
 * rows and reward videos come from the AnyThink SDK. EventBus events restyle the rendered views,
 * and the static helpers reuse the same node walk to turn HTML into plain text.
 */
package com.netease.avg.a13.novel.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.ATNativeView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelPayBean;
import com.netease.avg.a13.bean.NovelPayExtraBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.NovelPotalChapterBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.dialog.NovelPayOrderDialog;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.ExpandRichViewUtil;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.FinishAdVideoRewardEvent;
import com.netease.avg.a13.event.NovelIdleScrollReadEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.NovelSettingDarkLightEvent;
import com.netease.avg.a13.event.NovelSettingFontSizeEvent;
import com.netease.avg.a13.event.NovelShowAdScreenEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ExpressionUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;

/**
 * Only the (Context, AttributeSet) constructor inflates the layout and sets mInflate and
 * mContentView, so the view has to be created from XML with an Activity context before any of the
 * render methods run.
 */
public class NovelRichView extends LinearLayout {

    /**
     * Created again for every order in createNovelOrder; the show and dismiss runnables below hold
     * the only references that drive it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Rebuilt on every showPopWindow call, so it always refers to the most recently opened
     * feedback popup; the confirm button dismisses it through this field.
     */
    private PopupWindow mFeedbackWindow;
    /**
     * Selection flags for the five close reasons; refreshFeedBack clears the other four whenever
     * one changes, so at most one flag is true at a time.
     */
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonUnlike;
    private boolean selectReasonDirectClose;
    private boolean selectReasonNotInterest;
    private TextView mReasonSame, mReasonShit, mReasonUnlike, mReasonDirectClose, mReasonNotInterest;
    /**
     * Reason code sent by closeFeedback. refreshFeedBack sets it to the tapped index plus one (1
     * to 5) when a reason becomes selected and leaves it unchanged when one is deselected.
     */
    private int mCloseReason;
    /**
     * Label for the ad network of the last impressed native ad, set in onAdImpressed from the
     * network firm id and sent together with the close reason.
     */
    private String mCloseSource;
    private TextView mReasonConfirm, mStopFlowText;
    protected MyProgressDialog mProgressDialog;
    /**
     * Every screen-ad row added by addNovelScreenAdView. The idle-scroll handler scans it to
     * trigger ad loading for visible rows, and finishAdReward hides all of them.
     */
    private List<NovelScreenAdLayout> mScreenAdLayouts = new ArrayList<>();
    /**
     * Price by id. getChaptersPrice writes chapter ids and getSectionPrice writes section ids into
     * the same map, so chapter and section ids share one key space. A price above zero marks an
     * option as paid content.
     */
    private Map<String, Integer> mPriceCache = new HashMap<>();
    /**
     * Ids that are already bought. The pay dialog opens only for priced ids missing here; a
     * finished payment clears this list and the price map and then refetches both.
     */
    private List<String> mPaidCache = new ArrayList<>();
    /**
     * Saved choice per opt-id. If a block's opt-id is present, the block is drawn with that option
     * already chosen and rendering goes on past it. getSectionPrice replaces the whole map, and a
     * reward unlock inserts an empty Value so the option click passes the reward gate.
     */
    private Map<String, NovelPotalChapterBean.Value> mProgressCache = new HashMap<>();
    /**
     * Ad mode by chapter or section id; the value 1 means the option is unlocked by watching a
     * reward video instead of paying. getSectionPrice also stores the current chapter's own mode
     * under its chapter id.
     */
    private Map<String, Integer> mAdSecCache = new HashMap<>();

    /**
     * A link span in a text buffer: start is the buffer length before the link text is appended
     * and end is start plus that text's length, so the range is half-open, e.g. buffer "Hi " plus
     * link "here" gives [3, 7).
     */
    public static class UrlNode {
        public int start;
        public int end;
        public String url;

        public UrlNode(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }
    }

    /**
     * Tail reward rows appended after a fully rendered chapter; finishAdReward hides them once a
     * reward video has paid out.
     */
    private List<RelativeLayout> mTailAdViews = new ArrayList<>();
    /**
     * True from showVideoAd until the reward video ends or closes; while it is set, a freshly
     * loaded ad is not auto-shown on top of the one playing.
     */
    private boolean mIsWatchingRewardVideo = false;
    /**
     * Set when the reader taps a reward entry and cleared in showVideoAd, so the preload started
     * in onRewardedVideoAdPlayStart does not pop up a second video by itself.
     */
    private boolean mNeedPlayRewardVideo = false;
    private Activity mActivity;

    /**
     * Sentinel text for an empty paragraph marker. addTextView returns without adding a view when
     * the text equals it exactly, and buildNewContentAbstract skips any buffer containing it.
     */
    public static final String CHANGE_LINE_TAG = "a13_ad_line_change_tag_a13_ad_line_change_tag_a13_ad_line_change_tag";

    public static final String TAG = "NovelRichView";
    public static final String SPLIT_TAG = "";
    public static final String SPLIT_TAG1 = "\n";
    public static final String BR_TAG = "";
    public static final String PIC_TAG = "";
    /**
     * Container from the inflated layout that holds every rendered row; a tap on it posts
     * NovelReadClickEvent. Font and dark-mode events restyle only its direct TextView children.
     */
    public LinearLayout mContentView;
    private PageParamBean mPageParamBean;
    /**
     * Self-reposting poll step for the current trade number; it is rebuilt on every
     * checkOrderStatus call and posted again after 500 ms while the order is pending.
     */
    private Runnable mCheckRunnable;
    /**
     * Time of the last accepted order request; createNovelOrder drops any call that comes within
     * 500 ms of it.
     */
    private long mLastSend;
    /**
     * Shows the loading dialog. It is posted with a 500 ms delay so a fast response, whose
     * doFinish removes it, never flashes the dialog.
     */
    private Runnable mShowDialogRunnable;
    /**
     * Dismisses the loading dialog; doFinish posts it after cancelling any pending show.
     */
    private Runnable mMissDialogRunnable;
    /**
     * Novel id used in every request URL, order body and ad log; setNovelId has to run before
     * setChapterId.
     */
    private int mNovelId;
    /**
     * Current chapter id. Section orders use it as their chapter id, and it is the key under which
     * the chapter's own ad mode is stored.
     */
    private int mChapterId;

    /**
     * The last TextView created by addTextView; moreThanOneLine measures its line height.
     */
    private TextView mLastView;
    private String mClickUrl;
    /**
     * Starts at the expandable view's line limit and drops by the line count of every text view
     * that addTextView adds.
     */
    private int mTopCommentRemainLines = ExpandRichViewUtil.MAX_LINES;
    /**
     * Summary line of each choice block once an option is picked; font and dark-mode events resize
     * and recolor these.
     */
    private List<TextView> mSharkTexts = new ArrayList<>();
    /**
     * Per-block option list, extend icon and collapse icon of the normal style; the dark-mode
     * handler swaps their backgrounds and icons.
     */
    private List<LinearLayout> mOlContainers = new ArrayList<>();
    private List<ImageView> mOlExtendIvs = new ArrayList<>();
    private List<ImageView> mOlSharkIvs = new ArrayList<>();
    /**
     * Optional outside image view that receives the first content image as a cover;
     * mImageViewString remembers that URL so later images do not replace it.
     */
    public ImageView mImageView;
    public String mImageViewString;
    private ImageView mTopArrow;
    private ImageView mBottomArrow;
    private ScrollView mScrollContainer;

    /**
     * Every image URL in render order, empty ones included; an image click builds its gallery from
     * this list as it is at click time.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Gallery index given to the next image view. Each image captures its own value, so a click
     * opens the gallery at that image.
     */
    private int mPos = 0;
    /**
     * Flattened leaf nodes of the current chapter, kept so continueRenderNode can resume the walk
     * after a choice is made.
     */
    private List<Node> mRichNodes;
    /**
     * novel-p nodes found while parsing. Choosing a section option looks its body up here by
     * sec-id instead of rendering it in the main walk.
     */
    private List<Node> pramNodes = new ArrayList<>();
    /**
     * Pending normal-style and stop-flow choice blocks. Resolving a block removes the head of its
     * list, and when both lists are empty the jump event is posted with its last flag false.
     */
    private List<Node> olNodes = new ArrayList<>();
    private List<Node> stopFlowNodes = new ArrayList<>();
    /**
     * Option labels grouped by state (unselected or selected, free or paid, per block style) so
     * the dark-mode handler can restyle each group with the right drawables.
     */
    private List<TextView> mOlLisUnSelects = new ArrayList<>();
    private List<TextView> mOlLisPayUnSelects = new ArrayList<>();
    private List<TextView> mOlLisUnSelecteds = new ArrayList<>();
    private List<TextView> mOlLisPayUnSelecteds = new ArrayList<>();
    private List<TextView> mStopFlowUnSelects = new ArrayList<>();
    private List<TextView> mStopFlowPayUnSelects = new ArrayList<>();
    private List<TextView> mStopFlowUnSelecteds = new ArrayList<>();
    private List<TextView> mStopFlowPayUnSelecteds = new ArrayList<>();
    /**
     * Price labels of paid options in both block styles, recolored on dark-mode changes.
     */
    private List<TextView> mOlStopPriceTexts = new ArrayList<>();
    private TextView mNovelTitleTv;
    /**
     * Shared by both reward-video flows. It becomes true when a video starts or when the 5-second
     * timeout fires first; the loaded callback checks it so a late load after the timeout toast
     * does not start a video.
     */
    private boolean mIsShowRewardVideo;

    // 富文本标签
    public static final int RICH_TEXT_AVTAR_MALL_TYPE = 77;

    /**
     * Index in mRichNodes of the choice block where the last walk stopped; continueRenderNode
     * starts at the node after it and updates it when it stops again.
     */
    private int mRenderNodeIndex = 0;
    /**
     * This constructor inflates nothing, so mInflate and mContentView stay null and the render
     * methods cannot be used on an instance built this way.
     */
    public NovelRichView(Context context) {
        super(context);
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }

    /**
     * Inflates the reading layout into this view and keeps the Activity cast of the context.
     * Passing a non-Activity context fails right here with a ClassCastException.
     */
    public NovelRichView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflate = LayoutInflater.from(context);
        LayoutInflater.from(context).inflate(R.layout.novel_read_richview_layout, this);

        mContentView = (LinearLayout) findViewById(R.id.layout);

        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new NovelReadClickEvent());
                return;
            }
        });

        mProgressDialog = new MyProgressDialog(context);
        mActivity = (Activity) context;
    }

    private LayoutInflater mInflate;

    /**
     * Adds the chapter title as the first row. The title is 5 sp larger than the reading size so
     * it keeps standing out when the font event rescales everything; only dark mode values 1 and 0
     * set a color, any other value keeps the layout's color.
     */
    private void addNovelTitleView(String title) {
        RelativeLayout titleView = (RelativeLayout) mInflate.inflate(R.layout.read_novel_title_view, null);
        TextView tv = (TextView) titleView.findViewById(butterknife.R.id.title);
        tv.setText(title);
        tv.setTextSize(AppTokenUtil.getNovelReadFontSize() + 5);
        mNovelTitleTv = tv;
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            mNovelTitleTv.setTextColor(Color.parseColor("#94918D"));
        } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            mNovelTitleTv.setTextColor(Color.parseColor("#5A514B"));
        }
        mContentView.addView(titleView);
    }

    /**
     * Builds a collapsible choice block with one row per option. Returns true when mProgressCache
     * already holds a choice for opt_id, so the block is drawn as resolved and the caller keeps
     * rendering; returns false so the caller stops at this block until the reader taps an option.
     */
    private boolean addNovelLoView(List<NovelRichTextEditor.EditData.NovelLi> nodes, String opt_id, String opt_title) {
        final RelativeLayout louView = (RelativeLayout) mInflate.inflate(R.layout.read_novel_ol_view, null, false);
        final LinearLayout ll = (LinearLayout) louView.findViewById(R.id.ol_container);
        // Registered before the theme is applied so later dark-mode events can restyle this block
        // as well.
        mOlContainers.add(ll);
        TextView title = (TextView) louView.findViewById(R.id.ol_title);
        title.setText(opt_title);
        ImageView iv = (ImageView) louView.findViewById(R.id.iv_ol_shark);
        TextView tv_shark_text = (TextView) louView.findViewById(R.id.ol_shark_text);
        ImageView extend = (ImageView) louView.findViewById(R.id.ol_extend);
        mOlExtendIvs.add(extend);
        mOlSharkIvs.add(iv);
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            ll.setBackgroundResource(R.drawable.bg_novel_ol_dark_gradient);
            extend.setImageResource(R.drawable.novel_ol_extend_icon_dark);
            iv.setImageResource(R.drawable.novel_ol_shark_icon_dark);
            tv_shark_text.setTextColor(Color.parseColor(""));
            title.setTextColor(Color.parseColor(""));
        } else {
            ll.setBackgroundResource(R.drawable.novel_read_ol_bg);
            extend.setImageResource(R.drawable.novel_ol_extend_icon);
            iv.setImageResource(R.drawable.novel_ol_shark_icon);
            tv_shark_text.setTextColor(Color.parseColor(""));
            title.setTextColor(Color.parseColor(""));
        }
        // One toggle shared by the title, the summary line and both icons: an open list collapses
        // to the summary line and the extend icon, a collapsed one opens again. The collapse icon
        // stays visible from the first toggle on.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll.getVisibility() == View.GONE) {
                    ll.setVisibility(View.VISIBLE);
                    tv_shark_text.setVisibility(View.GONE);
                    extend.setVisibility(View.GONE);
                } else {
                    ll.setVisibility(View.GONE);
                    tv_shark_text.setVisibility(View.VISIBLE);
                    extend.setVisibility(View.VISIBLE);
                }
                iv.setVisibility(View.VISIBLE);
            }
        };
        extend.setOnClickListener(listener);
        tv_shark_text.setOnClickListener(listener);
        title.setOnClickListener(listener);
        iv.setOnClickListener(listener);
        // The collapse icon stays hidden until a choice is made, because only then does the block
        // have a summary to collapse to.
        iv.setVisibility(View.GONE);
        // lisMap is keyed by option target so a saved choice can find its row; when two options
        // share a target, the later row wins.
        List<TextView> lisNames = new ArrayList<>();
        Map<String, LinearLayout> lisMap = new HashMap<>();
        for (NovelRichTextEditor.EditData.NovelLi li : nodes) {
            final LinearLayout llPayParam = (LinearLayout) mInflate.inflate(R.layout.novel_read_text_li_layout, null);
            final TextView liName = (TextView) llPayParam.findViewById(R.id.li_tag_name);
            LinearLayout llPayInfo = (LinearLayout) llPayParam.findViewById(R.id.read_pay_info);
            LinearLayout llVideoRewardInfo = (LinearLayout) llPayParam.findViewById(R.id.video_reward_info);

            liName.setText(li.text);
            lisNames.add(liName);
            lisMap.put(li.target, llPayParam);
            mOlLisUnSelects.add(liName);
            final ImageView ivRewardState = (ImageView) llVideoRewardInfo.findViewById(R.id.iv_reward_state);
            final TextView tvVideoState = (TextView) llVideoRewardInfo.findViewById(R.id.tv_video_state);
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                liName.setTextColor(Color.parseColor(""));
                liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect_dark);
            } else {
                liName.setTextColor(Color.parseColor(""));
                liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
            }

            // 付费小节使用付费样式
            if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                mOlLisPayUnSelects.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }

            // Both option kinds follow the same rule: a reward-unlocked option (ad mode 1) shows
            // the video badge and never the price, even if a price is also set; otherwise a
            // positive price shows the price badge. An option text longer than 13 characters is
            // cut to its first 8 plus an ellipsis and left-aligned to make room for the badge.
            if (li.href_type.equals("section")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    llVideoRewardInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.GONE);
                    if (li.text.length() > 13) {
                        liName.setPadding(40, 30, 0, 30);
                        liName.setGravity(Gravity.LEFT);
                        liName.setText(li.text.substring(0, 8) + "...");
                    }
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    llPayInfo.setVisibility(View.VISIBLE);
                    TextView tvPrice = (TextView) llPayInfo.findViewById(com.netease.avg.vivo.R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    llVideoRewardInfo.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                } else {
                    llPayInfo.setVisibility(View.GONE);
                    llVideoRewardInfo.setVisibility(View.GONE);
                }
            } else if (li.href_type.equals("chapter")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    llVideoRewardInfo.setVisibility(View.VISIBLE);
                    if (li.text.length() > 13) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 0, 30);
                        liName.setText(li.text.substring(0, 8) + "...");
                    }
                    llPayInfo.setVisibility(View.GONE);
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    llPayInfo.setVisibility(View.VISIBLE);
                    TextView tvPrice = (TextView) llPayInfo.findViewById(com.netease.avg.vivo.R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    llVideoRewardInfo.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                } else {
                    llPayInfo.setVisibility(View.GONE);
                    llVideoRewardInfo.setVisibility(View.GONE);
                }
            }

            // An option without text or target cannot be chosen; it is disabled and dimmed to 70
            // percent alpha.
            if (TextUtils.isEmpty(li.text) || TextUtils.isEmpty(li.target)) {
                liName.setEnabled(false);
                liName.setTextColor(Color.parseColor(""));
                liName.setAlpha(0.7f);
            }

            // The click runs three gates in order: a reward-gated option without saved progress
            // starts a video and returns; a priced, unpaid option opens the pay dialog and
            // returns; anything else applies the choice, restyles the block and resumes rendering.
            liName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onReward for reason 2 puts opt_id into mProgressCache and clicks this label
                    // again, so the second pass skips this branch and goes to the else-if that
                    // marks the reward as done.
                    if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1 && !mProgressCache.containsKey(opt_id)) {
                        loadOptVideoAd(2, liName, opt_id);
                        mNeedPlayRewardVideo = true;
                        return;
                    } else if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                        ivRewardState.setImageResource(R.drawable.novel_ol_video_rewarded_icon);
                        tvVideoState.setText("");
                    }
                    // mPaidCache is read at click time, so after a payment refreshes the caches a
                    // second tap on the same label goes past this check.
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0 && !mPaidCache.contains(li.target)) {
                        StringBuilder sb = new StringBuilder("遇到剧情锁，需要花费" + String.valueOf(mPriceCache.get(li.target)) + "");
                        SpannableString tx = new SpannableString(sb);
                        new NovelPayOrderDialog(getContext(), tx, new NovelPayOrderDialog.Listener() {
                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void ok() {
                                // Goods type 2 buys a section and 1 buys a chapter; without a
                                // login only the login flow starts and no order is created.
                                if (AppTokenUtil.hasLogin()) {
                                    if ("section".equals(li.href_type)) {
                                        createNovelOrder(2, li.target, mChapterId, opt_id);
                                    } else {
                                        createNovelOrder(1, li.target, mChapterId, opt_id);
                                    }
                                } else {
                                    LoginManager.getInstance().loginIn((Activity) getContext());
                                }
                            }
                        }).show();
                        return;
                    }
                    // A section option renders its novel-p body right below the block. The jump
                    // event's last flag is true while other blocks of either style are still
                    // pending, and false once this was the last one.
                    if (li.href_type.equals("section")) {
                        if (olNodes.size() > 0) {
                            olNodes.remove(0);
                        }
                        for (Node node : pramNodes) {
                            if (node.attr("sec-id").equals(li.target)) {
                                String opId = node.attr("sec-id");
                                String secTitle = node.attr("sec-title");
                                StringBuilder sb = new StringBuilder();
                                for (Node child : node.childNodes()) {
                                    if (child instanceof TextNode) {
                                        sb.append(((TextNode) child).text());
                                    } else if (A13RichView.isTagBr(node)) {
                                        sb.append("\n");
                                    }
                                }
                                String content = sb.toString();
                                addNovelPramView(opId, secTitle, content);
                                if (stopFlowNodes.size() == 0 && olNodes.size() == 0) {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(opt_id, li.target, li.href_type, false));
                                } else {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(opt_id, li.target, li.href_type, true));
                                }
                                break;
                            }
                        }
                    } else if (li.href_type.equals("chapter")) {
                        EventBus.getDefault().post(new NovelReadJumpChapterEvent(opt_id, li.target, li.href_type, false));
                    }
                    // All options of the block are disabled and dimmed first, then the chosen one
                    // gets its selected color and background, so only one option per block stays
                    // highlighted.
                    for (TextView tv : lisNames) {
                        tv.setEnabled(false);
                        tv.setTextColor(Color.parseColor(""));
                        tv.setAlpha(0.7f);
                    }
                    if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                        liName.setTextColor(Color.parseColor(""));
                    } else {
                        liName.setTextColor(Color.parseColor(""));
                    }
                    // The selected style depends on whether the option is priced; the label joins
                    // the matching selected list so theme changes keep that style.
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                        mOlLisPayUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                        }
                    } else {
                        mOlLisUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                        }
                    }
                    // The chosen text becomes the summary line. The summary and extend icon are
                    // hidden first because the title click that follows flips an open list to its
                    // collapsed state and shows them again.
                    tv_shark_text.setText("" + li.text);
                    mSharkTexts.add(tv_shark_text);
                    tv_shark_text.setVisibility(View.GONE);
                    extend.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                    title.callOnClick();
                    // Renders the nodes after mRenderNodeIndex; the walk may stop again at the
                    // next unresolved block.
                    continueRenderNode();
                }
            });
            // The summary grows a third as fast as the reading size above 21, using integer
            // division: size 27 gives (27-21)/3+15 = 17, size 23 gives 2/3 = 0 and so stays at 15.
            if (AppTokenUtil.getNovelReadFontSize() < 21) {
                tv_shark_text.setTextSize(15);
            } else {
                tv_shark_text.setTextSize((AppTokenUtil.getNovelReadFontSize() - 21) / 3 + 15);
            }

            ll.addView(llPayParam);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 14 sp bottom margin keeps the block apart from the next paragraph.
        params.setMargins(0, 0, 0, CommonUtil.sp2px(getContext(), 14));
        mContentView.addView(louView, params);

        // 已有阅读进度时直接展示已选选项
        if (mProgressCache.containsKey(opt_id)) {
            if (olNodes.size() > 0) {
                olNodes.remove(0);
            }
            final NovelPotalChapterBean.Value value = mProgressCache.get(opt_id);
            for (TextView tv : lisNames) {
                tv.setEnabled(false);
                tv.setTextColor(Color.parseColor(""));
                tv.setAlpha(0.7f);
            }
            // The saved value's id has to match one of this block's option targets, since its row
            // is looked up in lisMap.
            LinearLayout selectedLayout = lisMap.get(value.getId());
            final TextView name = (TextView) selectedLayout.findViewById(R.id.li_tag_name);

            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                name.setTextColor(Color.parseColor(""));
            } else {
                name.setTextColor(Color.parseColor(""));
            }
            tv_shark_text.setText("" + name.getText().toString());

            if (mPriceCache.containsKey(value.getId()) && mPriceCache.get(value.getId()) > 0) {
                mOlLisPayUnSelecteds.add(name);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    name.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                } else {
                    name.setBackgroundResource(R.drawable.novel_pay_li_select);
                }
            } else {
                mOlLisUnSelecteds.add(name);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    name.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                } else {
                    name.setBackgroundResource(R.drawable.novel_unpay_li_select);
                }
            }
            // Type 2 means the saved choice was a section, so its body is rendered inline; a
            // chapter choice (type 1) is handed back to setRichView's caller through the returned
            // chapter id.
            if (value.getType() == 2) {
                for (Node node : pramNodes) {
                    if (node.attr("sec-id").equals(value.getId())) {
                        String opId = node.attr("sec-id");
                        String secTitle = node.attr("sec-title");
                        StringBuilder sb = new StringBuilder();
                        for (Node child : node.childNodes()) {
                            if (child instanceof TextNode) {
                                sb.append(((TextNode) child).text());
                            } else if (A13RichView.isTagBr(node)) {
                                sb.append("\n");
                            }
                        }
                        String content = sb.toString();
                        addNovelPramView(opId, secTitle, content);
                        break;
                    }
                }
            }
            // The collapse icon is still hidden here; this click collapses the open list to the
            // summary line and makes the icon visible through the shared toggle.
            title.callOnClick();
            return true;
        }
        return false;
    }

    /**
     * Stop-flow variant of addNovelLoView with the same return contract and the same three-gate
     * click. Its options form a flat list with 20 sp text, without collapse or summary line.
     */
    private boolean addNovelStopFlowView(List<NovelRichTextEditor.EditData.NovelLi> nodes, String opt_id, String opt_title) {
        final LinearLayout louView = (LinearLayout) mInflate.inflate(R.layout.read_novel_stopflow_view, null, false);
        TextView title = (TextView) louView.findViewById(R.id.ol_title);
        title.setText(opt_title);
        List<TextView> lisNames = new ArrayList<>();
        Map<String, LinearLayout> lisMap = new HashMap<>();
        for (NovelRichTextEditor.EditData.NovelLi li : nodes) {
            final LinearLayout llStopFlow = (LinearLayout) mInflate.inflate(R.layout.novel_read_stopflow_text_li_layout, null);
            final TextView liName = (TextView) llStopFlow.findViewById(R.id.li_tag_name);
            liName.setTypeface(Typeface.createFromAsset(getContext().getAssets(), ""));
            LinearLayout llPayInfo = (LinearLayout) llStopFlow.findViewById(R.id.read_pay_info);
            LinearLayout llVideoRewardInfo = (LinearLayout) llStopFlow.findViewById(R.id.video_reward_info);

            // Ends up pointing at the last option created here; font and dark-mode events restyle
            // only that one label.
            mStopFlowText = liName;
            mStopFlowUnSelects.add(liName);
            final ImageView ivRewardState = (ImageView) llVideoRewardInfo.findViewById(R.id.iv_reward_state);
            final TextView tvVideoState = (TextView) llVideoRewardInfo.findViewById(R.id.tv_video_state);

            // An option without a target is drawn as plain text without a background, and its
            // enabled state is removed further down.
            if (TextUtils.isEmpty(li.target)) {
                liName.setTextColor(Color.parseColor(""));
                if (TextUtils.isEmpty(li.text)) {
                    liName.setText("");
                } else {
                    liName.setText(li.text);
                }
                liName.setTextSize(20);
                liName.setBackground(null);
            } else {
                liName.setTextColor(Color.parseColor(""));
                liName.setText(li.text);
                liName.setTextSize(20);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
                }
            }

            // Applied after both branches above, so the theme color overrides whichever color
            // those branches set.
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                liName.setTextColor(Color.parseColor(""));
            } else {
                liName.setTextColor(Color.parseColor(""));
            }

            lisNames.add(liName);
            lisMap.put(li.target, llStopFlow);

            if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                mStopFlowPayUnSelects.add(liName);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect_dark);
                } else {
                    liName.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }

            // Long texts (over 10 characters) stay whole but become left-aligned, with right
            // padding sized for the badge: 186 px beside the video badge and 166 px beside the
            // price badge.
            if (li.href_type.equals("section")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    llVideoRewardInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.GONE);
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 186, 30);
                        liName.setText(li.text);
                    }
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    llPayInfo.setVisibility(View.VISIBLE);
                    TextView tvPrice = (TextView) llPayInfo.findViewById(com.netease.avg.vivo.R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    llVideoRewardInfo.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 166, 30);
                        liName.setText(li.text);
                    }
                } else {
                    llPayInfo.setVisibility(View.GONE);
                    llVideoRewardInfo.setVisibility(View.GONE);
                }
            } else if (li.href_type.equals("chapter")) {
                if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                    llVideoRewardInfo.setVisibility(View.VISIBLE);
                    llPayInfo.setVisibility(View.GONE);
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 186, 30);
                        liName.setText(li.text);
                    }
                } else if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                    llPayInfo.setVisibility(View.VISIBLE);
                    TextView tvPrice = (TextView) llPayInfo.findViewById(com.netease.avg.vivo.R.id.tv_price);
                    tvPrice.setText("" + String.valueOf(mPriceCache.get(li.target)));
                    llVideoRewardInfo.setVisibility(View.GONE);
                    mOlStopPriceTexts.add(tvPrice);
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        tvPrice.setTextColor(Color.parseColor(""));
                    } else {
                        tvPrice.setTextColor(Color.parseColor(""));
                    }
                    if (li.text.length() > 10) {
                        liName.setGravity(Gravity.LEFT);
                        liName.setPadding(40, 30, 166, 30);
                        liName.setText(li.text);
                    }
                } else {
                    llPayInfo.setVisibility(View.GONE);
                    llVideoRewardInfo.setVisibility(View.GONE);
                }
            }

            if (TextUtils.isEmpty(li.text) || TextUtils.isEmpty(li.target)) {
                liName.setEnabled(false);
            }

            // Same gates as the normal block: reward video, then payment, then applying the
            // choice; with no summary to show, the click ends by restyling and resuming the
            // render.
            liName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1 && !mProgressCache.containsKey(opt_id)) {
                        loadOptVideoAd(2, liName, opt_id);
                        mNeedPlayRewardVideo = true;
                        return;
                    } else if (mAdSecCache.containsKey(li.target) && mAdSecCache.get(li.target) == 1) {
                        ivRewardState.setImageResource(R.drawable.novel_ol_video_rewarded_icon);
                        tvVideoState.setText("");
                    }
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0 && !mPaidCache.contains(li.target)) {
                        StringBuilder sb = new StringBuilder("遇到剧情锁，需要花费" + String.valueOf(mPriceCache.get(li.target)) + "");
                        SpannableString tx = new SpannableString(sb);
                        new NovelPayOrderDialog(getContext(), tx, new NovelPayOrderDialog.Listener() {
                            @Override
                            public void cancel() {
                            }

                            @Override
                            public void ok() {
                                if (AppTokenUtil.hasLogin()) {
                                    if ("section".equals(li.href_type)) {
                                        createNovelOrder(2, li.target, mChapterId, opt_id);
                                    } else {
                                        createNovelOrder(1, li.target, mChapterId, opt_id);
                                    }
                                } else {
                                    LoginManager.getInstance().loginIn((Activity) getContext());
                                }
                            }
                        }).show();
                        return;
                    }
                    if (li.href_type.equals("section")) {
                        // Resolves the head of the stop-flow pending list so the last-block test
                        // below sees the right count.
                        if (stopFlowNodes.size() > 0) {
                            stopFlowNodes.remove(0);
                        }
                        for (Node node : pramNodes) {
                            if (node.attr("sec-id").equals(li.target)) {
                                String opId = node.attr("sec-id");
                                String secTitle = node.attr("sec-title");
                                StringBuilder sb = new StringBuilder();
                                for (Node child : node.childNodes()) {
                                    if (child instanceof TextNode) {
                                        sb.append(((TextNode) child).text());
                                    } else if (A13RichView.isTagBr(node)) {
                                        sb.append("\n");
                                    }
                                }
                                String content = sb.toString();
                                addNovelPramView(opId, secTitle, content);
                                if (stopFlowNodes.size() == 0 && olNodes.size() == 0) {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(opt_id, li.target, li.href_type, false));
                                } else {
                                    EventBus.getDefault().post(new NovelReadJumpChapterEvent(opt_id, li.target, li.href_type, true));
                                }
                                break;
                            }
                        }
                    } else if (li.href_type.equals("chapter")) {
                        EventBus.getDefault().post(new NovelReadJumpChapterEvent(opt_id, li.target, li.href_type, false));
                    }
                    for (TextView tv : lisNames) {
                        tv.setEnabled(false);
                        tv.setTextColor(Color.parseColor(""));
                        tv.setAlpha(0.7f);
                    }
                    if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                        liName.setTextColor(Color.parseColor(""));
                    } else {
                        liName.setTextColor(Color.parseColor(""));
                    }
                    if (mPriceCache.containsKey(li.target) && mPriceCache.get(li.target) > 0) {
                        mStopFlowPayUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_pay_li_select);
                        }
                    } else {
                        mStopFlowUnSelecteds.add(liName);
                        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                        } else {
                            liName.setBackgroundResource(R.drawable.novel_unpay_li_select);
                        }
                    }
                    continueRenderNode();
                }
            });

            louView.addView(llStopFlow);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, CommonUtil.sp2px(getContext(), 14));
        mContentView.addView(louView, params);


        // Restores a saved choice the same way as addNovelLoView and returns true, so rendering
        // continues past this block.
        if (mProgressCache.containsKey(opt_id)) {
            if (stopFlowNodes.size() > 0) {
                stopFlowNodes.remove(0);
            }
            final NovelPotalChapterBean.Value value = mProgressCache.get(opt_id);
            for (TextView tv : lisNames) {
                tv.setEnabled(false);
                tv.setTextColor(Color.parseColor(""));
                tv.setAlpha(0.7f);
            }
            LinearLayout ll = lisMap.get(value.getId());
            final TextView name = (TextView) ll.findViewById(R.id.li_tag_name);

            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                name.setTextColor(Color.parseColor(""));
            } else {
                name.setTextColor(Color.parseColor(""));
            }

            if (mPriceCache.containsKey(value.getId()) && mPriceCache.get(value.getId()) > 0) {
                mStopFlowPayUnSelecteds.add(name);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    name.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                } else {
                    name.setBackgroundResource(R.drawable.novel_pay_li_select);
                }
            } else {
                mStopFlowUnSelecteds.add(name);
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    name.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                } else {
                    name.setBackgroundResource(R.drawable.novel_unpay_li_select);
                }
            }
            if (value.getType() == 2) {
                for (Node node : pramNodes) {
                    if (node.attr("sec-id").equals(value.getId())) {
                        String opId = node.attr("sec-id");
                        String secTitle = node.attr("sec-title");
                        StringBuilder sb = new StringBuilder();
                        for (Node child : node.childNodes()) {
                            if (child instanceof TextNode) {
                                sb.append(((TextNode) child).text());
                            } else if (A13RichView.isTagBr(node)) {
                                sb.append("\n");
                            }
                        }
                        String content = sb.toString();
                        addNovelPramView(opId, secTitle, content);
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Renders a section body as one plain reading-style text view (type 55) without links or split
     * points; the id and title arguments are not used for drawing.
     */
    private void addNovelPramView(String opId, String title, String content) {
        addTextView(content, 55, new ArrayList<UrlNode>(), new ArrayList<Integer>());
    }

    /**
     * Appends the row that offers a reward video for an ad-free period. Nothing is added when the
     * config turns the tip off or when a reward was earned within the last 30 minutes (1,800,000
     * ms).
     */
    private void addNovelTailAdView(String opId) {
        if (NovelMainHomePageFragment.mNovelAdConfig != null) {
            if (NovelMainHomePageFragment.mNovelAdConfig.getCloseAdTip() == 1) {
                return;
            }
        }
        // 看完激励视频后 30 分钟内不展示
        if (System.currentTimeMillis() - AppTokenUtil.getNovelRewardVideoStartTime() < 30 * 60 * 1000L) {
            return;
        }
        final RelativeLayout row = (RelativeLayout) mInflate.inflate(R.layout.read_novel_tail_ad_view, null);
        LinearLayout llTailAdReward = (LinearLayout) row.findViewById(R.id.ll_tail_ad_reward);

        // Reason 1 means an ad-free reward; mNeedPlayRewardVideo lets the loaded callback show the
        // video as soon as it is ready.
        llTailAdReward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoAd(1, null, "");
                mNeedPlayRewardVideo = true;
            }
        });

        mTailAdViews.add(row);
        mContentView.addView(row);
    }


    /**
     * Adds a placeholder row for an in-text native ad. Its panel stays hidden until the load
     * button fires, either tapped or triggered by the idle-scroll handler, and nothing is added
     * when the config disables pop ads.
     */
    private void addNovelScreenAdView() {
        if (NovelMainHomePageFragment.mNovelAdConfig != null) {
            if (NovelMainHomePageFragment.mNovelAdConfig.getClosePopAd() == 1) {
                return;
            }
        }
        final NovelScreenAdLayout row = (NovelScreenAdLayout) mInflate.inflate(R.layout.read_novel_screen_ad_view, null);
        final RelativeLayout screenPanel = (RelativeLayout) row.findViewById(R.id.screeen_panel);
        // The panel opens only after showScreenAd has been asked to fill it, so an empty ad slot
        // never takes up space.
        screenPanel.setVisibility(GONE);

        mScreenAdLayouts.add(row);

        final ATNativeView natvieAdView = (ATNativeView) row.findViewById(R.id.native_ad_view);
        final View selfRederADView = row.findViewById(R.id.native_selfrender_view);
        final TextView tvShowAd = (TextView) row.findViewById(R.id.show_ad_btn);
        // INVISIBLE rather than GONE keeps the layout stable; showScreenAd reveals the button only
        // after an ad has been rendered.
        tvShowAd.setVisibility(View.INVISIBLE);
        tvShowAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoAd(1, null, "");
                mNeedPlayRewardVideo = true;
            }
        });
        final TextView btn = (TextView) row.findViewById(R.id.load_ad_btn);
        final TextView feedBack = (TextView) row.findViewById(R.id.feedback_ad_btn);
        feedBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow(feedBack, row);
            }
        });

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreenAd(natvieAdView, selfRederADView, tvShowAd, feedBack);
                screenPanel.setVisibility(VISIBLE);
            }
        });
        // Kept on the row so the idle-scroll handler can trigger loading without a tap.
        row.mLoadBtn = btn;

        mContentView.addView(row);
    }

    /**
     * Sends the selected reason code and network label as JSON. A network failure is ignored; a
     * reply whose state code differs from the normal code shows the server message.
     */
    private void closeFeedback(int code, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(code);
        bean.setSource(source);
        String body = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/ad-close-feedback", body, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null) {
                    if (response.getState().getCode() != Constant.NORMAL_CODE) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Poll counter for checkOrderStatus; createNovelOrder resets it to 0 for each new order.
     */
    int checkNum = 0;

    /**
     * Polls the order status until it settles. The counter goes up before the limit test, so the
     * 20th call stops without a request: at most 19 requests about 500 ms apart before the timeout
     * toast.
     */
    private void checkOrderStatus(final String tradeNo) {
        // Rebuilt on every call so the delayed retry always polls this trade number.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(tradeNo);
            }
        };
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("");
            return;
        }
        String baseUrl = "http://api.example/avg-portal-api/pay/order/" + tradeNo + "/status";
        OkHttpManager.getInstance().getAsyn(baseUrl, null, new ResultCallback<OrderStatusBean>() {

            // A request failure shows a toast and schedules no retry, so polling ends there.
            @Override
            public void onFailure(String error) {
                ToastUtil.getInstance().toastNoVersion("");

            }

            @Override
            public void onResponse(final OrderStatusBean response) {
                if (response != null && response.getData() != null) {
                    // Status 1 means paid: the dialog closes, other pop views are told to close,
                    // and the caches are refetched so the option whose price gate blocked can now
                    // be chosen.
                    if (response.getData().getStatus() == 1) {
                        doFinish();
                        ToastUtil.getInstance().toast("");
                        EventBus.getDefault().post(new ClosePopViewEvent());
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtil.loadUserInfo();
                                mPriceCache.clear();
                                mPaidCache.clear();
                                getChaptersPrice();
                                getSectionPrice(mChapterId);
                            }
                        });
                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                        return;
                    }
                    // Status 0 or 2 counts as still pending and polls again after 500 ms; any
                    // other status just closes the dialog.
                    if (response.getData().getStatus() == 0 || response.getData().getStatus() == 2) {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCheckRunnable != null) {
                                    postDelayed(mCheckRunnable, 500);
                                }
                            }
                        });
                        return;
                    }
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doFinish();
                        }
                    });
                } else {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doFinish();
                        }
                    });
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Creates an order for a chapter (contentType 1, targetId parsed as the chapter id, so it must
     * be numeric) or a section (contentType 2, under the current chapter). A normal reply starts
     * status polling, code 523004 opens the recharge screen, and anything else closes the dialog.
     */
    private void createNovelOrder(int contentType, String targetId, int chapterId, String optId) {
        CommonUtil.loadUserInfo();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setMessage("");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The runnables are stored in fields so doFinish can cancel the pending show and post the
        // dismiss from any response path.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("");
                } catch (Exception e) {
                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                }
            }
        };

        // With no network only a toast is shown and neither the dialog nor a request starts.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("");
            return;
        } else {
            // Debounce: taps at t=1000 and t=1300 ms send one request, while a tap at t=1600 sends
            // again since 600 > 500. Math.abs also lets a request through when the clock has moved
            // backward.
            if (Math.abs(System.currentTimeMillis() - mLastSend) > 500) {
                mLastSend = System.currentTimeMillis();
                if (mShowDialogRunnable != null) {
                    // Delayed by 500 ms so the loading dialog appears only if the server is slow.
                    postDelayed(mShowDialogRunnable, 500);
                }

                // 创建order
                NovelPayExtraBean extraBean = new NovelPayExtraBean();
                // The extra JSON carries the current chapter and the opt-id that asked for the
                // purchase.
                extraBean.setCid(chapterId);
                extraBean.setOpt(optId);

                NovelPayBean bean = new NovelPayBean();
                bean.setNovelId(mNovelId);
                if (contentType == 1) {
                    bean.setChapterId(Integer.parseInt(targetId));
                } else if (contentType == 2) {
                    bean.setChapterId(mChapterId);
                }

                bean.setGoodsType(contentType);
                bean.setTargetId(targetId);
                bean.setExtra(new Gson().toJson(extraBean));
                String body = new Gson().toJson(bean);
                OkHttpManager.getInstance().aesPostAsyn("http://api.example/avg-portal-api/novel/order", body, new ResultCallback<NovelPayOrderBean>() {
                    @Override
                    public void onFailure(String error) {
                        doFinish();
                    }

                    @Override
                    public void onResponse(NovelPayOrderBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE && response.getData() != null) {
                            // Each new order gets the full poll budget.
                            checkNum = 0;
                            checkOrderStatus(String.valueOf(response.getData().getPayOrderId()));
                        } else if (response != null && response.getState() != null && response.getState().getCode() == 523004) {

                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.sUserBean == null) {
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(0));
                                    } else {
                                        // The recharge screen gets the user's current coin
                                        // balance, or 0 when no user is loaded.
                                        A13FragmentManager.getInstance().startRechargeActivity(getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                    }
                                    doFinish();
                                }
                            });

                        } else {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doFinish();
                                }
                            });
                            // Guarded because the reply or its state may be missing on this path.
                            try {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            } catch (Exception e) {
                            }
                        }
                    }
                });

            }
        }
    }


    /**
     * Cancels a show that has not fired yet and posts the dismiss, so the dialog never stays open
     * after a response whether or not it was shown.
     */
    private void doFinish() {
        if (mShowDialogRunnable != null) {
            removeCallbacks(mShowDialogRunnable);
        }
        if (mMissDialogRunnable != null) {
            post(mMissDialogRunnable);
        }
    }

    /**
     * Static, so it is shared by every instance: the number of characters shown since the last
     * in-text ad. addTextView adds each plain view's length and resets it to 0 after inserting an
     * ad row.
     */
    public static int mNoAdTextNum;

    /**
     * The isRegistered check keeps a second attach from registering twice, which EventBus rejects
     * with an exception.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that is no longer shown.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventMainThread1(NovelIdleScrollReadEvent event) {
        if (event != null) {
            for (NovelScreenAdLayout layout : mScreenAdLayouts) {
                Rect rect = new Rect();
                if (layout.getLocalVisibleRect(rect)) {
                    if (layout.mLoadBtn != null && !layout.mHasShowed) {
                        layout.mLoadBtn.callOnClick();
                        layout.mHasShowed = true;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventMainThread1(FinishAdVideoRewardEvent event) {
        if (event != null) {
            finishAdReward();
        }
    }

    /**
     * Hides the rows without removing them, so the view indexes and lists stay valid.
     */
    private void finishAdReward() {
        for (View view : mScreenAdLayouts) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        for (View view : mTailAdViews) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventMainThread1(NovelSettingFontSizeEvent event) {
        if (event != null && mContentView != null) {
            for (int index = 0; index < mContentView.getChildCount(); index++) {
                View row = mContentView.getChildAt(index);
                if (row instanceof TextView) {
                    ((TextView) row).setTextSize(event.mFontSize);
                }
            }
            if (mNovelTitleTv != null) {
                mNovelTitleTv.setTextSize(event.mFontSize + 5);
            }
            for (TextView sharkTextView : mSharkTexts) {
                if (sharkTextView != null) {
                    if (AppTokenUtil.getNovelReadFontSize() < 21) {
                        sharkTextView.setTextSize(15);
                    } else {
                        sharkTextView.setTextSize((AppTokenUtil.getNovelReadFontSize() - 21) / 3 + 15);
                    }
                }
            }
            if (mStopFlowText != null) {
                mStopFlowText.setTextSize(20);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventMainThread1(NovelSettingDarkLightEvent event) {
        if (event != null && mContentView != null) {
            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                for (int index = 0; index < mContentView.getChildCount(); index++) {
                    View row = mContentView.getChildAt(index);
                    if (row instanceof TextView) {
                        ((TextView) row).setTextColor(Color.parseColor(""));
                    }
                }
                for (LinearLayout ll : mOlContainers) {
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        ll.setBackgroundResource(R.drawable.bg_novel_ol_dark_gradient);
                    } else {
                        ll.setBackgroundResource(R.drawable.novel_read_ol_bg);
                    }
                }
                for (ImageView shark : mOlSharkIvs) {
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        shark.setImageResource(R.drawable.novel_ol_shark_icon_dark);
                    } else {
                        shark.setImageResource(R.drawable.novel_ol_shark_icon);
                    }
                }
                for (ImageView extend : mOlExtendIvs) {
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        extend.setImageResource(R.drawable.novel_ol_extend_icon_dark);
                    } else {
                        extend.setImageResource(R.drawable.novel_ol_extend_icon);
                    }
                }
                if (mNovelTitleTv != null) {
                    mNovelTitleTv.setTextColor(Color.parseColor(""));
                }
                for (TextView sharkTextView : mSharkTexts) {
                    if (sharkTextView != null) {
                        sharkTextView.setTextColor(Color.parseColor(""));
                    }
                }

                if (mStopFlowText != null) {
                    mStopFlowText.setTextColor(Color.parseColor(""));
                }
                for (TextView olStopPrice : mOlStopPriceTexts) {
                    if (olStopPrice != null) {
                        olStopPrice.setTextColor(Color.parseColor(""));
                    }
                }

            } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                for (int index = 0; index < mContentView.getChildCount(); index++) {
                    View row = mContentView.getChildAt(index);
                    if (row instanceof TextView) {
                        ((TextView) row).setTextColor(Color.parseColor(""));
                    }
                }
                for (LinearLayout ll : mOlContainers) {
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        ll.setBackgroundResource(R.drawable.bg_novel_ol_dark_gradient);
                    } else {
                        ll.setBackgroundResource(R.drawable.novel_read_ol_bg);
                    }
                }
                for (ImageView shark : mOlSharkIvs) {
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        shark.setImageResource(R.drawable.novel_ol_shark_icon_dark);
                    } else {
                        shark.setImageResource(R.drawable.novel_ol_shark_icon);
                    }
                }

                for (ImageView extend : mOlExtendIvs) {
                    if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        extend.setImageResource(R.drawable.novel_ol_extend_icon_dark);
                    } else {
                        extend.setImageResource(R.drawable.novel_ol_extend_icon);
                    }
                }
                if (mNovelTitleTv != null) {
                    mNovelTitleTv.setTextColor(Color.parseColor(""));
                }
                for (TextView sharkTextView : mSharkTexts) {
                    if (sharkTextView != null) {
                        sharkTextView.setTextColor(Color.parseColor(""));
                    }
                }
                for (TextView olStopPrice : mOlStopPriceTexts) {
                    if (olStopPrice != null) {
                        olStopPrice.setTextColor(Color.parseColor(""));
                    }
                }

                if (mStopFlowText != null) {
                    mStopFlowText.setTextColor(Color.parseColor(""));
                }
            }
            // These loops restyle option labels by the group they joined when built or selected,
            // so each label gets the drawable that matches its paid and selected state.
            for (TextView olUnSelected : mOlLisUnSelects) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    olUnSelected.setTextColor(Color.parseColor(""));
                    olUnSelected.setBackgroundResource(R.drawable.novel_unpay_li_unselect_dark);
                } else {
                    olUnSelected.setTextColor(Color.parseColor(""));
                    olUnSelected.setBackgroundResource(R.drawable.novel_unpay_li_unselect);
                }
            }

            for (TextView olUnPaySelected : mOlLisPayUnSelects) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    olUnPaySelected.setBackgroundResource(R.drawable.novel_pay_li_unselect_dark);
                } else {
                    olUnPaySelected.setBackgroundResource(R.drawable.novel_pay_li_unselect);
                }
            }

            for (TextView olUnSelect : mOlLisUnSelecteds) {
                if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                    olUnSelect.setBackgroundResource(R.drawable.novel_unpay_li_select);
                    olUnSelect.setTextColor(Color.parseColor(""));
                } else {
                    olUnSelect.setTextColor(Color.parseColor(""));
                    olUnSelect.setBackgroundResource(R.drawable.novel_unpay_li_select_dark);
                }
            }

            for (TextView olUnPaySelect : mOlLisPayUnSelecteds) {
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    olUnPaySelect.setTextColor(Color.parseColor(""));
                    olUnPaySelect.setBackgroundResource(R.drawable.novel_pay_li_select_dark);
                } else {
                    olUnPaySelect.setBackgroundResource(R.drawable.novel_unpay_li_select);
                    olUnPaySelect.setBackgroundResource(R.drawable.novel_pay_li_select);
                }
            }
        }
    }

    /**
     * Line height = font metric height × spacing multiplier + spacing extra. A line height of 25
     * px or less, an unmeasured view or no text view at all count as multi-line; otherwise a view
     * no taller than 1.5 lines is single-line, e.g. a 40 px line gives false at height 55 and true
     * at 80.
     */
    public boolean moreThanOneLine() {
        if (mLastView != null) {
            if (getHeight() > 0 && mLastView.getPaint() != null && mLastView.getPaint().getFontMetricsInt(null) > 0) {
                float lineY = (mLastView.getPaint().getFontMetricsInt(null)) * mLastView.getLineSpacingMultiplier()
                    + mLastView.getLineSpacingExtra();
                if (lineY <= 25) {
                    return true;
                }

                if (getHeight() <= lineY * 1.5f) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    /**
     * Removes the rendered rows only; the caches, pending lists and stop index keep their values.
     */
    public void clearView() {
        mContentView.removeAllViews();
    }

    /**
     * Replaces everything with one expandable text limited to 6 lines, its width set to the screen
     * width minus 56 sp so the collapse point can be worked out before layout.
     */
    private void addMaxLine6TextView(String html, final String url) {
        mContentView.removeAllViews();
        if (TextUtils.isEmpty(html)) {
            return;
        }
        ExpandTextView v = (ExpandTextView) mInflate.inflate(R.layout.expand_text_layout, mContentView, false);
        int width = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 56);
        v.initWidth(width);
        v.setMaxLines(6);
        v.initCloseEnd("");
        v.setCloseText(html, false);
        mContentView.addView(v);
        return;
    }

    /**
     * Turns the bulletin HTML into plain text, lets CommonUtil rewrite picture markers in it and
     * shows it collapsed; any failure leaves the container as it was.
     */
    public void setBulletinHtmlString(String html, PageParamBean bean) {
        try {
            mPageParamBean = bean;
            String stime = getBulletinString(html);
            stime = CommonUtil.changePicString(stime);
            if (!TextUtils.isEmpty(stime)) {
                final String url = "";
                addMaxLine6TextView(stime, url);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads one image into a new row and wires it to open the gallery. When AppConfig.sOldBigImg
     * is 0, a very tall image is reloaded at its original size 500 ms later, without caching.
     */
    private void addImageView(final String url, int width, int height) {
        View imageView = mInflate.inflate(R.layout.imageview_layout, mContentView, false);
        final ImageView imageV = (ImageView) imageView.findViewById(R.id.image);
        final RelativeLayout iconLayout = (RelativeLayout) imageView.findViewById(R.id.icon_layout);
        RequestListener<Drawable> simpleTarget = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable arg0, Object arg1, Target<Drawable> arg2, DataSource arg3, boolean arg4) {
                try {
                    if (iconLayout != null) {
                        iconLayout.setBackground(null);
                    }
                    if (AppConfig.sOldBigImg == 0) {
                        float w = ((BitmapDrawable) arg0).getBitmap().getWidth();
                        float h = ((BitmapDrawable) arg0).getBitmap().getHeight();
                        // 超长图延迟按原尺寸重新加载
                        if (w > 0 && h > 1500 && h / w > 3) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so
                                        // the image is not downsampled to the view size.
                                        Glide.with(getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(imageV);
                                    } catch (Exception e) {
                                    }
                                }
                            }, 500);
                        }
                    }
                } catch (Exception e) {
                }
                // Returning false lets Glide put the loaded image into the view as usual.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        };
        ImageLoadManager.getInstance().loadUrlImage1(getContext(), url, imageV, 0, simpleTarget);
        // Only the first image of the content becomes the cover; later images find the string set
        // and skip this.
        if (TextUtils.isEmpty(mImageViewString)) {
            try {
                mImageViewString = url;
                ImageLoadManager.getInstance().loadVideoCoverImg((Activity) getContext(), mImageViewString, mImageView);
            } catch (Exception e) {
            }
        }
        imageV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mContentView.addView(imageView);
        final int pos = mPos;
        imageV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is built from mImgs when the image is clicked, so images added after
                // this one are in it as well.
                if (mImgs.size() > pos && getContext() != null) {
                    if (pos >= mImgs.size()) {
                        return;
                    }
                    List<BigCardBean> mBigCardBeanList = new ArrayList<>();
                    for (String url : mImgs) {
                        BigCardBean bigCardBean = new BigCardBean();
                        bigCardBean.setCardUrl(url);
                        mBigCardBeanList.add(bigCardBean);
                    }
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), v, mBigCardBeanList, pos);
                }
            }
        });
        mPos++;
    }

    /**
     * 渲染正文，遇到未选择的选项时停止渲染，返回阅读进度中记录的章节 id
     */
    public int setRichView(String html, int type, PageParamBean bean, String title) {
        // Section bodies are collected again for this chapter; parseRichTextNodes refills the list
        // and empties both pending block lists.
        List<String> imgs = new ArrayList<>();
        pramNodes.clear();
        int adEveryWordCounts = 0;
        if (NovelMainHomePageFragment.mNovelAdConfig != null) {
            adEveryWordCounts = NovelMainHomePageFragment.mNovelAdConfig.getAdEveryWordCounts();
        }
        // Requests a native ad ahead of time when this chapter would push the character counter
        // over the threshold, so one is ready when addTextView inserts an ad row: with a threshold
        // of 2000, a counter of 1500 and 600 characters of HTML, 2100 > 2000 triggers the load.
        if (NovelReadListFragment.mPayMode == 1 && mNoAdTextNum + html.length() > adEveryWordCounts) {
            loadScreenAd();
        }
        List<Node> nodes;
        try {
            mClickUrl = "";
            mPageParamBean = bean;
            // Every render starts from an empty container and a fresh image list and index.
            mContentView.removeAllViews();
            mImgs.clear();
            mPos = 0;
            if (TextUtils.isEmpty(html)) {
                return -1;
            }
            // Only one trailing newline is removed, so the last paragraph does not end in an empty
            // line.
            if (html.endsWith("\n")) {
                html = html.substring(0, html.length() - 1);
            }
            nodes = new ArrayList<>();
            Document document = Jsoup.parse(html);
            if (document != null && document.body() != null && document.body().childNodes() != null) {
                // Each top-level node is flattened into leaves, which puts paragraph markers and
                // choice blocks into one linear order the walk can stop in and resume from.
                for (Node node : document.body().childNodes()) {
                    if (node != null) {
                        nodes.addAll(getLeafNodes(node));
                    }
                }
            }
            // The title is added before the walk, so it stays first even if the walk fails
            // partway.
            addNovelTitleView(title);
            mRichNodes = nodes;
            parseRichTextNodes(nodes);
        } catch (Exception e) {
            return -1;
        }

        StringBuilder sb = new StringBuilder();
        List<UrlNode> urlNodes = new ArrayList<>();
        List<Integer> splitIntList = new ArrayList<>();
        boolean renderContinue = true;
        // Result: 0 when the walk stops at a block without a saved choice; otherwise the chapter
        // id of the first resolved block whose saved choice is a chapter; -1 when neither applies.
        // Empty or unparseable HTML returns -1 earlier.
        int progressChapterId = -1;
        int index = 0;
        // The helpers match an element when the element itself or any descendant has the tag, so
        // the order of this chain decides which branch a mixed element takes, e.g. a paragraph
        // holding a link goes to the link branch.
        try {
            for (Node node : nodes) {
                if (node != null) {
                    //文字
                    if (node instanceof TextNode) {
                        sb.append(((TextNode) node).text());
                    }
                    //参数
                    else if (isTagNovelPram(node)) {

                    }
                    //换行符
                    else if (isTagBr(node)) {
                        sb.append("\n");
                        splitIntList.add(sb.toString().length());
                    }
                    //AT段落独立处理
                    else if (isTagA13(node)) {
                        if (TextUtils.isEmpty(sb)) {
                            sb.append(CHANGE_LINE_TAG);
                        }
                        addTextView(sb.toString(), type, urlNodes, splitIntList);
                        sb = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        splitIntList = new ArrayList<>();
                    }
                    //a标签处理
                    else if (isTagA(node)) {
                        // A link inside a paragraph element starts a new view, and the link
                        // becomes the start of the next buffer.
                        if (isTagP(node)) {
                            addTextView(sb.toString(), type, urlNodes, splitIntList);
                            sb = new StringBuilder();
                            urlNodes = new ArrayList<>();
                            splitIntList = new ArrayList<>();
                        }
                        // The span is measured before the link text is appended, so start matches
                        // the text's position in the buffer.
                        int start = sb.length();
                        int end = start + ((Element) node).text().length();
                        String url = node.attr("href");
                        if (TextUtils.isEmpty(url)) {
                            // An element that only wraps the link takes its href from the first
                            // child.
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                url = node.childNodes().get(0).attr("href");
                            }
                        }
                        urlNodes.add(new UrlNode(start, end, url));
                        sb.append(((Element) node).text());
                    }
                    //图片处理
                    else if (isTagImg(node)) {
                        // The image splits the surrounding text, and the size attributes default
                        // to 0 when they are missing or not numeric.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            addTextView(sb.toString(), type, urlNodes, splitIntList);
                        }
                        sb = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        splitIntList = new ArrayList<>();
                        String url = node.attr("src");
                        int width = 0;
                        int height = 0;
                        try {
                            width = Integer.parseInt(node.attr("width"));
                            height = Integer.parseInt(node.attr("height"));
                        } catch (Exception e) {
                        }
                        if (TextUtils.isEmpty(url)) {
                            if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                url = node.childNodes().get(0).attr("src");

                                try {
                                    width = Integer.parseInt(node.childNodes().get(0).attr("width"));
                                    height = Integer.parseInt(node.childNodes().get(0).attr("height"));
                                } catch (Exception e) {
                                }
                            }
                        }
                        // Type 11 adds no image views but still records the URLs.
                        if (type != 11) {
                            addImageView(url, width, height);
                        }
                        mImgs.add(url);
                        if (!TextUtils.isEmpty(url)) {
                            imgs.add(url);
                        }
                    }
                    //p标签处理
                    else if (isTagP(node)) {
                        if (!TextUtils.isEmpty(sb.toString())) {
                            addTextView(sb.toString(), type, urlNodes, splitIntList);
                        }
                        sb = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        splitIntList = new ArrayList<>();

                        Element element = (Element) node;
                        // A paragraph with exactly one text child uses that text; a paragraph with
                        // spans that carries one of the hidden styles, fully transparent color
                        // included, contributes nothing; any other paragraph gives all of its
                        // text.
                        if (element.childNodes() != null && element.childNodes().size() == 1 && element.childNodes().get(0) != null && element.childNodes().get(0) instanceof TextNode) {
                            sb.append(((TextNode) element.childNodes().get(0)).text());
                        } else {
                            if (element.getElementsByTag("span") != null && element.getElementsByTag("span").size() > 0
                                    && (node.toString().contains("") || node.toString().contains("") || node.toString().contains("color:#00000000"))) {
                                sb.append("");
                            } else {
                                sb.append(element.text());
                            }
                        }
                        // The paragraph always gets its own view, even when its text is empty.
                        addTextView(sb.toString(), type, urlNodes, splitIntList);
                        sb = new StringBuilder();
                    }
                    //li标签处理
                    else if (isTagLi(node) || isTagH(node)) {
                        // List items and headings stay in the running buffer on a new line instead
                        // of becoming separate views.
                        sb.append("\n");
                        sb.append(((Element) node).text());
                    }
                    //span标签处理
                    else if (isTagSpan(node)) {
                        // Spans styled as hidden text, transparent color included, are dropped and
                        // all other spans give their plain text.
                        if (!TextUtils.isEmpty(node.attr("style"))) {
                            if ("".equals(node.attr("style")) || "".equals(node.attr("style")) || "color:#00000000".equals(node.attr("style"))) {
                                sb.append("");
                            } else {
                                sb.append(((Element) node).text());
                            }
                        } else {
                            sb.append(((Element) node).text());
                        }
                    }
                    //strong标签处理
                    else if (isTagStrong(node) || isTagEm(node) || isTagIns(node) || isTagDel(node)) {
                        // Inline formatting is flattened to plain text, so the styling is lost.
                        sb.append(((Element) node).text());
                    } else if (isTagNovelOl(node)) {
                        // Text before the block is flushed so the block sits at its place in the
                        // flow.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            addTextView(sb.toString(), type, urlNodes, splitIntList);
                        }
                        sb = new StringBuilder();
                        splitIntList = new ArrayList<>();
                        String opt_id = node.attr("opt-id");
                        String opt_title = node.attr("opt-title");
                        String opt_style = node.attr("opt-style");
                        if (TextUtils.isEmpty(opt_title)) {
                            opt_title = "";
                        }
                        if (TextUtils.isEmpty(opt_style)) {
                            opt_style = "normal";
                        }
                        // A block without a saved choice sets the result to 0 even when an earlier
                        // block set a chapter id, because the walk stops at this block anyway.
                        if (!mProgressCache.containsKey(opt_id)) {
                            progressChapterId = 0;
                        } else {
                            NovelPotalChapterBean.Value value = mProgressCache.get(opt_id);
                            if (value.getType() == 1 && progressChapterId <= 0) {
                                progressChapterId = Integer.parseInt(value.getId());
                            }
                        }
                        List<NovelRichTextEditor.EditData.NovelLi> lis = new ArrayList<>();

                        if (node.childNodes() != null) {
                            for (Node child : node.childNodes()) {
                                // Only novel-li children become options; other children of the
                                // block are ignored.
                                if (!isTagNovelLi(child)) {
                                    continue;
                                }
                                String href_type = child.attr("href-type");
                                String target = child.attr("target");
                                String text = ((Element) child).text();
                                NovelRichTextEditor.EditData.NovelLi li = new NovelRichTextEditor.EditData.NovelLi();
                                li.href_type = href_type;
                                li.target = target;
                                li.text = text;
                                lis.add(li);
                            }
                        }
                        // A style other than normal or stopFlow draws no block and leaves
                        // renderContinue unchanged, so the walk goes on.
                        if ("normal".equals(opt_style)) {
                            renderContinue = addNovelLoView(lis, opt_id, opt_title);
                        } else if ("stopFlow".equals(opt_style)) {
                            renderContinue = addNovelStopFlowView(lis, opt_id, opt_title);
                        }
                        if (!renderContinue) {
                            // The stop index is remembered so continueRenderNode can resume right
                            // after this block once an option is chosen.
                            mRenderNodeIndex = index;
                            break;
                        }
                    }
                }
                index++;
            }
            // Flushes the text that follows the last break.
            if (!TextUtils.isEmpty(sb)) {
                addTextView(sb.toString(), type, urlNodes, splitIntList);
            }
            // The tail reward row is added only when the whole chapter was rendered and the pay
            // mode is 1.
            if (renderContinue && NovelReadListFragment.mPayMode == 1) {
                addNovelTailAdView("");
            }
            return progressChapterId;
        } catch (Exception e) {
        }
        return progressChapterId;
    }

    /**
     * Sorts choice blocks by style and collects section bodies; a missing style counts as normal
     * and every other value goes to the stop-flow list.
     */
    private void parseRichTextNodes(List<Node> nodes) {
        olNodes.clear();
        stopFlowNodes.clear();
        for (Node node : nodes) {
            if (node != null) {
                if (node instanceof TextNode) {

                } else if (isTagNovelPram(node)) {
                    pramNodes.add(node);
                } else if (isTagNovelOl(node)) {
                    String opt_style = node.attr("opt-style");
                    if (TextUtils.isEmpty(opt_style)) {
                        opt_style = "normal";
                    }
                    if (opt_style.equals("normal")) {
                        olNodes.add(node);
                    } else {
                        stopFlowNodes.add(node);
                    }
                }
            }
        }

    }

    /**
     * Resumes the walk right after mRenderNodeIndex with the same branches as setRichView, but
     * always uses the reading text type 55, always adds images and returns no chapter id. It needs
     * mRichNodes from an earlier setRichView, so it runs only from option clicks.
     */
    private void continueRenderNode() {
        List<String> imgs = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        List<UrlNode> urlNodes = new ArrayList<>();
        List<Integer> splitIntList = new ArrayList<>();

        boolean renderContinue = true;
        for (int index = mRenderNodeIndex + 1; index < mRichNodes.size(); index++) {
            Node node = mRichNodes.get(index);
            if (node != null) {
                //文字
                if (node instanceof TextNode) {
                    sb.append(((TextNode) node).text());
                }
                //参数
                else if (isTagNovelPram(node)) {

                }

                //换行符
                else if (isTagBr(node)) {
                    sb.append("\n");
                    splitIntList.add(sb.toString().length());
                }
                //AT段落独立处理
                else if (isTagA13(node)) {
                    if (TextUtils.isEmpty(sb)) {
                        sb.append(CHANGE_LINE_TAG);
                    }
                    addTextView(sb.toString(), 55, urlNodes, splitIntList);
                    sb = new StringBuilder();
                    urlNodes = new ArrayList<>();
                    splitIntList = new ArrayList<>();
                }
                //a标签处理
                else if (isTagA(node)) {
                    if (isTagP(node)) {
                        addTextView(sb.toString(), 55, urlNodes, splitIntList);
                        sb = new StringBuilder();
                        urlNodes = new ArrayList<>();
                        splitIntList = new ArrayList<>();
                    }
                    int start = sb.length();
                    int end = start + ((Element) node).text().length();
                    String url = node.attr("href");
                    if (TextUtils.isEmpty(url)) {
                        if (node.childNodes() != null && node.childNodes().get(0) != null) {
                            url = node.childNodes().get(0).attr("href");
                        }
                    }
                    urlNodes.add(new UrlNode(start, end, url));
                    sb.append(((Element) node).text());
                }
                //图片处理
                else if (isTagImg(node)) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        addTextView(sb.toString(), 55, urlNodes, splitIntList);
                    }
                    sb = new StringBuilder();
                    urlNodes = new ArrayList<>();
                    splitIntList = new ArrayList<>();
                    String url = node.attr("src");
                    int width = 0;
                    int height = 0;
                    try {
                        width = Integer.parseInt(node.attr("width"));
                        height = Integer.parseInt(node.attr("height"));
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(url)) {
                        if (node.childNodes() != null && node.childNodes().get(0) != null) {
                            url = node.childNodes().get(0).attr("src");

                            try {
                                width = Integer.parseInt(node.childNodes().get(0).attr("width"));
                                height = Integer.parseInt(node.childNodes().get(0).attr("height"));
                            } catch (Exception e) {
                            }
                        }
                    }
                    addImageView(url, width, height);
                    mImgs.add(url);
                    if (!TextUtils.isEmpty(url)) {
                        imgs.add(url);
                    }
                }
                //p标签处理
                else if (isTagP(node)) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        addTextView(sb.toString(), 55, urlNodes, splitIntList);
                    }
                    sb = new StringBuilder();
                    urlNodes = new ArrayList<>();
                    splitIntList = new ArrayList<>();

                    Element element = (Element) node;
                    if (element.childNodes() != null && element.childNodes().size() == 1 && element.childNodes().get(0) != null && element.childNodes().get(0) instanceof TextNode) {
                        sb.append(((TextNode) element.childNodes().get(0)).text());
                    } else {
                        Element spanElement = (Element) node;
                        if (spanElement.getElementsByTag("span") != null && spanElement.getElementsByTag("span").size() > 0) {
                            if (node.toString().contains("") || node.toString().contains("") || node.toString().contains("color:#00000000")) {
                                sb.append("");
                            } else {
                                sb.append(((Element) node).text());
                            }
                        } else {
                            sb.append(((Element) node).text());
                        }
                    }
                    addTextView(sb.toString(), 55, urlNodes, splitIntList);
                    sb = new StringBuilder();
                }
                //li标签处理
                else if (isTagLi(node) || isTagH(node)) {
                    sb.append("\n");
                    sb.append(((Element) node).text());
                }
                //span标签处理
                else if (isTagSpan(node)) {
                    if (!TextUtils.isEmpty(node.attr("style"))) {
                        if ("".equals(node.attr("style")) || "".equals(node.attr("style")) || "color:#00000000".equals(node.attr("style"))) {
                            sb.append("");
                        } else {
                            sb.append(((Element) node).text());
                        }
                    } else {
                        sb.append(((Element) node).text());
                    }
                }
                //strong标签处理
                else if (isTagStrong(node) || isTagEm(node) || isTagIns(node) || isTagDel(node)) {
                    sb.append(((Element) node).text());
                } else if (isTagNovelOl(node)) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        addTextView(sb.toString(), 55, urlNodes, splitIntList);
                    }
                    sb = new StringBuilder();
                    splitIntList = new ArrayList<>();
                    String opt_id = node.attr("opt-id");
                    String opt_title = node.attr("opt-title");
                    String opt_style = node.attr("opt-style");
                    if (TextUtils.isEmpty(opt_title)) {
                        opt_title = "";
                    }
                    if (TextUtils.isEmpty(opt_style)) {
                        opt_style = "normal";
                    }
                    List<NovelRichTextEditor.EditData.NovelLi> lis = new ArrayList<>();

                    if (node.childNodes() != null) {
                        for (Node child : node.childNodes()) {
                            if (!isTagNovelLi(child)) {
                                continue;
                            }
                            String href_type = child.attr("href-type");
                            String target = child.attr("target");
                            StringBuilder liSb = new StringBuilder();
                            liSb.append(((Element) child).text());
                            String text = liSb.toString();
                            NovelRichTextEditor.EditData.NovelLi li = new NovelRichTextEditor.EditData.NovelLi();
                            li.href_type = href_type;
                            li.target = target;
                            li.text = text;
                            lis.add(li);
                        }
                    }
                    if ("normal".equals(opt_style)) {
                        renderContinue = addNovelLoView(lis, opt_id, opt_title);
                    } else if ("stopFlow".equals(opt_style)) {
                        renderContinue = addNovelStopFlowView(lis, opt_id, opt_title);
                    }
                    if (!renderContinue) {
                        // Stopping again moves the resume point forward, so the next choice
                        // continues from this block.
                        mRenderNodeIndex = index;
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            addTextView(sb.toString(), 55, urlNodes, splitIntList);
        }
        if (renderContinue && NovelReadListFragment.mPayMode == 1) {
            addNovelTailAdView("");
        }

        return;
    }


    public void setNovelId(int novelId) {
        mNovelId = novelId;
    }

    /**
     * Setting the chapter starts both cache requests. They finish asynchronously, so rows built
     * before the replies arrive are styled without prices; their click handlers read the caches
     * when tapped.
     */
    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
        getChaptersPrice();
        getSectionPrice(mChapterId);
    }

    /**
     * The reply data is AES-decoded JSON whose fields are JSON strings in turn. Prices, paid ids
     * and ad modes are merged into the caches, while the progress map is replaced, all on the UI
     * thread.
     */
    private void getSectionPrice(final int cid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("novelId", String.valueOf(mNovelId));
        map.put("chapterId", String.valueOf(cid));
        String url = "http://portal.example/api/novel/" + mNovelId + "/chapter/" + cid;
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String error) {
                ToastUtil.getInstance().toast(error);
            }

            @Override
            public void onResponse(NovelBaseBean response) {
                if (response != null && response.getData() != null) {
                    String dataString = AESUtil.aes128Decode(response.getData());
                    final NovelPotalChapterBean.Data data = new Gson().fromJson(dataString, NovelPotalChapterBean.Data.class);
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String price = data.getSecPrice();
                            Map<String, Integer> priceMap = new Gson().fromJson(price, new TypeToken<HashMap<String, Integer>>() {
                            }.getType());
                            if (priceMap != null) {
                                mPriceCache.putAll(priceMap);
                            }

                            List<String> paidIds = data.getPaidSecIds();
                            if (paidIds != null) {
                                mPaidCache.addAll(paidIds);
                            }

                            String progress = data.getProgress();
                            Map<String, NovelPotalChapterBean.Value> progressMap =
                                    new Gson().fromJson(progress, new TypeToken<HashMap<String, NovelPotalChapterBean.Value>>() {
                                    }.getType());
                            // Progress belongs to the current chapter only, so the old entries are
                            // cleared even when the new map is empty.
                            mProgressCache.clear();
                            if (progressMap != null) {
                                mProgressCache.putAll(progressMap);
                            }

                            String adSec = data.getSecAdMode();

                            Map<String, Integer> secAdMap = new Gson().fromJson(adSec, new TypeToken<HashMap<String, Integer>>() {
                            }.getType());
                            if (secAdMap != null) {
                                mAdSecCache.putAll(secAdMap);
                            }
                            // Stores the chapter's own ad mode under the chapter id, next to the
                            // section ids.
                            mAdSecCache.put(String.valueOf(cid), data.getAdMode());
                        }
                    });

                }
            }
        });
    }

    /**
     * Merges every chapter's price, paid flag and ad mode into the shared caches; unlike
     * getSectionPrice it writes from the callback thread.
     */
    private void getChaptersPrice() {
        HashMap<String, String> map = new HashMap<>();
        map.put("novelId", String.valueOf(mNovelId));
        String url = "http://portal.example/api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onFailure(String error) {
                ToastUtil.getInstance().toast(error);
            }

            @Override
            public void onResponse(NovelBaseBean response) {
                if (response != null && response.getData() != null) {
                    String dataString = AESUtil.aes128Decode(response.getData());
                    NovelChapterListBean.Data data = new Gson().fromJson(dataString, NovelChapterListBean.Data.class);
                    for (NovelChapterListBean.DataBean bean : data.getList()) {
                        mPriceCache.put(String.valueOf(bean.getId()), bean.getPrice());
                        if (bean.getPaid() == 1) {
                            mPaidCache.add(String.valueOf(bean.getId()));
                        }
                        mAdSecCache.put(String.valueOf(bean.getId()), bean.getAdMode());
                    }
                }
            }
        });
    }

    /**
     * Chooses a layout by type, adds spacing after line breaks, and either adds one text view or,
     * when the ad rules allow, splits the text at line breaks and adds each part with an ad row
     * between parts. The splitIntList argument is not read here.
     */
    public void addTextView(String text, int type, List<UrlNode> urlNodes, List<Integer> splitIntList) {
        TextView result;
        List<String> splitTexts;
        try {
            if (CHANGE_LINE_TAG.equals(text)) {
                return;
            }
            if (type == 2 || type == 33) {
                result = (TextView) mInflate.inflate(R.layout.textview_layout_1, mContentView, false);
                if (type == 33) {
                    result.setTextSize(13);
                    result.setMaxLines(2);
                }
            } else if (type == 44) {
                result = (TextView) mInflate.inflate(R.layout.textview_layout_44, mContentView, false);
                result.setMaxLines(2);
                CommonUtil.boldText(result);
            } else if (type == 7) {
                result = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView, false);
                result.setMaxLines(1);
                result.setTextColor(Color.parseColor(""));
                // Type 7 shows only as the first row; any later type-7 text is added hidden.
                if (mContentView.getChildCount() > 0) {
                    result.setVisibility(View.GONE);
                }
            } else if (type == 8) {
                result = (TextView) mInflate.inflate(R.layout.textview_layout_2, mContentView, false);
                result.setMaxLines(1000);
                result.setLineSpacing(CommonUtil.sp2px(getContext(), 4), 1);
                result.setTextColor(Color.parseColor(""));
            } else if (type == 100) {
                result = (TextView) mInflate.inflate(R.layout.textview_layout_100, mContentView, false);
            } else if (type == 55) {
                result = (TextView) mInflate.inflate(R.layout.novel_textview_layout_55, mContentView, false);
            } else if (type == RICH_TEXT_AVTAR_MALL_TYPE) {
                result = (TextView) mInflate.inflate(R.layout.textview_layout_77, mContentView, false);
            } else {
                result = (TextView) mInflate.inflate(R.layout.textview_layout, mContentView, false);
            }
            mLastView = result;

            // 换行处插入占位字符，并按配置字数在换行处切分文本，用于插入广告
            StringBuilder textWithAdTag = new StringBuilder();
            List<Integer> brIndexes = new ArrayList<>();
            splitTexts = new ArrayList<>();

            int startIndex = 0;
            int adEveryWordCounts = 0;
            if (NovelMainHomePageFragment.mNovelAdConfig != null) {
                adEveryWordCounts = NovelMainHomePageFragment.mNovelAdConfig.getAdEveryWordCounts();
            }
            // Each newline becomes newline, placeholder, newline, which adds a small gap between
            // lines. A cut happens at a newline once the text since the last cut exceeds the
            // threshold; before the first cut the character counter also counts.
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c == '\n') {
                    textWithAdTag.append(c);
                    textWithAdTag.append("1");  // 占位字符
                    textWithAdTag.append('\n');
                    brIndexes.add(i);

                    // mNoAdTextNum appears on both sides of the second test and cancels out, so it
                    // reads i > startIndex + threshold. Example: threshold 10, counter 5, newlines
                    // at 8 and 21 in 26 characters: the first cut (5+8 > 10) gives [0,8), the
                    // second (21 > 19) gives [9,21), and the tail of 5 characters is shorter than
                    // 10, so it is added here.
                    if (startIndex == 0 && mNoAdTextNum + i > adEveryWordCounts || mNoAdTextNum + i > mNoAdTextNum + startIndex + adEveryWordCounts) {
                        String tempText = text.substring(startIndex, i);
                        startIndex = i + 1;

                        splitTexts.add(tempText);

                        // Once the rest is shorter than the threshold, no later newline can meet
                        // the cut test, so the tail (starting with its newline) is added right
                        // away.
                        if (text.length() - i < adEveryWordCounts) {
                            splitTexts.add(text.substring(i));
                        }
                    }
                } else {
                    textWithAdTag.append(c);
                }
            }
            // 最后一次切分后的剩余文本不短于配置字数时，上面未加入，在此加入
            if (startIndex > 0 && text.length() - (startIndex - 1) >= adEveryWordCounts) {
                splitTexts.add(text.substring(startIndex - 1));
            }

            SpannableString sp = new SpannableString(textWithAdTag.toString());
            // The k-th newline (from 0) at original index b sits at b + 2k in the expanded text,
            // because each earlier newline added two characters, so its placeholder is at b + 2k +
            // 1. For "ab\ncd\nef" the placeholders land at 3 and 8.
            if (brIndexes.size() > 0) {
                int start = 0;
                for (int j = 0; j < brIndexes.size(); j++) {
                    if (j == 0) {
                        start = brIndexes.get(0);
                    } else {
                        start = brIndexes.get(j) + j - 1 + j + 1;
                    }
                    // 缩小占位字符
                    sp.setSpan(new RelativeSizeSpan(0.01f), start + 1, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            result.setText(sp);
        } catch (Exception e) {
            // A failure while building the view adds nothing and leaves the counters unchanged.
            Log.e("", e.toString());
            return;
        }

        try {
            SpannableString spannableString = ExpressionUtil.getExpressionString(getContext(), text, (int) (result.getTextSize() * 1.3));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // The line count is measured on the plain text; it only lowers mTopCommentRemainLines.
            final int lineNum = ExpandRichViewUtil.caculLineCount(result, text);
            stringBuilder.append(spannableString);

            if (urlNodes.size() > 0) {
                result.setMovementMethod(MyLinkMovementMethod.getInstance());
            }

            // The reading font size replaces any size the layout or type set, the 13 sp of type 33
            // included.
            result.setTextSize(AppTokenUtil.getNovelReadFontSize());

            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                result.setTextColor(Color.parseColor("#94918D"));
            } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                result.setTextColor(Color.parseColor("#5A514B"));
            }

            // The first render ever sets the start of the reading day.
            if (AppTokenUtil.getNovelReadLastTime() == 0) {
                AppTokenUtil.setNovelReadLastTime(System.currentTimeMillis());
            }

            // 判断当前时间是否超过最后一天阅读时间(记录第二天零点时间)，是的话重置当天阅读时间
            if (AppTokenUtil.getNovelReadLastTime() > AppTokenUtil.getNovelReadLastZeroTime()) {
                AppTokenUtil.setNovelReadLastTime(System.currentTimeMillis());
            }

            // 判断在指定时间内是否显示广告
            boolean screenShow = false;
            if (NovelMainHomePageFragment.mNovelAdConfig != null
                    && System.currentTimeMillis() - AppTokenUtil.getNovelReadLastTime() >= NovelMainHomePageFragment.mNovelAdConfig.getAdSkipMinutes() * 60 * 1000) {
                screenShow = true;
            }

            // Flooring to whole days gives the UTC midnight, subtracting the zone offset moves it
            // to local midnight, and adding a day gives the next one: at 10:00 in UTC+8 (02:00
            // UTC) this is 00:00 local tomorrow.
            AppTokenUtil.setNovelReadLastZeroTime((System.currentTimeMillis() / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset() + 24 * 60 * 60 * 1000);
            // 看完激励视频后 30 分钟内不展示广告
            boolean tailShow = false;
            if (System.currentTimeMillis() - AppTokenUtil.getNovelRewardVideoStartTime() < 30 * 60 * 1000L) {
                tailShow = true;
            }

            // Splitting happens only if cuts were found, pay mode is 1, a config exists that
            // allows pop ads, the reading period has passed and no reward was earned within 30
            // minutes; otherwise the whole text goes into one view.
            if (splitTexts.size() > 0 && NovelReadListFragment.mPayMode == 1
                    && NovelMainHomePageFragment.mNovelAdConfig != null
                    && NovelMainHomePageFragment.mNovelAdConfig.getClosePopAd() != 1 && screenShow && !tailShow) {
                for (int j = 0; j < splitTexts.size(); j++) {
                    // 纯文本展示
                    addTextView(splitTexts.get(j), type, new ArrayList<UrlNode>(), new ArrayList<Integer>());
                    // No ad after the last part, and the counter restarts at each ad so the next
                    // ad waits for a full threshold of text.
                    if (j != splitTexts.size() - 1) {
                        addNovelScreenAdView();
                        mNoAdTextNum = 0;
                    }
                }
            } else {
                mContentView.addView(result);
                // Only unsplit text adds to the counter; split parts add their own lengths in the
                // nested calls.
                mNoAdTextNum += text.length();
            }
            mTopCommentRemainLines -= lineNum;
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    /**
     * Flattens HTML into one line for previews: paragraphs, images and paragraph markers close
     * segments joined by three spaces, and remaining newlines become three spaces.
     * "<p>A</p><p>B</p>" gives "A   B   ". Tags without a branch here (lists, headings, em) add
     * nothing.
     */
    public static String buildNewContentAbstract(String v) {
        StringBuilder resultSb = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(v)) {
                if (v.endsWith("\n")) {
                    v = v.substring(0, v.length() - 1);
                }
                List<Node> nodes = new ArrayList<>();
                // url列表
                List<UrlNode> urls = new ArrayList<>();
                Document e = Jsoup.parse(v);
                if (e != null) {
                    // 获取基本文本节点
                    if (e.body() != null && e.body().childNodes() != null) {
                        for (Node node : e.body().childNodes()) {
                            if (node != null) {
                                nodes.addAll(getLeafNodes(node));
                            }
                        }
                    }
                }

                StringBuilder sb = new StringBuilder();
                for (Node node : nodes) {
                    if (node != null) {
                        //文字
                        if (node instanceof TextNode) {
                            sb.append(((TextNode) node).text());
                        }
                        //换行符
                        else if (isTagBr(node)) {
                            sb.append("\n");
                        }
                        //AT段落独立处理
                        else if (isTagA13(node)) {
                            if (TextUtils.isEmpty(sb)) {
                                sb.append(CHANGE_LINE_TAG);
                            }
                            // An empty paragraph leaves only the sentinel in the buffer and is
                            // skipped, so previews have no empty gaps.
                            if (!sb.toString().contains(CHANGE_LINE_TAG)) {
                                resultSb.append(sb.toString());
                                resultSb.append("   ");
                            }
                            sb = new StringBuilder();
                            urls = new ArrayList<>();
                        }
                        //a标签处理
                        else if (isTagA(node)) {
                            if (isTagP(node)) {
                                resultSb.append(sb.toString());
                                resultSb.append("   ");
                                sb = new StringBuilder();
                                urls = new ArrayList<>();
                            }
                            int start = sb.length();
                            int end = start + ((Element) node).text().length();
                            String url = node.attr("href");
                            if (TextUtils.isEmpty(url)) {
                                if (node.childNodes() != null && node.childNodes().get(0) != null) {
                                    url = node.childNodes().get(0).attr("href");
                                }
                            }
                            urls.add(new UrlNode(start, end, url));
                            sb.append(((Element) node).text());
                        }
                        else if (isTagImg(node)) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                resultSb.append(sb.toString());
                                resultSb.append("   ");
                            }
                            sb = new StringBuilder();
                            urls = new ArrayList<>();
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(sb.toString())) {
                                resultSb.append(sb.toString());
                                resultSb.append("   ");
                            }
                            StringBuilder tempSb = new StringBuilder();
                            urls = new ArrayList<>();
                            // Each paragraph becomes a segment of its own, even an empty one,
                            // which then adds only the three spaces.
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                tempSb.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else {
                                if (((Element) node).getElementsByTag("span") != null && ((Element) node).getElementsByTag("span").size() > 0) {
                                    if (node.toString().contains("") || node.toString().contains("") || node.toString().contains("color:#00000000")) {
                                        tempSb.append("");
                                    } else {
                                        tempSb.append(((Element) node).text());
                                    }
                                } else {
                                    tempSb.append(((Element) node).text());
                                }
                            }
                            resultSb.append(tempSb.toString());
                            resultSb.append("   ");
                            sb = new StringBuilder();
                        } else if (isTagSpan(node)) {
                            if (!TextUtils.isEmpty(node.attr("style"))) {
                                if ("".equals(node.attr("style")) || "".equals(node.attr("style")) || "color:#00000000".equals(node.attr("style"))) {
                                    sb.append("");
                                } else {
                                    sb.append(((Element) node).text());
                                }
                            } else {
                                sb.append(((Element) node).text());
                            }
                        } else if (isTagStrong(node)) {
                            sb.append(((Element) node).text());
                        }
                    }
                }
                //末尾文字
                if (!TextUtils.isEmpty(sb)) {
                    resultSb.append(sb.toString());
                    resultSb.append("   ");
                }
            }
        } catch (Exception e) {

        }
        // Newlines inside segments become spaces too, so the preview is always a single line.
        return resultSb.toString().replaceAll("\n", "   ");
    }

    /**
     * Plain text with line breaks: paragraphs and markers start a new line only when something
     * came before, links keep their text, and images add an empty string. "<p>A</p><p>B</p>" gives
     * "A\nB".
     */
    public static String getBulletinString(String html) {
        StringBuilder sb = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(html)) {
                if (html.endsWith("\n")) {
                    html = html.substring(0, html.length() - 1);
                }
                List<Node> nodes = new ArrayList<>();
                Document document = Jsoup.parse(html);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    for (Node node : document.body().childNodes()) {
                        if (node != null) {
                            nodes.addAll(getLeafNodes(node));
                        }
                    }
                }
                for (Node node : nodes) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            sb.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            sb.append("\n");
                        } else if (isTagA13(node)) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append("\n");
                            }
                        } else if (isTagA(node)) {
                            sb.append(((Element) node).text());
                        } else if (isTagImg(node)) {
                            sb.append("");
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(sb.toString()) || "".equals(html)) {
                                sb.append("\n");
                            }
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                sb.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else {
                                sb.append(((Element) node).text());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }

    /**
     * Same text rules as getBulletinString, except that links also carry their URL after the text;
     * the trailing newline of the input is kept.
     */
    public static String getCopyString(String html) {
        StringBuilder sb = new StringBuilder();
        try {
            if (!TextUtils.isEmpty(html)) {
                List<Node> nodes = new ArrayList<>();
                Document document = Jsoup.parse(html);
                if (document != null && document.body() != null && document.body().childNodes() != null) {
                    for (Node node : document.body().childNodes()) {
                        if (node != null) {
                            nodes.addAll(getLeafNodes(node));
                        }
                    }
                }
                for (Node node : nodes) {
                    if (node != null) {
                        if (node instanceof TextNode) {
                            sb.append(((TextNode) node).text());
                        } else if (isTagBr(node)) {
                            sb.append("\n");
                        } else if (isTagA13(node)) {
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append("\n");
                            }
                        } else if (isTagA(node)) {
                            String linkText = ((Element) node).text();
                            String url = node.attr("href");
                            if (TextUtils.isEmpty(url) && node.childNodes() != null && node.childNodes().get(0) != null) {
                                url = node.childNodes().get(0).attr("href");
                            }
                            // @ 链接只复制文字，其余链接附带地址
                            if (CommonUtil.isAtUrl(linkText, url)) {
                                sb.append(linkText);
                            } else {
                                sb.append(linkText);
                                sb.append(url);
                            }
                        } else if (isTagImg(node)) {
                            sb.append("");
                        } else if (isTagP(node)) {
                            if (!TextUtils.isEmpty(sb.toString()) || "".equals(html)) {
                                sb.append("\n");
                            }
                            if (node.childNodes() != null && node.childNodes().size() == 1 && node.childNodes().get(0) != null && node.childNodes().get(0) instanceof TextNode) {
                                sb.append(((TextNode) ((Element) node).childNodes().get(0)).text());
                            } else {
                                sb.append(((Element) node).text());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }

    /**
     * Flattens a node tree into leaves. Choice blocks and section bodies stay whole; elements with
     * more than one child are expanded, with a paragraph marker added in front of a paragraph;
     * elements with zero or one child stay whole. Example: "<p>a<b>c</b></p>" becomes [marker,
     * "a", "<b>c</b>"].
     */
    public static List<Node> getLeafNodes(Node node) {
        List<Node> nodes = new ArrayList<>();
        if (node != null) {
            boolean isElement = node instanceof Element;
            if (isElement && isTagNovelOl(node)) {
                nodes.add(node);
            } else if (isElement && isTagNovelPram(node)) {
                nodes.add(node);
            } else if (isElement && node.childNodes() != null && node.childNodes().size() > 1) {
                // 段落前插入分隔标记
                if (isTagP(node)) {
                    // The marker is a fresh element that isTagA13 recognises by its tag name, so
                    // the walkers can end a paragraph there.
                    nodes.add(new Element(Tag.valueOf("a13_ad_lint_tag"), ""));
                }
                for (Node child : node.childNodes()) {
                    nodes.addAll(getLeafNodes(child));
                }
            } else {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Jsoup's getElementsByTag includes the element itself along with its descendants, so this and
     * the similar checks below match an element carrying the tag anywhere in its subtree.
     */
    public static boolean isTagA(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("a") != null && element.getElementsByTag("a").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagA13(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("a13_ad_lint_tag") != null && element.getElementsByTag("a13_ad_lint_tag").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagBr(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("br") != null && element.getElementsByTag("br").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagDel(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("del") != null && element.getElementsByTag("del").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagEm(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("em") != null && element.getElementsByTag("em").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries h0 through h9 and returns true on the first match.
     */
    public static boolean isTagH(Node node) {
        boolean result = false;
        for (int level = 0; level < 10; level++) {
            String tag = "h" + level;
            if (node instanceof Element) {
                Element element = (Element) node;
                if (element.getElementsByTag(tag) != null && element.getElementsByTag(tag).size() > 0) {
                    return true;
                }
            }
        }
        return result;
    }

    public static boolean isTagImg(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("img") != null && element.getElementsByTag("img").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagIns(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("ins") != null && element.getElementsByTag("ins").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagLi(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("li") != null && element.getElementsByTag("li").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagNovelLi(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("novel-li") != null && element.getElementsByTag("novel-li").size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other checks, this one also requires the element's own tag to be novel-ol, so a
     * wrapper that merely contains a block does not match.
     */
    public static boolean isTagNovelOl(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("novel-ol") != null && element.getElementsByTag("novel-ol").size() > 0 && element.tagName().equals("novel-ol")) {
                element.tagName();
                return true;
            }
        }
        return false;
    }

    /**
     * Also requires the element's own tag, so a paragraph containing a section body is not taken
     * for one.
     */
    public static boolean isTagNovelPram(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("novel-p") != null && element.getElementsByTag("novel-p").size() > 0 && element.tagName().equals("novel-p")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagP(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("p") != null && element.getElementsByTag("p").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagSpan(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("span") != null && element.getElementsByTag("span").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTagStrong(Node node) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (element.getElementsByTag("strong") != null && element.getElementsByTag("strong").size() > 0) {
                return true;
            }
        }
        return false;
    }

    public static String getNewHtml(String html) {
        return html;
    }

    /**
     * Adds a black layer over the whole window, its alpha being 255 × dimAmount (0.6 gives 153).
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the whole root overlay, so every drawable on it is removed, not just the dim layer.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Builds the close-reason popup for an ad row. Reason taps go to refreshFeedBack, confirm
     * sends the feedback and hides the row's panel, and the window is dimmed while the popup is
     * open.
     */
    private void showPopWindow(View view, View adPanel) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.topnon_ad_feedback_layout_novel_screen, null);
        mReasonSame = (TextView) contentView.findViewById(R.id.close_reason_same);
        mReasonShit = (TextView) contentView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = (TextView) contentView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = (TextView) contentView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = (TextView) contentView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = (TextView) contentView.findViewById(R.id.close_reason_confirm);
        mTopArrow = (ImageView) contentView.findViewById(R.id.top_arrow);
        mBottomArrow = (ImageView) contentView.findViewById(R.id.bottom_arrow);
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
        mReasonConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(GONE);
                }
                if (mFeedbackWindow != null && mFeedbackWindow.isShowing()) {
                    mFeedbackWindow.dismiss();
                }
            }
        });
        // Focusable, with a transparent background so taps outside dismiss it; dismissing it
        // clears the dim.
        mFeedbackWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        mFeedbackWindow.setBackgroundDrawable(dw);
        applyDim(.6f);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        int screenHeight = UIUtils.getScreenHeight();
        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        // The popup is shown only on API 19 and above, where the showAsDropDown overload with
        // gravity exists.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 下方空间足够时向下弹出，否则向上弹出
            if (screenHeight - y > UIUtils.dp2Px(190)) {
                mTopArrow.setVisibility(VISIBLE);
                mBottomArrow.setVisibility(INVISIBLE);
                mFeedbackWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM);
            } else {
                mTopArrow.setVisibility(INVISIBLE);
                mBottomArrow.setVisibility(VISIBLE);
                mFeedbackWindow.showAsDropDown(view, 0, -UIUtils.dp2Px(220), Gravity.TOP);
            }


        }
    }


    /**
     * Resets every reason and disables confirm, then toggles the tapped reason: tapping reason
     * index 2 selects it, enables confirm and sets code 3; tapping it again leaves everything
     * cleared and confirm disabled.
     */
    private void refreshFeedBack(int type) {
        mReasonSame.setTextColor(Color.parseColor(""));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor(""));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor(""));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor(""));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor(""));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonConfirm.setTextColor(Color.parseColor(""));
        mReasonConfirm.setText("");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        switch (type) {
            case 0: {
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor(""));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor(""));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 1;
                }
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            }
            case 1: {
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor(""));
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
            }
            case 2: {
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor(""));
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
            }
            case 3: {
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor(""));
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
            }
            case 4: {
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor(""));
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
            default:

                break;
        }
    }


    /**
     * mATNative is created once by loadScreenAd and keeps the placement it was built with;
     * mNativeAd is the ad shown now and is destroyed when a new one replaces it.
     */
    ATNativePrepareInfo mNativePrepareInfo;
    ATNative mATNative;
    NativeAd mNativeAd;
    /**
     * Requests a native ad into the cache of the shared loader. Network types 0 and 4 use the
     * release placement (chosen by channel) and every other type uses the test placement.
     * showScreenAd consumes the result.
     */
    private void loadScreenAd() {
        String unitId;
        int netType = MainActivity.mNetType;
        if (netType == 0 || netType == 4) {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                    || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                unitId = PlacementIdUtil.SCREEN_ID_HUAWEI_VIVO;
            } else {
                unitId = PlacementIdUtil.SCREEN_ID;
            }
        } else {
            unitId = PlacementIdUtil.TEST_SCREEN_ID;
        }

        if (mATNative == null) {
            mATNative = new ATNative(getContext(), unitId, new ATNativeNetworkListener() {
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

        // Replaced on every call; these callbacks only log bidding and loading per ad source.
        mATNative.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adsourceId) {
                Log.i(TAG, "onAdSourceBiddingAttempt: " + adsourceId.toString());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adsourceId) {
                Log.i(TAG, "onAdSourceBiddingFilled: " + adsourceId.toString());
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adsourceId, AdError adError) {
                Log.i(TAG, "onAdSourceBiddingFail Info: " + adsourceId.toString());
                Log.i(TAG, "onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo adsourceId) {
                Log.i(TAG, "onAdSourceAttempt: " + adsourceId.toString());
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adsourceId) {
                Log.i(TAG, "onAdSourceLoadFilled: " + adsourceId.toString());
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adsourceId, AdError adError) {
                Log.i(TAG, "onAdSourceLoadFail Info: " + adsourceId.toString());
                Log.i(TAG, "onAdSourceLoadFail error: " + adError.getFullErrorInfo());
            }
        });
        Map<String, Object> localParams = new HashMap<>();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // The height asked for is 16:9 of the screen width, e.g. 1080 px wide asks for 1920 px.
        int height = width * 16 / 9;
        localParams.put("key_width", width);
        localParams.put("key_height", height);
        localParams.put("tt_image_height", 0);
        localParams.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);

        mATNative.setLocalExtra(localParams);
        mATNative.makeAdRequest();
    }

    /**
     * Expects loadScreenAd to have created mATNative. If an ad is ready it replaces the current
     * one, renders it express or self-rendered into the container, shows the buttons and logs the
     * impression; in every case it then requests the next ad.
     */
    private void showScreenAd(final ATNativeView natvieAdView, final View selfRederADView, final TextView tvShowAd, final TextView tvReason) {
        if (mATNative.checkAdStatus().isReady()) {
            NativeAd anyThinkNativeAd = mATNative.getNativeAd();
            if (anyThinkNativeAd != null) {
                if (mNativeAd != null) {
                    mNativeAd.destory();
                }
                mNativeAd = anyThinkNativeAd;
                // The impression callback records the network label that closeFeedback later
                // sends.
                mNativeAd.setNativeEventListener(new ATNativeEventExListener() {

                    @Override
                    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                        if (entity != null) {
                            // 按广告平台记录关闭反馈来源
                            int adId = entity.getNetworkFirmId();
                            // Network firm ids without a label here end up with an empty source.
                            switch (adId) {
                                case 6:
                                    mCloseSource = "Mintegral";
                                    break;
                                case 8:
                                    mCloseSource = "";
                                    break;
                                case 13:
                                    mCloseSource = "Vungle";
                                    break;
                                case 15:
                                    mCloseSource = "";
                                    break;
                                case 22:
                                    mCloseSource = "";
                                    break;
                                case 28:
                                    mCloseSource = "";
                                    break;
                                case 39:
                                    mCloseSource = "";
                                    break;
                                case 50:
                                    mCloseSource = "Pangle";
                                    break;
                                case 69:
                                    mCloseSource = "";
                                    break;
                                default:
                                    mCloseSource = "";

                            }
                        }
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                     }

                    @Override
                    public void onAdVideoStart(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoStart");
                    }

                    @Override
                    public void onAdVideoEnd(ATNativeAdView view) {
                        Log.i(TAG, "native ad onAdVideoEnd");
                    }

                    @Override
                    public void onAdVideoProgress(ATNativeAdView view, int progress) {
                        Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                    }

                    @Override
                    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {
                        Log.i(TAG, "onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
                    }
                });
                // The close button only destroys the ad object; the row itself stays in place.
                mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                    @Override
                    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                        Log.i(TAG, "native ad onAdCloseButtonClick");
                        if (mNativeAd != null) {
                            mNativeAd.destory();
                        }
                    }
                });
                mNativeAd.setAdDownloadListener(new ATAppDownloadListener() {
                    @Override
                    public void onDownloadUpdate(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "" + adInfo.toString() + "\nonDownloadUpdate: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);
                    }

                    @Override
                    public void onDownloadPause(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "" + adInfo.toString() + "\nonDownloadPause: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);

                    }

                    @Override
                    public void onDownloadFinish(ATAdInfo adInfo, long totalBytes, String fileName, String appName) {
                        Log.i(TAG, "" + adInfo.toString() + "\nonDownloadFinish: totalBytes: " + totalBytes + "\nfileName:" + fileName + "\nappName:" + appName);

                    }

                    @Override
                    public void onDownloadFail(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "" + adInfo.toString() + "\nonDownloadFail: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);

                    }

                    @Override
                    public void onInstalled(ATAdInfo adInfo, String fileName, String appName) {
                        Log.i(TAG, "" + adInfo.toString() + "\nonInstalled:\n" + "fileName:" + fileName + "\nappName:" + appName);

                    }

                    @Override
                    public void onDownloadStart(ATAdInfo adInfo, long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "" + adInfo.toString() + "\nonDownloadStart: totalBytes: " + totalBytes + "\ncurrBytes:" + currBytes + "\nfileName:" + fileName + "\nappName:" + appName);

                    }
                });
                // Old ad views are removed before the new ad renders into the same container.
                natvieAdView.removeAllViews();
                mNativePrepareInfo = null;
                try {
                    mNativePrepareInfo = new ATNativePrepareExInfo();
                    Log.i(TAG, "mNativeAd.isNativeExpress() : " + mNativeAd.isNativeExpress());
                    if (mNativeAd.isNativeExpress()) {
                        mNativeAd.renderAdContainer(natvieAdView, null);
                    } else {
                        SelfRenderViewUtil.bindSelfRenderView(getContext(), mNativeAd.getAdMaterial(), selfRederADView, mNativePrepareInfo);
                        mNativeAd.renderAdContainer(natvieAdView, selfRederADView);
                    }

                } catch (Exception e) {
                }
                // prepare runs even when rendering threw, with the prepare info as far as it got.
                mNativeAd.prepare(natvieAdView, mNativePrepareInfo);
                natvieAdView.setVisibility(VISIBLE);
                EventBus.getDefault().post(new NovelShowAdScreenEvent());
                if (tvShowAd != null) {
                    tvShowAd.setVisibility(VISIBLE);
                }
                if (tvReason != null) {
                    tvReason.setVisibility(VISIBLE);
                }

                // Same placement rule as loadScreenAd, so the log names the placement the ad came
                // from.
                ATAdInfo info = mNativeAd.getAdInfo();
                String unitId;
                int netType = MainActivity.mNetType;
                if (netType == 0 || netType == 4) {
                    if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                            || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                        unitId = PlacementIdUtil.SCREEN_ID_HUAWEI_VIVO;
                    } else {
                        unitId = PlacementIdUtil.SCREEN_ID;
                    }
                } else {
                    unitId = PlacementIdUtil.TEST_SCREEN_ID;
                }

                if (info != null) {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, unitId, info.getNetworkFirmId(),
                        info.getAdsourceId(), info.getScenarioId());
                } else {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, unitId, 0, "", "");
                }
            }
        }
        loadScreenAd();
    }

    /**
     * Separate lazily created ads for option unlock and for the ad-free reward, so each keeps its
     * own placement and listener.
     */
    ATRewardVideoAd mOptRewardVideoAd, mRewardVideoAd;
    /**
     * Starts loading an option-unlock video with a progress dialog and a 5-second timeout. A load
     * after the timeout is ignored, a finished reward for reason 2 saves progress for opt_id and
     * clicks the option again, and reason 1 starts the ad-free period.
     */
    private void loadOptVideoAd(int reason, TextView unlockVideoLl, String opt_id) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("");
                    }
                    // 5 秒内未开始播放则提示失败
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsShowRewardVideo) {
                                return;
                            }
                            // Marking the video as shown makes a later load callback skip showing
                            // it, so the reader never gets a video after the timeout toast.
                            mIsShowRewardVideo = true;
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            ToastUtil.getInstance().toast("");
                        }
                    }, 5000);
                }
            });
        }
        if (mOptRewardVideoAd == null) {
            String unitId;
            int netType = MainActivity.mNetType;
            if (netType == 0 || netType == 4) {
                if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                        || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                    unitId = PlacementIdUtil.NOVEL_OPT_REWARD_ID_HUAWEI_VIVO;
                } else {
                    unitId = PlacementIdUtil.NOVEL_OPT_REWARD_ID;
                }
            } else {
                unitId = PlacementIdUtil.TEST_NOVEL_OPT_REWARD_ID;
            }
            mOptRewardVideoAd = new ATRewardVideoAd(getContext(), unitId);
        }
        // Cleared before each load so this attempt's timeout and load callback apply.
        mIsShowRewardVideo = false;
        mOptRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (!mIsShowRewardVideo) {
                    showOptVideoAd();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                ToastUtil.getInstance().toast("暂时无法看视频免广告");
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Preloads the next video while this one plays; the flag set here keeps that load
                // from being shown automatically.
                mIsShowRewardVideo = true;
                if (mOptRewardVideoAd != null) {
                    mOptRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Reason 1 records the reward time that all the 30-minute checks read and posts
                // the event that hides ad rows; reason 2 stores an empty Value for the block and
                // clicks the option again, which now passes the reward gate.
                if (reason == 1) {
                    AppTokenUtil.setNovelRewardVideoStartTime(System.currentTimeMillis());
                    EventBus.getDefault().post(new FinishAdVideoRewardEvent());
                } else if (reason == 2) {
                    if (unlockVideoLl != null) {
                        mProgressCache.put(opt_id, new NovelPotalChapterBean.Value());
                        unlockVideoLl.callOnClick();
                    }
                }
                String unitId;
                int netType = MainActivity.mNetType;
                if (netType == 0 || netType == 4) {
                    if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                            || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                        unitId = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                    } else {
                        unitId = PlacementIdUtil.REWARD_ID;
                    }
                } else {
                    unitId = PlacementIdUtil.TEST_REWARD_ID;
                }
                if (entity != null) {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, unitId, entity.getNetworkFirmId(),
                        entity.getAdsourceId(), entity.getScenarioId());
                } else {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, unitId, 0,
                            "", "");
                }
            }
        });
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", "test_userid_001");
        map.put("user_custom_data", "test_userdata_001");

        // The server-side reward parameters carry the logged-in user id (empty without a user),
        // source type 2 with the novel id, and platform 1.
        if (AppConfig.sUserBean != null) {
            map.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            map.put("userId", "");
        }
        map.put("srcType", 2);
        map.put("srcId", mNovelId);
        map.put("platform", 1);
        mOptRewardVideoAd.setLocalExtra(map);
        mOptRewardVideoAd.load();
    }

    /**
     * Closes the progress dialog and shows the video only if it is ready; otherwise nothing plays
     * and the reader can tap again.
     */
    private void showOptVideoAd() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
        if (mOptRewardVideoAd.isAdReady()) {
            String unitId;
            int netType = MainActivity.mNetType;
            if (netType == 0 || netType == 4) {
                if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                        || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                    unitId = PlacementIdUtil.NOVEL_OPT_REWARD_ID_HUAWEI_VIVO;
                } else {
                    unitId = PlacementIdUtil.NOVEL_OPT_REWARD_ID;
                }
            } else {
                unitId = PlacementIdUtil.TEST_NOVEL_OPT_REWARD_ID;
            }
            mOptRewardVideoAd.show((Activity) getContext(), unitId);
        }
    }

    /**
     * Same flow as loadOptVideoAd for the ad-free reward. The loaded callback also requires
     * mNeedPlayRewardVideo and no video playing, so preloads started during playback wait for the
     * next tap.
     */
    private void loadVideoAd(int reason, TextView unlockVideoLl, String opt_id) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("");
                    }
                    // 5 秒内未开始播放则提示失败
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mIsShowRewardVideo) {
                                return;
                            }
                            mIsShowRewardVideo = true;
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            ToastUtil.getInstance().toast("");
                        }
                    }, 5000);
                }
            });
        }
        if (mRewardVideoAd == null) {
            String unitId;
            int netType = MainActivity.mNetType;
            if (netType == 0 || netType == 4) {
                if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                        || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                    unitId = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                } else {
                    unitId = PlacementIdUtil.REWARD_ID;
                }
            } else {
                unitId = PlacementIdUtil.TEST_REWARD_ID;
            }
            mRewardVideoAd = new ATRewardVideoAd(getContext(), unitId);
        }
        mIsShowRewardVideo = false;
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // All three conditions must hold: nothing playing, a pending request from a tap,
                // and no timeout or start recorded for this attempt.
                if (!mIsWatchingRewardVideo && mNeedPlayRewardVideo && !mIsShowRewardVideo) {
                    showVideoAd();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                ToastUtil.getInstance().toast("暂时无法看视频免广告");
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                mIsShowRewardVideo = true;
                if (mRewardVideoAd != null) {
                    mRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Either end or close frees the player so a later tap can show a new video.
                mIsWatchingRewardVideo = false;
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                mIsWatchingRewardVideo = false;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {
                if (reason == 1) {
                    AppTokenUtil.setNovelRewardVideoStartTime(System.currentTimeMillis());
                    EventBus.getDefault().post(new FinishAdVideoRewardEvent());
                } else if (reason == 2) {
                    if (unlockVideoLl != null) {
                        mProgressCache.put(opt_id, new NovelPotalChapterBean.Value());
                        unlockVideoLl.callOnClick();
                    }
                }
                String unitId;
                int netType = MainActivity.mNetType;
                if (netType == 0 || netType == 4) {
                    if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                            || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                        unitId = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                    } else {
                        unitId = PlacementIdUtil.REWARD_ID;
                    }
                } else {
                    unitId = PlacementIdUtil.TEST_REWARD_ID;
                }
                if (entity != null) {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, unitId, entity.getNetworkFirmId(),
                        entity.getAdsourceId(), entity.getScenarioId());
                } else {
                    A13LogManager.getInstance().logNovelAdShow(2, mNovelId, unitId, 0,
                            "", "");
                }
            }
        });
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", "test_userid_001");
        map.put("user_custom_data", "test_userdata_001");

        if (AppConfig.sUserBean != null) {
            map.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            map.put("userId", "");
        }
        map.put("srcType", 2);
        map.put("srcId", mNovelId);
        map.put("platform", 1);
        mRewardVideoAd.setLocalExtra(map);
        mRewardVideoAd.load();
    }

    /**
     * Marks the video as playing and clears the pending request before showing it, so the preload
     * from play start is not shown on top.
     */
    private void showVideoAd() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
        if (mRewardVideoAd.isAdReady()) {
            mIsWatchingRewardVideo = true;
            mNeedPlayRewardVideo = false;
            String unitId;
            int netType = MainActivity.mNetType;
            if (netType == 0 || netType == 4) {
                if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL)
                        || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                    unitId = PlacementIdUtil.REWARD_ID_HUAWEI_VIVO;
                } else {
                    unitId = PlacementIdUtil.REWARD_ID;
                }
            } else {
                unitId = PlacementIdUtil.TEST_REWARD_ID;
            }
            mRewardVideoAd.show((Activity) getContext(), unitId);
        }
    }
}
