/*
 * Runs the game download queue and the app-file download against a MockWebServer under
 * Robolectric, then checks the stored files and the game rows kept by DBCacheManager. A game test
 * first stores a GameConfigBean with status 1 and a total count, then hands URLs to a new
 * DownLoadManager. It then waits for one of three things: a CacheFileSuccess event on the
 * EventBus, the manager's pool running dry, or a listener callback. setUp must come first, since
 * it initialises DaoManager and SDCardUtil with the app context, starts the server and subscribes
 * this test to the EventBus; tearDown undoes the subscription and stops the server.
 */
package com.netease.avg.a13.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.db.DaoManager;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.sdk.util.SDCardUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okio.Buffer;

/** A game's files downloaded by the download queue from a local server, checked against Content-MD5. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerTest {
    /**
     * The one payload every mocked response serves; stored files are compared with it byte for
     * byte, and md5(BODY) gives the Content-MD5 that matches it.
     */
    private static final byte[] BODY = "game package bytes".getBytes(StandardCharsets.UTF_8);

    private MockWebServer mServer;
    private Context mContext;
    /**
     * Replaced for each download call and counted down by the subscriber, which runs on whatever
     * thread posts the event under EventBus's default POSTING mode; volatile so that thread sees
     * the latch made for the current call.
     */
    private volatile CountDownLatch mFinished;

    /**
     * Each CacheFileSuccess counts the current latch down once; if none is posted while download
     * waits, its await times out after 20 seconds and the test fails.
     */
    @Subscribe
    public void onCacheFileSuccess(CacheFileSuccess event) {
        mFinished.countDown();
    }

    @Before
    public void setUp() throws Exception {
        // DaoManager and SDCardUtil are set up before any manager is built, because the game rows
        // and resource paths used below are read and written through them.
        mContext = RuntimeEnvironment.getApplication();
        DaoManager.getInstance().init(mContext);
        SDCardUtil.init(mContext);
        mServer = new MockWebServer();
        mServer.start();
        // Subscribing here is what routes CacheFileSuccess to onCacheFileSuccess; tearDown
        // unsubscribes so a later test's instance does not also receive events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        mServer.shutdown();
    }

    /**
     * Builds the hex MD5 digest, two lowercase digits per byte; masking with 0xff gives an int
     * from 0 to 255, so a byte of 10 prints as 0a and -1 as ff.
     */
    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Queues the one file of game gameId as DownLoadManager.analysisUrls does, waits for the game to finish and gives
     * the file under the name it is stored by.
     */
    private File download(int gameId, String name, String storedName, String contentMd5) throws Exception {
        // A fresh latch for each call, since each latch counts only one finished game.
        mFinished = new CountDownLatch(1);
        // Content-MD5 carries the digest the caller chose: md5(BODY) for a file that should be
        // kept, the digest of other bytes for one that should be dropped.
        mServer.enqueue(new MockResponse().setHeader("Content-Type", "application/octet-stream")
                .setHeader("Content-MD5", contentMd5).setBody(new Buffer().write(BODY)));
        GameConfigBean game = new GameConfigBean();
        game.setGameId(gameId);
        game.setStatus(1);
        game.setTotalNum(1);
        // The game is stored with status 1 and a total of one file, so finishing that single file
        // is what the test expects to move status to 2.
        DBCacheManager.getInstance().updateOneBean(game, 0, true);

        DownLoadManager manager = new DownLoadManager(mContext);
        String url = mServer.url("/res/" + name).toString();
        manager.addUrlToTaskList(String.valueOf(gameId), new ArrayList<>(Collections.singletonList(url)),
                new ArrayList<String>(), new ArrayList<String>(), 1, false, false, false, game, null, 0);
        // Only once the finishing event has arrived are the request path and the stored status
        // checked.
        assertTrue("the queue never finished the game", mFinished.await(20, TimeUnit.SECONDS));
        // takeRequest returns the first request the server received, which must be the queued
        // URL's path.
        assertEquals("/res/" + name, mServer.takeRequest().getPath());
        assertEquals(2, DBCacheManager.getInstance().getGameConfigBean(gameId).getStatus());
        // The result is looked up in the game's done directory under storedName, which differs
        // from name when the name has an extension, e.g. font.ttf is looked up as font.
        return new File(SDCardUtil.getGameResourceDone(String.valueOf(gameId)) + storedName);
    }

    @Test
    public void gameFileIsDownloadedToItsPlace() throws Exception {
        // The same name is fetched and stored with a matching digest, so the file must exist
        // holding exactly BODY.
        File file = download(9031, "pkg9031", "pkg9031", md5(BODY));
        assertTrue(file.exists());
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void fileWhoseMd5DiffersIsNotKept() throws Exception {
        // A digest of different bytes, so it never matches what the server sends.
        String wrong = md5("other bytes".getBytes(StandardCharsets.UTF_8));
        assertFalse(download(9032, "pkg9032", "pkg9032", wrong).exists());
        // The temporary copy must be gone as well, not only the done copy.
        assertFalse(new File(SDCardUtil.getGameResourceTemp("9032") + "pkg9032").exists());
        // a name with an extension is stored without it, and the check must look there
        assertFalse(download(9033, "font.ttf", "font", wrong).exists());
    }

    @Test
    public void filesAlreadyOnDiskAreCountedNotFetchedAgain() throws Exception {
        // This file is on disk in the done directory before anything is queued, and its URL is
        // passed first.
        File have = new File(SDCardUtil.getGameResourceDone("9034") + "have9034");
        Files.write(have.toPath(), BODY);
        // Only one response is queued, for the single URL the test expects to be fetched.
        mServer.enqueue(new MockResponse().setBody(new Buffer().write(BODY)));
        GameConfigBean game = new GameConfigBean();
        game.setGameId(9034);
        game.setStatus(1);
        // A total of 100 with only two URLs, so nothing here finishes the game; the test waits on
        // the pool instead of on an event.
        game.setTotalNum(100);
        DBCacheManager.getInstance().updateOneBean(game, 0, true);

        DownLoadManager manager = new DownLoadManager(mContext);
        manager.addUrlToTaskList("9034", new ArrayList<>(Arrays.asList(mServer.url("/res/have9034").toString(),
                        mServer.url("/res/need9034").toString())), new ArrayList<String>(), new ArrayList<String>(), 1,
                true, false, false, game, null, 0);
        // shutdown lets the queued tasks run out and awaitTermination blocks until they have, so
        // the request count and stored count are final when read.
        manager.pool.shutdown();
        assertTrue(manager.pool.awaitTermination(20, TimeUnit.SECONDS));
        // Exactly one request reached the server: have9034 was counted from disk and never
        // fetched.
        assertEquals(1, mServer.getRequestCount());
        assertEquals("/res/need9034", mServer.takeRequest().getPath());
        assertEquals(2, DBCacheManager.getInstance().getGameConfigBean(9034).getNum());    // one skipped, one fetched
    }

    /** A stored config cut short must not make the finished game's sweep delete its files. */
    @Test
    public void finishedGameWithADamagedConfigKeepsItsFiles() throws Exception {
        // The file sits in the done directory while the saved total config is JSON cut off inside
        // the image array, so it cannot be parsed.
        File have = new File(SDCardUtil.getGameResourceDone("9037") + "have9037");
        Files.write(have.toPath(), BODY);
        SDCardUtil.saveTotalConfigString("{\"resource\":{\"image\":[\"http://x/have9037\"", 9037);
        GameConfigBean game = new GameConfigBean();
        game.setGameId(9037);
        game.setStatus(1);
        game.setTotalNum(1);
        DBCacheManager.getInstance().updateOneBean(game, 0, true);

        // With a total of one, this single finishOnTask call finishes the game, and the status and
        // the file's survival are checked right after it.
        new DownLoadManager(mContext).finishOnTask(1, "have9037", "9037");
        assertEquals(2, DBCacheManager.getInstance().getGameConfigBean(9037).getStatus());
        assertTrue(have.exists());
    }

    /** The app's update file, sent chunked with no length, is downloaded and reported done. */
    @Test
    public void appFileWithoutContentLengthIsDownloaded() throws Exception {
        // later tries, if any, get 404
        QueueDispatcher dispatcher = new QueueDispatcher();
        // With failFast an empty queue answers at once instead of blocking, so a retry cannot
        // stall the test.
        dispatcher.setFailFast(true);
        mServer.setDispatcher(dispatcher);
        // setChunkedBody sends BODY with chunked transfer encoding and no Content-Length, in
        // chunks of at most 5 bytes: its 18 bytes go as 5, 5, 5 and 3.
        mServer.enqueue(new MockResponse().setChunkedBody(new Buffer().write(BODY), 5));
        // finish may be called from another thread, so the result is kept in an AtomicBoolean and
        // signalled through a latch.
        final AtomicBoolean success = new AtomicBoolean();
        final CountDownLatch finished = new CountDownLatch(1);
        new DownloadRunnable(mServer.url("/app/a13_9036.apk").toString(), "a13_9036.apk",
                new DownloadRunnable.DownloadListenner() {
                    @Override
                    public void progress(int p) {
                    }

                    @Override
                    public void finish(boolean succ) {
                        success.set(succ);
                        finished.countDown();
                    }
                }).start();
        assertTrue("the download never finished", finished.await(20, TimeUnit.SECONDS));
        assertTrue("the download finished as failed", success.get());
        // The file lands in the app directory under the name given to DownloadRunnable.
        assertArrayEquals(BODY, Files.readAllBytes(new File(SDCardUtil.getAppDir() + "a13_9036.apk").toPath()));
    }

    @Test
    public void progressResumesPastTheCountAlreadyStoredAndStopsWhilePlaying() {
        GameConfigBean game = new GameConfigBean();
        game.setGameId(9035);
        game.setStatus(1);
        game.setTotalNum(100);
        // The stored row already counts 40 finished files out of 100.
        game.setNum(40);
        DBCacheManager.getInstance().updateOneBean(game, 0, true);
        DownLoadManager manager = new DownLoadManager(mContext);
        // These first 40 calls leave the count at 40, and only f40, the 41st, raises it to 41.
        for (int i = 0; i < 40; i++) {
            manager.finishOnTask(1, "f" + i, "9035");
        }
        assertEquals(40, DBCacheManager.getInstance().getGameConfigBean(9035).getNum());
        manager.finishOnTask(1, "f40", "9035");
        assertEquals(41, DBCacheManager.getInstance().getGameConfigBean(9035).getNum());

        // While AppConfig.IS_PLAYING is set a finished file is not counted; finally clears the
        // static flag so it cannot leak into other tests.
        AppConfig.IS_PLAYING = true;
        try {
            manager.finishOnTask(1, "f41", "9035");
        } finally {
            AppConfig.IS_PLAYING = false;
        }
        assertEquals(41, DBCacheManager.getInstance().getGameConfigBean(9035).getNum());
        // f42 to f99 are 58 more calls, so 41 + 58 = 99 are counted, because f41 went uncounted.
        for (int i = 42; i < 100; i++) {
            manager.finishOnTask(1, "f" + i, "9035");
        }
        assertEquals(2, DBCacheManager.getInstance().getGameConfigBean(9035).getStatus());    // 99 of 100 finish it
    }
}
