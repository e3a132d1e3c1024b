/*
 * Runs the SDK's OkHttpManager over the host app's OkHttp client. An interceptor sends every
 * request to a MockWebServer and hands back the response with the original request, so callbacks
 * see the URLs they asked for. The server's dispatcher records each request into received and
 * answers from routes by path, or with 404. setUp resets the shared login, token, server-type and
 * playing statics, rebuilds the app's OkHttpManager singleton and gives the client to the SDK.
 * Each asynchronous call is followed by settle, so the main looper and the client's dispatcher are
 * drained before anything is asserted.
 */
package com.netease.avg.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
 * The player SDK's wrapper (its URL and csrf rewrites, its ResultCallback), on the client the host
 * app hands over (NTAvg.sOkHttpClient), served by a MockWebServer on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkOkHttpManagerTest {
    /**
     * The common envelope start, a success state and then the data key; each use appends the data
     * value and one closing brace.
     */
    static final String OK = "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":";

    final MockWebServer server = new MockWebServer();
    /**
     * Concurrent collections, because the dispatcher runs on the server's threads while the test
     * thread reads them.
     */
    final Map<String, MockResponse> routes = new ConcurrentHashMap<>();
    final List<RecordedRequest> received = Collections.synchronizedList(new ArrayList<>());
    OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                // Matched on the encoded path only, so the query string never changes which answer
                // is chosen.
                MockResponse r = routes.get(request.getRequestUrl().encodedPath());
                return r != null ? r : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        ClientInfoManager.init(start);
        AppTokenUtil.init(start);
        com.netease.a14.util.TextInfoUtil.init(start);
        setToken("");
        UserInfo.setIsLogin(false);
        NTAvg.sServerType = 0;
        NTAvg.IS_PLAYING = false;
        NTAvg.mOnShowLoginListener = null;
        AvgSdkUtils.sLastCheckTime = 0;
        // the host's client, as the app builds it, with *.example sent to the server
        java.lang.reflect.Field f = com.netease.avg.a13.net.OkHttpManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        NTAvg.sOkHttpClient = null;
        com.netease.avg.a13.net.OkHttpManager app = com.netease.avg.a13.net.OkHttpManager.getInstance();
        client = app.mOkHttpClient.newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request r = chain.request();
                    // Keeps path and query and swaps scheme, host and port for the server's. A
                    // call to a portal host on https goes to the server over http, and the
                    // response carries the original request back.
                    HttpUrl to = r.url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
                    return chain.proceed(r.newBuilder().url(to).build()).newBuilder().request(r).build();
                }).build();
        app.mOkHttpClient = client;
        NTAvg.sOkHttpClient = client;
        // the hand-over NTAvg.init makes
        OkHttpManager.init(client);
    }

    @After
    public void tearDown() throws Exception {
        // Drained first so no call from this test completes after the statics below are reset.
        settle();
        setToken("");
        UserInfo.setIsLogin(false);
        NTAvg.mOnShowLoginListener = null;
        NTAvg.sServerType = 0;
        NTAvg.sOkHttpClient = null;
        NTAvg.sHadInit = 0;
        server.shutdown();
    }

    /**
     * A game's request that carries a stale csrf token goes out with the current one, and the host
     * (MainActivity's login listener) signs in again with the stored SDK session, once.
     */
    @Test
    public void aStaleCsrfTokenIsReplacedAndTheHostSignsInAgainOnce() {
        routes.put("/avg-portal-api/session/signin", new MockResponse()
                .setHeader("Set-Cookie", "SID=fresh; Path=/").setBody(OK + "{\"id\":8}}"));
        routes.put("/avg-portal-api/game/3/config", new MockResponse().setBody(OK + "{}}"));
        // Emptied so the loop below can tell when NTAvg.init, started by MainActivity, has set it
        // again.
        NTAvg.sDeviceId = "";
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class).setup();
        // NTAvg.init finishes on its own thread (it hands over the client, then sets the device id)
        long end = System.currentTimeMillis() + 10_000;
        // Spins for up to 10 s waiting for the device id, failing the test if it never appears.
        while (NTAvg.sDeviceId == null || NTAvg.sDeviceId.isEmpty()) {
            assertTrue("NTAvg.init did not finish", System.currentTimeMillis() < end);
            Thread.yield();
        }
        settle();
        // A signed-in state whose current csrf value is cur, plus the SDK id and session the host
        // signs in again with.
        UserInfo.setA13Token("A13=x");
        setToken("SID=cur");
        UserInfo.setIsLogin(true);
        com.netease.a14.util.TextInfoUtil.setID("1234");
        com.netease.a14.util.TextInfoUtil.setSessionId("sdk-session");
        // Cleared so only the game calls and the sign-in that follow are counted.
        received.clear();

        String stale = "http://portal.example/avg-portal-api/game/3/config?csrf_token=old&v=1";
        // The same stale call twice: both go out rewritten, but only one sign-in may follow.
        OkHttpManager.getInstance().getAsyn(stale, null, new Probe<BaseBean>() { });
        settle();
        OkHttpManager.getInstance().getAsyn(stale, null, new Probe<BaseBean>() { });
        settle();

        RecordedRequest game = received.stream()
                .filter(r -> r.getPath().startsWith("/avg-portal-api/game/3/config")).findFirst().get();
        // The only csrf_token left is the current one in place of old, and the other parameter v
        // is kept.
        assertEquals(Collections.singletonList("cur"), game.getRequestUrl().queryParameterValues("csrf_token"));
        assertEquals("1", game.getRequestUrl().queryParameter("v"));
        assertEquals(1, received.stream().filter(r -> r.getPath().startsWith("/avg-portal-api/session/signin")).count());
        // After the sign-in, the csrf token is taken from the SID cookie the signin response set.
        assertEquals("fresh", UserInfo.getCsrfToken());
        main.pause().stop().destroy();
    }

    @Test
    public void checkUrlPicksHostAndSchemeByServerType() {
        String url = "http://portal.example/avg-portal-api/game/brief";
        // Traced for one URL: type 0 keeps the host and switches to https, 1 gives http on dev., 3
        // gives http on release., and 4 gives https on gray.
        NTAvg.sServerType = 0;
        assertEquals("https://portal.example/avg-portal-api/game/brief", CommonUtil.checkUrl(url));
        NTAvg.sServerType = 1;
        assertEquals("http://dev.portal.example/avg-portal-api/game/brief", CommonUtil.checkUrl(url));
        NTAvg.sServerType = 3;
        assertEquals("http://release.portal.example/avg-portal-api/game/brief", CommonUtil.checkUrl(url));
        NTAvg.sServerType = 4;
        assertEquals("https://gray.portal.example/avg-portal-api/game/brief", CommonUtil.checkUrl(url));
    }

    @Test
    public void afterInitRequestsCarryTheSessionAndCsrfGoesInTheQueryOnce() {
        UserInfo.setA13Token("A13=x");
        setToken("SID=cur");
        routes.put("/avg-portal-api/charge/method", new MockResponse().setBody(OK + "{}}"));
        routes.put("/avg-log-api/heartbeat", new MockResponse().setBody(OK + "{}}"));
        // Three calls: the one whose query already has gameId gets no csrf_token added, and the
        // other two get cur.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/charge/method", null, new Probe<BaseBean>() { });
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-log-api/heartbeat", "{}", new Probe<BaseBean>() { });
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-log-api/heartbeat?gameId=2", "{}", new Probe<BaseBean>() { });
        settle();
        for (RecordedRequest r : received) {
            HttpUrl u = r.getRequestUrl();
            if (u.queryParameter("gameId") != null) {
                assertNull(u.queryParameter("csrf_token"));
            } else {
                assertEquals(r.getPath(), "cur", u.queryParameter("csrf_token"));
            }
            // Every request carries the same Referer and a cookie header joining the A13 token and
            // the session, in that order.
            assertEquals("https://game.example/", r.getHeader("Referer"));
            assertEquals("A13=x;SID=cur", r.getHeader("cookie"));
        }
        // Checked after the loop, so a request that never arrived cannot pass by leaving the loop
        // with fewer rounds.
        assertEquals(3, received.size());
    }

    @Test
    public void anEmptyTokenWhilePlayingSignsTheHostOut() {
        // An array, so the anonymous listener can count into it.
        int[] out = {0};
        NTAvg.mOnShowLoginListener = new com.netease.avg.sdk.inteface.OnShowLoginListener() {
            @Override public void showLogin(String url, com.netease.avg.sdk.inteface.OnLoginInListener l) { }
            @Override public void updateToken(com.netease.avg.sdk.inteface.OnUpdateTokenListenner l) { }
            @Override public void loginOut() { out[0]++; }
            @Override public void loginFail(Activity a, int code, String msg) { }
        };
        // Playing with the empty token setUp left; IS_PLAYING is reset in finally so a failure
        // cannot carry it into later tests.
        NTAvg.IS_PLAYING = true;
        try {
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/3/config?csrf_token=old", null, new Probe<BaseBean>() { });
            settle();
        } finally {
            NTAvg.IS_PLAYING = false;
        }
        // The empty token while playing makes exactly one loginOut call to the host.
        assertEquals(1, out[0]);
    }

    @Test
    public void httpErrorsCheckTheServiceOrReachTheEngineWithTheirCode() {
        // 502 on brief and 500 on game 4. The first leads to a request for the server-pause
        // config, and the second reaches the engine with code 500.
        routes.put("/avg-portal-api/game/brief", new MockResponse().setResponseCode(502));
        routes.put("/avg-portal-api/game/4", new MockResponse().setResponseCode(500));
        Probe<BaseBean> brief = new Probe<BaseBean>() { };
        Probe<BaseBean> game = new Probe<BaseBean>() { };
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/brief", null, brief);
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/4", null, game);
        settle();
        assertTrue(received.stream().anyMatch(r -> r.getPath().startsWith("/avg-node-api/config/server-pause")));
        // brief's failure never reaches onFailureEngine, so its code stays at the default 0.
        assertEquals(0, brief.engineCode);
        assertEquals(500, game.engineCode);
    }

    @Test
    public void antiAddictionIsRaisedExceptOnTheChargeLimitQuery() {
        // Business code 529004 inside a normal response body, served for both the charge method
        // and the anti-addiction charge query.
        String body = "{\"state\":{\"code\":529004,\"message\":\"请实名\"}}";
        routes.put("/avg-portal-api/charge/method", new MockResponse().setBody(body));
        routes.put("/avg-portal-api/anti-addiction/charge", new MockResponse().setBody(body));
        Events sub = new Events();
        List<AntiAddictionEvent> events = sub.anti;
        EventBus.getDefault().register(sub);
        try {
            Probe<BaseBean> game = new Probe<BaseBean>() { };
            Probe<BaseBean> charge = new Probe<BaseBean>() { };
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/charge/method", null, game);
            settle();
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/anti-addiction/charge", null, charge);
            settle();
            // Only the charge method call raises the event; the anti-addiction query does not.
            assertEquals(1, events.size());
            assertEquals(529004, events.get(0).mCode);
            // The call that raised the event gets an empty message back, while the query keeps the
            // server's message for its caller.
            assertEquals("", game.response.getState().getMessage());
            assertEquals("请实名", charge.response.getState().getMessage());
        } finally {
            EventBus.getDefault().unregister(sub);
        }
    }

    // ---- helpers ----

    public static class Events {
        /**
         * Synchronised because a default subscriber receives events on whichever thread posts
         * them.
         */
        final List<AntiAddictionEvent> anti = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(AntiAddictionEvent e) {
            anti.add(e);
        }
    }

    /**
     * Keeps the last success body and the last engine failure code, volatile because the callbacks
     * can run off the test thread.
     */
    abstract static class Probe<T> extends ResultCallback<T> {
        volatile T response;
        volatile int engineCode;

        @Override
        public void onResponse(T r) {
            response = r;
        }

        @Override
        public void onFailureEngine(int code, String message) {
            engineCode = code;
        }
    }

    /**
     * Clearing the token clears the A13 token too; a non-empty token leaves the A13 token as it
     * was.
     */
    private static void setToken(String token) {
        UserInfo.setToken(token);
        if (token.isEmpty()) {
            UserInfo.setA13Token("");
        }
    }

    /**
     * For up to 10 s, idles the main looper and returns once the client has no running or queued
     * calls and the looper is idle, otherwise sleeps 5 ms. An interrupt returns early, and running
     * out of time fails the test.
     */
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
}
