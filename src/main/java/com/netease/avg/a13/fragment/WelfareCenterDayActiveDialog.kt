/*
 * Shows a daily check-in dialog for one welfare mission: it draws today's state, the reward
 * buttons and a ten-stage progress track from the mission data passed in. Tapping sign-in, or
 * receiving a WelfareDayActiveSignEvent, sends a PUT request. When that succeeds, a GET reloads
 * the mission, its fields are copied into the same data object, and the view is redrawn. The
 * dialog subscribes to EventBus in onCreate and unsubscribes in dismiss. Network callbacks hop to
 * the main thread and touch views only while the dialog is still showing. Video-reward paths are
 * handed back to the host through Callback.
 */
package com.netease.avg.a13.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.bean.GetWelfareMissionBean
import com.netease.avg.a13.bean.GetWelfareResultBean
import com.netease.avg.a13.bean.WelfareListBean
import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.event.WelfareDayActiveSignEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.ToastUtil
import com.netease.avg.a13.video.utils.UIUtils

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The mission bean is held and changed in place after a successful sign-in, so the caller's object
 * shows the reloaded values too. The activity also supplies the window manager used in onCreate.
 */
class WelfareCenterDayActiveDialog(
    private val mContext: Activity,
    private val mData: WelfareListBean.DataBean,
    private val mCallback: Callback
) :
    Dialog(
        mContext
    ) {
    /**
     * Signs in for the mission type in data and, on success, swaps the prompt for the success tip,
     * then reloads and redraws. rewardSigin makes a success also call mCallback.reward() and
     * dismiss. close makes a success only dismiss. Both default to false, which the plain sign
     * button and the event handler use.
     */
    private fun daySigin(data: WelfareListBean.DataBean?, rewardSigin: Boolean = false,close:Boolean = false) {
        // A null bean sends nothing and gives no feedback.
        if (data == null) {
            return
        }
        // The request body is the JSON of a GetWelfareMissionBean with only missionType set from
        // data.type.
        val gson = Gson()
        val mlist = GetWelfareMissionBean()
        mlist.missionType = data.type
        val body = gson.toJson(mlist)
        // Nothing here stops a second tap from sending another request while the first is still
        // pending.
        OkHttpManager.getInstance().putAsyn(
            "http://portal.example/avg-portal-api/welfare/mission/receive", body,
            object : ResultCallback<GetWelfareResultBean?>() {
                // Success needs a non-null response, a non-null state and a state code equal to
                // Constant.NORMAL_CODE. Any other response with a state shows that state's
                // message. A null response, or one without a state, is dropped silently.
                override fun onResponse(response: GetWelfareResultBean?) {
                    if (response != null && response.state != null && response.state.code == Constant.NORMAL_CODE) {
                        // The callback thread is not assumed, so view work is posted to the main
                        // dispatcher.
                        GlobalScope.launch(Dispatchers.Main) {
                            // By the time the coroutine runs the dialog may already be dismissed.
                            // Its views are then left untouched, and the reload below is skipped
                            // as well.
                            if (!isShowing) {
                                return@launch
                            }
                            ToastUtil.getInstance().toast("签到成功 + " + response.data.yqCoin + " 积分")
                            findViewById<RelativeLayout>(R.id.ll_point_tip).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.point_tip_title).text = "签到成功"
                            findViewById<TextView>(R.id.tip_point_num).text = "+" +
                                    response.data.yqCoin
                            findViewById<ImageView>(R.id.img_today_tip).visibility = View.GONE
                            findViewById<TextView>(R.id.text_today_tip).visibility = View.GONE
                            findViewById<TextView>(R.id.sigin_in_btn).visibility = View.GONE
                            findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.GONE
                            // After a reward sign-in the host is told first and the dialog is then
                            // closed. The reload below still runs, but its redraw is skipped
                            // because the dialog is no longer showing.
                            if (rewardSigin) {
                                mCallback.reward()
                                dismiss()
                            }
                            // With close set the dialog also shuts, so reaching here with both
                            // flags true calls dismiss twice.
                            if(close) {
                                dismiss()
                            }
                            // The type is sent both in the path and as the "type" query parameter.
                            val params = HashMap<String, String>()
                            params["type"] = data.type.toString()
                            OkHttpManager.getInstance().getAsyn(
                                "http://portal.example/avg-portal-api/welfare/mission/" +
                                        data.type, params,
                                object : ResultCallback<WelfareTypeBean?>() {
                                    // A null response or null data leaves mData as it was. The
                                    // dialog is still redrawn, from the old values.
                                    override fun onResponse(response: WelfareTypeBean?) {
                                        // Only these ten fields are copied, so mData keeps every
                                        // other field it already had.
                                        if (response != null && response.data != null) {
                                            mData.name = response.data.name
                                            mData.status = response.data.status
                                            mData.tip = response.data.tip
                                            mData.yqCoin = response.data.yqCoin
                                            mData.yqCoinTip = response.data.yqCoinTip
                                            mData.leftTime = response.data.leftTime
                                            mData.adBonus = response.data.adBonus
                                            mData.bar = response.data.bar
                                            mData.nextYqCoin = response.data.nextYqCoin
                                            mData.curStageAmount = response.data.curStageAmount
                                        }
                                        // The redraw passes true so refreshView skips its first
                                        // block, which would replace the success tip set above
                                        // with the pre-sign prompt.
                                        GlobalScope.launch(Dispatchers.Main) {
                                            if (!isShowing) {
                                                return@launch
                                            }
                                            refreshView(true)
                                        }
                                    }

                                    // A failed reload leaves the success tip on screen with the
                                    // sign buttons hidden and no redraw.
                                    override fun onFailure(info: String) {

                                    }

                                })
                        }
                    } else {
                        // A server rejection is reported by its own message. The dialog stays as
                        // it was, so the user can try again.
                        if (response != null && response.state != null) {
                            ToastUtil.getInstance().toast(response.state.message)
                        }
                    }
                }

                // A transport failure is silent and changes no view.
                override fun onFailure(info: String) {
                }
            })
    }

    /**
     * Hooks into the host for the flows this dialog does not perform itself. sigin fires on the
     * plain sign tap before any response arrives. reward fires from the watch-video button, or
     * after a successful reward sign-in. rewardSigin fires from the combined video-and-sign
     * button, and this dialog sends no request for it.
     */
    interface Callback {
        fun sigin()
        fun reward()
        fun rewardSigin()
    }

    protected var mInflater: LayoutInflater? = null

    /**
     * Dialog.onCreate runs only on the first show. The setup here, including the EventBus
     * registration, happens once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Android platform requires window features to be requested before setContentView adds
        // content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.welfare_center_day_activitre_dialog_layout)

        mContext.windowManager.defaultDisplay
        // The window is centred, has a transparent background so the layout's own shape shows, and
        // is stretched to the full screen width.
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p
        // EventBus rejects registering the same subscriber twice, hence the check. Because dismiss
        // unregisters and onCreate does not run again, a dialog shown again after dismiss no
        // longer receives the sign event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        findViewById<TextView>(R.id.sigin_in_btn).setOnClickListener(object :
            View.OnClickListener {
            // The host callback fires at once, whether or not the request later succeeds.
            override fun onClick(v: View?) {
                daySigin(mData)
                mCallback.sigin()
            }
        })

        findViewById<TextView>(R.id.sigin_reward_btn).setOnClickListener(object :
            View.OnClickListener {
            // Passing true makes a successful sign-in go on to the reward callback and close the
            // dialog.
            override fun onClick(v: View?) {
                daySigin(mData, true)
            }
        })
        // This label is set again by refreshView, so the value shown is whatever that method last
        // wrote.
        findViewById<TextView>(R.id.sigin_reward_btn).text = "额外领" +
                mData.adBonus + "积分"

        findViewById<LinearLayout>(R.id.watch_reward_btn).setOnClickListener(object :
            View.OnClickListener {
            // The video reward is left entirely to the host, and the dialog closes without waiting
            // for it.
            override fun onClick(v: View?) {
                mCallback.reward()
                dismiss()
            }
        })

        findViewById<TextView>(R.id.sign_and_video_reward).setOnClickListener(object :
            View.OnClickListener {
            // Only the host is notified here. The dialog stays open and sends no sign request of
            // its own.
            override fun onClick(v: View?) {
                mCallback.rewardSigin()
            }
        })

        // These thirty track images must be added before refreshView. Their order matters:
        // refreshView shows entry curStageAmount - 1, so stage 1 maps to the first image and stage
        // 30 to the last.
        progressResIds.add(R.drawable.day_sigin_progress_1)
        progressResIds.add(R.drawable.day_sigin_progress_2)
        progressResIds.add(R.drawable.day_sigin_progress_3)
        progressResIds.add(R.drawable.day_sigin_progress_4)
        progressResIds.add(R.drawable.day_sigin_progress_5)
        progressResIds.add(R.drawable.day_sigin_progress_6)
        progressResIds.add(R.drawable.day_sigin_progress_7)
        progressResIds.add(R.drawable.day_sigin_progress_8)
        progressResIds.add(R.drawable.day_sigin_progress_9)
        progressResIds.add(R.drawable.day_sigin_progress_10)
        progressResIds.add(R.drawable.day_sigin_progress_11)
        progressResIds.add(R.drawable.day_sigin_progress_12)
        progressResIds.add(R.drawable.day_sigin_progress_13)
        progressResIds.add(R.drawable.day_sigin_progress_14)
        progressResIds.add(R.drawable.day_sigin_progress_15)
        progressResIds.add(R.drawable.day_sigin_progress_16)
        progressResIds.add(R.drawable.day_sigin_progress_17)
        progressResIds.add(R.drawable.day_sigin_progress_18)
        progressResIds.add(R.drawable.day_sigin_progress_19)
        progressResIds.add(R.drawable.day_sigin_progress_20)
        progressResIds.add(R.drawable.day_sigin_progress_21)
        progressResIds.add(R.drawable.day_sigin_progress_22)
        progressResIds.add(R.drawable.day_sigin_progress_23)
        progressResIds.add(R.drawable.day_sigin_progress_24)
        progressResIds.add(R.drawable.day_sigin_progress_25)
        progressResIds.add(R.drawable.day_sigin_progress_26)
        progressResIds.add(R.drawable.day_sigin_progress_27)
        progressResIds.add(R.drawable.day_sigin_progress_28)
        progressResIds.add(R.drawable.day_sigin_progress_29)
        progressResIds.add(R.drawable.day_sigin_progress_30)

        refreshView()

    }

    /**
     * refreshView appends ten views to each of these lists on every call. The ten-stage loop reads
     * only indices 0 to 9, which come from the first call and point to the same views.
     */
    val progressLayouts: MutableList<LinearLayout> = mutableListOf<LinearLayout>()
    val progressTexts: MutableList<TextView> = mutableListOf<TextView>()
    val progressPoints: MutableList<TextView> = mutableListOf<TextView>()
    /**
     * Filled once in onCreate with thirty drawable ids, one for each possible curStageAmount from
     * 1 to 30.
     */
    val progressResIds: MutableList<Int> = mutableListOf<Int>()

    @SuppressLint("SetTextI18n")
    private fun refreshView(rewardSigin: Boolean = false) {

        // Status 0 is drawn as the not-yet-signed state, with the sign and extra-reward buttons.
        // Any other status shows the tip for tomorrow and a follow-up button.
        if (!rewardSigin) {
            if (mData.status == 0) {
                findViewById<TextView>(R.id.sigin_in_btn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.sigin_in_btn).text = "立即签到"
                findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.VISIBLE
                // A negative adBonus is shown as 0 here. The later block for status 0 rewrites the
                // same label with the raw value.
                if (mData.adBonus >= 0) {
                    findViewById<TextView>(R.id.sigin_reward_btn).text = "额外领" +
                            mData.adBonus + "积分"
                } else {
                    findViewById<TextView>(R.id.sigin_reward_btn).text = "额外领" +
                            "0积分"
                }

                findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.GONE
                findViewById<TextView>(R.id.see_you_btn).visibility = View.GONE

                findViewById<RelativeLayout>(R.id.ll_point_tip).visibility = View.GONE
                findViewById<ImageView>(R.id.img_today_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.text_today_tip).visibility = View.VISIBLE
                // A negative yqCoin shows a fixed 0 in plain text without the highlight.
                if (mData.yqCoin >= 0) {
                    val text = "今日还未签到，签到可领" + mData.yqCoin + "积分"
                    val highlightWords = "" + mData.yqCoin
                    val span = SpannableString(text)
                    // The fixed prefix before the number is eleven characters long, so the number
                    // starts at offset 11. With yqCoin 15 the span covers offsets 11 to 13, and
                    // the number is drawn 1.5 times larger in the highlight colour.
                    span.setSpan(
                        RelativeSizeSpan(1.5f),
                        11,
                        11 + highlightWords.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FDFFB4")),
                        11,
                        11 + highlightWords.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.text_today_tip).text = span
                } else {
                    findViewById<TextView>(R.id.text_today_tip).text = "今日还未签到，签到可领" +
                            "0积分"
                }
            } else {
                // Once signed, the tip shows tomorrow's reward from nextYqCoin instead of today's.
                findViewById<RelativeLayout>(R.id.ll_point_tip).visibility = View.VISIBLE
                findViewById<TextView>(R.id.point_tip_title).text = "明日签到"
                findViewById<TextView>(R.id.tip_point_num).text = "+" +
                        mData.nextYqCoin
                findViewById<ImageView>(R.id.img_today_tip).visibility = View.GONE
                findViewById<TextView>(R.id.text_today_tip).visibility = View.GONE

                // An adBonus of -1 means no video button: only the see-you button is shown. Any
                // other value, including other negatives, shows the watch-video button.
                if (mData.adBonus != -1) {
                    findViewById<TextView>(R.id.sigin_in_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.see_you_btn).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.sigin_in_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.GONE
                    findViewById<TextView>(R.id.see_you_btn).visibility = View.VISIBLE
                }
            }
        }
        // This runs for both values of rewardSigin, so after a reload the buttons always follow
        // the new status and adBonus. Unlike the first block, it prints adBonus without clamping
        // negatives.
        if (mData.status == 0) {
            findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sigin_reward_btn).text = "额外领" +
                    mData.adBonus + "积分"
            findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.GONE
            findViewById<TextView>(R.id.see_you_btn).visibility = View.GONE
        } else if (mData.adBonus != -1) {
            findViewById<TextView>(R.id.sigin_in_btn).visibility = View.GONE
            findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.see_you_btn).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.sigin_in_btn).visibility = View.GONE
            findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.GONE
            findViewById<TextView>(R.id.see_you_btn).visibility = View.VISIBLE
        }

        // A negative adBonus leaves this label with its previous text.
        if (mData.adBonus >= 0) {
            findViewById<TextView>(R.id.watch_reward_text).text = "看视频最高再领" + mData.adBonus +
                    "积分"
        }

        // Before the loop below adjusts them, the first top cell starts 50dp wide and the other
        // five top cells 42dp wide.
        findViewById<LinearLayout>(R.id.progress_layout_top_1).layoutParams.width =
            UIUtils.dp2Px(50)
        findViewById<LinearLayout>(R.id.progress_layout_top_2).layoutParams.width =
            UIUtils.dp2Px(42)
        findViewById<LinearLayout>(R.id.progress_layout_top_3).layoutParams.width =
            UIUtils.dp2Px(42)
        findViewById<LinearLayout>(R.id.progress_layout_top_4).layoutParams.width =
            UIUtils.dp2Px(42)
        findViewById<LinearLayout>(R.id.progress_layout_top_5).layoutParams.width =
            UIUtils.dp2Px(42)
        findViewById<LinearLayout>(R.id.progress_layout_top_6).layoutParams.width =
            UIUtils.dp2Px(42)
        // Stages 1 to 6 map to the top row from left to right, as indices 0 to 5.
        progressLayouts.add(findViewById(R.id.progress_layout_top_1))
        progressTexts.add(findViewById(R.id.progress_layout_top_1_text))
        progressPoints.add(findViewById(R.id.progress_layout_top_1_point))
        progressLayouts.add(findViewById(R.id.progress_layout_top_2))
        progressTexts.add(findViewById(R.id.progress_layout_top_2_text))
        progressPoints.add(findViewById(R.id.progress_layout_top_2_point))
        progressLayouts.add(findViewById(R.id.progress_layout_top_3))
        progressTexts.add(findViewById(R.id.progress_layout_top_3_text))
        progressPoints.add(findViewById(R.id.progress_layout_top_3_point))
        progressLayouts.add(findViewById(R.id.progress_layout_top_4))
        progressTexts.add(findViewById(R.id.progress_layout_top_4_text))
        progressPoints.add(findViewById(R.id.progress_layout_top_4_point))
        progressLayouts.add(findViewById(R.id.progress_layout_top_5))
        progressTexts.add(findViewById(R.id.progress_layout_top_5_text))
        progressPoints.add(findViewById(R.id.progress_layout_top_5_point))
        progressLayouts.add(findViewById(R.id.progress_layout_top_6))
        progressTexts.add(findViewById(R.id.progress_layout_top_6_text))
        progressPoints.add(findViewById(R.id.progress_layout_top_6_point))

        // The bottom cells get fixed widths and are never widened by the loop, which only resizes
        // indices below 6.
        findViewById<LinearLayout>(R.id.progress_layout_bottom_1).layoutParams.width =
            UIUtils.dp2Px(53)
        findViewById<LinearLayout>(R.id.progress_layout_bottom_2).layoutParams.width =
            UIUtils.dp2Px(83)
        findViewById<LinearLayout>(R.id.progress_layout_bottom_3).layoutParams.width =
            UIUtils.dp2Px(63)
        findViewById<LinearLayout>(R.id.progress_layout_bottom_4).layoutParams.width =
            UIUtils.dp2Px(70)
        // The bottom row is listed in reverse id order. Index 6 is bottom_4 and index 9 is
        // bottom_1, so stages 7 to 10 run from bottom_4 to bottom_1.
        progressLayouts.add(findViewById(R.id.progress_layout_bottom_4))
        progressTexts.add(findViewById(R.id.progress_layout_bottom_4_text))
        progressPoints.add(findViewById(R.id.progress_layout_bottom_4_point))
        progressLayouts.add(findViewById(R.id.progress_layout_bottom_3))
        progressTexts.add(findViewById(R.id.progress_layout_bottom_3_text))
        progressPoints.add(findViewById(R.id.progress_layout_bottom_3_point))
        progressLayouts.add(findViewById(R.id.progress_layout_bottom_2))
        progressTexts.add(findViewById(R.id.progress_layout_bottom_2_text))
        progressPoints.add(findViewById(R.id.progress_layout_bottom_2_point))
        progressLayouts.add(findViewById(R.id.progress_layout_bottom_1))
        progressTexts.add(findViewById(R.id.progress_layout_bottom_1_text))
        progressPoints.add(findViewById(R.id.progress_layout_bottom_1_point))

        // index is the stage the marker points at. It equals curStageAmount once today is signed,
        // or the next stage if not. For example, curStageAmount 3 gives index 3 when signed and 4
        // when unsigned.
        val index = if (mData.status != 0) {
            mData.curStageAmount
        } else {
            mData.curStageAmount + 1
        }
        // On the top row the marker starts at 74dp and moves 42dp per stage. For example, index 4
        // gives 74 + 42 * 3 = 200dp.
        if (index < 6) {
            findViewById<ImageView>(R.id.tomorrow_index_img_bottom).visibility = View.GONE
            findViewById<ImageView>(R.id.tomorrow_index_img_top).visibility = View.VISIBLE
            val params = findViewById<ImageView>(R.id.tomorrow_index_img_top).layoutParams as
                    RelativeLayout.LayoutParams
            // A curStageAmount of 0 or 1 always pins the marker to 74dp. This includes
            // curStageAmount 1 while unsigned, where index is 2.
            if (mData.curStageAmount == 1 || mData.curStageAmount == 0) {
                params.leftMargin = UIUtils.dp2Px(74)
            } else {
                params.leftMargin = UIUtils.dp2Px(74 + 42 * (index - 1))
            }
        } else if (index == 6) {
            // Only indexes 6, 13, 20 and 29 move the bottom marker, to 238, 170, 97 and 29dp. For
            // any other index of 7 or more, both markers keep their previous visibility and
            // position.
            findViewById<ImageView>(R.id.tomorrow_index_img_bottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tomorrow_index_img_top).visibility = View.GONE
            val params = findViewById<ImageView>(R.id.tomorrow_index_img_bottom).layoutParams as
                    RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(238)
        } else if (index == 13) {
            findViewById<ImageView>(R.id.tomorrow_index_img_bottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tomorrow_index_img_top).visibility = View.GONE
            val params = findViewById<ImageView>(R.id.tomorrow_index_img_bottom).layoutParams as
                    RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(170)
        } else if (index == 20) {
            findViewById<ImageView>(R.id.tomorrow_index_img_bottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tomorrow_index_img_top).visibility = View.GONE
            val params = findViewById<ImageView>(R.id.tomorrow_index_img_bottom).layoutParams as
                    RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(97)
        } else if (index == 29) {
            findViewById<ImageView>(R.id.tomorrow_index_img_bottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.tomorrow_index_img_top).visibility = View.GONE
            val params = findViewById<ImageView>(R.id.tomorrow_index_img_bottom).layoutParams as
                    RelativeLayout.LayoutParams
            params.leftMargin = UIUtils.dp2Px(29)
        }

        // A negative yqCoin leaves this button's label unchanged.
        if (mData.yqCoin >= 0) {
            findViewById<TextView>(R.id.sign_and_video_reward).text = "看视频签到领" +
                    mData.yqCoin + "积分"
        }
        // From index 7 onward, an unsigned day offers only the combined video-and-sign button, and
        // every other action button is hidden. For example, curStageAmount 6 with status 0 gives
        // index 7 and reaches this branch.
        if (index >= 7 && mData.status == 0) {
            findViewById<TextView>(R.id.see_you_btn).visibility = View.GONE
            findViewById<LinearLayout>(R.id.watch_reward_btn).visibility = View.GONE
            findViewById<TextView>(R.id.sigin_reward_btn).visibility = View.GONE
            findViewById<TextView>(R.id.sigin_in_btn).visibility = View.GONE
            findViewById<TextView>(R.id.sign_and_video_reward).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.sign_and_video_reward).visibility = View.GONE
        }

        // The loop requires mData.bar to hold at least ten entries, or it throws
        // IndexOutOfBoundsException.
        for (i in 0..9) {
            progressTexts[i].text = mData.bar[i].stage
            progressPoints[i].text = "" + mData.bar[i].yqCoin
            val bar = mData.bar[i]
            // The top cells are reset to 42dp on each pass, so only the cell this pass marks ends
            // up at 50dp.
            if (i < 6) {
                progressLayouts[i].layoutParams.width =
                    UIUtils.dp2Px(42)
            }
            // Stages before curStageAmount are drawn at half opacity. Nothing here restores full
            // opacity on a later redraw.
            if (i < mData.curStageAmount) {
                progressLayouts[i].alpha = 0.5f
            }
            // For the last entry, when bar holds exactly ten, an empty Bar stands in for the next
            // stage, so its status is taken as differing from 2.
            var bar2 = WelfareListBean.Bar()
            if (i + 1 < mData.bar.size) {
                bar2 = mData.bar[i + 1]
            }
            // This matches the last stage with status 2 whose next stage does not also have status
            // 2, and only when the mission status is 2.
            if (bar.status == 2 && bar2.status != 2 && mData.status == 2) {
                // The inner status != 0 test is always true here, because the outer condition
                // already needs status 2.
                if (mData.curStageAmount <= 7 || mData.curStageAmount == 14 ||
                    mData.curStageAmount == 21
                    || (mData.curStageAmount == 30 && mData.status != 0)
                ) {
                    progressTexts[i].text = "今日已签"
                }

                // A bottom cell gets the padded label whatever the curStageAmount test above
                // decided. A top cell is widened to 50dp instead.
                if (i < 6) {
                    progressLayouts[i].layoutParams.width = UIUtils.dp2Px(50)
                } else {
                    progressTexts[i].text = "今日已签  "
                }
                // This image is kept only when curStageAmount is outside 1 to 30. Otherwise the
                // block below overwrites it on the same pass.
                findViewById<ImageView>(R.id.day_sigin_progress).setBackgroundResource(
                    progressResIds[i]
                )
            }
            // For curStageAmount 1 to 30 the track image is always entry curStageAmount - 1. For
            // example, 5 shows the fifth image. The loop sets the same image on every pass.
            if (mData.curStageAmount > 0 && mData.curStageAmount <= 30) {
                findViewById<ImageView>(R.id.day_sigin_progress).setBackgroundResource(
                    progressResIds[mData.curStageAmount - 1]
                )
            }
            // Only a stage with status 0 gets the sign-to-claim label. For index 7 or less, that
            // is the cell at position index - 1.
            if (bar.status == 0) {
                // For example, index 7 labels i = 6, which is the bottom_4 cell, and uses the
                // padded text.
                if (index <= 7 && i + 1 == index) {
                    progressTexts[i].text = "签到可领"
                    if (i < 6) {
                        progressLayouts[i].layoutParams.width = UIUtils.dp2Px(50)
                    } else {
                        progressTexts[i].text = "签到可领  "
                    }
                } else {
                    // Past index 7, only indexes 14, 21 and 30 label a cell: i 7, 8 and 9 in turn,
                    // which are bottom_3, bottom_2 and bottom_1.
                    if (index == 14 && i == 7) {
                        progressTexts[i].text = "签到可领"
                    }
                    if (index == 21 && i == 8) {
                        progressTexts[i].text = "签到可领"
                    }
                    if (index == 30 && i == 9) {
                        progressTexts[i].text = "签到可领"
                    }
                }
            }
        }


    }

    override fun show() {
        super.show()
    }

    /**
     * Unregistering here stops sign events from reaching a closed dialog. The isRegistered check
     * makes repeated dismiss calls harmless.
     */
    override fun dismiss() {
        super.dismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, where the views are touched. The event's
     * contents are ignored: it always runs a plain sign-in for this dialog's mission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WelfareDayActiveSignEvent?) {
        daySigin(mData)
    }

}
