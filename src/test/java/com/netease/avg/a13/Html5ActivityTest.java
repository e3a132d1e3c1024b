/*
 * Robolectric tests that run Html5Activity and the router's H5PageFragment through their real
 * lifecycles and inspect each page's WebView through ShadowWebView. Each activity is built by
 * buildHtml5 from the url and from extras, and the main looper is idled afterwards. The WebView is
 * found by walking the view tree, and the AVG_BRIDGE interface is called by reflection on whatever
 * object the page registered. setUp starts the app, clears the current fragment and rewinds
 * CommonUtil's open timestamps, so every test sees a first tap. The share and image tests sleep
 * and idle in turn, because fetching and SDK work finish on other threads.
 */
package com.netease.avg.a13;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.UrlRouterTest;
import com.netease.avg.a13.util.UrlRouterTest.LocalServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The in-app web pages: Html5Activity (started with the extras url/from) and the usual
 * H5PageFragment the router opens, with the AVG_BRIDGE interface their pages call.
 */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    /**
     * Every activity built by buildHtml5 loads this URL. The load test compares it with the
     * shadow's last loaded URL, and the share tests pass it to the bridge as the shared link.
     */
    private static final String PAGE = "https://portal.example/campaign/20240101/index.html";

    /**
     * The launched app screen returned by startApp. It is the context for Html5Activity intents,
     * the package manager that install writes to, and the activity whose started intents the
     * router test reads.
     */
    private Activity main;
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        main = UrlRouterTest.startApp();
        // Starts with no current fragment, so the link test can treat a null result as proof that
        // no native screen opened.
        A13FragmentManager.setCurrentFragment(null);
        // openUrl drops a link within 1 s / 500 ms of the last one; each test is a fresh tap
        for (String name : new String[]{"sLastClickTime", "sLastUrlOpenTime"}) {
            Field f = CommonUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            // The fields are not public, so they are written by reflection. A value of -100000
            // puts the last open about 100 s in the past, well beyond both the 1 s and 500 ms
            // gaps.
            f.set(null, -100000L);
        }
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    // ---- one test per job ----

    @Test
    public void webPageLoadsTheUrlWithTheBridge() {
        Html5Activity page = openHtml5(0);
        ShadowWebView web = shadowOf(webView(page));
        assertEquals(PAGE, web.getLastLoadedUrl());
        // Only the suffix is checked, so the rest of the user agent string is free to vary.
        assertTrue(webView(page).getSettings().getUserAgentString().endsWith(";AvgAndroid"));
        assertNotNull(web.getJavascriptInterface("AVG_BRIDGE"));
    }

    @Test
    public void bridgeAnswersAvgGetAppInfo() throws Exception {
        Html5Activity page = openHtml5(0);
        JsonObject info = appInfo(shadowOf(webView(page)).getJavascriptInterface("AVG_BRIDGE"));
        assertEquals("2.8.70", info.get("appVersion").getAsString());
        assertEquals(AppConfig.APP_CHANNEL, info.get("appChannel").getAsString());
        // Only the key's presence is checked; its value is not compared.
        assertTrue(info.has("deviceId"));
    }

    // ---- rules and branches of the pages ----

    @Test
    public void openedFromAGamePageHidesTheMoreButton() {
        // A from value of 1 hides the more button. Every other test passes 0, which keeps the
        // button the share tests click to open the panel.
        Html5Activity page = openHtml5(1);
        assertEquals(View.GONE, page.findViewById(R.id.ic_more).getVisibility());
    }

    @Test
    public void appLinkInsideThePageOpensTheNativeScreenOtherLinksStayInThePage() throws Exception {
        Html5Activity page = openHtml5(0);
        WebView view = webView(page);
        android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
        // A false return lets the WebView load an ordinary link itself, and the unchanged null
        // fragment shows that no native screen was opened.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://news.example/next"));
        assertNull(A13FragmentManager.getCurrentFragment());
        // The same host with a game detail path is taken over: the method returns true and the
        // router opens GameDetailFragment.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://portal.example/game/detail/7"));
        Fragment f = A13FragmentManager.getCurrentFragment();
        assertTrue(f instanceof GameDetailFragment);
        // The page's next started activity is also checked, and must be ShareActivity.
        assertEquals(ShareActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routerWebPageLoadsInTheFragmentAndItsBridgeAnswersWithClientInfo() throws Exception {
        // openUrl does not open the page in place; it starts an activity. That intent is then used
        // to build the host, the same way the system would.
        CommonUtil.openUrl(main, "https://news.example/notice.html", 0, null);
        Intent open = shadowOf(main).getNextStartedActivity();
        A13FragmentActivity host = Robolectric.buildActivity(A13FragmentActivity.class, open).setup().get();
        // Runs the pending fragment commit and any posted loads before the current fragment is
        // read.
        idle();
        H5PageFragment fragment = (H5PageFragment) A13FragmentManager.getCurrentFragment();
        assertTrue(fragment.isAdded());
        WebView view = findWebView(fragment.getView());
        assertEquals("https://news.example/notice.html", shadowOf(view).getLastLoadedUrl());
        JsonObject info = appInfo(shadowOf(view).getJavascriptInterface("AVG_BRIDGE"));
        assertEquals("2.8.70", info.get("appVersion").getAsString());
        // Unlike the activity's bridge, this bridge is also required to report a clientInfo string
        // that names the OS.
        assertTrue(info.get("clientInfo").getAsString().contains("os_name=android"));
    }

    // ---- sharing from the page ----

    @Test
    public void sharePanelToWechatWithoutWechatOnlySaysSo() {
        Html5Activity page = openHtml5(0);
        clickInSharePanel(page, R.id.wx);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // share stays true because no share began. The next tests read a false value as the sign
        // that the share reached the SDK.
        assertTrue(page.share);
    }

    @Test
    public void sharePanelToWechatGoesThroughTheOpenSdkAndTellsThePageOnReturn() {
        // Registers a package under that name, so the app finds the client installed.
        install("com.tencent.mm");
        ActivityController<Html5Activity> c = buildHtml5(0);
        Html5Activity page = c.get();
        clickInSharePanel(page, R.id.wx);
        assertFalse("the share did not reach the WeChat SDK", page.share);
        // Pausing and then resuming is how the test returns from the other app. The success result
        // is checked only after that resume.
        c.pause().resume();
        // The result reaches the page as a javascript: URL that the WebView loads, so the last
        // loaded URL is the callback.
        assertEquals("javascript:AVGJSBridge.avgShareResult(true)", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void pageShareToWeiboIsAnsweredCancelledWhenTheClientReturns() throws Exception {
        install("com.sina.weibo");
        ActivityController<Html5Activity> c = buildHtml5(0);
        Html5Activity page = c.get();
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("AVG_BRIDGE");
        // The bridge call takes the target name first and PAGE as the link. The last argument is
        // the image URL, which is empty here.
        bridge.getClass().getMethod("avgShowSharePanel", String.class, String.class, String.class,
                String.class, String.class).invoke(bridge, "Weibo", "t", "d", PAGE, "");
        // the share image is looked up by Glide on its own threads first
        for (int i = 0; i < 100 && page.share; i++) {
            // Waits at most 100 × 50 ms = 5 s, idling after each sleep so that work posted back to
            // the main thread runs.
            Thread.sleep(50);
            idle();
        }
        assertFalse("the share did not reach the Weibo SDK", page.share);
        // Delivering a new intent is how this client's return is simulated. That return is
        // answered with false.
        c.newIntent(new Intent());
        assertEquals("javascript:AVGJSBridge.avgShareResult(false)", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void pageShareToQqIsAnsweredCancelledByTheQqStandIn() throws Exception {
        Html5Activity page = openHtml5(0);
        // the page's share image, served on this machine
        okhttp3.mockwebserver.MockWebServer images = new okhttp3.mockwebserver.MockWebServer();
        // A single queued response is enough, because the test expects exactly one fetch of the
        // share image.
        images.enqueue(new okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new okio.Buffer().write(android.util.Base64.decode(PNG_1X1, 0))));
        images.start();
        try {
            Object bridge = shadowOf(webView(page)).getJavascriptInterface("AVG_BRIDGE");
            bridge.getClass().getMethod("avgShowSharePanel", String.class, String.class, String.class,
                    String.class, String.class).invoke(bridge, "QQFriend", "t", "d", PAGE, images.url("/share.png").toString());
            String answer = "javascript:AVGJSBridge.avgShareResult(false)";
            // Polls for up to 5 s until the cancel callback becomes the last loaded URL.
            for (int i = 0; i < 100 && !answer.equals(shadowOf(webView(page)).getLastLoadedUrl()); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(answer, shadowOf(webView(page)).getLastLoadedUrl());
            // The image is not fetched at the plain path. The app adds a processing query, and
            // only its prefix is checked.
            assertTrue(images.takeRequest().getPath().startsWith("/share.png?fop=imageView/2/w/200"));
        } finally {
            images.shutdown();
        }
    }

    /**
     * Base64 bytes that the QQ test decodes with flags 0 and serves as image/png.
     */
    private static final String PNG_1X1 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    // ---- helpers ----

    private Html5Activity openHtml5(int from) {
        // For tests that need only the activity, not control over its lifecycle.
        return buildHtml5(from).get();
    }

    private ActivityController<Html5Activity> buildHtml5(int from) {
        Intent intent = new Intent(main, Html5Activity.class);
        intent.putExtra("url", PAGE);
        intent.putExtra("from", from);
        // setup() runs the activity through create, start and resume until it is visible, so the
        // WebView has already been given the URL.
        ActivityController<Html5Activity> c = Robolectric.buildActivity(Html5Activity.class, intent).setup();
        idle();
        return c;
    }

    private void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.signatures = new Signature[]{new Signature("3082")};
        shadowOf(main.getPackageManager()).installPackage(app);
    }

    /**
     * Opens the panel through the more button, requires the latest popup to be showing, clicks the
     * target, then requires the panel to be dismissed.
     */
    private static void clickInSharePanel(Html5Activity page, int id) {
        page.findViewById(R.id.ic_more).performClick();
        idle();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(id).performClick();
        idle();
        assertFalse(panel.isShowing());
    }

    private static WebView webView(Activity page) {
        return findWebView(page.getWindow().getDecorView());
    }

    /**
     * A depth-first search in child order that returns the first WebView it finds, or null if the
     * tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static JsonObject appInfo(Object bridge) throws Exception {
        assertNotNull(bridge);
        Method m = bridge.getClass().getMethod("avgGetAppInfo");
        // The bridge returns a JSON string, which is parsed into an object so fields can be read
        // by name.
        return JsonParser.parseString((String) m.invoke(bridge)).getAsJsonObject();
    }

    private static void idle() {
        // Runs every task due on the main looper at the current clock. Delayed tasks that are not
        // yet due stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second long press on another image saves that image, not the first one again. */
    @Test
    public void savingALongPressedImageSavesThatImage() throws Exception {
        Html5Activity page = openHtml5(0);
        WebView view = webView(page);
        // the page's images, served on this machine
        okhttp3.mockwebserver.MockWebServer images = new okhttp3.mockwebserver.MockWebServer();
        images.start();
        try {
            for (String image : new String[]{"/first.png", "/second.png"}) {
                // Each image request is answered with a 404. The test checks only which path was
                // requested, and the two responses are queued in order.
                images.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(404));
                // The hit test result has to point at the current image before the long press,
                // because the press acts on it.
                shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(
                        WebView.HitTestResult.IMAGE_TYPE, images.url(image).toString()));
                // the long press as the view hands it on (the stand-in WebView answers performLongClick itself)
                assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
                PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                // Clicking save in the latest popup should fetch exactly the image that was just
                // pressed.
                panel.getContentView().findViewById(R.id.save_pic).performClick();
                okhttp3.mockwebserver.RecordedRequest fetched = images.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
                // takeRequest returns null after 5 s with no request. Comparing its path, or null,
                // makes a missing fetch fail with a clear message.
                assertEquals(image, fetched == null ? null : fetched.getPath());
            }
        } finally {
            images.shutdown();
        }
    }
}
