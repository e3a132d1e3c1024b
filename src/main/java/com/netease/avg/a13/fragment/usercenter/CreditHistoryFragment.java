/*
 * Shows a paged history of credit records in a RecyclerView, fetched from one of three endpoints
 * chosen by mType, and in mode 0 also offers a text box whose code is sent to the server for
 * redemption. loadData and the adapter's loadMore both go through loadHistoryList, whose response
 * is handed to the base class's dataArrived or loadDataFail. One Handler, created in
 * initRecyclerView, carries every delayed action: showing and dismissing the progress dialog,
 * reloading, removing deleted items and clearing the input after a redemption. Until
 * initRecyclerView runs, mHandler and the dialog runnables are null, so the guarded posts are
 * skipped. onDestroyView cancels the runnables and unregisters from EventBus.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CdKeyBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.QuanHistoryBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.DeleteTopicEvent;
import com.netease.avg.a13.event.DuihuanEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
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

/**
 * The list mode is fixed per instance by mType: 0 shows records with a plus sign and the code
 * input, 1 shows records with a minus sign and a pay type, 2 shows expiry lines.
 */
public class CreditHistoryFragment extends BasePageRecyclerViewFragment<QuanHistoryBean.DataBean> {
    @BindView(R.id.clear_edit)
    View          mClearEdit;
    /**
     * Posted by disDialog to dismiss mDelDialog on the handler's thread.
     */
    private Runnable mDisDialogRunnable;
    /**
     * Posted 500 ms after showDialog, so a reply that arrives sooner cancels it before any dialog
     * appears.
     */
    private Runnable mShowDialogRunnable;
    @BindView(R.id.exchange_credit)
    TextView      mExchangeCredit;
    @BindView(R.id.edit_layout)
    View          mEditLayout;
    @BindView(R.id.text_edit)
    EditText      mTextEdit;
    /**
     * Holds only the most recent delete-item runnable, so onDestroyView can cancel just that one.
     */
    private Runnable mUpdateRunnable;
    private Runnable mReloadRunnable;
    /**
     * Created in initRecyclerView; every post below checks it for null first.
     */
    private Handler  mHandler;
    private LoadingDialog  mDelDialog;
    private int mType = 0;
    /**
     * Reassigned on each successful redemption; it clears the input 200 ms later.
     */
    private Runnable mExchangeCreditRunnable;
    /**
     * Time of the last accepted exchange tap, used by exchangeCredit to ignore taps less than 1000
     * ms apart.
     */
    long mLastTime = 0l;
    /**
     * Counts checkOrderStatus calls across all orders; polling stops once it reaches 30.
     */
    int checkNum = 0;
    private Runnable mCheckRunnable;
    private Runnable mCheckRunnable1;

    /**
     * This constructor leaves mType at 0, which is also the mode a system-recreated fragment gets.
     */
    @SuppressLint("ValidFragment")
    public CreditHistoryFragment() {
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * No class name is reported to the base class for this page.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.coin_history_fragment_layout, container, false);
    }

    @Override
    protected void loadData() {
        // The first page always starts at offset 0; later pages come from Adapter.loadMore.
        loadHistoryList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so no events reach a fragment whose view is
        // gone.
        EventBus.getDefault().unregister(this);
        // Each pending runnable is removed so none touches views or the dialog after the view is
        // destroyed.
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mExchangeCreditRunnable != null) {
            mHandler.removeCallbacks(mExchangeCreditRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.removeCallbacks(mDisDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        if (mHandler != null && mCheckRunnable1 != null) {
            mHandler.removeCallbacks(mCheckRunnable1);
        }
    }

    /**
     * When a DeleteTopicEvent arrives, the record with that id is removed from the list 200 ms
     * later on the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeleteTopicEvent event) {
        if (event != null && mAdapter != null) {
            mUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    ((Adapter) mAdapter).deleteOneItem(event.getmTopicId());
                    mAdapter.notifyDataSetChanged();
                }
            };
            if (mHandler != null) {
                mHandler.postDelayed(mUpdateRunnable, 200);
            }

        }
    }

    /**
     * A pull-to-refresh reloads after a 1000 ms delay; before initRecyclerView has created
     * mHandler, the refresh does nothing.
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
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Only mode 0 shows the code-entry layout.
        if (mType == 0) {
            mEditLayout.setVisibility(View.VISIBLE);
        } else {
            mEditLayout.setVisibility(View.GONE);
        }
        // A Handler made with no arguments binds to the looper of the thread that calls
        // initRecyclerView.
        mHandler = new Handler();
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // isAdded and isShowing are checked so the dialog is not shown for a detached
                    // fragment or shown twice; exceptions from showing a window are swallowed.
                    if (CreditHistoryFragment.this.isAdded() && mDelDialog != null && !mDelDialog.isShowing()) {
                        mDelDialog.show();
                        mDelDialog.setMessage("兑换中");
                    }
                } catch (Exception e) {

                }
            }
        };
        mDisDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (CreditHistoryFragment.this.isAdded() && mDelDialog != null) {
                        mDelDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        };
        // The dialog does not dim the screen, and a touch outside it cancels it.
        mDelDialog = new LoadingDialog(getActivity());
        mDelDialog.setMessage("兑换中");
        mDelDialog.getWindow().setDimAmount(0.f);
        mDelDialog.setCanceledOnTouchOutside(true);
        // The input starts empty, so the clear button starts hidden.
        mClearEdit.setVisibility(View.GONE);
        mTextEdit.clearFocus();

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mTextEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty text hides the clear button and gives the exchange button its inactive
                // background; any text shows the button and the other background.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    mClearEdit.setVisibility(View.GONE);
                    mExchangeCredit.setBackgroundResource(R.drawable.dui_huan_bg);
                } else {
                    mClearEdit.setVisibility(View.VISIBLE);
                    mExchangeCredit.setBackgroundResource(R.drawable.play_online_color_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        setEmptyText("还没有任何记录哦~");
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view hides it, shows the loading view and fetches the list again from
        // the start.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Lint is suppressed because the system recreates fragments through the no-arg constructor,
     * which would reset mType to 0.
     */
    @SuppressLint("ValidFragment")
    public CreditHistoryFragment(int type) {
        mType = type;
    }

    /**
     * Does nothing when the view has not been bound yet and mTextEdit is null.
     */
    public void hideSoftInput() {
        if (mTextEdit != null) {
            CommonUtil.hideSoftInput(mTextEdit, getActivity());
        }
    }

    /**
     * Adapter over the fetched records, with no header or footer; paging is driven by the
     * load-more holder.
     */
    class Adapter extends BasePageRecyclerViewAdapter<QuanHistoryBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // The offset grows by one page per call: with mLimit 20, pages start at 0, 20, 40.
            mOffset += mLimit;
            loadHistoryList(mOffset, mLimit);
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more row is what triggers fetching the next page.
            if (holder instanceof CreditHistoryFragment.ItemViewHolder) {
                QuanHistoryBean.DataBean itemData = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(itemData, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view = null;
            // view type 2 is the load-more footer, 1 the coin item
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new CreditHistoryFragment.LoadMoreViewHolder(view);
                    break;
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.get_coin_item_layout, parent, false);
                    holder = new CreditHistoryFragment.ItemViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    holder = new CreditHistoryFragment.ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void deleteOneItem(int deleteId) {
            super.deleteOneItem(deleteId);
            QuanHistoryBean.DataBean topicData = null;
            // Null records are skipped; if several share the id, the last one found is removed.
            for (QuanHistoryBean.DataBean data : mAdapterData) {
                if (data != null && data.getId() == deleteId) {
                    topicData = data;
                }
            }
            if (topicData != null && mAdapterData.contains(topicData)) {
                mAdapterData.remove(topicData);
                notifyDataSetChanged();
            }
        }
    }


    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mNum;
        TextView mAdd;
        View     mItem;
        View     mBottom;
        TextView mPayType;
        TextView mExpireTime;
        TextView mExpireNum;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
            mTime = (TextView) view.findViewById(R.id.time);
            mNum = (TextView) view.findViewById(R.id.add_num);
            mItem = view.findViewById(R.id.item);
            mPayType = (TextView) view.findViewById(R.id.type);
            mAdd = (TextView) view.findViewById(R.id.add);
            mBottom = view.findViewById(R.id.list_bottom);
            mExpireTime = (TextView) view.findViewById(R.id.expire_time);
            mExpireNum = (TextView) view.findViewById(R.id.expire_num);
        }

        /**
         * Returns early on a null record, before any view is touched.
         */
        public void bindView(final QuanHistoryBean.DataBean data, int position) {
            if (data == null || mAdapter == null || mItem == null) {
                return;
            }
            // Rows alternate backgrounds: position 0 is light grey, position 1 white, position 2
            // grey again.
            if (position % 2 == 0) {
                mItem.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                mItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // Each view's visibility is reset first, so every mode case starts from the same state
            // on a recycled holder.
            mTitle.setVisibility(View.VISIBLE);
            mTime.setVisibility(View.VISIBLE);
            mNum.setVisibility(View.VISIBLE);
            mPayType.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.VISIBLE);
            mExpireTime.setVisibility(View.GONE);
            mExpireNum.setVisibility(View.GONE);
            switch (mType) {
                case 0:
                    // Mode 0 shows type name, creation time and amount with a plus sign, and hides
                    // the pay type.
                    mTitle.setText(data.getTypeName());
                    mTime.setText(CommonUtil.longTimeToYear1(data.getCreateTime()));
                    mNum.setText(String.valueOf(data.getCredit()));
                    mPayType.setVisibility(View.GONE);
                    mAdd.setText("+");
                    break;
                case 1:
                    mPayType.setVisibility(View.VISIBLE);
                    mPayType.setText(data.getPayTypeName());
                    mTitle.setText(data.getGameName());
                    mTime.setText(CommonUtil.longTimeToYear1(data.getCreateTime()));
                    mNum.setText(String.valueOf(data.getCredit()));
                    mAdd.setText("-");
                    break;
                case 2:
                    // Mode 2 hides the regular row views and shows only the expiry time and the
                    // expired amount.
                    mTitle.setVisibility(View.GONE);
                    mTime.setVisibility(View.GONE);
                    mNum.setVisibility(View.GONE);
                    mPayType.setVisibility(View.GONE);
                    mAdd.setVisibility(View.GONE);
                    mExpireTime.setVisibility(View.VISIBLE);
                    mExpireNum.setVisibility(View.VISIBLE);
                    mExpireTime.setText(CommonUtil.longTimeToYear(data.getExpireTime()));
                    mExpireNum.setText(data.getCredit() + " 次元券已过期");
                    break;
            }

            // The bottom marker shows only under the last record when no pages remain: with 5
            // records and mHasMore false, only position 4 shows it.
            if (position + 1 == mAdapter.getDataSize() && !mHasMore) {
                mBottom.setVisibility(View.VISIBLE);
            } else {
                mBottom.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds offset and limit query parameters and picks the endpoint by mode; mode 1 also sends
     * type 2.
     */
    private void loadHistoryList(long offset, long limit) {
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        switch (mType) {
            case 1:
                params.put("type", String.valueOf(2));
                url = "http://api.example/avg-portal-api/pay/order";
                break;
            case 2:
                url = "http://api.example/avg-portal-api/credit/order/expire";
                break;
            default:
                url = "http://api.example/avg-portal-api/credit/order";
                break;
        }

        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<QuanHistoryBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // A failed request is reported to the base class, which handles the error
                        // state.
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(QuanHistoryBean quanHistoryBean) {
                        // When the body or its data is null, neither dataArrived nor loadDataFail
                        // is called.
                        if (quanHistoryBean != null && quanHistoryBean.getData() != null) {
                            // The items are copied into a list of the page's item type, the form
                            // dataArrived takes.
                            List<QuanHistoryBean.DataBean> objects = new ArrayList<>();
                            for (QuanHistoryBean.DataBean data : quanHistoryBean.getData()) {
                                objects.add(data);
                            }
                            dataArrived(objects);
                        }
                    }
                });
    }

    @OnClick({R.id.clear_edit, R.id.exchange_credit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The exchange button submits the entered code; the clear button empties the input,
            // and the text watcher then hides the clear button.
            case R.id.exchange_credit:
                exchangeCredit();
                break;
            case R.id.clear_edit:
                if (mTextEdit != null) {
                    mTextEdit.setText("");
                }
                break;
        }
    }

    /**
     * The pending show is cancelled before the dismiss is posted, so a reply within 500 ms never
     * shows the dialog.
     */
    private void disDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDisDialogRunnable != null) {
            mHandler.post(mDisDialogRunnable);
        }
    }

    private void exchangeCredit() {
        // Math.abs also rejects taps when the clock has moved backwards; a rejected tap does not
        // update mLastTime, so taps at 1000 and 1600 ms leave the second ignored.
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 1000) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        // With no network connection a toast is shown and no request or dialog is started.
        if (NetWorkUtils.getNetWorkType(getContext()).equals(NetWorkUtils.NetWorkType.NONE)) {
            ToastUtil.getInstance().toast("网络未连接");
            return;
        }
        String mCdkey = "";
        if (mTextEdit != null && mTextEdit.getText() != null) {
            mCdkey = mTextEdit.getText().toString();
            // An empty code returns before the dialog or the request.
            if (TextUtils.isEmpty(mCdkey)) {
                return;
            }
        }
        // The progress dialog is scheduled before the request, so it appears only if no reply
        // arrives within 500 ms.
        showDialog();
        CdKeyBean cdKeyBean = new CdKeyBean();
        cdKeyBean.setCdkey(mCdkey);
        Gson gson = new Gson();
        // The code is sent as a Gson-serialized CdKeyBean in a PUT body.
        String json = gson.toJson(cdKeyBean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/gift/key/activation", json, new ResultCallback<SongGiftBean>() {
            @Override
            public void onFailure(String errorMsg) {
                disDialog();
            }

            @Override
            public void onResponse(SongGiftBean bean) {
                // A non-normal state code dismisses the dialog and shows the server's message.
                if (bean == null || bean.getState() == null || bean.getState().getCode() != Constant.NORMAL_CODE) {
                    if (bean != null && bean.getState() != null) {
                        disDialog();
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                } else {
                    // On success the dialog is dismissed at once; 200 ms later the keyboard is
                    // hidden and the input cleared, if the fragment is still attached.
                    ToastUtil.getInstance().toast("兑换成功，礼品将在2分钟内发放至账户");
                    disDialog();
                    mExchangeCreditRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mTextEdit != null && CreditHistoryFragment.this.isAdded() && !CreditHistoryFragment
                                    .this.isDetached()) {
                                CommonUtil.hideSoftInput(mTextEdit, getActivity());
                                mTextEdit.setText("");
                                mTextEdit.clearFocus();
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.postDelayed(mExchangeCreditRunnable, 200);
                    }
                }
            }
        });
    }

    /**
     * Polls one order's status: status 1 ends in success, 0 or 2 polls again after 500 ms, and any
     * other value ends in failure.
     */
    private void checkOrderStatus(final String mOrderId) {
        // The runnable is rebuilt on every call with the same order id, so a re-post polls the
        // same order.
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(mOrderId);
            }
        };
        // The counter is checked before the request: calls 1 to 29 send one, and the 30th stops
        // with a failure toast, so at most 29 requests are made.
        checkNum++;
        if (checkNum >= 30) {
            disDialog();
            ToastUtil.getInstance().toastNoVersion("兑换失败，请稍后重试");
            return;
        }
        String url = "http://api.example/avg-portal-api/credit/order/" + mOrderId + "/status";
        OkHttpManager.getInstance().getAsyn(url, null,
                new ResultCallback<OrderStatusBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        disDialog();
                        ToastUtil.getInstance().toastNoVersion("兑换失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(OrderStatusBean bean) {
                        if (bean == null || bean.getData() == null) {
                            disDialog();
                            if (bean != null && bean.getState() != null) {
                                ToastUtil.getInstance().toast(bean.getState().getMessage());
                            }
                        } else {
                            if (bean.getData().getStatus() == 1) {
                                disDialog();
                                ToastUtil.getInstance().toast("兑换成功");
                                // After success the input is cleared, the list reloads and a
                                // DuihuanEvent goes to other subscribers.
                                mExchangeCreditRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mTextEdit != null && CreditHistoryFragment.this.isAdded()) {
                                            CommonUtil.hideSoftInput(mTextEdit, getActivity());
                                            mTextEdit.setText("");
                                            mTextEdit.clearFocus();
                                        }
                                        reLoadData();
                                        EventBus.getDefault().post(new DuihuanEvent());
                                    }
                                };
                                if (mHandler != null) {
                                    mHandler.postDelayed(mExchangeCreditRunnable, 200);
                                }
                            } else if (bean.getData().getStatus() == 0 || bean.getData().getStatus() == 2) {
                                if (mHandler != null && mCheckRunnable != null) {
                                    mHandler.postDelayed(mCheckRunnable, 500);
                                }
                            } else {
                                disDialog();
                                ToastUtil.getInstance().toastNoVersion("兑换失败，请稍后重试");
                            }
                        }
                    }
                });
    }

    /**
     * Removing before posting keeps at most one pending show, so repeated calls restart the 500 ms
     * wait.
     */
    private void showDialog() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
    }
}
