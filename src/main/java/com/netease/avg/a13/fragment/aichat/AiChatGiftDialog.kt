/*
 * A bottom-anchored gift picker for an AI chat role that lists gifts, lets the user choose one and
 * a quantity of 1, 10 or 100, and buys it. Gifts passed to the constructor fill the grid first,
 * and the server gift list then replaces them. Tapping send first passes a real-name check, then a
 * local balance check that either opens recharge or posts a pay order. The order is then polled
 * through the recursive suspend function until it succeeds, fails or runs out of attempts. The
 * selected gift, the quantity, the poll counter and the loading dialog are shared by the click
 * handlers, the network callbacks and the coroutines they launch.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AiChaGiftsBean
import com.netease.avg.a13.bean.AiChatCoinBean
import com.netease.avg.a13.bean.AiGiftOrderResultBean
import com.netease.avg.a13.bean.AiPayGiftBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.OrderStatusBean
import com.netease.avg.a13.bean.UserInfoBean
import com.netease.avg.a13.event.AiChatGiftPayEvent
import com.netease.avg.a13.fragment.avatarmall.AvatarPayFailDialog
import com.netease.avg.a13.fragment.usercenter.RechargeFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.AppTokenUtil
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.sdk.bean.RealNameAuthInfo
import com.netease.avg.sdk.view.RealNameAuthDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.iwf.photopicker.widget.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Holds the game and role ids that every gift URL is built from. The constructor list gives an
 * immediate first selection before the server list arrives. mPowerNum and mCoinICon are stored but
 * not read anywhere in this class.
 */
class AiChatGiftDialog constructor(
        private val mContext: Activity,
        private val mList: List<AiChaGiftsBean.DataBean.ListBean>?,
        private val mTitle: String?,
        private val mPowerNum: Int,
        private val mCoinICon: String?,
        private val mGameId: Int,
        private val mRoleId: Int
) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    private var mGiftLayoutManager: StaggeredGridLayoutManager? = null
    private var mGiftAdapter: GiftAdapter? = null
    /**
     * The single selected gift. Its select flag is kept true while every previously selected bean
     * is reset to false, so at most one grid item is highlighted at a time.
     */
    private var mSelectGift: AiChaGiftsBean.DataBean.ListBean? = null
    /**
     * The quantity sent with the pay order. Only 1, 10 or 100 are ever stored, because
     * selectGiftCount maps any other argument to 1.
     */
    private var mGiftCount: Int = 1
    private var mRealNameAuthDialog: RealNameAuthDialog? = null
    /**
     * Created lazily on the first purchase and reused. It stays visible from the moment the order
     * is posted until a pay callback or an order-status callback dismisses it.
     */
    private var buyLoadingDialog: LoadingDialog? = null

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Sets up a full-width, wrap-height window pinned to the bottom with a transparent background
     * and no title. It then fills the grid, starts the server fetch and wires the quantity, send,
     * coin and title-bar handlers.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // 背景遮罩时是否可以点击关闭窗口
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_ai_chat_gift_layout)

        //获取屏幕尺寸
        val wm = mContext.windowManager
        val d = wm.defaultDisplay
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = lp

        // Uses three columns, so the six-gift cap applied below always fits in at most two rows.
        mGiftAdapter = GiftAdapter(mContext)
        mGiftLayoutManager= StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        findViewById<RecyclerView>(R.id.ai_chat_panel).layoutManager = mGiftLayoutManager
        findViewById<RecyclerView>(R.id.ai_chat_panel).adapter = mGiftAdapter

        // Runs asynchronously, so the constructor list below is shown first. It is later cleared
        // and replaced if the server answers with data.
        getAiChatGifts(mGameId, mRoleId)

        // Preselects the first gift so that tapping send works even if the user never touches the
        // grid.
        if(!mList.isNullOrEmpty()) {
            mSelectGift = mList[0]
            mSelectGift?.select = true
        }
        if(mList != null) {
            // Only the first six gifts are shown. For example, a list of 9 adds items 0 to 5, and
            // a list of 4 adds all four.
            if(mList.size > 6) {
                mGiftAdapter!!.addData(mList.subList(0,6))
            } else {
                mGiftAdapter!!.addData(mList)
            }
        }

        // Tapping the outer panel closes the dialog.
        findViewById<RelativeLayout>(R.id.gift_panel).setOnClickListener {
            this.dismiss()
        }
        
        findViewById<TextView>(R.id.send_gift).setOnClickListener {
            ToastUtil.getInstance().toast("点击赠送")
        }

        findViewById<TextView>(R.id.ai_chat_gift_title).text = mTitle

        // This registration replaces the toast listener set a few lines above, because a view
        // keeps only one click listener.
        findViewById<TextView>(R.id.send_gift).setOnClickListener {
            if(mSelectGift == null) {
                ToastUtil.getInstance().toast("请选择一个礼物~")
                return@setOnClickListener
            }

            // The purchase body runs only after the server confirms a certificate number.
            // Otherwise the user gets the real-name dialog or nothing happens.
            beforeRealNameCheck {
                if(buyLoadingDialog == null) {
                    buyLoadingDialog = LoadingDialog(mContext)
                }
                // Spendable balance is coin plus creditTotal / 10 in integer division. For
                // example, coin 50 and creditTotal 35 give 50 + 3 = 53, and a gift priced 6 with
                // quantity 10 costs 60, so recharge opens instead of a purchase. When no user bean
                // is loaded, the balance check is skipped and the order is posted.
                if (AppConfig.sUserBean != null && (AppConfig.sUserBean.coin + AppConfig.sUserBean.creditTotal / 10) < mSelectGift!!.price * mGiftCount) {
                    A13FragmentManager.getInstance().startRechargeActivity(context, RechargeFragment(AppConfig.sUserBean.coin))
                } else {
                    buyLoadingDialog?.show()
                    buyLoadingDialog?.setMessage("购买中...")
                    payAiChatGifts(mSelectGift?.id!!, mGameId, mRoleId, mGiftCount)
                }
            }
        }

        // Draws the initial quantity state as 1. It must run after setContentView because it looks
        // up views.
        selectGiftCount()

        findViewById<TextView>(R.id.tv_gift_1).setOnClickListener {
            selectGiftCount(1)
        }

        findViewById<TextView>(R.id.tv_gift_10).setOnClickListener {
            selectGiftCount(10)
        }

        findViewById<TextView>(R.id.tv_gift_100).setOnClickListener {
            selectGiftCount(100)
        }

        // Shows the cached coin count. It is refreshed again after a successful purchase by
        // getAiChatCoin.
        if(AppConfig.sUserBean != null) {
            findViewById<TextView>(R.id.tv_coin_num).text = "" + AppConfig.sUserBean.coin
        }

        findViewById<LinearLayout>(R.id.ll_top_title).setOnClickListener {
            CommonUtil.gotoUrl(mContext, "https://portal.example/m/noNavPage/school/course/911", 0, null)
        }

        // Falls back to 0 coins for the recharge page when no user bean is loaded.
        findViewById<LinearLayout>(R.id.coin_panel).setOnClickListener {
            A13FragmentManager.getInstance().startRechargeActivity(context, RechargeFragment(AppConfig.sUserBean?.coin ?: 0))
        }
    }

    /**
     * Stores the quantity, highlights the matching button and greys the other two. Any value other
     * than 10 or 100 is treated as 1. It also refreshes the intimacy label for the current gift.
     */
    fun selectGiftCount(count: Int = 1) {
        if(count == 10) {
            mGiftCount = 10
            findViewById<TextView>(R.id.tv_gift_10).setTextColor(Color.parseColor("#FF7CC0"))
            findViewById<TextView>(R.id.tv_gift_10).setBackgroundResource(R.drawable.bg_theme_color_stroke_19)

            findViewById<TextView>(R.id.tv_gift_1).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_gift_1).setBackgroundResource(R.drawable.bg_99_color_stroke_19)

            findViewById<TextView>(R.id.tv_gift_100).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_gift_100).setBackgroundResource(R.drawable.bg_99_color_stroke_19)
        } else if(count == 100){
            mGiftCount = 100
            findViewById<TextView>(R.id.tv_gift_100).setTextColor(Color.parseColor("#FF7CC0"))
            findViewById<TextView>(R.id.tv_gift_100).setBackgroundResource(R.drawable.bg_theme_color_stroke_19)

            findViewById<TextView>(R.id.tv_gift_10).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_gift_10).setBackgroundResource(R.drawable.bg_99_color_stroke_19)

            findViewById<TextView>(R.id.tv_gift_1).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_gift_1).setBackgroundResource(R.drawable.bg_99_color_stroke_19)
        } else {
            mGiftCount = 1
            findViewById<TextView>(R.id.tv_gift_1).setTextColor(Color.parseColor("#FF7CC0"))
            findViewById<TextView>(R.id.tv_gift_1).setBackgroundResource(R.drawable.bg_theme_color_stroke_19)

            findViewById<TextView>(R.id.tv_gift_10).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_gift_10).setBackgroundResource(R.drawable.bg_99_color_stroke_19)

            findViewById<TextView>(R.id.tv_gift_100).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_gift_100).setBackgroundResource(R.drawable.bg_99_color_stroke_19)
        }
        // Intimacy shown is the per-gift value times the quantity. For example, intimacy 5 with
        // quantity 10 shows "+50". With no gift selected, the label is left unchanged.
        mSelectGift?.let {
            findViewById<TextView>(R.id.tv_intimacy_num).text = "+" + it.intimacy * mGiftCount
        }
    }

    /**
     * Binds one gift cell. Its click handler moves the dialog-wide selection, so it is an inner
     * class that reads and writes the dialog's fields.
     */
    inner class GiftItemViewHolder constructor(itemView: View) : BaseRecyclerViewHolder(itemView) {

        init {
            mView = itemView
        }

        fun bindView(bean: AiChaGiftsBean.DataBean.ListBean?, index : Int) {
            val giftImage = mView.findViewById<ImageView>(R.id.ai_chat_gift_item)
            ImageLoadManager.getInstance().loadBoxCover(1, mContext, bean?.icon, giftImage)
            mView.findViewById<TextView>(R.id.item_gift_name).text = bean?.name
            mView.findViewById<TextView>(R.id.tv_gift_price).text = "" + bean?.price

            mView.findViewById<RelativeLayout>(R.id.content).run {
                // The background reflects the bean's own select flag, so the highlight survives
                // recycling as long as the flags are kept consistent.
                if(bean!!.select) {
                    setBackgroundResource(R.drawable.bg_ai_gift_f8f8f8_radius_5)
                } else {
                    setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }

            // Clears the old gift's flag before marking the new one, then redraws the whole grid
            // so the old cell loses its highlight.
            mView.setOnClickListener {
                mSelectGift?.select = false
                mSelectGift = bean
                mSelectGift?.select = true
                mGiftAdapter?.notifyDataSetChanged()
                // Switching gifts always resets the quantity to 1. The intimacy label is then
                // based on the new gift times 1.
                selectGiftCount(1)

                findViewById<TextView>(R.id.tv_intimacy_num).text = "+" + bean!!.intimacy * mGiftCount
            }

        }
    }

    /**
     * A fixed, non-paged adapter. Header, footer and load-more are all disabled, so every position
     * maps directly to a gift in mAdapterData.
     */
    inner class GiftAdapter constructor(context: Context) : BasePageRecyclerViewAdapter<AiChaGiftsBean.DataBean.ListBean>(context) {

        /**
         * With hasHeader, hasMore and hasFooter all false, every branch except the last is
         * skipped, and the count equals the number of gifts.
         */
        override fun getItemCount(): Int {
            return if (mAdapterData.size != 0 && hasHeader() && hasMore()) {
                mAdapterData.size + 2
            } else if (mAdapterData.size != 0 && hasMore()) {
                mAdapterData.size + 1
            } else if (mAdapterData.size != 0 && hasFooter()) {
                mAdapterData.size + 1
            } else if (hasHeader()) {
                mAdapterData.size + 1
            } else if (hasFooter()) {
                mAdapterData.size + 1
            } else {
                mAdapterData.size
            }
        }

        /**
         * Because hasFooter and hasMore return false, every position resolves to TYPE_ITEM.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                if (hasFooter() && mAdapterData?.size == 0) {
                    return TYPE_FOOTER
                }
            } else if (position == itemCount - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE
                } else if (hasFooter()) {
                    return TYPE_FOOTER
                }
            }

            return TYPE_ITEM
        }

        /**
         * Only gift holders are bound. The position indexes mAdapterData directly because no
         * header shifts it.
         */
        override fun onBindViewHolder(holder1: BaseRecyclerViewHolder, position: Int) {
            when (holder1) {
                is GiftItemViewHolder -> {
                    val questionBean = mAdapterData[position]!!
                    holder1.bindView(questionBean, position)
                }
            }
        }

        /**
         * Ignores the view type and always inflates a gift cell, which matches getItemViewType
         * never returning anything else.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseRecyclerViewHolder {
            return when (type) {
                else -> {
                    return GiftItemViewHolder(mInflater.inflate(
                            R.layout.ai_chat_gift_item_layout, parent, false))
                }
            }
        }

        override fun loadMore() {
        }

        /**
         * Returning false here disables the loading row and paging. loadMore above is therefore
         * never needed.
         */
        override fun hasMore(): Boolean {
            return false
        }

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }
    }

    /**
     * Fetches the role's gift list. On success it replaces the grid contents, reselects the first
     * gift and sets the title to the server hint. Failures and empty responses leave the current
     * list untouched.
     */
    private fun getAiChatGifts(gameId: Int, roleId: Int) {
        val api = "https://portal.example/avg-portal-api/game/$gameId/role/$roleId/gift"
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(api, params, object : ResultCallback<AiChaGiftsBean>() {
            override fun onResponse(bean: AiChaGiftsBean?) {
                if(bean == null || bean.data == null) return
                // All adapter and view changes happen on the main dispatcher inside this launched
                // coroutine.
                GlobalScope.launch (Dispatchers.Main) {
                    // Clearing before adding prevents the constructor list and the server list
                    // from both showing. Note that mSelectGift is only reassigned when the new
                    // list is non-empty.
                    mGiftAdapter?.clearData()
                    val data = bean.data
                    // An empty server list leaves the grid empty, while mSelectGift may still
                    // point at a gift from the constructor list.
                    if(data.giftList.isNullOrEmpty().not()) {
                        mSelectGift = data.giftList[0]
                        mSelectGift?.select = true
                        if(data.giftList.size > 6) {
                            mGiftAdapter!!.addData(data.giftList.subList(0,6))
                        } else {
                            mGiftAdapter!!.addData(data.giftList)
                        }
                    }
                    findViewById<TextView>(R.id.ai_chat_gift_title).text = data.hint
                }
            }

            override fun onFailure(info: String) {

            }
        })
    }

    /**
     * After a purchase, redraws the coin label when the coin endpoint returns data. The number
     * displayed is read from the shared user bean, not from this response.
     */
    private fun getAiChatCoin() {
        val params = HashMap<String, String>()
        params["gameId"] = "" + mGameId

        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/game/$mGameId/ai-chat/coin",
                params, object : ResultCallback<AiChatCoinBean>() {

            override fun onFailure(info: String) {

            }

            override fun onResponse(bean: AiChatCoinBean?) {
                bean?.let {
                    if (it.data != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Nothing is drawn when no user bean is loaded.
                            AppConfig.sUserBean?.run {
                                findViewById<TextView>(R.id.tv_coin_num).text = "" + this.coin
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Reloads the user profile and copies its coin count into the token store, the brief user bean
     * and the shared user bean. It is called after a successful purchase so that later balance
     * checks see the spent coins.
     */
    private fun getUserInfo() {
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/user/info", params,
                object : ResultCallback<UserInfoBean>() {
                    override fun onFailure(info: String) {}
                    override fun onResponse(bean: UserInfoBean?) {
                        if (bean == null || bean!!.data == null) {
                            return
                        }
                        // Each store gets the same coin value from this response.
                        AppTokenUtil.setMoneyNum(bean!!.data!!.coin)
                        AppConfig.setBriefUserBean(bean!!.data)
                        AppConfig.sUserBean?.let {
                            it.coin = bean!!.data!!.coin
                        }
                    }
                })
    }

    /**
     * Posts the gift order as JSON. The order quantity comes from mGiftCount, not from the count
     * parameter. On success it starts status polling, and on the two special state codes it opens
     * recharge or the role-closed tips dialog.
     */
    private fun payAiChatGifts(id: Int, gameId: Int, roleId: Int, count: Int) {
        val api = "https://portal.example/avg-portal-api/game/$gameId/role/$roleId/gift/pay"
        val bean = AiPayGiftBean()
        bean.id = id
        bean.count = mGiftCount

        // Resets the poll counter so each purchase gets a fresh attempt budget.
        checkNum = 0
        val json = Gson().toJson(bean)
        OkHttpManager.getInstance().postAsyn(api, json, object : ResultCallback<AiGiftOrderResultBean>() {
            override fun onFailure(info: String) {
                GlobalScope.launch (Dispatchers.Main) {
                    buyLoadingDialog?.dismiss()
                    ToastUtil.getInstance().toast(info)
                }
            }

            override fun onResponse(bean: AiGiftOrderResultBean?) {
                // A normal code means the order was created. Polling runs on the IO dispatcher
                // with the returned order id and message id.
                if(bean != null && bean.state != null && bean.state.code == Constant.NORMAL_CODE) {
                    GlobalScope.launch (Dispatchers.IO) {
                        checkNum = 0
                        checkOrderStatus(bean.data?.payOrderId.toString(), bean.data?.msgId!!)
                    }
                } else if(bean != null && bean.state != null && bean.state.code == 523004) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Drops the result if the dialog was closed while the order was in flight.
                        if(isShowing == false) {
                            return@launch
                        }

                        buyLoadingDialog?.dismiss()
                        CommonUtil.loadUserInfo()
                        if (AppConfig.sUserBean == null) {
                            A13FragmentManager.getInstance().startRechargeActivity(context, RechargeFragment(0))
                        } else {
                            A13FragmentManager.getInstance().startRechargeActivity(context, RechargeFragment(AppConfig.sUserBean.coin))
                        }
                    }
                } else if(bean != null && bean.state != null && bean.state.code == 563005) {
                    GlobalScope.launch(Dispatchers.Main) {
                        if(isShowing == false) {
                            return@launch
                        }
                        buyLoadingDialog?.dismiss()

                        if(mRoleCloseDialog == null) {
                            mRoleCloseDialog = AiRoleCloseTipsDialog(mContext)
                        }
                        if (mRoleCloseDialog?.isShowing == false) {
                            mRoleCloseDialog?.show()
                        }
                    }
                } else {
                    GlobalScope.launch (Dispatchers.Main) {
                        buyLoadingDialog?.dismiss()
                        ToastUtil.getInstance().toast(bean?.state?.message)
                    }
                }
            }

        })
    }

    /**
     * Asks the server for the user's real-name status before running the given action. The action
     * runs on the UI thread only when a certificate number is present and the activity is not
     * finishing.
     */
    fun beforeRealNameCheck(runnable: Runnable) {
        val params = HashMap<String, String>()

        com.netease.avg.sdk.net.OkHttpManager.getInstance()
            .getAsyn("https://portal.example/avg-portal-api/user/real-name/authentication",
                params, object : com.netease.avg.sdk.net.ResultCallback<RealNameAuthInfo>() {
                    override fun onResponse(info: RealNameAuthInfo?) {
                        // Requires non-null data with a non-empty certNum. Data present with an
                        // empty certNum matches neither branch, so nothing happens.
                        if (info != null && info.data != null && !TextUtils.isEmpty(info.data.certNum) && !mContext.isFinishing()) {
                            mContext.runOnUiThread(runnable)
                        }
                        // Missing data opens the real-name dialog instead of running the action.
                        // Request failures do nothing.
                        if (info != null && info!!.data == null && !mContext.isFinishing()) {
                            mContext.runOnUiThread(Runnable {
                                // Repeated taps while the auth dialog is open do not stack a
                                // second one.
                                if (mRealNameAuthDialog != null && mRealNameAuthDialog?.isShowing == true) {
                                    return@Runnable
                                }
                                mRealNameAuthDialog = RealNameAuthDialog(mContext, 4, "",null)
                                mRealNameAuthDialog?.show()
                            })
                        }
                    }

                    override fun onFailure(info: String) {}
            })
    }

    /**
     * Counts status polls for the current order. It is reset to 0 when an order is posted and when
     * polling starts.
     */
    var checkNum = 0
    private var mRoleCloseDialog: AiRoleCloseTipsDialog? = null

    // 轮询订单状态，超过20次则判定购买失败
    suspend fun checkOrderStatus(orderID: String, msgId: String) {
        // The counter is pre-incremented, so calls 1 through 19 send a request and the 20th gives
        // up. With 500 ms waits between pending results, that allows at most 19 status requests
        // before the failure dialog is shown.
        if (++checkNum >= 20) {
            GlobalScope.launch(Dispatchers.Main) {
                buyLoadingDialog?.dismiss()
                AvatarPayFailDialog(mContext).show()
            }

            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
            return
        }
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/pay/order/$orderID/status", null,
                object : ResultCallback<OrderStatusBean>() {
                    override fun onFailure(info: String) {
                        GlobalScope.launch(Dispatchers.Main) {
                            buyLoadingDialog?.dismiss()
                            AvatarPayFailDialog(mContext).show()
                        }

                        ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                    }

                    override fun onResponse(bean: OrderStatusBean?) {

                        // A missing body or missing data ends polling immediately as a failure.
                        // The server message is toasted when a state is present.
                        if (bean == null || bean.data == null) {
                            GlobalScope.launch(Dispatchers.Main) {
                                buyLoadingDialog?.dismiss()
                                AvatarPayFailDialog(mContext).show()
                            }

                            if (bean != null && bean.state != null) {
                                ToastUtil.getInstance().toast(bean!!.state!!.message)
                            }
                            return
                        }

                        // Status 1 ends polling. The success handling runs only if the dialog is
                        // still showing.
                        if (bean!!.data!!.status == 1) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // If the dialog was already closed, none of the success steps
                                // below run, including the event post.
                                if(!isShowing) {
                                    return@launch
                                }
                                buyLoadingDialog?.dismiss()
                                ToastUtil.getInstance().toast("购买成功")
                                dismiss()

                                // Refreshes the coin label, broadcasts the message id so listeners
                                // can react to the paid gift, and reloads the user profile.
                                getAiChatCoin()

                                EventBus.getDefault().post(AiChatGiftPayEvent(msgId))
                                getUserInfo()

                            }
                        } else if (bean!!.data!!.status == 0 || bean!!.data!!.status == 2) {
                            GlobalScope.launch (Dispatchers.IO) {
                                delay(500)
                                checkOrderStatus(orderID, msgId)
                            }
                        } else {
                            ToastUtil.getInstance().toastNoVersion("购买失败，请稍后重试")
                            GlobalScope.launch (Dispatchers.Main) {
                                buyLoadingDialog?.dismiss()
                                AvatarPayFailDialog(mContext).show()
                            }
                        }
                    }
                })
    }
}
