/*
 * Measures and clears the app's on-disk caches. getCacheSize adds up, on an AsyncTask worker, the
 * sizes of several SDCardUtil directories plus game resource folders not owned by a downloaded
 * game, keeping the running total in the static had, then hands getFormatSize's text to the
 * listener on the main thread. getFolderSize does the recursive byte count; the other helpers turn
 * byte counts into K/M/G/T strings or megabyte numbers, using 1000 as the step between units.
 */
package com.netease.avg.a13.util;

import android.os.AsyncTask;
import android.util.Log;

import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ImageCatchUtil {
    /**
     * Decimal unit step: 1,500 bytes is 1.5K, not about 1.46K as with 1024.
     */
    private static final int sFormat = 1000;

    /**
     * Shared across all calls. It is reset to 0 at the start of each getCacheSize scan.
     */
    static long had;

    public static void clearVideoEdit() {
        // A failure on the first directory skips the second, and nothing reaches the caller.
        try {
            File file = new File(SDCardUtil.getVideoPicDir());
            if (file.exists()) {
                SDCardUtil.deleteFile(file);
            }
            file = new File(SDCardUtil.getVideoEditDir());
            if (file.exists()) {
                SDCardUtil.deleteFile(file);
            }
        } catch (Exception e) {

        }

    }

    public static void getCacheSize(final File file, final
    DeleteFileListener listener) {
        new AsyncTask<String, Object, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                try {
                    // Zeroed first so a rescan does not add onto the last result; an exception
                    // further down ends the scan and the listener gets the partial total.
                    had = 0;
                    if (file != null) {

                        had = getFolderSize(file);
                    }
                    File videoPreFile = new File(SDCardUtil.getVideoPre());
                    if (videoPreFile.exists()) {
                        had += getFolderSize(videoPreFile);
                    }

                    File pictureFile = new File(SDCardUtil.getPictureDir());
                    if (pictureFile.exists()) {
                        had += getFolderSize(pictureFile);
                    }

                    File shareFile = new File(SDCardUtil.getSharePictureDir());
                    if (shareFile.exists()) {
                        had += getFolderSize(shareFile);
                    }

                    File videoFile = new File(SDCardUtil.getVideoCacheDir());
                    if (videoFile.exists()) {
                        had += getFolderSize(videoFile);
                    }

                    File mGameResourceFile = new File(SDCardUtil.getGameResourceSpecial());
                    if(mGameResourceFile.exists()){
                        had += getFolderSize(mGameResourceFile);
                    }

                    File mAppFile = new File(SDCardUtil.getAppDir());
                    if (mAppFile.exists()){
                        had += getFolderSize(mAppFile);
                    }

                    File mAppTempFile = new File(SDCardUtil.getAppTempDir());
                    if (mAppTempFile.exists()){
                        had += getFolderSize(mAppTempFile);
                    }

                    // Two game resource roots, index 0 and 1; the second is skipped whenever
                    // SDCardUtil.sNewGameFile is non-zero.
                    for (int j = 0; j < 2; j++) {
                        if (j == 1 && SDCardUtil.sNewGameFile != 0) {
                            Log.e("new_game_file","2");
                            break;
                        }
                        File[] games = new File(SDCardUtil.getGameResourceDir(j) + "/game/")
                                .listFiles();
                        // Folders named after a downloaded game's id hold games still in use and
                        // are excluded, so only leftover game folders count toward the cache.
                        List<GameConfigBean> downloadedGames = DBCacheManager.getInstance().getGameConfigBeanList();
                        List<String> unDeleteFileNames = new ArrayList<>();

                        if (downloadedGames != null) {
                            for (GameConfigBean gameConfigBean : downloadedGames) {
                                if (gameConfigBean != null) {
                                    unDeleteFileNames.add(String.valueOf(gameConfigBean.getGameId()));
                                }
                            }
                        }

                        if (games != null) {
                            for (int i = 0; i < games.length; i++) {
                                // This local shadows the captured file parameter inside the loop.
                                File file = games[i];
                                if (file != null) {
                                    if (unDeleteFileNames
                                            .contains(file.getName())) {
                                        continue;
                                    }
                                    had += getFolderSize(file);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (listener != null) {
                    // Runs on the main thread after the worker returns, reading had as the worker
                    // left it.
                    listener.finish(ImageCatchUtil.getFormatSize(had));
                }
            }
        }.execute();
    }

    public interface DeleteFileListener {
        void finish(String str);
    }

    /**
     * Walks the tree depth first, adding file lengths. If listFiles returns null because dir is
     * not a readable directory, the loop throws and is caught, so that call adds 0; a failure in
     * one subfolder only cuts short that subfolder's count.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
        }

        return size;
    }

    /**
     * 返回带单位（K/M/G/T）的大小字符串，不足 1K 时返回空串
     */
    public static String getFormatSize(double size) {
        // With 1,536,000 bytes: 1536 K is at least 1 and 1.536 M is under 1 G, so the result is
        // "1.54M"; 999 bytes gives the empty string.
        double kByte = size / sFormat;
        if (kByte < 1) {
            return "";
        }

        double mByte = kByte / sFormat;
        if (mByte < 1) {
            // Double.toString gives the shortest decimal form, so rounding works on 1.536 rather
            // than the double's long binary expansion.
            BigDecimal result2 = new BigDecimal(Double.toString(kByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gByte = mByte / sFormat;
        if (gByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(mByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double tByte = gByte / sFormat;
        if (tByte < 1) {
            BigDecimal result4 = new BigDecimal(Double.toString(gByte));
            return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }

        BigDecimal result4 = new BigDecimal(tByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /**
     * 返回带单位（K/M/G/T）的大小字符串，不足 1K 时返回空串
     */
    public static String getFormatSize1(double size) {
        // K and M are cut to whole numbers while G and T keep one half-up decimal: 1,999,000 bytes
        // gives "1M" and 2,345,000,000 bytes gives "2.3G".
        double kByte = size / sFormat;
        if (kByte < 1) {
            return "";
        }

        double mByte = kByte / sFormat;
        if (mByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(kByte));
            return result2.setScale(0, BigDecimal.ROUND_DOWN).toPlainString() + "K";
        }

        double gByte = mByte / sFormat;
        if (gByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(mByte));
            return result3.setScale(0, BigDecimal.ROUND_DOWN).toPlainString() + "M";
        }

        double tByte = gByte / sFormat;
        if (tByte < 1) {
            BigDecimal result4 = new BigDecimal(Double.toString(gByte));
            return result4.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }

        BigDecimal result4 = new BigDecimal(tByte);
        return result4.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /**
     * Returns megabytes as a number: under 0.1 MB gives 0, under 1 MB one half-up decimal (450,000
     * bytes gives 0.5), otherwise the whole part, lowered by one when above 1, so 3,700,000 bytes
     * gives 2 while 1,500,000 bytes stays 1.
     */
    public static double getFormatSize_1(double size) {
        double mg = size / 1000 / 1000;
        if (mg < 0.1) {
            return 0;
        } else if (mg < 1) {
            return new BigDecimal(Double.toString(mg)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            double m = new BigDecimal(Double.toString(mg)).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
            if (m > 1) {
                m -= 1;
            }
            return m;
        }
    }

    /**
     * Same steps without the final subtraction, so 3,700,000 bytes gives 3.
     */
    public static double getFormatSize_2(double size) {
        double mg = size / 1000 / 1000;
        if (mg < 0.1) {
            return 0;
        } else if (mg < 1) {
            return new BigDecimal(Double.toString(mg)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            return new BigDecimal(Double.toString(mg)).setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
        }
    }
}
