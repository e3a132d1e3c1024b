/*
 * Fetches the avatar mall config and sends the locally stored config version as "ver". On a normal
 * response code, it shows or hides the purchase notes block in the fragment's view on the main
 * thread. It then saves the notes and the returned version to preferences, so the next request
 * sends the newer version. `with(fragment)` makes lifecycleScope, view, isAdded and
 * mXParentPageParamBean resolve on the fragment. Any other code shows the server message as a
 * toast, and transport failures are ignored.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.netease.a13.util.PreferenceUtil
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallConfigBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.common.view.A13RichView
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun loadMallConfigRequest(fragment: AvatarMallDetailFragment) = with(fragment) {
    val map = HashMap<String, String>()
    map["ver"] = PreferenceUtil.getAvatarMallConfig()
    OkHttpManager.getInstance()
        .getAsyn("http://portal.example/avg-portal-api/mall/config", map, object : ResultCallback<AvatarMallConfigBean>() {
            override fun onResponse(bean: AvatarMallConfigBean?) {
                if (bean?.state != null && bean.state.code == Constant.NORMAL_CODE) {
                    // The callback thread is not assumed, so view work is moved onto the main
                    // dispatcher within the fragment's lifecycle scope.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Skips all view and preference updates if the fragment has been removed
                        // or detached by the time the response is handled.
                        if (!isAdded || isDetached) return@launch
                        if (bean.data != null) {
                            // Empty paragraphs are stripped so that notes made only of them count
                            // as blank. For example, "<p></p><p></p>" becomes "", which hides the
                            // block and its divider.
                            bean.data.purchaseNotes = bean.data.purchaseNotes?.replace("<p></p>", "")
                            if (bean.data.purchaseNotes?.isNotBlank() == true) {
                                view!!.findViewById<LinearLayout>(R.id.buy_tips_layout).visibility = View.VISIBLE
                                view!!.findViewById<A13RichView>(R.id.avatar_buy_tips).setRichView(bean.data?.purchaseNotes, 77, mXParentPageParamBean)
                                view!!.findViewById<View>(R.id.buy_tips_line).visibility = View.VISIBLE
                                val specialDesLayout =
                                    view!!.findViewById<LinearLayout>(R.id.special_des_layout)
                                if (specialDesLayout.visibility == View.VISIBLE) {
                                    view!!.findViewById<View>(R.id.buy_tips_line).visibility =
                                        View.VISIBLE
                                }
                            } else {
                                view!!.findViewById<LinearLayout>(R.id.buy_tips_layout).visibility =
                                    View.GONE
                                view!!.findViewById<View>(R.id.buy_tips_line).visibility = View.GONE
                            }
                            // Preferences are written only when data is present. The stored notes
                            // are the stripped text, and may be null.
                            PreferenceUtil.setAvatarMallNote(bean.data?.purchaseNotes)
                            PreferenceUtil.setAvatarMallConfig(bean.data?.ver)
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (bean?.state != null) {
                            ToastUtil.getInstance().toast(bean.state.message)
                        }
                    }
                }
            }

            // On failure the view keeps its current state and the stored version is left
            // unchanged.
            override fun onFailure(info: String) {
            }

        })

}
