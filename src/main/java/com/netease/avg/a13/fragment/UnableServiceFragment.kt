/*
 * Fragment that fills a fixed layout with a start time, an end time, a text body and a remote
 * image taken from an optional data bean. The bean arrives only through the one-argument
 * constructor and is kept in a field rather than in the fragment's arguments. onCreateView
 * inflates the layout, and onViewCreated then copies the bean's fields into the views. If the
 * fragment was built with the no-argument constructor, the field stays null and the layout's views
 * keep their default contents. doBack returns true in every case.
 */
package com.netease.avg.a13.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment
import com.netease.avg.a13.manager.ImageLoadManager
import com.netease.avg.a13.util.CommonUtil
import com.netease.avg.sdk.bean.ServiceAavailableBean

class UnableServiceFragment : BaseFragment {

    /**
     * Read once in onViewCreated; null means no view is filled in.
     */
    private var mDataBean: ServiceAavailableBean.DataBean? = null

    override fun setClassName(): String {
        return ""
    }

    @SuppressLint("ValidFragment")
    constructor(dataBean: ServiceAavailableBean.DataBean?) {
        this.mDataBean = dataBean
    }

    @SuppressLint("ValidFragment")
    constructor() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.unable_service_fragment_layout, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        mDataBean?.let {
            // getView returns the view built by onCreateView, so the non-null assertion holds for
            // the whole of onViewCreated.
            val beginTime: TextView = view!!.findViewById(R.id.begin_time)
            beginTime.text = CommonUtil.longTimeToNormalDate(it.beginTime)
            // An endTime of 0 means no end is set, so a fixed placeholder label is shown rather
            // than formatting 0 as a date.
            if (it.endTime == 0L) {
                val endTime: TextView = view!!.findViewById(R.id.end_time)
                endTime.text = "未知"
            } else {
                val endTime: TextView = view!!.findViewById(R.id.end_time)
                endTime.text = CommonUtil.longTimeToNormalDate(it.endTime)
            }
            val content: TextView = view!!.findViewById(R.id.unable_contetn_detail)
            content.text = it.content
            val centerBg: ImageView = view!!.findViewById(R.id.center_bg)
            // The image loads asynchronously into centerBg, using the fragment's context.
            ImageLoadManager.getInstance().loadUrlImage(context, it.image, centerBg)
        }
    }

    fun doBack(): Boolean {
        return true
    }
}
