/*
 * Shows a centered, title-less confirmation dialog for resetting an AI chat. Confirming posts an
 * AiChatResetEvent on the default EventBus and then closes the dialog. Cancelling only closes it.
 * All views and listeners are wired in onCreate, so they exist only once the dialog is first
 * shown, and the reset itself is done by whoever subscribes to the event.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.event.AiChatResetEvent
import com.netease.avg.a13.util.CommonUtil
import org.greenrobot.eventbus.EventBus

class AiResetChatDialog(private val mContext: Activity) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, otherwise the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.aichat_reset_dialog_layout)
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        // The transparent window background lets the layout's own shape show, and MATCH_PARENT
        // width takes effect only when the attributes are assigned back to the window.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_title))
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = "重置后之前的聊天内容全部失效，但不影响亲密度等数值，是否进行重置？"
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // The event carries no data, so each subscriber decides on its own what a reset
            // clears.
            EventBus.getDefault().post(AiChatResetEvent())
            dismiss()
        }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
