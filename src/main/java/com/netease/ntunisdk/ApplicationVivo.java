/*
 * Starts the vivo union SDK when the app is created and passes on the user's answer to the privacy
 * protocol. It reads APPID and DEBUG_MODE from the channel's properties. It then registers a
 * protocol callback and calls initSdk. The callback and the startup code share sdkConfig, isAgree
 * and sdkInited. These decide whether onPrivacyAgreed is sent right after initSdk or later from
 * the callback, whichever comes second.
 */
package com.netease.ntunisdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.netease.ntunisdk.base.ApplicationHandler;
import com.netease.ntunisdk.base.SdkApplication;
import com.netease.ntunisdk.external.protocol.ProtocolCallback;
import com.netease.ntunisdk.external.protocol.ProtocolManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class ApplicationVivo extends SdkApplication {

	private static final String CHANNEL = "nearme_vivo";
	private final VivoConfigInfo sdkConfig = new VivoConfigInfo();
	private Boolean isAgree = false;
	/**
	 * Set only after initSdk returns. onFinish reads it so that it calls onPrivacyAgreed itself
	 * only when the SDK is already up.
	 */
	private volatile boolean sdkInited = false;

	public ApplicationVivo(Context ctx) {
		super(ctx);
	}

	@Override
	public void handleOnApplicationOnCreate(final Context context, Application application) {
		Log.e(CHANNEL, "handleOnApplicationOnCreate");

		String appId = ApplicationHandler.getSdkApplication(CHANNEL).getPropStr("APPID");
		Log.e(CHANNEL, "appId : " + appId);

		boolean debug = ApplicationHandler.getSdkApplication(CHANNEL).getPropInt("DEBUG_MODE", 0) == 1;
		Log.e(CHANNEL, "debug : " + debug);

		// If registering the callback throws, the error is only logged and initSdk still runs.
		// sdkConfig then keeps its default privacy flag and isAgree stays false.
		try {
			ProtocolCallback callback = new ProtocolCallback() {

				@Override
				public void onOpen() {
				}

				@Override
				public void onFinish(int result) {
					Log.d(CHANNEL, "code: " + result);
					// Result 1 marks privacy as passed and agreed. Result 3 marks it passed but
					// not agreed, so onPrivacyAgreed is never sent. Any other result marks it as
					// not passed.
					if (result == 1) {
						sdkConfig.setPassPrivacy(true);
						isAgree = true;
						if (sdkInited) {
							VivoUnionSDK.onPrivacyAgreed(context);
						}
					} else if (result == 3) {
						sdkConfig.setPassPrivacy(true);
						isAgree = false;
					} else {
						sdkConfig.setPassPrivacy(false);
						isAgree = false;
					}
				}
			};
			// 设置协议结果回调
			ProtocolManager.getInstance().setCallback(callback);
		} catch (Throwable throwable) {
			Log.e(CHANNEL, "用户协议报错：" + throwable.getMessage());
		}

		VivoUnionSDK.initSdk(context, appId, debug, sdkConfig);
		sdkInited = true;
		// isAgree starts false and only onFinish with result 1 sets it true, so onPrivacyAgreed
		// runs here only if that result arrived before this line; a later result calls it from onFinish.
		if (isAgree) {
			VivoUnionSDK.onPrivacyAgreed(context);
		}

		Log.e(CHANNEL, "VivoUnionSDK.initSdk end");
	}

	private static void noUsed() {
		Log.d(CHANNEL, "this method MUST exist!!!!");
	}

	@Override
	public String getChannel() {
		return CHANNEL;
	}
}
