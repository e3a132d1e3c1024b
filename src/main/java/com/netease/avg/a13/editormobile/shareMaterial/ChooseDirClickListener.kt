/*
 * Handles a tap on a directory entry: sets the dialog to step 3, stores the tapped node as the
 * directory choice, recolors its name and triggers the directory refresh.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import android.graphics.Color
import android.view.View
import android.widget.TextView

class ChooseDirClickListener(
    private val holder: SelectMaterialDynamicDialog.ChooseMaterialItemViewHolder,
    val dataBean: SelectMaterialDynamicDialog.SelectNode,
    val nameText: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.dialog.selectStep = 3
        holder.dialog.dirSelect = dataBean
        nameText.setTextColor(Color.parseColor("#FF799C"))
        // Passes the game and background names held from earlier steps along with the new
        // directory name.
        holder.dialog.selectedDirRefresh(
            holder.dialog.gameSelect.gameName,
            holder.dialog.bgSelect.bgName,
            holder.dialog.dirSelect.dirName
        )
    }

}
