package com.netease.avg.sdk.view;

import android.content.Context;

import org.cocos2dx.lib.AvgEngineApi;

/**
 * Shown when the native game engine fails to start: confirming closes the engine so the player
 * can open the game again; cancelling only closes the dialog.
 */
public class EngineFailDialog extends MakeSureDialog {

    public EngineFailDialog(Context context) {
        super(context, "作品加载失败，请退出后重新打开", new Listener() {
            @Override
            public void cancel() {
            }

            @Override
            public void ok() {
                AvgEngineApi.closeCocosEngine();
            }
        }, "退出", "#FF7CC0");
    }
}
