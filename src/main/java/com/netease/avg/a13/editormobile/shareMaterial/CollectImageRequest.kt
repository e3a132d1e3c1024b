/*
 * Posts one JSON body to the material endpoint for the dialog's gameId, and passes this object to
 * the callback so it can reach the dialog and counter.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import com.netease.avg.a13.net.OkHttpManager
import kotlin.jvm.internal.Ref

class CollectImageRequest(
    private val json: String,
    val dialog: MaterialDynamicDialog,
    val count: Ref.IntRef
) {
    fun post() {
        val url = "http://editor.example/avg-editor-api/game/${dialog.gameId}/material"
        OkHttpManager.getInstance()
            .postAsyn(url, json, CollectImageCallback(this))
    }
}
