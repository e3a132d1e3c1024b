package com.netease.avg.a13.fragment.aichat;

import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.ScreenHarness;
import com.netease.avg.a13.fragment.avatarmall.AvatarShopCartFragment;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.manager.UserLikeManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * AI chat, the avatar-mall cart and following a user, opened the way the
 * program opens them, with the server's answers from a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// the tree ships no font assets: the price font falls back to the default one (as in AvatarMallTest)
@Config(shadows = com.netease.avg.a13.fragment.avatarmall.AvatarMallTest.ShadowFontlessTypeface.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.LEGACY)
public class AiChatAndCartTest {
    private final ScreenHarness h = new ScreenHarness();
    static final String CHAT = "/avg-portal-api/game/3/role/4/ai-chat";

    @Before
    public void setUp() throws Exception {
        h.start();
        UserInfo.setIsLogin(true);
        // the version NTAvg.init reads from the package; the default one marks a bad build
        com.netease.avg.sdk.manager.ClientInfoManager.mVersionCode = "2.8.70";
        // a crash on a worker thread fails the test here instead of ending the app's process
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { e.printStackTrace(); crashes.add(e); });
    }

    private Thread.UncaughtExceptionHandler crashHandler;
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() throws Exception {
        UserInfo.setIsLogin(false);
        com.netease.avg.a13.AppConfig.sUserBean = null;
        h.stop();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            h.settle();
            Thread.sleep(20);
        }
    }

    private Activity openChat() {
        h.routes.put(CHAT, ok("{\"firstChat\":0,\"list\":[{\"id\":\"R1\",\"msg\":\"你好呀\",\"tmst\":100}]}"));
        h.routes.put("/avg-portal-api/game/3/ai-chat/coin", ok("{\"gameAiCoin\":5,\"platformAiCoin\":5}"));
        h.routes.put("/avg-portal-api/user/real-name/authentication", ok("{\"certNum\":\"1***\"}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new AiChatPageFragment(3, 4, "", "小爱"));
        Activity a = h.startedFrom(host);
        ToastUtil.init(a);
        return a;
    }

    /** Opens the chat, shows the history, sends a message and shows the role's reply. */
    @Test
    public void chatSendsAMessageAndShowsTheReply() throws Exception {
        Activity a = openChat();
        ScreenHarness.assertShows(a.getWindow().getDecorView(), "你好呀");
        h.routes.put(CHAT + "/rsp", ok("{\"gameAiCoin\":4,\"platformAiCoin\":5,\"list\":[{\"id\":\"R9\",\"msg\":\"收到啦\"}]}"));
        // POST answers with the sent message's id
        h.routes.remove(CHAT);
        h.routes.put(CHAT, ok("\"U9\""));
        ((EditText) a.findViewById(R.id.edit_text)).setText("在吗");
        a.findViewById(R.id.send_reply).performClick();
        await(() -> ScreenHarness.showsText(a.getWindow().getDecorView(), "收到啦"));
        assertTrue(h.paths.toString(), h.requested("POST " + CHAT));
        ScreenHarness.assertShows(a.getWindow().getDecorView(), "在吗");
        ScreenHarness.assertShows(a.getWindow().getDecorView(), "收到啦");
    }

    static final String CART_ITEM = "{\"skuId\":51,\"spuId\":5,\"spuName\":\"星空头像\",\"skuName\":\"款一\",\"price\":30,\"status\":1,\"goodsType\":1}";

    /** Opens the cart from the mall as the program does and selects all its goods. */
    private Activity openCartAndSelectAll() {
        // a signed-in user's info, with coins for the cart
        com.netease.avg.a13.AppConfig.sUserBean = new com.netease.avg.a13.bean.UserInfoBean.DataBean();
        com.netease.avg.a13.AppConfig.sUserBean.setCoin(100);
        h.routes.put("/avg-portal-api/mall/user/watermark/*", ok("{\"accountId\":\"a1\",\"nickName\":\"我\"}"));
        h.routes.put("/avg-portal-api/mall/cart", ok("{\"totalSize\":1,\"list\":[" + CART_ITEM + "]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new AvatarShopCartFragment());
        Activity a = h.startedFrom(host);
        ToastUtil.init(a);
        ScreenHarness.assertShows(a.getWindow().getDecorView(), "星空头像");
        a.findViewById(R.id.cart_select_all_ll).performClick();
        h.settle();
        return a;
    }

    /** Buying the cart creates an order, polls its status and opens the success page once paid (status 0). */
    @Test
    public void buyingTheCartCreatesAnOrderAndOpensSuccessOncePaid() throws Exception {
        h.routes.put("/avg-portal-api/mall/order/cart/create", ok("{\"orderNo\":\"N7\"}"));
        h.routes.put("/avg-portal-api/pay/order/N7/status", ok("{\"status\":0}"));
        h.routes.put("/avg-portal-api/mall/order/confirm/N7", ok("{}"));
        Activity a = openCartAndSelectAll();
        a.findViewById(R.id.tv_confirm).performClick();
        await(() -> h.requested("GET /avg-portal-api/mall/order/confirm/N7"));
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/pay/order/N7/status"));
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/mall/order/confirm/N7"));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
    }

    /** A failed order (status 2) is cancelled, not confirmed. */
    @Test
    public void failedCartOrderIsCancelledNotConfirmed() throws Exception {
        h.routes.put("/avg-portal-api/mall/order/cart/create", ok("{\"orderNo\":\"N8\"}"));
        h.routes.put("/avg-portal-api/pay/order/N8/status", ok("{\"status\":2}"));
        Activity a = openCartAndSelectAll();
        a.findViewById(R.id.tv_confirm).performClick();
        await(() -> h.paths.stream().anyMatch(p -> p.contains("cancel")));
        assertTrue(h.paths.toString(), h.paths.stream().anyMatch(p -> p.contains("N8") && p.contains("cancel")));
        assertFalse(h.paths.toString(), h.requested("GET /avg-portal-api/mall/order/confirm/N8"));
    }

    /**
     * An order still unsettled (status 1) when the status poll gives up ends with the failure
     * toast and closes the loading dialog, which the user cannot close, so the cart is usable again.
     */
    @Test
    public void unsettledCartOrderClosesTheLoadingDialog() throws Exception {
        h.routes.put("/avg-portal-api/mall/order/cart/create", ok("{\"orderNo\":\"N9\"}"));
        h.routes.put("/avg-portal-api/pay/order/N9/status", ok("{\"status\":1}"));
        Activity a = openCartAndSelectAll();
        a.findViewById(R.id.tv_confirm).performClick();
        await(() -> "购买失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(loading), loading instanceof me.iwf.photopicker.widget.LoadingDialog);
        assertFalse(loading.isShowing());
    }

    /** In manage mode the confirm button removes the selected goods from the cart. */
    @Test
    public void manageModeRemovesTheSelectedGoods() throws Exception {
        h.routes.put("/avg-portal-api/mall/cart/remove", ok("null"));
        Activity a = openCartAndSelectAll();
        a.findViewById(R.id.tv_cart_manage).performClick();
        h.settle();
        a.findViewById(R.id.cart_select_all_ll).performClick();
        h.settle();
        a.findViewById(R.id.tv_confirm).performClick();
        await(() -> h.requested("POST /avg-portal-api/mall/cart/remove"));
        assertTrue(h.paths.toString(), h.requested("POST /avg-portal-api/mall/cart/remove"));
        assertFalse(h.paths.toString(), h.paths.stream().anyMatch(p -> p.contains("order")));
    }

    final List<Object> events = Collections.synchronizedList(new ArrayList<>());
    public class Events {
        @Subscribe public void on(FoucsUserEvent e) { events.add(e); }
    }

    /** Following a user PUTs user/focus; unfollowing asks first, then DELETEs; each tells the page. */
    @Test
    public void followThenUnfollowAUser() throws Exception {
        h.routes.put("/avg-portal-api/user/focus", ok("null"));
        Events sub = new Events();
        EventBus.getDefault().register(sub);
        try {
            Activity a = ScreenHarness.host();
            ToastUtil.init(a);
            List<String> results = new ArrayList<>();
            UserLikeManager.UserLikeManagerListener l = new UserLikeManager.UserLikeManagerListener() {
                @Override public void success(String m) { results.add("ok"); }
                @Override public void fail(String m) { results.add("fail"); }
            };
            UserLikeManager.getInstance().userFoucs(a, true, 42, l);
            await(() -> !results.isEmpty());
            assertTrue(h.paths.toString(), h.requested("PUT /avg-portal-api/user/focus"));
            assertEquals(1, ((FoucsUserEvent) events.get(0)).mStatus);

            h.settle();
            // taps within 300 ms of the last one are dropped (by the wall clock)
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
            Thread.sleep(350);
            UserLikeManager.getInstance().userFoucs(a, false, 42, l);
            h.settle();
            assertFalse(h.requested("DELETE /avg-portal-api/user/focus"));
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            await(() -> results.size() > 1);
            assertTrue(h.paths.toString(), h.requested("DELETE /avg-portal-api/user/focus"));
            assertEquals(42, ((FoucsUserEvent) events.get(1)).mId);
            assertEquals(0, ((FoucsUserEvent) events.get(1)).mStatus);
        } finally {
            EventBus.getDefault().unregister(sub);
        }
    }

    /** A failed cart request only tells the user (the app's crash handler is not reached). */
    @Test
    public void failedRemoveRequestOnlyToasts() throws Exception {
        h.routes.put("/avg-portal-api/mall/cart/remove", "HTTP 500");
        Activity a = openCartAndSelectAll();
        a.findViewById(R.id.tv_cart_manage).performClick();
        h.settle();
        a.findViewById(R.id.cart_select_all_ll).performClick();
        h.settle();
        a.findViewById(R.id.tv_confirm).performClick();
        await(() -> "请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        ScreenHarness.assertShows(a.getWindow().getDecorView(), "星空头像");
    }
}
