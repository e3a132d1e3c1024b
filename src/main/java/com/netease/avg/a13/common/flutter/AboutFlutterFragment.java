/*
 * Shows the Flutter about page with the title 关于. The constructor sets the page id that the base
 * class turns into the route /app/about, and after the base view setup an empty first-frame
 * listener is registered.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class AboutFlutterFragment extends AvgFlutterFragment {

    public AboutFlutterFragment() {
        super();
        mPageId = PAGE_APP_ABOUT;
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
        // The base onResume adds and onPause removes this same listener object, so it is set here,
        // before the fragment resumes.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        mTitle.setText("关于");
    }

    @Override
    protected String setClassName() {
        return "http://app.example/app_about";
    }
}
