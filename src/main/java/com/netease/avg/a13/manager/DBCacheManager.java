/*
 * Keeps an in-memory cache of GameConfigBean rows backed by the GameConfigDaoUtils database, and
 * deletes downloaded game files and other cached data from storage. The static list is filled from
 * the database only while it is empty, either by init on a background thread or by any later list
 * read. Updates keep the list ordered newest time first and can mirror changes to the database and
 * post EventBus events. File deletion goes through SDCardUtil over up to two resource roots,
 * skipping the second root whenever SDCardUtil.sNewGameFile is nonzero, and reports completion
 * through DeleteFileListener.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.db.GameConfigDaoUtils;
import com.netease.avg.a13.db.NetUrlDataDaoUtils;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.CacheGameNumEvent;
import com.netease.avg.sdk.util.SDCardUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DBCacheManager {
    /**
     * Shared cache. As a copy-on-write list it lets the unsynchronized update and delete methods
     * change it while other threads iterate, and each iteration sees a snapshot.
     */
    public static List<GameConfigBean> list = new CopyOnWriteArrayList<>();

    private DBCacheManager() {

    }

    /**
     * Warms the cache off the calling thread; the copy returned by the load is discarded.
     */
    public static void init(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getInstance().getGameConfigBeanList();
            }
        }).start();
    }

    public static DBCacheManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Looks in the cache first and falls back to a single database query. A row found in the
     * database is returned but not added to the list. Returns null if neither source has the id or
     * an error occurs.
     */
    public synchronized GameConfigBean getGameConfigBean(long id) {
        GameConfigBean gameConfigBean = null;
        try {
            for (GameConfigBean configBean : list) {
                if (configBean.getGameId() == id) {
                    gameConfigBean = configBean;
                    break;
                }
            }
            if (gameConfigBean == null) {
                gameConfigBean = GameConfigDaoUtils.getInstance().queryOneData(id);
            }
        } catch (Exception e) {

        }
        return gameConfigBean;
    }

    /**
     * Cache only: unlike getGameConfigBean it never queries the database, so it returns null for
     * every id until the list has been loaded.
     */
    public synchronized GameConfigBean getGameConfigBean1(long id) {
        GameConfigBean gameConfigBean = null;
        try {
            for (GameConfigBean bean : list) {
                if (bean.getGameId() == id) {
                    gameConfigBean = bean;
                    break;
                }
            }
        } catch (Exception e) {

        }
        return gameConfigBean;
    }

    /**
     * Loads from the database only while the list is empty, so an empty table is queried again on
     * every call. Returns a new ArrayList, so callers can change the result without touching the
     * cache.
     */
    public synchronized List<GameConfigBean> getGameConfigBeanList() {
        List<GameConfigBean> beanList = new ArrayList<>();
        if (list.size() == 0) {
            List<GameConfigBean> tmp = GameConfigDaoUtils.getInstance().queryAllData();
            if (tmp != null && tmp.size() > 0)
                list.addAll(tmp);
        }
        beanList.addAll(list);
        return beanList;
    }

    /**
     * type=1 更新本地游戏个数
     * type=2 替换本地游戏
     * type=3 显示缓存中游戏 及 更新本地游戏个数
     */
    public void updateOneBean(GameConfigBean bean, int type, boolean save) {
        if (bean != null) {
            try {
                // contains and indexOf rely on GameConfigBean equality, so a bean equal to a
                // cached one counts as already present.
                if (!list.contains(bean)) {
                    int p = list.size();
                    // Inserts before the first bean with a smaller time, keeping the newest first.
                    // For example, times [50, 30, 10] and a new bean with time 40 give p = 1 and
                    // [50, 40, 30, 10]; when no cached time is smaller, p stays at the list size
                    // and the bean goes last.
                    for (int i = 0; i < list.size(); i++) {
                        GameConfigBean bean1 = list.get(i);
                        if (bean1 != null) {
                            if (bean1.time < bean.time) {
                                p = i;
                                break;
                            }
                        }
                    }
                    list.add(p, bean);

                } else {
                    // An equal bean is swapped in at the same index, so its position is not
                    // re-sorted even if its time has changed.
                    int p = list.indexOf(bean);
                    list.remove(bean);
                    list.add(p, bean);
                }
                switch (type) {
                    case 1:
                        EventBus.getDefault().post(new CacheGameNumEvent(null));
                        break;
                    case 2:
                        EventBus.getDefault().post(new CacheFileSuccess(bean));
                        break;
                    case 3:
                        EventBus.getDefault().post(new CacheGameNumEvent(null));
                        EventBus.getDefault().post(new CacheFileSuccess(bean));
                        break;
                }
                // A status of 2 asks the download manager, when one exists, to start a pending
                // game.
                if (bean.getStatus() == 2 &&
                        DownLoadService.getDownLoadManager() != null) {
                    DownLoadService.getDownLoadManager().startPendingGame(null);
                }
                // Persists only when save is true; the cache is updated either way.
                if (save) {
                    GameConfigDaoUtils.getInstance().insertOne(bean);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removes the bean from the cache and then from the database; a null bean is ignored.
     */
    public void deleteOneBean(GameConfigBean bean) {
        if (bean != null) {
            try {
                if (list.contains(bean)) {
                    list.remove(bean);
                }
                GameConfigDaoUtils.getInstance().deleteOne(bean);
            } catch (Exception e) {

            }
        }
    }

    public interface DeleteFileListener {
        void finish();
    }

    /**
     * Deletes each bean's resource folders, then the AvgNetease folder. finish is called on the
     * calling thread without waiting for the background thread that deleteAvgNetease may start.
     */
    public void deleteFile(List<GameConfigBean> beanList, DeleteFileListener listener) {
        try {
            if (beanList != null && beanList.size() > 0) {
                for (GameConfigBean configBean : beanList) {
                    if (configBean != null) {
                        deleteFile(configBean);
                    }
                }
            }
        } catch (Exception e) {

        }
        deleteAvgNetease();
        if (listener != null) {
            listener.finish();
        }
    }

    //单个删除
    private void deleteFile(GameConfigBean configBean) {
        if (configBean != null) {
            // Index 0 is always processed, and index 1 only when SDCardUtil.sNewGameFile is 0.
            // Each pass targets <root>/game/<gameId>/.
            for (int i = 0; i < 2; i++) {
                if (i == 1 && SDCardUtil.sNewGameFile != 0) {
                    Log.e("new_game_file", "1");
                    return;
                }
                StringBuilder builder = new StringBuilder(SDCardUtil.getGameResourceDir(i)).append("/game/").
                        append(configBean.gameId).append("/");
                File filePath = new File(builder.toString());
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                SDCardUtil.deleteFile(filePath);
            }
        }
    }

    //删除AvgNetease文件夹
    public void deleteAvgNetease() {
        try {
            File loadingFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/AvgNetease/loading");
            File gameFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/AvgNetease/gameResource");
            // The whole AvgNetease folder is removed on a new thread only if at least one of these
            // two subfolders exists.
            if (loadingFile.exists() || gameFile.exists()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                                "/AvgNetease");
                        SDCardUtil.deleteFileOld(file);
                    }
                }).start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取下载中的游戏 gameID
     */
    public int getDownloadingGameId() {
        // Returns the id of the first cached game with status 1, in list order, or 0 if there is
        // none; the long id is cast to int.
        int gameId = 0;
        List<GameConfigBean> beanList = getGameConfigBeanList();
        if (beanList != null) {
            for (GameConfigBean configBean : beanList) {
                if (configBean != null && configBean.getStatus() == 1) {
                    gameId = (int) configBean.gameId;
                    break;
                }
            }
        }
        return gameId;
    }

    public void deleteFreeFile(final Activity activity, final DeleteFileListener listener) {
        // All the work runs on a new thread. listener.finish is called from that thread even after
        // an exception, which skips the remaining steps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 删除视频缓存
                    File videoPre = new File(SDCardUtil.getVideoPre());
                    if (videoPre.exists()) {
                        SDCardUtil.deleteFile(videoPre);
                    }
                    File video = new File(SDCardUtil.getVideoCacheDir());
                    if (video.exists()) {
                        SDCardUtil.deleteFile(video);
                    }
                    // 删除分享图片
                    File picture = new File(SDCardUtil.getSharePictureDir());
                    if (picture.exists()) {
                        SDCardUtil.deleteFile(picture);
                    }
                    // 删除图集缓存
                    File picture1 = new File(SDCardUtil.getPictureDir());
                    if (picture1.exists()) {
                        SDCardUtil.deleteFile(picture1);
                    }
                    // 删除app
                    File appDir = new File(SDCardUtil.getAppDir());
                    if (appDir.exists()) {
                        SDCardUtil.deleteFile(appDir);
                    }
                    // 删除app缓存
                    File appTempDir = new File(SDCardUtil.getAppTempDir());
                    if (appTempDir.exists()) {
                        SDCardUtil.deleteFile(appTempDir);
                    }
                    // 删除Glide缓存
                    Glide.get(activity).clearDiskCache();
                    // 删除gif动画缓存
                    NetUrlDataDaoUtils.getInstance().deleteAll();

                    // 删除游戏缓存
                    for (int i = 0; i < 2; i++) {
                        // Same root rule as the single-bean deleteFile: the second root is skipped
                        // when sNewGameFile is nonzero.
                        if (i == 1 && SDCardUtil.sNewGameFile != 0) {
                            Log.e("new_game_file", "1");
                            break;
                        }
                        StringBuilder builder = new StringBuilder(SDCardUtil.getGameResourceDir(i)).append("/game/");
                        File filePath = new File(builder.toString());
                        // listFiles gives null when the folder is missing, which the null check
                        // below handles.
                        File[] files = filePath.listFiles();
                        List<GameConfigBean> beanList = DBCacheManager.getInstance().getGameConfigBeanList();
                        List<String> stringList = new ArrayList<>();
                        if (beanList != null) {
                            for (GameConfigBean bean : beanList) {
                                if (bean != null) {
                                    stringList.add(String.valueOf(bean.getGameId()));
                                }
                            }
                        }
                        if (files != null) {
                            for (int j = 0; j < files.length; j++) {
                                File file = files[j];
                                if (file != null) {
                                    String fileName = file.getName();
                                    // Folder names are compared with the cached game ids as
                                    // strings, so any folder without a matching cached game is
                                    // removed; for example, folder 123 is deleted when only game
                                    // 456 is cached.
                                    if (!stringList.contains(fileName)) {
                                        SDCardUtil.deleteFile(file);
                                    }
                                }
                            }
                        }
                    }

                    // Runs only after both roots have been handled.
                    ResourceIdManager.getGameIdsDaoUtils().deleteAll();
                } catch (Exception e) {
                }
                if (listener != null) {
                    listener.finish();
                }
            }
        }).start();
    }

    private static class SingletonHolder {
        private static DBCacheManager sInstance = new DBCacheManager();
    }
}
