package com.netease.avg.a13.fragment.dynamic.detail;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements IUiListener {

    private VoicePlayLineView1 mVoicePlayLineView1;
    @BindView(R.id.cover_img)
    ImageView mImgCoverImg;
    private View.OnClickListener mShareListener;

    /**
     * mCommentList is what the adapter shows. mCommentListHot and mCommentListNew hold the first
     * pages of each sort, so switching tabs can refill it without a request.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<>());
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<>();
    private boolean mHadLoadCommentAll = false;
    private boolean mHadLoadHotData;
    private long mCommentOffset = 0;
    private int mSort = 2;

    private A13RichView mRichView;
    private RelativeLayout.LayoutParams params = null;
    private int mDrawImageHeight;
    private int mDrawImageWidth;
    private RelativeLayout.LayoutParams layoutParams = null;
    private int layoutHeight = 0;
    private int layoutWight = 0;

    private int mLastPosition = 0;

    /**
     * This holder builds the detail header: the picture pager, text, tags, collection info, share
     * buttons and the controls for sorting comments. It writes fragment fields that the fragment's
     * comment loading also uses.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            mBottomRightShareLayout = view.findViewById(R.id.bottom_right_share_layout);
            mQzone = view.findViewById(R.id.qqzn);
            mWb = view.findViewById(R.id.wb);
            mQQ = view.findViewById(R.id.qqhy);
            mShareMore = view.findViewById(R.id.share_more);
            mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
            mPicLayout = (View) view.findViewById(R.id.pic_layout);
            mPosition = (TextView) view.findViewById(R.id.position);
            mTopicTitle = (TextView) view.findViewById(R.id.title);
            mRichTextView = (A13RichView) view.findViewById(R.id.detail);
            mCreateTime = (TextView) view.findViewById(R.id.time);
            mIpLocation = (TextView) view.findViewById(R.id.ip_location);
            mTagLayout = (MaxLineFlowLayout) view.findViewById(R.id.tag_view);
            mCommentTag = (TextView) view.findViewById(R.id.comment_num_tag);
            mCommentNum = (TextView) view.findViewById(R.id.comment_num);
            mNoReply = (View) view.findViewById(R.id.no_reply);
            mListBottom = (View) view.findViewById(R.id.list_bottom);
            mWarningLayout = (View) view.findViewById(R.id.warning_layout);
            mWarningText = (TextView) view.findViewById(R.id.warning_info);
            mVoiceLine = (VoicePlayLineView1) view.findViewById(R.id.voice_line);
            mHottest = (TextView) view.findViewById(R.id.hottest);
            mNewest = (TextView) view.findViewById(R.id.newest);
            mAiDes = (TextView) view.findViewById(R.id.ai_des);
            mCollectionLayout = (View) view.findViewById(R.id.collection_layout);
            mCollectionTitle = (TextView) view.findViewById(R.id.collection_title);
            CommonUtil.boldText(mCollectionTitle);
            mCollectionStatus = (View) view.findViewById(R.id.collection_info);
            mCollectionStatusIcon = (ImageView) view.findViewById(R.id.collection_status_icon);
            mCollectionStatusText = (TextView) view.findViewById(R.id.collection_text);
            mPreItem = (TextView) view.findViewById(R.id.pre_item);
            mContentItem = (TextView) view.findViewById(R.id.content_item);
            mNextItem = (TextView) view.findViewById(R.id.next_item);
            mCommentHeaderLayout = view.findViewById(R.id.comment_header_layout);
            mPageView = (TextView) view.findViewById(R.id.page_view);
            mTagBottomView = view.findViewById(R.id.tag_bottom_view);
            mline = view.findViewById(R.id.line1);
            mline1 = view.findViewById(R.id.line2);

            mNumOfWord = (TextView) view.findViewById(R.id.word_length);

            // These are exposed on the fragment so that code outside the header can reach the
            // voice line and the rich text view.
            mVoicePlayLineView1 = mVoiceLine;
            CommonUtil.boldText(mTopicTitle);
            CommonUtil.boldText(mCommentTag);
            mRichView = mRichTextView;
            mRichView.setImageView(mImgCoverImg);
            mPicPagerAdapter = new PicPagerAdapter();
            // Up to five pages on each side of the current one stay attached, so nearby pictures
            // are not rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(5);
            // setOnClickListener keeps the value mShareListener has right now. The listener must
            // be assigned before this holder is built, or these buttons get null.
            mQQ.setOnClickListener(mShareListener);
            mQzone.setOnClickListener(mShareListener);
            mWb.setOnClickListener(mShareListener);

            mNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mSort is 2 for newest and 1 for hottest. Tapping the active tab does
                    // nothing, so the list and offset are not reset.
                    if (mSort == 2) {
                        return;
                    }
                    mSort = 2;
                    mCommentOffset = 0;
                    mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                    mHottest.setTextColor(Color.parseColor("#999999"));
                    mHadLoadCommentAll = false;
                    // If the cached newest list is shorter than a full page, there are no more
                    // pages, so the load-more footer has nothing left to fetch.
                    if (mCommentListNew.size() < mLimit) {
                        mHadLoadCommentAll = true;
                    }
                    mCommentList.clear();
                    mCommentList.addAll(mCommentListNew);
                    adapterNotifyData();
                    scrollToComment(100, true);
                }
            });

            mHottest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSort == 1) {
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            mSort = 1;
                            // Switching sort restarts paging from the top and replaces the visible
                            // list with that sort's cached copy.
                            mCommentOffset = 0;
                            mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                            mNewest.setTextColor(Color.parseColor("#999999"));
                            mHadLoadCommentAll = false;
                            if (mCommentListHot.size() < mLimit) {
                                mHadLoadCommentAll = true;
                            }
                            mCommentList.clear();
                            mCommentList.addAll(mCommentListHot);
                            adapterNotifyData();
                            scrollToComment(100, true);
                        }
                    };
                    // Hot comments are fetched only the first time this tab is chosen. The switch
                    // runs in the runnable, so it can run at once from the cache or after the
                    // first hot page has loaded.
                    if (mHadLoadHotData) {
                        runnable.run();
                    } else {
                        loadTopicCommentFirstPage(0, mLimit, 1, runnable);
                    }
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selections past the loaded picture list are ignored. The counter is 1-based,
                    // so page 0 of 5 reads "1/5".
                    if (position < pics.size()) {
                        mLastPosition = position;
                        mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                        showImage(mViewList.get(position), position);
                    }
                }
            });

            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offset moves forward one page before the request, so this footer asks
                    // for the page that follows the comments already shown.
                    mCommentOffset += mLimit;
                    loadTopicCommentList(mCommentOffset, mLimit, false);
                }
            });
        }

        View mBottomRightShareLayout;
        View mQzone;
        View mWb;
        View mQQ;
        View mShareMore;
        ViewPager mViewPager;
        View mPicLayout;
        TextView mPosition;
        TextView mTopicTitle;
        A13RichView mRichTextView;
        TextView mCreateTime;
        TextView mIpLocation;
        MaxLineFlowLayout mTagLayout;
        TextView mCommentTag;
        TextView mCommentNum;
        View mNoReply;
        View mListBottom;
        View mWarningLayout;
        TextView mWarningText;
        VoicePlayLineView1 mVoiceLine;
        TextView mHottest;
        TextView mNewest;
        TextView mAiDes;
        View mCollectionLayout;
        TextView mCollectionTitle;
        View mCollectionStatus;
        ImageView mCollectionStatusIcon;
        TextView mCollectionStatusText;
        TextView mPreItem;
        TextView mContentItem;
        TextView mNextItem;
        public View mCommentHeaderLayout;
        TextView mPageView;
        View mTagBottomView;
        View mline;
        View mline1;

        List<View> mViewList = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        List<ImageInfoBean> picBeans = new ArrayList<>();

        TextView mNumOfWord;


        class PicPagerAdapter extends PagerAdapter {

            @Override
            public int getCount() {
                return mViewList.size();
            }

            /**
             * instantiateItem returns the page view itself, so a page matches its key only by
             * identity.
             */
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                try {
                    ((ViewPager) container).removeView(mViewList.get(position));
                } catch (Exception e) {
                }
            }

            @Override
            public Object instantiateItem(View container, int position) {
                try {
                    ((ViewPager) container).addView(mViewList
                            .get(position));
                } catch (Exception e) {
                }
                return mViewList.get(position);
            }

        }

        PicPagerAdapter mPicPagerAdapter;


        private void showImage(View itemView, int position) {
            if (itemView == null) {
                return;
            }
            if (picBeans.size() <= position) {
                return;
            }
            // Width and height must be nonzero. The integer divisions below throw
            // ArithmeticException on zero. Multiplying before dividing keeps integer truncation to
            // one step.
            mDrawImageWidth = CommonUtil.sp2px(PicTextDynamicDetailFragment.this.getContext(), picBeans.get(position).getW());
            mDrawImageHeight = CommonUtil.sp2px(PicTextDynamicDetailFragment.this.getContext(), picBeans.get(position).getH());
            DisplayMetrics metric1 = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric1);
            int screenWidth = metric1.widthPixels;
            // x and y are the width and height of the image view
            int x;
            int y;
            // Page 0 sets the size of the pager box for every page. The box is always screen wide,
            // and its height is clamped between 3:4 and 4:3 of the screen width.
            if (position == 0) {
                if (mDrawImageWidth * 2 > screenWidth) {
                    if (mDrawImageHeight >= mDrawImageWidth * 4 / 3) {
                        // This handles an image taller than 4:3. The box is capped at 4:3 and the
                        // image is scaled to that height. Example: screen 1080 and image 900x1500
                        // gives y=1440, x=900*1440/1500=864.
                        y = screenWidth * 4 / 3;
                        x = mDrawImageWidth * y / mDrawImageHeight;
                        layoutHeight = y;
                        layoutWight = screenWidth;
                    } else if (mDrawImageHeight >= mDrawImageWidth * 3 / 4) {
                        x = screenWidth;
                        y = mDrawImageHeight * screenWidth / mDrawImageWidth;
                        layoutHeight = y;
                        layoutWight = screenWidth;
                    } else {
                        x = screenWidth;
                        y = mDrawImageHeight * screenWidth / mDrawImageWidth;
                        layoutHeight = screenWidth * 3 / 4;
                        layoutWight = screenWidth;
                    }
                } else {
                    // A narrow image keeps its natural size unless it is taller than the 4:3 box,
                    // in which case it is scaled down to that height.
                    if (mDrawImageHeight > screenWidth * 4 / 3) {
                        y = screenWidth * 4 / 3;
                        x = mDrawImageWidth * y / mDrawImageHeight;
                        layoutHeight = y;
                        layoutWight = screenWidth;

                    } else {
                        y = mDrawImageHeight;
                        x = mDrawImageWidth;
                        layoutHeight = screenWidth * 3 / 4;
                        layoutWight = screenWidth;
                    }
                }
                layoutParams = new RelativeLayout.LayoutParams(layoutWight, layoutHeight);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                RelativeLayout.LayoutParams pagerParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                pagerParams.width = layoutWight;
                pagerParams.height = layoutHeight;
                mViewPager.setLayoutParams(pagerParams);
            } else {
                // An image no wider than half the screen and no taller than two thirds of the
                // screen width keeps its own size, centred in the box.
                if (mDrawImageWidth <= screenWidth / 2 && mDrawImageHeight <= screenWidth * 2 / 3) {
                    y = mDrawImageHeight;
                    x = mDrawImageWidth;
                } else {
                    // This compares aspect ratios by cross-multiplying instead of dividing. If the
                    // image is at least as wide, relative to its height, as the box, it fills the
                    // box width; otherwise it fills the box height. Example: box 1080x1440 and a
                    // 1200x800 image gives x=1080, y=800*1080/1200=720.
                    if (mDrawImageWidth * layoutHeight >= mDrawImageHeight * layoutWight) {
                        x = layoutWight;
                        y = mDrawImageHeight * layoutWight / mDrawImageWidth;
                    } else {
                        y = layoutHeight;
                        x = mDrawImageWidth * layoutHeight / mDrawImageHeight;
                    }
                }
            }
            ((RelativeLayout) (itemView.findViewById(R.id.rl_item_layout))).setLayoutParams(layoutParams);
            params = new RelativeLayout.LayoutParams(x, y);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView pic = (ImageView) itemView.findViewById(R.id.image);
            pic.setLayoutParams(params);
            ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(), picBeans.get(position).getRes(), pic,
                    picBeans.get(position).getW(), picBeans.get(position).getH());
        }


        private void favoriteChange(TopicCollectionBean.DataBean detailBean) {
            if (detailBean == null) {
                return;
            }
            // This toggles between 0 and 1. An isFavorite of 1 sends 0 (remove), and 0 sends 1
            // (add).
            int flag = (detailBean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections((Activity) PicTextDynamicDetailFragment.this.getContext(), flag, detailBean.getId(),
                    "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.
                            UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            // The callback can arrive after the fragment has left its activity.
                            // The checks are repeated on the UI thread, because it can detach
                            // again before the runnable runs.
                            if (!isAdded() || getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) {
                                        return;
                                    }
                                    if (mCollectionStatusText == null) {
                                        return;
                                    }
                                    // The local flag flips only after the request succeeds, so the
                                    // bean and the label follow the accepted state.
                                    detailBean.setIsFavorite((detailBean.getIsFavorite() + 1) % 2);
                                    if (detailBean.getIsFavorite() == 1) {
                                        mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                                        mCollectionStatusText.setText("已收藏");
                                        mCollectionStatusIcon.setSelected(true);
                                        ToastUtil.getInstance().toast("已加入收藏");
                                    } else {
                                        mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                                        mCollectionStatusText.setText("收藏合集");
                                        mCollectionStatusIcon.setSelected(false);
                                        ToastUtil.getInstance().toast("已取消收藏");
                                    }
                                }
                            });

                        }

                        @Override
                        public void fail(String errorInfo) {
                            ToastUtil.getInstance().toast(errorInfo);
                        }
                    });
        }


    }
}
