/*
 * Shows a centered, full-width, title-less dialog confirming a successful purchase; its only
 * button closes it. It keeps no state beyond the activity passed in, and all of its layout is set
 * up in onCreate.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R

class AiChatPaySuccessDialog(mContext: Activity) :
    Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null
    private val mContext: Activity = mContext

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_chat_buy_success_dialog_layout)
        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Width is set to match the parent, and the attributes are written back so that the window
        // picks up the new width.
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
