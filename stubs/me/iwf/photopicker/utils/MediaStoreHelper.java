package me.iwf.photopicker.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.entity.PhotoDirectory;

/**
 * Stand-in for PhotoPicker's utils.MediaStoreHelper (the library is not served): reads the
 * device's images from the media store on a worker thread and hands back the albums on the main
 * thread. The first album (id PhotoDirectory.ID_ALL) holds every image, newest first.
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /**
     * This stub runs one query on its own thread and posts the albums once to the main looper. It
     * needs no FragmentActivity and takes no argument Bundle. PhotoPicker loads through the
     * activity's LoaderManager with a cursor loader, which can deliver again when the media store
     * changes. The callback here can also arrive after the caller is gone.
     */
    public static void getPhotoDirs(final Context context, final boolean showGif, final PhotosResultCallback callback) {
        final Context appContext = context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoDirectory> directories = queryPhotoDirs(appContext, showGif);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResultCallback(directories);
                        }
                    }
                });
            }
        }, "photo-picker-query").start();
    }

    /**
     * Runs the media-store query on the calling thread. Files that no longer exist are skipped.
     */
    public static List<PhotoDirectory> queryPhotoDirs(Context context, boolean showGif) {
        PhotoDirectory all = new PhotoDirectory();
        all.setId(PhotoDirectory.ID_ALL);
        all.setName("所有图片");
        Map<String, PhotoDirectory> byBucket = new LinkedHashMap<>();

        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = {"image/jpeg", "image/png", "image/webp", showGif ? "image/gif" : "image/jpg"};
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                    selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucketId = cursor.getString(2);
                String bucketName = cursor.getString(3);
                long dateAdded = cursor.getLong(4);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                PhotoDirectory directory = byBucket.get(bucketId);
                if (directory == null) {
                    directory = new PhotoDirectory();
                    directory.setId(bucketId);
                    directory.setName(bucketName);
                    directory.setCoverPath(path);
                    directory.setDateAdded(dateAdded);
                    byBucket.put(bucketId, directory);
                }
                directory.addPhoto(id, path);
                all.addPhoto(id, path);
            }
        } catch (Exception ignored) {
            // No permission or no media store: the lists stay as far as they got.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!all.getPhotos().isEmpty()) {
            all.setCoverPath(all.getPhotos().get(0).getPath());
        }
        List<PhotoDirectory> result = new ArrayList<>();
        result.add(all);
        result.addAll(byBucket.values());
        return result;
    }
}
