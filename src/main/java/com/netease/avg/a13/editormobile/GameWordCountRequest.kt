/*
 * Requests the scene word count for gameId asynchronously with no parameters. The response goes to
 * GameWordCountCallback, which receives this request and so has access to its dialog and gameId.
 */
package com.netease.avg.a13.editormobile

import com.netease.avg.a13.net.OkHttpManager

internal class GameWordCountRequest(
    val dialog: EnginePublishDialog,
    val gameId: Int
) {

    operator fun invoke() {
        val url = "https://api.editor.example/avg-editor-api/game/$gameId/scene/word-count"
        val params = HashMap<String, String>()
        OkHttpManager.getInstance().getAsyn(url, params, GameWordCountCallback(this))
    }

}
