/*
 * Stores save texts as files under ROOT, a save folder inside the app's external files directory,
 * and reads each path argument relative to it. init must run first: before that ROOT is empty, so
 * paths resolve from the filesystem root. insertData replaces the whole file through writeToFile,
 * queryOne reads it back as UTF-8 text, and deleteOne removes it. Each method catches its errors
 * and reports them as false, null or an empty string.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.text.TextUtils;

import com.netease.avg.sdk.NTAvg;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public class GameSaveUtils {
    /**
     * Set by init; if getExternalFilesDir returns null, the NullPointerException is swallowed and
     * ROOT stays empty.
     */
    public static String ROOT = "";

    public static boolean deleteOne(String path) {
        boolean res = false;
        try {
            if (TextUtils.isEmpty(path)) {
                return res;
            }
            // Returns true whether or not the file existed or was deleted; only an empty path
            // gives false.
            File file = new File(ROOT + File.separator + path);
            if (file.exists()) {
                file.delete();
            }
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void init(Context context) {
        try {
            ROOT = context.getExternalFilesDir(null).getPath() + File.separator + "save";
        } catch (Exception e) {
        }
    }

    public static boolean insertData(String path, String json) {
        boolean res = false;
        try {
            if (TextUtils.isEmpty(path)) {
                return res;
            }
            File file = new File(ROOT + File.separator + path);
            // mkdirs also creates a directory at the file's own path; writeToFile then deletes
            // that empty directory and creates the file in its place.
            if (!file.exists()) {
                file.mkdirs();
            }
            res = writeToFile(json, file.getPath());
        } catch (Exception e) {

        }
        return res;
    }

    public static String loadFromText(File mFile) {
        String string = null;
        try {
            // One read sized by the file length; a missing file throws inside the try, so the
            // result is null.
            byte[] buffer = new byte[(int) mFile.length()];
            FileInputStream inputStream = new FileInputStream(mFile);
            inputStream.read(buffer);
            inputStream.close();
            string = new String(buffer, "UTF-8");//将byte[]转换成string类型
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public static String queryOne(String path) {
        String res = "";
        try {
            File file = new File(ROOT + File.separator + path);
            if (NTAvg.sLogBigLocalStorage == 0) {
                // When NTAvg.sLogBigLocalStorage is 0, a path starting with save_ and larger than
                // 5 * 1024 * 1024 = 5242880 bytes is not read: a 6 MB save_1 returns
                // avg_protocol_path:save_1 instead of its text.
                if (path.startsWith("save_") && file.length() > 5 * 1024 * 1024) {
                    res = "avg_protocol_path:" + path;
                } else {
                    res = loadFromText(file);
                }
            } else {
                res = loadFromText(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean writeToFile(String data,
                                      String path) {
        try {
            File f = new File(path);
            // Deleting first makes each write a full replacement, so the seek to f.length() lands
            // at 0 on the new, empty file.
            if (f.exists()) {
                f.delete();
            }
            f = new File(path);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }

            // In rwd mode each change to the file content is written through to the storage
            // device.
            RandomAccessFile rf = new RandomAccessFile(f, "rwd");
            rf.seek(f.length());
            // A value of 0 encodes the text as UTF-8, the same charset loadFromText decodes with;
            // any other value uses the platform default charset.
            if (NTAvg.sUseUtf_8 == 0) {
                rf.write(data.getBytes("UTF-8"));
            } else {
                rf.write(data.getBytes());
            }
            rf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
