/*
 * Shows an account's type, ID and nickname in a dialog so the user can confirm them. Confirming is
 * reported by posting a WaterInfoConfirmEvent on the default EventBus, not through a callback, so
 * any registered subscriber reacts to it. The modify button and the close icon only dismiss the
 * dialog and post nothing.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.event.WaterInfoConfirmEvent
import com.netease.avg.a13.util.CommonUtil
import org.greenrobot.eventbus.EventBus

/**
 * accountType picks the labels in onCreate. nickName and accountId may be null and are shown as
 * given.
 */
class WatermaskConfirmDialog(private val mContext: Activity, val accountType: Int, val nickName: String?, val accountId: String?) : android.app.Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(R.layout.watermask_confirm_dialog_layout)

        val windowManager = mContext.getWindowManager()
        windowManager.getDefaultDisplay()
        var window = getWindow()
        window?.setGravity(Gravity.CENTER)
        getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = getWindow()?.getAttributes()
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        getWindow()?.setAttributes(lp)

        // The three label views are bolded before their text is set; tv_uid gets its text later in
        // the when block.
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_watermask_type))
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_uid))
        CommonUtil.boldText(findViewById<TextView>(R.id.tv_nickname))

        findViewById<TextView>(R.id.tv_watermask_uid).text = accountId
        findViewById<TextView>(R.id.tv_watermask_name).text = nickName
        // Only 1 and 2 have their own labels. Every other value, such as 0, -1 or 5, falls to the
        // else branch and shows the third label pair.
        when(accountType){
            1 -> {
                findViewById<TextView>(R.id.tv_watermask_user_type).text = "易次元"
                findViewById<TextView>(R.id.tv_uid).text = "易次元账号"
            }
            2 -> {
                findViewById<TextView>(R.id.tv_watermask_user_type).text = "QQ"
                findViewById<TextView>(R.id.tv_uid).text = "QQ账号"
            }
            else -> {
                findViewById<TextView>(R.id.tv_watermask_user_type).text = "微信"
                findViewById<TextView>(R.id.tv_uid).text = "微信账号"
            }
        }

        findViewById<TextView>(R.id.btn_modify).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // Only this button posts the event; the dialog is dismissed after posting.
            EventBus.getDefault().post(WaterInfoConfirmEvent())
            dismiss()
        }

        findViewById<ImageView>(R.id.ic_close).setOnClickListener {
            dismiss()
        }
    }
}
