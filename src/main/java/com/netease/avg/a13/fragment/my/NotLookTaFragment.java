/*
 * Lists the users the current user has hidden, loaded in one unpaged request, and lets each one be
 * unhidden or reported from a dialog. loadData sends the request, and the response list, or an
 * empty list, goes to the base class through dataArrived. Tapping a row opens NotLookTaDialog;
 * confirming calls UserLikeManager.delNotLook, and on success a runnable posted to mHandler
 * removes that row from the adapter, showing the empty view once the last row is gone.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NotLookListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.NotLookTaDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class NotLookTaFragment extends BasePageRecyclerViewFragment<NotLookListBean.DataBean> {

    /**
     * Null until a response supplies a list; a later response without one keeps the previous
     * value.
     */
    private List<NotLookListBean.DataBean> mListBean;

    @BindView(com.netease.avg.a13.R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ic_back)
    ImageView mIcBack;

    public NotLookTaFragment() {

    }

    @Override
    protected void loadData() {
        getNotLookList();
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        // This handler is the one the unhide path posts its row removal to; without it a confirmed
        // unhide would leave the row on screen.
        mHandler = new Handler();
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((RecyclerView.LayoutManager) mLinearLayoutManager);

        mAdapter.addData(mListBean);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getNotLookList() {
        // No query parameters are sent.
        final Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/hide", params, new ResultCallback<NotLookListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
            @Override
            public void onResponse(NotLookListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mListBean = response.getData().getList();
                }
                // Guarantees dataArrived never receives null, so a missing list shows as the empty
                // state.
                if (mListBean == null) {
                    mListBean = new ArrayList<>();
                }
                mReloadData = true;
                dataArrived(mListBean);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_not_look_ta_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        // Text the base class shows when the list is empty.
        setEmptyText("还没有设置不看的人呢~");
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * Only the most recently opened dialog and removal runnable are kept.
     */
    private NotLookTaDialog mNotLookTaDialog;

    private Runnable mCancelLookRunnable;

    @Override
    protected String setClassName() {
        return null;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("不看TA页");
        mPageParamBean.setPageUrl("/app/user/hide");
        mPageParamBean.setPageDetailType("app_user_hide");
        mPageParamBean.setPageType("WEBSITE");
    }

    class Adapter extends BasePageRecyclerViewAdapter<NotLookListBean.DataBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        /**
         * No header, footer or paging: the whole list comes from the single load and loadMore does
         * nothing.
         */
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
        public void deleteOneItem(int userId) {
            super.deleteOneItem(userId);
            // Finds the first row whose userId matches, removes it and redraws; e.g. rows for
            // users 7 and 9, deleting 9 leaves one row, and deleting 7 afterwards brings up the
            // empty view.
            NotLookListBean.DataBean deleteBean = null;
            if (mAdapterData != null && mAdapterData.size() > 0) {
                for (NotLookListBean.DataBean dataBean : mAdapterData) {
                    if (dataBean.getUserId() == userId) {
                        deleteBean = dataBean;
                        break;
                    }
                }
            }
            if (deleteBean != null && mAdapterData.contains(deleteBean)) {
                mAdapterData.remove(deleteBean);
                notifyDataSetChanged();
                if (mAdapterData.size() == 0) {
                    showEmptyView(true);
                }
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // With no header, the adapter position indexes mAdapterData directly.
            final NotLookListBean.DataBean bean = mAdapterData.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            itemViewHolder.bindView(bean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(com.netease.avg.a13.R.layout.fragment_not_look_ta_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView icon;
        private TextView name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(com.netease.avg.a13.R.id.author_image);
            name = itemView.findViewById(com.netease.avg.a13.R.id.author_name);
            // Bolding is applied once per holder, not on every bind.
            CommonUtil.boldText(name);
        }

        public void bindView(final NotLookListBean.DataBean bean, final int position) {
            // Skips binding when the view, context, bean or adapter is missing.
            if (mView == null || getContext() == null || bean == null || mAdapter == null) {
                return;
            }
            name.setText(bean.getUserName());
            icon.bindView(bean.getAvatar(), bean.getAvatarAttachmentUrl(), bean.getVip());
            // The listener is replaced on each bind so a recycled row acts on its current bean.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNotLookTaDialog = new NotLookTaDialog(getContext(),
                                             new NotLookTaDialog.NotLookListener() {
                        @Override
                        public void notLookTa() {
                            UserLikeManager.getInstance().delNotLook(bean.getUserId(),
                                    new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void success(String model) {
                                            // The removal is posted rather than done inline and
                                            // re-checks isAdded, so a fragment that has since left
                                            // the screen is not touched.
                                            mCancelLookRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isAdded() || mAdapter == null) {
                                                        return;
                                                    }
                                                    mAdapter.deleteOneItem(bean.getUserId());
                                                }
                                            };
                                            if (mHandler != null && mCancelLookRunnable != null) {
                                                mHandler.post(mCancelLookRunnable);
                                            }
                                        }
                                        @Override
                                        public void fail(String msg) {
                                        }
                                    });
                        }
                        @Override
                        public void report() {
                            // Opens the report screen for this user as a person report, passing id
                            // and name.
                            A13FragmentManager.getInstance().startActivity(getContext(),
                                     new ReportFragment(ReportFragment.PERSON, bean.getUserId(), bean.getUserName()));

                        }
                    }, bean.getUserId());
                    mNotLookTaDialog.show();
                }
            });
        }
    }
}
