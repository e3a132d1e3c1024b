/*
 * Exercises RechargeManager.doRecharge, the recharge and coupon screens and
 * CommonUtil.checkGamePayStatus against a MockWebServer. The server picks each answer by finding a
 * key of `answers` inside the request path. setUp registers a subscriber that records
 * OrderCheckDone, PaySucEvent and AntiAddictionEvent, points the host client at the server and
 * builds a RechargeActivity whose context the app's utilities are initialised with. The host
 * client runs each call on the thread that enqueues it, so work posted to the main looper waits
 * for idle() because the looper is paused. Each test fills `answers`, starts a flow, drains the
 * looper, then checks listener counts, recorded events, request paths, dialogs and toasts.
 */
package com.netease.avg.a13.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;


import com.netease.a14.AVG;
import com.netease.a14.event.OrderCheckDone;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.event.PaySucEvent;
import com.netease.avg.a13.fragment.CouponUseFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.view.A13CommonLineDialog;
import com.netease.avg.sdk.view.ForbidChargeInfoDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Recharge: the order flow with the pay stand-ins answering "not paid", the
 * release-build block, the anti-addiction codes and the paid-game gate. Server answers come from
 * a MockWebServer; the host's OkHttpClient (NTAvg.sOkHttpClient, the seam the app hands to its
 * network managers) sends every *.example request there and runs callbacks on the caller.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeManagerTest {
    /**
     * A JSON fragment, not a whole object: callers wrap it in braces and append a data member, so
     * every success answer here carries code 200000.
     */
    static final String OK = "\"state\":{\"code\":200000,\"message\":\"\"}";

    /**
     * A new server per test, made in setUp and shut down in tearDown.
     */
    MockWebServer server;
    /** Path part → JSON body; the first key found in the request path answers. */
    final Map<String, String> answers = new LinkedHashMap<>();
    /**
     * Entries read "METHOD path" in arrival order and include requests that got a 404. The list is
     * synchronized because the server's dispatcher adds to it from its own thread, and tests read
     * the last entry to see which request ended a flow.
     */
    final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Synchronized because events may be posted from a thread other than the test's;
     * awaitOrderCheck copies it before scanning.
     */
    final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
    Activity activity;

    public class Events {
        @Subscribe public void on(OrderCheckDone e) { events.add(e); }
        @Subscribe public void on(PaySucEvent e) { events.add(e); }
        @Subscribe public void on(AntiAddictionEvent e) { events.add(e); }
    }
    /**
     * One instance, so the object unregistered in tearDown is the one registered in setUp.
     */
    final Events subscriber = new Events();

    @Before
    public void setUp() throws Exception {
        // Done first, before the activity or any initialiser runs, so the network singletons
        // cleared by useServer are next met with the server's client already in
        // NTAvg.sOkHttpClient.
        server = serve(answers, paths);
        // The field is static, so each test starts from a new, empty list of pay methods.
        RechargeManager.mMethodList = new ArrayList<>();
        // Recharge is allowed by default; releaseBuildBlocksRecharge sets it to true and tearDown
        // sets it back.
        AppConfig.RELEASE = false;
        AVG.mChannel = AVG.A13SDK;
        EventBus.getDefault().register(subscriber);
        A13FragmentManager.setCurrentFragment(null);
        // setup() takes the activity through create, start and resume, so its context and package
        // manager are ready for the initialisers below.
        activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        AppTokenUtil.init(activity.getApplicationContext());
        com.netease.avg.sdk.util.PreferenceUtil.init(activity);
        ToastUtil.init(activity);
        ClientInfoManager.init(activity);
        AVG.init(activity);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        // Clears the pay result that some tests set with "9000", so the next test gets the result
        // the not-paid tests rely on.
        com.alipay.sdk.app.PayTask.setResultStatusForTest(null);
        AppConfig.RELEASE = false;
        // unserve also resets the NTAvg flags and the manager singletons, so no test inherits the
        // previous server's client.
        unserve(server);
    }

    /**
     * Serves the answers and points the host client at the server: *.example goes to localhost, and calls run on the
     * thread that enqueues them, so a test sees each answer once the main looper is idle.
     */
    public static MockWebServer serve(final Map<String, String> answers, final List<String> paths) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path includes the query string, so a key can match text anywhere in it.
                String path = request.getPath();
                paths.add(request.getMethod() + " " + path);
                // LinkedHashMap keeps insertion order and the first key contained in the path
                // wins. In answerGoodsAndLimits "charge/config/goods" is put before a test adds
                // "charge/config", so ".../charge/config/goods" gets the goods answer and only a
                // bare config path reaches the later key. Re-putting an existing key keeps its
                // place.
                for (Map.Entry<String, String> e : answers.entrySet()) {
                    if (path.contains(e.getKey())) {
                        return new MockResponse().setBody(e.getValue());
                    }
                }
                // With no matching key the answer is a 404, as for the status poll in
                // statusCheckFailureEndsTheRecharge.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        useServer(server);
        return server;
    }

    /** Shuts the server and leaves the network managers as a fresh start has them. */
    public static void unserve(MockWebServer server) throws Exception {
        server.shutdown();
        // Sets back what useServer set, so the next test starts as after a fresh start.
        NTAvg.sOkHttpClient = null;
        NTAvg.sDoBadHttpRequest = 0;
        NTAvg.sHadInit = 0;
        resetManagers();
    }

    /**
     * Clears the private static sInstance of the three OkHttpManager classes by reflection, so
     * none still refers to a manager built around an earlier client.
     */
    static void resetManagers() throws Exception {
        for (Class<?> c : new Class<?>[]{com.netease.avg.a13.net.OkHttpManager.class,
                com.netease.a14.net.OkHttpManager.class, com.netease.avg.sdk.net.OkHttpManager.class}) {
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    static void useServer(final MockWebServer server) throws Exception {
        // An executor whose execute runs the task at once on the caller's thread, so enqueue
        // returns only after the response and its callback have run. The lifecycle methods are
        // no-ops because no pool exists to stop.
        Dispatcher inline = new Dispatcher(new AbstractExecutorService() {
            @Override public void execute(Runnable r) { r.run(); }
            @Override public void shutdown() { }
            @Override public List<Runnable> shutdownNow() { return new ArrayList<>(); }
            @Override public boolean isShutdown() { return false; }
            @Override public boolean isTerminated() { return false; }
            @Override public boolean awaitTermination(long t, TimeUnit u) { return true; }
        });
        // Raises the per-host limit from OkHttp's default of 5. Calls enqueued from inside a
        // callback still count as running here, so with the default they could be held in the
        // ready queue instead of starting at once.
        inline.setMaxRequestsPerHost(64);
        NTAvg.sOkHttpClient = new OkHttpClient.Builder().dispatcher(inline).addInterceptor(chain -> {
            Request r = chain.request();
            HttpUrl to = r.url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(r.newBuilder().url(to).build());
        }).build();
        NTAvg.sUseNewOkHttpClient = 0;
        NTAvg.sDoBadHttpRequest = 1;
        NTAvg.sHadInit = 1;
        // Cleared after the new client is set, so the managers built next see it.
        resetManagers();
    }

    void idle() {
        // Runs only tasks already due on the paused main looper; it does not move the clock, which
        // is why the status test uses idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void installAlipay() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.eg.android.AlipayGphone";
        // Registers the pay app's package with the shadow package manager, so a package lookup
        // made by the app finds it.
        shadowOf(activity.getPackageManager()).installPackage(p);
    }

    /**
     * Answers each request of an order flow. The anti-addiction reply is passed in so tests can
     * vary the limits. The goods-order answer's gas3OrderId "777" is what later shows up in
     * AppTokenUtil and in the status-poll path.
     */
    void answerGoodsAndLimits(String antiAddiction) {
        answers.put("charge/config/goods", "{" + OK + ",\"data\":{\"goodsId\":\"g6\",\"goodsName\":\"60\",\"price\":6.0}}");
        answers.put("anti-addiction/charge", antiAddiction);
        answers.put("charge/method", "{" + OK + ",\"data\":[{\"id\":4,\"method\":\"alipay\",\"mode\":\"app\",\"name\":\"ali\"},"
                + "{\"id\":5,\"method\":\"wxpay\",\"mode\":\"h5\",\"name\":\"wx\"}]}");
        answers.put("charge/goods/order", "{" + OK + ",\"data\":{\"gas3OrderId\":\"777\",\"goodsId\":\"g6\"}}");
        answers.put("a13-sdk-api/order", "{" + OK + ",\"data\":{\"id\":9,\"orderInfo\":\"order-info\"}}");
    }

    /**
     * A real-name, age-30 limits answer with no chargeLimit; tests using it reach the order
     * request.
     */
    static final String ADULT = "{" + OK + ",\"data\":{\"realName\":1,\"userAge\":30}}";

    /** A listener as the callers of doRecharge give: records what the flow reports. */
    static class Outcome implements RechargeManager.RechargeListener {
        int success, fail;
        @Override public void success(int id) { success++; }
        @Override public void fail() { fail++; }
    }

    /** Waits, bounded, for the pay thread of the Alipay stand-in to hand its answer to the main looper. */
    OrderCheckDone awaitOrderCheck() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            for (Object e : new ArrayList<>(events)) {
                if (e instanceof OrderCheckDone) {
                    return (OrderCheckDone) e;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Job: buy coins with Alipay; the stand-in answers "not paid", so nothing is granted. */
    @Test
    public void alipayRechargeNotPaidGrantsNothing() throws Exception {
        installAlipay();
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        answerGoodsAndLimits(ADULT);
        Outcome outcome = new Outcome();

        // 4 is the id the method answer gives the app-mode method and "g6" the goods id in every
        // answer; the other two numbers are passed as they stand.
        RechargeManager.getInstance().doRecharge(activity, 1, 4, "g6", 1, outcome);
        // Drains the posts made by the inline calls; the pay answer then arrives from another
        // thread, which awaitOrderCheck waits for.
        idle();
        OrderCheckDone done = awaitOrderCheck();

        assertNotNull("the pay answer reaches the app", done);
        assertFalse("not paid is reported", done.mOrderCheck);
        // A second drain lets work posted after OrderCheckDone reach the listener before its
        // counts are read.
        idle();
        assertEquals("the caller is told", 1, outcome.fail);
        assertEquals(0, outcome.success);
        for (Object e : events) {
            assertFalse("no coins granted", e instanceof PaySucEvent);
        }
        // When not paid, the SDK order is the last request and no status poll follows it.
        assertTrue(paths.toString(), paths.get(paths.size() - 1).contains("a13-sdk-api/order"));
        assertEquals("777", AppTokenUtil.getGas3Id());
    }

    /** Job: paying with a coupon from the coupon page: the coupon is checked by its id and the order carries it. */
    @Test
    public void couponRechargeSendsTheCouponWithTheOrder() throws Exception {
        installAlipay();
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        answerGoodsAndLimits(ADULT);
        // Put before "user/coupon" so the check request, whose path contains both keys, gets its
        // own answer.
        answers.put("user/coupon/55/check", "{" + OK + ",\"data\":{\"valid\":1}}");
        answers.put("user/coupon", "{" + OK + ",\"data\":[{\"id\":55,\"condition\":1,\"status\":0,\"couponName\":\"满6减1\","
                + "\"giftAmount\":1,\"expireTime\":1999999999000,\"goodsId\":\"g6\",\"thresholdAmount\":6}]}");
        A13FragmentManager.getInstance().startActivity(activity, new CouponUseFragment());
        // The coupon page is opened through an intent, so the test builds the next started
        // activity from that intent to bring the page up.
        Activity page = Robolectric.buildActivity(A13FragmentActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        page.findViewById(com.netease.avg.a13.R.id.tv_coupon_use).performClick();
        // The confirm button is on the dialog the coupon click opened, taken as the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(com.netease.avg.a13.R.id.btn_confirm).performClick();
        idle();
        assertNotNull(awaitOrderCheck());

        String order = null;
        RecordedRequest r;
        // A zero timeout drains the server's queue without waiting; takeRequest returns null once
        // it is empty, ending the loop.
        while ((r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
            if (r.getPath().contains("charge/goods/order")) order = r.getBody().readUtf8();
        }
        assertTrue(paths + " " + order, order != null && order.contains("\"userCouponId\":55"));
    }

    /** The pay app's "paid" alone grants nothing: the order status is polled and the server's failure stands. */
    @Test
    public void paidInPayAppButServerFailedGrantsNothing() throws Exception {
        installAlipay();
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        // With this result status the order check reports mOrderCheck true, so the flow goes on to
        // poll the order status.
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        answerGoodsAndLimits(ADULT);
        // Status -1 for order 777 is the server's failure that must override the pay app's answer.
        answers.put("charge/order/gas3/777/status", "{" + OK + ",\"data\":{\"status\":-1}}");
        Outcome outcome = new Outcome();

        RechargeManager.getInstance().doRecharge(activity, 1, 4, "g6", 1, outcome);
        idle();
        assertTrue(awaitOrderCheck().mOrderCheck);
        idle();

        // The status poll is the last request, so nothing was ordered or granted after the
        // failure.
        assertTrue(paths.toString(), paths.get(paths.size() - 1).contains("charge/order/gas3/777/status"));
        assertEquals(1, outcome.fail);
        assertEquals(0, outcome.success);
        for (Object e : events) {
            assertFalse("no coins granted", e instanceof PaySucEvent);
        }
        assertEquals("充值失败，请重新选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    /** The order-status check cannot reach the server: the wait ends and the caller is told. */
    @Test
    public void statusCheckFailureEndsTheRecharge() throws Exception {
        installAlipay();
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        com.alipay.sdk.app.PayTask.setResultStatusForTest("9000");
        answerGoodsAndLimits(ADULT);
        Outcome outcome = new Outcome();

        RechargeManager.getInstance().doRecharge(activity, 1, 4, "g6", 1, outcome);
        idle();
        assertTrue(awaitOrderCheck().mOrderCheck);
        // Moves the paused looper's clock 30 s forward, so delayed status checks and the end of
        // the wait run. With no status key, each poll gets a 404.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);

        assertTrue(paths.toString(), paths.toString().contains("charge/order/gas3/777/status"));
        assertEquals(1, outcome.fail);
        assertEquals(0, outcome.success);
    }

    /** AppConfig.RELEASE blocks every recharge before an order is made. */
    @Test
    public void releaseBuildBlocksRecharge() {
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        answerGoodsAndLimits(ADULT);
        // Set after the answers are in place, so only this flag stands between the flow and an
        // order.
        AppConfig.RELEASE = true;
        Outcome outcome = new Outcome();

        RechargeManager.getInstance().doRecharge(activity, 0, 4, "g6", 1, outcome);
        idle();

        assertEquals(1, outcome.fail);
        assertEquals("禁止充值", ShadowToast.getTextOfLatestToast());
        for (String p : paths) {
            assertFalse(p, p.contains("charge/goods/order"));
        }
    }

    /** Code 529003 on a shop reply: AntiAddictionEvent, the charge-limit dialog, the flow fails. */
    @Test
    public void antiAddictionCodeBlocksAndShowsDialog() {
        answerGoodsAndLimits(ADULT);
        // Replaces the goods answer in place with a bare state of code 529003, so the flow stops
        // at its first reply.
        answers.put("charge/config/goods", "{\"state\":{\"code\":529003,\"message\":\"limit\"}}");
        Outcome outcome = new Outcome();

        RechargeManager.getInstance().doRecharge(activity, 0, 4, "g6", 1, outcome);
        idle();

        AntiAddictionEvent event = null;
        for (Object e : events) {
            if (e instanceof AntiAddictionEvent) event = (AntiAddictionEvent) e;
        }
        assertNotNull(event);
        assertEquals(529003, event.mCode);
        assertEquals(1, outcome.fail);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ForbidChargeInfoDialog);
        assertNoOrder();
    }

    /** A charge over the single-charge limit shows the limit dialog and makes no order. */
    @Test
    public void spendingLimitRefusesTheOrder() {
        // A limits answer with chargeLimit and chargeLimitTip set; the flow shows the dialog
        // instead of ordering.
        answerGoodsAndLimits("{" + OK + ",\"data\":{\"realName\":1,\"userAge\":20,\"chargeLimit\":500,\"chargeLimitTip\":\"too much\"}}");
        Outcome outcome = new Outcome();

        RechargeManager.getInstance().doRecharge(activity, 0, 4, "g6", 1, outcome);
        idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof ForbidChargeInfoDialog);
        assertEquals(0, outcome.success);
        assertNoOrder();
    }

    /**
     * Only the goods-order path counts as an order; the SDK order request comes after it.
     */
    void assertNoOrder() {
        for (String p : paths) {
            assertFalse(p, p.contains("charge/goods/order"));
        }
    }

    /** Job: the recharge screen, opened as the app opens it, loads goods and methods; paying with Alipay ends not paid. */
    @Test
    public void rechargeScreenPayNotPaid() throws Exception {
        installAlipay();
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        // The screen is opened as a signed-in user; the flag is set back at the end of the test.
        com.netease.avg.sdk.UserInfo.setIsLogin(true);
        answerGoodsAndLimits(ADULT);
        // Added after the goods key, so ".../charge/config/goods" still matches the goods answer
        // first.
        answers.put("charge/config", "{" + OK + ",\"data\":[{\"goodsId\":\"g6\",\"goodsName\":\"60\",\"price\":6.0,\"isDefault\":1,\"payCoin\":60},"
                + "{\"goodsId\":\"g30\",\"goodsName\":\"300\",\"price\":30.0,\"payCoin\":300}]}");
        RechargeFragment page = new RechargeFragment(0);
        A13FragmentManager.getInstance().startRechargeActivity(activity, page);
        // startRechargeActivity only fires an intent; building the activity from it attaches the
        // fragment created above.
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        assertTrue(page.isAdded());
        assertTrue(paths.toString(), paths.toString().contains("charge/config"));
        assertTrue(paths.toString(), paths.toString().contains("charge/method"));

        // Selects the app-mode method before the recharge button is pressed.
        page.getView().findViewById(com.netease.avg.a13.R.id.zfb_pay_layout).performClick();
        idle();
        page.getView().findViewById(com.netease.avg.a13.R.id.recharge).performClick();
        idle();
        OrderCheckDone done = awaitOrderCheck();

        assertNotNull(paths + " " + ShadowToast.getTextOfLatestToast(), done);
        assertFalse(done.mOrderCheck);
        idle();
        // The latest dialog is the page's waiting dialog, which must be dismissed once the
        // not-paid answer arrives.
        assertFalse("the page stops waiting", ShadowDialog.getLatestDialog().isShowing());
        for (Object e : events) {
            assertFalse("no coins granted", e instanceof PaySucEvent);
        }
        com.netease.avg.sdk.UserInfo.setIsLogin(false);
    }

    /** Job: the recharge screen when the server offers one pay method (WeChat): paying orders with it. */
    @Test
    public void rechargeScreenWithOneMethodOrders() throws Exception {
        // Installs the package of the only method offered, so choosing it can go ahead.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wx);
        com.netease.avg.sdk.util.PreferenceUtil.setFirstCharge(0);
        com.netease.avg.sdk.UserInfo.setIsLogin(true);
        answerGoodsAndLimits(ADULT);
        // Overwrites the two-method answer in place with just the h5 method of id 5; no method is
        // clicked before recharge.
        answers.put("charge/method", "{" + OK + ",\"data\":[{\"id\":5,\"method\":\"wxpay\",\"mode\":\"h5\",\"name\":\"wx\"}]}");
        answers.put("charge/config", "{" + OK + ",\"data\":[{\"goodsId\":\"g6\",\"goodsName\":\"60\",\"price\":6.0,\"isDefault\":1,\"payCoin\":60},"
                + "{\"goodsId\":\"g30\",\"goodsName\":\"300\",\"price\":30.0,\"payCoin\":300}]}");
        RechargeFragment page = new RechargeFragment(0);
        A13FragmentManager.getInstance().startRechargeActivity(activity, page);
        Robolectric.buildActivity(RechargeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();

        page.getView().findViewById(com.netease.avg.a13.R.id.recharge).performClick();
        idle();

        // Reaching the SDK order shows the single method was used without the player choosing one.
        assertTrue(paths.toString(), paths.toString().contains("a13-sdk-api/order"));
        com.netease.avg.sdk.UserInfo.setIsLogin(false);
    }

    /** Paid-game gate: level 1 blocks with a dialog and the action does not run; level 0 runs it. */
    @Test
    public void gamePayCheckBlocksUnpaidGame() {
        // An array so the lambda can change the count.
        final int[] ran = {0};
        Runnable action = () -> ran[0]++;
        answers.put("game/pay/check/12", "{" + OK + ",\"data\":{\"level\":1,\"message\":\"buy first\"}}");
        answers.put("game/pay/check/13", "{" + OK + ",\"data\":{\"level\":0}}");

        // The first check answers level 1, so the action must not run and a dialog must show; the
        // second, level 0, runs it once.
        CommonUtil.checkGamePayStatus(activity, 12, action, null);
        idle();
        assertEquals(0, ran[0]);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof A13CommonLineDialog);
        assertTrue(d.isShowing());

        CommonUtil.checkGamePayStatus(activity, 13, action, null);
        idle();
        assertEquals(1, ran[0]);
    }

    /** A game without an id is not checked: the action runs once and no request is sent. */
    @Test
    public void gamePayCheckWithoutGameRunsOnce() {
        final int[] ran = {0};
        // With id -1 no pay check is requested and the action runs at once.
        CommonUtil.checkGamePayStatus(activity, -1, () -> ran[0]++, null);
        idle();
        assertEquals(1, ran[0]);
        assertTrue(paths.toString(), paths.isEmpty());
    }
}
