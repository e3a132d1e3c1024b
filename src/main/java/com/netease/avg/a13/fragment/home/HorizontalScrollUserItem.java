/*
 * Builds one recommended-user row entirely in code and fills it from a list item on each bindView
 * call, so a single instance can be rebound to different users. The constructor lays out a header,
 * made of the avatar, a name and info column and a follow button, above a horizontal scroller of
 * topic cards. bindView sets the texts, attaches click listeners and rebuilds the topic cards. The
 * follow button calls UserLikeManager and, on success, flips the item's follow flag and redraws
 * the button. The last bound item is kept in mData so that late results can be matched to the row.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * “推荐用户”列表的一行：头像、昵称、简介和关注按钮，下面一排可横向滑动的该用户最近动态标题。
 * 点击行打开用户主页，点击关注按钮切换关注状态。
 */
public class HorizontalScrollUserItem extends LinearLayout {
    private Activity mActivity;
    private Fragment mFragment;
    private int mType;
    private UserIconView mAvatar;
    private TextView mName;
    private TextView mInfo;
    private TextView mLikeStatus;
    private LinearLayout mTopicLayout;
    private HorizontalScrollView mTopicScroll;
    /**
     * Holds the item currently bound. The follow callback compares against it to drop results for
     * a user the row no longer shows.
     */
    private FoucsRecomUserBean.DataBean.ListBean mData;

    public HorizontalScrollUserItem(Activity activity, Fragment fragment, int type) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mType = type;
        setOrientation(VERTICAL);
        setPadding(dp(16), dp(12), dp(16), dp(12));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mAvatar = new UserIconView(activity);
        header.addView(mAvatar, new LayoutParams(dp(44), dp(44)));
        LinearLayout textLayout = new LinearLayout(activity);
        textLayout.setOrientation(VERTICAL);
        textLayout.setPadding(dp(10), 0, dp(10), 0);
        mName = new TextView(activity);
        mName.setTextSize(15);
        mName.setTextColor(Color.parseColor("#333333"));
        mName.setSingleLine(true);
        mName.setEllipsize(TextUtils.TruncateAt.END);
        CommonUtil.boldText(mName);
        textLayout.addView(mName);
        mInfo = new TextView(activity);
        mInfo.setTextSize(12);
        mInfo.setTextColor(Color.parseColor("#999999"));
        mInfo.setSingleLine(true);
        mInfo.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(mInfo);
        // A width of 0 with weight 1 lets the text column take the space between the 44 dp avatar
        // and the 64 dp button. Long names are then ellipsized instead of pushing the button off.
        header.addView(textLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mLikeStatus = new TextView(activity);
        mLikeStatus.setGravity(Gravity.CENTER);
        mLikeStatus.setTextSize(12);
        header.addView(mLikeStatus, new LayoutParams(dp(64), dp(26)));
        addView(header);

        mTopicScroll = new HorizontalScrollView(activity);
        mTopicScroll.setHorizontalScrollBarEnabled(false);
        mTopicLayout = new LinearLayout(activity);
        mTopicLayout.setOrientation(HORIZONTAL);
        mTopicScroll.addView(mTopicLayout);
        LayoutParams scrollLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollLp.topMargin = dp(10);
        addView(mTopicScroll, scrollLp);
    }

    private int dp(float value) {
        // The float result is truncated when cast. For example, 10 dp at density 2.75 is 27.5 and
        // becomes 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void changeStatus() {
        // Only a value of 1 shows the followed style, and every other value shows the follow
        // button.
        if (mData.getIsFocus() == 1) {
            mLikeStatus.setBackgroundResource(R.drawable.bg_cc_50);
            mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            mLikeStatus.setText("已关注");
        } else {
            mLikeStatus.setBackgroundResource(R.drawable.bt_bg_theme_radius_50_1);
            mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
            mLikeStatus.setText(getResources().getString(R.string.focus));
        }
    }

    /**
     * @param position 在列表中的位置
     * @param count    列表条目总数
     */
    public void bindView(final FoucsRecomUserBean.DataBean.ListBean data, int position, int count) {
        mData = data;
        // mData is updated before this check, so binding null also invalidates any pending follow
        // result for the previous user.
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mAvatar.bindView(data.getAvatar(), data.getAvatarAttachmentUrl(), data.getVip());
        mName.setText(data.getUserName());
        if (!TextUtils.isEmpty(data.getAuthorIntroduction())) {
            mInfo.setText(data.getAuthorIntroduction());
        } else {
            // Without an introduction, the line falls back to the topic and follower counts
            // formatted by CommonUtil.buildNum.
            mInfo.setText(CommonUtil.buildNum(data.getTopicCount()) + "动态 · "
                    + CommonUtil.buildNum(data.getFollowerCount()) + "粉丝");
        }
        changeStatus();
        mLikeStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is captured at click time. Any non-zero value counts as followed, so
                // the request unfollows, while zero sends a follow.
                final boolean isLike = data.getIsFocus() != 0;
                UserLikeManager.getInstance().userFoucs(mActivity, !isLike, data.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String info) {
                        // The view update is posted to the UI thread, whatever thread delivers the
                        // result.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update if the row has been rebound to another item
                                // since the click, although the request itself has already gone
                                // through.
                                if (mData != data) {
                                    return;
                                }
                                // Toggles from the captured value rather than re-reading the flag,
                                // so the new state is the opposite of what was shown at click
                                // time.
                                data.setIsFocus(isLike ? 0 : 1);
                                changeStatus();
                            }
                        });
                    }

                    @Override
                    public void fail(String info) {
                        // On failure only a toast is shown, and the flag and button keep their
                        // current state.
                        ToastUtil.getInstance().toast(info);
                    }
                });
            }
        });
        // The follow button has its own listener, so taps on it do not open the profile.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoFragment personInfoFragment = new PersonInfoFragment(data.getId());
                A13FragmentManager.getInstance().startPersonActivity(mActivity, personInfoFragment);
            }
        });
        // Cards from the previous binding are removed first because the row is reused. The
        // listeners above are set before the early return, so a user without topics still gets
        // them.
        mTopicLayout.removeAllViews();
        if (data.getTopics() == null || data.getTopics().isEmpty()) {
            mTopicScroll.setVisibility(GONE);
            return;
        }
        mTopicScroll.setVisibility(VISIBLE);
        for (final FoucsRecomUserBean.DataBean.ListBean.TopicsBean topic : data.getTopics()) {
            if (topic == null) {
                // Null topics are skipped, and a list holding only nulls leaves the scroller
                // visible but empty.
                continue;
            }
            TextView topicView = new TextView(mActivity);
            topicView.setTextSize(13);
            topicView.setTextColor(Color.parseColor("#666666"));
            topicView.setBackgroundColor(Color.parseColor("#F7F7F7"));
            topicView.setPadding(dp(10), dp(8), dp(10), dp(8));
            topicView.setMaxLines(2);
            topicView.setEllipsize(TextUtils.TruncateAt.END);
            // The abstract is shown when the title is empty.
            topicView.setText(!TextUtils.isEmpty(topic.getTitle()) ? topic.getTitle() : topic.getContentAbstract());
            // Cards are a fixed 140 dp wide with an 8 dp gap, and content wider than the row is
            // reached by scrolling.
            LayoutParams lp = new LayoutParams(dp(140), LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(8);
            mTopicLayout.addView(topicView, lp);
            topicView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainDynamicDetailFragment fragment = new MainDynamicDetailFragment(topic.getId(), 0, false);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, fragment);
                }
            });
        }
    }
}
