/*
 * Runs the profile tab. onViewCreated wires the two grid adapters and pull-to-refresh, shows the
 * last cached response from the local database, then requests fresh config from the server. A
 * response that has data is saved to the database and applied on the main thread through bindView.
 * bindView splits it into hot search, user info, message preview, recharge items, entry grid and
 * promotion banner. Profile-area taps run their action directly when logged in, or pass it to
 * LoginManager otherwise. Logout clears the cache and every login event triggers a refetch, while
 * mPageShowing and mHadLoadAd together decide when the banner starts auto-playing.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserCenterInfoBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.db.NewUserInfoDaoUtils;
import com.netease.avg.a13.db.entity.UserInfoBeanNew;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.FanListFragment;
import com.netease.avg.a13.fragment.message.MainMessageFragment;
import com.netease.avg.a13.fragment.person.PersonFocusFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页的“我的”标签（个人中心）：热门搜索、用户信息与关注/粉丝/获赞数、次元币/积分/星砂余额与充值商品、
 * 最新消息、功能入口宫格和底部广告位。数据来自 personal/center/config，并缓存在本地数据库，
 * 打开时先显示缓存。
 */
public class UserCenterFragmentNew extends BaseFragment {
    SwipeRefreshLayout mSwipeRefreshLayout;
    MyScrollView mScrollView;
    View mSearchLayout;
    TextView mHotSearch;
    UserIconView mUserIcon;
    TextView mUserName;
    TextView mLoginOutText;
    TextView mUserId;
    ImageView mAuthorLv;
    TextView mUserTitle;
    TextView mFollowNum;
    TextView mFunNum;
    TextView mPraisedNum;
    TextView mRechargeHeader;
    ImageView mRechargeAd;
    TextView mCoinNum;
    TextView mCreditNum;
    TextView mSandStarNum;
    MyGridView mRechargeGridView;
    View mMessageHeaderLayout;
    TextView mMessageHeader;
    View mMessageLayout;
    ImageView mMessageAuthorIcon;
    TextView mMessageAuthorName;
    TextView mMessageTime;
    View mMessagePoint;
    TextView mMessageTitle;
    A13RichView mMessageInfo;
    LinearLayout mMessageTopNumLayout;
    View mMessageTopIcon;
    View mMoney1;
    View mMoney2;
    TextView mBoxHeader;
    MyGridView mBoxGridView;
    BannerLayout mUserCenterAd;

    /**
     * Last data applied to the views, from the cache or the server; null after logout.
     */
    private UserCenterInfoBean mUserCenterInfoBean;
    /**
     * Backing lists for the two adapters; bindView replaces their contents and then notifies the
     * adapter.
     */
    private final List<UserCenterInfoBean.DataBean.BoxBean> mBoxList = new ArrayList<>();
    private final List<UserCenterInfoBean.DataBean.ChargeConfigBean> mChargeList = new ArrayList<>();
    private BoxAdapter mBoxAdapter;
    private ChargeAdapter mChargeAdapter;
    /**
     * True once bindView has given the promotion banner at least one ad; doAdShow starts auto-play
     * only when this is set.
     */
    private boolean mHadLoadAd;
    /**
     * True while this tab is marked visible; lets bindView start the banner when data arrives
     * after the tab was shown.
     */
    private boolean mPageShowing;

    @SuppressLint("ValidFragment")
    public UserCenterFragmentNew() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center_new_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mPageParamBean describes this page and is passed along to links and pages opened from
        // it.
        mPageParamBean.setPageName("个人中心");
        mPageParamBean.setPageUrl("/me");
        mPageParamBean.setPageDetailType("me");
        mPageParamBean.setPageType("WEBSITE");
        // Created only if not already set; network callbacks post their view updates through this
        // handler.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Registered here and unregistered in onDestroyView, so login events are handled only
        // while the view exists.
        EventBus.getDefault().register(this);
        mBoxAdapter = new BoxAdapter();
        mBoxGridView.setAdapter(mBoxAdapter);
        mChargeAdapter = new ChargeAdapter();
        mRechargeGridView.setAdapter(mChargeAdapter);
        // Pull-to-refresh reuses loadData, whose callbacks stop the spinner through
        // finishRefreshing.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData();
                }
            });
        }
        // Cache first so the page shows the last known data at once; loadData later replaces it
        // when the server answers.
        loadFromDB();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 先显示本地缓存的上一次数据。
     */
    private void loadFromDB() {
        try {
            // Only the first stored record is used; any failure reading or parsing the cache
            // leaves the page unbound until the network result.
            List<UserInfoBeanNew> list = new NewUserInfoDaoUtils(getContext()).queryAll();
            if (list != null && list.size() > 0 && list.get(0) != null) {
                UserCenterInfoBean bean = list.get(0).getData();
                if (bean != null && bean.getData() != null) {
                    mUserCenterInfoBean = bean;
                    bindView();
                }
            }
        } catch (Exception e) {
        }
    }

    private void loadData() {
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/personal/center/config",
                new HashMap<String, String>(), new ResultCallback<UserCenterInfoBean>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Called on both failure and success so the refresh spinner always stops.
                        finishRefreshing();
                    }

                    @Override
                    public void onResponse(final UserCenterInfoBean response) {
                        finishRefreshing();
                        // A response without data is ignored, so it overwrites neither the cache
                        // nor the shown data.
                        if (response == null || response.getData() == null || mHandler == null) {
                            return;
                        }
                        try {
                            // The response is serialized back to JSON and stored, which is what
                            // loadFromDB reads on the next open.
                            new NewUserInfoDaoUtils(getContext()).insertData(new UserInfoBeanNew(new Gson().toJson(response)));
                        } catch (Exception e) {
                        }
                        // The view update is posted to the handler and skipped if the fragment is
                        // no longer added when it runs.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                mUserCenterInfoBean = response;
                                bindView();
                            }
                        });
                    }
                });
    }

    private void finishRefreshing() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    private void bindView() {
        // Returns while the views are not ready (mUserName as the marker) or there is no data, so
        // the cache and network paths can both call it at any time.
        if (mUserCenterInfoBean == null || mUserCenterInfoBean.getData() == null || mUserName == null) {
            return;
        }
        UserCenterInfoBean.DataBean data = mUserCenterInfoBean.getData();
        bindHotSearch(data.getHotSearchGames());
        bindUserInfo(data.getUserInfo());
        bindMessage(data.getMessageCenter());
        // Lists are cleared before adding so a rebind replaces entries rather than appending them.
        mChargeList.clear();
        if (data.getChargeConfig() != null) {
            mChargeList.addAll(data.getChargeConfig());
        }
        mChargeAdapter.notifyDataSetChanged();
        // The recharge grid is hidden when the server sends no items.
        mRechargeGridView.setVisibility(mChargeList.isEmpty() ? View.GONE : View.VISIBLE);
        if (data.getChargeAd() != null && !TextUtils.isEmpty(data.getChargeAd().getPhoto())) {
            mRechargeAd.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().loadBoxCover(0, this, data.getChargeAd().getPhoto(), mRechargeAd);
            // URL captured once per bind; an empty URL makes a tap on the ad do nothing.
            final String url = data.getChargeAd().getUrl();
            mRechargeAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                    }
                }
            });
        } else {
            mRechargeAd.setVisibility(View.GONE);
        }
        mBoxList.clear();
        if (data.getBox() != null) {
            mBoxList.addAll(data.getBox());
        }
        mBoxAdapter.notifyDataSetChanged();
        // The entry grid header is hidden when there are no entries.
        mBoxHeader.setVisibility(mBoxList.isEmpty() ? View.GONE : View.VISIBLE);
        // With ads, the banner gets the list and starts auto-play at once if the tab is already
        // visible; otherwise a later doAdShow starts it.
        if (data.getPromotionAd() != null && data.getPromotionAd().size() > 0) {
            mUserCenterAd.setVisibility(View.VISIBLE);
            mUserCenterAd.setPageParamBean(mPageParamBean);
            mUserCenterAd.setViewUrls(this, data.getPromotionAd(), 0, null);
            mHadLoadAd = true;
            if (mPageShowing) {
                doAdShow(true);
            }
        } else {
            // Clearing mHadLoadAd keeps doAdShow from starting a banner that has no ads.
            mUserCenterAd.setVisibility(View.GONE);
            mHadLoadAd = false;
        }
    }

    private void bindHotSearch(List<UserCenterInfoBean.DataBean.HotGameBean> games) {
        // The first hot game's name becomes the search hint, with a fixed hint when the list or
        // its first entry is missing.
        if (games != null && games.size() > 0 && games.get(0) != null) {
            mHotSearch.setText(games.get(0).getGameName());
        } else {
            mHotSearch.setText("搜索作品、动态、用户");
        }
    }

    private void bindUserInfo(UserCenterInfoBean.DataBean.UserInfoBean userInfo) {
        // The user counts as logged in only if the token check passes and userInfo exists;
        // otherwise every count and balance shows 0.
        boolean login = AppTokenUtil.hasLogin() && userInfo != null;
        mLoginOutText.setVisibility(login ? View.GONE : View.VISIBLE);
        mUserName.setVisibility(login ? View.VISIBLE : View.GONE);
        mUserId.setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            mLoginOutText.setText("点击登录");
            mUserIcon.bindView("", "", 0);
            mUserTitle.setVisibility(View.GONE);
            mAuthorLv.setVisibility(View.GONE);
            mFollowNum.setText("0");
            mFunNum.setText("0");
            mPraisedNum.setText("0");
            mCoinNum.setText("0");
            mCreditNum.setText("0");
            mSandStarNum.setText("0");
            return;
        }
        mUserIcon.bindView(userInfo.getAvatar(), userInfo.getAvatarAttachmentUrl(), userInfo.getVip());
        mUserName.setText(userInfo.getUserName());
        CommonUtil.boldText(mUserName);
        mUserId.setText("ID:" + userInfo.getId());
        if (!TextUtils.isEmpty(userInfo.getUserTitle())) {
            mUserTitle.setVisibility(View.VISIBLE);
            mUserTitle.setText(userInfo.getUserTitle());
        } else {
            mUserTitle.setVisibility(View.GONE);
        }
        // The author level badge shows only for lv above zero.
        mAuthorLv.setVisibility(userInfo.getLv() > 0 ? View.VISIBLE : View.GONE);
        // Social counts go through CommonUtil.buildNum, while the three balances are plain
        // integers so parseNum can read them back for the balance pages.
        mFollowNum.setText(CommonUtil.buildNum(userInfo.getFollowingCount()));
        mFunNum.setText(CommonUtil.buildNum(userInfo.getFollowerCount()));
        mPraisedNum.setText(CommonUtil.buildNum(userInfo.getLikeCount()));
        mCoinNum.setText(String.valueOf(userInfo.getCoin()));
        mCreditNum.setText(String.valueOf(userInfo.getCreditTotal()));
        mSandStarNum.setText(String.valueOf(userInfo.getStarSand()));
    }

    private void bindMessage(UserCenterInfoBean.DataBean.MessageCenterBean message) {
        // The message area is hidden entirely when logged out or when there is no message data.
        if (!AppTokenUtil.hasLogin() || message == null) {
            mMessageHeaderLayout.setVisibility(View.GONE);
            mMessageLayout.setVisibility(View.GONE);
            mMessageTopNumLayout.setVisibility(View.GONE);
            return;
        }
        mMessageHeaderLayout.setVisibility(View.VISIBLE);
        mMessageLayout.setVisibility(View.VISIBLE);
        mMessageAuthorName.setText(message.getSourceName());
        if (TextUtils.isEmpty(message.getSourceAvatar())) {
            mMessageAuthorIcon.setImageResource(R.drawable.default_user_icon);
        } else {
            ImageLoadManager.getInstance().loadUserIconAvatar(0, this, message.getSourceAvatar(), mMessageAuthorIcon);
        }
        // Time is left blank when the server sends zero or a negative value.
        mMessageTime.setText(message.getLatestPublishTime() > 0 ? CommonUtil.longTimeToDate(message.getLatestPublishTime()) : "");
        mMessageTitle.setText(message.getLatestTitle());
        mMessageInfo.setRichView(message.getLatestContent() == null ? "" : message.getLatestContent(), 0, mPageParamBean);
        // The unread dot and the top count layout both follow getCount(), and zero hides both.
        mMessagePoint.setVisibility(message.getCount() > 0 ? View.VISIBLE : View.GONE);
        mMessageTopNumLayout.setVisibility(message.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Search, settings and customer service open without a login check; every other handled id
     * wraps its action in a Runnable so it can go through login first, and unknown ids do nothing.
     */
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.search_layout) {
            A13FragmentManager.getInstance().startActivity(getContext(),
                    new DynamicSearchFragment(1).setFromPageParamInfo(CommonUtil.copyPageParamBean(mPageParamBean)));
            return;
        }
        if (id == R.id.setting) {
            A13FragmentManager.getInstance().startActivity(getContext(), new SettingFragment());
            return;
        }
        if (id == R.id.customer_service) {
            A13FragmentManager.getInstance().startActivity(getContext(), new CustomerServiceFragment());
            return;
        }
        // Activity captured here because the action may be handed to LoginManager instead of
        // running now.
        final Activity activity = getActivity();
        Runnable runnable = null;
        // Header and author badge open the profile of CommonUtil.getUserId().
        if (id == R.id.user_header || id == R.id.author_lv) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startPersonActivity(getContext(),
                            new PersonInfoFragment(CommonUtil.getUserId()));
                }
            };
        } else if (id == R.id.user_id) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    copyUserId();
                }
            };
        } else if (id == R.id.follow_num_layout) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new PersonFocusFragment(0, CommonUtil.getUserId()).setFromPageParamInfo(mPageParamBean));
                }
            };
        } else if (id == R.id.fan_num_layout) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new FanListFragment(0, CommonUtil.getUserId()).setFromPageParamInfo(mPageParamBean));
                }
            };
        } else if (id == R.id.coin_layout) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The balance passed to the next page is read back from the displayed text
                    // through parseNum.
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new MyCoinFragment(parseNum(mCoinNum)));
                }
            };
        } else if (id == R.id.credit_layout) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new MyCreditFragment(parseNum(mCreditNum)));
                }
            };
        } else if (id == R.id.sand_star_layout) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new MyStarFragment(parseNum(mSandStarNum)));
                }
            };
        } else if (id == R.id.message_layout || id == R.id.message_icon || id == R.id.message_more_layout) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance().startActivity(getContext(), new MainMessageFragment());
                }
            };
        }
        if (runnable == null) {
            return;
        }
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            // When logged out, the action is passed to LoginManager.loginIn instead of running
            // now.
            LoginManager.getInstance().loginIn(activity, runnable);
        }
    }

    /**
     * Reads a balance back from its TextView; text that is not an int, e.g. empty or beyond int
     * range, gives 0.
     */
    private static int parseNum(TextView textView) {
        try {
            return Integer.parseInt(textView.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    private void copyUserId() {
        // Copies the id from AppConfig.sUserBean rather than from the label, so the clipboard gets
        // no "ID:" prefix.
        if (getContext() == null || AppConfig.sUserBean == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("id", String.valueOf(AppConfig.sUserBean.getId())));
            ToastUtil.getInstance().toast("已复制ID");
        }
    }

    /**
     * 切到“我的”标签时由主页调用：刷新数据。
     */
    public void pageShowing() {
        // Marks the tab visible and refetches only once the view exists; before that,
        // onViewCreated loads the data itself.
        mPageShowing = true;
        if (isAdded() && mUserName != null) {
            loadData();
        }
    }

    /**
     * 进入本标签时开始轮播广告位并上报曝光。
     */
    public void doAdShow(boolean show) {
        // Auto-play starts only after ads have been bound; if they arrive later, bindView calls
        // this again because mPageShowing is already set.
        mPageShowing = true;
        if (mUserCenterAd != null && mHadLoadAd && show) {
            mUserCenterAd.setCurrentPage(true);
            mUserCenterAd.startAutoPlay();
        }
    }

    /**
     * 离开本标签时停止广告轮播。
     */
    public void stopAdShow() {
        // Clearing the flag stops bindView from starting the banner while another tab is shown.
        mPageShowing = false;
        if (mUserCenterAd != null) {
            mUserCenterAd.setCurrentPage(false);
            mUserCenterAd.stopAutoPlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            // On logout the cache and current data are dropped and the user and message areas
            // reset before refetching; on login it only refetches.
            if (!event.mLogin) {
                try {
                    new NewUserInfoDaoUtils(getContext()).deleteAll();
                } catch (Exception e) {
                }
                mUserCenterInfoBean = null;
                bindUserInfo(null);
                bindMessage(null);
            }
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            loadData();
        }
    }

    /**
     * 功能入口宫格：图标 + 名称，有新内容时显示角标。点击按 url 打开（需要登录的先登录）。
     */
    class BoxAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBoxList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBoxList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView only if it is a LinearLayout from createItem, whose child 0 is
            // the icon and child 1 the name.
            LinearLayout item = convertView instanceof LinearLayout ? (LinearLayout) convertView : createItem(parent.getContext());
            final UserCenterInfoBean.DataBean.BoxBean bean = mBoxList.get(position);
            ImageView icon = (ImageView) item.getChildAt(0);
            TextView name = (TextView) item.getChildAt(1);
            if (bean != null) {
                // showDot equal to 1 appends " ·" after the name as a new-content marker.
                name.setText(bean.getShowDot() == 1 ? bean.getName() + " ·" : bean.getName());
                ImageLoadManager.getInstance().loadBoxCover(0, UserCenterFragmentNew.this, bean.getIcon(), icon);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(bean.getUrl())) {
                            return;
                        }
                        Runnable open = new Runnable() {
                            @Override
                            public void run() {
                                CommonUtil.openUrl(getActivity(), bean.getUrl(), mPageParamBean);
                            }
                        };
                        // Login is required only when the entry's needLogin is 1 and the user is
                        // logged out.
                        if (bean.getNeedLogin() == 1 && !AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), open);
                        } else {
                            open.run();
                        }
                    }
                });
            }
            return item;
        }

        private LinearLayout createItem(Context context) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            // Icon side is 32 dp in pixels; e.g. density 3.0 gives 96 px, with 24 px padding above
            // and below.
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            item.setPadding(0, size / 4, 0, size / 4);
            item.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextSize(12);
            name.setTextColor(Color.parseColor("#333333"));
            name.setGravity(Gravity.CENTER);
            item.addView(name);
            return item;
        }
    }

    /**
     * 充值商品：价格与获得的次元币，点击打开充值页。
     */
    class ChargeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mChargeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mChargeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Styling is applied again on every call, so recycled and new views look the same.
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(12);
            item.setTextColor(Color.parseColor("#333333"));
            int padding = (int) (8 * parent.getContext().getResources().getDisplayMetrics().density);
            item.setPadding(padding, padding, padding, padding);
            final UserCenterInfoBean.DataBean.ChargeConfigBean bean = mChargeList.get(position);
            if (bean != null) {
                float price = bean.getPrice();
                // Whole prices drop the decimal part: 6.0 shows as 6, while 6.5 stays 6.5.
                String priceText = price - (int) price > 0 ? String.valueOf(price) : String.valueOf((int) price);
                item.setText(bean.getPayCoin() + "次元币\n¥" + priceText);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable open = new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().startRechargeActivity(getContext(),
                                        new RechargeFragment(0, bean.getGoodsId()));
                            }
                        };
                        // Recharge always needs login; when logged out, the open action goes to
                        // LoginManager.loginIn.
                        if (AppTokenUtil.hasLogin()) {
                            open.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), open);
                        }
                    }
                });
            }
            return item;
        }
    }
}
