/*
 * Fragment that only inflates a fixed layout and binds nothing to it; its lifecycle overrides just
 * call super. setClassName returns an empty string, and doBack returns true whatever the
 * fragment's state.
 */
package com.netease.avg.a13.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.avg.a13.R
import com.netease.avg.a13.base.BaseFragment

class UnableChangeVersionFragment @SuppressLint("ValidFragment") constructor() : BaseFragment() {

    override fun setClassName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        return inflater.inflate(R.layout.unable_change_version_fragment_layout, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
    }

    fun doBack(): Boolean {
        return true
    }
}
