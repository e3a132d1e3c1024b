/*
 * Shows the Flutter character ranking page: the constructor sets the id the base maps to
 * /character/ranking, and an empty first-frame listener is registered after the base view setup.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class RoleRankFlutterFragment extends AvgFlutterFragment {

    public RoleRankFlutterFragment() {
        super();
        mPageId = PAGE_ROLE_RANK;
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
        // Set before the base onResume adds the same object again.
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }
}
