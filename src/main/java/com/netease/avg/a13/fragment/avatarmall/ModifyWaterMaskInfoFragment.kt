/*
 * Lets the user pick one of three account types (1, 2 or 3) and an id and nickname to show, loads
 * the current choice from the server and sends the new one back with a PUT. onViewCreated draws a
 * neutral state, attaches the listeners, then calls loadUserWaterMask, whose response is stored in
 * userWaterInfo and passed on the main thread to updateWatermaskInfo, which picks a render method.
 * The render methods and the text watchers write mAccountType, mAccountId and mAccountName.
 * updateConfirmBtn reads those fields to choose the button background, and the confirm click sends
 * them through putUserWaterMask. A successful save posts WaterInfoModifiefEvent and pops this
 * fragment.
 */
package com.netease.avg.a13.fragment.avatarmall

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.netease.avg.a13.AppConfig
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.bean.Constant
import com.netease.avg.a13.event.WaterInfoModifiefEvent
import com.netease.avg.a13.manager.A13FragmentManager
import com.netease.avg.a13.net.OkHttpManager
import com.netease.avg.a13.net.ResultCallback
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.a13.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

@SuppressLint("ValidFragment")
class ModifyWaterMaskInfoFragment : BaseFragment() {

    /**
     * Last record fetched from the server. It stays null until a load succeeds, and
     * updateWatermaskInfo, renderQQ and renderWeiXin (when refresh is false) read it.
     */
    private var userWaterInfo: AvatarMallUserWaterMaskBean.DataBean? = null

    /**
     * Type sent with the PUT. renderDefault and renderYiciyuan set 1, renderQQ sets 2 and
     * renderWeiXin sets 3.
     */
    private var mAccountType = 1
    /**
     * Values the confirm click sends. The render methods set them, and so do the text watchers on
     * the third_et fields. Null or blank counts as missing for both updateConfirmBtn and the
     * confirm click.
     */
    private var mAccountId: String? = null
    private var mAccountName: String? = null

    /**
     * Fetches the saved record with a GET and an empty parameter map, then renders the page on the
     * main thread whether or not the fetch succeeded.
     */
    private fun loadUserWaterMask() {

        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://api.example/avg-portal-api/mall/user/watermark/info"
            val map = HashMap<String, String>()
            OkHttpManager.getInstance().getAsyn(
                url, map,
                object : ResultCallback<AvatarMallUserWaterMaskBean>() {
                    // A network failure only shows a toast, so the page keeps the renderDefault
                    // state it got in onViewCreated.
                    override fun onFailure(info: String) {
                        ToastUtil.getInstance().toast(info)
                    }

                    override fun onResponse(response: AvatarMallUserWaterMaskBean?) {
                        // Only a non-null response whose state code equals Constant.NORMAL_CODE
                        // replaces userWaterInfo. Any other response keeps the earlier value,
                        // which is still null on a first load, so the fallback render below falls
                        // through to renderDefault.
                        if (response != null && response.state != null) {
                            if (response.state.code == Constant.NORMAL_CODE) {
                                userWaterInfo = response.data
                                GlobalScope.launch(Dispatchers.Main) {
                                    // The reply can arrive after the fragment has been removed.
                                    // This check skips the render then, because the render methods
                                    // call requireView.
                                    if (isAdded && !isDetached) {
                                        // Passing refresh false makes types 2 and 3 prefill their
                                        // fields from userWaterInfo instead of clearing them.
                                        updateWatermaskInfo(false)
                                    }
                                }
                                // Returning here keeps the fallback below from drawing the page a
                                // second time.
                                return
                            }

                        }
                        // Still render the page with whatever info is currently held
                        GlobalScope.launch(Dispatchers.Main) {
                            if (isAdded && !isDetached) {
                                updateWatermaskInfo(false)
                            }
                        }

                    }


                })
        }

    }

    /**
     * Builds a DataBean from the three arguments, serializes it with Gson and PUTs it to the same
     * path the load reads from. For example, the arguments (2, "abc", "12345") send accountType 2,
     * nickName "abc" and accountId "12345".
     */
    private fun putUserWaterMask(type: Int, nickName: String?, id: String?) {

        val data = AvatarMallUserWaterMaskBean.DataBean()
        data.accountType = type
        data.accountId = id
        data.nickName = nickName

        val json = Gson().toJson(data)

        GlobalScope.launch(Dispatchers.IO) {
            val url = "http://api.example/avg-portal-api/mall/user/watermark/info"
            OkHttpManager.getInstance().putAsyn(
                url, json,
                object : ResultCallback<AvatarMallUserWaterMaskBean>() {
                    override fun onFailure(info: String) {
                        ToastUtil.getInstance().toast(info)
                    }

                    override fun onResponse(response: AvatarMallUserWaterMaskBean?) {
                        if (response != null && response.state != null) {
                            if (response.state.code == Constant.NORMAL_CODE) {
                                // On success this shows a toast, posts WaterInfoModifiefEvent for
                                // any subscriber, and closes the page.
                                ToastUtil.getInstance().toast("修改成功")
                                EventBus.getDefault().post(WaterInfoModifiefEvent())
                                // The page is popped only when mHandler is non-null and the
                                // fragment is still added; otherwise it stays open after the save.
                                if (null != mHandler && isAdded) {
                                    A13FragmentManager.getInstance().popTopFragment(activity)
                                }
                                return
                            }
                        }
                        // Any response that is not a success toasts the server's message. The
                        // message is null when the response or its state is null.
                        ToastUtil.getInstance().toast(response?.state?.message)
                    }


                })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.modify_watermask_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtil.boldText(view.findViewById<TextView>(R.id.tv_watermask_type))


        // This runs before the text watchers are attached, so the clear() calls inside
        // renderDefault do not reach them here.
        renderDefault()


        // The first option copies the id and name of AppConfig.sUserBean into the read-only
        // fields.
        view.findViewById<LinearLayout>(R.id.ll_radio_yiciyuan).setOnClickListener {
            renderYiciyuan()
        }

        // Clicks pass refresh true, so any text typed under another option is dropped.
        view.findViewById<LinearLayout>(R.id.ll_radio_qq).setOnClickListener {
            renderQQ(true)
        }
        view.findViewById<LinearLayout>(R.id.ll_radio_weixin).setOnClickListener {
            renderWeiXin(true)
        }


        view.findViewById<EditText>(R.id.third_et_uid).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Keeps mAccountId equal to the field text, including text set by the render methods,
            // and shows its length over 20. For example, typing "abc" shows 3/20.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountId = s.toString()
                requireView().findViewById<TextView>(R.id.tv_uid_leng).text = "${mAccountId?.length}/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        view.findViewById<EditText>(R.id.third_et_nickname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mAccountName = s.toString()
                requireView().findViewById<TextView>(R.id.tv_name_leng).text = "${mAccountName?.length}/20"
                updateConfirmBtn()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        // Hides the keyboard for both editable fields first. It then returns without a request
        // when either value is null or blank, for example when mAccountId is "  ". This matches
        // the grey background that updateConfirmBtn shows.
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            CommonUtil.hideSoftInput(requireView().findViewById(R.id.third_et_nickname), activity)
            CommonUtil.hideSoftInput(requireView().findViewById(R.id.third_et_uid), activity)
            if (mAccountId.isNullOrBlank() || mAccountName.isNullOrBlank()) return@setOnClickListener
            putUserWaterMask(
                mAccountType, mAccountName, mAccountId
            )
        }

        view.findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            A13FragmentManager.getInstance().popTopFragment(activity)
        }


        // The load starts only after the watchers are attached, so text that the render step
        // appends also updates mAccountId, mAccountName and the counters.
        loadUserWaterMask()

        CommonUtil.boldText(view.findViewById<TextView>(R.id.tv_watermask_type))
        CommonUtil.boldText(view.findViewById<TextView>(R.id.tv_uid))
        CommonUtil.boldText(view.findViewById<TextView>(R.id.tv_nickname))

    }


    /**
     * Unchecks all three options and shows the disabled et fields with empty hints. It resets the
     * type to 1 and both values to "", so the button is drawn grey.
     */
    fun renderDefault() {
        requireView().findViewById<RadioButton>(R.id.radio_yiciyuan).isChecked = false
        requireView().findViewById<RadioButton>(R.id.radio_qq).isChecked = false
        requireView().findViewById<RadioButton>(R.id.radio_weixin).isChecked = false
        mAccountType = 1
        requireView().findViewById<EditText>(R.id.et_uid).hint = ""
        requireView().findViewById<TextView>(R.id.tv_uid_leng).text = "0/20"
        requireView().findViewById<EditText>(R.id.et_nickname).hint = ""
        requireView().findViewById<TextView>(R.id.tv_name_leng).text = "0/20"

        requireView().findViewById<EditText>(R.id.et_uid).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.et_nickname).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.third_et_uid).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.third_et_nickname).visibility = View.GONE

        requireView().findViewById<EditText>(R.id.et_uid).isEnabled = false
        requireView().findViewById<EditText>(R.id.et_nickname).isEnabled = false

        mAccountName = ""
        mAccountId = ""
        requireView().findViewById<TextView>(R.id.tv_uid).text = "账号UID"
        updateConfirmBtn()

        // These clear() calls run after updateConfirmBtn. Once the watchers are attached, any text
        // removed here sets the values to "" again, which leaves the state unchanged.
        requireView().findViewById<EditText>(R.id.third_et_uid).text.clear()
        requireView().findViewById<EditText>(R.id.third_et_nickname).text.clear()

    }

    fun renderYiciyuan() {
        requireView().findViewById<RadioButton>(R.id.radio_yiciyuan).isChecked = true
        requireView().findViewById<RadioButton>(R.id.radio_qq).isChecked = false
        requireView().findViewById<RadioButton>(R.id.radio_weixin).isChecked = false
        mAccountType = 1

        // Clearing a field that holds text fires its watcher, which sets mAccountId or
        // mAccountName to "" and its counter to 0/20. That is why this step comes before the block
        // below, which then overwrites those values.
        requireView().findViewById<EditText>(R.id.third_et_uid).text.clear()
        requireView().findViewById<EditText>(R.id.third_et_nickname).text.clear()

        // When sUserBean is null, the hints keep whatever they held before.
        if (AppConfig.sUserBean != null) {
            // The same string fills the hint and mAccountId. For example, an id of 1234567 gives
            // the hint "1234567" and the counter 7/20.
            requireView().findViewById<EditText>(R.id.et_uid).hint =
                AppConfig.sUserBean!!.id.toString()
            requireView().findViewById<TextView>(R.id.tv_uid_leng).text =
                "${AppConfig.sUserBean!!.id.toString().length}/20"

            requireView().findViewById<EditText>(R.id.et_nickname).hint =
                AppConfig.sUserBean!!.userName
            requireView().findViewById<TextView>(R.id.tv_name_leng).text =
                "${AppConfig.sUserBean!!.userName.length}/20"

            mAccountName = AppConfig.sUserBean!!.userName
            mAccountId = AppConfig.sUserBean!!.id.toString()
        }

        requireView().findViewById<EditText>(R.id.et_uid).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.et_nickname).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.third_et_uid).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.third_et_nickname).visibility = View.GONE

        // These fields stay disabled, so under type 1 the values come only from
        // AppConfig.sUserBean.
        requireView().findViewById<EditText>(R.id.et_uid).isEnabled = false
        requireView().findViewById<EditText>(R.id.et_nickname).isEnabled = false

        requireView().findViewById<TextView>(R.id.tv_uid).text = "账号UID"
        updateConfirmBtn()

    }

    /**
     * Shows the editable fields for type 2. With refresh true it empties them; with refresh false
     * it fills them from userWaterInfo, or empties them when userWaterInfo is null.
     */
    fun renderQQ(refresh: Boolean) {
        requireView().findViewById<RadioButton>(R.id.radio_yiciyuan).isChecked = false
        requireView().findViewById<RadioButton>(R.id.radio_qq).isChecked = true
        requireView().findViewById<RadioButton>(R.id.radio_weixin).isChecked = false
        mAccountType = 2

        requireView().findViewById<EditText>(R.id.et_uid).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.et_nickname).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.third_et_uid).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.third_et_nickname).visibility = View.VISIBLE
        if(refresh){
            mAccountId = ""
            mAccountName = ""
            requireView().findViewById<TextView>(R.id.tv_uid_leng).text = "0/20"
            requireView().findViewById<TextView>(R.id.tv_name_leng).text = "0/20"
            requireView().findViewById<EditText>(R.id.third_et_uid).text.clear()
            requireView().findViewById<EditText>(R.id.third_et_nickname).text.clear()
        }else{
            if (userWaterInfo != null) {
                mAccountId = userWaterInfo!!.accountId
                mAccountName = userWaterInfo!!.nickName
                requireView().findViewById<TextView>(R.id.tv_uid_leng).text = "${mAccountId?.length}/20"
                requireView().findViewById<TextView>(R.id.tv_name_leng).text = "${mAccountName?.length}/20"
                // append() adds to whatever text the field already holds and fires the watcher,
                // which resets mAccountId to the full field text and redraws the counter.
                requireView().findViewById<EditText>(R.id.third_et_uid).text.append(mAccountId)
                requireView().findViewById<EditText>(R.id.third_et_nickname).text.append(mAccountName)
            } else {
                mAccountId = ""
                mAccountName = ""
                requireView().findViewById<TextView>(R.id.tv_uid_leng).text =
                    "0/20"
                requireView().findViewById<TextView>(R.id.tv_name_leng).text =
                    "0/20"
                requireView().findViewById<EditText>(R.id.third_et_uid).text.clear()
                requireView().findViewById<EditText>(R.id.third_et_nickname)
                    .text.clear()
            }
        }



        requireView().findViewById<TextView>(R.id.tv_uid).text = "QQ账号"
        updateConfirmBtn()


    }

    /**
     * Works like renderQQ but with type 3 and a different label.
     */
    fun renderWeiXin(refresh: Boolean) {
        requireView().findViewById<RadioButton>(R.id.radio_yiciyuan).isChecked = false
        requireView().findViewById<RadioButton>(R.id.radio_qq).isChecked = false
        requireView().findViewById<RadioButton>(R.id.radio_weixin).isChecked = true
        mAccountType = 3

        requireView().findViewById<EditText>(R.id.et_uid).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.et_nickname).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.third_et_uid).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.third_et_nickname).visibility = View.VISIBLE

        if(refresh){
            mAccountId = ""
            mAccountName = ""
            requireView().findViewById<TextView>(R.id.tv_uid_leng).text = "0/20"
            requireView().findViewById<TextView>(R.id.tv_name_leng).text = "0/20"
            requireView().findViewById<EditText>(R.id.third_et_uid).text.clear()
            requireView().findViewById<EditText>(R.id.third_et_nickname).text.clear()
        }else{
            if (userWaterInfo != null) {
                mAccountId = userWaterInfo!!.accountId
                mAccountName = userWaterInfo!!.nickName
                requireView().findViewById<TextView>(R.id.tv_uid_leng).text = "${mAccountId?.length}/20"
                requireView().findViewById<TextView>(R.id.tv_name_leng).text = "${mAccountName?.length}/20"
                requireView().findViewById<EditText>(R.id.third_et_uid).text.append(mAccountId)
                requireView().findViewById<EditText>(R.id.third_et_nickname).text.append(mAccountName)
            } else {
                mAccountId = ""
                mAccountName = ""
                requireView().findViewById<TextView>(R.id.tv_uid_leng).text =
                    "0/20"
                requireView().findViewById<TextView>(R.id.tv_name_leng).text =
                    "0/20"
                requireView().findViewById<EditText>(R.id.third_et_uid).text.clear()
                requireView().findViewById<EditText>(R.id.third_et_nickname)
                    .text.clear()
            }
        }


        requireView().findViewById<TextView>(R.id.tv_uid).text = "微信账号"
        updateConfirmBtn()


    }

    /**
     * Fills mPageParamBean with this page's name, path, detail type and page type.
     */
    override fun setPageParamInfo() {
        super.setPageParamInfo()
        mPageParamBean.pageName = "水印信息页"
        mPageParamBean.pageUrl = "/mall/watermarkInfo"
        mPageParamBean.pageDetailType = "mall_watermarkInfo"
        mPageParamBean.pageType = "WEBSITE"
    }

    override fun setClassName(): String {
       return ""
    }

    /**
     * Maps the stored accountType to a render method. For example, 3 calls renderWeiXin(refresh).
     * Any value other than 1, 2 or 3 leaves the view as it is, and a null record calls
     * renderDefault.
     */
    fun updateWatermaskInfo(refresh:Boolean) {
        if (userWaterInfo != null) {
            when (userWaterInfo!!.accountType) {
                1 -> {
                    renderYiciyuan()
                }
                2 -> {
                    renderQQ(refresh)

                }
                3 -> {
                    renderWeiXin(refresh)
                }
                else -> {

                }
            }

        } else {
            renderDefault()

        }
    }

    /**
     * Changes only the button background: bg_cc when either value is null or blank, bg_theme
     * otherwise. For example, id "123" with name "" gets bg_cc. The click handler repeats this
     * check before it sends anything.
     */
    fun updateConfirmBtn(){
        if(mAccountId.isNullOrBlank() || mAccountName.isNullOrBlank()){
            requireView().findViewById<TextView>(R.id.btn_confirm).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_cc_color_radius_20)
        }else{
            requireView().findViewById<TextView>(R.id.btn_confirm).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_theme_color_radius_20)
        }
    }

}
