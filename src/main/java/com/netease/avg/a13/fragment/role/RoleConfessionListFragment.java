/*
 * Shows a paged list of confession comments for one game role, sorted by newest or by popularity,
 * and lets the user like, report or delete entries. A caller passes in the role through bindData,
 * but nothing is requested until needLoadData has been called once, because loadRoleConfession
 * returns early until then. Each page request sends order, offset, limit and topCount and hands
 * the parsed list to the base class's dataArrived. When the adapter binds its loading-more row,
 * mOffset moves forward by mLimit to fetch the next page. The role's isPopular flag picks the
 * colour and background scheme, which bindTopColor applies to the tabs and ItemViewHolder.bindView
 * applies to each row.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.RoleConfessionBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

public class RoleConfessionListFragment extends BasePageRecyclerViewFragment<RoleConfessionBean.DataBean.ListBean> {
    @BindView(R.id.tab_new)
    TextView mTabNew;
    @BindView(R.id.tab_hot)
    TextView mTabHot;

    /**
     * Gate for every network load: while false, bindData, tab clicks and reLoadData reset paging
     * state and colours but send no request.
     */
    private boolean mNeedLoadData;

    /**
     * Role info from the latest bindData call with a non-null dataBean. bindTopColor dereferences
     * it without a check, and row binding bails out while it is null, so no row is styled or
     * filled until it is set.
     */
    private RoleDetailBean.DataBean.RoleInfoBean mRoleInfoBean;

    /**
     * Sent as the "order" query parameter, and also decides whether position 0 is styled as the
     * pinned top entry.
     */
    private int mOrderType = ORDER_DEFAULT;

    private static final int ORDER_DEFAULT = 1;
    private static final int ORDER_HOT = 2;

    private int mRoleId;

    /**
     * Popup from the most recent more-click; the cancel and action buttons dismiss whatever this
     * field holds at click time.
     */
    private PopupWindow mPopupWindow;

    /**
     * Kept in a field so the dialog's own listener callbacks can dismiss it.
     */
    private MakeSureDialog2 mMakeSureDialog;


    @SuppressLint("ValidFragment")
    public RoleConfessionListFragment() {

    }

    /**
     * Sets both tabs to the unselected colour for the current scheme, then recolours only the
     * active tab, so the second pass must come after the first. Needs mRoleInfoBean to be
     * non-null. Example: a non-popular role with ORDER_HOT leaves tab_new in text_color_99 and
     * turns tab_hot main_theme_color.
     */
    private void bindTopColor() {
        if (mRoleInfoBean.getIsPopular() == 1) {
            mTabNew.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            mTabHot.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            mTabNew.setTextColor(getResources().getColor(R.color.text_color_99));
            mTabHot.setTextColor(getResources().getColor(R.color.text_color_99));
        }

        if (mRoleInfoBean.getIsPopular() == 1) {
            if (mOrderType == ORDER_DEFAULT) {
                mTabNew.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            } else {
                mTabHot.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            }

        } else {
            if (mOrderType == ORDER_DEFAULT) {
                mTabNew.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTabHot.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
        }


    }

    /**
     * Stores the role, resets paging to offset 0 with mHasMore and mReloadData true, recolours the
     * tabs and requests the first page. A null dataBean keeps the previous role info, so
     * bindTopColor only works if one was bound earlier.
     */
    public void bindData(int roleId, RoleDetailBean.DataBean dataBean) {
        mRoleId = roleId;
        if (dataBean != null) {
            mRoleInfoBean = dataBean.getRoleInfo();
        }
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        bindTopColor();
        loadRoleConfession(0, mLimit);
    }

    /**
     * Tab clicks change the order, restart paging from offset 0 and recolour the tabs, so both
     * tabs go through the same reload path as a fresh bind.
     */
    @OnClick({R.id.ic_back, R.id.tab_new, R.id.tab_hot})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.tab_new) {
            mOrderType = ORDER_DEFAULT;
            reLoadData();
            bindTopColor();
        } else if (id == R.id.tab_hot) {
            mOrderType = ORDER_HOT;
            reLoadData();
            bindTopColor();
        }
    }

    @Override
    protected RelativeLayout getEmptyView() {
        // Empty-state view whose text colour follows the role's scheme; with no role info yet it
        // falls back to the normal gray.
        RelativeLayout view = (RelativeLayout) mInflater.inflate(
                R.layout.empty_view_top_50_layout, mLoadContainerView, false);
        view.setBackgroundColor(13281899);
        TextView textView = (TextView) view.findViewById(R.id.empty_text);
        if (mRoleInfoBean != null && mRoleInfoBean.getIsPopular() == 1) {
            textView.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            textView.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        return view;
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // Page size is set before the adapter exists, so every request and every loadMore offset
        // step uses 15.
        mLimit = 15;
        // The status-bar spacer is only resized when the layout provides one; its height becomes
        // the device status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            int statusBarHeight = CommonUtil.getStatusBarHeight(getActivity());
            params.height = statusBarHeight;
            mStatusBar.setLayoutParams(params);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only the first call sets the gate and triggers the first load. Later calls do nothing, so
     * any further reload has to go through reLoadData, bindData or a tab click.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            reLoadData();
        }
    }

    /**
     * Left empty: loading runs through loadRoleConfession, called from bindData, reLoadData and
     * the adapter's loadMore.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void loadDataFail() {

    }

    /**
     * Same paging reset as bindData, but keeps the current role and role info.
     */
    @Override
    protected void reLoadData() {
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadRoleConfession(0, mLimit);
    }

    /**
     * Fetches one page for mRoleId in the current order. topCount is 1 only for the newest order,
     * which matches the pinned styling bindView gives position 0 in that order. Example: hot
     * order, second page gives order=2, offset=15, limit=15, topCount=0. A null response or null
     * data is dropped without calling dataArrived or loadDataFail.
     */
    private void loadRoleConfession(final long offset, final long limit) {
        if (!mNeedLoadData) {
            return;
        }
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/game-role/")
                .append(mRoleId).append("/comment");
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mOrderType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (mOrderType == ORDER_DEFAULT) {
            params.put("topCount", String.valueOf(1));
        } else {
            params.put("topCount", String.valueOf(0));
        }


        OkHttpManager.getInstance().getAsyn(url.toString(), params,
                new ResultCallback<RoleConfessionBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // Step the offset back so the same page is requested again on the next load-more.
                        if (offset > 0 && mOffset == offset) {
                            // Example: the page at offset 30 fails while mOffset is still 30, so
                            // mOffset drops to 15 and the next loadMore requests 30 again. If a
                            // newer request has already moved mOffset, it is left alone, and a
                            // failed first page (offset 0) is never stepped back.
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(RoleConfessionBean response) {
                        if (response != null && response.getData() != null) {
                            // Hands the page's list to the base class, which uses the paging flags
                            // set before the request.
                            dataArrived(response.getData().getList());
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_confession_layout, container, false);
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyImg(R.drawable.empty_1);
        // Runs after the base class's view setup, then sets the image and message shown when the
        // list is empty.
        setEmptyText("还没有人来表白，快来占个位~");
    }

    /**
     * Paging adapter over the base class's mAdapterData with no header or footer; it reports the
     * fragment's mHasMore and pages through the fragment's mOffset and mLimit.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RoleConfessionBean.DataBean.ListBean> {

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
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset advances before the request, so mOffset always holds the offset of the
            // newest page asked for; that is what the failure handler compares against. Example: 0
            // becomes 15, then 30.
            mOffset = mOffset + mLimit;
            loadRoleConfession(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                RoleConfessionBean.DataBean.ListBean bean = mAdapterData.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what triggers the next page, so a request goes
                // out each time that row is bound while more data is expected.
                loadMore();

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            switch (viewType) {
                case TYPE_ITEM: {
                    View view = mInflater.inflate(R.layout.role_confession_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                }
                break;
                case TYPE_LOADING_MORE: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                }
                break;
                // Unknown view types fall back to the item layout, so every type gets a holder.
                default: {
                    View view = mInflater.inflate(R.layout.role_confession_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                }
                break;
            }
            return holder;
        }
    }

    /**
     * Holder for one confession row; child views are looked up once here and reused across binds.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        View view;

        UserIconView authorImg;
        TextView userName;
        TextView info;
        TextView time;
        View likeLayout;
        ImageView likeImg;
        ImageView more;
        TextView likeNum;
        View itemBg;
        TextView listBottom;


        public ItemViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            itemBg = itemView.findViewById(R.id.item_bg);
            authorImg = (UserIconView) itemView.findViewById(R.id.author_image);
            userName = (TextView) itemView.findViewById(R.id.author_name);
            info = (TextView) itemView.findViewById(R.id.info);
            time = (TextView) itemView.findViewById(R.id.time);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            likeImg = (ImageView) itemView.findViewById(R.id.ic_like);
            likeNum = (TextView) itemView.findViewById(R.id.like_num);
            likeLayout = itemView.findViewById(R.id.like_layout);
            more = (ImageView) itemView.findViewById(R.id.ic_more);

        }

        /**
         * Skips binding on a null bean, missing views, a detached fragment or missing role info,
         * which leaves whatever the recycled row last showed. Otherwise it fills user, time, like
         * state and text, picks the colours for the role's scheme, sets a one-line background that
         * is upgraded after layout, and attaches the click handlers.
         */
        public void bindView(final RoleConfessionBean.DataBean.ListBean bean, final int position) {
            if (bean == null) {
                return;
            }
            if (authorImg == null) {
                return;
            }
            if (mAdapter == null || !isAdded()) {
                return;
            }
            if (mRoleInfoBean == null) {
                return;
            }

            // Only the first row in newest order counts as the top entry, matching the topCount of
            // 1 sent for that order.
            boolean isTop = position == 0 && mOrderType == ORDER_DEFAULT;
            // The bottom footer text shows only on the last adapter item and is hidden on others,
            // because holders are recycled.
            if (position + 1 == mAdapter.getItemCount()) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }

            if (bean.getUser() != null) {
                userName.setText(bean.getUser().getUserName());
                authorImg.bindView(bean.getUser().getAvatar(), bean.getUser().getAvatarAttachmentUrl(),
                        bean.getUser().getVip());
            }
            time.setText(CommonUtil.longTimeToDate(bean.getCreateTime()));
            if (bean.getIsLike() == 1) {
                likeImg.setSelected(true);
            } else {
                likeImg.setSelected(false);

            }

            likeNum.setText(CommonUtil.buildNumZero(bean.getLikeCount()));
            info.setText(bean.getComment());

            if (mRoleInfoBean.getIsPopular() == 1) {
                if (isTop) {
                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_1_popular);
                } else {
                    itemBg.setBackgroundResource(R.drawable.confession_bg_1_popular);
                }
                userName.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                info.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                time.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                likeNum.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                listBottom.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                more.setImageResource(R.drawable.ic_confession_more_normal_popular);
                likeImg.setImageResource(R.drawable.ic_confession_like_bg_popular);
            } else {
                if (isTop) {
                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_1);
                } else {
                    itemBg.setBackgroundResource(R.drawable.confession_bg_1);
                }
                userName.setTextColor(getResources().getColor(R.color.text_color_33));
                info.setTextColor(getResources().getColor(R.color.text_color_33));
                time.setTextColor(getResources().getColor(R.color.text_color_99));
                likeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                listBottom.setTextColor(getResources().getColor(R.color.text_color_cc));
                more.setImageResource(R.drawable.ic_confession_more_normal);
                likeImg.setImageResource(R.drawable.ic_confession_like_bg);
            }

            // Once laid out, pick the background matching the text's line count
            info.post(new Runnable() {
                // Line count is only known after layout, hence the post. isTop is recomputed from
                // the order at run time, and any exception is swallowed. Example: a three-line
                // confession at position 0 in newest order gets special bg 3, while a one-line one
                // keeps the bg 1 set during binding.
                @Override
                public void run() {
                    try {
                        if (!isAdded()) {
                            return;
                        }
                        if (info == null) {
                            return;
                        }

                        boolean isTop = position == 0 && mOrderType == ORDER_DEFAULT;

                        if (mRoleInfoBean.getIsPopular() == 1) {
                            if (info.getLineCount() == 2) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_2_popular);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_2_popular);
                                }

                            } else if (info.getLineCount() >= 3) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_3_popular);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_3_popular);
                                }
                            }
                        } else {
                            if (info.getLineCount() == 2) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_2);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_2);
                                }

                            } else if (info.getLineCount() >= 3) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_3);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_3);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });


            // Logged-in users toggle the like. Logged-out users log in first and then call
            // clickLike with action 1, which always sends a like instead of a toggle.
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                clickLike(bean, 1);
                            }
                        });
                    } else {
                        clickLike(bean, 0);
                    }
                }
            });

            // Report and delete both require a logged-in user, and login is requested first if
            // needed.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                moreClick(bean);
                            }
                        });
                    } else {
                        moreClick(bean);
                    }
                }
            });

            // Tapping the row opens the author's profile, passing on this page's source
            // parameters; rows without a user do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getUser() != null) {
                        BaseFragment fragment = new PersonInfoFragment(bean.getUser().getId());
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
                    }
                }
            });
        }

        /**
         * The PUT body holds 1 to like or 0 to unlike, based on the bean's current isLike, and
         * action 1 forces 1. Only on the normal response code does it flip isLike and shift
         * likeCount by one locally. Example: isLike 0 with count 4 sends 1 and becomes isLike 1
         * with count 5. The response arrives off the UI thread, so the redraw is posted to it.
         */
        private void clickLike(final RoleConfessionBean.DataBean.ListBean bean, int action) {
            StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/game-role/comment/")
                    .append(bean.getId()).append("/like");
            UserLikeManager.LikeBean likeBean;
            if (bean.getIsLike() == 1) {
                likeBean = new UserLikeManager.LikeBean(0);
            } else {
                likeBean = new UserLikeManager.LikeBean(1);
            }
            if (action == 1) {
                likeBean = new UserLikeManager.LikeBean(1);
            }
            String jsonStr = (new Gson()).toJson(likeBean);
            OkHttpManager.getInstance().putAsyn(url.toString(),
                    jsonStr, new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                                int likeCount = bean.getLikeCount();
                                if (bean.getIsLike() == 1) {
                                    bean.setIsLike(0);
                                    bean.setLikeCount(likeCount - 1);
                                } else {
                                    bean.setIsLike(1);
                                    bean.setLikeCount(likeCount + 1);

                                }
                                // The bean has already been updated in memory at this point; only
                                // the redraw is skipped when the fragment is detached.
                                if (getActivity() == null || !isAdded()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (mAdapter != null && isAdded()) {
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {

                                        }

                                    }
                                });


                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }

        /**
         * Asks for confirmation first; OK sends the delete and then closes the dialog, while
         * cancel only closes it.
         */
        private void delete(final RoleConfessionBean.DataBean.ListBean bean) {
            if (bean != null) {
                mMakeSureDialog = new MakeSureDialog2(getContext(), "确认删除表白内容吗？", new MakeSureDialog2.Listener() {
                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void ok() {
                        deleteConfession(bean.getId());
                        mMakeSureDialog.dismiss();
                    }
                }, "删除", "#FF7CC0");
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
            }
        }

        /**
         * The bottom sheet's action button (id save_pic) deletes when the row's author is the
         * current user, and otherwise opens the report page with the confession's id and text.
         * Either way the popup is closed afterwards.
         */
        private void moreClick(final RoleConfessionBean.DataBean.ListBean bean) {
            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.cancel: {
                            mPopupWindow.dismiss();
                            break;
                        }
                        case R.id.save_pic: {
                            if (bean.getUser() != null && bean.getUser().getId() == CommonUtil.getUserId()) {
                                delete(bean);
                            } else {
                                BaseFragment fragment = new ReportFragment(ReportFragment.ROLE_CONFESSION, bean.getId(),
                                        bean.getComment());
                                fragment.setFromPageParamInfo(mXParentPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getActivity(),
                                        fragment);
                            }


                            mPopupWindow.dismiss();
                            break;
                        }
                    }
                }
            });
            // The title uses the same author check as the click handler, so the label always
            // matches the action the button performs.
            if (bean.getUser() != null && bean.getUser().getId() == CommonUtil.getUserId()) {
                bottomPopView.setTitle("删除");
            } else {
                bottomPopView.setTitle("举报");
            }

            mPopupWindow = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            // Dims the window to 0.3 alpha behind the popup before it is shown at the bottom of
            // the list.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Sends a DELETE with an empty body for the given confession id. Failures show the error
     * message as a toast; a normal response code shows a success toast and then calls onRefresh.
     */
    private void deleteConfession(int id) {
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/game-role/comment/")
                .append(id);
        OkHttpManager.getInstance().deleteAsyn(url.toString(), "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast("删除成功");
                            onRefresh();
                        }
                    }
                });
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

}
