/*
 * Receives the WeChat SDK's callback intents, passes them to an IWXAPI registered with the app id
 * decoded from Config.ddu, and on an auth response stores the code in AVG.mLoginCode before
 * closing. onCreate must build api first, because onNewIntent and onActivityResult call it
 * directly.
 */
package com.netease.a13.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.netease.a13.AVG;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.util.Base64Util;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("a13_wx", "onActivityResult");
		api.handleIntent(data, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Base64Util.decodeToString(Config.ddu), true);
		api.registerApp(Base64Util.decodeToString(Config.ddu));
		Log.d("a13_wx", "onCreate");
		try {
			// handleIntent returns false for an intent the SDK doesn't recognize, and the activity
			// then closes at once instead of staying open with nothing on screen.
			if (!api.handleIntent(getIntent(), this)) {
				Log.d("a13_wx", "参数不合法，未被SDK处理，退出");
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("a13_wx", "onNewIntent");
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("a13_wx", "onResp");
		Log.d("a13_wx", ":" + resp.errCode);
		// Reset before the switch, so a failed or cancelled response leaves an empty code with
		// type 1 rather than a code from an earlier attempt.
		AVG.mLoginCode = "";
		AVG.mLoginType = 1;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			try {
				// Only auth responses are SendAuth.Resp; for any other type the cast throws, the
				// exception is swallowed and the code stays as reset.
				SendAuth.Resp sendResp = (SendAuth.Resp) resp;
				AVG.mLoginCode = sendResp.code;
			} catch (Exception e) {

			}
			break;
		case -4:// 用户拒绝授权
			finish();
			break;
		case -2:// 用户取消
			finish();
			break;
		default:
			break;
		}
		finish();
	}
}
