/*
 * Shows a centred, full-width dialog on a transparent background, built from
 * avatar_tips_dialog_layout, with a bold title; tapping the confirm button closes it.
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
import com.netease.avg.a13.util.CommonUtil

class AvatarTipsDialog(private val mContext: Activity) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, because requesting it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.avatar_tips_dialog_layout)
        val wm = mContext.windowManager
        val d = wm.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        // Overrides the window width so the dialog spans the screen, and leaves the height as the
        // window sets it.
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { dismiss() }
        CommonUtil.boldText(findViewById(R.id.title))
    }

    override fun show() {
        super.show()
    }
}
