/*
 * Lays out the app's storage tree under two roots, the external and the internal app files
 * directories that init records, and hands out directory paths, creating each directory as it is
 * requested. Most getters join ROOT_PATH, BASE_PATH and a subfolder name; several cache the result
 * in a static field, while getGameResourceDir picks the root from sNewGameFile and its argument.
 * Per-game filedone folders hold a "<gameId>_resource" config that saveTotalConfigString writes,
 * loadTotalConfigString reads and deleteConfigString uses to prune unreferenced files. Delete
 * helpers clear folders at different depths, and the AsyncTask writers run capped append-to-file
 * routines off the calling thread.
 */
package com.netease.avg.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.bean.GameTotalConfigBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SDCardUtil {

    /**
     * Folder name placed directly under both roots; every getter inserts it between the root and
     * its own subfolder.
     */
    public static final String BASE_PATH = "AvgNetease";

    /**
     * External app files path with a trailing separator, set by init; getters append BASE_PATH to
     * it with no separator of their own.
     */
    public static String ROOT_PATH;

    /**
     * Internal app files path with a trailing separator; only getGameResourceDir reads it, when
     * sNewGameFile is 0 and the select argument is nonzero.
     */
    public static String ROOT_PATH_NEW;

    /**
     * Cached paths: an empty string means not yet computed, and once a getter fills one it returns
     * that value on later calls even if the roots change.
     */
    public static String APP_FILE = "";

    public static String APP_FILE_TEMP = "";

    public static String FRAME_FILE = "";

    public static String CRASH_FILE = "";

    public static String ENGINE_FILE = "";

    public static String LOADING_FILE = "";

    /**
     * Both game resource roots have no trailing separator, so callers append "/app" or "/game/"
     * themselves.
     */
    public static String GAME_RESOURCE = "";
    public static String GAME_RESOURCE_NEW = "";

    public static String GAME_RESOURCE_SPECIAL = "";

    /**
     * Set only by initFile; the plain names have no trailing separator and the underscore versions
     * add one.
     */
    public static String GAME_RESOURCE_DONE = "";
    public static String GAME_RESOURCE_TEMP = "";
    public static String GAME_RESOURCE_DONE_ = "";
    public static String GAME_RESOURCE_TEMP_ = "";

    /**
     * When 0, requests with a nonzero select go to the internal root; any other value sends every
     * request to the external root.
     */
    public static int sNewGameFile = 0;

    public static void init(Context context) {
        // 注意：ROOT_PATH是全局变量，需要先初始化，其余方法才能使用
        try {
            // The trailing separator lets the getters append BASE_PATH directly.
            ROOT_PATH = context.getExternalFilesDir(null).getPath() + File.separator;
        } catch (Exception e) {
            // On failure ROOT_PATH keeps its prior value; if that is still null, Java
            // concatenation renders it as the text "null" at the start of every external path.
            A13SdkLogManager.getInstance().openLog(0, 500558, "Failed to create file");
        }

        try {
            ROOT_PATH_NEW = context.getFilesDir().getPath() + File.separator;
        } catch (Exception e) {
            A13SdkLogManager.getInstance().openLog(0, 500561, "Failed to create file");
        }
    }

    /**
     * True only when at least 20 MiB (20,971,520 bytes) are free; getHaveSize returns -1 when
     * storage is unmounted or StatFs fails, and -1 falls below the threshold, so the result is
     * false.
     */
    public static boolean hasMorSize() {
        long hasM = 0L;
        // An exception here leaves hasM at 0, which also yields false.
        try {
            hasM = getHaveSize();
        } catch (Exception e) {

        }
        if (hasM < 1024L * 1024L * 20L) {
            return false;
        }
        return true;
    }

    public static String getFrameDir() {
        if (TextUtils.isEmpty(FRAME_FILE)) {
            FRAME_FILE = ROOT_PATH + BASE_PATH + File.separator + "frame" + File.separator;
        }
        File picFile = new File(FRAME_FILE);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return FRAME_FILE;
    }

    /**
     * getGameResourceDir(0) always takes the external branch because select 0 fails the first
     * test, so the app folders sit under ROOT_PATH whatever sNewGameFile holds.
     */
    public static String getAppDir() {
        if (TextUtils.isEmpty(APP_FILE)) {
            APP_FILE = getGameResourceDir(0) + "/app" + File.separator + "filedone" + File.separator;
        }
        File picFile = new File(APP_FILE);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return APP_FILE;
    }

    public static String getAppTempDir() {
        if (TextUtils.isEmpty(APP_FILE_TEMP)) {
            APP_FILE_TEMP = getGameResourceDir(0) + "/app" + File.separator + "filetemp" + File.separator;
        }
        File picFile = new File(APP_FILE_TEMP);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return APP_FILE_TEMP;
    }

    public static String getCrashDir() {
        if (TextUtils.isEmpty(CRASH_FILE)) {
            CRASH_FILE = ROOT_PATH + BASE_PATH + File.separator + "crash" + File.separator;
        }
        File picFile = new File(CRASH_FILE);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return CRASH_FILE;
    }

    /**
     * Not cached: the path is rebuilt from ROOT_PATH on every call, so it follows a later init.
     */
    public static String getPictureDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "pic" + File.separator;
        File picFile = new File(dir);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes only the direct children of the picture folder; File.delete returns false for a
     * non-empty subdirectory, which then stays.
     */
    public static void deleteAllPic() {
        String dir = getPictureDir();
        File file = new File(dir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File c = files[i];
                    if (c != null && c.exists()) {
                        c.delete();
                    }
                }
            }
        }
    }

    public static String getLoadingDir() {
        if (TextUtils.isEmpty(LOADING_FILE)) {
            LOADING_FILE = ROOT_PATH + BASE_PATH + File.separator + "loading" + File.separator;
        }
        File picFile = new File(LOADING_FILE);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return LOADING_FILE;
    }

    public static String getUrlFileCopyDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "edit_copy" + File.separator;
        File picFile = new File(dir);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return dir;
    }

    public static String getSharePictureDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "share_pic" + File.separator;
        File picFile = new File(dir);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return dir;
    }

    /**
     * Clears filedone, then filetemp; if listing filedone returns null the method returns before
     * filetemp is touched.
     */
    public static void deleteAllApp() {
        String dir = getAppDir();
        File file = new File(dir);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File c = files[i];
                if (c != null && c.exists()) {
                    c.delete();
                }
            }
        }
        File file1 = new File(getAppTempDir());
        if (file1.exists()) {
            File[] files = file1.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File c = files[i];
                if (c != null && c.exists()) {
                    c.delete();
                }
            }
        }
    }

    /**
     * If listFiles returns null, the loop's NullPointerException lands in the empty catch and
     * nothing is deleted.
     */
    public static void deleteAllCrash() {
        try {
            String dir = getCrashDir();
            File file = new File(dir);
            if (file.exists()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File c = files[i];
                    if (c != null && c.exists()) {
                        c.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: children are removed before their parent because File.delete only removes an
     * empty directory. If a listing returns null, that directory and all it holds are kept.
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return;
                }
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                file.delete();
            } else if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes only subdirectories of the given folder; plain files at the top level are kept, as
     * is any entry whose name contains "video_draft" or "record", matching the folders that
     * getVideoDraftDir and getRecordingDir create under the same base. Matching uses contains, so
     * a folder named "record_old" is kept too.
     */
    public static void deleteFileOld(File file) {
        if (file == null) {
            return;
        }
        try {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File fileEntry = files[i];
                if (fileEntry != null) {
                    if (fileEntry.getName().contains("video_draft") || fileEntry.getName().contains("record")) {
                        continue;
                    }
                    if (fileEntry.isDirectory()) {
                        deleteFile(fileEntry);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skips only a top-level child named exactly "cache"; when it exists the folder is not empty
     * afterwards, so the final delete of the folder itself returns false and the folder stays.
     */
    public static void deleteFileWithoutCache(File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                File fileEntry = files[i];
                if (fileEntry.getName().equals("cache")) {
                    continue;
                }
                deleteFile(fileEntry);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Measures free space on the shared external storage, not on ROOT_PATH. Example: 4096-byte
     * blocks times 5,120 available blocks gives 20,971,520 bytes, exactly the hasMorSize
     * threshold, which passes because that check uses strict less-than.
     */
    public static long getHaveSize() {
        long size = -1;
        try {
            // StatFs is built before the mount check, so a missing storage path throws and is
            // reported through the catch instead of the else branch.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                long blockSize = stat.getBlockSize();// 每个存储块的字节大小，bytes
                long blockCount = stat.getAvailableBlocks();// 可用存储块的数量
                size = blockSize * blockCount;
            } else {
                Log.e("statfs", "total =1  0");
            }
        } catch (Exception e) {
            Log.e("statfs", "total =1  2");
        }
        return size;
    }

    /**
     * Sizes the buffer from the file length (cast to int) and fills it with a single read; any
     * exception, including a missing file, yields null.
     */
    public static String loadFromText(File f) {
        try {
            byte[] buffer = new byte[(int) f.length()];
            FileInputStream is = new FileInputStream(f);
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name comes from the current millisecond time, and the bitmap is compressed at JPEG
     * quality 80 and then recycled, so the caller must not draw it afterwards. The path is
     * returned whether or not the write succeeded; a null bitmap makes compress throw into the
     * catch, then skips recycle.
     */
    public static String saveToSdCard(Bitmap bmp) {
        String imgStr = getPictureDir() + System.currentTimeMillis() + ".jpg";
        File cut = new File(imgStr);
        FileOutputStream cutFile;
        try {
            cutFile = new FileOutputStream(cut);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 80, cutFile)) {
                cutFile.flush();
                cutFile.close();
            }
        } catch (Exception e) {
        }
        if (bmp != null) {
            bmp.recycle();
        }
        return cut.getAbsolutePath();
    }

    /**
     * Writes at quality 100 to the caller's path and does not recycle, so the bitmap stays with
     * the caller.
     */
    public static String saveToSdCard(Bitmap bmp, String path) {

        File cut = new File(path);
        FileOutputStream cutFile;
        try {
            cutFile = new FileOutputStream(cut);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, cutFile)) {
                cutFile.flush();
                cutFile.close();
            }
        } catch (Exception e) {
        }
        return cut.getAbsolutePath();
    }

    /**
     * For type 1 this removes every file in the game's filedone directory that the saved total
     * config does not reference. If parsing throws partway, the sweep is skipped, so no resource
     * file is deleted.
     */
    public static void deleteConfigString(long gameId, int type, int ratio) {
        try {
            if (type == 1) {
                // An empty or missing config (null from loadTotalConfigString) skips the sweep but
                // still reaches the config deletion below.
                String configString = loadTotalConfigString(gameId);
                Log.e("game_down", ":66:" + System.currentTimeMillis());
                if (!TextUtils.isEmpty(configString)) {
                    List<String> values = new ArrayList<String>();
                    List<String> name = new ArrayList<String>();
                    try {
                        GameTotalConfigBean bean = new Gson().fromJson(configString, GameTotalConfigBean.class);
                        if (bean.getResource() != null) {
                            if (bean.getResource().getVideo() != null) {
                                values.addAll(bean.getResource().getVideo());
                            }
                            if (bean.getResource().getSetting() != null) {
                                values.addAll(bean.getResource().getSetting());
                            }
                            if (bean.getResource().getAudio() != null) {
                                values.addAll(bean.getResource().getAudio());
                            }
                            if (bean.getResource().getCv() != null) {
                                values.addAll(bean.getResource().getCv());
                            }
                            if (bean.getResource().getFontFamilies() != null) {
                                values.addAll(bean.getResource().getFontFamilies());
                            }
                            if (bean.getResource().getImage() != null) {
                                values.addAll(bean.getResource().getImage());
                            }
                            if (bean.getResource().getRoles() != null) {
                                values.addAll(bean.getResource().getRoles());
                            }
                            // Duplicates would only repeat the same name checks, so the combined
                            // list is replaced by its de-duplicated copy.
                            List<String> value22 = CommonUtil.removeDuplicate(values);
                            values.clear();
                            values.addAll(value22);
                        }
                        for (String temp : values) {
                            try {
                                // Strips a query only when "?" sits past index 2, then keeps the
                                // text after the last "/". Example: "res/img/a.png?v=3" becomes
                                // "res/img/a.png", then "a.png". A value ending in "/" keeps its
                                // full text because lastindex + 1 equals its length.
                                int lastIndex = temp.lastIndexOf("?");
                                if (lastIndex > 2) {
                                    temp = temp.substring(0, lastIndex);
                                }
                                int lastindex = temp.lastIndexOf("/");
                                if (lastindex != -1 && lastindex + 1 < temp.length()) {
                                    temp = temp.substring(lastindex + 1);
                                }
                                name.add(temp);
                            } catch (Exception e) {

                            }
                        }
                        // Keeps the game's own config file and each positive scene's file, which
                        // the resource lists do not name.
                        name.add(AvgSdkUtils.getGameConfigName((int) gameId, ratio));
                        if(bean.getScene() != null) {
                            for (Integer temp : bean.getScene()) {
                                if (temp > 0) {
                                    name.add(AvgSdkUtils.getGameSceneName((int) gameId, String.valueOf(temp), ratio));
                                }
                            }
                        }
                    } catch (Exception e) {
                        name = null;
                    }
                    Log.e("game_down", ":4:" + System.currentTimeMillis());
                    List<String> fileName = new ArrayList<String>();
                    File localFile = new File(SDCardUtil.getGameResourceDone(String.valueOf(gameId)));
                    if (localFile != null && localFile.exists()) {
                        // If list returns null, Arrays.asList throws a NullPointerException that
                        // reaches the outer catch, so the "_resource" file below is not deleted.
                        fileName = Arrays.asList(localFile.list());
                    }
                    Log.e("game_down", ":12:" + System.currentTimeMillis() + "SDSD" + fileName.size());
                    if (fileName != null && name != null) {
                        for (String temp : fileName) {
                            if (!TextUtils.isEmpty(temp)) {
                                // A file is kept when its name matches a referenced name either as
                                // is or with ".avgmc1" removed; for example "a.png.avgmc1" is kept
                                // when "a.png" is referenced. replace removes every occurrence of
                                // that text, not only a suffix.
                                if (!name.contains(temp)) {
                                    if (!name.contains(temp.replace(".avgmc1", ""))) {
                                        File file = new File(SDCardUtil.getGameResourceDone(String.valueOf(gameId)) + temp);
                                        file.delete();
                                    }

                                }
                            }
                        }
                    }
                    Log.e("game_down", ":12:" + System.currentTimeMillis() + "SDSD" + fileName.size());
                }
            }
            // Runs for any type, so the stored total config is removed once this method finishes
            // without an exception.
            File file = new File(getGameResourceDone(String.valueOf(gameId)) + gameId + "_resource");
            file.delete();
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the game's "<gameId>_resource" file in the per-game filedone folder. The old file
     * is deleted first, so the seek below lands at offset 0 and the new content overwrites nothing
     * stale. Mode "rwd" makes each write reach the device before returning. getBytes uses the
     * default charset while loadTotalConfigString decodes UTF-8, which agree when the default is
     * UTF-8 as on Android.
     */
    public static void saveTotalConfigString(String json, long gameId) {
        String fileName = getGameResourceDone(String.valueOf(gameId)) + gameId + "_resource";
        try {
            File saveFile = new File(fileName);
            if (saveFile.exists()) {
                saveFile.delete();
            }
            File file = new File(fileName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile localAccessFile = new RandomAccessFile(file, "rwd");
            // Always 0 here because the file was just re-created empty.
            long writePosition = file.length();
            localAccessFile.seek(writePosition);
            String content = json;
            byte[] contentInBytes = content.getBytes();
            localAccessFile.write(contentInBytes);
            localAccessFile.close();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the File overload, this removes only a regular file; a directory path returns without
     * deleting anything.
     */
    public static void deleteFile(String filePath) {
        File del = new File(filePath);
        if (!del.isFile() || !del.exists()) {
            return;
        }
        del.delete();
    }

    public static void deleteEngineZip() {

        String dir = getGameResourceDir(0) + "/app" + File.separator + "avg_engine.zip";
        File file = new File(dir);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * Looks in the same folder as getAppDir but does not create it; if it is absent listFiles
     * returns null and nothing happens.
     */
    public static void deleteEngineZipNew() {
        try {
            String dir = getGameResourceDir(0) + "/app" + File.separator + "filedone";
            File file = new File(dir);
            File[] s = file.listFiles();
            if (s != null) {
                for (File c : s) {
                    if (c != null && c.getName().startsWith("engine_") && c.getName().endsWith(".zip")) {
                        c.delete();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * deleteEngineFile removes this folder and the folder itself, and the next call here creates
     * it again because mkdirs runs on every call.
     */
    public static String getRealEngineDir() {
        if (TextUtils.isEmpty(ENGINE_FILE)) {
            ENGINE_FILE = ROOT_PATH + BASE_PATH + File.separator + "engine" + File.separator + "avg_engine" + File.separator;
        }
        File file = new File(ENGINE_FILE);
        if (!file.exists()) {
            file.mkdirs();
        }
        return ENGINE_FILE;
    }

    public static void deleteEngineFile() {
        try {
            String dir = getRealEngineDir();
            File file = new File(dir);
            deleteFile(file);
        } catch (Exception e) {
        }
    }

    public static void copyVoice() {

    }

    /**
     * Root choice: select 0 always gives the external path; a nonzero select gives the internal
     * path when sNewGameFile is 0 and the external one otherwise. Example: sNewGameFile 0 and
     * select 1 gives ROOT_PATH_NEW + BASE_PATH + "/gameResource".
     */
    public static String getGameResourceDir(int select) {
        if (sNewGameFile == 0 && select != 0) {
            if (TextUtils.isEmpty(GAME_RESOURCE_NEW)) {
                GAME_RESOURCE_NEW = ROOT_PATH_NEW + BASE_PATH + File.separator + "gameResource";
            }
            File downFile = new File(GAME_RESOURCE_NEW);
            if (!downFile.exists()) {
                downFile.mkdirs();
            }
            return GAME_RESOURCE_NEW;
        } else {
            if (TextUtils.isEmpty(GAME_RESOURCE)) {
                GAME_RESOURCE = ROOT_PATH + BASE_PATH + File.separator + "gameResource";
            }
            File downFile = new File(GAME_RESOURCE);
            if (!downFile.exists()) {
                downFile.mkdirs();
            }
            return GAME_RESOURCE;
        }
    }

    public static String getVideoDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "video" + File.separator;
        File videoFile = new File(dir);
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        return dir;
    }

    public static String getVideoDraftDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "video_draft" + File.separator;
        File videoFile = new File(dir);
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        return dir;
    }

    public static String getRecordingDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "record" + File.separator;
        File videoFile = new File(dir);
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        return dir;
    }

    public static String getVideoPicDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "video" + File.separator + "pic" + File.separator;
        File frameFile = new File(dir);
        if (!frameFile.exists()) {
            frameFile.mkdirs();
        }
        return dir;
    }

    public static String getVideoEditDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "video" + File.separator + "edit" + File.separator;
        File frameFile = new File(dir);
        if (!frameFile.exists()) {
            frameFile.mkdirs();
        }
        return dir;
    }

    public static String getVideoCameraDir() {
        String cameraPath = ROOT_PATH + BASE_PATH + File.separator + "video" + File.separator + "camera" + File.separator;
        File fileDir = new File(cameraPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return cameraPath;
    }

    public static String getVideoCacheDir() {
        String cameraPath = ROOT_PATH + BASE_PATH + File.separator + "video" + File.separator + "cache" + File.separator;
        File fileDir = new File(cameraPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        return cameraPath;
    }

    /**
     * A missing file has length 0, but opening the stream then throws, so the result is null; an
     * empty file yields "", which deleteConfigString treats like null.
     */
    public static String loadTotalConfigString(long gameId) {
        try {
            String fileName = getGameResourceDone(String.valueOf(gameId)) + gameId + "_resource";
            File f = new File(fileName);
            byte[] buffer = new byte[(int) f.length()];
            FileInputStream is = new FileInputStream(f);
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses select 1, so the root follows sNewGameFile; the trailing "/" lets callers append a file
     * name such as "<gameId>_resource" directly.
     */
    public static String getGameResourceDone(String gameId) {
        StringBuilder builder = new StringBuilder(getGameResourceDir(1));
        builder.append("/game/").append(gameId).append("/filedone/");
        File downFile = new File(builder.toString());
        if (!downFile.exists()) {
            downFile.mkdirs();
        }
        return builder.toString();
    }

    public static String getGameResourceTemp(String gameId) {
        StringBuilder builder = new StringBuilder(getGameResourceDir(1));
        builder.append("/game/").append(gameId).append("/filetemp/");
        File downFile = new File(builder.toString());
        if (!downFile.exists()) {
            downFile.mkdirs();
        }
        return builder.toString();
    }

    public static String getH5ShareDir() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "h5_share" + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Clears only when File.length() of the folder entry exceeds 100; for a directory that value
     * comes from the filesystem, not from a count of files. A null listing throws into the empty
     * catch.
     */
    public static void deleteSharePictureDirNew() {
        try {
            String dir = getSharePictureDirNew();
            File file = new File(dir);
            if (file != null && file.exists() && file.length() > 100) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File c = files[i];
                    if (c != null && c.exists()) {
                        c.delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getSharePictureDirNew() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "share_pic1" + File.separator;
        File picFile = new File(dir);
        if (!picFile.exists()) {
            picFile.mkdirs();
        }
        return dir;
    }

    public static String getVideoPre() {
        String dir = ROOT_PATH + BASE_PATH + File.separator + "video" + File.separator + "pre" + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Builds the same filedone and filetemp paths as getGameResourceDone and getGameResourceTemp,
     * but stores them in the shared static fields, so each call replaces the paths set by the
     * previous game.
     */
    public static void initFile(int gameId) {
        StringBuilder builder = new StringBuilder(getGameResourceDir(1));
        builder.append("/game/").append(gameId).append("/filedone");
        File downFile = new File(builder.toString());
        if (!downFile.exists()) {
            downFile.mkdirs();
        }
        GAME_RESOURCE_DONE = builder.toString();
        GAME_RESOURCE_DONE_ = GAME_RESOURCE_DONE + File.separator;

        // Clears the builder so the temp path does not extend the done path.
        builder.setLength(0);
        builder.append(getGameResourceDir(1));
        builder.append("/game/").append(gameId).append("/filetemp");
        File downFile1 = new File(builder.toString());
        if (!downFile1.exists()) {
            downFile1.mkdirs();
        }
        GAME_RESOURCE_TEMP = builder.toString();
        GAME_RESOURCE_TEMP_ = GAME_RESOURCE_TEMP + File.separator;
    }

    public static String getGameResourceSpecial() {
        if (TextUtils.isEmpty(GAME_RESOURCE_SPECIAL)) {
            GAME_RESOURCE_SPECIAL = getGameResourceDir(1) + "/game/" + "special";
        }
        File downFile = new File(GAME_RESOURCE_SPECIAL);
        if (!downFile.exists()) {
            downFile.mkdirs();
        }
        return GAME_RESOURCE_SPECIAL;
    }

    /**
     * Fire-and-forget: the call returns at once, and any failure in the background write is
     * swallowed, so the caller learns nothing about the result.
     */
    public static void writeStringToFile(final String strcontent, final String fileName, final String filePath) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    writeStringToFile1(strcontent, fileName, filePath);

                } catch (Exception e) {

                }
                return null;
            }
        }.execute();
    }

    /**
     * Appends one line to filePath + fileName, with filePath expected to end in a separator. When
     * the folder already holds more than 100 entries nothing is written, not even to an existing
     * file; for example, 101 entries block the write and 100 allow it.
     */
    public static void writeStringToFile1(String strcontent, String fileName, String filePath) {
        // 目录下文件过多时不再写入
        try {
            File[] files = new File(filePath).listFiles();
            if (files != null && files.length > 100) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        String strFilePath = filePath + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Repeats the existence check; if the first createNewFile failed because the parent folder
        // was missing, this block creates the parents and tries again.
        String strFilePath2 = filePath + fileName;
        try {
            File file = new File(strFilePath2);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Seeking to the current length appends, and each call adds CRLF so entries stay on
            // separate lines.
            raf.seek(file.length());
            strcontent = strcontent + "\r\n";
            raf.write(strcontent.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }

    public static void writeCrashToFile(final String strcontent, final String fileName) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    writeCrashToFile1(strcontent, fileName);
                } catch (Exception e) {
                }
                return null;
            }
        }.execute();
    }

    /**
     * Same append pattern as writeStringToFile1 inside getCrashDir, but capped at 15 entries: with
     * 16 or more files present, no crash text is written.
     */
    public static void writeCrashToFile1(String strcontent, String fileName) {
        // 崩溃日志文件过多时不再写入
        try {
            File[] files = new File(getCrashDir()).listFiles();
            if (files != null && files.length > 15) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        String strFilePath = getCrashDir() + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strFilePath2 = getCrashDir() + fileName;
        try {
            strcontent = strcontent + "\r\n";
            File file = new File(strFilePath2);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strcontent.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }
}
