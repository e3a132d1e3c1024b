/*
 * Shows the user's cards three per row in a paged list and lets the user pick one to equip into
 * one slot of an existing card configuration. The constructor works out from that configuration
 * which card ids to hide. They are sent as excludedCards with every page request and also filtered
 * out of each page on the client. Tapping a card stores its id in mCheckEdId and enables the add
 * button, which sends the whole configuration with the chosen card in slot mPositionId. On success
 * it posts ChangeCardConfigEvent and finishes the activity. A bottom popup switches the list order
 * and reloads.
 */
package com.netease.avg.a13.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BuildConfigBean;
import com.netease.avg.a13.bean.CardConfigBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.TotalCardBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeCardConfigEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each adapter row renders three data items, so a row position and a data index differ by a factor
 * of three.
 */
public class MyTotalCardFragment extends BasePageRecyclerViewFragment<TotalCardBean.DataBean.ListBean> {
    /**
     * With this constructor no configuration is given, so nothing is excluded or filtered, no card
     * is ticked and mPositionId stays -1.
     */
    @SuppressLint("ValidFragment")
    public MyTotalCardFragment() {
    }

    /**
     * Value sent as the order parameter; it starts at 1 and the popup's time and name entries set
     * it to 1 or 2 before reloading.
     */
    private int mPersonId = 1;
    /**
     * Id of the ticked card: the card already in the slot, or -1. Rows compare each card against
     * it, and a tap on another card replaces it.
     */
    private int mCheckEdId = -1;
    /**
     * orderId of the configuration slot being filled; buildConfig puts the chosen card on the
     * entry with this orderId, or appends a new entry for it.
     */
    private int mPositionId = -1;
    @BindView(R.id.add_to)
    TextView mAddLayout;
    /**
     * Ids dropped from every page: all configured cards, or all but cardId when one is given, so
     * the card now in the slot can still appear ticked.
     */
    private List<Integer> mChooseIds = new ArrayList<>();
    /**
     * Stays false until the user taps a card other than mCheckEdId, so the add button sends
     * nothing for an untouched selection.
     */
    private boolean mCanClick = false;
    private int mTType = 0;
    /**
     * Comma-separated ids sent as excludedCards with each list request; empty when no
     * configuration was given.
     */
    private String mExcludedCards = "";

    private CardConfigBean.DataBean mCardConfigBean;

    @SuppressLint("ValidFragment")
    public MyTotalCardFragment(CardConfigBean.DataBean cardConfigBean, int cardId, int positionId) {
        mCheckEdId = cardId;
        if (mCheckEdId > 0) {
            mTType = 1;
        }
        this.mCardConfigBean = cardConfigBean;
        this.mPositionId = positionId;
        if (cardConfigBean != null && cardConfigBean.getCards() != null) {
            // For configured ids 5, 7, 9 and cardId 7: 5 is appended with a comma, 7 is skipped
            // and 9 is last so gets none, giving "5,9".
            StringBuilder stringBuilder = new StringBuilder("");
            for (int i = 0; i < mCardConfigBean.getCards().size(); i++) {
                CardConfigBean.DataBean.CardsBean cardsBean = mCardConfigBean.getCards().get(i);
                if (cardsBean != null && cardsBean.getId() != cardId) {
                    stringBuilder.append(cardsBean.getId());
                    if (i != mCardConfigBean.getCards().size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
            mExcludedCards = stringBuilder.toString();
            // With cardId -1 every configured card is hidden; otherwise the slot's current card
            // stays in the list so it can show its tick.
            if (cardId == -1) {
                for (CardConfigBean.DataBean.CardsBean cardsBean : mCardConfigBean.getCards()) {
                    if (cardsBean != null) {
                        mChooseIds.add(cardsBean.getId());
                    }
                }
            } else {
                for (CardConfigBean.DataBean.CardsBean cardsBean : mCardConfigBean.getCards()) {
                    if (cardsBean != null && cardsBean.getId() != cardId) {
                        mChooseIds.add(cardsBean.getId());
                    }
                }
            }
        }
    }

    /**
     * Time of the last equip request, used to drop repeat sends that come within 100 ms.
     */
    private long mLastSend1 = 0;

    /**
     * Sends the full card configuration with card id placed in slot mPositionId; without a network
     * only a toast is shown.
     */
    private void buildConfig(final int id) {
        if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // The timestamp is updated before the request goes out, so a fast double tap on the add
        // button sends only once.
        if (Math.abs((System.currentTimeMillis() - mLastSend1)) > 100) {
            mLastSend1 = System.currentTimeMillis();
            Gson gson = new Gson();
            List<BuildConfigBean> buildConfigBeans = new ArrayList<>();
            if (mCardConfigBean != null && mCardConfigBean.getCards() != null) {
                // Each configured card is copied with its own orderId, except that the entry whose
                // orderId equals mPositionId gets the chosen id.
                for (CardConfigBean.DataBean.CardsBean cardsBean : mCardConfigBean.getCards()) {
                    if (cardsBean != null) {
                        BuildConfigBean buildConfigBean = new BuildConfigBean();
                        if (cardsBean.getOrderId() == mPositionId) {
                            buildConfigBean.setCardId(id);
                        } else {
                            buildConfigBean.setCardId(cardsBean.getId());
                        }
                        buildConfigBean.setOrderId(cardsBean.getOrderId());
                        buildConfigBeans.add(buildConfigBean);
                    }
                }
            }
            boolean hasPosition = false;
            BuildConfigBean addPosition = new BuildConfigBean();
            addPosition.setCardId(id);
            addPosition.setOrderId(mPositionId);
            // The search matches on card id, not orderId. Take config {5, order 1}, {7, order 2}
            // and id 9. With mPositionId 2 the list is {5,1}, {9,2} and nothing is appended. With
            // mPositionId 3 it is {5,1}, {7,2}, and {9,3} is appended for the empty slot.
            for (BuildConfigBean service : buildConfigBeans) {
                if (service != null && service.getCardId() == addPosition.getCardId()) {
                    hasPosition = true;
                    break;
                }
            }
            if (!hasPosition) {
                buildConfigBeans.add(addPosition);
            }
            String param = gson.toJson(buildConfigBeans);
            Log.e("sssssssss:  ", param);
            OkHttpManager.getInstance().putAsyn("http://avg.example/avg-portal-api/card-box/card/equipment", param, new ResultCallback<BaseBean>() {
                @Override
                public void onFailure(String errorMessage) {

                }

                @Override
                public void onResponse(BaseBean response) {
                    // Only state code Constant.NORMAL_CODE counts as success: listeners are told
                    // through EventBus and the hosting activity is closed if still attached.
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        EventBus.getDefault().post(new ChangeCardConfigEvent());
                        ToastUtil.getInstance().toast("装备成功");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * ic_back pops the top fragment and sort_type opens the order popup. add_layout sends only
     * after a new card has been tapped, using mCheckEdId.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.add_layout, R.id.sort_type})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.sort_type:
                showChoosePop();
                break;
            case R.id.add_layout:
                if (mCanClick) {
                    buildConfig(mCheckEdId);
                }
                break;
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size of 30 cards, which the adapter shows as up to 10 rows of three.
        mLimit = 30;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingView1();
        setTitle("我的贴纸", true);
        setEmptyText("还没有任何贴纸呢，快去收集吧~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // The adapter is emptied before the first page is requested from offset 0, so the new page
        // replaces the list instead of extending it.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }
        loadCardList(0, mLimit);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Content of the sort popup. The time and name options store 1 or 2 in mPersonId, reload and
     * dismiss the shared mPopView; cancel only dismisses it.
     */
    class BottomPopView extends LinearLayout {

        private View mTime;
        private View mName;
        private View mCancel;

        public BottomPopView(Context context) {
            super(context);

            LayoutInflater.from(context).inflate(R.layout.my_total_card_bottom_pop, this);
            mTime = findViewById(R.id.time);
            mName = findViewById(R.id.name);
            mCancel = findViewById(R.id.cancel_share);
            mTime.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPersonId = 1;
                    reLoadData();
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
            mName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPersonId = 2;
                    reLoadData();
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
            mCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopView != null && mPopView.isShowing()) {
                        mPopView.dismiss();
                    }
                }
            });
        }
    }

    private PopupWindow mPopView;
    private View mBaseView;

    /**
     * The popup is built on first use and reused after that. Each time, the window is dimmed to
     * 0.3 alpha and the popup is anchored at the bottom of mBaseView, which onCreateView must
     * already have set.
     */
    private void showChoosePop() {
        if (mPopView == null) {
            BottomPopView shareView = new BottomPopView(getContext());
            mPopView = CommonUtil.getSharePopupView(getActivity(), shareView);
        }
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(mBaseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Maps three data items to each row and asks for the next page when the loading-more holder is
     * bound.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TotalCardBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        // Each row shows up to three cards
        @Override
        public int getItemCount() {
            // Rows are the item count divided by three, rounded up: 7 items give 7/3 + 1 = 3 rows,
            // and 6 items give 2.
            if (mAdapterData == null) {
                return 0;
            } else {
                if (mAdapterData.size() % 3 == 0) {
                    return mAdapterData.size() / 3;
                } else {
                    return mAdapterData.size() / 3 + 1;
                }
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Unknown view types fall back to the card row layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = null;
            switch (viewType) {
                case TYPE_ITEM:
                    layout = mInflater.inflate(R.layout.my_total_card_item_layout, parent, false);
                    return new ItemViewHolder(layout);
                case TYPE_LOADING_MORE:
                    layout = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(layout);
                default:
                    layout = mInflater.inflate(R.layout.my_total_card_item_layout, parent, false);
                    return new ItemViewHolder(layout);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Row p takes items 3p to 3p+2 as far as they exist. With 7 items, row 2 fails both
            // size checks (7 > 8 and 7 > 7) and gets only item 6.
            if (holder instanceof ItemViewHolder) {
                List<TotalCardBean.DataBean.ListBean> listBeans = new ArrayList<>();
                if (mAdapterData.size() > position * 3 + 2) {
                    listBeans.add(mAdapterData.get(position * 3));
                    listBeans.add(mAdapterData.get(position * 3 + 1));
                    listBeans.add(mAdapterData.get(position * 3 + 2));
                } else if (mAdapterData.size() > position * 3 + 1) {
                    listBeans.add(mAdapterData.get(position * 3));
                    listBeans.add(mAdapterData.get(position * 3 + 1));
                } else {
                    listBeans.add(mAdapterData.get(position * 3 ));
                }
                ((ItemViewHolder) holder).bindView(listBeans, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what requests the next page.
                loadMore();
            }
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
            mOffset += mLimit;
            loadCardList(mOffset, mLimit);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mListBottom;
        View mLine;
        View mTextEnd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mLine = itemView.findViewById(R.id.line);
            mTextEnd = itemView.findViewById(R.id.text_end);
        }

        public void bindView(final List<TotalCardBean.DataBean.ListBean> listBeans, int position) {
            try {
                mListBottom.setVisibility(View.GONE);
                // Only the last row shows the list bottom with its end text; every other row hides
                // it again, since holders are reused.
                if (position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    mTextEnd.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.INVISIBLE);
                }
                // View ids of the three card slots are looked up by name through reflection
                for (int i = 1; i <= 3; i++) {
                    // getInt's argument is ignored here because the generated R.id fields are
                    // static; each slot's id is found from the field name plus the slot number.
                    int cardLayoutRid = R.id.class.getDeclaredField("card_layout_" + i).getInt(R.drawable.class);
                    // All three slots are hidden first, so a reused holder bound to a shorter row
                    // shows no leftover cards.
                    itemView.findViewById(cardLayoutRid).setVisibility(View.INVISIBLE);
                }
                if (listBeans != null && listBeans.size() > 0) {
                    for (int k = 0; k < listBeans.size(); k++) {
                        final TotalCardBean.DataBean.ListBean listBean = listBeans.get(k);
                        if (listBean != null) {
                            // The list entry is copied into the bean type that
                            // PageCardView.bindView accepts.
                            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                            cardsBean.setId(listBean.getId());
                            cardsBean.setCover(listBean.getCover());
                            cardsBean.setFileType(listBean.getFileType());
                            cardsBean.setProperty(listBean.getProperty());
                            int cardLayoutRid = R.id.class.getDeclaredField("card_layout_" + (k + 1)).getInt(R.drawable.class);
                            itemView.findViewById(cardLayoutRid).setVisibility(View.VISIBLE);
                            int cardImageRid = R.id.class.getDeclaredField("card_image_" + (k + 1)).getInt(R.drawable.class);
                            PageCardView cardImage = (PageCardView) itemView.findViewById(cardImageRid);
                            cardImage.bindView(cardsBean, 104);
                            int cardNewRid = R.id.class.getDeclaredField("new_tag_" + (k + 1)).getInt(R.drawable.class);
                            View cardNew = itemView.findViewById(cardNewRid);
                            // The new tag shows only when isNew equals 1.
                            if (listBean.getIsNew() == 1) {
                                cardNew.setVisibility(View.VISIBLE);
                            } else {
                                cardNew.setVisibility(View.INVISIBLE);
                            }
                            int checkStatusRid = R.id.class.getDeclaredField("check_status_" + (k + 1)).getInt(R.drawable.class);
                            final ImageView check = (ImageView) itemView.findViewById(checkStatusRid);
                            if (mCheckEdId == listBean.getId()) {
                                check.setImageResource(R.drawable.card_choose);
                            } else {
                                check.setImageResource(R.drawable.card_normal);
                            }
                            int cardNameRid = R.id.class.getDeclaredField("card_name_" + (k + 1)).getInt(R.drawable.class);
                            TextView name = (TextView) itemView.findViewById(cardNameRid);
                            name.setText(listBean.getName());
                            int cardRid = R.id.class.getDeclaredField("card_layout_" + (k + 1)).getInt(R.drawable.class);
                            // Tapping an unticked card makes it the selection and enables the add
                            // button. notifyDataSetChanged redraws every row so the old tick is
                            // cleared. Tapping the ticked card again changes nothing.
                            itemView.findViewById(cardRid).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mCheckEdId != listBean.getId()) {
                                        check.setImageResource(R.drawable.card_choose);
                                        mCheckEdId = listBean.getId();
                                        mAdapter.notifyDataSetChanged();
                                        mCanClick = true;
                                        // A non-negative id gets the active add-button background,
                                        // any other the default one.
                                        if (mCheckEdId >= 0) {
                                            mAddLayout.setBackgroundResource(R.drawable.pay_author_bg);
                                        } else {
                                            mAddLayout.setBackgroundResource(R.drawable.default_drawable_6);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Requests one page with the current order, offset, limit and exclusions. Each page is also
     * filtered through mChooseIds, so it can hold fewer than limit entries.
     */
    private void loadCardList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mPersonId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("excludedCards", mExcludedCards);
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/user/cards", params, new ResultCallback<TotalCardBean>() {

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(TotalCardBean response) {
                // A missing body or list is still passed to dataArrived, as an empty list.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    List<TotalCardBean.DataBean.ListBean> moment = new ArrayList<>();
                    for (TotalCardBean.DataBean.ListBean momentItem : response.getData().getList()) {
                        if (mChooseIds != null && mChooseIds.contains(momentItem.getId())) {
                            continue;
                        }
                        moment.add(momentItem);
                    }
                    dataArrived(moment);
                } else {
                    List<TotalCardBean.DataBean.ListBean> moment = new ArrayList<>();
                    dataArrived(moment);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept as the anchor for the sort popup.
        mBaseView = inflater.inflate(R.layout.my_total_card_fragment_layout, container, false);
        return mBaseView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
