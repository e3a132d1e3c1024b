/*
 * Shows a centered, untitled success dialog for a single purchased SKU, loading its preview image
 * into the avatar view while a loading indicator runs. The listener created in onCreate is handed
 * to ImageLoadManager: its success path reveals the download panel and both of its paths dismiss
 * the indicator through DialogHelper. The close button dismisses the dialog, and water_use_first
 * opens MallOrderListFragment in a new activity.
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

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.fragment.mall.MallOrderListFragment
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

class BuyWatermaskSuccessDialog : Dialog {

    /**
     * May be null, in which case a null preview URL and a null name are passed on to the loader
     * and the title view.
     */
    private val mSkuBean: AvatarMallSpuBean.DataBean.SkuBean?
    private val mContext: Activity
    protected var mInflater: LayoutInflater? = null
    var listener: ImageLoadManager.LoadMallComposePicListener? = null

    constructor(ctx: Activity, sku: AvatarMallSpuBean.DataBean.SkuBean?) : super(ctx) {
        mContext = ctx
        this.mSkuBean = sku
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.buy_watermask_success_dialog_layout)

        val wm = mContext
            .windowManager
        val d = wm.defaultDisplay


        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

        val p = dialogWindow?.attributes
        p?.gravity = Gravity.CENTER

        window?.attributes = p

        // Assigned before loadVariableWaterPic because that call receives it; both callbacks look
        // up views by id, so they rely on the content view set above.
        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(findViewById<View>(R.id.loading_image) as ImageView)
            }

            override fun success() {
                val downloadPanel = findViewById<View>(R.id.download_dialog_panel) as RelativeLayout
                downloadPanel.visibility = View.VISIBLE
                DialogHelper.getInstance().dismiss(findViewById<View>(R.id.loading_image) as ImageView)
            }
        }

        // The preview URL, avatar view and listener are passed together, so the result of this
        // load decides whether the download panel is ever shown.
        ImageLoadManager.getInstance()
            .loadVariableWaterPic(
                mContext,
                mSkuBean?.previewUrl,
                findViewById<View>(R.id.iv_avatar_sku) as RoundImageView, listener
            )
        // Shows the loading_image indicator, which only the listener callbacks dismiss.
        DialogHelper.getInstance()
            .show(mContext, findViewById<View>(R.id.loading_image) as ImageView, 200)
        val downloadPanel = findViewById<View>(R.id.download_dialog_panel) as RelativeLayout
        // The panel is hidden after the load has been issued, so if success ran before this line,
        // the panel would be hidden again.
        downloadPanel.visibility = View.INVISIBLE
        findViewById<View>(R.id.ic_close).setOnClickListener { v -> dismiss() }

        CommonUtil.boldText(findViewById<View>(R.id.tv_sku_name) as TextView)
        (findViewById<View>(R.id.tv_sku_name) as TextView).text = mSkuBean?.name
        findViewById<View>(R.id.water_use_first).setOnClickListener {
            var targetFragment = MallOrderListFragment()
            A13FragmentManager.getInstance().startActivity(mContext, targetFragment)
        }
    }

    override fun show() {
        super.show()
    }
}
