/*
 * Exercises the app's link router, CommonUtil.openUrl and CommonUtil.gotoUrl, inside a started
 * MainActivity under Robolectric. setUp builds a LocalServer first, which swaps the app's OkHttp
 * client for one that sends every *.example request to a local MockWebServer. Only then does it
 * start the app, so requests made during start already go through that client; tearDown puts the
 * original client back. Each test routes one link, then reads the result from the next intent the
 * activity started and from A13FragmentManager's current fragment, whose private fields the field
 * helper reads by reflection.
 */
package com.netease.avg.a13.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.a14.activity.LoginMainActivity;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.fragment.dynamic.detail.DynamicActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.TodayActFragment;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.fragment.teen.TeenOpenFragment;
import com.netease.avg.a13.fragment.usercenter.AppUpgradeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The link router: CommonUtil.openUrl (the entry screens, banners and Flutter pages call) and
 * gotoUrl (the matcher chain web pages and openUrl fall into).
 */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    /**
     * The started MainActivity that every routing call uses as its context; the whitelist test
     * replaces it with a newly started one.
     */
    private Activity activity;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // the router runs in the started app, whose MainActivity set up the helpers it uses
        activity = startApp();
        // openUrl drops a second link within 1 s / 500 ms; each test is a fresh tap
        setStatic("sLastClickTime", -100000L);
        setStatic("sLastUrlOpenTime", -100000L);
        // Cleared so that a null current fragment afterwards means the router opened no fragment.
        A13FragmentManager.setCurrentFragment(null);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    // ---- one test per job ----

    @Test
    public void gameDetailLinkOpensGameDetailForThatId() throws Exception {
        // The query after the id is ignored. field returns the value boxed and 42 boxes to
        // Integer, so this check also needs mGameId to hold an int.
        CommonUtil.openUrl(activity, "https://portal.example/game/detail/42?from=banner", 0, null);
        assertStarted(ShareActivity.class);
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof GameDetailFragment);
        assertEquals(42, field(f, "mGameId"));
    }

    @Test
    public void webLinkOpensInAppWebPageWithTheUrl() throws Exception {
        // Mode 4 keeps the link inside the app as a web page whose mUrl is the link unchanged.
        CommonUtil.openUrl(activity, "https://news.example/event/page.html", 4, null);
        assertStarted(A13FragmentActivity.class);
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof H5PageFragment);
        assertEquals("https://news.example/event/page.html", field(f, "mUrl"));
    }

    @Test
    public void externalLinkGoesToTheBrowser() {
        CommonUtil.openUrl(activity, "https://news.example/outside", 1, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://news.example/outside", next.getDataString());
        // A null component makes this an implicit ACTION_VIEW intent, which the system resolves to
        // a browser.
        assertNull(next.getComponent());
    }

    // ---- urlType branches ----

    @Test
    public void urlTypeAboveFourOpensTheUpgradePage() {
        // The link is a game-detail path, yet mode 5 opens the upgrade page, so the mode is
        // checked before the link's path.
        CommonUtil.openUrl(activity, "https://portal.example/game/detail/42", 5, null);
        assertStarted(A13FragmentActivity.class);
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof AppUpgradeFragment);
    }

    @Test
    public void urlTypeThreeWhileLoggedOutAsksForLoginFirst() {
        // Cleared first so that a non-null runnable afterwards can only have come from this call.
        MainActivity.mDoAfterLoginRunnable = null;
        CommonUtil.openUrl(activity, "https://portal.example/ad/1", 3, null);
        // the ad dialog waits in the after-login runnable; nothing opened yet
        assertNotNull(MainActivity.mDoAfterLoginRunnable);
        assertNull(A13FragmentManager.getCurrentFragment());
    }

    @Test
    public void urlTypeThreeWhileLoggedInFetchesTheAdDialog() throws Exception {
        UserInfo.setIsLogin(true);
        try {
            CommonUtil.openUrl(activity, "https://api.example/avg-portal-api/ad/dialog/3?slot=home", 3, null);
            // take skips the other requests the started app sends and returns the first whose path
            // contains the ad-dialog prefix. The check then confirms the query arrives unchanged.
            RecordedRequest sent = server.take("/avg-portal-api/ad/dialog/3?");
            assertTrue(sent.getPath(), sent.getPath().contains("slot=home"));
        } finally {
            UserInfo.setIsLogin(false);
        }
    }

    @Test
    public void secondTapWithinASecondIsDropped() {
        CommonUtil.openUrl(activity, "https://news.example/a", 1, null);
        // getNextStartedActivity removes the intent it returns, so the null after the second call
        // means that call started nothing.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        CommonUtil.openUrl(activity, "https://news.example/b", 1, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- link forms ----

    @Test
    public void compatLinkOpensEmbeddedTargetOnlyUpToTheAppFeatureVersion() throws Exception {
        String inner = "https://portal.example/topic/theme/9";
        // The embedded link is accepted when app_feature_version equals APP_FEATURE_VERSION, and
        // its topic id 9 reaches the fragment.
        assertTrue(CommonUtil.gotoUrl(activity, "https://portal.example/m/new?avg_real_url=" + inner
                + "&app_feature_version=" + CommonUtil.APP_FEATURE_VERSION, 0, null));
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof TopicDetailFragment);
        assertEquals(9, field(f, "mTopicId"));
        // a newer feature falls back to the outer page without its query
        CommonUtil.gotoUrl(activity, "https://portal.example/m/new?avg_real_url=" + inner
                + "&app_feature_version=" + (CommonUtil.APP_FEATURE_VERSION + 1), 0, null);
        Fragment h = A13FragmentManager.getCurrentFragment();
        assertTrue(h instanceof H5PageFragment);
        assertEquals("https://portal.example/m/new", field(h, "mUrl"));
    }

    @Test
    public void relativeLinkIsMatchedOnTheSiteHost() throws Exception {
        // A path with no scheme or host is matched as if on the site host.
        assertTrue(CommonUtil.gotoUrl(activity, "/m/topic/collection/12", 0, null));
        assertStarted(ShareActivity.class);
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof CollectionDetailFragment);
        assertEquals(12, field(f, "mTopicId"));
    }

    @Test
    public void unmatchedLinkOpensAWebPageOnlyInModeZero() {
        // In mode 1 an unmatched link returns false and opens nothing. In mode 0 it still returns
        // false but opens a web page, so the return value reports a match, not whether a screen
        // opened.
        assertFalse(CommonUtil.gotoUrl(activity, "https://news.example/x", 1, null));
        assertNull(A13FragmentManager.getCurrentFragment());
        assertFalse(CommonUtil.gotoUrl(activity, "https://news.example/x", 0, null));
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof H5PageFragment);
    }

    @Test
    public void badIdIsNotHandled() {
        // An id that is not a number fails the match, and unlike an unmatched link, no web page
        // opens even in mode 0.
        assertFalse(CommonUtil.gotoUrl(activity, "https://portal.example/game/detail/abc", 0, null));
        assertNull(A13FragmentManager.getCurrentFragment());
    }

    // ---- matcher families ----

    @Test
    public void topicDetailOpensInTheDynamicActivity() throws Exception {
        // A subdomain of the site host matches the same topic pattern.
        assertTrue(CommonUtil.gotoUrl(activity, "https://dev.portal.example/m/topic/detail/77", 0, null));
        assertStarted(DynamicActivity.class);
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof MainDynamicDetailFragment);
        assertEquals(77, field(f, "mTopicId"));
    }

    @Test
    public void userLinkOpensThePersonPage() throws Exception {
        assertTrue(CommonUtil.gotoUrl(activity, "https://portal.example/user/31?tab=1", 0, null));
        assertStarted(PersonActivity.class);
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof PersonInfoFragment);
        assertEquals(31, field(f, "mPersonId"));
    }

    @Test
    public void meLinkWhileLoggedOutOpensOnlyAfterLogin() {
        MainActivity.mDoAfterLoginRunnable = null;
        // While logged out, the link still counts as handled: the login screen starts and the task
        // page waits in the after-login runnable, which the test runs by hand in place of a login.
        assertTrue(CommonUtil.gotoUrl(activity, "https://portal.example/me/task", 0, null));
        assertStarted(LoginMainActivity.class);
        assertNull(A13FragmentManager.getCurrentFragment());
        Runnable afterLogin = MainActivity.mDoAfterLoginRunnable;
        assertNotNull(afterLogin);
        afterLogin.run();
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof TodayActFragment);
    }

    @Test
    public void appLinksOpenUpgradeAndTeenPages() {
        assertTrue(CommonUtil.gotoUrl(activity, "https://portal.example/m/app/upgrade", 0, null));
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof AppUpgradeFragment);
        MainActivity.mDoAfterLoginRunnable = null;
        // The teen-mode link waits for login, while the upgrade link before it opened at once.
        assertTrue(CommonUtil.gotoUrl(activity, "https://portal.example/app/teenMode", 0, null));
        assertNotNull(MainActivity.mDoAfterLoginRunnable);
        MainActivity.mDoAfterLoginRunnable.run();
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof TeenOpenFragment);
    }

    // ---- helpers ----

    private void assertStarted(Class<?> cls) {
        // Idling the main looper first runs activity starts that were posted rather than made
        // directly.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Only explicit intents can pass, since the component's class name is compared.
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, so the loop climbs the
        // superclasses until one declares the name. The first match wins, and NoSuchFieldException
        // follows if none does.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void setStatic(String name, long value) throws Exception {
        Field f = CommonUtil.class.getDeclaredField(name);
        f.setAccessible(true);
        // A null target sets the static field.
        f.set(null, value);
    }

    /**
     * Starts MainActivity as the launcher does and waits for the player SDK's start thread
     * (NTAvg.init), which reads the activity's display and must not outlive the test.
     */
    public static MainActivity startApp() throws InterruptedException {
        // Cleared so the poll below waits for the value this start sets, not one left behind by an
        // earlier test.
        NTAvg.sUniqueCheckId = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls every 10 ms, at most 1000 times, so the wait gives up after about 10 s.
        for (int i = 0; i < 1000 && NTAvg.sUniqueCheckId == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull("the player SDK did not finish starting", NTAvg.sUniqueCheckId);
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent MainActivity started while starting, so a test's
        // getNextStartedActivity sees only what the router started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    /**
     * A MockWebServer on this machine that the app's OkHttp client (the one MainActivity hands to
     * the player SDK too) reaches for every *.example host; other hosts are refused. Paths without
     * an answer get 404, as from a server that has no such page.
     */
    public static final class LocalServer {
        private final MockWebServer server = new MockWebServer();
        /**
         * A concurrent map, because MockWebServer dispatches on its own threads while a test may
         * add answers.
         */
        private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
        private final OkHttpClient appClient;

        public LocalServer() throws IOException {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Returns the first entry whose key occurs in the path. The map's iteration
                    // order is not fixed, so which of two keys found in one path wins is not fixed
                    // either.
                    for (Map.Entry<String, MockResponse> e : answers.entrySet()) {
                        if (request.getPath().contains(e.getKey())) {
                            return e.getValue();
                        }
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            server.start();
            final HttpUrl local = server.url("/");
            // The original client is kept so close can put it back.
            appClient = OkHttpManager.getInstance().mOkHttpClient;
            OkHttpManager.getInstance().mOkHttpClient = appClient.newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request r = chain.request();
                    // Any other host fails the call with an IOException, as an unreachable network
                    // would.
                    if (!r.url().host().endsWith(".example")) {
                        throw new IOException("outside address refused: " + r.url());
                    }
                    // Only scheme, host and port change; the path and query pass through
                    // unchanged, and those are what dispatch and take match on.
                    return chain.proceed(r.newBuilder().url(r.url().newBuilder().scheme("http")
                            .host(local.host()).port(local.port()).build()).build());
                }
            }).build();
        }

        /** Answers requests whose path contains pathPart. */
        public void answer(String pathPart, MockResponse response) {
            answers.put(pathPart, response);
        }

        /** The next request whose path contains pathPart (others are skipped), waiting up to 5 s. */
        public RecordedRequest take(String pathPart) throws InterruptedException {
            while (true) {
                // takeRequest returns null after 5 s without a request, which fails the assertion.
                // Each request skipped here is consumed and cannot be taken again.
                RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
                assertNotNull("no request for " + pathPart, r);
                if (r.getPath().contains(pathPart)) {
                    return r;
                }
            }
        }

        public void close() throws IOException {
            // The player SDK's client is reset as well, since the swapped client was handed to it
            // during start.
            OkHttpManager.getInstance().mOkHttpClient = appClient;
            com.netease.avg.sdk.net.OkHttpManager.init(appClient);
            server.shutdown();
        }
    }

    /**
     * The out-link whitelist the started app loads (config/system/41, its config a JSON list in
     * text) decides which outside links the link form lets a post carry.
     */
    @Test
    public void onlyWhitelistedOutsideLinksCanBeAddedToAPost() throws Exception {
        // The response envelope with state code 200000; each body appends its data and the closing
        // brace.
        String ok = "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":";
        server.answer("/link/whitelist", new MockResponse().setBody(ok + "[\"portal.example\"]}"));
        // The system config carries the outside list as text: its config value is a JSON string
        // that itself holds a one-entry list.
        server.answer("/config/system/41", new MockResponse().setBody(ok + "{\"config\":\"[\\\"https://a.example\\\"]\"}}"));
        // Both whitelists are static, so they are cleared before the app starts again to load
        // them, and cleared again afterwards.
        com.netease.avg.a13.AppConfig.sInnerWhiteUrl = null;
        com.netease.avg.a13.AppConfig.sOutWhiteUrl = null;
        try {
            // Started again after the answers are registered, so the app loads the whitelists from
            // them.
            activity = startApp();
            // Waits until the client's dispatcher has no call in flight, so both lists have
            // arrived before the form checks a link.
            while (OkHttpManager.getInstance().mOkHttpClient.dispatcher().runningCallsCount() > 0) {
                Thread.sleep(5);
            }
            A13FragmentManager.getInstance().startActivity(activity,
                    new com.netease.avg.a13.fragment.dynamic.add.AddNormalUrlFragment());
            // Robolectric does not launch a started intent by itself, so the form activity is
            // built from it here.
            Activity form = Robolectric.buildActivity(A13FragmentActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            android.widget.EditText url = form.findViewById(com.netease.avg.a13.R.id.url_edit);
            url.setText("https://b.example/page");
            form.findViewById(com.netease.avg.a13.R.id.publish).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(form.isFinishing());
            // A host outside the list keeps the form open and shows this toast.
            assertEquals("不允许添加此链接", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            url.setText("https://a.example/page?from=post");
            form.findViewById(com.netease.avg.a13.R.id.publish).performClick();
            // A link on the listed host is accepted even with a query, and the form closes.
            assertTrue(form.isFinishing());
        } finally {
            com.netease.avg.a13.AppConfig.sInnerWhiteUrl = null;
            com.netease.avg.a13.AppConfig.sOutWhiteUrl = null;
        }
    }
}
