/*
 * Warns that leaving novel creation drops the edits made so far. The confirm button, relabelled as
 * keep editing, only closes the dialog. The cancel button, relabelled as quit, pops the top
 * fragment through A13FragmentManager and then closes. Nothing is saved here, and no callback or
 * event reports the choice.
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
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.util.CommonUtil

class NovelCreateExitDialog(private val mContext: Activity) : Dialog(mContext) {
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
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_title))
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = "确定退出吗？退出后已编辑内容不会被保存"

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        // The roles are reversed relative to the ids: btn_confirm keeps the user in the editor,
        // and btn_cancel leaves it.
        btnConfirm.text = "继续编辑"
        btnConfirm.setOnClickListener {
            dismiss()
        }
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel.text = "确定退出"
        btnCancel.setOnClickListener {
            // The fragment pop is skipped once the activity is finishing, but the dialog is
            // dismissed in either case.
            if(!mContext.isFinishing) {
                A13FragmentManager.getInstance().popTopFragment(mContext)
            }
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
