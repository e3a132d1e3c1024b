/*
 * Robolectric tests of the launch chain and the app-wide behavior around MainActivity.
 * freshProcess empties the statics a new process would start without: the preference store, the
 * EventBus default bus, the current fragment and the pending push. Tests that need the network
 * call serveLocally, which points every OkHttp request of the app and the player SDK at one
 * MockWebServer; tearDown puts the app's client back. Results from worker threads arrive at
 * unknown times, so await polls the main looper for up to 10 s, and awaitDialog waits for a dialog
 * the same way. Catcher is registered on EventBus to count the events the tests expect.
 */
package com.netease.avg.a13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.common.dialog.A13Dialog;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.event.QiYuPushEvent;
import com.netease.avg.a13.fragment.UnableServiceFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.receiver.NetworkConnectChangedReceiver;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.ServiceAavailableBean;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.push.utils.NotifyMessage;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The start chain: launcher → agreement gate → main screen (intro on the first launch, then the tabs). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshProcess() throws Exception {
        // Each test is a new app process: the statics that a real process starts empty with are emptied.
        setStatic(PreferenceUtil.class, "sPreferences", null);
        setStatic(MainActivity.class, "sTrackingActivities", false);
        // With the default instance emptied, EventBus.getDefault() builds a new bus, so
        // subscribers registered in earlier tests are not called.
        setStatic(EventBus.class, "defaultInstance", null);
        A13FragmentManager.setCurrentFragment(null);
        AppConfig.sMsg = null;
        // 0 is the starting value. The agreement version test later expects -1 here.
        MainActivity.sInit = 0;
    }

    @After
    public void tearDown() throws Exception {
        // The decline test records a process kill. Clearing it keeps wasKilled from reporting that
        // kill in later tests.
        ShadowProcess.clearKilledProcesses();
        // There is something to restore only when serveLocally ran in this test.
        if (mServer != null) {
            OkHttpManager.getInstance().mOkHttpClient = mAppClient;
            NTAvg.sOkHttpClient = null;
            mServer.shutdown();
        }
    }

    /**
     * Null unless serveLocally ran; tearDown uses it to tell whether the HTTP clients were
     * replaced.
     */
    private MockWebServer mServer;
    /**
     * The app's own client, saved before it is wrapped, so tearDown can put it back.
     */
    private OkHttpClient mAppClient;

    /** Every host the app calls is served by a local server: each given path prefix answers as given, the rest 404. */
    private void serveLocally(String path, MockResponse answer, Object... more) throws Exception {
        // Insertion order decides which prefix wins. For example, if "/a" is added before "/ab", a
        // request for "/ab/x" gets the "/a" answer.
        java.util.Map<String, MockResponse> answers = new java.util.LinkedHashMap<>();
        answers.put(path, answer);
        // more alternates path and response. An odd count throws ArrayIndexOutOfBoundsException
        // when the last path has no response after it.
        for (int i = 0; i < more.length; i += 2) {
            answers.put((String) more[i], (MockResponse) more[i + 1]);
        }
        mServer = new MockWebServer();
        mServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (java.util.Map.Entry<String, MockResponse> a : answers.entrySet()) {
                    // getPath includes the query string, so the prefix is matched against the path
                    // and query together.
                    if (request.getPath().startsWith(a.getKey())) {
                        return a.getValue();
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        mServer.start();
        OkHttpManager http = OkHttpManager.getInstance();
        mAppClient = http.mOkHttpClient;
        // The interceptor keeps the path and query and replaces the scheme, host and port. Any
        // https host the app calls therefore reaches the local plain-http server.
        http.mOkHttpClient = mAppClient.newBuilder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(mServer.getHostName()).port(mServer.getPort()).build())
                .build())).build();
        // the player SDK's requests go through the host's client as well
        NTAvg.sOkHttpClient = http.mOkHttpClient;
        com.netease.avg.sdk.net.OkHttpManager.init(http.mOkHttpClient);
    }

    private static MockResponse ok(String data) {
        // Wraps data in the success envelope. For example, ok("{}") yields
        // {"state":{"code":200000,"message":"Ok"},"data":{}}.
        return new MockResponse().setBody("{\"state\":{\"code\":200000,\"message\":\"Ok\"},\"data\":" + data + "}");
    }

    // ---- one test per job ----

    @Test
    public void launchShowsTheAgreementDialog() {
        // setup() runs the whole splash screen, which starts the agreement screen and finishes
        // itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreeProtocolActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AgreeProtocolActivity agree = Robolectric.buildActivity(AgreeProtocolActivity.class, next).setup().get();
        // The dialog is awaited rather than found after one idle, so a later appearance still
        // passes.
        A13Dialog dialog = awaitDialog(A13Dialog.class);
        assertTrue(dialog.isShowing());

        // its links open the agreement texts, in their own activity while the agreement is pending
        TextView info = dialog.findViewById(R.id.info);
        // Collects every ClickableSpan across the whole text. At least four links are required,
        // and only the first is clicked.
        ClickableSpan[] links = ((Spanned) info.getText()).getSpans(0, info.getText().length(), ClickableSpan.class);
        assertTrue(links.length >= 4);
        links[0].onClick(info);
        Intent page = shadowOf(agree).getNextStartedActivity();
        assertEquals(PlatformFragmentActivity.class.getName(), page.getComponent().getClassName());
        // The agreement screen only records an intent, so the test builds the target activity from
        // it to see what is shown.
        PlatformFragmentActivity shown = Robolectric.buildActivity(PlatformFragmentActivity.class, page).setup().get();
        idle();
        assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.container1) instanceof PlatformAgreeFragment);
    }

    @Test
    public void agreeOpensTheMainScreenWithItsTabs() throws Exception {
        // The only local answer is for the consent endpoint, so the test can read back the POST
        // the consent sends.
        serveLocally("/avg-portal-api/policy/privacy", ok("{}"));
        AgreeProtocolActivity agree = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        A13Dialog dialog = awaitDialog(A13Dialog.class);
        dialog.findViewById(R.id.ok).performClick();
        idle();

        assertTrue(agree.isFinishing());
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceUtil.getHadAgreeAgreement());
        // Waits up to 10 s because the consent is sent off the main thread. A null result fails on
        // the next line.
        RecordedRequest consent = mServer.takeRequest(10, TimeUnit.SECONDS);
        // Method and path are compared as one string, so a failure shows both.
        assertEquals("POST /avg-portal-api/policy/privacy", consent.getMethod() + " " + consent.getPath());
        Intent next = shadowOf(agree).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the first launch shows the intro; its "skip" leads to the tabs
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container1);
        assertTrue(shown instanceof FirstOpenFragment);
        shown.getView().findViewById(R.id.skip).performClick();
        idle();
        assertTabsShown(main);
    }

    @Test
    public void declineClosesTheApp() {
        AgreeProtocolActivity agree = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        A13Dialog first = awaitDialog(A13Dialog.class);
        first.findViewById(R.id.cancel).performClick();
        idle();
        // declining once asks again in a second dialog; declining there quits
        A13Dialog second = (A13Dialog) ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second != first && second.isShowing());

        // Stays -1 unless System.exit is called. That lets the test tell a call with status 0
        // apart from no call.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission check except exit. Exit records its status and throws, so the
        // test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit caught by the test");
            }
        });
        try {
            second.findViewById(R.id.cancel).performClick();
        } finally {
            // Restored in finally, so later tests never run under this manager.
            System.setSecurityManager(previous);
        }
        idle();

        assertTrue(agree.isFinishing());
        // ShadowProcess records killProcess instead of ending the process, so the kill can be
        // asserted.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, exitStatus[0]);
        assertFalse(PreferenceUtil.getHadAgreeAgreement());
        // Declining starts no further screen.
        assertNull(shadowOf(agree).getNextStartedActivity());
    }

    @Test
    public void firstLaunchShowsTheIntroAndTheNextGoesStraightToTheTabs() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(first.get().getSupportFragmentManager().findFragmentById(R.id.container1) instanceof FirstOpenFragment);
        // The first launch is destroyed before the second is built. No skip click happens, so the
        // second launch reaching the tabs shows the intro is marked as seen after one showing.
        first.pause().stop().destroy();

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTabsShown(second);
    }

    // ---- the rules these rest on ----

    @Test
    public void tappingATabShowsItsPage() {
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        // Marks the intro as seen, so setup lands directly on the tabs.
        AppTokenUtil.setShowFirst(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View tabs = main.getSupportFragmentManager().findFragmentById(R.id.container1).getView();
        ViewPager pager = tabs.findViewById(R.id.main_viewpager);
        int[] tabIds = {R.id.community_layout, R.id.mall_page_layout, R.id.my_layout, R.id.user_center_layout, R.id.home_page_layout};
        // The expected pager index for each tab in order: community 1, mall 2, my 3, user center
        // 4, home 0. Home comes last so the pager has already moved away from 0 and must come
        // back.
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabIds.length; i++) {
            tabs.findViewById(tabIds[i]).performClick();
            idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void splashBroughtToFrontOnlyRevealsTheTaskUnlessAPushAsksForTheFlow() {
        Intent toFront = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toFront).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // a push whose ext has a non-zero type starts the flow even when brought to front
        Intent push = new Intent(toFront).putExtra(NotifyMessage.EXTRA_MESSAGE,
                new NotifyMessage("t", "m", "{\"type\":2}"));
        splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        assertEquals(AgreeProtocolActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The push that started the flow is kept in AppConfig.sMsg with its ext unchanged.
        assertEquals("{\"type\":2}", AppConfig.sMsg.getExt());

        // a push of type 0 does not
        AppConfig.sMsg = null;
        Intent push0 = new Intent(toFront).putExtra(NotifyMessage.EXTRA_MESSAGE,
                new NotifyMessage("t", "m", "{\"type\":0}"));
        splash = Robolectric.buildActivity(SplashActivity.class, push0).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void customerServiceTapWhileRunningOnlyPostsTheEvent() {
        // Set to false so this test's tap counts as arriving while the app already runs. The
        // finally block sets it back to true.
        Application.sFromOnCreate = false;
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                    .putExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT", "x");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Exactly one QiYuPushEvent is posted; the splash itself starts nothing.
            assertEquals(1, catcher.qiyu);
        } finally {
            EventBus.getDefault().unregister(catcher);
            Application.sFromOnCreate = true;
        }
    }

    @Test
    public void agreementVersionDecidesWhetherTheDialogComesBack() {
        // freshProcess emptied the preference store, so it must be initialised before it is
        // written.
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.setHadAgreeAgreement(true);
        PreferenceUtil.setAggrementVer(3);
        AgreeProtocolActivity agree = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        await(() -> shadowOf(agree).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(agree).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agree.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // no known agreement version (-1): the earlier consent is dropped and the dialog shows again
        PreferenceUtil.setAggrementVer(-1);
        AgreeProtocolActivity again = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        awaitDialog(A13Dialog.class);
        assertFalse(PreferenceUtil.getHadAgreeAgreement());
        // That case also sets MainActivity.sInit to -1, replacing the 0 that freshProcess set.
        assertEquals(-1, MainActivity.sInit);
        assertNull(shadowOf(again).getNextStartedActivity());
    }


    @Test
    public void serverPauseOpensTheNoticeOnceAndOnlyOnAShownScreen() throws Exception {
        // a 503 on any main request makes the app ask whether the service is paused
        serveLocally("/avg-portal-api/config/app", new MockResponse().setResponseCode(503),
                "/avg-node-api/config/server-pause", ok("{\"isStop\":1,\"title\":\"t\",\"beginTime\":1}"));
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        // Set to false so MainActivity sends the config request again instead of treating the
        // config as already loaded.
        AppConfig.mHadLoadConfigAppBean = false;
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(A13FragmentActivity.class.getName(), notice.getComponent().getClassName());
        // The notice is the current fragment before its host activity is even built.
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof UnableServiceFragment);
        ActivityController<A13FragmentActivity> hostC = Robolectric.buildActivity(A13FragmentActivity.class, notice).setup();
        A13FragmentActivity host = hostC.get();
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.container1) instanceof UnableServiceFragment);

        // while the notice is the current page, a further pause report opens no second one
        ServiceAavailableBean.DataBean stopped = new ServiceAavailableBean.DataBean();
        stopped.setIsStop(1);
        EventBus.getDefault().post(new ServiceUnavailableEvent(stopped));
        idle();
        // Neither screen starts anything, because the notice is still the current fragment.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(host).getNextStartedActivity());

        // a screen in the background drops the report
        A13FragmentManager.setCurrentFragment(null);
        hostC.pause();
        c.pause();
        EventBus.getDefault().post(new ServiceUnavailableEvent(stopped));
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void networkChangeIsReportedOncePerChange() {
        // since Android 7 the manifest entry gets no connectivity broadcast: the main screen registers one while it lives
        int manifestOnly = networkReceivers();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        idle();
        assertEquals(manifestOnly + 1, networkReceivers());
        // Seeds the last reported type with 2. The first broadcast with no active network is then
        // a change and reports 0. The repeat reports nothing. Wi-Fi then reports 2, giving "[0,
        // 2]".
        NetworkConnectChangedReceiver.mLastType = 2;
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("[0]", catcher.network.toString());

            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("[0, 2]", catcher.network.toString());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        c.pause().stop().destroy();
        // Destroying the screen unregisters its receiver, and the count is back to the
        // manifest-only number.
        assertEquals(manifestOnly, networkReceivers());
    }

    private static int networkReceivers() {
        // Counts the receivers of this class that are registered on the application right now.
        return (int) shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof NetworkConnectChangedReceiver).count();
    }

    @Test
    public void applicationTracksTheShownActivityAndRepostsTheLoginFailure() {
        int[] runs = {0};
        // Counts how many times the login failure runnable runs.
        com.netease.a14.AVG.sLoginFailRunnable = () -> runs[0]++;
        try {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            assertSame(c.get(), Application.sActivity);
            assertSame(c.get(), Application.sResumeActivity);
            assertSame(c.get(), com.netease.a14.AVG.sActivity);
            // Moves the looper clock forward 50 ms, so delayed tasks due within that window run,
            // then requires the runnable to have run exactly once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(1, runs[0]);

            c.pause();
            // Pausing clears both current-activity references, but sResumeActivity still holds the
            // last resumed screen.
            assertNull(Application.sActivity);
            assertNull(com.netease.a14.AVG.sActivity);
            assertSame(c.get(), Application.sResumeActivity);
            c.stop().destroy();
            // Destroying the screen removes it from Application.list.
            assertFalse(Application.list.contains(c.get()));
        } finally {
            com.netease.a14.AVG.sLoginFailRunnable = null;
        }
    }


    @Test
    public void aNewAgreementVersionFromTheServerAsksForConsentAgain() throws Exception {
        // The server reports agreement version 4, higher than the stored 3 set below.
        serveLocally("/avg-portal-api/config/app", ok("{\"aggrementVer\":4}"));
        AppConfig.mHadLoadConfigAppBean = false;
        PreferenceUtil.init(RuntimeEnvironment.getApplication());
        PreferenceUtil.setHadAgreeAgreement(true);
        PreferenceUtil.setAggrementVer(3);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The new version is stored from a network answer, so the test polls until it appears.
        await(() -> PreferenceUtil.getAggrementVer() == 4);
        assertFalse(PreferenceUtil.getHadAgreeAgreement());

        AgreeProtocolActivity agree = Robolectric.buildActivity(AgreeProtocolActivity.class).setup().get();
        awaitDialog(A13Dialog.class);
        assertNull(shadowOf(agree).getNextStartedActivity());
    }

    @Test
    public void mainScreenStartsTheDownloadServiceAndRestartsItWhenAsked() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(DownLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // startCommand(0, 1) passes flags 0 and start id 1. Starting the service by hand must not
        // record another start request.
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class).create().startCommand(0, 1);
        // The static manager is set while the service is alive and cleared when it is destroyed.
        assertNotNull(DownLoadService.getDownLoadManager());
        assertNull(shadowOf(app).getNextStartedService());
        service.destroy();
        // asked for while the service is gone: the main screen starts it again
        assertNull(DownLoadService.getDownLoadManager());
        idle();
        assertEquals(DownLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    // ---- helpers ----

    public static class Catcher {
        int qiyu;
        /**
         * Network types in the order the events were posted, so one list shows both the values and
         * the order.
         */
        java.util.List<Integer> network = new java.util.ArrayList<>();

        @Subscribe
        public void on(NetworkChangeEvent e) {
            network.add(e.mType);
        }

        @Subscribe
        public void on(QiYuPushEvent e) {
            qiyu++;
        }
    }

    private static void assertTabsShown(MainActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container1);
        // The message shows the actual fragment when the check fails.
        assertTrue(String.valueOf(shown), shown instanceof MainFragment);
        ViewPager pager = shown.getView().findViewById(R.id.main_viewpager);
        // The tab pager is expected to have five pages, starting on page 0.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        Fragment home = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(home instanceof MainHomePageFragment);
        assertTrue(home.isAdded() && home.getView() != null);
        // Each of the five tab entries must be visible.
        for (int id : new int[]{R.id.home_text, R.id.community_layout, R.id.mall_text, R.id.my_text, R.id.user_center_layout}) {
            assertEquals(View.VISIBLE, shown.getView().findViewById(id).getVisibility());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the work that a worker thread posts to it has come (at most 10 s). */
    static void await(BooleanSupplier done) {
        // The deadline is wall-clock time. Idling comes before the check, so work already posted
        // is seen without any sleep.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep gives worker threads time to post their results before the next
                // idle.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Converts an interrupt into a test failure instead of returning early.
                throw new AssertionError(e);
            }
        }
    }

    private static <T extends Dialog> T awaitDialog(Class<T> type) {
        // Waits until the latest dialog is both of the given type and showing; a dialog of another
        // type keeps the wait going.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        // The null receiver works because the field is static. setAccessible allows the write even
        // to private fields.
        f.set(null, value);
    }
}
