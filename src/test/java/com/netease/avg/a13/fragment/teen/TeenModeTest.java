/*
 * Drives the teen-mode screens and the youth lock dialog against a local HTTP server, with
 * Robolectric's paused main looper. Each test puts canned replies into answers before it clicks,
 * and reads paths afterwards to see which requests went out. Static teen state, the teen-mode
 * preference and the dialog counter are reset before and after every test, so no test inherits
 * another's teen status. Because the looper is paused, posted work runs only when idle() is
 * called, which is why each click is followed by idle().
 */
package com.netease.avg.a13.fragment.teen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.a14.AVG;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.RechargeManagerTest;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.PreferenceUtil;
import com.netease.avg.sdk.view.YouthAuthDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Teen mode and its lock: the teen status that sign-in brings, turning the mode on
 * with a password, turning it off, and the youth lock dialog that only the server's teen/unlock
 * answer opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TeenModeTest {
    /**
     * A body fragment without outer braces, so tests can wrap it: "{" + OK + "}" gives a full
     * reply with code 200000, and "{" + OK + ",\"data\":{...}}" adds a data object beside it.
     */
    static final String OK = "\"state\":{\"code\":200000,\"message\":\"\"}";
    /**
     * A complete refusal reply; the close test expects its message, "wrong password", to come back
     * as the toast text.
     */
    static final String WRONG = "{\"state\":{\"code\":540001,\"message\":\"wrong password\"}}";

    /**
     * Filled by each test before the action that sends the request; a reply added later is not
     * seen by requests already made.
     */
    final Map<String, String> answers = new LinkedHashMap<>();
    /**
     * Synchronized because requests can be recorded off the main thread; assertions search its
     * toString() for method and path text such as "POST /api/teen/close".
     */
    final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    final List<TeenStatusChangeEvent> events = Collections.synchronizedList(new ArrayList<TeenStatusChangeEvent>());
    MockWebServer server;
    Activity activity;

    /**
     * Non-static so each received event lands in this test instance's events list.
     */
    public class Events {
        @Subscribe public void on(TeenStatusChangeEvent e) { events.add(e); }
    }
    final Events subscriber = new Events();

    @Before
    public void setUp() throws Exception {
        // The server is handed the same answers and paths objects, so later changes to answers
        // reach it without restarting it.
        server = RechargeManagerTest.serve(answers, paths);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextInfoUtil.init(activity);
        AppTokenUtil.init(activity);
        PreferenceUtil.init(activity);
        ToastUtil.init(activity);
        // Teen status, the stored teen mode and the dialog-showing counter are static, so they are
        // cleared here to start each test with teen mode off.
        AVG.sTeenStatus = 0;
        PreferenceUtil.setTeenMode(0);
        YouthAuthDialog.sActivityDialogShowing = 0;
        // Registered per test and unregistered in tearDown, so the default bus never delivers into
        // a finished test instance.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        UserInfo.setIsLogin(false);
        AVG.sTeenStatus = 0;
        PreferenceUtil.setTeenMode(0);
        RechargeManagerTest.unserve(server);
    }

    /**
     * Runs every task queued on the paused main looper, including callbacks posted from network
     * replies.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a page as the app does (A13FragmentManager.startActivity) and returns its activity. */
    FragmentActivity open(Fragment fragment) {
        // startActivity only records an Intent on the launching activity's shadow; the host
        // activity is built by hand from that same Intent below.
        A13FragmentManager.getInstance().startActivity(activity, fragment);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        @SuppressWarnings("unchecked")
        Class<? extends FragmentActivity> c = (Class<? extends FragmentActivity>) classOf(next);
        FragmentActivity host = Robolectric.buildActivity(c, next).setup().get();
        // Lets posted fragment transactions finish so the caller can use fragment.getView() right
        // away.
        idle();
        return host;
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a test failure that keeps the cause.
            throw new AssertionError(e);
        }
    }

    static void typePassword(View root, String words) {
        // The password widget is a compound view, so the EditText is looked up inside the
        // pass_word view; for a dialog the root passed in is its decor view.
        EditText edit = root.findViewById(R.id.pass_word).findViewById(R.id.edit);
        edit.setText(words);
    }

    /** Job: the sign-in reply carries teenStatus, which turns teen mode on without a lock dialog. */
    @Test
    public void signInBringsTeenStatus() {
        TextInfoUtil.setID("1001");
        TextInfoUtil.setSessionId("session-1");
        answers.put("session/signin", "{" + OK + ",\"data\":{\"id\":7,\"userName\":\"u\",\"teenStatus\":1}}");
        // A one-element array lets the lambda store the login result.
        final boolean[] signedIn = {false};

        LoginManager.getInstance().login(activity, success -> signedIn[0] = success, 0);
        idle();

        assertTrue(paths.toString(), signedIn[0]);
        assertEquals(1, AVG.sTeenStatus);
        assertEquals(1, PreferenceUtil.getTeenMode());
        // Only the last event is checked, since other teen events may be posted before it.
        assertEquals(1, events.get(events.size() - 1).mType);
        // Sign-in must raise the status without putting up the lock dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof YouthAuthDialog);
    }

    /** Job: turning teen mode on; the second entry must match, and the server's answer decides. */
    @Test
    public void openTeenModeWithMatchingPassword() {
        TeenSurePasswordFragment page = new TeenSurePasswordFragment("1234");
        FragmentActivity host = open(page);
        View root = page.getView();

        // "4321" differs from the "1234" the page was built with, so the mismatch toast must
        // appear and no teen/open request may be sent; no answer exists for it yet either.
        typePassword(root, "4321");
        root.findViewById(R.id.next).performClick();
        idle();
        assertEquals("输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(paths.toString(), paths.toString().contains("teen/open"));

        answers.put("teen/open", "{" + OK + "}");
        typePassword(root, "1234");
        root.findViewById(R.id.next).performClick();
        idle();
        assertTrue(paths.toString(), paths.toString().contains("POST /avg-portal-api/teen/open"));
        assertEquals("青少年模式开启成功", ShadowToast.getTextOfLatestToast());
        // On success the page starts the next activity from its own host, not from the test's
        // activity.
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent() != null);
    }

    /** As in the app, the teen/open answer comes on OkHttp's own thread, and the teen info page opens from there. */
    @Test
    public void openTeenModeOpensTheInfoPage() throws Exception {
        // A fresh Dispatcher makes enqueued calls run on OkHttp's own worker threads, so the reply
        // reaches the page off the main thread as in the app.
        com.netease.avg.a13.net.OkHttpManager.getInstance().mOkHttpClient =
                NTAvg.sOkHttpClient.newBuilder().dispatcher(new okhttp3.Dispatcher()).build();
        answers.put("teen/open", "{" + OK + "}");
        TeenSurePasswordFragment page = new TeenSurePasswordFragment("1234");
        FragmentActivity host = open(page);
        typePassword(page.getView(), "1234");
        page.getView().findViewById(R.id.next).performClick();
        // Polls for up to 500 × 10 ms = 5 s, idling each round so work posted from the OkHttp
        // thread runs; peek leaves the Intent in place for the assertion below.
        for (int i = 0; i < 500 && shadowOf(host).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(shadowOf(host).getNextStartedActivity());
        assertTrue(A13FragmentManager.getCurrentFragment() instanceof TeenInfoFragment);
    }

    /** Job: turning teen mode off with a password the server refuses leaves the page open. */
    @Test
    public void closeTeenModeRefusedKeepsPage() {
        answers.put("teen/close", WRONG);
        TeenCloseFragment page = new TeenCloseFragment();
        open(page);

        typePassword(page.getView(), "1111");
        page.getView().findViewById(R.id.next).performClick();
        idle();

        // The expected path has the /api prefix, unlike teen/open's /avg-portal-api prefix in the
        // earlier test.
        assertTrue(paths.toString(), paths.toString().contains("POST /api/teen/close"));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // A refused password must leave the fragment attached to its host.
        assertTrue(page.isAdded());
    }

    /** The youth lock stays up on a refused password; only the server's OK on teen/unlock lifts it. */
    @Test
    public void youthLockOpensOnlyOnServerOk() {
        // Counts calls to the listener's result(), which should happen only once the lock is
        // lifted.
        final int[] results = {0};
        YouthAuthDialog dialog = new YouthAuthDialog(activity, 1, "", new YouthAuthDialog.Listener() {
            @Override public void result(int type) { results[0]++; }
            @Override public void findPassword() { }
        });
        dialog.show();
        idle();

        answers.put("teen/unlock", WRONG);
        typePassword(dialog.getWindow().getDecorView(), "1111");
        dialog.findViewById(R.id.next).performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals(0, results[0]);

        answers.put("teen/unlock", "{" + OK + "}");
        // The field still holds "1111" from the first try, so only the server's answer differs
        // between the two clicks.
        dialog.findViewById(R.id.next).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, results[0]);
    }
}
