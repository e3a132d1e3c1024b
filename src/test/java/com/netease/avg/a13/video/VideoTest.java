/*
 * Drives the local video flow end to end under Robolectric. MediaProvider is registered under the
 * media store authority and serves one video row and its file. pickTheVideo opens the album and
 * taps that row, and the tests follow the started intents into the preview and the post editor, or
 * check the refusals. sVideo and sDuration are static and read by the provider, so setUp writes
 * the file and sets the duration before registering it, and a test that changes sDuration must do
 * so before pickTheVideo. Waits on background work go through await, which polls a bounded number
 * of times.
 */
package com.netease.avg.a13.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.ScreenHarness;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoAlbumActivity;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Video: picking a local video from the media store in the album screen, its copy
 * shown in the preview, the preview's publish opening the video post editor, and the post sent.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final ScreenHarness h = new ScreenHarness();
    /**
     * Static because the provider instance Robolectric creates has no reference to the test object
     * and reads the clip and its length from here.
     */
    static File sVideo;
    static long sDuration;

    /** The media store, holding one video. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and order: every query returns the same single row (id
         * 1, the clip's absolute path, its byte length and sDuration), so the album grid holds
         * exactly one video.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION});
            c.addRow(new Object[]{1L, sVideo.getAbsolutePath(), sVideo.length(), sDuration});
            return c;
        }
        /**
         * Opens the same clip read-only whatever the uri, so any read through the provider gets
         * the 4096 bytes setUp wrote.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(sVideo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        /**
         * Writes are not supported: insert yields no uri and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        h.start();
        // The clip is 4096 zero bytes in the app cache. Only its path and size are used, since the
        // metadata the editor reads is registered separately through ShadowMediaMetadataRetriever.
        sVideo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(sVideo)) {
            out.write(new byte[4096]);
        }
        // 5000 ms passes the album's length check; tooShortVideoIsRefused lowers it to 1999 before
        // picking.
        sDuration = 5000;
        // Registered last, after sVideo and sDuration hold their values, so the album's first
        // query already sees them.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() throws Exception {
        h.stop();
    }

    /**
     * Stops as soon as done is true or after 100 rounds of settling and sleeping 20 ms, and it
     * never throws, so a timeout surfaces in the assertion that follows the wait.
     */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            h.settle();
            Thread.sleep(20);
        }
    }

    /** Opens the album as the publish pop-up does and taps the first video of the grid. */
    private VideoAlbumActivity pickTheVideo() throws Exception {
        Activity host = ScreenHarness.host();
        host.startActivity(new Intent().setClass(host, VideoAlbumActivity.class));
        VideoAlbumActivity album = h.startedFrom(host);
        ToastUtil.init(album);
        // The grid gets a manual measure and a 1080x3000 layout, because
        // findViewHolderForAdapterPosition only finds holders that have been laid out.
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 3000);
        h.settle();
        // row 0 is the camera, row 1 the first video
        assertEquals(2, grid.getAdapter().getItemCount());
        // The click on the video row leads to the preview only later, which is why the caller
        // waits for the started intent.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        return album;
    }

    @Test
    public void pickedVideoIsCopiedPreviewedAndPosted() throws Exception {
        VideoAlbumActivity album = pickTheVideo();
        // Peeks rather than takes, so the intent is still queued for getNextStartedActivity on the
        // next line.
        await(() -> shadowOf(album).peekNextStartedActivity() != null);
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets a file of its own: a path other than sVideo but with the same 4096
        // bytes, so the picked clip has been copied, not referenced.
        File copy = new File(preview.getStringExtra("path"));
        assertTrue("the copy has a path", copy.isFile());
        assertNotEquals(sVideo, copy);
        assertEquals(4096, Files.size(copy.toPath()));
        assertEquals(1, preview.getIntExtra("can_publish", 0));

        // Built from the album's intent, so the preview reads the same path and can_publish
        // extras.
        VideoPreviewActivity p = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        h.settle();
        p.findViewById(R.id.publish).performClick();
        // Publish starts the fragment host with AddVideoFragment as the current fragment and
        // finishes the preview.
        Intent editor = shadowOf(p).getNextStartedActivity();
        assertEquals(A13FragmentActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(A13FragmentManager.sCurrentFragment instanceof AddVideoFragment);
        assertTrue(p.isFinishing());

        // what a phone reads from the clip: its size and length, and its first frame for the cover
        for (int[] m : new int[][]{{MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 540}, {MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 960},
                {MediaMetadataRetriever.METADATA_KEY_DURATION, 5000}, {MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0}}) {
            // Keyed by the copy's path, because that is the file the editor reads, not sVideo: 540
            // by 960, 5000 ms, rotation 0.
            ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), m[0], String.valueOf(m[1]));
        }
        ShadowMediaMetadataRetriever.addFrame(copy.getPath(), 0, Bitmap.createBitmap(54, 96, Bitmap.Config.ARGB_8888));
        ImageLoadManager.init(0); // as MainActivity does at start
        // Canned answers for the editor's requests: a file picker token, the uploaded file's
        // address, and the topic post whose request the test waits for.
        h.routes.put("/portal-api/filepicker/token", ScreenHarness.ok("{\"token\":\"fp-token\"}"));
        h.routes.put("/avg-file-api/a13/file/fp/new", "https://img.example/v/1.mp4");
        h.routes.put("/avg-portal-api/topic", ScreenHarness.ok("{\"id\":92,\"name\":\"视频标题\"}"));
        Activity e = Robolectric.buildActivity(A13FragmentActivity.class, editor).setup().get();
        ((EditText) e.findViewById(R.id.title_edit)).setText("视频标题");
        // Publish is tapped only once progress_layout is gone, that is, once the editor is done
        // with the clip.
        await(() -> e.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        e.findViewById(R.id.publish).performClick();
        // the GIF preview gets no frames: Robolectric's legacy bitmaps lose their pixels when scaled
        ShadowMediaMetadataRetriever.reset();
        // on mobile data (Robolectric's network) the editor asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> h.requested("POST /avg-portal-api/topic"));
        // On failure the message prints h.paths.
        assertTrue(h.paths.toString(), h.requested("POST /avg-portal-api/topic"));
    }

    /** Videos under 2 s are refused before any copy. */
    @Test
    public void tooShortVideoIsRefused() throws Exception {
        // One millisecond under two seconds, set before the pick so MediaProvider reports it in
        // the row.
        sDuration = 1999;
        VideoAlbumActivity album = pickTheVideo();
        // The refusal arrives as a toast and no preview is started.
        h.settle();
        assertEquals("视频不符合要求", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());
    }

    /** A clip whose width cannot be read is refused with a message and the editor closes, instead of staying locked. */
    @Test
    public void videoWithoutWidthIsRefused() throws Exception {
        // Only height and duration are registered for the original path, so reading the width
        // comes back empty.
        ShadowMediaMetadataRetriever.addMetadata(sVideo.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "960");
        ShadowMediaMetadataRetriever.addMetadata(sVideo.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Activity host = ScreenHarness.host();
        ToastUtil.init(host); // the check runs on its own thread as the editor opens
        // Opens the editor directly on sVideo, skipping the album and the preview, so the check
        // runs on the uncopied clip.
        A13FragmentManager.getInstance().startActivity(host, new AddVideoFragment(sVideo.getPath()));
        Activity e = h.startedFrom(host);
        // Waits until the editor finishes; the failure toast is then read once the main thread has
        // settled.
        await(e::isFinishing);
        h.settle();
        assertEquals("视频压缩失败,换个视频试试", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
    }
}
