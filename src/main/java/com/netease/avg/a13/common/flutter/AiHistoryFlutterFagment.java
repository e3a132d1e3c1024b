/*
 * Shows the Flutter AI drawing history page, whose page id the base class maps to the route
 * /aiDraw/history. It registers an empty first-frame listener after the base view setup, titles
 * the header 历史绘图 and describes itself in the shared page bean.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class AiHistoryFlutterFagment extends AvgFlutterFragment {

    public AiHistoryFlutterFagment() {
        super();
        mPageId = PAGE_AI_DRAW_HISTORY;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mTitle.setText("历史绘图");
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("AI绘图历史页");
        mPageParamBean.setPageUrl("/ai/image/history");
        mPageParamBean.setPageDetailType("ai_image_history");
        mPageParamBean.setPageType("WEBSITE");
    }
}
