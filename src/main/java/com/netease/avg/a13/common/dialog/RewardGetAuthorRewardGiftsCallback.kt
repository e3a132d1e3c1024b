/*
 * Fills the portrait reward dialog with the gift list it received. On the main dispatcher it
 * empties the adapter, then, for a non-empty list, shows the coins already given and the user's
 * coins, copies at most six gifts into mDatas, preselects one and hands mDatas to the adapter. An
 * empty list only empties the adapter; a null reply, null data or a failed request changes
 * nothing.
 */
package com.netease.avg.a13.common.dialog

import android.widget.TextView
import com.netease.avg.a13.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RewardGetAuthorRewardGiftsCallback(private val dialog: RewardGameAuthorDialog) :
    com.netease.avg.a13.net.ResultCallback<com.netease.avg.a13.bean.GameDonateListBean>() {

    override fun onResponse(bean: com.netease.avg.a13.bean.GameDonateListBean?) {
        bean?.data?.let { data ->
            GlobalScope.launch(Dispatchers.Main) {
                dialog.mRewardAdapter?.clearData()
                if (!data.list.isNullOrEmpty()) {
                    // A negative donatedCoin shows as 0, while a negative coin leaves the coin
                    // text as it was.
                    if (data.donatedCoin >= 0) {
                        dialog.findViewById<TextView>(R.id.already_reward_text).setText("已打赏" + data.donatedCoin)
                    } else {
                        dialog.findViewById<TextView>(R.id.already_reward_text).setText("已打赏0")
                    }
                    if (data.coin >= 0) {
                        dialog.findViewById<TextView>(R.id.tv_coin_num).setText(data.coin.toString())
                    }
                    // 最多展示 6 个礼物
                    if (data.list.size > 6) {
                        dialog.mDatas.clear()
                        dialog.mDatas.addAll(data.list.subList(0, 6))
                        dialog.mSelectGift = dialog.mDatas[1]
                        dialog.mRewardAdapter!!.addData(dialog.mDatas)
                    } else {
                        dialog.mDatas.clear()
                        dialog.mDatas.addAll(data.list)
                        // The second gift is preselected, or the first when only one came: a list
                        // of one gives mDatas[0], a list of eight is cut to six and gives
                        // mDatas[1].
                        dialog.mSelectGift = dialog.mDatas.getOrNull(1) ?: dialog.mDatas[0]
                        dialog.mRewardAdapter!!.addData(dialog.mDatas)
                    }
                }
            }
        }
    }

    override fun onFailure(info: String) {
    }
}
