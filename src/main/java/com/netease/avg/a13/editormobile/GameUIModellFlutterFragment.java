/*
 * Hosts the Flutter detail page for a single UI template. It passes the page the template map it
 * was given, plus an orientation and a fromType marking the mode. A "use" call either switches an
 * existing game's UI model or creates a new game, with the same requests the template list sends.
 * A successful switch also posts EditorChangedUIModelGameEvent so the list page behind it closes.
 * A "title" call sets the native title bar from the page's data.
 */
package com.netease.avg.a13.editormobile;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.CreateGameResponBean;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.UiModelChangeBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterMaterialTitleBean;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The constructors mirror the list page: a GameCreateReqBean gives create mode with fromType 1,
 * and orientation plus gameId gives change mode with fromType 2.
 */
public class GameUIModellFlutterFragment extends AvgFlutterFragment {
    private static final String TAG = "GameUIHome";
    /**
     * Template data handed over by the list page. initParams makes this same map the channel
     * parameter map, so entries added there also land in the caller's map.
     */
    private Map<String, Object> mObj = new HashMap<>();
    private GameCreateReqBean mCreateParam;
    private int mOrientation = 0;
    private int mGameId = 0;
    /**
     * Tells the Flutter page which mode it is in: 1 for create and 2 for change.
     */
    private int mFromType = 1;

    public GameUIModellFlutterFragment() {
    }

    public GameUIModellFlutterFragment(Map<String, Object> obj, GameCreateReqBean createParam) {
        mObj = obj;
        mCreateParam = createParam;
        mFromType = 1;
    }

    /**
     * Change-mode constructor: a nonzero orientation later routes "use" calls to changeUIModel for
     * gameId.
     */
    public GameUIModellFlutterFragment(Map<String, Object> obj, int orientation, int gameId) {
        mObj = obj;
        mOrientation = orientation;
        mGameId = gameId;
        mFromType = 2;
    }

    @Override
    protected String setClassName() {
        return "http://studio.example/app_about";
    }

    @Override
    protected void initParams() {
        // A nonzero mOrientation takes priority over the request bean's orientation. For example,
        // (map, 1, 20) sends orientation 1 and fromType 2. When mObj is null, mChannelParam stays
        // as the base class left it.
        mPageUrl = "/game/uimodel/detail";
        if (mObj != null) {
            if (mOrientation != 0) {
                mObj.put("orientation", mOrientation);
            } else if (mCreateParam != null) {
                // Reached when mOrientation is 0 and mCreateParam is set; the no-arg
                // constructor leaves it null.
                mObj.put("orientation", mCreateParam.getOrientationMode());
            }
            mObj.put("fromType", mFromType);
            mChannelParam = mObj;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlutterUiDisplayListener = new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() { // UI画面第一帧绘制（真正用户可见时）
            }
            @Override
            public void onFlutterUiNoLongerDisplayed() { // 第一帧绘制后，ui销毁或者异常
            }
        };
        mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        // Unlike the list page, the id is read from the top level of the JSON (getId) rather than
        // from an obj wrapper.
        if (call.method.equals("game_uimodel_detail.use")) {
            String creatParam = (String) call.arguments();
            FlutterUiModelBean videoBannerBean = new Gson().fromJson(creatParam, FlutterUiModelBean.class);
            if (mOrientation != 0) {
                changeUIModel(videoBannerBean.getId());
            } else {
                createGame(videoBannerBean.getId());
            }

            return true;
        } else if (call.method.equals("game_uimodel_detail.title")) {
            String creatParam = (String) call.arguments();
            FlutterMaterialTitleBean urlBane = new Gson().fromJson(creatParam, FlutterMaterialTitleBean.class);
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTitle.setText(urlBane.getTitle());
                    }
                });
            }
            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    /**
     * Sends the same PUT as the list page. Here a transport failure shows a fixed toast instead of
     * errorMessage and skips the attachment check.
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
                ToastUtil.getInstance().toast("修改失败");
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(final BaseBean response) {
                FragmentActivity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.getInstance().toast("修改成功");
                                    EventBus.getDefault().post(new H5ReloadPageEvent());
                                    // The change event is posted before this page pops. The list
                                    // page's subscriber then queues its own pop, so both pages
                                    // close in turn.
                                    EventBus.getDefault().post(new EditorChangedUIModelGameEvent());
                                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                        dismissLoadingDialog();
                    } else {
                        ToastUtil.getInstance().toast("修改失败");
                        dismissLoadingDialog();
                    }
                }

            }
        });
    }

    /**
     * An id of 0 keeps the UI id already stored in mCreateParam; any other id replaces it before
     * the bean is sent.
     */
    private void createGame(int id) {
        if (id != 0) {
            mCreateParam.setAppUserUiId(id);
        }
        Gson gson = new Gson();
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
                    // On success the new game id opens the game maker. EditorCreatedGameEvent is
                    // handled by this page and by the list page, and each pops one fragment.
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
     * Pops the top fragment through mHandler when a game has been created. It does nothing when
     * mHandler is null.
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
