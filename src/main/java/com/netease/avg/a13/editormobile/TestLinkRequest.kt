/*
 * Fetches a game's test link and keeps it on the publish dialog. When the response has data, the
 * data is stored in mTestLinkData and the expiry tip is refreshed on the UI thread. If that link
 * has no invitation code, the dialog is asked to build one. A response that has no data but does
 * have a state shows the state's message as a toast.
 */
package com.netease.avg.a13.editormobile

import android.text.TextUtils
import android.widget.TextView

import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameEditorTestLinkBean
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

internal class TestLinkRequest(
    private val dialog: EnginePublishDialog,
    private val gameId: Int
) {

    operator fun invoke() {
        val url = "https://api.editor.example/avg-editor-api/game/$gameId/test"
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(url, params, object : ResultCallback<GameEditorTestLinkBean>(){
            override fun onResponse(response: GameEditorTestLinkBean?) {
                if (response != null && response.data != null) {
                    dialog.mTestLinkData = response.data
                    // The runnable reads mTestLinkData again when it runs rather than using the
                    // response directly. The tip therefore shows whatever link the field holds at
                    // that moment, and the null check guards against it having been cleared.
                    dialog.mContext.runOnUiThread(Runnable {
                        if (dialog.mTestLinkData != null) {
                            val expireTip: TextView = dialog.findViewById(R.id.expire_tip)
                            expireTip.setText("链接有效期至" + CommonUtil.longTimeToChineseDay(dialog.mTestLinkData!!.getExpireTime()) + "；重新生成则旧链接失效")
                        }
                    })
                    // A link without an invitation code has to be generated first
                    if (dialog.mTestLinkData != null && TextUtils.isEmpty(dialog.mTestLinkData!!.getInvitationCode())) {
                        dialog.buildTestLink(gameId)
                    }
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState()?.getMessage())
                }
            }

            override fun onFailure(info: String) {
            }
        })
    }

}
