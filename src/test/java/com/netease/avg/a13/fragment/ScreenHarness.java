package com.netease.avg.a13.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.sdk.NTAvg;


import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

/**
 * Test harness: a MockWebServer on localhost answers the app's requests (the OkHttp clients of
 * both OkHttpManagers and Glide get an interceptor that sends every host there, so nothing leaves
 * the machine), and screens are opened the way the program opens them, through the activity A13FragmentManager starts.
 */
public class ScreenHarness {
    public static final String OK = "{\"state\":{\"code\":200000,\"message\":\"ok\"},\"data\":";

    public final MockWebServer server = new MockWebServer();
    /**
     * path -> body; a key ending in '*' matches a prefix, a key "path?name=value" only requests with
     * that query value (put it before the plain path). Unknown paths get 404, a body "HTTP n" code n.
     */
    public final Map<String, String> routes = new LinkedHashMap<>();
    public final List<String> paths = new ArrayList<>();
    /** path -> latch: a request for that path is answered once the latch is released */
    public final Map<String, CountDownLatch> held = new java.util.concurrent.ConcurrentHashMap<>();
    /** every request's URL, with its query */
    public final List<HttpUrl> urls = new ArrayList<>();
    public OkHttpClient client;

    public static String ok(String data) {
        return OK + data + "}";
    }

    public void start() throws Exception {
        if (System.getenv("SHOW_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                HttpUrl url = HttpUrl.parse("http://h" + request.getPath());
                String path = url.encodedPath();
                if (held.containsKey(path)) held.get(path).await(20, TimeUnit.SECONDS);
                synchronized (paths) {
                    paths.add(request.getMethod() + " " + path);
                    urls.add(url);
                }
                String body = null;
                synchronized (routes) {
                    for (Map.Entry<String, String> e : routes.entrySet()) {
                        String k = e.getKey();
                        String[] q = k.contains("?") ? k.substring(k.indexOf('?') + 1).split("=", 2) : null;
                        if (q != null) k = k.substring(0, k.indexOf('?'));
                        if (q != null && !q[1].equals(url.queryParameter(q[0]))) continue;
                        if (k.endsWith("*") ? path.startsWith(k.substring(0, k.length() - 1)) : path.equals(k)) {
                            body = e.getValue();
                            break;
                        }
                    }
                }
                if (body == null) return new MockResponse().setResponseCode(404);
                if (body.startsWith("HTTP ")) return new MockResponse().setResponseCode(Integer.parseInt(body.substring(5)));
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request r = chain.request();
                    HttpUrl u = r.url();
                    if (!u.host().equals(server.getHostName())) {
                        u = u.newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
                        r = r.newBuilder().url(u).build();
                    }
                    return chain.proceed(r);
                }).build();
        NTAvg.sOkHttpClient = client;
        com.netease.avg.sdk.net.OkHttpManager.init(client);
        Glide.get(org.robolectric.RuntimeEnvironment.getApplication()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        OkHttpManager.getInstance().mOkHttpClient = client;
        // the version the program reads from the package at start (ClientInfoManager.init); the
        // default one marks a bad build whose requests are dropped
        ClientInfoManager.mVersionCode = "2.8.70";
    }

    public void stop() throws Exception {
        settle();
        server.shutdown();
    }

    /** The values a query parameter took in the requests for this path, in order. */
    public List<String> queryValues(String path, String name) {
        List<String> out = new ArrayList<>();
        synchronized (paths) {
            for (HttpUrl u : urls) if (u.encodedPath().equals(path)) out.add(u.queryParameter(name));
        }
        return out;
    }

    public boolean requested(String methodAndPath) {
        synchronized (paths) {
            return paths.contains(methodAndPath);
        }
    }

    /**
     * Runs the main looper until no OkHttp call is in flight and the looper's clock has moved on a
     * further second (in 100 ms steps, so delayed loads start) without a new call. While a call is
     * in flight the clock stands still and only due tasks run (at most 20 s of real time).
     */
    public void settle() {
        Looper main = Looper.getMainLooper();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        int quiet = 0;
        while (quiet < 10 && System.nanoTime() < deadline) {
            if (client.dispatcher().runningCallsCount() > 0) {
                quiet = 0;
                shadowOf(main).idle();
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            shadowOf(main).idleFor(Duration.ofMillis(100));
            quiet++;
        }
    }

    /** Builds the activity the program just asked for from host, with its Intent, and settles. */
    public <T extends Activity> T startedFrom(Activity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started");
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen the program just asked for from host, has the system rebuild it (a rotation) and settles. */
    public Activity rebuiltFrom(Activity host) {
        return rebuiltFrom(host, null);
    }

    /** As rebuiltFrom(host), with the reader's step (such as a tapped tab) taken on the screen before it is rebuilt. */
    public Activity rebuiltFrom(Activity host, java.util.function.Consumer<Activity> step) {
        Intent next = shadowOf(host).getNextStartedActivity();
        try {
            org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            settle();
            if (step != null) {
                step.accept(c.get());
                settle();
            }
            c.recreate();
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Whether a shown TextView under v has exactly this text. */
    public static boolean showsText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (showsText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Scrolls every shown list under v to its end, as a reader would, and settles. */
    public void scrollToEnd(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0) {
                r.scrollToPosition(r.getAdapter().getItemCount() - 1);
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) scrollToEnd(g.getChildAt(i));
        }
        settle();
    }

    /** Fails, listing the texts on screen, unless a shown TextView under v has exactly this text. */
    public static void assertShows(View v, String text) {
        if (!showsText(v, text)) {
            StringBuilder sb = new StringBuilder();
            texts(v, sb);
            throw new AssertionError("\"" + text + "\" not shown; shown: " + sb);
        }
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(v.isShown() ? "" : "(hidden)").append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v;
            sb.append("<list ").append(r.getAdapter() == null ? -1 : r.getAdapter().getItemCount())
                    .append(" items, ").append(r.getChildCount()).append(" rows, ").append(r.getWidth()).append('x').append(r.getHeight())
                    .append(r.isShown() ? "" : " hidden").append("> ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }
}
