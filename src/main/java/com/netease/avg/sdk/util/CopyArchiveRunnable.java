package com.netease.avg.sdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;

import java.util.List;

/**
 * Runs once before the first game start (OpenGameUtil.checkVersion, while
 * PreferenceUtil.getHadCopyArchive() is false): archives saved before any user was known (empty
 * userid) are given to the current engine user, the copy is marked done, and the start is
 * resumed through reCheckVersion. If the mark cannot be stored, the start fails instead of looping.
 */
public class CopyArchiveRunnable implements Runnable {
    private final OpenGameUtil mOpenGameUtil;
    private final Activity mActivity;
    private final int mGameId;

    public CopyArchiveRunnable(OpenGameUtil openGameUtil, Activity activity, int gameId) {
        mOpenGameUtil = openGameUtil;
        mActivity = activity;
        mGameId = gameId;
    }

    @Override
    public void run() {
        try {
            ArchiveDaoUtil archiveDaoUtil = new ArchiveDaoUtil(mActivity);
            String uId = UserInfo.getUIdEngine();
            List<ArchiveDataBean> beans = archiveDaoUtil.queryAll();
            if (beans != null) {
                for (ArchiveDataBean bean : beans) {
                    if (bean != null && TextUtils.isEmpty(bean.getUserid())) {
                        bean.setUserid(uId);
                        archiveDaoUtil.insertData(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceUtil.setHadCopyArchive(true);
        if (mOpenGameUtil == null) {
            return;
        }
        if (PreferenceUtil.getHadCopyArchive()) {
            mOpenGameUtil.reCheckVersion(mActivity, mGameId);
        } else {
            mOpenGameUtil.playGameFail("");
        }
    }
}
