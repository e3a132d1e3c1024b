/*
 * Handles a click from the publish dialog. For an online game it opens GameEditorInfoFragment for
 * the dialog's game and closes the dialog. For any other game it shows a PublishResultDialog over
 * the dialog's word-count data, and both its cancel and confirm callbacks dismiss the publish
 * dialog.
 */
package com.netease.avg.a13.editormobile

import android.view.View

import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.manager.A13FragmentManager

internal class EditorInfoClickListener(
    private val dialog: EnginePublishDialog
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (dialog.isOnlineGame()) {
            val fragment: BaseFragment = GameEditorInfoFragment(dialog.mGameId, 1)
            fragment.setFromPageParamInfo(null)
            A13FragmentManager.getInstance().startActivity(dialog.getContext(), fragment)
            dialog.dismiss()
        } else {
            // Without word-count data the click does nothing and the publish dialog stays open,
            // because PublishResultDialog is given the data with a non-null assertion.
            if (dialog.mWordCountData == null) {
                return
            }
            val resultDialog = PublishResultDialog(dialog.mContext, dialog.mWordCountData!!, 1, dialog.mGameId, object : PublishResultDialog.Callback{
                override fun cancel() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    dialog.dismiss()
                }
            })
            resultDialog.show()
            dialog.dismiss()
        }
    }

}
