package com.netease.avg.a13.fragment.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.FansUserIconView;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IUiListener, GameDetailBottomFragment.ShowMoreListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.discount_time)
    TextView mDiscountTime;
    @BindView(R.id.game_comment)
    View mGameComment;
    @BindView(R.id.play_play)
    TextView mPlayPlay;
    @BindView(R.id.game_cover_view_pager)
    FixBugViewpager mGameCoverViewPager;
    @BindView(R.id.game_cover_position)
    TextView mGameCoverPosition;
    @BindView(R.id.studio_layout)
    View mStudioLayout;
    @BindView(R.id.studio_icon)
    UserIconView mStudioIcon;
    @BindView(R.id.studio_name)
    TextView mStudioName;
    @BindView(R.id.recommend_comment_view)
    View mRecommendCommentView;
    @BindView(R.id.recommend_comment_list)
    LinearLayout mRecommendCommentList;
    @BindView(R.id.fans_rank_item_layout)
    LinearLayout mFansRankItemLayout;

    @BindView(R.id.fans_rank_layout)
    View mFansRankView;


    private CoverPagerAdapter mCoverPagerAdapter;
    private GameDetailBean.DataBean mGameDetailBean;
    private List<String> mCommentHints;
    private Timer mDisCountTimeTimer;
    long mLastClickTime = 0L;
    Handler mHandler;
    private LayoutInflater mInflater;
    private List<View> mCoverViewList = new ArrayList<>();
    private List<String> mCoverViewSrcList = new ArrayList<>();
    private int mCoverImgNumber = 1;
    private List<BaseFragment> mFragments = new ArrayList<>();

    private boolean mHadBindHeaderCover;

    private void bindFansRankView() {
        if (mGameDetailBean != null && mFansRankView != null) {
            // Clears the row first so a second bind does not add icons twice.
            mFansRankItemLayout.removeAllViews();
            // The whole rank block is hidden only when both the total and weekly lists are null or
            // empty.
            if ((mGameDetailBean.getFansRank() == null || mGameDetailBean.getFansRank().size() <= 0)
                    && (mGameDetailBean.getWeekFansRank() == null || mGameDetailBean.getWeekFansRank().size() <= 0)) {
                mFansRankView.setVisibility(View.GONE);
            } else {
                mFansRankView.setVisibility(View.VISIBLE);
                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0) {
                    // At most three icons per list. Each gets its 1-based rank, and null entries
                    // are skipped without shifting the ranks of the others.
                    for (int i = 0; i < mGameDetailBean.getFansRank().size() && i < 3; i++) {
                        GameDetailBean.DataBean.FansRankBean fansRankBean = mGameDetailBean.getFansRank().get(i);
                        if (null != fansRankBean) {
                            FansUserIconView iconView = new FansUserIconView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    CommonUtil.sp2px(getActivity(), 27), CommonUtil.sp2px(getActivity(), 27));
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                            iconView.setLayoutParams(layoutParams);
                            iconView.bindView(fansRankBean.getAvatar(), i + 1);
                            mFansRankItemLayout.addView(iconView);
                        }
                    }
                }

                // The divider is added only when both lists have entries, so it always sits
                // between the two groups.
                if (mGameDetailBean.getFansRank() != null && mGameDetailBean.getFansRank().size() > 0
                        && mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    View line = new View(getActivity());
                    LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                            CommonUtil.sp2px(getActivity(), 0.7f), CommonUtil.sp2px(getActivity(), 9));
                    lineLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                    lineLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                    lineLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    line.setBackgroundColor(Color.parseColor("#DFDFDF"));
                    line.setLayoutParams(lineLayoutParams);
                    mFansRankItemLayout.addView(line);
                }

                if (mGameDetailBean.getWeekFansRank() != null && mGameDetailBean.getWeekFansRank().size() > 0) {
                    for (int i = 0; i < mGameDetailBean.getWeekFansRank().size() && i < 3; i++) {
                        GameDetailBean.DataBean.FansRankBean fansRankBean = mGameDetailBean.getWeekFansRank().get(i);
                        if (null != fansRankBean) {
                            FansUserIconView iconView = new FansUserIconView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    CommonUtil.sp2px(getActivity(), 27), CommonUtil.sp2px(getActivity(), 27));
                            layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 3);
                            iconView.setLayoutParams(layoutParams);
                            iconView.bindView(fansRankBean.getAvatar(), i + 1);
                            mFansRankItemLayout.addView(iconView);
                        }
                    }
                }
            }
        }
    }

    private void bindCommentHints() {
        if (null != mHandler) {
            // Posted through mHandler so the views are built on the handler's thread after the
            // current work. The isAdded check skips the work if the fragment has left its activity
            // by then.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        if (null != mCommentHints && null != mRecommendCommentView) {
                            if (mCommentHints.size() > 0) {
                                mRecommendCommentView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < mCommentHints.size(); i++) {
                                    final int position = i;
                                    View view = mInflater.inflate(R.layout.game_comment_hint_tag, mRecommendCommentList, false);
                                    TextView tag = view.findViewById(R.id.tag);
                                    tag.setText(mCommentHints.get(i));
                                    CommonUtil.setStrokeGradientBackground(tag, (Activity) getContext(), 15, "#00D4D4D4", 2, "#D4D4D4");
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tag.getLayoutParams();
                                    // The first tag gets a 12 sp left margin, the last gets 6 left
                                    // and 12 right, and the middle ones get 6 left and 0 right.
                                    // The row ends with the same 12 sp edge it starts with.
                                    if (i == 0) {
                                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                                    } else if (i == mCommentHints.size() - 1) {
                                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 12);
                                    } else {
                                        layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 6);
                                        layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                                    }
                                    tag.setLayoutParams(layoutParams);
                                    tag.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Ignores taps within 2000 ms of the last one.
                                            // Math.abs also blocks taps when the clock has moved
                                            // backwards.
                                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 2000) {
                                                return;
                                            }
                                            mLastClickTime = System.currentTimeMillis();
                                            final Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Reads the hint by the captured position when the
                                                    // tap happens, not when the tag is built.
                                                    publishComment(mCommentHints.get(position), new ArrayList<Integer>());
                                                }
                                            };

                                            // Without a login the comment is not sent and the
                                            // login flow starts instead. With a login, canSpeech
                                            // decides whether the runnable runs.
                                            if (AppTokenUtil.hasLogin()) {
                                                CommonUtil.canSpeech(getActivity(), runnable);
                                            } else {
                                                LoginManager.getInstance().loginIn(getActivity(), null);
                                            }
                                        }
                                    });
                                    mRecommendCommentList.addView(view);
                                }

                            } else {
                                mRecommendCommentView.setVisibility(View.GONE);
                            }

                            // Posted to the view so mGameComment has been laid out and has a real
                            // height. The third fragment's list then gets bottom padding equal to
                            // that height.
                            mRecommendCommentView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        RecyclerView recyclerView = (RecyclerView) mFragments.get(2).getScrollableView();
                                        recyclerView.setPadding(0, 0, 0, mGameComment.getHeight());
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    private void bindReserveStatus(int status) {
        // Only status 1 shows the reserved style. Any other value shows the reserve-now button.
        if (status == 1) {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#F5F5F5");
            mPlayPlay.setText("已预约");
            mPlayPlay.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            CommonUtil.setGradientBackground(mPlayPlay, getActivity(), 20, "#FF7CC0");
            mPlayPlay.setText("立即预约");
            mPlayPlay.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Cancels any running countdown before starting a new one, so only one timer ever updates
     * mDiscountTime. Returns without a timer when less than a whole second remains, because
     * integer division turns 999 ms into 0.
     */
    private void bindDisCountTime(final long time) {
        if (null != mDisCountTimeTimer) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        long l = (time - System.currentTimeMillis()) / 1000;
        if (l <= 0) {
            return;
        }

        mDisCountTimeTimer = new Timer();
        mDisCountTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every 1000 ms, starting at once. Worked number: 90061 s
                // left gives second 1, minute 1, hour 1 and day 1, so the text reads
                // "距结束：1天01:01:01".
                long differ = (time - System.currentTimeMillis()) / 1000;
                // Zero still shows as a final tick. Division truncates toward zero, so the reload
                // only starts once at least a full second has passed since the end time.
                if (differ >= 0) {
                    final long second = differ % 60;
                    differ = differ / 60;
                    final long minute = differ % 60;
                    differ = differ / 60;
                    final long hour = differ % 24;
                    final long day = differ / 24;
                    final StringBuilder builder = new StringBuilder();
                    builder.append("距结束：");
                    builder.append(day).append("天");
                    if (hour < 10) {
                        builder.append("0").append(hour).append(":");
                    } else {
                        builder.append(hour).append(":");
                    }
                    if (minute < 10) {
                        builder.append("0").append(minute).append(":");
                    } else {
                        builder.append(minute).append(":");
                    }
                    if (second < 10) {
                        builder.append("0").append(second);
                    } else {
                        builder.append(second);
                    }

                    // The text is built off the main thread and only posted through mHandler to
                    // touch the view. The post is dropped once the fragment is no longer added.
                    if (null != mHandler) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached()) {
                                    if (null != mDiscountTime) {
                                        mDiscountTime.setText(builder);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    // After the end time the detail is reloaded and this timer stops ticking.
                    loadGameDetail();
                    if (mDisCountTimeTimer != null) {
                        mDisCountTimeTimer.cancel();
                    }
                }
            }
        }, 0, 1000);
    }

    private void bindHeaderView() {
        // Set before the empty-list check, so the header counts as bound even when there are no
        // covers.
        mHadBindHeaderCover = true;
        initCoverViewPager();
        if (mCoverViewSrcList.size() < 1) {
            return;
        }
        mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
        mCoverPagerAdapter.notifyDataSetChanged();
        mGameCoverViewPager.setOffscreenPageLimit(1);
        // start far into the looping pager so it can be swiped both ways
        int currentItem = 0;
        if (mCoverViewList.size() > 1) {
            // Starting at size * 500 leaves room to swipe both ways. With 3 covers this is item
            // 1500, and 1500 % 3 = 0, so the first cover shows and matches the "1/" label.
            currentItem = mCoverViewList.size() * 500;
        }
        mGameCoverViewPager.setCurrentItem(currentItem);
        mGameCoverPosition.setText("1/" + mCoverImgNumber);
        for (int i = 0; i < mCoverViewList.size(); i++) {
            showImage(mCoverViewList.get(i), i);
        }
        // The "n/m" counter is shown only when there is more than one cover view.
        if (mCoverViewList.size() > 1) {
            mGameCoverPosition.setVisibility(View.VISIBLE);
        } else {
            mGameCoverPosition.setVisibility(View.GONE);
        }
        mGameCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                // State 1 is dragging and state 2 is settling. Pull-to-refresh is off during a
                // horizontal cover drag and on again once the pager settles.
                if (arg0 == 1) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else if (arg0 == 2) {
                    mSwipeRefreshLayout.setEnabled(true);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Maps the looping adapter position back to a cover. The second modulo keeps the
                // label within mCoverImgNumber, and the > 0 guard avoids a division by zero.
                int page = arg0 % mCoverViewList.size();
                if (page < mCoverViewList.size()) {
                    if (mCoverImgNumber > 0) {
                        page = page % mCoverImgNumber;
                    }
                    mGameCoverPosition.setText((page + 1) + "/" + mCoverImgNumber);
                }
            }
        });

        CommonUtil.setGradientBackground(mGameCoverPosition, getActivity(), 10, "#80000000");
    }

    private void bindStudioInfo() {
        if (mGameDetailBean == null || mStudioLayout == null) {
            return;
        }
        // The studio block is shown only when a studio name is present. Logo and level image are
        // bound from the same bean.
        if (!TextUtils.isEmpty(mGameDetailBean.getStudioName())) {
            mStudioLayout.setVisibility(View.VISIBLE);
            mStudioName.setText(mGameDetailBean.getStudioName());
            mStudioIcon.bindView(mGameDetailBean.getStudioLogo(), mGameDetailBean.getStudioLvImg(), 0);
            mStudioIcon.setBottomTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated quick taps are dropped so the help page is not opened twice.
                    if (CommonUtil.isClickQuickly()) {
                        return;
                    }
                    String url = "http://studio-help.example/appHelp/studioIntroduce.html";
                    BaseFragment fragment = new H5PageFragment(CommonUtil.checkUrl(url), true);
                    // Passes this page's param info on to the opened page as its source.
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                }
            });

        } else {
            mStudioLayout.setVisibility(View.GONE);
        }

    }
}
