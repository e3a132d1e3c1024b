/*
 * Base fragment for screens built around a single RecyclerView. onViewCreated creates the layout
 * manager and lets the subclass build the list in initRecyclerView. It then shows the loading view
 * and posts loadData after mLoadDataDelay. Results return through dataArrived, which posts a
 * runnable that replaces all rows and toggles the empty view. onDestroyView cancels that runnable
 * if it is still pending.
 */
package com.netease.avg.a13.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.a13.R;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {
    @BindView(com.netease.avg.a13.R.id.base_recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.ic_back)
    protected ImageView mIcBack;
    @BindView(com.netease.avg.a13.R.id.title_text)
    protected TextView mTitle;
    /**
     * Created in onViewCreated just before initRecyclerView, so a subclass can attach it there.
     */
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Expected to be set in initRecyclerView, because every posted data update dereferences it.
     */
    public BaseRecyclerViewAdapter<T> mAdapter;
    /**
     * Holds only the most recently posted data update.
     */
    protected Runnable mDateChangeRunnable;


    protected abstract void initRecyclerView();

    protected abstract void loadData();

    /**
     * Replaces every row through updateData. Null or empty data shows the empty view, and null
     * data leaves the old rows in place.
     */
    protected void dataArrived(List<T> datas) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (datas != null && datas.size() != 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true, 0);
                }
                if (datas != null) {
                    mAdapter.updateData(datas);
                }
            }
        };
        mHandler.post(mDateChangeRunnable);
    }

    /**
     * Loading is posted with a delay instead of run directly, so it starts after view set-up has
     * finished.
     */
    protected void initData() {
        mLoadDataRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
        mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_base_recyclerview_layout, container, false);
    }

    /**
     * Removing the pending update keeps it from touching views after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mDateChangeRunnable != null) {
            mHandler.removeCallbacks(mDateChangeRunnable);
        }
    }

    /**
     * Retries loadData, without resetting anything, when the event type is nonzero and the empty
     * view is showing; the paged subclass overrides this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadNet(NetworkChangeEvent event) {
        if (event != null && event.mType != 0) {
            if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                loadData();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        initRecyclerView();
        showLoadingView();
        initData();
    }

    /**
     * Redraws all rows on the UI thread. It is skipped when the fragment has no activity, and
     * exceptions from the adapter are swallowed.
     */
    public void adapterNotifyData() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * An empty or null title keeps the current text, but bold styling is applied either way.
     */
    public void setTitle(String title, boolean showBack) {
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        CommonUtil.boldText(mTitle);
        if (showBack) {
            mIcBack.setVisibility(View.VISIBLE);
        } else {
            mIcBack.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws a range on the UI thread: start 2 with count 3 redraws rows 2 to 4.
     */
    protected void adapterNotifyData(final int start, final int count) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAdapter.notifyItemRangeChanged(start, count);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
