/*
 * Collects a title for a novel draft and, on confirm, posts it as a NovelSaveDraftEvent on the
 * default EventBus; cancel closes without posting. The dialog holds no callback, so whichever
 * subscriber handles the event does the saving. The title field is read only when confirm is
 * tapped, so the last typed text is what gets sent.
 */
package com.netease.avg.a13.novel.views

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.event.NovelSaveDraftEvent
import com.netease.avg.a13.util.CommonUtil
import org.greenrobot.eventbus.EventBus

class NoveSaveDraftDialog(private val mContext: Activity) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.novel_save_draft_dialog_layout)
        val windowManager = mContext.windowManager
        windowManager.defaultDisplay
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // Unlike the sibling dialogs, the bold styling goes to tv_content, because this layout is
        // used without a tv_title lookup.
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_content))

        val btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.text = "确定"
        btnConfirm.setOnClickListener {
            val etTitle = findViewById<EditText>(R.id.draft_title)
            val title = etTitle.text.toString()
            // A blank title, meaning empty or whitespace only such as "   ", is replaced by a
            // fixed default name. Any other text passes through untrimmed, so " A " is posted as "
            // A ".
            val draftTitle = if(title.isBlank()) "未命名" else title
            EventBus.getDefault().post(NovelSaveDraftEvent(draftTitle))
            dismiss()
        }
        val btnCancel = findViewById<TextView>(R.id.btn_cancel)
        btnCancel.text = "取消"
        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
