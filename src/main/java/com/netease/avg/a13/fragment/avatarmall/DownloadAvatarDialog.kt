/*
 * Shows a purchased avatar SKU as a composite preview with one of the user's watermarks, and lets
 * the user pick another watermark or download the full composite. onCreate wires the window, the
 * horizontal watermark list and two image-load listeners, then hides the panel and download row
 * and calls loadOwnerWatermasks. That load selects the first owned watermark, requests a thumbnail
 * composite into the avatar view and fills the adapter; tapping an item moves the selection and
 * requests a new thumbnail. The download button asks for the composite with isThumbnail "0".
 * mCurrentWatermask, the adapter and isFirstResume are shared by all these paths.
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

import com.netease.avg.a13.R
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter
import com.netease.avg.a13.base.BaseRecyclerViewHolder
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.MallOrderListBean
import com.netease.avg.a13.bean.UserOwnerWatermaskBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * When mSkuBean is null or no watermark is current, the request parameters carry the text "null",
 * because toString is applied to the nullable result.
 */
class DownloadAvatarDialog(private val mContext: Activity, private val mSkuBean: MallOrderListBean.DataBean.ListBean.SkuBean?) : Dialog(mContext) {

    private val mViewList: MutableList<View> = ArrayList()
    protected var mInflater: LayoutInflater? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    var mWatermaskdapter: ChooseWatermaskAdapter? = null
    /**
     * The single watermark whose selected flag is true; its id becomes watermarkGoodsId in every
     * composite request.
     */
    var mCurrentWatermask: UserOwnerWatermaskBean.DataBean? = null

    /**
     * Listener for thumbnail previews from both the initial load and item taps; it reveals the
     * panel on the first success and always dismisses the loading indicator.
     */
    var listener: ImageLoadManager.LoadMallComposePicListener? = null
    /**
     * Stays false until the first preview succeeds, so the panel reveal and size pinning run once.
     */
    var isFirstResume = false
    /**
     * Listener for the download request; only failure is reported to the user.
     */
    var downLoadListener: ImageLoadManager.LoadMallComposePicListener? = null

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.download_avatar_dialog_layout)
        val Manager = mContext.windowManager
        val display = Manager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // Transparent decor background, so only the layout's own shapes are visible around the
        // panel.
        window?.decorView?.setBackgroundColor(0x00000000)
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER
        window?.attributes = attributes
        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        // The adapter is built before loadOwnerWatermasks runs, so the load's callback finds it
        // non-null.
        mWatermaskdapter = ChooseWatermaskAdapter(mContext)

        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(findViewById(R.id.loading_image))
            }

            override fun success() {
                // First success: show the panel, then after 100 ms copy the avatar view's measured
                // width and height into its layout params. This fixes its size in pixels, so later
                // images do not resize it. The panel was INVISIBLE rather than GONE, so the view
                // already has a laid-out size to read.
                if (!isFirstResume) {
                    findViewById<RelativeLayout>(R.id.download_dialog_panel).visibility =
                        View.VISIBLE
                    findViewById<RoundImageView>(R.id.iv_avatar_sku).postDelayed({
                        val layoutParams =
                            findViewById<RoundImageView>(R.id.iv_avatar_sku).layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width =
                            findViewById<RoundImageView>(R.id.iv_avatar_sku).width
                        layoutParams.height =
                            findViewById<RoundImageView>(R.id.iv_avatar_sku).height
                        findViewById<RoundImageView>(R.id.iv_avatar_sku).layoutParams =
                            layoutParams
                    }, 100)
                }
                // Set on every success, so later previews only dismiss the loading indicator.
                isFirstResume = true
                DialogHelper.getInstance().dismiss(findViewById(R.id.loading_image))
            }
        }

        downLoadListener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun fail() {
                ToastUtil.getInstance().toast("下载失败")
            }

            override fun success() {

            }
        }
        findViewById<HorizontalRecyclerView>(R.id.watermask_choose_recycler).layoutManager =
            mLinearLayoutManager
        findViewById<HorizontalRecyclerView>(R.id.watermask_choose_recycler).adapter =
            mWatermaskdapter
        // The full-size request runs in an IO coroutine. It reads mCurrentWatermask at tap time,
        // so it downloads whatever watermark is selected at that moment.
        findViewById<TextView>(R.id.btn_download).setOnClickListener {

            DialogHelper.getInstance().show(mContext, 1, 200)
            val params: HashMap<String, String> = java.util.HashMap()
            params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
            params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
            // "0" requests the full composite; the preview paths send "1".
            params["isThumbnail"] = "0"
            params["useDefaultInfo"] = "0"
            GlobalScope.launch (Dispatchers.IO) {
                ImageLoadManager.getInstance().loadMallComposePic(mContext,"http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, findViewById<RoundImageView>(R.id.iv_avatar_sku),true,downLoadListener)
            }
        }

        findViewById<ImageView>(R.id.ic_close).setOnClickListener {
            dismiss()
        }
        // The title joins the SPU and SKU names with no separator.
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_success_tip))
        findViewById<TextView>(R.id.tv_success_tip).text = mSkuBean?.spuName + mSkuBean?.skuName
        loadOwnerWatermasks()

        findViewById<LinearLayout>(R.id.ll_tips).setOnClickListener {
            AvatarTipsDialog(mContext).show()
        }
        // goodsType 1 gets a transparent background behind the avatar; every other type gets the
        // rounded colored background.
        if (mSkuBean?.goodsType == 1) {
            findViewById<RoundImageView>(R.id.iv_avatar_sku).setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
        } else {
            findViewById<RoundImageView>(R.id.iv_avatar_sku).setBackgroundResource(R.drawable.bg_color_605e60_radius_11)
        }
        // The download row stays hidden until the watermark list has loaded, where it is made
        // visible.
        findViewById<LinearLayout>(R.id.download_ll).visibility = View.GONE
        // INVISIBLE keeps the panel in layout, so its children are measured before the first
        // preview succeeds.
        findViewById<RelativeLayout>(R.id.download_dialog_panel).visibility = View.INVISIBLE
    }

    /**
     * A single, non-paged list: no header, footer or load-more. The whole watermark list arrives
     * through one addData call.
     */
    inner class ChooseWatermaskAdapter(context: Context?) :
        BasePageRecyclerViewAdapter<UserOwnerWatermaskBean.DataBean>(context) {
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
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder {
            val view = mInflater.inflate(
                R.layout.choose_small_watermask_mall_detail_item,
                parent,
                false
            )
            return ChooseWatermaskItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseRecyclerViewHolder, position: Int) {
            // Positions beyond the data are skipped rather than bound.
            if (mAdapterData != null && mAdapterData.size > position) {
                val bean: UserOwnerWatermaskBean.DataBean = mAdapterData.get(position)!!
                (holder as ChooseWatermaskItemViewHolder).bindView(bean, position)
            }
        }
    }

    inner class ChooseWatermaskItemViewHolder(view: View) :
        BaseRecyclerViewHolder(view) {
        fun bindView(bean: UserOwnerWatermaskBean.DataBean?, position: Int) {
            // A null bean or missing holder view leaves the row with its previous content.
            if (bean == null || mView == null) {
                return
            }
            val selectView: View =
                itemView.findViewById(R.id.avatar_image_select)
            val tv_name: TextView =
                itemView.findViewById(R.id.tv_name)
            // Selected rows show the marker and pink text. Marquee scrolling only runs on a
            // single-line TextView that is selected, so isSelected and focusability are set along
            // with the ellipsize mode.
            if (bean.selected) {
                selectView.setVisibility(View.VISIBLE)
                tv_name.setTextColor(Color.parseColor("#FF7CC0"))
                tv_name.setEllipsize(TextUtils.TruncateAt.MARQUEE)
                tv_name.setSingleLine(true)
                tv_name.isSelected = true
                tv_name.setFocusable(true)
                tv_name.setFocusableInTouchMode(true)
            } else {
                // Unselected rows fall back to gray text with an end ellipsis. This also resets
                // rows that RecyclerView recycles from a selected item.
                selectView.setVisibility(View.GONE)
                tv_name.setTextColor(Color.parseColor("#333333"))
                tv_name.setEllipsize(TextUtils.TruncateAt.END)
                tv_name.setSingleLine(true)
            }
            val willFollowAvatar: ImageView =
                itemView.findViewById(R.id.avatar_image)
            if (this@DownloadAvatarDialog.context != null) {
                ImageLoadManager
                    .getInstance()
                    .loadBoxCover(
                        2,
                        mContext,
                        bean.previewUrl,
                        willFollowAvatar
                    )
            }
            tv_name.text = bean.name
            // Tapping clears the old selection flag, marks this bean, rebinds every row so both
            // rows redraw, then requests a thumbnail through listener, which dismisses the loading
            // shown here. Tapping the already-selected row requests the same composite again.
            itemView.setOnClickListener { v: View? ->
                DialogHelper.getInstance().show(
                    mContext,
                    findViewById<ImageView>(R.id.loading_image),
                    200
                )
                if (mCurrentWatermask != null) {
                    mCurrentWatermask?.selected = false
                }
                mCurrentWatermask = bean
                bean.selected = true
                if (mWatermaskdapter != null) {
                    mWatermaskdapter?.notifyDataSetChanged()
                }
                val params: HashMap<String, String> = java.util.HashMap()
                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                params["isThumbnail"] = "1"
                params["useDefaultInfo"] = "0"
                ImageLoadManager.getInstance().loadMallComposePic(mContext,"http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, findViewById<RoundImageView>(R.id.iv_avatar_sku),false,listener)
            }
        }
    }

    /**
     * Fetches the user's watermarks on an IO coroutine. Error toasts and all view work happen on
     * Main.
     */
    private fun loadOwnerWatermasks() {
        GlobalScope.launch(Dispatchers.IO) {

            val params: HashMap<String, String> = java.util.HashMap()
            OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/mall/user/watermark",
                params,
                object : ResultCallback<UserOwnerWatermaskBean?>() {
                    // The failure text is shown as given by the HTTP layer.
                    override fun onFailure(info: String) {
                        ToastUtil.getInstance().toast(info)
                    }

                    override fun onResponse(bean: UserOwnerWatermaskBean?) {
                        // A missing state or a non-normal code stops here. A message is toasted
                        // only when a state object exists.
                        if (bean == null || bean.state == null ||
                            bean.state.code != Constant.NORMAL_CODE
                        ) {
                            GlobalScope.launch(Dispatchers.Main) {
                                if (bean != null && bean.state != null) {
                                    ToastUtil.getInstance().toast(bean.state.message)
                                }
                            }
                            return
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            GlobalScope.launch(Dispatchers.Main) {
                                // The dialog may have been dismissed while the request was
                                // pending; no views are touched then.
                                if (!isShowing) {
                                    return@launch
                                }

                                // The first owned watermark becomes the default. With an empty or
                                // null list it is null, and the request sends "null" as
                                // watermarkGoodsId.
                                mCurrentWatermask = bean.data?.firstOrNull()

                                val params: HashMap<String, String> = java.util.HashMap()
                                params["avatarGoodsId"] = mSkuBean?.goodsId.toString()
                                params["watermarkGoodsId"] = mCurrentWatermask?.id.toString()
                                params["isThumbnail"] = "1"
                                params["useDefaultInfo"] = "0"
                                DialogHelper.getInstance().show(
                                    mContext,
                                    findViewById<ImageView>(R.id.loading_image),
                                    200
                                )
                                // The initial preview uses loadVariableMallComposePic; taps use
                                // loadMallComposePic. Both report through listener.
                                ImageLoadManager.getInstance().loadVariableMallComposePic(mContext,"http://portal.example/avg-portal-api/mall/watermark/composite/avatar", params, findViewById<RoundImageView>(R.id.iv_avatar_sku),listener)

                                // Marked selected before addData and the refresh, so the first row
                                // binds as selected.
                                mCurrentWatermask?.selected = true
                                if (mWatermaskdapter != null) {
                                    // An empty or null list hides the whole chooser section, but
                                    // the preview request above has already been sent.
                                    if (bean.data.isNullOrEmpty()) {
                                        findViewById<LinearLayout>(R.id.watermask_choose_layout).visibility =
                                            View.GONE
                                    }
                                    mWatermaskdapter?.addData(bean.data)
                                    mWatermaskdapter?.notifyDataSetChanged()
                                }
                                // Download becomes available only after a successful watermark
                                // load, so the button's request has a chance of a non-null current
                                // watermark.
                                findViewById<LinearLayout>(R.id.download_ll).visibility = View.VISIBLE
                            }
                        }
                    }
                })
        }
    }

}
