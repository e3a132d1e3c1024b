package com.netease.avg.a13.fragment.avatarmall

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Runs the fragment's suspending tiktok step in a coroutine
fun AvatarMallDetailFragment.launchTiktok() {
    // lifecycleScope cancels tiktok when the fragment is destroyed.
    lifecycleScope.launch {
        tiktok()
    }
}
