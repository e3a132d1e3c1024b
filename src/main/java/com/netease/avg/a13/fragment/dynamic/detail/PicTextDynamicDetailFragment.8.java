package com.netease.avg.a13.fragment.dynamic.detail;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.PreTopicEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for a picture or text topic. The paged list holds comment items, and the topic
 * itself is drawn by the header holder.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {



    /**
     * Header for the topic. bindView can run again on the same views, so each visibility and
     * listener is set again every time.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        long mLastClickTime;

        TextView mHottest;
        TextView mNewest;
        TextView mAiDes;
        TextView mNumOfWord;
        View mWarningLayout;
        TextView mWarningText;
        VoicePlayLineView1 mVoiceLine;
        PicPagerAdapter mPicPagerAdapter;

        View mListBottom;
        List<View> mViewList = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        List<ImageInfoBean> picBeans = new ArrayList<>();
        TextView mPageView;
        View mTagBottomView;
        TextView mTopicTitle;
        ViewPager mViewPager;
        TextView mCreateTime;
        TextView mIpLocation;
        TextView mPosition;
        MaxLineFlowLayout mTagLayout;
        View mPicLayout;
        TextView mCommentNum;
        A13RichView mRichTextView;
        View mNoReply;
        View mline;
        View mline1;
        View mCollectionLayout;
        TextView mCollectionTitle;
        View mCollectionStatus;
        ImageView mCollectionStatusIcon;
        TextView mCollectionStatusText;
        TextView mPreItem;
        TextView mContentItem;
        TextView mNextItem;

        /**
         * dataBean may be null; in that case nothing is bound.
         */
        public void bindView(final TopicDetailBean.DataBean dataBean, int position) {
            // getActivity and getResources are used throughout, and getResources throws while the
            // fragment is detached, so binding stops here.
            if (dataBean == null || !isAdded()) {
                return;
            }
            // Playback state is reset before rebinding. Scrolling without stopping is turned back
            // on only when an audio entry is bound below.
            if (mVoicePlayLineView1 != null) {
                mVoicePlayLineView1.setScrollNoStop(false);
                mVoicePlayLineView1.resetStatus();
            }

            if (!TextUtils.isEmpty(dataBean.getAiDesc())) {
                mAiDes.setVisibility(View.VISIBLE);
                String desc = "描述：" + dataBean.getAiDesc();
                SpannableString span = new SpannableString(desc);
                // Only the three-character label before the description is greyed. For example, in
                // "描述：abc" the span covers indices 0 to 2.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                mAiDes.setText(span);
                mAiDes.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        CommonUtil.copyString(getActivity(), dataBean.getAiDesc());
                        return false;
                    }
                });
            } else {
                mAiDes.setVisibility(View.GONE);
            }
            CommonUtil.setGradientBackground(mAiDes, getActivity(), 5f, "#F6F7F9");

            if (mVoiceLine != null) {
                mVoiceLine.setScrollNoStop(false);
                mVoiceLine.resetStatus();
            }

            CommonUtil.setGradientBackground(mCollectionLayout, getActivity(), 4f, "#F6F7F9");
            CommonUtil.setGradientBackground(mPreItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mContentItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mNextItem, getActivity(), 3.3f, "#FFFFFF");

            // The collection block starts hidden on every bind, so it shows only when the topic
            // has a collection id and the collection data has loaded.
            mCollectionLayout.setVisibility(View.GONE);
            // The title margin follows the type of mTopicDetailBean, not the bean passed in.
            if (mTopicDetailBean.getType() == 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTopicTitle
                        .getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                            .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                params.topMargin = CommonUtil.sp2px(getActivity(), 9.7f);
                mTopicTitle.setLayoutParams(params);
            }

            mPreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-positive id means there is no adjacent item, so only the toast is
                    // shown. mShowNextTopic is set before the event is posted.
                    if (getPreId() > 0) {
                        mShowNextTopic = true;
                        EventBus.getDefault().post(new PreTopicEvent(1, getPreId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }
                }
            });
            mNextItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getNextId() > 0) {
                        mShowNextTopic = true;
                        EventBus.getDefault().post(new PreTopicEvent(1, getNextId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }

                }
            });

            if (dataBean.getTopicCollectionId() > 0 && mTopicCollectionBean != null) {
                mCollectionLayout.setVisibility(View.VISIBLE);
                mCollectionTitle.setText(mTopicCollectionBean.getName());

                // Both items start grey with the default labels, and the switch only darkens or
                // relabels them. This also clears labels left over from an earlier bind.
                mPreItem.setTextColor(Color.parseColor("#CCCCCC"));
                mNextItem.setTextColor(Color.parseColor("#CCCCCC"));
                mPreItem.setText("上一篇");
                mNextItem.setText("下一篇");
                // The listeners are attached above, before this switch, so each end case can
                // remove one. If the switch ran first, those removals would be overwritten. 1
                // enables both, 2 is the last item, 3 the first, and 4 both ends. Any other value
                // leaves both items grey but still clickable.
                switch (getPosType()) {
                    case 1:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setText("已在尾篇");
                        mNextItem.setOnClickListener(null);
                        break;
                    case 3:
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        mPreItem.setText("已在首篇");
                        mPreItem.setOnClickListener(null);
                        break;
                    case 4:
                        mPreItem.setText("已在首篇");
                        mNextItem.setText("已在尾篇");
                        mPreItem.setOnClickListener(null);
                        mNextItem.setOnClickListener(null);
                        break;
                }
                if (mTopicCollectionBean.getIsFavorite() == 1) {
                    mCollectionStatusIcon.setSelected(true);
                    mCollectionStatusText.setText("已收藏");
                    mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    mCollectionStatusIcon.setSelected(false);
                    mCollectionStatusText.setText("收藏合集");
                    mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                }
            }
            mCollectionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment
                            (dataBean.getTopicCollectionId(), false));
                }
            });
            mCollectionStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // When logged out, the favourite change runs as the login callback instead of
                    // immediately.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                // The field is read when login finishes, not when the tap
                                // happened, so the collection data current at that time is used.
                                favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                            }
                        });
                        return;
                    }
                    favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                }
            });
            View.OnClickListener preClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.content_item) {
                        // Taps within 500 ms are ignored so two popups are not opened. The
                        // timestamp is kept on the fragment, so it survives a rebind.
                        if (Math.abs(System.currentTimeMillis() - mCollectionContentClickTime) < 500) {
                            return;
                        }
                        mCollectionContentClickTime = System.currentTimeMillis();
                        CollectionContentView collectionContentView = new CollectionContentView
                                (getContext(), PicTextDynamicDetailFragment.this, dataBean.getTopicCollectionId(),
                                        dataBean.getId());
                        collectionContentView.setPageParamBean(mXParentPageParamBean);
                        collectionContentView.setCloseListenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This closes whichever popup the field holds when tapped.
                                if (mCollectionContentPopupWindow != null && mCollectionContentPopupWindow
                                        .isShowing()) {
                                    mCollectionContentPopupWindow.dismiss();
                                }
                            }
                        });
                        mCollectionContentPopupWindow = CommonUtil.getSharePopupView(getActivity(),
                                collectionContentView);
                        // The background is dimmed to 0.6 only when a popup was created.
                        if (mCollectionContentPopupWindow != null) {
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.6f);
                            mCollectionContentPopupWindow.showAtLocation(getView(),
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
            };
            mContentItem.setOnClickListener(preClickListener);

            // mSort 2 highlights "newest", and any other value highlights "hottest".
            if (mSort == 2) {
                mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                mHottest.setTextColor(Color.parseColor("#999999"));
            } else {
                mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                mNewest.setTextColor(Color.parseColor("#999999"));
            }

            // Both branches hide the word count. The text is still built when the topic is type 1
            // with content and a positive count.
            if (dataBean.getType() == 1 && !TextUtils.isEmpty(dataBean.getContent()) && dataBean
                    .getWordCount() > 0) {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                mNumOfWord.setVisibility(View.GONE);
            } else {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setVisibility(View.GONE);
            }

            if (dataBean.getType() == 2 && !TextUtils.isEmpty(dataBean.getImageInfo())) {
                boolean needUpdate = true;
                // Rebinding with the same image JSON within 500 ms of the last rebuild keeps the
                // existing pages and only refreshes the adapter. Any other bind clears and
                // rebuilds all three lists and resets the shown page to 0.
                if (dataBean.getImageInfo().equals(mLastImgs) && Math.abs(System.currentTimeMillis()
                        - mLastImgTime) < 500) {
                    needUpdate = false;
                }
                if (!needUpdate) {
                    mPicPagerAdapter.notifyDataSetChanged();
                }
                if (needUpdate) {
                    mViewList.clear();
                    pics.clear();
                    picBeans.clear();
                    mLastPosition = 0;
                    mLastImgs = dataBean.getImageInfo();
                    mLastImgTime = System.currentTimeMillis();
                    mPicLayout.setVisibility(View.VISIBLE);
                    mTagBottomView.setVisibility(View.GONE);
                    List<ImageInfoBean> imageInfoBeans = new ArrayList<ImageInfoBean>();
                    Gson gson = new Gson();
                    // A parse failure is swallowed. Entries read before the error are kept, and
                    // entries without a res are dropped.
                    try {
                        JsonArray array = new JsonParser().parse(dataBean.getImageInfo())
                                .getAsJsonArray();
                        for (JsonElement element : array) {
                            ImageInfoBean imageInfoBean = gson.fromJson(element,
                                    ImageInfoBean.class);
                            if (imageInfoBean != null && !TextUtils.isEmpty(imageInfoBean.getRes())) {
                                imageInfoBeans.add(imageInfoBean);
                            }
                        }
                    } catch (Exception e) {
                    }
                    int index = 0;
                    for (ImageInfoBean bean : imageInfoBeans) {
                        // index counts only images that were kept, so each page's pos matches its
                        // slot in pics, and index 0 is always the cover.
                        if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                            if (index == 0) {
                                mImgCover = bean.getRes();
                            }
                            final View mPageView = mInflater.inflate(R.layout.pic_dynamic_pic_item,
                                    null, false);
                            mViewList.add(mPageView);
                            pics.add(bean.getRes());
                            picBeans.add(bean);
                            final int pos = index;
                            mPageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This listener can outlive its list, because a later rebuild
                                    // clears pics. The bound check keeps a stale pos from opening
                                    // the viewer out of range.
                                    if (pos < pics.size()) {
                                        List<BigCardBean> bigCardBeans = new ArrayList<BigCardBean>();
                                        // The viewer gets every image so the user can swipe, and
                                        // pos picks the one that was tapped.
                                        for (String url : pics) {
                                            BigCardBean bigCardBean = new BigCardBean();
                                            bigCardBean.setCardUrl(url);
                                            bigCardBeans.add(bigCardBean);
                                        }
                                        A13FragmentManager.getInstance().openBiPicActivityNew
                                                (getActivity(), v, bigCardBeans, pos);
                                    }
                                }
                            });
                            if (index == 0) {
                                ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(),
                                        bean.getRes(), mImgCoverImg, bean.getW(), bean.getH());
                            }
                            showImage(mPageView, index);
                            index++;
                        }
                    }
                    try {
                        // Errors from setting the adapter are swallowed, and the counter below is
                        // still updated.
                        mViewPager.setAdapter(mPicPagerAdapter);
                    } catch (Exception e) {
                    }
                    // For example, 3 images with the first page shown gives "1/3". A single image
                    // hides the counter.
                    mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                    CommonUtil.setGradientBackground(mPosition, getActivity(), 50f,
                            "#60000000");
                    if (mViewList.size() <= 1) {
                        mPosition.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mPicLayout.setVisibility(View.GONE);
                mTagBottomView.setVisibility(View.INVISIBLE);
            }
            // Voice topics use a fixed icon as the cover. Image topics get the first image from
            // the loop above.
            if (dataBean.getType() == 4) {
                mImgCoverImg.setImageResource(R.drawable.message_voice_icon);
            }


            if (dataBean.getType() == 4 && !TextUtils.isEmpty(dataBean.getAudioInfo())) {
                mVoiceLine.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                try {
                    JsonArray array = new JsonParser().parse(dataBean.getAudioInfo())
                            .getAsJsonArray();
                    // Only the first entry with a non-empty res is bound. Parse errors leave the
                    // voice line visible but unbound.
                    for (JsonElement element : array) {
                        AudioInfoBean audioInfoBean = gson.fromJson(element, AudioInfoBean.class);
                        if (audioInfoBean != null && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                            mVoiceLine.bindData(dataBean.getId(), audioInfoBean.getRes(), audioInfoBean
                                    .getDuration());
                            mVoiceLine.setScrollNoStop(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                mVoiceLine.setVisibility(View.GONE);
            }

            mWarningLayout.setVisibility(View.GONE);
            if (dataBean.getReviewStatus() == -1) {
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 8f), 0, CommonUtil.sp2px(getActivity
                        (), 8f));
                mWarningText.setText("该动态违规，其他用户将无法看到，请修订后重新发布");
            }
            // This runs after the review check, so a deleted topic shows the deletion message with
            // 12 sp padding instead of the 8 sp violation notice.
            if (dataBean.getIsDelete() == 1) {//已删除
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 12f), 0,
                        CommonUtil.sp2px(getActivity(), 12f));
                mWarningText.setText("该动态已被管理员删除");
            }

            mCanEdit = dataBean.isCanModify();
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mLikeStatus.setVisibility(View.VISIBLE);

            String rich = dataBean.getContent();
            // An empty paragraph counts as no content.
            if ("<p></p>".equals(rich)) {
                rich = "";
            }
            mRichTextView.setVisibility(View.VISIBLE);
            // The check runs on the text after HTML conversion, so markup with no visible text
            // hides the view. The rich view is rebuilt only while mUpdateHeaderRichView is set.
            // The flag is then cleared, so later binds keep the view already built.
            if (!TextUtils.isEmpty(CommonUtil.fromHtml(rich))) {
                if (mUpdateHeaderRichView) {
                    mRichTextView.clearView();
                    mRichTextView.setRichView(rich, 55, mXParentPageParamBean);
                    mRichTextView.setVisibility(View.VISIBLE);
                }
                mUpdateHeaderRichView = false;
            } else {
                mRichTextView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mTopicTitle.setText(dataBean.getTitle());
                mTopicTitle.setVisibility(View.VISIBLE);
            } else {
                mTopicTitle.setVisibility(View.GONE);
            }
            // Tags are cleared and rebuilt only when themes exist. Otherwise the old tags stay in
            // the layout and are hidden.
            if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0) {
                mTagLayout.removeAllViews();
                for (int i = 0; i < dataBean.getThemes().size(); i++) {
                    View view = mInflater.inflate(R.layout.pict_ext_topic_detail_theme_tag,
                            mTagLayout, false);
                    TextView mTitle = (TextView) view.findViewById(R.id.title);
                    ImageView mTag = view.findViewById(R.id.image);
                    ThemeTopicBean.DataBean bean = dataBean.getThemes().get(i);
                    if (bean != null) {
                        // A missing name is replaced with an empty string on the bean itself.
                        if (TextUtils.isEmpty(bean.getName())) {
                            bean.setName("");
                        }
                        mTitle.setText(bean.getName());
                        // Only game themes get the game tag icon. Other tags keep the layout's
                        // default image.
                        if (bean.getGameId() > 0) {
                            mTag.setImageResource(R.drawable.blue_game_tag);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                A13FragmentManager.getInstance().startShareActivity
                                        (getActivity(), new TopicDetailFragment(bean.getId(), false));
                            }
                        });
                        mTagLayout.addView(view);
                    }
                }
                mTagLayout.setVisibility(View.VISIBLE);
            } else {
                mTagLayout.setVisibility(View.GONE);
            }
            // The no-reply view shows when there are no comments, or when mNoComments is 1 even if
            // comments exist.
            if (dataBean.getCommentCount() > 0) {
                if (mNoComments != 1) {
                    mNoReply.setVisibility(View.GONE);
                } else {
                    mNoReply.setVisibility(View.VISIBLE);
                }
            } else {
                mNoReply.setVisibility(View.VISIBLE);
            }
            if (mTopNoComments == 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // For example, a count of 12 shows as "(12)".
            mCommentNum.setText(new StringBuilder().append("(").append(dataBean.getCommentCount()).append(")"));
            mCreateTime.setText(CommonUtil.longTimeToDate1(dataBean.getCreateTime()));

            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean
                    .getAuthor().getLoginIpLocation())) {
                mIpLocation.setVisibility(View.VISIBLE);
                mIpLocation.setText(" · " + dataBean.getAuthor()
                        .getLoginIpLocation());
            }

            if (dataBean.getViewCount() > 0) {
                mline.setVisibility(View.VISIBLE);
                mPageView.setText(CommonUtil.buildNum(dataBean.getViewCount()) + "浏览");
                mPageView.setVisibility(View.VISIBLE);
            }

            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean
                    .getAuthor().getUserTitle())) {
                mJobLayout.setVisibility(View.VISIBLE);
                mJob.setText(dataBean.getAuthor().getUserTitle());
            } else {
                mJobLayout.setVisibility(View.GONE);
            }
            // vip falls back to 0 when there is no author.
            int vip = 0;
            if (dataBean.getAuthor() != null) {
                vip = dataBean.getAuthor().getVip();
            }
            mAuthorImg.bindView(dataBean.getAuthorAvatar(),dataBean.getAuthorAvatarAttachmentUrl(), vip);
            changeStatus(dataBean, mLikeStatus);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            setTitle(dataBean.getAuthorName(), true);

            if (dataBean.getAuthor() != null) {
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }

            if (dataBean.isLike()) {
                mLikeNum.setTextColor(getResources().getColor
                        (R.color.main_theme_color));
            } else {
                mLikeNum.setTextColor(getResources().getColor
                        (R.color.text_color_33));
            }
            if (dataBean.isFavorite()) {
                mCollectNum.setTextColor(getResources()
                        .getColor(R.color.main_theme_color));
                mCollectNum.setText("已收藏");
            } else {
                mCollectNum.setText("收藏");
            }
            if (dataBean.getLikeCount() > 0) {
                mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
            } else {
                mLikeNum.setText("点赞");
            }
            if (dataBean.getCommentCount() > 0) {
                mTopCommentNum.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
            } else {
                mTopCommentNum.setText("评论");
            }
            mIcLike.setSelected(dataBean.isLike());
            mTopCommentNum.setVisibility(View.VISIBLE);
            // The like tip is requested only while the topic is not liked.
            if (!dataBean.isLike()) {
                getLikeTips();
            }
            mIcCollect.setSelected(dataBean.isFavorite());
            // The favourite state and the favourite and comment counts are cached for later
            // toggles.
            mHasCollect = dataBean.isFavorite();
            mHasCollectNum = dataBean.getFavoriteCount();
            mHasCommentNum = dataBean.getCommentCount();
        }
    }

    @BindView(R.id.cover_img)
    ImageView mImgCoverImg;

    @BindView(R.id.title_text_layout)
    View mTitleTextLayout;
    @BindView(R.id.author_img)
    UserIconView mAuthorImg;

    @BindView(R.id.author_lv)
    ImageView mAuthorLv;


    @BindView(R.id.job)
    TextView mJob;

    @BindView(R.id.bottom_ic_like)
    ImageView mIcLike;

    @BindView(R.id.bottom_ic_collect)
    ImageView mIcCollect;

    @BindView(R.id.ic_share)
    ImageView mIcShare;
    @BindView(R.id.like_status)
    TextView mLikeStatus;

    @BindView(R.id.bottom_collect_num)
    TextView mCollectNum;

    @BindView(R.id.bottom_like_num)
    TextView mLikeNum;

    @BindView(R.id.bottom_comment_num)
    TextView mTopCommentNum;

    @BindView(R.id.job_layout)
    LinearLayout mJobLayout;

    /**
     * Set when previous or next navigation was requested from the collection bar.
     */
    private boolean mShowNextTopic;

    private VoicePlayLineView1 mVoicePlayLineView1;

    private String mImgCover;


    private RelativeLayout.LayoutParams layoutParams = null;

    private PopupWindow mCollectionContentPopupWindow;
    /**
     * Last time the collection contents popup was opened, used for the 500 ms guard.
     */
    private long mCollectionContentClickTime;

    /**
     * Starts true, and is cleared after the first bind that has rich text.
     */
    private boolean mUpdateHeaderRichView = true;

    private long mLastClickTime;

    /**
     * Index of the image page shown in the counter. It is reset to 0 on every image rebuild.
     */
    private int mLastPosition = 0;

    /**
     * Image JSON and time of the last rebuild, used to skip repeated rebuilds within 500 ms.
     */
    private String mLastImgs;
    private long mLastImgTime;

    private int mHasCollectNum;
    private int mHasCommentNum;

    /**
     * 2 selects "newest" ordering, which is the default.
     */
    private int mSort = 2;

    private boolean mHasCollect;

    private boolean mCanEdit;

    private int mNoComments;

    private int mTopNoComments;

    private TopicDetailBean.DataBean mTopicDetailBean;

    private TopicCollectionBean.DataBean mTopicCollectionBean;
}
