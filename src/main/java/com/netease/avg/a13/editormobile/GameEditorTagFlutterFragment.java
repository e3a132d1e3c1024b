/*
 * Hosts the Flutter route for choosing a game's tags and categories, and passes the current
 * selection as a JSON string. The key is sent only when that string is non-empty, so Flutter
 * starts with nothing selected otherwise.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;

/**
 * 选择作品标签与分类的 Flutter 页面，路由 "/game/editor/tag"。gameInfo 为作品信息的 JSON
 * （没有任何标签与分类时为空串），原样交给 Flutter 作为初始选中状态。
 */
public class GameEditorTagFlutterFragment extends AvgFlutterFragment {
    /**
     * Defaults to the empty string, so the no-argument constructor (used when the framework
     * recreates the fragment) sends no selection.
     */
    private String mGameInfo = "";

    public GameEditorTagFlutterFragment() {
    }

    public GameEditorTagFlutterFragment(String gameInfo) {
        mGameInfo = gameInfo;
    }

    @Override
    protected String setClassName() {
        // Returns the same fixed string used by the other editor Flutter pages.
        return "http://studio.example/app_about";
    }

    @Override
    protected void initParams() {
        mPageUrl = "/game/editor/tag";
        // TextUtils.isEmpty treats null as empty, so a null argument also leaves the key unset.
        if (!TextUtils.isEmpty(mGameInfo)) {
            mChannelParam.put("gameInfo", mGameInfo);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after the base class's onViewCreated, and overrides the title text with "作品标签".
        mTitle.setText("作品标签");
    }
}
