/*
 * Confirms deleting the edited content of a chapter. It reuses the exit-dialog layout with its own
 * message and button labels. Delete calls Callback.confirm and cancel calls Callback.cancel, and
 * either tap then dismisses the dialog. The deletion itself happens in the callback's owner, and
 * closing by the back key reports nothing.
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

class NovelDeleteChapterDialog(private val mContext: Activity, private val mCallback: Callback) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // This layout is shared with NovelCreateExitDialog and NovelDeleteDraftDialog, so it must
        // keep tv_title, tv_content, btn_confirm and btn_cancel. Otherwise findViewById returns
        // null and the text assignments below throw a NullPointerException.
        setContentView(R.layout.novel_create_exit_dialog_layout)
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_title))
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = "本章节中已编辑的内容将会被删除，确定删除吗？"
        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.text = "删除"
        btnConfirm.setOnClickListener {
            if (mCallback != null) {
                mCallback.confirm()
            }
            dismiss()
        }
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel.text = "取消"
        btnCancel.setOnClickListener {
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
     * confirm is called for the delete button and cancel for the cancel button, each before the
     * dialog is dismissed.
     */
    interface Callback {
        fun confirm()

        fun cancel()
    }
}
