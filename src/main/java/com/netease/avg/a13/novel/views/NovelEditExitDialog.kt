/*
 * Shows a centered, full-width confirmation dialog with no title bar, warning that there is
 * unsaved content, and passes each button tap to the caller's Callback. All window setup, labels
 * and listeners are done in onCreate, which the framework runs when the dialog is first shown.
 * Each button calls its callback method first and dismisses afterwards, so the callback runs while
 * the dialog is still on screen.
 */
package com.netease.avg.a13.novel.views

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
import com.netease.avg.a13.util.CommonUtil

class NovelEditExitDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_create_exit_dialog_layout)
        val manager = mContext.windowManager
        manager.defaultDisplay
        val params: WindowManager.LayoutParams?
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        params = window?.attributes
        if (params != null) {
            // Only the width is set to fill the screen; the height stays as the layout and theme
            // give it.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assigning the attributes back to the window is what makes it apply the changed width.
        window?.attributes = params
        val content = "确定退出吗？当前有未保存的内容"
        CommonUtil.boldText(findViewById<View>(R.id.tv_title) as TextView)
        (findViewById<View>(R.id.tv_content) as TextView).setText(content)
        (findViewById<View>(R.id.btn_cancel) as TextView).setText("确定退出")
        (findViewById<View>(R.id.btn_confirm) as TextView).setText("继续编辑")

        (findViewById<View>(R.id.btn_confirm) as TextView).setOnClickListener {
            if (mCallback != null) {
                mCallback.confirm()
            }
            dismiss()
        }
        (findViewById<View>(R.id.btn_cancel) as TextView).setOnClickListener {
            if (mCallback != null) {
                mCallback.cancel()
            }
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }

    /**
     * Each tap calls exactly one of these methods, and the dialog then closes.
     */
    interface Callback {
        fun confirm()
        fun cancel()
    }
}
