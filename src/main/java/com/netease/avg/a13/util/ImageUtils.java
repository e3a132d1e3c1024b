/*
 * Shrinks pictures on disk into Bitmaps for display and into fixed-size JPEG files for upload.
 * getSmallBitmap() decodes twice: first it reads only the size to pick a sampling factor, then it
 * decodes the pixels and rotates them by the EXIF orientation. getCollectionBitmap() builds on
 * that result, cropping the centre to the requested aspect ratio, scaling it and writing a new
 * file to a cache directory. Failures fall back to null or to the original path.
 */
package com.netease.avg.a13.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.netease.avg.a13.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Image files made small enough to show or upload.
 */
public class ImageUtils {
    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 1280;

    /**
     * The picture at path, sampled down to about 720x1280 and turned upright as its EXIF says;
     * null when the file can't be read.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight. Both are -1 for an unreadable file, which
        // gives a factor of 1 and lets the second decode return null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return null;
        }
        int degree = readPictureDegree(filePath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the same object when the matrix changes nothing, and
            // recycling it then would destroy the result.
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        return bitmap;
    }

    /**
     * Cuts the middle of the picture at path to the shape width:height, scales it to that size and
     * writes it as a new JPEG file; returns that file's path, or the given path when it can't.
     */
    public static String getCollectionBitmap(String path, int width, int height) {
        Bitmap source = getSmallBitmap(path);
        if (source == null || width <= 0 || height <= 0) {
            return path;
        }
        // Example: a 1000x1500 source with a 300x200 target gives a ratio of 1.5 and a crop of
        // 1000x667 starting at y 416. A source too short for its full width, such as 1500x1000 for
        // a 200x300 target, is cropped to its full height and 667 wide, starting at x 416.
        float targetRatio = width / (float) height;
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        int cropW = srcW;
        int cropH = Math.round(srcW / targetRatio);
        if (cropH > srcH) {
            cropH = srcH;
            cropW = Math.round(srcH * targetRatio);
        }
        int x = (srcW - cropW) / 2;
        int y = (srcH - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, x, y, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
        // The file goes to the external cache, then to the internal cache if that is missing. Only
        // when no application object exists does it go to the folder of the input picture.
        File dir = null;
        if (AppConfig.sApplication != null) {
            dir = AppConfig.sApplication.getExternalCacheDir();
            if (dir == null) {
                dir = AppConfig.sApplication.getCacheDir();
            }
        } else {
            dir = new File(path).getParentFile();
        }
        File out = new File(dir, "collection_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return out.getAbsolutePath();
        } catch (Exception e) {
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            // Each intermediate bitmap is recycled only when it is a distinct object, since
            // createBitmap and createScaledBitmap may return their input unchanged. The source is
            // recycled in every case, including when writing failed.
            if (scaled != cropped) {
                scaled.recycle();
            }
            if (cropped != source) {
                cropped.recycle();
            }
            source.recycle();
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 3000x4000 photo gives widthRatio round(4.17) = 4 and heightRatio round(3.13)
        // = 3, so 3 is chosen. The decoder rounds that down to a power of two and decodes at
        // 1500x2000.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return inSampleSize;
    }

    private static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations and a file without EXIF data both give 0, so those pictures
            // are left as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
