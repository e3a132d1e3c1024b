package com.netease.avg.a13.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.server.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The host's part, and no more: starts the app under Robolectric as a phone would (the manifest's
 * Application, the MAIN/LAUNCHER activity, each activity and service the app starts, built with its
 * Intent; a back stack; the main looper running), against the local stand-in of its server
 * (stubs/com/netease/avg/server/LocalServer), then runs the steps of a text file and writes what is on
 * screen after each. Run by `mvn -B -Pstart test` (see README); system properties:
 * start.data (the server's data folder), start.steps (the steps file), start.out (the output folder),
 * native.lib.dir (the app's native library folder), start.screen (the screen, as Robolectric's qualifiers).
 */
@RunWith(Launcher.Host.class)
public class Launcher {

    /** Robolectric with its native graphics where it has them (not on Linux on Arm), so that screens can be drawn. */
    public static class Host extends RobolectricTestRunner {
        static final boolean DRAWS = !(System.getProperty("os.name").startsWith("Linux")
                && System.getProperty("os.arch").matches("aarch64|arm.*"));

        static {
            if (DRAWS) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** An activity of the back stack, with what started it. */
    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Entry> mStack = new ArrayDeque<>();
    private final Map<String, ServiceController<? extends Service>> mServices = new HashMap<>();
    private final StringBuilder mNotes = new StringBuilder();
    private Application mApp;
    private LocalServer mServer;
    private OkHttpClient mClient;
    private File mOut;
    private int mStartId;
    private int mToasts;

    @Test
    public void start() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        mOut = new File(System.getProperty("start.out", "target/start"));
        File[] old = mOut.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        mOut.mkdirs();
        List<String> steps = Files.readAllLines(new File(System.getProperty("start.steps")).toPath(), StandardCharsets.UTF_8);
        mServer = new LocalServer(new File(System.getProperty("start.data")), new File(mOut, "requests.log"));
        int port = mServer.start();
        serveLocally(port);
        phone();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(mApp.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo launcher = mApp.getPackageManager().resolveActivity(launch, 0);
        launch.setComponent(new ComponentName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        startActivity(launch, -1);
        settle(1);
        write(0, "start");

        int n = 0;
        for (String line : steps) {
            String step = line.trim();
            if (step.isEmpty() || step.startsWith("#")) {
                continue;
            }
            n++;
            run(step);
            write(n, step);
        }
        mServer.stop();
    }

    // ---- the host: what a phone gives ----

    /**
     * Points every host the app's clients call at the local server: the OkHttp managers' client (the
     * app's own, with its interceptors, and the player SDK's seam NTAvg.sOkHttpClient, which the other
     * managers take), every HttpURLConnection (the downloader, Glide and Fresco until the app swaps in
     * its client) and, for any other client, the default proxy, so nothing leaves the machine.
     */
    private void serveLocally(int port) throws IOException {
        String local = "127.0.0.1";
        OkHttpManager http = OkHttpManager.getInstance();
        mClient = http.mOkHttpClient.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (!url.host().equals(local)) {
                url = url.newBuilder().scheme("http").host(local).port(port).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        http.mOkHttpClient = mClient;
        NTAvg.sOkHttpClient = mClient;

        // made before the factory, so that it keeps the JDK's own http handler
        URL server = new URL("http", local, port, "/");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null
                : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return new URL(server, u.getFile()).openConnection(Proxy.NO_PROXY);
                    }
                });
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(local.equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(local, port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    /** The screen, a native library folder, free storage and a connected network, as on a phone. */
    private void phone() {
        RuntimeEnvironment.setQualifiers(System.getProperty("start.screen", "w360dp-h760dp"));
        File nativeLibs = new File(System.getProperty("native.lib.dir", "target/native-libs"));
        nativeLibs.mkdirs();
        mApp.getApplicationInfo().nativeLibraryDir = nativeLibs.getAbsolutePath();
        // 16 GB, half of it free
        ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private Entry top() {
        return mStack.peekFirst();
    }

    /** Builds the activity an Intent asks for, as the system does, over the one on top. */
    private void startActivity(Intent intent, int requestCode) throws Exception {
        PackageManager pm = mApp.getPackageManager();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo r = pm.resolveActivity(intent, 0);
            if (r == null) {
                note("no activity here for " + intent);
                return;
            }
            component = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        ActivityInfo info;
        try {
            info = pm.getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            note("no activity here for " + intent);
            return;
        }
        Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!mStack.isEmpty()) {
                destroy(mStack.pop());
            }
        }
        for (Entry e : mStack) {
            boolean single = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || e == top() && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            if (e.activity().getClass() == cls && single) {
                while (top() != e) {
                    destroy(mStack.pop());
                }
                uncover(e, () -> e.controller.newIntent(intent));
                return;
            }
        }
        Entry below = top();
        if (below != null) {
            below.controller.pause();
        }
        mStack.push(new Entry(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        if (below != null) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Shows an activity on top again: restart (or pause), the given delivery (a result, a new Intent), resume. */
    private void uncover(Entry e, Runnable delivery) {
        if (e.stopped) {
            e.controller.restart();
            e.stopped = false;
        } else {
            e.controller.pause();
        }
        delivery.run();
        e.controller.resume();
    }

    /** Takes a finishing activity off the stack; the one below it gets its result and comes back. */
    private void close(Entry e) {
        boolean wasTop = e == top();
        mStack.remove(e);
        if (!e.stopped) {
            e.controller.pause();
        }
        Entry below = top();
        if (wasTop && below != null) {
            ShadowActivity finished = shadowOf(e.activity());
            uncover(below, () -> {
                if (e.requestCode >= 0) {
                    shadowOf(below.activity()).receiveResult(e.intent, finished.getResultCode(), finished.getResultIntent());
                }
            });
        }
        if (!e.stopped) {
            e.controller.stop();
        }
        e.controller.destroy();
    }

    /** Ends an activity that a new task or a brought-back one clears away. */
    private static void destroy(Entry e) {
        if (!e.stopped) {
            e.controller.pause().stop();
        }
        e.controller.destroy();
    }

    /** Starts what the app asked for since the last look: activities, services; takes finished activities off. */
    private boolean host() throws Exception {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while (top() != null && (next = shadowOf(top().activity()).getNextStartedActivityForResult()) != null) {
            startActivity(next.intent, next.requestCode);
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(mApp).getNextStartedService()) != null) {
            ComponentName c = service.getComponent();
            if (c == null || !c.getPackageName().equals(mApp.getPackageName())) {
                note("no service here for " + service);
                continue;
            }
            ServiceController<? extends Service> s = mServices.get(c.getClassName());
            if (s == null) {
                s = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), service).create();
                mServices.put(c.getClassName(), s);
            }
            s.withIntent(service).startCommand(0, ++mStartId);
        }
        for (Entry e : new ArrayList<>(mStack)) {
            if (e.activity().isFinishing()) {
                close(e);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Runs the main looper, and the host, until no request is in flight and a further second (at least
     * the given seconds) has passed without one, on the looper's clock and the wall clock alike: a 100 ms
     * step of the looper's clock takes at least 100 ms of real time, as on a phone (the app's tap guards
     * read System.currentTimeMillis). The looper's clock stands still while a request is in flight (at
     * most 30 s of real time beyond the given seconds).
     */
    private void settle(int seconds) throws Exception {
        Looper main = Looper.getMainLooper();
        long deadline = System.nanoTime() + Duration.ofSeconds(30 + seconds).toNanos();
        int quiet = 0;
        while (quiet < Math.max(10, seconds * 10) && System.nanoTime() < deadline) {
            shadowOf(main).idle();
            if (host() || mServer.inFlight() > 0 || mClient.dispatcher().runningCallsCount() > 0) {
                quiet = 0;
                Thread.sleep(5);
                continue;
            }
            long step = System.nanoTime();
            shadowOf(main).idleFor(Duration.ofMillis(100));
            // a frame, as a phone draws them: what moves as it is drawn (a pager's scroll) moves on
            if (top() != null && !windows().isEmpty()) {
                draw(windows());
            }
            Thread.sleep(Math.max(0, 100 - Duration.ofNanos(System.nanoTime() - step).toMillis()));
            quiet++;
        }
    }

    // ---- the steps ----

    private void run(String step) throws Exception {
        String[] words = step.split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "tap": {
                View v = find(arg);
                tap(v);
                settle(1);
                break;
            }
            case "type": {
                String[] idAndText = arg.split("\\s+", 2);
                EditText field = textField(step, idAndText[0]);
                field.requestFocus();
                field.setText(idAndText.length > 1 ? idAndText[1] : "");
                field.setSelection(field.length());
                settle(1);
                break;
            }
            case "enter": {
                EditText field = textField(step, arg);
                field.requestFocus();
                field.onEditorAction(editorAction(field));
                settle(1);
                break;
            }
            case "hold": {
                View v = find(arg);
                hold(v);
                settle(1);
                break;
            }
            case "back": {
                if (top() == null) {
                    throw new AssertionError("the app has closed");
                }
                View window = windows().get(windows().size() - 1);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle(1);
                break;
            }
            case "wait":
                settle(arg.isEmpty() ? 1 : Integer.parseInt(arg));
                break;
            default:
                throw new AssertionError("unknown step: " + step + " (tap, type, enter, hold, back, wait)");
        }
    }

    /** A shown view of the window on top, by "@id/name" or by its exact text. */
    private View find(String what) {
        List<View> windows = windows();
        if (top() == null || windows.isEmpty()) {
            throw new AssertionError("the app has closed");
        }
        View found = find(windows.get(windows.size() - 1), v -> what.startsWith("@id/") ? what.equals("@id/" + idName(v))
                : v instanceof TextView && what.contentEquals(((TextView) v).getText()));
        if (found == null) {
            throw new AssertionError("\"" + what + "\" is not shown on top (see the last step's text)");
        }
        return found;
    }

    /** The first shown view in v (v included) that matches and has some of its area on the screen, where a user could touch it. */
    private static View find(View v, Predicate<View> match) {
        if (!v.isShown()) {
            return null;
        }
        if (match.test(v) && onScreen(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether some of v's area is inside its window and, the window placed on the screen as draw places it, inside the screen. */
    private static boolean onScreen(View v) {
        View w = v.getRootView();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        DisplayMetrics screen = v.getResources().getDisplayMetrics();
        Rect at = new Rect();
        Rect r = new Rect();
        Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, screen.widthPixels, screen.heightPixels), lp.x, lp.y, at);
        return v.getGlobalVisibleRect(r) && r.intersect(-at.left, -at.top, screen.widthPixels - at.left, screen.heightPixels - at.top);
    }

    /** Clicks the view, or the nearest one around it that takes clicks (a list's row included). */
    private static void tap(View v) {
        for (View at = v; at != null; ) {
            ViewParent parent = at.getParent();
            if (at.isClickable() || at.hasOnClickListeners()) {
                at.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
            at = parent instanceof View ? (View) parent : null;
        }
        v.performClick();
    }

    /** The text field with this id or, if that view is none, the text field inside it. */
    private EditText textField(String step, String id) {
        View v = find(id);
        if (!(v instanceof EditText)) {
            // a view that makes its text fields in code (RichTextEditor): the focused one, else the first shown
            v = v.findFocus() instanceof EditText ? v.findFocus() : find(v, f -> f instanceof EditText);
        }
        if (!(v instanceof EditText)) {
            throw new AssertionError(step + ": " + id + " is no text field and holds none shown");
        }
        return (EditText) v;
    }

    /**
     * The action of the keyboard's action key in a text field: its imeOptions' action, else the one the
     * field gives the keyboard (next if a field follows it, else done), as a phone's keyboard reads it.
     */
    private static int editorAction(TextView field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            EditorInfo info = new EditorInfo();
            field.onCreateInputConnection(info);
            action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        }
        return action;
    }

    /** Long-presses the view, or the nearest one around it that takes long presses (a list's row included). */
    private static void hold(View v) {
        for (View at = v; at != null; ) {
            ViewParent parent = at.getParent();
            if (at.isLongClickable() || at.hasOnLongClickListeners()) {
                at.performLongClick();
                return;
            }
            if (parent instanceof AdapterView && ((AdapterView<?>) parent).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(at);
                list.getOnItemLongClickListener().onItemLongClick(list, at, position, list.getItemIdAtPosition(position));
                return;
            }
            at = parent instanceof View ? (View) parent : null;
        }
        v.performLongClick();
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- what is on screen ----

    /** The windows shown: the activity on top, then the dialogs and pop-ups over it, bottom to top. */
    private List<View> windows() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root == null || root.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (top() != null && root == top().activity().getWindow().getDecorView()) {
                roots.clear();
            }
            roots.add(root);
        }
        return roots;
    }

    private void write(int n, String step) throws IOException {
        String name = String.format("%02d-%s", n, step.split("\\s+")[0]);
        StringBuilder sb = new StringBuilder("step: ").append(step).append('\n');
        Entry top = top();
        sb.append("activity: ").append(top == null ? "none (the app has closed)" : top.activity().getClass().getName()).append('\n');
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            if (toast.getView() == null) {
                sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            } else {
                sb.append("toast:\n");
                tree(toast.getView(), "  ", sb);
            }
        }
        sb.append(mNotes);
        mNotes.setLength(0);
        List<View> windows = top == null ? Collections.emptyList() : windows();
        for (View w : windows) {
            Dialog d = dialogOf(w);
            sb.append("\nwindow: ").append(d != null ? d.getClass().getName() : w == windows.get(0) ? "activity" : w.getClass().getName()).append('\n');
            tree(w, "", sb);
        }
        Files.write(new File(mOut, name + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        if (Host.DRAWS && !windows.isEmpty()) {
            try (OutputStream out = new FileOutputStream(new File(mOut, name + ".png"))) {
                draw(windows).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static Dialog dialogOf(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == window) {
                return d;
            }
        }
        return null;
    }

    /** Class, id name, size and text of each shown view. */
    private void tree(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        sb.append(indent).append(v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName());
        String id = idName(v);
        if (id != null) {
            sb.append(" @id/").append(id);
        }
        sb.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (t.getText().length() > 0) {
                sb.append(" \"").append(t.getText().toString().replace("\n", "\\n")).append('"');
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                sb.append(" hint \"").append(t.getHint()).append('"');
            }
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                tree(g.getChildAt(i), indent + "  ", sb);
            }
        }
    }

    /** The screen drawn: each window where its gravity puts it, dimmed behind as it asks. */
    private static Bitmap draw(List<View> windows) {
        View base = windows.get(0);
        Bitmap screen = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.WHITE);
        Rect bounds = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        for (View w : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if (w != base && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), bounds, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        return screen;
    }

    private void note(String text) {
        mNotes.append("note: ").append(text).append('\n');
    }
}
