/*
 * Renders one topic post as a list row and wires up its actions. `bindView` fills the inflated
 * layout from a `TopicListBean` entry and picks one of these presentations: voice, single image
 * (three aspect classes), up to three images, or a pure-text card. It also sets click handlers for
 * the collection, themes, follow, like, the row and the author. The `fromType` given to the
 * constructor, together with position and listSize, decides the header, divider, footer and top
 * padding. Like and follow state is kept both in the bound bean and in `mLikeStatus`/`mLikeCount`,
 * and server callbacks and EventBus events keep the two in step while the view is attached.
 * Tapping the row opens `MainDynamicDetailFragment`, and for video posts on mobile data a
 * confirmation dialog comes first.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A `RelativeLayout` row that must be built with an `Activity` context, because `init` casts the
 * context to `Activity` and throws ClassCastException for any other kind.
 */
public class GameTopicItem extends RelativeLayout {

    UserIconView mAuthorImg;
    View mView;
    View mMainView;
    ImageView mGameTopicTop;
    View mOneImgView;
    RoundImageView mOneImage1;
    RoundImageView mOneImage16;
    RoundImageView mOneImage3;
    View mManyImgView;
    TextView mTopicTitle;
    View mGameHeaderLayout;
    View mTopicLine;
    TextView mGameHeaderTitle;
    View mGameHeaderMore;
    ExpandTextView mTopicInfo;
    RoundImageView mImage1;
    RoundImageView mImage2;
    RoundImageView mImage3;
    TextView mAuthorName;
    TextView mAuthorJob;
    View mLikeLayout;
    ImageView mLikeImg;
    TextView mLikeNum;
    View mCommentLayout;
    ImageView mCommentImg;
    TextView mCommentNum;
    View mBottomLine;
    TextView mFooter;
    ImageView mThemeMask;
    ImageView mAuthorLv;
    ImageView mAuthorTag;
    LinearLayout mThemeLayout;
    HorizontalScrollView mScrollLayout;
    View mTextContainer;
    VoicePlayLineView1 mVoiceLine;
    TextView mFocusStatus;
    View mAuthorNameView;
    View mVideoTag;
    View mCollectionLayout;
    TextView mCollectionName;
    ImageView mCollectionIcon;
    TextView mPageView;
    private FansTitleView mFansTitle;
    LayoutInflater mInflater;
    RelativeLayout mAuthorLayout;
    View mWarningLayout;
    Activity mActivity;

    /**
     * Local like count shown in `mLikeNum`. The like callback changes it by one, and
     * `LikeNumChangeEvent` replaces it outright.
     */
    int mLikeCount;
    /**
     * The like state that the next tap on the like button toggles from. A tap sends the opposite
     * of this value, not the bean's flag.
     */
    boolean mLikeStatus;
    /**
     * Created on the first like tap and reused afterwards. It re-reads `mListBean.isLike()` to
     * refresh the icon and count colour, and `onDetachedFromWindow` removes it from `mHandler`.
     */
    Runnable mLikeAnimationRunnable;
    /**
     * Created in `init` on the thread that builds the view. It only delays the like colour
     * refresh.
     */
    Handler mHandler;

    /**
     * Id of the bound post. `LikeNumChangeEvent`s carrying any other id are ignored.
     */
    private int mDynamicId;

    /**
     * Source-list code from the constructor, default 0. `bindView` compares it with 0, 3, 4, 5, 8,
     * 60 and `MY_PUBLISH_DYNAMIC`, and `clickItem` compares it with 5 and `MY_PUBLISH_DYNAMIC`.
     */
    private int mFromType = 0;
    /**
     * Forwarded unchanged to the detail fragment. It stays -1 unless `setFromGameId` is called.
     */
    private int mFromGameId = -1;
    private int mGameId;

    /**
     * Attached to the header "more" view in `bindView`. `setListener` ignores null, so an earlier
     * listener stays in place.
     */
    private View.OnClickListener mListener;

    /**
     * `mFromType` value that shows the review warning when `reviewStatus` is -1. It also shows the
     * footer and hides the divider on the last row, and opens details with from-code 4.
     */
    public static final int MY_PUBLISH_DYNAMIC = 6;

    /**
     * Bean from the latest bind. Like and follow actions and events change it in place, so the
     * owner's list data changes with it.
     */
    private TopicListBean.DataBean.ListBean mListBean;
    /**
     * Passed to every image load. It is set by the public `bindView` overload before the private
     * one runs.
     */
    private Fragment mFragment;
    // 从哪里跳转过来的，是否可以删除
    private int mCanRemoveFrom;
    /**
     * Forwarded as-is to `MainDynamicDetailFragment` in `clickItem`.
     */
    private int mRemoveFromId;
    /**
     * Read at click time by each fragment this row opens, and at bind time by the fans title. Set
     * it before `bindView` for the fans title to receive it.
     */
    private PageParamBean mPageParamBean;
    /**
     * Starts as an empty instance, so `clickItem` has one to forward even if `setFromPageInfo` is
     * never called.
     */
    private FromPageInfo mFromPageInfo = new FromPageInfo();

    /**
     * Leaves `fromType`, game id and removal fields at their defaults (0), so the row uses the
     * fromType-0 layout rules.
     */
    public GameTopicItem(Context context) {
        super(context);
        init(context);
    }

    /**
     * `init` runs first because it inflates the layout and looks up every child view. The ids are
     * stored afterwards and are read only in `bindView` and `clickItem`.
     */
    public GameTopicItem(Context context, int fromType, int gameId, int canRemoveFrom, int removeFromId) {
        super(context);
        init(context);
        this.mFromType = fromType;
        this.mGameId = gameId;
        this.mCanRemoveFrom = canRemoveFrom;
        this.mRemoveFromId = removeFromId;
    }

    /**
     * Only `clickItem` reads this, when building the detail fragment, so it can be set any time
     * before a tap.
     */
    public void setFromGameId(int fromGameId) {
        this.mFromGameId = fromGameId;
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Overwrites `mCanRemoveFrom` as well. Whichever of this, `setCanRemove` or the constructor
     * runs last decides the value passed to the detail fragment. A null argument throws here.
     */
    public void setFromPageInfo(FromPageInfo fromPageInfo) {
        mCanRemoveFrom = fromPageInfo.getCanRemoveFrom();
        mFromPageInfo = fromPageInfo;
    }

    /**
     * A null listener is ignored rather than clearing the current one.
     */
    public void setListener(OnClickListener listener) {
        if (listener != null) {
            mListener = listener;
        }
    }

    /**
     * Entry point for each bind. Setters that change the layout (page params for the fans title,
     * `fromType` via the constructor) must be applied before this call, because the private
     * overload reads them right away.
     */
    public void bindView(Fragment fragment, TopicListBean.DataBean.ListBean dataBean, int position, int listSize, int canTopic, int gameBlock) {
        mFragment = fragment;
        bindView(dataBean, position, listSize, canTopic, gameBlock);
    }

    /**
     * Inflating with this view as the root attaches the layout as its child. Every later view
     * lookup depends on that layout's ids, and a cast fails if an id names a view of another type.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        View view = View.inflate(context, R.layout.game_detail_topic_item_layout, this);
        mHandler = new Handler();
        mView = view;
        mMainView = view.findViewById(R.id.main);
        mGameTopicTop = (ImageView) view.findViewById(R.id.game_topic_top);
        mInflater = LayoutInflater.from(context);
        mOneImage1 = (RoundImageView) view.findViewById(R.id.one_image1);
        mOneImage16 = (RoundImageView) view.findViewById(R.id.one_image16);
        mOneImage3 = (RoundImageView) view.findViewById(R.id.one_image3);
        mOneImgView = view.findViewById(R.id.one_pic_layout);
        mManyImgView = view.findViewById(R.id.many_pic_layout);
        mTopicTitle = (TextView) view.findViewById(R.id.topic_title);
        mGameHeaderLayout = view.findViewById(R.id.game_topic_header_layout);
        mTopicLine = view.findViewById(R.id.topic_line);
        mGameHeaderTitle = (TextView) view.findViewById(R.id.game_topic_header_text);
        mGameHeaderMore = view.findViewById(R.id.show_more_comment);
        mTopicInfo = (ExpandTextView) view.findViewById(R.id.topic_info);
        mImage1 = (RoundImageView) view.findViewById(R.id.many_pic_1);
        mImage2 = (RoundImageView) view.findViewById(R.id.many_pic_2);
        mImage3 = (RoundImageView) view.findViewById(R.id.many_pic_3);
        mAuthorName = (TextView) view.findViewById(R.id.author_name);
        mAuthorJob = (TextView) view.findViewById(R.id.job);
        mAuthorImg = (UserIconView) view.findViewById(R.id.author_img);
        mVideoTag = view.findViewById(R.id.video_tag);
        mLikeNum = (TextView) view.findViewById(R.id.like_num);
        mLikeLayout = view.findViewById(R.id.like_layout);
        mLikeImg = (ImageView) view.findViewById(R.id.like_img);
        mCommentImg = (ImageView) view.findViewById(R.id.comment_img);
        mCommentLayout = view.findViewById(R.id.comment_layout);
        mCommentNum = (TextView) view.findViewById(R.id.comment_num);
        mVoiceLine = (VoicePlayLineView1) view.findViewById(R.id.voice_line);
        mBottomLine = view.findViewById(R.id.line);
        mFooter = (TextView) view.findViewById(R.id.list_bottom);
        mThemeLayout = (LinearLayout) view.findViewById(R.id.theme_layout);
        mScrollLayout = (HorizontalScrollView) view.findViewById(R.id.scroll_layout);
        mThemeMask = (ImageView) view.findViewById(R.id.theme_mask);
        mFocusStatus = (TextView) view.findViewById(R.id.focus_status);
        mAuthorLv = (ImageView) view.findViewById(R.id.author_lv);
        mAuthorTag = (ImageView) view.findViewById(R.id.author_tag);
        mAuthorNameView = view.findViewById(R.id.author_name_layout);
        mCollectionLayout = view.findViewById(R.id.collection_layout);
        mCollectionName = (TextView) view.findViewById(R.id.collection_name);
        mCollectionIcon = (ImageView) view.findViewById(R.id.collection_icon);
        mTextContainer = view.findViewById(R.id.text_container);
        mPageView = view.findViewById(R.id.page_view_num);
        mAuthorLayout = (RelativeLayout) view.findViewById(R.id.author_layout);
        mWarningLayout = view.findViewById(R.id.warning_layout);
        mFansTitle = (FansTitleView) view.findViewById(R.id.fans_title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are delivered only while the row is attached, so a detached row misses like,
        // follow and voice-reset events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Drops a pending like colour refresh so it does not fire after the row has left the
        // window.
        if (mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
    }

    /**
     * Binds every part of the row from `dataBean`. Each branch sets visibility explicitly because
     * a recycled row keeps the state of its previous post. If `dataBean` or any guarded view is
     * null, nothing is rebound and the previous content stays.
     */
    private void bindView(final TopicListBean.DataBean.ListBean dataBean, int position, int listSize, int canTopic, final int gameBlock) {
        if (dataBean != null && mView != null && mGameHeaderTitle != null && mManyImgView != null && mActivity != null) {
            mListBean = dataBean;
            // Snapshot of id and like state. The like click handler and `LikeNumChangeEvent` later
            // work from these copies.
            mDynamicId = dataBean.getId();
            mLikeCount = dataBean.getLikeCount();
            mLikeStatus = dataBean.isLike();
            CommonUtil.boldText(mGameHeaderTitle);
            // Header and topic line are reset here. Only the `fromType` 4 and 8 first-row rules
            // below turn them back on.
            mGameHeaderLayout.setVisibility(View.GONE);
            mTopicLine.setVisibility(View.GONE);
            // The top badge needs both the post flag and the caller's `canTopic` equal to 1.
            // Otherwise the drawable is cleared as well as hidden.
            if (dataBean.getIsTop() == 1 && canTopic == 1) {
                mGameTopicTop.setVisibility(VISIBLE);
                mGameTopicTop.setImageResource(R.drawable.game_topic_top_tag);
            } else {
                mGameTopicTop.setVisibility(GONE);
                mGameTopicTop.setImageDrawable(null);
            }

            // Default is a visible divider and a hidden footer. The footer text depends on
            // `gameBlock` and is set now, even if the footer stays hidden.
            mBottomLine.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.GONE);
            if (gameBlock == 1) {
                mFooter.setText(R.string.list_bottom_text_block);
            } else {
                mFooter.setText(R.string.list_bottom_text);
            }

            // The fans title appears only when the author exists, has a fan level of 0 or more,
            // and has a non-empty fan title.
            if (dataBean.getAuthor() != null && dataBean.getAuthor().getFanLevel() >= 0 && !TextUtils.isEmpty(dataBean.getAuthor().getFanTitle())) {
                mFansTitle.setVisibility(VISIBLE);
                mFansTitle.bindView(dataBean.getAuthor().getFanLevel(), dataBean.getAuthor().getFanTitle(), mPageParamBean);
            } else {
                mFansTitle.setVisibility(GONE);
            }
            if (mFromType == 5 && position == 0) {
                mGameHeaderLayout.setVisibility(View.GONE);
            }
            if (mFromType == 8 && position == 0) {
                mTopicLine.setVisibility(View.VISIBLE);
            }
            // Example: `fromType` 0 or 5 at position 0 gets a 13sp top padding, `fromType` 8 at
            // position 0 gets none, and every other row gets 17sp.
            if ((mFromType == 0 || mFromType == 5) && position == 0) {
                mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 13), 0, 0);
            } else if (mFromType == 8 && position == 0) {
                mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 0), 0, 0);
            } else {
                mMainView.setPadding(0, CommonUtil.sp2px(mActivity, 17), 0, 0);
            }
            // Last-row check. With listSize 10, only position 9 satisfies position + 1 ==
            // listSize, so only that row loses its divider in these source lists.
            if ((mFromType == 4 || mFromType == 5 || mFromType == 60 || mFromType == MY_PUBLISH_DYNAMIC) && (position + 1) == listSize) {
                mBottomLine.setVisibility(View.GONE);
            }

            // The footer shows only on the last row of these source lists, using the text chosen
            // above from `gameBlock`.
            if ((mFromType == 3 || mFromType ==
                    MY_PUBLISH_DYNAMIC ||mFromType ==
                    60) && (position + 1) ==
                    listSize) {
                mFooter.setVisibility(View.VISIBLE);
            }


            mFooter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Only the first row of `fromType` 4 shows the header.
            if (mFromType == 4 && position == 0) {
                mGameHeaderLayout.setVisibility(View.VISIBLE);
            }

            // The warning shows only in the `MY_PUBLISH_DYNAMIC` list and only for `reviewStatus`
            // -1. Every other bind hides it.
            if (mFromType == MY_PUBLISH_DYNAMIC && dataBean.getReviewStatus() == -1) {
                mWarningLayout.setVisibility(View.VISIBLE);
            } else {
                mWarningLayout.setVisibility(View.GONE);
            }

            // Hidden first, then shown only for a collection with a positive id. The click handler
            // reads the id from the bean at tap time to open its detail page.
            mCollectionLayout.setVisibility(GONE);
            if (dataBean.getCollection() != null && dataBean.getCollection().getIdX() > 0) {
                mCollectionLayout.setVisibility(VISIBLE);
                mCollectionName.setText(dataBean.getCollection().getName());
                CommonUtil.boldText(mCollectionName);
                CommonUtil.setGradientBackground(mCollectionLayout, mActivity, 4, "#F6F7F9");
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, dataBean.getCollection().getCover(), mCollectionIcon);
                mCollectionLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectionDetailFragment fragment = new CollectionDetailFragment(dataBean.getCollection().getIdX(), false);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                });
            }

            // With a title, the body gets an 11.7sp top gap below it. Without one, the body
            // padding goes back to zero.
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mTopicTitle.setVisibility(VISIBLE);
                mTopicTitle.setText(dataBean.getTitle());
                CommonUtil.boldText(mTopicTitle);
                mTopicInfo.setPadding(0, CommonUtil.sp2px(mActivity, 11.7F), 0, 0);
            } else {
                mTopicTitle.setVisibility(GONE);
                mTopicInfo.setPadding(0, 0, 0, 0);
            }

            // Assigns `mListener` even when it is null, which leaves the header "more" view with
            // no click action.
            mGameHeaderMore.setOnClickListener(mListener);

            // Mode 0 means a post whose author is already followed hides the follow button
            // entirely.
            changeStatus(dataBean, mFocusStatus, 0);

            // Both lists receive the same objects. Aspect classification reads `imageFrameList`
            // and image loading reads `imageList`.
            List<ImageInfoBean> imageList = new ArrayList<>();


            List<ImageInfoBean> imageFrameList = new ArrayList<>();
            // Image and type-1 posts parse `imageInfo` as a JSON array, skipping entries whose res
            // is empty. If parsing throws partway, the entries added so far remain and the rest
            // are dropped silently.
            if (dataBean.getType() == 2 || dataBean.getType() == 1) {
                if (!TextUtils.isEmpty(dataBean.getImageInfo())) {
                    Gson gson = new Gson();

                    try {
                        JsonArray jsonArray = new JsonParser().parse(dataBean.getImageInfo()).getAsJsonArray();
                        for (JsonElement child : jsonArray) {
                            ImageInfoBean obj = gson.fromJson(child, ImageInfoBean.class);
                            if (obj != null && !TextUtils.isEmpty(obj.getRes())) {
                                imageFrameList.add(obj);
                                imageList.add(obj);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (dataBean.getType() == 3) {
                // Video posts keep only the first entry with a non-empty res. It is turned into an
                // `ImageInfoBean` whose picture is the thumbnail, or the cover when the thumbnail
                // is empty, and the loop then stops.
                if (!TextUtils.isEmpty(dataBean.getVideoInfo())) {
                    Gson gson = new Gson();

                    try {
                        JsonArray jsonArray = new JsonParser().parse(dataBean.getVideoInfo()).getAsJsonArray();
                        for (JsonElement child : jsonArray) {
                            VideoInfoBean videoInfoBean = gson.fromJson(child, VideoInfoBean.class);
                            if (videoInfoBean != null && !TextUtils.isEmpty(videoInfoBean.getRes())) {
                                ImageInfoBean obj = new ImageInfoBean();
                                obj.setH(videoInfoBean.getH());
                                obj.setW(videoInfoBean.getW());
                                if (!TextUtils.isEmpty(videoInfoBean.getThumbnail())) {
                                    obj.setRes(videoInfoBean.getThumbnail());
                                } else {
                                    obj.setRes(videoInfoBean.getCover());
                                }
                                imageFrameList.add(obj);
                                imageList.add(obj);
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            int type = 0;
            // 0, 多图
            // 1，单图，宽高比在 6/7 ~ 1.28 之间
            // 2，单图，宽高比 > 1.28 或宽高未知
            // 3，单图，宽高比 < 6/7
            // 4, 语音贴
            // 5, 纯文字
            if (dataBean.getType() == 4) {// 语音
                type = 4;
            } else {
                // An empty list gives the pure-text type, and so does a video whose `videoInfo`
                // yielded no usable entry.
                if (imageList.size() == 0) {
                    type = 5;
                } else if (imageList.size() == 1) {
                    // Worked values: 1200x800 gives 1.5 > 1.28, so type 2. 700x800 gives 0.875 ≥
                    // 6/7 (about 0.857), so type 1. 600x800 gives 0.75, so type 3. A zero or
                    // negative width or height skips the ratio and gives type 2.
                    if (imageFrameList.get(0) != null && imageFrameList.get(0).getH() > 0 && imageFrameList.get(0).getW() > 0) {
                        float w = imageFrameList.get(0).getW();
                        float h = imageFrameList.get(0).getH();
                        float ratio = 1;
                        ratio = w / h;
                        if (ratio > 1.28) {
                            type = 2;
                        } else if (ratio >= 6 / 7F) {
                            type = 1;
                        } else {
                            type = 3;
                        }
                    } else {
                        type = 2;
                    }
                } else {
                    type = 0;
                }
            }
            // The video tag depends on the post type alone, whether or not a cover was found.
            if (dataBean.getType() == 3) {
                mVideoTag.setVisibility(View.VISIBLE);
            } else {
                mVideoTag.setVisibility(GONE);
            }

            // Every media view is reset before the chosen one is shown. The three grid slots
            // become INVISIBLE rather than GONE, so with two images the third slot still takes up
            // its space.
            mVoiceLine.setVisibility(View.GONE);
            mImage1.setVisibility(View.INVISIBLE);
            mImage2.setVisibility(View.INVISIBLE);
            mImage3.setVisibility(View.INVISIBLE);
            mOneImgView.setVisibility(View.GONE);
            mOneImage1.setVisibility(View.GONE);
            mOneImage16.setVisibility(View.GONE);
            mOneImage3.setVisibility(View.GONE);
            mManyImgView.setVisibility(View.GONE);

            if (type == 4) {
                // The first audio entry with a non-empty res is bound to the voice line under the
                // post id. A missing or unparsable `audioInfo` leaves the voice line hidden.
                if (!TextUtils.isEmpty(dataBean.getAudioInfo())) {
                    Gson gson = new Gson();

                    try {
                        JsonArray jsonArray = new JsonParser().parse(dataBean.getAudioInfo()).getAsJsonArray();
                        for (JsonElement child : jsonArray) {
                            AudioInfoBean obj = gson.fromJson(child, AudioInfoBean.class);
                            if (obj != null && !TextUtils.isEmpty(obj.getRes())) {
                                mVoiceLine.setVisibility(View.VISIBLE);
                                mVoiceLine.bindData(dataBean.getId(), obj.getRes(), obj.getDuration());
                                break;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (type == 1 || type == 2 || type == 3) {
                // Only the first image is drawn, into the view matching its aspect class, with
                // load mode 0. The wrapper is shown whatever the loop did.
                for (int i = 0; i < imageList.size() && i < 1; i++) {
                    if (i == 0) {
                        mOneImgView.setVisibility(VISIBLE);
                        if (type == 1) {
                            mOneImage1.setVisibility(View.VISIBLE);
                            ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, imageList.get(i).getRes(),
                                    mOneImage1, imageList.get(i).getW(), imageList.get(i).getH());
                        } else if (type == 2) {
                            mOneImage16.setVisibility(View.VISIBLE);
                            ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, imageList.get(i).getRes(),
                                    mOneImage16, imageList.get(i).getW(), imageList.get(i).getH());
                        } else {
                            mOneImage3.setVisibility(View.VISIBLE);
                            ImageLoadManager.getInstance().loadDynamicThumbnail(0, mFragment, imageList.get(i).getRes(),
                                    mOneImage3, imageList.get(i).getW(), imageList.get(i).getH());
                        }
                    }
                }
                mOneImgView.setVisibility(VISIBLE);
            } else if (type == 0) {
                // At most three images are placed, in slot order, with load mode 2. A fourth or
                // later image is ignored.
                for (int i = 0; i < imageList.size() && i < 3; i++) {
                    if (i == 0) {
                        mImage1.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, imageList.get(i).getRes(),
                                mImage1, imageList.get(i).getW(), imageList.get(i).getH());
                    } else if (i == 1) {
                        mImage2.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, imageList.get(i).getRes(),
                                mImage2, imageList.get(i).getW(), imageList.get(i).getH());
                    } else {
                        mImage3.setVisibility(View.VISIBLE);
                        ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, imageList.get(i).getRes(),
                                mImage3, imageList.get(i).getW(), imageList.get(i).getH());
                    }
                }
                mManyImgView.setVisibility(VISIBLE);
            }
            // The abstract is turned from HTML to text, then passed through `changePicString`. An
            // empty result hides the body view.
            String content = CommonUtil.fromHtml(dataBean.getContentAbstract());
            content = CommonUtil.changePicString(content);
            if (!TextUtils.isEmpty(content)) {
                // The two-line preview uses a copy with newlines removed. The pure-text card keeps
                // the original line breaks.
                String contentNoBreak = content.replace("\n", "");
                mTopicInfo.setVisibility(VISIBLE);
                // Pure-text posts get up to 10 lines with an expand label. The width is the screen
                // width minus 48sp, so a 1080px screen where 48sp is 144px gives 936px.
                if (type == 5) {
                    int maxWidth = ScreenUtils.getScreenWidth(getContext()) - CommonUtil.sp2px(getContext(), 48);
                    mTopicInfo.initWidth(maxWidth);
                    mTopicInfo.setMaxLines(10);
                    mTopicInfo.setCloseTextBreakLine(content, "查看更多");
                } else {
                    mTopicInfo.setMaxLines(2);
                    mTopicInfo.setText(contentNoBreak);
                }
            } else {
                mTopicInfo.setVisibility(View.GONE);
            }
            // The cast requires the text container and the author layout to sit in a
            // `LinearLayout`. New params are used only when none are set yet.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextContainer.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            LinearLayout.LayoutParams authorLayoutParams = (LinearLayout.LayoutParams) mAuthorLayout.getLayoutParams();

            if (authorLayoutParams == null) {
                authorLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // The pure-text type becomes a card with 12sp side margins, 11.7sp vertical padding,
            // its own background, a 12.7sp gap below the author and a 17sp title.
            if (type == 5) {
                layoutParams.setMargins(CommonUtil.sp2px(mActivity, 12), 0, CommonUtil.sp2px(mActivity, 12), 0);
                mTextContainer.setPadding(0, CommonUtil.sp2px(mActivity, 11.7F), 0, CommonUtil.sp2px(mActivity, 11.7F));
                mTextContainer.setLayoutParams(layoutParams);
                mTextContainer.setBackgroundResource(R.drawable.pure_text_bg);
                authorLayoutParams.bottomMargin = CommonUtil.sp2px(mActivity, 12.7F);
                mAuthorLayout.setLayoutParams(authorLayoutParams);
                mTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                // Other types get an 11.7sp top margin only if a title or body is visible, a plain
                // background, no author gap and a 16sp title.
                layoutParams.setMargins(0, (mTopicInfo.getVisibility() == VISIBLE || mTopicTitle.getVisibility() == VISIBLE) ? CommonUtil.sp2px(mActivity, 11.7F) : 0, 0, 0);
                mTextContainer.setLayoutParams(layoutParams);
                mTextContainer.setBackgroundResource(R.color.main_fragment_background_color);
                mTextContainer.setPadding(0, 0, 0, 0);
                authorLayoutParams.bottomMargin = CommonUtil.sp2px(mActivity, 0F);
                mAuthorLayout.setLayoutParams(authorLayoutParams);
                mTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            // The container is hidden when neither title nor body is visible, which happens for a
            // post with no title and an empty abstract.
            if (mTopicInfo.getVisibility() == VISIBLE || mTopicTitle.getVisibility() == VISIBLE) {
                mTextContainer.setVisibility(View.VISIBLE);
            } else {
                mTextContainer.setVisibility(View.GONE);
            }

            CommonUtil.boldText(mAuthorName);
            mAuthorName.setText(dataBean.getAuthorName());
            // A null or empty author name shows as an empty string rather than keeping the
            // recycled row's text.
            if (TextUtils.isEmpty(dataBean.getAuthorName())) {
                mAuthorName.setText("");
            }
            mAuthorLv.setVisibility(View.GONE);
            mAuthorTag.setVisibility(View.GONE);
            // Precedence: the game-author tag, then the assistant tag when the author id is in the
            // assistants list, otherwise the level icon. The level icon needs an author object.
            if (dataBean.getIsGameAuthor() == 1) {
                mAuthorTag.setVisibility(VISIBLE);
                mAuthorTag.setImageResource(R.drawable
                        .game_author_tag);
            } else if (dataBean.getGameAssistants() != null && dataBean.getGameAssistants().contains(dataBean.getAuthorId())) {
                mAuthorTag.setVisibility(VISIBLE);
                mAuthorTag.setImageResource(R.drawable.game_assistant_tag);
            } else {
                if (dataBean.getAuthor() != null) {
                    mAuthorLv.setVisibility(VISIBLE);
                    CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
                }
            }

            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
                mAuthorJob.setVisibility(View.VISIBLE);
                mAuthorJob.setText(dataBean.getAuthor().getUserTitle());
            } else {
                mAuthorJob.setVisibility(View.GONE);
            }

            // The initial like icon and count colour come from the bean. Later taps toggle from
            // `mLikeStatus`.
            if (dataBean.isLike()) {
                mLikeImg.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mLikeImg.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            // Positive counts are formatted by `buildNum`. A count of zero or less shows the
            // action label instead of a number, for likes and comments. The view count shows "0".
            if (dataBean.getLikeCount() > 0) {
                mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
            } else {
                mLikeNum.setText("点赞");
            }
            if (dataBean.getCommentCount() > 0) {
                mCommentNum.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
            } else {
                mCommentNum.setText("评论");
            }

            if (dataBean.getViewCount() > 0) {
                mPageView.setText(CommonUtil.buildNum(dataBean.getViewCount()));
            } else {
                mPageView.setText("0");
            }

            // VIP defaults to 0 when the bean has no author object.
            int isVip = 0;
            if (dataBean.getAuthor() != null) {
                isVip = dataBean.getAuthor().getVip();
            }
            mAuthorImg.bindView(2, mFragment, dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), isVip);
            // Theme tags are rebuilt on each bind. `removeAllViews` clears the previous post's
            // tags first, so they do not pile up on a recycled row.
            if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0 && mThemeLayout != null) {
                mThemeLayout.removeAllViews();
                mThemeLayout.setVisibility(VISIBLE);
                for (final TopicListBean.DataBean.ListBean.TopThemeBean topThemeBean : dataBean.getThemes()) {
                    if (topThemeBean != null) {
                        View view = mInflater.inflate(R.layout.topic_theme_tag_item_layout, mThemeLayout, false);
                        TextView textView = (TextView) view.findViewById(R.id.theme_name);
                        ImageView tagView = (ImageView) view.findViewById(R.id.image);
                        if (view != null) {
                            // A theme with no positive game id gets the topic icon, and one with a
                            // positive game id gets the game icon.
                            if (topThemeBean.getGameId() <= 0) {
                                tagView.setImageResource(R.drawable.blue_topic_tag);
                            } else {
                                tagView.setImageResource(R.drawable.blue_game_tag);
                            }
                            mThemeLayout.addView(view);
                            // An empty theme name leaves the text the item layout defines.
                            if (!TextUtils.isEmpty(topThemeBean.getName())) {
                                textView.setText(topThemeBean.getName());
                            }
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tag captures its own theme bean, so a tap opens that
                                    // theme's topic detail.
                                    BaseFragment baseFragment = new TopicDetailFragment(topThemeBean.getId(), false);
                                    baseFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startShareActivity(mActivity, baseFragment);
                                }
                            });
                        }
                    }
                }
                // The mask starts visible. On API 23 and later the scroll listener hides it once
                // the strip cannot scroll further right, and shows it again after scrolling back.
                mThemeMask.setVisibility(VISIBLE);
            } else {
                mThemeLayout.removeAllViews();
                mThemeLayout.setVisibility(GONE);
                mThemeMask.setVisibility(GONE);
            }

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                mScrollLayout.setOnScrollChangeListener(new OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (mScrollLayout.canScrollHorizontally(1)) {
                            mThemeMask.setVisibility(VISIBLE);
                        } else {
                            mThemeMask.setVisibility(GONE);
                        }
                    }
                });
            }
            mFocusStatus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping follow on one's own post does nothing. `changeStatus` also hides the
                    // button in that case.
                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == dataBean.getAuthorId()) {
                        return;
                    }
                    boolean foucs;
                    // The current follow state comes from the bean, and the request asks for the
                    // opposite state.
                    if (dataBean.getIsAuthorFocus() == 0) {
                        foucs = false;
                    } else {
                        foucs = true;
                    }
                    UserLikeManager.getInstance().userFoucs((Activity) getContext(), !foucs, dataBean.getAuthorId(), new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String status) {
                            // The callback may arrive off the main thread, so the bean flag is
                            // flipped on the UI thread. Mode 1 keeps the button visible in its
                            // "followed" style.
                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dataBean != null) {
                                            if (!foucs) {
                                                dataBean.setIsAuthorFocus(1);
                                            } else {
                                                dataBean.setIsAuthorFocus(0);
                                            }
                                            changeStatus(dataBean, mFocusStatus, 1);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(String msg) {
                            // On failure the bean and button are left unchanged and only the
                            // message is shown.
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
                }
            });
            mLikeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target state is the negation of `mLikeStatus`, which the success
                    // callback and `LikeNumChangeEvent` keep current.
                    final boolean like = !mLikeStatus;
                    if (mLikeAnimationRunnable == null) {
                        mLikeAnimationRunnable = new Runnable() {
                            @Override
                            public void run() {
                                boolean like = mListBean.isLike();
                                if (mLikeImg != null && mLikeNum != null && mActivity != null) {
                                    if (like) {
                                        mLikeImg.setSelected(true);
                                        mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                    } else {
                                        mLikeImg.setSelected(false);
                                        mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                                    }
                                }
                            }
                        };
                    }
                    UserLikeManager.getInstance().userLike("game_detail", mActivity, UserLikeManager.TYPE_TOPIC, like,
                            dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String status) {
                                    if (mActivity != null) {
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (mLikeImg != null && mLikeNum != null && mActivity != null) {
                                                        // On a successful like, the bean and the local
                                                        // copies are both incremented. Example: 5 becomes 6
                                                        // and shows "6". The guide counters also record a
                                                        // like and reset the browse count.
                                                        if (like) {
                                                            mLikeImg.setAnimation(AnimationUtils.loadAnimation(getContext(),
                                                                    R.anim.like_animation_show));
                                                            dataBean.setLike(true);
                                                            dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                                                            mLikeStatus = true;
                                                            mLikeCount += 1;
                                                            mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                                            GuideWordsUtil.setLike(GuideWordsUtil.getLike() + 1);
                                                            GuideWordsUtil.setBrowse(0);
                                                        } else {
                                                            dataBean.setLike(false);
                                                            dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                                                            mLikeStatus = false;
                                                            mLikeCount -= 1;
                                                            if (mLikeCount > 0) {
                                                                mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
                                                            } else {
                                                                mLikeNum.setText("点赞");
                                                            }
                                                        }
                                                        // The colour refresh reads `mListBean.isLike()`,
                                                        // which was just updated. It runs at once for an
                                                        // unlike and after 200ms for a like. Any exception
                                                        // in this block is swallowed.
                                                        if (mHandler != null && mLikeAnimationRunnable != null) {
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
                                    // A failed like request changes no state, so the next tap
                                    // sends the same target again.
                                    ToastUtil.getInstance().toast(msg);
                                }
                            });
                }
            });
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The confirmation dialog appears only for video posts, only on a mobile
                    // network, and only while the global 4G flag is unset. All other taps open the
                    // post directly.
                    if (!AppConfig.mCanPlayVideoIn4G && mActivity != null && dataBean.getType() == 3 && NetWorkUtils.getNetWorkType(mActivity) == NetWorkUtils.NetWorkType.MOBILE) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("网络提示");
                        builder.setMessage("非Wi-Fi网络，请注意流量");
                        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Continue" sets the global flag, so later video taps in any row
                                // skip the dialog, and then opens the post.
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
                        // Recolours the positive and negative buttons by their standard ids after
                        // `show()`. A lookup or cast failure is swallowed and leaves the default
                        // colours.
                        try {
                            Button btn2 = (Button) mPlayMobileNetDialog.findViewById
                                    (android.R.id.button1);
                            btn2.setTextColor(Color.parseColor("#FF7CC0"));
                            Button btn3 = (Button) mPlayMobileNetDialog.findViewById
                                    (android.R.id.button2);
                            btn3.setTextColor(Color.parseColor("#999999"));
                        } catch (Exception e) {

                        }
                    } else {
                        clickItem(dataBean);
                    }
                }
            });

            // One listener is shared by the avatar and the name area. It opens the author's
            // profile and passes on the current page params.
            OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null) {
                        BaseFragment userCenterFragment = new PersonInfoFragment(dataBean.getAuthorId());
                        userCenterFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startPersonActivity(mActivity, userCenterFragment);
                    }
                }
            };
            mAuthorImg.setOnClickListener(clickListener);
            mAuthorNameView.setOnClickListener(clickListener);
        }
    }

    /**
     * Sets both removal fields, which `clickItem` forwards to the detail fragment.
     */
    public void setCanRemove(int canRemoveFrom, int removeFromId) {
        this.mCanRemoveFrom = canRemoveFrom;
        this.mRemoveFromId = removeFromId;
    }

    /**
     * Styles a follow button from the bean: hidden for the signed-in user's own post, otherwise
     * "followed" or "follow". With `isRecommend` 0, a followed author's button is hidden. With 1
     * it stays visible, as after a follow tap or event. A null bean leaves the button untouched.
     */
    final void changeStatus(final TopicListBean.DataBean.ListBean dataBean, TextView textView, int isRecommend) {
        if (dataBean == null) {
            return;
        }
        if (textView != null) {
            if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == dataBean.getAuthorId()) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                if (dataBean.getIsAuthorFocus() == 1) {
                    CommonUtil.setGradientBackground(textView, mActivity, 12, "#F5F5F5");
                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                    textView.setText("已关注");
                    if (isRecommend == 0) {
                        textView.setVisibility(GONE);
                    }
                } else {
                    CommonUtil.setGradientBackground(textView, mActivity, 12, "#FFF3F9");
                    textView.setTextColor(Color.parseColor("#FF7CC0"));
                    textView.setText(mActivity.getString(R.string.focus));
                }
            }
        }
    }

    /**
     * Holds the most recent mobile-network dialog, built anew for each qualifying tap.
     */
    private AlertDialog mPlayMobileNetDialog;

    /**
     * Opens the post's detail page. `needReplace` is true when the topic session id is empty. The
     * list bean is turned into a detail bean through a Gson round trip, with the collection id
     * copied over when present.
     */
    private void clickItem(TopicListBean.DataBean.ListBean itemBean) {
        if (itemBean != null && mActivity != null) {
            boolean needReplace = TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID);
            // `fromType` 5 uses from-code 13. Other lists use 3, or 4 for `MY_PUBLISH_DYNAMIC`. If
            // the conversion yields null, the fragment is built from the post id instead.
            if (mFromType == 5) {
                TopicDetailBean.DataBean dataBean = CommonUtil.getJsonObject(TopicDetailBean.DataBean.class, new Gson().toJson(itemBean));
                if (itemBean.getCollection() != null) {
                    dataBean.setTopicCollectionId(itemBean.getCollection().getIdX());
                }
                MainDynamicDetailFragment dynamicDetailFragment = null;
                if (dataBean != null) {
                    dynamicDetailFragment = new MainDynamicDetailFragment(dataBean, 13, needReplace, mCanRemoveFrom, mRemoveFromId);
                } else {
                    dynamicDetailFragment = new MainDynamicDetailFragment(itemBean.getId(), 13, needReplace, mCanRemoveFrom, mRemoveFromId);
                }
                dynamicDetailFragment.setFromGameId(mFromGameId);
                dynamicDetailFragment.setFromPageParamInfo(mPageParamBean);
                dynamicDetailFragment.setFromPageInfo(mFromPageInfo);
                A13FragmentManager.getInstance().startShareActivity(getContext(), dynamicDetailFragment);
            } else {
                TopicDetailBean.DataBean dataBean = CommonUtil.getJsonObject(TopicDetailBean.DataBean.class, new Gson().toJson(itemBean));
                if (itemBean.getCollection() != null) {
                    dataBean.setTopicCollectionId(itemBean.getCollection().getIdX());
                }
                int from = 3;
                if (mFromType == MY_PUBLISH_DYNAMIC) {
                    from = 4;
                }
                MainDynamicDetailFragment dynamicDetailFragment = null;
                if (dataBean != null) {
                    dynamicDetailFragment = new MainDynamicDetailFragment(dataBean, from, needReplace, mCanRemoveFrom, mRemoveFromId);
                } else {
                    dynamicDetailFragment = new MainDynamicDetailFragment(itemBean.getId(), from, needReplace, mCanRemoveFrom, mRemoveFromId);
                }
                dynamicDetailFragment.setFromGameId(mFromGameId);
                dynamicDetailFragment.setFromPageInfo(mFromPageInfo);
                dynamicDetailFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), dynamicDetailFragment);
            }
        }
    }

    /**
     * Applies likes made elsewhere, such as on the detail page, to the row showing the same post.
     * It replaces the bean's and the local like state with the event's values. A zero count here
     * shows "0" via `buildNum`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeNumChangeEvent event) {
        if (event != null && mLikeImg != null && mLikeNum != null && mListBean != null) {
            if (event.getId() != mDynamicId) {
                return;
            }
            mListBean.setLike(event.getIsLike());
            mListBean.setLikeCount(event.getLikeNum());
            if (event.getIsLike()) {
                mLikeImg.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mLikeImg.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            mLikeStatus = event.getIsLike();
            mLikeCount = event.getLikeNum();
            mLikeNum.setText(CommonUtil.buildNum(mLikeCount));
        }
    }

    /**
     * Applies a follow change to the row whose author id matches. Events with an id of zero or
     * less are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
        if (event != null) {
            if (event.mId > 0 && mFocusStatus != null) {
                if (this.mListBean != null && this.mListBean.getAuthorId() == event.mId) {
                    this.mListBean.setIsAuthorFocus(event.mStatus);
                    changeStatus(this.mListBean, mFocusStatus, 1);
                }
            }
        }
    }

    /**
     * Any voice reset event resets this row's voice line if it is visible, whichever post it
     * belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            if (mVoiceLine != null && mVoiceLine.getVisibility() == VISIBLE) {
                mVoiceLine.resetStatus();
            }
        }
    }
}
