/*
 * Hosts the Flutter template-list page and passes it the screen orientation through the channel
 * parameters. The page's method calls come back through onInterceptMethodCall. A "use" tap either
 * switches an existing game to the chosen UI model with a PUT, or creates a new game with a POST.
 * A "view" tap opens GameUIModellFlutterFragment in the same mode. The fragment registers with
 * EventBus in onViewCreated and unregisters in onDestroy, and it closes itself when a game-created
 * or UI-changed event arrives.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.CreateGameResponBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.UiModelChangeBean;
import com.netease.avg.a13.bean.UiModelUseReqBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterUiModelBean;
import com.netease.avg.a13.event.EditorChangedUIModelGameEvent;
import com.netease.avg.a13.event.EditorCreatedGameEvent;
import com.netease.avg.a13.event.FetchEditorGameEvent;
import com.netease.avg.a13.event.H5ReloadPageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The constructor chosen sets the mode: a GameCreateReqBean means create mode, and an orientation
 * with a game id means change mode.
 */
public class GameUIHomelFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "GameUIHome";

    /**
     * Request body for creating a game. Only the create-mode constructor sets it, and createGame
     * serializes it after setting the chosen UI id.
     */
    private GameCreateReqBean mCreateParam;
    private UiModelUseReqBean mUiModelUseReqBean;
    /**
     * Holds the mode flag: 0 means create mode and any other value means change mode. For example,
     * new GameUIHomelFlutterFragment(2, 15) makes use-taps call changeUIModel for game 15.
     */
    private int mOrientation = 0;
    private int mGameId = 0;

    public GameUIHomelFlutterFragment() {
    }

    public GameUIHomelFlutterFragment(GameCreateReqBean createParam) {
        mCreateParam = createParam;
    }

    /**
     * Change-mode constructor: the orientation is sent to the page and to the server, and gameId
     * names the game whose UI model is replaced.
     */
    public GameUIHomelFlutterFragment(int orientation, int gameId) {
        mOrientation = orientation;
        this.mGameId = gameId;
    }

    @Override
    protected String setClassName() {
        return "http://studio.example/app_about";
    }

    @Override
    protected void initParams() {
        // Orientation comes from the request bean in create mode and from the field otherwise. For
        // example, the (2, 15) constructor sends orientation 2.
        mPageUrl = "/game/editor/tmpls";
        if (mCreateParam != null) {
            mChannelParam.put("orientation", mCreateParam.getOrientationMode());
        } else {
            mChannelParam.put("orientation", mOrientation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only unregisters when onViewCreated actually registered, so a fragment whose view was
        // never created is left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both callbacks are empty, so the first-frame hook has no effect beyond being attached to
        // mFlutterView.
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() { // UI画面第一帧绘制（真正用户可见时）
            }
            @Override
            public void onFlutterUiNoLongerDisplayed() { // 第一帧绘制后，ui销毁或者异常
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
        // The check keeps a recreated view from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTitle.setText("选择模板");
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // The argument is a JSON string whose obj.id is the template id. The mode decides whether
        // that id changes the current game or seeds a new one.
        if (call.method.equals("game_editor_tmpls.tapUse")) {
            String creatParam = (String) call.arguments();
            FlutterUiModelBean videoBannerBean = new Gson().fromJson(creatParam, FlutterUiModelBean.class);
            if (mOrientation != 0) {
                changeUIModel(videoBannerBean.getObj().getId());
            } else {
                createGame(videoBannerBean.getObj().getId());
            }

            return true;
        } else if (call.method.equals("game_editor_tmpls.tapView")) {
            String creatParam = (String) call.arguments();
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> map = new Gson().fromJson(creatParam, type);
            GameUIModellFlutterFragment gameUIModellFlutterFragment;
            // The detail page is opened in the same mode as this one. The orientation constructor
            // marks it fromType 2, and the create-mode constructor marks it fromType 1.
            if (mOrientation != 0) {
                gameUIModellFlutterFragment = new GameUIModellFlutterFragment(map, mOrientation, mGameId);
                gameUIModellFlutterFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), gameUIModellFlutterFragment);
            } else {
                gameUIModellFlutterFragment = new GameUIModellFlutterFragment(map, mCreateParam);
                gameUIModellFlutterFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), gameUIModellFlutterFragment);
            }
            return true;
        }
        // Method names not handled here fall through to the base fragment.
        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Puts the template id in the path and the orientation and game id in the body. The loading
     * dialog shown first is dismissed only in the branches that toast a result.
     */
    private void changeUIModel(int id) {
        showLoadingDialog("修改中");
        String url = "http://studio.example/avg-editor-api/ui/" + id + "/use/app";
        Gson gson = new Gson();
        UiModelChangeBean bean = new UiModelChangeBean();
        bean.setOrientationMode(mOrientation);
        bean.setGameId(mGameId);
        String json = gson.toJson(bean);
        Log.i(TAG, "changeUIModel json:" + json);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // The callback can arrive after the fragment has left its activity, so UI work is
                // skipped when the fragment is detached.
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null) {
                    ToastUtil.getInstance().toast(errorMessage);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onResponse(final BaseBean response) {
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null) {
                    // Success means the state code equals Constant.NORMAL_CODE. The work is posted
                    // through mHandler: toast, ask H5 pages to reload, pop the top fragment, then
                    // dismiss the dialog.
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.getInstance().toast("修改成功");
                                    EventBus.getDefault().post(new H5ReloadPageEvent());
                                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                        dismissLoadingDialog();
                    }
                }

            }
        });
    }

    /**
     * An id of 0 leaves the UI id already in the request bean untouched; a template id such as 7
     * overwrites it before serializing.
     */
    private void createGame(int id) {
        Gson gson = new Gson();
        if (id != 0) {
            mCreateParam.setAppUserUiId(id);
        }
        String json = gson.toJson(mCreateParam);
        Log.i(TAG, "createGame json:" + json);
        OkHttpManager.getInstance().postAsyn("http://studio.example/avg-editor-api/game", json, new ResultCallback<CreateGameResponBean>() { // 创建游戏
            @Override
            public void onFailure(String errorMessage) {

            }

            @Override
            public void onResponse(final CreateGameResponBean response) {
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null) {
                    // On success it opens the game maker for the new game id and posts two events.
                    // EditorCreatedGameEvent makes this page's own subscriber pop the top
                    // fragment.
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int gameId = response.getData().getId();
                                    CommonUtil.openGameMaker(getActivity(), gameId);
                                    EventBus.getDefault().post(new FetchEditorGameEvent());
                                    EventBus.getDefault().post(new EditorCreatedGameEvent());
                                }
                            });
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }


    /**
     * Posted by the detail page after it changes the UI model successfully. Popping here closes
     * the template list too, after the detail page has popped itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorChangedUIModelGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
            }
        }
    }

    /**
     * Posted by createGame on this page or on the detail page. The pop is queued through mHandler
     * rather than run inside the event delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorCreatedGameEvent event) {
        if (event != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
            }
        }
    }
}
