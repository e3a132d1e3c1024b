/*
 * Confirms deleting a draft whose name is passed in as mTitle. The name is embedded in the message
 * shown in tv_content, while tv_title keeps the layout's own text. Delete reports through
 * Callback.confirm and cancel through Callback.cancel, and each tap then dismisses the dialog. Any
 * other kind of dismissal reports nothing to the caller.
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

class NovelDeleteDraftDialog(private val mContext: Activity, private val mCallback: Callback, private val mTitle: String) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_create_exit_dialog_layout)
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // mTitle is joined with no quotes or spaces, so "Draft1" yields the fixed prefix, then
        // Draft1, then the fixed suffix. The message is built once in onCreate, so the title is
        // fixed at construction.
        val title = "确定删除" + mTitle + "草稿吗？"
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_title))
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = title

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

    /**
     * Exactly one method runs per button tap, before dismiss; the owner performs or skips the
     * deletion there.
     */
    interface Callback {
        fun confirm()

        fun cancel()
    }

    override fun show() {
        super.show()
    }
}
