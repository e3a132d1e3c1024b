/*
 * Shows a paged list of mall orders, fifteen at a time, using three levels of nested
 * RecyclerViews. Each order row holds a list of its SKUs, and a SKU with several goods can expand
 * into a list of one-goods copies of itself. loadData fetches offset 0, and the outer adapter's
 * loadMore runs when its loading-more row is bound; it advances mOffset and then fetches, and both
 * paths hand results to dataArrived in the base fragment. Binding copies fields from each SKU's
 * first goods entry onto the SKU bean, and the detail and download actions read them from there. A
 * SKU's expand state is kept on its bean, and toggling it rebinds the whole outer list.
 */
package com.netease.avg.a13.fragment.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MallOrderListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallDetailFragment;
import com.netease.avg.a13.fragment.avatarmall.DownloadAvatarDialog;
import com.netease.avg.a13.fragment.avatarmall.ModifyWaterMaskInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MallOrderListFragment extends BasePageRecyclerViewFragment<MallOrderListBean.DataBean.ListBean> {
    /**
     * Holds the copy popup most recently opened by a long press on any order row; the popup's
     * button handler dismisses whatever this field points to when tapped, so only one popup is
     * tracked at a time.
     */
    private PopupWindow mPopupWindow;

    public MallOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Requests one page of orders with offset and limit sent as query parameters, hands the items
     * to the base fragment through dataArrived, and reports failures through loadDataFail. With a
     * limit of 15, the first call asks for offset 0 and the next loadMore asks for offset 15.
     */
    private void loadOrderList(final long offset, long limit) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("offset", String.valueOf(offset));
        hashMap.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/mall/order", hashMap,
                new ResultCallback<MallOrderListBean>() {

                    @Override
                    public void onFailure(String errorInfo) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(MallOrderListBean response) {
                        // Starts as an empty list, so a null response, data block or list still
                        // reaches dataArrived as an empty page instead of leaving the load
                        // unanswered.
                        List<MallOrderListBean.DataBean.ListBean> list = new ArrayList<>();
                        if (response != null && response.getData() != null
                                && response.getData().getList() != null) {
                            list = response.getData().getList();
                            dataArrived(list);
                        } else {
                            dataArrived(list);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Handles the two toolbar buttons bound by ButterKnife: back pops the top fragment off the
     * manager's stack, and edit_info opens the watermark info editor, passing this page's
     * parameters along as its origin.
     */
    @OnClick({R.id.ic_back, R.id.edit_info})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.edit_info:
                BaseFragment modifyWaterMaskInfoFragment = new ModifyWaterMaskInfoFragment();
                modifyWaterMaskInfoFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), modifyWaterMaskInfoFragment);
                break;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Builds the outer list from a page size, the order adapter, a wrap-content layout manager and
     * a swipe-item touch listener. It then shows the loading state and sets the empty-state text
     * and image.
     */
    @Override
    protected void initRecyclerView() {
        // Both loadData and Adapter.loadMore read mLimit, so it must already be 15 by the time
        // either one runs.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        SwipeItemLayout.OnSwipeItemTouchListener mItemTouchListener = new
                SwipeItemLayout.OnSwipeItemTouchListener(getContext());
        mRecyclerView.addOnItemTouchListener(mItemTouchListener);
        mRecyclerView.setAdapter(mAdapter);
        showLoadingView1();

        setTitle("", true);
        setEmptyText("您还没订单哦~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    protected void loadData() {
        // The first page always starts at offset 0; later pages are requested only through
        // Adapter.loadMore.
        loadOrderList(0, mLimit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_order_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Outer adapter with one order per row. It reports no header, a footer only once it holds
     * data, and more pages according to the fragment's mHasMore flag.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            // The footer is offered only when at least one order is loaded, so an empty list never
            // gets a footer row.
            return mAdapter != null && mAdapter.getDataSize() > 0;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances the offset by one page before requesting it, so mOffset names the start of the
         * page just asked for: 0, then 15, 30 and so on with mLimit at 15.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadOrderList(mOffset, mLimit);
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.mall_order_list_item, parent, false);
                    return new ItemViewHolder(view);
                // The loading-more row is bound when it scrolls into view, and onBindViewHolder
                // then calls loadMore to fetch the next page.
                case TYPE_LOADING_MORE:
                    View loadview = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(loadview);
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
                default:
                    View view1 = mInflater.inflate(R.layout.mall_order_list_item, parent, false);
                    return new ItemViewHolder(view1);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                MallOrderListBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding this row is the only place in this file that calls loadMore, so
                // scrolling to the end of the list is what drives paging.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Row for one order, showing the order id label, the total price and a nested SKU list. The
     * SkuAdapter and its layout manager are created once per holder and refilled on each bind
     * through updateData.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView orderInfo;
        TextView totalPrice;
        RecyclerView recyclerView;
        SkuAdapter skuAdapter;
        View content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            orderInfo = itemView.findViewById(R.id.order_info);
            totalPrice = itemView.findViewById(R.id.all_price);
            recyclerView = itemView.findViewById(R.id.sub_item);
            content = itemView.findViewById(R.id.content);
            CommonUtil.setGradientBackground(content, getActivity(), 10, "#FFFFFF");

            skuAdapter = new SkuAdapter(getActivity());

            WrapContentLinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLinearLayoutManager);
            SwipeItemLayout.OnSwipeItemTouchListener mItemTouchListener = new
                    SwipeItemLayout.OnSwipeItemTouchListener(getContext());
            recyclerView.addOnItemTouchListener(mItemTouchListener);
            recyclerView.setAdapter(skuAdapter);
        }

        /**
         * Returns without touching the views when the order, its SKU list or the holder view is
         * missing, or when the first SKU has no goods.
         */
        public void bindView(final MallOrderListBean.DataBean.ListBean dataBean, final int postion) {
            if(dataBean == null || dataBean.getSkuList() == null
                    || dataBean.getSkuList().size() <= 0 || mView == null) {
                return;
            }
            final MallOrderListBean.DataBean.ListBean.SkuBean skuBean = dataBean.getSkuList().get(0);
            if(skuBean == null || skuBean.getGoodsList() == null || skuBean.getGoodsList().size() <= 0) {
                return;
            }
            // Here only the first SKU receives the first goods entry's id and watermark ratios;
            // every SKU, this one included, gets them again when SkuViewHolder binds it.
            MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean = skuBean.getGoodsList().get(0);
            if(goodsBean != null) {
                skuBean.setGoodsId(goodsBean.getId());
                skuBean.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
            }
            // Passes the order's own SKU bean objects to the nested adapter, so fields later set
            // on them, such as the expand state, stay with the order data when the outer list
            // rebinds.
            skuAdapter.updateData(dataBean.getSkuList());
            orderInfo.setText("订单信息：" + dataBean.getOrderId());
            totalPrice.setText(String.valueOf(dataBean.getPrice()));
            mView.setVisibility(View.VISIBLE);
            // A long press on the order label opens a bottom popup. Its save_pic button copies the
            // order id through CommonUtil.copyString and its cancel button only closes the popup.
            // Returning true consumes the long press.
            orderInfo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    BottomPopView bottomPopView =
                            new BottomPopView(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.save_pic:
                                            CommonUtil.copyString(getActivity(), dataBean.getOrderId());
                                            mPopupWindow.dismiss();
                                            break;
                                        case R.id.cancel:
                                            mPopupWindow.dismiss();
                                            break;
                                    }
                                }
                            });
                    bottomPopView.setTitle("复制");
                    mPopupWindow = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
                    // Dims the activity behind the popup by setting its background alpha to 0.3.
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    // Anchors the popup at bottom centre of the fragment's root view, so getView()
                    // has to be non-null while the fragment is attached.
                    mPopupWindow.showAtLocation(getView(),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    return true;
                }
            });
        }
    }

    /**
     * Middle-level adapter listing the SKUs of one order. It has no header, footer or paging, so
     * its rows are exactly the list given to updateData.
     */
    class SkuAdapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean.SkuBean> {

        public SkuAdapter(Context context) {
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
            return false;
        }
        @Override
        public void loadMore() {

        }
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.mall_order_list_item_sku, parent, false);
                    return new SkuViewHolder(view);

                default:
                    View view1 = mInflater.inflate(R.layout.mall_order_list_item_sku, parent, false);
                    return new SkuViewHolder(view1);
            }
        }
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof SkuViewHolder) {
                MallOrderListBean.DataBean.ListBean.SkuBean bean = mAdapterData.get(position);
                ((SkuViewHolder) holder).bindView(bean, position);
            }
        }
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Row for one SKU with a cover image, names, price, a single download button, and an
     * expandable child list used when the SKU bundles several goods. The SkuGoodsAdapter is
     * created once per holder and refilled on bind.
     */
    class SkuViewHolder extends BaseRecyclerViewHolder {
        ImageView image;
        TextView spuName;
        TextView skuName;
        TextView price;
        TextView download;
        View showAll;
        ImageView allStatus;
        RecyclerView recyclerView;
        SkuGoodsAdapter skuGoodsAdapter;

        public SkuViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            image = itemView.findViewById(R.id.image);
            spuName = itemView.findViewById(R.id.spu_name);
            skuName = itemView.findViewById(R.id.sku_name);
            price = itemView.findViewById(R.id.price);
            download = itemView.findViewById(R.id.download);
            showAll = itemView.findViewById(R.id.show_all);
            allStatus = itemView.findViewById(R.id.all_status);
            recyclerView = itemView.findViewById(R.id.sub_item);

            CommonUtil.setStrokeBackground(showAll, getActivity(), 30, "#EEEEEE");
            CommonUtil.boldText(price);
            CommonUtil.boldText(spuName);

            skuGoodsAdapter = new SkuGoodsAdapter(getActivity());

            WrapContentLinearLayoutManager mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLinearLayoutManager);
            SwipeItemLayout.OnSwipeItemTouchListener mItemTouchListener = new
                    SwipeItemLayout.OnSwipeItemTouchListener(getContext());
            recyclerView.addOnItemTouchListener(mItemTouchListener);
            recyclerView.setAdapter(skuGoodsAdapter);
        }

        /**
         * Copies goods type, id and watermark ratios from the first goods entry onto the SKU
         * before binding. Those copied fields then decide the image background, the detail page
         * target and which download path is used.
         */
        public void bindView(final MallOrderListBean.DataBean.ListBean.SkuBean bean, final int postion) {
            if(bean == null || mView == null || bean.getGoodsList() == null
                    || bean.getGoodsList().size() <= 0) {
                return;
            }
            MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean = bean.getGoodsList().get(0);
            if(goodsBean != null) {
                bean.setGoodsType(goodsBean.getGoodsType());
                bean.setGoodsId(goodsBean.getId());
                bean.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
            }
            // With more than one goods entry, the show-all toggle replaces the single download
            // button, and each row of the child list carries its own download instead.
            if(bean.getGoodsList().size() > 1) {
                showAll.setVisibility(View.VISIBLE);
                download.setVisibility(View.GONE);
                // A status of 0 or more means expanded. The toggle below turns 0 into -1 and any
                // other value into 0, so a toggled SKU alternates between -1 (collapsed) and 0
                // (expanded).
                if(bean.getShowAllStatus() >= 0) {
                    List<MallOrderListBean.DataBean.ListBean.SkuBean> list = new ArrayList<>();
                    // Builds one child item per goods entry. The SKU is written to JSON with Gson
                    // and read back as a SkuBean through CommonUtil.getJsonObject, and that
                    // result's goods list is replaced by a one-element list. A SKU with three
                    // goods therefore yields three child beans that share its other fields.
                    for(MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean subBean : bean.getGoodsList()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(bean);
                        MallOrderListBean.DataBean.ListBean.SkuBean s = CommonUtil.getJsonObject(MallOrderListBean.DataBean.ListBean.SkuBean.class, json);
                        List<MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean> talList = new ArrayList<>();
                        talList.add(subBean);
                        s.setGoodsList(talList);
                        list.add(s);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    // Child beans are rebuilt on every expanded bind, so the fields
                    // SkuGoodsViewHolder sets on them are worked out again each time.
                    skuGoodsAdapter.updateData(list);
                    allStatus.setImageResource(R.drawable.order_all_top);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    allStatus.setImageResource(R.drawable.order_all_down);
                }
            } else {
                showAll.setVisibility(View.GONE);
                download.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // Loads the SKU's own preview image; child rows load each goods entry's preview
            // instead.
            ImageLoadManager.getInstance().loadGameCover(2,
                    MallOrderListFragment.this,
                    bean.getPreviewUrl(), image);
            spuName.setText(bean.getSpuName());
            skuName.setText(bean.getSkuName());
            price.setText(String.valueOf(bean.getPrice()));

            // goodsType 1 gets the transparent background and, below, the avatar download dialog;
            // every other type gets the rounded background and the watermark download.
            if (bean.getGoodsType() == 1) {
                image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
            } else {
                image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
            }

            // Listeners are set again on every bind so a recycled holder acts on the bean it
            // currently shows. Tapping the row opens the detail fragment for this SKU's spu id and
            // the goods id copied above.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseFragment f = new AvatarMallDetailFragment(bean.getSpuId(), false, bean.getGoodsId());
                    f.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), f);
                }
            });

            // The expand state is written to the bean that the order's SKU list holds. The outer
            // adapter is then refreshed, so every order row rebinds and its SKU rows read the new
            // state.
            showAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is toggled once the outer adapter or its data is gone.
                    if(mAdapter == null || mAdapter.getData() == null) {
                        return;
                    }
                    if(bean.getShowAllStatus() == 0) {
                        bean.setShowAllStatus(-1);
                    } else {
                        bean.setShowAllStatus(0);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });

            if (bean.getGoodsType() == 1) {
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadAvatarDialog downloadAvatarDialog = new DownloadAvatarDialog(getActivity(), bean);
                        downloadAvatarDialog.show();
                    }
                });
            } else {
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap does nothing when no watermark ratios were copied from the first
                        // goods entry.
                        if(bean.getWatermarkRatioList() == null) {
                            return;
                        }
                        // Requests the composite watermark image for this goods id and ratio list,
                        // passing the row's image view, and reports failure or success with a
                        // toast.
                        ImageLoadManager.getInstance()
                                .wrapDownloadWatermarkList(getActivity(),
                                        "http://portal.example/portal-api/mall/watermark/composite",
                                        bean.getGoodsId(),
                                        bean.getWatermarkRatioList(), image,
                                        new ImageLoadManager.LoadMallComposePicListener() {
                                            @Override
                                            public void fail() {
                                                ToastUtil.getInstance().toast("下载失败");
                                            }
                                            @Override
                                            public void success() {
                                                ToastUtil.getInstance().toast("水印已下载至手机相册");
                                            }
                                        });
                    }
                });
            }
        }
    }
    /**
     * Innermost adapter for an expanded SKU, where each item is a SKU copy holding one goods
     * entry. It passes the list size to the holder so each row can choose its divider lines.
     */
    class SkuGoodsAdapter extends BasePageRecyclerViewAdapter<MallOrderListBean.DataBean.ListBean.SkuBean> {
        public SkuGoodsAdapter(Context context) {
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
            return false;
        }
        @Override
        public void loadMore() {

        }
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.mall_order_list_item_sku_goods, parent, false);
                    return new SkuGoodsViewHolder(view);

                default:
                    View view1 = mInflater.inflate(R.layout.mall_order_list_item_sku_goods, parent, false);
                    return new SkuGoodsViewHolder(view1);
            }
        }
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof SkuGoodsViewHolder) {
                MallOrderListBean.DataBean.ListBean.SkuBean bean = mAdapterData.get(position);
                ((SkuGoodsViewHolder) holder).bindView(bean, position, mAdapterData.size());
            }
        }
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Row for one goods entry inside an expanded SKU, with its own image, name, download button
     * and divider views that link the rows into one block.
     */
    class SkuGoodsViewHolder extends BaseRecyclerViewHolder {
        ImageView subImg;
        TextView subName;
        View subDownload;
        View subView;
        View subLine1;
        View subLine2;
        View subLineAll;
        View subLine;

        public SkuGoodsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            subView = itemView.findViewById(R.id.sub_item);
            subLine1 = itemView.findViewById(R.id.line_top);
            subLine2 = itemView.findViewById(R.id.line_bottom);
            subLineAll = itemView.findViewById(R.id.line_all);
            subImg = itemView.findViewById(R.id.sub_image);
            subName = itemView.findViewById(R.id.sub_name);
            subDownload = itemView.findViewById(R.id.sub_download);
            subLine = itemView.findViewById(R.id.sub_line);
        }

        /**
         * Copies type, id, name, watermark ratios and preview URL from the bean's only goods
         * entry, so the row shows that goods rather than the parent SKU's preview.
         */
        public void bindView(final MallOrderListBean.DataBean.ListBean.SkuBean bean, final int postion, final int size) {
            if(bean == null || mView == null || bean.getGoodsList() == null
                    || bean.getGoodsList().size() <= 0) {
                return;
            }
            MallOrderListBean.DataBean.ListBean.SkuBean.GoodsBean goodsBean = bean.getGoodsList().get(0);
            if(goodsBean != null) {
                bean.setGoodsType(goodsBean.getGoodsType());
                bean.setGoodsId(goodsBean.getId());
                bean.setGoodsName(goodsBean.getGoodsName());
                bean.setWatermarkRatioList(goodsBean.getWatermarkRatioList());
                bean.setPreviewUrl(goodsBean.getPreviewUrl());
            }

            ImageLoadManager.getInstance().loadGameCover(2, MallOrderListFragment.this,
                    bean.getPreviewUrl(), subImg);
            subName.setText(bean.getGoodsName());

            // All dividers are hidden first because holders are recycled and each branch below
            // turns only some back on. With size 3, position 0 shows line_bottom, position 1 shows
            // line_all, and position 2 shows line_top plus sub_line. With size 1, position 0 takes
            // the first branch and shows only line_bottom.
            subLine1.setVisibility(View.GONE);
            subLine2.setVisibility(View.GONE);
            subLineAll.setVisibility(View.GONE);
            subLine.setVisibility(View.GONE);
            if(postion == 0) {
                subLine2.setVisibility(View.VISIBLE);
            } else if(postion == size - 1){
                subLine1.setVisibility(View.VISIBLE);
                subLine.setVisibility(View.VISIBLE);
            } else {
                subLineAll.setVisibility(View.VISIBLE);
            }

            if (bean.getGoodsType() == 1) {
                subImg.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent);
            } else {
                subImg.setBackgroundResource(R.drawable.bg_color_605e60_radius_6);
            }

            // An empty listener still makes the row clickable, so a tap here is consumed by this
            // row and does not reach the enclosing SKU row, which would open the detail page.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // Uses the same split as the SKU row: goodsType 1 opens the avatar download dialog for
            // this one-goods bean, and any other type downloads the composite watermark for its
            // goods id.
            if (bean.getGoodsType() == 1) {
                subDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadAvatarDialog downloadAvatarDialog = new DownloadAvatarDialog(getActivity(), bean);
                        downloadAvatarDialog.show();
                    }
                });
            } else {
                subDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(bean.getWatermarkRatioList() == null) {
                            return;
                        }
                        ImageLoadManager.getInstance()
                                .wrapDownloadWatermarkList(getActivity(),
                                        "http://portal.example/portal-api/mall/watermark/composite",
                                        bean.getGoodsId(),
                                        bean.getWatermarkRatioList(), subImg,
                                        new ImageLoadManager.LoadMallComposePicListener() {
                                            @Override
                                            public void fail() {
                                                ToastUtil.getInstance().toast("下载失败");
                                            }
                                            @Override
                                            public void success() {
                                                ToastUtil.getInstance().toast("水印已下载至手机相册");
                                            }
                                        });
                    }
                });
            }
        }
    }
    /**
     * Fills in the page name, path, detail type and page type on mPageParamBean after the base
     * setup; that same bean is passed through setFromPageParamInfo to the fragments opened from
     * this page.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城订单页");
        mPageParamBean.setPageUrl("/mall/order");
        mPageParamBean.setPageDetailType("mall_order");
        mPageParamBean.setPageType("WEBSITE");
    }
}
