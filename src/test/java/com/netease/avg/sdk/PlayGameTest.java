/*
 * Checks how OpenGameUtil's private openActivity chooses a player activity, and how each player
 * behaves once started. open calls it by reflection and returns whatever intent mHost started.
 * startH5 builds the H5 player from that intent, and several tests first boot the app against
 * UrlRouterTest's local server. Static flags on NTAvg, Config and OpenGameUtil outlive a test. For
 * that reason setUp clears the open-in-progress flag, and tearDown destroys any player, drops it
 * from EventBus, and restores the channel, the play flags, the engine choice and the SDK's HTTP
 * client.
 */
package com.netease.avg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.UrlRouterTest;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.TextInfoUtil;
import com.netease.avg.sdk.view.GameInfoDialogPage2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** The game player: which activity OpenGameUtil opens for a game, and the H5 engine in its WebView. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {
    private Activity mHost;
    /**
     * Set whenever a player is built, so tearDown can take it through pause, stop and destroy;
     * tests that destroy the player themselves set it back to null to skip that.
     */
    private ActivityController<? extends Activity> mPlayer;
    private UrlRouterTest.LocalServer mServer;
    /**
     * Captured when the test object is built, so tearDown can restore the channel that
     * jsBridgeAnswersGetAppInfo overrides.
     */
    private final String mChannel = NTAvg.mAppChannel;

    @Before
    public void setUp() {
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextInfoUtil.init(mHost);
        // open leaves this flag set, so it starts each test cleared; the engine choice test clears
        // it again before every further open.
        OpenGameUtil.mGameOpenProcess = false;
    }

    @After
    public void tearDown() throws Exception {
        if (mPlayer != null) {
            mPlayer.pause().stop().destroy();
            // The default EventBus is process-wide, so a player left registered after destroy is
            // removed by hand to keep later tests' events away from it.
            if (EventBus.getDefault().isRegistered(mPlayer.get())) {
                EventBus.getDefault().unregister(mPlayer.get());
            }
        }
        NTAvg.IS_PLAYING = false;
        Config.IS_PLAYING = false;
        OpenGameUtil.mGameOpenProcess = false;
        NTAvg.sUseNewActivity = 0;
        NTAvg.mAppChannel = mChannel;
        if (mServer != null) {
            // The SDK's client is dropped before the server closes, so no later test sends
            // requests through the client this test set up.
            NTAvg.sOkHttpClient = null;
            mServer.close();
        }
    }

    /** OpenGameUtil.openActivity, the last step of the play chain once engine and game are checked. */
    private Intent open(int updateFlag, int gameId, int version, int orientationMode) throws Exception {
        // openActivity is private; it takes updateFlag, the starting activity, game id, version,
        // orientation mode and a last int, which is always passed as 0 here.
        Method open = OpenGameUtil.class.getDeclaredMethod("openActivity", int.class, Activity.class, int.class,
                int.class, int.class, int.class);
        open.setAccessible(true);
        open.invoke(new OpenGameUtil(), updateFlag, mHost, gameId, version, orientationMode, 0);
        // Null when openActivity started nothing.
        return shadowOf(mHost).getNextStartedActivity();
    }

    private H5PlayGameActivity startH5(int gameId) throws Exception {
        // updateFlag 0 leads to the H5 player; version 3 and orientation mode 2 are checked to
        // arrive as extras.
        Intent intent = open(0, gameId, 3, 2);
        assertEquals(H5PlayGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(gameId, intent.getIntExtra("game_id", 0));
        assertEquals(3, intent.getIntExtra("game_version", 0));
        assertEquals(2, intent.getIntExtra("game_orientation_mode", 0));
        ActivityController<H5PlayGameActivity> controller = Robolectric.buildActivity(H5PlayGameActivity.class, intent);
        mPlayer = controller;
        H5PlayGameActivity player = controller.setup().get();
        // Runs the posted main-thread work so the WebView's first load has already happened when
        // the tests read it.
        ShadowLooper.idleMainLooper();
        return player;
    }

    private WebView webView(Activity player) {
        return (WebView) player.findViewById(R.id.webview);
    }

    @Test
    public void h5PlayerOpensTheEngineUrlForTheGameId() throws Exception {
        H5PlayGameActivity player = startH5(4321);
        String url = shadowOf(webView(player)).getLastLoadedUrl();
        assertNotNull(url);
        // Only the prefix is compared: the engine URL with the game id followed by jpgp=40.
        assertTrue(url, url.startsWith("http://games.example/engine/?gameId=4321&jpgp=40"));
    }

    @Test
    public void jsBridgeAnswersGetAppInfo() throws Exception {
        // Set before the player starts so getAppInfo reports it; tearDown puts back the saved
        // channel.
        NTAvg.mAppChannel = "nearme_vivo";
        H5PlayGameActivity player = startH5(7);
        Object bridge = shadowOf(webView(player)).getJavascriptInterface("AVG_BRIDGE");
        // The bridge is looked up by its JavaScript name and its class is not typed here, so
        // getAppInfo is called reflectively; it returns a JSON string.
        String info = (String) bridge.getClass().getMethod("getAppInfo").invoke(bridge);
        JsonObject json = JsonParser.parseString(info).getAsJsonObject();
        assertEquals("nearme_vivo", json.get("appChannel").getAsString());
    }

    @Test
    public void nativeEngineIsChosenByMigratedStorageSettingAndOrientation() throws Exception {
        // Traced with updateFlag 1: with storage migrated and sUseNewActivity 0, mode 1 gives
        // NativePlayGameActivity1 and mode 2 gives NativePlayGameActivity2. sUseNewActivity 1
        // gives NativePlayGameActivity. sUseNewActivity -1, or unmigrated storage, falls back to
        // H5.
        TextInfoUtil.setCopyH5Storage(true);
        NTAvg.sUseNewActivity = 0;
        assertEquals(NativePlayGameActivity1.class.getName(), open(1, 1, 1, 1).getComponent().getClassName());
        OpenGameUtil.mGameOpenProcess = false;
        assertEquals(NativePlayGameActivity2.class.getName(), open(1, 1, 1, 2).getComponent().getClassName());
        OpenGameUtil.mGameOpenProcess = false;
        NTAvg.sUseNewActivity = 1;
        assertEquals(NativePlayGameActivity.class.getName(), open(1, 1, 1, 1).getComponent().getClassName());
        OpenGameUtil.mGameOpenProcess = false;
        NTAvg.sUseNewActivity = -1;                                   // native engine switched off
        assertEquals(H5PlayGameActivity.class.getName(), open(1, 1, 1, 1).getComponent().getClassName());
        OpenGameUtil.mGameOpenProcess = false;
        NTAvg.sUseNewActivity = 0;
        TextInfoUtil.setCopyH5Storage(false);                         // saves not migrated yet
        assertEquals(H5PlayGameActivity.class.getName(), open(1, 1, 1, 1).getComponent().getClassName());
    }

    @Test
    public void aSecondGameOpensOnlyAfterThePlayerOfTheFirstIsClosed() throws Exception {
        startH5(1);
        // While the first player is alive, a second open starts nothing.
        assertEquals(null, open(0, 2, 1, 1));
        mPlayer.pause().stop().destroy();
        mPlayer = null;
        // After the first player is destroyed the same call goes through, carrying game 2.
        assertEquals(2, open(0, 2, 1, 1).getIntExtra("game_id", 0));
        // IS_PLAYING reads false after the first player's destroy and the second open.
        assertFalse(NTAvg.IS_PLAYING);
    }

    @Test
    public void webGameRechargeBridgeOpensTheRechargePageAfterSignIn() throws Exception {
        // Boots the app first so the sign-in hook that the recharge bridge relies on is in place.
        startApp();
        H5PlayGameActivity player = startH5(8);
        Object bridge = shadowOf(webView(player)).getJavascriptInterface("AVG_BRIDGE");
        // Cleared so the runnable read below is the one this bridge call stored.
        MainActivity.mDoAfterLoginRunnable = null;
        bridge.getClass().getMethod("avgGamePlayerShowRecharge", String.class).invoke(bridge, "");
        // signed out: the sign-in screen first, the recharge page once signed in
        assertEquals(LoginMainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // Running the stored runnable, as a completed sign-in would, opens the recharge page with
        // RechargeFragment current.
        MainActivity.mDoAfterLoginRunnable.run();
        assertEquals(RechargeActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof RechargeFragment);
    }

    @Test
    public void nativePlayerRunsOnTheEngineWithItsMenuAndExit() throws Exception {
        startApp();
        // The platform menu data for game 55 is served before the engine asks for it.
        mServer.answer("/game/55/platform-menu", new MockResponse().setBody("{\"data\":{\"id\":55,\"gameName\":\"g\"}}"));
        // the player SDK's requests go to the local server too
        NTAvg.sOkHttpClient = com.netease.avg.a13.net.OkHttpManager.getInstance().mOkHttpClient;
        // The SDK's wrapper is initialised with the app's client, so its requests use the same
        // local server.
        com.netease.avg.sdk.net.OkHttpManager.init(NTAvg.sOkHttpClient);
        TextInfoUtil.setCopyH5Storage(true);
        Intent intent = open(1, 55, 2, 1);
        // the app's native library folder, as the launcher sets it
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("native.lib.dir");
        mPlayer = Robolectric.buildActivity(NativePlayGameActivity1.class, intent);
        NativePlayGameActivity player = (NativePlayGameActivity) mPlayer.setup().get();
        // The GL surface sits directly in the player's frame layout, and a wake lock is taken once
        // the player is set up.
        assertSame(player.getFrameLayout(), player.getGLSurfaceView().getParent());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // the engine asks for the platform menu; it opens once the menu's data is in
        AvgSdkUtils.cpp2SDKWithCmdHandler("avgGamePlayerShowPlatformMenu", "", "");
        View exit = null;
        for (int i = 0; i < 100 && exit == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            exit = player.findViewById(R.id.exit_game);
        }
        assertNotNull("the platform menu did not open", exit);
        exit.performClick();
        ShadowLooper.idleMainLooper();
        // Exit asks for confirmation in a dialog, and its ok button finishes the player.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(player.isFinishing());
        mPlayer.pause().stop().destroy();
        mPlayer = null;
        // Destroying the player releases the wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** The game info dialog's version log: its next page, asked for by the load-more row, is inserted after the first. */
    @Test
    public void theNextVersionLogPageIsInsertedIntoTheList() throws Exception {
        startApp();
        NTAvg.sOkHttpClient = com.netease.avg.a13.net.OkHttpManager.getInstance().mOkHttpClient;
        com.netease.avg.sdk.net.OkHttpManager.init(NTAvg.sOkHttpClient);
        // Two pages: 10 entries at offset 0 and 3 at offset 10, so the list holds 13 items only
        // once both are in.
        mServer.answer("/game/55/version?offset=0", versions(10));
        mServer.answer("/game/55/version?offset=10", versions(3));
        GameInfoBean info = new Gson().fromJson("{\"data\":{\"id\":55,\"gameName\":\"g\"}}", GameInfoBean.class);
        GameInfoDialogPage2 page = new GameInfoDialogPage2(mHost, info, false);
        mHost.setContentView(page);
        RecyclerView list = page.findViewById(R.id.default_recycler_view);
        final List<String> inserted = new ArrayList<>();
        // Each insert is recorded as start+count so the order and sizes of the inserts compare as
        // one string.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        page.initLoadUpdateLogs();                                    // as the dialog's "more" does
        // Polls up to 100 times, 50 ms apart, for the 13 items.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 13; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        mServer.take("/game/55/version?offset=10");
        // 10 rows and the loading row, then 3 rows: the first takes the loading row's place
        assertEquals("[0+11, 11+2]", inserted.toString());
    }

    /**
     * Builds a list body of count entries, entry i having onlineTime i and versionDescription v
     * followed by i, joined by commas; count 3 gives three objects and two commas.
     */
    private static MockResponse versions(int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            list.append(i > 1 ? "," : "").append("{\"onlineTime\":").append(i).append(",\"versionDescription\":\"v").append(i).append("\"}");
        }
        return new MockResponse().setBody("{\"data\":{\"list\":[" + list + "]}}");
    }

    /** The app started as the launcher does, on a local server, so its pay and sign-in hooks are in place. */
    private void startApp() throws Exception {
        mServer = new UrlRouterTest.LocalServer();
        UrlRouterTest.startApp();
    }

    /** An ad's extra info for a guest carries no userId: it reads as 0, as its other absent numbers do. */
    @Test
    public void aGuestsAdExtraInfoReadsUserIdZero() {
        // The extra field holds JSON encoded as a string inside the outer JSON, so it is parsed
        // twice; it carries adId and gameId but no userId.
        com.netease.avg.sdk.bean.ADSdkExtraBean bean = new Gson().fromJson(
                "{\"extra\":\"{\\\"adId\\\":\\\"a1\\\",\\\"gameId\\\":55}\"}", com.netease.avg.sdk.bean.ADSdkExtraBean.class);
        com.netease.avg.sdk.bean.ADSdkExtraBean.ExtraInfo info =
                new Gson().fromJson(bean.getExtra(), com.netease.avg.sdk.bean.ADSdkExtraBean.ExtraInfo.class);
        assertEquals(55, info.getGameId());
        // Gson leaves an int absent from the JSON at its default 0.
        assertEquals(0, info.getUserId());
    }

    /** A paged list with a header and a footer and no more pages keeps its last row between them. */
    @Test
    public void aPagedListWithHeaderAndFooterKeepsItsLastRow() {
        // Header and footer on and no further pages, so loadMore is never expected to do anything.
        com.netease.avg.sdk.view.BasePageRecyclerViewAdapter<String> rows =
                new com.netease.avg.sdk.view.BasePageRecyclerViewAdapter<String>(mHost) {
            @Override public boolean hasHeader() { return true; }
            @Override public boolean hasMore() { return false; }
            @Override public boolean hasFooter() { return true; }
            @Override public void loadMore() { }
        };
        rows.addData(java.util.Arrays.asList("a", "b", "c"));
        List<Integer> types = new ArrayList<>();
        // getItemCount counts the header and footer along with the rows, 5 here, and each
        // position's view type is read in order.
        for (int i = 0; i < rows.getItemCount(); i++) {
            types.add(rows.getItemViewType(i));
        }
        // header, the 3 rows, footer
        assertEquals("[0, 1, 1, 1, 3]", types.toString());
    }
}
