/*
 * Handles the server reply for one collect-image request, using the dialog and IntRef counter
 * carried by that request. Every reply bumps the count, whether it succeeds or fails. On a success
 * code it moves to the main thread. There, if the dialog is still showing and the count has
 * reached the dialog's image count, it dismisses the loading dialog and posts
 * MaterialColloctFinishEvent. Any other reply dismisses the loading dialog and toasts the message.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.MaterialColloctFinishEvent
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CollectImageCallback(private val request: CollectImageRequest) :
    ResultCallback<BaseBean>() {
    override fun onResponse(response: BaseBean?) {
        // Counted before the code check, so rejected replies also move the total toward the finish
        // threshold.
        request.count.element += 1
        if (response != null && response.state != null && response.state!!.code == Constant.NORMAL_CODE) {
            GlobalScope.launch(Dispatchers.Main) {
                // If the dialog was closed before this reply arrived, no dismiss or finish event
                // happens.
                if (!request.dialog.isShowing) {
                    return@launch
                }
                // With 5 images, loading ends when count reaches 5.
                if (request.count.element >= request.dialog.images.size) {
                    request.dialog.buyLoadingDialog?.dismiss()
                    EventBus.getDefault().post(MaterialColloctFinishEvent())
                }
            }

        } else {
            request.dialog.buyLoadingDialog?.dismiss()
            ToastUtil.getInstance().toast(response?.state?.message)
        }
    }

    override fun onFailure(info: String) {
        request.count.element += 1
        GlobalScope.launch(Dispatchers.Main) {
            request.dialog.buyLoadingDialog?.dismiss()
            ToastUtil.getInstance().toast(info)
        }
    }
}
