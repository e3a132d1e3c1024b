package com.netease.avg.a13.fragment.avatarmall

import androidx.lifecycle.lifecycleScope
import com.netease.avg.a13.net.OkHttpManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Requests the SPU detail for the given id; the result is handled by [SpuDataCallback].
    */
fun loadSpuDataRequest(fragment: AvatarMallDetailFragment, spuId: Int) = with(fragment) {
    // Runs on IO, and the callback posts its view updates back to Main.
    lifecycleScope.launch(Dispatchers.IO) {
        val hashMap: MutableMap<String, String> = HashMap()
        // The id goes in both the path and the query parameters.
        hashMap["id"] = spuId.toString()
        OkHttpManager.getInstance().getAsyn(
            "http://api.example/avg-portal-api/mall/spu/$spuId",
            hashMap,
            SpuDataCallback(fragment)
        )
    }
}
