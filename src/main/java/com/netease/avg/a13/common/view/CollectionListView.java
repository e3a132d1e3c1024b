/*
 * Shows the user's collections in a scrolling list so one can be picked, along with a "none" row
 * and a button that opens the collection-creation screen. The constructor inflates the layout and
 * connects the RecyclerView to the inner Adapter. Its ItemViewHolder rows read the view's shared
 * mSelectBean to decide which row shows the check mark. Tapping a row or the "none" row reports
 * the choice through SelectBeanListener and then fires the back listener, so callers set both
 * listeners, the current pick and the page params before the user can tap. bindData adds rows and
 * then toggles the empty view.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.List;

public class CollectionListView extends LinearLayout {
    private Activity mActivity;

    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;

    private View mNoStatus;
    private View mEmptyView;
    private TextView mAddText;
    private TextView mTitle;
    private TextView mDontAddText;
    private View mNoLayout;
    /**
     * Fired after every completed pick, from a row or from the "none" row, and given the clicked
     * view.
     */
    private OnClickListener mBackOnClickListener;

    private SelectBeanListener mSelectBeanListener;

    public interface SelectBeanListener {
        void setSelectBean(MyCollectionListBean.DataBean.ListBean listBean);
    }

    /**
     * The current pick, shared by every row; null means nothing is selected, which bindView treats
     * as id -1.
     */
    private MyCollectionListBean.DataBean.ListBean mSelectBean;
    /**
     * Handed to CreateCollectionFragment as its source-page info when the add button is tapped;
     * null until setPageParamBean runs.
     */
    private PageParamBean mPageParamBean;


    public CollectionListView(Context context) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.collect_list_view_layout, this);
        mRecyclerView = findViewById(R.id.list_view);
        mNoStatus = findViewById(R.id.no_status);
        mNoLayout = findViewById(R.id.no_status_layout);
        mAddText = findViewById(R.id.add_text);
        mTitle = findViewById(R.id.title);
        mEmptyView = findViewById(R.id.empty_view);
        mDontAddText = findViewById(R.id.no_collection);

        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mDontAddText);

        mAddText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page param is read at click time, so setPageParamBean may be called at any
                // point after construction.
                BaseFragment baseFragment = new CreateCollectionFragment(false);
                baseFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
            }
        });
        mNoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting null is how the "none" row clears the choice; the listener is notified
                // before the back listener runs.
                if (mSelectBeanListener != null) {
                    mSelectBeanListener.setSelectBean(null);
                }
                if (mBackOnClickListener != null) {
                    mBackOnClickListener.onClick(mNoLayout);
                }
            }
        });
    }

    public void bindData(List<MyCollectionListBean.DataBean.ListBean> list, boolean insertFirst) {
        // A null list leaves the adapter unchanged, but the empty-view check below still runs
        // against the rows the adapter already holds.
        if (list != null && mAdapter != null) {
            // Cap the list height when there are many collections
            if (list.size() > 6) {
                // With more than six items (for example seven), the height is fixed at 384 sp
                // converted to pixels, so the list scrolls instead of growing; with six or fewer,
                // the layout's own height stays. The cast works because the RecyclerView's params
                // are LinearLayout params.
                LayoutParams params = (LayoutParams) mRecyclerView.getLayoutParams();
                params.height = CommonUtil.sp2px(getContext(), 384);
                mRecyclerView.setLayoutParams(params);
            }
            mAdapter.addData(list);
        }
        if (mRecyclerView != null) {
            // The check is posted to run after the adapter update. It looks at the adapter's total
            // row count, so the empty view shows only when no rows are held at all.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mAdapter.getData().size() == 0) {
                            mEmptyView.setVisibility(VISIBLE);
                        } else {
                            mEmptyView.setVisibility(GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        mBackOnClickListener = onClickListener;
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    public void setSelectBean(MyCollectionListBean.DataBean.ListBean selectBean) {
        // Only the stored pick and the "none" indicator change here; rows already on screen are
        // not rebound, so their check marks follow the new pick only on their next bind.
        mSelectBean = selectBean;
        if (selectBean == null) {
            mNoStatus.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift
            // when a pick is made.
            mNoStatus.setVisibility(INVISIBLE);
        }

    }

    public void setSelectBeanListener(SelectBeanListener selectBeanListener) {
        mSelectBeanListener = selectBeanListener;
    }

    /**
     * A single-page adapter with no header, footer or further pages, so loadMore does nothing and
     * each position maps directly to one data item.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The outer mAdapter field is this same adapter instance, so this reads its own
                // data list.
                MyCollectionListBean.DataBean.ListBean listBean = mAdapter.getData().get(position);
                ((ItemViewHolder) holder).bindView(listBean);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing attachToRoot as false lets RecyclerView add the row itself, while the parent
            // still supplies the layout params.
            View itemView = mInflater.inflate(R.layout.add_collection_item_list, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            return holder;
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        private ImageView icon;
        private ImageView status;
        private TextView name;

        public ItemViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            status = (ImageView) view.findViewById(R.id.status);
            CommonUtil.boldText(name);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean listBean) {
            if (mView == null || getContext() == null || listBean == null || mAdapter == null) {
                return;
            }
            name.setText(listBean.getName());
            ImageLoadManager.getInstance().loadCardImage(mActivity, listBean.getCover(), icon);


            // -1 stands for "no pick". A row shows the check mark only when its id equals the
            // selected id; for example, a selected id of 12 marks only the row whose id is 12.
            long selectId = -1;
            if (mSelectBean != null) {
                selectId = mSelectBean.getId();
            }
            if (selectId == listBean.getId()) {
                status.setVisibility(VISIBLE);
            } else {
                status.setVisibility(INVISIBLE);
            }

            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A collection with more than 500 topics refuses the pick with a toast and
                    // leaves mSelectBean unchanged; exactly 500 is still accepted.
                    if (listBean.getTopicCount() > 500) {
                        ToastUtil.getInstance().toast("合集内动态数量已达到上限500");
                        return;
                    }
                    mSelectBean = listBean;
                    if (mSelectBeanListener != null) {
                        mSelectBeanListener.setSelectBean(mSelectBean);
                    }
                    if (mBackOnClickListener != null) {
                        mBackOnClickListener.onClick(mView);
                    }
                }
            });
        }
    }
}
