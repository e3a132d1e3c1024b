/*
 * Shows one role's detail card. It fetches the role together with its gifts, rankings, voices and
 * album in one request, then fills a collapsing header and a tabbed pager of child fragments.
 * onViewCreated registers for events, builds five default pages and starts loadRoleInfo. A
 * successful response is stored in mRoleDetail and bindData is posted through mHandler; bindData
 * themes the header, picks a reserve or a normal page set and hands each page its slice of the
 * data. Gift, log-in, card box, FuDai and topic events re-run the same load-and-bind path.
 * mPageFragments is read live by the pager adapter, the page listener and both page-set builders,
 * so it must only change together with notifyDataSetChanged.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.GiftPopView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.fragment.aichat.AiChatPageFragment;
import com.netease.avg.a13.fragment.my.MyFragment;
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.MediaPlayerManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * With the no-arg constructor mRoleId stays 0 and mToPos stays -1, so the request targets role 0
 * unless one of the other constructors is used.
 */
public class MainRoleCardFragment extends BaseFragment
{
    /**
     * Top bar over the painting; onScroll switches it between a transparent background with a
     * white back icon and an opaque, themed background once the header is nearly collapsed.
     */
    @BindView(R.id.header_layout_1)
    View                   mHeaderView;

    /**
     * Holds the role painting; onViewCreated sets its height to 1.5 times A13LogManager.mWidth
     * whenever that width is positive.
     */
    @BindView(R.id.img_layout)
    FrameLayout            mImgLayout;

    @BindView(R.id.role_img)
    ImageView              mRoleImg;

    /**
     * Card frame drawn over the painting. Its drawable follows card levels 0 to 4, and it is
     * hidden for -1 or any other level.
     */
    @BindView(R.id.role_img_bg)
    ImageView              mRoleImgBg;

    /**
     * Collapsing container for the header and the pager. It is made visible 300 ms after bindData
     * starts, and it learns which page scrolls through setCurrentScrollableContainer.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager        scrollableLayout;

    /**
     * Stats row that bindData shows for normal roles and hides for reserve roles.
     */
    @BindView(R.id.three_item_layout)
    View                   mThreeItemLayout;

    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;

    @BindView(R.id.tab_line)
    View                   mTabLine;

    /**
     * Connected to mTabs in bindData through setViewPager, after the titles for the chosen page
     * set are known.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager      mViewPager;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView              mIcBack;

    /**
     * Chip row under the role name, limited to 3 lines and rebuilt from scratch on each bindData.
     */
    @BindView(R.id.name_info_layout)
    MaxLineFlowLayout      mNameInfoLayout;

    @BindView(R.id.total_num)
    TextView               mTotalNum;

    @BindView(R.id.month_total_num)
    TextView               mMonthTotalNum;

    @BindView(R.id.month_rank_num)
    TextView               mMonthRankNum;

    @BindView(R.id.ai_chat)
    TextView               mAiChat;

    @BindView(R.id.pay_card)
    TextView               mPayCard;

    @BindView(R.id.title_text)
    TextView               mTitleText;

    @BindView(R.id.base_layout)
    FrameLayout            mBaseLayout;

    @BindView(R.id.pay_card_layout)
    View                   mPayCardLayout;

    @BindView(R.id.to_my_card)
    TextView               mToMyCard;

    /**
     * Shows "第 n 名" or "未上榜" for the user's rank in the scope picked by mRankType.
     */
    @BindView(R.id.my_top_rank)
    TextView               mMyTopRank;

    /**
     * Label for the rank scope (week, month or total). bindPayCard rewrites it whenever the scope
     * changes.
     */
    @BindView(R.id.my_card_info)
    TextView               mMyCardInfo;

    /**
     * AI chat entry, visible only when the role info carries a non-empty AI avatar.
     */
    @BindView(R.id.ai_chat_rl)
    LinearLayout           mAiChatRl;

    @BindView(R.id.play_card_rl)
    LinearLayout           mPayCardRl;

    /**
     * Content view of the gift popup, created together with mGiftPopView on the first tap. It is
     * kept so that PaySucEvent can reload its data in place.
     */
    private GiftPopView    mA13GiftPopView;

    /**
     * Data from the last response that carried any; a later response without data leaves it
     * unchanged.
     */
    private RoleDetailBean.DataBean mRoleDetail;

    /**
     * Gifts offered in the popup; bindData clears and refills it on each bind using the id and
     * sUseWebpAni filter.
     */
    private List<RoleDetailBean.DataBean.RoleGiftListBean> mGiftList = new ArrayList<>();

    /**
     * Live backing list of the pager: getCount and getItem read it directly, and onPageScrolled
     * casts each entry to ScrollableContainer, so every page added here must implement that
     * interface.
     */
    private List<BaseFragment>                             mPageFragments = new ArrayList<>();

    private RoleFansRankFragment                           roleFansRankFragment;

    private RoleConfessionListFragment                     roleConfessionListFragment;

    private RoleSummaryFragment                            roleSummaryFragment;

    private RoleVoicesFragment                             roleVoicesFragment;

    private RoleAlbumFragment                              roleAlbumFragment;

    private PagerAdapter                                   mPagerAdapter;

    /**
     * Default tab titles matching the five default pages. bindReserve and bindNormal replace the
     * array before bindData hands it to mTabs.
     */
    private String[]                                       mTitles               = { "粉丝榜", "表白墙", "资料",
            "声音", "相册" };

    /**
     * Tab text colours for ordinary roles: selected dark grey and unselected light grey.
     */
    private static int     COLOR_TEXT_NORMAL     = 0xff333333;

    private static int     COLOR_TEXT_UN_SELECT  = 0xff999999;

    /**
     * Gold text colour for popular roles. The two _POPULAR variants below keep the same RGB, with
     * alpha 0x66 for unselected tabs and 0x19 for the tab divider line.
     */
    public static int     COLOR_TEXT_NORMAL_POPULAR = 0xffCAAA6B;

    public static int     COLOR_TEXT_UN_SELECT_POPULAR = 0x66CAAA6B;

    public static int     COLOR_TEXT_UN_SELECT_POPULAR_10 = 0x19CAAA6B;

    /**
     * Created in onViewCreated and passed to A13AudioPlayManager, so playback messages come back
     * through handleMessage.
     */
    private ViewHandler    mViewHandler;

    /**
     * Loaded from play_music on the first voice tap and then reused for every later toggle.
     */
    private AnimationDrawable mPlayAnim;

    /**
     * Icon inside the voice chip. It is null when the role has no audio, which makes
     * clickRoleVoice return early.
     */
    private ImageView mRoleVoice;

    /**
     * 1 while the role voice is playing, 0 otherwise. clickRoleVoice toggles it, and ViewHandler
     * clears it when playback ends.
     */
    private int                            mPlaying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only inflates the layout; all setup is done in onViewCreated.
        return inflater.inflate(R.layout.fragment_main_persion_layout, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops MediaPlayerManager playback as the view goes away.
        MediaPlayerManager.stop();
        // Pairs with the register call in onViewCreated; without it, later events would still
        // reach this fragment and trigger loadRoleInfo after its view is gone.
        EventBus.getDefault()
                .unregister(this);
        if (mA13GiftPopView != null)
        {
            // Drops the popup content reference; mGiftPopView itself is not cleared here.
            mA13GiftPopView = null;
        }
        // A bind posted by a response that already arrived would otherwise run bindData after the
        // view was destroyed.
        if (mHandler != null && mBindDataRunnable != null)
        {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    /**
     * Reloads after a gift is sent so that sugar totals and rankings are refreshed from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent event)
    {
        if (event != null)
        {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event)
    {
        // Only a log-in (mLogin true) triggers a reload. Log-out events are ignored, so the last
        // loaded user data stays on screen.
        if (event != null && event.mLogin)
        {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCardBoxEvent event)
    {
        if (event != null)
        {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event)
    {
        if (event != null)
        {
            loadRoleInfo(mRoleId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event)
    {
        if (event != null)
        {
            loadRoleInfo(mRoleId);
        }
    }

    /**
     * Only dismisses the gift popup; the PopupWindow is kept and shown again on the next tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClosePopViewEvent event)
    {
        if (event != null)
        {
            if (mGiftPopView != null && mGiftPopView.isShowing())
            {
                mGiftPopView.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySucEvent event)
    {
        if (event != null)
        {
            // Payment success refreshes the open popup's data without reloading the role.
            if (mA13GiftPopView != null)
            {
                mA13GiftPopView.reLoadData();
            }
        }
    }

    /**
     * Fragments need a public no-arg constructor for re-creation; with this one mRoleId stays 0.
     */
    @SuppressLint("ValidFragment")
    public MainRoleCardFragment()
    {

    }

    @SuppressLint("ValidFragment")
    public MainRoleCardFragment(int roleId)
    {
        this.mRoleId = roleId;
    }

    /**
     * toPos is a tab index applied once by the delayed selection in bindData and then reset to -1,
     * which means "keep the current tab".
     */
    @SuppressLint("ValidFragment")
    public MainRoleCardFragment(int roleId, int toPos)
    {
        this.mRoleId = roleId;
        mToPos = toPos;
    }

    /**
     * Given to every fans rank page. When that page switches scope, it stores the position in
     * mRankType and re-binds the pay card row.
     */
    private RoleFansRankFragment.PositionChangeListener             mPositionChangeListener;

    /**
     * 0 selects the week rank, 1 the month rank, and any other value the total rank, as read by
     * bindPayCard.
     */
    private int                                            mRankType;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the request starts, so events arriving while it is in flight already
        // trigger a reload.
        EventBus.getDefault()
                .register(this);
        mPositionChangeListener = new RoleFansRankFragment.PositionChangeListener()
        {
            @Override
            public void posChange(int position)
            {
                mRankType = position;
                bindPayCard();
            }
        };
        // Kept in a field so that onDestroyView can remove a pending run from mHandler.
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };
        // The loading view is shown before the request; bindData dismisses it after a 300 ms
        // delay.
        showLoadingView(1);
        loadRoleInfo(mRoleId);
        // Five default pages in the same order as the five default titles; once data arrives,
        // bindReserve or bindNormal may swap them out.
        roleFansRankFragment = new RoleFansRankFragment();
        roleFansRankFragment.setParentPageParamInfo(mPageParamBean);
        roleFansRankFragment.setPositionChangeListener(mPositionChangeListener);
        mPageFragments.add(roleFansRankFragment);
        roleConfessionListFragment = new RoleConfessionListFragment();
        roleConfessionListFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleConfessionListFragment);
        roleSummaryFragment = new RoleSummaryFragment();
        roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleSummaryFragment);
        roleVoicesFragment = new RoleVoicesFragment();
        roleVoicesFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleVoicesFragment);
        roleAlbumFragment = new RoleAlbumFragment();
        roleAlbumFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleAlbumFragment);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 4 with five pages keeps every page alive at once, since no page is ever more
        // than four positions away from the current one.
        mViewPager.setOffscreenPageLimit(4);
        mPagerAdapter.notifyDataSetChanged();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Moves the tab indicator with the swipe offset.
                mTabs.scroll(position, positionOffset);
                // Gives the header container the page under the swipe as its scroll target; a page
                // that is not a ScrollableContainer would throw ClassCastException here.
                scrollableLayout.setCurrentScrollableContainer(
                        (HeaderScrollHelper.ScrollableContainer) mPageFragments.get(position));
                // Remembered so that the delayed selection in bindData can return to this page
                // after the tabs are rebuilt.
                mLastPos = position;
            }

            @Override
            public void onPageSelected(int position)
            {
                mTabs.changeTabColor(position);
                // The instanceof check matters because after bindReserve index 1 holds the voices
                // page, so the confession load only fires in the normal page set.
                if (position == 1 && mPageFragments != null && mPageFragments.size() >= 1
                        && mPageFragments.get(1) instanceof RoleConfessionListFragment)
                {
                    ((RoleConfessionListFragment) mPageFragments.get(1)).needLoadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        mViewHandler = new ViewHandler(this);
        // Example: with mWidth 1080 the painting area gets a height of 1620 px; if mWidth is 0,
        // the layout height is left unchanged.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgLayout.getLayoutParams();
        if (params != null && A13LogManager.mWidth > 0)
        {
            params.height = (int) (A13LogManager.mWidth * 1.5);
            mImgLayout.setLayoutParams(params);
        }
        // Retry from the empty view: hide it, show loading and repeat the same request.
        setEmptyListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    showEmptyView(false);
                    showLoadingView1();
                    loadRoleInfo(mRoleId);
                }
                catch (Exception e)
                {
                }
            }
        });
        // Initial label matching the default mRankType of 0, before any response arrives.
        mMyCardInfo.setText("周榜");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo()
    {
        // Page info for this screen: a fixed page name, a path built from the role id, a detail
        // type and a page type.
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色详情");
        mPageParamBean.setPageUrl("/character/" + mRoleId);
        mPageParamBean.setPageDetailType("character_detail");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Reacts to playback messages by resetting the voice chip to its idle icon. The weak reference
     * lets the fragment be collected while messages are still queued.
     */
    static class ViewHandler extends Handler
    {
        WeakReference<MainRoleCardFragment> mFragment;

        ViewHandler(MainRoleCardFragment fragment)
        {
            mFragment = new WeakReference<MainRoleCardFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg != null)
            {
                // AudioPlayer.MSG_END and a message with what equal to 5 both end the animation in
                // the same way.
                if (msg.what == AudioPlayer.MSG_END || msg.what == 5 )
                {
                    try
                    {
                        // If the fragment has already been collected, get() returns null and the
                        // resulting exception is caught, so the message is dropped. A null
                        // mRoleVoice means there is no chip to reset.
                        if (mFragment.get().mRoleVoice != null)
                        {
                            mFragment.get().mPlaying = 0;
                            mFragment.get().mPlayAnim.stop();
                            mFragment.get().mRoleVoice.setImageDrawable(mFragment.get().getActivity()
                                    .getResources().getDrawable(R.drawable.play_normai_bg));
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    /**
     * Role shown by this card; it is used in the request URL, in the page path and by the
     * confession page.
     */
    private int       mRoleId = 0;

    private void loadRoleInfo(final int roleId)
    {
        HashMap<String, String> params = new HashMap<>();
        // The filter value is a comma-joined list of the response sections to include, for example
        // "roleInfo,userRoleInfo,...,album".
        StringBuilder builder2 = new StringBuilder();
        builder2.append("roleInfo");
        builder2.append(",");
        builder2.append("userRoleInfo");
        builder2.append(",");
        builder2.append("userRoleInfo");
        builder2.append(",");
        builder2.append("roleGiftList");
        builder2.append(",");
        builder2.append("weekRankingList");
        builder2.append(",");
        builder2.append("monthRankingList");
        builder2.append(",");
        builder2.append("totalRankingList");
        builder2.append(",");
        builder2.append("voice");
        builder2.append(",");
        builder2.append("album");
        params.put("filter", builder2.toString());
        // The same fixed gameId is sent with every request, whatever the role.
        params.put("gameId", "1593");
        OkHttpManager.getInstance()
                .getAsyn("http://api.example/avg-portal-api/game-role/" + roleId, params, new ResultCallback<RoleDetailBean>()
                {
                    @Override
                    public void onFailure(String msg)
                    {
                        // A network failure leaves mRoleDetail untouched and only goes through
                        // loadDataFail.
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(RoleDetailBean response)
                    {
                        if (response != null && response.getData() != null)
                        {
                            mRoleDetail = response.getData();
                            // A non-empty brief is a JSON string parsed into BriefBean, which then
                            // gets the role name. A brief that cannot be parsed leaves the new
                            // role info without a BriefBean.
                            if (response.getData().getRoleInfo() !=null
                                    && !TextUtils.isEmpty(response.getData().getRoleInfo()
                                    .getBrief()))
                            {
                                try
                                {
                                    RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new Gson().fromJson(response
                                            .getData().getRoleInfo().getBrief(), RoleDetailBean.DataBean.RoleInfoBean.BriefBean.class);
                                    briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                                    mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                                }
                                catch (Exception e)
                                {
                                }
                            } else if (response.getData().getRoleInfo() != null) {
                                // With an empty brief, a blank BriefBean that carries only the
                                // role name is attached instead, so role info always has a
                                // BriefBean in this branch.
                                RoleDetailBean.DataBean.RoleInfoBean.BriefBean briefBean = new RoleDetailBean.DataBean.RoleInfoBean.BriefBean();
                                briefBean.setName(mRoleDetail.getRoleInfo().getRoleName());
                                mRoleDetail.getRoleInfo().setBriefBean(briefBean);
                            }
                        }
                        // Any state code other than 200000, or no detail or role info, shows the empty
                        // view with the server message or a fallback text. mRoleDetail is replaced
                        // only when the response carries data, so a failed reload keeps the
                        // earlier detail.
                        if (mRoleDetail == null || mRoleDetail.getRoleInfo() == null || (response != null && response
                                .getState() != null && response.getState()
                                .getCode() != Constant.NORMAL_CODE))
                        {
                            if (response != null && response.getState() != null && !TextUtils
                                    .isEmpty(response.getState().getMessage()))
                            {
                                setEmptyText(response.getState().getMessage());
                            } else
                            {
                                setEmptyText("角色卡片不存在");
                            }
                            setEmptyImg(R.drawable.empty_1);
                            showEmptyView(true);
                            return;
                        }
                        if (mHandler != null && mBindDataRunnable != null)
                        {
                            // Posted rather than called directly, so onDestroyView can still
                            // cancel it; this point is reached only with non-null role info and a
                            // normal state code.
                            mHandler.post(mBindDataRunnable);
                        }
                    }
                });
    }

    /**
     * Copied from roleInfo.getReserve in bindData; the value 1 selects the reserve page set and
     * hides the stats and pay card.
     */
    private int mIsReserve;

    /**
     * Last page reported by onPageScrolled; the delayed selection in bindData uses it to keep the
     * user's tab across reloads.
     */
    private int mLastPos;

    /**
     * Target tab from the constructor; -1 means none, and it is reset to -1 after it has been
     * applied once.
     */
    private int mToPos = -1;

    private Runnable mBindDataRunnable;


    @SuppressLint("SetTextI18n")
    private void bindData()
    {
        // Returns quietly if the fragment is detached, the views are gone, the activity is missing
        // or no detail was loaded.
        if (isDetached() || mTabs == null || getActivity() == null || mRoleDetail == null)
        {
            return;
        }
        // The loading view is dismissed and the container is shown after the same 300 ms delay, so
        // the views swap at the same moment.
        dismissLoadingViewDelay(300);
        if (mHandler != null)
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        scrollableLayout.setVisibility(View.VISIBLE);
                    }
                    catch (Exception e)
                    {
                    }
                }
            }, 300);
        }
        CommonUtil.boldText(mMonthRankNum);
        CommonUtil.boldText(mMonthTotalNum);
        CommonUtil.boldText(mTotalNum);
        if (mRoleDetail.getRoleInfo() != null && getActivity() != null)
        {
            mIsReserve = mRoleDetail.getRoleInfo().getReserve();
            ImageLoadManager.getInstance().loadUrlImage3(this, mRoleDetail
                    .getRoleInfo().getPainting(), mRoleImg);
            mRoleImgBg.setVisibility(View.VISIBLE);
            // Example: card level 2 shows card_2 over the painting; level -1 or 7 hides the frame.
            switch (mRoleDetail.getRoleInfo().getCardLevel()) {
                case 0:
                    mRoleImgBg.setImageResource(R.drawable.card_0);
                    break;
                case 1:
                    mRoleImgBg.setImageResource(R.drawable.card_1);
                    break;
                case 2:
                    mRoleImgBg.setImageResource(R.drawable.card_2);
                    break;
                case 3:
                    mRoleImgBg.setImageResource(R.drawable.card_3);
                    break;
                case 4:
                    mRoleImgBg.setImageResource(R.drawable.card_4);
                    break;
                case -1:
                default:
                    mRoleImgBg.setVisibility(View.GONE);
                    break;
            }
            // Example: a month rank of 3 is shown as "NO." followed by buildNum(3).
            mMonthRankNum.setText("NO."
                    + CommonUtil.buildNum(mRoleDetail.getRoleInfo().getMonthRank()));
            mMonthTotalNum.setText(CommonUtil
                    .buildNum(mRoleDetail.getRoleInfo().getMonthSugar()));
            mTotalNum.setText(CommonUtil.buildNum(mRoleDetail.getRoleInfo().getSugar()));
            mTitleText.setText(mRoleDetail.getRoleInfo().getRoleName());
            // Chip order: the name first, then the popular badge for popular roles, then the voice
            // chip when audio exists, then the popular tip for non-popular roles that have a tip.
            // removeAllViews keeps reloads from stacking duplicate chips.
            mNameInfoLayout.setMaxLine(3);
            mNameInfoLayout.removeAllViews();
            FrameLayout item = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_1, mNameInfoLayout, false);
            TextView name = (TextView) item.findViewById(R.id.name);
            CommonUtil.boldText(name);
            name.setText(mRoleDetail.getRoleInfo().getRoleName());
            mNameInfoLayout.addView(item);
            // Popular roles get a dark theme with gold text in the base, tab line, indicator and
            // pay card row; all other roles get a white theme with pink and blue accents.
            if (mRoleDetail.getRoleInfo().getIsPopular() == 1){
                FrameLayout item2 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_2, mNameInfoLayout, false);
                mNameInfoLayout.addView(item2);
                mBaseLayout.setBackgroundColor(Color.parseColor("#201202"));
                mTabLine.setBackgroundColor(COLOR_TEXT_UN_SELECT_POPULAR_10);
                mTabs.setIndicatorColor(COLOR_TEXT_NORMAL_POPULAR);
                mPayCardLayout.setBackgroundColor(Color.parseColor("#1A0E00"));
                mToMyCard.setTextColor(Color.parseColor("#CAAA6B"));
                mMyTopRank.setTextColor(Color.parseColor("#CAAA6B"));
                mMyCardInfo.setTextColor(Color.parseColor("#644F2C"));
            } else {
                mBaseLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabLine.setBackgroundColor(0xFFEEEBEE);
                mTabs.setIndicatorColor(0xFFF9627D);
                mPayCardLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mToMyCard.setTextColor(Color.parseColor("#288CFF"));
                mMyTopRank.setTextColor(Color.parseColor("#333333"));
                mMyCardInfo.setTextColor(Color.parseColor("#999999"));
            }
            // Refreshes the rank row for the current mRankType with the new user data.
            bindPayCard();
            if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAudio())){
                FrameLayout item1 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_4, mNameInfoLayout, false);
                mRoleVoice = (ImageView) item1.findViewById(R.id.img);
                mNameInfoLayout.addView(item1);
                item1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        clickRoleVoice();
                    }
                });
            }
            else
            {
                // Cleared when there is no audio, so clickRoleVoice cannot act on a chip from an
                // earlier bind.
                mRoleVoice = null;
            }
            if (mRoleDetail.getRoleInfo().getIsPopular() == 0 && !TextUtils.isEmpty(mRoleDetail.getRoleInfo().getPopularTip())){
                FrameLayout item3 = (FrameLayout) mInflater.inflate(R.layout.role_info_name_item_3, mNameInfoLayout, false);
                TextView tip = (TextView) item3.findViewById(R.id.popular_tip);
                View tipLayout = item3.findViewById(R.id.popular_tip_layout);
                tip.setText(mRoleDetail.getRoleInfo().getPopularTip());
                CommonUtil.setGradientBackground(tipLayout, getActivity(), 4, "#80000000");
                item3.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The tip opens its URL only when one is set; an empty URL makes the tap
                        // do nothing.
                        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getPopularUrl())) {
                            CommonUtil.openUrl(getActivity(), mRoleDetail.getRoleInfo().getPopularUrl(), mPageParamBean);
                        }
                    }
                });
                mNameInfoLayout.addView(item3);
            }
        }
        mGiftList.clear();
        if (mRoleDetail.getRoleGiftList() != null)
        {
            for (RoleDetailBean.DataBean.RoleGiftListBean giftListBean : mRoleDetail
                    .getRoleGiftList())
            {
                // Gifts with id 9 or less are always kept; higher ids are kept only when
                // sUseWebpAni is 1 or more. For example, id 12 with sUseWebpAni 0 is dropped. Null
                // entries are skipped.
                if (giftListBean != null
                        && (giftListBean.getId() <= 9 || AppConfig.sUseWebpAni >= 1))
                {
                    mGiftList.add(giftListBean);
                }
            }
        }
        // Reserve roles show only the profile and voice pages; all other roles go through
        // bindNormal with the full page set.
        if (mIsReserve == 1)
        {
            mThreeItemLayout.setVisibility(View.GONE);
            mPayCard.setVisibility(View.GONE);
            bindReserve();
        }
        else 
        {
            mThreeItemLayout.setVisibility(View.VISIBLE);
            mPayCard.setVisibility(View.VISIBLE);
            bindNormal();
        }
        // getRoleInfo is not null here because loadRoleInfo posts this bind only after checking
        // that.
        if (!TextUtils.isEmpty(mRoleDetail.getRoleInfo().getAiAvatar())){
            mAiChatRl.setVisibility(View.VISIBLE);
        } else {
            mAiChatRl.setVisibility(View.GONE);
        }
        if (mRoleDetail.getRoleInfo().getIsPopular() == 1){
            mTabs.setTextColor(COLOR_TEXT_NORMAL_POPULAR, COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        }
        // Set after bindReserve or bindNormal has replaced mTitles, so the tabs show the titles of
        // the chosen page set.
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        if (mRoleDetail != null && mHandler != null) {
            // Example: with mLastPos 2 and mToPos -1, the pager moves to 0 and then back to 2;
            // with mToPos 3 it ends on 3, and mToPos is cleared so later reloads keep the user's
            // tab.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int lastPos = mLastPos;
                        mTabs.scroll(0, 0f);
                        mViewPager.setCurrentItem(0);
                        mViewPager.setCurrentItem(lastPos);
                        if (mToPos != -1) {
                            mViewPager.setCurrentItem(mToPos);
                        }
                        mToPos = -1;
                    } catch (Exception e) {

                    }
                }
            }, 200);
            // The first page is the starting scroll target; onPageScrolled replaces it as the user
            // swipes.
            scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer)
                    mPageFragments.get(0));
            // The header stops collapsing at the status bar height plus the action bar height plus
            // 42 sp.
            scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity())
                    + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) + CommonUtil.sp2px(getActivity(), 42));
            if(mStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
                layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                mStatusBar.setLayoutParams(layoutParams);
            }
            scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                @Override
                public void onScroll(int currentY, int maxY) {
                    // The check keeps scroll callbacks after detach, or before data is ready, from
                    // touching the views.
                    if (mTitleText != null && isAdded() && mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                        // Example: with maxY 500, a currentY of 480 or more counts as collapsed
                        // and shows the themed title bar; 479 shows the transparent bar.
                        if (currentY + 20 >= maxY) {
                            mTitleText.setVisibility(View.VISIBLE);
                            if (mRoleDetail.getRoleInfo().getIsPopular() == 1) {
                                mHeaderView.setBackgroundColor(Color.parseColor("#201202"));
                                mIcBack.setImageResource(R.drawable.ic_back_popular);
                                mTitleText.setTextColor(COLOR_TEXT_NORMAL_POPULAR);
                            } else {
                                mHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                mTitleText.setTextColor(COLOR_TEXT_NORMAL);
                            }
                        } else {
                            mTitleText.setVisibility(View.GONE);
                            mHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                            mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the user's rank text for the scope in mRankType from getUserRoleInfo; it returns
     * early while no detail is loaded.
     */
    private void bindPayCard(){
        if (mRoleDetail == null) {
            return;
        }
        // Defaults used when the response has no user role info; a rank of -1 shows the unranked
        // text.
        int rank = -1;
        int count = 0;
        int rarity = -1;
        int haveCard = -1;
        RoleDetailBean.DataBean.RoleInfoBean roleInfoBean = mRoleDetail.getUserRoleInfo();
        if (roleInfoBean != null) {
            // The scope comes from the fans rank page through mPositionChangeListener, and the
            // label is updated together with the rank.
            if (mRankType == 0) {
                rank = roleInfoBean.getMyWeekRanking();
                mMyCardInfo.setText("周榜");
            } else if (mRankType == 1) {
                rank = roleInfoBean.getMyMonthRanking();
                mMyCardInfo.setText("月榜");
            } else {
                rank = roleInfoBean.getMyTotalRanking();
                mMyCardInfo.setText("总榜");
            }
            count = roleInfoBean.getSugarTotalAmount();
            rarity = roleInfoBean.getUserCurrentCardLevel();
            haveCard = roleInfoBean.getUserCardLevel();
        }
        // Ranks of 0 or less show "未上榜"; for example, rank 5 shows "第 5 名".
        if (rank <= 0) {
            mMyTopRank.setText("未上榜");
        } else {
            mMyTopRank.setText("第 " + rank + " 名");
        }
        String tip = "";
        if (haveCard >= 4) {
            tip = "已获得UR卡";
        } else if (haveCard == 3) {
            tip = "已获得SSR卡";
        } else if (haveCard == 2) {
            tip = "已获得SR卡";
        } else if (haveCard == 1) {
            tip = "已获得R卡";
        } else if (haveCard == 0) {
            tip = "已获得N卡";
        } else {
            tip = "未获得卡牌，距离N需10糖，";
        }
        if (haveCard != -1)
        {
            if (haveCard != rarity)
            {
                tip += "资格，";
            }
            else
            {
                tip += "，";
            }
        }
        if (count < 5000) {
            if (count >= 1000) {
                tip += "距离UR需" + (5000 - count) + "糖，";
            } else if (count >= 500) {
                tip += "距离SSR需" + (1000 - count) + "糖，";
            } else if (count >= 100) {
                tip += "距离SR需"  + (500 - count) + "糖，";
            } else if (count >= 10) {
                tip += "距离R需"  + (100 - count) + "糖，";
            }
        }
        SpannableString sString = new SpannableString("我的卡牌");
        UnderlineSpan uSpan = new UnderlineSpan();
        sString.setSpan(uSpan, 0, 4, 0);
    }

    /**
     * Replaces the pages with the profile page and, if the role has voices, the voices page, then
     * binds them.
     */
    private void bindReserve()
    {
        // With only one or two tabs, the strip wraps its content with 20 sp padding instead of
        // spanning the full width.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabs.getLayoutParams();
        if(lp != null){
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        mTabs.setLayoutParams(lp);
        mTabs.setPadding(CommonUtil.sp2px(getActivity(), 20));
        List<String> titles = new ArrayList<>();
        titles.add("资料");
        // The old fragments must be removed from the FragmentManager before the list is cleared;
        // removeAll iterates mPageFragments to find them.
        mPagerAdapter.removeAll();
        mPageFragments.clear();
        roleSummaryFragment = new RoleSummaryFragment();
        roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
        mPageFragments.add(roleSummaryFragment);
        // The voices page and its title are added only when the voice list is non-empty, so titles
        // and pages stay the same length.
        if (mRoleDetail.getVoice() != null && mRoleDetail.getVoice().getVoices() != null
                && mRoleDetail.getVoice().getVoices().size() > 0)
        {
            titles.add("声音");
            roleVoicesFragment = new RoleVoicesFragment();
            roleVoicesFragment.setParentPageParamInfo(mPageParamBean);
            mPageFragments.add(roleVoicesFragment);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop its old pages
        // and ask getItem for the new ones.
        mPagerAdapter.notifyDataSetChanged();
        mTitles = titles.toArray(new String[titles.size()]);
        roleSummaryFragment.bindData(mRoleDetail.getRoleInfo());
        if (mRoleDetail.getVoice() != null)
        {
            // Binds the voices page whenever a voice object exists, even when the list is empty
            // and the page was not added to the pager.
            roleVoicesFragment.bindData(mRoleDetail.getVoice().getVoices(), mRoleDetail
                    .getRoleInfo());
        }
    }

    private void bindNormal()
    {
        boolean hasVoice = false;
        List<String> titles = new ArrayList<>();
        titles.add("粉丝榜");
        titles.add("表白墙");
        titles.add("资料");
        // Example: 3 owned out of 10 voices gives the title "声音(3/10)". hasVoice is set only when
        // there is no voice data or the total is 0.
        if (mRoleDetail.getVoice() != null && mRoleDetail.getVoice().getTotal() > 0)
        {
            titles.add("声音(" + mRoleDetail.getVoice().getOwned() + "/" + mRoleDetail
                    .getVoice().getTotal() + ")");
        } else
        {
            hasVoice = true;
        }
        if (mRoleDetail.getAlbum() != null && mRoleDetail.getAlbum().getTotal() > 0)
        {
            titles.add("相册(" + mRoleDetail.getAlbum().getOwned() + "/" + mRoleDetail
                    .getAlbum().getTotal() + ")");
        }
        mTitles = titles.toArray(new String[titles.size()]);
        // Example: with no voices but an album, the titles are fans, confession, profile and
        // album, four in all. With sNewRoleCard 1 the pages are rebuilt without a voices page, so
        // the album page sits at index 3 under its title.
        if (hasVoice && AppConfig.sNewRoleCard == 1 && mTitles.length == 4)
        {
            mPagerAdapter.removeAll();
            mPageFragments.clear();
            roleFansRankFragment = new RoleFansRankFragment();
            roleFansRankFragment.setParentPageParamInfo(mPageParamBean);
            roleFansRankFragment.setPositionChangeListener(mPositionChangeListener);
            mPageFragments.add(roleFansRankFragment);
            roleConfessionListFragment = new RoleConfessionListFragment();
            roleConfessionListFragment.setParentPageParamInfo(mPageParamBean);
            mPageFragments.add(roleConfessionListFragment);
            roleSummaryFragment = new RoleSummaryFragment();
            roleSummaryFragment.setParentPageParamInfo(mPageParamBean);
            mPageFragments.add(roleSummaryFragment);
            roleAlbumFragment = new RoleAlbumFragment();
            roleAlbumFragment.setParentPageParamInfo(mPageParamBean);
            mPageFragments.add(roleAlbumFragment);
            mPagerAdapter.notifyDataSetChanged();
        }
        // Hands the three ranking lists, the full detail and the role id to the first pages; these
        // are the fragments from the current page set.
        roleFansRankFragment.bindData(mRoleDetail.getWeekRankingList(), mRoleDetail
                .getMonthRankingList(), mRoleDetail.getTotalRankingList(), mRoleDetail);
        roleConfessionListFragment.bindData(mRoleId, mRoleDetail);
        roleSummaryFragment.bindData(mRoleDetail.getRoleInfo());
        if (mRoleDetail.getVoice() != null)
        {
            roleVoicesFragment.bindData(mRoleDetail.getVoice().getVoices(), mRoleDetail
                    .getRoleInfo());
        }
        // Copies owned amounts onto the album's card list before binding, so each card knows how
        // many copies the user has.
        if (mRoleDetail.getAlbum() != null && mRoleDetail.getAlbum().getTotal() > 0)
        {
            for (int index = 0; mRoleDetail.getAlbum().getOwnedCards() != null
                    && index < mRoleDetail.getAlbum().getOwnedCards().size(); index++)
            {
                PersonBoxBean.DataBean.OwnedCardsBean ownedCard = mRoleDetail.getAlbum()
                        .getOwnedCards().get(index);
                for (int j = 0; j < mRoleDetail.getAlbum().getCards().size(); j++)
                {
                    PersonBoxBean.DataBean.CardsBean cardBean = mRoleDetail.getAlbum()
                            .getCards().get(j);
                    // Example: an owned entry with gameCardId 7 and amount 2 sets amount 2 on the
                    // card whose id is 7. Cards with no owned entry keep their current amount.
                    if (cardBean.getId() == ownedCard.getGameCardId())
                    {
                        cardBean.setAmount(ownedCard.getAmount());
                    }
                }
            }
            roleAlbumFragment.bindData(mRoleDetail.getAlbum());
        }
    }

    private void clickRoleVoice()
    {
        if (mRoleDetail == null || mRoleDetail.getRoleInfo() == null)
        {
            return;
        }
        if (mRoleVoice == null)
        {
            return;
        }
        // Loaded only once; the same AnimationDrawable is started and stopped on later taps.
        if (mPlayAnim == null)
        {
            mPlayAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_music);
        }
        // While playing, a tap pauses playback and restores the idle icon; otherwise it starts the
        // animation and plays the role's audio URL through the manager bound to mViewHandler.
        if (mPlaying == 1)
        {
            mPlaying = 0;
            mRoleVoice.setImageDrawable(getResources().getDrawable(R.drawable.play_normai_bg));
            mPlayAnim.stop();
            A13AudioPlayManager.getInstance(mViewHandler).pause();
        }
        else
        {
            mPlaying = 1;
            mRoleVoice.setImageDrawable(mPlayAnim);
            mPlayAnim.start();
            A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(),
                    mRoleDetail.getRoleInfo().getAudio());
        }
    }

    /**
     * Created on the first gift tap and reused afterwards; ClosePopViewEvent dismisses it.
     */
    private PopupWindow mGiftPopView;

    @OnClick({ com.netease.a13.R.id.ic_back, R.id.ai_chat_rl, R.id.play_card_rl, R.id.to_my_card, R.id.month_rank })
    public void click(View view)
    {
        switch (view.getId())
        {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ai_chat_rl:
                // Both branches build the same AiChatPageFragment from the role's game id, id, AI
                // avatar and name; without log-in, that launch code is handed to
                // LoginManager.loginIn as a Runnable.
                if(AppTokenUtil.hasLogin()){
                    BaseFragment fragment = new AiChatPageFragment(mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            BaseFragment fragment = new AiChatPageFragment(mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId(), mRoleDetail.getRoleInfo().getAiAvatar(), mRoleDetail.getRoleInfo().getRoleName());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    });
                }
                break;
            case R.id.play_card_rl:
                if (AppTokenUtil.hasLogin())
                {
                    // The popup is built once, with the current gift list and role ids; later taps
                    // skip this and only show it.
                    if (mGiftPopView == null && mRoleDetail != null && mRoleDetail.getRoleInfo() != null) {
                        mA13GiftPopView = new GiftPopView(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                        mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                    }
                    if (mGiftPopView != null)
                    {
                        // Dims the activity to 0.3 alpha and then shows the popup at the bottom
                        // centre of the decor view.
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mGiftPopView == null && mRoleDetail != null && mRoleDetail.getRoleInfo() != null)
                            {
                                mA13GiftPopView = new GiftPopView(getActivity(), mGiftList, mRoleDetail.getRoleInfo().getGameId(), mRoleDetail.getRoleInfo().getId());
                                mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
                            }
                            if (mGiftPopView != null)
                            {
                                CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                mGiftPopView.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            }
                        }
                    });
                }
                break;
            case R.id.to_my_card:
                // Opens MyFragment with argument 1, carrying this page's param info as the source.
                BaseFragment fragment = new MyFragment(1);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.month_rank:
                // Opens RoleRankFragment with argument 6, carrying this page's param info as the
                // source.
                BaseFragment fragment1 = new RoleRankFragment(6);
                fragment1.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                break;
            default:
                break;
        }
    }

    /**
     * Pages are read live from mPageFragments, so callers change that list and then call
     * notifyDataSetChanged.
     */
    class PagerAdapter extends FragmentPagerAdapter
    {
        FragmentManager fm;

        public PagerAdapter(FragmentManager fm)
        {
            super(fm);
            this.fm = fm;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount()
        {
            return mPageFragments.size();
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE tells the pager that no old page keeps its place, which is needed
            // because whole page sets are swapped.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position)
        {
            return mPageFragments.get(position);
        }

        /**
         * 移除所有Fragment
         */
        public void removeAll()
        {
            // FragmentPagerAdapter reuses fragments it finds by a tag built from the position. The
            // old ones are removed, and the transaction is run at once, so getItem supplies the
            // new fragments after notifyDataSetChanged.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment fragment : mPageFragments)
            {
                ft.remove(fragment);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
    }
}
