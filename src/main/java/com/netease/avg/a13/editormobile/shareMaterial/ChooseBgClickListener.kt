/*
 * Handles a tap on a background entry: sets the dialog to step 2, stores the tapped node, recolors
 * its name and triggers the dialog's background refresh.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import android.graphics.Color
import android.view.View
import android.widget.TextView

class ChooseBgClickListener(
    private val holder: SelectMaterialDynamicDialog.ChooseMaterialItemViewHolder,
    val dataBean: SelectMaterialDynamicDialog.SelectNode,
    val nameText: TextView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.dialog.selectStep = 2
        // Must be set before the refresh below, which reads bgName back from this field.
        holder.dialog.bgSelect = dataBean
        nameText.setTextColor(Color.parseColor("#FF799C"))
        holder.dialog.selectedBgRefresh(
            holder.dialog.gameSelect.gameName,
            holder.dialog.bgSelect.bgName
        )
    }

}
