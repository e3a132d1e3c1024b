/*
 * Exercises the app's OkHttpManager with its ResultCallback, LoginManager sign-in and
 * CommonUtil.checkUrl against a MockWebServer that answers exact encoded paths from `routes`.
 * setUp initialises the utilities that requests read headers from. It clears the manager
 * singletons so a new manager builds its own client, and swaps in a copy of that client. The copy
 * has one more interceptor, which records the URL asked for and redirects it to localhost, and the
 * same copy goes to NTAvg and the SDK manager. Tests enqueue real asynchronous calls, wait with
 * settle() until the dispatcher and main looper are idle, then look up what the server received
 * with request().
 */
package com.netease.avg.a13.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.a14.AVG;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.bean.SessionLoginBean;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's network layer (OkHttpManager, its header interceptor, ResultCallback) and the jobs on
 * it, served by a MockWebServer on localhost. The app builds its own client as at start; the test
 * only appends an interceptor that notes the URL the app asked for and sends *.example there.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {
    /**
     * A prefix left open after "data": ok() appends the data and the closing brace.
     */
    static final String OK = "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":";

    /**
     * JUnit makes a new instance per test, so each test gets its own server and lists.
     */
    final MockWebServer server = new MockWebServer();
    /** path -> reply; a path with no reply gets 404 */
    final Map<String, MockResponse> routes = new ConcurrentHashMap<>();
    /** the URLs as the app sent them, before the test's redirect */
    final List<HttpUrl> asked = Collections.synchronizedList(new ArrayList<>());
    /**
     * Every request the server saw, 404s included, in arrival order; request() searches it.
     */
    final List<RecordedRequest> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * The copy with the redirecting interceptor; settle() watches its dispatcher.
     */
    OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                // An exact match on the redirected URL's encoded path, without the query, so
                // "/avg-portal-api/game/7" and ".../game/7/like" are separate routes.
                MockResponse r = routes.get(request.getRequestUrl().encodedPath());
                return r != null ? r : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // what MainActivity.initApp sets up before the first request
        AppTokenUtil.init(app);
        com.netease.a14.util.TextInfoUtil.init(app);
        com.netease.avg.sdk.util.TextInfoUtil.init(app);
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.init(start);
        ClientInfoManager.init(start);
        com.netease.avg.sdk.manager.ClientInfoManager.init(start);
        // Net type 0 sends each URL on its own host over https, as
        // checkUrlPicksHostAndSchemeByNetType shows.
        MainActivity.mNetType = 0;
        NTAvg.sServerType = 0;
        signedOut();
        // a fresh process: the app builds its own client (no host client handed over)
        setStatic(OkHttpManager.class, "sInstance", null);
        setStatic(LoginManager.class, "sInstance", null);
        NTAvg.sOkHttpClient = null;
        OkHttpManager manager = OkHttpManager.getInstance();
        // newBuilder keeps the app's interceptors and appends the test's last, so the recorded URL
        // already has what the app added, such as csrf_token. The 5 s timeouts end a stuck call
        // well inside settle's 10 s.
        client = manager.mOkHttpClient.newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request r = chain.request();
                    asked.add(r.url());
                    HttpUrl to = r.url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
                    // the reply names the request the app made, as if the host had answered
                    return chain.proceed(r.newBuilder().url(to).build()).newBuilder().request(r).build();
                }).build();
        // Replaces the manager's client so its calls pass through the recording interceptor.
        manager.mOkHttpClient = client;
        // the player SDK gets the host's client the way NTAvg.init hands it over
        NTAvg.sOkHttpClient = client;
        // The SDK manager gets the same client, so its requests are also recorded and redirected.
        com.netease.avg.sdk.net.OkHttpManager.init(client);
        com.netease.avg.sdk.AvgSdkUtils.sLastCheckTime = 0;
    }

    @After
    public void tearDown() throws Exception {
        // Settles first, so no call still in flight changes user state after signedOut clears it.
        settle();
        signedOut();
        NTAvg.sOkHttpClient = null;
        NTAvg.sHadInit = 0;
        server.shutdown();
    }

    // ---- the jobs ----

    /** Sign-in: the account SDK's session becomes the app's session, and later requests carry it. */
    @Test
    public void signInTradesTheSdkSessionForTheAppSession() throws Exception {
        // The session cookie value doubles as the CSRF token, as the UserInfo.getCsrfToken check
        // below expects.
        routes.put("/avg-portal-api/session/signin", new MockResponse()
                .setHeader("Set-Cookie", "AVG_SESSION=s3cr3t; Path=/")
                .setBody(OK + "{\"id\":77,\"userName\":\"玩家\"}}"));
        routes.put("/avg-portal-api/user/info", ok("{\"id\":77,\"userName\":\"玩家\"}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] ran = {0};

        LoginManager.getInstance().loginIn(activity, () -> ran[0]++);
        // loginIn opens the account SDK's login screen instead of signing in at once.
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the SDK's login screen signs in (its own request sets the A13 token) and reports its session
        com.netease.a14.util.TextInfoUtil.setA13Token("A13=t0k");
        LoginCallbackBean sdk = new LoginCallbackBean();
        LoginCallbackBean.DataBean data = new LoginCallbackBean.DataBean();
        data.setId(1234);
        data.setSessionId("sdk-session");
        sdk.setData(data);
        // Delivers the SDK session through the callback, which makes the app send the sign-in
        // request with sdkUid and sdkSessionId.
        AVG.mLoginCallback.onSuccess(sdk);
        settle();

        RecordedRequest signIn = request("/avg-portal-api/session/signin");
        String body = signIn.getBody().readUtf8();
        assertTrue(body, body.contains("\"sdkUid\":1234") && body.contains("\"sdkSessionId\":\"sdk-session\""));
        assertEquals(1, ran[0]);
        assertTrue(AppTokenUtil.hasLogin());
        assertEquals(77, UserInfo.getUId());
        assertEquals("s3cr3t", UserInfo.getCsrfToken());
        // the user info loaded after sign-in goes out signed: cookie of both tokens, csrf in the query
        RecordedRequest info = request("/avg-portal-api/user/info");
        // The cookie joins the A13 token and the Set-Cookie header as received, with its Path
        // part, using ";".
        assertEquals("A13=t0k;AVG_SESSION=s3cr3t; Path=/", info.getHeader("cookie"));
        assertEquals("s3cr3t", info.getRequestUrl().queryParameter("csrf_token"));
    }

    /**
     * Service paused: a 503 on any request makes the app ask server-pause, whose answer goes to the
     * screens as ServiceUnavailableEvent (StartTest shows the screen opening the notice).
     */
    @Test
    public void serviceUnavailableAsksServerPauseAndRaisesTheNotice() {
        routes.put("/avg-portal-api/index/recommend", new MockResponse().setResponseCode(503));
        routes.put("/avg-node-api/config/server-pause",
                ok("{\"isStop\":1,\"title\":\"停服维护\",\"content\":\"稍后再来\",\"endTime\":0}"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Each Probe is written as an anonymous subclass, "{ }", because Probe is abstract.
            Probe<BaseBean> probe = new Probe<BaseBean>() { };
            OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/index/recommend", null, probe);
            settle();
            assertNotNull(request("/avg-node-api/config/server-pause"));
            assertEquals("稍后再来", events.pause.mDataBean.getContent());
            // the failing call itself is not told: the notice speaks for it
            assertNull(probe.failure);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    // ---- the rules these rest on ----

    @Test
    public void everyRequestCarriesCookieRefererAndClientInfoAndTheCsrfToken() {
        AppTokenUtil.setA13Token("A13=a");
        // The token is a whole cookie string; the CSRF value "m" checked below is the value part
        // of "SID=m".
        AppTokenUtil.setToken("SID=m; Path=/");
        routes.put("/avg-portal-api/game/7/like", ok("{}"));
        routes.put("/avg-portal-api/game/7", ok("{}"));

        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/game/7", null, new Probe<BaseBean>() { });
        OkHttpManager.getInstance().postAsyn("https://api.example/avg-portal-api/game/7/like", "{\"a\":1}", new Probe<BaseBean>() { });
        settle();

        RecordedRequest get = request("/avg-portal-api/game/7");
        assertEquals("A13=a;SID=m; Path=/", get.getHeader("cookie"));
        assertEquals("https://game.example/", get.getHeader("Referer"));
        String info = get.getHeader("client-info");
        // The client-info header is a ";"-terminated key=value list, so the checks include the
        // trailing ";".
        assertTrue(info, info.contains("os_name=android;") && info.contains("app_version=2.8.70;"));
        assertEquals("m", get.getRequestUrl().queryParameter("csrf_token"));
        RecordedRequest post = request("/avg-portal-api/game/7/like");
        assertEquals("m", post.getRequestUrl().queryParameter("csrf_token"));
        assertTrue(post.getHeader("content-type").startsWith("application/json"));
        assertEquals("{\"a\":1}", post.getBody().readUtf8());
    }

    @Test
    public void theWhoamiServiceGetsTheAuthHeadersAndItsRawReply() {
        // The whoami host's path is just "/v1", so that is the route key.
        routes.put("/v1", new MockResponse().setBody("1.2.3.4|cn"));
        Probe<String> probe = new Probe<String>() { };
        OkHttpManager.getInstance().getGadAsyn("https://whoami.service.example/v1", probe);
        settle();
        RecordedRequest r = request("/v1");
        assertEquals("a13", r.getHeader("X-AUTH-PRODUCT"));
        assertNotNull(r.getHeader("X-AUTH-TOKEN"));
        // The body arrives untouched as a String, with no state/data envelope.
        assertEquals("1.2.3.4|cn", probe.response);
    }

    @Test
    public void checkUrlPicksHostAndSchemeByNetType() {
        // Worked mapping for this URL: type 0 gives https on the same host, 1 http on "dev.", 4
        // https on "gray.", and 2 http on "testing.".
        String url = "http://games.example/avg-portal-api/game/pay/check/1";
        MainActivity.mNetType = 0;
        assertEquals("https://games.example/avg-portal-api/game/pay/check/1", com.netease.avg.a13.util.CommonUtil.checkUrl(url));
        MainActivity.mNetType = 1;
        assertEquals("http://dev.games.example/avg-portal-api/game/pay/check/1", com.netease.avg.a13.util.CommonUtil.checkUrl(url));
        MainActivity.mNetType = 4;
        assertEquals("https://gray.games.example/avg-portal-api/game/pay/check/1", com.netease.avg.a13.util.CommonUtil.checkUrl(url));
        // and the wrapper sends what checkUrl gives
        MainActivity.mNetType = 2;
        OkHttpManager.getInstance().getAsyn(url, null, new Probe<BaseBean>() { });
        settle();
        // The query is stripped because the app appends csrf_token after checkUrl, and the first
        // recorded URL is what checkUrl produced.
        assertEquals("http://testing.games.example/avg-portal-api/game/pay/check/1", asked.get(0).newBuilder().query(null).build().toString());
    }

    @Test
    public void aDefaultVersionBuildDropsItsRequests() {
        // With the default version code neither call reaches the interceptor, so nothing is
        // recorded and the callback is not told of a failure.
        ClientInfoManager.mVersionCode = NTAvg.sDefaultAppVersion;
        Probe<BaseBean> probe = new Probe<BaseBean>() { };
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/config/app", null, probe);
        OkHttpManager.getInstance().postAsyn("https://api.example/avg-portal-api/report", "{}", probe);
        settle();
        assertTrue(asked.isEmpty());
        assertNull(probe.failure);
    }

    @Test
    public void anExpiredTokenSignsInAgainWithTheStoredSdkSession() {
        // Stores a signed-in user of id 5 so the expired-session code can sign in again.
        signedInAs(5);
        com.netease.a14.util.TextInfoUtil.setID("1234");
        com.netease.a14.util.TextInfoUtil.setSessionId("sdk-session");
        routes.put("/avg-portal-api/topic/1", new MockResponse().setBody("{\"state\":{\"code\":502001,\"message\":\"请登录\"}}"));
        routes.put("/avg-portal-api/session/signin", ok("{\"id\":5}"));
        Probe<BaseBean> probe = new Probe<BaseBean>() { };

        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/topic/1", null, probe);
        settle();

        String body = request("/avg-portal-api/session/signin").getBody().readUtf8();
        assertTrue(body, body.contains("\"sdkUid\":1234") && body.contains("\"sdkSessionId\":\"sdk-session\""));
        // The caller still gets the bean with 502001 after the sign-in is sent again.
        assertEquals(502001, probe.response.getState().getCode());
    }

    @Test
    public void aBanPostsTheForbidEventAndStillHandsOverTheBean() {
        routes.put("/avg-portal-api/user/info", new MockResponse().setBody("{\"state\":{\"code\":511014,\"message\":\"已冻结\"}}"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Probe<BaseBean> probe = new Probe<BaseBean>() { };
            OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/user/info", null, probe);
            settle();
            assertEquals(511014, events.forbid.mCode);
            assertEquals("已冻结", events.forbid.mMessage);
            assertEquals(511014, probe.response.getState().getCode());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void antiAddictionPostsItsEventAndBlanksTheMessage() {
        routes.put("/avg-portal-api/charge/method", new MockResponse().setBody("{\"state\":{\"code\":529003,\"message\":\"未成年限额\"}}"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Probe<BaseBean> probe = new Probe<BaseBean>() { };
            OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/charge/method", null, probe);
            settle();
            assertEquals(529003, events.anti.mCode);
            assertEquals("未成年限额", events.anti.mMessage);
            // The event keeps the server's message while the bean handed to the caller has it
            // emptied.
            assertEquals("", probe.response.getState().getMessage());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void otherHttpErrorsAndTheServerPauseCheckItselfReachOnFailure() {
        routes.put("/avg-portal-api/game/9", new MockResponse().setResponseCode(500));
        routes.put("/avg-node-api/config/server-pause", new MockResponse().setResponseCode(503));
        Probe<BaseBean> game = new Probe<BaseBean>() { };
        Probe<BaseBean> pause = new Probe<BaseBean>() { };
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-portal-api/game/9", null, game);
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-node-api/config/server-pause", null, pause);
        settle();
        // The failure text is "request fail on code = " followed by the HTTP status.
        assertEquals("request fail on code = 500", game.failure);
        assertEquals("request fail on code = 503", pause.failure);
        // Exactly two requests: the 500 does not start a server-pause check, and a 503 from
        // server-pause itself does not start another.
        assertEquals(2, received.size());
    }

    // ---- helpers ----

    static MockResponse ok(String data) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(OK + data + "}");
    }

    /**
     * Fields are volatile because EventBus may deliver on another thread than the one that reads
     * them.
     */
    public static class Events {
        volatile ForbidDialogEvent forbid;
        volatile AntiAddictionEvent anti;
        volatile ServiceUnavailableEvent pause;

        @Subscribe
        public void on(ServiceUnavailableEvent e) {
            pause = e;
        }

        @Subscribe
        public void on(ForbidDialogEvent e) {
            forbid = e;
        }

        @Subscribe
        public void on(AntiAddictionEvent e) {
            anti = e;
        }
    }

    /**
     * Keeps the last response or failure text; volatile because callbacks may run off the test
     * thread.
     */
    abstract static class Probe<T> extends ResultCallback<T> {
        volatile T response;
        volatile String failure;

        @Override
        public void onResponse(T r) {
            response = r;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    }

    /**
     * Iterating a synchronized list needs its lock held. The first matching request is returned,
     * and a miss lists every recorded URL.
     */
    RecordedRequest request(String path) {
        synchronized (received) {
            for (RecordedRequest r : received) {
                if (r.getRequestUrl().encodedPath().equals(path)) {
                    return r;
                }
            }
        }
        throw new AssertionError("no request to " + path + " in " + asked);
    }

    /**
     * Signs in through AVG.setUserInfo with a session bean carrying only the user id.
     */
    private static void signedInAs(int uid) {
        SessionLoginBean bean = new SessionLoginBean();
        SessionLoginBean.DataBean d = new SessionLoginBean.DataBean();
        d.setId(uid);
        bean.setData(d);
        AVG.setUserInfo(bean);
    }

    /**
     * Also clears the after-login runnable, so no test runs one left by another.
     */
    private static void signedOut() {
        UserInfo.setUId(0);
        UserInfo.setA13Token("");
        UserInfo.setToken("");
        UserInfo.setIsLogin(false);
        MainActivity.mDoAfterLoginRunnable = null;
    }

    /** Runs the main looper until no call is in flight and nothing is due on it (at most 10 s). */
    void settle() {
        Looper main = Looper.getMainLooper();
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(main).idle();
            if (client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0
                    && shadowOf(main).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        throw new AssertionError("calls still running");
    }

    /**
     * Reflection lets setUp clear private static singletons such as sInstance.
     */
    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
