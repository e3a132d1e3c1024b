/*
 * Fills the reward dialog from a gift-list response. Null responses or null data are ignored.
 * Otherwise a Main-dispatcher coroutine clears the adapter, shows the donated total and coin
 * balance, copies the gifts to show into the dialog's mDatas, preselects one and hands the list to
 * the adapter. Failures change nothing.
 */
package com.netease.avg.a13.common.dialog

import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.GameDonateListBean
import com.netease.avg.a13.net.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetAuthorRewardGiftsCallback(private val dialog: HorizentalRewardGameAuthorDialog) : ResultCallback<GameDonateListBean>() {
    override fun onResponse(bean: GameDonateListBean?) {
        if (bean == null || bean.data == null) {
            return
        }
        // All view and adapter updates happen inside this Main-dispatcher coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            dialog.mRewardAdapter?.clearData()
            // A null or empty list leaves the adapter cleared and both texts as they were.
            if (bean.data!!.list != null && !bean.data!!.list.isEmpty()) {
                if (bean.data!!.donatedCoin >= 0) {
                    dialog.findViewById<TextView>(R.id.already_reward_text).setText("已打赏" + bean.data!!.donatedCoin)
                } else {
                    // A negative donated total is shown as zero.
                    dialog.findViewById<TextView>(R.id.already_reward_text).setText("已打赏0")
                }
                if (bean.data!!.coin >= 0) {
                    dialog.findViewById<TextView>(R.id.tv_coin_num).setText(bean.data!!.coin.toString())
                }
                // Long lists show the first four gifts and the last one
                if (bean.data!!.list.size > 5) {
                    // For example, with seven gifts, indices 0 to 3 and 6 are kept, giving five
                    // entries, and the second of them is preselected.
                    dialog.mDatas.clear()
                    dialog.mDatas.addAll(bean.data!!.list.subList(0, 4))
                    val last = bean.data!!.list.size - 1
                    dialog.mDatas.add(bean.data!!.list.get(last))
                    dialog.mSelectGift = dialog.mDatas.get(1)
                    dialog.mRewardAdapter!!.addData(dialog.mDatas)
                } else {
                    dialog.mDatas.clear()
                    dialog.mDatas.addAll(bean.data!!.list)
                    // With a single gift there is no index 1, so the first gift is selected.
                    dialog.mSelectGift = dialog.mDatas.getOrNull(1) ?: dialog.mDatas.get(0)
                    dialog.mRewardAdapter!!.addData(dialog.mDatas)
                }
            }
        }
    }

    override fun onFailure(info: String) {
    }
}
