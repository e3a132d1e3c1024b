/*
 * Robolectric tests drive the community editors and the post detail screen through a ScreenHarness
 * whose routes give canned server answers, then check recorded requests, toasts, view text and
 * PublishTopicEvent posts. The picture publish runs in order: upload token, a file upload carrying
 * that token, then POST topic carrying the returned picture address and a security token from
 * WatchManUtil. Tests cut that chain at each step by changing one route or by shadowing WatchMan.
 * Other tests cover likes and comments on post 11, bulletin editing, draft reopen and save, the
 * photo preview and a rich view's picture tap. tearDown clears the login and two static send
 * guards.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import static com.netease.avg.a13.fragment.ScreenHarness.ok;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.ScreenHarness;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.R;
import com.netease.mobsec.GetTokenCallback;
import com.netease.mobsec.WatchMan;
import com.netease.avg.sdk.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The write side of the community: publishing a post from the editor the app opens,
 * its pictures uploaded to the file service with a token from filepicker/token, then POST topic;
 * liking a post and commenting on it from the post detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * One harness per test instance, started in setUp and stopped in tearDown.
     */
    private final ScreenHarness h = new ScreenHarness();
    /**
     * Synchronized because posts can come from app threads while await polls the list from the
     * test thread.
     */
    final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    public class Events {
        @Subscribe public void on(PublishTopicEvent e) { events.add(e); }
    }
    /**
     * Kept in a field so tearDown can unregister the exact object setUp registered.
     */
    final Events subscriber = new Events();

    /** The security SDK answering without a token, as the real one does when its service is down. */
    @Implements(WatchMan.class)
    public static class ShadowWatchMan {
        @Implementation
        public static void getToken(int timeoutMs, final GetTokenCallback callback) {
            // Posting to the main looper delivers the result on a later loop turn, after getToken
            // has returned. A result code of -1 with an empty token is what the publish path turns
            // into its 验证出错 toast.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(-1, "no service", ""));
        }
    }

    @Before
    public void setUp() throws Exception {
        h.start();
        ImageLoadManager.init(0);
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(subscriber);
        UserInfo.setIsLogin(false);
        // A static click-time guard like sLastSendTime below; zeroing it keeps the next test's
        // publish tap from being taken as a repeat of this one.
        AddDynamicUtil.sLastClickTime = 0;
        // the 3 s repeat guard of CommonUtil.isSendQuickly is process-wide; each test is a new send
        java.lang.reflect.Field f = com.netease.avg.a13.util.CommonUtil.class.getDeclaredField("sLastSendTime");
        f.setAccessible(true);
        // The field is static, so setLong takes a null target.
        f.setLong(null, 0);
        h.stop();
    }

    /** Settles the main looper until the condition holds; uploads run on the app's own threads. */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of settle plus 20 ms, about 2 s of sleep. It returns on timeout without
        // failing, leaving the caller's assertions to report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            h.settle();
            Thread.sleep(20);
        }
    }

    /**
     * Writes a real 40x30 PNG to the cache dir and returns its path, so insertion and upload read
     * a decodable file. Each call overwrites the same pic.png.
     */
    private String picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** Opens the long picture-text editor as the publish pop-up does, picks a picture, taps publish. */
    private Activity publishWithPicture() throws Exception {
        Activity host = ScreenHarness.host();
        AddPicTextFragment fragment = new AddPicTextFragment();
        A13FragmentManager.getInstance().startActivity(host, fragment);
        Activity a = h.startedFrom(host);
        com.netease.avg.a13.util.ToastUtil.init(a);
        ((EditText) a.findViewById(R.id.title_edit)).setText("标题一个");
        // The result shape the photo picker returns, one path under SELECTED_PHOTOS. Request code
        // 233 below is the one the editor handles for that extra.
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(picture())));
        // Called directly because no picker activity runs here.
        fragment.onActivityResult(233, Activity.RESULT_OK, picked);
        // the pictures are inserted by an AsyncTask on its own thread
        await(() -> fragment.mRichTextEditor.getPicNum() > 0);
        // Publishing is tapped only after the picture is in the editor, so the upload step has a
        // file to send.
        a.findViewById(R.id.publish).performClick();
        h.settle();
        return a;
    }

    @Test
    public void publishUploadsThePictureThenPostsTheTopic() throws Exception {
        // The upload route answers with the bare picture address, not an ok() wrapper. The topic
        // route answers with post id 91.
        h.routes.put("/portal-api/filepicker/token", ok("{\"token\":\"fp-token\"}"));
        h.routes.put("/avg-file-api/a13/file/fp/new", "https://img.example/p/1.png");
        h.routes.put("/avg-portal-api/topic", ok("{\"id\":91,\"name\":\"标题一个\"}"));
        publishWithPicture();
        await(() -> !events.isEmpty());
        assertTrue(h.paths.toString(), h.requested("GET /portal-api/filepicker/token"));
        assertTrue(h.paths.toString(), h.requested("POST /avg-file-api/a13/file/fp/new"));
        assertTrue(h.paths.toString(), h.requested("POST /avg-portal-api/topic"));
        assertEquals(1, events.size());
        // body() discards requests as it passes them, so the upload is read before the topic post,
        // in the order they were sent.
        String upload = body("POST", "/avg-file-api/a13/file/fp/new");
        assertTrue(upload.contains("fp-token"));
        String post = body("POST", "/avg-portal-api/topic");
        // Checks that both the security token and the uploaded picture's address reached the post.
        assertTrue(post, post.contains(token()) && post.contains("https://img.example/p/1.png"));
    }

    /** Without a security token the post is not sent: "验证出错". */
    @Test
    @Config(shadows = ShadowWatchMan.class)
    public void noSecurityTokenStopsThePost() throws Exception {
        h.routes.put("/portal-api/filepicker/token", ok("{\"token\":\"fp-token\"}"));
        h.routes.put("/avg-file-api/a13/file/fp/new", "https://img.example/p/1.png");
        h.routes.put("/avg-portal-api/topic", ok("{\"id\":91,\"name\":\"标题一个\"}"));
        publishWithPicture();
        await(() -> "验证出错".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证出错", ShadowToast.getTextOfLatestToast());
        // The picture upload still goes out; only the topic POST is held back by the missing
        // token.
        assertTrue(h.paths.toString(), h.requested("POST /avg-file-api/a13/file/fp/new"));
        assertFalse(h.paths.toString(), h.requested("POST /avg-portal-api/topic"));
        assertTrue(events.isEmpty());
    }

    /** A failed token request ends the upload: no file is sent and no post follows. */
    @Test
    public void uploadTokenRefusedSendsNothing() throws Exception {
        // The token route fails, so the chain must stop before any upload.
        h.routes.put("/portal-api/filepicker/token", "HTTP 500");
        publishWithPicture();
        // Waits for whichever toast comes first; its text is then checked exactly.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(h.paths.toString(), h.requested("POST /avg-file-api/a13/file/fp/new"));
        assertFalse(h.paths.toString(), h.requested("POST /avg-portal-api/topic"));
        assertTrue(events.isEmpty());
    }

    /** The security token the stand-in made for the last request. */
    private static String token() {
        String token = com.netease.a14.util.WatchManUtil.getDunToken();
        // A blank token would pass every contains() check, because any string contains the empty
        // string.
        assertFalse(token.isEmpty());
        return token;
    }

    /** The body of the first recorded request with this method and path. */
    private String body(String method, String path) throws InterruptedException {
        RecordedRequest r;
        // A zero wait means only requests already recorded are seen. Each non-matching request
        // taken is lost, so a later call cannot find one that an earlier call skipped. Returns
        // null when nothing matches.
        while ((r = h.server.takeRequest(0, TimeUnit.MILLISECONDS)) != null) {
            if (r.getMethod().equals(method) && r.getPath().startsWith(path)) return r.getBody().readUtf8();
        }
        return null;
    }

    /** Opens a post with 9 likes for a signed-in user and taps like. */
    private Activity likePost() {
        // Liking is tried signed in, so the tap goes to the server rather than to a login prompt.
        UserInfo.setIsLogin(true);
        // likeCount 9 with like false: one accepted tap should show 10 and send isLike true.
        h.routes.put("/avg-portal-api/topic/11", ok(
                "{\"id\":11,\"type\":1,\"title\":\"帖子标题\",\"content\":\"正文\",\"likeCount\":9,\"like\":false}"));
        h.routes.put("/avg-portal-api/topic/11/comment/new/v2", ok("{\"list\":[]}"));
        Activity host = ScreenHarness.host();
        // The detail opens through startShareActivity, so startedFrom picks up that launch.
        A13FragmentManager.getInstance().startShareActivity(host, new MainDynamicDetailFragment(11, 0, true));
        Activity a = h.startedFrom(host);
        com.netease.avg.a13.util.ToastUtil.init(a);
        a.findViewById(R.id.bottom_like_layout).performClick();
        h.settle();
        return a;
    }

    @Test
    public void likingAPostSendsTheLikeAndCountsIt() throws Exception {
        h.routes.put("/avg-portal-api/topic/11/like", ok("null"));
        Activity a = likePost();
        assertTrue(h.paths.toString(), h.requested("PUT /avg-portal-api/topic/11/like"));
        String sent = body("PUT", "/avg-portal-api/topic/11/like");
        assertTrue(sent, sent.contains("\"isLike\":true"));
        // 9 from the route plus the one accepted like.
        assertEquals("10", ((TextView) a.findViewById(R.id.bottom_like_num)).getText().toString());
    }

    /** A like the server refuses leaves the count and shows its message. */
    @Test
    public void refusedLikeKeepsTheCount() throws Exception {
        // A bare state answer with code 500001, not ok(), so the app reads it as refused and
        // toasts its message.
        h.routes.put("/avg-portal-api/topic/11/like", "{\"state\":{\"code\":500001,\"message\":\"操作太频繁\"}}");
        Activity a = likePost();
        assertTrue(h.paths.toString(), h.requested("PUT /avg-portal-api/topic/11/like"));
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
        // The refused like leaves the count at the route's 9.
        assertEquals("9", ((TextView) a.findViewById(R.id.bottom_like_num)).getText().toString());
    }

    /**
     * Depth-first search visiting children from last to first, so it returns the last shown
     * EditText in drawing order, the one drawn on top. For example, it finds the comment editor's
     * field rather than one on the page behind it. Hidden fields are skipped; null means none is
     * shown.
     */
    private static EditText firstEdit(android.view.View v) {
        if (v instanceof EditText && v.isShown()) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                EditText e = firstEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Replying to a post: the speech check, the editor, then POST topic/{id}/comment; the post reloads. */
    @Test
    public void commentingOnAPostSendsTheComment() throws Exception {
        // nothing in the tree initialises Fresco (its start-up call is missing); the comment
        // editor's card pages are Fresco views
        com.facebook.soloader.SoLoader.setInTestMode();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        UserInfo.setIsLogin(true);
        h.routes.put("/avg-portal-api/topic/11", ok(
                "{\"id\":11,\"type\":1,\"title\":\"帖子标题\",\"content\":\"正文\",\"likeCount\":9}"));
        h.routes.put("/avg-portal-api/topic/11/comment/new/v2", ok("{\"list\":[]}"));
        // The speech-check answer the reply button asks for before the editor opens.
        h.routes.put("/avg-portal-api/user/statement/control", ok("{\"mobile\":\"13800000000\",\"realName\":1}"));
        // The comment POST answer; the send path reloads the post after it.
        h.routes.put("/avg-portal-api/topic/11/comment", ok("{\"exp\":0}"));
        Activity host = ScreenHarness.host();
        A13FragmentManager.getInstance().startShareActivity(host, new MainDynamicDetailFragment(11, 0, true));
        Activity a = h.startedFrom(host);
        // the app's toasts go through the screen it started from (MainActivity), which stays open
        com.netease.avg.a13.util.ToastUtil.init(host);
        a.findViewById(R.id.reply).performClick();
        h.settle();
        // The reply tap must first query the speech check.
        assertTrue(h.paths.toString(), h.requested("GET /avg-portal-api/user/statement/control"));
        android.view.View send = a.findViewById(R.id.send);
        assertNotNull(send);
        // The editor's field is searched from the send button's root view, so the search covers
        // the window that holds the send button.
        firstEdit((android.view.View) send.getRootView()).setText("写得真好");
        h.settle();
        send.performClick();
        // The post GET runs once on open and again after the comment is sent, so a count of 2
        // marks the send as finished.
        await(() -> java.util.Collections.frequency(h.paths, "GET /avg-portal-api/topic/11") == 2);
        String sent = body("POST", "/avg-portal-api/topic/11/comment");
        assertTrue(h.paths.toString(), sent != null && sent.contains("写得真好") && sent.contains(token()));
        // The detail screen stays open after commenting.
        assertFalse(a.isFinishing());
    }

    /** Editing a game bulletin from its detail page's menu: POST game/comment/update/{id} carries the new text. */
    @Test
    public void editingABulletinSendsTheEditedText() throws Exception {
        com.facebook.soloader.SoLoader.setInTestMode();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        UserInfo.setIsLogin(true);
        com.netease.avg.a13.bean.UserInfoBean.DataBean author = new com.netease.avg.a13.bean.UserInfoBean.DataBean();
        author.setId(7);
        // The signed-in user id 7 equals the bulletin's gameAuthorId, so the detail's menu is
        // opened as the bulletin's author.
        com.netease.avg.a13.AppConfig.sUserBean = author;
        com.netease.avg.a13.bean.GameCommentBean.DataBean bulletin = new com.google.gson.Gson().fromJson(
                "{\"id\":77,\"gameId\":5,\"gameAuthorId\":7,\"isBulletin\":1,\"content\":\"旧的公告\"}",
                com.netease.avg.a13.bean.GameCommentBean.DataBean.class);
        h.routes.put("/avg-portal-api/game/comment/update/77", ok("{}"));
        // sUserBean is static and tearDown does not clear it, so the finally block resets it even
        // when an assertion fails.
        try {
            Activity host = ScreenHarness.host();
            A13FragmentManager.getInstance().startActivity(host,
                    new com.netease.avg.a13.fragment.game.GameCommentDetailFragment(bulletin, "星海旅人", ""));
            Activity a = h.startedFrom(host);
            com.netease.avg.a13.util.ToastUtil.init(host);
            a.findViewById(R.id.ic_more).performClick();
            h.settle();
            // The menu is a popup window outside the activity's views, so it is reached through
            // the application shadow's latest popup.
            org.robolectric.Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.menu_edit).performClick();
            h.settle();
            android.view.View send = a.findViewById(R.id.send);
            assertNotNull(send);
            firstEdit((android.view.View) send.getRootView()).setText("新的公告");
            h.settle();
            send.performClick();
            // Waits for the edit POST before reading its body.
            await(() -> h.requested("POST /avg-portal-api/game/comment/update/77"));
            String sent = body("POST", "/avg-portal-api/game/comment/update/77");
            assertTrue(h.paths + " " + sent, sent != null && sent.contains("新的公告"));
            // the server's success answer is told as such
            await(() -> "编辑评论成功~".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("编辑评论成功~", ShadowToast.getTextOfLatestToast());
        } finally {
            com.netease.avg.a13.AppConfig.sUserBean = null;
        }
    }

    /** A draft with only a title reopens ready to type: the loading dialog goes and the body has a text block. */
    @Test
    public void aTitleOnlyDraftReopensReadyToType() throws Exception {
        com.netease.avg.a13.bean.TopicDetailBean.DataBean draft = new com.netease.avg.a13.bean.TopicDetailBean.DataBean();
        draft.setType(1);
        draft.setTitle("只有标题");
        Activity host = ScreenHarness.host();
        AddPicTextFragment fragment = new AddPicTextFragment(draft, true);
        A13FragmentManager.getInstance().startActivity(host, fragment);
        h.startedFrom(host);
        // getLastIndex above 0 shows the editor has built its blocks from the draft.
        await(() -> fragment.mRichTextEditor.getLastIndex() > 0);
        java.lang.reflect.Field loading = AddPicTextFragment.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        // The loading dialog is private, so it is read by reflection; it must be closed once the
        // draft is shown.
        assertFalse(((android.app.Dialog) loading.get(fragment)).isShowing());
        // The first block must be a text field the user can type into.
        assertTrue(fragment.mRichTextEditor.allLayout.getChildAt(0) instanceof EditText);
    }

    /** A video draft the database refuses keeps the editor open and its working video in place. */
    @Test
    public void aRefusedVideoDraftKeepsTheEditorAndItsVideo() throws Exception {
        com.netease.avg.a13.bean.TopicDetailBean.DataBean draft = new com.netease.avg.a13.bean.TopicDetailBean.DataBean();
        draft.setType(3);
        draft.setTitle("视频草稿");
        Activity host = ScreenHarness.host();
        AddVideoFragment page = new AddVideoFragment(draft, true);
        A13FragmentManager.getInstance().startActivity(host, page);
        Activity a = h.startedFrom(host);
        com.netease.avg.a13.util.ToastUtil.init(a);
        // A 64-byte file in the video dir serves as the draft's working video; it must still exist
        // after the failed save.
        File working = new File(com.netease.avg.sdk.util.SDCardUtil.getVideoDir(), "working.mp4");
        try (FileOutputStream out = new FileOutputStream(working)) {
            out.write(new byte[64]);
        }
        // room enough on the card for a save
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Mounted external storage plus registered free blocks let the save get past its space
        // check.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        java.lang.reflect.Field dao = AddVideoFragment.class.getDeclaredField("mTopicDraftDaoUtils");
        dao.setAccessible(true);
        // Every insert reports failure, so the save reaches its refusal branch.
        dao.set(page, new com.netease.avg.a13.db.TopicDraftDaoUtils(a) {
            @Override
            public boolean insertData(int userId, String id, com.netease.avg.a13.bean.TopicDetailBean.DataBean dataBean) {
                return false;
            }
        });
        java.lang.reflect.Method save = AddVideoFragment.class.getDeclaredMethod("saveDynamicDraft");
        save.setAccessible(true);
        // saveDynamicDraft is private, so it is called by reflection.
        save.invoke(page);
        h.settle();
        // After the refusal, the editor stays open, the video stays, no publish event is posted
        // and the 保存失败 toast shows.
        assertFalse(a.isFinishing());
        assertTrue(working.isFile());
        assertTrue(events.isEmpty());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** The photo preview given a longer list of photos pages to the asked one of them. */
    @Test
    public void thePhotoPreviewTakesALongerListOfPhotos() {
        androidx.fragment.app.FragmentActivity a =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        me.iwf.photopicker.fragment.ImagePreviewFragment preview = me.iwf.photopicker.fragment.ImagePreviewFragment
                .newInstance(java.util.Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"), 0);
        // commitNow attaches the preview at once, so its views exist before setPaths.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();
        h.settle();
        // The new list is longer than the first one, and index 2 is beyond the first list's last
        // index.
        preview.setPaths(java.util.Arrays.asList("/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg", "/sdcard/DCIM/3.jpg"), 2);
        h.settle();
        assertEquals(2, preview.getCurrentPosition());
        // The current paths hold only the path at index 2.
        assertEquals("[/sdcard/DCIM/3.jpg]", preview.getCurrentPaths().toString());
    }

    /** A picture in a post shown in a wrapped context (a themed inflater's) opens the big picture when tapped. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPictureInAWrappedContextOpensWhenTapped() throws Exception {
        Activity host = ScreenHarness.host();
        // The ContextWrapper means the view's context is not the activity itself; the tap must
        // still start the preview from host.
        com.netease.avg.a13.common.view.A13RichView post =
                new com.netease.avg.a13.common.view.A13RichView(new android.content.ContextWrapper(host), null);
        // the picture as setRichView adds it for an <img>; its empty tag-name checks throw before that here
        java.lang.reflect.Method add = post.getClass().getDeclaredMethod("addImageView", String.class, int.class, int.class);
        add.setAccessible(true);
        // Adds one picture view, reported as 40 by 30, for this address.
        add.invoke(post, "https://img.example/p/1.png", 40, 30);
        java.lang.reflect.Field imgs = post.getClass().getDeclaredField("mImgs");
        imgs.setAccessible(true);
        ((List<String>) imgs.get(post)).add("https://img.example/p/1.png");
        // Child 0 is the picture's row from addImageView; its image view carries the click.
        post.mContentView.getChildAt(0).findViewById(R.id.image).performClick();
        h.settle();
        Intent big = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        // The big-picture screen is named by class name string.
        assertEquals("cc.shinichi.library.view.ImagePreviewActivity", big.getComponent().getClassName());
    }
}
