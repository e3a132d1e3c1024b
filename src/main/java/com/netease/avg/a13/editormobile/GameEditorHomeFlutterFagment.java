/*
 * Hosts the editor home as a Flutter route and links it to native screens in both directions.
 * Native code drives Flutter through the shared method channel: gameEditorFetch reloads the game
 * list, and fetchIsContract sends the user id to check contract status. Both do nothing until the
 * channel exists. Flutter calls arrive in onInterceptMethodCall and are split by method name, then
 * by the "tag" field of their JSON argument. Most actions first require login and otherwise open
 * the login flow. EventBus subscribers for list-refresh and login events, plus a delayed task in
 * onViewCreated, schedule those channel calls through the shared handler.
 */
package com.netease.avg.a13.editormobile;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.FlutterIsContractBean;
import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditAdBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditClickBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameEditInfoBean;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialDynamicHomeFragment;
import com.netease.avg.a13.event.FetchEditorGameEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.message.MatchMessageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameEditorHomeFlutterFagment extends AvgFlutterFragment {
    /**
     * Only asks Flutter to reload; the list itself is fetched on the Flutter side.
     */
    public void gameEditorFetch() {
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("game_editor.fetchList", null);
        }
    }

    public void fetchIsContract(int userId) {
        // The id is sent as a string, so 42 becomes "42" inside the JSON bean.
        FlutterIsContractBean bean = new FlutterIsContractBean(userId + "");
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("game_editor.fetchIsContract", new Gson().toJson(bean));
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    protected void initParams() {
        mPageUrl = "/game/editor";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FetchEditorGameEvent event) {
        // Each event posts its own delayed runnable, so three events within two seconds lead to
        // three reloads.
        if (event != null) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameEditorFetch();
                    }
                }, 2000);
            }
        }
    }

    /**
     * Every logged field is fixed except content, which names the button that was tapped.
     */
    private void logClick(String content) {
        A13LogManager.getInstance().logPageClick(
                0,
                "/editor/home", "/editor/home", "editor_home",
                "editor_home",
                "editor",
                "editor",
                content, "", 0);
    }

    public void showEditorPage() {
        // Logs the same page identifiers with empty content, which marks the page being shown
        // rather than a button tap.
        A13LogManager.getInstance().
                logPageClick(
                        0,
                        "/editor/home",
                        "/editor/home",
                        "editor_home",
                        "editor_home",
                        "editor",
                        "editor",
                        "", "", 0);
    }

    @Override
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("game_editor.click")) {
            String result1 = (String) call.arguments();
            FlutterGameEditClickBean bean = new Gson().fromJson(result1, FlutterGameEditClickBean.class);

            // "activity" checks login itself, while "talk", "schoolTalk" and "spPic" open without
            // any login check.
            if (bean.getTag().equals("activity")) {
                if (AppTokenUtil.hasLogin()) {
                    BaseFragment fragment = new MatchMessageFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    logClick("event_button");
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                }
            } else if (bean.getTag().equals("talk")) {
                // Opens a topic by a fixed id with the flag set to true.
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new TopicDetailFragment(4102881, true).setFromPageParamInfo(mPageParamBean));
                logClick("discussion_button");
            } else if (bean.getTag().equals("schoolTalk")) {
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameEditorTutorialFlutterFagment().setFromPageParamInfo(mPageParamBean));
            } else if (bean.getTag().equals("spPic")) {
                BaseFragment fragment = new MaterialDynamicHomeFragment(1);
                // Unlike the other branches, this passes the parent page parameters on to the new
                // page.
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            } else {
                // Every remaining tag needs login. A logged-in user with an unknown tag gets no
                // action, but a logged-out user is still sent to login.
                if (AppTokenUtil.hasLogin()) {
                    if (bean.getTag().equals("newGame")) {
                        BaseFragment fragment = new GamelCreateFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        logClick("create_game_button");
                    } else if (bean.getTag().equals("data")) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameEditorIncomeFragment());
                        logClick("data_button");
                    } else if (bean.getTag().equals("shop")) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new GameMaterialShopFlutterFragment());
                        logClick("store_button");
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), null);
                }
            }

            // The call counts as handled even when no tag matched.
            return true;
        } else if (call.method.equals("game_editor.game.clickAd")) {
            if (AppTokenUtil.hasLogin()) {
                String result1 = (String) call.arguments();
                FlutterGameEditAdBean bean = new Gson().fromJson(result1, FlutterGameEditAdBean.class);
                // The ad's url is opened as given, with no page parameters.
                if (bean != null) {
                    CommonUtil.openUrl(getActivity(), bean.getUrl(), null);
                }
            } else {
                LoginManager.getInstance().loginIn(getActivity(), null);
            }

            return true;
        } else if (call.method.equals("game_editor.game.click")) {
            if (AppTokenUtil.hasLogin()) {
                String result1 = (String) call.arguments();
                // Actions on a single game card. Each branch checks for a null bean separately, so
                // an empty argument falls through all of them.
                FlutterGameEditInfoBean bean = new Gson().fromJson(result1, FlutterGameEditInfoBean.class);
                if (bean != null && bean.getTag().equals("detail")) {
                    // Passes the raw click JSON unchanged, and the detail fragment forwards it to
                    // its own Flutter page.
                    BaseFragment fragment = new GameEditorDetailFlutterFragment(result1);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else if (bean != null && bean.getTag().equals("editInfo")) {
                    BaseFragment fragment = new GameEditorInfoFragment(bean.getGame().getId(), GameEditorPublishFragment.PUBLISH_TYPE_EDIT);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else if (bean != null && bean.getTag().equals("more")) {
                    (new GameEditorMoreDialog(getActivity(), bean.getGame().getId(), result1, bean.getGame().getStatus())).show();
                } else if (bean != null && bean.getTag().equals("editGame")) {
                    int gameId = bean.getGame().getId();
                    // Always opens the maker at game level; only the detail page can open it on a
                    // scene.
                    CommonUtil.openGameMaker(getActivity(), gameId);
                } else if (bean != null && bean.getTag().equals("review")) {
                    // This reads top-level game, version and reserve fields instead of the nested
                    // game object.
                    BaseFragment fragment = new GameReviewFailFlutterFragment(bean.getGameId(), bean.getVersionId(), bean.getIsReserve());
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                } else if (bean != null && bean.getTag().equals("contract")) {
                    CommonUtil.openUrl(getActivity(), "http://avg.example/cp/contractApplication", mPageParamBean);
                }
            } else {
                LoginManager.getInstance().loginIn(getActivity(), null);
            }

            return true;
        }
        return super.onInterceptMethodCall(call, result);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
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

        // INVISIBLE hides the back icon but keeps the header layout unchanged.
        mBackIcon.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHeaderLayout.setBackgroundColor(Color.parseColor("#F5F5F7"));
        }

        // Waits one second before querying contract status, and only for a logged-in user whose
        // user bean is set.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppTokenUtil.hasLogin()) {
                        if (AppConfig.sUserBean != null) {
                            fetchIsContract(AppConfig.sUserBean.getId());
                        }
                    }
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        // Only login transitions count. Login status is not checked again here because the event
        // itself reports login, and a shorter 500 ms delay is used.
        if (event != null && event.mLogin) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.sUserBean != null) {
                            fetchIsContract(AppConfig.sUserBean.getId());
                        }
                    }
                }, 500);
            }
        }
    }
}
