/*
 * Carries a list of game configs; the constructor keeps the caller's list reference, so later
 * changes to that list show through here.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.db.entity.GameConfigBean;

import java.util.List;

//CacheGameActivity更新数量通知
public class CacheGameNumEvent {
    public List<GameConfigBean> mDownloadingList;
    public CacheGameNumEvent(List<GameConfigBean> downloadingList){
        this.mDownloadingList = downloadingList;
    }
}
