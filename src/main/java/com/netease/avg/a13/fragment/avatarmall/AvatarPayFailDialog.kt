/*
 * Shows an untitled dialog, centered and stretched to full width over a transparent window
 * background, built from the avatar purchase-failure layout; tapping its confirm button closes it.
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
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R

class AvatarPayFailDialog(private val mContext: Activity) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.avatar_buy_fail_dialog_layout)

        val windowManager = mContext.windowManager
        windowManager.defaultDisplay

        val window = window
        window?.setGravity(Gravity.CENTER)
        // A transparent window background lets the layout's own drawing form the visible dialog
        // instead of the default frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val p: WindowManager.LayoutParams? = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Writing the attributes back is what applies the MATCH_PARENT width, so the dialog spans
        // the screen width.
        window?.attributes = p

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}
