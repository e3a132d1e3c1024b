/*
 * Lets the user choose how many of their remaining votes to give one option of a game vote, then
 * submits that count. The seek bar, the add and subtract buttons and the count label all share
 * currentProgress. updateProgress turns that count back into a 0–100 bar position and refreshes
 * the label. The vote button posts the count for the poll and option ids. On a success code the
 * dialog closes, shows a toast and posts a VoteStatusChangeEvent. Views are looked up after
 * setContentView in onCreate, so updateProgress only works once onCreate has run.
 */
package com.netease.avg.a13.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.gson.Gson
import com.netease.a13.bean.BaseBean
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.GameVoteListBean
import com.netease.avg.a13.event.VoteStatusChangeEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils
import com.netease.avg.sdk.bean.GameVoteParams
import org.greenrobot.eventbus.EventBus

class VoteChooseDialog(private val mContext: Activity,
                       private val data: GameVoteListBean.Options,
                       val mVoteData: GameVoteListBean.DataBean
) : Dialog(mContext) {
    protected var mInflater: LayoutInflater? = null
    /**
     * Number of votes chosen. Every handler that lowers it keeps it at least 1, and the add button
     * stops it at userRemainCount.
     */
    private var currentProgress = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.vote_choose_dialog_layout)
        val wm = mContext.windowManager
        wm.defaultDisplay
        val window = window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        val view = findViewById<TextView>(R.id.vote_num_text)
        view.text = "1"

        //设置进度条progress改变时的响应
        findViewById<SeekBar>(R.id.seek).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isUser: Boolean) {
                if (isUser) {
                    // Worked example: 37 remaining votes at progress 50 gives 37*50/100 = 18 by
                    // integer division. Because of the floor of 1 below, progress 0 still selects
                    // one vote.
                    currentProgress = mVoteData.userRemainCount * progress / 100
                    if (currentProgress < 1) {
                        currentProgress = 1
                    }
                    // This moves the bar to the position of the rounded count, so the bar and the
                    // label show the same value after each drag.
                    updateProgress()
                    val view = findViewById<TextView>(R.id.vote_num_text)
                    // %,d adds the default locale's grouping separator, so 12345 shows as "12,345"
                    // in English locales.
                    val s = String.format("%,d", currentProgress)
                    view.text = "" + s
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        updateProgress()



        // With a single vote there is nothing to choose. The bounds and step buttons are hidden,
        // and the bar is resized to 207 dp.
        if (mVoteData.userRemainCount==1){
            findViewById<TextView>(R.id.vote_dialog_min_num).visibility = View.GONE
            findViewById<TextView>(R.id.vote_dialog_max_num).visibility = View.GONE
            findViewById<ImageView>(R.id.vote_dialog_add_num).visibility = View.GONE
            findViewById<ImageView>(R.id.vote_dialog_sub_num).visibility = View.GONE
            val layoutParam = findViewById<SeekBar>(R.id.seek).layoutParams
            layoutParam.width = UIUtils.dp2Px(207)
            findViewById<SeekBar>(R.id.seek).layoutParams = layoutParam
        }


        // When no votes remain, both bounds still read 1, matching the floor that currentProgress
        // keeps.
        if (mVoteData.userRemainCount > 0) {
            findViewById<TextView>(R.id.vote_dialog_min_num).text = 1.toString()
            findViewById<TextView>(R.id.vote_dialog_max_num).text = "" + CommonUtil.buildNum(mVoteData.userRemainCount.toLong())
        }else {
            findViewById<TextView>(R.id.vote_dialog_min_num).text = 1.toString()
            findViewById<TextView>(R.id.vote_dialog_max_num).text = 1.toString()
        }

        findViewById<ImageView>(R.id.vote_dialog_add_num).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Each tap changes the count by exactly one vote, which a drag on the bar cannot
                // always reach because its position is a percentage.
                if (currentProgress<mVoteData.userRemainCount) {
                    currentProgress++
                }
                updateProgress()
            }
        })
        findViewById<ImageView>(R.id.vote_dialog_sub_num).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (currentProgress>1) {
                    currentProgress--
                }

                updateProgress()
            }
        })

        findViewById<TextView>(R.id.goto_vote).setOnClickListener {
            vote(mVoteData.id, data.id)
        }

        findViewById<ImageView>(R.id.vote_dialog_close).setOnClickListener {
            dismiss()
        }

    }

    /**
     * i is the poll id and optionNum the option id. The count is read from currentProgress when
     * the button is tapped, and it goes both into the URL path and into the JSON body.
     */
    private fun vote(i: Int, optionNum: Int) {
        val g = GameVoteParams()
        g.optionNum = optionNum
        g.count = currentProgress
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/game-voting/" + i + "/vote/" + optionNum + "/" + currentProgress,
                Gson().toJson(g),
                object : ResultCallback<BaseBean>() {
                    override fun onResponse(bean: BaseBean?) {
                        // Only Constant.NORMAL_CODE counts as success. Any other code that has a
                        // state shows the server's message. A null bean or null state shows
                        // nothing, and so does onFailure.
                        if (bean != null && bean.state != null && bean.state.code == Constant.NORMAL_CODE) {
                            dismiss()
                            ToastUtil.getInstance().toast("投票成功！")
                            EventBus.getDefault().post(VoteStatusChangeEvent())
                        } else {
                            if (bean != null && bean.state != null) {
                                ToastUtil.getInstance().toast(bean.state.message)
                            }
                        }
                    }

                    override fun onFailure(info: String?) {

                    }
                })
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }

    fun updateProgress() {
        // coerceAtLeast(1) prevents division by zero when userRemainCount is 0. Example: 18 of 37
        // votes gives 1800/37 = 48.
        val sub = currentProgress * 100 / mVoteData.userRemainCount.coerceAtLeast(1)
        val seek = findViewById<SeekBar>(R.id.seek)
        seek.progress = sub //设置进度条的进度
        val view = findViewById<TextView>(R.id.vote_num_text)
        val s = String.format("%,d",currentProgress)
        view.text = "" + s
    }
}
