/*
 * Counts the answers to a batch of image collect requests through an IntRef that the batch shares,
 * so the dialog closes only once enough requests have answered. A success posts a check to the
 * main thread. A failure, or an answer with another code, dismisses the loading dialog and shows
 * the message instead.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.MaterialColloctFinishEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DialogCollectImageCallback(
    private val dialog: SelectMaterialDynamicDialog,
    private val count: Ref.IntRef
) : ResultCallback<BaseBean?>() {
    override fun onResponse(bean: BaseBean?) {

        // The count rises before the code is checked, so failed answers also count toward
        // images.size. With 3 images, one failure and two successes still bring it to 3.
        count.element = count.element + 1
        if (bean != null && bean.state != null) {
            if (bean.state.code == Constant.NORMAL_CODE) {
                // finish on the main thread once the last upload has answered
                GlobalScope.launch(Dispatchers.Main) {
                    if (dialog.isShowing) {
                        // Closes only while the dialog is showing and the count reaches
                        // images.size.
                        if (count.element >= dialog.images.size) {
                            dialog.buyLoadingDialog?.dismiss()
                            EventBus.getDefault().post(MaterialColloctFinishEvent())
                            dialog.dismiss()
                        }
                    }
                }
                return
            }
        }
        dialog.buyLoadingDialog?.dismiss()
        ToastUtil.getInstance().toast(bean?.state?.message)
    }

    /**
     * Uses the same increment as onResponse, so a failed request does not keep the count below
     * images.size.
     */
    override fun onFailure(info: String) {
        count.element = count.element + 1
        dialog.buyLoadingDialog?.dismiss()
        ToastUtil.getInstance().toast(info)
    }
}
