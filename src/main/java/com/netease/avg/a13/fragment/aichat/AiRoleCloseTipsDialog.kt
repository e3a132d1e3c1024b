/*
 * Dialog that reuses the daily-allowance tips layout but replaces the message with a fixed notice
 * and relabels the button. Its window setup matches the other aichat tips dialogs: no title,
 * centered, transparent background and full width. Pressing the button closes the dialog and also
 * finishes the host activity, so the user leaves the screen that opened it.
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
import com.netease.avg.a13.util.CommonUtil

class AiRoleCloseTipsDialog
constructor(private val mContext: Activity) : Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.aichat_power_tips_dialog_layout)
        val wm = mContext
                .windowManager
        val d = wm.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        val tvContent: TextView = findViewById(R.id.tv_content)
        tvContent.text = "暂时无法与此角色互动，请先与其他角色聊天吧"
        // Left alignment replaces the layout's gravity for this longer message.
        tvContent.gravity = Gravity.LEFT
        val tvConfirm: TextView = findViewById(R.id.btn_confirm)
        tvConfirm.text = "返回"
        tvConfirm.setOnClickListener {
            // Dismissing first detaches the dialog window before the activity that owns it
            // finishes.
            dismiss()
            mContext.finish()
        }

        CommonUtil.boldText(findViewById(R.id.title))
    }

    override fun show() {
        super.show()
    }
}
