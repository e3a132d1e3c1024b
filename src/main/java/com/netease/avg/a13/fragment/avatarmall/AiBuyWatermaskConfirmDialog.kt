/*
 * Shows a centered, full-width confirmation dialog telling the user that the watermark sku they
 * are using is paid and must be bought first. onCreate builds the message with the sku name in
 * bold. Cancel only closes the dialog, while confirm opens AvatarMallDetailFragment for the given
 * spuId and skuId through A13FragmentManager and then closes it.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.manager.A13FragmentManager

class AiBuyWatermaskConfirmDialog(mContext: Activity, skuName: String?, spuId: Int, skuId: Int) :
    Dialog(mContext) {

    protected var mInflater: LayoutInflater? = null
    private val mContext: Activity = mContext
    private val skuName: String? = skuName
    private val spuId: Int = spuId
    private val skuId: Int = skuId

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_buywatermask_confirm_dialog_layout)
        mContext.windowManager.defaultDisplay
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // The text before the opening quote is exactly 12 characters, and the fixed span start
        // below depends on that, so changing this wording means moving that offset too.
        val text = "您当前正在使用付费水印 “$skuName” ，需购买后才可使用哦"
        val textSpannable = SpannableString(text)
        // For skuName "AB" the span runs from 12 to 16, which covers “AB”; skuName must be
        // non-null by the time onCreate runs, or the !! below throws.
        val styleSpan = StyleSpan(Typeface.BOLD) //字体样式
        // Bold the sku name together with its surrounding quotes
        textSpannable.setSpan(styleSpan, 12, (12 + skuName?.length!! + 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tv_content).text = textSpannable
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            A13FragmentManager.getInstance()
                .startActivity(mContext, AvatarMallDetailFragment(spuId, true, skuId))
            dismiss()
        }
    }

    override fun show() {
        super.show()
    }
}
