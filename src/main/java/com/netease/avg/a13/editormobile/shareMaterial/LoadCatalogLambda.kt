/*
 * Requests one game's material catalog asynchronously with an empty JSON body; LoadCatalogCallback
 * stores the result on the dialog.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import com.netease.avg.a13.net.OkHttpManager

class LoadCatalogLambda(
    val dialog: SelectMaterialDynamicDialog,
    val gameId: Int
) {
    operator fun invoke() {

        val url = "http://editor.example/avg-editor-api/game/$gameId/material/catalog"
        OkHttpManager.getInstance().postAsyn(url, "{}", LoadCatalogCallback(dialog))
    }

}
