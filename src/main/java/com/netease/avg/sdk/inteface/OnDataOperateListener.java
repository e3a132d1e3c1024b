/*
 * Storage operations the SDK hands to its host. They cover game configuration beans (query,
 * insert, update, delete), game saves stored and read by key or game id, resource id records
 * (query, insert, update, delete), free-file cleanup and copying old archives.
 */
package com.netease.avg.sdk.inteface;

import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.db.entity.GameConfigBean;
import com.netease.avg.sdk.db.entity.ResourceBean;

import java.util.List;

public interface OnDataOperateListener {
    void deleteGameConfigBean(GameConfigBean gameConfigBean);

    String deleteFreeFile();

    List<GameConfigBean> queryAllConfigBean();

    GameConfigBean getGameConfigBean(int gameId);

    void insertGameConfigBean(GameConfigBean gameConfigBean);

    void updateGameConfigBean(GameConfigBean gameConfigBean);

    List<GameConfigBean> queryAllDataByQueue();

    /**
     * Stores one save under a key along with its title, description, scene, dialog, time, size and
     * data version, and returns a string result.
     */
    String saveGameToLocalStorage(int gameId, String key, String data, String title, String desc, int sceneId, int dialogId,
                                  long time, long dialogSize, int dataVersion);

    List<ArchiveDataBean> getAllGameSaveList();

    String getGameSave(String key);

    String getGameSaveList(int gameId);

    List<ResourceBean> queryFreeUrlsIds();

    List<ResourceBean> queryAllIds(String gameId);

    List<ResourceBean> queryAllShareIds(String gameId);

    List<ResourceBean> queryOneIds(String ids);

    /**
     * Returns nothing, so callers learn the outcome only through the listener's
     * copyOldArchiveFinish.
     */
    void copyOldArchive(String gameUrl, String dataUrl, List<ArchiveDataBean> oldDataBeans, CopyOldArchiveListener copyOldArchiveListener);

    boolean deleteDataIds(ResourceBean resourceBean);

    boolean insertDataIds(ResourceBean resourceBean);

    boolean updateDataIds(ResourceBean resourceBean);

    void addUrlToFile(String tag, String url);
}
