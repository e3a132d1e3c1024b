/*
 * Shows the result of buying an avatar item: a preview of the avatar composited with one of the
 * user's watermarks, a horizontal picker for changing the watermark, and a button that downloads
 * the full picture or opens the order list. onCreate sets up the window, the two load listeners,
 * the picker and the buttons, then starts loadOwnerWatermasks, which fetches the owned watermarks
 * off the main thread. It then returns to the main thread to pick the starting watermark, request
 * a thumbnail composite and fill the picker. mCurrentWatermask and each item's selected flag are
 * shared by the loader, the item click handler and the download button, so they all composite with
 * the same watermark.
 */
package com.netease.avg.a13.fragment.avatarmall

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.UserOwnerWatermaskBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.fragment.mall.MallOrderListFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mSkuBean supplies the goods id sent with every composite request. mWatermaskId picks the
 * watermark selected first: 0 means the first owned one, anything else means the owned one with
 * that id.
 */
class BuyAvatarSuccessDialog(
    private val mContext: Activity,
    private val mSkuBean: AvatarMallSpuBean.DataBean.SkuBean?,
    private val mWatermaskId: Int
) :
    Dialog(mContext) {
    /**
     * Created empty in onCreate and filled once, when the owned-watermark response arrives.
     */
    var mWatermaskdapter: ChooseWatermaskAdapter? = null
    /**
     * Holds the watermark whose id is sent as watermarkGoodsId. It stays null until
     * loadOwnerWatermasks has a successful response, and item clicks replace it.
     */
    private var mCurrentWatermask: UserOwnerWatermaskBean.DataBean? = null
    protected var mInflater: LayoutInflater? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Used for thumbnail previews. Success reveals the panel (only the first time) and hides the
     * loading indicator. Failure shows a toast and also hides the indicator.
     */
    var listener: ImageLoadManager.LoadMallComposePicListener? = null
    /**
     * Used for the full-size download. It only reports failure; success does nothing here.
     */
    var downLoadListener: ImageLoadManager.LoadMallComposePicListener? = null
    /**
     * Turns true after the first successful preview, so the panel reveal and avatar size pinning
     * run only once.
     */
    var isFirstResume = false

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android needs window features requested before setContentView; asking afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.buy_avatar_success_dialog_layout)
        val wm = mContext
            .getWindowManager()
        val d = wm.defaultDisplay
        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        // Clears the window's own background so only the dialog layout draws.
        dialogWindow?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        dialogWindow?.attributes = lp
        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun success() {
                if (!isFirstResume) {
                    findViewById<RelativeLayout>(R.id.download_dialog_panel).visibility = View.VISIBLE
                    // Pin the avatar view to its measured size once the panel is shown
                    findViewById<RoundImageView>(R.id.iv_avatar_sku).postDelayed(object : Runnable {
                        override fun run() {
                            // The 100 ms delay lets a layout pass run after the panel turns
                            // visible, so width and height are measured values. Copying them into
                            // the layout params fixes the view's size for later images loaded into
                            // it.
                            val layoutParams = findViewById<RoundImageView>(R.id.iv_avatar_sku)
                                .layoutParams as RelativeLayout.LayoutParams
                            layoutParams.width = findViewById<RoundImageView>(R.id.iv_avatar_sku).width
                            layoutParams.height = findViewById<RoundImageView>(R.id.iv_avatar_sku).height
                            findViewById<RoundImageView>(R.id.iv_avatar_sku).layoutParams = layoutParams
                        }
                    }, 100)
                }
                isFirstResume = true
                DialogHelper.getInstance().dismiss(findViewById<ImageView>(R.id.loading_image))
            }

            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(findViewById<ImageView>(R.id.loading_image))
            }
        }
        downLoadListener = object : ImageLoadManager.LoadMallComposePicListener {
            // Nothing happens on a successful download.
            override fun success() {

            }

            override fun fail() {
                ToastUtil.getInstance().toast("下载失败")
            }
        }

        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager?.orientation = RecyclerView.HORIZONTAL
        mWatermaskdapter = ChooseWatermaskAdapter(mContext)
        val recycler = findViewById<HorizontalRecyclerView>(R.id.watermask_choose_recycler)
        recycler.layoutManager = mLinearLayoutManager
        recycler.adapter = mWatermaskdapter


        // With more than one goods entry (for example, 2) the button opens the order list. With
        // one entry, or a null list, it downloads the single composite.
        if (mSkuBean?.goodsList != null && mSkuBean?.goodsList?.size!! > 1) {
            findViewById<TextView>(R.id.btn_download_avatar).text = "去查看"
        } else {
            findViewById<TextView>(R.id.btn_download_avatar).text = "下载"
        }
        findViewById<TextView>(R.id.btn_download_avatar).setOnClickListener {
            if (mSkuBean?.goodsList != null && mSkuBean?.goodsList?.size!! > 1) {
                val fragment = MallOrderListFragment()
                A13FragmentManager.getInstance().startActivity(mContext, fragment)
            } else {
                DialogHelper.getInstance().show(mContext, 1, 200)
                val params: HashMap<String, String> = HashMap()
                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                // isThumbnail "0" asks for the full picture; the preview requests send "1".
                params["isThumbnail"] = "0"
                params["useDefaultInfo"] = "0"
                // The download request runs on the IO dispatcher so the click handler returns at
                // once.
                GlobalScope.launch(Dispatchers.IO) {
                    ImageLoadManager.getInstance()
                        .loadMallComposePic(
                            mContext,
                            "http://portal.example/avg-portal-api/mall/watermark/composite/avatar",
                            params,
                            findViewById<RoundImageView>(R.id.iv_avatar_sku),
                            true,
                            downLoadListener
                        )
                }
            }
        }
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_sku_name))
        findViewById<TextView>(R.id.tv_sku_name).text =  mSkuBean?.name
        findViewById<ImageView>(R.id.ic_close).setOnClickListener {
            dismiss()
        }
        findViewById<LinearLayout>(R.id.ll_tips).setOnClickListener {
            AvatarTipsDialog(mContext).show()
        }

        // The request is asynchronous, so its response lands after the next line has hidden the
        // panel. The panel stays hidden until the first preview succeeds. INVISIBLE, unlike GONE,
        // still lays the panel out.
        loadOwnerWatermasks()
        findViewById<RelativeLayout>(R.id.download_dialog_panel).visibility = View.INVISIBLE
        // Goods type 1 gets a transparent background behind the avatar. Every other type gets a
        // rounded gray one.
        if (mSkuBean?.goodsType == 1) {
            findViewById<RoundImageView>(R.id.iv_avatar_sku).setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
        } else {
            findViewById<RoundImageView>(R.id.iv_avatar_sku).setBackgroundResource(R.drawable.bg_color_605e60_radius_11)
        }
    }

    private fun loadOwnerWatermasks() {
        // The callback may run off the main thread, so all view work below is posted to
        // Dispatchers.Main.
        GlobalScope.launch(Dispatchers.IO) {
            val params: HashMap<String, String> = HashMap()
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/mall/user/watermark", params, object : ResultCallback<UserOwnerWatermaskBean?>() {
                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast(info)
                }

                override fun onResponse(response: UserOwnerWatermaskBean?) {
                    // Only a response whose state code equals Constant.NORMAL_CODE is treated as
                    // success. Anything else goes to the error branch.
                    if (response != null && response.state != null && response.state.code == Constant.NORMAL_CODE) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // The dialog may be closed before the response arrives, and then none
                            // of its views are touched.
                            if (!isShowing) {
                                return@launch
                            }
                            // With mWatermaskId 0 the first owned watermark is chosen, or null if
                            // the list is empty. With, say, 7 it is the entry whose id is 7.
                            mCurrentWatermask = if (mWatermaskId == 0) {
                                response.data?.firstOrNull()
                            } else {
                                response.data?.first { it.id == mWatermaskId }
                            }
                            // indexOf gives -1 when nothing matches, so scrolling happens only for
                            // a real position.
                            val position = response.data?.indexOf(mCurrentWatermask)
                            if (position != null && position >= 0) {
                                findViewById<HorizontalRecyclerView>(R.id.watermask_choose_recycler).smoothScrollToPosition(
                                    position
                                )
                            }
                            val params: HashMap<String, String> = HashMap()
                            params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                            params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                            params["isThumbnail"] = "1"
                            params["useDefaultInfo"] = "0"
                            // The loading indicator shown here is hidden by listener on success or
                            // on failure.
                            DialogHelper.getInstance().show(mContext, findViewById<ImageView>(R.id.loading_image), 200)
                            ImageLoadManager.getInstance().loadVariableMallComposePic(mContext,
                                "http://portal.example/avg-portal-api/mall/watermark/composite/avatar",
                                params,
                                findViewById<RoundImageView>(R.id.iv_avatar_sku),
                                listener
                            )
                            // The flag is set before the adapter gets its data, so the first bind
                            // already highlights the starting watermark.
                            mCurrentWatermask?.selected = true
                            mWatermaskdapter?.let {
                                // An empty or null list hides the whole chooser row. The adapter
                                // still receives the data.
                                if (response.data == null || response.data.isEmpty()) {
                                    findViewById<LinearLayout>(R.id.watermask_choose_layout).visibility = View.GONE
                                }
                                it.addData(response.data)
                                it.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // The server message is shown only when the response and its state exist;
                        // otherwise nothing is shown.
                        GlobalScope.launch(Dispatchers.Main) {
                            if (response != null && response.state != null) {
                                ToastUtil.getInstance().toast(response.state.message)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * An inner class, so binding and clicks can read and change the dialog's selection state and
     * views.
     */
    inner class ChooseWatermaskItemViewHolder(view: View) : BaseRecyclerViewHolder(view) {

        fun bindView(bean: UserOwnerWatermaskBean.DataBean?, position: Int) {
            if (bean != null && mView != null) {
                val avatarImageSelect = itemView.findViewById<View>(R.id.avatar_image_select)
                val tvName = itemView.findViewById<TextView>(R.id.tv_name)
                // Marquee scrolling in a single-line TextView runs only while the view is
                // selected, hence isSelected and focusability on the highlighted item. Others end
                // with an ellipsis.
                if (bean.selected) {
                    avatarImageSelect.visibility = View.VISIBLE
                    tvName.setTextColor(Color.parseColor("#FF7CC0"))
                    tvName.ellipsize = TextUtils.TruncateAt.MARQUEE
                    tvName.setSingleLine(true)
                    tvName.isSelected = true
                    tvName.isFocusable = true
                    tvName.isFocusableInTouchMode = true
                } else {
                    avatarImageSelect.visibility = View.GONE
                    tvName.setTextColor(Color.parseColor("#333333"))
                    tvName.ellipsize = TextUtils.TruncateAt.END
                    tvName.setSingleLine(true)
                }
                val avatarImage = itemView.findViewById<ImageView>(R.id.avatar_image)
                if (context != null) {
                    ImageLoadManager.getInstance().loadBoxCover(2, mContext, bean.previewUrl, avatarImage)
                }
                tvName.text = bean.name
                // Clears the old selection before marking this one, so at most one item is
                // highlighted. Every row is then rebound, and a new thumbnail is requested with
                // this watermark's id.
                itemView.setOnClickListener {
                    mCurrentWatermask?.selected = false
                    mCurrentWatermask = bean
                    bean.selected = true
                    mWatermaskdapter?.notifyDataSetChanged()
                    val params: HashMap<String, String> = HashMap()
                    params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                    params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                    params["isThumbnail"] = "1"
                    params["useDefaultInfo"] = "0"
                    DialogHelper.getInstance().show(mContext, findViewById<ImageView>(R.id.loading_image), 200)
                    ImageLoadManager.getInstance().loadMallComposePic(mContext,
                        "http://portal.example/avg-portal-api/mall/watermark/composite/avatar",
                        params,
                        findViewById<RoundImageView>(R.id.iv_avatar_sku),
                        false,
                        listener
                    )
                }
            }
        }
    }

    /**
     * A single fixed page of watermarks with no header, footer or paging. loadMore is left empty
     * to match.
     */
    inner class ChooseWatermaskAdapter(context: Context?) :
        BasePageRecyclerViewAdapter<UserOwnerWatermaskBean.DataBean>(context) {

        override fun hasHeader(): Boolean {
            return false
        }

        override fun hasFooter(): Boolean {
            return false
        }

        override fun hasMore(): Boolean {
            return false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
            val view = mInflater.inflate(
                R.layout.choose_small_watermask_mall_detail_item,
                parent,
                false
            )
            return ChooseWatermaskItemViewHolder(
                view
            )
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            mAdapterData?.let {
                // The bounds check skips binding when the position lies beyond the current data.
                if (it.size > position) {
                    val shopNewBean = mAdapterData[position]!!
                    (holder as ChooseWatermaskItemViewHolder).bindView(shopNewBean, position)
                }
            }
        }

        override fun loadMore() {

        }

    }

    override fun show() {
        super.show()
    }
}
