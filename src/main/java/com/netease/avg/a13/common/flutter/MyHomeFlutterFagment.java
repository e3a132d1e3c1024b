/*
 * Shows the Flutter home creation page, whose page id the base maps to /game/home/create. A caller
 * may pass a MyHomeBean whose game id, status and percent go to Dart as root page parameters. The
 * page also registers an empty first-frame listener and describes itself in the shared page bean.
 */
package com.netease.avg.a13.common.flutter;

import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

public class MyHomeFlutterFagment extends AvgFlutterFragment {

    public MyHomeFlutterFagment() {
        super();
        mPageId = PAGE_MY_HOME;
    }

   /**
    * Last bean given to setHomeBean; null until then.
    */
   private MyHomeBean myHomeBean;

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
    }

    /**
     * Must run before onViewCreated, since the base sends mChannelParam to Dart only there. A null
     * bean leaves the map unchanged, and a later call overwrites the three keys.
     */
    public void setHomeBean(MyHomeBean homeBean) {
        myHomeBean = homeBean;
        if (myHomeBean != null) {
            // Values are stored under gameId, status and percent, the keys the Dart root page
            // receives inside the setRootPage payload.
            mChannelParam.put("gameId", myHomeBean.getData().getGameId());
            mChannelParam.put("status", myHomeBean.getData().getStatus());
            mChannelParam.put("percent", myHomeBean.getData().getPercent());
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("创建家园 ");
        mPageParamBean.setPageUrl("/game/home/create");
        mPageParamBean.setPageDetailType("game_home_create");
        mPageParamBean.setPageType("WEBSITE");
    }
}
