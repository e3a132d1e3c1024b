package com.netease.avg.a13.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TopOnSplashActivity;
import com.netease.avg.a13.event.ShowHomeRedPacketEvent;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.RechargeManagerTest;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Welfare centre and the splash ad: the mission list from the server, a
 * rewarded-video task whose ad never loads (the stand-in fails as with no fill), and the splash
 * screen going on without an ad.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareCenterTest {
    static final String OK = "\"state\":{\"code\":200000,\"message\":\"\"}";

    final Map<String, String> answers = new LinkedHashMap<>();
    final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());
    MockWebServer server;

    public class Events {
        @Subscribe public void on(ShowHomeRedPacketEvent e) { events.add(e); }
    }
    final Events subscriber = new Events();

    @Before
    public void setUp() throws Exception {
        server = RechargeManagerTest.serve(answers, paths);
        MainActivity.mNetType = 0;
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        UserInfo.setIsLogin(false);
        RechargeManagerTest.unserve(server);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the welfare centre for a signed-in user as the app opens a page: through ShareActivity. */
    WelfareCenterFragment openWelfareCentre() {
        UserInfo.setIsLogin(true);
        answers.put("welfare/mission", "{" + OK + ",\"data\":{\"yqCoin\":10,\"missions\":["
                + "{\"type\":2,\"name\":\"open screen\",\"status\":2,\"adBonus\":5},"
                + "{\"type\":4,\"name\":\"box\",\"status\":0,\"leftTime\":30}]}}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppTokenUtil.init(launcher.getApplicationContext());
        ToastUtil.init(launcher);
        WelfareCenterFragment fragment = new WelfareCenterFragment();
        A13FragmentManager.getInstance().startShareActivity(launcher, fragment);
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        // the page loads its data 300 ms after its view is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return fragment;
    }

    /** Job: the mission list comes from the server and fills the page. */
    @Test
    public void welfareCentreShowsMissions() {
        WelfareCenterFragment fragment = openWelfareCentre();

        assertTrue(paths.toString(), paths.toString().contains("GET /avg-portal-api/welfare/mission"));
        assertEquals(4, fragment.mBoxWelfare.getType());
        assertEquals(android.view.View.VISIBLE, fragment.mWelfareBox.getVisibility());
        assertEquals("30秒", fragment.mBoxText.getText().toString());
    }

    /** Job: a rewarded-video task; the ad does not load, so no reward is claimed and the user is told. */
    @Test
    public void rewardedVideoWithoutAdClaimsNothing() {
        WelfareCenterFragment fragment = openWelfareCentre();
        paths.clear();

        fragment.loadVideoAd(2, false);
        idle();

        assertEquals("网络原因导致视频播放失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(paths.toString(), paths.toString().contains("welfare/mission/receive"));
        assertFalse(fragment.mProgressDialog.isShowing());
    }

    /**
     * Job: the meal task. The server grants the meal claim; the offered video for more coins
     * gets no ad, so the user is told and no second claim is made.
     */
    @Test
    public void mealTaskVideoWithoutAdClaimsNothingMore() {
        UserInfo.setIsLogin(true);
        // 2026-01-01 06:00 in GMT+8: breakfast time, nothing claimed yet
        String bars = "\"curTmst\":1767218400000,\"bar\":[{\"id\":1,\"status\":0,\"yqCoin\":20},"
                + "{\"id\":2,\"status\":0,\"yqCoin\":20},{\"id\":3,\"status\":0,\"yqCoin\":20},{\"id\":4,\"status\":0,\"yqCoin\":20}]";
        answers.put("welfare/mission/7", "{" + OK + ",\"data\":{\"type\":7,\"adBonus\":1," + bars + "}}");
        answers.put("welfare/mission/receive", "{" + OK + ",\"data\":{\"yqCoin\":20}}");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.init(launcher);
        WelfareEatTaskFragment page = new WelfareEatTaskFragment();
        A13FragmentManager.getInstance().startShareActivity(launcher, page);
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        idle();
        assertEquals("领取早餐补贴20积分", page.mClaimBtn.getText().toString());

        page.mClaimBtn.performClick();
        idle();
        assertEquals(1, count("PUT /avg-portal-api/welfare/mission/receive"));
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        offer.findViewById(com.netease.avg.a13.R.id.ok).performClick();
        idle();

        assertEquals("网络原因导致视频播放失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("PUT /avg-portal-api/welfare/mission/receive"));
    }

    /**
     * Job: the meal countdown. A reload while it runs (as after a video reward) starts it again
     * from the server's new time: it neither ends early nor reloads every 1.5 s.
     */
    @Test
    public void mealCountdownRestartsFromTheReloadedServerTime() {
        UserInfo.setIsLogin(true);
        // 10:59:30 today in GMT+8: breakfast claimed, lunch opens in 30 s
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        now.set(Calendar.HOUR_OF_DAY, 10);
        now.set(Calendar.MINUTE, 59);
        now.set(Calendar.SECOND, 30);
        now.set(Calendar.MILLISECOND, 0);
        answers.put("welfare/mission/7", meal(now.getTimeInMillis()));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.init(launcher);
        WelfareEatTaskFragment page = new WelfareEatTaskFragment();
        A13FragmentManager.getInstance().startShareActivity(launcher, page);
        Robolectric.buildActivity(ShareActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        idle();
        assertEquals("再过00:00:30领取午餐补贴", page.mClaimBtn.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20500));
        assertEquals("再过00:00:10领取午餐补贴", page.mClaimBtn.getText().toString());

        answers.put("welfare/mission/7", meal(now.getTimeInMillis() + 20000));
        paths.clear();
        page.loadEatTask();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));

        assertEquals("再过00:00:05领取午餐补贴", page.mClaimBtn.getText().toString());
        assertEquals(paths.toString(), 1, count("GET /avg-portal-api/welfare/mission/7"));
    }

    static String meal(long serverTime) {
        return "{" + OK + ",\"data\":{\"type\":7,\"curTmst\":" + serverTime + ",\"bar\":[{\"id\":1,\"status\":2,\"yqCoin\":20},"
                + "{\"id\":2,\"status\":0,\"yqCoin\":20},{\"id\":3,\"status\":0,\"yqCoin\":20},{\"id\":4,\"status\":0,\"yqCoin\":20}]}}";
    }

    int count(String request) {
        int n = 0;
        for (String p : new ArrayList<>(paths)) {
            if (p.startsWith(request)) n++;
        }
        return n;
    }

    /** Job: the splash screen gets no ad (no fill) and goes on to the app. */
    @Test
    public void splashWithoutAdGoesOn() {
        ActivityController<TopOnSplashActivity> c = Robolectric.buildActivity(TopOnSplashActivity.class).setup();
        idle();

        assertTrue(c.get().isFinishing());
        assertEquals(1, events.size());
    }
}
