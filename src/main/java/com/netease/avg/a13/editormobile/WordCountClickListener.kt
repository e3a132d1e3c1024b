/*
 * Handles a click on the word-count entry, but only once word-count data has loaded. An online
 * game opens GameEditorInfoFragment, and any other game shows a PublishResultDialog over that
 * data.
 */
package com.netease.avg.a13.editormobile

import android.view.View

import com.netease.avg.a13.manager.A13FragmentManager

internal class WordCountClickListener(
    private val dialog: EnginePublishDialog
): View.OnClickListener {

    override fun onClick(v: View?) {
        // This guard applies to both kinds of game. EditorInfoClickListener checks the data only
        // for games that are not online.
        if (dialog.mWordCountData == null) {
            return
        }
        if (dialog.isOnlineGame()) {
            val gameEditorInfoFragment = GameEditorInfoFragment(dialog.mGameId, 2)
            A13FragmentManager.getInstance().startActivity(dialog.getContext(), gameEditorInfoFragment)
        } else {
            val resultDialog = PublishResultDialog(dialog.mContext, dialog.mWordCountData!!, 0, dialog.mGameId, object : PublishResultDialog.Callback{
                override fun cancel() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    dialog.dismiss()
                }

            })
            resultDialog.show()
        }
        // This is reached from both branches, so the publish dialog closes right after the
        // fragment or the result dialog is opened.
        dialog.dismiss()
    }

}
