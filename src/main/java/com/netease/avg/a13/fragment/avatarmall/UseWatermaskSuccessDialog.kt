/*
 * Shows a dialog for one SKU that loads the SKU's preview with a variable watermark into the
 * avatar image, with a loading spinner on screen while the load runs. The download panel starts
 * invisible, and only the listener's success callback makes it visible. Both success and fail
 * dismiss the spinner, and fail also shows a toast. The close icon dismisses only the dialog,
 * while the water_use_first row finishes the whole host activity. mSkuBean may be null; its
 * previewUrl and name are then passed on as null.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallSpuBean
import com.netease.avg.a13.common.view.RoundImageView
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.DialogHelper
import com.netease.avg.a13.util.ToastUtil

class UseWatermaskSuccessDialog(private val mContext: Activity, private val mSkuBean: AvatarMallSpuBean.DataBean.SkuBean?) : android.app.Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null
    /**
     * This field is set in onCreate and then handed to the image loader. Until onCreate runs it
     * stays null.
     */
    var listener: ImageLoadManager.LoadMallComposePicListener? = null

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.use_watermask_success_dialog_layout)

        val windowManager = mContext.getWindowManager()
        windowManager.getDefaultDisplay()
        var window = getWindow()
        window?.setGravity(Gravity.CENTER)
        getWindow()?.getDecorView()?.setBackgroundColor(Color.TRANSPARENT)
        val lp = getWindow()?.getAttributes()
        lp?.gravity = Gravity.CENTER
        getWindow()?.setAttributes(lp)

        // The listener is built before the load starts so it can be passed in. Its callbacks look
        // up views by id when they run, so they rely on the content view set above.
        listener = object : ImageLoadManager.LoadMallComposePicListener {
            override fun success() {
                var downloadPanel = findViewById<RelativeLayout>(R.id.download_dialog_panel)
                downloadPanel.visibility = View.VISIBLE
                DialogHelper.getInstance().dismiss(findViewById<ImageView>(R.id.loading_image))
            }

            override fun fail() {
                ToastUtil.getInstance().toast("加载失败")
                DialogHelper.getInstance().dismiss(findViewById<ImageView>(R.id.loading_image))
            }
        }
        // The safe call means a null mSkuBean sends a null URL to the loader rather than throwing
        // here.
        ImageLoadManager.getInstance().loadVariableWaterPic(mContext, mSkuBean?.previewUrl, findViewById<RoundImageView>(R.id.iv_avatar_sku), listener)
        DialogHelper.getInstance().show(mContext, findViewById<ImageView>(R.id.loading_image), 200)
        // The panel stays hidden until the preview has loaded
        var downloadPanel = findViewById<RelativeLayout>(R.id.download_dialog_panel)
        downloadPanel.visibility = View.INVISIBLE

        findViewById<ImageView>(R.id.ic_close).setOnClickListener {
            dismiss()
        }

        findViewById<LinearLayout>(R.id.water_use_first).setOnClickListener {
            // finish() closes the host activity, not only this dialog; dismiss is not called
            // first.
            mContext.finish()
        }

        CommonUtil.boldText(findViewById<TextView>(R.id.tv_sku_name))
        // With a null mSkuBean the name view is given null text.
        findViewById<TextView>(R.id.tv_sku_name).text = mSkuBean?.name
    }
}
