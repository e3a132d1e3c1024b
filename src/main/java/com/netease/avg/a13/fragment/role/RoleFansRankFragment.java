/*
 * Shows a role's fan ranking as three lists (week, month and all-time) that the caller passes in
 * through bindData instead of having them fetched here. loadData, onRefresh and the adapter's
 * loadMore all do nothing. mRankType picks which stored list is fed to the base pager through
 * dataArrived. A tab switch goes through reLoadData, which resets paging state, feeds the chosen
 * list again and reports the new type to an optional PositionChangeListener. Text colours depend
 * on whether the role info says isPopular == 1. Rows and tab styling return early until bindData
 * has supplied that role info.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoleFansRankFragment extends
        BasePageRecyclerViewFragment<RoleDetailBean.DataBean.RankListBean> {

    /**
     * Selected ranking: 0 is week, 1 is month, and any other value means all-time. It is shared by
     * the tabs, the holders, bindData and reLoadData.
     */
    private int mRankType = 0;

    /**
     * bindData clears and refills these three lists. A tab switch can then feed a stored list
     * again without asking the caller for new data.
     */
    private List<RoleDetailBean.DataBean.RankListBean> mWeekRankList = new ArrayList<>();

    private List<RoleDetailBean.DataBean.RankListBean> mMonthRankList = new ArrayList<>();

    private List<RoleDetailBean.DataBean.RankListBean> mAllRankList = new ArrayList<>();

    /**
     * Receives mRankType each time reLoadData runs. It may be null.
     */
    private PositionChangeListener mPositionChangeListener;

    /**
     * Holds the role info from the last bindData call whose data was non-null, and stays null
     * before that. While it is null, the styling methods and row binding return without doing
     * anything.
     */
    private RoleDetailBean.DataBean.RoleInfoBean mRoleInfoBean;

    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.week_top)
    TextView mWeekTop;
    @BindView(R.id.month_top)
    TextView mMonthTop;
    @BindView(R.id.all_top)
    TextView mAllTop;
    @BindView(R.id.rank_rule)
    ImageView mRankRule;

    /**
     * Reports no header, no footer and no further pages, and its loadMore does nothing, because
     * each whole list arrives at once through bindData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RoleDetailBean.DataBean.RankListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Dispatches on the concrete holder type. A loading-more row triggers loadMore, which
            // is empty here.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder)holder).bindView();
            } else if (holder instanceof RoleFansRankFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type constants come from the base adapter. Any unexpected type falls back to a
            // normal rank row rather than failing.
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.card_bottom_view_layout, parent, false);
                    return new RoleFansRankFragment.HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View rankItem = mInflater.inflate(R.layout.gift_rank_item_layout, parent, false);
                    return new RoleFansRankFragment.ItemViewHolder(rankItem);
                case TYPE_LOADING_MORE:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new RoleFansRankFragment.LoadMoreViewHolder(loadingView);
                default:
                    View otherItem = mInflater.inflate(R.layout.gift_rank_item_layout, parent, false);
                    return new RoleFansRankFragment.ItemViewHolder(otherItem);
            }
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * Holds a copy of the tab bar and rule icon, plus an empty-state view, inside a list row. Its
     * views are looked up by id and are not injected.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        View view;

        View mRankRule;

        TextView mMonthTop;

        TextView mWeekTop;

        TextView mAllTop;

        TextView mEmptyText;

        View mEmptyView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            mRankRule = itemView.findViewById(R.id.rank_rule);
            mMonthTop = view.findViewById(R.id.month_top);
            mWeekTop = view.findViewById(R.id.week_top);
            mAllTop = view.findViewById(R.id.all_top);
            mEmptyView = view.findViewById(R.id.empty_view);
            mEmptyText = view.findViewById(R.id.empty_text);
        }

        public void bindView() {
            // isAdded is checked because getResources throws on a fragment that is not attached.
            // Role info is needed to pick the colour scheme.
            if (!isAdded() || mWeekTop == null || mAdapter == null || mRoleInfoBean == null) {
                return;
            }
            // First pass: all three tabs and the empty text get the base colour for this scheme.
            // The pass below then overwrites only the selected tab, so these two steps must stay
            // in this order.
            if(mRoleInfoBean.getIsPopular() == 1){
                mWeekTop.setTextColor(getResources().getColor(R.color.text_color_99));
                mMonthTop.setTextColor(getResources().getColor(R.color.text_color_99));
                mAllTop.setTextColor(getResources().getColor(R.color.text_color_99));
                mEmptyText.setTextColor(getResources().getColor(R.color.text_color_99));
            } else {
                mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mEmptyText.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            }
            // The empty view shows when the adapter holds zero data items, for example after a tab
            // whose list came in null or empty.
            if (mAdapter.getDataSize() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mRoleInfoBean.getIsPopular() == 1) {
                if (mRankType == 0) {
                    mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                } else if (mRankType == 1) {
                    mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                } else {
                    mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                }
            } else {
                if (mRankType == 0) {
                    mWeekTop.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else if (mRankType == 1) {
                    mMonthTop.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mAllTop.setTextColor(getResources().getColor(R.color.main_theme_color));
                }
            }
            // Each tab sets the rank type and calls reLoadData, which feeds the matching stored
            // list and notifies the listener.
            mWeekTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRankType = 0;
                    reLoadData();
                }
            });
            mMonthTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRankType = 1;
                    reLoadData();
                }
            });
            mAllTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRankType = 2;
                    reLoadData();
                }
            });
            mRankRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/fansRankRule.html")).show();
                }
            });
        }
    }

    /**
     * Binds one ranked fan row: rank number, avatar with an optional frame, name, quoted remark,
     * sugar count and a divider.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private View view;
        // 1排名
        private TextView rankNum;
        // 2 用户头像
        private UserIconView userIcon;
        // 3 用户名
        private TextView userName;
        // 4 用户简介
        private TextView userInfo;
        // 5 送出的甜糖
        private TextView giftNum;
        // 6 列表底部
        private TextView listBottom;
        private View mLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            rankNum = view.findViewById(R.id.rank_num);
            userIcon = view.findViewById(R.id.user_icon);
            userName = view.findViewById(R.id.user_name);
            userInfo = view.findViewById(R.id.user_info);
            giftNum = view.findViewById(R.id.gift_num);
            listBottom = view.findViewById(R.id.list_bottom);
            mLine = view.findViewById(R.id.view_line);
            // Bolding is done once when the holder is created, since it does not change between
            // binds.
            CommonUtil.boldText(rankNum);
        }

        public void bindView(final RoleDetailBean.DataBean.RankListBean bean, int i) {
            // Nothing is bound until role info exists, because every colour choice below depends
            // on it.
            if (bean == null || rankNum == null || mRoleInfoBean == null) {
                return;
            }
            // Both branches set every colour. This matters because a recycled holder may
            // previously have been bound under the other scheme.
            if (mRoleInfoBean.getIsPopular() == 1) {
                userName.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                userInfo.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                giftNum.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                listBottom.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mLine.setBackgroundColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR_10);
            } else {
                userName.setTextColor(getResources().getColor(R.color.text_color_33));
                userInfo.setTextColor(getResources().getColor(R.color.text_color_99));
                giftNum.setTextColor(getResources().getColor(R.color.text_color_99));
                listBottom.setTextColor(getResources().getColor(R.color.text_color_cc));
                mLine.setBackgroundColor(getResources().getColor(R.color.px_2_line_color));
            }
            // The footer text shows only on the final adapter position. With 10 items, position 9
            // gives 9 + 1 == 10, so it shows there and nowhere else.
            if ((i + 1) == mAdapter.getItemCount()) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            rankNum.setText(String.valueOf(bean.getOrder()));
            userName.setText(bean.getUserName());
            // A non-empty remark is wrapped in quotation marks. An empty or null remark sets empty
            // text, so a recycled row does not keep an older remark.
            if (!TextUtils.isEmpty(bean.getRemark())) {
                userInfo.setText("“" + bean.getRemark() + "”");
            } else {
                userInfo.setText("");
            }
            giftNum.setText(String.valueOf(bean.getSugar()));
            // The order field is 1-based, so order - 1 gives 0, 1 and 2 for the top three. Each of
            // those gets its own rank colour and frame image for the avatar. Order 5 gives 4,
            // which falls to default: a scheme-dependent rank colour and an empty frame.
            switch (bean.getOrder() - 1) {
                case 0:
                    rankNum.setTextColor(Color.parseColor("#FFE159"));
                    userIcon.bindView(bean.getAvatar(), "https://cdn.example/file/5d26ece096dee487d6caa0795OJcgPkV02", bean.getVip());
                    break;
                case 1:
                    rankNum.setTextColor(Color.parseColor("#D8E3EB"));
                    userIcon.bindView(bean.getAvatar(), "https://cdn.example/file/5d26ece06f0494f10e630c1bvwXJm6sK02", bean.getVip());
                    break;
                case 2:
                    rankNum.setTextColor(Color.parseColor("#F0C98D"));
                    userIcon.bindView(bean.getAvatar(), "https://cdn.example/file/5d26ece06f04943f84d16b00cBCsOQQ102", bean.getVip());
                    break;
                default:
                    if (mRoleInfoBean.getIsPopular() == 1) {
                        rankNum.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                    } else {
                        rankNum.setTextColor(Color.parseColor("#DDDDDD"));
                    }
                    userIcon.bindView(bean.getAvatar(), "", bean.getVip());
                    break;
            }
            // Tapping a row opens that user's profile in a person activity and forwards the parent
            // page parameters as the source page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new PersonInfoFragment(bean.getUserId());
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
                }
            });
        }
    }

    /**
     * The no-argument constructor lets the system recreate the fragment. The lint annotation
     * suppresses the fragment-constructor warning.
     */
    @SuppressLint("ValidFragment")
    public RoleFansRankFragment() {
    }

    /**
     * Replaces all three lists in one call. A null list leaves that tab empty. A null dataBean
     * keeps the previous role info. The flag is set the same way reLoadData sets it, then the
     * current tab's list is fed and the tab colours are refreshed.
     */
    public void bindData(List<RoleDetailBean.DataBean.RankListBean> weekList,
                         List<RoleDetailBean.DataBean.RankListBean> monthList,
                         List<RoleDetailBean.DataBean.RankListBean> allList,
                         RoleDetailBean.DataBean dataBean) {
        mWeekRankList.clear();
        mMonthRankList.clear();
        mAllRankList.clear();
        if (dataBean != null) {
            mRoleInfoBean = dataBean.getRoleInfo();
        }
        if (weekList != null) {
            mWeekRankList.addAll(weekList);
        }
        if (monthList != null) {
            mMonthRankList.addAll(monthList);
        }
        if (allList != null) {
            mAllRankList.addAll(allList);
        }
        mReloadData = true;
        if (mRankType == 0) {
            dataArrived(mWeekRankList);
        } else if (mRankType == 1) {
            dataArrived(mMonthRankList);
        } else {
            dataArrived(mAllRankList);
        }
        bindTopColor();
    }

    /**
     * Returns early until the view exists and role info is known. It then sets the rule icon for
     * the scheme, gives all three tabs the base colour, and finally gives the selected tab the
     * highlight colour.
     */
    private void bindTopColor() {
        if (!isAdded() || isDetached() || mRankRule == null || mRoleInfoBean == null) {
            return;
        }
        // These two passes must run in this order; swapping them would let the base colour
        // overwrite the highlight.
        if (mRoleInfoBean.getIsPopular() == 1) {
            mRankRule.setImageResource(R.drawable.ic_card_tips_popular);
            mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            mRankRule.setImageResource(R.drawable.ic_card_tips);
            mWeekTop.setTextColor(getResources().getColor(R.color.text_color_99));
            mMonthTop.setTextColor(getResources().getColor(R.color.text_color_99));
            mAllTop.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        if (mRoleInfoBean.getIsPopular() == 1) {
            if (mRankType == 0) {
                mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            } else if (mRankType == 1) {
                mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            } else {
                mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            }
        } else {
            if (mRankType == 0) {
                mWeekTop.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else if (mRankType == 1) {
                mMonthTop.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mAllTop.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
        }
    }

    /**
     * Handles the annotated tab and rule clicks. Unlike the header's listeners, the tab cases here
     * also refresh the tab colours after feeding the new list.
     */
    @OnClick({R.id.week_top, R.id.month_top, R.id.all_top, R.id.rank_rule})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.week_top:
                mRankType = 0;
                reLoadData();
                bindTopColor();
                break;
            case R.id.month_top:
                mRankType = 1;
                reLoadData();
                bindTopColor();
                break;
            case R.id.all_top:
                mRankType = 2;
                reLoadData();
                bindTopColor();
                break;
            case R.id.rank_rule:
                // The rule address first goes through CommonUtil.checkUrl, and the dialog shows
                // the resulting page.
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://rules.example/campaign/20190829/mobile/rule/fansRankRule.html")).show();
                break;
        }
    }

    /**
     * Returns an empty class name to the base fragment.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Inflates the empty state into mLoadContainerView's layout params without attaching it. The
     * text takes the popular colour only when role info is present and marked popular; otherwise,
     * including when role info is null, it uses the normal grey.
     */
    @Override
    protected RelativeLayout getEmptyView() {
        RelativeLayout emptyView = (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout, mLoadContainerView, false);
        emptyView.setBackgroundColor(0xcaaa6b);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        if (mRoleInfoBean != null && mRoleInfoBean.getIsPopular() == 1) {
            emptyText.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            emptyText.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        return emptyView;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Nothing is fetched here. Data arrives only through bindData.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Sets a page size of 10, registers with EventBus, and attaches the adapter and a wrap-content
     * layout manager. The EventBus registration is paired with the unregister in onDestroyView, so
     * this must run once per view lifecycle; registering an already registered subscriber throws.
     */
    @Override
    protected void initRecyclerView() {
        mLimit = 10;
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("还没有人上榜呢，快去表白吧~");
        setEmptyImg(R.drawable.empty_3);
    }

    /**
     * Pull-to-refresh does nothing, because the lists come only from the caller.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.role_fans_recyclerview_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Unregisters after the base teardown, balancing the register in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets paging to a fresh first page (has more, offset 0, reload flag) and feeds the stored
     * list for mRankType from memory. It then reports the type, so a tap on the month tab results
     * in posChange(1).
     */
    @Override
    protected void reLoadData() {
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        if (mRankType == 0) {
            dataArrived(mWeekRankList);
        } else if (mRankType == 1) {
            dataArrived(mMonthRankList);
        } else {
            dataArrived(mAllRankList);
        }
        if (mPositionChangeListener != null) {
            mPositionChangeListener.posChange(mRankType);
        }
    }

    /**
     * Implemented by the caller to learn which rank type is now shown.
     */
    public interface PositionChangeListener {
        void posChange(int position);
    }

    /**
     * Passing null is allowed; reLoadData checks for null before calling the listener.
     */
    public void setPositionChangeListener(PositionChangeListener positionChangeListener) {
        this.mPositionChangeListener = positionChangeListener;
    }
}
