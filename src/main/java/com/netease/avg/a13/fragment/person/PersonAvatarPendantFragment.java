/*
 * Shows the signed-in user's avatar pendants in a list of rows with four cells each, under a
 * header that previews the checked pendant on the user's icon and offers one button to equip or
 * unequip it. loadData fetches the whole list in one request. bindTypeData then copies it into
 * mDataList, works out the checked and equipped ids, fills the header and schedules a first
 * scroll. Tapping a cell posts CheckAvatarEvent, which this fragment handles on the main thread to
 * move the check. equip() sends an equip or uninstall PUT and then posts SelectAvatarEvent and
 * ChangeUserInfoEvent, and its own SelectAvatarEvent subscriber redraws the list. A two-page
 * ViewPager holds CommonAvatarListFragment pages, and the top-right action picks a photo, uploads
 * it and saves it as the user's avatar.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.CheckAvatarEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.SelectAvatarEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * getScrollableView hands mRecyclerView to the header scroll helper. The ValidFragment lint check
 * flags fragments that have a constructor with arguments, which the second constructor is. The
 * no-argument constructor leaves mCheckedId at 0, mPageType at 0 and mIsOwned true.
 */
@SuppressLint("ValidFragment")
public class PersonAvatarPendantFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Hidden whenever mCheckedId is 0, because there is nothing to equip; shown again once any
     * pendant is checked.
     */
    @BindView(R.id.select_avatar_layout)
    View
            mSelectLayout;

    /**
     * Its label is set by bindView and the CheckAvatarEvent handler: one text when mHadSelectedId
     * equals mCheckedId and the other otherwise. equip() reads the label back to choose between
     * uninstall and equip.
     */
    @BindView(R.id.select_avatar_pendant)
    TextView
            mSelect;

    @BindView(R.id.user_name)
    TextView
            mName;

    @BindView(R.id.avatar_type_layout)
    View
            mAvatarTypeLayout;

    /**
     * Preview that draws the user's own icon (mUserIcon) with the checked pendant's image over it,
     * using the VIP flag.
     */
    @BindView(R.id.person_icon)
    UserIconView mPersonIcon;

    @BindView(R.id.get_avatar)
    TextView
            mSource;

    /**
     * Expiry line for the checked pendant, left empty when its expire time is 0 or less.
     */
    @BindView(R.id.time)
    TextView
            mTime;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.base_recycler_view)
    MyVRecyclerView mRecyclerView;

    /**
     * Holds the two pages from mViewList; bindTitle sets its current item from mPageType.
     */
    @BindView(R.id.viewpager)
    ViewPager
            mViewPager;

    @BindView(R.id.type_1)
    TextView
            mType1;

    @BindView(R.id.type_2)
    TextView
            mType2;

    /**
     * Underlines under the two tab titles; bindTitle makes exactly one visible.
     */
    @BindView(R.id.type_1_line)
    View
            mTypeLine1;

    @BindView(R.id.type_2_line)
    View
            mTypeLine2;

    /**
     * Written into AppConfig.sUserBean's attachment name after a successful equip or unequip.
     */
    private String
            mEquopStrimg = "";
    /**
     * Header texts prepared by bindTypeData with their prefixes already added; mBindViewRunnable
     * applies them to the views again later.
     */
    private String
            mGetString;
    private String
            mAvatarName;

    private String
            mExpireTime;
    /**
     * Every pendant from the last list response, in server order. Adapter row r shows indexes 4r
     * to 4r+3, and equip() searches it for mCheckedId.
     */
    private List<AvatarEquipListBean.DataBean.ListBean>
            mDataList = new ArrayList<>();

    /**
     * Time of the last equip or unequip request that passed the debounce; a later click within 800
     * ms is dropped.
     */
    private long
            mLastClickTime;

    /**
     * Which region of rows the equipped marker is drawn in: rows at or beyond mMyLineNum when
     * true, rows below it when false. It comes from SelectAvatarEvent and from mClickAllPosition
     * after a successful equip.
     */
    private boolean
            mSelectAllPosition;

    /**
     * Same region switch for the checked highlight. Cell taps here set it false, and a
     * CheckAvatarEvent with a non-zero mFromType sets it true.
     */
    private boolean
            mClickAllPosition;

    /**
     * Row count recomputed on every getItemCount call; bindView reads it for the last-row divider
     * and the region tests.
     */
    private int
            mMyLineNum = 0;

    private int
            mAllLineNum = 0;

    /**
     * False only when the constructor's bean reports isOwned 0; it is passed to both pager pages.
     */
    private boolean
            mIsOwned = true;

    /**
     * Id of the pendant shown in the header. A value of 0 means nothing is checked, which hides
     * the equip layout and skips the first auto-scroll.
     */
    private int
            mCheckedId;

    /**
     * Id of the pendant the server reports as equipped; set to 0 after a successful unequip.
     */
    private int
            mHadSelectedId;

    private Runnable
            mUpdateRunnable;

    /**
     * Bean from the constructor or from the last CheckAvatarEvent. equip() uses its source and
     * card box id for the tips dialog, and bindTypeData uses it as a header fallback.
     */
    private AvatarEquipListBean.DataBean.ListBean
            mCheckedBean;

    protected LinearLayoutManager
            mLinearLayoutManager;

    public static String
            mDefaultUrl = "https://files.example/file/5d8499795e6027eb4a562e27eGfhvjjD02";

    /**
     * Image of the pendant drawn over the user icon in the preview; it stays null until a list
     * response or the constructor bean supplies one.
     */
    private String
            mAvatarAttachmentUrl;

    /**
     * VIP flag read once from AppConfig.sUserBean in the constructor and passed to every preview
     * bind.
     */
    private int
            mIsVip;

    /**
     * Either 0 or 1: selects the ViewPager page and the highlighted tab. The constructor sets 1
     * when its bean has a positive game id.
     */
    private int
            mPageType;

    private Runnable
            mReloadRunnable;

    /**
     * Written by the list callback and read by bindTypeData only after the handler post, so the
     * views are touched in the posted runnable and not in the callback.
     */
    private AvatarEquipListBean
            mResponse;

    /**
     * The user's own avatar. It starts from AppConfig.sUserBean and is replaced by the uploaded
     * image path after a photo change.
     */
    private String
            mUserIcon;

    private Runnable
            mBindViewRunnable;

    /**
     * One loading dialog shared by the equip, unequip and photo upload flows; each flow sets its
     * own message before or after showing it.
     */
    private LoadingDialog
            insertDialog;

    /**
     * The most recent delayed show. dissDialog removes it, so a request that finishes within 800
     * ms never shows the dialog at all.
     */
    private Runnable
            mShowDialogRunnable;

    private Runnable
            mDissDialogRunnable;

    /**
     * Set when the views are first set up; LoginChangeEvents that arrive within the following 1000
     * ms are ignored.
     */
    private long
            mStartTime;

    /**
     * Row index of the checked pendant (its item index divided by 4), or -1 when it is not in
     * mDataList.
     */
    int
            mScrollToPosition = -1;

    /**
     * Request code given to the photo picker and matched in onActivityResult.
     */
    private static final int
            MSG_SELECT_MORE           = 233;
    private List<Fragment>
            mViewList                 = new ArrayList<>();
    /**
     * Ensures the auto-scroll in bindTypeData runs only after the first list response, not after
     * reloads.
     */
    private boolean
            mHadScroll;
    private Runnable
            mScrollToRunnable;
    private int
            mScrollPos0;
    private int
            mScrollPos1;

    public PersonAvatarPendantFragment() {

    }

    /**
     * Takes the checked pendant, its page and its owned state from the bean. It also reads the VIP
     * flag and the icon from the global user bean as they are at construction time.
     */
    public PersonAvatarPendantFragment(AvatarEquipListBean.DataBean.ListBean checkedBean) {
        if (checkedBean != null) {
            mCheckedId = checkedBean.getId();
            mCheckedBean = checkedBean;
            // A pendant with a positive game id opens on the second tab.
            if (checkedBean.getGameId() > 0) {
                mPageType = 1;
            }
            if (checkedBean.getIsOwned() == 0) {
                mIsOwned = false;
            }
        }
        if (AppConfig.sUserBean != null) {
            mIsVip = AppConfig.sUserBean.getVip();
            mUserIcon = AppConfig.sUserBean.getAvatar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_avatar_pendant_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * One-time setup of the views, dialogs and runnables, the EventBus registration, the list
     * adapter and the two pager pages; the list data itself arrives later through loadData.
     */
    @Override
    protected void initRecyclerView() {
        // Sizes the status bar spacer to the real status bar height so the header starts below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        CommonUtil.setGradientBackground(mTypeLine1, getActivity(), 1.5f, "#333333");
        CommonUtil.setGradientBackground(mTypeLine2, getActivity(), 1.5f, "#333333");
        // Re-applies the header fields when posted after a profile update; the isAdded and
        // isDetached guard keeps it from touching views of a fragment that has left its activity.
        mBindViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mSource != null) {
                    mSource.setText(mGetString);
                    mTime.setText(mExpireTime);
                    mName.setText(mAvatarName);
                    mPersonIcon.bindView(mUserIcon, mAvatarAttachmentUrl, mIsVip);
                }
            }
        };
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("修改头像中...");
        // A dim amount of 0 leaves the content behind the loading dialog undarkened.
        insertDialog.getWindow().setDimAmount(0.f);
        insertDialog.setCanceledOnTouchOutside(true);
        mDissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        // Paired with unregister in onDestroyView. EventBus rejects a second registration of the
        // same subscriber, so this setup must not run twice without a destroy in between.
        EventBus.getDefault().register(this);
        mStartTime = System.currentTimeMillis();
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets swipe-to-reveal item layouts inside the list receive their touch gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // 设置加载样式
        showLoadingView1();
        setEmptyText("还没有任何东西呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
        // At this point the preview has only the user's icon, because mAvatarAttachmentUrl stays
        // null until bindTypeData runs or a bean supplies it.
        mPersonIcon.bindView(mUserIcon, mAvatarAttachmentUrl, mIsVip);
        CommonUtil.boldText(mName);
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null || !isAdded()) {
                    return;
                }
                // 关闭正在刷新提示
                dismissLoadingViewDelay(500);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getItemCount() == 0) {
                    setEmptyText("还没有任何东西呢，快去收集吧~");
                    setEmptyImg(R.drawable.empty_3);
                    showEmptyView(true, 0);
                }
            }
        };
        // The pages are built with types 1 and 2 and get the same owned flag and checked id that
        // this fragment was constructed with.
        CommonAvatarListFragment fragment1 = new CommonAvatarListFragment(1, mIsOwned, mCheckedId);
        CommonAvatarListFragment fragment2 = new CommonAvatarListFragment(2, mIsOwned, mCheckedId);
        mViewList.add(fragment1);
        mViewList.add(fragment2);
        if (getActivity() != null) {
            // The pages are attached with this fragment's child manager, so they follow its
            // lifecycle.
            BaseViewPageAdapter viewPageAdapter = new BaseViewPageAdapter(getChildFragmentManager());
            mViewPager.setAdapter(viewPageAdapter);
        }
        CommonUtil.boldText(mType1);
        CommonUtil.boldText(mType2);
    }

    /**
     * Without a login, it shows empty view type 5 and sends no request.
     */
    @Override
    protected void loadData() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 5);
            return;
        }
        mReloadData = true;
        // Asks for up to 10000 items from offset 0 in one request; the adapter reports no further
        // pages.
        loadAvatarList(0, 10000);
    }

    @OnClick({R.id.ic_back, R.id.select_avatar_pendant, R.id.type_1, R.id.ic_top_more, R.id.type_2})
    public void click(final View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.select_avatar_pendant:
                equip();
                break;
            // Each tab switches only when the other one is active, so tapping the current tab does
            // nothing.
            case R.id.type_1:
                if (mPageType == 1) {
                    mPageType = 0;
                    bindTitle();
                }
                break;
            case R.id.type_2:
                if (mPageType == 0) {
                    mPageType = 1;
                    bindTitle();
                }
                break;
            case R.id.ic_top_more:
                // The picker runs right away only when isGrantExternalRW returns true. The same
                // runnable is also handed to that helper together with code 3.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Stores this page's parameters in a global for the gallery before the
                        // picker opens.
                        AppConfig.sGalletyPageParamBean = mPageParamBean;
                        callGallery();
                    }
                };
                boolean grant = CommonUtil.isGrantExternalRW(getActivity(), runnable, 3);
                if (grant) {
                    runnable.run();
                }
                break;
        }
    }

    /**
     * Equips or unequips the checked pendant. It stops at the first failed check: the item is not
     * in the list (show tips), a click within 800 ms, or no network. The button label then picks
     * the request.
     */
    private void equip() {
        boolean mapContansId = false;
        // A checked pendant that is missing from mDataList is one the user does not hold in this
        // list, so the tips dialog opens instead of a request being sent.
        for (AvatarEquipListBean.DataBean.ListBean item : mDataList) {
            if (item != null && item.getId() == mCheckedId) {
                mapContansId = true;
                break;
            }
        }
        if (!mapContansId) {
            int gameCardBoxId = 0;
            if (mCheckedBean != null) {
                gameCardBoxId = mCheckedBean.getGameCardBoxId();
            }
            // With no checked bean, the dialog gets an empty source text and box id 0.
            showTips(mCheckedBean != null ? mCheckedBean.getSource() : "", gameCardBoxId);
            return;
        }
        // Math.abs also limits clicks when the clock moves backwards. For example, clicks at 1000
        // ms and 1500 ms are 500 ms apart, which is under 800, so the second is ignored.
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 800) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        NetWorkUtils.NetWorkType currentNetType = NetWorkUtils.getNetWorkType(getActivity());
        if (currentNetType == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // This label is set only when the equipped id equals the checked id, so this branch
        // removes the current pendant.
        if ("取消佩戴".equals(mSelect.getText().toString())) {
            // The dialog only appears if the request takes longer than 800 ms; the dissDialog
            // calls in both callbacks cancel or hide it.
            showUnEquipDialog();
            final StringBuilder url = new StringBuilder();
            url.append("https://portal.example/avg-portal-api/user/avatar-attachment/uninstall");
            OkHttpManager.getInstance().putAsyn(url.toString(), "", new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String msg) {
                    dissDialog();
                }

                @Override
                public void onResponse(BaseBean response) {
                    dissDialog();
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        EventBus.getDefault().post(new ChangeUserInfoEvent());
                        // Clears the equipped id, so the button label and the markers show nothing
                        // equipped when the list is next drawn.
                        mHadSelectedId = 0;
                        mSelectAllPosition = false;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mAdapter != null && isAdded()) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        // Empties the header and redraws the preview with the
                                        // plain user icon.
                                        mSource.setText("");
                                        mName.setText("");
                                        mTime.setText("");
                                        mPersonIcon.bindView(mUserIcon, "", mIsVip);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                        AvatarEquipListBean.DataBean.ListBean notSelectBean = new AvatarEquipListBean.DataBean.ListBean();
                        // The new bean gets no id set. This fragment's own SelectAvatarEvent
                        // subscriber copies whatever id the bean holds into mHadSelectedId and
                        // refreshes the list.
                        EventBus.getDefault().post(new SelectAvatarEvent(mSelectAllPosition, notSelectBean));
                        if (AppConfig.sUserBean != null) {
                            mEquopStrimg = "";
                            AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
                        }
                    } else if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            });
        } else {
            showDialog();
            // Captures the id before the request, because mCheckedId can change through another
            // tap while the request is in flight.
            final int avatarAttachmentId = mCheckedId;
            final StringBuilder url = new StringBuilder();
            url.append("https://portal.example/avg-portal-api/user/avatar-attachment/").append(avatarAttachmentId).append("/equip");
            OkHttpManager.getInstance().putAsyn(url.toString(), "", new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String msg) {
                    dissDialog();
                }

                @Override
                public void onResponse(BaseBean response) {
                    dissDialog();
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        mHadSelectedId = mCheckedId;
                        // The equipped marker moves to the region in which the pendant was last
                        // checked.
                        mSelectAllPosition = mClickAllPosition;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Looks up mCheckedId again inside the UI runnable, so a
                                        // tap made during the request changes which item fills the
                                        // header.
                                        for (AvatarEquipListBean.DataBean.ListBean item : mDataList) {
                                            if (item != null && item.getId() == mCheckedId) {
                                                mSource.setText("获取方式：" + item.getSource());
                                                if (item.getExpireTime() > 0) {
                                                    mTime.setText("有效期至：" + CommonUtil.longTimeToYearDay(item.getExpireTime()));
                                                } else {
                                                    mTime.setText("");
                                                }
                                                mName.setText(item.getName());
                                                mPersonIcon.bindView(mUserIcon, item.getUrl(), mIsVip);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                        AvatarEquipListBean.DataBean.ListBean selectBean = new AvatarEquipListBean.DataBean.ListBean();
                        selectBean.setId(mHadSelectedId);
                        // The list refresh after a successful equip comes from this fragment's own
                        // SelectAvatarEvent subscriber, which sets mHadSelectedId and notifies the
                        // adapter.
                        EventBus.getDefault().post(new SelectAvatarEvent(mSelectAllPosition, selectBean));
                        EventBus.getDefault().post(new ChangeUserInfoEvent());
                        if (AppConfig.sUserBean != null) {
                            AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
                        }
                    } else if (response != null && response.getState() != null && response.getState().getMessage() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            });
        }
    }

    /**
     * Removes any pending delayed show first, then posts the dismiss. For example, a response at
     * 500 ms cancels the 800 ms show, so the dialog never appears, while a response at 1200 ms
     * hides the dialog that is already showing.
     */
    private void dissDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDissDialogRunnable != null) {
            mHandler.post(mDissDialogRunnable);
        }
    }

    /**
     * Posts the show with an 800 ms delay and keeps it in mShowDialogRunnable so dissDialog can
     * cancel it; each call replaces the previous one.
     */
    private void showDialog() {
        final Runnable showDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("加急佩戴中");
                }
            }
        };
        mShowDialogRunnable = showDialogRunnable;
        if (mHandler != null && showDialogRunnable != null) {
            mHandler.postDelayed(showDialogRunnable, 800);
        }
    }

    /**
     * Same delayed show as showDialog, but with the unequip message.
     */
    private void showUnEquipDialog() {
        final Runnable showDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("正在取消");
                }
            }
        };
        mShowDialogRunnable = showDialogRunnable;
        if (mHandler != null && showDialogRunnable != null) {
            mHandler.postDelayed(showDialogRunnable, 800);
        }
    }

    /**
     * Requests the pendant list with showAll 1 and showUserAll 0. On failure it hands over to the
     * base class's loadDataFail; on success it stores the response and binds it on the handler
     * thread.
     */
    private void loadAvatarList(long offset, long limit) {
        StringBuilder url = new StringBuilder();
        url.append("https://portal.example/avg-portal-api/user/avatar-attachment");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("showAll", String.valueOf(1));
        params.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(AvatarEquipListBean response) {
                mResponse = response;
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A response that arrives after the fragment has left its activity is
                            // stored but never bound.
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            bindTypeData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Rebuilds mDataList from mResponse, derives the equipped and checked ids and the header
     * texts, updates the header views, and schedules the first scroll to the checked row.
     */
    private void bindTypeData() {
        bindTitle();
        List<AvatarEquipListBean.DataBean.ListBean> allDataList = new ArrayList<>();
        List<AvatarEquipListBean.DataBean.ListBean> emptyList = new ArrayList<>();
        // Gives the base class an empty list; the rows come from mDataList through the adapter's
        // own getItemCount.
        dataArrived(emptyList);
        if (mResponse != null && mResponse.getData() != null && mResponse.getData().getList() != null) {
            for (AvatarEquipListBean.DataBean.ListBean allItem : mResponse.getData().getList()) {
                if (allItem != null) {
                    allDataList.add(allItem);
                    // If several items are flagged as equipped, the last one in the list wins.
                    if (allItem.getIsEquipped() == 1) {
                        mHadSelectedId = allItem.getId();
                    }
                    // Only when no pendant was passed in does the equipped one become the checked
                    // one and fill the header.
                    if (mCheckedId == 0 && allItem.getIsEquipped() == 1) {
                        mCheckedId = allItem.getId();
                        mAvatarAttachmentUrl = allItem.getUrl();
                        mGetString = "获取方式：" + allItem.getSource();
                        mAvatarName = allItem.getName();
                        if (allItem.getExpireTime() > 0) {
                            mExpireTime = "有效期至：" + CommonUtil.longTimeToYearDay(allItem.getExpireTime());
                        } else {
                            mExpireTime = "";
                        }
                    }
                }
            }
        }
        mDataList.clear();
        mDataList.addAll(allDataList);
        // Fallback to the constructor's bean when nothing above set the source text, for example a
        // bean that was passed in but is absent from the list. It is used only if that bean has a
        // non-empty source.
        if (TextUtils.isEmpty(mGetString) && mCheckedBean != null && !TextUtils.isEmpty(mCheckedBean.getSource())) {
            mCheckedId = mCheckedBean.getId();
            mAvatarAttachmentUrl = mCheckedBean.getUrl();
            mGetString = "获取方式：" + mCheckedBean.getSource();
            mAvatarName = mCheckedBean.getName();
            if (mCheckedBean.getExpireTime() > 0) {
                mExpireTime = "有效期至：" + CommonUtil.longTimeToYearDay(mCheckedBean.getExpireTime());
            } else {
                mExpireTime = "";
            }
        }
        mSource.setText(mGetString);
        mTime.setText(mExpireTime);
        mName.setText(mAvatarName);
        mPersonIcon.bindView(mUserIcon, mAvatarAttachmentUrl, mIsVip);
        if (mCheckedId == 0) {
            mSelectLayout.setVisibility(View.GONE);
        } else {
            mSelectLayout.setVisibility(View.VISIBLE);
        }
        mAvatarTypeLayout.setVisibility(View.VISIBLE);
        dataArrived(emptyList);
        // The scroll target is a row, not an item. For example, the checked item at index 9 gives
        // row 9 / 4 = 2.
        for (int i = 0; i < mDataList.size(); i++) {
            AvatarEquipListBean.DataBean.ListBean item = mDataList.get(i);
            if (item != null && item.getId() == mCheckedId) {
                mScrollToPosition = i / 4;
                break;
            }
        }
        // On the first response only, and only with a checked pendant: if the pendant was not
        // found, the app bar collapses; otherwise the list scrolls to its row.
        if (mHandler != null && !mHadScroll && mCheckedId > 0) {
            if (mScrollToPosition == -1) {
                mScrollToRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mAppBarLayout.setExpanded(false, true);
                        } catch (Exception e) {

                        }
                    }
                };
            } else {
                mScrollToRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mRecyclerView.scrollToPosition(mScrollToPosition);
                        } catch (Exception e) {

                        }
                    }
                };
            }
            // The short 20 ms delay leaves the runnable to run after the current main-loop
            // message, in which notifyDataSetChanged was triggered.
            mHandler.postDelayed(mScrollToRunnable, 20);
        }
        mHadScroll = true;
    }

    /**
     * A pull to refresh does not reload at once; reLoadData runs 10 s later unless onDestroyView
     * removes it first.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 10000);
        }
    }


    /**
     * Returns no layout for the empty view.
     */
    @Override
    protected RelativeLayout getEmptyView() {
        return null;
    }

    @Override
    protected String setClassName() {
        return "http://portal.example/my_board";
    }

    /**
     * Adds this page's name, path, detail type and page type on top of the base parameters.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的头像挂件");
        mPageParamBean.setPageUrl("/me/pendant");
        mPageParamBean.setPageDetailType("me_pendant");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Unregisters from EventBus and removes every runnable this fragment may have posted, so none
     * of them runs against destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDissDialogRunnable != null) {
            mHandler.removeCallbacks(mDissDialogRunnable);
        }
        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mScrollToRunnable != null) {
            mHandler.removeCallbacks(mScrollToRunnable);
        }
    }


    /**
     * Login changes within 1000 ms of setup are ignored, since loadData already covers the first
     * load; later ones reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 1000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }


    /**
     * Each adapter position is a row of up to four pendants taken from mDataList. There is no
     * header, no footer and no paging.
     */
    class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Returns the row count, size / 4 rounded up, and stores it in mMyLineNum as a side effect
         * for bindView. For example, 9 items give 2 + 1 = 3 rows, 8 give exactly 2, and an empty
         * list gives 0.
         */
        @Override
        public int getItemCount() {
            if (mDataList == null || mDataList.size() == 0) {
                mMyLineNum = 0;
            } else {
                if (mDataList.size() % 4 == 0) {
                    mMyLineNum = mDataList.size() / 4;
                } else {
                    mMyLineNum = mDataList.size() / 4 + 1;
                }
            }
            return mMyLineNum;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.all_avatar_pendant_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int i) {
            if (baseHolder instanceof ItemViewHolder) {
                ((ItemViewHolder) baseHolder).bindView(i);
            }
        }
    }

    /**
     * Holds the views of one row: four cells, each with a title, an icon, an expiry tag and an
     * equipped marker, plus a section title and a bottom divider.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        View
                mTextLayout,
                mItem1,
                mItem2,
                mItem3,
                mItem4,
                mSelectedView1,
                mSelectedView2,
                mSelectedView3,
                mSelectedView4;

        TextView
                mTitle1,
                mTitle2,
                mTitle3,
                mTitle4,
                mExpire1,
                mExpire2,
                mExpire3,
                mExpire4,
                mTitleText;

        UserIconView
                mIconView1,
                mIconView2,
                mIconView3,
                mIconView4;

        View
                mLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mItem4 = itemView.findViewById(R.id.item_4);
            mSelectedView1 = itemView.findViewById(R.id.selected_1);
            mSelectedView2 = itemView.findViewById(R.id.selected_2);
            mSelectedView3 = itemView.findViewById(R.id.selected_3);
            mSelectedView4 = itemView.findViewById(R.id.selected_4);
            mTitle1 = itemView.findViewById(R.id.text_1);
            mTitle2 = itemView.findViewById(R.id.text_2);
            mTitle3 = itemView.findViewById(R.id.text_3);
            mTitle4 = itemView.findViewById(R.id.text_4);
            mExpire1 = itemView.findViewById(R.id.avatar_expire_1);
            mExpire2 = itemView.findViewById(R.id.avatar_expire_2);
            mExpire3 = itemView.findViewById(R.id.avatar_expire_3);
            mExpire4 = itemView.findViewById(R.id.avatar_expire_4);
            mIconView1 = itemView.findViewById(R.id.user_avatar_1);
            mIconView2 = itemView.findViewById(R.id.user_avatar_2);
            mIconView3 = itemView.findViewById(R.id.user_avatar_3);
            mIconView4 = itemView.findViewById(R.id.user_avatar_4);

            mLine = itemView.findViewById(R.id.line);
            mTextLayout = itemView.findViewById(R.id.head_text_layout);
            mTitleText = itemView.findViewById(R.id.title_text);
        }

        /**
         * Binds row i. Every row bind also resets the fragment's equip button label and the
         * visibility of the select layout from the current ids.
         */
        public void bindView(final int i) {
            if (isAdded() && mLine != null && mDataList != null) {
                if (mHadSelectedId == mCheckedId) {
                    mSelect.setText("取消佩戴");
                } else {
                    mSelect.setText("立即佩戴");
                }
                if (mCheckedId == 0) {
                    mSelectLayout.setVisibility(View.GONE);
                } else {
                    mSelectLayout.setVisibility(View.VISIBLE);
                }
                // Only the last row, index mMyLineNum - 1, shows the divider.
                if (i == mMyLineNum - 1) {
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    mLine.setVisibility(View.GONE);
                }
                // Row 0 carries the section title whenever the list is not empty.
                if (i == 0 && mDataList != null && mDataList.size() > 0) {
                    mTextLayout.setVisibility(View.VISIBLE);
                    mTitleText.setText("我的");
                    CommonUtil.boldText(mTitleText);
                } else {
                    mTextLayout.setVisibility(View.GONE);

                }
            }
            // Works out how many cells row i fills. For example, with 9 items, row 2 has 9 - 8 = 1
            // left, and 1 % 4 = 1, so one cell. Row 0 has 9 left, which is at least 4, so the
            // count becomes 0 and then 4.
            int dataCount = mDataList.size();
            int count = (dataCount - i * 4) % 4;
            if (mDataList.size() - i * 4 >= 4) {
                count = 0;
            }
            if (count == 0) {
                count = 4;
            }
            // Recycled holders keep the previous row's state, so every cell is reset to a white
            // background, invisible, without a click listener and without a marker before it is
            // filled.
            mItem1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            mItem4.setVisibility(View.INVISIBLE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mItem4.setOnClickListener(null);
            mSelectedView1.setVisibility(View.GONE);
            mSelectedView2.setVisibility(View.GONE);
            mSelectedView3.setVisibility(View.GONE);
            mSelectedView4.setVisibility(View.GONE);
            // The first cell shows item i*4; cells 2 to 4 below follow the same pattern with
            // offsets 1 to 3.
            if (count >= 1) {
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(i * 4);

                mTitle1.setText(bean.getName());
                mIconView1.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                // The selected background goes on the checked pendant, but only in the region
                // chosen by mClickAllPosition.
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && i >= mMyLineNum) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && i < mMyLineNum) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                // The equipped marker goes on mHadSelectedId, but only in the region chosen by
                // mSelectAllPosition.
                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && i >= mMyLineNum) {
                        mSelectedView1.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && i < mMyLineNum) {
                        mSelectedView1.setVisibility(View.VISIBLE);
                    }
                }
                // A blank expiry description hides the tag but keeps its space, because INVISIBLE
                // is used rather than GONE.
                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire1.setVisibility(View.VISIBLE);
                    mExpire1.setText(bean.getExpireDescription());
                } else {
                    mExpire1.setVisibility(View.INVISIBLE);
                }
                mItem1.setVisibility(View.VISIBLE);

                // The tap goes out as CheckAvatarEvent with type 0, so the header updates through
                // the same subscriber that the other posters use.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }
            // Second cell, item i*4+1; shown only when the row holds at least two items.
            if (count >= 2) {

                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(i * 4 + 1);
                mTitle2.setText(bean.getName());
                mIconView2.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && i >= mMyLineNum) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && i < mMyLineNum) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && i >= mMyLineNum) {
                        mSelectedView2.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && i < mMyLineNum) {
                        mSelectedView2.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire2.setVisibility(View.VISIBLE);
                    mExpire2.setText(bean.getExpireDescription());
                } else {
                    mExpire2.setVisibility(View.INVISIBLE);
                }
                mItem2.setVisibility(View.VISIBLE);
                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }
            // Third cell, item i*4+2; shown only when the row holds at least three items.
            if (count >= 3) {
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(i * 4 + 2);

                mTitle3.setText(bean.getName());
                mIconView3.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && i >= mMyLineNum) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && i < mMyLineNum) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && i >= mMyLineNum) {
                        mSelectedView3.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && i < mMyLineNum) {
                        mSelectedView3.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire3.setVisibility(View.VISIBLE);
                    mExpire3.setText(bean.getExpireDescription());
                } else {
                    mExpire3.setVisibility(View.INVISIBLE);
                }
                mItem3.setVisibility(View.VISIBLE);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }
            // Fourth cell, item i*4+3; shown only for a full row.
            if (count >= 4) {
                final AvatarEquipListBean.DataBean.ListBean bean = mDataList.get(i * 4 + 3);

                mTitle4.setText(bean.getName());
                mIconView4.bindView(AppConfig.DEFAULT_USER_ICON_NEW, bean.getUrl(), 0);
                if (mClickAllPosition) {
                    if (bean.getId() == mCheckedId && i >= mMyLineNum) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                } else {
                    if (bean.getId() == mCheckedId && i < mMyLineNum) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (bean.getId() == mHadSelectedId && i >= mMyLineNum) {
                        mSelectedView4.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (bean.getId() == mHadSelectedId && i < mMyLineNum) {
                        mSelectedView4.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(bean.getExpireDescription())) {
                    mExpire4.setVisibility(View.VISIBLE);
                    mExpire4.setText(bean.getExpireDescription());
                } else {
                    mExpire4.setVisibility(View.INVISIBLE);
                }
                mItem4.setVisibility(View.VISIBLE);
                mItem4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mClickAllPosition = false;
                        EventBus.getDefault().post(new CheckAvatarEvent(0, bean));
                    }
                });
            }
        }
    }

    /**
     * 单击详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAvatarEvent event) {
        // Makes the event's bean the checked pendant. Type 0 means a tap in this list; any other
        // type sets the other region. It refreshes the header, shows the equip layout, redraws the
        // rows, and sets the button label by comparing against the equipped id.
        if (event != null && event.mListBean != null) {
            mCheckedBean = event.mListBean;
            if (event.mFromType == 0) {
                mClickAllPosition = false;
            } else {
                mClickAllPosition = true;
            }
            mCheckedId = event.mListBean.getId();
            mSource.setText("获取方式：" + event.mListBean.getSource());
            if (event.mListBean.getExpireTime() > 0) {
                mTime.setText("有效期至：" + CommonUtil.longTimeToYearDay(event.mListBean.getExpireTime()));
            } else {
                mTime.setText("");
            }
            mName.setText(event.mListBean.getName());
            mPersonIcon.bindView(mUserIcon, event.mListBean.getUrl(), mIsVip);
            mSelectLayout.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            if (mHadSelectedId == mCheckedId) {
                mSelect.setText("取消佩戴");
            } else {
                mSelect.setText("立即佩戴");
            }
        }
    }

    /**
     * 更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectAvatarEvent event) {
        // Updates the equipped id and its region from events posted by equip() or by other
        // posters, then redraws the rows so the markers move.
        if (event != null && event.mListBean != null) {
            mSelectAllPosition = event.mFromType;
            mHadSelectedId = event.mListBean.getId();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the tips dialog for a pendant that is not in the list, passing its source text and
     * card box id.
     */
    private void showTips(String text, int gameCardBoxId) {
        AvatarTipsDialog avatarTipsDialog = new AvatarTipsDialog(getContext(), text, true, gameCardBoxId);
        avatarTipsDialog.show();
    }

    /**
     * Opens the photo picker for a single photo, with GIFs shown, three columns, crop type 1, no
     * camera and no preview. The result comes back to onActivityResult with MSG_SELECT_MORE.
     */
    private void callGallery() {
        me.iwf.photopicker.PhotoPicker.PhotoPickerBuilder picker = me.iwf.photopicker.PhotoPicker.builder();
        picker.setPhotoCount(1);
        picker.setShowGif(true);
        picker.setGridColumnCount(3);
        picker.setCropType(1);
        picker.setShowCamera(false);
        picker.setPreviewEnabled(false);
        picker.start(getActivity(), this, MSG_SELECT_MORE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MSG_SELECT_MORE is the request code callGallery passes to the picker.
        if (requestCode == MSG_SELECT_MORE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // This dialog is shown at once rather than after a delay; dissDialog or the profile
            // request callbacks dismiss it.
            if (insertDialog != null) {
                insertDialog.show();
                insertDialog.setMessage("修改头像中...");
            }
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            List<String> filePaths = new ArrayList<String>();
            for (String photoPath : photos) {
                // Each picked photo is scaled down and saved, and the path of the saved copy is
                // what gets uploaded.
                filePaths.add(SDCardUtil.saveToSdCard(ImageUtils.getSmallBitmap(photoPath)));
            }
            ImageLoadManager.updateFromType(2);
            ImageLoadManager.getInstance().upLoadImage(filePaths, new ImageLoadManager.UploadImageListener() {
                @Override
                public void success(List<String> results) {
                    // The first uploaded result becomes the user's avatar, both in the global bean
                    // and in mUserIcon, before the profile is saved; an empty result only closes
                    // the dialog.
                    if (AppConfig.sUserBean != null && results != null && results.size() > 0) {
                        AppConfig.sUserBean.setAvatar(results.get(0));
                        mUserIcon = results.get(0);
                        editUserInfo(AppConfig.sUserBean, 1);
                    } else {
                        dissDialog();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    // Only failure code 503003 shows the server message as a toast, but every
                    // failure closes the dialog.
                    if (code == 503003) {
                        ToastUtil.getInstance().toast(msg);
                    }
                    dissDialog();
                }

                @Override
                public void progress(int percent) {

                }
            });
        }
    }

    /**
     * Saves the whole editable profile, taken from the given bean, with one PUT, so fields other
     * than the avatar are sent back unchanged. A fromType of 1 adds a success toast.
     */
    private void editUserInfo(UserInfoBean.DataBean user, int fromType) {
        final int from = fromType;
        Constant.EditUserBean editUserBean = new Constant.EditUserBean();
        editUserBean.setUserName(user.getUserName());
        editUserBean.setAuthorIntroduction(user.getAuthorIntroduction());
        editUserBean.setAvatar(user.getAvatar());
        editUserBean.setBirthday(user.getBirthday());
        editUserBean.setGender(user.getGender());
        final StringBuilder url = new StringBuilder();
        url.append("https://portal.example/avg-portal-api/user/info");
        String content = new Gson().toJson(editUserBean);
        com.netease.avg.a13.net.OkHttpManager.getInstance().putAsyn(url.toString(), content, new com.netease.avg.a13.net.ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
                dissDialog();
            }

            @Override
            public void onResponse(BaseBean response) {
                dissDialog();
                if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                    if (from == 1) {
                        ToastUtil.getInstance().toast("修改头像成功");
                    }
                    // On success, clears the picker cache, tells other screens that the profile
                    // changed, and re-binds the header so the preview uses the new mUserIcon.
                    ImageLoadManager.sFilePickerCache.clear();
                    EventBus.getDefault().post(new ChangeUserInfoEvent());
                    if (mHandler != null && mBindViewRunnable != null) {
                        mHandler.post(mBindViewRunnable);
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Moves the pager to mPageType, then greys both tabs and hides both underlines before it
     * darkens and underlines the active one.
     */
    private void bindTitle() {
        mViewPager.setCurrentItem(mPageType);
        mTypeLine1.setVisibility(View.INVISIBLE);
        mTypeLine2.setVisibility(View.INVISIBLE);
        mType1.setTextColor(Color.parseColor("#999999"));
        mType2.setTextColor(Color.parseColor("#999999"));
        if (mPageType == 0) {
            mType1.setTextColor(Color.parseColor("#333333"));
            mTypeLine1.setVisibility(View.VISIBLE);
        } else {
            mType2.setTextColor(Color.parseColor("#333333"));
            mTypeLine2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the two pages from mViewList, in list order and with empty titles.
     */
    public class BaseViewPageAdapter extends FragmentStatePagerAdapter {

        BaseViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

    }
}
