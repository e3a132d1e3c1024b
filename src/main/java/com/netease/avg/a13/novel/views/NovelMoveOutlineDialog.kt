/*
 * Asks for an outline title in a single text field inside a centered, full-width dialog with no
 * title bar, and hands the text to the Callback. Unlike the other dialogs here, confirm returns a
 * Boolean, and only that result decides whether the dialog closes. Cancel always notifies the
 * callback and then dismisses, so the only way the dialog stays open is a confirm that returns
 * false.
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
import android.widget.EditText
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.util.CommonUtil

class NovelMoveOutlineDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_move_outline_dialog_layout)
        val manager = mContext.windowManager
        manager.defaultDisplay
        val params: WindowManager.LayoutParams?
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        params = window?.attributes
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.attributes = params
        // Only the header view is bolded; the buttons get their labels in code below.
        CommonUtil.boldText(findViewById<View>(R.id.tv_content) as TextView)
        (findViewById<View>(R.id.btn_cancel) as TextView).setText("取消")
        (findViewById<View>(R.id.btn_confirm) as TextView).setText("确定")
        (findViewById<View>(R.id.draft_title) as EditText).getText().clear()

        (findViewById<View>(R.id.btn_confirm) as TextView).setOnClickListener {
            // The text is read when the button is tapped and is not trimmed, so an empty or
            // whitespace-only string can reach confirm; any check is up to the callback.
            val title = (findViewById<View>(R.id.draft_title) as EditText).getText().toString()
            // The dialog stays open when the callback rejects the title
            if (mCallback.confirm(title)) {
                dismiss()
            }
        }
        (findViewById<View>(R.id.btn_cancel) as TextView).setOnClickListener {
            // Cancel uses no return value: it notifies the callback and always closes.
            mCallback.cancel()
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        /**
         * Receives the raw field text; returning true closes the dialog.
         */
        fun confirm(outlineTitle: String): Boolean
        fun cancel()
    }
}
