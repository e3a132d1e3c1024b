/*
 * Shows the detail page of one avatar mall item and lets the user pick one of its variants, add it
 * to the cart or buy it. onViewCreated builds the views and starts two background loads,
 * `loadSpuDataRequest` and `loadMallConfigRequest`, which are handed this fragment.
 * `updateSelectSku` then redraws the page from the shared fields `mSpuBean`, `mCurrentSkuBean`,
 * `mSelectPos` and `mCoverViewSrcList`, so those must be filled before it runs. It also starts the
 * `tiktok` countdown coroutine and rebuilds the looping cover carousel in `initViewPager`.
 * EventBus purchase events and the buy or login flow trigger a fresh load, which repeats that
 * cycle.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.netease.a13.util.PreferenceUtil
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarAddShopCartBean
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.common.view.A13RichView
import com.netease.avg.a13.common.view.FixBugViewpager
import com.netease.avg.a13.event.BuyAvatarSuccessEvent
import com.netease.avg.a13.event.CartBuySuccessEvent
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.manager.LoginManager
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ExtendKt.format
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * useFirst true hides the cart icon and cart buttons, leaving only direct purchase. A firstGoodsId
 * of -1 makes `updateSelectSku` show the item name without price and skip scrolling the variant
 * list.
 */
class AvatarMallDetailFragment @SuppressLint("ValidFragment")
constructor(  // 商品id
    internal var mSpuId: Int, private var useFirst: Boolean,// 为true时不显示购物车，只能直接购买
    internal var firstGoodsId: Int = 0
) : BaseFragment() {
    /**
     * Item data drawn by `updateSelectSku`. `clickBuyBtn` also writes the live countdown and the
     * variants' selection flags back into it before passing it to the buy dialog.
     */
    internal var mSpuBean: AvatarMallSpuBean? = null

    // 选中的sku
    internal var mCurrentSkuBean: AvatarMallSpuBean.DataBean.SkuBean? = null

    // 选中的角标
    internal var mSelectPos: Int = 0
    /**
     * Adapter for the horizontal variant chooser; its contents are replaced on every
     * `updateSelectSku`.
     */
    var mAvatardapter: AvatarSkuAdapter? = null
    var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * One inflated page per entry of `mCoverViewSrcList`, rebuilt by `initViewPager` and reused by
     * `CoverPagerAdapter` rather than inflated per position.
     */
    private val mCoverViewList: MutableList<View> = ArrayList()
    /**
     * Cover image URLs for the carousel. `initViewPager` appends copies to it when it holds
     * exactly two entries.
     */
    internal val mCoverViewSrcList: MutableList<String> = ArrayList()
    /**
     * `mCoverImgNumber` below holds the count of covers taken before that duplication, so the page
     * label and image lookup use the real count.
     */
    private var mCoverPagerAdapter: CoverPagerAdapter? = null

    // 封面数量
    private var mCoverImgNumber = 1

    private var goodPosition: Int? = 0


    /**
     * Fills the page-tracking info, with the item id inside the page URL. The cart icon hands the
     * same info to the cart page as its source.
     */
    override fun setPageParamInfo() {
        super.setPageParamInfo()
        mPageParamBean.pageName = "商品详情"
        mPageParamBean.pageUrl = "/mall/detail/$mSpuId"
        mPageParamBean.pageDetailType = "mall_detail"
        mPageParamBean.pageType = "WEBSITE"
    }

    override fun setClassName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.avatar_mall_detail_fragment_layout, container, false)
    }

    /**
     * Unregisters from EventBus here because registration happens in onViewCreated. The
     * isRegistered guard there keeps a recreated view from registering twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A finished cart purchase may change the item's state, so both the item data and the mall
     * config are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(cartBuySuccessEvent: CartBuySuccessEvent?) {
        loadSpuData(mSpuId)
        loadMallConfig()
    }

    /**
     * Sets up views and listeners first, then starts the loads. The views must exist before any
     * load result reaches `updateSelectSku`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // `dismissLoadingView` is re-exposed as public further down so code outside this class can
        // end this loading state.
        showLoadingView()
        val content = this.activity
        mLinearLayoutManager = LinearLayoutManager(content)
        if (mLinearLayoutManager != null) {
            mLinearLayoutManager!!.orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<HorizontalRecyclerView>(R.id.avatar_choose_recycler).layoutManager =
            mLinearLayoutManager
        mAvatardapter = AvatarSkuAdapter(content)
        requireView().findViewById<HorizontalRecyclerView>(R.id.avatar_choose_recycler).adapter =
            mAvatardapter
        // With useFirst false, both "add to cart" and the cart-styled buy button appear. Otherwise
        // only the plain buy button stays.
        if (!useFirst) {
            requireView().findViewById<TextView>(R.id.btn_add_cart).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btn_buy_avatar_cart).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.btn_buy_avatar).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ic_shopping_cart).visibility = View.VISIBLE
        } else {
            // 移除加入购物车，只剩立刻购买
            requireView().findViewById<TextView>(R.id.btn_add_cart).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.btn_buy_avatar_cart).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.btn_buy_avatar).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ic_shopping_cart).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.btn_buy_avatar).setOnClickListener { clickBuyBtn() }
        requireView().findViewById<TextView>(R.id.btn_buy_avatar_cart)
            .setOnClickListener { clickBuyBtn() }
        // The listener receives the fragment, presumably so it can call `addToShopCart` with the
        // current variant.
        requireView().findViewById<TextView>(R.id.btn_add_cart).setOnClickListener(
            AddToCartClickListener(
                this
            )
        )
        // Opens the cart page and passes this page's tracking info as its source.
        requireView().findViewById<ImageView>(R.id.ic_shopping_cart).setOnClickListener {
            val fragment = AvatarShopCartFragment()
            fragment.setFromPageParamInfo(mPageParamBean)
            A13FragmentManager.getInstance().startActivity(context, fragment)
        }

        requireView().findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            A13FragmentManager.getInstance().popTopFragment(activity)
        }

        // Initial load; mall config is loaded further down, after the buy tips. The empty-view
        // retry reloads both and hides the loading container.
        loadSpuData(mSpuId)
        setEmptyListener {
            loadSpuData(mSpuId)
            loadMallConfig()
            requireView().findViewById<FrameLayout>(R.id.loading_container_layout).visibility =
                View.GONE
        }

        // for buyTip
        val buyTips = PreferenceUtil.getAvatarMallNote()
        // Buy tips come from stored preferences, not from the item data. When blank, both the tips
        // block and its divider line are hidden. `updateSelectSku` may later hide that divider
        // again.
        if (!buyTips.isNullOrBlank()) {
            requireView().findViewById<LinearLayout>(R.id.buy_tips_layout).visibility = View.VISIBLE
            requireView().findViewById<A13RichView>(R.id.avatar_buy_tips).setRichView(
                PreferenceUtil.getAvatarMallNote(),
                A13RichView.RICH_TEXT_AVTAR_MALL_TYPE,
                mXParentPageParamBean
            )
            requireView().findViewById<View>(R.id.buy_tips_line).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.buy_tips_layout).visibility = View.GONE
            requireView().findViewById<View>(R.id.buy_tips_line).visibility = View.GONE
        }
        loadMallConfig()

        CommonUtil.boldText(requireView().findViewById(R.id.avatar_detail_title))
        CommonUtil.boldText(requireView().findViewById(R.id.avatar_name))
        CommonUtil.boldText(requireView().findViewById(R.id.title_special_des))
        CommonUtil.boldText(requireView().findViewById(R.id.title_buy_tips))

        // Loads the price font from the app assets on each view creation and applies it only to
        // the price text.
        val typeface: Typeface = Typeface.createFromAsset(activity?.assets, "MiSans-Regular-base.ttf")
        requireView().findViewById<TextView>(R.id.tv_price)  //setting the font
            .setTypeface(typeface)
    }

    /**
     * Made public so code outside the class can drive the loading and failure views.
     */
    public override fun dismissLoadingView() = super.dismissLoadingView()

    public override fun loadDataFail() {
        super.loadDataFail()
    }

    /**
     * Runs the request on the IO dispatcher inside lifecycleScope, so it is cancelled when the
     * fragment's lifecycle ends. Anything it does to views must get back to the main thread.
     */
    internal fun loadSpuData(spuId: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadSpuDataRequest(this@AvatarMallDetailFragment, spuId)
        }
    }

    /**
     * Builds a JSON body whose sku id list holds the single given id. Unlike the loads, it runs in
     * GlobalScope, so the request keeps going even if the fragment is destroyed.
     */
    internal fun addToShopCart(skuId: Int) {
        val avatarAddShopCartBean =
            AvatarAddShopCartBean.DataBean()
        val skuIds: MutableList<Int> = ArrayList()
        skuIds.add(skuId)
        avatarAddShopCartBean.skuIdList = skuIds
        val addToShopCartJson = Gson().toJson(avatarAddShopCartBean)
        GlobalScope.launch(Dispatchers.IO) {
            addToShopCartRequest(addToShopCartJson)
        }
    }

    /**
     * Same pattern as `loadSpuData`: IO work tied to the fragment lifecycle.
     */
    private fun loadMallConfig() {
        lifecycleScope.launch(Dispatchers.IO) {
            loadMallConfigRequest(this@AvatarMallDetailFragment)
        }
    }

    /**
     * Countdown loop. It shows the remaining days, hours and minutes, waits, subtracts 15 seconds
     * and calls itself again. Once the time reaches zero or below, it reloads the item instead.
     * Example: 90061 seconds gives day 1, hour (90061-86400)/3600 = 1, min (3661-3600)/60 = 1. The
     * leftover second is dropped.
     */
    suspend fun tiktok() {
        if (titokLeftTime <= 0) {
            loadSpuData(mSpuId)
            return
        }

        val day: Long = titokLeftTime / 60 / 60 / 24
        val hour: Long = (titokLeftTime - day * 24 * 60 * 60) / 60 / 60
        val min: Long = (titokLeftTime - day * 24 * 60 * 60 - hour * 60 * 60) / 60
        requireView().findViewById<TextView>(R.id.buy_time_day).text = format(day)
        requireView().findViewById<TextView>(R.id.buy_time_hour).text = format(hour)
        requireView().findViewById<TextView>(R.id.buy_time_min).text = format(min)
        // Near the end it waits only the remainder. For example, 7 seconds waits 7 s, the count
        // drops to -8, and the next call reloads the item.
        if (titokLeftTime < 15) {
            delay(titokLeftTime * 1000)
        } else {
            delay(15 * 1000)
        }
        // Always subtracts 15, even after a shorter wait, so the value goes negative rather than
        // landing on zero.
        titokLeftTime -= 15
        tiktok()
    }

    /**
     * Seconds left on the timed offer. It is set from the item data, decremented by `tiktok`, and
     * copied into `mSpuBean` on buy.
     */
    private var titokLeftTime: Long = 0

    /**
     * Handle of the running countdown, kept so a new load can cancel the old loop before starting
     * another.
     */
    private var tiktokJob: Job? = null

    /**
     * Redraws the whole page from `mSpuBean` and `mCurrentSkuBean`. It must run on the main thread
     * because it touches views. Apart from the artist row and the cover carousel, nothing changes
     * when `mSpuBean` or its data is null.
     */
    fun updateSelectSku() {
        mSpuBean?.let {
            it.data?.let { dataBean ->
                dataBean.skuList?.let { sku ->
                    if (sku.size <= 1) {
                        requireView().findViewById<LinearLayout>(R.id.avatar_choose_layout).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.avatar_choose_layout).visibility =
                            View.VISIBLE
                    }
                }
                // A positive remaining time switches to the offer background and shows the
                // countdown clock.
                if (dataBean.leftTime > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.avatar_price_info_layout).background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.avatar_detail_info_bg)
                    requireView().findViewById<LinearLayout>(R.id.buy_time_clock).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.buy_time_tip).visibility =
                        View.VISIBLE
                    titokLeftTime = dataBean.leftTime

                    // Cancelling first ensures repeated loads do not stack several countdown loops
                    // that each subtract time.
                    tiktokJob?.cancel()
                    // Runs on Main because `tiktok` writes to TextViews between its delays.
                    tiktokJob = lifecycleScope.launch(Dispatchers.Main) { tiktok() }
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.avatar_price_info_layout).background =
                        ContextCompat.getDrawable(requireContext(), R.color.color_white_ffffff)
                    requireView().findViewById<LinearLayout>(R.id.buy_time_clock).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.buy_time_tip).visibility = View.GONE
                }

                // With firstGoodsId -1 only the item name is shown. The price is made INVISIBLE,
                // keeping its space, unless there is no countdown either; then the whole price
                // block is GONE.
                if(firstGoodsId == -1) {
                    requireView().findViewById<TextView>(R.id.avatar_name).text = dataBean.name
                    requireView().findViewById<TextView>(R.id.tv_price).visibility =  View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_price_icon).visibility =  View.INVISIBLE
                    if(dataBean.leftTime <= 0) {
                        requireView().findViewById<RelativeLayout>(R.id.avatar_price_info_layout).visibility = View.GONE
                    }

                } else {
                    // Otherwise the name gets the selected variant's name appended, and the price
                    // shows that variant's price.
                    requireView().findViewById<TextView>(R.id.avatar_name).text =
                        "${dataBean.name} ${mCurrentSkuBean?.name}"
                    requireView().findViewById<TextView>(R.id.tv_price).visibility =  View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_price).text =
                        "${mCurrentSkuBean?.price}"
                }



                // 特殊说明(无数据不显示)
                dataBean.specialDesc = dataBean.specialDesc?.replace("<p></p>".toRegex(), "")
                // Empty paragraph tags were just stripped from the description and written back
                // into the bean. A description made only of such tags therefore counts as blank
                // and stays hidden.
                if (!dataBean.specialDesc.isNullOrBlank()) {
                    requireView().findViewById<LinearLayout>(R.id.special_des_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<A13RichView>(R.id.avatar_special_des).setRichView(
                        dataBean.specialDesc,
                        A13RichView.RICH_TEXT_AVTAR_MALL_TYPE,
                        mXParentPageParamBean
                    )
                    // The divider between the description and the buy tips only shows when both
                    // blocks are visible.
                    if (requireView().findViewById<LinearLayout>(R.id.buy_tips_layout).visibility == View.VISIBLE) {
                        requireView().findViewById<View>(R.id.buy_tips_line).visibility =
                            View.VISIBLE
                    }
                } else {
                    requireView().findViewById<LinearLayout>(R.id.special_des_layout).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.buy_tips_line).visibility = View.GONE
                }

                // 更新角标列表
                mAvatardapter?.let {
                    // Replaces the adapter's contents with a snapshot copy of the variant list,
                    // then redraws the whole list.
                    it.data.clear()

                    val skuListImmutable = mSpuBean?.data?.skuList
                    var skuListMutable: List<AvatarMallSpuBean.DataBean.SkuBean>? = null
                    if(skuListImmutable != null) {
                        skuListMutable = skuListImmutable.toList()
                    }
                    it.addData(skuListMutable)
                    it.notifyDataSetChanged()
                }

                // 滚动到选中的角标
                if (firstGoodsId != -1)
                    // Without braces, this `if` covers the whole posted scroll. Posting delays the
                    // scroll until the list has laid out the new data, then moves to `mSelectPos`.
                    requireView().findViewById<HorizontalRecyclerView>(R.id.avatar_choose_recycler)
                        .post {

                            requireView().findViewById<HorizontalRecyclerView>(R.id.avatar_choose_recycler)
                                .smoothScrollToPosition(mSelectPos)
                        }
            }
        }

        // The artist row depends only on the current variant's tag name, so it updates even when
        // the item data is null.
        val tagName = mCurrentSkuBean?.tagName
        if (tagName.isNullOrBlank()) {
            requireView().findViewById<LinearLayout>(R.id.ll_artist).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_artist).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_artist_name).text =
                mCurrentSkuBean?.tagName
        }

        // Always runs last, so covers are rebuilt from `mCoverViewSrcList` on every redraw.
        initViewPager()
    }

    /**
     * Rebuilds one page view per cover URL and installs a looping adapter. It returns early with
     * no adapter change when there are no covers.
     */
    private fun initViewPager() {
        mCoverViewList.clear()
        mCoverImgNumber = mCoverViewSrcList.size
        // With two covers, adjacent positions p-1 and p+1 would map to the same View. With
        // offscreenPageLimit 1 both neighbours are kept, so the list is padded to A, B, A, B to
        // give four distinct views.
        if (mCoverViewSrcList.size == 2) {
            mCoverViewSrcList.add(mCoverViewSrcList[0])
            mCoverViewSrcList.add(mCoverViewSrcList[1])
        }
        for (coverSrc in mCoverViewSrcList) {
            val bigImageLayout: View =
                mInflater.inflate(R.layout.avatar_detail_image_layout, null, false)
            mCoverViewList.add(bigImageLayout)
        }
        if (mCoverViewSrcList.size < 1) {
            return
        }
        mCoverPagerAdapter = CoverPagerAdapter()

        requireView().findViewById<FixBugViewpager>(R.id.avatar_view_pager).adapter =
            mCoverPagerAdapter
        mCoverPagerAdapter!!.notifyDataSetChanged()
        requireView().findViewById<FixBugViewpager>(R.id.avatar_view_pager).offscreenPageLimit = 1
        // Starts deep inside the Int.MAX_VALUE range so the user can also swipe backwards. A
        // multiple of the view count maps to page 0; for example, 4 views gives 2000, and 2000 % 4
        // = 0.
        val mCoverInitIndex = if (mCoverViewList.size > 1) mCoverViewList.size * 500 else 0
        requireView().findViewById<FixBugViewpager>(R.id.avatar_view_pager)
            .setCurrentItem(mCoverInitIndex)
        requireView().findViewById<TextView>(R.id.avatar_view_pager_position).text = "1/$mCoverImgNumber"
        // Loads every page's image up front, since pages are reused rather than created per
        // position.
        for (i in mCoverViewList.indices) {
            showImage(mCoverViewList[i], i)
        }
        if (mCoverViewList.size > 1) {
            requireView().findViewById<TextView>(R.id.avatar_view_pager_position).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.avatar_view_pager_position).visibility =
                View.GONE
        }
        // Added on each rebuild, alongside any listeners from earlier calls.
        requireView().findViewById<FixBugViewpager>(R.id.avatar_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Maps the endless position back to a real cover. For example, with 4 views and 2
                // real covers, position 2003 gives pos 3, showPos 1, and the label "2/2".
                override fun onPageSelected(position: Int) {
                    val pos: Int = position % mCoverViewList.size
                    if (pos < mCoverViewList.size) {
                        var showPos: Int = pos
                        if (mCoverImgNumber > 0) {
                            showPos = pos % mCoverImgNumber
                        }
                        requireView().findViewById<TextView>(R.id.avatar_view_pager_position).text =
                            "${showPos + 1}/$mCoverImgNumber"
                    }
                }

                // Turns off pull-to-refresh while the carousel is being dragged, so a sideways
                // swipe is not taken as a refresh. It is turned back on once the pager settles.
                override fun onPageScrollStateChanged(state: Int) {
                    if (mSwipeRefreshLayout != null) {
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            mSwipeRefreshLayout.isEnabled = false
                        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                            mSwipeRefreshLayout.isEnabled = true
                        }
                    }
                }
            })
        requireView().findViewById<FixBugViewpager>(R.id.avatar_view_pager).adapter =
            mCoverPagerAdapter
    }

    /**
     * Skips indexes past the URL list. `index % mCoverImgNumber` maps padded copies back to the
     * originals, so index 2 of the A, B, A, B list loads cover 0.
     */
    private fun showImage(bigLayout: View?, index: Int) {
        if (bigLayout == null || mCoverViewSrcList.size <= index) {
            return
        }
        val coverImg: ImageView = bigLayout.findViewById(R.id.image)
        context?.let {
            ImageLoadManager.getInstance()
                .loadGameCover(0, this, mCoverViewSrcList[index % mCoverImgNumber], coverImg)
        }
    }

    /**
     * A finished single purchase reloads data the same way as a cart purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(buyAvatarSuccessEvent: BuyAvatarSuccessEvent?) {
        loadSpuData(mSpuId)
        loadMallConfig()
    }

    /**
     * Without login it starts the login flow and passes a callback that reloads the item. With
     * login, it prepares the item data and opens the buy dialog for the current variant.
     */
    internal fun clickBuyBtn() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, Runnable { loadSpuData(mSpuId) })
        } else {
            activity?.let {
                // Copies the live countdown into the bean so the dialog gets the time left now,
                // not the time at load.
                mSpuBean?.data?.leftTime = titokLeftTime

                // 初始化选中角标
                mSpuBean?.data?.skuList?.let { skuList ->
                    for (bean in skuList) {
                        val skuId: Int? = bean.id
                        // Only the variant whose id equals the current one gets both flags. A null
                        // id or no current variant leaves every variant unselected.
                        if (skuId!=null && mCurrentSkuBean != null && skuId == mCurrentSkuBean!!.id) {
                            bean.selected = true
                            bean.dialogSelected = true
                        } else {
                            bean.selected = false
                            bean.dialogSelected = false
                        }
                    }
                }

                val buyAvatarDialog =
                    BuyAvatarDialog(
                        it,
                        mSpuBean,
                        mCurrentSkuBean,
                        mSelectPos,
                        useFirst,
                        mPageParamBean
                    )
                buyAvatarDialog.show()
            }
        }
    }


    /**
     * Endless carousel adapter that serves the shared views from `mCoverViewList` by position
     * modulo their count.
     */
    inner class CoverPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // Zero or one page is shown as is. More pages report Int.MAX_VALUE to allow endless
            // swiping.
            return if (mCoverViewList.size <= 1) mCoverViewList.size else Int.MAX_VALUE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Left empty because the views live in `mCoverViewList` and are detached in
         * `instantiateItem` when reused.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var bigImageContainer: View?
            try {
                if (mCoverViewList.size > 0) {
                    bigImageContainer = mCoverViewList[position % mCoverViewList.size]
                    // A view can have only one parent, so a reused page is removed from the pager
                    // before being added again.
                    if (container === bigImageContainer.parent) {
                        container.removeView(bigImageContainer)
                    }
                    container.addView(bigImageContainer)
                    return bigImageContainer
                }
            } catch (e: Exception) {
            }
            // The fallback for an empty list or a failure is a plain object that matches no view
            // in `isViewFromObject`.
            return Any()
        }
    }

    /**
     * Adapter for the horizontal variant chooser, with no header, footer or paging.
     */
    inner class AvatarSkuAdapter(
        context: Context?
    ) :
        BasePageRecyclerViewAdapter<AvatarMallSpuBean.DataBean.SkuBean>(context) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            val layout = mInflater.inflate(R.layout.avatar_mall_detail_item, parent, false)
            return AvatarItemViewHolder(layout)
        }



        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Binding stops once the fragment is gone, because binding loads images against the
            // fragment.
            if(!this@AvatarMallDetailFragment.isAdded || this@AvatarMallDetailFragment.isDetached || this@AvatarMallDetailFragment.activity == null) {
                return
            }
            if (mAdapterData == null || mAdapterData.size <= position) {
                return
            }
            val avatarMallListBean: AvatarMallSpuBean.DataBean.SkuBean? =
                mAdapterData[position]!!
            (holder as AvatarItemViewHolder).bindView(avatarMallListBean, position)
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun loadMore() {}
    }

    /**
     * Holder for one variant thumbnail. It exposes the fragment so the click listener it is given
     * can reach it.
     */
    inner class AvatarItemViewHolder(view: View) : BaseRecyclerViewHolder(view) {
        val fragment: AvatarMallDetailFragment get() = this@AvatarMallDetailFragment
        fun bindView(avatarMallListBean: AvatarMallSpuBean.DataBean.SkuBean?, pos: Int) {
            if (avatarMallListBean == null || mView == null || !this@AvatarMallDetailFragment.isAdded) {
                return
            }
            val borderView: View = itemView.findViewById(R.id.avatar_image_select)
            // The selection border follows the bean's `selected` flag, which `clickBuyBtn` also
            // sets.
            if (avatarMallListBean.selected) {
                borderView.visibility = View.VISIBLE
            } else {
                borderView.visibility = View.GONE
            }
            val avatarView: ImageView = itemView.findViewById(R.id.avatar_image)
            this@AvatarMallDetailFragment.context?.let {
                ImageLoadManager.getInstance().loadBoxCover(
                    2,
                    this@AvatarMallDetailFragment,
                    avatarMallListBean.previewUrl,
                    avatarView
                )
            }
            // The listener receives the holder, the variant and its position, so it can work with
            // the fragment through the holder.
            itemView.setOnClickListener(
                AvatarItemClickListener(
                    this,
                    avatarMallListBean,
                    pos
                )
            )
        }
    }

}
