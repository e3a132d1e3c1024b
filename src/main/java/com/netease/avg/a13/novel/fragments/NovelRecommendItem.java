/*
 * A home-feed row that lists a group's novels in a one-column vertical grid. The Activity
 * constructor inflates the row layout, attaches an Adapter and fills it with six empty NovelBean
 * placeholders. bindView later swaps those for the group's novels, or shrinks the row to zero
 * height. The inner ItemViewHolder reads mRecommendGroupBean and mAdapter from the outer view, so
 * item binding does nothing until bindView has stored a group. The view registers with the default
 * EventBus while attached and unregisters on detach.
 */
package com.netease.avg.a13.novel.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NovelRecommendItem extends RelativeLayout implements NovelItemInterface {
    Activity mActivity;
    View baseView;
    View mView;
    TextView textMore;
    ImageView imgMore;
    RecyclerView mRecyclerView;
    Adapter mAdapter;
    GridLayoutManager mGridLayoutManager;
    Fragment mFragment;
    /**
     * Set only by bindView when the list is non-empty; until then it is null and
     * ItemViewHolder.bindView returns early.
     */
    NovelHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Holds the six placeholders; it is handed to addData once, and bindView never touches it.
     */
    private List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mDatas = new ArrayList<NovelHomeDataBean.DataBean.GroupBean.NovelBean>();

    public NovelRecommendItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        // With this as the root, inflate attaches the layout to this view and returns this, so
        // view and mView both refer to this RelativeLayout.
        View view = inflate(context, R.layout.novel_item_recommend, this);
        baseView = view.findViewById(com.netease.avg.a13.R.id.base_view);
        mView = view;
        textMore = (TextView) view.findViewById(R.id.more_text);
        imgMore = (ImageView) view.findViewById(R.id.more_icon);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_recycler);

        // A span count of 1 makes the grid a single vertical column.
        mGridLayoutManager = new GridLayoutManager(mActivity, 1);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        // placeholder items
        for (int i = 0; i < 6; i++) {
            // Each bean is default-constructed, so each placeholder row has nothing to show until
            // bindView replaces it.
            mDatas.add(new NovelHomeDataBean.DataBean.GroupBean.NovelBean());
        }

        mAdapter.addData(mDatas);
    }

    /**
     * This constructor only calls super: no layout is inflated, so baseView, mAdapter and the
     * other view fields stay null.
     */
    public NovelRecommendItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NovelHomeDataBean.DataBean.GroupBean bean, int pos, PageParamBean pageParamBean) {
        // A non-empty list stores the group and replaces the adapter's rows (the six placeholder
        // beans, or a recycled row's previous novels) with its novels.
        if (bean != null && bean.getNovelList() != null && bean.getNovelList().size() > 0) {
            // The group is stored before the rows change, so each holder's group check passes when
            // it next binds.
            mRecommendGroupBean = bean;
            mAdapter.clearData();
            mAdapter.addData(bean.getNovelList());
        } else {
            // collapse the item when there is nothing to show
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            // Zero height and zero bottom margin hide the row but keep it in place; for example, a
            // group with an empty novel list leaves the earlier group and rows as they were.
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
    }

    @Override
    public ShowBean getShowBean() {
        // A new empty ShowBean is returned on each call.
        return new ShowBean();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // Any exception from register is swallowed, so attaching the view never fails because
            // of EventBus.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Any exception from unregister is swallowed as well, so detaching goes on even if the
            // view was never registered.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }




    /**
     * A fixed list adapter with no header, footer or paging, so each position indexes mAdapterData
     * directly.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean.NovelBean> {


        public Adapter(Context context) {
            super(context);
        }


        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // With no header row, position 0 is the first novel in mAdapterData.
            NovelHomeDataBean.DataBean.GroupBean.NovelBean bean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(bean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with attachToRoot false because the RecyclerView adds it
            // itself.
            View view = mInflater.inflate(R.layout.home_novel_item_recommend_item, parent, false);

            return new ItemViewHolder(view);
        }

        class ItemViewHolder extends BaseRecyclerViewHolder {
            RoundImageView mNovelImage;
            TextView mNovelName;
            View mView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                mNovelImage = (RoundImageView) itemView.findViewById(R.id.novel_image);
                mNovelName = (TextView) itemView.findViewById(R.id.novel_name);
                mView = itemView;
            }

            public void bindView(final NovelHomeDataBean.DataBean.GroupBean.NovelBean novelBean, int pos) {
                // Binding is skipped if any piece is missing; the placeholders shown before
                // bindView always land here because mRecommendGroupBean is still null.
                if (novelBean == null || mNovelImage == null || mAdapter == null || mRecommendGroupBean == null) {
                    return;
                }
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
                if (mRecommendGroupBean != null) {
                    mView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }
    }
}
