/*
 * Hosts the Flutter tutorial route ("创作学院") and sets its title; it passes no parameters.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;

/**
 * 创作学院（编辑器教程）的 Flutter 页面，路由 "/game/editor/tutorial"。
 */
public class GameEditorTutorialFlutterFagment extends AvgFlutterFragment {

    public GameEditorTutorialFlutterFagment() {
    }

    @Override
    protected String setClassName() {
        // Returns the same fixed string as the other editor Flutter pages.
        return "http://studio.example/app_about";
    }

    @Override
    protected void initParams() {
        // The route is the only setting; mChannelParam is left unchanged.
        mPageUrl = "/game/editor/tutorial";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied after the base view setup, replacing the title text.
        mTitle.setText("创作学院");
    }
}
