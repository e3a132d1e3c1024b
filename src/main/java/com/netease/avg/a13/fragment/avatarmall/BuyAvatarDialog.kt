/*
 * Bottom-sheet purchase dialog for one mall item: it lists the item's SKUs in a four-column grid
 * and, for goods type 1, a horizontal strip of watermarks, and it keeps the chosen SKU and
 * watermark in mCurrentSkuBean and mCurrentWater. Taps on grid cells update the shared selection
 * flags on the SKU beans, refresh the grid and call selectAvatar, which redraws the header and the
 * buy buttons through updateBuyBtn. A buy click goes through clickBuyBtn, which may open a
 * recharge page, a watermark dialog or a confirm dialog, or else create an order on the IO
 * dispatcher and poll its status with checkOrderStatus. EventBus is registered in onCreate and
 * unregistered in dismiss, and purchase events mark beans as bought. An optional countdown
 * coroutine closes the dialog when the sale time runs out.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarAddShopCartBean
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.event.BuyAvatarSuccessEvent
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.util.ExtendKt.format
import com.netease.avg.sdk.bean.PageParamBean
import com.netease.avg.sdk.util.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.iwf.photopicker.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * The SKU list of mSpuBean must be non-empty when no SKU is passed in, because onCreate then
 * selects index 0. mSelectPos is the grid index of the selected SKU. When useFirst is true, only
 * the single buy button is shown; otherwise the add-to-cart and cart-buy buttons are shown.
 */
class BuyAvatarDialog(
    val mContext: Activity,
    val mSpuBean: AvatarMallSpuBean?,
    var mCurrentSkuBean: AvatarMallSpuBean.DataBean.SkuBean?,
    var mSelectPos: Int,
    val useFirst: Boolean,
    val mPageParamBean: PageParamBean
) : Dialog(
    mContext
) {
    protected var mInflater: LayoutInflater? = null
    var mAvatardapter: ChooseAvatarAdapter? = null
    var mWatermaskdapter: ChooseWatermaskAdapter? = null
    var mGridLayoutManager: GridLayoutManager? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    private var titokLeftTime: Long = 0L
    /**
     * When this is null, clickBuyBtn opens WatermaskInfoDialog instead of buying.
     */
    var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null
    /**
     * Set to the first watermark in onCreate and replaced on each watermark tap. It stays null
     * when the item has no watermark strip, and clickBuyBtn then skips the watermark confirmation.
     */
    var mCurrentWater: AvatarMallSpuBean.DataBean.WaterMark? = null
    /**
     * Counts the calls to checkOrderStatus for this dialog; the count is kept across calls and
     * gives up at 20.
     */
    var checkNum: Int = 0
    /**
     * Created on the first direct purchase and reused by later purchases. checkOrderStatus
     * dismisses it when it gives up.
     */
    var buyLoadingDialog: LoadingDialog? = null
    /**
     * Countdown coroutine from onCreate; it is kept so that dismiss can cancel it.
     */
    var job: Job? = null

    /**
     * No header, footer or paging, so adapter positions map one-to-one onto mAdapterData.
     */
    inner class ChooseAvatarAdapter(context: Context?) :
        BasePageRecyclerViewAdapter<AvatarMallSpuBean.DataBean.SkuBean?>(context) {
        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // The size check skips binding when the data is shorter than the position the
            // RecyclerView asks for.
            if (mAdapterData != null && mAdapterData.size > position) {
                val bean = mAdapterData[position]!!
                (holder as ChooseAvatarItemViewHolder).bindView(bean, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view: View =
                mInflater.inflate(R.layout.choose_avatar_mall_detail_item, parent, false)
            return ChooseAvatarItemViewHolder(view)
        }
    }

    inner class ChooseAvatarItemViewHolder : BaseRecyclerViewHolder {
        val dialog: BuyAvatarDialog get() = this@BuyAvatarDialog
        constructor(view: View?) : super(view)

        fun bindView(bean: AvatarMallSpuBean.DataBean.SkuBean?, position: Int) {
            if (bean == null || mView == null) {
                return
            }
            val selectBg: View = itemView.findViewById(R.id.avatar_image_select)
            val nameTV: TextView = itemView.findViewById(com.netease.avg.a13.R.id.avatar_name)
            // The marquee only scrolls while the TextView is selected. For that reason the
            // selected branch sets isSelected and focusability, and the other branch falls back to
            // an end ellipsis.
            if (bean.getDialogSelected()) {
                selectBg.visibility = View.VISIBLE
                nameTV.setTextColor(Color.parseColor("#FF7CC0"))
                nameTV.ellipsize = TextUtils.TruncateAt.MARQUEE
                nameTV.setSingleLine(true)
                nameTV.isSelected = true
                nameTV.isFocusable = true
                nameTV.isFocusableInTouchMode = true
            } else {
                selectBg.visibility = View.GONE
                nameTV.setTextColor(Color.parseColor("#333333"))
                nameTV.ellipsize = TextUtils.TruncateAt.END
                nameTV.setSingleLine(true)
            }
            val avatarIcon = itemView.findViewById<View>(R.id.avatar_image) as ImageView
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(
                    2,
                    mContext,
                    bean.getPreviewUrl(),
                    avatarIcon
                )
            }
            nameTV.text = bean.getName()

            val buyDoneTV: TextView = itemView.findViewById(R.id.tv_buy_done)
            // isPurchased is an Int flag where 1 means bought; here it only controls the bought
            // label.
            if (bean.isPurchased() == 1) {
                buyDoneTV.visibility = View.VISIBLE
            } else {
                buyDoneTV.visibility = View.GONE
            }

            val enlargeFL: FrameLayout = itemView.findViewById(R.id.fl_enlarge)
            // The enlarge area opens a preview dialog rather than selecting the cell. The preview
            // carries the SPU and SKU ids, names, the grid position and the page parameters.
            enlargeFL.setOnClickListener {
                val previewBean = PreviewImageBean()
                previewBean.setPreviewUrl(bean.getPreviewUrl())
                previewBean.setSpuId(mSpuBean?.getData()?.getId())
                previewBean.setSpuName(mSpuBean?.getData()?.getName())
                previewBean.setSkuId(bean.getId())
                previewBean.setSkuName(bean.getName())
                previewBean.setPosition(position)
                previewBean.setPageParamBean(mPageParamBean)
                previewBean.setGoodsType(mSpuBean?.getData()?.getGoodsType())

                previewBean.setVideo(false)
                previewBean.setTabType(mSpuBean?.getData()?.getTabType())
                previewBean.setPurchased(bean.isPurchased() == 1)
                AvatarPreviewDialog(
                    mContext,
                    previewBean
                ).show()
            }

            // Tapping a bought SKU or the SKU that is already selected does nothing. Any other tap
            // moves the single selection to this cell.
            itemView.setOnClickListener {
                if (bean.isPurchased() == 1) {
                    return@setOnClickListener
                }
                if (bean.getDialogSelected()) {
                    return@setOnClickListener
                }
                mSelectPos = position
                // Selection flags are cleared on the SPU's own SKU beans. The grid's list was
                // built from that same list, so the adapter sees the change after
                // notifyDataSetChanged.
                for (skuBean in mSpuBean?.getData()!!.getSkuList()) {
                    skuBean.setDialogSelected(false)
                }
                bean.setDialogSelected(true)
                mCurrentSkuBean = bean
                // If the tapped cell is at or past the last visible grid position, the dialog also
                // requests a scroll to it after the refresh; otherwise a refresh alone is enough.
                if (position >= mGridLayoutManager!!.findLastVisibleItemPosition()) {
                    mAvatardapter!!.notifyDataSetChanged()
                    mGridLayoutManager!!.scrollToPosition(mSelectPos)
                } else {
                    mAvatardapter!!.notifyDataSetChanged()
                }
                selectAvatar()
            }
        }
    }

    /**
     * Redraws the header from mCurrentSkuBean: preview image, price, and the tag-name row, which
     * is hidden when the tag name is empty. It then recomputes the buy buttons. onCreate calls it
     * once and every SKU tap calls it again.
     */
    fun selectAvatar() {
        val avatarIcon =
            findViewById<View>(R.id.avatar_icon) as RoundImageView
        ImageLoadManager.getInstance().loadBoxCover(
            2,
            mContext,
            mCurrentSkuBean?.getPreviewUrl(),
            avatarIcon
        )
        val priceTV: TextView = findViewById(R.id.tv_price)
        priceTV.text = mCurrentSkuBean?.getPrice().toString()
        if (TextUtils.isEmpty(mCurrentSkuBean?.getTagName())) {
            val authorLL: LinearLayout = findViewById(R.id.ll_artist)
            authorLL.visibility = View.GONE
        } else {
            val authorLL: LinearLayout = findViewById(R.id.ll_artist)
            authorLL.visibility = View.VISIBLE
            val authorNameTV: TextView = findViewById(R.id.tv_artist_name)
            authorNameTV.text = mCurrentSkuBean?.getTagName()
        }
        updateBuyBtn()
    }

    /**
     * Both buy buttons get the same background and text, because only one of them is visible
     * depending on useFirst. There are three states, checked in this order: already bought (grey,
     * no purchase), price above the user's coin balance (recharge prompt), and the normal buy
     * label. For example, a price of 60 with a balance of 50 selects the recharge text. Without a
     * logged-in user the balance check is skipped.
     */
    fun updateBuyBtn() {
        if (mCurrentSkuBean != null && mCurrentSkuBean!!.isPurchased() == 1) {
            val buyBtn: TextView = findViewById(R.id.btn_buy_avatar)
            buyBtn.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_cc_color_radius_20
            )
            buyBtn.text = "该商品已购买"
            val buyBtnCart: TextView = findViewById(R.id.btn_buy_avatar_cart)
            buyBtnCart.background = ContextCompat.getDrawable(
                context,
                R.drawable.bg_cc_color_radius_20
            )
            buyBtnCart.text = "该商品已购买"
            return
        }
        if (AppConfig.sUserBean != null) {
            if (mCurrentSkuBean!!.getPrice() > AppConfig.sUserBean.getCoin()) {
                val buyBtn: TextView = findViewById(R.id.btn_buy_avatar)
                buyBtn.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_theme_color_radius_20
                )
                buyBtn.text = "余额不足，去充值"
                val buyBtnCart: TextView = findViewById(R.id.btn_buy_avatar_cart)
                buyBtnCart.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_theme_color_radius_20
                )
                buyBtnCart.text = "余额不足，去充值"
                return
            }
        }
        val buyBtn: TextView = findViewById(R.id.btn_buy_avatar)
        buyBtn.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_theme_color_radius_20
        )
        buyBtn.text = "立即购买"
        val buyBtnCart: TextView = findViewById(R.id.btn_buy_avatar_cart)
        buyBtnCart.background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_theme_color_radius_20
        )
        buyBtnCart.text = "立即购买"
    }

    /**
     * Same paging setup as the SKU adapter, here binding the watermark list from mSpuBean.
     */
    inner class ChooseWatermaskAdapter(context: Context?) :
        BasePageRecyclerViewAdapter<AvatarMallSpuBean.DataBean.WaterMark?>(context) {
        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            if (mAdapterData != null && mAdapterData.size > position) {
                val bean = mAdapterData[position]!!
                (holder as ChooseWatermaskItemViewHolder).bindView(bean, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view: View =
                mInflater.inflate(R.layout.choose_watermask_mall_detail_item, parent, false)
            return ChooseWatermaskItemViewHolder(view)
        }
    }

    inner class ChooseWatermaskItemViewHolder : BaseRecyclerViewHolder {
        val dialog: BuyAvatarDialog get() = this@BuyAvatarDialog
        constructor(view: View?) : super(view)

        fun bindView(bean: AvatarMallSpuBean.DataBean.WaterMark?, position: Int) {
            if (bean == null || mView == null) {
                return
            }
            val selectBg: View = itemView.findViewById(R.id.avatar_image_select)
            val nameTV: TextView =
                itemView.findViewById(R.id.water_name)
            val officialIV: ImageView = itemView.findViewById(R.id.iv_official)
            // Uses the watermark's own getSelected flag, not the dialog-selected flag that SKUs
            // use.
            if (bean.getSelected()) {
                selectBg.visibility = View.VISIBLE
                nameTV.setTextColor(Color.parseColor("#FF7CC0"))
                nameTV.ellipsize = TextUtils.TruncateAt.MARQUEE
                nameTV.setSingleLine(true)
                nameTV.isSelected = true
                nameTV.isFocusable = true
                nameTV.isFocusableInTouchMode = true
            } else {
                selectBg.visibility = View.GONE
                nameTV.setTextColor(Color.parseColor("#333333"))
                nameTV.ellipsize = TextUtils.TruncateAt.END
                nameTV.setSingleLine(true)
            }
            // The official badge shows only for a watermark that belongs to an SPU (spuId > 0) and
            // is not yet bought.
            if (bean.getSpuId() > 0 && bean.isPurchased() == 0) {
                officialIV.visibility = View.VISIBLE
            } else {
                officialIV.visibility = View.GONE
            }
            val avatarIcon: ImageView = itemView.findViewById<View>(R.id.avatar_image) as ImageView
            if (context != null) {
                ImageLoadManager.getInstance().loadBoxCover(
                    2,
                    mContext,
                    bean.getPreviewUrl(),
                    avatarIcon
                )
            }
            nameTV.text = bean.getName()

            val enlargeFL: FrameLayout = itemView.findViewById(R.id.fl_enlarge)
            enlargeFL.setOnClickListener {
                val previewBean = PreviewImageBean()
                previewBean.setPreviewUrl(bean.getPreviewUrl())
                previewBean.setSpuId(mSpuBean?.getData()?.getId())
                previewBean.setSpuName(mSpuBean?.getData()?.getName())
                previewBean.setSkuId(bean.getId())
                previewBean.setSkuName(bean.getName())
                previewBean.setPosition(position)
                previewBean.setPageParamBean(mPageParamBean)
                previewBean.setGoodsType(mSpuBean?.getData()?.getGoodsType())

                previewBean.setVideo(false)
                previewBean.setTabType(mSpuBean?.getData()?.getTabType())
                // An unbought official watermark from an SPU is previewed as if purchased; every
                // other watermark passes its real purchase state.
                if (bean.getSpuId() > 0 && bean.isPurchased() == 0 && bean.isOfficial() == 1) {
                    previewBean.setPurchased(true)
                } else {
                    previewBean.setPurchased(bean.isPurchased() == 1)
                }
                AvatarPreviewDialog(
                    mContext,
                    previewBean
                ).show()
            }

            // Unlike SKU cells, bought watermarks can still be selected. Only a tap on the current
            // selection is ignored. This choice feeds the watermark check in clickBuyBtn.
            itemView.setOnClickListener {
                if (bean.getSelected()) {
                    return@setOnClickListener
                }
                mCurrentWater = bean
                for (skuBean in mSpuBean?.getData()!!.getWatermarkList()) {
                    skuBean.setSelected(false)
                }
                bean.setSelected(true)
                mWatermaskdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Runs on the main thread. It reloads the user's watermark info so that userWaterInfo reflects
     * the change before the next buy click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoModifiefEvent?) {
        loadUserWaterMask()
    }

    /**
     * Marks as bought both the watermark whose id equals the event SKU's goodsId and the SKU with
     * the same id, then refreshes both lists. The watermark adapter is null-safe because it only
     * exists for goods type 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BuyAvatarSuccessEvent?) {
        val skuBean = event?.skuBean
        val mark = mSpuBean?.data?.watermarkList?.first { skuBean != null && it.id == skuBean.goodsId }
        mark?.let {
            it.setPurchased(1)
        }
        val buySkuBean = mSpuBean?.data?.skuList?.first { skuBean != null && it.id == skuBean.id }
        buySkuBean?.let {
            it.setPurchased(1)
        }
        mWatermaskdapter?.notifyDataSetChanged()
        mAvatardapter?.notifyDataSetChanged()
    }

    /**
     * The cart event carries plain SKU ids. Each id is matched against this item's SKU list and
     * the matching bean is flagged as bought before both lists refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartBuySuccessEvent?) {
        event?.skuBeans?.forEach {
            val buySkuBean = mSpuBean?.data?.skuList?.first { sku -> sku.id == it }
            buySkuBean?.let {
                buySkuBean.setPurchased(1)
            }
        }
        mWatermaskdapter?.notifyDataSetChanged()
        mAvatardapter?.notifyDataSetChanged()
    }

    /**
     * Follows the same order of checks as updateBuyBtn, so the action always matches the label. A
     * bought SKU does nothing, and a short balance opens the recharge page. Missing watermark info
     * opens the info dialog. A chosen watermark that is neither bought nor default (isDefault ==
     * 0) opens a watermark purchase confirmation. Only when all checks pass does it show the
     * loading dialog and create the order.
     */
    private fun clickBuyBtn() {
        if (mCurrentSkuBean != null && mCurrentSkuBean!!.isPurchased() == 1) {
            return
        }
        if (AppConfig.sUserBean != null) {
            if (mCurrentSkuBean!!.getPrice() > AppConfig.sUserBean.getCoin()) {
                val rechargeFragment = RechargeFragment()
                rechargeFragment.setFromPageParamInfo(mPageParamBean)
                A13FragmentManager.getInstance().startRechargeActivity(mContext, rechargeFragment)
                return
            }
        }
        if (userWaterInfo == null) {
            val waterDialog = WatermaskInfoDialog(mContext)
            waterDialog.show()
        } else if (mCurrentWater != null && mCurrentWater!!.isPurchased() == 0 && mCurrentWater!!.isDefault() == 0) {
            AiBuyWatermaskConfirmDialog(
                mContext,
                mCurrentWater!!.getName(),
                mCurrentWater!!.getSpuId(),
                mCurrentWater!!.getId()
            ).show()
        } else {
            if (buyLoadingDialog == null) {
                buyLoadingDialog = LoadingDialog(mContext)
            }
            buyLoadingDialog?.show()
            buyLoadingDialog?.setMessage("购买中...")
            createSkuOrder(mCurrentSkuBean!!.getId())
        }
    }

    /**
     * Registers for EventBus before any view setup. This pairs with the unregister in dismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.buy_avatar_dialog_layout)
        val windowManger = mContext.windowManager
        val display = windowManger.defaultDisplay
        val dialogWindow = window
        // Bottom gravity, no decor padding, a transparent background and full width give the sheet
        // layout. The height is set below from the SKU count.
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = dialogWindow?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With no SKU passed in, index 0 becomes the default. Its dialog-selected flag is set so
        // the grid highlights it.
        if (mCurrentSkuBean == null) {
            mSelectPos = 0
            mCurrentSkuBean = mSpuBean?.getData()?.getSkuList()?.get(0)
            mCurrentSkuBean?.setDialogSelected(true)
        }

        if (useFirst) {
            val addCartBtn: TextView = findViewById<View>(R.id.btn_add_cart) as TextView
            addCartBtn.visibility = View.GONE
            val buyCartBtn: TextView = findViewById<View>(R.id.btn_buy_avatar_cart) as TextView
            buyCartBtn.visibility = View.GONE
            val buyAvatarBtn: TextView = findViewById<View>(R.id.btn_buy_avatar) as TextView
            buyAvatarBtn.visibility = View.VISIBLE
        } else {
            val addCartBtn: TextView = findViewById<View>(R.id.btn_add_cart) as TextView
            addCartBtn.visibility = View.VISIBLE
            val buyCartBtn: TextView = findViewById<View>(R.id.btn_buy_avatar_cart) as TextView
            buyCartBtn.visibility = View.VISIBLE
            val buyAvatarBtn: TextView = findViewById<View>(R.id.btn_buy_avatar) as TextView
            buyAvatarBtn.visibility = View.GONE
        }

        // The grid cannot scroll (see below), so the window height must fit all rows. For goods
        // type 1, more than 4 SKUs takes the screen height minus the status bar and 15sp;
        // otherwise it is 515sp. For other types, heights are chosen by the number of four-cell
        // rows. For example, 10 SKUs fall in the "> 8" branch and get 552sp for three rows, 6 SKUs
        // get 472sp, and more than 12 SKUs take nearly the full screen.
        if (mSpuBean?.getData()?.getGoodsType() == 1) {
            if (mSpuBean?.getData()?.getSkuList()?.size!! > 4) {
                lp?.height =
                    display.height - CommonUtil.getStatusBarHeight(mContext) -
                        com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 15f)
            } else {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 515f)
            }
        } else {
            //可视三行形象
            if (mSpuBean?.getData()?.getSkuList()?.size!! > 12) {
                lp?.height =
                    display.height - CommonUtil.getStatusBarHeight(mContext) -
                        com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 15f)
            } else if (mSpuBean?.getData()?.getSkuList()?.size!! > 8) {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 552f)
            } else if (mSpuBean?.getData()?.getSkuList()?.size!! > 4) {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 472f)
            } else {
                lp?.height = com.netease.avg.a13.util.CommonUtil.sp2px(mContext, 330f)
            }
        }

        // The adjusted attributes are reassigned to the window so the new width and height take
        // effect.
        window?.attributes = lp

        // Vertical scrolling is turned off so the grid lays out inside the dialog at full height
        // instead of scrolling on its own.
        mGridLayoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mGridLayoutManager!!.orientation = GridLayoutManager.VERTICAL
        val avatarRV = findViewById<View>(R.id.choose_avatar_recycler) as RecyclerView
        avatarRV.layoutManager = mGridLayoutManager
        mAvatardapter = ChooseAvatarAdapter(context)
        (findViewById<View>(R.id.choose_avatar_recycler) as RecyclerView).adapter = mAvatardapter
        if (mAvatardapter != null) {
            // toMutableList gives the adapter a new list holding the same SKU beans. Flag changes
            // made through mSpuBean therefore show up in the grid.
            mAvatardapter!!.addData(mSpuBean?.getData()?.getSkuList()?.toMutableList())
            mAvatardapter!!.notifyDataSetChanged()
        }

        //添加水印
        if (mSpuBean?.getData()?.getGoodsType() == 1 && mSpuBean?.getData()?.getWatermarkList() != null && mSpuBean.getData()?.getWatermarkList()!!
                .size > 0) {
            // The watermark strip exists only for goods type 1 with at least one watermark. Every
            // flag is cleared and the first watermark becomes the default choice. Otherwise the
            // section and its divider are hidden, and mCurrentWater stays null.
            mLinearLayoutManager = LinearLayoutManager(context)
            mLinearLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
            mWatermaskdapter = ChooseWatermaskAdapter(context)
            val watermaskRV =
                findViewById<View>(R.id.watermask_choose_recycler) as HorizontalRecyclerView
            watermaskRV.layoutManager = mLinearLayoutManager
            watermaskRV.adapter = mWatermaskdapter
            for (skuBean in mSpuBean.getData()?.getWatermarkList()!!) {
                skuBean.setSelected(false)
            }
            val defaultWatermask = mSpuBean.getData()?.getWatermarkList()?.get(0)
            mCurrentWater = defaultWatermask
            defaultWatermask?.setSelected(true)
            if (mWatermaskdapter != null) {
                mWatermaskdapter!!.addData(mSpuBean.getData()?.getWatermarkList()?.toMutableList())
                mWatermaskdapter!!.notifyDataSetChanged()
            }
        } else {
            val watermaskLL = findViewById<View>(R.id.watermask_choose_layout) as LinearLayout
            watermaskLL.visibility = View.GONE
            val horizontalLineV = findViewById<View>(R.id.horizontal_line) as View
            horizontalLineV.visibility = View.GONE
        }

        // getLeftTime is treated as seconds by tiktok. A positive value shows the countdown views
        // and starts the countdown on the main dispatcher. The Main dispatcher lets it touch views
        // directly.
        titokLeftTime = mSpuBean?.getData()!!.getLeftTime()
        if (titokLeftTime > 0) {
            val limitTimeTV = findViewById<TextView>(R.id.avatar_time_limit)
            limitTimeTV.visibility = View.VISIBLE
            val timeBg = findViewById<LinearLayout>(R.id.buy_time_clock)
            timeBg.visibility = View.VISIBLE
            val timeTipTV = findViewById<TextView>(R.id.tv_buy_time_tip)
            timeTipTV.visibility = View.VISIBLE
            job = GlobalScope.launch(Dispatchers.Main) {
                tiktok()
            }
        } else {
            val limitTimeTV = findViewById<TextView>(R.id.avatar_time_limit)
            limitTimeTV.visibility = View.GONE
            val timeBg = findViewById<LinearLayout>(R.id.buy_time_clock)
            timeBg.visibility = View.GONE
            val timeTipTV = findViewById<TextView>(R.id.tv_buy_time_tip)
            timeTipTV.visibility = View.GONE
        }

        com.netease.avg.a13.util.CommonUtil.boldText(findViewById<TextView>(R.id.title_choose_watermask))
        com.netease.avg.a13.util.CommonUtil.boldText(findViewById<TextView>(R.id.title_choose_good))
        // The header and buy buttons are filled before the click listeners are attached.
        selectAvatar()
        val buyBtn = findViewById<TextView>(R.id.btn_buy_avatar)
        buyBtn.setOnClickListener {
            clickBuyBtn()
        }

        val buyBtnCart = findViewById<TextView>(R.id.btn_buy_avatar_cart)
        buyBtnCart.setOnClickListener {
            clickBuyBtn()
        }

        val addCartBtn = findViewById<TextView>(R.id.btn_add_cart)
        addCartBtn.setOnClickListener {
            // Adds only the currently selected SKU to the cart; it does nothing when no SKU is
            // selected.
            mCurrentSkuBean?.let {
                addToShopCart(it.id)
            }
        }

        // Fetches the user's watermark info in the background when the dialog opens. clickBuyBtn
        // depends on userWaterInfo.
        loadUserWaterMask()

        val typeface = Typeface.createFromAsset(mContext.assets, "MiSans-Regular-base.ttf")
        val priceTV: TextView = findViewById(R.id.tv_price)
        priceTV.typeface = typeface
        val tipsLL: LinearLayout = findViewById(R.id.ll_tips)
        tipsLL.setOnClickListener {
            AvatarTipsDialog(mContext).show()
        }
    }

    /**
     * Builds a cart request holding a single SKU id and serializes it with Gson on the calling
     * thread. Only the network post runs on the IO dispatcher.
     */
    private fun addToShopCart(skuId: Int) {
        val addCart = AvatarAddShopCartBean.DataBean()
        val idList: MutableList<Int> = ArrayList()
        addCart.setSkuIdList(idList)
        idList.add(skuId)
        val json = Gson().toJson(addCart)
        GlobalScope.launch(Dispatchers.IO) {
            postAddToShopCart(json)
        }
    }

    /**
     * Hands order creation to CreateSkuOrderAction on the IO dispatcher, with this dialog as its
     * context.
     */
    private fun createSkuOrder(skuId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            CreateSkuOrderAction(this@BuyAvatarDialog, skuId).run()
        }
    }

    private fun loadUserWaterMask() {
        GlobalScope.launch(Dispatchers.IO) {
            LoadUserWaterMaskAction(this@BuyAvatarDialog).run()
        }
    }

    /**
     * Each call adds one to checkNum, and the 20th call shows a failure toast and hides the
     * loading dialog instead of sending a request. So at most 19 status requests go out for one
     * dialog, since the counter is never reset here. The GET result is passed to
     * BuyAvatarDialogOrderStatusCallback together with the order number.
     */
    suspend fun checkOrderStatus(orderNum: String?) {
        checkNum += 1
        if (checkNum >= 20) {
            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            buyLoadingDialog?.dismiss()
            return
        }
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/avg-portal-api/pay/order/" + orderNum + "/status",
            null, BuyAvatarDialogOrderStatusCallback(this, orderNum)
        )
    }

    /**
     * Cancelling the countdown job stops tiktok, which itself calls dismiss when time runs out.
     * Unregistering here balances the register in onCreate.
     */
    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        EventBus.getDefault().unregister(this)
    }

    override fun show() {
        super.show()
    }

    /**
     * Redraws the remaining days, hours and minutes and then sleeps for 15 seconds, or for the
     * remaining time if that is shorter. After the sleep it subtracts 15. For example, 90061
     * seconds shows day 1, hour 1 (3661 / 3600) and minute 1 (61 / 60). Once the value is 0 or
     * less, the dialog dismisses itself and the loop returns.
     */
    suspend fun tiktok() {
        while (true) {
            kotlin.run {
                if (titokLeftTime > 0) {
                    val day = titokLeftTime / 60 / 60 / 24
                    val hour = (titokLeftTime - day * 24 * 60 * 60) / 60 / 60
                    val min =
                        (titokLeftTime - day * 24 * 60 * 60 - hour * 60 * 60) / 60
                    val dayTV = findViewById<TextView>(R.id.buy_time_day)
                    dayTV.text = format(day)
                    val hourTV = findViewById<TextView>(R.id.buy_time_hour)
                    hourTV.text = format(hour)
                    val minTV = findViewById<TextView>(R.id.buy_time_min)
                    minTV.text = format(min)
                    if (titokLeftTime < 15) {
                        delay(titokLeftTime * 1000)
                    } else {
                        delay(15 * 1000)
                    }
                    titokLeftTime -= 15
                } else {
                    dismiss()
                    return
                }
            }
        }
    }
}
