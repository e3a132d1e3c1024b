/*
 * Toggles one material's selection on click. It flips dialogSelected, adds the bean to or removes
 * it from the dialog's selectMaterials, and refreshes the adapter.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import android.view.View
import com.netease.avg.a13.bean.ImageInfoBean

class MaterialItemClickListener(
    private val holder: MaterialDynamicDialog.ChooseMaterialItemViewHolder,
    private val dataBean: ImageInfoBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dataBean.dialogSelected) {
            dataBean.dialogSelected = false
            holder.dialog.selectMaterials.remove(dataBean)
            holder.dialog.mMaterialdapter?.notifyDataSetChanged()
        } else {
            dataBean.dialogSelected = true
            holder.dialog.selectMaterials.add(dataBean)
            holder.dialog.mMaterialdapter?.notifyDataSetChanged()
        }
        // Runs after either branch so the dialog's select-all state follows the new selection.
        holder.dialog.updateAllSelect()
    }
}
