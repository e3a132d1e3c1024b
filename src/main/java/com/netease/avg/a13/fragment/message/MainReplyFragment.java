/*
 * Shows a three-tab pager of reply messages: game replies, topic replies and @ mentions, each with
 * an unread badge, plus a read-all button. The constructor stores the three unread counts and the
 * starting tab. onViewCreated then builds the three child fragments, selects the starting tab
 * through changePos and marks that tab read. Tab taps and read-all only set per-tab flags in
 * memory. The server is told which tabs were read in onDestroyView, and each non-null response
 * posts a ReadMessageEvent on EventBus. changePos is the one place that restyles the tab headers
 * and moves the pager.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.event.ReadMessageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainReplyFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.read_all)
    TextView mReadAll;

    @BindView(R.id.game_text)
    TextView mGameText;
    @BindView(R.id.game_text_line)
    View mGameTextLine;
    @BindView(R.id.game_num_layout)
    View mGameNumLayout;
    @BindView(R.id.game_num_text)
    TextView mGameNum;

    @BindView(R.id.topic_text)
    TextView mTopicText;
    @BindView(R.id.topic_text_line)
    View mTopicTextLine;
    @BindView(R.id.topic_num_layout)
    View mTopicNumLayout;
    @BindView(R.id.topic_num_text)
    TextView mTopicNum;

    @BindView(R.id.at_text)
    TextView mAtText;
    @BindView(R.id.at_text_line)
    View mAtTextLine;
    @BindView(R.id.at_num_layout)
    View mAtNumLayout;
    @BindView(R.id.at_num_text)
    TextView mAtNum;

    /**
     * Starting tab: 0 is game, 1 is topic, and any other value is the @ tab, because changePos and
     * onViewCreated both fall through to it.
     */
    private int mPosition;

    /**
     * Unread counts per tab, taken from the constructor. Their sum decides whether read-all is
     * enabled, and read-all sets all three to 0.
     */
    private int mGameNumber;
    private int mTopicNumber;
    private int mAtNumber;
    /**
     * Set when a tab is opened or read-all succeeds. onDestroyView sends one read request for each
     * flag that is true. Nothing here sets them back to false.
     */
    private boolean mHadReadGame;
    private boolean mHadReadTopic;
    private boolean mHadReadAt;

    /**
     * Pages in tab order. Index i must match the tab index that changePos passes to
     * setCurrentItem.
     */
    private List<Fragment> mViewList = new ArrayList<Fragment>();

    private Adapter mAdapter;
    /**
     * Kept so that changePos can call scrollToTpo on the selected tab's fragment.
     */
    private GameReplyMessageFragment mGameFragment;
    private TopicReplyMessageFragment mTopicFragment;
    private AtMessageFragment mAtMessageFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.replys_message_fragment_layout, container, false);
    }

    /**
     * Only stores the values, because the views do not exist yet. onViewCreated applies them.
     */
    @SuppressLint("ValidFragment")
    public MainReplyFragment(int gameNum, int topicNum, int atNum, int position) {
        mGameNumber = gameNum;
        mTopicNumber = topicNum;
        mAtNumber = atNum;
        mPosition = position;
    }

    /**
     * Leaves all counts at 0 and the position at 0, so the game tab opens and read-all is dimmed.
     */
    @SuppressLint("ValidFragment")
    public MainReplyFragment() {

    }

    /**
     * The alpha doubles as the enabled flag, because click ignores read-all while the alpha is
     * below 1. For example, counts 0, 2 and 0 sum to 2, giving alpha 1. After read-all zeroes
     * them, the sum is 0 and the alpha drops to 0.5.
     */
    private void buildReadAllText() {
        if (mTopicNumber + mGameNumber + mAtNumber > 0) {
            mReadAll.setAlpha(1f);
        } else {
            mReadAll.setAlpha(0.5f);
        }
    }

    /**
     * First gives all three headers the unselected look (hidden underline, color_99, boldText1),
     * then gives the selected look to one of them: 0 is game, 1 is topic, and any other index is
     * @. It also scrolls that tab's list with scrollToTpo and animates the pager to the tab. The
     * child fragments must already exist, so this has to run after onViewCreated has created them.
     */
    private void changePos(int index) {
        mGameTextLine.setVisibility(View.INVISIBLE);
        mTopicTextLine.setVisibility(View.INVISIBLE);
        mAtTextLine.setVisibility(View.INVISIBLE);
        mGameText.setTextColor(getResources().getColor(R.color.color_99));
        mTopicText.setTextColor(getResources().getColor(R.color.color_99));
        mAtText.setTextColor(getResources().getColor(R.color.color_99));
        CommonUtil.boldText1(mGameText);
        CommonUtil.boldText1(mTopicText);
        CommonUtil.boldText1(mAtText);
        if (index == 0) {
            mGameTextLine.setVisibility(View.VISIBLE);
            mGameText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mGameText);
            mGameFragment.scrollToTpo();
            mViewPager.setCurrentItem(0, true);
        } else if (index == 1) {
            mTopicTextLine.setVisibility(View.VISIBLE);
            mTopicText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mTopicText);
            mTopicFragment.scrollToTpo();
            mViewPager.setCurrentItem(1, true);
        } else {
            mAtTextLine.setVisibility(View.VISIBLE);
            mAtText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mAtText);
            mAtMessageFragment.scrollToTpo();
            mViewPager.setCurrentItem(2, true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Collapses the base class's status bar spacer to zero height on this page.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Cleared first so that a recreated view does not append a second set of pages.
        mViewList.clear();
        mGameFragment = new GameReplyMessageFragment();
        // Each child gets this fragment's mXParentPageParamBean as its parent page info.
        mGameFragment.setParentPageParamInfo(mXParentPageParamBean);
        mTopicFragment = new TopicReplyMessageFragment();
        mTopicFragment.setParentPageParamInfo(mXParentPageParamBean);
        mAtMessageFragment = new AtMessageFragment();
        mAtMessageFragment.setParentPageParamInfo(mXParentPageParamBean);
        mViewList.add(mGameFragment);
        mViewList.add(mTopicFragment);
        mViewList.add(mAtMessageFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        // A limit of 3 covers both other pages, so all three tabs stay alive and switching tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter);

        // Must come after setAdapter, because changePos calls setCurrentItem and scrollToTpo on
        // the fragments created above.
        changePos(mPosition);
        CommonUtil.buildMessageNum(getActivity(), mGameNumLayout, mGameNum, mGameNumber);
        CommonUtil.buildMessageNum(getActivity(), mTopicNumLayout, mTopicNum, mTopicNumber);
        CommonUtil.buildMessageNum(getActivity(), mAtNumLayout, mAtNum, mAtNumber);
        // Opening a tab counts as reading it. This uses the same mapping as changePos, so position
        // 5 both selects and marks the @ tab.
        if (mPosition == 0) {
            readGameMessage();
        } else if (mPosition == 1) {
            readTopicMessage();
        } else {
            readAtMessage();
        }
        buildReadAllText();
    }

    @OnClick({R.id.read_all, com.netease.a13.R.id.ic_back, R.id.topic_layout, R.id.game_layout, R.id.at_layout})
    public void click(View view) {
        // For each tab and for read-all, a missing network shows a toast and returns early,
        // leaving the selection and the read flags unchanged.
        switch (view.getId()) {
            case R.id.game_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // The tab is marked read before switching, so the request goes out in
                // onDestroyView even if the user leaves at once.
                readGameMessage();
                changePos(0);
                break;
            case R.id.topic_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readTopicMessage();
                changePos(1);
                break;
            case R.id.at_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readAtMessage();
                changePos(2);
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.read_all:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // An alpha below 1 means all counts were zero at the last buildReadAllText, so
                // there is nothing to clear.
                if (mReadAll.getAlpha() < 1) {
                    return;
                }
                // The counts are zeroed before buildReadAllText so that it dims the button. Badges
                // clear and events post right away, while the server requests still wait for
                // onDestroyView.
                mGameNumber = 0;
                mTopicNumber = 0;
                mAtNumber = 0;

                readGameMessage();
                EventBus.getDefault().post(new ReadMessageEvent(2));
                CommonUtil.buildMessageNum(getActivity(), mGameNumLayout, mGameNum, 0);
                readTopicMessage();
                EventBus.getDefault().post(new ReadMessageEvent(3));
                CommonUtil.buildMessageNum(getActivity(), mTopicNumLayout, mTopicNum, 0);
                readAtMessage();
                EventBus.getDefault().post(new ReadMessageEvent(3));
                CommonUtil.buildMessageNum(getActivity(), mAtNumLayout, mAtNum, 0);
                buildReadAllText();
                break;
        }
    }

    /**
     * 阅读游戏评论消息
     */
    private void readGameMessage() {
        // Only records the read. The request is sent in onDestroyView.
        mHadReadGame = true;
    }

    /**
     * 阅读话题評論消息
     */
    private void readTopicMessage() {
        mHadReadTopic = true;
    }

    /**
     * 阅读@消息
     */
    private void readAtMessage() {
        mHadReadAt = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sends one PUT with an empty body for each flag that is set. A failure is ignored, and a
        // null response posts no event. The callbacks run after the view is gone, so they touch
        // only EventBus and no views.
        if (mHadReadTopic) {
            OkHttpManager.getInstance().putAsyn("http://api.example/portal-api/message/reply/topic/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    if (baseBean != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(3));
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

        if (mHadReadGame) {
            OkHttpManager.getInstance().putAsyn("http://api.example/portal-api/message/reply/game/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    if (baseBean != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(2));
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
        if (mHadReadAt) {
            OkHttpManager.getInstance().putAsyn("http://api.example/portal-api/message/at/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean baseBean) {
                    if (baseBean != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(2));
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    @Override
    protected String setClassName() {
        // Gives the base fragment an empty class name.
        return "";
    }

    /**
     * Serves pages straight from mViewList, so the page count and order follow the list built in
     * onViewCreated.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets one string resource, and every other position gets the other.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            }
            return getResources().getString(R.string.community_new_topic);
        }
    }

    @Override
    public void setPageParamInfo() {
        // The page fields are set after super.setPageParamInfo(), so these values are the ones
        // left on mPageParamBean.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-回复我的");
        mPageParamBean.setPageUrl("/m/me/message/reply");
        mPageParamBean.setPageDetailType("me_message_reply");
        mPageParamBean.setPageType("WEBSITE");
    }
}
