/*
 * Drives the novel screens under Robolectric against canned answers held in a ScreenHarness. setUp
 * starts the harness and registers the book's detail, outline and first chapter as defaults. Each
 * test then starts one fragment through A13FragmentManager, takes the activity it launched from
 * the harness, and checks either the recorded request paths or the text shown in the decor view.
 * Tests that need other answers put or clear routes before starting their screen. Tests that
 * change static fields, such as the login flag and the ad config, reset them in finally blocks.
 */
package com.netease.avg.a13.novel;

import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static com.netease.avg.a13.fragment.ScreenHarness.assertShows;
import static org.junit.Assert.*;

import android.app.Activity;

import com.netease.avg.a13.fragment.ScreenHarness;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent;
import com.netease.avg.a13.novel.fragments.NovelDetailFragment;
import com.netease.avg.a13.novel.fragments.NovelEditorReadListFragment;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.sdk.util.AESUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The novel's detail page and its reader, their AES-coded payloads served from a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class NovelScreensTest {
    /**
     * JUnit builds a new instance for each test, so routes and recorded paths never carry over
     * from one test to the next.
     */
    private final ScreenHarness h = new ScreenHarness();

    /**
     * Encodes the JSON with AESUtil.aes128Encode and wraps the result in double quotes, so the
     * body handed to ok carries the payload as a JSON string rather than an object. The editor
     * endpoints in later tests get plain JSON instead.
     */
    private static String aes(String json) {
        return ok("\"" + AESUtil.aes128Encode(json) + "\"");
    }

    @Before
    public void setUp() throws Exception {
        h.start();
        // The outline lists chapters 301 and 302, but only 301 gets a content answer, and that is
        // the chapter the reader opens first.
        String detail = aes("{\"id\":21,\"name\":\"长夜书\",\"authorName\":\"写书人\",\"description\":\"小说简介\",\"isFinish\":1,\"wordCount\":12000}");
        String chapters = aes("{\"list\":[{\"id\":301,\"orderId\":1,\"title\":\"第一章 启程\"},{\"id\":302,\"orderId\":2,\"title\":\"第二章 归途\"}]}");
        // Detail and outline are each registered under both path prefixes, so a screen finds its
        // answer whichever prefix it uses.
        h.routes.put("/avg-portal-api/novel/21", detail);
        h.routes.put("/api/novel/21", detail);
        h.routes.put("/avg-portal-api/novel/21/chapter", chapters);
        h.routes.put("/api/novel/21/chapter", chapters);
        h.routes.put("/api/novel/21/chapter/301", aes("{\"title\":\"第一章 启程\",\"content\":\"<p>第一段正文</p>\"}"));
    }

    @After
    public void tearDown() throws Exception {
        h.stop();
    }

    @Test
    public void detailShowsTheNovelAndItsChapters() {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new NovelDetailFragment(21));
        Activity a = h.startedFrom(host);
        // Passing the recorded paths as the message lists every request made when the check fails.
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/novel/21/chapter"));
        assertShows(a.getWindow().getDecorView(), "写书人");
        assertShows(a.getWindow().getDecorView(), "第二章 归途");
    }

    @Test
    public void readerShowsTheFirstChapter() {
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new NovelReadListFragment(21, 0, 0));
        Activity a = h.startedFrom(host);
        // the outline is read and the reader asks for its first chapter and the chapter prices
        assertTrue(h.paths.toString(), h.requested("GET /api/novel/21/chapter/301"));
        assertShows(a.getWindow().getDecorView(), "第一章 启程");
        assertShows(a.getWindow().getDecorView(), "第一段正文");
    }

    @Test
    public void detailListsAtMostTenChapters() {
        StringBuilder list = new StringBuilder();
        // Builds twelve outline entries with ids 401 to 412. For i = 1 the entry is
        // {"id":401,"orderId":1,"title":"第1节"}, and each later entry gets a leading comma so the
        // list stays valid JSON.
        for (int i = 1; i <= 12; i++) {
            list.append(i > 1 ? "," : "").append("{\"id\":").append(400 + i).append(",\"orderId\":").append(i)
                    .append(",\"title\":\"第").append(i).append("节\"}");
        }
        // Replaces only the portal outline route; the detail route from setUp still answers.
        h.routes.put("/avg-portal-api/novel/21/chapter", aes("{\"list\":[" + list + "]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new NovelDetailFragment(21));
        Activity a = h.startedFrom(host);
        assertShows(a.getWindow().getDecorView(), "第10节");
        assertFalse(ScreenHarness.showsText(a.getWindow().getDecorView(), "第11节"));
    }

    @Test
    public void detailWithoutServerShowsNoNovel() {
        // With every route removed, the test checks that the detail request still goes out and
        // that no author name appears.
        h.routes.clear();
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new NovelDetailFragment(21));
        Activity a = h.startedFrom(host);
        assertTrue(h.requested("GET /avg-portal-api/novel/21"));
        assertFalse(ScreenHarness.showsText(a.getWindow().getDecorView(), "写书人"));
    }

    @Test
    public void tappingTheAuthorOfANovelThatDidNotLoadDoesNotCrash() {
        h.routes.clear();
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new NovelDetailFragment(21));
        Activity a = h.startedFrom(host);
        // performClick returns true only when a click listener is attached and ran. So this
        // asserts that the header is clickable and that its handler returns without throwing for a
        // novel whose detail never arrived.
        assertTrue(a.findViewById(com.netease.avg.a13.R.id.author_header_layout).performClick());
    }

    @Test
    public void editorPreviewOpensABookmarkItSaved() {
        h.routes.put("/avg-editor-api/novel/21/chapter", ok("{\"list\":[{\"id\":301,\"orderId\":1,\"title\":\"第一章 启程\"}]}"));
        h.routes.put("/avg-editor-api/novel/21/chapter/301", ok("{\"title\":\"第一章 启程\",\"orderId\":1,\"content\":\"<p>第一段正文</p>\"}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new NovelEditorReadListFragment(21, 0, 0));
        h.startedFrom(host);
        // Clearing the recorded paths after the screen has started leaves only the requests caused
        // by the bookmark event for the final check.
        h.paths.clear();
        // the bookmark list hands over what the preview saved: the chapter and its plain offset
        NovelLoadSaveBookMarkEvent mark = new NovelLoadSaveBookMarkEvent();
        mark.chapterId = 301;
        mark.content = "120";
        EventBus.getDefault().post(mark);
        h.settle();
        assertTrue(h.paths.toString(), h.requested("GET /avg-editor-api/novel/21/chapter/301"));
    }

    /** The draft list the system recreates (e.g. after process death) opens again on its novel. */
    @Test
    public void aRecreatedDraftListKeepsItsNovel() {
        h.routes.put("/editor-api/novel/21/backup", ok("[]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.novel.fragments.NovelDraftListFragment(21));
        // The callback clears the recorded paths, so the check counts only the backup request made
        // by the recreated list.
        h.rebuiltFrom(host, a -> h.paths.clear());
        assertTrue(h.paths.toString(), h.requested("GET /editor-api/novel/21/backup"));
    }

    /** A long press on a chapter title only opens its popup: the outline neither opens the chapter nor closes. */
    @Test
    public void longPressOnAChapterTitleKeepsTheOutlineOpen() {
        h.routes.put("/avg-editor-api/novel/21/chapter", ok("{\"list\":[{\"id\":301,\"orderId\":1,\"title\":\"第一章 启程\"}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.novel.fragments.NovelOutlineFragment(21));
        Activity a = h.startedFrom(host);
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(com.netease.avg.a13.R.id.base_recycler_view);
        android.view.View title = list.getChildAt(0).findViewById(com.netease.avg.a13.R.id.title);
        long t = android.os.SystemClock.uptimeMillis();
        title.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling the main looper for one second lets the view's pending long-press check run,
        // since a second is longer than the platform's long-press timeout.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The up event carries the later uptime, so the gesture reads as one held press rather
        // than a tap.
        title.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        h.settle();
        assertFalse(a.isFinishing());
    }

    /** A group on the novel home page hands its novels to its row in place of the six placeholders. */
    @Test
    public void homePageGroupListsItsNovels() {
        // The index answer is a one-element array holding one group with two novels, ids 31 and
        // 32.
        h.routes.put("/api/novel/index", ok("[{\"novelList\":[{\"id\":31,\"name\":\"甲书\"},{\"id\":32,\"name\":\"乙书\"}]}]"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment());
        Activity a = h.startedFrom(host);
        androidx.recyclerview.widget.RecyclerView row = a.findViewById(com.netease.avg.a13.R.id.list_recycler);
        // The adapter is cast to BaseRecyclerViewAdapter to read the list it holds. A count of
        // two, with 乙书 at index 1, shows the group's novels took the row in their given order.
        java.util.List<?> novels = ((com.netease.avg.a13.base.BaseRecyclerViewAdapter<?>) row.getAdapter()).getData();
        assertEquals(2, row.getAdapter().getItemCount());
        assertEquals("乙书", ((com.netease.avg.a13.bean.NovelHomeDataBean.DataBean.GroupBean.NovelBean) novels.get(1)).getName());
    }

    /** The reader's text view listens to the bus only while in a window, and again once it is back in one. */
    @Test
    public void readerTextListensOnlyWhileInAWindow() {
        Activity host = ScreenHarness.host();
        com.netease.avg.a13.novel.views.NovelRichView text = new com.netease.avg.a13.novel.views.NovelRichView(host, null);
        android.view.ViewGroup content = host.findViewById(android.R.id.content);
        content.addView(text);
        // Adding the view to the activity's content attaches it to the window, and that is when it
        // must be registered on the default bus.
        assertTrue(EventBus.getDefault().isRegistered(text));
        content.removeView(text);
        assertFalse(EventBus.getDefault().isRegistered(text));
        content.addView(text);
        assertTrue(EventBus.getDefault().isRegistered(text));
        // The final removal leaves the view unregistered, so the shared default bus carries no
        // subscriber into later tests.
        content.removeView(text);
    }

    /** The novel hub's status tabs the system recreates still ask for their own status. */
    @Test
    public void aRecreatedNovelTabKeepsItsFilter() {
        h.routes.put("/avg-editor-api/novel", ok("{\"list\":[]}"));
        // The login flag is set through a static call, so finally clears it whatever the
        // assertions do.
        com.netease.avg.sdk.UserInfo.setIsLogin(true);
        try {
            Activity host = ScreenHarness.host();
            A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.novel.fragments.NovelHomeFragment());
            // Clearing the recorded URLs through the callback leaves only the requests made by the
            // recreated tabs for queryValues to read.
            h.rebuiltFrom(host, a -> h.urls.clear());
            // the "all" tab asks without a status, the "new" tab next to it for status 0
            java.util.List<String> statuses = h.queryValues("/avg-editor-api/novel", "reviewStatus");
            assertTrue(statuses.toString(), statuses.contains(null) && statuses.contains("0"));
        } finally {
            com.netease.avg.sdk.UserInfo.setIsLogin(false);
        }
    }

    /** The outline the system recreates still asks for its novel, and a tapped chapter still opens in the editor. */
    @Test
    public void aRecreatedOutlineKeepsItsNovelAndOpensTheEditor() {
        h.routes.put("/avg-editor-api/novel/21/chapter", ok("{\"list\":[{\"id\":301,\"orderId\":1,\"title\":\"第一章 启程\"}]}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startActivity(host, new com.netease.avg.a13.novel.fragments.NovelOutlineFragment(21, true));
        Activity a = h.rebuiltFrom(host, x -> h.paths.clear());
        assertTrue(h.paths.toString(), h.requested("GET /avg-editor-api/novel/21/chapter"));
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(com.netease.avg.a13.R.id.base_recycler_view);
        list.getChildAt(0).findViewById(com.netease.avg.a13.R.id.title).performClick();
        h.settle();
        assertFalse(a.isFinishing());
        // getNextStartedActivity returns an intent started from a, so a non-null value shows the
        // tap launched a screen while the outline stayed open.
        assertNotNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    /** With ads every ten words, the chapter's text after the last ad stays on the page, once. */
    @Test
    public void readerKeepsTheTextAfterTheLastAd() {
        // The content puts twelve other characters, a line break, and then this tail inside one
        // paragraph.
        String tail = "乙乙乙乙乙乙乙乙乙乙乙乙";
        h.routes.put("/api/novel/21/chapter/301", aes("{\"title\":\"第一章 启程\",\"content\":\"<p>甲甲甲甲甲甲甲甲甲甲甲甲<br>" + tail + "</p>\"}"));
        com.netease.avg.a13.bean.NovelAdConfigBean.DataBean config = new com.netease.avg.a13.bean.NovelAdConfigBean.DataBean();
        config.setAdEveryWordCounts(10);
        // The ad interval and the no-ad count are static fields. They are set before the screen
        // starts and restored in finally so later tests do not see them.
        com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment.mNovelAdConfig = config;
        com.netease.avg.a13.novel.views.NovelRichView.mNoAdTextNum = 0;
        try {
            Activity host = ScreenHarness.host();
            A13FragmentManager.getInstance().startActivity(host, new NovelReadListFragment(21, 0, 0));
            Activity a = h.startedFrom(host);
            java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
            // With FIND_VIEWS_WITH_TEXT, findViewsWithText collects each view whose text contains
            // the tail. Exactly one match means the tail was neither dropped nor shown twice.
            a.getWindow().getDecorView().findViewsWithText(shown, tail, android.view.View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
        } finally {
            com.netease.avg.a13.novel.fragments.NovelMainHomePageFragment.mNovelAdConfig = null;
            com.netease.avg.a13.novel.views.NovelRichView.mNoAdTextNum = 0;
        }
    }
}
