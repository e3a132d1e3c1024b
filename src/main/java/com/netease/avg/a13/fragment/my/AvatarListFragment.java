/*
 * Shows a three-column grid of avatar attachments in one of two modes, chosen by the page type
 * given to the constructor. Type 2 lists avatars from all games, with a tips banner and game
 * names, and any other value lists the user's avatars with their source. initRecyclerView sets a
 * large page limit and the grid, and loadData resets the offset and calls loadAvatarList. That
 * method's async callback hands the mode's list to dataArrived or reports loadDataFail. The inner
 * Adapter builds item, loading-more and footer rows, and ItemViewHolder reads mPageType again to
 * pick each cell's labels and click actions.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are ListBean entries; mOffset, mLimit, mAdapter, mRecyclerView and the list data are not
 * declared here and come from the base fragment.
 */
public class AvatarListFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> {

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it 0, which
     * takes the user-avatar branch everywhere because only 2 is tested.
     */
    private int mPageType;
    @BindView(R.id.tips)
    View mTips;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Fetches one page. The endpoint and the list read from the response both depend on mPageType,
     * and the two show flags are always sent as 1.
     */
    private void loadAvatarList(long offset, long limit) {
        String url = "http://portal.example/avg-portal-api/user/avatar-attachment";
        // Type 2 swaps to the all-games endpoint; every other value keeps the user endpoint.
        if (mPageType == 2) {
            url = "http://portal.example/avg-portal-api/avatar-attachment/game/all";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("showAll", String.valueOf(1));
        params.put("showUserAll", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onFailure(String error) {
                loadDataFail();
            }

            @Override
            public void onResponse(AvatarEquipListBean response) {
                // A null body or null data returns without calling dataArrived or loadDataFail, so
                // the page keeps whatever state it had.
                if (response == null || response.getData() == null) {
                    return;
                }
                // The two endpoints fill different lists in the bean: type 2 reads getList, other
                // types read getAllAist.
                if (mPageType == 2) {
                    dataArrived(response.getData().getList());
                } else {
                    dataArrived(response.getData().getAllAist());
                }
            }
        });
    }

    /**
     * Lint's ValidFragment check is suppressed for this argument constructor; a fragment that
     * Android recreates through the empty constructor gets page type 0.
     */
    @SuppressLint("ValidFragment")
    public AvatarListFragment(int pageType) {
        super();
        mPageType = pageType;
    }

    @SuppressLint("ValidFragment")
    public AvatarListFragment() {
        super();
    }

    @OnClick(R.id.ic_back)
    public void click(View v) {
        // Compares against the id from the com.netease.a13 R class, the same id the view binding
        // looks up for this click.
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected void initRecyclerView() {
        // A limit of 10000 asks for up to that many entries in one request, and loadMore advances
        // the offset by this same amount.
        mLimit = 10000;
        mAdapter = new Adapter(getActivity());
        // The tips view is shown only in the all-games mode.
        if (mPageType == 2) {
            mTips.setVisibility(View.VISIBLE);
        } else {
            mTips.setVisibility(View.GONE);
        }
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // Loading-more and footer rows take the full width
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // -1 matches neither full-width type, so every position gets a single span while
                // there is no adapter.
                int itemViewType = -1;
                if (mAdapter != null) {
                    itemViewType = mAdapter.getItemViewType(position);
                }
                if (itemViewType == BasePageRecyclerViewAdapter.TYPE_LOADING_MORE || itemViewType == BasePageRecyclerViewAdapter.TYPE_FOOTER) {
                    return mGridLayoutManager.getSpanCount();
                }
                // Ordinary avatar cells take one of three spans, so three fit per row.
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected RelativeLayout getEmptyView() {
        // Inflated against mLoadContainerView for its layout params, but not attached to it.
        RelativeLayout emptyViewLayout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_layout, mLoadContainerView, false);
        return emptyViewLayout;
    }

    @Override
    protected void loadData() {
        // Flags a fresh load and resets the offset, so the request starts from the first entry.
        mReloadData = true;
        mOffset = 0;
        loadAvatarList(mOffset, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_avatar_list_layout_1, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Left empty, so no swipe-refresh setup is done for this page.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Refresh events do nothing here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each registration matches one view
        // lifetime.
        EventBus.getDefault().register(this);
        // Sets the text and picture used for the empty state.
        setEmptyText("还在等作者大大制作呢");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid adapter with a footer row and no header; mAdapterData and the view type constants come
     * from the base adapter.
     */
    class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        public boolean hasHeader() {
            return false;
        }

        public boolean hasFooter() {
            return true;
        }

        /**
         * Reports that there are no further pages.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
            // Advances the offset by a full page before fetching, e.g. from 0 to 10000 on the
            // first call.
            mOffset += mLimit;
            loadAvatarList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is caught and dropped, so one bad row does not stop the
            // list from binding.
            try {
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading-more row triggers the next page fetch.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view = null;

            // Unknown view types fall back to an avatar cell, so this method never returns null.
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.new_avatart_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case TYPE_LOADING_MORE:// loading more
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.avatar_list_footer, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                default:
                    View item1View = mInflater.inflate(R.layout.new_avatart_list_item, parent, false);
                    holder = new ItemViewHolder(item1View);
                    break;
            }

            return holder;
        }

        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * One grid cell. Its views are looked up once here, and the mode-specific visibility is fixed
     * at creation because mPageType is only set in the constructor.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        View mItem1;
        UserIconView mIconView1;
        TextView mTitle1;
        TextView mSource1;
        TextView mSource2;
        TextView mExpireTag;
        View mOwn1;

        View mSourceLayout1, mSourceTag1;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mItem1 = itemView.findViewById(R.id.item_1);
            mTitle1 = (TextView) itemView.findViewById(R.id.name_1);
            mOwn1 = itemView.findViewById(R.id.own_1);

            mSourceLayout1 = itemView.findViewById(R.id.source_layout_1);
            mSourceTag1 = itemView.findViewById(R.id.source_tag_1);
            mSource1 = itemView.findViewById(R.id.source_1);
            mSource2 = itemView.findViewById(R.id.source_2);

            mIconView1 = (UserIconView) itemView.findViewById(R.id.user_avatar_1);
            mExpireTag = itemView.findViewById(R.id.avatar_expire_1);

            // All-games mode shows the game-name label and hides the source row; user mode does
            // the reverse.
            if (mPageType == 2) {
                mSourceLayout1.setVisibility(View.GONE);
                mSource2.setVisibility(View.VISIBLE);
            } else {
                mSourceLayout1.setVisibility(View.VISIBLE);
                mSource2.setVisibility(View.GONE);
            }
        }

        public void bindView(final AvatarEquipListBean.DataBean.ListBean dataBeam) {
            // Skips binding once the fragment is no longer added, because the click actions use
            // its context and activity.
            if (!isAdded()) {
                return;
            }
            if (dataBeam == null) {
                return;
            }
            if (mTitle1 == null) {
                return;
            }
            // Passes the default user icon together with the avatar URL.
            mIconView1.bindView(AppConfig.DEFAULT_USER_ICON_NEW, dataBeam.getUrl(), 0);

            // The expiry label is shown only when the bean carries a non-empty description.
            if (!TextUtils.isEmpty(dataBeam.getExpireDescription())) {
                mExpireTag.setVisibility(View.VISIBLE);
                mExpireTag.setText(dataBeam.getExpireDescription());
            } else {
                mExpireTag.setVisibility(View.GONE);
            }
            // Owned avatars show a badge and cut the name at 6 characters instead of 7. For
            // example, a 9-character name shows its first 6 plus "..." when owned, and its first 7
            // plus "..." when not.
            if (dataBeam.getIsOwned() == 1) {
                mOwn1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBeam.getName()) && dataBeam.getName().length() > 6) {
                    mTitle1.setText(dataBeam.getName().substring(0, 6) + "...");
                } else {
                    mTitle1.setText(dataBeam.getName());
                }
            } else {
                mOwn1.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataBeam.getName()) && dataBeam.getName().length() > 7) {
                    mTitle1.setText(dataBeam.getName().substring(0, 7) + "...");
                } else {
                    mTitle1.setText(dataBeam.getName());
                }
            }

            // In all-games mode, tapping the cell opens the card-box detail for the avatar's game
            // card box.
            if (mPageType == 2) {

                mSource2.setText("《" + dataBeam.getGameName() + "》");

                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new CardBoxDetailFragment(dataBeam.getGameCardBoxId()));
                    }
                });

            } else {

                // In user mode, tapping the cell shows a tips dialog with the avatar's source and
                // card box id.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AvatarTipsDialog avatarTipsDialog = new AvatarTipsDialog(getContext(), dataBeam.getSource(), true, dataBeam.getGameCardBoxId());
                        avatarTipsDialog.show();
                    }
                });

                // With a link URL the source tag is shown, tapping the source row opens the link,
                // and the source is cut at 7 characters. Without a link the cut is at 8, e.g. a
                // 10-character source shows 7 or 8 characters plus "...".
                if (!TextUtils.isEmpty(dataBeam.getLinkUrl())) {
                    if (!TextUtils.isEmpty(dataBeam.getSource()) && dataBeam.getSource().length() > 7) {
                        mSource1.setText(dataBeam.getSource().substring(0, 7) + "...");
                    } else {
                        mSource1.setText(dataBeam.getSource());
                    }
                    mSourceTag1.setVisibility(View.VISIBLE);
                    mSourceLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openUrl(getActivity(), dataBeam.getLinkUrl(), mPageParamBean);
                        }
                    });
                } else {
                    // Without a link, the source row opens the same tips dialog as the cell
                    // itself.
                    if (!TextUtils.isEmpty(dataBeam.getSource()) && dataBeam.getSource().length() > 8) {
                        mSource1.setText(dataBeam.getSource().substring(0, 8) + "...");
                    } else {
                        mSource1.setText(dataBeam.getSource());
                    }
                    mSourceTag1.setVisibility(View.GONE);
                    mSourceLayout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AvatarTipsDialog avatarTipsDialog = new AvatarTipsDialog(getContext(), dataBeam.getSource(), true, dataBeam.getGameCardBoxId());
                            avatarTipsDialog.show();
                        }
                    });
                }

            }


        }
    }

}
