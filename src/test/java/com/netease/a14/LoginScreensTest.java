/*
 * Drives the SDK's login, registration, account, captcha and payment screens under Robolectric
 * against a local MockWebServer, and checks what the screens show, which requests they send and
 * what reaches the host's callbacks. setUp installs a shared OkHttpClient whose interceptor sends
 * every request to the local server and whose executor runs calls inline, so most tests can click
 * and assert at once. answerOnOkHttpThreads swaps in a threaded dispatcher for the tests that poll
 * instead. Each test sets a server dispatcher, opens a screen through a static entry point, then
 * follows each started intent by building that activity and idling the main looper; tearDown
 * destroys the screens and resets the shared client and static SDK fields so tests don't leak into
 * each other.
 */
package com.netease.a14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.a14.activity.LoginMainActivity;
import com.netease.a14.activity.UserCenterActivity;
import com.netease.a14.activity.WxTestActivity;
import com.netease.a14.bean.CreateOrderParam;
import com.netease.a14.bean.LoginCallbackBean;
import com.netease.a14.callback.LoginCallback;
import com.netease.a14.event.OrderCheckDone;
import com.netease.a14.fragment.AccountBindFragment2;
import com.netease.a14.fragment.ChangePhoneFragment;
import com.netease.a14.fragment.ChangePhonePwFragment;
import com.netease.a14.fragment.CheckNumFragment;
import com.netease.a14.fragment.DeletePhoneFragment;
import com.netease.a14.fragment.MainLoginFragment;
import com.netease.a14.fragment.PlatformAgreeFragment;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.avg.a13.manager.RechargeManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.AESUtil;
import com.netease.nis.captcha.Captcha;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account SDK's login and pay screens, opened the way the app opens them (AVG.*). */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * Started in setUp and shut down in tearDown; each test installs its own dispatcher to choose
     * the answer for each path.
     */
    private MockWebServer mServer;
    /**
     * Holds one entry per login callback, either "success:id:sessionId" or "error:message". It is
     * synchronized because callbacks can arrive on OkHttp's threads once answerOnOkHttpThreads is
     * in use.
     */
    private final List<String> mAnswers = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A plain resumed FragmentActivity that launches the first SDK screen of each test; the
     * intents it starts are read through its shadow.
     */
    private FragmentActivity mHost;
    /**
     * Every controller registered through opened(), in opening order, so tearDown can destroy them
     * all.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    /**
     * Captured when JUnit builds the test instance, before any test body runs, so tearDown can put
     * the static version code back.
     */
    private final String mVersion = ClientInfoManager.mVersionCode;

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start();
        // the host app hands its OkHttpClient to the SDK (NTAvg.sOkHttpClient); this one sends every
        // *.example request to the local server and runs calls on the calling thread
        final HttpUrl local = mServer.url("/");
        NTAvg.sOkHttpClient = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(new DirectExecutor()))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl url = request.url().newBuilder().scheme("http").host(local.host()).port(local.port()).build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                }).build();
        // Clears the cached manager so no instance left from an earlier test is reused with that
        // test's client.
        resetStatic(OkHttpManager.class, "sInstance");
        // setup() takes the activity through create, start and resume, so screens launched from it
        // start from a resumed host.
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AVG.init(mHost);
        ClientInfoManager.init(mHost); // as NTAvg.init does at the host's start
    }

    /** The screens a test opens are destroyed after it, so none stays subscribed to the EventBus. */
    private <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        // Registers the controller for teardown and returns it unchanged, so calls can be chained
        // onto it.
        mOpened.add(controller);
        return controller;
    }

    @After
    public void tearDown() throws Exception {
        // Each screen goes through pause, stop and destroy in that order, as the system would run
        // them.
        for (ActivityController<?> controller : mOpened) {
            controller.pause().stop().destroy();
        }
        // The server is shut down only after the screens are gone.
        mServer.shutdown();
        // no client of the app's other network layers may keep this test's client
        for (Class<?> manager : new Class<?>[] {OkHttpManager.class, com.netease.avg.a13.net.OkHttpManager.class,
                com.netease.avg.sdk.net.OkHttpManager.class, com.netease.a13.net.OkHttpManager.class}) {
            // Each listed class must declare both sInstance and mOkHttpClient, or getDeclaredField
            // throws and the teardown fails.
            Field instance = manager.getDeclaredField("sInstance");
            instance.setAccessible(true);
            Object current = instance.get(null);
            Field client = manager.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            // An instance is cleared only when it holds this test's client, and instances holding
            // any other client are left in place. This check has to run before sOkHttpClient is
            // nulled below, because the comparison is against it.
            if (current != null && client.get(current) == NTAvg.sOkHttpClient) {
                instance.set(null, null);
            }
        }
        NTAvg.sOkHttpClient = null;
        // Removes the callback that some tests assign directly, so the next test starts without
        // one.
        AVG.mLoginCallback = null;
        ClientInfoManager.mVersionCode = mVersion;
    }

    /**
     * Records each result into mAnswers. onSuccess reads getData() without a null check, so a
     * success bean without data would throw inside the callback. For example, data
     * {"id":77,"sessionId":"s-77"} is recorded as "success:77:s-77"; init and onActivityResult do
     * nothing.
     */
    private LoginCallback recordingCallback() {
        return new LoginCallback() {
            @Override
            public void onSuccess(LoginCallbackBean loginBean) {
                mAnswers.add("success:" + loginBean.getData().getId() + ":" + loginBean.getData().getSessionId());
            }

            @Override
            public void onError(String errorMsg) {
                mAnswers.add("error:" + errorMsg);
            }

            @Override
            public void init(Activity activity) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }
        };
    }

    /** AVG.showLoginView1 → LoginMainActivity hosting MainLoginFragment with its fields. */
    private ActivityController<LoginMainActivity> openLogin() {
        AVG.showLoginView1(mHost, "device-1", recordingCallback());
        // getNextStartedActivity pops the intent, so a later call sees the next one. It returns
        // null if nothing was started, which makes the assertion below throw.
        Intent next = shadowOf(mHost).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the started intent itself, so it receives the extras the entry
        // point put there.
        ActivityController<LoginMainActivity> controller = opened(Robolectric.buildActivity(LoginMainActivity.class, next)).setup();
        // Runs the work posted to the main looper during startup before the test reads the views.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private View view(Activity activity, String name) {
        // Resolves the id from its resource name at run time through CommomUtil, then looks it up
        // in the activity's view tree.
        return activity.findViewById(CommomUtil.getIdResourceId(activity, name));
    }

    /**
     * The order matters: the terms box is ticked after both fields are filled and before the
     * button is tapped. Without the tick no request is sent, as
     * loginIsNotSentWithoutTermsOrWithABadNumberOrShortPassword shows. The final idle runs any
     * posted result handling.
     */
    private void fillAndSubmit(LoginMainActivity login, String phone, String password) {
        ((EditText) view(login, "phone_edit")).setText(phone);
        ((EditText) view(login, "password_edit")).setText(password);
        view(login, "check_box1").performClick();
        view(login, "get_next").performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginScreenOpensWithItsFields() {
        LoginMainActivity login = openLogin().get();
        // MainLoginFragment sits in the login screen's "container", while the other SDK screens
        // use "container1".
        MainLoginFragment fragment = (MainLoginFragment) login.getSupportFragmentManager()
                .findFragmentById(CommomUtil.getIdResourceId(login, "container"));
        assertNotNull(fragment.getView());
        assertTrue(view(login, "phone_edit") instanceof EditText);
        assertTrue(view(login, "password_edit") instanceof EditText);
        assertFalse("login stays disabled until both fields are filled", view(login, "get_next").isClickable());
        // The register entry must be visible, because the registration test clicks it.
        assertEquals(View.VISIBLE, view(login, "register").getVisibility());
    }

    @Test
    public void phoneLoginSignsInThroughTheSdkServer() throws Exception {
        // Only the sign-in path is answered, and every other path gets a 404. The Set-Cookie
        // header carries the token the assertions look for below.
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/a13-sdk-api/signin")) {
                    return new MockResponse().addHeader("Set-Cookie", "A13_TOKEN=t1")
                            .setBody("{\"state\":{\"code\":200000,\"message\":\"\"},\"data\":{\"id\":77,\"sessionId\":\"s-77\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        LoginMainActivity login = openLogin().get();
        fillAndSubmit(login, "13800000000", "secret1");

        // Exactly one callback answer arrived, carrying the id and sessionId from the server's
        // body.
        assertEquals(Collections.singletonList("success:77:s-77"), mAnswers);
        assertEquals("77", TextInfoUtil.getID());
        assertTrue(TextInfoUtil.getA13Token().contains("A13_TOKEN=t1"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeringByPhoneWithTheSmsCodeSignsInAndClosesTheLoginFlow() throws Exception {
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The SMS request is answered first, then the registration request that completes
                // the sign-in.
                if (request.getPath().startsWith("/a13-sdk-api/mobile/sms")) {
                    return new MockResponse().setBody("{\"state\":{\"code\":200000},\"data\":{\"requestId\":\"r-1\"}}");
                }
                if (request.getPath().startsWith("/a13-sdk-api/account/mobile/register")) {
                    return new MockResponse().addHeader("Set-Cookie", "A13_TOKEN=t2")
                            .setBody("{\"state\":{\"code\":200000},\"data\":{\"id\":88,\"sessionId\":\"s-88\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        LoginMainActivity login = openLogin().get();
        view(login, "register").performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        // Registration opens in an A13SdkFragmentActivity built from the intent that the login
        // screen started.
        A13SdkFragmentActivity register = opened(Robolectric.buildActivity(A13SdkFragmentActivity.class, toRegister)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) view(register, "phone_edit")).setText("13800000001");
        ((EditText) view(register, "password_edit")).setText("secret2");       // the terms come ticked here
        // Requests the SMS code. Its answer leads the register screen to start the code-entry
        // screen read below.
        view(register, "get_key").performClick();
        ShadowLooper.idleMainLooper();

        Intent toCode = shadowOf(register).getNextStartedActivity();          // the SMS was sent: enter the code
        A13SdkFragmentActivity code = opened(Robolectric.buildActivity(A13SdkFragmentActivity.class, toCode)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) view(code, "num_edit")).setText("123456");
        view(code, "get_next").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("success:88:s-88"), mAnswers);
        assertTrue(TextInfoUtil.getA13Token().contains("A13_TOKEN=t2"));
        assertEquals(LoginMainActivity.RESULT_CLOSE, shadowOf(code).getResultCode());
        // Robolectric does not carry results between separately built controllers, so they are
        // passed back by hand. The code screen's result goes to register, and register's own
        // result then goes to login, letting each screen react and finish.
        shadowOf(register).receiveResult(toCode, LoginMainActivity.RESULT_CLOSE, null);
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertTrue(code.isFinishing() && register.isFinishing() && login.isFinishing());
    }

    /** Answers each path prefix with its body, and runs the calls on OkHttp's own threads as the app does. */
    private void answerOnOkHttpThreads(final String... pathsAndBodies) throws Exception {
        // The arguments come in path/body pairs. For example, ("/a13-sdk-api/mobile/sms", body) is
        // checked at i = 0 and answered with index 1. A matching path at the last index of an
        // odd-length list would read past the end.
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < pathsAndBodies.length; i += 2) {
                    if (request.getPath().startsWith(pathsAndBodies[i])) {
                        return new MockResponse().setBody(pathsAndBodies[i + 1]);
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // A default Dispatcher runs calls on OkHttp's own thread pool. newBuilder keeps the
        // redirecting interceptor and replaces only the inline executor.
        NTAvg.sOkHttpClient = NTAvg.sOkHttpClient.newBuilder().dispatcher(new Dispatcher()).build();
        // Drops the cached manager so it is not reused with the inline client set up earlier.
        resetStatic(OkHttpManager.class, "sInstance");
    }

    /** Waits for the screen that {@code from} opens next, opens it and returns its page. */
    private Fragment nextPage(Activity from) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, which is about 5 seconds. Each round idles the
        // main looper so an answer posted back from an OkHttp thread can be handled and start the
        // next screen.
        for (int i = 0; i < 500 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Pops the intent that was only peeked at above, so the next wait looks for a new one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        A13SdkFragmentActivity screen = opened(Robolectric.buildActivity(A13SdkFragmentActivity.class, next)).setup().get();
        ShadowLooper.idleMainLooper();
        // SDK screens host their page in "container1".
        return screen.getSupportFragmentManager().findFragmentById(CommomUtil.getIdResourceId(screen, "container1"));
    }

    private View view(Fragment page, String name) {
        return view(page.getActivity(), name);
    }

    /** Registering by phone: the SMS code screen opens after the server sent the code. */
    @Test
    public void registeringByPhoneOpensTheSmsCodeScreen() throws Exception {
        answerOnOkHttpThreads("/a13-sdk-api/mobile/sms", "{\"state\":{\"code\":200000},\"data\":{\"requestId\":\"r-1\"}}");
        LoginMainActivity login = openLogin().get();
        view(login, "register").performClick();
        Fragment register = nextPage(login);
        ((EditText) view(register, "phone_edit")).setText("13800000001");
        ((EditText) view(register, "password_edit")).setText("secret2");
        view(register, "get_key").performClick();
        // The SMS answer must lead to the code-entry page.
        assertTrue(nextPage(register.getActivity()) instanceof CheckNumFragment);
    }

    /** Changing the phone: the old number's code screen, then the new number's, each after the server's yes. */
    @Test
    public void changingThePhoneOpensItsCodeScreens() throws Exception {
        // Two pairs are given: one for the SMS sends and one for the mobile change.
        answerOnOkHttpThreads("/a13-sdk-api/mobile/sms", "{\"state\":{\"code\":200000},\"data\":{\"requestId\":\"r-2\"}}",
                "/a13-sdk-api/account/modifyMobile", "{\"state\":{\"code\":200000}}");
        // Stores a user id before the account screens open.
        TextInfoUtil.setID("77");
        A13SdkFragmentManager.getInstance().startActivity(mHost, new AccountBindFragment2("13800000000"));
        Fragment bound = nextPage(mHost);
        view(bound, "change_phone").performClick();
        Fragment oldCode = nextPage(bound.getActivity());
        assertTrue(oldCode instanceof ChangePhoneFragment);
        ((EditText) view(oldCode, "num_edit")).setText("123456");
        // Submitting the old number's code must open the page for the new number.
        view(oldCode, "get_next").performClick();
        Fragment newNumber = nextPage(oldCode.getActivity());
        ((EditText) view(newNumber, "phone_edit")).setText("13800000002");
        view(newNumber, "get_next").performClick();
        // The new number's SMS must lead to the code-entry page again.
        assertTrue(nextPage(newNumber.getActivity()) instanceof CheckNumFragment);
    }

    /** Opens the page as the SDK does, has the system rebuild its screen (a rotation) and returns the rebuilt page. */
    private Fragment rebuilt(Fragment page) {
        A13SdkFragmentManager.getInstance().startActivity(mHost, page);
        ActivityController<A13SdkFragmentActivity> screen = opened(Robolectric.buildActivity(A13SdkFragmentActivity.class,
                shadowOf(mHost).getNextStartedActivity())).setup();
        // recreate destroys the activity and builds it again as a configuration change does. The
        // page found afterwards is the one the fragment manager restores, not the object passed
        // in, so it shows its values only if it kept them across the rebuild.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        return screen.get().getSupportFragmentManager().findFragmentById(CommomUtil.getIdResourceId(screen.get(), "container1"));
    }

    @Test
    public void aRebuiltBoundAccountScreenStillShowsItsPhone() {
        Fragment page = rebuilt(new AccountBindFragment2("13800000000"));
        // The expected text is built with the same getMobileString call, so the test does not
        // depend on how the number is masked.
        assertEquals("电话号码：" + CommomUtil.getMobileString("13800000000", true),
                ((TextView) view(page, "phone_number")).getText().toString());
    }

    @Test
    public void aRebuiltPasswordChangeScreenStillShowsItsPhone() {
        Fragment page = rebuilt(new ChangePhonePwFragment("13800000000"));
        assertEquals("你的手机号：" + CommomUtil.getMobileString("13800000000", true),
                ((TextView) view(page, "text")).getText().toString());
    }

    @Test
    public void aRebuiltAgreementScreenStillLoadsItsPage() {
        Fragment page = rebuilt(new PlatformAgreeFragment(1));
        // The restored agreement page must still load its URL into the web view.
        assertEquals("https://platform.example/eula_1.0.0.html", shadowOf((WebView) view(page, "web_view")).getLastLoadedUrl());
    }

    @Test
    public void theA13CopiesOfTheseScreensKeepTheirValuesWhenRebuilt() {
        // The same three checks run on the a13 copies of the screens; only the agreement host
        // differs.
        String shown = CommomUtil.getMobileString("13800000000", true);
        assertEquals("电话号码：" + shown, ((TextView) view(rebuilt(
                new com.netease.a13.fragment.AccountBindFragment2("13800000000")), "phone_number")).getText().toString());
        assertEquals("你的手机号：" + shown, ((TextView) view(rebuilt(
                new com.netease.a13.fragment.ChangePhonePwFragment("13800000000")), "text")).getText().toString());
        assertEquals("https://avg.example/eula_1.0.0.html", shadowOf((WebView) view(rebuilt(
                new com.netease.a13.fragment.PlatformAgreeFragment(1)), "web_view")).getLastLoadedUrl());
    }

    @Test
    public void captchaDemandWithTheStandInCaptchaLeavesTheUserSignedOut() throws Exception {
        // Sign-in is answered with a captcha demand (code 505001) and no data.
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/a13-sdk-api/signin")) {
                    return new MockResponse().setBody("{\"state\":{\"code\":505001,\"message\":\"need captcha\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        LoginMainActivity login = openLogin().get();
        fillAndSubmit(login, "13800000000", "secret1");

        assertTrue("the stand-in captcha is closed unsolved: no answer, no retry", mAnswers.isEmpty());
        // Exactly one sign-in request reached the server, so the demand was not followed by a
        // resend.
        assertEquals(1, countRequests("/a13-sdk-api/signin"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aSignInAnswerThatIsNoJsonFailsTheSignInInsteadOfCrashing() throws Exception {
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets an HTML body, so parsing the sign-in answer as JSON fails.
                return new MockResponse().setBody("<html>busy</html>");
            }
        });
        LoginMainActivity login = openLogin().get();
        fillAndSubmit(login, "13800000000", "secret1");

        // The latest toast must carry the SDK's failure message, and no callback answer or finish
        // may follow.
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(mAnswers.isEmpty());
        assertFalse(login.isFinishing());
    }

    /** Answers the path's first request with a captcha demand and the next ones with {@code then}; keeps the bodies. */
    private List<String> captchaFirst(final String path, final String then) {
        // Records every request in arrival order, for any path, as "METHOD path body".
        final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For example, "POST /a13-sdk-api/account/mobile/password {...}". Reading the body
                // consumes it, and it is kept only in this list.
                bodies.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith(path)) {
                    // bodies.size() == 1 holds only for the first request of any path. If a
                    // request to another path came first, the captcha answer would be used up on
                    // that one. Later matching requests get the then body.
                    return new MockResponse().setBody(bodies.size() == 1
                            ? "{\"state\":{\"code\":505003,\"message\":\"need captcha\"}}" : then);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        return bodies;
    }

    /** Solves every captcha with {@code validate} while the page's button is tapped. */
    private void tapWithCaptchaSolved(Fragment page, String validate) {
        // Every captcha shown during the tap is solved with this value. The finally block clears
        // it so later tests start with none set.
        Captcha.setValidateForTest(validate);
        try {
            view(page, "get_next").performClick();
            // Ten idles let the chain of posted steps run in turn: the captcha result, the resend
            // and the handling of its answer.
            for (int i = 0; i < 10; i++) {
                ShadowLooper.idleMainLooper();
            }
        } finally {
            Captcha.setValidateForTest(null);
        }
    }

    /** The decrypted parameters of the request sent again after the captcha. */
    private static String sentAgain(List<String> requests) {
        // The second recorded request is the one sent again, so at least two requests must have
        // been recorded.
        String again = requests.get(1);
        // The JSON body starts at the first '{' after the method and path. Its reqParam string is
        // decrypted with AESUtil, giving the parameter text the assertions search.
        return AESUtil.aes128Decode(JsonParser.parseString(again.substring(again.indexOf('{')))
                .getAsJsonObject().get("reqParam").getAsString());
    }

    @Test
    public void aCaptchaDemandedByTheDeletionCheckRepeatsTheCheckAndDeletesNothing() throws Exception {
        // The first authentication request gets the captcha demand, and the second gets a
        // deleteToken.
        List<String> requests = captchaFirst("/avg-portal-api/user/sdk/authentication",
                "{\"state\":{\"code\":200000},\"data\":{\"deleteToken\":\"dt-1\"}}");
        TextInfoUtil.setID("77");
        // The callback is set directly because this screen is opened without showLoginView1.
        AVG.mLoginCallback = recordingCallback();
        A13SdkFragmentManager.getInstance().startActivity(mHost, new DeletePhoneFragment("13800000000"));
        Fragment page = nextPage(mHost);
        ((EditText) view(page, "password_edit")).setText("secret1");
        tapWithCaptchaSolved(page, "v-1");

        // Exactly the original check and its repeat were sent, with no deletion request after
        // them.
        assertEquals(2, requests.size());
        for (String request : requests) {
            // Each request is a POST to the authentication path, so no other endpoint was called.
            assertTrue(request, request.startsWith("POST /avg-portal-api/user/sdk/authentication"));
        }
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void aPasswordResetSentAgainAfterTheCaptchaCarriesItsAnswer() throws Exception {
        List<String> requests = captchaFirst("/a13-sdk-api/account/mobile/password",
                "{\"state\":{\"code\":200000},\"data\":{\"id\":90,\"sessionId\":\"s-90\"}}");
        // The code-entry page is opened directly with its request id, phone and new password,
        // without the registration flow.
        A13SdkFragmentManager.getInstance().startActivity(mHost, new CheckNumFragment(1, 2, "r-3", "13800000000", "secret3"));
        Fragment page = nextPage(mHost);
        ((EditText) view(page, "num_edit")).setText("123456");
        tapWithCaptchaSolved(page, "v-2");

        assertEquals(2, requests.size());
        String sent = sentAgain(requests);
        // The resent parameters must carry the captcha answer under "validate".
        assertTrue(sent, sent.contains("\"validate\":\"v-2\""));
        // The stored id comes from the second answer's data.id of 90.
        assertEquals("90", TextInfoUtil.getID());
    }

    @Test
    public void loginIsNotSentWithoutTermsOrWithABadNumberOrShortPassword() throws Exception {
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        LoginMainActivity login = openLogin().get();
        ((EditText) view(login, "phone_edit")).setText("13800000000");
        ((EditText) view(login, "password_edit")).setText("secret1");
        view(login, "get_next").performClick();          // terms not ticked
        view(login, "check_box1").performClick();
        ((EditText) view(login, "phone_edit")).setText("1380000");
        view(login, "get_next").performClick();          // 7 digits for +86
        ((EditText) view(login, "phone_edit")).setText("13800000000");
        ((EditText) view(login, "password_edit")).setText("12345");
        view(login, "get_next").performClick();          // password under 6
        ShadowLooper.idleMainLooper();

        // None of the three rejected submissions reached the server.
        assertEquals(0, mServer.getRequestCount());
        assertTrue(mAnswers.isEmpty());
    }

    @Test
    public void thirdPartySignInsInTheAccountCentreAreCancelled() throws Exception {
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The "?" limits the match to the account query itself, so any path under
                // /account/ gets a 404.
                if (request.getPath().startsWith("/a13-sdk-api/account?")) {
                    return new MockResponse().setBody("{\"state\":{\"code\":200000},\"data\":{\"registMethod\":\"2\",\"mobile\":\"13800000000\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        AVG.showUserCenter(mHost);
        Intent next = shadowOf(mHost).getNextStartedActivity();
        UserCenterActivity centre = opened(Robolectric.buildActivity(UserCenterActivity.class, next)).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = (ViewGroup) view(centre, "other_layout");
        assertEquals(4, rows.getChildCount());                 // WeChat, QQ, Weibo, e-mail

        rows.getChildAt(0).performClick();                     // WeChat: no client installed
        rows.getChildAt(1).performClick();                     // QQ stand-in: cancelled
        rows.getChildAt(2).performClick();                     // Weibo stand-in: cancelled
        ShadowLooper.idleMainLooper();

        // The login type stays 0 because none of the three sign-ins went through.
        assertEquals(0, AVG.mLoginType);
        assertEquals("only the account was loaded, nothing was bound", 1, mServer.getRequestCount());
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayAnswersNotPaidAndTheAppsPayCallbackSeesIt() throws Exception {
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/avg-portal-api/charge/goods/order")) {
                    return new MockResponse().setBody("{\"state\":{\"code\":200000},\"data\":{\"gas3OrderId\":\"g-9\"}}");
                }
                if (request.getPath().startsWith("/a13-sdk-api/order")) {
                    return new MockResponse().setBody("{\"state\":{\"code\":200000},\"data\":{\"id\":5,\"orderInfo\":\"order-5\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Collects the OrderCheckDone events the payment posts through the default EventBus.
        OrderResults results = new OrderResults();
        EventBus.getDefault().register(results);
        try {
            AVG.createOrder("goods-1", 1, 4, "alipay", "app", 6f, new ArrayList<CreateOrderParam.ProductListBean>(),
                    new CreateOrderParam.ClientInfo(), RechargeManager.sTestCallBack);
            // PayTask runs on its own thread and answers through AVG's handler on the main looper
            for (int i = 0; i < 500 && results.done.isEmpty(); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // Unregistering in finally keeps a failed test from leaving the subscriber on the
            // shared EventBus.
            EventBus.getDefault().unregister(results);
        }
        // Exactly one event arrived, and it reported the order as not paid.
        assertEquals(Collections.singletonList(false), results.done);
        // takeRequest returns requests in arrival order, so the goods order comes first and the
        // SDK order second.
        assertTrue(mServer.takeRequest().getPath().startsWith("/avg-portal-api/charge/goods/order"));
        String order = mServer.takeRequest().getBody().readUtf8();   // the bill carries the gas3 order and Alipay
        // The SDK order's body must carry the gas3OrderId from the first answer, which shows that
        // the two requests are chained.
        assertTrue(order, order.contains("\"gas3OrderId\":\"g-9\"") && order.contains("\"payMethod\":\"alipay\""));
    }

    @Test
    public void weChatPayOpensTheOrdersPayPageInAWebView() throws Exception {
        mServer.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/avg-portal-api/charge/goods/order")) {
                    return new MockResponse().setBody("{\"state\":{\"code\":200000},\"data\":{\"gas3OrderId\":\"g-10\"}}");
                }
                if (request.getPath().startsWith("/a13-sdk-api/order")) {
                    // orderInfo here is a URL, which the pay screen then loads.
                    return new MockResponse().setBody("{\"state\":{\"code\":200000},\"data\":{\"id\":6,\"orderInfo\":\"https://pay.example/h5?order=6\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        AVG.createOrder("goods-1", 1, 5, "wxpay", "h5", 6f, new ArrayList<CreateOrderParam.ProductListBean>(),
                new CreateOrderParam.ClientInfo(), RechargeManager.sTestCallBack);

        Intent next = shadowOf(mHost).getNextStartedActivity();
        assertEquals(WxTestActivity.class.getName(), next.getComponent().getClassName());
        // The orderId extra is the id 6 from the order answer.
        assertEquals(6, next.getIntExtra("orderId", 0));
        WxTestActivity pay = opened(Robolectric.buildActivity(WxTestActivity.class, next)).setup().get();
        WebView page = (WebView) view(pay, "webView");
        // The page loads the orderInfo URL exactly as the server sent it.
        assertEquals("https://pay.example/h5?order=6", shadowOf(page).getLastLoadedUrl());
        assertFalse("nothing is reported paid while the pay page is open", pay.isFinishing());
    }

    @Test
    public void aPhoneChangeSentAgainAfterTheCaptchaCarriesItsAnswer() throws Exception {
        List<String> requests = captchaFirst("/a13-sdk-api/account/modifyMobile", "{\"state\":{\"code\":200000}}");
        TextInfoUtil.setID("77");
        // This constructor opens the code page for a new phone number, with request id "r-4" and
        // an empty last argument.
        A13SdkFragmentManager.getInstance().startActivity(mHost, new CheckNumFragment(3, "r-4", "13800000002", ""));
        Fragment page = nextPage(mHost);
        ((EditText) view(page, "num_edit")).setText("123456");
        tapWithCaptchaSolved(page, "v-3");

        assertEquals(2, requests.size());
        String sent = sentAgain(requests);
        assertTrue(sent, sent.contains("\"validate\":\"v-3\""));
        // After the resent change succeeds, the page closes.
        assertTrue(page.getActivity().isFinishing());
    }

    public static class OrderResults {
        public final List<Boolean> done = Collections.synchronizedList(new ArrayList<Boolean>());

        @Subscribe
        public void onEvent(OrderCheckDone event) {
            // Records the event's paid flag, so false means the order check found it unpaid.
            done.add(event.mOrderCheck);
        }
    }

    /**
     * Takes every recorded request from the server and counts those whose path starts with prefix.
     * takeRequest blocks when the queue is empty, so this relies on no request having been taken
     * earlier in the test.
     */
    private int countRequests(String prefix) throws InterruptedException {
        int count = 0;
        for (int i = mServer.getRequestCount(); i > 0; i--) {
            if (mServer.takeRequest().getPath().startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Sets the named static field to null through reflection. It throws NoSuchFieldException if
     * the class does not declare the field.
     */
    private static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs each OkHttp call on the thread that enqueued it, so the answers arrive before enqueue returns. */
    private static class DirectExecutor extends AbstractExecutorService {
        @Override
        public void execute(Runnable command) {
            // Runs the call at once on the thread that submitted it, which is the one that called
            // enqueue.
            command.run();
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }
}
