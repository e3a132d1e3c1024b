/*
 * Receives the catalog response and stores it on the dialog only when it has a state with the
 * normal code; otherwise, and on failure, the dialog is left unchanged.
 */
package com.netease.avg.a13.editormobile.shareMaterial

import com.netease.avg.a13.bean.CatalogListBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.net.ResultCallback

class LoadCatalogCallback(private val dialog: SelectMaterialDynamicDialog) : ResultCallback<CatalogListBean?>() {
    override fun onResponse(bean: CatalogListBean?) {
        if (bean != null && bean.state != null) {
            if (bean.state.code == Constant.NORMAL_CODE) {
                dialog.mCatalogData = bean
            }
        }
    }

    override fun onFailure(info: String) {
    }

}
