/*
 * Scans the MediaStore for videos on an io thread and delivers the list on the main thread. It
 * also writes bitmaps to disk as JPEG for the frame extractor and the edit page. Results reach the
 * main thread through a small Executor that posts to a Handler on the main looper, which
 * Schedulers.from wraps for observeOn.
 */
package com.netease.avg.a13.video.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import avg.model.LocalVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * 本地视频相关：扫描相册视频、保存封面/缩略图。
 */
public class VideoUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** 在主线程回调结果 */
    private static final Executor sMainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            sMainHandler.post(command);
        }
    };

    /**
     * 在子线程查询媒体库中的全部视频（按添加时间倒序），结果在主线程发出一次。
     */
    public static Observable<ArrayList<LocalVideo>> getLocalVideoFiles(final Context context) {
        // Keeps the query from holding on to an Activity; the context that was passed in is used
        // only if it has no application context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Each subscription runs the query again. subscribeOn(io) keeps it off the main thread,
        // and observeOn delivers the result through sMainExecutor.
        return Observable.create(new ObservableOnSubscribe<ArrayList<LocalVideo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<LocalVideo>> emitter) throws Exception {
                ArrayList<LocalVideo> list = new ArrayList<>();
                ContentResolver resolver = appContext.getContentResolver();
                String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
                Cursor cursor = null;
                try {
                    // Sorted newest first by date added, and the null selection includes every
                    // video in external storage.
                    cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            MediaStore.Video.Media.DATE_ADDED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            // Rows with an empty file path are skipped rather than added without a
                            // path.
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }
                            LocalVideo video = new LocalVideo();
                            video.setId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                            video.setPath(path);
                            video.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                            video.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                            list.add(video);
                        }
                    }
                } catch (Exception e) {
                    // A failed query or column lookup is logged, and the rows read up to that
                    // point are still emitted.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Emits one list, which may be empty, and then completes.
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(sMainExecutor));
    }

    /**
     * 把图片以 JPEG 存到 dirPath/fileName（供编辑页使用的封面），返回文件路径，失败返回 null。
     */
    public static String saveImageToSDForEdit(Bitmap bitmap, String dirPath, String fileName) {
        return saveImageToSD(bitmap, dirPath, fileName);
    }

    /**
     * Package-private so that ExtractFrameWorkThread can call it directly. Creates the directory
     * when needed, and returns null for a null bitmap, an empty name, a directory that cannot be
     * made, or a write error.
     */
    static String saveImageToSD(Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Uses quality 90 out of 100, and an existing file with the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 本地视频路径转成图片加载可用的地址（Glide 会取视频的一帧作为缩略图）。
     */
    public static String getVideoFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // The "http" prefix also matches https addresses, so they pass through unchanged.
        if (path.startsWith("file://") || path.startsWith("content://") || path.startsWith("http")) {
            return path;
        }
        return "file://" + path;
    }
}
