/*
 * Stores each LocalStorageBean as a JSON file under a "local" folder in the app's external files
 * directory, one file per key, and reads them back with Gson. init must run first to set ROOT,
 * because every other path is built from it. Writes go through resolveKeyFile, which rejects keys
 * whose canonical path leaves ROOT, and then through writeToFile, which replaces the whole file.
 * Reads go through loadFromText and Gson, and queryAll lists ROOT and feeds each file name back
 * through queryOne. Most methods catch their exceptions and report failure as false, null or an
 * empty list.
 */
package com.netease.avg.sdk.db;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.db.entity.LocalStorageBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class LocalStorageFileUtils {
    public static String ROOT = "";

    /**
     * If getExternalFilesDir returns null, the resulting NullPointerException is caught and ROOT
     * keeps its previous value.
     */
    public static void init(Context context) {
        try {
            ROOT = context.getExternalFilesDir(null).getPath() + File.separator + "local";
        } catch (Exception e) {
        }
    }

    /**
     * Keeps keys inside ROOT: a key such as "../x" canonicalizes to a path outside the base and
     * throws IOException, which every caller catches as a failure.
     */
    private static File resolveKeyFile(String key) throws IOException {
        File file = new File(ROOT + File.separator + key);
        String base = new File(ROOT + File.separator).getCanonicalPath();
        // The trailing separator makes the prefix test exact, so a sibling folder such as "local2"
        // cannot pass as being inside "local".
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid key: " + key);
        }
        return file;
    }

    public static void deleteEngineCrashInfo() {
        try {
            File file = new File(ROOT + File.separator + "dump_crash_engine_info");
            if(file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns loadFromText's result, which is null rather than "" when the file is missing,
     * because loadFromText catches its own errors.
     */
    public static String queryEngineCrashInfo() {
        String content = "";
        try {
            File file = new File(ROOT + File.separator + "dump_crash_engine_info");
            content = loadFromText(file);
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * Returns an empty list when ROOT is not a listable directory, since listFiles then yields
     * null and the loop's exception is caught. Files that fail to read or parse are skipped.
     */
    public static List<LocalStorageBean> queryAll() {
        List<LocalStorageBean> list = new ArrayList<>();
        try {
            File root = new File(ROOT);
            File[] files = root.listFiles();
            for (File file : files) {
                String fileName = file.getName();
                LocalStorageBean localStorageBean = queryOne(fileName);
                if (localStorageBean != null) {
                    list.add(localStorageBean);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    public static boolean insertData(LocalStorageBean data) {
        boolean flag = false;
        try {
            if (data != null) {
                File file = resolveKeyFile(data.getKey());
                if (!file.exists()) {
                    file.mkdirs();
                }
                flag = writeToFile(new Gson().toJson(data), file.getPath());
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Performs the same write as insertData but reports the outcome as text: "true", "false no
     * info" for null data, or the exception's text.
     */
    public static String insertData1(LocalStorageBean data) {
        String result = "";
        try {
            if (data != null) {
                File file = resolveKeyFile(data.getKey());
                if (!file.exists()) {
                    file.mkdirs();
                }

                Gson gson = new Gson();
                File oldFile = new File(file.getPath());
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                File newFile = new File(file.getPath());
                if (!newFile.exists()) {
                    newFile.getParentFile().mkdirs();
                    newFile.createNewFile();
                }
                RandomAccessFile raf = new RandomAccessFile(newFile, "rwd");
                raf.seek(newFile.length());
                raf.write(gson.toJson(data).getBytes());
                raf.close();

                result = "true";
            } else {
                result = "false no info";
            }
        } catch (Exception e) {
            result = e.toString();
            // Caps long exception text, so a 250-character message comes back as its first 200
            // characters.
            if (result.length() > 201) {
                result = result.substring(0, 200);
            }
        }
        return result;
    }

    /**
     * Replaces the file's contents: the old file is deleted and recreated empty, so the seek goes
     * to offset 0 and the write starts at the beginning. Returns true only if every step
     * completes.
     */
    public static boolean writeToFile(String data, String fileName) {
        boolean flag = false;
        try {
            File oldFile = new File(fileName);
            if (oldFile.exists()) {
                oldFile.delete();
            }
            File newFile = new File(fileName);
            if (!newFile.exists()) {
                newFile.getParentFile().mkdirs();
                newFile.createNewFile();
            }
            // Mode "rwd" makes each write to the file content reach the storage device before
            // write returns.
            RandomAccessFile raf = new RandomAccessFile(newFile, "rwd");
            raf.seek(newFile.length());
            // A zero flag encodes as UTF-8, and any other value uses the platform default charset,
            // while loadFromText still decodes as UTF-8.
            if (NTAvg.sUseUtf_8 == 0) {
                raf.write(data.getBytes("UTF-8"));
            } else {
                raf.write(data.getBytes());
            }
            raf.close();
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Returns true for any non-empty key that resolves inside ROOT, whether or not a file existed.
     * Returns false for null, empty or escaping keys.
     */
    public static boolean deleteOne(String key) {
        boolean flag = false;
        try {
            if (!TextUtils.isEmpty(key)) {
                File oldFile = resolveKeyFile(key);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Returns null on any failure, and when loadFromText yields null, Gson's fromJson also returns
     * null.
     */
    public static LocalStorageBean queryOne(String key) {
        LocalStorageBean localStorageBean = null;
        try {
            File file = resolveKeyFile(key);
            String content = loadFromText(file);
            localStorageBean = new Gson().fromJson(content, LocalStorageBean.class);
        } catch (Exception e) {
        }
        return localStorageBean;
    }

    /**
     * Reads the whole file into a buffer sized from file.length() and decodes it as UTF-8. Returns
     * null if opening or reading throws.
     */
    public static String loadFromText(File file) {
        String content = null;
        try {
            byte[] buf = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            fis.read(buf);
            fis.close();
            content = new String(buf, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
