/*
 * Extends the shared WeChat entry activity. After the parent's onCreate has run, it builds its own
 * IWXAPI handle from the Base64-decoded app id in Config.ddu and registers that same id with the
 * SDK.
 */
package com.netease.avg.huawei.wxapi;

import android.os.Bundle;

import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends com.netease.a13.wxapi.WXEntryActivity {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Base64Util.decodeToString(Config.ddu), true);
        api.registerApp(Base64Util.decodeToString(Config.ddu));
    }
}
