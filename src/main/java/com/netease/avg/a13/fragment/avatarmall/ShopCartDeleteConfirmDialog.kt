/*
 * Shows a centered, full-width dialog that asks the user to confirm deleting `count` items from
 * the shopping cart, and passes the choice back through Listener. onCreate sets up the window and
 * both buttons. Each button calls its Listener method first and then dismisses the dialog, so each
 * press gives one callback.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

/**
 * count goes into the message as given, so count = 3 puts "3" in the text, and 0 or a negative
 * number is shown unchanged.
 */
class ShopCartDeleteConfirmDialog(private val mContext: Activity, val count: Int, val listener: Listener) : android.app.Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null
    interface Listener{
        fun ok()
        fun cancel()
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(R.layout.shop_cart_clear_confirm_dialog_layout)

        val windowManager = mContext.getWindowManager()
        windowManager.getDefaultDisplay()
        var window = getWindow()
        window?.setGravity(Gravity.CENTER)
        // The transparent window background lets the layout's own background set the dialog's
        // look; the width change below stretches it edge to edge.
        getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = getWindow()?.getAttributes()
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        getWindow()?.setAttributes(lp)
        findViewById<TextView>(R.id.tv_title).text = "删除"
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_title))

        var content = "是否确认从购物车中删除" + count + "件商品？"
        findViewById<TextView>(R.id.tv_content).text = content

        // The listener runs before dismiss, so the caller receives the choice while the dialog is
        // still showing.
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            listener.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            listener.ok()
            dismiss()
        }
    }
}
