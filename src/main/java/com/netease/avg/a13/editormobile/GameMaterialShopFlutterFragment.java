/*
 * Hosts the Flutter material-shop route and titles the page "素材商城"; it sends no extra parameters.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;

/**
 * 编辑器素材商城的 Flutter 页面，路由 "/game/editor/material/shop"。
 */
public class GameMaterialShopFlutterFragment extends AvgFlutterFragment {

    public GameMaterialShopFlutterFragment() {
    }

    @Override
    protected String setClassName() {
        // Returns the same fixed string as the other editor Flutter pages.
        return "http://studio.example/app_about";
    }

    @Override
    protected void initParams() {
        // Only the route is set; no channel parameters are added.
        mPageUrl = "/game/editor/material/shop";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and overrides the title text.
        mTitle.setText("素材商城");
    }
}
