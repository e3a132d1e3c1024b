/*
 * Asks the user to confirm clearing expired and purchased items from the shopping cart, then
 * reports the choice to a caller-supplied Listener. The dialog is centered and full width over a
 * transparent background. Each button calls its listener method first and then dismisses the
 * dialog, so the caller reacts while the dialog is still showing.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class ShopCartClearConfirmDialog : Dialog {

    private val mContext: Activity
    protected var mInflater: LayoutInflater? = null
    val listener: Listener

    constructor(ctx: Activity, listener: Listener) : super(ctx) {
        mContext = ctx
        this.listener = listener
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android refuses window feature requests once
        // content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.shop_cart_clear_confirm_dialog_layout)
        val wm = mContext
            .windowManager
        val d = wm.defaultDisplay

        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)

        // Clears the default dialog frame so only the layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = dialogWindow?.attributes

        // Only the width is changed; the height keeps whatever the window attributes already hold.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        window?.attributes = layoutParams

        CommonUtil.boldText(findViewById(R.id.tv_title))
        (findViewById<View>(R.id.tv_content) as TextView).text =
            "是否确认清除商品列表中的已失效和已购买商品？"
        findViewById<View>(R.id.btn_cancel).setOnClickListener { v ->
            listener.cancel()
            dismiss()
        }
        findViewById<View>(R.id.btn_confirm).setOnClickListener { v ->
            listener.ok()

            dismiss()
        }
    }

    override fun show() {
        super.show()
    }

    /**
     * Implemented by the caller: ok is called for confirm and cancel for cancel, and each is
     * called exactly once per button tap.
     */
    interface Listener {
        fun ok()
        fun cancel()
    }
}
