/*
 * Asks the user to confirm restoring a draft, with mTitle placed in the message, inside a
 * centered, full-width dialog with no title bar. The layout is inflated and wired in onCreate when
 * the dialog is first shown. Both buttons notify the Callback and then dismiss, so a callback that
 * throws leaves the dialog open.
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

class NovelRecoverDraftDialog(private val mContext: Activity, private val mCallback: Callback, private val mTitle: String) : Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_recover_draft_dialog_layout)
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
        // mTitle is set at construction and inserted into the message exactly as given.
        val content = "当前编辑内容将还原为 $mTitle 草稿"
        // Only the title view is bolded; the message text is set without styling.
        CommonUtil.boldText(findViewById<View>(R.id.tv_title) as TextView)
        (findViewById<View>(R.id.tv_content) as TextView).setText(content)
        (findViewById<View>(R.id.btn_cancel) as TextView).setText("取消")
        (findViewById<View>(R.id.btn_confirm) as TextView).setText("还原")

        (findViewById<View>(R.id.btn_confirm) as TextView).setOnClickListener {
            if (mCallback != null) {
                // The callback runs before dismiss, so the dialog is still showing while the
                // caller reacts.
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
     * The dialog passes no data back; the caller has to keep track of which draft the answer is
     * about.
     */
    interface Callback {
        fun confirm()
        fun cancel()
    }
}
