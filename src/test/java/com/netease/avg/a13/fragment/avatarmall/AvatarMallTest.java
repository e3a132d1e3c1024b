/*
 * Robolectric tests drive the avatar mall detail screen and the watermark info screen through a
 * ScreenHarness whose routes give canned server answers. Each test then checks the recorded
 * requests, the dialogs shown and the BuyAvatarSuccessEvent posts. setUp starts the harness, signs
 * the user in, registers the subscriber and installs the spu, watermark-info and order-create
 * answers. A test overrides or adds routes before it opens a screen. The buy helper opens the
 * detail, taps buy, then taps buy again in the dialog. tearDown undoes the login, the user bean
 * and the registration, so no test leaks state into the next.
 */
package com.netease.avg.a13.fragment.avatarmall;

import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.EditText;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.event.BuyAvatarSuccessEvent;
import com.netease.avg.a13.fragment.ScreenHarness;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The avatar mall: a goods detail from the server, buying one with in-app coins
 * (order create, then the pay-order status poll); the goods count as bought only when the server
 * says the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AvatarMallTest.ShadowFontlessTypeface.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AvatarMallTest {
    /**
     * The tree ships no assets (the price font MiSans-Regular-base.ttf is missing), so the font
     * the screens load from assets falls back to the default one here.
     */
    @Implements(Typeface.class)
    public static class ShadowFontlessTypeface extends ShadowLegacyTypeface {
        /**
         * Every asset path resolves to the platform default face, so a screen that loads a font by
         * path still builds and lays out.
         */
        @Implementation
        protected static Typeface createFromAsset(AssetManager mgr, String path) {
            return Typeface.DEFAULT;
        }
    }

    private final ScreenHarness h = new ScreenHarness();
    /**
     * Synchronized because the subscriber may run on whichever thread posts the event while await
     * polls the list from the test thread.
     */
    final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * Non-static, so each handler writes into this test instance's events list.
     */
    public class Events {
        @Subscribe public void on(BuyAvatarSuccessEvent e) { events.add(e); }
    }
    /**
     * One instance, because EventBus unregister must receive the same object that register did.
     */
    final Events subscriber = new Events();

    /**
     * Goods 5 has one sku, id 51, priced 30 and not yet purchased, plus a default watermark
     * already owned. The tests watch that sku's isPurchased flag. The price of 30 against a
     * balance of 29 is what sends tooFewCoinsOpensRecharge to recharge.
     */
    static final String SPU = "{\"id\":5,\"name\":\"星空头像\",\"goodsType\":1,\"leftTime\":0,"
            + "\"skuList\":[{\"id\":51,\"name\":\"款一\",\"price\":30,\"goodsType\":1,\"isPurchased\":0}],"
            + "\"watermarkList\":[{\"id\":8,\"name\":\"默认\",\"isDefault\":1,\"isPurchased\":1,\"spuId\":5}]}";

    @Before
    public void setUp() throws Exception {
        h.start();
        UserInfo.setIsLogin(true);
        EventBus.getDefault().register(subscriber);
        h.routes.put("/avg-portal-api/mall/spu/5", ok(SPU));
        h.routes.put("/avg-portal-api/mall/user/watermark/info", ok("{\"accountId\":\"a1\",\"nickName\":\"我\"}"));
        // payOrderId 777 from this answer is the id the status poll asks about, so every status
        // route below is keyed on 777.
        h.routes.put("/avg-portal-api/mall/order/create", ok("{\"payOrderId\":777}"));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        // UserInfo and AppConfig hold static state; without this reset, a later test would start
        // signed in with this test's user.
        UserInfo.setIsLogin(false);
        AppConfig.sUserBean = null;
        h.stop();
    }

    /**
     * Runs up to 150 rounds of settle plus 20 ms, about 3 s of sleep, and returns quietly on
     * timeout. A timeout therefore shows up as the caller's next assertion failing.
     */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            h.settle();
            Thread.sleep(20);
        }
    }

    /**
     * Set by buy() so tooFewCoinsOpensRecharge can ask the detail activity for its next started
     * intent.
     */
    private Activity mScreen;

    /** Opens the detail as the mall list does, taps buy, then buy in the dialog. */
    private BuyAvatarDialog buy() throws Exception {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new AvatarMallDetailFragment(5, false, -1));
        // startedFrom returns the activity that the launch from host created.
        Activity a = h.startedFrom(host);
        ToastUtil.init(a);
        mScreen = a;
        a.findViewById(R.id.btn_buy_avatar).performClick();
        // Settling first lets the click's posted work run, so the latest dialog is the one it
        // opened.
        h.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(d), d instanceof BuyAvatarDialog);
        h.settle();
        // The page button and the dialog button share the id btn_buy_avatar, so this lookup must
        // go through the dialog.
        d.findViewById(R.id.btn_buy_avatar).performClick();
        return (BuyAvatarDialog) d;
    }

    @Test
    public void buyingCreatesAnOrderAndGrantsItOncePaid() throws Exception {
        // Status 1 answers as paid. It must be routed before buy(), because the poll follows the
        // dialog click.
        h.routes.put("/avg-portal-api/pay/order/777/status", ok("{\"status\":1}"));
        BuyAvatarDialog d = buy();
        await(() -> !events.isEmpty());
        assertTrue(h.paths.toString(), h.requested("POST /avg-portal-api/mall/order/create"));
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/pay/order/777/status"));
        assertEquals(1, events.size());
        // The dialog's current sku goes from 0 in SPU to 1 only after the paid status.
        assertEquals(1, d.getMCurrentSkuBean().isPurchased());
    }

    /** An order the server reports failed (status 3) is not granted: the fail dialog shows. */
    @Test
    public void failedOrderIsNotGranted() throws Exception {
        h.routes.put("/avg-portal-api/pay/order/777/status", ok("{\"status\":3}"));
        BuyAvatarDialog d = buy();
        await(() -> ShadowDialog.getLatestDialog() instanceof AvatarPayFailDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AvatarPayFailDialog);
        assertTrue(events.isEmpty());
        // The flag stays at the 0 from SPU.
        assertEquals(0, d.getMCurrentSkuBean().isPurchased());
    }

    /**
     * The watermark info page: switching from a stored QQ account to the own account sends the
     * user's own id and name as type 1, not blank values over the stored info.
     */
    @Test
    public void ownAccountWatermarkSendsTheUsersIdAndName() throws Exception {
        // The PUT body must carry this id as the string "42" and this name.
        AppConfig.sUserBean = new UserInfoBean.DataBean();
        AppConfig.sUserBean.setId(42);
        AppConfig.sUserBean.setUserName("小明");
        h.routes.put("/avg-portal-api/mall/user/watermark/info",
                ok("{\"accountType\":2,\"accountId\":\"q1\",\"nickName\":\"qq\"}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new ModifyWaterMaskInfoFragment());
        Activity a = h.startedFrom(host);
        ToastUtil.init(a);
        // Waiting until the stored account's id q1 is on screen ensures the loaded info is in
        // place before the radio switch.
        await(() -> "q1".equals(((EditText) a.findViewById(R.id.third_et_uid)).getText().toString()));

        a.findViewById(R.id.ll_radio_yiciyuan).performClick();
        a.findViewById(R.id.btn_confirm).performClick();
        await(() -> h.requested("PUT /avg-portal-api/mall/user/watermark/info"));

        String body = null;
        // Drains every recorded request, each with up to 1 s wait, and keeps the last PUT body.
        // The loop ends when takeRequest times out and returns null.
        for (RecordedRequest r; (r = h.server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if ("PUT".equals(r.getMethod())) body = r.getBody().readUtf8();
        }
        assertNotNull(h.paths.toString(), body);
        assertTrue(body, body.contains("\"accountType\":1"));
        assertTrue(body, body.contains("\"accountId\":\"42\""));
        assertTrue(body, body.contains("\"nickName\":\"小明\""));
    }

    /** Too few coins opens recharge instead of creating an order. */
    @Test
    public void tooFewCoinsOpensRecharge() throws Exception {
        AppConfig.sUserBean = new UserInfoBean.DataBean();
        // 29 coins is one short of the sku price of 30 in SPU.
        AppConfig.sUserBean.setCoin(29);
        buy();
        h.settle();
        // The recharge screen is started from the detail activity, not the host, so its intent is
        // read from mScreen.
        android.content.Intent next = Shadows.shadowOf(mScreen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(h.paths.toString(), h.requested("POST /avg-portal-api/mall/order/create"));
    }
}
