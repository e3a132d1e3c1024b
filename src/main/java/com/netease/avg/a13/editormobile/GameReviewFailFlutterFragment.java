/*
 * Hosts the Flutter page showing why a review failed. It always sends gameId, versionId and
 * isReserve to Flutter as integers, and titles the page "审核结果".
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;

/**
 * 作品审核未通过的原因页（Flutter），路由 "/game/editor/review/fail"。gameId、versionId 与
 * isReserve（是否为预约版本）作为参数传给 Flutter。
 */
public class GameReviewFailFlutterFragment extends AvgFlutterFragment {
    private int mGameId;
    private int mVersionId;
    /**
     * An int flag, not a boolean, forwarded unchanged under the key "isReserve".
     */
    private int mIsReserve;

    /**
     * When the fragment is recreated through this constructor, all three values are 0 and are
     * still sent.
     */
    public GameReviewFailFlutterFragment() {
    }

    public GameReviewFailFlutterFragment(int gameId, int versionId, int isReserve) {
        mGameId = gameId;
        mVersionId = versionId;
        mIsReserve = isReserve;
    }

    @Override
    protected String setClassName() {
        return "http://studio.example/app_about";
    }

    @Override
    protected void initParams() {
        mPageUrl = "/game/editor/review/fail";
        // All three keys are put unconditionally, unlike the tag page, which skips empty input.
        mChannelParam.put("gameId", mGameId);
        mChannelParam.put("versionId", mVersionId);
        mChannelParam.put("isReserve", mIsReserve);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied after the base class's view setup.
        mTitle.setText("审核结果");
    }
}
