/*
 * Shows a centered success dialog after a cart checkout, previewing one cart item and naming how
 * many items were bought. As in the single-item dialog, the preview load runs with a loading
 * indicator, and the listener's success callback reveals the download panel. Here the panel's
 * button is relabelled and opens MallOrderListFragment. The item's goodsType chooses the avatar
 * background.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarShopCartListBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.mall.MallOrderListFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

class CartBuyAvatarSuccessDialog : Dialog {

    private val mSkuBean: AvatarShopCartListBean.DataBean.ListBean?
    private val mContext: Activity
    protected var mInflater: LayoutInflater? = null
    var listener: ImageLoadManager.LoadMallComposePicListener? = null
    var mLinearLayoutManager : LinearLayoutManager?= null
    /**
     * count is the number of items bought and only affects the title text; sku may be null.
     */
    constructor(ctx: Activity, sku: AvatarShopCartListBean.DataBean.ListBean?,count: Int) : super(ctx) {
        mContext = ctx
        this.mSkuBean = sku
        this.count = count
    }

    override fun dismiss() {
        super.dismiss()
    }
    val count: Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.cart_buy_avatar_success_dialog_layout)

        val wm = mContext
            .windowManager
        val d = wm.defaultDisplay


        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val p = dialogWindow?.attributes
        p?.gravity = Gravity.CENTER

        window?.attributes = p

        // Created before the load call that receives it; both paths dismiss the loading indicator,
        // and only success shows the panel.
        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(findViewById(R.id.loading_image))
            }

            override fun success() {
                var downloadPanel =
                    findViewById<View>(R.id.download_dialog_panel) as RelativeLayout
                downloadPanel.visibility = View.VISIBLE
                DialogHelper.getInstance().dismiss(findViewById(R.id.loading_image))
            }
        }

        // The listener passed here decides whether the hidden download panel becomes visible.
        ImageLoadManager.getInstance().loadVariableWaterPic(
            mContext,
            mSkuBean?.previewUrl,
            findViewById<View>(R.id.iv_avatar_sku) as RoundImageView, listener
        )
        DialogHelper.getInstance().show(mContext, findViewById(R.id.loading_image), 200)
        val downloadPanel = findViewById<View>(R.id.download_dialog_panel) as RelativeLayout
        downloadPanel.visibility = View.INVISIBLE
        mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        (findViewById<View>(R.id.btn_download_avatar) as TextView).text = "去查看"
        (findViewById<View>(R.id.btn_download_avatar) as TextView).setOnClickListener { v ->
            val targetFragment = MallOrderListFragment()
            A13FragmentManager.getInstance()
                .startActivity(mContext, targetFragment)
        }
        CommonUtil.boldText(findViewById(R.id.tv_sku_name))
        // For example, skuName "A" with count 3 gives "A等3个商品", while a count of 1 or less shows
        // only the name.
        if(count>1){
            (findViewById<View>(R.id.tv_sku_name) as TextView).text = mSkuBean?.skuName + "等" + count +"个商品"
        }else {
            (findViewById<View>(R.id.tv_sku_name) as TextView).text = mSkuBean?.skuName
        }

        findViewById<View>(R.id.ic_close).setOnClickListener { v -> dismiss() }
        (findViewById<View>(R.id.download_dialog_panel) as RelativeLayout).visibility = View.INVISIBLE
        // A goodsType of 1 gets a transparent background. Any other value, including a null bean,
        // gets the rounded colored background.
        if(mSkuBean?.goodsType == 1){
            (findViewById<View>(R.id.iv_avatar_sku) as RoundImageView).setBackgroundResource(R.drawable.ysf_action_bar_icon_transparent)
        }else{
            (findViewById<View>(R.id.iv_avatar_sku) as RoundImageView).setBackgroundResource(R.drawable.bg_color_605e60_radius_11)
        }
    }

    override fun show() {
        super.show()
    }
}
