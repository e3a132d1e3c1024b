/*
 * Centered, full-width dialog without a title that explains a daily allowance and highlights the
 * allowance number in the theme color. The host activity and the number are fixed at construction.
 * onCreate sets up the window, builds the styled text and wires the confirm button. That button
 * only closes the dialog.
 */
package com.netease.avg.a13.fragment.aichat

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class AiChatPowerTipsDialog
constructor(private val mContext: Activity, private val mDailyGiftCoin: Int) : Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView; Android throws if features are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.aichat_power_tips_dialog_layout)
        val wm = mContext
                .windowManager
        val d = wm.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        // A transparent window background lets the layout's own shaped background show without the
        // default dialog frame behind it.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the attributes back to the window is what applies the MATCH_PARENT width.
        window?.attributes = lp

        // The span offsets below are hard-coded, so any edit to the text before the number moves
        // the highlight off it. For example, with 15 the number fills characters 22 and 23, giving
        // the span [22, 24).
        val tipsContent = "体力由平台免费赠送，每天00:00:00赠送" + mDailyGiftCoin + "个，全平台所有角色聊天通用"
        val tipsSp = SpannableString(tipsContent)
        val tipsColorSpan = ForegroundColorSpan(mContext.resources.getColor(R.color.main_theme_color))
        // highlight the coin count, which starts right after the fixed 22-character prefix
        tipsSp.setSpan(tipsColorSpan, 22, 22 + mDailyGiftCoin.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvContent: TextView = findViewById(R.id.tv_content)
        tvContent.text = tipsSp
        val tvConfirm: TextView = findViewById(R.id.btn_confirm)
        tvConfirm.setOnClickListener {
            dismiss()
        }

        // Only the title's weight changes; its text comes from the shared layout.
        CommonUtil.boldText(findViewById(R.id.title))
    }

    override fun show() {
        super.show()
    }
}
