/*
 * Robolectric tests that open screens the way the program does (a popup click, A13FragmentManager
 * starts, or building MainActivity) while a ScreenHarness serves canned JSON for each request
 * path. Each test puts bodies in h.routes, starts a host, lets the harness settle, and asserts
 * that text taken from the served data shows in the window. setUp must run first because it starts
 * the harness and Fresco. tearDown clears the static login flag and user bean that some tests set,
 * so they do not carry into later tests.
 */
package com.netease.avg.a13.fragment;

import static com.netease.avg.a13.fragment.ScreenHarness.assertShows;
import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.fragment.avatarmall.AvatarMallDetailFragment;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * Screens whose layouts must hold what their code reads, opened the way the
 * program opens them, on data served from a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutContentsTest {
    /**
     * One harness per test instance, since JUnit builds a new instance for each test; setUp starts
     * it and tearDown stops it.
     */
    private final ScreenHarness h = new ScreenHarness();

    @Before
    public void setUp() throws Exception {
        h.start();
        // MainActivity starts Fresco when the app opens; the comment editor's card pages are Fresco views
        com.facebook.soloader.SoLoader.setInTestMode();
        // Fresco initialisation is process-wide, so it runs only when no earlier test has done it.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void tearDown() throws Exception {
        // Login tests set this static flag and AppConfig.sUserBean, so both are reset here.
        UserInfo.setIsLogin(false);
        AppConfig.sUserBean = null;
        h.stop();
    }

    /**
     * The decor view holds the whole window, so assertions also cover views outside the content
     * frame.
     */
    private View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Builds the activity the program just started from host and lets it lay out its pages before
     * the server answers path, as a device does.
     */
    private Activity laidOutBeforeAnswer(Activity host, String path) throws Exception {
        // The latch is stored under path in h.held; the answer for that path stays held until the
        // latch is counted down below.
        CountDownLatch answer = new CountDownLatch(1);
        h.held.put(path, answer);
        // The shadow records the intent the host started. The class name is read from that intent,
        // so one helper works for any target activity. If the host started nothing, next is null
        // and this line throws.
        Intent next = shadowOf(host).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs layout and posted main-thread work for 100 ms while the response is still held, so
        // views are built before any data is bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        answer.countDown();
        // Once the answer is released, settling lets it arrive and be bound to the views already
        // laid out.
        h.settle();
        return a;
    }

    @Test
    public void aiDrawingListsTheServedModelsAndSizes() {
        // Two models and one ratio with one size are served. The check uses 模型乙, which has no
        // isDefault flag, so it passes only if the list itself is rendered.
        h.routes.put("/avg-portal-api/ai/image/task", ok("{\"status\":3,\"leftCnt\":2,"
                + "\"modelList\":[{\"id\":1,\"name\":\"模型甲\",\"isDefault\":1},{\"id\":2,\"name\":\"模型乙\"}],"
                + "\"ratioList\":[{\"name\":\"方图\",\"width\":1,\"height\":1,\"isDefault\":1,"
                + "\"sizeList\":[{\"id\":11,\"sizeDesc\":\"512x512\",\"isDefault\":1}]}]}"));
        Activity host = ScreenHarness.host();
        AddDynamicPopupView popup = new AddDynamicPopupView(host, 0, null);
        h.settle();
        // Clicking the ai entry starts the drawing screen, which h.startedFrom then returns for
        // the checks.
        popup.findViewById(R.id.ai).performClick();
        h.settle();
        Activity a = h.startedFrom(host);
        assertShows(root(a), "模型乙");
        assertShows(root(a), "512x512");
    }

    @Test
    public void rolePageShowsTheLabelledBrief() throws Exception {
        // brief is JSON encoded inside a string, escaped twice. The screen is expected to show
        // each field with its label, such as 年龄：18.
        h.routes.put("/avg-portal-api/game-role/9", ok("{\"roleInfo\":{\"id\":9,\"roleName\":\"角色甲\","
                + "\"brief\":\"{\\\"age\\\":\\\"18\\\",\\\"constellation\\\":\\\"天秤座\\\"}\"}}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new MainRoleCardFragment(9));
        Activity a = laidOutBeforeAnswer(host, "/avg-portal-api/game-role/9");
        assertShows(root(a), "年龄：18");
        assertShows(root(a), "星座：天秤座");
    }

    @Test
    public void avatarDetailShowsItsPictures() {
        UserInfo.setIsLogin(true);
        // picUrls is a string holding a JSON array of two URLs, so the pager indicator should read
        // 1/2.
        h.routes.put("/avg-portal-api/mall/spu/5", ok("{\"id\":5,\"name\":\"星空头像\",\"goodsType\":1,"
                + "\"picUrls\":\"[\\\"http://img.example/a.png\\\",\\\"http://img.example/b.png\\\"]\","
                + "\"skuList\":[{\"id\":51,\"name\":\"款一\",\"price\":30,\"goodsType\":1}]}"));
        h.routes.put("/avg-portal-api/mall/user/watermark/info", ok("{\"accountId\":\"a1\",\"nickName\":\"我\"}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new AvatarMallDetailFragment(5, false, -1));
        Activity a = h.startedFrom(host);
        assertShows(root(a), "1/2");
    }

    @Test
    public void welfareCentreOpensTheCheckInWindow() {
        UserInfo.setIsLogin(true);
        AppConfig.sUserBean = new UserInfoBean.DataBean();
        StringBuilder bar = new StringBuilder();
        // Builds ten stage entries, 第1天 with yqCoin 1 through 第10天 with yqCoin 10, separated by
        // commas from the second one on.
        for (int i = 1; i <= 10; i++) bar.append(i > 1 ? "," : "").append("{\"stage\":\"第").append(i).append("天\",\"yqCoin\":").append(i).append("}");
        // A sign-in mission (type 1) with status 0; the dialog is expected to offer 立即签到.
        h.routes.put("/avg-portal-api/welfare/mission", ok("{\"yqCoin\":10,\"missions\":[{\"type\":1,\"name\":\"签到\","
                + "\"status\":0,\"adBonus\":5,\"yqCoin\":10,\"curStageAmount\":2,\"bar\":[" + bar + "]}]}"));
        Activity host = ScreenHarness.host();
        // Both utilities are set up on the host before the fragment starts.
        AppTokenUtil.init(host);
        ToastUtil.init(host);
        A13FragmentManager.getInstance().startShareActivity(host, new WelfareCenterFragment());
        h.startedFrom(host);
        // The latest dialog shown is used; putting it in the assertion message names whatever was
        // shown instead.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof WelfareCenterDayActiveDialog && d.isShowing());
        assertShows(d.getWindow().getDecorView(), "立即签到");
    }

    @Test
    public void homeShowsEveryGameOfTheFourAndSixGroups() {
        StringBuilder four = new StringBuilder();
        StringBuilder six = new StringBuilder();
        // On each pass i from 1 to 4 adds to four (ids 1 to 4) and every pass adds to six (ids 11
        // to 16). Example: i = 5 only adds {"id":15,"gameName":"六组游戏5"}.
        for (int i = 1; i <= 6; i++) {
            if (i <= 4) four.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"gameName\":\"四组游戏").append(i).append("\"}");
            six.append(i > 1 ? "," : "").append("{\"id\":").append(10 + i).append(",\"gameName\":\"六组游戏").append(i).append("\"}");
        }
        h.routes.put("/avg-portal-api/index/recommend", ok("[{\"id\":3,\"name\":\"精选\",\"type\":1}]"));
        h.routes.put("/avg-portal-api/index/recommend/3/detail", ok("{\"groups\":["
                + "{\"id\":9,\"title\":\"四个游戏\",\"style\":2,\"showTitle\":1,\"gameList\":[" + four + "]},"
                + "{\"id\":10,\"title\":\"六个游戏\",\"style\":3,\"showTitle\":1,\"gameList\":[" + six + "]}]}"));
        // not the first run: the intro pages are skipped
        AppTokenUtil.init(RuntimeEnvironment.getApplication());
        AppTokenUtil.setShowFirst(false);
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        h.settle();
        // The last game of the four group shows without scrolling; the six group's last game is
        // only checked after scrolling to the end.
        assertShows(root(a), "四组游戏4");
        h.scrollToEnd(root(a));
        assertShows(root(a), "六组游戏6");
    }

    @Test
    public void gameDetailOpensTheCommentEditor() {
        UserInfo.setIsLogin(true);
        h.routes.put("/avg-portal-api/game/7/detail", ok("{\"id\":7,\"gameName\":\"星海旅人\",\"commentCount\":3}"));
        // realName 1 is served for the statement control path requested on this screen.
        h.routes.put("/avg-portal-api/user/statement/control", ok("{\"realName\":1}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new GameDetailFragment(7, "星海旅人"));
        Activity a = h.startedFrom(host);
        a.findViewById(R.id.edit_comment).performClick();
        h.settle();
        View send = a.findViewById(R.id.send);
        // On failure the message lists the paths that were requested.
        assertTrue(h.paths.toString(), send != null && send.isShown());
    }

    @Test
    public void celebrityPageListsTheServedRoles() throws Exception {
        h.routes.put("/avg-portal-api/game-role/hof", ok("{\"popular\":[{\"roleName\":\"人气角色\",\"gameName\":\"游戏甲\"}],"
                + "\"ur\":[{\"roleName\":\"UR一\"},{\"roleName\":\"UR二\"}],\"ssr\":[{\"roleName\":\"SSR一\"},{\"roleName\":\"SSR二\"}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new CelebrityFragment());
        // The hall of fame answer is held until the page is laid out, as on a device.
        Activity a = laidOutBeforeAnswer(host, "/avg-portal-api/game-role/hof");
        assertShows(root(a), "人气角色");
    }
}
