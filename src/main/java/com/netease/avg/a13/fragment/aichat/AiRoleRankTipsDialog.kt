/*
 * Dialog that reuses the daily-allowance tips layout to show two fixed, numbered ranking rules.
 * Its window setup matches the other aichat tips dialogs: no title, centered, transparent
 * background and full width. Unlike the close-tips dialog, its confirm button only dismisses the
 * dialog and leaves the host activity running.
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

class AiRoleRankTipsDialog
constructor(private val mContext: Activity, private val mDailyGiftCoin: Int) : Dialog(mContext) {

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
        // The double newline puts a blank line between the two rules; the text is set in code,
        // replacing the layout's own message.
        tvContent.text = "1. 角色总体按照每日用户与角色总亲密度排序，10分钟刷新一次 \n\n" +
                "2.一个作品的角色在一屏内最多只展示一个，其他角色进入下一屏并按照亲密度排序"
        val tvConfirm: TextView = findViewById(R.id.btn_confirm)
        tvConfirm.setOnClickListener {
            dismiss()
        }
        CommonUtil.boldText(findViewById(R.id.title))
    }

    override fun show() {
        super.show()
    }
}
