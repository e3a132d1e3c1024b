/*
 * Handles a tap on a game entry, the first selection step: sets step 1, stores the tapped node as
 * the game choice, recolors its name and triggers the game refresh.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import android.graphics.Color
import android.view.View
import android.widget.TextView

class ChooseGameClickListener(
    private val holder: SelectMaterialDynamicDialog.ChooseMaterialItemViewHolder,
    private val dataBean: SelectMaterialDynamicDialog.SelectNode,
    private val nameText: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.dialog.selectStep = 1
        holder.dialog.gameSelect = dataBean
        nameText.setTextColor(Color.parseColor("#FF799C"))
        // Reads name and id back from gameSelect, which is assigned just above.
        holder.dialog.selectedGameRefresh(
            holder.dialog.gameSelect.gameName,
            holder.dialog.gameSelect.gameId
        )
    }

}
