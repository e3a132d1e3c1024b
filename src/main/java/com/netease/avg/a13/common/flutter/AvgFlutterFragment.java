/*
 * Hosts a Flutter screen inside an app fragment and answers the calls its Dart side makes over one
 * method channel. onCreate builds a fresh engine and lets the subclass set its route and
 * parameters. onViewCreated attaches a FlutterView, installs the call handler and sends the root
 * page to show. The lifecycle callbacks pass resume, pause, stop, activity results and permission
 * results on to the engine. Dart calls go to the subclass first and otherwise to a shared handler,
 * which covers HTTP requests, toasts, the environment, opening links and AI draw results, replying
 * with JSON strings.
 */
package com.netease.avg.a13.common.flutter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.AiImageInfoBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.FlutterPageUrl;
import com.netease.avg.a13.bean.FlutterResponseBean;
import com.netease.avg.a13.bean.FlutterSysEnv;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterCallbackBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterGameBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterNetBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterOpenAiResultBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterOpenWebBean;
import com.netease.avg.a13.common.flutter.flutterbean.FlutterToastBean;
import com.netease.avg.a13.fragment.game.AiDrawResultFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class AvgFlutterFragment extends BaseFragment {
    protected FlutterEngine mFlutterEngine;
    protected FlutterUiDisplayListener mFlutterUiDisplayListener;
    protected FlutterView mFlutterView;

    /**
     * Each subclass overwrites this in its constructor, and onViewCreated turns it into a route.
     */
    protected int mPageId = PAGE_APP_ABOUT;

    /**
     * Page ids that the switch in onViewCreated maps to Dart routes; any other value leaves the
     * route empty unless mPageUrl is set.
     */
    public static final int PAGE_APP_ABOUT = 1;
    public static final int PAGE_ROLE_RANK = 2;
    public static final int PAGE_MY_HOME = 3;
    public static final int PAGE_AI_DRAW_HISTORY = 4;

    public static final String ENGINE_ID = "default_engine_id";
    /**
     * The Dart side has to open a channel of this same name for calls to reach the handler in
     * initMethodChannel.
     */
    public static final String METHOD_CHANNEL = "avg.csformat";
    /**
     * Sent as the engine id inside the FlutterPageUrl payload of avg.sys.setRootPage.
     */
    public static final String FLUTTER_ENGINE_ID = "1";

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.title_text)
    protected TextView mTitle;

    /**
     * Root route of the page. A subclass sets it in initParams; while it is empty the route comes
     * from mPageId.
     */
    protected String mPageUrl;

    /**
     * The channel to the Dart side, built in onViewCreated; null before that.
     */
    protected MethodChannel mMethodChannel;

    /**
     * Header views a page may restyle: the back button, the earnings rule entry (hidden until a
     * page shows it) and the confirm text. Found in onViewCreated.
     */
    protected ImageView mBackIcon;
    protected View mWelfareInfo;
    protected TextView mConfirmTv;

    /**
     * Untyped map serialized into the setRootPage payload. It is read once, in onViewCreated, so
     * entries put after that point never reach Dart.
     */
    protected Map mChannelParam = new HashMap();

    @SuppressLint("ValidFragment")
    public AvgFlutterFragment() {
        super();
    }

    /**
     * Sets mPageUrl and fills mChannelParam; runs in onCreate, after the constructor.
     */
    protected void initParams() {
    }

    /**
     * Lets a page answer a call from Dart before the shared handler; true means it was answered.
     */
    public boolean onInterceptMethodCall(MethodCall call, MethodChannel.Result result) {
        return false;
    }

    /**
     * Runs when the user leaves the page with the back button, before it is popped.
     */
    public void onCallBack() {
    }

    /**
     * Thin wrappers so pages can show and hide the base fragment's loading indicator.
     */
    protected void showLoadingDialog(String text) {
        showBaseLoading(text);
    }

    protected void dismissLoadingDialog() {
        hideBaseLoading();
    }

    @OnClick(com.netease.a13.R.id.ic_back)
    public void click(View view) {
        // The id is checked again because this method is bound to the back view by id.
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            onCallBack();
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFlutterEngine != null) {
            // Forwarding lets plugins attached to the engine receive results of activities they
            // started.
            mFlutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化FlutterEngine。
        mFlutterEngine = FlutterTools.getFlutterEngine(getActivity());
        // Runs after the engine exists but before any view does, so values set here are in place
        // when onViewCreated sends the root page.
        initParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_avg_flutter, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown needs both an engine and a view, so it happens only after onViewCreated has
        // run.
        if (mFlutterEngine != null) {
            if (mFlutterView != null) {
                // 避免应用的Activity和其上附着的View被Flutter引擎泄漏，必须分离Flutter视图。
                mFlutterView.detachFromFlutterEngine();
                // Steps after detaching the view: tell Dart the app is detached, drop the activity
                // binding, destroy the engine, and null the field so later callbacks skip it.
                mFlutterEngine.getLifecycleChannel().appIsDetached();
                mFlutterEngine.getActivityControlSurface().detachFromActivity();
                mFlutterEngine.destroy();
                mFlutterEngine = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFlutterEngine != null) {
            //移除用于得到首帧绘制回调的监听器。
            if (mFlutterView != null) {
                // Paired with the add in onResume. The lifecycle channel marks the app inactive
                // here, paused in onStop and resumed again in onResume.
                mFlutterView.removeOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
                mFlutterEngine.getLifecycleChannel().appIsInactive();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mFlutterEngine != null) {
            // Lets plugins on the engine see the outcome of permission requests they made.
            mFlutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFlutterEngine != null) {
            if (mFlutterView != null) {
                // 增加用于得到首帧绘制回调的监听器。
                mFlutterView.addOnFirstFrameRenderedListener(mFlutterUiDisplayListener);
                mFlutterEngine.getLifecycleChannel().appIsResumed();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mFlutterEngine != null) {
            // Runs whether or not a view was created, since it only touches the engine.
            mFlutterEngine.getLifecycleChannel().appIsPaused();
        }
    }

    /**
     * 初始化方法通道。
     */
    private MethodChannel initMethodChannel(FlutterEngine mFlutterEngine, PageParamBean from) {
        // Builds the channel on the engine's binary messenger and installs one handler that
        // dispatches on call.method. Replies are JSON strings, mostly a FlutterCallbackBean whose
        // state holds Constant.NORMAL_CODE and "Ok". Failed network calls reply notImplemented.
        MethodChannel methodChannel = new MethodChannel(
                mFlutterEngine.getDartExecutor().getBinaryMessenger(),
                METHOD_CHANNEL
        );

        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
                // A subclass that returns true must answer result itself; the shared handler is
                // skipped entirely.
                if (onInterceptMethodCall(call, result)) {
                    return;
                }
                Log.e("WWWWWWWWW", call.method + System.currentTimeMillis() + call.arguments());
                // The argument is a JSON string parsed into FlutterNetBean. The method is
                // lower-cased before comparison, so GET and get match alike; only get, put, post
                // and delete are dispatched.
                if (call.method.equals("avg.sys.net")) {
                    String content = (String) call.arguments();
                    FlutterNetBean netBean = new Gson().fromJson(content, FlutterNetBean.class);
                    if (netBean.getMethod().toLowerCase().equals("get")) {
                        // The bean's url is appended to the host and sent with no body. The reply
                        // arrives asynchronously through result.
                        OkHttpManager.getInstance().getAsyn("http://app.example/" + netBean.getUrl(), null, new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorString) {
                                // Dart sees a failed request as a not-implemented result, not as
                                // an error carrying the message.
                                result.notImplemented();
                                Log.e("WWWWWWWWW", errorString);
                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean bean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                                code.setCode(Constant.NORMAL_CODE);
                                code.setMessage("Ok");
                                bean.setState(code);
                                Map map = new HashMap();
                                // The raw response body goes under data.raw, or null when no
                                // response object was parsed, giving
                                // {"state":{...},"data":{"raw":...}}.
                                map.put("raw", response != null ? response.getOriginalData() : null);
                                bean.setData(map);
                                result.success(new Gson().toJson(bean));
                                Log.e("WWWWWWWWW", new Gson().toJson(bean));
                            }
                        });

                    } else if (netBean.getMethod().toLowerCase().equals("put")) {
                        // put, post and delete send body_str as the request body and reply in the
                        // same shape as get.
                        OkHttpManager.getInstance().putAsyn("http://app.example//" + netBean.getUrl(), netBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorString) {
                                result.notImplemented();
                                Log.e("WWWWWWWWW", errorString);
                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean bean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                                code.setCode(Constant.NORMAL_CODE);
                                code.setMessage("Ok");
                                bean.setState(code);
                                Map map = new HashMap();
                                map.put("raw", response != null ? response.getOriginalData() : null);
                                bean.setData(map);
                                result.success(new Gson().toJson(bean));
                                Log.e("WWWWWWWWW", new Gson().toJson(bean));
                            }
                        });
                    } else if (netBean.getMethod().toLowerCase().equals("post")) {
                        OkHttpManager.getInstance().postAsyn("http://app.example//" + netBean.getUrl(), netBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorString) {
                                result.notImplemented();
                                Log.e("WWWWWWWWW", errorString);
                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean bean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                                code.setCode(Constant.NORMAL_CODE);
                                code.setMessage("Ok");
                                bean.setState(code);
                                Map map = new HashMap();
                                map.put("raw", response != null ? response.getOriginalData() : null);
                                bean.setData(map);
                                result.success(new Gson().toJson(bean));
                                Log.e("WWWWWWWWW", new Gson().toJson(bean));
                            }
                        });
                    } else if (netBean.getMethod().toLowerCase().equals("delete")) {
                        OkHttpManager.getInstance().deleteAsyn("http://app.example//" + netBean.getUrl(), netBean.getBody_str(), new ResultCallback<FlutterResponseBean>() {
                            @Override
                            public void onFailure(String errorString) {
                                result.notImplemented();
                                Log.e("WWWWWWWWW", errorString);
                            }

                            @Override
                            public void onResponse(FlutterResponseBean response) {
                                FlutterCallbackBean bean = new FlutterCallbackBean();
                                FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                                code.setCode(Constant.NORMAL_CODE);
                                code.setMessage("Ok");
                                bean.setState(code);
                                Map map = new HashMap();
                                map.put("raw", response != null ? response.getOriginalData() : null);
                                bean.setData(map);
                                result.success(new Gson().toJson(bean));
                                Log.e("WWWWWWWWW", new Gson().toJson(bean));
                            }
                        });
                    }

                } else if (call.method.equals("openGame")) {
                    String content = (String) call.arguments();
                    FlutterGameBean gameBean = new Gson().fromJson(content, FlutterGameBean.class);
                } else if (call.method.equals("avg.sys.tool.toast")) {
                    // Shows the toast natively, then confirms with the standard success state.
                    String content = (String) call.arguments();
                    FlutterToastBean gameBean = new Gson().fromJson(content, FlutterToastBean.class);
                    ToastUtil.getInstance().toast(gameBean.getMessage());
                    FlutterCallbackBean bean = new FlutterCallbackBean();
                    FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                    code.setCode(Constant.NORMAL_CODE);
                    code.setMessage("Ok");
                    bean.setState(code);
                    result.success(new Gson().toJson(bean));
                } else if (call.method.equals("avg.sys.env")) {
                    // Replies with a FlutterSysEnv whose data carries the fixed area cn, the SDK
                    // referer and the app version prefixed with v.
                    FlutterSysEnv bean = new FlutterSysEnv();
                    BaseBean.StateBean code = new BaseBean.StateBean();
                    code.setCode(Constant.NORMAL_CODE);
                    code.setMessage("ok");
                    FlutterSysEnv.DataBean dataBean = new FlutterSysEnv.DataBean();
                    dataBean.setArea("cn");
                    dataBean.setHttpReferer(NTAvg.getReferer());
                    PackageManager packageManager = getActivity().getPackageManager();
                    // If the package lookup throws, appVer stays unset and the reply still
                    // succeeds.
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
                        dataBean.setAppVer("v" + packageInfo.versionName);
                    } catch (Exception e) {

                    }
                    bean.setState(code);
                    bean.setData(dataBean);
                    result.success(new Gson().toJson(bean));
                } else if (call.method.equals("avg.sys.pageInit")) {
                    String content = "" + call.arguments;
                } else if (call.method.equals("avg.sys.catchError")) {
                    String content = "" + call.arguments;
                } else if (call.method.equals("avg.sys.tool.openWebsite")) {
                    // Opens the url natively and passes this page's bean as the source.
                    String content = (String) call.arguments();
                    FlutterOpenWebBean gameBean = new Gson().fromJson(content, FlutterOpenWebBean.class);
                    if (gameBean == null) return;
                    int type = 0;
                    // Only the browser value embedded selects open type 0; any other value selects
                    // type 2.
                    if (gameBean.getBrowser().equals("embedded")) {
                        type = 0;
                    } else {
                        type = 2;
                    }
                    CommonUtil.openUrl(getActivity(), gameBean.getUrl(), type, from);
                    FlutterCallbackBean bean = new FlutterCallbackBean();
                    FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                    code.setCode(Constant.NORMAL_CODE);
                    code.setMessage("Ok");
                    bean.setState(code);
                    result.success(new Gson().toJson(bean));
                } else if (call.method.equals("openDrawResultPage")) {
                    // Fetches the history of the task with the given id, then opens
                    // AiDrawResultFragment with that data in the share activity before confirming
                    // to Dart.
                    String content = (String) call.arguments();
                    FlutterOpenAiResultBean gameBean = new Gson().fromJson(content, FlutterOpenAiResultBean.class);
                    OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/ai/image/task/" + gameBean.getId() + "/history", null, new ResultCallback<AiImageInfoBean>() {
                        @Override
                        public void onFailure(String errorString) {
                            // A failed fetch opens no page and replies not implemented.
                            result.notImplemented();
                            Log.e("WWWWWWWWW", errorString);
                        }

                        @Override
                        public void onResponse(AiImageInfoBean response) {
                            AiDrawResultFragment drawResultFragment = new AiDrawResultFragment(response.getData(), true);
                            drawResultFragment.setFromPageParamInfo(from);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), drawResultFragment);
                            FlutterCallbackBean bean = new FlutterCallbackBean();
                            FlutterCallbackBean.StateBean code = new FlutterCallbackBean.StateBean();
                            code.setCode(Constant.NORMAL_CODE);
                            code.setMessage("Ok");
                            bean.setState(code);
                            result.success(new Gson().toJson(bean));
                        }
                    });
                } else {
                    // Unknown method names reply not implemented, which the Dart side receives as
                    // a missing plugin.
                    result.notImplemented();
                }
            }
        });

        return methodChannel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back view may not be an ImageView, and then mBackIcon stays null, so pages must
        // check it before restyling.
        View back = view.findViewById(com.netease.a13.R.id.ic_back);
        mBackIcon = back instanceof ImageView ? (ImageView) back : null;
        mWelfareInfo = view.findViewById(R.id.welfare_info);
        mConfirmTv = view.findViewById(R.id.confirm_tv);
        // A new FlutterView is created on every view creation and attached to the engine built in
        // onCreate.
        mFlutterView = new FlutterView(getActivity());
        mFlutterView.attachToFlutterEngine(mFlutterEngine);
        mContainer.addView(mFlutterView);
        // Built only now because mPageParamBean is handed to the handler as the source page for
        // links and result screens.
        MethodChannel methodChannel = initMethodChannel(mFlutterEngine, mPageParamBean);
        mMethodChannel = methodChannel;
        String route = "";
        // Example: RoleRankFlutterFragment has mPageId 2, so with mPageUrl empty the route is
        // /character/ranking.
        switch (mPageId) {
            case PAGE_APP_ABOUT:
                route = "/app/about";
                break;
            case PAGE_ROLE_RANK:
                route = "/character/ranking";
                break;
            case PAGE_MY_HOME:
                route = "/game/home/create";
                break;
            case PAGE_AI_DRAW_HISTORY:
                route = "/aiDraw/history";
                break;
        }

        // A non-empty mPageUrl replaces the id-based route, for example /x in place of /app/about.
        if (!TextUtils.isEmpty(mPageUrl)) {
            route = mPageUrl;
        }
        FlutterPageUrl flutterPageUrl = new FlutterPageUrl(route, FLUTTER_ENGINE_ID, mChannelParam);
        // The JSON carries the route, engine id "1" and mChannelParam, and tells Dart which root
        // page to show.
        methodChannel.invokeMethod("avg.sys.setRootPage", new Gson().toJson(flutterPageUrl));
    }

    @Override
    protected String setClassName() {
        return null;
    }
}
