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

/**
 * Two tabs: received likes (index 0) and new follows (index 1), each with an unread badge. The
 * server is told about read tabs when the view is destroyed.
 */
public class MainLikeFragment extends BaseFragment {

    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.game_text)
    TextView mLikeText;
    @BindView(R.id.topic_text)
    TextView mFoucsText;
    @BindView(R.id.game_text_line)
    View mLikeTextLine;
    @BindView(R.id.topic_text_line)
    View mFoucsTextLine;
    @BindView(R.id.game_num_text)
    TextView mLikeNum;
    @BindView(R.id.game_num_layout)
    View mLikeNumLayout;
    @BindView(R.id.topic_num_text)
    TextView mFoucsNum;
    @BindView(R.id.topic_num_layout)
    View mFoucsNumLayout;
    @BindView(R.id.read_all)
    TextView mReadAll;

    private int mLikeNumber;
    private int mFoucsNumber;

    /**
     * The starting tab. Any value other than 0 is treated as tab 1.
     */
    private int mPosition;

    private boolean mHadReadAll;
    private boolean mHadReadLike;
    private boolean mHadReadFoucs;

    private LikeMessageFragment mGameFragment;
    private FoucsMessageFragment mTopicFragment;
    private List<Fragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;

    @SuppressLint("ValidFragment")
    public MainLikeFragment() {
    }

    @SuppressLint("ValidFragment")
    public MainLikeFragment(int likeNumber, int foucsNumber, int position) {
        mLikeNumber = likeNumber;
        mFoucsNumber = foucsNumber;
        mPosition = position;
    }

    /**
     * Alpha doubles as the enabled state: a read_all click returns early while alpha is below 1.
     */
    private void buildReadAllText() {
        if (mFoucsNumber + mLikeNumber > 0) {
            mReadAll.setAlpha(1);
        } else {
            mReadAll.setAlpha(0.5f);
        }
    }

    /**
     * Resets both tabs first, then highlights one. Any pos other than 0 selects tab 1.
     */
    private void changePos(int pos) {
        mLikeTextLine.setVisibility(View.INVISIBLE);
        mFoucsTextLine.setVisibility(View.INVISIBLE);
        mLikeText.setTextColor(getResources().getColor(R.color.color_99));
        mFoucsText.setTextColor(getResources().getColor(R.color.color_99));
        CommonUtil.boldText1(mLikeText);
        CommonUtil.boldText1(mFoucsText);
        if (pos == 0) {
            mLikeTextLine.setVisibility(View.VISIBLE);
            mLikeText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mLikeText);
            mViewPager.setCurrentItem(0, true);
        } else {
            mFoucsTextLine.setVisibility(View.VISIBLE);
            mFoucsText.setTextColor(getResources().getColor(R.color.color_33));
            CommonUtil.boldText(mFoucsText);
            mViewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Only sets the flag. The server request is sent in onDestroyView.
     */
    private void readLikeMessage() {
        mHadReadLike = true;
    }

    private void readFoucsMessage() {
        mHadReadFoucs = true;
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.read_all, R.id.topic_layout, R.id.game_layout})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.game_layout:
                // While offline, switching tabs is refused with a toast and no counts change.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                readLikeMessage();
                EventBus.getDefault().post(new ReadMessageEvent(1));
                // Starting on tab 1 and then opening tab 0 means both tabs have been seen.
                // Read-all is set and the follow badge is cleared, while the like badge is left as
                // it is.
                if (mPosition == 1 || mHadReadAll) {
                    mHadReadAll = true;
                    EventBus.getDefault().post(new ReadMessageEvent(1));
                    CommonUtil.buildMessageNum(getActivity(), mFoucsNumLayout, mFoucsNum, 0);
                    mFoucsNumber = 0;
                    buildReadAllText();
                }
                changePos(0);
                break;
            case R.id.topic_layout:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                EventBus.getDefault().post(new ReadMessageEvent(4));
                readFoucsMessage();
                // This mirrors the like branch: starting on tab 0 and then opening tab 1 clears
                // the like badge.
                if (mPosition == 0 || mHadReadAll) {
                    mHadReadAll = true;
                    readLikeMessage();
                    EventBus.getDefault().post(new ReadMessageEvent(4));
                    CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, 0);
                    mLikeNumber = 0;
                    buildReadAllText();
                }
                changePos(1);
                break;
            case R.id.read_all:
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // A dimmed button means nothing is unread, so the click does nothing.
                if (mReadAll.getAlpha() < 1) {
                    return;
                }
                // Counts are zeroed before buildReadAllText so the button dims afterwards.
                mLikeNumber = 0;
                mFoucsNumber = 0;
                readLikeMessage();
                EventBus.getDefault().post(new ReadMessageEvent(1));
                CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, 0);

                readFoucsMessage();
                EventBus.getDefault().post(new ReadMessageEvent(4));
                CommonUtil.buildMessageNum(getActivity(), mFoucsNumLayout, mFoucsNum, 0);
                buildReadAllText();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.likes_fragment_main_layout, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }
        // mViewList outlives the view. Without clearing it, a recreated view would append a second
        // pair of pages.
        mViewList.clear();

        mGameFragment= new LikeMessageFragment();
        mGameFragment.setParentPageParamInfo(mPageParamBean);
        mTopicFragment = new FoucsMessageFragment();
        mTopicFragment.setParentPageParamInfo(mPageParamBean);

        mViewList.add(mGameFragment);
        mViewList.add(mTopicFragment);

        // The pages are nested fragments, so they use the child fragment manager.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // changePos calls setCurrentItem, so the adapter must already be set.
        changePos(mPosition);

        CommonUtil.boldText(mTitle);
        mTitle.setText("赞与关注");
        mLikeText.setText("收到的赞");
        mFoucsText.setText("新增关注");
        // read_all is hidden here, but buildReadAllText still updates its alpha.
        mReadAll.setVisibility(View.GONE);
        CommonUtil.buildMessageNum(getActivity(), mLikeNumLayout, mLikeNum, mLikeNumber);
        CommonUtil.buildMessageNum(getActivity(), mFoucsNumLayout, mFoucsNum, mFoucsNumber);

        // The starting tab counts as read as soon as it is shown.
        if (mPosition == 0) {
            readLikeMessage();
        } else {
            readFoucsMessage();
        }
        buildReadAllText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A PUT is sent only for tabs that were opened. The callbacks touch no views, so running
        // them after the view is gone is fine.
        if (mHadReadLike) {
            OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/message/like/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(4));
                    }
                }

                @Override
                public void onFailure(String e) {
                }
            });
        }
        if (mHadReadFoucs) {
            OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/message/focus/read", "", new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    if (response != null) {
                        EventBus.getDefault().post(new ReadMessageEvent(4));
                    }
                }

                @Override
                public void onFailure(String e) {
                }
            });
        }

        // Offline, no events are produced here, though the PUT requests above are still issued.
        if (NetWorkUtils.getNetWorkType(getContext()) != NetWorkUtils.NetWorkType.NONE) {
            if (mHadReadAll) {
                EventBus.getDefault().post(new ReadMessageEvent(1));
                EventBus.getDefault().post(new ReadMessageEvent(4));
            } else {
                if (mPosition == 0) {
                    EventBus.getDefault().post(new ReadMessageEvent(1));
                } else {
                    EventBus.getDefault().post(new ReadMessageEvent(4));
                }
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的消息-收到的赞");
        mPageParamBean.setPageUrl("/me/message/like");
        mPageParamBean.setPageDetailType("me_message_like");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    class Adapter extends FragmentPagerAdapter {


        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // List order fixes the tab index: 0 is likes, 1 is follows.
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The visible tab labels are the text views set in onViewCreated, not these titles.
            return position == 0 ? getResources().getString(R.string.community_hot_topic) : getResources().getString(R.string.community_new_topic);
        }
    }
}
