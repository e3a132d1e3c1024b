/*
 * Posts a prepared JSON body asynchronously to the selected game's material endpoint, passing the
 * dialog and the shared counter to the response callback.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import com.netease.avg.a13.net.OkHttpManager
import kotlin.jvm.internal.Ref

class CollectImageLambda(
    val json: String,
    val dialog: SelectMaterialDynamicDialog,
    val count: Ref.IntRef
) {
    operator fun invoke() {

        val url = "http://editor.example/avg-editor-api/game/${dialog.gameSelect.gameId}/material"
        OkHttpManager.getInstance().postAsyn(url, json, DialogCollectImageCallback(dialog, count))
    }

}
