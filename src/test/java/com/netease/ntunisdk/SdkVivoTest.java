/*
 * Runs the vivo channel plug-in under Robolectric. setUp creates a FragmentActivity, takes the
 * channel that SdkMgr holds and registers callbacks that record login and order results as strings
 * in mResults. Each test drives a login or an order check and compares the recorded list. The two
 * tests that reach the vivo SDK idle the main looper before asserting, while the two payInfo
 * failure tests assert straight after the call. The last test checks that privacy consent given
 * through ProtocolManager reaches VivoUnionSDK.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.SdkMgr;
import com.netease.ntunisdk.external.protocol.ProtocolManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The vivo channel plug-in as the UniSDK attaches it when the app's first activity is created. */
@RunWith(RobolectricTestRunner.class)
public class SdkVivoTest {
    private final List<String> mResults = new ArrayList<>();
    private SdkBase mChannel;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume; the channel is read only
        // after that.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        mChannel = SdkMgr.getInst().getChannelSdk();
        SdkMgr.getInst().setCallbacks(new SdkMgr.Callbacks() {
            @Override
            public void onFinishInit(int code) {
            }

            @Override
            public void onLoginDone(int code) {
                // Recorded as login:<code>, so tests compare the list's toString, e.g. [login:1].
                mResults.add("login:" + code);
            }

            @Override
            public void onLogoutDone(int code) {
            }

            @Override
            public void onOrderCheckDone(OrderInfo orderInfo) {
                // Recorded as order:<status>:<reason>, e.g. order:3:payInfo is empty.
                mResults.add("order:" + orderInfo.getOrderStatus() + ":" + orderInfo.getOrderErrReason());
            }

            @Override
            public void onExitDone() {
            }

            @Override
            public void onExtendFuncCall(String json) {
            }
        });
    }

    @After
    public void tearDown() {
        // Clearing the callbacks stops this test's listener, and its mResults, from receiving
        // calls made during a later test.
        SdkMgr.getInst().setCallbacks(null);
    }

    @Test
    public void vivoLoginIsCancelledAndLeavesNoSession() {
        assertTrue(mChannel instanceof SdkVivo);
        mChannel.login();
        ShadowLooper.idleMainLooper();

        // Exactly one login result, with code 1, and no session left afterwards.
        assertEquals("[login:1]", mResults.toString());
        // not_login and an empty uid are the values that stand for no session here.
        assertEquals("not_login", mChannel.getLoginSession());
        assertEquals("", mChannel.getLoginUid());
    }

    @Test
    public void vivoOrderIsNotPaid() {
        OrderInfo order = new OrderInfo("coins_60");
        // The pay data travels in the order's etc field as JSON with appId, cpOrderNumber,
        // productName and orderAmount.
        order.setOrderEtc("{\"appId\":\"app\",\"cpOrderNumber\":\"cp-1\",\"productName\":\"60\",\"orderAmount\":\"600\"}");
        SdkMgr.getInst().ntCheckOrder(order);
        ShadowLooper.idleMainLooper();

        // Status 11 with reason "pay cancel" is the outcome this setup gives for an order that
        // reaches the pay SDK.
        assertEquals("[order:11:pay cancel]", mResults.toString());
    }

    @Test
    public void orderWithoutPayInfoFailsWithoutCallingThePaySdk() {
        // No etc field is set. Because the assertion follows with no looper idle, this result must
        // be delivered before ntCheckOrder returns.
        SdkMgr.getInst().ntCheckOrder(new OrderInfo("coins_60"));

        assertEquals("[order:3:payInfo is empty]", mResults.toString());
    }

    @Test
    public void orderWithUnreadablePayInfoFails() {
        OrderInfo order = new OrderInfo("coins_60");
        // "cp-1" is not JSON, so reading the payInfo fails, and status 3 comes back with a parse
        // error instead of the empty-payInfo reason.
        order.setOrderEtc("cp-1");
        SdkMgr.getInst().ntCheckOrder(order);

        assertEquals("[order:3:payInfo parse error]", mResults.toString());
    }

    @Test
    public void privacyAgreedAfterStartReachesTheVivoSdk() {
        // The vivo SDK is already initialised by the time setUp ends, before any consent is given.
        assertTrue(VivoUnionSDK.isInitedForTest());
        // Finishes the protocol flow with 1, which the next assertion expects the vivo SDK to see
        // as agreement.
        ProtocolManager.getInstance().finishForTest(1);

        assertTrue(VivoUnionSDK.isPrivacyAgreedForTest());
    }
}
