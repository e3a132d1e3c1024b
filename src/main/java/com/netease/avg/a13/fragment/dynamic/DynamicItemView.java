/*
 * A custom RelativeLayout card that shows one dynamic-feed entry (a TopicListBean list item)
 * inside a list or grid. The layout is chosen once at construction from the caller's from-type
 * code. init inflates that layout and finds the child views. bindView fills them from a bean,
 * choosing between image, video, voice, text-only and recommended-theme presentations, and
 * installs click handlers that capture the bean. Like state is held both in the bean and in
 * mLikeStatus/mLikeCount; the like button's success callback and LikeNumChangeEvent keep them in
 * step, and the event arrives from EventBus only while the view is attached to a window. A tap
 * opens a detail page, or in choose mode toggles the item's id in a selection list shared with the
 * caller.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.common.view.CircleImageView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every constructor stores its options before calling init, because init reads mFromType to pick
 * the layout and decide which optional children to look up. Setting the from-type after
 * construction would not change the inflated layout.
 */
public class DynamicItemView extends RelativeLayout {

    private LayoutInflater mInflater;
    private TextView mTitle;
    private TextView mTextTitle;
    private TextView mTitleType20;
    private TextView mAuthorName;
    private TextView mLikeNum;
    private RoundImageView mImage1;
    private RoundImageView mImage2;
    private RoundImageView mImage3;
    private RoundImageView mBgViewNew;
    private UserIconView mAuthorImg;
    private ImageView mVideoTag;
    private ImageView mStatusTag;
    private ImageView mStatusTag1;
    private View mInfoLayout;
    private TextView mInfo;
    private TextView mInfo2;
    private View mLine;
    private View mLikeLayout;
    private ImageView mLikeImg;
    /**
     * Working copy of the bean's like flag. The like button reads it to decide between liking and
     * unliking. A successful request and a matching LikeNumChangeEvent both update it.
     */
    private boolean mLikeStatus;
    /**
     * Count shown after a like change. It starts from the bean at bind time, moves by one on each
     * successful like or unlike, and is replaced outright by an event's count.
     */
    private int mLikeCount;
    /**
     * Created in init on the constructing thread's looper and used only to post the like-state
     * runnable.
     */
    private Handler mHandler;
    private Activity mActivity;
    private Fragment mFragment;
    private RelativeLayout mView;
    /**
     * Id of the bound item, used to match incoming LikeNumChangeEvents to this card.
     */
    private int mDynamicId;
    private TopicListBean.DataBean.ListBean mDataBean;
    private VideoListBean mVideoListBean;
    /**
     * Built lazily on the first like tap and then reused for later taps. It is removed from
     * mHandler on detach so a pending post cannot run on a detached card.
     */
    private Runnable mLikeAnimationRunnable;

    /**
     * Screen code the card is shown on. It picks the layout, margins, line limits, background and
     * the screen name sent with like requests.
     */
    private int mFromType;
    /**
     * Stays -1 until setFromGameId is called; it is passed unchanged to the detail fragment.
     */
    private int mFromGameId = -1;
    /**
     * This value and mCanRemoveFrom are set by setCanRemove or setFromPageInfo, and both are
     * handed unchanged to MainDynamicDetailFragment.
     */
    private int mRemoveFromId;
    private int mCanRemoveFrom;
    private int mGameId;
    private FromPageInfo mFromPageInfo;
    private PageParamBean mPageParamBean;
    private View mIconLayout;
    private View mTopThemeLayout;
    private View mTopThemeLayout2;
    private ImageView mTopThemeImg;
    private ImageView mTopThemeImg2;
    private TextView mTopThemeName;
    private TextView mTopThemeName2;
    /**
     * Overlay inflated for theme cards. It is kept in this field so the next bind can remove it
     * from mView.
     */
    private View mThemeAddView;

    /**
     * Attached to the delete icon only for from-type 22. bindView reads it at bind time, so it
     * must be set before bindView to take effect.
     */
    private View.OnClickListener mDelClickListener;

    /**
     * Called after each choose toggle so the owner can react to the changed selection.
     */
    private View.OnClickListener mOnClickListener;

    private ImageView mDeleteTag;
    private View mContent;

    private ImageView mChooseTag;
    /**
     * Choose mode. When true, taps on the card, like button, author and voice disc toggle
     * selection instead of doing their normal action.
     */
    private boolean mCanChoosed;
    /**
     * Selected item ids. The seven-argument bindView can replace this with the caller's list, in
     * which case chooseClick edits the caller's own list object.
     */
    private List<Integer> mIds = new ArrayList<>();
    /**
     * Number of items already in the target collection. It is added to the selection size when the
     * 500-item limit is checked.
     */
    private int mTotalNum;

    private View mVoiceLayout;
    private VoicePlayLineView1 mVoiceLine;

    private VoicePlayLineView1 mPurelyVoiceLine;
    private View mPurelyVoiceLayout;
    private TextView mPurelyVoiceDuratiom;
    private CircleImageView mPurelyVoiceImg;
    private ImageView mPurelyPlayStatus;
    /**
     * Non-null only while the voice disc rotation is running. It stops repeated playing callbacks
     * from restarting the animation.
     */
    private Animation mRotateAnimation;

    /**
     * Holds the most recent mobile-network warning dialog; each qualifying tap builds a new one.
     */
    private AlertDialog mPlayMobileNetDialog;

    public DynamicItemView(Context context) {
        super(context);
        init(context);
    }

    public DynamicItemView(Context context, int fromType) {
        super(context);
        mFromType = fromType;
        init(context);
    }

    /**
     * canChoosed turns on choose mode. The selection list, limit count and callback it relies on
     * come from the seven-argument bindView.
     */
    public DynamicItemView(Context context, int fromType, boolean canChoosed) {
        super(context);
        mFromType = fromType;
        mCanChoosed = canChoosed;
        init(context);
    }

    public DynamicItemView(Context context, int fromType, int gameId) {
        super(context);
        mFromType = fromType;
        mGameId = gameId;
        init(context);
    }

    /**
     * Stores the selection state and choose callback, then binds. A null ids keeps the list from
     * an earlier bind, or the initial empty list. totalNum and onClickListener always replace
     * their earlier values.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean dataBean, int position, int screenWidth, List<Integer> ids, int totalNum, View.OnClickListener onClickListener) {
        if (ids != null) {
            mIds = ids;
        }
        mTotalNum = totalNum;
        mOnClickListener = onClickListener;
        bindView(fragment, dataBean, position, screenWidth);
    }

    /**
     * The context is cast to Activity, so the view must be created with an Activity context or the
     * cast throws.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        mHandler = new Handler();
        // From-type 30 picks one of two layouts by screen density: below 3 (for example 2.75)
        // gives dynamic_item_pic_4, and 3 or more gives pic_3. Only this branch finds
        // mVoiceLayout, and bindView sizes it only for type 30.
        if (mFromType == 30) {
            if (getResources().getDisplayMetrics().density < 3) {
                // Because inflate attaches the layout to this view, it returns this view itself.
                // So mView is the card, and its layout params are the ones the parent assigns.
                mView = (RelativeLayout) inflate(context, R.layout.dynamic_item_pic_4, this);
            } else {
                mView = (RelativeLayout) inflate(context, R.layout.dynamic_item_pic_3, this);
            }
            mVoiceLayout = mView.findViewById(R.id.voice_layout);
        } else {
            if (mFromType == 20) {
                mView = (RelativeLayout) inflate(context, R.layout.dynamic_item_pic_2, this);
            } else {
                mView = (RelativeLayout) inflate(context, R.layout.dynamic_item_pic_1, this);
                // mContent is looked up only for the default layout, where from-types 22 and 2 get
                // their own background.
                mContent = mView.findViewById(R.id.content);
                if (mFromType == 22) {
                    mContent.setBackgroundResource(R.drawable.my_collection_bg);
                } else if (mFromType == 2) {
                    mContent.setBackgroundResource(R.drawable.dynamic_item_bg);
                }
            }
        }
        mInflater = LayoutInflater.from(context);
        mImage1 = (RoundImageView) mView.findViewById(R.id.image1);
        mImage2 = (RoundImageView) mView.findViewById(R.id.image2);
        mImage3 = (RoundImageView) mView.findViewById(R.id.image3);
        mTitle = (TextView) mView.findViewById(R.id.title);
        mTextTitle = (TextView) mView.findViewById(R.id.text_title);
        mAuthorName = (TextView) mView.findViewById(R.id.author_name);
        mLikeNum = (TextView) mView.findViewById(R.id.like_num);
        mAuthorImg = (UserIconView) mView.findViewById(R.id.author_img);
        mVideoTag = (ImageView) mView.findViewById(R.id.video_tag);
        mInfoLayout = mView.findViewById(R.id.info_layout);
        mInfo = (TextView) mView.findViewById(R.id.info);
        mInfo2 = (TextView) mView.findViewById(R.id.info_2);
        mLine = mView.findViewById(R.id.line);
        mLikeLayout = mView.findViewById(R.id.like_layout);
        mLikeImg = (ImageView) mView.findViewById(R.id.like_img);
        mDeleteTag = (ImageView) mView.findViewById(R.id.delete);
        // These two views are found only for from-type 20, and bindView touches them only for that
        // type.
        if (mFromType == 20) {
            mTitleType20 = mView.findViewById(R.id.title_20);
            mBgViewNew = mView.findViewById(R.id.bg_view_new);
        }
        mStatusTag1 = mView.findViewById(R.id.status_tag1);
        mStatusTag = (ImageView) mView.findViewById(R.id.status_tag);
        mIconLayout = mView.findViewById(R.id.icon_info_layout);
        mTopThemeLayout = mView.findViewById(R.id.theme_layout);
        mTopThemeImg = mView.findViewById(R.id.theme_img);
        mTopThemeName = (TextView) mView.findViewById(R.id.theme_name);
        mTopThemeLayout2 = mView.findViewById(R.id.theme_layout_2);
        mTopThemeImg2 = mView.findViewById(R.id.theme_img_2);
        mTopThemeName2 = (TextView) mView.findViewById(R.id.theme_name_2);
        // bindView uses mChooseTag, both theme layouts and the voice views without null checks, so
        // every layout inflated here must provide these ids.
        mChooseTag = (ImageView) mView.findViewById(R.id.choose_tag);
        mVoiceLine = (VoicePlayLineView1) mView.findViewById(R.id.voice_line);

        mPurelyVoiceLine = (VoicePlayLineView1) mView.findViewById(R.id.purely_voice_line);

        mPurelyVoiceLayout = mView.findViewById(R.id.purely_voice_layout);
        mPurelyVoiceDuratiom = mView.findViewById(R.id.purely_voice_duration);
        mPurelyVoiceImg = mView.findViewById(R.id.purely_voice_image);
        mPurelyPlayStatus = mView.findViewById(R.id.purely_play_status);


    }

    /**
     * Records the fragment used as the image-loading scope, then binds. Calling the three-argument
     * bindView directly keeps whatever fragment an earlier call set.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean dataBean,
                         int position, int screenWidth) {
        mFragment = fragment;
        bindView(dataBean, position, screenWidth);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here, paired with unregistration on detach, means like events reach the
        // card only while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Besides unregistering, detaching resets both voice lines and drops any pending
        // like-state runnable, so nothing updates the card after it leaves the window.
        EventBus.getDefault().unregister(this);
        if (mVoiceLine != null && mPurelyVoiceLine != null) {
            mVoiceLine.resetStatus();
            mPurelyVoiceLine.resetStatus();
        }
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeNumChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mLikeImg != null && mLikeNum != null) {
            if (event.getId() == mDynamicId) {
                if (event.getIsLike()) {
                    mLikeImg.setSelected(true);
                    mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mLikeImg.setSelected(false);
                    mLikeNum.setTextColor(getResources().getColor(R.color.text_color_66));
                }
                mLikeStatus = event.getIsLike();
                mLikeCount = event.getLikeNum();
                if (mDataBean != null) {
                    mDataBean.setLikeCount(event.getLikeNum());
                    mDataBean.setLike(event.getIsLike());
                }
                mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
            }
        }
    }

    /**
     * Sets the same two values that setFromPageInfo sets; whichever call runs last wins.
     */
    public void setCanRemove(int canRemoveFrom, int removeFromId) {
        mCanRemoveFrom = canRemoveFrom;
        mRemoveFromId = removeFromId;
    }

    public void setDelClickListener(View.OnClickListener delClickListener) {
        mDelClickListener = delClickListener;
    }

    public void setFromGameId(int fromGameId) {
        mFromGameId = fromGameId;
    }

    /**
     * Reads from the info object directly, so the argument must not be null. It overwrites any
     * values from setCanRemove.
     */
    public void setFromPageInfo(FromPageInfo fromPageInfo) {
        mCanRemoveFrom = fromPageInfo.getCanRemoveFrom();
        mRemoveFromId = fromPageInfo.getRemoveFromId();
        mFromPageInfo = fromPageInfo;
    }

    /**
     * A null argument is ignored, keeping the earlier page params.
     */
    public void setFromPageParamInfo(PageParamBean fromPageParamBean) {
        if (fromPageParamBean != null) {
            mPageParamBean = fromPageParamBean;
        }
    }

    /**
     * Handed to the detail page only on the clickItem path that builds a full detail bean.
     */
    public void setVideoBean(VideoListBean videoListBean) {
        mVideoListBean = videoListBean;
    }

    /**
     * Does all the binding work. It returns with no change if the bean, layout root, first image
     * view or activity is missing. Otherwise it resets every optional part, picks an image shape
     * from the bean, sets visibility by type, loads images, fills text and like state, and finally
     * installs click handlers that capture this bean.
     */
    public void bindView(TopicListBean.DataBean.ListBean dataBean, int position, int screenWidth) {

        if (dataBean == null || mView == null || mImage1 == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Caches the id and like state so events and the like button act on this item.
        mDataBean = dataBean;
        mDynamicId = dataBean.getId();
        mLikeCount = dataBean.getLikeCount();
        mLikeStatus = dataBean.isLike();
        // For grid layouts, only positions 0 and 1 get a top gap: for example sp2px of 7 for
        // from-type 13, and 12 for types without their own case. All other positions get 0. The
        // bottom gap is 2 for type 22, 0 for type 2 and 7 otherwise. If the params are not
        // staggered-grid params, the cast throws and the catch skips the margin change.
        if (mFromType != 30) {
            try {
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) mView.getLayoutParams();
                // A missing params object is replaced by a full-width, wrap-height one before the
                // margins are applied.
                if (params == null) {
                    params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                }
                if (position == 0 || position == 1) {
                    if (mFromType == 13) {
                        params.topMargin = CommonUtil.sp2px(mActivity, 7);
                    } else if (mFromType == 22) {
                        params.topMargin = CommonUtil.sp2px(mActivity, 19);
                    } else if (mFromType == 2) {
                        params.topMargin = CommonUtil.sp2px(mActivity, 6);
                    } else if (mFromType == 8) {
                        params.topMargin = CommonUtil.sp2px(mActivity, 5);
                    } else {
                        params.topMargin = CommonUtil.sp2px(mActivity, 12);
                    }
                } else {
                    params.topMargin = 0;
                }
                if (mFromType == 22) {
                    params.bottomMargin = CommonUtil.sp2px(mActivity, 2);
                } else if (mFromType == 2) {
                    params.bottomMargin = 0;
                } else {
                    params.bottomMargin = CommonUtil.sp2px(mActivity, 7);
                }
                mView.setLayoutParams(params);
            } catch (Exception e) {

            }
        } else {
            // From-type 30 puts the voice area back to wrap height on each bind; voice items later
            // fix it at 171.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mVoiceLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mVoiceLayout.setLayoutParams(layoutParams);
        }

        // The choose tag is cleared and hidden, then shown only in choose mode, with the selected
        // or normal icon depending on whether this id is in mIds.
        mChooseTag.setVisibility(View.GONE);
        mChooseTag.setImageDrawable(null);
        if (mCanChoosed) {
            mChooseTag.setVisibility(View.VISIBLE);
            if (mIds.contains(dataBean.getId())) {
                mChooseTag.setImageResource(R.drawable.dynamic_choose_choosed);
            } else {
                mChooseTag.setImageResource(R.drawable.dynamic_choose_normal);
            }
        }
        // Only from-type 22 shows the delete icon, and it uses the listener that was set before
        // this bind.
        if (mFromType == 22) {
            mDeleteTag.setVisibility(View.VISIBLE);
            mDeleteTag.setImageResource(R.drawable.collection_delete);
            mDeleteTag.setBackgroundResource(R.drawable.collection_new_topic_bg);
            mDeleteTag.setOnClickListener(mDelClickListener);
        }
        // The view can be bound again with a different item, so every optional part is reset
        // before the type-specific code shows what it needs. Theme layouts and all voice parts are
        // hidden, info gets 7 lines (5 for from-type 20) with the second info invisible, both
        // titles are cleared and hidden, all images are cleared and hidden, and the icon row is
        // shown.
        mTopThemeLayout2.setVisibility(View.GONE);
        mTopThemeLayout.setVisibility(View.GONE);
        mVoiceLine.setVisibility(View.GONE);

        mPurelyVoiceLine.setVisibility(View.GONE);
        mPurelyVoiceLayout.setVisibility(View.GONE);
        mPurelyVoiceDuratiom.setVisibility(View.GONE);
        mPurelyVoiceImg.setVisibility(View.GONE);

        mInfo2.setMaxLines(7);
        mInfo2.setVisibility(View.INVISIBLE);
        mInfo.setMaxLines(7);
        if (mFromType == 20) {
            mInfo2.setMaxLines(5);
            mInfo.setMaxLines(5);
        }
        CommonUtil.boldText(mTitle);
        mTitle.setText("");
        mTitle.setVisibility(View.GONE);

        CommonUtil.boldText(mTextTitle);
        mTextTitle.setText("");
        mTextTitle.setVisibility(View.GONE);

        mImage1.setImageDrawable(null);
        mImage2.setImageDrawable(null);
        mImage3.setImageDrawable(null);
        mImage1.setVisibility(View.GONE);
        mImage2.setVisibility(View.GONE);
        mImage3.setVisibility(View.GONE);
        mIconLayout.setVisibility(View.VISIBLE);
        // picUrl, w and h describe the single image to load. They stay empty and 0 when nothing
        // usable is found, and w and h are never set for videos.
        String picUrl = "";
        // 1: normal picture, 2: tall picture, 3: wide picture, 4: text only
        int imgType = 1;
        List<ImageInfoBean> imageList = new ArrayList<>();
        List<VideoInfoBean> videoList = new ArrayList<>();
        int w = 0;
        int h = 0;
        // A recommended theme turns the item into a theme card by writing type -2 into the bean
        // itself. The bean keeps that type on later binds and when clickItem runs.
        if (dataBean.getRecommendTopicTheme() != null) {
            dataBean.setType(-2);
        }
        // Only the first array entry with a non-empty res is kept, because the loop breaks there.
        // So imageList holds zero or one entry, and its first and last elements are the same. A
        // parse error leaves it empty.
        if (dataBean.getType() == 2) {
            if (!TextUtils.isEmpty(dataBean.getImageInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray jsonArray = new JsonParser().parse(dataBean.getImageInfo())
                            .getAsJsonArray();
                    Iterator<JsonElement> iterator = jsonArray.iterator();
                    while (iterator.hasNext()) {
                        ImageInfoBean imageInfoBean = gson.fromJson(iterator.next(), ImageInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            imageList.add(imageInfoBean);
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                if (imageList.size() > 0) {
                    picUrl = imageList.get(imageList.size() - 1).getRes();
                    try {
                        w = imageList.get(imageList.size() - 1).getW();
                        h = imageList.get(imageList.size() - 1).getH();
                    } catch (Exception e) {

                    }
                }
                // The width-to-height ratio is compared with 42/48 (about 0.875) and 48/42 (about
                // 1.143). For example, 300x400 gives 0.75, a tall image (2); 800x600 gives 1.33, a
                // wide image (3); 500x500 gives 1.0, a normal image (1). Missing or zero sizes
                // fall back to 1.
                if (imageList.size() > 0
                        && imageList.get(0) != null
                        && imageList.get(0).getH() > 0
                        && imageList.get(0).getW() > 0) {
                    float r = (float) imageList.get(0).getW() / imageList.get(0).getH();
                    if (r < ((float) 42 / 48)) {
                        imgType = 2;
                    } else if (r > ((float) 48 / 42)) {
                        imgType = 3;
                    } else {
                        imgType = 1;
                    }
                } else {
                    imgType = 1;
                }

            }

        } else if (dataBean.getType() == 3) {
            // Videos use the same single-entry parse. When videoInfo is empty, imgType keeps its
            // initial 1 and picUrl stays empty.
            if (!TextUtils.isEmpty(dataBean.getVideoInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray jsonArray = new JsonParser().parse(dataBean.getVideoInfo())
                            .getAsJsonArray();
                    Iterator<JsonElement> iterator = jsonArray.iterator();
                    while (iterator.hasNext()) {
                        VideoInfoBean videoInfoBean = gson.fromJson(iterator.next(), VideoInfoBean.class);
                        if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                            videoList.add(videoInfoBean);
                            break;
                        }
                    }
                } catch (Exception e) {

                }

                // The picture is the video's thumbnail, or its cover when the thumbnail is empty.
                if (videoList.size() > 0) {
                    picUrl = TextUtils.isEmpty(videoList.get(videoList.size() - 1).getThumbnail()) ?
                            videoList.get(videoList.size() - 1).getCover() :
                            videoList.get(videoList.size() - 1).getThumbnail();

                }
                if (videoList.size() > 0
                        && videoList.get(0) != null
                        && videoList.get(0).getH() > 0
                        && videoList.get(0).getW() > 0) {
                    float r = (float) videoList.get(0).getW() / videoList.get(0).getH();
                    if (r < ((float) 42 / 48)) {
                        imgType = 2;
                    } else if (r > ((float) 48 / 42)) {
                        imgType = 3;
                    } else {
                        imgType = 1;
                    }
                } else {
                    imgType = 1;
                }
            }

        } else if (dataBean.getType() != -2) {
            // Every other non-theme type can become text-only. imgType is 4 when imageInfo is
            // empty or yields no usable entry. An entry without positive sizes still counts as a
            // normal image (1).
            if (!TextUtils.isEmpty(dataBean.getImageInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray jsonArray = new JsonParser().parse(dataBean.getImageInfo())
                            .getAsJsonArray();
                    Iterator<JsonElement> iterator = jsonArray.iterator();
                    while (iterator.hasNext()) {
                        ImageInfoBean imageInfoBean = gson.fromJson(iterator.next(), ImageInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            imageList.add(imageInfoBean);
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                if (imageList.size() > 0) {
                    picUrl = imageList.get(imageList.size() - 1).getRes();
                    try {
                        w = imageList.get(imageList.size() - 1).getW();
                        h = imageList.get(imageList.size() - 1).getH();
                    } catch (Exception e) {

                    }
                }
                if (imageList.size() > 0
                        && imageList.get(0) != null
                        && imageList.get(0).getH() > 0
                        && imageList.get(0).getW() > 0) {
                    float r = (float) imageList.get(0).getW() / imageList.get(0).getH();
                    if (r < ((float) 42 / 48)) {
                        imgType = 2;
                    } else if (r > ((float) 48 / 42)) {
                        imgType = 3;
                    } else {
                        imgType = 1;
                    }
                } else if (imageList.size() > 0 && imageList.get(0) != null) {
                    imgType = 1;
                } else {
                    imgType = 4;
                }
            } else {
                imgType = 4;
            }
        } else if (dataBean.getType() == -2) {
            // Theme cards take their picture from the stream image array, then the background,
            // then a default picked by theme id, in that order. imgType is 1 unless the first
            // usable stream entry has sizes that give a tall or wide shape.
            if (!TextUtils.isEmpty(dataBean.getRecommendTopicTheme().getStreamImage())) {
                Gson gson = new Gson();
                try {
                    JsonArray jsonArray = new JsonParser()
                            .parse(dataBean.getRecommendTopicTheme().getStreamImage())
                            .getAsJsonArray();
                    Iterator<JsonElement> iterator = jsonArray.iterator();
                    while (iterator.hasNext()) {
                        ImageInfoBean imageInfoBean = gson.fromJson(iterator.next(), ImageInfoBean.class);
                        if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                            imageList.add(imageInfoBean);
                            break;
                        }
                    }
                    if (imageList.size() > 0) {
                        picUrl = imageList.get(imageList.size() - 1).getRes();
                        try {
                            w = imageList.get(imageList.size() - 1).getW();
                            h = imageList.get(imageList.size() - 1).getH();
                        } catch (Exception e) {

                        }
                    }
                    if (imageList.size() > 0
                            && imageList.get(0) != null
                            && imageList.get(0).getH() > 0
                            && imageList.get(0).getW() > 0) {
                        float r = (float) imageList.get(0).getW() / imageList.get(0).getH();
                        if (r < ((float) 42 / 48)) {
                            imgType = 2;
                        } else if (r > ((float) 48 / 42)) {
                            imgType = 3;
                        } else {
                            imgType = 1;
                        }
                    } else {
                        imgType = 1;
                    }
                } catch (Exception e) {

                }
                // When the stream image string yields no usable entry, including after a parse
                // failure, the raw string itself is used as the picture URL.
                if (imageList.size() > 0) {

                } else {
                    picUrl = dataBean.getRecommendTopicTheme().getStreamImage();
                }
            } else if (!TextUtils.isEmpty(dataBean.getRecommendTopicTheme().getBackground())) {
                picUrl = dataBean.getRecommendTopicTheme().getBackground();
                imgType = 1;
            } else {
                picUrl = CommonUtil.getDefaultTopicImg(dataBean.getRecommendTopicTheme().getIdX());
                imgType = 1;
            }
        }
        // Only video items show the video badge; for all others the icon is cleared.
        if (dataBean.getType() == 3) {
            mVideoTag.setVisibility(View.VISIBLE);
            mVideoTag.setImageResource(R.drawable.dynamic_video_tag);
        } else {
            mVideoTag.setVisibility(View.GONE);
            mVideoTag.setImageDrawable(null);
        }
        // Both status tags start hidden. Below, image cards use mStatusTag1 and text cards use
        // mStatusTag.
        mStatusTag.setVisibility(View.GONE);
        mStatusTag1.setVisibility(View.GONE);
        if (imgType == 1 || imgType == 2 || imgType == 3) {
            mInfoLayout.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);

            // Deletion wins over review status: an item with isDelete 1 and reviewStatus -1 shows
            // only the deleted tag.
            if (dataBean.getIsDelete() == 1) {
                mStatusTag1.setVisibility(View.VISIBLE);
                mStatusTag1.setImageResource(R.drawable.dynamic_deleted_tag);
            } else if (dataBean.getReviewStatus() == -1) {
                mStatusTag1.setVisibility(View.VISIBLE);
                mStatusTag1.setImageResource(R.drawable.dynamic_warning_tag);
            }
            // Image cards show the title or, when it is empty, the abstract with HTML removed;
            // theme cards show neither.
            if (dataBean.getTitle() != null && !TextUtils.isEmpty(dataBean.getTitle()) && dataBean.getType() != -2) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(dataBean.getTitle());
            } else if (!TextUtils.isEmpty(CommonUtil.fromHtmlNoBreak(dataBean.getContentAbstract()))
                    && dataBean.getType() != -2) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(CommonUtil.fromHtmlNoBreak(dataBean.getContentAbstract()));
            } else {
                mTitle.setVisibility(View.GONE);
            }

            // Theme cards also hide the author and like row, because the overlay added later
            // covers the card.
            if (dataBean.getType() == -2) {
                mTitle.setVisibility(View.GONE);
                mIconLayout.setVisibility(View.GONE);
            } else {
                mIconLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Text-only cards (imgType 4) put the title in mTextTitle and show the info block.
            if (!TextUtils.isEmpty(dataBean.getTitle()) && dataBean.getType() != -2) {
                mTextTitle.setVisibility(View.VISIBLE);
                mTextTitle.setText(dataBean.getTitle());
            } else {
                mTextTitle.setVisibility(View.GONE);
            }
            mInfoLayout.setVisibility(View.VISIBLE);
            if (dataBean.getType() == 4) {
                // On from-type 30, voice items fix the voice area at sp2px of 171 and hide the
                // info block when there is no abstract.
                if (mFromType == 30) {
                    LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) mVoiceLayout.getLayoutParams();
                    layoutParams.height = CommonUtil.sp2px(mActivity, 171);
                    mVoiceLayout.setLayoutParams(layoutParams);
                    if (TextUtils.isEmpty(dataBean.getContentAbstract())) {
                        mInfoLayout.setVisibility(View.GONE);
                    }
                }
                // A voice item with neither a title nor an abstract becomes a pure-voice card. The
                // info block and inline voice line are hidden, and the round avatar, its play line
                // and the duration are shown instead.
                if (TextUtils.isEmpty(dataBean.getTitle())
                        && TextUtils.isEmpty(dataBean.getContentAbstract())) {
                    mInfoLayout.setVisibility(View.GONE);
                    mVoiceLine.setVisibility(View.GONE);

                    mPurelyVoiceLayout.setVisibility(View.VISIBLE);
                    mPurelyVoiceLine.setVisibility(View.VISIBLE);
                    mPurelyVoiceDuratiom.setVisibility(View.VISIBLE);
                    mPurelyVoiceImg.setVisibility(View.VISIBLE);
                    // Tapping the avatar toggles playback, or in choose mode toggles selection.
                    mPurelyVoiceImg.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCanChoosed) {
                                chooseClick(dataBean.getId(), v);
                                return;
                            }
                            mPurelyVoiceLine.clickStatus();
                        }
                    });
                    ImageLoadManager.getInstance().loadUserCircleImage(1, mFragment, dataBean.getAuthorAvatar(), mPurelyVoiceImg);
                    // Only the first audio entry with a non-empty res is bound. A parse error
                    // leaves the pure-voice line unbound and the duration text unchanged.
                    if (!TextUtils.isEmpty(dataBean.getAudioInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonArray = new JsonParser().parse(dataBean.getAudioInfo())
                                    .getAsJsonArray();
                            Iterator<JsonElement> iterator = jsonArray.iterator();
                            while (iterator.hasNext()) {
                                AudioInfoBean audioInfoBean = gson.fromJson(iterator.next(), AudioInfoBean.class);
                                if (audioInfoBean != null
                                        && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                                    // Shows the duration value divided by 1000, followed by two
                                    // apostrophes.
                                    mPurelyVoiceDuratiom.setText((audioInfoBean.getDuration() / 1000) + "''");
                                    mPurelyVoiceLine.bindData(dataBean.getId(), audioInfoBean.getRes(),
                                            audioInfoBean.getDuration());
                                    mPurelyVoiceLine.setPlayStatusListener(new VoicePlayLineView1.PlayStatusListener() {
                                        @Override
                                        public void status(int status) {
                                            // Any status other than 0 and 2 counts as playing: the
                                            // play icon shows, and the avatar starts rotating only
                                            // if no animation exists yet. Status 0 or 2 shows the
                                            // stop icon, stops the rotation and clears the field,
                                            // so the next play starts it again.
                                            if (status != 0 && status != 2) {
                                                mPurelyPlayStatus.setImageResource(R.drawable.purely_play);
                                                if (mRotateAnimation == null) {
                                                    mRotateAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.record_voice_tag_rotate_anim);
                                                    if (mRotateAnimation != null) {
                                                        mRotateAnimation.setInterpolator(new LinearInterpolator());
                                                        mPurelyVoiceImg.startAnimation(mRotateAnimation);
                                                    }
                                                }
                                            } else {
                                                mPurelyPlayStatus.setImageResource(R.drawable.purely_stop);
                                                mPurelyVoiceImg.clearAnimation();
                                                mRotateAnimation = null;
                                            }
                                        }
                                    }, new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Clicks reported by the voice line are forwarded to
                                            // the card's own click handler.
                                            mView.callOnClick();
                                        }
                                    });
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                } else {
                    // A voice item that has text keeps info at 5 lines. It shows the inline voice
                    // line only when an audio entry with a res is found.
                    mInfo2.setMaxLines(5);
                    mInfo.setMaxLines(5);
                    if (!TextUtils.isEmpty(dataBean.getAudioInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonArray = new JsonParser().parse(dataBean.getAudioInfo())
                                    .getAsJsonArray();
                            Iterator<JsonElement> iterator = jsonArray.iterator();
                            while (iterator.hasNext()) {
                                AudioInfoBean audioInfoBean = gson.fromJson(iterator.next(), AudioInfoBean.class);
                                if (audioInfoBean != null
                                        && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                                    mVoiceLine.setVisibility(View.VISIBLE);
                                    mVoiceLine.bindData(dataBean.getId(), audioInfoBean.getRes(),
                                            audioInfoBean.getDuration());
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } else {
                // Text cards that are not voice items hide the voice line and allow 7 info lines.
                mVoiceLine.setVisibility(View.GONE);
                mInfo2.setMaxLines(7);
                mInfo.setMaxLines(7);
            }
            // Voice and plain-text cards hide the divider; other types leave its visibility
            // unchanged here.
            if (dataBean.getType() == 4) {
                mLine.setVisibility(View.GONE);
            } else if (dataBean.getType() == 1) {
                mLine.setVisibility(View.GONE);
            }
            if (dataBean.getIsDelete() == 1) {
                mStatusTag.setVisibility(View.VISIBLE);
                mStatusTag.setImageResource(R.drawable.dynamic_deleted_tag);
            } else if (dataBean.getReviewStatus() == -1) {
                mStatusTag.setVisibility(View.VISIBLE);
                mStatusTag.setImageResource(R.drawable.dynamic_warning_tag);
            }
        }

        // From-types 20 and 30 always load into mImage1 whatever the shape. Other screens use
        // mImage1, mImage2 or mImage3 for normal, tall or wide images. Each call passes the parsed
        // width and height.
        if (imgType == 1 || imgType == 2 || imgType == 3) {
            if (mFromType == 20 || mFromType == 30) {
                if (imgType == 1) {
                    mImage1.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadDynamicThumbnail(
                            1, mFragment, picUrl, mImage1, w, h);
                } else {
                    mImage1.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadDynamicThumbnail(
                            1, mFragment, picUrl, mImage1, w, h);
                }
            } else {
                if (imgType == 1) {
                    mImage1.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadDynamicThumbnail(
                            1, mFragment, picUrl, mImage1, w, h);
                } else if (imgType == 2) {
                    mImage2.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadDynamicThumbnail(
                            1, mFragment, picUrl, mImage2, w, h);
                } else {
                    mImage3.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadDynamicThumbnail(
                            1, mFragment, picUrl, mImage3, w, h);
                }
            }
        }

        // Theme cards hide the info and icon rows; the overlay inflated below is shown over the
        // card.
        if (dataBean.getType() == -2) {
            mInfoLayout.setVisibility(View.GONE);
            mIconLayout.setVisibility(View.GONE);
            // The theme overlay is inflated again on each bind of a theme card and added on top of
            // the card content, replacing any overlay left from an earlier bind.
            if (mThemeAddView != null && mThemeAddView.getParent() == mView) {
                mView.removeView(mThemeAddView);
            }
            mThemeAddView = mInflater.inflate(R.layout.dynamic_item_pic_1_theme_add, mView, false);
            ImageView bgImg = (ImageView) mThemeAddView.findViewById(R.id.bg_img);
            ImageView userIconImg1 = (ImageView) mThemeAddView.findViewById(R.id.icon_1);
            ImageView userIconImg2 = (ImageView) mThemeAddView.findViewById(R.id.icon_2);
            ImageView userIconImg3 = (ImageView) mThemeAddView.findViewById(R.id.icon_3);
            // Default avatars are set first, so slots with no follower, or with a null follower,
            // keep them.
            userIconImg1.setImageResource(R.drawable.theme_user_icon_1);
            userIconImg2.setImageResource(R.drawable.theme_user_icon_2);
            userIconImg3.setImageResource(R.drawable.theme_user_icon_3);
            TextView titleTv = (TextView) mThemeAddView.findViewById(R.id.title);
            TextView numTv = (TextView) mThemeAddView.findViewById(R.id.num);
            if (dataBean.getRecommendTopicTheme() != null) {
                if (dataBean.getRecommendTopicTheme().getFollowers() != null) {
                    // Only the first three followers are shown at most, each loaded into the slot
                    // matching its index.
                    for (int i = 0; i < dataBean.getRecommendTopicTheme().getFollowers().size()
                            && i < 3; i++) {
                        TopicListBean.DataBean.ListBean.RecommendTopicThemeBean.FollowersBean followersBean
                                = dataBean.getRecommendTopicTheme().getFollowers().get(i);
                        if (followersBean != null) {
                            switch (i) {
                                case 0:
                                    ImageLoadManager.getInstance().loadUserUrlImage(
                                            mFragment, followersBean.getAvatar(), userIconImg1);
                                    break;
                                case 1:
                                    ImageLoadManager.getInstance().loadUserUrlImage(
                                            mFragment, followersBean.getAvatar(), userIconImg2);
                                    break;
                                case 2:
                                    ImageLoadManager.getInstance().loadUserUrlImage(
                                            mFragment, followersBean.getAvatar(), userIconImg3);
                                    break;
                            }
                        }
                    }
                }
                titleTv.setText(dataBean.getRecommendTopicTheme().getName());
                CommonUtil.boldText(titleTv);
                // Shows the theme's click count through buildNum, followed by a fixed suffix.
                numTv.setText(CommonUtil.buildNum(dataBean.getRecommendTopicTheme().getClickCount())
                        + "次浏览");
                // The blurred background uses the same source order as picUrl: first usable stream
                // entry, then the raw stream string, then the background, then the default image
                // for the theme id.
                String coverImg = "";
                if (!TextUtils.isEmpty(dataBean.getRecommendTopicTheme().getStreamImage())) {
                    Gson gson = new Gson();
                    try {
                        JsonArray jsonArray = new JsonParser()
                                .parse(dataBean.getRecommendTopicTheme().getStreamImage())
                                .getAsJsonArray();
                        Iterator<JsonElement> iterator = jsonArray.iterator();
                        while (iterator.hasNext()) {
                            ImageInfoBean imageInfoBean = gson.fromJson(iterator.next(), ImageInfoBean.class);
                            if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                coverImg = imageInfoBean.getRes();
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                    if (TextUtils.isEmpty(coverImg)) {
                        coverImg = dataBean.getRecommendTopicTheme().getStreamImage();
                    }
                } else if (!TextUtils.isEmpty(dataBean.getRecommendTopicTheme().getBackground())) {
                    coverImg = dataBean.getRecommendTopicTheme().getBackground();
                } else {
                    coverImg = CommonUtil.getDefaultTopicImg(
                            dataBean.getRecommendTopicTheme().getIdX());
                }
                ImageLoadManager.getInstance().loadImageGlideBlurry(mFragment, coverImg, bgImg);
            }
            // Added as the last child, so it draws on top of the card content.
            mView.addView(mThemeAddView);
        } else {
            // For any other item, an overlay left from an earlier theme bind is removed.
            if (mThemeAddView != null
                    && mThemeAddView.getParent() != null
                    && mThemeAddView.getParent() == mView) {
                mView.removeView(mThemeAddView);
            }
        }

        // From-type 30 gets a stroked background; other screens get a plain white one.
        if (mFromType == 30) {
            CommonUtil.setStrokeGradientBackground(mView, mActivity, 4, "#FFFFFF", 2, "#EAEAE8");
        } else {
            CommonUtil.setGradientBackground(mView, mActivity, 4, "#ffffff");
        }
        // A null or empty author name ends up as empty text.
        mAuthorName.setText(dataBean.getAuthorName());
        if (TextUtils.isEmpty(dataBean.getAuthorName())) {
            mAuthorName.setText("");
        }
        // The like icon and count color follow the bean's flag. A count of 0 or less shows a
        // single space instead of a number.
        if (dataBean.isLike()) {
            mLikeImg.setSelected(true);
            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
        } else {
            mLikeImg.setSelected(false);
            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_66));
        }
        if (dataBean.getLikeCount() > 0) {
            mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
        } else {
            mLikeNum.setText(" ");
        }
        // The abstract is converted from HTML, passed through changePicString and stripped of line
        // breaks. An empty abstract leaves the info text empty.
        String temp = CommonUtil.changePicString(CommonUtil.fromHtml(dataBean.getContentAbstract()));
        String result = "";
        if (!TextUtils.isEmpty(temp)) {
            result = temp.replace("\n", "");
        } else {
            result = temp;
        }
        mInfo.setText(result);
        if (TextUtils.isEmpty(dataBean.getContentAbstract())) {
            mInfo.setText("");
        }
        // Plain-text items with no image instead show the abstract with each line break replaced
        // by three spaces. The converted text is stored back on the bean as newContentAbstract, so
        // later binds reuse it without converting again.
        if (imgType == 4 && dataBean.getType() == 1) {
            if (!TextUtils.isEmpty(dataBean.getNewContentAbstract())) {
                mInfo.setText(dataBean.getNewContentAbstract());
            } else {
                if (!TextUtils.isEmpty(dataBean.getContentAbstract())) {
                    dataBean.setNewContentAbstract(dataBean.getContentAbstract().replaceAll("\n", "   "));
                    if (!TextUtils.isEmpty(dataBean.getNewContentAbstract())) {
                        mInfo.setText(dataBean.getNewContentAbstract());
                    }
                }
            }
        }
        // vip is 0 when the bean has no author object; it is passed on to the avatar view.
        int vip = 0;
        if (dataBean.getAuthor() != null) {
            vip = dataBean.getAuthor().getVip();
        }
        // From-type 20 limits the title to one line and info to 5 lines, and hides the icon row
        // and divider. It adds sp2px of 10 bottom padding under the title only when the image is
        // visible. The title here comes only from the bean's title, replacing any abstract set
        // earlier.
        if (mFromType == 20) {
            mTitle.setMaxLines(1);
            mInfo2.setMaxLines(5);
            mInfo.setMaxLines(5);
            mIconLayout.setVisibility(View.GONE);
            if (mImage1.getVisibility() == View.VISIBLE) {
                mTitle.setPadding(0, 0, 0, CommonUtil.sp2px(mActivity, 10));
            } else {
                mTitle.setPadding(0, 0, 0, 0);
            }
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mTitle.setText(dataBean.getTitle());
                mTitle.setVisibility(View.VISIBLE);
            } else {
                mTitle.setVisibility(View.GONE);
            }
            mLine.setVisibility(View.GONE);
        }
        // On from-type 30, the info line limit depends on how many lines the text title renders,
        // which is known only after layout, so it is read in a runnable posted to the title view.
        // The total stays fixed: a voice card gets 6 lines with no title, 5 with a one-line title
        // and 4 otherwise; a plain-text card gets 9, 8 or 7.
        if (mFromType == 30) {
            mTitle.setMaxLines(1);
            if (dataBean.getType() == 4) {
                mInfo2.setVisibility(View.GONE);
                if (mTextTitle.getVisibility() == View.GONE) {
                    mInfo.setMaxLines(6);
                } else {
                    mTextTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mInfo != null && mTextTitle != null) {
                                if (mTextTitle.getLineCount() == 1) {
                                    mInfo.setMaxLines(5);
                                } else {
                                    mInfo.setMaxLines(4);
                                }
                            }
                        }
                    });
                }
            } else if (dataBean.getType() == 1) {
                if (imgType == 4) {
                    if (mTextTitle.getVisibility() == View.GONE) {
                        mInfo.setMaxLines(9);
                        mInfo2.setMaxLines(9);
                    } else {
                        mTextTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mInfo != null && mTextTitle != null) {
                                    if (mTextTitle.getLineCount() == 1) {
                                        mInfo.setMaxLines(8);
                                        mInfo2.setMaxLines(8);
                                    } else {
                                        mInfo.setMaxLines(7);
                                        mInfo2.setMaxLines(7);
                                    }
                                }
                            }
                        });

                    }
                }
            }
        }
        // From-type 20 sets fixed text on its extra title but keeps both that title and its
        // background view invisible.
        if (mFromType == 20) {
            mTitleType20.setText("打算");
            mBgViewNew.setVisibility(View.INVISIBLE);
            mTitleType20.setVisibility(View.INVISIBLE);
        }
        mAuthorImg.bindView(2, mFragment, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vip);
        // A tap sends the opposite of the current mLikeStatus rather than the bean's flag, so a
        // change delivered earlier by an event is respected.
        mLikeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanChoosed) {
                    chooseClick(dataBean.getId(), v);
                    return;
                }
                // Maps the from-type to the screen name sent with the like request. Types 20 and
                // 12 share one name, and any unlisted type sends an empty string.
                String type = "";
                if (mFromType == 0) {
                    type = "home";
                } else if (mFromType == 11) {
                    type = "topic_home_focus";
                } else if (mFromType == 13) {
                    type = "topic_home_cagtegory";
                } else if (mFromType == 14) {
                    type = "character_detail";
                } else if (mFromType == 16) {
                    type = "topic_collection";
                } else if (mFromType == 20) {
                    type = "topic_detail";
                } else if (mFromType == 1) {
                    type = "topic_home";
                } else if (mFromType == 2) {
                    type = "topic_search_result";
                } else if (mFromType == 3) {
                    type = "game_detail";
                } else if (mFromType == 4) {
                    type = "me_topic";
                } else if (mFromType == 5) {
                    type = "me_topic_collect";
                } else if (mFromType == 6) {
                    type = "user_topic";
                } else if (mFromType == 7) {
                    type = "user_collect";
                } else if (mFromType == 8) {
                    type = "topic_theme_detail";
                } else if (mFromType == 9) {
                    type = "topic_add_theme";
                } else if (mFromType == 10) {
                    type = "me_message";
                } else if (mFromType == 12) {
                    type = "topic_detail";
                }

                // Captured once per tap, so the success handler applies the direction that was
                // requested even if mLikeStatus changes before the reply arrives.
                final boolean like = !mLikeStatus;
                // The runnable is built once per view and reads the view's current like status.
                // The success handler sets that status before posting the runnable.
                if (mLikeAnimationRunnable == null) {
                    mLikeAnimationRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mLikeStatus) {
                                mLikeImg.setSelected(true);
                                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                            } else {
                                mLikeImg.setSelected(false);
                                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_66));
                            }
                        }
                    };
                }
                // On success, the bean, the cached flag and the count change by one on the UI
                // thread. A like also attaches the show animation to the icon, increments the
                // guide like counter and resets the browse counter. A failure only shows the
                // message as a toast.
                UserLikeManager.getInstance().userLike(type,
                        mActivity, UserLikeManager.TYPE_TOPIC, like, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void success(String data) {
                                if (mActivity != null) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (mLikeImg != null && mLikeNum != null
                                                        && mActivity != null) {
                                                    if (like) {
                                                        mLikeImg.setAnimation(AnimationUtils
                                                                .loadAnimation(getContext(),
                                                                        R.anim.like_animation_show));
                                                        dataBean.setLike(true);
                                                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                                        mLikeStatus = true;
                                                        mLikeCount++;
                                                        mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                                        GuideWordsUtil
                                                                .setLike(GuideWordsUtil.getLike() + 1);
                                                        GuideWordsUtil.setBrowse(0);
                                                    } else {
                                                        dataBean.setLike(false);
                                                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                                        mLikeStatus = false;
                                                        mLikeCount--;
                                                        mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                                    }
                                                    // The icon state is switched by the shared runnable:
                                                    // immediately for an unlike, and 200 ms later for a
                                                    // like, after the animation has been attached.
                                                    if (mHandler != null
                                                            && mLikeAnimationRunnable != null) {
                                                        if (!like) {
                                                            mHandler.postDelayed(mLikeAnimationRunnable, 0);
                                                        } else {
                                                            mHandler.postDelayed(mLikeAnimationRunnable, 200);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {

                                            }

                                        }
                                    });
                                }
                            }

                            @Override
                            public void fail(String msg) {
                                ToastUtil.getInstance().toast(msg);
                            }
                        });
            }
        });
        // In choose mode a card tap toggles selection. Otherwise, video items on a mobile network
        // ask for confirmation first, unless AppConfig.mCanPlayVideoIn4G is already true.
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanChoosed) {
                    chooseClick(dataBean.getId(), v);
                    return;
                }
                if (!AppConfig.mCanPlayVideoIn4G
                        && mActivity != null
                        && dataBean.getType() == 3
                        && NetWorkUtils.getNetWorkType(mActivity)
                        == NetWorkUtils.NetWorkType.MOBILE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setTitle("网络提示");
                    builder.setMessage("非Wi-Fi网络，请注意流量");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming sets the shared flag, so later video taps skip the dialog
                            // while it stays true, and then opens the item.
                            AppConfig.mCanPlayVideoIn4G = true;
                            clickItem(dataBean);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    mPlayMobileNetDialog = builder.create();
                    mPlayMobileNetDialog.show();
                    // The dialog's buttons exist only after show(), so they are recolored
                    // afterwards; a missing button throws, and the catch ignores it.
                    try {
                        Button positive = (Button) mPlayMobileNetDialog.findViewById(android.R.id.button1);
                        Button negative = (Button) mPlayMobileNetDialog.findViewById(android.R.id.button2);
                        positive.setTextColor(Color.parseColor("#FF7CC0"));
                        negative.setTextColor(Color.parseColor("#999999"));
                    } catch (Exception e) {

                    }
                } else {
                    clickItem(dataBean);
                }
            }
        });
        // One listener serves both the avatar and the name. It toggles selection in choose mode,
        // and otherwise opens the author's profile with the current page params.
        View.OnClickListener authorClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanChoosed) {
                    chooseClick(dataBean.getId(), v);
                    return;
                }
                if (mActivity != null) {
                    A13FragmentManager.getInstance().startPersonActivity(
                            mActivity, (new PersonInfoFragment(dataBean.getAuthorId()))
                                    .setFromPageParamInfo(mPageParamBean));
                }
            }
        };
        mAuthorImg.setOnClickListener(authorClickListener);
        mAuthorName.setOnClickListener(authorClickListener);
    }

    /**
     * Toggles the id in the selection list, refreshes the tag icon from the list's new content,
     * and then notifies the owner's listener.
     */
    private void chooseClick(int id, View v) {
        if (mIds.contains(id)) {
            // Integer.valueOf makes List.remove drop the matching value, not the element at index
            // id.
            mIds.remove(Integer.valueOf(id));
        } else {
            // Adding is refused once selected plus existing items reach 500. For example, with
            // mTotalNum 495 and 5 selected, 5 + 495 = 500: a toast shows, the list and icon stay
            // unchanged, and the owner is not notified.
            if (mIds.size() + mTotalNum >= 500) {
                ToastUtil.getInstance().toast("合集内动态数量已达到上限500");
                return;
            }
            mIds.add(id);
        }
        if (mIds.contains(id)) {
            mChooseTag.setImageResource(R.drawable.dynamic_choose_choosed);
        } else {
            mChooseTag.setImageResource(R.drawable.dynamic_choose_normal);
        }
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
    }

    /**
     * Opens the detail screen for the item; it does nothing without a bean or an activity.
     */
    private void clickItem(TopicListBean.DataBean.ListBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Theme cards open the theme page by theme id and stop there.
        if (dataBean.getRecommendTopicTheme() != null) {
            A13FragmentManager.getInstance().startShareActivity(getContext(),
                    (new TopicDetailFragment(dataBean.getRecommendTopicTheme().getIdX(),
                            false)).setFromPageParamInfo(mPageParamBean));
            return;
        }
        // The list bean is converted to a detail bean by a Gson JSON round trip, so fields with
        // matching names carry over. The detail page then gets the item's fields rather than only
        // its id.
        TopicDetailBean.DataBean topicDetail = CommonUtil
                .getJsonObject(TopicDetailBean.DataBean.class,
                        new Gson().toJson(dataBean));
        // When conversion succeeds, the page receives the full bean along with the video bean,
        // page info, page params and game id.
        if (topicDetail != null) {
            MainDynamicDetailFragment fragment = new MainDynamicDetailFragment(topicDetail,
                    mFromType, false, mCanRemoveFrom, mRemoveFromId);
            fragment.setFromGameId(mFromGameId);
            fragment.setVideoBean(mVideoListBean);
            fragment.setFromPageInfo(mFromPageInfo);
            A13FragmentManager.getInstance().startShareActivity(getContext(),
                    fragment.setFromPageParamInfo(mPageParamBean));
            return;
        }
        // Otherwise the page is built from the id alone, with the game id, page params and page
        // info but no video bean.
        MainDynamicDetailFragment fragment = new MainDynamicDetailFragment(
                dataBean.getId(), mFromType, false, mCanRemoveFrom, mRemoveFromId);
        fragment.setFromGameId(mFromGameId);
        fragment.setFromPageParamInfo(mPageParamBean);
        fragment.setFromPageInfo(mFromPageInfo);
        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
    }

}
