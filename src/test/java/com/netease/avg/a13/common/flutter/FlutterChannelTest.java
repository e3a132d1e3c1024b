/*
 * Opens Flutter-backed pages through A13FragmentManager inside a Robolectric app and sends calls
 * to their MethodChannel directly. Each test checks the reply and the side effects: requests seen
 * by a LocalServer, toasts, started activities and the current fragment. setUp starts the app and
 * opens the about page, and open() records the page and builds its host activity. call() then
 * finds the channel on that page's engine, dispatches one MethodCall and returns a Reply that
 * collects success, error or notImplemented. Network calls answer from OkHttp's thread, so those
 * tests wait on the Reply latch or keep idling the main looper before they assert.
 */
package com.netease.avg.a13.common.flutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.UrlRouterTest;
import com.netease.avg.a13.util.UrlRouterTest.LocalServer;
import com.netease.avg.sdk.NTAvg;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Flutter pages' MethodChannel "avg.csformat": the page is opened the way the settings screen
 * opens it, and each call is delivered through the stand-in engine's channel as Dart would send it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelTest {

    /**
     * Answers the paths a test registers with answer() and hands back the recorded requests
     * through take().
     */
    private LocalServer server;
    /**
     * The launched app activity; every page is started from it.
     */
    private Activity main;
    /**
     * The activity built from the intent that opened page; tests read the activities a call starts
     * through its shadow.
     */
    private A13FragmentActivity host;
    /**
     * The page the next call() dispatches to; open() replaces it.
     */
    private AvgFlutterFragment page;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        main = UrlRouterTest.startApp();
        // the settings screen's "about" entry
        open(new AboutFlutterFragment());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    // ---- one test per job ----

    @Test
    public void envCallAnswersAreaAndAppVersion() {
        // Null arguments: the env call needs none, and its data carries the area, the app version
        // and the SDK's referer.
        Reply reply = call("avg.sys.env", null);
        JsonObject data = reply.json().getAsJsonObject("data");
        assertEquals("cn", data.get("area").getAsString());
        assertEquals("v2.8.70", data.get("appVer").getAsString());
        assertEquals(NTAvg.getReferer(), data.get("httpReferer").getAsString());
    }

    @Test
    public void netCallIsProxiedThroughTheAppClientAndAnswersTheServedBody() throws Exception {
        String body = "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":{\"count\":3}}";
        // The call gives the URL with no leading slash, yet the test expects the server to see it
        // under /avg-portal-api/yqb/my.
        server.answer("/avg-portal-api/yqb/my", new MockResponse().setBody(body));
        Reply reply = call("avg.sys.net", "{\"method\":\"GET\",\"url\":\"avg-portal-api/yqb/my\"}");
        // The reply comes from the HTTP callback, so await blocks up to 10 seconds for it.
        reply.await();
        RecordedRequest sent = server.take("/avg-portal-api/yqb/my");
        // The request must carry NTAvg's referer.
        assertEquals(NTAvg.getReferer(), sent.getHeader("Referer"));
        JsonObject json = reply.json();
        assertEquals(200000, json.getAsJsonObject("state").get("code").getAsInt());
        // The served body comes back unparsed as data.raw, while state.code is 200000.
        assertEquals(body, json.getAsJsonObject("data").get("raw").getAsString());
    }

    // ---- the rules the calls rest on ----

    @Test
    public void netPostSendsTheBodyAndAFailedCallAnswersNotImplemented() throws Exception {
        server.answer("/avg-editor-api/game", new MockResponse().setResponseCode(500));
        // The method is given in lower case, and body_str is a JSON string nested inside the JSON
        // arguments; the server must see POST with the inner JSON as its body.
        Reply reply = call("avg.sys.net", "{\"method\":\"post\",\"url\":\"avg-editor-api/game\",\"body_str\":\"{\\\"a\\\":1}\"}");
        reply.await();
        RecordedRequest sent = server.take("/avg-editor-api/game");
        assertEquals("POST", sent.getMethod());
        assertEquals("{\"a\":1}", sent.getBody().readUtf8());
        // A 500 answer ends in notImplemented, with no success value.
        assertTrue(reply.notImplemented);
        assertNull(reply.value);
    }

    @Test
    public void netCallAnsweredWithAnEmptyBodyStillAnswersOk() throws Exception {
        // a crash on OkHttp's thread would reach the app's crash handler, which ends the process
        final Throwable[] crash = new Throwable[1];
        // The default handler is swapped for one that records the throwable, so an exception on
        // OkHttp's thread shows up in the assertion below; finally puts the app's handler back.
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            server.answer("/avg-editor-api/game/5", new MockResponse().setBody(""));
            Reply reply = call("avg.sys.net", "{\"method\":\"delete\",\"url\":\"avg-editor-api/game/5\",\"body_str\":\"{}\"}");
            // The result of the wait is not checked here: the crash check runs first, and json()
            // fails if no reply came.
            reply.done.await(5, TimeUnit.SECONDS);
            assertNull(crash[0]);
            assertEquals("DELETE", server.take("/avg-editor-api/game/5").getMethod());
            assertEquals(200000, reply.json().getAsJsonObject("state").get("code").getAsInt());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(appHandler);
        }
    }

    @Test
    public void toastCallShowsTheMessageAndAnswersOk() {
        Reply reply = call("avg.sys.tool.toast", "{\"message\":\"已保存\"}");
        // The toast goes through the main looper, so the looper is idled before the toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(200000, reply.json().getAsJsonObject("state").get("code").getAsInt());
    }

    @Test
    public void openWebsiteEmbeddedOpensInAppOtherwiseTheBrowser() throws Exception {
        // The debounce timestamps are reset so this first call is not dropped.
        laterTap();
        // Clearing the current fragment means the instanceof check below can only pass if this
        // call set it.
        A13FragmentManager.setCurrentFragment(null);
        call("avg.sys.tool.openWebsite", "{\"url\":\"https://news.example/rule\",\"browser\":\"embedded\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof H5PageFragment);
        // The embedded case starts a new A13FragmentActivity from host.
        Intent inApp = shadowOf(host).getNextStartedActivity();
        assertEquals(A13FragmentActivity.class.getName(), inApp.getComponent().getClassName());

        // openUrl takes one tap a second: this is a later tap
        laterTap();
        // The system case instead starts an ACTION_VIEW intent for the same URL, and the reply
        // still reports code 200000.
        Reply reply = call("avg.sys.tool.openWebsite", "{\"url\":\"https://news.example/rule\",\"browser\":\"system\"}");
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/rule", browser.getDataString());
        assertEquals(200000, reply.json().getAsJsonObject("state").get("code").getAsInt());
    }

    @Test
    public void unknownCallAnswersNotImplemented() {
        // No handler knows this name, so the call must end in notImplemented.
        Reply reply = call("avg.sys.noSuchCall", "{}");
        assertTrue(reply.notImplemented);
    }

    @Test
    public void aPageAnswersItsOwnCallsBeforeTheSharedHandler() {
        // The current fragment is cleared both before and after opening the editor home page, so
        // only the call's handling can set it, and the test expects a TopicDetailFragment.
        A13FragmentManager.setCurrentFragment(null);
        open(new com.netease.avg.a13.editormobile.GameEditorHomeFlutterFagment());
        A13FragmentManager.setCurrentFragment(null);
        call("game_editor.click", "{\"tag\":\"talk\"}");
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof com.netease.avg.a13.fragment.dynamic.TopicDetailFragment);
    }

    @Test
    public void aFailedTemplateChangeEndsTheLoadingWithAMessage() throws Exception {
        // the template list in change mode (orientation, game id), as the editor opens it
        open(new com.netease.avg.a13.editormobile.GameUIHomelFlutterFragment(1, 5));
        // The use request for template 7 fails with 500.
        server.answer("/avg-editor-api/ui/7/use/app", new MockResponse().setResponseCode(500));
        call("game_editor_tmpls.tapUse", "{\"obj\":{\"id\":7}}");
        // take blocks until the PUT arrives, so the tap has reached the server before the toast
        // polling starts.
        assertEquals("PUT", server.take("/avg-editor-api/ui/7/use/app").getMethod());
        // the failure is handled on OkHttp's thread; its toast comes through the main looper
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        // the loading dialog would show 500 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Either no dialog was ever made or it is no longer showing.
        assertTrue(loading == null || !loading.isShowing());
    }

    @Test
    public void theEditorOpensTheInfoPageOfAGameWithNoTagsYet() throws Exception {
        open(new com.netease.avg.a13.editormobile.GameEditorHomeFlutterFagment());
        // a new game: the server leaves out its tags and categories
        server.answer("/avg-editor-api/game/5", new MockResponse().setBody(
                "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":{\"id\":5,\"gameName\":\"星海\"}}"));
        // The login flag is static SDK state: it is set only around the call, and the earlier
        // value is put back.
        boolean signedIn = com.netease.avg.sdk.UserInfo.isIsLogin();
        com.netease.avg.sdk.UserInfo.setIsLogin(true);
        try {
            call("game_editor.game.click", "{\"tag\":\"editInfo\",\"game\":{\"id\":5}}");
        } finally {
            com.netease.avg.sdk.UserInfo.setIsLogin(signedIn);
        }
        // The tap starts an activity from host; building it from that intent runs the info page,
        // which then fetches game 5 from the server.
        Intent open = shadowOf(host).getNextStartedActivity();
        A13FragmentActivity info = Robolectric.buildActivity(A13FragmentActivity.class, open).setup().get();
        server.take("/avg-editor-api/game/5");
        boolean shown = false;
        // The name only appears after an HTTP round trip, so the view tree is searched for it up
        // to 50 times, 100 ms apart, idling the main looper each time.
        for (int i = 0; i < 50 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = hasText(info.getWindow().getDecorView(), "星海");
        }
        assertTrue("the game's name is not shown", shown);
    }

    @Test
    public void anEditedRoleWithACoverButNoBriefKeepsItsCoverAndSaves() {
        // a role of the editor's role list, as its picture opens it: a cover, no brief yet
        com.netease.avg.a13.bean.GameEditorInfoBean.EditorRole role = new com.netease.avg.a13.bean.GameEditorInfoBean.EditorRole();
        // The role has a name, a description and a painting URL; the page is started from main,
        // and its host is built from the intent main started.
        role.setRoleName("林夕");
        role.setDescription("一位从远方来的旅人，会弹琴。");
        role.setPainting("https://img.example/role.png");
        A13FragmentManager.getInstance().startActivity(main, new com.netease.avg.a13.editormobile.GameEditorRoleInfoFragment(role));
        A13FragmentActivity editor = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView finish = editor.findViewById(com.netease.avg.a13.R.id.edit_finish);
        // #3379FB is the finish text colour the test expects for this role before saving.
        assertEquals(android.graphics.Color.parseColor("#3379FB"), finish.getCurrentTextColor());
        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving shows as the editor activity finishing, and the painting URL must be unchanged
        // afterwards.
        assertTrue("the role was not saved", editor.isFinishing());
        assertEquals("https://img.example/role.png", role.getPainting());
    }

    // ---- helpers ----

    private static boolean hasText(android.view.View view, String text) {
        // Depth-first search of a view tree for a TextView whose text equals the given text
        // exactly; it returns true at the first match, and false for a leaf that does not match.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** openUrl drops a link within 1 s / 500 ms of the last one: the next call is a later tap. */
    private static void laterTap() throws Exception {
        // Sets both private static timestamps in CommonUtil to -100000 by reflection, far enough
        // in the past to count as a later tap.
        for (String name : new String[]{"sLastClickTime", "sLastUrlOpenTime"}) {
            Field f = CommonUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, -100000L);
        }
    }

    /**
     * Starts the fragment from main as the app does, builds the host A13FragmentActivity from the
     * intent main started, then idles the main looper so the page's engine and channel exist
     * before any call().
     */
    private void open(AvgFlutterFragment fragment) {
        page = fragment;
        A13FragmentManager.getInstance().startActivity(main, page);
        Intent open = shadowOf(main).getNextStartedActivity();
        host = Robolectric.buildActivity(A13FragmentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains whatever the page started while opening, so a test's getNextStartedActivity
        // returns only what its own call started.
        while (shadowOf(host).getNextStartedActivity() != null) {
        }
    }

    private Reply call(String method, Object arguments) {
        // The channel is looked up on the page's own engine under the page's channel name, so the
        // call reaches whichever page open() set last.
        MethodChannel channel = MethodChannel.find(page.mFlutterEngine.getDartExecutor(), AvgFlutterFragment.METHOD_CHANNEL);
        assertNotNull("the page registered no channel", channel);
        Reply reply = new Reply();
        // The dispatch must be accepted, otherwise the test fails here instead of waiting on a
        // reply that never comes.
        assertTrue(channel.dispatch(new MethodCall(method, arguments), reply));
        return reply;
    }

    /**
     * Holds the channel's one answer: success stores the value, notImplemented sets the flag, and
     * error only releases the latch, so after an error value stays null and json() fails.
     */
    static class Reply implements MethodChannel.Result {
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object value;
        volatile boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
            done.countDown();
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            done.countDown();
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            done.countDown();
        }

        /**
         * Waits at most 10 seconds for any of the three answers.
         */
        void await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        }

        JsonObject json() {
            assertNotNull("no answer", value);
            // The success value is read as a JSON string; a value of any other type fails the
            // cast.
            return JsonParser.parseString((String) value).getAsJsonObject();
        }
    }
}
