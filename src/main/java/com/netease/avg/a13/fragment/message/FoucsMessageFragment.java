/*
 * Shows a paged list of messages from other users, titled as likes received. Each row has the
 * sender's avatar, name, time, a new marker and a follow button. loadData fetches the first page
 * at offset 0. When the adapter binds its loading-more row, loadMore advances the shared offset by
 * the limit and fetches the next page. Each request ends in dataArrived or loadDataFail. Tapping a
 * row opens the sender's profile. Tapping the follow button toggles the follow through
 * UserLikeManager and, on success, updates the flag on every loaded row from that sender before
 * redrawing.
 */
package com.netease.avg.a13.fragment.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsMessageBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoucsMessageFragment extends BasePageRecyclerViewFragment<FoucsMessageBean
        .DataBean.ListBean> {

    /**
     * Number of leading rows that show the new tag even when already read; bindView looks at it
     * only when it is positive.
     */
    private int mNewNumber = 0;

    @SuppressLint("ValidFragment")
    public FoucsMessageFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initRecyclerView() {
        // The base header and status bar are hidden, and the list gets this adapter in a
        // wrap-content linear layout before the title and empty-state text and image are set.
        mHeaderLayout.setVisibility(View.GONE);
        mStatusBar.setVisibility(View.GONE);

        mAdapter = new Adapter(getActivity());
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        mLinearLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        setTitle("收到的赞", true);
        setEmptyText("还没收到任何消息哦~");
        setEmptyImg(com.netease.avg.a13.R.drawable.empty_1);

    }

    @Override
    protected void loadData() {
        // Always starts at offset 0 with page size mLimit; later pages are requested only from
        // Adapter.loadMore.
        loadMessageList(0, mLimit);
    }

    /**
     * Fetches one page asynchronously, with offset and limit sent as query parameters. For
     * example, with limit 20 the second page is offset 20, limit 20.
     */
    private void loadMessageList(long offset, long limit) {

        StringBuilder reqUrl = new StringBuilder("http://portal.example/avg-portal-api/message/focus");

        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));

        OkHttpManager.getInstance().getAsyn(reqUrl.toString(), map, new ResultCallback<FoucsMessageBean>() {

            @Override
            public void onFailure(final String msg) {
                // The failure message is not shown; only loadDataFail is called.
                loadDataFail();
            }

            @Override
            public void onResponse(FoucsMessageBean response) {
                // A null response, null data, null list or empty list is passed on as a new empty
                // list, so every successful response still reaches dataArrived.
                if (response != null && response.getData() != null && response.getData().getList() != null
                        && response.getData().getList().size() > 0) {
                    dataArrived(response.getData().getList());
                } else {
                    ArrayList<FoucsMessageBean.DataBean.ListBean> list = new ArrayList<>();
                    dataArrived(list);
                }

            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The binding class ties this to the back button; it pops the activity's top fragment, and any
     * other id is ignored.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Holds one row's views, found once in the constructor; the bottom label text is set here
     * once, and only its visibility changes per row.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        UserIconView mAuthorImage;
        TextView mCreateTime;
        TextView mAuthorName;
        private TextView mStatus;
        TextView mListBottom;
        View mNewTag;
        private View line;

        public ItemViewHolder(View view) {
            super(view);
            mAuthorImage = (UserIconView) view.findViewById(com.netease.avg.a13.R.id.author_image);
            mCreateTime = (TextView) view.findViewById(com.netease.avg.a13.R.id.create_time);
            mAuthorName = (TextView) view.findViewById(com.netease.avg.a13.R.id.name);
            mStatus = (TextView) view.findViewById(com.netease.avg.a13.R.id.like_status);
            mListBottom = (TextView) view.findViewById(com.netease.avg.a13.R.id.list_bottom);
            mNewTag = view.findViewById(com.netease.avg.a13.R.id.new_tag);
            line = view.findViewById(com.netease.avg.a13.R.id.line);
            CommonUtil.boldText(mAuthorName);
            mListBottom.setText("到底了啦~");
        }

        /**
         * An empty focus flag hides the button. "1" gives the grey followed style, and any other
         * value gives the pink follow-back style; for example, "0" shows "回粉".
         */
        private void bindFanStatus(FoucsMessageBean.DataBean.ListBean listBean, TextView status) {
            if (status == null || listBean == null) {
                return;
            }
            if (TextUtils.isEmpty(listBean.getIsFromUserFocus())) {
                status.setVisibility(View.GONE);
            } else {
                status.setVisibility(View.VISIBLE);
                if (listBean.getIsFromUserFocus().equals("1")) {
                    status.setBackgroundResource(com.netease.avg.a13.R.drawable.bg_cc_50);
                    status.setTextColor(Color.parseColor("#CCCCCC"));
                    status.setText("已关注");
                } else {
                    status.setBackgroundResource(com.netease.avg.a13.R.drawable.bt_bg_theme_radius_50_1);
                    status.setTextColor(Color.parseColor("#FF7CC0"));
                    status.setText("回粉");
                }
            }
        }

        public void bindView(final FoucsMessageBean.DataBean.ListBean listBean, int position) {
            // Binding is skipped when the fragment is detached or lacks a view, context or
            // adapter, so the row keeps whatever it showed before.
            if (listBean == null || mView == null || getContext() == null || !isAdded() ||
                    mAdapter == null) {
                return;
            }

            // Only the last adapter position hides the divider and shows the end-of-list label;
            // with 5 items, position 4 gets the label.
            if (position == mAdapter.getItemCount() - 1) {
                line.setVisibility(View.GONE);
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                mListBottom.setVisibility(View.GONE);

            }

            // The new tag shows for any isRead value other than 1, and the mNewNumber check below
            // can still force it on.
            if (listBean.getIsRead() == 1) {
                mNewTag.setVisibility(View.GONE);
            } else {
                mNewTag.setVisibility(View.VISIBLE);
            }

            // When mNewNumber is positive, positions 0 to mNewNumber - 1 show the tag even if
            // read; with 3, that is rows 0, 1 and 2.
            if (mNewNumber > 0) {
                if (position < mNewNumber) {
                    mNewTag.setVisibility(View.VISIBLE);
                }
            }

            mAuthorName.setText(listBean.getFromUserName());
            mCreateTime.setText(CommonUtil.longTimeToDateMessage(listBean.getCreateTime()));
            bindFanStatus(listBean, mStatus);
            mAuthorImage.bindView(listBean.getFromUserAvatar(), listBean.getFromUserAvatarAttachmentUrl(),
                    listBean.getFromUserVip());
            // Listeners are set again on each bind because holders are reused. The row click opens
            // the sender's profile and passes on this page's parent page info.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = new PersonInfoFragment(listBean.getFromUserId());
                    fragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });


            mStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No request is sent while the flag is empty, which matches the hidden button.
                    if (TextUtils.isEmpty(listBean.getIsFromUserFocus())) {
                        return;
                    }
                    // Any value but "0" counts as followed, so the request follows when the flag
                    // is "0" and unfollows otherwise.
                    final boolean isLike = !listBean.getIsFromUserFocus().equals("0");
                    UserLikeManager.getInstance().userFoucs(getActivity(), !isLike, listBean.getFromUserId(), new UserLikeManager
                            .UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            // The result is applied on the UI thread because it changes views and
                            // adapter data; it is dropped if the activity is gone.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked again because the fragment may have been
                                        // detached while the request was running.
                                        if (!isAdded() || mStatus == null || mAdapter == null) {
                                            return;
                                        }
                                        // Sets the flag to the state just requested: "1" after a
                                        // follow, "0" after an unfollow.
                                        if (!isLike) {
                                            listBean.setIsFromUserFocus("1");
                                        } else {
                                            listBean.setIsFromUserFocus("0");
                                        }

                                        try {
                                            if (mAdapter.getData() != null) {
                                                // Copies the new flag to every loaded row from the
                                                // same sender, so repeated senders don't show
                                                // conflicting buttons.
                                                for (FoucsMessageBean.DataBean.ListBean bean : mAdapter.getData()) {
                                                    if (bean != null) {
                                                        if (bean.getFromUserId() == listBean.getFromUserId()) {
                                                            bean.setIsFromUserFocus(listBean.getIsFromUserFocus());
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {

                                        }
                                        // Redraws every row, since several positions may have
                                        // changed.
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        }

                        @Override
                        public void fail(String msg) {
                            // On failure the flag stays as it was and the message is shown as a
                            // toast.
                            ToastUtil.getInstance().toast(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Paging adapter with no header or footer rows. hasMore reads the fragment's mHasMore, and
     * binding the loading-more row starts the next fetch.
     */
    class Adapter extends BasePageRecyclerViewAdapter<FoucsMessageBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return FoucsMessageFragment.this.mHasMore;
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
        public void loadMore() {
            // Advances the shared offset before fetching, so with limit 10, successive calls
            // request offsets 10, 20 and 30.
            FoucsMessageFragment.this.mOffset = FoucsMessageFragment.this.mOffset + FoucsMessageFragment.this.mLimit;
            loadMessageList(FoucsMessageFragment.this.mOffset, FoucsMessageFragment.this.mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Unknown view types fall back to the item layout, so every type yields a holder.
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(com.netease.avg.a13.R.layout.message_fan_list_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(com.netease.avg.a13.R.layout.bottom_loading_more_layout, parent,
                            false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(com.netease.avg.a13.R.layout.message_fan_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            // Only item holders read mAdapterData at their position; binding the loading-more
            // holder calls loadMore instead.
            if (viewHolder instanceof ItemViewHolder) {
                FoucsMessageBean.DataBean.ListBean listBean = mAdapterData.get(position);
                ItemViewHolder rHolder = (ItemViewHolder) viewHolder;
                rHolder.bindView(listBean, position);
            } else if (viewHolder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

    }

}
