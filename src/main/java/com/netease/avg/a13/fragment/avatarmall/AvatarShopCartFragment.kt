/*
 * Shows the user's avatar-mall cart as a paged list and lets the user tick rows either to buy them
 * or, in manage mode, to delete them. The ticked rows live in mSelectList, which the row holders,
 * the select-all bar and the confirm button all read and rewrite. mManageStatus decides how the
 * bottom bar reads and what confirm does. Buying creates an order, then polls its status until a
 * final reply or an attempt cap, and on success opens the result page and posts refresh events;
 * deleting posts the selected sku ids and drops the rows. Network replies arrive through
 * OkHttpManager callbacks, some wrapped in suspendCoroutine inside GlobalScope coroutines, with UI
 * work switched to the main dispatcher.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BasePageRecyclerViewFragment
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarCreateOrderBean
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.AvatarRemoveShopCartBean
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.bean.UserInfoBean
import com.netease.avg.a13.common.WrapContentLinearLayoutManager
import com.netease.avg.a13.common.view.SwipeItemLayout
import com.netease.avg.a13.event.CartModifySuccessEvent
import com.netease.avg.a13.event.OnUserInfoCompletedEvent
import com.netease.avg.a13.event.OrderChangedEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.fragment.wallet.WalletMainFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.JsonUtil
import com.netease.avg.a13.util.PalLogUtils
import com.netease.avg.a13.util.ToastUtil

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.iwf.photopicker.widget.LoadingDialog

import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Cart page fragment; the type argument is the row bean kept by the page adapter. Its no-argument
 * constructor is declared near the end of the class.
 */
class AvatarShopCartFragment : BasePageRecyclerViewFragment<AvatarShopCartListBean.DataBean.ListBean> {
    /**
     * Rows currently ticked. Every path that changes it must also rewrite the price label and the
     * confirm label, because the confirm handler reads the total back from the price text instead
     * of recomputing it. Rows are found with contains and remove, so matching follows the row
     * bean's equality.
     */
    val mSelectList: MutableList<AvatarShopCartListBean.DataBean.ListBean> = ArrayList()
    private var mPopupWindow: PopupWindow? = null
    /**
     * 0 is the buying mode and 1 is the manage (delete) mode. The manage button flips it, and
     * manageStatusChange then redraws the bottom bar for the new value.
     */
    var mManageStatus: Int = 0
    /**
     * Whether the select-all box counts as ticked. It is flipped only by the select-all handler
     * and set back to false when manage mode is entered.
     */
    var mSelectAll: Boolean = false
    /**
     * Progress dialog shown while a purchase is checked. It is created only after an order number
     * arrives and is dismissed when polling ends, after a removal reply, or on a failure.
     */
    var buyLoadingDialog: LoadingDialog? = null
    /**
     * Number of checkOrderStatus calls for the current order. It is reset to 0 before polling
     * starts and whenever polling stops, so each purchase gets its own count.
     */
    var checkNum: Int = 0
    /**
     * Watermark data for the current user. It is replaced only when a reply parses with a data
     * section.
     */
    var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null

    /**
     * Makes the inherited loadDataFail public without changing what it does.
     */
    public override fun loadDataFail() = super.loadDataFail()

    /**
     * Builds the list, puts the bottom bar into its buying state and wires every bottom-bar click
     * handler. It relies on requireView, so it can only run once the layout from onCreateView
     * exists.
     */
    override fun initRecyclerView() {
        // Page size for cart requests. loadData and the cart-change handler ask for offset 0 with
        // this limit, and any reply shorter than it ends paging.
        mLimit = 15
        mAdapter = Adapter(activity)
        mLinearLayoutManager =
            WrapContentLinearLayoutManager(activity)
        mRecyclerView!!.setLayoutManager(mLinearLayoutManager)
        // Lets rows built on SwipeItemLayout react to swipe gestures inside the list.
        mRecyclerView!!.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
        mRecyclerView!!.setAdapter(mAdapter)
        // The loading view stays until loadOrderList gets a reply that contains data.
        showLoadingView1()

        // Buying-mode bar: the select-all row, price row and confirm button are visible, and
        // confirm starts with the plain buy label and no count.
        requireView().findViewById<LinearLayout>(R.id.cart_select_all_ll).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.all_price_ll)
            .visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_confirm).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_confirm).text =
            "立即购买"
        requireView().findViewById<TextView>(R.id.tv_all_price).text = "" + 0

        // Starts outside manage mode with select-all unticked and the clear button hidden, the
        // same state manageStatusChange sets for mode 0.
        mManageStatus = 0
        mSelectAll = false
        requireView().findViewById<ImageView>(R.id.cart_select_All_img)
            .setImageResource(R.drawable.cart_unselect)
        requireView().findViewById<TextView>(R.id.tv_confirm).setPadding(
            CommonUtil.sp2px(context, 29.0f),
            0,
            CommonUtil.sp2px(context, 29.0f),
            0
        )
        requireView().findViewById<TextView>(R.id.tv_clear_select).visibility = View.GONE

        // Flips mManageStatus between 0 and 1 and swaps the button between the manage and
        // exit-manage labels. manageStatusChange then rebuilds the bar and, when leaving manage
        // mode, the selection.
        requireView().findViewById<TextView>(R.id.tv_cart_manage)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    if (mManageStatus == 0) {
                        mManageStatus = 1
                        requireView().findViewById<TextView>(R.id.tv_cart_manage)
                            .setText("退出管理")
                    } else {
                        mManageStatus = 0
                        requireView().findViewById<TextView>(R.id.tv_cart_manage).setText("管理")
                    }
                    manageStatusChange()
                }
            })

        // Select-all handler. In buying mode only rows with status 1 can be picked, so rows drawn
        // as bought (2) or offline (-1) never join the selection. In manage mode every loaded row
        // is picked regardless of status.
        requireView().findViewById<LinearLayout>(R.id.cart_select_all_ll)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    // The first loop may append rows to mSelectList. Those rows never survive:
                    // turning select-all on clears and refills the list below, and turning it off
                    // clears it.
                    if (mManageStatus == 0) {
                        val mList: List<AvatarShopCartListBean.DataBean.ListBean> =
                            mAdapter.data as List<AvatarShopCartListBean.DataBean.ListBean>
                        for (bean in mList) {
                            if (bean != null && bean.status == 1) {
                                mSelectList.add(bean)
                            }
                        }
                        val tempMList: MutableList<AvatarShopCartListBean.DataBean.ListBean> =
                            ArrayList()
                        for (bean in mList) {
                            if (bean.status == 1) {
                                tempMList.add(bean)
                            }
                        }
                        // No purchasable row exists, so the handler returns before flipping
                        // mSelectAll and the checkbox keeps its old state.
                        if (tempMList.isEmpty()) {
                            return
                        }
                    }
                    // The flag is flipped first; the icon, totals and labels below are then drawn
                    // for the new state.
                    mSelectAll = !mSelectAll
                    if (mSelectAll) {
                        requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                            .setImageResource(R.drawable.cart_select)
                    } else {
                        requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                            .setImageResource(R.drawable.cart_unselect)
                    }
                    // This pass prices mSelectList as it stands. When select-all turns on, the
                    // block below recomputes the total and labels after refilling the list, so
                    // those later values are the ones left on screen.
                    if (mManageStatus == 0) {
                        var price: Int = 0
                        for (bean in mSelectList) {
                            if (bean != null) {
                                price += bean.price
                            }
                        }
                        requireView().findViewById<TextView>(R.id.tv_all_price)
                            .setText("" + price)
                        val userBean: UserInfoBean.DataBean? = AppConfig.sUserBean
                        // When the total exceeds the user's coin balance, the button offers a
                        // top-up instead of a purchase. For example, prices 30 and 50 against 60
                        // coins give 80 > 60. With no user bean loaded, the buy label with a count
                        // is shown.
                        if (userBean != null && price > userBean.coin) {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("余额不足，去充值")
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("立即购买(" + mSelectList.size + ")")
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_confirm)
                            .setText("删除(" + mSelectList.size + ")")
                    }
                    // Select-all on: rebuild mSelectList from the adapter data, recompute the
                    // total and the labels, then redraw every row so its checkbox follows
                    // mSelectList.
                    if (mSelectAll) {
                        if (mManageStatus == 0) {
                            val mList: List<AvatarShopCartListBean.DataBean.ListBean> =
                                mAdapter.data as List<AvatarShopCartListBean.DataBean.ListBean>
                            mSelectList.clear()
                            for (bean in mList) {
                                if (bean != null && bean.status == 1) {
                                    mSelectList.add(bean)
                                }
                            }
                            var price: Int = 0
                            for (bean in mSelectList) {
                                if (bean != null) {
                                    price += bean.price
                                }
                            }
                            requireView().findViewById<TextView>(R.id.tv_all_price)
                                .setText("" + price)
                            val userBean: UserInfoBean.DataBean? = AppConfig.sUserBean
                            if (userBean != null && price > userBean.coin) {
                                requireView().findViewById<TextView>(R.id.tv_confirm)
                                    .setText("余额不足，去充值")
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_confirm)
                                    .setText("立即购买(" + mSelectList.size + ")")
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // Manage mode takes every row whatever its status, since any row can
                            // be deleted. The total is still written, although manageStatusChange
                            // hides the price bar in this mode.
                            mSelectList.clear()
                            val mList: List<AvatarShopCartListBean.DataBean.ListBean> =
                                mAdapter.data as List<AvatarShopCartListBean.DataBean.ListBean>
                            for (bean in mList) {
                                mSelectList.add(bean)
                            }
                            var price: Int = 0
                            for (bean in mSelectList) {
                                if (bean != null) {
                                    price += bean.price
                                }
                            }
                            requireView().findViewById<TextView>(R.id.tv_all_price)
                                .setText("" + price)
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("删除(" + mSelectList.size + ")")
                            mAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // Select-all off: empty the selection, show a total of 0 and the bare
                        // button label with no count, then redraw every checkbox.
                        mSelectList.clear()
                        requireView().findViewById<TextView>(R.id.tv_all_price).setText("0")
                        if (mManageStatus == 0) {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("立即购买")
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("删除")
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })
        // Clears the selection in either mode. It leaves mSelectAll and the select-all icon
        // unchanged.
        requireView().findViewById<TextView>(R.id.tv_clear_select)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                        mSelectList.clear()
                        requireView().findViewById<TextView>(R.id.tv_all_price).setText("0")
                        if (mManageStatus == 0) {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("立即购买")
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("删除")
                        }
                        mAdapter.notifyDataSetChanged()
                }
            })
        // Confirm button. In buying mode it buys the selection, or opens the wallet when the
        // balance is short. In manage mode it deletes the selection.
        requireView().findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    if (mManageStatus == 0) {
                        if (mSelectList.isEmpty()) {
                            return
                        }
                        // The total comes from the price label, which every selection path writes
                        // as a plain integer string, e.g. "35".
                        val price = requireView().findViewById<TextView>(R.id.tv_all_price).text
                            .toString().toInt()
                        val userBean: UserInfoBean.DataBean? = AppConfig.sUserBean
                        if (userBean != null) {
                            // Balance is short: open the wallet page with a "from" argument and
                            // return without creating an order.
                            if (price > userBean.coin) {
                                val a13FragmentManager: A13FragmentManager =
                                    A13FragmentManager.getInstance()
                                val fragment: WalletMainFragment = WalletMainFragment()
                                val bundle: Bundle = Bundle()
                                bundle.putString("from", "购物车")
                                fragment.arguments = bundle
                                a13FragmentManager.startFragmentForResult(
                                    activity,
                                    fragment,
                                    A13FragmentManager.TAG_FRAGMENT_WALLET,
                                    0,
                                    null
                                )
                                return
                            }
                        }
                        // Reached when the balance covers the total or when no user bean is
                        // loaded.
                        createCartOrder(mSelectList)
                    } else {
                        // The selected rows stay in the list until the server reply arrives. They
                        // are removed only when that reply reports an updatedCount above 0.
                        removeCartItem(mSelectList)
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.ic_back)
            .setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    A13FragmentManager.getInstance().popTopFragment(activity)
                }
            })
        setTitle("", true)
        setEmptyText("这里空空如也~快去挑选您喜欢的商品吧~")
        setEmptyImg(R.drawable.empty_3)
    }

    override fun setClassName(): String? {
        return ""
    }

    /**
     * Left empty, so this page registers no swipe-to-refresh. Reloads come from loadData and the
     * cart-change event instead.
     */
    override fun setSwipeRefreshLayout() {

    }

    override fun onRefresh() {

    }

    /**
     * Initial load: the first cart page from offset 0 and, separately, the user's watermark info.
     * The two requests run concurrently and share no state.
     */
    override fun loadData() {
        loadOrderList(0, mLimit)
        loadUserWaterMask()
    }

    /**
     * Adapter for the cart list. Item types become ItemViewHolder rows, and the footer and
     * load-more types use their own layouts.
     */
    inner class Adapter(context: Context?) : BasePageRecyclerViewAdapter<AvatarShopCartListBean.DataBean.ListBean>(context) {
        override fun onBindViewHolder(
            holder: BaseRecyclerViewHolder,
            position: Int
        ) {
            // Binding a load-more row requests the next page, so paging is driven by that row
            // being bound.
            if (holder is ItemViewHolder) {
                val bean: AvatarShopCartListBean.DataBean.ListBean =
                    mAdapterData!![position] as AvatarShopCartListBean.DataBean.ListBean
                holder.bindView(bean, position)
            } else if (holder is LoadMoreViewHolder) {
                loadMore()
            }
        }

        /**
         * Advances mOffset by one page before the request, e.g. from 0 to 15 with the default
         * limit.
         */
        override fun loadMore() {
            mOffset = mOffset + mLimit
            loadOrderList(mOffset, mLimit)
        }

        /**
         * Reports no further pages to the base adapter for every call. A footer is always present
         * and a header never is.
         */
        override fun hasMore(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return true
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            // Any view type not listed falls back to a cart row.
            return when (viewType) {
                TYPE_ITEM -> {
                    val view: View = mInflater.inflate(R.layout.avatar_shop_cart_list_item, parent, false)
                    ItemViewHolder(view)
                }
                TYPE_FOOTER -> {
                    val view: View = mInflater.inflate(R.layout.cartshop_bottom_fooder_layout, parent, false)
                    FooterViewHolder(view)
                }
                TYPE_LOADING_MORE -> {
                    val view: View = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false)
                    LoadMoreViewHolder(view)
                }
                else -> {
                    val view: View = mInflater.inflate(R.layout.avatar_shop_cart_list_item, parent, false)
                    ItemViewHolder(view)
                }
            }
        }

        override fun deleteOneItem(position: Int) {
            super.deleteOneItem(position)
        }

        override fun onViewRecycled(holder: BaseRecyclerViewHolder) {
            super.onViewRecycled(holder)
            viewRecycled(mRecyclerView)
        }

    }

    /**
     * Holds one cart row's views. The lookups and the styling run once per holder, and bindView
     * only sets per-row state.
     */
    inner class ItemViewHolder(itemView: View) : BaseRecyclerViewHolder(itemView) {
        /**
         * Gives code that holds only the view holder access to the enclosing fragment.
         */
        val fragment: AvatarShopCartFragment get() = this@AvatarShopCartFragment
        var image: ImageView
        var imageCover: ImageView
        var imageCoverFl: FrameLayout
        var spuName: TextView
        var skuName: TextView
        var price: TextView
        var selectFl: FrameLayout
        var selectImg: ImageView
        var lineView: View

        init {
            mView = itemView
            image = itemView.findViewById(R.id.image)
            imageCover = itemView.findViewById(R.id.image_cover)
            imageCoverFl = itemView.findViewById(R.id.image_cover_fl)
            spuName = itemView.findViewById(R.id.spu_name)
            skuName = itemView.findViewById(R.id.sku_name)
            price = itemView.findViewById(R.id.price)
            selectFl = itemView.findViewById(R.id.select_fl)
            selectImg = itemView.findViewById(R.id.select_image)
            lineView = itemView.findViewById(R.id.line)

            // Gives the row a white rounded background (radius 10) and bolds the price and the
            // product name once, at creation.
            CommonUtil.setGradientBackground(mView, activity, 10f, "#FFFFFF")
            CommonUtil.boldText(price)
            CommonUtil.boldText(spuName)
        }

        /**
         * Fills one row and installs its click handlers. Holders are reused across rows, so each
         * visual state set here must be set again by the other branch for the next row.
         */
        fun bindView(bean: AvatarShopCartListBean.DataBean.ListBean?, position: Int) {
            if (bean == null || mView == null) {
                return
            }
            ImageLoadManager.getInstance()
                .loadGameCover(2, this@AvatarShopCartFragment, bean.previewUrl, image)

            // Status 2 gets the bought overlay and status -1 the offline overlay, both over a
            // dimmed image; any other status shows the plain image. Only status 1 can be ticked
            // below.
            if (bean.status == 2) {
                image.alpha = 0.6f
                imageCover.visibility = View.VISIBLE
                imageCoverFl.visibility = View.VISIBLE
                imageCover.setImageResource(R.drawable.cart_has_buy)
            } else if (bean.status == -1) {
                image.alpha = 0.6f
                imageCover.visibility = View.VISIBLE
                imageCoverFl.visibility = View.VISIBLE
                imageCover.setImageResource(R.drawable.cart_offline)
            } else {
                image.alpha = 1f
                imageCover.visibility = View.GONE
                imageCoverFl.visibility = View.GONE
            }

            // The checkbox mirrors mSelectList. Any notifyDataSetChanged after changing the list
            // therefore redraws all checkboxes correctly.
            if (mSelectList.contains(bean)) {
                selectImg.setImageResource(R.drawable.cart_select)
            } else {
                selectImg.setImageResource(R.drawable.cart_unselect)
            }

            // Row checkbox. For a status-1 row it toggles the bean in mSelectList and then
            // refreshes the totals; taps on rows with any other status do nothing.
            selectFl.setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    if (bean.status == 1) {
                        if (mSelectList.contains(bean)) {
                            selectImg.setImageResource(R.drawable.cart_unselect)
                            mSelectList.remove(bean)
                        } else {
                            mSelectList.add(bean)
                            selectImg.setImageResource(R.drawable.cart_select)
                        }
                        // Buying mode recomputes the total from the whole selection on each tap.
                        // For example, ticking rows priced 10 and 25 gives 35.
                        if (mManageStatus == 0) {
                            var price = 0
                            for (bean in mSelectList) {
                                if (bean != null) {
                                    price += bean.price
                                }
                            }
                            requireView().findViewById<TextView>(R.id.tv_all_price)
                                .setText("" + price)
                            val userBean: UserInfoBean.DataBean? = AppConfig.sUserBean
                            if (userBean != null) {
                                if (price > userBean.coin) {
                                    requireView().findViewById<TextView>(R.id.tv_confirm)
                                        .setText("余额不足，去充值")
                                    if (!mSelectAll) {
                                        return
                                    }
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_confirm)
                                        .setText("立即购买(${mSelectList.size})")
                                }
                            } else {
                                requireView().findViewById<TextView>(R.id.tv_confirm)
                                    .setText("立即购买(${mSelectList.size})")
                            }
                            // Shows the select-all icon as ticked only when every loaded row is
                            // selected, compared by count against the adapter's data size.
                            // mSelectAll itself is not changed here.
                            if (mSelectList.size == mAdapter.dataSize
                            ) {
                                requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                                    .setImageResource(R.drawable.cart_select)
                            } else {
                                requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                                    .setImageResource(R.drawable.cart_unselect)
                            }
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_confirm)
                                .setText("删除(" + mSelectList.size + ")")
                        }

                    }
                }
            })

            // Hides the divider under the last loaded row.
            if (position == mAdapter.dataSize - 1) {
                lineView.visibility = View.INVISIBLE
            }

            spuName.text = bean.spuName
            skuName.text = bean.skuName
            price.text = "" + bean.price

            // goodsType 1 gets a transparent backdrop behind the image, and every other type gets
            // a rounded dark one.
            if (bean.goodsType == 1) {
                image.setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
            } else {
                image.setBackgroundResource(R.drawable.bg_color_605e60_radius_6)
            }

            // Tapping the row body only reacts for rows that cannot be bought, with a toast.
            // Selection happens only through the checkbox area.
            mView.setOnClickListener(object : OnClickListener {
                override fun onClick(p0: View?) {
                    if (bean.status != 1) {
                        ToastUtil.getInstance().toast("此商品已下架")
                        return
                    }
                }
            })
        }
    }

    /**
     * Redraws the bottom bar for the current mManageStatus. Mode 0 clears the selection first, so
     * the count and total computed afterwards come out empty and 0. Mode 1 keeps the current
     * selection but resets mSelectAll, hides the price bar and shows the clear button.
     */
    fun manageStatusChange() {
        if (mManageStatus == 0) {
            mSelectList.clear()
            mAdapter.notifyDataSetChanged()
            requireView().findViewById<LinearLayout>(R.id.cart_select_all_ll).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                .setImageResource(R.drawable.cart_unselect)
            requireView().findViewById<LinearLayout>(R.id.all_price_ll)
                .visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_confirm).visibility =
                View.VISIBLE
            if (mSelectList.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_confirm)
                    .setText("立即购买")
            } else {
                requireView().findViewById<TextView>(R.id.tv_confirm)
                    .setText("立即购买(" + mSelectList.size + ")")
            }
            var price: Int = 0
            for (bean in mSelectList) {
                if (bean != null) {
                    price += bean.price
                }
            }
            requireView().findViewById<TextView>(R.id.tv_all_price).text = "" + price
            requireView().findViewById<TextView>(R.id.tv_confirm).setPadding(
                CommonUtil.sp2px(context, 29.0f),
                0,
                CommonUtil.sp2px(context, 29.0f),
                0
            )
            requireView().findViewById<TextView>(R.id.tv_clear_select).visibility = View.GONE
        } else {
            mSelectAll = false
            requireView().findViewById<ImageView>(R.id.cart_select_All_img)
                .setImageResource(R.drawable.cart_unselect)
            requireView().findViewById<LinearLayout>(R.id.cart_select_all_ll)
                .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.all_price_ll).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility =
                View.VISIBLE
            if (mSelectList.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_confirm)
                    .setText("删除")
            } else {
                requireView().findViewById<TextView>(R.id.tv_confirm)
                    .setText("删除(" + mSelectList.size + ")")
            }
            requireView().findViewById<TextView>(R.id.tv_confirm).setPadding(
                CommonUtil.sp2px(context, 29.0f),
                0,
                CommonUtil.sp2px(context, 29.0f),
                0
            )
            requireView().findViewById<TextView>(R.id.tv_clear_select).visibility = View.VISIBLE
        }
    }

    /**
     * Requests one cart page, sending offset and limit as decimal strings. A parsed reply with
     * data appends its rows. A reply shorter than mLimit ends paging by setting mOffset to -1 and
     * telling the adapter no pages remain.
     */
    private fun loadOrderList(offset: Long, limit: Long) {
        val params: MutableMap<String, String> = HashMap()
        params["offset"] = offset.toString() + ""
        params["limit"] = limit.toString() + ""
        OkHttpManager.getInstance()
            .getAsyn("http://api.example/avg-portal-api/mall/cart", params, object : OkHttpManager.ResultCallback<String?>() {
                override fun onSuccess(response: String?) {
                    try {
                        val mShopCartListBean: AvatarShopCartListBean =
                            JsonUtil.parseJsonToBean(
                                response,
                                AvatarShopCartListBean::class.java
                            ) as AvatarShopCartListBean
                        if (mShopCartListBean.data != null) {
                            CommonUtil.unBindCartAdapter(mAdapter)
                            // mOffset is -1 once an earlier reply has ended paging, and a
                            // first-page reload goes through this branch too. In that case the
                            // adapter's data size is set to 0 before the new rows are added.
                            if (mOffset == -1L) {
                                mAdapter.dataSize = 0
                            }
                            mAdapter.addData(mShopCartListBean.data.list)
                            // For example, with mLimit 15 a reply of 9 rows is treated as the last
                            // page.
                            if (mShopCartListBean.data.list.size < mLimit) {
                                mOffset = -1
                                mAdapter.morePageStatusNoMore()
                            }
                            dismissLoadingView()
                        }
                    } catch (e: Exception) {
                        ToastUtil.getInstance()
                            .toastNoVersion("参数解析失败，请刷新页面重新尝试")
                        e.printStackTrace()
                    }
                }

                override fun onError(request: Request?, e: Exception) {
                    ToastUtil.getInstance().toastNoVersion("请求失败，请稍后重试")
                }
            })
    }

    /**
     * Gathers the sku ids of the given rows, skipping null entries, and serialises them with Gson
     * as skuIdList. The JSON and the rows then go to the coroutine that posts them.
     */
    fun removeCartItem(mList: List<AvatarShopCartListBean.DataBean.ListBean>) {
        val bean: AvatarRemoveShopCartBean.DataBean = AvatarRemoveShopCartBean.DataBean()
        val idList: MutableList<Int?> = ArrayList()
        for (l in mList) {
            if (l != null) {
                idList.add(l.skuId)
            }
        }
        bean.skuIdList = idList
        val json = Gson().toJson(bean)
        removeCartItemCoroutine(json, mList)
    }

    /**
     * Posts the removal on the IO dispatcher, turning the callback API into a suspending call with
     * suspendCoroutine. On the main thread, a reply with updatedCount above 0 removes each given
     * row from the adapter and posts CartModifySuccessEvent, which this fragment answers with a
     * first-page reload. Transport errors and a null body both end in the outer catch with a
     * toast.
     */
    private fun removeCartItemCoroutine(
        json: String?,
        mlist: List<AvatarShopCartListBean.DataBean.ListBean>
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            // async runs under its own SupervisorJob instead of the launched job, so a failure
            // reaches this code only when await rethrows it into the surrounding try.
            val result = async(SupervisorJob()) {
                // Each callback resumes the continuation exactly once: with the body on success,
                // or with an exception for a null body or a transport error.
                suspendCoroutine<String> { continuation ->
                    OkHttpManager.getInstance().postAsyn(
                        AppConfig.URL_AVATAR_MALL_REMOVE_CART,
                        json,
                        object : OkHttpManager.ResultCallback<String?>() {
                            override fun onSuccess(response: String?) {
                                if (response != null) {
                                    response?.let {
                                        continuation.resume(it)
                                    }
                                } else {
                                    val exception = Exception("请求失败")
                                    continuation.resumeWithException(exception)
                                }
                            }

                            override fun onError(request: Request?, e: Exception) {
                                continuation.resumeWithException(e)
                            }
                        })
                }
            }
            // await rethrows any exception passed to resumeWithException, which sends it to the
            // outer catch.
            val await: String = result.await()
            // Adapter, dialog and toast work happens here on the main thread.
            withContext(Dispatchers.Main) {
                try {
                    val mBean: AvatarRemoveShopCartBean? =
                        JsonUtil.parseJsonToBean(
                            await,
                            AvatarRemoveShopCartBean::class.java
                        )
                    if (mBean != null && mBean.data != null) {
                        // Rows are removed by object, so the passed list must hold the same beans
                        // the adapter holds. mSelectList is built from adapter data, so it does.
                        if (mBean.data.updatedCount > 0) {
                            for (o in mlist) {
                                mAdapter.removeDataItem(o)
                            }
                            EventBus.getDefault()
                                .post(CartModifySuccessEvent())
                        }
                    }
                    // The dialog is created only on the buy path, so it may be null here, hence
                    // the check before dismissing it.
                    if (buyLoadingDialog != null) {
                        buyLoadingDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                    if (buyLoadingDialog != null) {
                        buyLoadingDialog!!.dismiss()
                    }
                    ToastUtil.getInstance()
                        .toastNoVersion("参数解析失败，请重启应用尝试")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                if (buyLoadingDialog != null) {
                    buyLoadingDialog!!.dismiss()
                }
                ToastUtil.getInstance().toastNoVersion("请求失败，请稍后重试")
            }
        }
    }

    /**
     * Starts a purchase. The create-order request itself is sent with no parameters.
     */
    fun createCartOrder(mList: List<AvatarShopCartListBean.DataBean.ListBean>) {
        createCartOrderCoroutine(mList)
    }

    /**
     * Requests a new order on the IO dispatcher. On the main thread, a reply with an order number
     * shows the buying dialog, resets checkNum to 0 and starts polling. A reply without one shows
     * a purchase-failed toast, and a transport error or null body shows the exception's message
     * when it has one.
     */
    private fun createCartOrderCoroutine(mList: List<AvatarShopCartListBean.DataBean.ListBean>) = GlobalScope.launch(Dispatchers.IO) {
        try {
            val result = async(SupervisorJob()) {
                suspendCoroutine<String> { continuation ->
                    OkHttpManager.getInstance().getAsyn(
                        AppConfig.URL_AVATAR_MALL_CREATE_CART_ORDER,
                        null,
                        object : OkHttpManager.ResultCallback<String?>() {
                            override fun onSuccess(response: String?) {
                                if (response != null) {
                                    response?.let {
                                        continuation.resume(it)
                                    }
                                } else {
                                    val exception = Exception("请求失败")
                                    continuation.resumeWithException(exception)
                                }
                            }

                            override fun onError(request: Request?, e: Exception) {
                                continuation.resumeWithException(e)
                            }
                        })
                }
            }
            val await: String = result.await()
            withContext(Dispatchers.Main) {
                try {
                    val orderBean = JsonUtil.parseJsonToBean<AvatarCreateOrderBean>(
                        await,
                        AvatarCreateOrderBean::class.java
                    )
                    // Each level is checked because the parsed bean may lack a data section or an
                    // order number.
                    if (orderBean != null && orderBean.data != null && orderBean.data.orderNo != null) {
                        buyLoadingDialog = CommonUtil.getLoadingProgressDialog(
                            context,
                            "购买中",
                            null,
                            false,
                            CommonUtil.dip2px(context, 120F)
                        )
                        buyLoadingDialog!!.show()
                        checkNum = 0
                        val order = orderBean.data.orderNo
                        // Called inside withContext(Main), so the first status request is issued
                        // from the main thread.
                        checkOrderStatus(order)
                    } else {
                        ToastUtil.getInstance().toast("购买失败，请重试")
                    }
                } catch (e: java.lang.Exception) {
                    ToastUtil.getInstance().toast("参数解析失败，请重启应用尝试")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // The message is read before switching threads. For a null body it is the message
            // created in the success callback.
            val errorMessage = e.message
            withContext(Dispatchers.Main) {
                try {
                    if (errorMessage != null) {
                        ToastUtil.getInstance().toast(errorMessage)
                    } else {
                        ToastUtil.getInstance().toast("购买失败，请重试")
                    }
                } catch (e: Exception) {
                    ToastUtil.getInstance().toast("参数解析失败，请重启应用尝试")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Polls one order's status. Each call counts one attempt. Status 1 schedules another call,
     * status 0 confirms the order, closes the dialog, posts events and replaces this page with the
     * success page, and status 2 reports failure and sends a cancel request. No delay is added, so
     * each retry follows as soon as the previous reply arrives.
     */
    suspend fun checkOrderStatus(orderNo: String?) {
        // stop polling the order after 20 attempts
        checkNum++
        if (checkNum >= 20) {
            // checkNum starts at 0 and reaches 20 on the 20th call, so at most 19 status requests
            // go out per order. The reset lets the next purchase start a fresh count.
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            checkNum = 0
            buyLoadingDialog?.dismiss()
            return
        }
        OkHttpManager.getInstance()
            .getAsyn(
                "http://api.example/avg-portal-api/pay/order/" + orderNo + "/status",
                null,
                object : OkHttpManager.ResultCallback<String?>() {
                    override fun onSuccess(response: String?) {
                        try {
                            // The status reply is parsed with the removal bean class, and only
                            // data.status is read. A null parse result ends the callback without
                            // another attempt.
                            val bean: AvatarRemoveShopCartBean =
                                JsonUtil.parseJsonToBean(
                                    response,
                                    AvatarRemoveShopCartBean::class.java
                                ) ?: return
                            if (bean != null && bean.data != null) {
                                if (bean.data.status == 1) {
                                    // The retry is launched in a new coroutine because this
                                    // callback is not a suspend context and checkOrderStatus is a
                                    // suspend function.
                                    GlobalScope.launch(Dispatchers.Main) {
                                        checkOrderStatus(orderNo)
                                    }
                                    return
                                } else if (bean.data.status == 0) {
                                    checkNum = 0
                                    // Sends the confirm request and ignores its result. The
                                    // success flow continues without waiting for it.
                                    OkHttpManager.getInstance().getAsyn(
                                        AppConfig.URL_AVATAR_MALL_ORDER_CONFIRM + orderNo,
                                        null,
                                        object : OkHttpManager.ResultCallback<String?>() {
                                            override fun onSuccess(response: String?) {}
                                            override fun onError(request: Request?, e: Exception) {}
                                        })
                                    buyLoadingDialog!!.dismiss()
                                    PalLogUtils.getInstance()
                                        .baseLogShopptingOrder(
                                            orderNo,
                                            true,
                                            "商城购买成功页",
                                            "购物车列表",
                                            "mall_cart_list"
                                        )
                                    // These three events tell other screens to refresh user info,
                                    // orders and the cart. This fragment itself reloads its first
                                    // page on CartModifySuccessEvent.
                                    EventBus.getDefault().post(OnUserInfoCompletedEvent())
                                    EventBus.getDefault()
                                        .post(OrderChangedEvent())
                                    EventBus.getDefault()
                                        .post(CartModifySuccessEvent())
                                    val a13FragmentManager: A13FragmentManager =
                                        A13FragmentManager.getInstance()
                                    val fragment: AvatarOrderResultSuccessFragment =
                                        AvatarOrderResultSuccessFragment()
                                    val bundle: Bundle = Bundle()
                                    bundle.putString("order_num", orderNo)
                                    bundle.putString("from", "购物车列表")
                                    fragment.arguments = bundle
                                    // Replaces this fragment with the success page, passing the
                                    // order number and the source label in the bundle.
                                    a13FragmentManager.startFragmentAndDestroyCurrent(
                                        activity, fragment,
                                        A13FragmentManager.TAG_FRAGMENT_AVATAR_ORDER_SUCCESS, true
                                    )
                                    return
                                } else if (bean.data.status == 2) {
                                    ToastUtil.getInstance()
                                        .toastNoVersion("购买失败，请稍后重试")
                                    buyLoadingDialog!!.dismiss()
                                    OkHttpManager.getInstance()
                                        .getAsyn(
                                            AppConfig.URL_AVATAR_MALL_ORDER_CANCEL + orderNo,
                                            null,
                                            object : OkHttpManager.ResultCallback<String?>() {
                                                override fun onSuccess(response: String?) {
                                                }

                                                override fun onError(
                                                    request: Request?,
                                                    e: Exception
                                                ) {
                                                }
                                            })
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while handling a status reply ends polling: the
                            // counter is reset and the dialog closed.
                            checkNum = 0
                            buyLoadingDialog!!.dismiss()
                            ToastUtil.getInstance()
                                .toastNoVersion("参数解析失败，请重启应用尝试")
                            e.printStackTrace()
                        }
                    }

                    // A transport error also ends polling instead of retrying.
                    override fun onError(request: Request?, e: Exception) {
                        ToastUtil.getInstance().toastNoVersion("获取订单失败")
                        checkNum = 0
                        buyLoadingDialog!!.dismiss()
                    }
                })
    }

    /**
     * Builds the same sku id body as removeCartItem and hands it to clearCartItemCoroutine.
     */
    fun clearCartItem(mList: List<AvatarShopCartListBean.DataBean.ListBean>) {
        val bean: AvatarRemoveShopCartBean.DataBean = AvatarRemoveShopCartBean.DataBean()
        val idList: MutableList<Int?> = ArrayList()
        for (l in mList) {
            if (l != null) {
                idList.add(l.skuId)
            }
        }
        bean.skuIdList = idList
        val json = Gson().toJson(bean)
        clearCartItemCoroutine(json, mList)
    }

    /**
     * Same endpoint, parsing, row removal, event and dialog handling as removeCartItemCoroutine.
     * Only the entry point differs.
     */
    private fun clearCartItemCoroutine(
        json: String?,
        mlist: List<AvatarShopCartListBean.DataBean.ListBean>
    ) = GlobalScope.launch(Dispatchers.IO) {
        try {
            val result = async(SupervisorJob()) {
                suspendCoroutine<String> { continuation ->
                    OkHttpManager.getInstance().postAsyn(
                        AppConfig.URL_AVATAR_MALL_REMOVE_CART,
                        json,
                        object : OkHttpManager.ResultCallback<String?>() {
                            override fun onSuccess(response: String?) {
                                if (response != null) {
                                    response?.let {
                                        continuation.resume(it)
                                    }
                                } else {
                                    val exception = Exception("请求失败")
                                    continuation.resumeWithException(exception)
                                }
                            }

                            override fun onError(request: Request?, e: Exception) {
                                continuation.resumeWithException(e)
                            }
                        })
                }
            }
            val await: String = result.await()
            withContext(Dispatchers.Main) {
                try {
                    val mBean: AvatarRemoveShopCartBean? =
                        JsonUtil.parseJsonToBean(
                            await,
                            AvatarRemoveShopCartBean::class.java
                        )
                    if (mBean != null && mBean.data != null) {
                        if (mBean.data.updatedCount > 0) {
                            for (o in mlist) {
                                mAdapter.removeDataItem(o)
                            }
                            EventBus.getDefault()
                                .post(CartModifySuccessEvent())
                        }
                    }
                    if (buyLoadingDialog != null) {
                        buyLoadingDialog!!.dismiss()
                    }
                } catch (e: Exception) {
                    if (buyLoadingDialog != null) {
                        buyLoadingDialog!!.dismiss()
                    }
                    ToastUtil.getInstance()
                        .toastNoVersion("参数解析失败，请重启应用尝试")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                if (buyLoadingDialog != null) {
                    buyLoadingDialog!!.dismiss()
                }
                ToastUtil.getInstance().toastNoVersion("请求失败，请稍后重试")
            }
        }
    }

    /**
     * Inflates the cart page layout whose ids the bottom-bar and row code look up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_avatar_shop_cart_layout, container, false)
    }

    /**
     * Unregisters the subscriber; this pairs with the register call in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * No-argument constructor that creates the fragment. The annotation silences the lint check on
     * fragment constructors.
     */
    @SuppressLint("ValidFragment")
    constructor() : super()

    /**
     * Fills the page metadata the base fragment keeps for this screen: name, path, detail type and
     * page type.
     */
    override fun setPageParamInfo() {
        super.setPageParamInfo()
        mPageParamBean.setPageName("商城购物车页")
        mPageParamBean.setPageUrl("/mall/order")
        mPageParamBean.setPageDetailType("mall_order")
        mPageParamBean.setPageType("WEBSITE")
    }

    /**
     * Registers for cart and watermark events once the view exists, so the handlers can reload
     * into a live list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Any cart change, including those this fragment posts after a removal or a purchase, reloads
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartModifySuccessEvent?) {
        loadOrderList(0, mLimit)
    }

    /**
     * A watermark change fetches the user's watermark info again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoModifiefEvent?) {
        loadUserWaterMask()
    }

    private fun loadUserWaterMask() {
        loadUserWaterMaskCoroutine()
    }

    /**
     * Fetches watermark info for AppConfig.sUserBean's id on the IO dispatcher and stores it on
     * the main thread. The id is read while the URL is built inside the async block, so a null
     * user bean throws there and ends in the outer catch.
     */
    private fun loadUserWaterMaskCoroutine() = GlobalScope.launch(Dispatchers.IO) {
        try {
            val result = async(SupervisorJob()) {
                suspendCoroutine<String> { continuation ->
                    OkHttpManager.getInstance().getAsyn(
                        AppConfig.URL_AVATAR_MALL_USER_WATER_MASK + AppConfig.sUserBean.id,
                        null,
                        object : OkHttpManager.ResultCallback<String?>() {
                            override fun onSuccess(response: String?) {
                                if (response != null) {
                                    response?.let {
                                        continuation.resume(it)
                                    }
                                } else {
                                    val exception = Exception("请求失败")
                                    continuation.resumeWithException(exception)
                                }
                            }

                            override fun onError(request: Request?, e: Exception) {
                                continuation.resumeWithException(e)
                            }
                        })
                }
            }
            val await: String = result.await()
            withContext(Dispatchers.Main) {
                try {
                    val userWaterBean =
                        JsonUtil.parseJsonToBean(
                            await,
                            AvatarMallUserWaterMaskBean::class.java
                        ) as AvatarMallUserWaterMaskBean
                    // userWaterInfo changes only when the parsed reply has a data section;
                    // otherwise the earlier value stays.
                    if (userWaterBean != null && userWaterBean.data != null) {
                        userWaterInfo = userWaterBean.data
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // a failed request leaves the previous watermark info in place
        }
    }
}
