/*
 * Asks whether to save the current unsaved content before restoring. It reuses the recover-draft
 * layout and relabels its two buttons as save and don't save. Each tap reports to the Callback
 * given at construction and only then dismisses, so the callback runs while the dialog is still
 * showing. A dismissal by any other route, such as the back key, calls neither callback method.
 */
package com.netease.avg.a13.novel.views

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

class NoveSaveCurrentDraftDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_recover_draft_dialog_layout)
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_title))
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = "当前内容未保存草稿，是否保存后还原"

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        // Button labels set here override whatever text the shared layout defines for these ids.
        btnConfirm.text = "保存"
        btnConfirm.setOnClickListener {
            // The callback runs before dismiss, so an exception thrown inside it leaves the dialog
            // open.
            if (mCallback != null) {
                mCallback.confirm()
            }
            dismiss()
        }
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel.text = "不保存"
        btnCancel.setOnClickListener {
            if (mCallback != null) {
                mCallback.cancel()
            }
            dismiss()
        }
    }

    /**
     * Each tap calls exactly one method: confirm for the save button, cancel for the don't-save
     * button.
     */
    interface Callback {
        fun confirm()

        fun cancel()
    }

    override fun show() {
        super.show()
    }
}
