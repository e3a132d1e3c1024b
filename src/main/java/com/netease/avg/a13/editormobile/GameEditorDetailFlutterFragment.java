/*
 * Hosts the editor's game detail page as a Flutter route and turns its taps into native
 * navigation. Either constructor stores a JSON game description, which initParams passes to
 * Flutter as "gameDetailInfo". Flutter calls come back through onInterceptMethodCall: "editGame"
 * opens the native info editor, "makeGame" opens the game maker, and any other method goes to the
 * base class. When the page was opened for a specific chapter, onCallBack posts an event asking
 * for the scene tree to be fetched again.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterEditorGameDetailBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditClickBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditInfoBean;
import com.netease.avg.a13.event.H5FetchSceneTreeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;

public class GameEditorDetailFlutterFragment extends AvgFlutterFragment {
    /**
     * JSON handed to the Flutter page; when it is empty, no parameter is sent.
     */
    private String mGameDetailInfo = "";
    /**
     * Non-zero only when the id-based constructor got a non-zero chapter, and only then does
     * onCallBack post its event.
     */
    private int mEnterChapter = 0;

    /**
     * Takes the JSON payload of a list click as it is; the home page passes its whole "detail"
     * click argument here.
     */
    public GameEditorDetailFlutterFragment(String gameDetailInfo) {
        mGameDetailInfo = gameDetailInfo;
    }

    /**
     * Builds the same shape of payload itself. For example, (12, 3, "x") gives JSON for a bean
     * tagged "detail" with game id 12, chapter 3 and name "x", and sets mEnterChapter to 3.
     */
    public GameEditorDetailFlutterFragment(int gameId, int chapterId, String gameName) {
        FlutterEditorGameDetailBean bean = new FlutterEditorGameDetailBean();
        bean.setTag("detail");
        FlutterEditorGameDetailBean.Game game = new FlutterEditorGameDetailBean.Game();
        game.setGameName(gameName);
        game.setId(gameId);
        game.setChapterId(chapterId);
        bean.setGame(game);
        mGameDetailInfo = new Gson().toJson(bean);
        mEnterChapter = chapterId;
    }

    @Override
    protected void initParams() {
        mPageUrl = "/game/editor/detail";
        // A null or empty string leaves the channel parameters without "gameDetailInfo".
        if (!TextUtils.isEmpty(mGameDetailInfo)) {
            mChannelParam.put("gameDetailInfo", mGameDetailInfo);
        }
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("game_editor_detail.click")) {
            // The same JSON is parsed twice: once for the tag and once for the game and scene
            // data.
            String result1 = (String) call.arguments();
            FlutterGameEditClickBean bean = new Gson().fromJson(result1, FlutterGameEditClickBean.class);
            final FlutterGameEditInfoBean data = new Gson().fromJson(result1, FlutterGameEditInfoBean.class);
            if (bean.getTag().equals("editGame")) {
                BaseFragment fragment = new GameEditorInfoFragment(data.getGame().getId(), GameEditorPublishFragment.PUBLISH_TYPE_EDIT);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
            } else if (bean.getTag().equals("makeGame")) {
                // A scene id of 0 opens the maker at game level; any other value opens it on that
                // scene.
                if (data.getSceneId() != 0) {
                    CommonUtil.openSceneGameMaker(getActivity(), data.getGame().getId(), data.getSceneId());
                } else {
                    CommonUtil.openGameMaker(getActivity(), data.getGame().getId());
                }
            }
            // Returning true stops the base class from handling this method as well.
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty, so registering this listener triggers no action on the first
        // frame.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {

            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {

            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);

        mTitle.setText("作品详情");
    }

    @Override
    public void onCallBack() {
        super.onCallBack();
        // Only a fragment opened with a chapter id asks for the scene tree to be fetched again
        // when it is returned to.
        if (mEnterChapter != 0) {
            EventBus.getDefault().post(new H5FetchSceneTreeEvent());
        }
    }

    @Override
    protected String setClassName() {
        return "http://avg.example/app_about";
    }
}
