/*
 * Shows the signed-in user's avatar attachments in a list whose rows each hold up to four cells,
 * with a header that previews the selected attachment on the user's own icon. Loading runs
 * loadData or onRefresh into loadAvatarList, whose response is stored in mResponse and handed to
 * bindTypeData on the main handler; that fills mDataList, picks the equipped entry, draws the
 * header and schedules one scroll to its row. Tapping a cell goes through clickItem, bindIconInfo
 * and then equip(boolean), which sends an equip or unequip request behind a delayed loading
 * dialog. EventBus events can preview, reload, scroll or equip from outside. Subscriptions are
 * registered in initRecyclerView and removed, with all pending handler runnables, in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.MyVRecyclerView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.CheckAvatarEvent;
import com.netease.avg.a13.event.MyBoxPosChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.fragment.usercenter.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class BoxAvatarFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean>
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Written into the cached user bean's attachment name after a successful equip or unequip
     * request.
     */
    private String mEquipString = "";
    /**
     * Flat list of attachments behind the grid; adapter row N reads indices 4N to 4N+3.
     * bindTypeData clears and refills it.
     */
    private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Last list response; it is set in the network callback and read by bindTypeData on the main
     * handler.
     */
    private AvatarEquipListBean mResponse;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Row count cached by getItemCount; ItemViewHolder.bindView compares against it to find the
     * last row, so it relies on getItemCount having run first.
     */
    private int mMyLineNum = 0;
    @BindView(R.id.base_recycler_view)
    MyVRecyclerView mRecyclerView;
    @BindView(R.id.get_avatar)
    TextView mSource;
    @BindView(R.id.user_name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.person_icon)
    UserIconView mPersonIcon;
    /**
     * Cached user avatar and VIP flag from AppConfig.sUserBean, passed to the header icon so the
     * attachment is previewed on the user's own picture.
     */
    private String mUserIcon;
    private int mIsVip;
    @BindView(R.id.header_bg)
    View mHeaderBgView;
    @BindView(R.id.avatar_expire)
    TextView mAvatarExpire;
    /**
     * Id of the selected attachment; cells with this id get the selected background, and
     * equip(true) sends it. bindIconInfo sets it to -1 when nothing is selected; it starts at 0.
     */
    private int mCheckedId;
    /**
     * Bean shown in the header; null means no selection, which clickItem turns into an unequip.
     */
    private AvatarEquipListBean.DataBean.ListBean mCheckedBean;
    public static String mDefaultUrl = "https://cdn.example/file/5d8499795e6027eb4a562e27eGfhvjjD02";

    private Runnable mUpdateRunnable;
    /**
     * Loading dialog shown during equip or unequip requests; it does not dim the screen and a
     * touch outside cancels it.
     */
    private LoadingDialog insertDialog;

    /**
     * Delayed "show dialog" task; disDialog removes it, so a response arriving within 800 ms never
     * shows the dialog.
     */
    private Runnable mShowDialogRunnable;
    private Runnable mDisDialogRunnable;

    /**
     * Becomes true after the first bindTypeData, so the automatic scroll to the equipped row
     * happens at most once per fragment instance.
     */
    private boolean mHadScroll;

    /**
     * Row (not item) index of the selected attachment: item index 9 gives row 9 / 4 = 2.
     */
    int mScrollToPosition = -1;

    private Runnable mScrollToRunnable;

    @BindView(R.id.top_more)
    View mTopMore;

    public BoxAvatarFragment() {
    }

    @Override
    protected String setClassName() {
        return "http://portal.example/my_board";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_box_avatar_layout, container, false);
        return view;
    }

    /**
     * Sets up everything the first load needs: cached user data, the loading dialog, EventBus
     * registration, the adapter and layout manager, and the loading and empty views.
     */
    @Override
    protected void initRecyclerView() {
        if (AppConfig.sUserBean != null) {
            mIsVip = AppConfig.sUserBean.getVip();
            mUserIcon = AppConfig.sUserBean.getAvatar();
        }
        insertDialog = new LoadingDialog(getActivity());
        insertDialog.setMessage("修改头像中...");
        insertDialog.getWindow().
                setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(true);
        // Posted by disDialog so the dismiss runs on the handler's thread, whatever thread the
        // request callback uses.
        mDisDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        // Must be balanced by the unregister in onDestroyView; otherwise events would reach a
        // fragment whose views are gone.
        EventBus.getDefault().register(this);
        mAdapter = new BoxAvatarFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The loading view stays up until the list response is bound through dataArrived or
        // loadDataFail.
        showLoadingView1();
        setEmptyText("还没获得挂件，怎么可以素颜呢？");
        setEmptyImg(R.drawable.empty_collection);
        CommonUtil.boldText(mName);
        // When run, it refreshes the grid and, if there are zero rows, switches to the empty view
        // with the same text and image set above.
        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter == null || !isAdded()) {
                    return;
                }
                dismissLoadingViewDelay(500);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getItemCount() == 0) {
                    setEmptyText("还没获得挂件，怎么可以素颜呢？");
                    setEmptyImg(R.drawable.empty_collection);
                    showEmptyView(true, 0);
                }
            }
        };
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-展柜-头像挂件");
        mPageParamBean.setPageUrl("me/warehouse#pendant");
        mPageParamBean.setPageDetailType("me_warehouse_pendant");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void showTopTitle(boolean showTopTitle) {
        super.showTopTitle(showTopTitle);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (showTopTitle) {
            // Created once and reused, so the removeCallbacks call above always matches the task
            // that was posted.
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task may run after the fragment has left its activity, so it
                        // checks before touching the view.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mTopMore != null) {
                            mTopMore.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        loadAvatarList(0, 10000);
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.removeCallbacks(mDisDialogRunnable);
        }
        if (mHandler != null && mScrollToRunnable != null) {
            mHandler.removeCallbacks(mScrollToRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            mCheckedId = event.mListBean.getId();
            mSource.setText("获取方式：" + event.mListBean.getSource());
            mName.setText(event.mListBean.getName());
            mPersonIcon.bindView(0, this, mUserIcon, event.mListBean.getUrl(), mIsVip);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        mReloadData = true;
        loadAvatarList(0, 10000);
    }

    /**
     * Rebuilds the grid from mResponse. The selection is the first entry whose isEquipped is 1, or
     * none. bindIconInfo then sets mCheckedId (-1 when none), and dataArrived hands the list to
     * the base class. The header background is made visible only for a non-empty list.
     */
    private void bindTypeData() {
        mDataList.clear();
        mCheckedBean = null;
        if (mResponse != null && mResponse.getData() != null && mResponse.getData().getList
                () != null) {
            mDataList.addAll(mResponse.getData().getList());
            for (AvatarEquipListBean.DataBean.ListBean listBean : mResponse.getData().getList()
                    ) {
                if (listBean != null && listBean.getIsEquipped() == 1) {
                    mCheckedBean = listBean;
                    break;
                }
            }
        }
        bindIconInfo(mCheckedBean);
        dataArrived(mDataList);
        if (mHeaderBgView != null && mDataList != null && mDataList.size() > 0) {
            mHeaderBgView.setVisibility(View.VISIBLE);
        }
        // Finds the row holding the selected id. When bindIconInfo found an equipped bean, its id
        // is in the list; otherwise mScrollToPosition keeps its previous value.
        for (int i = 0; i < mDataList.size(); i++) {
            AvatarEquipListBean.DataBean.ListBean listBean = mDataList.get(i);
            if (listBean != null && listBean.getId() == mCheckedId) {
                mScrollToPosition = i / 4;
                break;
            }
        }
        // Scrolls only on the first bind and only for a positive id. The 20 ms delay lets the
        // RecyclerView take in the data set just handed to the adapter. mHadScroll is set even
        // when no scroll is scheduled.
        if (mHandler != null && !mHadScroll && mCheckedId > 0) {
            mScrollToRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        mRecyclerView.scrollToPosition(mScrollToPosition);
                    } catch (Exception e) {

                    }

                }
            };
            mHandler.postDelayed(mScrollToRunnable, 20);
        }
        mHadScroll = true;
    }

    /**
     * Maps the flat list to rows of four; with no header, footer or load-more row, adapter
     * position equals row index.
     */
    private class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean
            .ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            if (mDataList == null || mDataList.size() == 0) {
                mMyLineNum = 0;
                return mMyLineNum;
            }
            //有多少行
            if (mDataList.size() % 4 == 0) {
                mMyLineNum = mDataList.size() / 4;
            } else {
                mMyLineNum = mDataList.size() / 4 + 1;
            }
            return mMyLineNum;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = mInflater.inflate(R.layout.box_avatar_item_layout, parent, false);
            return new BoxAvatarFragment.ItemViewHolder(root);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }
    }

    /**
     * One grid row with four fixed cell slots (container, title, expiry label and icon each);
     * bindView fills as many slots as the row has items.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        View mListBottom;

        View mItem1;
        View mItem2;
        View mItem3;
        View mItem4;

        TextView mTitle1;
        TextView mTitle2;
        TextView mTitle3;
        TextView mTitle4;

        TextView mExpire1;
        TextView mExpire2;
        TextView mExpire3;
        TextView mExpire4;

        UserIconView mIconView1;
        UserIconView mIconView2;
        UserIconView mIconView3;
        UserIconView mIconView4;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mItem4 = itemView.findViewById(R.id.item_4);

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

            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Shows the bottom view only on the last row. It then works out how many items this row
         * holds: rang equals the remaining count (size - position * 4) capped at 4. With 10 items,
         * row 0 has 10 left, so rang goes 0 and then 4; row 2 has 2 left, so rang is 2.
         */
        public void bindView(final int position) {
            if (!isAdded() || mListBottom == null || mDataList == null || mAdapter == null) {
                return;
            }
            //最后一行显示底部视图
            if (position == mMyLineNum - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            //本行实际显示的挂件数
            int rang = 0;
            if ((mDataList.size() - position * 4) % 4 == 0) {
                rang = 4;
            } else if (mDataList.size() - position * 4 >= 4) {
                rang = 0;
            } else {
                rang = (mDataList.size() - position * 4) % 4;
            }
            if (rang == 0) {
                rang = 4;
            }
            // Holders are recycled, so every slot is reset to white, invisible, no expiry label
            // and no click listener; without this, a short last row could keep cells from an
            // earlier full row.
            mItem1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            mItem4.setVisibility(View.INVISIBLE);
            mExpire1.setVisibility(View.INVISIBLE);
            mExpire2.setVisibility(View.INVISIBLE);
            mExpire3.setVisibility(View.INVISIBLE);
            mExpire4.setVisibility(View.INVISIBLE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mItem4.setOnClickListener(null);
            // The cases have no break until case 1, so rang N binds slots N down to 1. For
            // example, rang 2 binds items position * 4 + 1 and position * 4.
            switch (rang) {
                case 4:
                    final AvatarEquipListBean.DataBean.ListBean listBean4 = mDataList.get
                            (position * 4 + 3);
                    mTitle4.setText(listBean4.getName());
                    // Grid cells draw the attachment over the app's default user icon with VIP 0,
                    // not over the user's own avatar as the header does.
                    mIconView4.bindView(0, BoxAvatarFragment.this,
                            AppConfig.DEFAULT_USER_ICON_NEW, listBean4.getUrl(), 0);
                    // The selected background is set only on a match; non-matching cells keep the
                    // white set during the reset.
                    if (listBean4.getId() == mCheckedId) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(listBean4.getExpireDescription())) {
                        mExpire4.setVisibility(View.VISIBLE);
                        mExpire4.setText(listBean4.getExpireDescription());
                    } else {
                        mExpire4.setVisibility(View.INVISIBLE);
                    }
                    mItem4.setVisibility(View.VISIBLE);
                    mItem4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(listBean4);
                        }
                    });
                case 3:
                    final AvatarEquipListBean.DataBean.ListBean listBean3 = mDataList.get
                            (position * 4 + 2);
                    mTitle3.setText(listBean3.getName());
                    mIconView3.bindView(0, BoxAvatarFragment.this,
                            AppConfig.DEFAULT_USER_ICON_NEW, listBean3.getUrl(), 0);
                    if (listBean3.getId() == mCheckedId) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(listBean3.getExpireDescription())) {
                        mExpire3.setVisibility(View.VISIBLE);
                        mExpire3.setText(listBean3.getExpireDescription());
                    } else {
                        mExpire3.setVisibility(View.INVISIBLE);
                    }
                    mItem3.setVisibility(View.VISIBLE);
                    mItem3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(listBean3);
                        }
                    });
                case 2:
                    final AvatarEquipListBean.DataBean.ListBean listBean2 = mDataList.get
                            (position * 4 + 1);
                    mTitle2.setText(listBean2.getName());
                    mIconView2.bindView(0, BoxAvatarFragment.this,
                            AppConfig.DEFAULT_USER_ICON_NEW, listBean2.getUrl(), 0);
                    if (listBean2.getId() == mCheckedId) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(listBean2.getExpireDescription())) {
                        mExpire2.setVisibility(View.VISIBLE);
                        mExpire2.setText(listBean2.getExpireDescription());
                    } else {
                        mExpire2.setVisibility(View.INVISIBLE);
                    }
                    mItem2.setVisibility(View.VISIBLE);
                    mItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(listBean2);
                        }
                    });
                case 1:
                    final AvatarEquipListBean.DataBean.ListBean listBean1 = mDataList.get
                            (position * 4);
                    mTitle1.setText(listBean1.getName());
                    mIconView1.bindView(0, BoxAvatarFragment.this,
                            AppConfig.DEFAULT_USER_ICON_NEW, listBean1.getUrl(), 0);
                    if (listBean1.getId() == mCheckedId) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                    if (!TextUtils.isEmpty(listBean1.getExpireDescription())) {
                        mExpire1.setVisibility(View.VISIBLE);
                        mExpire1.setText(listBean1.getExpireDescription());
                    } else {
                        mExpire1.setVisibility(View.INVISIBLE);
                    }
                    mItem1.setVisibility(View.VISIBLE);
                    mItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(listBean1);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * With no network it only shows a toast and changes nothing. Tapping the selected cell clears
     * the selection and unequips; any other cell becomes the selection and is equipped. The header
     * and highlight update before the request, and a failed request does not roll them back.
     */
    private void clickItem(AvatarEquipListBean.DataBean.ListBean listBean) {
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        if (listBean != null) {
            boolean equip = true;
            if (mCheckedId == listBean.getId()) {
                equip = false;
                mCheckedBean = null;
            } else {
                mCheckedBean = listBean;
            }
            // Must run before equip: bindIconInfo sets mCheckedId, which equip(true) reads as the
            // id to send.
            bindIconInfo(mCheckedBean);
            mAdapter.notifyDataSetChanged();
            equip(equip);
        }
    }

    @OnClick({R.id.top_more})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.top_more:
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                new AllAvatarFragment().setFromPageParamInfo(mPageParamBean));
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                } else {
                    runnable.run();
                }
                break;
        }
    }

    /**
     * Redraws the header for a bean, or clears it for null. It also sets mCheckedId, to the bean's
     * id or -1, so callers rely on it to change the selection. An expiry time above zero shows the
     * formatted end date, plus the expiry description when that text is non-empty.
     */
    private void bindIconInfo(AvatarEquipListBean.DataBean.ListBean listBean) {
        if (mSource == null) {
            return;
        }
        if (listBean != null) {
            mCheckedId = listBean.getId();
            mSource.setText("获取方式：" + listBean.getSource());
            mName.setText(listBean.getName());
            // Uses the three-argument bindView overload, unlike the cells and the CheckAvatarEvent
            // handler, which pass a leading 0 and the fragment.
            mPersonIcon.bindView(mUserIcon, listBean.getUrl(), mIsVip);
            if (listBean.getExpireTime() > 0) {
                mTime.setText("有效期截止：" + CommonUtil.longTimeToYearDay(listBean.getExpireTime()));
                if (!TextUtils.isEmpty(listBean.getExpireDescription())) {
                    mAvatarExpire.setVisibility(View.VISIBLE);
                    mAvatarExpire.setText(listBean.getExpireDescription());
                }
            } else {
                mTime.setText("");
                mAvatarExpire.setVisibility(View.GONE);
            }
        } else {
            mCheckedId = -1;
            mSource.setText("");
            mName.setText("");
            mPersonIcon.bindView(mUserIcon, "", mIsVip);
            mTime.setText("");
            mAvatarExpire.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an unequip request for false, or an equip request for mCheckedId for true. Either way
     * the dialog is scheduled first and dismissed in both callbacks. On a normal state code it
     * posts ChangeUserInfoEvent and updates the cached user bean; otherwise it toasts the server
     * message, if one is present.
     */
    private void equip(final boolean use) {
        if (!use) {
            showUnEquipDialog();
            StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/user/avatar-attachment/uninstall");
            OkHttpManager.getInstance().putAsyn(urlBuilder.toString(), "", new
                    ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String error) {
                            disDialog();
                        }

                        @Override
                        public void onResponse(BaseBean response) {
                            disDialog();
                            if (response != null && response.getState() != null && response
                                    .getState().getCode() == Constant.NORMAL_CODE) {
                                EventBus.getDefault().post(new ChangeUserInfoEvent());
                                if (AppConfig.sUserBean != null) {
                                    mEquipString = "";
                                    AppConfig.sUserBean.setAvatarAttachmentName(mEquipString);
                                }
                                ToastUtil.getInstance().toast("取消佩戴成功");
                            } else if (response != null && response.getState() != null &&
                                    response.getState().getMessage() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    });
        } else {
            showDialog();
            // Read when the request is built, so a later selection change does not alter this
            // request.
            int id = mCheckedId;
            OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/user/avatar-attachment/" + id + "/equip", "", new
                    ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String error) {
                            disDialog();
                        }

                        @Override
                        public void onResponse(BaseBean response) {
                            disDialog();
                            if (response != null && response.getState() != null && response
                                    .getState().getCode() == Constant.NORMAL_CODE) {
                                EventBus.getDefault().post(new ChangeUserInfoEvent());
                                ToastUtil.getInstance().toast("佩戴成功");
                                if (AppConfig.sUserBean != null) {
                                    AppConfig.sUserBean.setAvatarAttachmentName(mEquipString);
                                }
                            } else if (response != null && response.getState() != null &&
                                    response.getState().getMessage() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Without a login it shows empty view type 4 and sends no request. Failures go to
     * loadDataFail. A response is stored, then bound on the main handler only while the fragment
     * is still added; with no handler, nothing is bound.
     */
    private void loadAvatarList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/user/" +
                "avatar-attachment");
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Sent as "0"; this class always uses the same value for showUserAll.
        params.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new
                ResultCallback<AvatarEquipListBean>() {
                    @Override
                    public void onFailure(String error) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(AvatarEquipListBean response) {
                        mResponse = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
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
     * Shows the equip dialog after 800 ms, so quick responses never flash it. It overwrites
     * mShowDialogRunnable, so disDialog cancels the most recent one.
     */
    private void showDialog() {
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("加急佩戴中");
                }
            }
        };
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 800);
        }
    }

    /**
     * Same 800 ms delayed show as showDialog, with the unequip message.
     */
    private void showUnEquipDialog() {
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.show();
                    insertDialog.setMessage("正在取消");
                }
            }
        };
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 800);
        }
    }

    /**
     * Cancels a dialog that has not yet appeared, then posts the dismiss in case it already
     * showed.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.post(mDisDialogRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            if (AppConfig.sUserBean != null) {
                mIsVip = AppConfig.sUserBean.getVip();
                mUserIcon = AppConfig.sUserBean.getAvatar();
            }
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            if (event.mPos != 4) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxPosChangeEvent event) {
        if (event != null && event.mPos == 40 && event.mListBean != null) {
            equip(event.mListBean);
        }
    }

    /**
     * After 10 ms, if the fragment is still attached, bindIconInfo sets the header and mCheckedId
     * from the bean, and equip(true) then sends that id. The grid is not notified here, so its
     * highlight changes the next time rows are bound.
     */
    private void equip(final AvatarEquipListBean.DataBean.ListBean listBean) {
        if (mHandler == null || listBean == null || !isAdded()) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                try {
                    bindIconInfo(listBean);
                    equip(true);
                } catch (Exception e) {
                }
            }
        }, 10);
    }
}
