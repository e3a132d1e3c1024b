/*
 * Lets the user choose which account type (1, 2 or 3) is printed as a watermark, shows its id and
 * nickname with an x/20 length counter, and saves the choice to the server. onCreate builds a
 * full-width dialog, subscribes to EventBus, defaults to type 1 filled from the signed-in user,
 * wires the tabs and the editable fields, and then fetches the saved watermark and switches to its
 * tab. The confirm button opens WatermaskConfirmDialog with the current values. A
 * WaterInfoConfirmEvent then sends those values with a PUT and closes this dialog. The tabs, text
 * watchers, confirm button and upload all read or write mAccountType, mAccountId and mAccountName.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.BaseBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.WaterInfoConfirmEvent
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatermaskInfoDialog : Dialog {
    /**
     * Held as an Activity so that onCreate can read its windowManager, and so that the drawables
     * and the confirm dialog get an Activity context.
     */
    private val mContext: Activity
    protected var mInflater: LayoutInflater? = null
    private var mAccountType = 1 // 1益次元 2 QQ 3微信
    /**
     * Id and nickname sent by confirm and upload. They are set from the signed-in user for type 1,
     * emptied by the type 2 and type 3 tabs, and then filled by the text watchers.
     */
    private var mAccountId: String? = null
    private var mAccountName: String? = null

    /**
     * Last watermark loaded from the server. It stays null until a load succeeds, and after that
     * only its accountType is read, to pick the tab.
     */
    private var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null

    // Views of watermask_info_dialog_layout, looked up on each use.
    private val et_uid: EditText get() = findViewById<EditText>(R.id.et_uid)!!
    /**
     * Each getter calls findViewById and asserts non-null. Using one before setContentView in
     * onCreate, or with an id missing from the layout, throws.
     */
    private val et_nickname: EditText get() = findViewById<EditText>(R.id.et_nickname)!!
    private val third_et_uid: EditText get() = findViewById<EditText>(R.id.third_et_uid)!!
    private val third_et_nickname: EditText get() = findViewById<EditText>(R.id.third_et_nickname)!!
    private val tv_uid_leng: TextView get() = findViewById<TextView>(R.id.tv_uid_leng)!!
    private val tv_name_leng: TextView get() = findViewById<TextView>(R.id.tv_name_leng)!!
    private val tv_watermask_type: TextView get() = findViewById<TextView>(R.id.tv_watermask_type)!!
    private val tv_uid: TextView get() = findViewById<TextView>(R.id.tv_uid)!!
    private val tv_nickname: TextView get() = findViewById<TextView>(R.id.tv_nickname)!!
    private val radio_yiciyuan: RadioButton get() = findViewById<RadioButton>(R.id.radio_yiciyuan)!!
    private val radio_qq: RadioButton get() = findViewById<RadioButton>(R.id.radio_qq)!!
    private val radio_weixin: RadioButton get() = findViewById<RadioButton>(R.id.radio_weixin)!!
    private val ll_radio_yiciyuan: View get() = findViewById<View>(R.id.ll_radio_yiciyuan)!!
    private val ll_radio_qq: View get() = findViewById<View>(R.id.ll_radio_qq)!!
    private val ll_radio_weixin: View get() = findViewById<View>(R.id.ll_radio_weixin)!!
    private val btn_confirm: View get() = findViewById<View>(R.id.btn_confirm)!!
    private val ic_close: View get() = findViewById<View>(R.id.ic_close)!!


    constructor (mContext: Activity) : super(mContext) {
        this.mContext = mContext
    }

    private fun loadUserWaterMask() {
        // The request starts from an IO coroutine. The map is empty, so the GET carries no
        // parameters.
        GlobalScope.launch(Dispatchers.IO) {
            val map: HashMap<String, String> = HashMap<String, String>()
            OkHttpManager.getInstance()
                .getAsyn("http://portal.example/portal-api/mall/user/watermark/info", map, object : ResultCallback<AvatarMallUserWaterMaskBean?>() {
                    // A failed request only shows the message and leaves the tab as onCreate set
                    // it.
                    override fun onFailure(info: String) {
                        ToastUtil.getInstance().toast(info)
                    }

                    override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
                        if (bean != null && bean.state != null) {
                            val state: BaseBean.StateBean? = bean.state
                            // Only a state code equal to Constant.NORMAL_CODE stores the data. Any
                            // other reply keeps the previous userWaterInfo, which is null on the
                            // first load, so the re-render below falls back to the type 1 tab.
                            if (state != null && state.code == Constant.NORMAL_CODE) {
                                userWaterInfo = bean.data
                                // Views change only inside a Main coroutine and only while the
                                // dialog still shows, so a reply that arrives after dismiss
                                // changes nothing.
                                GlobalScope.launch(Dispatchers.Main) {
                                    if (isShowing) updateWatermaskInfo()
                                }
                                return
                            }
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            if (isShowing) updateWatermaskInfo()
                        }
                    }

                })
        }
    }


    private fun putUserWaterMask(accountType: Int, nickName: String?, accountId: String?) {
        // A null or blank name or id stops here with a toast, and no request is sent.
        if (nickName.isNullOrBlank() || accountId.isNullOrBlank()) {
            ToastUtil.getInstance().toast("UID或者昵称输入不可为空")
            return
        }
        val dataBean = AvatarMallUserWaterMaskBean.DataBean()
        dataBean.accountType = accountType
        dataBean.accountId = accountId
        dataBean.nickName = nickName
        val gson = Gson()
        // The body is the DataBean as JSON, holding only accountType, accountId and nickName.
        val result: String = gson.toJson(dataBean)
        GlobalScope.launch(Dispatchers.IO) {
            OkHttpManager.getInstance().putAsyn("http://portal.example/portal-api/mall/user/watermark/info", result, object : ResultCallback<AvatarMallUserWaterMaskBean?>() {
                override fun onFailure(info: String) {
                    ToastUtil.getInstance().toast(info)
                }

                override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
                    if (bean != null && bean.state != null) {
                        val state: BaseBean.StateBean? = bean.state
                        if (state != null && state.code == Constant.NORMAL_CODE) {
                            ToastUtil.getInstance().toast("修改成功")
                            // On success, other screens learn of the change through
                            // WaterInfoModifiefEvent. This dialog has usually closed by then,
                            // because onEventMainThread dismisses it right after starting the
                            // upload.
                            EventBus.getDefault().post(WaterInfoModifiefEvent())
                            return
                        }
                    }
                    ToastUtil.getInstance().toast(bean?.state?.message)
                }

            })
        }
    }


    override fun dismiss() {
        super.dismiss()
        // Pairs with the register call in onCreate, so this dialog stops receiving
        // WaterInfoConfirmEvent once it is closed.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        setContentView(R.layout.watermask_info_dialog_layout)
        EventBus.getDefault().register(this)
        val winMan = mContext.windowManager
        val d: Display = winMan.defaultDisplay
        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes // 获取对话框当前的参数值
        // Only the width changes: the dialog spans the screen horizontally and keeps its centred
        // gravity.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度设置为全屏
        dialogWindow?.attributes = lp
        val selectYiciyuan: RadioButton = findViewById(R.id.radio_yiciyuan)
        selectYiciyuan.isChecked = true
        val selectQQ: RadioButton = findViewById(R.id.radio_qq)
        selectQQ.isChecked = false
        val selectWeixin: RadioButton = findViewById(R.id.radio_weixin)
        selectWeixin.isChecked = false
        mAccountType = 1
        // Type 1 reads the signed-in user. With id 12345 and name Ann, the hints show 12345 and
        // Ann and the counters show 5/20 and 3/20. These fields only carry hints, so the id and
        // name come from the user object, not from typed text.
        if (AppConfig.sUserBean != null) {
            et_uid.hint = AppConfig.sUserBean?.id.toString()
            tv_uid_leng.text = AppConfig.sUserBean?.id.toString().length.toString() + "/20"
            et_nickname.hint = AppConfig.sUserBean?.userName
            tv_name_leng.text = AppConfig.sUserBean?.userName?.length.toString() + "/20"
            mAccountName = AppConfig.sUserBean?.userName
            mAccountId = AppConfig.sUserBean?.id.toString()
        }

        // The editable fields start hidden; only the type 2 and type 3 tabs show them.
        third_et_uid.visibility = View.GONE
        third_et_nickname.visibility = View.GONE

        updateConfirmBtn()

        ll_radio_yiciyuan.setOnClickListener {
            renderYiciyuan()
        }

        ll_radio_qq.setOnClickListener {
            renderQQ()
        }


        ll_radio_weixin.setOnClickListener {
            renderWeiXin()
        }

        // After a type 2 or type 3 tab is chosen, typing here is the only way the id and name
        // change. Each keystroke updates the counter and the button background.
        third_et_uid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountId = s.toString()
                tv_uid_leng.text = mAccountId?.length.toString() + "/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })

        third_et_nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountName = s.toString()
                tv_name_leng.text = mAccountName?.length.toString() + "/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })


        btn_confirm.setOnClickListener {
            // The type, name and id passed here are the values at the moment of the click.
            WatermaskConfirmDialog(mContext, mAccountType, mAccountName, mAccountId).show()
        }
        ic_close.setOnClickListener {
            dismiss()
        }

        // Loading runs last, after every listener exists, so the tab chosen from the reply renders
        // through the same render functions as a tap.
        loadUserWaterMask()

        CommonUtil.boldText(tv_watermask_type)
        CommonUtil.boldText(tv_uid)
        CommonUtil.boldText(tv_nickname)

    }

    /**
     * Runs on the main thread. The upload takes the fields as they are at this moment, and the
     * dialog closes without waiting for the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WaterInfoConfirmEvent) {

        putUserWaterMask(mAccountType, mAccountName, mAccountId)
        dismiss()
    }


    /**
     * Switches to type 2: hides the type 1 fields, shows empty editable ones, and greys the button
     * because the id and name are now empty.
     */
    fun renderQQ() {

        radio_yiciyuan.isChecked = false
        radio_qq.isChecked = true
        radio_weixin.isChecked = false
        mAccountType = 2
        et_uid.visibility = View.GONE
        et_nickname.visibility = View.GONE
        third_et_uid.visibility = View.VISIBLE
        third_et_nickname.visibility = View.VISIBLE
        mAccountId = ""
        tv_uid_leng.text = "0/20"
        mAccountName = ""
        tv_name_leng.text = "0/20"
        tv_uid.text = "QQ账号"

        updateConfirmBtn()

        // Clearing fires the text watchers when the fields held text. The watchers set the id and
        // name to empty again and keep the counters at 0/20.
        third_et_uid.text.clear()
        third_et_nickname.text.clear()
    }


    /**
     * Same steps as renderQQ, for type 3 and its own label.
     */
    fun renderWeiXin() {
        radio_yiciyuan.isChecked = false
        radio_qq.isChecked = false
        radio_weixin.isChecked = true
        mAccountType = 3
        et_uid.visibility = View.GONE
        et_nickname.visibility = View.GONE
        third_et_uid.visibility = View.VISIBLE
        third_et_nickname.visibility = View.VISIBLE
        mAccountId = ""
        tv_uid_leng.text = "0/20"
        mAccountName = ""
        tv_name_leng.text = "0/20"

        tv_uid.text = "微信账号"

        updateConfirmBtn()

        third_et_uid.text.clear()
        third_et_nickname.text.clear()
    }

    /**
     * Restores type 1 from the signed-in user and makes the shown fields read-only. With no
     * signed-in user, the id and name keep whatever values they held before.
     */
    fun renderYiciyuan() {
        radio_yiciyuan.isChecked = true
        radio_qq.isChecked = false
        radio_weixin.isChecked = false
        mAccountType = 1
        if (AppConfig.sUserBean != null) {
            et_uid.hint = AppConfig.sUserBean?.id.toString()
            tv_uid_leng.text = AppConfig.sUserBean?.id.toString().length.toString() + "/20"
            et_nickname.hint = AppConfig.sUserBean?.userName
            tv_name_leng.text = AppConfig.sUserBean?.userName?.length.toString() + "/20"
            mAccountName = AppConfig.sUserBean?.userName
            mAccountId = AppConfig.sUserBean?.id.toString()
        }
        et_uid.visibility = View.VISIBLE
        et_nickname.visibility = View.VISIBLE
        third_et_uid.visibility = View.GONE
        third_et_nickname.visibility = View.GONE
        et_uid.isEnabled = false
        et_nickname.isEnabled = false
        tv_uid.text = "账号UID"
        updateConfirmBtn()

        third_et_uid.text.clear()
        third_et_nickname.text.clear()
    }

    override fun show() {
        super.show()
    }


    fun updateConfirmBtn() {
        // isNullOrBlank treats null, an empty string and spaces alike. Only the background
        // changes, and the click listener stays set in both states.
        if (mAccountId.isNullOrBlank() || mAccountName.isNullOrBlank()) {
            btn_confirm.background = ContextCompat.getDrawable(mContext, R.drawable.bg_cc_color_radius_20)
        } else {
            btn_confirm.background = ContextCompat.getDrawable(mContext, R.drawable.bg_theme_color_radius_20)
        }
    }



    fun updateWatermaskInfo() {
        if (userWaterInfo != null) {
            // An accountType other than 1, 2 or 3 matches no branch and leaves the current tab as
            // it is.
            when (userWaterInfo?.accountType) {
                1 -> {
                    renderYiciyuan()
                }
                2 -> {
                    renderQQ()
                }
                3 -> {
                    renderWeiXin()
                }
            }
        } else {
            renderYiciyuan()
        }
    }
}
