/*
 * Lets the user rename an outline through a single text field in a centered, full-width dialog
 * with no title bar. On confirm, a blank entry falls back to mTitle, so the callback gets either
 * the typed text or the current title. Setup happens in onCreate, and each button notifies the
 * Callback and then dismisses.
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

class NovelRenameOutlineDialog(private val mContext: Activity, private val mCallback: Callback, private val mTitle: String) : Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_rename_outline_dialog_layout)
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
        // No text is set on tv_content here, so it shows whatever the layout holds; only its bold
        // style is applied.
        CommonUtil.boldText(findViewById<View>(R.id.tv_content) as TextView)
        (findViewById<View>(R.id.btn_cancel) as TextView).setText("取消")
        (findViewById<View>(R.id.btn_confirm) as TextView).setText("确定")
        (findViewById<View>(R.id.draft_title) as EditText).getText().clear()

        (findViewById<View>(R.id.btn_confirm) as TextView).setOnClickListener {
            val title = (findViewById<View>(R.id.draft_title) as EditText).getText().toString()
            // A blank input keeps the current title
            mCallback.confirm(if (title == null || title.isBlank()) mTitle else title)
            // The dialog closes after every confirm, since the callback returns nothing.
            dismiss()
        }
        (findViewById<View>(R.id.btn_cancel) as TextView).setOnClickListener {
            // Cancel passes no text, so anything typed in the field is dropped.
            mCallback.cancel()
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }

    interface Callback {
        fun confirm(outlineTitle: String)
        fun cancel()
    }
}
